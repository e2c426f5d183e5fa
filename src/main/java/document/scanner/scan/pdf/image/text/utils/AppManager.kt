package document.scanner.scan.pdf.image.text.utils

import android.app.Application

/** Application-wide manager, bound as a Koin single. */
class AppManager(val application: Application)
