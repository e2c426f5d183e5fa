/*
 * Lets the user pick an export format, PDF or images, and a quality level, then share. The chosen
 * format is kept in the companion's exportFormat (102 for PDF, 101 for images). It is shared by
 * every instance and reachable under several alias properties. qualitySettings supplies the saved
 * image or PDF quality for that format. On view creation the PDF option is clicked in code, then
 * selectQuality clicks the one of four quality views that matches the saved value. If the host is
 * one of four activities, it becomes the ExportDialogListener that PremiumDialogue asks for
 * premium.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import app.callbacks.ExportDialogListener
import app.prefs.AppPreferences
import app.handlers.LayoutClickListener
import app.helpers.ActivityHelper
import app.listeners.MenuActionClickListener
import app.listeners.MenuActionListener
import app.listeners.MultiClickListener
import app.listeners.ClickActionListener as SelectClickListener
import app.listeners.TaggedClickListener
import app.listeners.ViewClickListener
import com.google.android.material.datepicker.f_2
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity

class ExportAsDialog : AppCompatDialogFragment() {

    lateinit var btnClose: ImageView
    lateinit var btnShareFile: Button
    lateinit var layoutPdf: LinearLayout
    lateinit var layoutImage: LinearLayout

    lateinit var qualityLow: View
    lateinit var qualityMedium: View
    lateinit var qualityHigh: View
    lateinit var qualityPremium: View

    lateinit var pdfLayoutText: TextView
    lateinit var pdfLayoutBorder: TextView

    lateinit var imageLayoutText: TextView
    lateinit var imageLayoutBorder: TextView

    /**
     * Null unless the host is PDFReaderScreenActivity, PDFViewActivity, GroupActivity or
     * MainActivity. The four checks are independent, and each cast throws if that activity does
     * not implement ExportDialogListener.
     */
    var listener: ExportDialogListener? = null

    lateinit var hostContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)

        hostContext = context

        if (hostContext is PDFReaderScreenActivity) {
            listener = hostContext as ExportDialogListener
        }
        if (hostContext is PDFViewActivity) {
            listener = hostContext as ExportDialogListener
        }
        if (hostContext is GroupActivity) {
            listener = hostContext as ExportDialogListener
        }
        if (hostContext is MainActivity) {
            listener = hostContext as ExportDialogListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialogue_export_as, container)


        btnClose = view.findViewById(R.id.btnClose)
        btnShareFile = view.findViewById(R.id.btnShareFile)
        layoutPdf = view.findViewById(R.id.layoutPdf)
        layoutImage = view.findViewById(R.id.layoutImage)

        qualityLow = view.findViewById(R.id.qualityLow)
        qualityMedium = view.findViewById(R.id.qualityMedium)
        qualityHigh = view.findViewById(R.id.qualityHigh)
        qualityPremium = view.findViewById(R.id.qualityPremium)

        pdfLayoutText = view.findViewById(R.id.pdfLayoutText)
        pdfLayoutBorder = view.findViewById(R.id.pdfLayoutBorder)

        imageLayoutText = view.findViewById(R.id.imageLayoutText)
        imageLayoutBorder = view.findViewById(R.id.imageLayoutBorder)

        return view
    }


    override fun onStart() {
        super.onStart()
        // A host that is not an Activity throws ClassCastException at the Activity cast before the
        // width is set.
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)

        val width = dm.widthPixels
        dialog?.window?.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)


        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose.setOnClickListener(
            TaggedClickListener(this, 3)
        )
        btnShareFile.setOnClickListener(
            MenuActionListener(this, 3)
        )

        layoutPdf.setOnClickListener(
            LayoutClickListener(this, 5)
        )
        // Runs LayoutClickListener at once, before the quality views have listeners. The saved
        // quality is therefore applied at the end by selectQuality, once all four are wired.
        layoutPdf.performClick()

        layoutImage.setOnClickListener(
            f_2(this, 3)
        )

        qualityLow.setOnClickListener(
            MultiClickListener(this, 2)
        )
        qualityMedium.setOnClickListener(
            SelectClickListener(this, 3)
        )
        qualityHigh.setOnClickListener(
            MenuActionClickListener(3, this)
        )
        qualityPremium.setOnClickListener(
            ViewClickListener(this, 3)
        )

        selectQuality()
    }

    // Clicks the quality option that matches the saved quality for the current export format.
    fun selectQuality() {
        val qualityView: View

        // Only 101 reads the image quality; any other value, including the default 102, reads the
        // PDF quality.
        if (exportFormat == 101) {
            // Only 60, 70, 75 and 100 map to a view. A saved quality of 75 clicks qualityHigh,
            // while 80 returns without clicking anything.
            when (qualitySettings.getExportQuality().getImageQuality()) {
                60 -> qualityView = qualityLow
                70 -> qualityView = qualityMedium
                75 -> qualityView = qualityHigh
                100 -> qualityView = qualityPremium
                else -> return
            }
        } else {
            when (qualitySettings.getExportQuality().getPdfQuality()) {
                60 -> qualityView = qualityLow
                70 -> qualityView = qualityMedium
                75 -> qualityView = qualityHigh
                100 -> qualityView = qualityPremium
                else -> return
            }
        }

        // Goes through performClick so that the same listener wired above handles the selection.
        qualityView.performClick()
    }

    /**
     * The JVM name is changed because the generated getter would otherwise clash with the explicit
     * getQualitySettings function below.
     */
    @get:JvmName("qualitySettingsValue")
    val qualitySettings: AppPreferences by lazy {
        androidx.work.e_2.d(this).a(AppPreferences::class, null, null) as AppPreferences
    }


    /** The same store under the name MultiClickListener calls. */
    fun getQualitySettings(): AppPreferences = qualitySettings

    // Exceptions thrown while showing the dialog are ignored.
    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment in a plain transaction instead of calling the superclass show. An
        // IllegalStateException from committing after the host saved its state ends in the catch,
        // and the dialog simply does not appear.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ignored: Exception) {
        }
    }

    // The same dialog as the listeners of ExportAsDialogue name it (typealias ExportAsDialogue):
    // its format under the names exportType / mode / settingIsActive, 101 images (modeFromSettings,
    // whose quality is the default image quality) and 102 PDF (pdfType, the export quality).
    var exportType: Int
        get() = exportFormat
        set(value) { exportFormat = value }
    var mode: Int
        get() = exportFormat
        set(value) { exportFormat = value }
    var settingIsActive: Int
        get() = exportFormat
        set(value) { exportFormat = value }
    /**
     * Fixed per instance; these match the 102 and 101 codes tested in selectQuality.
     */
    val pdfType: Int = 102
    val modeFromSettings: Int = 101

    /** Shows the saved quality of the format now chosen. */
    fun refreshExportType() = selectQuality()
    /**
     * Same behaviour as refreshExportType, under a second name.
     */
    fun performQualityClick() = selectQuality()

    /**
     * Created on first use around the lazily resolved qualitySettings, so reading it also resolves
     * that store.
     */
    val settings: Settings by lazy { Settings(qualitySettings) }

    /** The quality store under the names those listeners read it by. */
    class Settings(val prefs: AppPreferences) {
        val preferences: AppPreferences get() = prefs
        fun quality(): AppPreferences = prefs
    }

    val openPremiumDialogue = PremiumDialogue()

    /** 100 % without premium: the host's premium offer. */
    inner class PremiumDialogue {
        // Prefers the host listener. Without one, it falls back to
        // ActivityHelper.showPremiumOffer, and requireActivity throws if the fragment is detached.
        fun open() {
            val host = listener
            if (host != null) host.onPremiumRequested() else ActivityHelper.showPremiumOffer(requireActivity())
        }
    }

    object Factory {
        /**
         * Attaches an empty arguments bundle; the format is not passed per instance but read from
         * the shared companion exportFormat.
         */
        fun newInstance(): ExportAsDialog {
            val args = Bundle()
            val dialog = ExportAsDialog()
            dialog.arguments = args
            return dialog
        }
    }

    companion object {
        /**
         * As companion state, it lives for the whole process and carries the last chosen format
         * into the next dialog. It starts at 102 and is not saved with the fragment's instance
         * state.
         */
        var exportFormat: Int = 102

        /** The same format under the name ClickActionListener reads. */
        var requestType: Int
            get() = exportFormat
            set(value) { exportFormat = value }

        /**
         * Delegates to Factory.newInstance, so both entry points build the same dialog.
         */
        fun newInstance(): ExportAsDialog = Factory.newInstance()
    }

}
