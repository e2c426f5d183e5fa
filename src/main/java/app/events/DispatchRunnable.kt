/*
 * Runs one of seven fixed actions on a target picked by kind, so that one Runnable class can be
 * posted for several unrelated jobs. Each branch casts the target to the type it expects, so if
 * kind and target do not match, run throws ClassCastException.
 */
package app.events

import app.dialogs.CreateFolderDialog

import androidx.camera.core.impl.m_2

import com.vungle.ads.internal.load.c_2

import com.yandex.mobile.ads.impl.re0

import document.scanner.scan.pdf.image.text.activities.MainActivity

import r8.e1_2

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    private fun run0() {
        ComponentActivity.bindObserver(target as ComponentActivity)
    }

    private fun run1() {
        (target as m_2).a()
    }

    private fun run2() {
        c_2.a(target as c_2)
    }

    private fun run3() {
        val t = target as e1_2
        t.b.b.a()
        t.k = false
    }

    private fun run4() {
        re0.b(target as re0)
    }

    private fun run5() {
        val activity: MainActivity = target as MainActivity
        activity.disposeHandler()
    }

    private fun run6() {
        val dialog = target as CreateFolderDialog
        (dialog.activity as MainActivity).disposeHandler()
    }

    override fun run() {
        // Any kind outside 0 to 5, including a negative one, falls to the folder-dialog branch.
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            else -> run6()
        }
    }
}
