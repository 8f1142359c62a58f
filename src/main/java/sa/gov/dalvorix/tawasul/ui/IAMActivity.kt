package sa.gov.dalvorix.tawasul.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import sa.gov.dalvorix.tawasul.R
import sa.gov.dalvorix.tawasul.model.UserSettings
import sa.gov.dalvorix.tawasul.servicelayer.ServiceManager

/**
 * National single sign-on: the IAM login page in a web view. When the page returns to the
 * response URL, its text is the IAM token; it is stored and the screen closes with RESULT_OK.
 */
class IAMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iam_login)
        val webView: WebView = findViewById(R.id.webView_iam)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(LoadListener(this), "HTMLOUT")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (url.startsWith(ServiceManager.getTawasulResponseUrl()))
                    view.loadUrl("javascript:window.HTMLOUT.processHTML(document.body.innerText);")
            }
        }
        webView.loadUrl(ServiceManager.getTawasulUrl())
    }

    class LoadListener(private val mActivity: IAMActivity) {

        @JavascriptInterface
        fun processHTML(token: String?) {
            if (!token.isNullOrBlank()) {
                UserSettings.instance.setIAMToken(token.trim())
                mActivity.setResult(Activity.RESULT_OK)
                mActivity.finish()
            }
        }
    }
}
