package androidx.fragment.app

import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity

/**
 * App runnable that R8 moved into this package: kind 6, posted by the move job, says a selected
 * document is already in the chosen folder.
 */
class b0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 6) {
            val activity = target as MainActivity
            Toast.makeText(activity, activity.getString(R.string.already_in_folder), Toast.LENGTH_SHORT).show()
        }
    }
}
