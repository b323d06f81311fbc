/*
 * Shows a dialog that cannot be cancelled by touching outside it, telling the user their account
 * is banned or restricted. It is filled either from a '|'-separated ban string through showBanInfo
 * or from a user entity through showUserStatus. Both write into the binding, which exists only
 * after createContentView has run. showBanInfo records the status code and showUserStatus the
 * close flag, and onCloseClick reads both to choose between logging out, finishing the host
 * activity, or only dismissing. The two text links open fixed rule and contact pages in a web
 * view.
 */
package com.brisavex.base.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.ui.binding2.PowerLimitDialogBinding
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.DateUtil

/**
 * 封号/限权提示
 */
class AccountStatusDialog(context: Context) : BaseDialog(context) {

    /**
     * Assigned only in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PowerLimitDialogBinding

    // 关闭/退出登录
    private var statusCode = 0
    /**
     * When true, closing also finishes the host activity, but only if the status code did not
     * already trigger a logout.
     */
    private var finishOnClose = false

    override fun createContentView(context: Context): View? {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        val inflater = (context as Activity).layoutInflater
        binding = PowerLimitDialogBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun bindView(view: View?) {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.tvLimit.setOnClickListener { onAgreementClick(it) }
        binding.tvService.setOnClickListener { onPrivacyClick(it) }
    }

    /**
     * 封号信息
     */
    fun showBanInfo(banInfo: String?, statusCode: Int) {
        this.statusCode = statusCode
        // A null banInfo leaves both values empty. For example, "A|B" gives unbanTime "A" and
        // content "B", and "B" alone gives content only. Three or more pieces leave both empty.
        val infos = banInfo?.split("|")
        //封号时间，封号内容
        var unbanTime = ""
        var content = ""
        if (infos != null && infos.size == 1) {
            content = infos[0]
        } else if (infos != null && infos.size == 2) {
            unbanTime = infos[0]
            content = infos[1]
        }
        // With no unban time, the user is logged out and no dialog appears, unless the top
        // activity is the login class named below.
        if (unbanTime.isBlank()) {
            val topActivity = AppGlobals.getActivityStack().topActivity
            if (topActivity?.javaClass?.name != "com.brisavex.account.LoginV3Activity") {
                UserManager.logout()
                return
            }
        }
        show()
        // Hiding the time row with INVISIBLE rather than GONE keeps its space in the layout.
        if (unbanTime.isBlank() || statusCode == -94) { //"-94" 已永久封号
            binding.tvTitle.text = "您已封号"
            binding.timeLayout.visibility = View.INVISIBLE
        } else {
            binding.tvTime.text = unbanTime
            binding.tvTitle.text = "您已被封禁7天"
        }
        // Blank content keeps whatever text the layout already had.
        if (content.isNotBlank()) {
            binding.tvContent.text = content
        }
    }

    fun showUserStatus(userInfo: UserInfoEntity, finishOnClose: Boolean = false) {
        show()
        // This is null once the expiry has passed, and a null value clears tvTime's text in the
        // branches below.
        val time: String? = formatExpireTime(userInfo.expireTime)
        this.finishOnClose = finishOnClose
        // The flags are checked in this order, so a limited account wins over an unbanned or
        // banned one. If none is set, the layout's default texts stay.
        if (userInfo.isLimitAccount) {
            binding.tvTime.text = time
            binding.tvTitle.text = "您已被限权3天"
        } else if (userInfo.isUnBanned) {
            binding.tvTime.text = time
            binding.tvTitle.text = "您已被封禁7天"
        } else if (userInfo.isBanned) {
            binding.tvTitle.text = "您已永久封号"
            binding.timeLayout.visibility = View.INVISIBLE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        if (statusCode == -94) { //"-94" 已永久封号，支持强制退出
            UserManager.logout()
        } else if (finishOnClose) {
            (context as BaseActivity).finish()
        }
    }

    private fun onAgreementClick(view: View) {
        WebViewActivity.open(context, AppUrlConfig.getDarkRoomRulesUrl())
    }

    private fun onPrivacyClick(view: View) {
        WebViewActivity.open(context, AppUrlConfig.getContactUsUrl())
    }

    private fun formatExpireTime(expireTime: Long): String? {
        var result: String? = null
        // Remaining time is counted from the current clock; a zero or
        // negative result leaves the time text null.
        val time = expireTime - System.currentTimeMillis()
        if (time > 0) {
            // The first three entries of the split fill the day, hour and minute slots of the
            // format string.
            val timeLine = DateUtil.splitDuration(time)
            result = String.format("%s天%s小时%s分钟", timeLine[0], timeLine[1], timeLine[2])
        }
        return result
    }
}
