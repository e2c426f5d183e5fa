/*
 * Inserts the group once: while groupId is -1, the id returned by insert is stored, so later calls
 * skip it.
 */
package document.scanner.scan.pdf.image.text.activities

import document.scanner.scan.pdf.image.text.database.GroupTable
import app.util3.DocumentHelper

suspend fun FiltersModifyActivity.saveGroup(group: GroupTable) {
    if (groupId == -1) {
        groupId = DocumentHelper.injected.getDatabase().groupDao().insert(group).toInt()
    }
}
