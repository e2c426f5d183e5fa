// Stand-in for the barcode scanner view library (not served) and its camera (a device): "the camera"
// is the image file named by the system property camera.image; its QR code is decoded by zxing.
package me.dm7.barcodescanner.zxing

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class ZXingScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface ResultHandler {
        fun handleResult(rawResult: Result)
    }

    private var handler: ResultHandler? = null
    var flash: Boolean = false

    fun toggleFlash() {
        flash = !flash
    }

    fun setResultHandler(resultHandler: ResultHandler?) {
        handler = resultHandler
    }

    /** Reads the frame the camera stand-in gives and hands a decoded QR code to the handler. */
    fun startCamera() {
        val path = System.getProperty("camera.image") ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        try {
            val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
            post { handler?.handleResult(result) }
        } catch (e: NotFoundException) {
        }
    }

    fun stopCamera() {
        handler = null
    }
}
