/*
 * Shows the password-reset web page in a WebView and closes with RESULT_OK once that page reports
 * success. Before loading, it wipes stored web data, cookies, cache, form data, history and SSL
 * choices, so no earlier session carries over. When a page finishes loading at the matching URL,
 * injected JavaScript reads a hidden input's value. It passes that value through the HTMLOUT
 * bridge to LoadListener, which sets the result and finishes the activity.
 */
package sa.gov.dalvorix.tawasul.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.servicelayer.ServiceManager

class ForgotPassActivity : AppCompatActivity() {

    lateinit var webView: WebView
    private val mIAMURL = ServiceManager.getPasswordURL()
    /**
     * Each finished page URL is compared with this string, and the field is read only on an exact
     * match.
     */
    private val responseUrl = ServiceManager.getPasswordURL()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iam_login)
        webView = findViewById(R.id.webView_iam)


        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()

        webView.settings.javaScriptEnabled = true

        webView.loadUrl(mIAMURL)

        // The name HTMLOUT must match the window object used in the injected script below.
        webView.addJavascriptInterface(LoadListener(this), "HTMLOUT")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (responseUrl == url) {
                    // If the input is missing, querySelector yields null and the script throws, so
                    // processHTML is never reached.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML(document.querySelector('input#ctl00_ctl00_body_body_hfResetSuccess').value);")
                }
            }
        }


    }


    class LoadListener(private var mActivity: ForgotPassActivity?) {

        @JavascriptInterface
        fun processHTML(html: String?) {
            // Any non-empty field value counts as success and closes the screen with RESULT_OK.
            if (!html.isNullOrEmpty()) {
                // The calls are null-safe, so a null activity makes a success value a no-op.
                mActivity?.setResult(Activity.RESULT_OK)
                mActivity?.finish()
            }
        }
    }


}
