package document.scanner.scan.pdf.image.text.utils

import android.content.Context

/** Helper bound as a Koin factory. */
class AppHelper(val context: Context)
