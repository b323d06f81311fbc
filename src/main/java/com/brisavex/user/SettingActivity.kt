/*
 * Builds the personal settings screen: onCreate inflates the view binding, attaches a handler to
 * each row, and sets which rows show based on the user's role, the build type and the test mode.
 * Two network calls start during creation. One stores the chat contact id in NimChatCache. The
 * other hides the union row when the current user is that union's agent. The update row's label
 * comes from the last known AppVersion, and the assets panel reloads its balance on every resume.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.file.FileUtil
import com.brisavex.user.model.entity.MineUnion
import com.brisavex.user.model.entity.OnlineUser
import com.brisavex.user.model.entity.UnionMember

import app.monitor.AnalyticsTracker
import app.api2.NimChatCache
import app.user.api.UserApi2
import app.ui.BaseActivity
import user.binding.ActivitySettingBinding

/**
 * 个人 - 设置
 */
class SettingActivity : BaseActivity() {
    /**
     * Assigned first in onCreate; every handler and both callbacks read it, so nothing may use it
     * before inflation.
     */
    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(Color.WHITE)

        binding.btnBack.setOnClickListener(::onBackClick)
        enableRecharge()
        // The master row keeps its layout visibility unless the cached user info marks the user as
        // a master.
        if (UserManager.getUserInfo().isMaster) {
            binding.kvMasterHome.visibility = View.VISIBLE
        }
        binding.kvMasterHome.setOnClickListener(::onMasterClick)
        binding.kvInvite.setOnClickListener(::onInviteClick)
        binding.kvAccount.setOnClickListener(::onSecurityClick)
        binding.kvPermissions.setOnClickListener(::onPermissionsClick)
        binding.kvInfo1.setOnClickListener(::onPolicyClick)
        binding.kvInfo2.setOnClickListener(::onAboutClick)
        //拿一次聊天账号
        UserApi2.getInstance().fetchContactUid(OnlineUserCallback())
        //特殊入口 用于版本回退
        if (AppUrlConfig.isBetaVersion()) {
            // The rollback row only becomes visible and clickable on beta builds; otherwise it
            // gets no listener.
            binding.kvVersionBack.visibility = View.VISIBLE
            binding.kvVersionBack.setOnClickListener(::onDebugClick)
        }
        //长按显示渠道号
        binding.tvCode.text = AppUrlConfig.currentHostName + " 版本号：4.21.5"
        binding.tvCode.setOnLongClickListener(::onChannelLongClick)
        binding.tvProtocol.setOnClickListener(::onClearCacheClick)
        binding.tvPrivacy.setOnClickListener(::onPrivacyClick)
        binding.kvTeenager.setOnClickListener(::onTeenagerClick)
        binding.tvWechat.setOnClickListener(::onCopyWechatClick)
        // If the manager holds no reference, or the reference has been cleared, null is passed and
        // the row shows the plain check-for-update label.
        updateVersionHint(AppVersionManager.getLastVersionRef()?.get())
        binding.kvUpdate.setOnClickListener(::onUpdateClick)
        binding.kvMyUnion.setOnClickListener(::onUserAgreementClick)
        if (!AppUrlConfig.isTestMode()) {
            binding.kvDevTool.visibility = View.VISIBLE
            binding.kvDevTool.setOnClickListener(::onAccountClick)
        }
        refreshUnionVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so a balance changed on another page is shown
        // again.
        binding.assetsOverview.refreshBalance()
    }

    /**
     * 允许充值
     */
    private fun enableRecharge() {
        binding.assetsOverview.canRecharge = true
    }

    private fun updateVersionHint(version: AppVersion?) {
        // A null version counts as no update, which also turns the unread mark off.
        val needUpdate: Boolean = version != null && version.needUpdate()
        binding.kvUpdate.setNameUnread(needUpdate)
        if (needUpdate) {
            val name: SpannableString = SpannableString("  当前有新版本 v${version?.apkVersion}")
            // Offset 8 skips the two leading spaces and the six-character prompt, so both spans
            // start at the space before the version. For apkVersion 5.0 the text has length 13,
            // and indices 8 to 13 (" v5.0") become red and 12sp.
            name.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.main_red)), 8, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            name.setSpan(AbsoluteSizeSpan(AppHelper.sp2px(12f)), 8, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.kvUpdate.setName(name)
        } else {
            binding.kvUpdate.setName("  检查最新版本")
        }
    }

    private fun refreshUnionVisibility() {
        UserApi2.getInstance().fetchAgentInfo(object : BaseResultObserver<Result<MineUnion>>() {
            override fun onResult2(result: Result<MineUnion>) {
                val agent: UnionMember? = result.data?.agent
                // The row is hidden only when the response names an agent whose uid equals the
                // current uid. Missing data or a missing agent leaves it visible. For example,
                // agentUid 100 with own uid 100 hides the row, while 100 with 200 shows it.
                val agentFlag: Boolean = agent != null && agent.agentUid == UserManager.getUid2()
                binding.kvMyUnion.visibility = if (agentFlag) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity; its only effect
     * is writing the contact uid into NimChatCache.
     */
    class OnlineUserCallback : BaseResultObserver<Result<OnlineUser>>() {
        override fun onResult2(result: Result<OnlineUser>) {
            // The non-null assertion on the next line is reached only after hasContent is true.
            if (result.hasContent) {
                val id: Long = result.data!!.contactUid
                NimChatCache.setOnlineId(id)
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onPrivacyClick(v: View) {
        AppRouter.openPrivacyPolicyPage(this)
    }

    private fun onTeenagerClick(v: View) {
        TeenagerSettingActivity.start(this)
    }

    private fun onCopyWechatClick(v: View) {
        // Copies a fixed public-account id to the clipboard and shows a confirmation toast.
        AppHelper.copyToClipboard("exampleWechatId", toastMessage = "微信公众号已复制")
    }

    private fun onUserAgreementClick(v: View) {
        // The union row opens the my-union address in a web view.
        WebViewActivity.open(this, AppUrlConfig.getMyUnionUrl())
    }

    private fun onMasterClick(v: View) {
        // Master status is read again at click time; a non-master goes to the about-party page
        // with argument 2.
        if (UserManager.getUserInfo().isMaster) {
            WebViewActivity.open(this, AppUrlConfig.getMasterDetailsUrl())
        } else {
            AppRouter.openAboutPartyPage(this, 2)
        }
    }

    private fun onAccountClick(v: View) {
        AppRouter.openMonitorPage(this)
    }

    private fun onInviteClick(v: View) {
        InviteFriendActivity.start(this)
    }

    private fun onSecurityClick(v: View) {
        AppRouter.openAccountSettingPage(this)
    }

    private fun onPermissionsClick(v: View) {
        SettingPermissionsActivity.start(this)
    }

    private fun onPolicyClick(v: View) {
        WebViewActivity.open(this, AppUrlConfig.getUserInfoCollectUrl())
    }

    private fun onAboutClick(v: View) {
        WebViewActivity.open(this, AppUrlConfig.getThirdPartyInfoShareUrl())
    }

    private fun onDebugClick(v: View) {
        FileUtil.installRollbackApk(true)
    }

    private fun onChannelLongClick(v: View): Boolean {
        // Shows the analytics channel together with a fixed code.
        showTip("渠道号：${AnalyticsTracker.getChannel()}，code：2023040300")
        // Returning true marks the long press as consumed, so no ordinary click is delivered for
        // it.
        return true
    }

    private fun onUpdateClick(v: View) {
        // While a download is running, only a toast is shown instead of starting another one;
        // otherwise the startup update check runs again on demand.
        if (AppVersionManager.isDownloadRunning()) {
            showToast("正在下载新版本APP，请在系统通知栏查看进度...")
        } else {
            AppVersionManager.checkStartupUpdate()
        }
    }

    private fun onClearCacheClick(v: View) {
        AppRouter.openMonitorPage(this)
    }

    companion object {
        /**
         * Starts the screen with no extras; all of its state is loaded in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
