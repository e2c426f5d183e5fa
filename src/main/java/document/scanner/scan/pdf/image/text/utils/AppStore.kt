package document.scanner.scan.pdf.image.text.utils

import android.app.Application

/** Application-wide store, bound as a Koin single. */
class AppStore(val application: Application)
