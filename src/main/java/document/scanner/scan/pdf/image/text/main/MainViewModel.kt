package document.scanner.scan.pdf.image.text.main

import androidx.lifecycle.ViewModel

/** The main screen's view model, bound in the app's Koin module. */
class MainViewModel : ViewModel()
