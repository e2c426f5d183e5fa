/*
 * Starts the picker activity for a result through a view-less fragment and reports the outcome to
 * a PickerCallback. launchPicker unwraps the given context to its FragmentActivity, adds a
 * ResultFragment holding the fragment manager and callback, and commits it at once. It then stores
 * the settings in PickerSet and starts the picker from that fragment. When the result arrives, the
 * fragment posts the callback to the main looper and removes itself. Any exception in launchPicker
 * is caught, and no callback is made.
 */
package app.picker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import callback.PickerCallback
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import document.scanner.scan.pdf.image.text.photopicker.item.PickerSettingItem
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet

/**
 *  PickerLauncher to launch the picker and pass the picked image paths to a callback
 */
object PickerLauncher {
    @SuppressLint("ValidFragment")
    class ResultFragment() : Fragment() {
        var manager: FragmentManager? = null
        var callback: PickerCallback? = null
        constructor(manager: FragmentManager, callback: PickerCallback): this() {
            this.manager = manager
            this.callback = callback
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Posted, so the callback runs after onActivityResult returns and after the removal
            // below has been committed.
            Handler(Looper.getMainLooper()).post {
                // RESULT_OK with an "imageList" extra gives code 1 and the paths. RESULT_OK
                // without that extra gives no call. Any other result, such as cancel, gives code 0
                // with an empty list.
                if (resultCode == Activity.RESULT_OK) {
                    val paths = data?.getStringArrayListExtra("imageList")
                    if (paths != null) {
                        callback?.onPicked(1, paths)
                    }
                } else {
                    callback?.onPicked(0, arrayListOf())
                }
            }
            manager?.run {
                // Removes this fragment so a launch leaves nothing behind in the activity.
                beginTransaction().remove(this@ResultFragment).commit()
            }
        }
    }

    /**
     * @param context Context
     * @param settingItem PickerSettingItem
     * @param callback PickerCallback
     */
    fun launchPicker(context: Context, settingItem: PickerSettingItem, callback: PickerCallback) {
        try {
            var acContext: FragmentActivity? = null
            var baseContext = context
            // find the FragmentActivity behind the context
            while (baseContext is ContextWrapper) {
                if (baseContext is FragmentActivity) {
                    acContext = baseContext
                    break
                }
                baseContext = baseContext.baseContext
            }
            val intent = Intent(acContext!!, NaraePickerActivity::class.java)
            var fragmentActivity: FragmentActivity? = null
            baseContext = context
            // find the FragmentActivity behind the context
            while (baseContext is ContextWrapper) {
                if (baseContext is FragmentActivity) {
                    fragmentActivity = baseContext
                    break
                }
                baseContext = baseContext.baseContext
            }
            val fragmentManager = fragmentActivity!!.supportFragmentManager
            val resultFragment = ResultFragment(fragmentManager,callback)
            // Container id 0 means the fragment is attached to no view.
            fragmentManager.beginTransaction().add(0, resultFragment,"FRAGMENT_TAG").commit()
            // Runs the add now, so the fragment is attached before startActivityForResult is
            // called on it.
            fragmentManager.executePendingTransactions()
            // Stored before the picker activity starts, so the settings are in place when it
            // opens.
            PickerSet.setSettingItem(settingItem)
            // Started from the fragment so the result is delivered to
            // ResultFragment.onActivityResult.
            resultFragment.startActivityForResult(intent, 72)
        }catch (ex:Exception){

        }

    }
}
