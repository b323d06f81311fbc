/*
 * Shows a web page inside the app in a WebView, using a URL and flags passed as intent extras.
 * onCreate reads the extras and stops early on a non-http URL; otherwise initWebView sets up the
 * view and its clients and ends with syncCookies, which clears cookies, writes the session cookies
 * and only then loads the page. The WebViewClient sends "guji" scheme links to local actions or to
 * ModuleHub, and after each load it reads share data from the page's localStorage, which the share
 * button later sends on. The file chooser callback is shared between the chrome client and
 * onActivityResult, and reloadOnRestart stops onRestart from reloading the page when the chooser
 * returns.
 */
package com.brisavex.base.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtil

import app.ui.BaseActivity
import app.ui.binding2.WebViewBinding
import com.bumptech.glide.request.transition.Transition as ImageTransition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import org.json.JSONObject

import kotlin.text.Regex

class WebViewActivity : BaseActivity() {

    //region view config
    private lateinit var binding: WebViewBinding
    //endregion

    //region parameters
    private var isShare = false
    /**
     * When true, opening an external-app link finishes the activity instead of stepping back in
     * the WebView history.
     */
    private var closeAfterLoaded = false
    /**
     * Stays empty until onCreate; syncCookies also uses it as the cookie URL.
     */
    private var url = ""
    private var sharePhoto = ""
    /**
     * Defaults used for sharing unless the page's extraInfo gives a non-empty mainTitle or
     * subTitle.
     */
    private var shareTitle = "嘿呦~，快来看看这个活动乜~"
    private var shareContent = "唔哩星球福利大放送"
    private var shareUrlOther = ""
    /**
     * The room cookies are written only when familyRoomId is non-empty and spyRoomId is non-zero;
     * onRestart also skips its reload in that case.
     */
    private var familyRoomId: String = ""
    private var spyRoomId: Long = 0L
    //endregion

    var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * The same code is used to start the chooser and to match its result in onActivityResult.
     */
    val FILE_CHOOSER_RESULT_CODE = 100

    /**
     * Set to false just before the file chooser opens; onRestart skips one reload and then sets it
     * back to true.
     */
    private var reloadOnRestart = true

    //region init
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The share button is only shown and wired when the isShare extra was true.
        if (isShare) {
            binding.btnShare.visibility = View.VISIBLE
            binding.btnShare.setOnClickListener { _ -> onShareClick() }
        }
        binding.btnBack.setOnClickListener { onBackClick() }
        binding.btnClose.setOnClickListener { onCloseClick() }

        // 背景色改为透明
        binding.webView.setBackgroundColor(AppHelper.getColor(R.color.transparent))
        val webSettings = binding.webView.settings

        // 允许读写文件
        webSettings.allowFileAccess = true
        // 图片自动加载
        webSettings.loadsImagesAutomatically = true
        // 启用支持Javascript
        webSettings.javaScriptEnabled = true
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        // 数据库相关
        webSettings.databaseEnabled = true
        // 自适应屏幕大小
        webSettings.useWideViewPort = true
        // 混合内容按浏览器方式处理：拦截脚本等主动内容，图片等被动内容照常加载
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 允许JavaScript自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 可以缩放显示比例
        webSettings.setSupportZoom(true)
        // 显示缩放按钮
        webSettings.builtInZoomControls = true
        // 设置自定义UserAgent标识
        val newUa = webSettings.userAgentString + " GuJi/V4.21.5 ReleaseDate/20230403"
        if (StringUtil.isNotBlank(newUa)) {
            webSettings.userAgentString = newUa
        }

        // Every load goes to the network and ignores cached responses.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // 设置长按保存图片
        initLongClick()
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = webChromeClient
        binding.webView.setDownloadListener(FileDownloadListener())
        // Must stay last, because syncCookies starts the page load and the clients and settings
        // need to be in place first.
        syncCookies()
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Falls back to the default title when the view is null or has no title.
            val title = view?.title ?: "唔哩星球"
            binding.tvTitle.text = title
            dismissLoading()
            // Written after every finished page, so page scripts can read these keys once the load
            // completes.
            binding.webView.evaluateJavascript(
                "window.localStorage.setItem('guji_version','4.21.5');", null
            )
            binding.webView.evaluateJavascript(
                "window.localStorage.setItem('release_date','20230403');", null
            )
            // The callback gets the JSON-encoded result: "null" when the key is missing, otherwise
            // a quoted string literal. The length check skips "null". JSON.parse unwraps the
            // literal into the stored text, which JSONObject then parses. optString returns "" for
            // a missing key, so shareUrlOther and sharePhoto are overwritten with "", while the
            // titles keep their old values.
            binding.webView.evaluateJavascript("window.localStorage.getItem('extraInfo');") {
                if (it != null && it.length > 10) {
                    val nj = JSONObject(JSON.parse(it).toString())
                    shareUrlOther = nj.optString("sharePage")
                    sharePhoto = nj.optString("photo")
                    if (nj.optString("mainTitle").isNotEmpty()) {
                        shareTitle = nj.optString("mainTitle")
                    }
                    if (nj.optString("subTitle").isNotEmpty()) {
                        shareContent = nj.optString("subTitle")
                    }
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                // 如果跳转链接是以 weixin:// 微信、 alipays:// 支付宝等开头的，启动APP
                if (url?.startsWith("weixin://", true) == true ||
                    url?.startsWith("alipays://", true) == true
                ) {
                    // An app link is started with ACTION_VIEW and true is returned so the WebView
                    // does not load it. If no app can handle it, the thrown exception falls
                    // through to the catch, which returns the default handling.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    if (closeAfterLoaded) {
                        finish()
                    } else {
                        binding.webView.goBack()
                    }
                    return true
                }
                val uri: Uri? = Uri.parse(url)
                val scheme: String? = uri?.scheme
                val host: String? = uri?.host
                if (scheme == "guji") {
                    if (host != null) {
                        when (host) {
                            "goBack" -> { // 关闭页面
                                finish()
                                return true
                            }
                            "becomeDanceStartHolder" -> {
                                // Here intent is the activity's own launch intent, sent back with
                                // becomeMaster=true to a caller that used openForResult.
                                intent.putExtra("becomeMaster", true)
                                setResult(RESULT_OK, intent)
                                finish()
                                return true
                            }
                            "" -> {
                                showToast("请更新到最新版本")
                                return true
                            }
                            "back" -> {
                                // "back" reloads the current page; it does not move back in
                                // history.
                                binding.webView.reload()
                                return true
                            }
                            "userUpdate" -> { // 更新用户信息
                                UserManager.refreshUserInfo()
                                return true
                            }
                        }
                        val paramMap = mutableMapOf<String, String>()
                        uri?.queryParameterNames?.forEach {
                            paramMap[it] = (uri.getQueryParameter(it) ?: "")
                        }
                        ModuleHub.dispatchWebScheme(host, paramMap)
                        return true
                    } else {
                        // Reached when the link has no host, for example an opaque "guji:foo".
                        showToast("请更新到最新版本")
                        return true
                    }
                } else {
                    // Links that are not "guji" use the default handling, so the WebView loads
                    // them itself.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            } catch (e: Exception) {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // A callback left from an earlier chooser is answered with null before it is replaced,
            // so that request is closed.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL!!.onReceiveValue(null)
                mUploadCallbackAboveL = null
            }
            mUploadCallbackAboveL = filePathCallback
            val intent = fileChooserParams?.createIntent()
            try {
                // Cleared before launching, so coming back from the chooser does not reload the
                // page.
                reloadOnRestart = false
                startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
            } catch (e: ActivityNotFoundException) {
                // Returning false tells the WebView no chooser was shown, so the callback is
                // dropped here as well.
                mUploadCallbackAboveL = null
                Toast.makeText(baseContext, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                return false
            }
            return true
        }
    }
    //endregion

    //region WebPageMethods
    /**
     * url加上必要的cookie
     */
    private fun syncCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The cookies are set inside the removeAllCookies callback so they are written after the
        // clearing finishes. The page is loaded only after flush, so the first request carries
        // them.
        cookieManager.removeAllCookies {
            cookieManager.setCookie(url, "_cl_uid_=" + UserPreferences.uid.toString())
            cookieManager.setCookie(url, "_cl_token_=" + UserPreferences.userToken)
            if (familyRoomId.isNotEmpty() && spyRoomId != 0L) {
                cookieManager.setCookie(url, "_cl_netease_token_=" + UserPreferences.nimToken)
                cookieManager.setCookie(url, "_cl_netease_appkey_=" + KeyProvider.getKeyType27())
                cookieManager.setCookie(url, "_cl_room_id_=$spyRoomId")
                cookieManager.setCookie(url, "_cl_family_room_id_=$familyRoomId")
            }
            cookieManager.flush()
            // The placeholder is replaced only in the loaded URL, not in the cookie URL. For
            // example, ...?u=foot_print_uid becomes ...?u=12345 when uid is 12345.
            binding.webView.loadUrl(
                url.replace(
                    "foot_print_uid",
                    UserPreferences.uid.toString()
                )
            )
        }
    }
    //endregion

    private fun initLongClick() {
        // Only long presses on images are handled; returning false for anything else keeps the
        // WebView's default behaviour.
        binding.webView.setOnLongClickListener {
            val hitTestResult: WebView.HitTestResult = binding.webView.hitTestResult
            when (hitTestResult.type) {
                WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    requestStoragePermissions(false, false) {
                        if (it) {
                            // The extra is an image URL or a data URI. Splitting
                            // "data:image/png;base64,AAAA" on commas gives two parts, and the
                            // second is Base64-decoded and saved. A plain URL gives one part,
                            // which Glide loads and saves through SaveBitmapTarget. Trailing empty
                            // parts are dropped.
                            val array: Array<String> =
                                Regex(",").split(hitTestResult.extra!!, 0).dropLastWhile { url -> url.isEmpty() }
                                    .toTypedArray()
                            when {
                                array.isEmpty() -> {}
                                array.size > 1 -> {
                                    val imageData = Base64.decode(array[1], Base64.DEFAULT)
                                    val bitmap = BitmapFactory.decodeByteArray(
                                        imageData,
                                        0,
                                        imageData.size
                                    )
                                    CommUtil.saveBitmapToAlbum(this@WebViewActivity, bitmap)
                                }
                                else -> {
                                    requestManager?.asBitmap()?.diskCacheStrategy(DiskCacheStrategy.ALL)?.load(array[0])
                                        ?.into(SaveBitmapTarget(this))
                                }
                            }
                        } else {
                            showToast("没有相册访问权限，请在设置中开启")
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * A multi-file pick arrives as clipData, and all of its URIs are returned. Otherwise
     * parseResult handles a single file or a cancel. The callback is cleared after it is answered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback there is nothing to deliver.
            if (null == mUploadCallbackAboveL) {
                return
            }
            val clip = intent?.clipData
            val result = if (resultCode == RESULT_OK && clip != null) {
                Array(clip.itemCount) { clip.getItemAt(it).uri }
            } else {
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            }
            mUploadCallbackAboveL?.onReceiveValue(result)
            mUploadCallbackAboveL = null
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    //region override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // get args
        url = intent.getStringExtra(KEY_URL) ?: ""
        isShare = intent.getBooleanExtra(KEY_IS_SHARE_WINDOW, false)
        closeAfterLoaded = intent.getBooleanExtra(KEY_CLOSE_AFTER_LOADED, false)
        familyRoomId = intent.getStringExtra(KEY_FAMILY_ROOM_ID) ?: ""
        spyRoomId = intent.getLongExtra(KEY_SPY_ROOM_ID, 0L)

        // check web url
        if (!StringUtil.isHttpUrl(url)) {
            // Returns before initWebView, so nothing is loaded and no reload listener is
            // registered.
            showToast("数据加载失败")
            return
        }

        // add EventObservers
        registerEventDelegate(NotificationCenter.KEY_35) {_, _ ->
            binding.webView.reload()
        }
        // Runs after all extras are read, because syncCookies depends on url and the room ids.
        initWebView()
    }

    override fun onDestroy() {
        // Teardown order: blank the page, detach the view from its parent, stop, turn off
        // JavaScript, clear history, then destroy. destroy must come last, once the view is
        // detached.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        (binding.webView.parent as ViewGroup?)?.removeView(binding.webView)
        binding.webView.stopLoading()
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.clearHistory()
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // The page reloads on restart unless both room values are set, the chooser flag was
        // cleared, or the URL contains AppUrlConfig.webHost. After the chooser returns the flag is
        // false, so the reload is skipped and the flag is reset to true below.
        if ((familyRoomId.isEmpty() || spyRoomId == 0L) &&
            reloadOnRestart && !url.contains(AppUrlConfig.webHost)) {
            binding.webView.reload()
            return
        }
        reloadOnRestart = true
    }

    override fun onBackPressed() {
        // Moves back through WebView history first and only finishes once there is none left.
        when (binding.webView.canGoBack()) {
            true -> binding.webView.goBack()
            else -> finish()
        }
    }
    //endregion

    //region Click Events
    private fun onBackClick() {
        // The on-screen back button behaves like the system back; the close button finishes at
        // once.
        onBackPressed()
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onShareClick() {
        UmengEvent.WebShare.click()
        // Sends the WebView's current URL, which may differ from the starting URL after
        // navigation, together with the share fields read from extraInfo.
        val event = mapOf(
            "url" to (binding.webView.url ?: ""),
            "sharePhoto" to sharePhoto,
            "shareTitle" to shareTitle,
            "shareContent" to shareContent,
            "shareUrlOther" to shareUrlOther,
        )
        ModuleHub.dispatchWebScheme("localHostShareFromButton", event)
    }
    //endregion

    companion object {
        fun open(context: Context, url: String, isShareWindow: Boolean = false, closeAfterLoaded: Boolean = false) {
            // Starts the activity only when CommUtil.checkClickInterval() returns true; the room
            // extras are not set here.
            if (CommUtil.checkClickInterval()) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(KEY_URL, url)
                intent.putExtra(KEY_IS_SHARE_WINDOW, isShareWindow)
                intent.putExtra(KEY_CLOSE_AFTER_LOADED, closeAfterLoaded)
                context.startActivity(intent)
            }
        }

        /**
         * The resultCode parameter is passed as the request code. The page can later return
         * RESULT_OK with becomeMaster.
         */
        fun openForResult(context: Activity, url: String, resultCode: Int) {
            if (CommUtil.checkClickInterval()) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(KEY_URL, url)
                context.startActivityForResult(intent, resultCode)
            }
        }

        /**
         * Intent extra keys that open() and openForResult() write and onCreate reads back.
         */
        private const val KEY_URL = "url"
        private const val KEY_IS_SHARE_WINDOW = "isShare"
        private const val KEY_FAMILY_ROOM_ID = "keyFamilyRoomId"
        private const val KEY_SPY_ROOM_ID = "keySpyRoomId"
        private const val KEY_CLOSE_AFTER_LOADED = "closeAfterLoaded"
    }

    /**
     * Saves a bitmap to the album once Glide has loaded it from the long-pressed image URL.
     */
    private class SaveBitmapTarget(val activity: WebViewActivity): ImageTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
            CommUtil.saveBitmapToAlbum(activity, resource)
        }
    }

    /**
     * Downloads are not saved by the WebView; the URL is handed to another app with ACTION_VIEW,
     * and a toast is shown when none can open it.
     */
    private inner class FileDownloadListener: DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showToast("无法打开该文件")
            }
        }
    }
}
