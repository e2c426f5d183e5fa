package app.listeners

import android.util.Size
import app.util3.CameraUtils
import app.util3.LayoutReadyListener
import com.google.common.util.concurrent.ListenableFuture
import document.scanner.scan.pdf.image.text.activities.TestActivity
import kotlin.math.abs

class CameraBindRunnable(val future: ListenableFuture<*>, val activity: TestActivity) :
    Runnable {
    override fun run() {
        // get() blocks until the future completes, so this must run after it resolves or it will
        // stall the calling thread.
        val provider = future.get() as n0.h_2?
        val width = CameraUtils.screenWidth(activity)
        val measuredHeight = activity.cameraView1.measuredHeight
        Size(width, measuredHeight)
        val screenWidth = CameraUtils.screenWidth(activity)
        // This is always at least 1. For example, a width of 1080 gives 1080 / 1000 = 1.08, which
        // is nearer 1.333 than 1.778, so 0 is picked.
        val ratio = maxOf(screenWidth, 1000).toDouble() / minOf(screenWidth, 1000)
        // 0 picks 4:3, 1 picks 16:9, whichever is closer to the screen ratio
        val aspectRatio = if (abs(ratio - 1.3333333333333333) <= abs(ratio - 1.7777777777777777)) {
            0
        } else {
            1
        }

        val previewBuilder = z.a1_2.a_2()
        val aspectRatioOption = androidx.camera.core.impl.g1_2.f
        val previewOptions = previewBuilder.a
        previewOptions.N(aspectRatioOption, if (aspectRatio == -1) 0 else aspectRatio)
        val previewConfig =
            androidx.camera.core.impl.u1_2(androidx.camera.core.impl.s1_2.J(previewOptions))
        androidx.camera.core.impl.f1_2.f(previewConfig)
        val preview = z.a1_2(previewConfig)

        val captureBuilder = z.l0_2.b_2()
        val captureOptions = captureBuilder.a
        captureOptions.N(aspectRatioOption, if (aspectRatio == -1) 0 else aspectRatio)
        captureOptions.N(androidx.camera.core.impl.c1_2.F, 1)
        // The display is null while the view is not attached, and rotation then falls back to 0.
        val captureRotation = activity.cameraView1.display?.rotation ?: 0
        val rotationOption = androidx.camera.core.impl.g1_2.g
        captureOptions.N(rotationOption, captureRotation)
        captureOptions.N(androidx.camera.core.impl.c1_2.G, 2)
        activity.imageCapture = captureBuilder.c()

        val analysisBuilder = z.e0_2.b_2()
        val analysisOptions = analysisBuilder.a
        analysisOptions.N(aspectRatioOption, if (aspectRatio == -1) 0 else aspectRatio)
        analysisOptions.N(rotationOption, activity.cameraView1.display?.rotation ?: 0)
        val analysisConfig =
            androidx.camera.core.impl.b1_2(androidx.camera.core.impl.s1_2.J(analysisOptions))
        androidx.camera.core.impl.f1_2.f(analysisConfig)
        val imageAnalysis = z.e0_2(analysisConfig)

        val selectorBuilder = z.q_2.a_2()
        selectorBuilder.a(1)
        val cameraSelector = z.q_2(selectorBuilder.a)

        // The provider is bound before the preview is connected to the view's surface provider.
        // The layout listener is registered only after binding.
        try {
            provider?.d()
            activity.camera = provider?.a(
                activity,
                cameraSelector,
                preview,
                activity.imageCapture,
                imageAnalysis
            )

            val previewView = activity.cameraView1
            preview.G(previewView.surfaceProvider)
            val layoutView = activity.cameraView1
            val setup = CameraViewSetupLambda(activity)
            layoutView.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutReadyListener(
                    layoutView,
                    setup
                )
            )
        } catch (e: Exception) {
        }
    }
}
