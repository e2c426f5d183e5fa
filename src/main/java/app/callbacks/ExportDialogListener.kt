package app.callbacks

/** Told when the export dialog's Save is pressed, after the chosen quality is stored. */
interface ExportDialogListener {
    fun onExportFileExtensionSelected()
}
