/*
 * Fills a single-choice list from two parallel string arrays, names shown and codes saved,
 * checking the row of the saved language. Done stores the checked code, sets the
 * "IsLangShownFromSplash" flag, dismisses, then asks the splash to continue. A native ad the
 * splash already holds is shown while the view is built; one arriving later needs showNativeAd.
 * The companion keeps one shared dialog until it is destroyed.
 */
package docscanner.app.core.base.main.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialogFragment
import app.prefs.AppPreferences
import app.prefs.LocaleHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.BaseActivity
import document.scanner.scan.pdf.image.text.activities.SplashScreen

/**
 * The first-run language choice the splash shows: the chosen language is saved and applied,
 * the choice is marked as made, and the splash goes on to the main screen.
 */
class LanguageDialog : AppCompatDialogFragment() {
    /**
     * Set only after showNativeAd has placed the ad.
     */
    var isNativeAdShown = false
        private set
    /**
     * Filled in onCreateView; before that, showNativeAd returns without showing.
     */
    private var adContainer: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialogue_language, container, false)
        val names = resources.getStringArray(R.array.language_names)
        val codes = resources.getStringArray(R.array.language_codes)
        val list = view.findViewById<ListView>(R.id.languageList)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, names)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        val current = LocaleHelper.getLanguage(requireContext())
        // A saved code missing from the codes array gives -1, coerced to 0, so the first row is
        // checked.
        list.setItemChecked(codes.indexOf(current).coerceAtLeast(0), true)
        adContainer = view.findViewById(R.id.nativeAdContainer)
        view.findViewById<View>(R.id.btnDone).setOnClickListener {
            val splash = requireActivity()
            // Row i maps to codes[i]; with nothing checked (-1) the first code is used.
            LocaleHelper.setLanguage(splash, codes[list.checkedItemPosition.coerceAtLeast(0)])
            AppPreferences.getInstance(splash).putBoolean("IsLangShownFromSplash", true)
            // Unlike dismiss, this doesn't throw when the activity's state is already saved.
            dismissAllowingStateLoss()
            (splash as? SplashScreen)?.proceedToNextScreen()
        }
        // Back and outside taps can't close it, so Done is the only way on.
        isCancelable = false
        if ((activity as? SplashScreen)?.nativeAd != null) showNativeAd()
        return view
    }

    /** Shows the splash's loaded native ad in the dialog. */
    fun showNativeAd() {
        // Each guard returns quietly: not hosted by the splash, no ad yet, or no view yet.
        val host = activity as? SplashScreen ?: return
        val ad = host.nativeAd ?: return
        val container = adContainer ?: return
        val adView = layoutInflater.inflate(R.layout.layout_native_ad, container, false)
        (host as BaseActivity).populateNativeAd(ad, adView, true)
        // Clearing first makes a repeated call replace the ad rather than stack a second one.
        container.removeAllViews()
        container.addView(adView)
        isNativeAdShown = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the shared instance is cleared; another LanguageDialog leaves it alone.
        if (instance === this) instance = null
    }

    companion object {
        private var instance: LanguageDialog? = null

        @JvmStatic
        fun getInstance(): LanguageDialog? {
            // Created lazily, so the first call after a destroy builds a fresh dialog.
            if (instance == null) instance = LanguageDialog()
            return instance
        }
    }
}
