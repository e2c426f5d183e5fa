/*
 * Filters the list on the IO dispatcher, waits for it to finish, then assigns the list to
 * GroupListAdapter and refreshes the adapter.
 */
package document.scanner.scan.pdf.image.text.activities

import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.group.GroupListAdapter

internal suspend fun sortDocListUpdate(
    cs: CoroutineScope,
    activity: MainActivity,
    docList: MutableList<GroupTable>
) {
    cs.async(Dispatchers.IO) { sortDocListFilter(docList, activity) }.await()
    val adapter = activity.getGroupAdapter()
    // The list swap and the notify run together under the adapter's lock, only after filtering has
    // completed.
    synchronized(adapter) {
        GroupListAdapter.docItemsList = docList
        adapter.notifyDataSetChanged()
    }
}
