/*
 * Gathers several unrelated UI and callback actions behind one Runnable, picking the branch and
 * the target's expected type from kind. Kinds 0 to 4 process a LayoutState, reveal a progress bar,
 * or forward the target to static callbacks in ad libraries. Any other kind shows a short
 * storage-permission toast on MainActivity.
 */
package app.tasks

import android.view.View
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import com.vungle.ads.m0_2
import com.vungle.ads.`m0_2$b`
import com.yandex.mobile.ads.impl.c32
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity

class ContextTaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    companion object {
        const val TYPE_PROCESS_LAYOUT = 0
        const val TYPE_SHOW_LOADING_INDICATOR = 1
        const val TYPE_AD_CALLBACK = 2
        const val TYPE_PRESENTER_CALLBACK = 3
        const val TYPE_YANDEX_CALLBACK = 4
    }

    override fun run() {
        when (kind) {
            TYPE_PROCESS_LAYOUT -> {
                val layoutState = target as LayoutState
                layoutState.process()
            }

            TYPE_SHOW_LOADING_INDICATOR -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                // Setting visibility directly shows the bar at once, skipping the show-delay
                // handling that ContentLoadingProgressBar.show() applies.
                progressBar.visibility = View.VISIBLE
            }

            TYPE_AD_CALLBACK -> {
                `m0_2$b`.d(target as m0_2)
            }

            TYPE_PRESENTER_CALLBACK -> {
                val presenter = target as com.vungle.ads.internal.presenter.f_2
                com.vungle.ads.internal.presenter.f_2.b(presenter)
            }

            TYPE_YANDEX_CALLBACK -> {
                val handler = target as c32
                c32.j(handler)
            }

            else -> {
                val context = target as MainActivity
                // The activity serves as the toast's context, while the message text is read
                // through the application context's resources.
                Toast.makeText(context, context.applicationContext.resources.getString(R.string.storage_permission_required_1), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
