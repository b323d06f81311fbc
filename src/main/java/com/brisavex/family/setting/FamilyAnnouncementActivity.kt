/*
 * Shows and edits a chat team's announcement: a Box describes the room and owner, the current text
 * is loaded from the NIM team service, and managers or the owner can toggle into editing. Saving
 * writes the announcement to the NIM team first; for type 2 it then updates the family through
 * FamilyApi, refreshes the current family, sends an @All family message and posts FAMILY_UPDATED.
 * Every successful path ends in setResultAndFinish, which returns the text under the stringValue
 * extra.
 */
package com.brisavex.family.setting

import com.brisavex.base.library.ResultCallback
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.R
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.Team
import family.FamilyController
import kotlinx.android.synthetic.main.family_announcement_activity.*

/**
 * 家族公告修改
 */
class FamilyAnnouncementActivity : BaseActivity() {

    // Page arguments read from the objValue extra and saved across recreation; onCreate finishes
    // the page when owner or roomId is missing, so later code relies on box!!.
    private var box: Box? = null

    class Box : IEntity {
        // 页面类型，2 时显示家族公告
        var type = 0

        var roomId: String? = null

        var owner: UserInfoEntity? = null

        var isManager = false

    }

    companion object {
        fun start(activity: Activity, userInfo: UserInfoEntity, isManager: Boolean, roomId: String, requestCode: Int) {
            val box = Box().apply {
                // Managers get type 3 and everyone else type 2, so only non-managers see the
                // family title and get the FamilyApi update after saving.
                this.type = if (isManager) 3 else 2
                this.roomId = roomId
                this.owner = userInfo
                this.isManager = isManager
            }
            val intent = Intent(activity, FamilyAnnouncementActivity::class.java)
            intent.putExtra("objValue", box)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startWithBox(context: BaseActivity, box: Box, requestCode: Int) {
            val intent = Intent(context, FamilyAnnouncementActivity::class.java)
            intent.putExtra("objValue", box)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("objValue", box)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so a Box saved before recreation replaces the one read from the
        // intent; a missing or non-Box value sets box to null.
        this.box =
            savedInstanceState.getSerializable("objValue") as? Box
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_announcement_activity)
        val extra: Any? = intent.getSerializableExtra("objValue")
        box = if (extra is Box) {
            extra
        } else {
            null
        }
        // A missing owner or blank roomId ends the page; returning early also keeps the box!!
        // calls below from throwing.
        if (box?.owner == null || box?.roomId.isNullOrBlank()) {
            showToast("加载群公告出现问题")
            finish()
            return
        }
        applyStatusBarColor(Color.WHITE)
        titleView.title = if (box!!.type == 2) "家族公告" else "群公告"
        // The edit action appears for managers or when the owner's uid equals the current user's;
        // everyone else can only read.
        if (box!!.isManager || box!!.owner?.uid == UserManager.getUid2()) {
            titleView.rightText = "编辑"
            titleView.rightClick = ResultCallback { v: Void? -> onRightClick(v) }
        }
        loadAnnouncement()
        setupNoticeInput()
    }

    // 统一设置公告输入限制 & 字数提示
    private fun setupNoticeInput() {
        // Caps input at 500 characters; the watcher refreshes the counter after every change, so
        // 12 typed characters show (12/500), and text set by loadAnnouncement updates it too.
        etNotice.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        tvNumber.text = String.format("(%d/%d)", 0, 500)
        etNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                tvNumber.text = String.format("(%d/%d)", s?.length ?: 0, 500)
            }
        })
    }

    private fun onRightClick(v: Void?) {
        // Each tap flips editing: the first enables the field, moves the cursor to the end and
        // opens the keyboard; the next disables it and saves.
        etNotice.isEnabled = !etNotice.isEnabled
        llEdit.visibility = View.VISIBLE
        vEdit.visibility = View.VISIBLE
        if (etNotice.isEnabled) {
            titleView.rightText = "保存"
            etNotice.setSelection(etNotice.text.length)
            showKeyboard(etNotice)
        } else {
            titleView.rightText = "编辑"
            saveAnnouncement()
        }
    }

    // 统一关闭页面并回传结果
    private fun setResultAndFinish(value: String) {
        // The caller opened this page with startActivityForResult, so RESULT_OK with stringValue
        // delivers the saved text to its onActivityResult.
        val intent = Intent()
        intent.putExtra("stringValue", value)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun saveAnnouncement() {
        val content = etNotice.text.toString()
        if (content.isBlank()) {
            showToast("还没有输入")
            return
        }
        showLoading()
        NIMSDK.getTeamService().updateTeam(
            box?.roomId, TeamFieldEnum.Announcement, content
        ).setCallback(object : RequestCallbackWrapper<Void?>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // Only type 2 goes on to the family server update, which dismisses the loading
                // indicator itself; on failure the indicator is dismissed here.
                if (code == ResponseCode.RES_SUCCESS.toInt()) {
                    if (box?.type == 2) {
                        publishAnnouncement(content)
                    } else {
                        setResultAndFinish(content)
                    }
                } else {
                    dismissLoading()
                    showToast("保存群公告失败")
                }
            }
        })
    }

    fun publishAnnouncement(content: String) {
        // When currentFamilyId is -1 the family update is skipped and the text is returned
        // straight away.
        if (FamilyManager.currentFamilyId != -1L) {
            FamilyApi.getInstance().updateAnnounce(
                FamilyManager.currentFamilyId, content, object : BaseResultObserver<Result<Any>>() {
                    override fun onResult2(result: Result<Any>) {
                        dismissLoading()
                        // After the family data is refreshed, the announcement goes out as a
                        // family message prefixed with @All and a newline, the page closes with
                        // the text, and FAMILY_UPDATED is posted carrying the content.
                        FamilyManager.refreshCurrentFamily(
                            { familyEntity: FamilyEntity? ->
                                FamilyController.sendFamilyMessage("@All\n$content")
                                setResultAndFinish(content)
                                NotificationCenter.getInstance()
                                    .postNotification(NotificationCenter.FAMILY_UPDATED, content)
                            }, true
                        )
                    }
                }
            )
        } else {
            dismissLoading()
            setResultAndFinish(content)
        }
    }

    private fun loadAnnouncement() {
        NIMSDK.getTeamService().queryTeam(box?.roomId)
            .setCallback(object : RequestCallbackWrapper<Team?>() {
                override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                    // The field is filled only when the query succeeds with a non-empty
                    // announcement; otherwise it stays empty and the counter reads (0/500).
                    if (code == ResponseCode.RES_SUCCESS.toInt() && result != null &&
                        !result.announcement.isNullOrEmpty()
                    ) {
                        etNotice.setText(result.announcement)
                    }
                }
            })
    }
}
