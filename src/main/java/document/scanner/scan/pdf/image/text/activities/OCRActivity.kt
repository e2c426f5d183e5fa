/*
 * Lets the user pick the page to read, one or two columns and a recognition language, then starts
 * ProcessOcrActivity with those choices. The page comes from the EXTRA_PATH string, or else from
 * BitmapHolder.bitmap, or else from the image picker, whose result is copied to a cache file and
 * shown like a path. The language list pairs two parallel string arrays, and the preselected row
 * is found by the saved language name. onActionClick passes the page on either as its file path or
 * back through BitmapHolder, together with selectedLanguageCode and isOneColumn.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.listeners.OcrSpinnerListener
import app.listeners.ViewClickDispatcher
import app.pdf.share.ClickHandler
import app.prefs.AppPreferences
import com.google.android.material.search.MultiClickListener
import com.google.android.material.search.i_2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.models.Language
import holder.BitmapHolder
import java.io.File

/**
 * The page to read (the "OCR_Activity_New" path, the [BitmapHolder] bitmap, or, opened from the
 * widget, an image the user picks), one or two columns, and the language (from the scan settings).
 */
class OCRActivity : AppCompatActivity() {

    /**
     * onActionClick sends this as EXTRA_ONE_COLUMN, so true (the default) means the page is read
     * as one column.
     */
    var isOneColumn = true
    /**
     * Alias of isOneColumn with no storage of its own, so setting either one changes the other.
     */
    var is_lines_show: Boolean
        get() = isOneColumn
        set(value) {
            isOneColumn = value
        }
    lateinit var oneColumnTick: View
    lateinit var twoColumnTick: View
    lateinit var spinnerAdapter: LanguageSpinnerAdapter
    /**
     * Holds "en" until onCreate replaces it with the saved language's code; ProcessOcrActivity
     * takes "en" as the on-device recogniser.
     */
    var selectedLanguageCode = "en"
    var selectedLanguage: Language? = null

    private var imagePath: String? = null
    private var page: Bitmap? = null
    /**
     * A null uri means the picker was left without a choice, and since no page exists then, the
     * screen closes.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            finish()
            return@registerForActivityResult
        }
        // The name is fixed, so each pick overwrites the previous copy, and this file's path is
        // what ProcessOcrActivity later decodes.
        val file = File(cacheDir, "ocr_page.jpg")
        // If the stream can't be opened the copy is skipped; if the file then doesn't decode, page
        // stays null and onActionClick ignores the click.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        showPage(file.absolutePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr)
        oneColumnTick = findViewById(R.id.oneColumnTick)
        twoColumnTick = findViewById(R.id.twoColumnTick)

        // Entry i of names goes with entry i of codes; the map runs over the names' indices, so
        // codes must be at least as long.
        val names = resources.getStringArray(R.array.lang_names1)
        val codes = resources.getStringArray(R.array.ocr_lang_codes)
        spinnerAdapter = LanguageSpinnerAdapter(names.indices.map { Language(names[it], codes[it]) })
        val spinner = findViewById<Spinner>(R.id.ocrLanguageSpinner)
        spinner.adapter = spinnerAdapter
        // The preference stores a language name, not a code; a name missing from the list gives
        // indexOf -1, which is raised to 0, so the first language is selected.
        val saved = AppPreferences.getInstance(this).prefs.getString("SELECTED_LANGUAGE", "English")
        val index = names.indexOf(saved).coerceAtLeast(0)
        selectedLanguage = spinnerAdapter.languages[index]
        selectedLanguageCode = selectedLanguage!!.code
        spinner.setSelection(index)
        spinner.onItemSelectedListener = OcrSpinnerListener(this)

        findViewById<View>(R.id.layoutOneColumn).setOnClickListener(ViewClickDispatcher(this, 3))
        findViewById<View>(R.id.layoutTwoColumn).setOnClickListener(MultiClickListener(this, 4))
        findViewById<View>(R.id.ivOcrBack).setOnClickListener(i_2(this, 4))
        findViewById<View>(R.id.btnExtractText).setOnClickListener(ClickHandler(this, 4))

        val path = intent.getStringExtra(ProcessOcrActivity.EXTRA_PATH)
        when {
            path != null -> showPage(path)
            BitmapHolder.bitmap != null -> showPage(null)
            else -> pickImage.launch("image/*")
        }
    }

    private fun showPage(path: String?) {
        imagePath = path
        // With no path, the page is whatever BitmapHolder holds at this moment.
        page = if (path != null) BitmapFactory.decodeFile(path) else BitmapHolder.bitmap
        findViewById<ImageView>(R.id.ivOcrImage).setImageBitmap(page)
    }

    /** Starts the recognition of the page with the columns and language chosen. */
    fun onActionClick() {
        // With no page yet (picker still open or decoding failed), the click does nothing.
        if (page == null) return
        val intent = Intent(this, ProcessOcrActivity::class.java)
        // ProcessOcrActivity reads BitmapHolder only when EXTRA_PATH is absent, so a picked or
        // passed file is sent by path and a held bitmap is put back into the holder.
        if (imagePath != null) intent.putExtra(ProcessOcrActivity.EXTRA_PATH, imagePath)
        else BitmapHolder.bitmap = page
        intent.putExtra(ProcessOcrActivity.EXTRA_LANGUAGE, selectedLanguageCode)
        intent.putExtra(ProcessOcrActivity.EXTRA_ONE_COLUMN, isOneColumn)
        startActivity(intent)
    }

    /** The spinner's rows: name, drop-down mark, divider (the order the spinner's runnable reads). */
    class LanguageSpinnerAdapter(val languages: List<Language?>) : BaseAdapter() {
        override fun getCount() = languages.size
        override fun getItem(position: Int) = languages[position]
        override fun getItemId(position: Int) = position.toLong()
        /**
         * A recycled convertView is reused, so each call only resets the name text; a null entry
         * shows no text.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.row_ocr_language, parent, false)
            view.findViewById<TextView>(R.id.tvOcrLanguage).text = languages[position]?.name
            return view
        }
    }
}
