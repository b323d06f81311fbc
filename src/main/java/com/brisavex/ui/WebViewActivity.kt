/*
 * Hosts a WebView for a web URL taken from the Intent, sending session cookies and handling
 * custom-scheme links from the page. onCreate checks that the URL is a web URL and, if not, shows
 * a toast and returns before setupWebView, so the view is never configured. setupWebView applies
 * settings, attaches the client, chrome client, download listener and long-press handler, syncs
 * cookies, and only then loads the page. Every link tap goes through shouldOverrideUrlLoading,
 * which reloads web links in place, posts an event to open a user page, closes, or returns
 * RESULT_OK with a flag. Back steps through web history first, and onDestroy tears the view down.
 */
package com.brisavex.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.R
import com.brisavex.model.UserSession
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.brisavex.base.components.NotificationCenter as EventCenter

class WebViewActivity : BaseActivity(){

    /**
     * Set once in onCreate; used both as the first page loaded and as the domain the cookies are
     * set for.
     */
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        setStatusBarLightMode(Color.WHITE)
        url = intent.getStringExtra("url")
        if (!StringUtils.helper.isWebUrl(url)){
            showToast("数据加载失败")
            return
        }
        setupWebView()
    }

    /**
     * Brackets each page load with startLoading on start and stopLoading on finish.
     */
    private val webViewClient = object : WebViewClient(){
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            stopLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            startLoading()
        }

        // Returns true for every URL, so the WebView never navigates on its own and links that
        // match no branch are dropped.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                StringUtils.helper.isWebUrl(url) -> findViewById<WebView>(R.id.webView).loadUrl(url)
                url.startsWith("guji://oneUserDetail?") -> {
                    // The user's uid follows "userUid=" in the link
                    val userUid = url.split("userUid=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // A link ending in "userUid=42" splits into two parts, giving id "42";
                    // anything after the uid, such as "&x=1", stays in id. Without the marker
                    // there is one part and nothing is posted.
                    if (userUid.size > 1) {
                        val id = userUid[1]
                        if (!StringUtils.helper.isBlank(id)) EventCenter.instance().post(EventCenter.OPEN_USER_DETAIL, CollectionUtils.ActivityChecker.parseUserId(id))
                    }
                }
                url == "guji://goBack" -> finish()
                url.startsWith("guji://becomeDanceStartHolder") -> {
                    // Returns the activity's own Intent as result data, so the caller receives
                    // "becomeMaster" = true along with the original "url" extra.
                    intent.putExtra("becomeMaster", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            return true
        }
    }
    private inner class FileDownloadListener : DownloadListener {
        /**
         * Hands the download URL to whatever app handles ACTION_VIEW, with a toast when no app
         * can.
         */
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            val parse = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, parse)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showToast("无法打开该文件")
            }
        }
    }

    private fun setupWebView(){
        // Makes the WebView background fully transparent.
        findViewById<WebView>(R.id.webView).setBackgroundColor(Color.parseColor("#00000000"))
        findViewById<WebView>(R.id.webView).settings.apply {
            allowFileAccess = true
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            // Appends fixed tokens to the WebView's default user agent string.
            val ex = userAgentString  + " GuJi/v3.3.3.1 GuJi/vBallStar GuJi/v3.3.3.1"
            if (!StringUtils.helper.isBlank(ex))
                userAgentString = ex
            // Always fetches from the network and never serves pages from cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING else WebSettings.LayoutAlgorithm.NORMAL
        }

        setupLongClickListener()
        // Clients are attached before loadUrl so that the first page's start and finish reach
        // startLoading and stopLoading.
        findViewById<WebView>(R.id.webView).webViewClient = webViewClient
        findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.webView).setDownloadListener(FileDownloadListener())
        // Must run before loadUrl so that the first request already carries the uid and token
        // cookies.
        syncCookies()
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    private fun syncCookies(){
        CookieSyncManager.createInstance(this@WebViewActivity)
        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true)
        instance.setCookie(url,"_cl_uid_=" + UserSession.instance.uid())
        instance.setCookie(url,"_cl_token_=" + UserSession.instance.token())
        // flush exists from API 21 on; older versions go through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.flush()
        } else {
            CookieSyncManager.getInstance().sync()
        }
    }

    private fun setupLongClickListener() {
        findViewById<WebView>(R.id.webView).setOnLongClickListener {
            val hitTestResult = findViewById<WebView>(R.id.webView).hitTestResult
            // Only long presses on images are handled; returning false otherwise leaves other long
            // presses to the WebView.
            if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                checkStoragePermissions(object : Callback<Boolean>{
                    override fun onResult(result: Boolean?) {
                        if (result!!){
                            // A URL without a comma gives one part, so nothing is saved; for
                            // example, "data:image/png;base64,AAAA" gives the payload "AAAA".
                            val extra = hitTestResult.extra!!
                            // The image is taken as a data URL: the Base64 payload follows the comma
                            val split = extra.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (split.size > 1) {
                                // Flags 0 is Base64.DEFAULT.
                                val decode = Base64.decode(split[1], 0)
                                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                                CollectionUtils.ActivityChecker.saveBitmap(this@WebViewActivity, bitmap)
                            }
                        }
                    }
                })
                // Consumes the long press at once, while the save runs later in the permission
                // callback.
                true
            } else
                false
        }
    }

    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack())
            findViewById<WebView>(R.id.webView).goBack()
        else
            super.onBackPressed()
    }


    override fun onDestroy() {
        val webView = findViewById<WebView>(R.id.webView)
        // Clears the content and detaches the view before stopping and destroying it, and calls
        // super last so the view is released first.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        (webView.parent as ViewGroup?)?.removeView(webView)
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    companion object WebViewLauncher {
        /**
         * Use this variant when the caller needs the RESULT_OK result that carries "becomeMaster".
         */
        fun launchForResult(activity: Activity,url: String,requestCode: Int){
            val intent = Intent(activity,WebViewActivity::class.java)
            intent.putExtra("url",url)
            activity.startActivityForResult(intent,requestCode)
        }

        fun launch(context: Context,url: String){
            val intent = Intent(context,WebViewActivity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }
}
