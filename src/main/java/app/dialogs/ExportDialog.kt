/*
 * Shows a modal export picker where the user switches between PDF and image output and picks one
 * of four quality levels. Each pick is saved into the injected AppPreferences quality settings.
 * The shared companion qualityMode decides which of the two stored values a quality tap writes and
 * which one clickSelectedQuality reads back. Views are bound in onCreateView and wired in
 * onViewCreated, which ends by replaying the stored quality as a click so the highlight matches
 * the saved setting. Save dismisses the dialog and then notifies the host listener, which onAttach
 * sets only for two known host activities.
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

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

import app.prefs.AppPreferences
import app.callbacks.ExportDialogListener
import org.koin.android.ext.android.inject

/**
 * A dialog fragment for exporting files in PDF or Image format with selectable quality settings.
 *
 * This dialog allows the user to:
 * - Choose between exporting as a PDF or Image.
 * - Choose the quality level (Low, Medium, High, Premium).
 * - Save the selected file or close the dialog.
 *
 * When the host is a [GroupActivity] or [MainActivity], it receives callbacks through
 * [ExportDialogListener].
 */
class ExportDialog : AppCompatDialogFragment() {

    /**
     * Companion object holding the selected export format shared between dialog instances.
     */
    companion object {
        /**
         * The currently selected export format: 104 selects the image quality settings,
         * any other value the PDF quality settings. Default is 103.
         */
        @JvmField
        var qualityMode: Int = 103
    }

    /**
     * View references bound in onCreateView. Reading any of them earlier throws
     * UninitializedPropertyAccessException, so the listeners and clickSelectedQuality work only
     * once the view exists.
     */
    lateinit var shareFileButton: Button
    lateinit var closeButton: ImageView
    lateinit var pdfLayout: LinearLayout
    lateinit var imageLayout: LinearLayout
    lateinit var qualityLowOption: View
    lateinit var qualityMediumOption: View
    lateinit var qualityHighOption: View
    lateinit var qualityPremiumOption: View
    lateinit var pdfLayoutText: TextView
    lateinit var pdfLayoutBorder: TextView
    lateinit var imageLayoutText: TextView
    lateinit var imageLayoutBorder: TextView
    /**
     * Set in onAttach and read back through requireAttachedContext. The host-type checks in
     * onAttach depend on it.
     */
    lateinit var attachedContext: Context
    /**
     * Stays null unless the host is GroupActivity or MainActivity. In that case save taps and
     * premium requests go to the host. While null, save only dismisses and premium requests fall
     * back to ActivityHelper.
     */
    var listener: ExportDialogListener? = null

    /** The quality options under the names the shared listeners use. */
    val qualityLow: View get() = qualityLowOption
    val qualityMedium: View get() = qualityMediumOption
    val qualityHigh: View get() = qualityHighOption
    val qualityPremium: View get() = qualityPremiumOption

    /**
     * Returns the context stored by onAttach. Before attachment the lateinit read throws instead
     * of returning null.
     */
    fun requireAttachedContext() = attachedContext

    /**
     * The JVM getter is renamed because its default name, getViewModel, would clash with the
     * explicit getViewModel() below. Koin resolves the store lazily on first access, which is the
     * first quality tap or clickSelectedQuality.
     */
    @get:JvmName("viewModelValue")
    val viewModel: AppPreferences by inject()

    /** The same store under the name ActionClickListener calls (getViewModel()). */
    fun getViewModel(): AppPreferences = viewModel

    /** 100 % without premium (OptionClickListener): the host's premium offer. */
    val openPremiumDialogue = PremiumDialogue()

    inner class PremiumDialogue {
        fun open() {
            val host = listener
            // Sends the premium request to the listener host when there is one, and otherwise to
            // ActivityHelper with the fragment's activity. requireActivity throws
            // IllegalStateException if the fragment is detached at that moment.
            if (host != null) host.onPremiumRequested() else app.helpers.ActivityHelper.showPremiumOffer(requireActivity())
        }

        // Alias of open, so callers using either name reach the same routing.
        fun showPremium() = open()
    }

    /**
     * Clicks the quality option stored for the current [qualityMode]
     * (image or PDF); does nothing if the stored value matches no option.
     */
    fun clickSelectedQuality() {
        // Reads the image setting when qualityMode is 104 and the PDF setting otherwise. Example:
        // mode 103 with a stored PDF quality of 75 selects qualityHighOption, while a stored 80
        // selects nothing.
        val selectedOption = if (qualityMode == 104) {
            when (viewModel.qualitySettings().imageQuality()) {
                60 -> qualityLowOption
                70 -> qualityMediumOption
                75 -> qualityHighOption
                100 -> qualityPremiumOption
                else -> null
            }
        } else {
            when (viewModel.qualitySettings().pdfQuality()) {
                60 -> qualityLowOption
                70 -> qualityMediumOption
                75 -> qualityHighOption
                100 -> qualityPremiumOption
                else -> null
            }
        }
        // performClick runs that option's listener. The listener writes the same value back to the
        // store and moves the gradient and check mark onto that option. A null result touches no
        // option.
        selectedOption?.performClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        attachedContext = context
        // The ExportDialogListener cast is applied only for these two activity types. Any other
        // host leaves listener null.
        if (requireAttachedContext() is GroupActivity) {
            listener = requireAttachedContext() as ExportDialogListener
        }
        if (requireAttachedContext() is MainActivity) {
            listener = requireAttachedContext() as ExportDialogListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applies the DialogAnimation style to the window's transitions. If the window is null,
        // nothing is set.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds every view here, before onViewCreated installs listeners on them.
        val view = inflater.inflate(R.layout.dialogue_export_as, container)

        shareFileButton = view.findViewById(R.id.btnShareFile)
        closeButton = view.findViewById(R.id.btnClose)
        pdfLayout = view.findViewById(R.id.layoutPdf)
        imageLayout = view.findViewById(R.id.layoutImage)
        qualityLowOption = view.findViewById(R.id.qualityLow)
        qualityMediumOption = view.findViewById(R.id.qualityMedium)
        qualityHighOption = view.findViewById(R.id.qualityHigh)
        qualityPremiumOption = view.findViewById(R.id.qualityPremium)
        pdfLayoutText = view.findViewById(R.id.pdfLayoutText)
        pdfLayoutBorder = view.findViewById(R.id.pdfLayoutBorder)
        imageLayoutText = view.findViewById(R.id.imageLayoutText)
        imageLayoutBorder = view.findViewById(R.id.imageLayoutBorder)
        return view
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Width is 85 % of the display width, so 1080 px gives 918 px, and the height wraps the
        // content. The cast just above assumes the host context is an Activity.
        dialog?.window?.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        // Replaces the default window background with transparency, so only the inflated layout is
        // drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareFileButton.text = getString(R.string.save)

        closeButton.setOnClickListener {
            this.dismiss()
        }

        shareFileButton.setOnClickListener {
            // Dismisses first and then notifies the listener. With no listener, the tap only
            // closes the dialog.
            this.dismiss()
            listener?.onExportFileExtensionSelected()
        }

        // Switches to PDF mode. It marks the PDF tab selected, clears every option's gradient and
        // shows only the low check, without writing any quality value.
        pdfLayout.setOnClickListener {
            qualityMode = 103

            pdfLayoutText.isSelected = true
            pdfLayoutBorder.isSelected = true
            imageLayoutText.isSelected = false
            imageLayoutBorder.isSelected = false

            qualityLowOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityMediumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityHighOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityPremiumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)

            qualityLowOption.findViewById<ImageView>(R.id.qualityLowCheck).visibility = View.VISIBLE
            qualityMediumOption.findViewById<ImageView>(R.id.qualityMediumCheck).visibility = View.GONE
            qualityHighOption.findViewById<ImageView>(R.id.qualityHighCheck).visibility = View.GONE
            qualityPremiumOption.findViewById<ImageView>(R.id.qualityPremiumCheck).visibility = View.GONE
        }

        // Runs before the image and quality listeners are attached. So each time the view is
        // created, the dialog starts in PDF mode and qualityMode is reset to 103, whatever an
        // earlier instance left in it.
        pdfLayout.performClick()

        // Switches to image mode and hides every check and gradient. The stored image quality is
        // not shown again until an option is tapped.
        imageLayout.setOnClickListener {
            qualityMode = 104
            pdfLayoutText.isSelected = false
            pdfLayoutBorder.isSelected = false
            imageLayoutText.isSelected = true
            imageLayoutBorder.isSelected = true

            qualityLowOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityMediumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityHighOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityPremiumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)

            qualityLowOption.findViewById<ImageView>(R.id.qualityLowCheck).visibility = View.GONE
            qualityMediumOption.findViewById<ImageView>(R.id.qualityMediumCheck).visibility = View.GONE
            qualityHighOption.findViewById<ImageView>(R.id.qualityHighCheck).visibility = View.GONE
            qualityPremiumOption.findViewById<ImageView>(R.id.qualityPremiumCheck).visibility = View.GONE
        }

        // Each quality option writes its value (60, 70, 75 or 100) to the image or PDF setting
        // chosen by qualityMode. It then gives itself the gradient background and check and resets
        // the other three. These four values must match the mapping in clickSelectedQuality, or a
        // stored value will no longer restore its highlight.
        qualityLowOption.setOnClickListener {
            if (qualityMode == 104) {
                viewModel.qualitySettings().setImageQuality(60)
            } else {
                viewModel.qualitySettings().setPdfQuality(60)
            }

            qualityLowOption.setBackgroundResource(R.drawable.bg_language_border_gradient)
            qualityMediumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityHighOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityPremiumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)

            qualityLowOption.findViewById<ImageView>(R.id.qualityLowCheck).visibility = View.VISIBLE
            qualityMediumOption.findViewById<ImageView>(R.id.qualityMediumCheck).visibility = View.GONE
            qualityHighOption.findViewById<ImageView>(R.id.qualityHighCheck).visibility = View.GONE
            qualityPremiumOption.findViewById<ImageView>(R.id.qualityPremiumCheck).visibility = View.GONE
        }

        qualityMediumOption.setOnClickListener {
            if (qualityMode == 104) {
                viewModel.qualitySettings().setImageQuality(70)
            } else {
                viewModel.qualitySettings().setPdfQuality(70)
            }

            qualityLowOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityMediumOption.setBackgroundResource(R.drawable.bg_language_border_gradient)
            qualityHighOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityPremiumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)

            qualityLowOption.findViewById<ImageView>(R.id.qualityLowCheck).visibility = View.GONE
            qualityMediumOption.findViewById<ImageView>(R.id.qualityMediumCheck).visibility = View.VISIBLE
            qualityHighOption.findViewById<ImageView>(R.id.qualityHighCheck).visibility = View.GONE
            qualityPremiumOption.findViewById<ImageView>(R.id.qualityPremiumCheck).visibility = View.GONE
        }

        qualityHighOption.setOnClickListener {
            if (qualityMode == 104) {
                viewModel.qualitySettings().setImageQuality(75)
            } else {
                viewModel.qualitySettings().setPdfQuality(75)
            }

            qualityLowOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityMediumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityHighOption.setBackgroundResource(R.drawable.bg_language_border_gradient)
            qualityPremiumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)

            qualityLowOption.findViewById<ImageView>(R.id.qualityLowCheck).visibility = View.GONE
            qualityMediumOption.findViewById<ImageView>(R.id.qualityMediumCheck).visibility = View.GONE
            qualityHighOption.findViewById<ImageView>(R.id.qualityHighCheck).visibility = View.VISIBLE
            qualityPremiumOption.findViewById<ImageView>(R.id.qualityPremiumCheck).visibility = View.GONE
        }

        qualityPremiumOption.setOnClickListener {
            if (qualityMode == 104) {
                viewModel.qualitySettings().setImageQuality(100)
            } else {
                viewModel.qualitySettings().setPdfQuality(100)
            }

            qualityLowOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityMediumOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityHighOption.setBackgroundResource(R.drawable.dialog_quality_select_bg)
            qualityPremiumOption.setBackgroundResource(R.drawable.bg_language_border_gradient)

            qualityLowOption.findViewById<ImageView>(R.id.qualityLowCheck).visibility = View.GONE
            qualityMediumOption.findViewById<ImageView>(R.id.qualityMediumCheck).visibility = View.GONE
            qualityHighOption.findViewById<ImageView>(R.id.qualityHighCheck).visibility = View.GONE
            qualityPremiumOption.findViewById<ImageView>(R.id.qualityPremiumCheck).visibility = View.VISIBLE
        }

        // Called last so that all four quality listeners are already attached; performClick on a
        // view without a listener would do nothing. Because the PDF tab click above set mode 103,
        // this replays the stored PDF quality. If that value matches no option, the low check from
        // the PDF tab click stays visible without a gradient background.
        clickSelectedQuality()
    }
}
