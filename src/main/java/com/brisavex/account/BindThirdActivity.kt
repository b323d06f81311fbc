/*
 * Shows which WeChat and QQ accounts are bound to the current user and lets the user bind or
 * unbind each one. onCreate loads the bind list through UserApi, and applyBindList marks each
 * matching row as bound. The fields wechatAccount and qqAccount hold each platform's bound
 * account, and null or blank means unbound; every click handler reads them to choose between
 * binding and unbinding. Binding runs the platform login, then checkMobileBound, requestBind and
 * onBindSuccess. Unbinding runs confirmUnbind, then UserApi.dismissThirdParty and
 * refreshBindState, and in each of these a loginType of 2 selects WeChat while any other value
 * selects QQ.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import account.databinding.BindThirdBinding
import account.login.UserApi
import account.model.LoginInfo2
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.daohen.social.wx.library.WxProvider
import com.daohen.social.wx.library.bean.WxUserInfoResponse
import com.daohen.social.wx.library.login.LoginListener
import com.brisavex.account.model.entity.BindThirdEntity
import com.brisavex.account.model.entity.MobileVerify
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import app.qqshare.QqShareHelper
import com.tencent.tauth.UiError
import com.brisavex.share.bean.UserInfoResponse
import com.brisavex.base.util.CommUtil
import login.callback.UserInfoListener

/**
 * 三方账号绑定页
 */
class BindThirdActivity : BaseActivity() {
    /**
     * Used only to supply the content view; the row views below are looked up by id after it is
     * set.
     */
    private lateinit var binding: BindThirdBinding

    /**
     * Set from the bind list or, after a successful bind, to the openId; this same value is later
     * sent to dismissThirdParty when unbinding.
     */
    private var wechatAccount: String? = null      // 微信号

    private var qqAccount: String? = null      // QQ号

    private lateinit var mWechatRoot: LinearLayout     //微信绑定root

    private lateinit var mQqRoot: LinearLayout       //QQ绑定root

    private lateinit var mWechatStatus: TextView     //微信解绑按钮

    private lateinit var mQqStatus: TextView     //QQ解绑按钮

    companion object {
        /**
         * 启动器
         */
        fun launch(context: Context) {
            val intent = Intent(context, BindThirdActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindThirdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        // These lookups must run after setContentView, and the lateinit views must be assigned
        // before initViews touches them.
        mWechatRoot = findViewById(R.id.bind_wechat_root)
        mQqRoot = findViewById(R.id.bind_qq_root)
        mWechatStatus = findViewById(R.id.bind_wechat_num)
        mQqStatus = findViewById(R.id.bind_qq_num)
        initViews()
        // Nothing is applied when content is null or empty, so both rows keep the unbound state
        // that initViews set.
        UserApi.retrieveThirdPartyBinds(object : BaseResultObserver<PageResult<BindThirdEntity>>() {
            override fun onResult2(result: PageResult<BindThirdEntity>) {
                result.content?.let {
                    if (it.isNotEmpty()) {
                        applyBindList(it)
                    }
                }
            }
        })
    }

    /**
     * Starts both rows unbound: the whole row starts a bind, and the status label is inert until
     * showWechatBound or showQqBound makes it the unbind button.
     */
    private fun initViews() {
        mWechatRoot.isClickable = true
        mQqRoot.isClickable = true
        mWechatStatus.isClickable = false
        mQqStatus.isClickable = false
        mWechatRoot.setOnClickListener {
                // The root is made non-clickable once bound, and this check also stops a second
                // bind if a click still gets through.
                if (wechatAccount.isNullOrBlank()) {
                    startWechatBind()
                }
        }
        mQqRoot.setOnClickListener {
                if (qqAccount.isNullOrBlank()) {
                    startQqBind()
                }
        }
        mWechatStatus.setOnClickListener {
                // A null or blank account starts a bind; any other value asks to unbind WeChat
                // with type 2.
                wechatAccount?.let { wechat ->
                    if (wechat.isBlank()) {
                        startWechatBind()
                    } else {
                        confirmUnbind(2)
                    }
                }?:run {
                    startWechatBind()
                }
        }
        mQqStatus.setOnClickListener {
               qqAccount?.let { qq ->
                   if (qq.isBlank()) {
                       startQqBind()
                   } else {
                       // Type 3 falls into the QQ branch of confirmUnbind and refreshBindState.
                       confirmUnbind(3)
                   }
               }?:run {
                   startQqBind()
               }
        }
    }

    // 登录类型: 2 为微信, 其他为QQ
    private fun refreshBindState(loginType: Int) {
        // Runs only after dismissThirdParty reports success. It resets the row to the unbound look
        // and hides the loading shown in confirmUnbind.
        when (loginType) {
            2 -> {
                showToast("微信解绑成功")
                wechatAccount = null
                mWechatRoot.isClickable = true
                mWechatStatus.isClickable = false
                mWechatStatus.text = "未绑定"
                mWechatStatus.setTextColor(AppHelper.getColor(R.color.gray_99))
                mWechatStatus.setCompoundDrawables(
                    null,
                    null,
                    AppHelper.getDrawable(R.mipmap.ic_arrow_right),
                    null
                )
            }
            else -> {
                showToast("QQ解绑成功")
                qqAccount = null
                mQqRoot.isClickable = true
                mQqStatus.isClickable = false
                mQqStatus.text = "未绑定"
                mQqStatus.setTextColor(AppHelper.getColor(R.color.gray_99))
                mQqStatus.setCompoundDrawables(
                    null,
                    null,
                    AppHelper.getDrawable(R.mipmap.ic_arrow_right),
                    null
                )
            }
        }
        dismissLoading()
    }

    /**
     * 微信绑定
     */
    private fun startWechatBind() {
        // After the WeChat login succeeds, the openid and unionid are checked first, and the bind
        // request is sent only if no other account owns them.
        WxProvider.get().login(object : LoginListener {
            override fun onSuccess(response: WxUserInfoResponse) {
                ClickEvent.WechatLoginSuccessClick.click()
                checkMobileBound(response.openid, response.unionid) {
                    if (it) {
                        CommUtil.showToast("该微信已绑定其他账号")
                    }else{
                        val loginInfo2 = LoginInfo2()
                        loginInfo2.loginType = 2
                        loginInfo2.openId = response.openid
                        loginInfo2.unionId = response.unionid
                        requestBind(loginInfo2)
                    }
                }
            }

            override fun onFail(throwable: Throwable) {
                ClickEvent.WechatLoginFailClick.click()
                showToast(throwable.message)
            }
        }
        )
        // Forwards to QqShareHelper only the activity results whose request code is 11101.
        setActivityResultCallback {
            if (it.first == 11101) {
                QqShareHelper.get().onActivityResult(it.first, it.second, it.third)
            }
        }
    }

    /**
     * qq绑定
     */
    private fun startQqBind() {
        // Same flow as the WeChat bind, but it sends loginType 3, which every later branch treats
        // as QQ.
        QqShareHelper.get().login(this, object : UserInfoListener() {
            override fun onUserInfo(response: UserInfoResponse) {
                ClickEvent.QqLoginSuccessClick.click()
                checkMobileBound(response.openid, response.unionId) {
                    if (it) {
                        CommUtil.showToast("该QQ已绑定其他账号")
                    }else{
                        val loginInfo = LoginInfo2()
                        loginInfo.loginType = 3
                        loginInfo.openId = response.openid
                        loginInfo.unionId = response.unionId
                        requestBind(loginInfo)
                    }
                }

            }

            override fun onFailure(uiError: UiError) {
                ClickEvent.QqLoginFailClick.click()
                showToast(uiError.errorMessage)
            }
        })
        // QqShareHelper gets the login result through onActivityResult, so this callback is
        // registered each time a QQ bind starts.
        setActivityResultCallback {
            if (it.first == 11101) {
                QqShareHelper.get().onActivityResult(it.first, it.second, it.third)
            }
        }
    }

    /**
     * 请求绑定
     */
    private fun requestBind(loginInfo2: LoginInfo2) {
        showLoading()
        // The loading indicator is dismissed only inside onResult2.
        UserApi.bindThirdParty(loginInfo2, object: BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                // A null loginType becomes -1, which takes the QQ branch of onBindSuccess.
                onBindSuccess(loginInfo2.openId, loginInfo2.loginType ?: -1)
            }
        })
    }

    /**
     * Stores the openId as the bound account and switches that row to the bound look.
     */
    private fun onBindSuccess(account: String?, type:Int) {
       when(type){
           2 -> {
               showToast("微信绑定成功")
               wechatAccount = account   //微信绑定成功
               showWechatBound()
           }
           else -> {
               showToast("QQ绑定成功")
               qqAccount = account      //qq绑定成功
               showQqBound()
           }
       }

    }

    /**
     * Turns the status label into a red unbind button without an arrow, and disables the row click
     * so only unbinding is offered.
     */
    private fun showQqBound() {
        mQqRoot.isClickable = false
        mQqStatus.isClickable = true
        mQqStatus.text = "解除绑定"
        mQqStatus.setTextColor(AppHelper.getColor(R.color.red_ff434c))
        mQqStatus.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
    }


    private fun showWechatBound() {
        mWechatRoot.isClickable = false
        mWechatStatus.isClickable = true
        mWechatStatus.text = "解除绑定"
        mWechatStatus.setTextColor(AppHelper.getColor(R.color.red_ff434c))
        mWechatStatus.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
    }

    private fun confirmUnbind(loginType: Int) {
        // Users without a stored phone are sent to bind a mobile number instead, and no dialog is
        // shown.
        if (UserManager.getPhone2().isBlank()){
            //需要手机号登录
            LoginViewModel.requireBoundMobile(true)
            return
        }
        val content = "确定解除绑定"
        showDefaultConfirmDialog(content) { ok ->
            if (ok) {
                val account = when (loginType) {
                    2 -> wechatAccount
                    else -> qqAccount
                }
                // Nothing is sent when the chosen platform has no recorded account.
                if (account.isNullOrBlank()) {
                    return@showDefaultConfirmDialog
                }
                showLoading()
                UserApi.dismissThirdParty(loginType, account, object :BaseResultObserver<BaseResult>(){
                    override fun onResult2(result: BaseResult) {
                        refreshBindState(loginType)
                    }
                })
            }
        }
    }

    /**
     * 应用绑定列表
     */
    private fun applyBindList(content: List<BindThirdEntity>) {
        content.forEach { item ->
            if (UserManager.getUid2() == item.uid) {
                when (item.loginType) {
                    2 -> {
                        wechatAccount = item.account
                        showWechatBound()

                    }
                    else -> {
                        qqAccount = item.account
                        showQqBound()

                    }
                }
            }
        }
    }

    /**
     * 通过三方校验
     */
    private fun checkMobileBound(openId: String, unionId: String, callback: ResultCallback<Boolean>) {
        UserApi.verifyOpenId(openId, unionId, object : BaseResultObserver<Result<MobileVerify>>() {
            override fun onResult2(result: Result<MobileVerify>) {
                val verifyResult = result.data
                // The flag is true only when data exists and does not report isNoRegistered. For
                // example, null data gives false, so the bind goes ahead.
                val need = verifyResult != null && !verifyResult.isNoRegistered()
                callback.onResult(need)
            }

            // Errors also report false, so a failed check does not block the bind request.
            override fun handleError(code: Int, e: Throwable) {
                callback.onResult(false)
            }
        })
    }
}
