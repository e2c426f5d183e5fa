package com.yandex.mobile.ads.impl

import android.app.Dialog
import android.view.View

/**
 * The app's own click listener under an ad SDK's package name: the reader's tutorial dialog's
 * done button (kind 2) closes the dialog.
 */
class gh2(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
