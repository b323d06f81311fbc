/*
 * Shows an edit form for a master application. It fills the form from the draft in
 * PartySettings.masterInfo, checks the input and submits it through DanceRoomApi. onCreate fills
 * the fields with populateFields before bindListeners attaches the focus listener and the length
 * watchers, so restored text passes through no watcher. When the user leaves an ID card or phone
 * field, the focus listener shows an inline hint; typing trims overlong text and hides that
 * field's hint. On submit, validateInput runs the full checks and collectInput copies the trimmed
 * text into the shared draft, which is then sent; success clears the draft, and the back button
 * either leaves the draft as it is or saves the current form into it.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.brisavex.base.activity.RuleActivity
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.TitleView
import com.brisavex.mask.model.entity.MaskApplyMasterInfo
import com.brisavex.party.R
import com.brisavex.party.master.MasterApplyActivity
import com.brisavex.party.model.DanceRoomApi
import home.state.PartySettings
import app.ui.BaseActivity

// 申请信息编辑页
class MaskMasterApplyInfoEditActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, so any prefilled data comes from
         * PartySettings.masterInfo and not from the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, MaskMasterApplyInfoEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    // 失去焦点时校验身份证号和手机号
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus) {
            // Only loss of focus is handled. The view is matched against findViewById results,
            // which lets the same listener instance serve all three fields bound in bindListeners.
            if (v == findViewById<EditText>(R.id.etIdCard)) {
                val etIdCard = findViewById<EditText>(R.id.etIdCard)
                val etIdCardRepeat = findViewById<EditText>(R.id.etIdCardRepeat)

                // Both values are trimmed before comparison, so trailing spaces never cause a
                // mismatch. An empty first entry shows nothing here; validateInput reports it at
                // submit time.
                val idCard = etIdCard.text?.toString()?.trim()
                val idCardRepeat = etIdCardRepeat.text?.toString()?.trim()
                if (idCard.isNullOrEmpty()) {
                    return@OnFocusChangeListener
                }

                // The checks run in order: format, then a minimum age of 17, then a match with the
                // repeat field. The first failure returns, so tvIdCardResult shows only one
                // message at a time.
                if (!StringUtil.isIdCardNumber(idCard)) {
                    findViewById<TextView>(R.id.tvIdCardResult).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCardResult).text = "身份证号验证失败"
                    return@OnFocusChangeListener
                }

                if (!StringUtil.isAgeAtLeast(idCard, 17)) {
                    findViewById<TextView>(R.id.tvIdCardResult).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCardResult).text = "未满17岁不能申请"
                    return@OnFocusChangeListener
                }

                // The mismatch hint goes under the repeat field, and only once that field holds
                // text. For example, a valid first entry and a different repeat entry show the
                // mismatch under the repeat field.
                if (idCardRepeat.isNullOrEmpty()) return@OnFocusChangeListener

                if (idCard != idCardRepeat) {
                    findViewById<TextView>(R.id.tvIdCardResultRepeat).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCardResultRepeat).text = "两次输入不一致"
                }
            } else if (v == findViewById<EditText>(R.id.etIdCardRepeat)) {
                val etIdCard = findViewById<EditText>(R.id.etIdCard)
                val etIdCardRepeat = findViewById<EditText>(R.id.etIdCardRepeat)

                val idCard = etIdCard.text?.toString()?.trim()
                val idCardRepeat = etIdCardRepeat.text?.toString()?.trim()
                if (idCardRepeat.isNullOrEmpty()) return@OnFocusChangeListener

                // If the first field is still empty, the repeat value is only checked for format,
                // because there is nothing to compare it with. Otherwise only equality is checked
                // here, not format or age.
                if (idCard.isNullOrEmpty()) {
                    if (!StringUtil.isIdCardNumber(idCardRepeat)) {
                        findViewById<TextView>(R.id.tvIdCardResultRepeat).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvIdCardResultRepeat).text = "身份证号验证失败"
                    }
                } else if (idCard != idCardRepeat) {
                    findViewById<TextView>(R.id.tvIdCardResultRepeat).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCardResultRepeat).text = "两次输入不一致"
                }
            } else if (v == findViewById<EditText>(R.id.etPhone)) {
                val etPhone = findViewById<EditText>(R.id.etPhone)
                val phoneNumber = etPhone.text?.toString()?.trim()
                // An empty phone number leaves the hint hidden. Only a non-empty value that fails
                // StringUtil.isPhoneNumber shows tvPhoneResult.
                if (phoneNumber.isNullOrEmpty()) {
                    return@OnFocusChangeListener
                }

                if (!StringUtil.isPhoneNumber(phoneNumber)) {
                    findViewById<TextView>(R.id.tvPhoneResult).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPhoneResult).text = "手机号验证失败"
                }
            }
        }
    }

    /**
     * Copies each field of the saved draft into the form. With no draft, the form keeps its layout
     * defaults. Both ID card entries are restored as saved, so a saved mismatch reappears
     * unchanged.
     */
    private fun populateFields() {
        val settings = PartySettings
        if (settings.masterInfo == null) {
            return
        }
        findViewById<EditText>(R.id.etRealName).setText(settings.masterInfo?.realName)
        findViewById<EditText>(R.id.etIdCard).setText(settings.masterInfo?.idCardNum)
        findViewById<EditText>(R.id.etIdCardRepeat).setText(settings.masterInfo?.idCardNumRepeat)
        findViewById<EditText>(R.id.etPhone).setText(settings.masterInfo?.phoneNum)
        findViewById<EditText>(R.id.etQQ).setText(settings.masterInfo?.qqNum)
        findViewById<EditText>(R.id.etWeChat).setText(settings.masterInfo?.weChatNum)
        findViewById<EditText>(R.id.etJob).setText(settings.masterInfo?.job)
        findViewById<EditText>(R.id.etFavor).setText(settings.masterInfo?.favor)
        findViewById<EditText>(R.id.etSpeciality).setText(settings.masterInfo?.special)
        findViewById<EditText>(R.id.etSpaceTime).setText(settings.masterInfo?.spaceTime)
        findViewById<EditText>(R.id.etIntroduce).setText(settings.masterInfo?.introduce)
    }

    private fun bindListeners() {
        // The three validated fields share one focus listener, which tells them apart by view
        // identity.
        findViewById<EditText>(R.id.etIdCard).onFocusChangeListener = focusChangeListener
        findViewById<EditText>(R.id.etIdCardRepeat).onFocusChangeListener = focusChangeListener
        findViewById<EditText>(R.id.etPhone).onFocusChangeListener = focusChangeListener

        // Each of the eleven inputs gets its own watcher, and the length limit for each is chosen
        // inside the watcher.
        addLengthWatcher(findViewById<EditText>(R.id.etRealName))
        addLengthWatcher(findViewById<EditText>(R.id.etIdCard))
        addLengthWatcher(findViewById<EditText>(R.id.etIdCardRepeat))
        addLengthWatcher(findViewById<EditText>(R.id.etPhone))
        addLengthWatcher(findViewById<EditText>(R.id.etQQ))
        addLengthWatcher(findViewById<EditText>(R.id.etWeChat))
        addLengthWatcher(findViewById<EditText>(R.id.etJob))
        addLengthWatcher(findViewById<EditText>(R.id.etFavor))
        addLengthWatcher(findViewById<EditText>(R.id.etSpeciality))
        addLengthWatcher(findViewById<EditText>(R.id.etSpaceTime))
        addLengthWatcher(findViewById<EditText>(R.id.etIntroduce))
    }

    // 限制输入长度，并在修改时隐藏对应的校验提示
    private fun addLengthWatcher(editText: EditText) {
        // afterTextChanged edits the Editable in place. The delete call fires this watcher again,
        // but by then the length equals the limit and nothing more is removed.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val maxLength: Int
                // The limits are 8 for the real name, 500 for the introduction and 20 for every
                // other field; for example, pasting 25 characters into the phone field keeps the
                // first 20. Editing an ID card or phone field also hides its result hint, so an
                // old error disappears as soon as the user types.
                when (editText) {
                    findViewById<EditText>(R.id.etRealName) -> {
                        maxLength = 8
                    }

                    findViewById<EditText>(R.id.etIdCard) -> {
                        maxLength = 20
                        findViewById<TextView>(R.id.tvIdCardResult).visibility = View.GONE
                    }

                    findViewById<EditText>(R.id.etIdCardRepeat) -> {
                        maxLength = 20
                        findViewById<TextView>(R.id.tvIdCardResultRepeat).visibility = View.GONE
                    }

                    findViewById<EditText>(R.id.etPhone) -> {
                        maxLength = 20
                        findViewById<TextView>(R.id.tvPhoneResult).visibility = View.GONE
                    }

                    findViewById<EditText>(R.id.etIntroduce) -> {
                        maxLength = 500
                    }

                    else -> {
                        maxLength = 20
                    }
                }
                // Keeps the leading characters and deletes from index maxLength to the end.
                if (s.length > maxLength) {
                    s.delete(maxLength, s.length)
                }
            }
        })
    }

    /**
     * Writes the current form into PartySettings.masterInfo, creating the object first when there
     * is none. Both the draft-save path and the submit path call this, so the shared object then
     * holds the latest trimmed text.
     */
    private fun collectInput() {
        val settings = PartySettings
        if (settings.masterInfo == null) {
            settings.masterInfo = MaskApplyMasterInfo()
        }
        settings.masterInfo?.realName = findViewById<EditText>(R.id.etRealName).text?.toString()?.trim() ?: ""
        settings.masterInfo?.idCardNum = findViewById<EditText>(R.id.etIdCard).text?.toString()?.trim() ?: ""
        settings.masterInfo?.idCardNumRepeat = findViewById<EditText>(R.id.etIdCardRepeat).text?.toString()?.trim() ?: ""
        settings.masterInfo?.phoneNum = findViewById<EditText>(R.id.etPhone).text?.toString()?.trim() ?: ""
        settings.masterInfo?.qqNum = findViewById<EditText>(R.id.etQQ).text?.toString()?.trim()
        settings.masterInfo?.weChatNum = findViewById<EditText>(R.id.etWeChat).text?.toString()?.trim()
        settings.masterInfo?.job = findViewById<EditText>(R.id.etJob).text?.toString()?.trim() ?: ""
        settings.masterInfo?.special = findViewById<EditText>(R.id.etSpeciality).text?.toString()?.trim() ?: ""
        settings.masterInfo?.favor = findViewById<EditText>(R.id.etFavor).text?.toString()?.trim() ?: ""
        settings.masterInfo?.spaceTime = findViewById<EditText>(R.id.etSpaceTime).text?.toString()?.trim() ?: ""
        settings.masterInfo?.introduce = findViewById<EditText>(R.id.etIntroduce).text?.toString()?.trim() ?: ""

    }

    /**
     * Returns true only when every required field passes. It checks in screen order and stops at
     * the first failure, showing a toast and focusing that field. Clearing focus first fires the
     * focus listener for the field being left, so its inline hint is updated before these checks
     * run.
     */
    private fun validateInput(): Boolean {
        currentFocus?.clearFocus()

        val realName = findViewById<EditText>(R.id.etRealName).text?.toString()?.trim()
        if (realName.isNullOrEmpty()) {
            showToast("请输入真实姓名")
            findViewById<EditText>(R.id.etRealName).requestFocus()
            return false
        }

        val idCard = findViewById<EditText>(R.id.etIdCard).text?.toString()?.trim()
        if (idCard.isNullOrEmpty()) {
            showToast("请输入身份证号")
            findViewById<EditText>(R.id.etIdCard).requestFocus()
            return false
        }

        if (!StringUtil.isIdCardNumber(idCard)) {
            showToast("输入身份证号格式有误")
            findViewById<EditText>(R.id.etIdCard).requestFocus()
            findViewById<TextView>(R.id.tvIdCardResult).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvIdCardResult).text = "身份证号验证失败"
            return false
        }

        // A passing age check hides tvIdCardResult, which clears any hint left by the focus
        // listener or by an earlier server error.
        if (!StringUtil.isAgeAtLeast(idCard, 17)) {
            showToast("未满17岁不能申请")
            findViewById<EditText>(R.id.etIdCard).requestFocus()
            findViewById<TextView>(R.id.tvIdCardResult).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvIdCardResult).text = "未满17岁不能申请"
            return false
        } else {
            findViewById<TextView>(R.id.tvIdCardResult).visibility = View.GONE
        }

        val idCardRepeat = findViewById<EditText>(R.id.etIdCardRepeat).text?.toString()?.trim()
        if (idCardRepeat.isNullOrEmpty()) {
            showToast("请二次确认身份证号")
            findViewById<EditText>(R.id.etIdCardRepeat).requestFocus()
            return false
        }

        // Compares the trimmed values exactly. A match hides the repeat hint, so a stale mismatch
        // message from the focus listener does not stay on screen.
        if (idCard != idCardRepeat) {
            showToast("两次输入的身份证号不一致")
            findViewById<EditText>(R.id.etIdCardRepeat).requestFocus()
            findViewById<TextView>(R.id.tvIdCardResultRepeat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvIdCardResultRepeat).text = "两次输入不一致"
            return false
        } else {
            findViewById<TextView>(R.id.tvIdCardResultRepeat).visibility = View.GONE
        }

        val phoneNumber = findViewById<EditText>(R.id.etPhone).text?.toString()?.trim()
        if (phoneNumber.isNullOrEmpty()) {
            showToast("请输入手机号")
            findViewById<EditText>(R.id.etPhone).requestFocus()
            return false
        }

        if (!StringUtil.isPhoneNumber(phoneNumber)) {
            showToast("手机号格式有误")
            findViewById<EditText>(R.id.etPhone).requestFocus()
            findViewById<TextView>(R.id.tvPhoneResult).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPhoneResult).text = "手机号验证失败"
            return false
        } else {
            findViewById<TextView>(R.id.tvPhoneResult).visibility = View.GONE
        }

        // QQ and WeChat are alternatives: the check fails only when both are empty, and focus then
        // goes to the QQ field.
        val qqNumber = findViewById<EditText>(R.id.etQQ).text?.toString()?.trim()
        if (qqNumber.isNullOrEmpty()) {
            val wechatNumber = findViewById<EditText>(R.id.etWeChat).text?.toString()?.trim()
            if (wechatNumber.isNullOrEmpty()) {
                showToast("请输入QQ号或者微信号")
                findViewById<EditText>(R.id.etQQ).requestFocus()
                return false
            }
        }

        val job = findViewById<EditText>(R.id.etJob).text?.toString()?.trim()
        if (job.isNullOrEmpty()) {
            showToast("请输入职业")
            findViewById<EditText>(R.id.etJob).requestFocus()
            return false
        }

        val hobbies = findViewById<EditText>(R.id.etFavor).text?.toString()?.trim()
        if (hobbies.isNullOrEmpty()) {
            showToast("请输入兴趣爱好")
            findViewById<EditText>(R.id.etFavor).requestFocus()
            return false
        }

        val speciality = findViewById<EditText>(R.id.etSpeciality).text?.toString()?.trim()
        if (speciality.isNullOrEmpty()) {
            showToast("请输入特长")
            findViewById<EditText>(R.id.etSpeciality).requestFocus()
            return false
        }

        val spaceTime = findViewById<EditText>(R.id.etSpaceTime).text?.toString()?.trim()
        if (spaceTime.isNullOrEmpty()) {
            showToast("请输入空闲时间")
            findViewById<EditText>(R.id.etSpaceTime).requestFocus()
            return false
        }

        val introduce = findViewById<EditText>(R.id.etIntroduce).text?.toString()?.trim()
        if (introduce.isNullOrEmpty()) {
            showToast("请输入自我介绍")
            findViewById<EditText>(R.id.etIntroduce).requestFocus()
            return false
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mask_activity_master_apply_info_edit)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))

        // The nickname and uid come from UserManager for display only; collectInput never writes
        // them into the draft.
        findViewById<TextView>(R.id.tvNickName).text = UserManager.getNickName2()
        findViewById<TextView>(R.id.tvUid).text = UserManager.getUid2().toString()

        // The fields are filled before the listeners are attached, so restored text is neither
        // trimmed by the length watchers nor hides any hint.
        populateFields()
        bindListeners()

        // The title bar's back action asks what to do. Cancel finishes without touching the draft.
        // Confirm calls collectInput first, so the current text stays in PartySettings for the
        // next visit.
        findViewById<TitleView>(R.id.titleView).leftClick = ResultCallback {
            ConfirmDialog2(
                this@MaskMasterApplyInfoEditActivity,
                "退出将清空内容，是否保留草稿？",
                "直接退出",
                "保存",
                object : ConfirmDialog2.ConfirmListener {
                    override fun onCancel() {
                        finish()
                    }

                    override fun onConfirm() {
                        collectInput()
                        finish()
                    }
                }).show2()
        }

        // Toggles the button's own selected state and copies it to the submit view's enabled flag,
        // so submitting is possible only while the button is selected.
        findViewById<ImageButton>(R.id.btnCheckProxy).setOnClickListener {
            val checkButton = findViewById<ImageButton>(R.id.btnCheckProxy)
            checkButton.isSelected = !checkButton.isSelected
            findViewById<TextView>(R.id.tvSubmit).isEnabled = checkButton.isSelected
        }

        // Tapping the container opens RuleActivity with the argument 3.
        findViewById<LinearLayout>(R.id.proxyContainer).setOnClickListener {
            RuleActivity.start(this@MaskMasterApplyInfoEditActivity, 3)
        }

        // Validates first, then copies the form into PartySettings.masterInfo, so the request
        // sends the object just written. Because collectInput creates the object when it is
        // missing, the null return only guards the nullable type.
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            if (!validateInput()) return@setOnClickListener
            collectInput()
            val masterInfo = PartySettings.masterInfo ?: return@setOnClickListener
            DanceRoomApi.instance.applyAsOwner(masterInfo, object : BaseResultObserver<BaseResult>() {
                // The base handler runs first. Error code 205 is then shown under the ID card
                // field as already used, and 206 under the phone field, each focusing its field;
                // other codes get only the base handling.
                override fun handleError(errorCode: Int, e: Throwable) {
                    super.handleError(errorCode, e)
                    when (errorCode) {
                        205 -> {
                            findViewById<EditText>(R.id.etIdCard).requestFocus()
                            findViewById<TextView>(R.id.tvIdCardResult).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvIdCardResult).text = "身份证号已使用"
                        }
                        206 -> {
                            findViewById<EditText>(R.id.etPhone).requestFocus()
                            findViewById<TextView>(R.id.tvPhoneResult).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvPhoneResult).text = "手机号已使用"
                        }
                    }
                }

                // On success the draft is cleared so the next visit starts empty,
                // MasterApplyActivity is opened with true, and this screen closes.
                override fun onResult2(entity: BaseResult) {
                    showToast("提交成功")
                    PartySettings.masterInfo = null
                    MasterApplyActivity.start(this@MaskMasterApplyInfoEditActivity, true)
                    finish()
                }
            })
        }
    }
}
