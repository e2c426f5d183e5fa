// Stand-in for PremiumHelper's rate helper, shrunk name ui.rate.h_2 (not available here): no rate prompt shows; each ends as dismissed (NONE).
package com.zipoapps.teldeza.ui.rate

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentManager

class h_2 {
    /** The rate UI that was shown: NONE when the user saw nothing. */
    enum class c_2 { NONE, DIALOG, IN_APP_REVIEW }

    /** showRateUi: the prompt is dismissed at once. */
    fun g(activity: Activity, requestCode: Int, onComplete: ((c_2) -> Unit)?) {
        Log.i(TAG, "rate prompt for ${activity.javaClass.simpleName} (request $requestCode): dismissed")
        onComplete?.invoke(c_2.NONE)
    }

    /** showRateDialog: the dialog is dismissed at once. */
    fun f(fragmentManager: FragmentManager, theme: Int, source: String?, onComplete: ((c_2) -> Unit)?) {
        Log.i(TAG, "rate dialog from ${source ?: "app"}: dismissed")
        onComplete?.invoke(c_2.NONE)
    }

    private companion object {
        const val TAG = "PremiumHelper"
    }
}
