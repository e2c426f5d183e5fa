/*
 * Reads the group whose id is in MainActivity.GROUP_ID from the group DAO and puts it in the
 * intent under "GROUP_ITEM".
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import app.util3.DocumentHelper

internal fun groupItemExtra(intent: Intent): Intent {
    val groupDao = DocumentHelper.getInjected().database().getGroupDao()
    // The !! throws if GROUP_ID is unset, so it must be set before this runs.
    val groupId = MainActivity.GROUP_ID!!
    val groupItem = groupDao.getGroupById(groupId)
    return intent.putExtra("GROUP_ITEM", groupItem)
}
