package document.scanner.scan.pdf.image.text.activities

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.listeners.CropSignatureLoader
import app.listeners.CropSignatureSaveCoroutine
import app.signature.SignatureStore
import com.github.rongi.rotate_layout.layout.RotateLayout
import document.scanner.scan.pdf.image.text.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.view.CropImageView
import org.koin.android.ext.android.inject
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Crops the signature image of the signature store on its found corners (or whole), turned as
 * shown, and puts the cut back into the store (RESULT_OK).
 */
class CropSignatureModifyActivity : androidx.appcompat.app.AppCompatActivity(), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val holder: Lazy<SignatureStore> = inject()
    var isFullCrop = false
    var cropPoints: Array<Point>? = null
    lateinit var iv_crop_signature: CropImageView
    lateinit var ivRebaseSignature: TextView
    lateinit var pgBar: View
    lateinit var rotate_image: RotateLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_signature_modify)
        iv_crop_signature = findViewById(R.id.iv_crop_signature)
        ivRebaseSignature = findViewById(R.id.ivRebaseSignature)
        pgBar = findViewById(R.id.pgBar)
        rotate_image = findViewById(R.id.rotate_image)
        findViewById<View>(R.id.move_back).setOnClickListener { if (!isFinishing) onBackPressed() }
        findViewById<View>(R.id.crop_rotate).setOnClickListener { rotate_image.angle = rotate_image.angle + 90 }
        ivRebaseSignature.setOnClickListener {
            if (isFullCrop) {
                isFullCrop = false
                cropPoints?.let {
                    iv_crop_signature.setCropPoints(it)
                    ivRebaseSignature.text = getString(R.string.fit)
                }
            } else {
                isFullCrop = true
                iv_crop_signature.setFullImgCrop()
                ivRebaseSignature.text = getString(R.string.min)
            }
        }
        findViewById<View>(R.id.crop_next).setOnClickListener {
            val success = BooleanRef().apply { element = true }
            launch { CropSignatureSaveCoroutine(this@CropSignatureModifyActivity, success) }
        }
        launch { CropSignatureLoader(this, this@CropSignatureModifyActivity).load() }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
