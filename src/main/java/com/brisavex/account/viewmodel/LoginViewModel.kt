/*
 * Runs the login screen's sign-in flows: WeChat or QQ authorization, SMS-code login, password
 * login and phone binding. Each flow sends a UserApi request whose result arrives in one of the
 * nested BaseResultObserver subclasses. Third-party logins go through checkUnionAccount: a
 * registered account is logged in through saveLoginInfo, and an unregistered one gets its
 * LoginInfo2 handed back to the caller. SMS and password logins first pass the status check in
 * checkPhoneNumber. All flows that succeed end in the companion's loginWithUserInfo, which stores
 * the user, logs into NIM and then routes through requireBoundMobile to phone binding or the main
 * screen.
 */
package com.brisavex.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daohen.social.wx.library.WxProvider
import com.daohen.social.wx.library.bean.WxUserInfoResponse
import com.daohen.social.wx.library.login.LoginListener
import com.brisavex.account.InputMobileActivity
import com.brisavex.account.LandStep1Activity
import com.brisavex.account.model.entity.MobileVerify
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.share.bean.UserInfoResponse
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.tauth.UiError
import app.monitor.AnalyticsTracker
import app.monitor.ClickEvent
import app.qqshare.QqShareHelper
import login.callback.UserInfoListener
import account.model.LoginInfo2
import account.login.UserApi
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.ui.BaseViewModel

/**
 * 登录页面 ViewModel
 *
 * 职责：
 * - 微信、QQ、手机号验证码、账号密码登录
 * - 绑定手机号、发送短信验证码、校验手机号
 */
class LoginViewModel : BaseViewModel() {

    // ==================== 状态定义 ====================

    val commonResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Both LiveData are created lazily on first access. smsCodeResult receives the success flag
     * from sendSmsCode, and commonResult receives the "not registered" flag from verifyMobile.
     */
    val smsCodeResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    // ==================== 微信登录 ====================

    /**
     * 微信登录
     * 流程：请求授权 -> 检查联合账号 -> 已注册则直接登录，否则回调登录信息
     */
    fun loginWithWechat(msgListener: ResultCallback<LoginInfo2?>?) {
        // The WeChat result arrives asynchronously in this listener, so loginWithWechat returns
        // before any login work is done.
        WxProvider.get().login(object : LoginListener {
            override fun onSuccess(data: WxUserInfoResponse) {
                ClickEvent.WechatLoginSuccessClick.click()
                // LoginInfo2 is built before the account check so that both branches below can use
                // the same object.
                val loginInfo = LoginInfo2().apply {
                    loginType = 2
                    openId = data.openid
                    unionId = data.unionid
                    nickName = data.nickname
                    photo = data.maxHeadimgurl
                }
                // The callback gets true only when the account is already registered, and then
                // logs in directly. False covers unregistered accounts and request errors, and
                // hands the authorization data back through msgListener.
                checkUnionAccount(data.openid, data.unionid, object : ResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            saveLoginInfo(loginInfo)
                        } else {
                            msgListener?.onResult(loginInfo)
                        }
                    }
                })
            }

            // On failure the error message is only shown, and msgListener is never called.
            override fun onFail(e: Throwable) {
                ClickEvent.WechatLoginFailClick.click()
                showMessage(e.message)
            }
        })

        // 转发 QQ 授权页返回结果
        AppHelper.getCurrentActivity()?.setActivityResultCallback { triple ->
            if (triple.first == 11101) {
                // Only results whose request code is 11101 are forwarded to QqShareHelper; any
                // other request code is ignored.
                QqShareHelper.getInstance().onActivityResult(triple.first, triple.second, triple.third)
            }
        }
    }

    // ==================== QQ 登录 ====================

    /**
     * QQ 登录
     * 流程：请求授权 -> 检查联合账号 -> 已注册则直接登录，否则回调登录信息
     */
    fun loginWithQq(msgListener: ResultCallback<LoginInfo2?>?) {
        // With no current activity the method returns before any authorization starts, and
        // msgListener is never called.
        val activity = AppHelper.getCurrentActivity() ?: return
        QqShareHelper.getInstance().login(activity, object : UserInfoListener() {
            override fun onUserInfo(data: UserInfoResponse) {
                ClickEvent.QqLoginSuccessClick.click()
                // Both openid and unionId must be non-blank. Otherwise the success callback ends
                // silently, with no message and no msgListener call.
                if (!data.openid.isNullOrBlank() && !data.unionId.isNullOrBlank()) {
                    val loginInfo = LoginInfo2().apply {
                        loginType = 2
                        openId = data.openid
                        unionId = data.unionId
                        nickName = data.nickname
                        photo = data.figureurl_qq_2
                    }
                    checkUnionAccount(data.openid, data.unionId, object : ResultCallback<Boolean> {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                saveLoginInfo(loginInfo)
                            } else {
                                msgListener?.onResult(loginInfo)
                            }
                        }
                    })
                }
            }

            override fun onFailure(errorInfo: UiError) {
                ClickEvent.QqLoginFailClick.click()
                // Shows the SDK's error text and ends the flow without calling msgListener.
                showMessage(errorInfo.errorMessage)
            }
        })

        // 注册 QQ 回调
        activity.setActivityResultCallback { triple ->
            if (triple.first == 11101) {
                // The callback is registered on the same activity passed to login, so the
                // authorization result returns through QqShareHelper.
                QqShareHelper.getInstance().onActivityResult(triple.first, triple.second, triple.third)
            }
        }
    }

    // ==================== 手机号登录 ====================

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(mobile: String) {
        // The loading indicator shown here is hidden in onResult2 before the result is posted.
        CommUtil.showLoading()
        UserApi.sendSmsCode(mobile, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                CommUtil.hideLoading()
                // Observers receive true when the server reports the SMS was sent.
                smsCodeResult.value = result.isSuccess
            }
        })
    }

    /**
     * 检查手机号是否未注册，结果通过 commonResult 发出
     */
    fun verifyMobile(mobile: String) {
        CommUtil.showLoading()
        UserApi.verifyMobile(mobile, object : BaseResultObserver<Result<MobileVerify>>() {
            override fun onResult2(result: Result<MobileVerify>) {
                CommUtil.hideLoading()
                // Posts true when the number is not yet registered.
                commonResult.value = result.data!!.isNoRegistered()
            }
        })
    }

    /**
     * 登录前检查账号是否处于注销流程，需要时由用户确认是否继续
     */
    private fun checkPhoneNumber(mobile: String, listener: ResultCallback<Boolean>) {
        // DeregisterCheckCallback hides this loading indicator before calling the listener, which
        // is why the callers show it again before their own login request.
        CommUtil.showLoading()
        UserApi.retrieveAccountStatus(mobile, DeregisterCheckCallback(listener))
    }

    /**
     * 绑定手机号
     * 成功后更新本地手机号并返回主页
     */
    fun loginWithSmsCode(mobile: String, smsCode: String) {
        CommUtil.showLoading()
        // After binding, the local phone is updated first, so later checks of UserManager's phone
        // see the bound number.
        UserApi.bindThirdPartyMobile(mobile, smsCode, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                ClickEvent.BindPhoneSuccessClick.click()
                CommUtil.hideLoading()
                UserManager.updatePhone(mobile)
                // If the main activity is already open, navigation returns to it; otherwise it
                // goes through the sex check in navigateToMain.
                navigateToProfileSetup()
            }
        })
    }

    /**
     * 手机号+验证码登录
     * 流程：校验反注销 -> 验证码登录 -> 云信登录
     */
    fun loginWithSmsCodeCallback(mobile: String, smsCode: String, msgListener: LoginInfo2? = null) {
        // Login continues only on true. False means the user declined the confirmation dialog, and
        // then nothing further happens.
        checkPhoneNumber(mobile, object : ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    CommUtil.showLoading()
                    // The optional LoginInfo2 travels through ProfileCheckCallback and
                    // loginWithUserInfo into NimLoginCallback, which binds it after a code-200 NIM
                    // result.
                    UserApi.loginWithMobile(mobile, smsCode, ProfileCheckCallback(msgListener))
                }
            }
        })
    }

    // ==================== 账号密码登录 ====================

    /**
     * 账号密码登录
     * 流程：校验反注销 -> 密码登录 -> 云信登录
     */
    fun loginWithPassword(mobile: String, password: String) {
        checkPhoneNumber(mobile, object : ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    CommUtil.showLoading()
                    // UserInfoCallback passes no LoginInfo2, so a password login never binds a
                    // third-party account.
                    UserApi.loginWithAccount(mobile, password, UserInfoCallback())
                }
            }
        })

    }

    // ==================== 第三方登录 ====================

    /**
     * 使用微信/QQ 授权信息登录
     */
    fun saveLoginInfo(loginInfo: LoginInfo2) {
        CommUtil.showLoading()
        // RealNameCallback passes the returned user to loginWithUserInfo, which logs in or logs
        // out depending on whether that user is present and real.
        UserApi.thirdPartyLogin(loginInfo, RealNameCallback())
    }

    /**
     * 检查联合账号
     */
    private fun checkUnionAccount(openId: String, unionId: String, listener: ResultCallback<Boolean>) {
        // The lookup uses both ids, and its result reaches the listener only through
        // MobileVerifyCallback.
        UserApi.verifyOpenId(openId, unionId, MobileVerifyCallback(listener))
    }

    // ==================== 回调实现类 ====================

    /**
     * 用户信息回调 - 获取用户信息后执行登录流程
     */
    class UserInfoCallback : BaseResultObserver<Result<UserInfoEntity>>() {

        override fun onResult2(result: Result<UserInfoEntity>) {
            // The data is passed on even when it is null; loginWithUserInfo then hides the loading
            // indicator and logs out.
            loginWithUserInfo(result.data)
        }
    }

    /**
     * 账号校验回调 - 已注册时返回 true，出错时返回 false
     */
    class MobileVerifyCallback(private val listener: ResultCallback<Boolean>) : BaseResultObserver<Result<MobileVerify>>() {

        /**
         * A request error is reported as "not registered", so the third-party flows fall back to
         * returning LoginInfo2 to the caller.
         */
        override fun handleError(code: Int, e: Throwable) {
            listener.onResult(false)
        }

        override fun onResult2(result: Result<MobileVerify>) {
            // Null data gives false, isNoRegistered() true gives false, and isNoRegistered() false
            // gives true.
            listener.onResult(if (result.data != null) !result.data!!.isNoRegistered() else false)
        }
    }

    /**
     * 反注销校验回调
     */
    class DeregisterCheckCallback(private val listener: ResultCallback<Boolean>) : BaseResultObserver<Result<UserInfoEntity>>() {

        override fun onResult2(result: Result<UserInfoEntity>) {
            CommUtil.hideLoading()
            // A status of 70 routes the decision through the confirmation dialog, and the user's
            // choice becomes the listener's result. Any other status, or missing data, continues
            // the login immediately with true.
            if (result.data != null && result.data!!.status == 70) {
                val activity = AppHelper.getCurrentActivity()
                if (activity != null) {
                    activity.showDefaultConfirmDialog("您的账号正处于注销流程，登录将解除注销流程，确定登录吗？", object : ResultCallback<Boolean> {
                        override fun onResult(result: Boolean) {
                            listener.onResult(result)
                        }
                    })
                }
            } else {
                listener.onResult(true)
            }
        }
    }

    /**
     * 短信验证码登录回调
     */
    class ProfileCheckCallback(private val msgListener: LoginInfo2?) : BaseResultObserver<Result<UserInfoEntity>>() {
        override fun onResult2(result: Result<UserInfoEntity>) {
            // Forwards the LoginInfo2 given to loginWithSmsCodeCallback so that it can be bound
            // after NIM login.
            loginWithUserInfo(result.data, msgListener)
        }
    }

    /**
     * 云信登录回调
     */
    class NimLoginCallback(private val loginInfo2: LoginInfo2?, private val userInfo: UserInfoEntity) : RequestCallbackWrapper<LoginInfo>() {

        /**
         * Hides the loading indicator shown in loginWithUserInfo. Code 200 binds the pending
         * LoginInfo2 if there is one; any other code shows the exception text, if present, and
         * reports the uid and NIM account.
         */
        override fun onResult(code: Int, loginInfo: LoginInfo?, exception: Throwable?) {
            CommUtil.hideLoading()
            if (code == 200) {
                if (loginInfo2 != null) {
                    UserApi.bindThirdParty(loginInfo2)
                }
            } else {
                if (exception != null) {
                    CommUtil.showToast(exception.message)
                }
                AnalyticsTracker.reportError("云信登录失败", "结果 {code: $code, uid:${userInfo.uid}, neteaseAccid:${userInfo.neteaseAccid}, msg:${exception?.message}}")
            }
            // This runs on both success and failure, so a failed NIM login still moves the user on
            // to phone binding or navigation.
            requireBoundMobile(true)
        }
    }

    /**
     * 第三方登录回调 - 用户信息有效时执行登录流程
     */
    class RealNameCallback : BaseResultObserver<Result<UserInfoEntity>>() {

        override fun onResult2(result: Result<UserInfoEntity>) {
            // Data that is missing or not real is also passed on, so loginWithUserInfo hides the
            // loading shown in saveLoginInfo and clears the login state.
            if (result.data != null && result.data!!.isReal) {
                loginWithUserInfo(result.data!!)
            } else {
                loginWithUserInfo(result.data)
            }
        }
    }

    /**
     * The nested callbacks are plain nested classes with no ViewModel reference, so the shared
     * login steps live here where the callbacks can call them.
     */
    companion object {

        /**
         * 未设置性别时进入资料填写页，否则跳转到主页
         */
        private fun navigateToMain() {
            // A sex value below 1 clears the whole activity stack and starts LandStep1Activity
            // from the application context. Any other value opens the main activity through the
            // router.
            if (UserManager.getUserInfo().sex < 1) {
                AppGlobals.activityStack.finishAll()
                LandStep1Activity.start(AppHelper.getApplication())
            } else {
                AppRouter.openSplashPageToMainActivity()
            }
        }

        /**
         * 未绑定手机号时引导绑定，否则跳转到主页
         */
        fun requireBoundMobile(showConfirm: Boolean = true) {
            // If there is no current activity, or it is no longer alive, nothing happens: no
            // binding prompt and no navigation.
            val activity = AppHelper.getCurrentActivity()
            if (activity != null && activity.isActivityAlive) {
                // A blank phone leads to binding. With showConfirm the bind screen opens only
                // after the user confirms the dialog; without it, the screen opens at once.
                if (UserManager.getPhone2().isBlank()) {
                    if (showConfirm) {
                        activity.showConfirmDialog(ensure = "绑定", content = "需要绑定手机号才能使用此功能噢~~") { result ->
                            if (result) {
                                openBindMobile(activity)
                            }
                        }
                    } else {
                        openBindMobile(activity)
                    }
                } else {
                    navigateToMain()
                }
            }
        }

        fun openBindMobile(activity: BaseActivity) {
            // Opens the bind-phone screen with mode value 2.
            InputMobileActivity.start2(activity, 2)
        }

        /**
         * 完成登录 - 先登录云信，结束后检查是否已绑定手机号
         */
        fun loginWithUserInfo(userInfo: UserInfoEntity?, loginInfo2: LoginInfo2? = null) {
            // A null or non-real user ends the flow here with a logout and no navigation.
            if (userInfo == null || !userInfo.isReal) {
                CommUtil.hideLoading()
                UserManager.logout()
            } else {
                // The user is stored before the NIM login so that requireBoundMobile and
                // navigateToMain can later read the phone and sex from UserManager.
                UserManager.login(userInfo)
                CommUtil.showLoading()
                // The NIM token is decrypted with StringUtil.decryptAes before it is paired with
                // the NIM account id.
                val loginInfo = LoginInfo(
                    userInfo.neteaseAccid,
                    StringUtil.decryptAes(userInfo.neteaseToken)
                )
                NimManager.login2(loginInfo, NimLoginCallback(loginInfo2, userInfo))
            }
        }

        /**
         * 主页在栈中时同步用户信息并回到主页，否则跳转到主页
         */
        fun navigateToProfileSetup() {
            val activityStack = AppGlobals.activityStack
            // The main activity is looked up by its fully qualified class name string, so renaming
            // or moving that class changes which branch runs here.
            val activity = activityStack.findActivityByName("com.brisavex.main.MainActivity")
            if (activity != null) {
                UserManager.refreshUserInfo()
                // User info is refreshed first, then the activities above MainActivity are
                // finished, leaving it on top.
                activityStack.finishUntilClass(activity.javaClass)
            } else {
                navigateToMain()
            }
        }
    }
}
