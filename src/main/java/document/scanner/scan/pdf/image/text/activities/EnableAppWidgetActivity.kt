/*
 * Shows a screen with a toolbar and four tappable text rows, and logs a "widget_screen" event when
 * it opens. onCreate inflates the layout, binds each view to a lateinit field, then hands those
 * views to importAllPdf and setToolbar. Each row and the toolbar's back icon get a listener built
 * from a shared listener class with this activity and an integer.
 */
package document.scanner.scan.pdf.image.text.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import document.scanner.scan.pdf.image.text.R
import handlers.ImportPdfClickListener
import app.listeners.ClickDispatcher3
import app.listeners.ClickHandler
import app.listeners.MenuActionClickListener
import app.listeners.ViewClickListener
import app.helpers.ActivityHelper

class EnableAppWidgetActivity : AppCompatActivity() {

    lateinit var addTakePhoto: TextView
    lateinit var addOcr: TextView
    lateinit var addAllPdf: TextView
    lateinit var toolbar: Toolbar
    lateinit var importPdf: TextView

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.logEvent("widget_screen")
        setContentView(R.layout.activity_enable_app_widget)
        addTakePhoto = findViewById(R.id.add_take_photo)
        addOcr = findViewById(R.id.add_ocr)
        addAllPdf = findViewById(R.id.add_all_pdf)
        toolbar = findViewById(R.id.tooltbar_enable_wight)
        importPdf = findViewById(R.id.import_pdf)
        // Both helpers read the lateinit fields, so they must run after every findViewById above,
        // or they throw UninitializedPropertyAccessException.
        importAllPdf()
        setToolbar()
    }

    // The second argument selects which action the shared listener class performs.
    private fun importAllPdf() {
        // Argument order is not uniform: MenuActionClickListener takes the integer first, while
        // the other listeners take the activity first.
        addTakePhoto.setOnClickListener(MenuActionClickListener(1, this))
        addOcr.setOnClickListener(ViewClickListener(this, 1))
        addAllPdf.setOnClickListener(ClickDispatcher3(this, 1))
        importPdf.setOnClickListener(ImportPdfClickListener(this, 2))
    }

    private fun setToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        // ClickHandler receives defaultFlag, which is 0.
        toolbar.setNavigationOnClickListener(ClickHandler(this, defaultFlag))
    }
}
