/*
 * Runs a NetEase captcha check for an activity that is still alive and reports pass or fail
 * through a ResultCallback<Boolean>. validate2 builds a configuration tied to a new
 * CaptchaValidationListener, then initializes the shared Captcha singleton with it and starts
 * validation; destroy2 tears that singleton down. The listener turns the SDK's events into
 * results: onValidate decides from the validate token, onClose reports false only if onValidate
 * has not already reported, and onError reports false.
 */
package account.login

import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.CommUtil
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

object CaptchaHelper {
    fun validate2(activity: BaseActivity, callback: ResultCallback<Boolean>) {
        // When the activity is no longer alive, the method returns without building the captcha or
        // invoking the callback.
        if (!activity.isActivityAlive) return
        val listener = CaptchaValidationListener(callback)

        CaptchaConfiguration.Builder().apply {
            captchaId("YOUR_CAPTCHA_ID")
            mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA)
            listener(listener)
            debug(AppUrlConfig.isTestMode())
            // The dialog cannot be dismissed by touching outside it, and the SDK may retry a
            // failed load up to 3 times.
            touchOutsideDisappear(false)
            useDefaultFallback(true)
            failedMaxRetryCount(3)
            hideCloseButton(false)
        }.build(activity).run {
            // The configuration is applied to the process-wide Captcha instance before validate()
            // is called, which is why destroy2 acts on that same instance.
            Captcha.getInstance().init(this).validate()
        }
    }

    fun destroy2() {
        Captcha.getInstance().destroy()
    }

    class CaptchaValidationListener(private val callback: ResultCallback<Boolean>): CaptchaListener {
        /**
         * Set by onValidate and read by onClose, so that closing the dialog after a verdict does
         * not send a second result.
         */
        private var reported = false
        override fun onReady() {
            // 验证码初始化完成
        }

        // 返回验证结果
        override fun onValidate(result: String?, validate: String?, msg: String?) {
            // This is set before the callback runs, so an onClose that arrives afterwards sees
            // that a result was already reported.
            reported = true
            // validate 为空即视为验证失败
            if (validate.isNullOrBlank()) {
                ClickEvent.LoginCheckFailClick.click()
                CommUtil.showToast("验证失败")
                callback.onResult(false)
            } else {
                ClickEvent.LoginCheckSuccessClick.click()
                CommUtil.showToast("验证成功")
                callback.onResult(true)
            }
        }

        // 关闭验证码
        override fun onClose(closeType: Captcha.CloseType?) {
            // Closing the dialog reports false only when onValidate has not already reported a result.
            if (!reported) callback.onResult(false)
        }

        // 处理错误码
        override fun onError(msg: Int, desc: String?) {
            callback.onResult(false)
        }

    }

}
