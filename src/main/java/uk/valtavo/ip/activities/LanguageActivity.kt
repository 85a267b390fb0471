/*
 * Screen that lists languages and applies the tapped language code when the user confirms. On
 * first run it ends the intro and opens HomeActivity; otherwise it just closes. A native ad is
 * observed only while the intro is unfinished. initView must run before initListeners, because the
 * listeners attach to the adapter that initView creates.
 */
package uk.valtavo.ip.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.adapter.LanguagesAdapter
import uk.valtavo.ip.ads.showLoadedNativeAd
import uk.valtavo.ip.databinding.ActivityLanguageBinding
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.beGone
import uk.valtavo.ip.extensions.changeLanguage
import uk.valtavo.ip.helper.languagesList
import uk.valtavo.ip.helper.refreshLanguageStrings
import uk.valtavo.ip.model.LanguageModel

class LanguageActivity : AppCompatActivity() {

    lateinit var binding: ActivityLanguageBinding
    /**
     * An empty value means no choice, and the confirm button ignores taps until it holds a code.
     */
    private var selectedLanguage = ""
    var lang = "English"
    private lateinit var adapter: LanguagesAdapter
    private var languageList = ArrayList<LanguageModel>()
    /**
     * Set only by a list tap, so confirming the preselected saved language skips changeLanguage.
     */
    private var codeChanged = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if(!baseConfig.introDone){
            showNativeAd()
        }else{
            binding.nativeAdvanceAd.beGone()
        }

        initView()
        initListeners()
    }

    private fun showNativeAd() {
        // The observer can fire again with later values, and a null ad hides the container.
        ApplicationClass.instance?.nativeLanguage?.observe(this) { nativeAd ->
            if (nativeAd != null) {
                binding.nativeAdvanceAd.background = null
                showLoadedNativeAd(this, binding.nativeAdvanceAd, R.layout.layout_native_large_main_screen, nativeAd)
            } else {
                binding.nativeAdvanceAd.beGone()
            }
        }
    }

    private fun initView() {
        adapter = LanguagesAdapter(this)
        languageList = languagesList
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter = adapter
        val savedLanguage = baseConfig.selectedLanguage
        if (savedLanguage != null) {
            // A stored "Empty" becomes "en", while any other saved code, such as "fr", is kept as
            // is.
            selectedLanguage = if (savedLanguage == "Empty") "en" else savedLanguage
        }
        adapter.setItems(languageList)

        // The back arrow is hidden when appRunCount is zero, so the first run has no back exit.
        if (baseConfig.appRunCount == 0) {
            binding.ivBack.beGone()
        }
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        adapter.setOnClickListener {
            selectedLanguage = it.code
            codeChanged = true
        }
        binding.ivChecked.setOnClickListener {

            if (selectedLanguage.isEmpty()) return@setOnClickListener

            // The first confirmation marks the intro as done and moves on to HomeActivity instead
            // of going back.
            if (!baseConfig.introDone) {
                if (codeChanged) {
                    changeLanguage(this, selectedLanguage)
                }
                baseConfig.introDone = true
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else {
                if (codeChanged) {
                    changeLanguage(this, selectedLanguage)
                    finish()
                    // finish() only schedules the close, so this call still runs afterwards.
                    refreshLanguageStrings()
                } else {
                    finish()
                }
            }
        }
    }
}
