// Stands for the PDF viewer library's link handler (not served): the reader hands it its
// activity; the stand-in view follows no links.
package pdflink

import android.app.Activity

class DefaultLinkHandler(val activity: Activity)
