package app.callbacks

import document.scanner.scan.pdf.image.text.database.FilesTable

/** What the pages grid and the page dialogs tell the document screen. */
interface FilesItemsCallback {
    fun onAddImageClicked()
    fun onItemDropped(item: FilesTable)
    fun setDragMode(enabled: Boolean)
    fun onFilesChanged(changed: Boolean)
}
