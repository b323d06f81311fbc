package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.profile.InviteCodePoster
import app.qqshare.QqShareHelper
import app.ui.BaseActivity
import app.user.api.UserApi2
import com.brisavex.base.library.DataView
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.InviteCodeEntity
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.TitleView
import com.daohen.social.wx.library.WxProvider
import login.callback.NoopListener
import user.dialog.InviteCodeDialog
import java.io.File

/**
 * 邀请好友: shows the user's invite code, shares it as a poster (InviteCodePoster draws it into
 * [getInviteImageFile]) to WeChat, Moments or QQ or saves it to the album, and opens the list of
 * friends already invited. Written from its callers (SettingActivity, InviteCodePoster).
 */
class InviteFriendActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteFriendActivity::class.java))
        }

        /** Where the invite poster is written; each share overwrites it. */
        @JvmStatic
        fun getInviteImageFile(): File = File(FileUtil.getCacheDirPath(), "invite_poster.jpg")
    }

    private var inviteCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_invite_friend)
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitle("邀请好友")
        titleView.setLeftClick { finish() }
        findViewById<TextView>(R.id.tvShare).setOnClickListener { onShareClick() }
        findViewById<TextView>(R.id.tvInvited).setOnClickListener { InviteFriendListActivity.start(this) }
        loadInviteCode()
    }

    private fun loadInviteCode() {
        UserApi2.getInstance().fetchInviteCode(object : BaseResultObserver<Result<InviteCodeEntity>>() {
            override fun onResult2(t: Result<InviteCodeEntity>) {
                val entity = t.data ?: return
                inviteCode = entity.inviteCode
                findViewById<TextView>(R.id.tvInviteCode).text = entity.inviteCode ?: ""
                findViewById<TextView>(R.id.tvDiamond).text = "${entity.diamond}"
            }
        })
    }

    /** Without a code (not loaded yet) there is nothing to share. */
    private fun onShareClick() {
        val code = inviteCode
        if (code.isNullOrBlank()) {
            showToast("邀请码获取中，请稍后")
            return
        }
        // Codes of InviteCodeDialog: 0 WeChat, 1 Moments, 2 QQ, 3 download.
        InviteCodeDialog(this).show { type ->
            InviteCodePoster.getInstance().share(code) {
                if (isActivityAlive()) shareTo(type)
            }
        }
    }

    private fun shareTo(type: Int) {
        val path = getInviteImageFile().absolutePath
        when (type) {
            0, 1 -> BitmapUtil.loadBitmapFromFile(this, path)?.let { WxProvider.get().shareBitmap(it, type == 1) }
            2 -> QqShareHelper.getInstance().shareImageToQq(this, path, NoopListener())
            3 -> CommUtil.runOnWorkThread(object : DataView<Uri?> {
                override fun getData() = FileUtil.copyFileToMediaStore(
                    File(path), type = "photo", displayName = "IMG_${System.currentTimeMillis()}.jpg"
                )

                override fun setData(uri: Uri?) {
                    showToast(if (uri != null) "已保存到相册" else "保存失败")
                }
            }, this)
        }
    }
}
