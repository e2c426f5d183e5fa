/*
 * Shows a tutorial dialog that plays a Lottie animation and closes when the animation or the done
 * button is tapped. The object lets callers pass the Activity as an argument.
 */
package app.pdf.share

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView
import com.yandex.mobile.ads.impl.gh2
import document.scanner.scan.pdf.image.text.R

fun Activity.showTutorial(url:String) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.pdf_tutorial_screen)
    dialog.setTitle(resources.getString(R.string.finish))
    // Makes the window background transparent so the layout's own shape shows.
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val imageView = dialog.findViewById<LottieAnimationView>(R.id.animation_view)
    imageView.setAnimation(url)


    // ClickHandler with code 0 cancels the dialog.
    imageView.setOnClickListener(ClickHandler(dialog,0))
    dialog.findViewById<Button>(R.id.btnDone).setOnClickListener(gh2(dialog,2))
    dialog.show()
}

/** The reader's name for [showTutorial]. */
object TutorialDialogs {
    fun showTutorial(activity: Activity, url: String) = activity.showTutorial(url)
}
