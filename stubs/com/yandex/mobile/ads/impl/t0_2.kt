// Stands for a Yandex Mobile Ads internal that no job reaches: a view of its ad UI whose two clicks the merged FolderClickListener and ScreenClickListener (kind 1) hand back to it; the ad stand-ins never create one.
package com.yandex.mobile.ads.impl

import android.view.View

class t0_2 {
    companion object {
        @JvmStatic
        fun c(target: t0_2, view: View) = Unit

        @JvmStatic
        fun d(target: t0_2, view: View) = Unit
    }
}
