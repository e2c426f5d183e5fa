// Stands for an ad SDK internal (Yandex Mobile Ads' debug-panel screen, kind 0 of the merged ClickDispatcher beside it) that no job reaches.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.view.View

abstract class IntegrationInspectorActivity {
    companion object {
        @JvmStatic
        fun handleViewClick(activity: IntegrationInspectorActivity, view: View): Unit =
            throw UnsupportedOperationException("ad SDK internal")
    }
}
