/*
 * Shows an export dialog for one group, read from the fragment arguments under "groupItem": the
 * user picks PDF or image output and, for PDF, one of four quality levels, then the share button
 * runs exportLaunchCoroutine with this dialog and that group. The host activity is stored in
 * onAttach and later serves as the context for drawables and colors, and is cast to MainActivity
 * by the export. The shared state is the mode field and the stored quality preference: the two
 * layout handlers set mode, the quality handlers write the preference, and performQualityClick
 * reads it back to highlight the saved level. Koin supplies the preferences and database lazily.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.fragment.app.FragmentManager

import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as DatabaseProvider
import app.callbacks.ExportDialogListener

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

/**
 * Views are bound in onCreateView and wired in onViewCreated, so every lateinit view field may be
 * touched only after onCreateView has run.
 */
class ExportAsDialogueSingleItem : AppCompatDialogFragment() {
    private lateinit var btnClose: ImageView
    private lateinit var btnShareFile: Button
    private lateinit var layoutPdf: LinearLayout
    private lateinit var layoutImage: LinearLayout
    private lateinit var qualityLow: View
    private lateinit var qualityMedium: View
    private lateinit var qualityHigh: View
    private lateinit var qualityPremium: View
    private lateinit var pdfLayoutText: TextView
    private lateinit var pdfLayoutBorder: TextView
    private lateinit var imageLayoutText: TextView
    private lateinit var imageLayoutBorder: TextView
    /**
     * Set in onAttach; getActivityContext throws UninitializedPropertyAccessException if called
     * before the fragment is attached.
     */
    private lateinit var contxt: Context
    private var group: GroupTable? = null
    /**
     * Stays null unless the host is a GroupActivity or a MainActivity.
     */
    private var listener: ExportDialogListener? = null
    /**
     * The property's own getter would be named getSettings on the JVM and clash with the private
     * getSettings() below, so the getter is renamed.
     */
    @get:JvmName("settingsValue")
    private val settings: AppPreferences by lazy {
        get<AppPreferences>()
    }

    /**
     * Mode codes: 101 reads the quality from the settings value, and 102 from the last chosen
     * value. The image option sets mode to 2, which exports the pages as images.
     */
    private val modeFromSettings:Int = 101
    /**
     * The PDF mode, and the only mode in which the quality handlers act.
     */
    private val modeDefault:Int = 102
    val modeImages:Int = 2

    /**
     * Read by exportLaunchCoroutine when the export starts; onViewCreated resets it to 102 each
     * time the view is created.
     */
    var mode = modeDefault


    /**
     * Public because exportLaunchCoroutine loads the group's files through it.
     */
    val database: DatabaseProvider by lazy {
        get<DatabaseProvider>()
    }

    /**
     * scope is built on this job, so the cancel in onDismiss also cancels anything launched in
     * scope.
     */
    private val job = SupervisorJob()
    // Create a new CoroutineScope with the job
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Ignores every exception it receives; exportLaunchCoroutine adds it to the context of its IO
     * work.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }

    fun getActivityContext() = contxt

    private fun getSettings() = settings


    /**
     * Stores the context before anything else reads it, then takes the host as the listener only
     * for the two known activity types.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.contxt = context

        if (getActivityContext() is GroupActivity) {
            listener = getActivityContext() as ExportDialogListener
        }

        if (getActivityContext() is MainActivity) {
            listener = getActivityContext() as ExportDialogListener
        }
    }

    /**
     * Applies the DialogAnimation style to the window's enter and exit animations.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The !! asserts that inflation returned a view.
        val rootView = inflater.inflate(R.layout.dialogue_export_as, container)!!
        btnClose = rootView.findViewById(R.id.btnClose)
        btnShareFile = rootView.findViewById(R.id.btnShareFile)
        layoutPdf = rootView.findViewById(R.id.layoutPdf)
        layoutImage = rootView.findViewById(R.id.layoutImage)
        qualityLow = rootView.findViewById(R.id.qualityLow)
        qualityMedium = rootView.findViewById(R.id.qualityMedium)
        qualityHigh = rootView.findViewById(R.id.qualityHigh)
        qualityPremium = rootView.findViewById(R.id.qualityPremium)
        pdfLayoutText = rootView.findViewById(R.id.pdfLayoutText)
        pdfLayoutBorder = rootView.findViewById(R.id.pdfLayoutBorder)
        imageLayoutText = rootView.findViewById(R.id.imageLayoutText)
        imageLayoutBorder = rootView.findViewById(R.id.imageLayoutBorder)

        return rootView
    }

    /**
     * Cancels the job before the fragment's own dismiss handling, so work in scope does not
     * outlive the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        job.cancel()
        super.onDismiss(dialog)
    }



    /**
     * Sizes the window to 85% of the screen width, for example 1080 px wide gives (1080 *
     * 0.85).toInt() = 918 px, with height wrapping the content; the cast throws if context is not
     * an Activity.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        dialog?.window?.setLayout((deviceWidth * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the inflated layout's own backgrounds
        // visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws when the dialog was shown without arguments; a missing key leaves
        // group null, and then the share button does nothing.
        group = arguments!!.getSerializable("groupItem") as GroupTable?

        mode = modeDefault

        btnClose.setOnClickListener {
            dismiss()
        }

        // Export starts in mode 102, and in mode 2 after the image option is picked.
        btnShareFile.setOnClickListener {
            // mode is only ever assigned 102 or 2 in this class, so this holds for every assigned
            // value.
            if (mode == modeDefault || mode == 102 || mode == modeImages){

                group?.let { group ->
                    MainScope().launch(Dispatchers.Main.immediate) {
                        exportLaunchCoroutine(this@ExportAsDialogueSingleItem, group)
                    }
                }


            }

        }

        layoutPdf.performClick()

        // PDF option: sets mode 102, clears every quality highlight, marks PDF as selected,
        // re-enables the four quality views and then lets performQualityClick highlight the stored
        // quality again.
        layoutPdf.setOnClickListener {

            mode = modeDefault

            qualityLow.background = getDrawable(contxt,R.drawable.background_outline)
            qualityMedium.background = getDrawable(contxt,R.drawable.background_outline)
            qualityHigh.background = getDrawable(contxt,R.drawable.background_outline)
            qualityPremium.background = getDrawable(contxt,R.drawable.background_outline)

            layoutImage.background = getDrawable(contxt,R.drawable.background_outline)
            layoutPdf.background = getDrawable(contxt,R.drawable.border_for_text)

            imageLayoutText.setTextColor(getColor(contxt,R.color.Black))
            pdfLayoutText.setTextColor(getColor(contxt,R.color.White))

            imageLayoutBorder.visibility = View.GONE

            qualityLow.isEnabled = true
            qualityMedium.isEnabled = true
            qualityHigh.isEnabled = true
            qualityPremium.isEnabled = true
            performQualityClick()

        }

        // Image option: sets mode 2 and disables the quality views; no quality is re-highlighted,
        // since quality only applies to the PDF path.
        layoutImage.setOnClickListener {
            mode = modeImages

            qualityLow.background = getDrawable(contxt,R.drawable.background_outline)
            qualityMedium.background = getDrawable(contxt,R.drawable.background_outline)
            qualityHigh.background = getDrawable(contxt,R.drawable.background_outline)
            qualityPremium.background = getDrawable(contxt,R.drawable.background_outline)

            layoutImage.background = getDrawable(contxt,R.drawable.border_for_text)
            layoutPdf.background = getDrawable(contxt,R.drawable.background_outline)


            imageLayoutText.setTextColor(getColor(contxt,R.color.White))
            pdfLayoutText.setTextColor(getColor(contxt,R.color.Black))

            imageLayoutBorder.visibility = View.GONE

            qualityLow.isEnabled = false
            qualityMedium.isEnabled = false
            qualityHigh.isEnabled = false
            qualityPremium.isEnabled = false

        }

        // Each quality handler writes its value (60, 70, 75 or 100) to the preferences and
        // highlights only its own view; in image mode the click is ignored.
        qualityLow.setOnClickListener {
            if (mode == modeDefault || mode == 102){

                getSettings().getPreferences().setQuality(60)

                qualityLow.background = getDrawable(contxt,R.drawable.border_for_text)
                qualityMedium.background = getDrawable(contxt,R.drawable.background_outline)
                qualityHigh.background = getDrawable(contxt,R.drawable.background_outline)
                qualityPremium.background = getDrawable(contxt,R.drawable.background_outline)
            }
        }

        qualityMedium.setOnClickListener {
            if (mode == modeDefault || mode == 102){
                getSettings().getPreferences().setQuality(70)

                qualityLow.background = getDrawable(contxt,R.drawable.background_outline)
                qualityMedium.background = getDrawable(contxt,R.drawable.border_for_text)
                qualityHigh.background = getDrawable(contxt,R.drawable.background_outline)
                qualityPremium.background = getDrawable(contxt,R.drawable.background_outline)
            }
        }

        qualityHigh.setOnClickListener {
            if (mode == modeDefault || mode == 102){
                getSettings().getPreferences().setQuality(75)

                qualityLow.background = getDrawable(contxt,R.drawable.background_outline)
                qualityMedium.background = getDrawable(contxt,R.drawable.background_outline)
                qualityHigh.background = getDrawable(contxt,R.drawable.border_for_text)
                qualityPremium.background = getDrawable(contxt,R.drawable.background_outline)
            }
        }

        qualityPremium.setOnClickListener {
            if (mode == modeDefault || mode == 102){
                getSettings().getPreferences().setQuality(100)

                qualityLow.background = getDrawable(contxt,R.drawable.background_outline)
                qualityMedium.background = getDrawable(contxt,R.drawable.background_outline)
                qualityHigh.background = getDrawable(contxt,R.drawable.background_outline)
                qualityPremium.background = getDrawable(contxt,R.drawable.border_for_text)
            }


        }

        performQualityClick()
    }


    /**
     * Highlights the stored quality by clicking the matching view, so the handler writes the same
     * value back; a stored value other than the four leaves no view highlighted. Mode 101 reads
     * getQualityFromSettings, any other mode reads getQuality.
     */
    private fun performQualityClick() {
        if (mode == modeFromSettings) {
            when (getSettings().getPreferences().getQualityFromSettings()) {
                60 -> {
                    qualityLow.performClick()
                }
                70 -> {
                    qualityMedium.performClick()
                }
                75 -> {
                    qualityHigh.performClick()
                }
                100 -> {
                    qualityPremium.performClick()
                }

            }
        } else {
            when (getSettings().getPreferences().getQuality()) {
                60 -> {
                    qualityLow.performClick()
                }
                70 -> {
                    qualityMedium.performClick()
                }
                75 -> {
                    qualityHigh.performClick()
                }
                100 -> {
                    qualityPremium.performClick()
                }

            }
        }


    }

    /**
     * Adds the fragment with a plain transaction commit; any exception, such as the
     * IllegalStateException commit throws after the activity's state is saved, is swallowed and
     * the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fm = manager.beginTransaction()
            fm.add(this, tag)
            fm.commit()
        } catch (e: Exception) {

        }
    }


    companion object{
        const val ZERO = 0
    }
}
