/*
 * Builds the account settings screen and wires each row of the layout to an action, a server query
 * or a local preference. onCreate binds the views and starts several asynchronous lookups: whether
 * a password is set, the match-lock state and the cache size. Their callbacks update the rows when
 * they return. Local state is kept in UserManager and NimChatCache, so switches change it
 * immediately. onResume redraws the masked phone number each time the screen is shown. Account
 * cleanup goes through CleanAccountDialog, whose result callback hides the loading view and logs
 * out.
 */
package com.brisavex.account

import account.login.UserApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.monitor.AnalyticsTracker
import app.api2.NimChatCache
import app.ui.BaseActivity
import account.databinding.AccountSettingBinding
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.nim.manager.RecentManager

/**
 * description ：设置模块
 */
class AccountSettingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is set. onResume also reads it and always runs
     * after onCreate.
     */
    private lateinit var binding: AccountSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        binding.kvPhone.setOnClickListener {
            PhoneChangeFirstActivity.start(this)
        }
        // The password status is queried only when a phone is bound. Otherwise the row keeps the
        // label from its layout.
        if (UserManager.getPhone2().isNotBlank()) {
            UserApi.checkPasswordSet(object : BaseResultObserver<Result<Boolean>>() {
                override fun onResult2(result: Result<Boolean>) {
                    // Comparing with true treats null data as not set, so the label becomes
                    // "设置密码".
                    binding.kvPassword.setName(if (result.data == true) "修改密码" else "设置密码")
                }
            })
        }

        binding.kvPassword.setOnClickListener {
            // With no bound phone, the user is sent to bind a mobile number instead of opening the
            // password page.
            if (UserManager.getPhone2().isNullOrBlank()) {
                LoginViewModel.requireBoundMobile()
            } else {
                ChangePasswordActivity.start(this)
            }
        }

        //三方绑定
        binding.kvThird.setOnClickListener {
            BindThirdActivity.launch(this)
        }

        //清楚聊天记录
        binding.kvClearChatLog.setOnClickListener {
            showDefaultConfirmDialog("确定清除所有聊天记录吗？") { ensure ->
                if (ensure) {
                    RecentManager.clearAllSessions()
                    showToast("已清空")
                }
            }
        }

        //聊天背景
        binding.vSettingBg.setOnClickListener {
            AppSetChatBgActivity.start(this)
        }

        //今天遇见
        //查询状态
        UserApi.retrieveMatchUserLock(object : BaseResultObserver<Result<Int>>() {
            override fun onResult2(result: Result<Int>) {
                // Only a server value of 1 counts as open. A 0, any other number or null data
                // gives closed, and both the local flag and the switch are overwritten with that.
                val open = result.data == 1 //1是开
                UserManager.setMatchOpen(open)
                binding.kvMatchSwitch.setCheck(open)
            }
        })
        // The local flag is updated before the request, whatever the request's outcome. The
        // analytics event fires only when the switch is turned off.
        binding.kvMatchSwitch.setCheckListener { _, isChecked ->
            if (!isChecked) {
                UmengEvent.MatchClose.click()
            }
            UserManager.setMatchOpen(isChecked)
            UserApi.setMatchUserLocked(unlock = isChecked)
        }

        //聊天开场白
        binding.kvChatPlan.setCheck(NimChatCache.isChatPlanOpen())
        binding.kvChatPlan.setCheckListener { _, isChecked ->
            NimChatCache.setChatPlanOpen(isChecked)
        }

        // The initial state comes from the cached user info, where 1 means on.
        binding.kvPartyInvite.setCheck(UserManager.getUserInfo().cospartyInvite == 1)
        binding.kvPartyInvite.setCheckListener { view, isChecked ->
            if (!isChecked) {
                UmengEvent.CospartyInviteClose.click()
            }
            UserApi.updatePartyShowStatus(isChecked)
            // The cached user info is changed together with the request, so reopening the screen
            // shows the new state without a server query.
            UserManager.getUserInfo().cospartyInvite = if (isChecked) 1 else 0
        }

        binding.kvBlack.setOnClickListener {
            AppRouter.openBlackListPage(this)
        }

        // The size arrives in a callback that may run after the activity is destroyed, so views
        // are touched only while it is alive. The cache row becomes clickable only once a size is
        // known.
        FileUtil.getTotalCacheSize {
            if(!this.isDestroyed && binding.kvCache != null) {
                // For example, 12.345 becomes "12.35MB".
                binding.kvCache.setValue(String.format("%.2fMB", it))
                binding.kvCache.setValueVisible(true)
                binding.kvCache.setOnClickListener {
                    showConfirmDialog("立即清理", "忽略", "清理缓存不会影响账户的正常使用，是否立即清理？", false) { ensure ->
                        if (ensure) {
                            // The start time is read again in the completion callback to measure
                            // how long clearing took.
                            val startTime = System.currentTimeMillis()
                            FileUtil.clearAllCache {
                                // The toast is shown before the destroyed check, so it appears
                                // even if the screen has closed.
                                showToast("清理成功！")
                                if(!this.isDestroyed && binding.kvCache != null) {
                                    binding.kvCache.setValue("0.00MB")
                                    // A clear taking over 2000 ms is reported with the uid, the
                                    // last checked cache size and the elapsed time.
                                    if (System.currentTimeMillis() - startTime > 2000) {
                                        AnalyticsTracker.reportError(
                                            "清理缓存耗时超出预期",
                                            "uid:${UserManager.getUid2()}, 清理空间:${PublicPreferences.lastCheckedCacheSize}MB, 耗时:${System.currentTimeMillis() - startTime}毫秒"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.tvLogOut.setOnClickListener {
            CleanAccountDialog(this).show2()
        }
        binding.tvExit.setOnClickListener {
            showDefaultConfirmDialog("确认退出吗？") { ensure ->
                if (ensure) {
                    UserManager.logout()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //返回重新刷新手机号
        val phone = UserManager.getUserInfo().phone
        if (StringUtil.isNotBlank(phone)) {
            // Numbers longer than 7 characters keep the first 3 characters and everything from
            // index 7. For example, "13812345678" becomes "138****5678". Shorter values are shown
            // unmasked, and a blank value leaves the previous text.
            if (phone.length > 7) {
                val start = phone.substring(0, 3)
                val end = phone.substring(7, phone.length)
                binding.kvPhone.setValue("$start****$end")
            } else {
                binding.kvPhone.setValue(phone)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        }
    }

    class CleanAccountDialog(private val activity: AccountSettingActivity) :
        BaseDialog(activity) {
        override fun getLayoutId(): Int {
            return R.layout.acc_dialog_clean_account
        }

        override fun bindView(rootView: View) {
            // The dialog is dismissed before loading starts. Logout happens only when the
            // request's result arrives.
            rootView.findViewById<View>(R.id.dialogEnsure).setOnClickListener {
                dismiss()
                activity.showLoading()
                UserApi.cleanUserData(AccountRefreshCallback(activity))
            }
            rootView.findViewById<View>(R.id.dialogCancel)
                .setOnClickListener { dismiss() }
            rootView.findViewById<View>(R.id.tvProtocol).setOnClickListener {
                WebViewActivity.open(activity, AppUrlConfig.getUnsubscribeAgreementUrl())
            }
        }

        /**
         * Holds the activity so that onResult2 can hide the loading view shown on confirm, then
         * log the user out.
         */
        class AccountRefreshCallback(private val activity: AccountSettingActivity) :
            BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                activity.dismissLoading()
                UserManager.logout()
            }
        }
    }
}
