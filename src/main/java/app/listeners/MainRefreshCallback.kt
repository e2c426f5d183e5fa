/*
 * Relays an ActionHelper action to MainActivity.refreshDocuments, with arguments -1 and true.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.MainActivity
import ld.ActionHelper

class MainRefreshCallback(private val activity: MainActivity) : ActionHelper.Listener {
    override fun onAction() {
        activity.refreshDocuments(-1, true)
    }
}
