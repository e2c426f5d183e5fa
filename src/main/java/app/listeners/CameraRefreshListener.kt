/*
 * Links one target, which is cast to CameViewActivity, to two callbacks: a swipe-to-refresh
 * reloads it, and a confirmed permission prompt opens its camera.
 */
package app.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.activities.CameViewActivity

class CameraRefreshListener(
    private val target: Any
) : PermissionHelper.ConfirmCallback,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        CameViewActivity.reload(target as CameViewActivity)
    }

    /** The camera permission was granted: the camera opens. */
    override fun onConfirm() {
        CameViewActivity.openCamera(target as CameViewActivity)
    }

}
