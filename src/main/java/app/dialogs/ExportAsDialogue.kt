package app.dialogs

/** The export dialog under the name several listeners use; one class serves both. */
typealias ExportAsDialogue = ExportAsDialog
