package com.applovin.exoplayer2.e.b

import com.applovin.exoplayer2.e.p_2

import document.scanner.scan.pdf.image.text.activities.GroupActivity

import app.helpers.PermissionHelper

class c_2(c: Any) : com.applovin.exoplayer2.e.a_2.d_2, PermissionHelper.ConfirmCallback {

    // Either the GroupActivity to notify or the metadata used for time conversion.
    val c: Any = c
    override fun onConfirm() {
        var group = c as GroupActivity
        GroupActivity.handleAddGap(group)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        var group = c as p_2
        return group.a(timeUs)
    }

}
