package document.scanner.scan.pdf.image.text.database

/** Older names of GroupTable that some screens still use. */
typealias FolderEntity = GroupTable

typealias Document = GroupTable
