/*
 * Keeps one process-wide registry of named HostCallbacks services and of ApplicationLike instances
 * loaded by class name, and passes events on to them. Broadcast calls for init, log and home reach
 * every registered service in insertion order. Message, animation and web-scheme requests stop at
 * the first service that claims them, so registration order decides priority. openUrl parses a
 * URI: app schemes are handled inline or routed to services through dispatchWebScheme, and other
 * URLs open in WebViewActivity only if they are http URLs.
 */
package com.brisavex.base.module

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.gift.DroppingParams
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.netease.nimlib.sdk.msg.model.IMMessage

object ModuleHub {

    /**
     * Re-registering an existing name replaces the service but keeps its first position in
     * iteration order, as LinkedHashMap does.
     */
    private val services: LinkedHashMap<String, HostCallbacks> = LinkedHashMap()
    private val applications: LinkedHashMap<String, ApplicationLike> = LinkedHashMap()


    fun loadApplications(vararg classNames: String) {
        // onCreate runs before the instance is stored, so a class whose onCreate throws is not
        // recorded and a later call tries it again.
        classNames.forEach {
            if (applications.containsKey(it)) {
                return@forEach
            }
            try {
                val className = Class.forName(it)
                // Needs a public no-arg constructor; a class that does not implement
                // ApplicationLike fails this cast, and the error is only printed.
                val newInstance = className.newInstance() as ApplicationLike
                newInstance.onCreate()
                applications.put(it, newInstance)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    fun <T : HostCallbacks> getService(serviceName: String): T? {
        var handler: T? = null
        try {
            if (services.containsKey(serviceName)) {
                // T is erased, so this cast checks nothing beyond HostCallbacks; a wrong type
                // surfaces as ClassCastException where the caller uses the result.
                handler = services[serviceName] as? T
            }
        } catch (e: Exception) {
        }
        return handler
    }

    fun registerService(serviceName: String, serviceImpl: HostCallbacks) {
        services[serviceName] = serviceImpl
    }

    fun unregisterService(serviceName: String) {
        services.remove(serviceName)
    }

    fun dispatchInit() {
        services.values.forEach {
            it.onInit()
        }
    }

    fun dispatchLogChanged(log: Boolean) {
        services.values.forEach {
            it.onLogChanged(log)
        }
    }

    fun dispatchHomeChanged(home: Boolean) {
        services.values.forEach {
            it.onHomeChanged(home)
        }
    }


    fun dispatchMessage(message: IMMessage?, param: Map<String, Any>?) {
        for (item in services.values) {
            // The first service returning true consumes the message, and later services never see
            // it.
            if (item.onHandleMessage(message, param)) {
                break
            }
        }
    }

    fun createAnimationView(parent: ViewGroup, params: DroppingParams): BasePlayerView? {
        for (value in services.values) {
            val view = value.onHandleAnimation(parent, params)
            if (view != null) {
                return view
            }
        }
        return null
    }

    fun openUrl(context: Context, url: String) {
        val parse = Uri.parse(url)
        val scheme = parse.scheme
        val host = parse.host
        if (scheme == "guji" || scheme == "gujipush") {
            when (host) {
                "shareUrl" -> {
                    // The value of the first query parameter, whatever its name, becomes the
                    // target; with no query the whole URL is used.
                    val shareParam = parse.queryParameterNames.firstOrNull()?.let { parse.getQueryParameter(it) } ?: url
                    val callbackUrl = shareParam.replace("!*", "://").replace("!\$", "&");
                    WebViewActivity.open(context, callbackUrl, true)
                }
                "userUpdate" -> {
                    UserManager.refreshUserInfo()
                }
                // A matching scheme with no host shows a prompt to update to the latest version.
                null, "" -> {
                    CommUtil.showToast("请更新到最新版本")
                }
                else -> {
                    val map = mutableMapOf<String, String>()
                    parse.queryParameterNames.forEach {
                        // A name with no value maps to an empty string; for a repeated name only
                        // its first value is kept.
                        map[it] = parse.getQueryParameter(it) ?: ""
                    }
                    dispatchWebScheme(host, map)
                }
            }
        } else {
            if (StringUtil.isHttpUrl(url)) {
                WebViewActivity.open(context, url)
            }
        }
    }

    /**
     * As with messages, the first service that returns true ends the search.
     */
    fun dispatchWebScheme(host: String, params: Map<String, String>) {
        for (value in services.values) {
            if (value.parseWebScheme(host, params)) {
                break
            }
        }
    }
}
