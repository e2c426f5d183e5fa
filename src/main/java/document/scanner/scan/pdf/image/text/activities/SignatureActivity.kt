package document.scanner.scan.pdf.image.text.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener2
import app.listeners.ButtonClickListener
import app.listeners.ClickDispatcher
import app.listeners.ClickDispatcher2
import app.listeners.ClickHandler2
import app.listeners.SaveDialogClickListener
import app.listeners.ToolbarClickListener
import app.ui.OptionClickListener
import app.ui.PickerClickListener
import app.ui.RateAndDialogClickListener
import app.listeners.SignatureDialogClickListener
import app.listeners.SignatureLayoutListener
import app.prefs.AppPreferences
import app.signature.SignatureStore
import callbacks.SignatureCallback
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import pickers.ImagePickerGuard
import sticker.StickerView

/**
 * Signing a page (from the page editor, "ITEM_FILE"): stickers (drawn or typed signatures, tick,
 * cross, a radio mark, a gallery image cut on the signature crop screen, a date) are placed over
 * the page in rootImageLayout; save flattens the layout into a new page file
 * (SaveImageLogicCoroutine) and returns RESULT_OK.
 */
class SignatureActivity : AppCompatActivity(), CoroutineScope, SignatureCallback,
    StickerView.OnDeleteListener {
    val job: Job = Job()
    val dispatcher: CoroutineContext = CoroutineExceptionHandler { _, _ -> }
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    val appPreferences: Lazy<AppPreferences> = lazy { AppPreferences.getInstance(this) }

    /** The gallery image handed to the signature crop screen, and its cut handed back. */
    val holder: Lazy<SignatureStore> = inject()

    lateinit var rootImageLayout: RelativeLayout
    lateinit var photoView: ImageView
    lateinit var root_add_signature: View
    lateinit var ivSaveImage: View

    /** Set once leaving without saving is confirmed. */
    var exitConfirmed = false

    private var page: FilesTable? = null
    private var nextStickerCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)
        @Suppress("DEPRECATION")
        page = intent.getParcelableExtra("ITEM_FILE")
        // Signing needs the page the editor passes; without one there is nothing to sign.
        if (page == null) {
            finish()
            return
        }
        clipArts.clear()
        rootImageLayout = findViewById(R.id.rootImageLayout)
        photoView = findViewById(R.id.photoView)
        root_add_signature = findViewById(R.id.root_add_signature)
        ivSaveImage = findViewById(R.id.ivSaveImage)
        val bitmap = BitmapFactory.decodeFile(currentPage().filePath)
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap)
            rootImageLayout.viewTreeObserver.addOnGlobalLayoutListener(SignatureLayoutListener(bitmap, this))
        }
        findViewById<View>(R.id.signBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.addMark).setOnClickListener(ToolbarClickListener(this, 2))
        findViewById<View>(R.id.addSign).setOnClickListener(ActionClickListener(this, 2))
        findViewById<View>(R.id.closeAddSignature).setOnClickListener(ButtonClickListener(this, 4))
        findViewById<View>(R.id.addRadio).setOnClickListener(com.yandex.mobile.ads.features.debugpanel.ui.ClickDispatcher(this, 4))
        findViewById<View>(R.id.addTick).setOnClickListener(ClickDispatcher(this, 3))
        findViewById<View>(R.id.addCross).setOnClickListener(ClickDispatcher2(this, 2))
        findViewById<View>(R.id.addDate).setOnClickListener(PickerClickListener(this, 3))
        findViewById<View>(R.id.addImage).setOnClickListener(ClickHandler2(this, 4))
        findViewById<View>(R.id.addDraw).setOnClickListener(RateAndDialogClickListener(this, 3))
        findViewById<View>(R.id.addText).setOnClickListener(OptionClickListener(this, 3))
        ivSaveImage.setOnClickListener(ActionClickListener2(this, 1))
    }

    fun currentPage(): FilesTable = page!!

    /** Shows or hides the panel of things to add. */
    fun addSignature() {
        root_add_signature.visibility =
            if (root_add_signature.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Places [bitmap] as a new sticker over the page, the only one selected. */
    fun addSticker(bitmap: Bitmap) {
        val code = nextStickerCode++
        val sticker = StickerView(this, bitmap, code)
        sticker.tag = code
        clipArts.add(sticker)
        rootImageLayout.addView(sticker)
        sticker.select()
    }

    fun setSignatureImage(bitmap: Bitmap) = addSticker(bitmap)

    fun addBitmap(bitmap: Bitmap) = addSticker(bitmap)

    fun applySignatureBitmap(bitmap: Bitmap) = addSticker(bitmap)

    /** A drawn or typed signature from the dialogs. */
    override fun onImageSaved(bitmap: Bitmap) {
        addSticker(bitmap)
        root_add_signature.visibility = View.GONE
    }

    override fun onDelete(position: Int) {
        val sticker = clipArts.firstOrNull { it.tag == position } ?: return
        clipArts.remove(sticker)
        rootImageLayout.removeView(sticker)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == 9973) ImagePickerGuard(this).isHandled = false
        if (requestCode == 9973 && resultCode == RESULT_OK && uri != null) {
            // The picked image is cut on the signature crop screen before it becomes a sticker.
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let {
                holder.value.signatureData.setSignatureImageView(it)
                startActivityForResult(Intent(this, CropSignatureModifyActivity::class.java), 9974)
            }
        }
        if (requestCode == 9974 && resultCode == RESULT_OK) {
            holder.value.signatureData.signatureImageView?.let {
                addSticker(it)
                root_add_signature.visibility = View.GONE
            }
        }
    }

    /** With stickers not saved, leaving asks first: leave, or save. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (clipArts.isEmpty() || exitConfirmed) {
            super.onBackPressed()
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.custom_dialoge)
        dialog.findViewById<TextView>(R.id.tvDialogTitle).text = getString(R.string.sign_leave_unsaved)
        dialog.findViewById<Button>(R.id.btnYes).setOnClickListener(SignatureDialogClickListener(dialog, this))
        dialog.findViewById<Button>(R.id.btnNo).setText(R.string.edit_save)
        dialog.findViewById<Button>(R.id.btnNo).setOnClickListener(SaveDialogClickListener(dialog, this))
        dialog.show()
    }

    override fun onDestroy() {
        job.cancel()
        clipArts.removeAll { it.context === this }
        super.onDestroy()
    }

    companion object {
        /** The stickers over the page now shown. */
        @JvmField
        val clipArts: MutableList<StickerView> = ArrayList()

        fun getClipArts(): MutableList<StickerView> = clipArts

        @JvmStatic
        fun stickers(): MutableList<StickerView> = clipArts

        /** The add button: shows or hides the panel of things to add. */
        @JvmStatic
        fun onActionClicked(activity: SignatureActivity) = activity.addSignature()
    }
}
