/*
 * Shows an agreement page in a WebView and reports RESULT_OK to the caller only after the user
 * taps the agree button. On API 23 and up, the button starts in a "super selected" state that
 * blocks agreeing. Scroll events clear or restore that state depending on how close the reader is
 * to the end. The page client shows a loading indicator during loads and remeasures the WebView
 * when a page finishes, which sets the height the scroll check uses.
 */
package com.brisavex.party

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.CommUtil
import kotlin.Pair
import party.binding.MasterProtocolBinding

class MasterProtocolActivity : BaseActivity() {
    companion object {
        /**
         * Starts from the current foreground activity; if there is none, nothing is launched and
         * the callback never runs. The callback receives the result code and the returned intent.
         */
        fun launch(callback: ResultCallback<Pair<Int, Intent?>>) {
            AppHelper.getCurrentActivity()?.run {
                Intent(this, MasterProtocolActivity::class.java)
                    .let { launchActivityForResult(it) { r -> callback.onResult(r) } }
            }
        }
    }

    private lateinit var binding: MasterProtocolBinding

    private fun setupViews() {
        binding.agreeButton.setOnClickListener(this::onAgreeClicked)
        // The View scroll listener needs API 23. Below that the button is never locked, so
        // agreeing works at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置滚动到底部的时候，才可以点击阅读协议按钮
            binding.agreeButton.setSuperSelected(true)
            binding.webView.setOnScrollChangeListener(this::onScrollChanged)
        }
        binding.webView.apply {
            settings.javaScriptEnabled = true
            setBackgroundColor(AppHelper.getColor(com.brisavex.base.R.color.transparent))
            webViewClient = this@MasterProtocolActivity.webViewClient
            loadUrl(AppUrlConfig.getMasterEnterAgreementUrl())
        }
    }

    /**
     * 点击协议按钮
     */
    private fun onAgreeClicked(view: View) {
        // A selected button means the reader has not yet reached the end, so the tap only shows a
        // message.
        if (binding.agreeButton.isSuperSelected()) {
            showToast("\u8bf7\u5148\u9605\u8bfb\u5b8c\u534f\u8bae")
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 滚动监听
     */
    private fun onScrollChanged(
        v: View, scrollX: Int, scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        CommUtil.logDebug("MasterProtocolActivity", "scrollY: $scrollY")
        // measuredHeight here is the content height set by the unspecified measure in
        // onPageFinished. For example, with content 5000 tall and a view 1000 tall, this becomes
        // true once scrollY passes 3500.
        val overtitle = binding.webView.measuredHeight - scrollY < binding.webView.height * 3 / 2
        val isSelect = binding.agreeButton.isSuperSelected()
        // The state is changed only when it differs from the scroll result, so repeated scroll
        // events do not set it again.
        if (overtitle && isSelect) {
            binding.agreeButton.setSuperSelected(false)
        } else if (!overtitle && !isSelect) {
            binding.agreeButton.setSuperSelected(true)
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            dismissLoading()
            view.post {
                // UNSPECIFIED lets the WebView report its full content height rather than its
                // on-screen height. Posting defers this until after the finished page is laid out.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val height = view.measuredHeight
                CommUtil.logDebug("MasterProtocolActivity", height.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MasterProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(com.brisavex.base.R.color.bg_main))
        setupViews()
    }

    override fun onDestroy() {
        // 加载一段空数据
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webView.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }
}
