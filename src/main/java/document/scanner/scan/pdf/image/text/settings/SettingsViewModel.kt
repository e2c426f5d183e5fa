package document.scanner.scan.pdf.image.text.settings

import androidx.lifecycle.ViewModel

/** The settings screen's view model, bound in the app's Koin module. */
class SettingsViewModel : ViewModel()
