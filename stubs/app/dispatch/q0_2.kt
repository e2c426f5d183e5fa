// Stands for a library internal (camera-camera2's Camera2CapturePipeline under its shrunk name) that no job reaches.
package app.dispatch

import android.hardware.camera2.TotalCaptureResult
import t0.b_2

abstract class q0_2 {
    abstract class e_2 {
        interface a_2 {
            fun a(result: TotalCaptureResult): Boolean
        }
    }

    abstract class f_2 {
        abstract val a: Control

        abstract class Control {
            abstract val j: Torch
        }

        abstract class Torch {
            abstract fun a(completer: b_2.a_2<Any?>, on: Boolean)
        }
    }

    companion object {
        @JvmStatic
        fun a(result: TotalCaptureResult, isTorchAsFlash: Boolean): Boolean =
            throw UnsupportedOperationException("library internal")
    }
}
