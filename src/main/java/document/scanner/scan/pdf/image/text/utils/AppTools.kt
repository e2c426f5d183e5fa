package document.scanner.scan.pdf.image.text.utils

import android.content.Context

/** Tools bound as a Koin factory. */
class AppTools(val context: Context)
