// Stands for the PDF viewer library's document source (not served): the document at a Uri.
package pdfsource

import android.net.Uri

class UriSource(val uri: Uri)
