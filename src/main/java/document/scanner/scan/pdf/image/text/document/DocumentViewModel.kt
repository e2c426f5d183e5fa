package document.scanner.scan.pdf.image.text.document

import androidx.lifecycle.ViewModel

/** The document screen's view model, bound in the app's Koin module. */
class DocumentViewModel : ViewModel()
