/*
 * Loads the files of the activity's current group and then posts GroupRefreshRunnable to the UI
 * thread with the refresh flag.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.GroupActivity

class GroupFilesLoader(
    private val activity: GroupActivity,
    private val refresh: Boolean
) : Runnable {

    override fun run() {
        // This throws if the activity's group is null.
        activity.files = activity.database.appDatabase().filesDao().getAllFilesWhere(activity.group!!.groupId)

        // On failure the list read from the database is kept
        try {
            activity.files = activity.loadFiles()
        } catch (ignored: Exception) {
        }

        activity.runOnUiThread(GroupRefreshRunnable(activity, refresh))
    }
}
