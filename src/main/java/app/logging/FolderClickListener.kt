/*
 * Handles clicks for several unrelated screens; kind picks both the action and the type target is
 * cast to, so a target of the wrong type for its kind throws ClassCastException. Kind 0 saves from
 * the overlay panel, kind 2 closes the drawer and opens a configured link, kind 3 finishes the
 * scan settings screen, and any other kind checks a name and creates a folder.
 */
package app.logging

import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger
import app.config.ConfigKeys
import app.dialogs.CreateFolderDialog
import app.dialogs.InsertGroupRunnable
import app.util2.LinkOpener
import app.util3.AppUtils
import com.yandex.mobile.ads.impl.t0_2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity

class FolderClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {

        when (this.kind) {
            0 -> {
                target as OverlayPanelView
                target.onSaveClick.invoke()
            }
            1 -> t0_2.c(target as t0_2, view)
            2 -> {
                target as MainActivity
                val reviewManager = target.drawerLayout
                // The drawer is closed only when it exists and is open; the link opens either way.
                if (reviewManager != null && reviewManager.isOpen) {
                    val reviewManager1 = target.drawerLayout
                    if (reviewManager1 != null) {
                        reviewManager1.close()
                    }
                }
                LinkOpener.open(
                    target,
                    com.zipoapps.teldeza.e_2.a_2.a().i.g(ConfigKeys.drawerLink)
                )
            }
            3 -> SettingsScanScreenActivity.finishIfAlive(target as SettingsScanScreenActivity)
            else -> { //new folder dialog
                target as CreateFolderDialog
                AppUtils.hideKeyboard(target.getContext(), target.folderNameInput)
                val isMoveItem = target.isMoveItem
                val folderName = target.folderNameInput?.text.toString()
                // Names must be non-empty and at least 4 characters long: "abc" shows the
                // too-short toast, while "docs" passes.
                if (folderName.isEmpty()) {
                    Toast.makeText(
                        target.appContext,
                        target.getString(R.string.folder_can_not_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (folderName.length < 4) {
                    Toast.makeText(
                        target.getContext(),
                        target.getString(R.string.folder_name_not_less_then_4),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The insert runs on a new background thread, so the click handler returns
                    // without waiting; the dialog is not dismissed here.
                    Thread(
                        InsertGroupRunnable(
                            folderName,
                            target,
                            isMoveItem
                        )
                    ).start()
                }
                // This is logged on every click, whether or not the name was accepted.
                AnalyticsLogger.withTag("new_folder_btn_click").log("new_folder_crt_btn_click")
            }
        }
    }
}
