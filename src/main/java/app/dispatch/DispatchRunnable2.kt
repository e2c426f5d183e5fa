/*
 * Wraps one of eight small tasks in a Runnable, with kind choosing what to do with target. Most
 * branches make a single call on the cast target. The sticker branch resizes the clip-art image to
 * fit its drawable. Any kind not in 0 to 6 treats target as a plain function.
 */
package app.dispatch

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

import camera.DeferredTask
import com.yandex.mobile.ads.impl.ad1
import profile.ProfileWriteExecutor

import document.scanner.scan.pdf.image.text.activities.MainActivity

/** Runs one of several small tasks on [target]; [kind] selects which. */
class DispatchRunnable2(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as CameraControlImpl).updateSessionConfig()
            }
            1 -> {
                (target as DeferredTask).perform()
            }
            2 -> {
                // A new ProfileWriteExecutor is created on every run.
                androidx.profileinstaller.c_2.b(
                    target as Context,
                    ProfileWriteExecutor(),
                    androidx.profileinstaller.c_2.a,
                    false
                )
            }
            3 -> {
                androidx.work.impl.background.systemalarm.c_2.c(
                    target as androidx.work.impl.background.systemalarm.c_2
                )
            }
            4 -> {
                ad1.d(target as ad1)
            }
            5 -> {
                val activity = target as MainActivity
                activity.loadDocuments()
            }
            6 -> {
                val imageView: ImageView = (target as sticker.StickerView).clipArtImage
                // The image's parent must use RelativeLayout params, or this cast throws.
                val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                // The sizes read below come from the view's last measure pass, not from these new
                // params.
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                imageView.layoutParams = layoutParams

                var measuredHeight = imageView.measuredHeight
                var measuredWidth = imageView.measuredWidth
                // The drawable must be non-null for its intrinsic size to be read.
                val intrinsicHeight = imageView.drawable.intrinsicHeight
                val intrinsicWidth = imageView.drawable.intrinsicWidth

                // Fit the drawable inside the measured bounds, keeping its aspect ratio.
                if (measuredHeight.toLong() * intrinsicWidth <= measuredWidth.toLong() * intrinsicHeight) {
                    measuredWidth = intrinsicWidth * measuredHeight / intrinsicHeight
                } else {
                    measuredHeight = intrinsicHeight * measuredWidth / intrinsicWidth
                }
                layoutParams.height = measuredHeight
                layoutParams.width = measuredWidth
                // The resized image is centred.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                imageView.layoutParams = layoutParams
            }
            else -> {
                // Any kind outside 0 to 6, including negative ones, runs target as a no-argument
                // function and discards its result.
                val action = target as Function0<*>
                action.invoke()
            }
        }
    }
}
