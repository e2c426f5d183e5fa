package com.google.android.material.bottomsheet

import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.activities.EditImageActivity

/**
 * App callback that R8 moved into this package: the page editor's retake, once the camera
 * permission is granted, opens the camera for the page.
 */
class a_2(private val activity: EditImageActivity) : PermissionHelper.ConfirmCallback {
    override fun onConfirm() = EditImageActivity.startCameraCapture(activity)
}
