/*
 * Composes a shout, optionally aimed at a friend, and publishes it. The title's right button runs
 * checks in order: a 500 ms click throttle, non-blank text and the sensitive-word check. Only then
 * does checkCardAndSend call sendPropaganda, which posts through TrendApi.insertHanhua.
 * selectedUser is shared state: onActivityResult fills it from the friend picker, and
 * sendPropaganda reads it for the target uid and the follow-up chat message. A checkbox is kept in
 * step with the soft keyboard, and the tips container's bottom margin follows the keyboard height.
 */
package com.brisavex.trend

import com.brisavex.base.library.ResultCallback
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import app.trend.api.TrendApi
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.setForegroundColor
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.android.synthetic.main.trend_activity_propaganda_send.*

class PropagandaSendActivity : BaseActivity() {

    // Null means no target was picked; the send then uses -1 as the target uid.
    private var selectedUser: UserInfoEntity? = null

    // Checks the locally cached card count. With no cards, a confirm dialog can open the recharge
    // page, and nothing is sent.
    private fun checkCardAndSend() {
        if (UserManager.instance.getUserInfo().hanhuaCard > 0) {
            sendPropaganda()
        } else {
            showDefaultConfirmDialog("您当前没有喊话卡\n充值30元可到超值礼包领取，每月限领一次") {
                if (it) AppRouter.openShopRechargePage(this, 1)
            }
        }
    }

    private fun sendPropaganda() {
        showLoading()
        // The raw edit text is sent, not the trimmed text that the empty check used.
        TrendApi.insertHanhua(mapa_main_edittext.text.toString(), selectedUser?.uid ?: -1, object : BaseResultObserver<Result<PropagandaEntity>>() {
            override fun onResult2(result: Result<PropagandaEntity>) {
                dismissLoading()
                if (result.isSuccess) {
                    showToast("发布成功")
                    // Posts KEY_31 so other listeners learn that a shout was published.
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_31)
                    UserManager.instance.getUserInfo().apply {
                        // The cached count is decremented here instead of being refetched, so
                        // screens that read it later see one card fewer.
                        hanhuaCard--
                    }
                    // Messaging, setting the result and finishing all run 300 ms later on the main
                    // thread, after the toast has been shown.
                    CommUtil.runOnMainThreadDelayed(300) {
                        selectedUser?.let { data ->
                            if (data.isReal) {
                                val myInfo = UserManager.instance.getUserInfo()
                                val attachment = ShareAttachment.createMatchShare(result.data!!.hanhuaId,
                                    mapa_main_edittext.text.toString(), myInfo.uid, myInfo.nickName, myInfo.photo, myInfo.sex,
                                    myInfo.birthday, data.uid, data.nickName, data.photo, data.sex, data.birthday)
                                val msg = MessageManager.createCustomMessage(data.neteaseAccid, SessionTypeEnum.P2P,
                                    attachment, "${myInfo.nickName}向你全球喊话")

                                MessageManager.sendMessage2(msg)
                            }
                        }
                        // RESULT_OK tells the calling list screen to reload from the first page.
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                } else showToast(result.message)
            }
        })

    }

    companion object {
        fun start(context: BaseActivity, requestCode: Int) {
            context.startActivityForResult(Intent(context, PropagandaSendActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_propaganda_send)
        applyStatusBarColor(Color.WHITE)
        titleView.rightClick = ResultCallback {
            // Repeated taps within 500 ms are ignored, so one tap cannot publish twice.
            if (CommUtil.checkClickInterval(500)) {
                UmengEvent.CalloutCardPublish.click()
                if (mapa_main_edittext.text.toString().trim().isNotEmpty()) {
                    val toUid = selectedUser?.uid ?: -1
                    // Only go on when the text passes the sensitive word check
                    if (!DataModule.checkSensitiveWord(mapa_main_edittext.text.toString(),
                            16,
                            targetUid = toUid)) {
                        checkCardAndSend()
                    }
                } else {
                    showToast("请输入喊话内容")
                }
            }
        }
        llChoosePerson.setOnClickListener {
            AppRouter.openFriendListPage(this)
        }
        val cardCount = UserManager.instance.getUserInfo().hanhuaCard.toString()
        val numText = "剩余喊话卡: $cardCount"
        val spannableString = SpannableString(numText).apply {
            setForegroundColor(Color.BLACK, length - cardCount.length, cardCount.length)
        }
        tvNum.text = spannableString
        initKeyboardListeners()
        initTextLimit()
    }

    override fun onPreCreate() {
        // Attaches the keyboard helper that initKeyboardListeners later observes.
        KeyboardUtil.attach(this)
    }

    private fun initKeyboardListeners() {
        // The callback gets a pair of visibility and height. When hidden, the margin is forced to
        // 0 so the tips container drops back to the bottom.
        KeyboardUtil.observeKeyboard { it ->
            val visible = it.first
            var bottomMargin = it.second
            if (visible) {
                // isChecked is set only when it differs, so the checkbox listener does not re-show
                // or re-hide the keyboard for no change.
                if (!checkbox.isChecked) checkbox.isChecked = true
            } else {
                if (checkbox.isChecked) checkbox.isChecked = false
                bottomMargin = 0
            }
            val lpt = input_tips_container.layoutParams
            if (lpt is ViewGroup.MarginLayoutParams) {
                lpt.bottomMargin = bottomMargin
                input_tips_container.layoutParams = lpt
            }
        }

        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The keyboard opens only if the focused view is an EditText; otherwise checking
                // the box does nothing.
                val view = window.decorView.findFocus()
                if (view is EditText) {
                    KeyboardUtil.showKeyboard(getContext(), view)
                }
            } else if (!isChecked) {
                KeyboardUtil.hideKeyboard(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick counts only when the request code is 200 and the friend picker returned
        // RESULT_CODE_SELECT_USER. A new pick replaces any earlier target.
        if (requestCode == 200 && resultCode == AccountFormatter.RESULT_CODE_SELECT_USER) {
            data?.let {
                selectedUser = it.getSerializableExtra("objValue") as UserInfoEntity
                selectedUser?.let { user ->
                    requestManager?.let {
                        AppHelper.loadAvatar(user.photo, mapa_avatar)
                        mapa_name_textview.text = user.aliasName
                    }

                }
            }
        }
    }

    private fun initTextLimit() {
        mapa_main_edittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only updates the counter, such as 12/60 for twelve characters; this watcher does
                // not limit the length.
                mapa_limit_textview.text = String.format("%d/60", s?.length ?: 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }
}
