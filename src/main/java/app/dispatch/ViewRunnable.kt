/*
 * Runs one of several small UI actions on the stored target, chosen by kind, and casts target to
 * whatever that branch expects. Kind 1 fails a completer with a snapshot error, and kind 4 fades a
 * view group in. Kind 5 and any other unlisted kind show the file-deleted toast for a
 * DeleteFileDialog.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.dialogs.DeleteFileDialog
import document.scanner.scan.pdf.image.text.R

import app.dispatch.j3_2

class ViewRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = target as j3_2
                // The session is passed to its own q as the argument.
                session.q(session)
            }
            1 -> (target as t0.b_2.a_2<*>).b(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            2 -> com.google.android.material.datepicker.d_2.b(target as View)
            3 -> o7.b_2.a(target as o7.b_2)
            4 -> (target as ViewGroup).fadeIn()
            else -> {
                // Treating the dialog as a Fragment gives the toast both its context and the
                // string resource.
                val fragment: Fragment = target as DeleteFileDialog
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.file_deleted_success_fully),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Shows the view from fully transparent over 250 ms.
    private fun ViewGroup.fadeIn() {
        // Setting alpha to zero before making the view visible keeps it from flashing at full
        // opacity.
        alpha = 0.0f
        visibility = View.VISIBLE
        val animator = animate()
        animator.alpha(1.0f)
        animator.setDuration(250L)
        // animate() returns the view's shared animator, so clearing the listener drops any
        // listener left over from an earlier animation.
        animator.setListener(null)
        animator.start()
    }
}
