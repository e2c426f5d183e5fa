package document.scanner.scan.pdf.image.text.scan

import androidx.lifecycle.ViewModel

/** The scan screen's view model, bound in the app's Koin module. */
class ScanViewModel : ViewModel()
