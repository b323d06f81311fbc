/*
 * Implements the monitor service around one shared log. The OkHttp network interceptor writes one
 * line per request into MonitorRecords, a capped list with the newest first, and openMonitorPage
 * starts the page that reads it. onLoad empties the log when the service is registered, and the
 * other hooks do nothing and return false or null.
 */
package com.brisavex.monitor.module

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.module.service.MonitorService
import com.brisavex.monitor.MonitorActivity
import com.netease.nimlib.sdk.msg.model.IMMessage
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 监控接口实现：记录网络请求，监控页列出最近的请求
 */
class MonitorServiceImpl : MonitorService {

    override fun onLoad() {
        MonitorRecords.clear()
    }

    override fun openMonitorPage(context: Context?) {
        // A null context opens nothing, and starting from a non-Activity context such as the
        // application needs the NEW_TASK flag.
        context?.startActivity(Intent(context, MonitorActivity::class.java).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun onHomeChanged(isHome: Boolean) {}

    override fun onLogChanged(isLogin: Boolean) {}

    override fun onInit() {}

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean = false

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean = false

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView? = null

    /**
     * 记录经过该客户端的每个请求：方法、地址、响应码与耗时
     */
    override fun addNetworkInterceptor(okBuilder: OkHttpClient.Builder) {
        okBuilder.addNetworkInterceptor(RecordInterceptor())
    }

    private class RecordInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val start = SystemClock.elapsedRealtime()
            try {
                val response = chain.proceed(request)
                // The time runs until proceed returns, which in OkHttp is when the response
                // headers arrive, so reading the body is not counted.
                MonitorRecords.add("${request.method()} ${request.url()} -> ${response.code()} (${SystemClock.elapsedRealtime() - start}ms)")
                return response
            } catch (e: Exception) {
                // A failed request is logged with the exception's class and message, then rethrown
                // so the caller still sees the failure.
                MonitorRecords.add("${request.method()} ${request.url()} -> ${e.javaClass.simpleName}: ${e.message}")
                throw e
            }
        }
    }
}

/**
 * 最近的网络请求记录（最多 200 条，新的在前）
 */
object MonitorRecords {
    private const val MAX = 200
    private val records = ArrayList<String>()

    @Synchronized
    fun add(record: String) {
        records.add(0, record)
        // Records beyond 200 are dropped from the end, so the 201st add removes the oldest.
        if (records.size > MAX) records.removeAt(records.size - 1)
    }

    @Synchronized
    fun list(): List<String> = ArrayList(records)

    @Synchronized
    fun clear() = records.clear()
}
