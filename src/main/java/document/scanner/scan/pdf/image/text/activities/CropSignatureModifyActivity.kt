/*
 * Sets up the signature crop screen. It finds its views, gives each button its own listener object
 * and starts the image load in a coroutine; after that, the listeners and the loader work on the
 * screen through its public fields. All coroutines launched here share one Job, which ties their
 * lifetime to the screen.
 */
package document.scanner.scan.pdf.image.text.activities

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.ClickActionListener
import app.activity.MultiClickListener
import app.listeners.ClickDispatchListener
import app.listeners.ClickHandler2
import app.listeners.ClickHandler3
import app.listeners.CropSignatureLoader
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

/**
 * Crops the signature image of the signature store on its found corners (or whole), turned as
 * shown, and puts the cut back into the store (RESULT_OK).
 */
class CropSignatureModifyActivity : androidx.appcompat.app.AppCompatActivity(), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Koin resolves the store only on the first access of holder.value, not when the activity is
     * constructed.
     */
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
        findViewById<View>(R.id.move_back).setOnClickListener(ClickHandler2(this, 0))
        findViewById<View>(R.id.crop_cancel).setOnClickListener(ClickActionListener(this, 1))
        findViewById<View>(R.id.crop_rotate).setOnClickListener(MultiClickListener(this, 1))
        ivRebaseSignature.setOnClickListener(ClickDispatchListener(this, 0))
        findViewById<View>(R.id.crop_next).setOnClickListener(ClickHandler3(this, 0))
        // The launch only queues the work on the main dispatcher, so onCreate returns before the
        // loader runs. The loader gets both the coroutine's scope and this screen.
        launch { CropSignatureLoader(this, this@CropSignatureModifyActivity).load() }
    }

    override fun onDestroy() {
        // Cancelling the shared Job stops a load still in progress, so it cannot reach the views
        // of a destroyed screen.
        cancel()
        super.onDestroy()
    }
}
