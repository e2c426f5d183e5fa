/*
 * A callback for a Boolean result: on false it shows PickerSet's limit message if the fragment
 * still has an activity.
 */
package photopicker.fragment

import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import toast.ToastHelper

class FolderLimitResultHandler(private val fragment: PreviewFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (!p1)
            fragment.activity?.let { ToastHelper.showToast(it, PickerSet.getLimitMessage()) }
    }

}
