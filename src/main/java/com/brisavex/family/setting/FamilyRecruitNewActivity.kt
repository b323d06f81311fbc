/*
 * Edits a family's recruitment announcement and saves it to the server. On start it refreshes the
 * current family and keeps the loaded announcement in recruitmentAnnounce. A text watcher compares
 * every edit against that value to update the length counter and the publish button state.
 * Publishing checks the text, then sends it through FamilyApi with SaveRecruitCallback, which
 * updates the cached family, closes the screen and posts a notification. A back press asks for
 * confirmation only when the text differs from the loaded value, and a keyboard observer moves the
 * send bar.
 */
package com.brisavex.family.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.nim.R
import family.binding.FamilyRecruitNewBinding

/**
 * Description: 编辑招募信息页面
 */
class FamilyRecruitNewActivity : BaseActivity() {

    private lateinit var binding: FamilyRecruitNewBinding

    /**
     * Holds the announcement as loaded, and stays empty until the load returns; publish state and
     * back-press confirmation both compare the field against it.
     */
    private var recruitmentAnnounce = ""

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FamilyRecruitNewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * On success it copies the field's text at response time into the cached current family, then
     * finishes and posts KEY_48; on failure it only dismisses the loading indicator and the screen
     * stays open.
     */
    class SaveRecruitCallback(private val activity: FamilyRecruitNewActivity) : BaseResultObserver<Result<FamilyEntity>>() {
        override fun onResult2(result: Result<FamilyEntity>) {
            activity.dismissLoading()
            if (result.isSuccess) {
                activity.showToast("招新公告上传成功");
                val currentFamily = FamilyManager.getCurrentFamily();
                currentFamily?.recruitmentAnnounce = activity.binding.etAnnouncement.text.toString();
                activity.finish()
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_48)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyRecruitNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // The callback ignores the entity it is given; onEntityLoaded reads the cached current
        // family again instead.
        FamilyManager.refreshCurrentFamily({ entity ->
            onEntityLoaded(this, entity)
        }, true)
        // 动态改变当前数字
        binding.etAnnouncement.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // 每次文字变化后调用
                    binding.tvNumber.text = "${binding.etAnnouncement.text.toString().length}/24"
                    // Receives true while the text matches the loaded announcement, for example
                    // before any edit or after undoing all changes.
                    binding.tvPublish.setSuperDisable(
                            recruitmentAnnounce == binding.etAnnouncement.text.toString())
                }
            }
        })
        bindListeners()
        binding.tvPublish.setOnClickListener { view -> onPublishClick(this, view) }
    }


    override fun onBackPressed() {
        // Any difference, even trailing spaces, opens the confirm dialog; unchanged text closes at
        // once after hiding the keyboard.
        if (recruitmentAnnounce != binding.etAnnouncement.text.toString()) {
            ConfirmDialog2(this, "您本次编辑还未保存，是否确认退出？", object : ConfirmDialog2.ConfirmListenerAdapter() {
                override fun onConfirm() {
                    KeyboardUtil.removeLayoutListener(this@FamilyRecruitNewActivity)
                    finish()
                }
            }).show2()
        } else {
            KeyboardUtil.hideKeyboard(this)
            finish()
        }
    }

    override fun onPreCreate() {
        KeyboardUtil.removeLayoutListener(this);
    }

    // ===================================== 初始化控件 =================================


    private fun bindListeners() {
        binding.checkbox.setOnClickListener { view -> onBackClick(this, view) }
        // Each keyboard event delivers a (visible, offset) pair, which applyKeyboardOffset turns
        // into the send bar's position.
        KeyboardUtil.observeKeyboard { pair -> applyKeyboardOffset(this, pair) }
    }

    private fun onEntityLoaded(activity: FamilyRecruitNewActivity, entity: FamilyEntity?) {
        // A missing family or announcement becomes "", and a blank value leaves the field and
        // counter untouched.
        recruitmentAnnounce = FamilyManager.getCurrentFamily()?.recruitmentAnnounce ?: ""
        if (recruitmentAnnounce.isNotBlank()) {
            binding.etAnnouncement.setText(recruitmentAnnounce)
            binding.tvNumber.text = "${binding.etAnnouncement.text.toString().length}/24"
        }

    }

    ///  发布公告
    private fun onPublishClick(activity: FamilyRecruitNewActivity, view: View) {
        // The trimmed text is used only for the checks; the untrimmed text is what gets sent, so "
        // hi " passes and goes out with its spaces.
        val text = binding.etAnnouncement.text.toString().trim()
        if (text.isBlank()) {
            showToast("招新公告不可为空")
            return
        }
        // A true result stops the publish without a request or a loading indicator.
        if (DataModule.checkSensitiveWord(text, 18)) {
            return
        }

        showLoading()
        FamilyApi.getInstance()
                .updateRecruitmentAnnounce(binding.etAnnouncement.text.toString(), FamilyManager.getCurrentFamilyId(),
                        SaveRecruitCallback(activity))
    }


    private fun onBackClick(activity: FamilyRecruitNewActivity, view: View) {
        KeyboardUtil.hideKeyboard(activity)
    }

    // 输入框滑动
    private fun applyKeyboardOffset(activity: FamilyRecruitNewActivity, pair: Pair<Boolean, Int>) {
        val visible = pair.first
        val offset = pair.second
        if (visible) {
            binding.llSend.visibility = View.VISIBLE
        } else {
            binding.llSend.visibility = View.GONE
        }
        val params = binding.llSend.layoutParams as FrameLayout.LayoutParams
        // A hidden keyboard resets the margin to 0; a visible one with offset 300 lifts the bar by
        // 300.
        params.bottomMargin = if (!visible) 0 else offset
        binding.llSend.layoutParams = params
    }
}
