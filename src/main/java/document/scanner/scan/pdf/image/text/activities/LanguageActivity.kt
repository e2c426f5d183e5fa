package document.scanner.scan.pdf.image.text.activities

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.LanguageAdapter
import com.google.android.material.search.ActionClickListener
import app.listeners.ViewClickDispatcher2
import app.prefs.LocaleHelper
import callbacks.Adapterinterface
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.databinding.ActivityLanguageBinding
import document.scanner.scan.pdf.image.text.models.Language

/**
 * The app's language, opened from the main screen's drawer: the list of languages with the one in
 * use checked; Done stores and applies the checked one (the store the splash's first-run choice
 * uses) and restarts the main screen in it; back closes without a change.
 */
class LanguageActivity : AppCompatActivity(), Adapterinterface {
    lateinit var binding: ActivityLanguageBinding

    /** The code of the checked language; the row listeners set it as languageCode and selectedLanguageCode. */
    var selectedLanguage: String = ""
    var languageCode: String
        get() = selectedLanguage
        set(value) { selectedLanguage = value }
    var selectedLanguageCode: String
        get() = selectedLanguage
        set(value) { selectedLanguage = value }

    override val newActiity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val names = resources.getStringArray(R.array.language_names)
        val codes = resources.getStringArray(R.array.language_codes)
        val languages = ArrayList<Language>()
        for (i in codes.indices) languages.add(Language(names[i], codes[i]))
        selectedLanguage = LocaleHelper.getLanguage(this)
        val adapter = LanguageAdapter(languages, codes.indexOf(selectedLanguage))
        adapter.adapterinterface = this
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = adapter
        binding.toolbarLanguage.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbarLanguage.setNavigationOnClickListener(ViewClickDispatcher2(this, 2))
        binding.tvOkay.setOnClickListener(ActionClickListener(this, 1))
    }
}
