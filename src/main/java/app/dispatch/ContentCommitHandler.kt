/*
 * Serves as a camera characteristics lookup, a permission confirm callback and an IME
 * content-commit listener, with the meaning of view depending on which interface is called. Each
 * method casts view to a different type, so an instance only works for the callbacks whose cast
 * matches what it was built with. commitContent turns the input method's content into a ClipData
 * payload, attaches extras and the link URI, and reports whether the view took it.
 */
package app.dispatch

import android.content.ClipData
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import camera2.CharacteristicsCompat
import characteristics.CharacteristicsProvider
import inputmethod.CommitContentListener
import inputmethod.ContentInfo
import app.helpers.PermissionHelper

import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

/** Shared implementation of several small callbacks that all work on [view]. */
class ContentCommitHandler(val view: Any) :
    CharacteristicsProvider,
    CommitContentListener,
    PermissionHelper.ConfirmCallback {

    override fun get(key: CameraCharacteristics.Key<*>): Any? {
        // view must be a CharacteristicsCompat here.
        return (view as CharacteristicsCompat).get(key)
    }

    override fun onConfirm() {
        val activity = view as ReadPdfFilesActivity
        // The file-list state is shown first, and then loaderId and the activity itself are passed
        // to k2.
        activity.showFileListState()
        k2.a_2.a(activity).b(activity.loaderId, activity)
    }

    override fun commitContent(info: ContentInfo, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val targetView = view as View
        // On API 25 and up, flag bit 1 asks for a read grant on the content URI. The grant is
        // requested before anything is built, and if the request throws, the commit is reported as
        // rejected with false.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // unwrap must return a Parcelable, or the cast throws.
            val parcelable = info.impl.unwrap() as Parcelable
            if (extras == null) {
                extras = Bundle()
            } else {
                // The caller's bundle is copied, not modified, before the content-info key is
                // added.
                extras = Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val data = ClipData(info.impl.description, ClipData.Item(info.impl.contentUri()))
        val builder = androidx.core.view.d_2.a_2(data, 2)
        val uri: Uri = info.impl.linkUri()
        val builderCompat = builder.a
        builderCompat.a(uri)
        builderCompat.setExtras(extras)
        // Returns true only when the call returns null, and any non-null result reports false.
        return if (androidx.core.view.b1_2.l(targetView, builderCompat.build()) == null) true else false
    }
}
