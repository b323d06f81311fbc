/*
 * Builds the common signed form fields for each request and sends them through
 * RetrofitManager.apiService. post derives an action name and merges the common fields with the
 * caller's map through buildParams. It then maps the raw response through
 * BaseResultObserver.parseResult and ResultMapper before subscribing the observer.
 */
package com.brisavex.base.model

import android.os.Build
import app.callback.ResultMapper
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtil
import app.monitor.AnalyticsTracker

/**
 * 基础接口请求
 */
open class BaseApi {

    /** 应用版本号 */
    private val appVersion = "20230403_4.21.5"

    /** 应用key */
    private val appKey = KeyProvider.getKeyType1()

    /** 应用密钥 */
    private val appSecret = KeyProvider.getKeyType2()

    /** 获取签名 */
    private fun sign(action: String, time: String, userToken: String?): String {
        // The inner MD5 covers the fields in alphabetical key order, with a null token sent as
        // empty; the outer MD5 appends the same time string that is sent in the time field.
        return StringUtil.md5(StringUtil.md5("action=$action&app_key=$appKey&app_secret=$appSecret&time=$time&user_token=${userToken ?: ""}&version=$appVersion") + time)
    }

    /** 绑定参数 */
    fun buildParams(action: String, map: Map<String, String>? = null): Map<String, String> {
        val newMap = mutableMapOf<String, String>()
        val time = DateUtil.formatDate(null, "yyyyMMddhhmmss")

        // 应用key
        newMap["app_key"] = appKey
        // 应用密钥
        newMap["app_secret"] = appSecret
        // 当前应用版本
        newMap["version"] = appVersion
        // 时间戳
        newMap["time"] = time
        // android系统版本
        newMap["sys_version"] = Build.VERSION.RELEASE
        // 平台: 安卓
        newMap["platform"] = "android"
        // 当前用户的uid
        UserPreferences.uid.let {
            if (it > 0L) {
                newMap["uid"] = it.toString()
            }
        }
        // 当前用户的登录令牌
        val userToken = UserPreferences.userToken
        if (userToken.isNotBlank()) {
            newMap["user_token"] = userToken
        }
        // 请求接口
        newMap["action"] = action
        newMap["from"] = "app"
        // 安卓广告Id
        newMap["oaid"] = PublicPreferences.oaid
        // 设备id
        newMap["android_id"] = PublicPreferences.androidId
        // 渠道名称
        newMap["channel"] = AnalyticsTracker.getChannel()
        // 应用签名
        newMap["sign"] = sign(action, time, userToken)

        // Caller entries are merged after signing, so they can replace any common field, including
        // sign and action, and they are not covered by the signature.
        if (map != null) {
            newMap.putAll(map)
        }

        // app_secret 只参与签名，不随请求发送
        newMap.remove("app_secret")
        return newMap
    }

    /** 请求 */
    fun <T : BaseResult> post(
        url: String,
        map: Map<String, String>? = null,
        observer: BaseResultObserver<T>
    ) {
        // Example: a url of login.htm with no action in the map gives LOGIN; only the text before
        // the first slash is used.
        val action =
            if (map != null && map.containsKey("action")) map["action"] ?: ""
            else url.split("/").first().replace(".htm", "", true).uppercase()
        RetrofitManager.apiService.requestRaw(url, buildParams(action, map))
            .map { BaseResultObserver.parseResult(it, observer) }
            .compose(ResultMapper())
            .subscribe(observer)
    }

}
