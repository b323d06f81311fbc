/*
 * Turns raw server responses into typed result objects and dispatches each result by its status
 * code. The companion parser reads the body into the observer's generic result type. onSuccess
 * then detaches the observer and sends code 200 to onResult2. Other codes go to the login page, to
 * error handling with or without logout, or to an account-status dialog. Afterwards it records the
 * server timestamp and hides the loading indicator for any non-200 code.
 */
package com.brisavex.base.model

import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.dialog.AccountStatusDialog
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.fromJsonWithType
import com.brisavex.base.util.getGenericType
import okhttp3.ResponseBody
import retrofit2.Response

abstract class BaseResultObserver<T: BaseResult>
    constructor(activity: BaseActivity? = null, useGlobalManager: Boolean = true)
        : DataObserver<T>(activity, useGlobalManager) {

    companion object ResultParser {
        fun <K: BaseResult> parseResult(response: Response<ResponseBody>, observer: DataObserver<K>): K {
            // The target type is read from the observer's generic parameter, and the unchecked
            // cast below depends on that type being K.
            val type = observer.getGenericType()
            // An empty or unparsable body falls back to an empty JSON object
            val result = response.body()?.string().fromJsonWithType<BaseResult>(type)
                    ?: "{}".fromJsonWithType<BaseResult>(type)!!
            return result as K
        }
    }

    override fun onSuccess(result: T) {
        // detach() runs before the dispatch, whatever the code.
        detach()
        when(result.code) {
            200 -> {
                onResult2(result)
            }
            -91 -> {
                UserManager.showLoginPage()
            }
            -18 -> {
                // For this code and -51, the error is reported first and logout is called after
                // it.
                handleError(result.code, Throwable("你被强制退出了"))
                UserManager.logout()
            }
            -51 -> {
                handleError(result.code, Throwable(result.message))
                UserManager.logout()
            }
            -14 -> {
                handleError(result.code, Throwable(result.message))
            }
            -30 -> {
                handleError(-30, Throwable(result.message))
            }
            -90 -> {
                handleError(-90, Throwable(result.message))
            }
            -94 -> {
                // The dialog is shown only when an activity is on the stack; with none, only the
                // timestamp and loading steps below take effect.
                AppGlobals.activityStack.topActivity?.let {
                    AccountStatusDialog(it).showBanInfo(result.message, -94)
                }
            }
            -92 -> {
                AppGlobals.activityStack.topActivity?.let {
                    AccountStatusDialog(it).showBanInfo(result.message, -92)
                }
            }
            -80 -> CommUtil.hideLoading()
            else -> {
                // When StringUtil.isBlank reports the message blank, a fixed fallback text is
                // passed instead.
                handleError(result.code, Throwable(if (StringUtil.isBlank(result.message)) "服务器错误" else result.message))
            }
        }
        // The timestamp is stored for every code, after the branch has run.
        AppUrlConfig.serverTimestamp = result.serverTimestamp
        // For -80 the indicator is hidden both in its branch and here; a 200 result skips this
        // step.
        if (result.code != 200)
            CommUtil.hideLoading()
    }

}
