package app.listeners

import document.scanner.scan.pdf.image.text.activities.GroupActivity

/**
 * After the grid is filled: the document's cover becomes its first page (grid position 3 reads
 * pdfList[1], the drag-here row being pdfList[0]) and the group row is saved.
 */
fun loadGroupDocuments(activity: GroupActivity) {
    GroupPhotoPathCoroutine(activity, 3, null).invokeSuspend(Unit)
    GroupTableUpdateCoroutine(activity, null).invokeSuspend(Unit)
}
