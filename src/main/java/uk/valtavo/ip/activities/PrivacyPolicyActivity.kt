/*
 * Shows the privacy policy in a WebView with a loading spinner, or an offline message when no
 * network is found. What onCreate sets up depends on that connectivity check, and onKeyDown lets
 * the Back key step through the WebView's page history before leaving the screen.
 */
package uk.valtavo.ip.activities

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import uk.valtavo.ip.databinding.WebviewPrivacyPolicyBinding
import uk.valtavo.ip.extensions.beGone
import uk.valtavo.ip.extensions.beInvisible
import uk.valtavo.ip.extensions.beVisible
import uk.valtavo.ip.extensions.isNetworkAvailable

class PrivacyPolicyActivity : AppCompatActivity() {

    lateinit var binding: WebviewPrivacyPolicyBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebviewPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Connectivity is checked only once, at creation; if the network comes back later, the
        // offline message stays until the screen is reopened.
        if (this.isNetworkAvailable()) {
            binding.noConnectionMessage.beGone()
            binding.webViewPrivacyPolicy.beVisible()
            binding.loadingIndicatorView.smoothToShow()
            binding.webViewPrivacyPolicy.setBackgroundColor(Color.TRANSPARENT)
            binding.webViewPrivacyPolicy.settings?.javaScriptEnabled = true
            binding.webViewPrivacyPolicy.loadUrl("https://policies.example/privacy-policy.html")
            binding.webViewPrivacyPolicy.webViewClient = object : WebViewClient() {
                // Hides the spinner started above each time a page finishes, including pages
                // reached from links or goBack.
                override fun onPageFinished(webView: WebView, url: String) {
                    binding.loadingIndicatorView.smoothToHide()
                }
            }
        } else {
            binding.noConnectionMessage.beVisible()
            binding.webViewPrivacyPolicy.beInvisible()
        }

        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    public override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Back closes the activity only once the WebView has no earlier page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webViewPrivacyPolicy.canGoBack()) {
            binding.webViewPrivacyPolicy.goBack()
            return true
        }
        return super.onKeyDown(keyCode, keyEvent)
    }
}
