/*
 * Lets the user edit a match session's self-introduction and custom question, each with an
 * optional recorded voice, and then submit it. On create, the session is fetched through
 * UserManager. A null result shows the empty view; otherwise the fields are filled and the submit
 * button starts disabled. Text edits, recordings returned through onActivityResult and finished
 * playback all call updateSubmitEnabled(true), and that flag both enables submit and makes the
 * back button ask before leaving unsaved edits. Submitting runs validateInput, which writes the
 * field values into session, then sends it with MatchApi.updateMatchScene and refetches it on
 * success, while a keyboard observer keeps the llSend bar above the soft keyboard.
 */
package com.brisavex.match

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import app.match.MatchApi
import app.match.binding.MatchActivityCreatSessionBinding
import app.monitor.ClickEvent
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.SessionItemEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.match.view.SessionVoiceItemView
import com.brisavex.nim.proxy.UserInfoProxy
import match.dialog.GuideDialog

class MatchSessionActivity: BaseActivity() {
    companion object {
        fun start(context: Context) {
            // Launches with no extras; the activity loads its own data in onCreate.
            val toMatchCreateSession = Intent(context, MatchSessionActivity::class.java)
            context.startActivity(toMatchCreateSession)
        }
    }

    private lateinit var binding: MatchActivityCreatSessionBinding
    /**
     * True when the custom-question field was touched last; it selects which field tvNumber counts
     * and which field the checkbox focuses.
     */
    private var isEditCustomSession: Boolean = false
    /**
     * Set only by updateSubmitEnabled; besides enabling tvFinish, it marks unsaved edits for the
     * back button.
     */
    private var isSubmitBtnEnable: Boolean = false
    /**
     * Null until onSessionLoaded gets a non-null result; validateInput and submitSession stop
     * early while it is null.
     */
    private var session: MatchSessionEntity? = null
    /**
     * Set in validateInput when either voice view has a record file path; it picks which analytics
     * event submitSession fires.
     */
    private var isHaveVoice: Boolean = false // 是否有录音
    /**
     * Sent unchanged as the image list of updateMatchScene.
     */
    private var imageUrlList: MutableList<String> = mutableListOf()
    override fun onPreCreate() {
        KeyboardUtil.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MatchActivityCreatSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty, 0)
        // Listeners, including the text watchers, are attached before loadSession, so the setText
        // calls in fillViews fire those watchers.
        bindListeners()
        loadSession()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent carries no voice data and is dropped.
        data ?: return

        when (resultCode) {
            // Only result code 2357 is handled; the request code then picks which voice view
            // receives the recording.
            2357 -> {
                onVoiceRecordResult(requestCode, data)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // The header background is set only when DeviceCompat reports enough memory; otherwise the
        // layout's default stays.
        val hasMemory = DeviceCompat.hasEnoughMemory20M()
        if (hasMemory) {
            binding.ivBackground.setImageResource(R.mipmap.bg_sky_blue_header_4)
        }

        // Tag 200 matches the request code used when recording for the custom question.
        binding.customQuesVoice.tag = 200

        // 退出当前界面，有未保存的编辑时弹出确认对话框
        binding.btnBack.setOnClickListener { _ ->
            if (session != null && isSubmitBtnEnable) {
                ConfirmDialog2(this, "您本次编辑还未保存，是否确认退出？", ExitConfirmListener(this)).show2()
            } else {
                KeyboardUtil.hideKeyboard(this)
                finish()
            }
        }

        // 监听键盘状态（显示还是隐藏）
        observeKeyboard()

        // 提交问答
        binding.tvFinish.setOnClickListener { _ ->
            if (!validateInput()) {
                return@setOnClickListener
            }
            submitSession()
        }

        // Touching the introduction makes it the active field and shows its length; returning
        // false lets the EditText still handle the touch.
        binding.etIntroduce.setOnTouchListener { _, _ ->
            isEditCustomSession = false
            binding.tvNumber.text = "${binding.etIntroduce.text.toString().length}/200"
            false
        }

        binding.etCustomQuesTitle.setOnTouchListener { v, event ->
            binding.contentContainer.post {
                scrollToTitle()
            }

            binding.etCustomQuesTitle.requestFocus()
            showKeyboardDelayed(binding.etCustomQuesTitle)

            isEditCustomSession = true
            binding.tvNumber.text = "${binding.etCustomQuesTitle.text.toString().length}/200"

            false
        }

        binding.etCustomQuesTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val currentText = binding.etCustomQuesTitle.text.toString()
                val currentContentLength = currentText.length
                // Recording is allowed only while the question has text; deleting the last
                // character disables it.
                binding.customQuesVoice.setRecordVoiceEnable(currentContentLength > 0)
                // Any change, including the programmatic setText in fillViews, marks the screen as
                // edited.
                updateSubmitEnabled(true)
            }

            override fun afterTextChanged(text: Editable?) {
                text ?: return
                // Caps input at 200 characters by deleting the excess; the deletion re-enters the
                // watcher, which then sees exactly 200 and stops. Pasting 250 characters leaves
                // the first 200.
                if (text.length > 200) {
                    text.delete(200, text.length)
                }
                // tvNumber is shared with the introduction field, so whichever watcher ran last
                // sets it.
                binding.tvNumber.text = "${binding.etCustomQuesTitle.text.toString().length}/200"

            }
        })

        binding.etIntroduce.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val currentText = binding.etIntroduce.text.toString()
                val currentContentLength = currentText.length
                // Recording the introduction is allowed only while it has text.
                binding.introduceVoice.setRecordVoiceEnable(currentContentLength > 0)
                updateSubmitEnabled(true)
            }

            override fun afterTextChanged(text: Editable?) {
                text ?: return
                // Same 200-character cap as the custom question.
                if (text.length > 200) {
                    text.delete(200, text.length)
                }
                binding.tvNumber.text = "${binding.etIntroduce.text.toString().length}/200"

            }
        })

        binding.customQuesVoice.callback = object : SessionVoiceItemView.Callback2 {
            override fun onRecordClick(view: SessionVoiceItemView) {
                // Request code 200 routes the result to customQuesVoice in onVoiceRecordResult;
                // the current question text is passed to the recorder.
                MatchSessionRecordVoiceActivity.start(this@MatchSessionActivity, binding.etCustomQuesTitle.text.toString(), 200, 1)
            }

            override fun onPlayCompleted(view: SessionVoiceItemView) {
                // Finishing playback also counts as an edit and enables submit.
                updateSubmitEnabled(true)
            }

        }

        binding.introduceVoice.callback = object : SessionVoiceItemView.Callback2 {
            override fun onRecordClick(view: SessionVoiceItemView) {
                // Request code 400 is not 200, so onVoiceRecordResult sends this result to
                // introduceVoice.
                MatchSessionRecordVoiceActivity.start(this@MatchSessionActivity, binding.etIntroduce.text.toString(), 400, 0)
            }

            override fun onPlayCompleted(view: SessionVoiceItemView) {
                updateSubmitEnabled(true)
            }

        }

        // 自我介绍场景备注弹窗
        binding.tvIntroAnnotation.setOnClickListener {
            // 打开弹窗
            GuideDialog(this).setType(1)
        }

        // 自定义场景备注弹窗
        binding.tvCustomQuesAnnotation.setOnClickListener {
            // 打开弹窗
            GuideDialog(this).setType(2)
        }

        binding.checkbox.setOnClickListener {
            // Focuses the field touched last, defaulting to the introduction.
            var editTextView = binding.etIntroduce

            if (isEditCustomSession) {
                editTextView = binding.etCustomQuesTitle
            }

            showKeyboardFocused(editTextView)
        }

        // After 500 ms, requestTask only dismisses any loading indicator.
        CommUtil.runOnMainThreadDelayed(500) {
            requestTask()
        }
    }

    private fun loadSession() {
        // A null result makes onSessionLoaded show the empty state and hide the submit button.
        UserManager.instance.fetchMatchSession {
            onSessionLoaded(it)
        }
    }

    private fun onSessionLoaded(ret: MatchSessionEntity?) {
        if (ret == null) {
            binding.emptyView.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.GONE
            binding.tvFinish.visibility = View.GONE
            return
        }

        session = ret
        binding.emptyView.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        fillViews()

        binding.tvFinish.visibility = View.VISIBLE
        // Must follow fillViews: its setText calls fire the watchers, which enable submit, so this
        // resets the button and the unsaved-edits flag for an unchanged session.
        updateSubmitEnabled(false)
    }

    private fun fillViews() {
        // The introduction and its voice are filled only when the text is non-blank; only the
        // first custom scene is shown.
        if (!session?.getIntroduce().isNullOrBlank()) {
            binding.etIntroduce.setText(session?.getIntroduce())
            val voiceLength = session?.getIntroduceVoiceLength() ?: 0
            binding.introduceVoice.setVoice(session?.getIntroduceVoice(), voiceLength)
        }

        session?.customScenes?.firstOrNull()?.let {
            binding.etCustomQuesTitle.setText(it.desc)
            binding.customQuesVoice.setVoice(it.descVoice, it.voiceLength ?: 0)
        }
    }

    private fun scrollToTitle() {
        // Scrolls to the fixed vertical offset that AppHelper.dp2px(200f) returns.
        binding.contentContainer.scrollTo(0, AppHelper.dp2px(200f))
    }

    /**
     * 检验问答输入
     */
    private fun validateInput(): Boolean {
        // Besides checking the fields, this writes their values into session, so it has to run
        // before submitSession.
        session ?: return false
        // Reuses the first intro scene so its other fields carry over, or starts a new one.
        val intro = session?.introScenes?.firstOrNull() ?: SessionItemEntity()
        var recordVoicePath: String?
        if (binding.etIntroduce.text.isNullOrBlank()) {
            // Clearing focus first makes requestFocus a real focus change when the field was
            // already focused.
            if (binding.etIntroduce.isFocused) {
                binding.etIntroduce.clearFocus()
            }

            binding.etIntroduce.requestFocus()
            KeyboardUtil.showKeyboard(this, binding.etIntroduce)
            showToast("请填写自我介绍")
            return false
        } else {
            intro.desc = binding.etIntroduce.text.toString()
            // An empty path and a length of 0 both become null, so a removed recording is cleared
            // from the session rather than sent as empty values.
            recordVoicePath = if (binding.introduceVoice.getRecordVoiceFilePath().isNotEmpty()) {
                binding.introduceVoice.getRecordVoiceFilePath()
            } else {  // 当编辑后预览保存没语音录音，置空
                null
            }

            val voiceLength = if (binding.introduceVoice.getVoiceLength() != 0) {
                binding.introduceVoice.getVoiceLength()
            } else {
                null
            }

            intro.descVoice = recordVoicePath
            intro.voiceLength = voiceLength
            // introScenes is replaced by a single-item list holding only this scene.
            session?.introScenes = arrayListOf(intro)
            if (binding.introduceVoice.getRecordVoiceFilePath().isNotEmpty()) {
                isHaveVoice = true
            }

            // questScenes gets an empty list when null, so it is not null when sent.
            session!!.questScenes = session!!.questScenes ?: arrayListOf()
        }

        // Checked after the introduction; if the question is blank, the introduction values have
        // already been written into session.
        val customQues = session?.customScenes?.firstOrNull() ?: SessionItemEntity()
        if (binding.etCustomQuesTitle.text.isNullOrBlank()) {
            if (binding.etCustomQuesTitle.isFocused) {
                binding.etCustomQuesTitle.clearFocus()
            }

            binding.etCustomQuesTitle.requestFocus()
            KeyboardUtil.showKeyboard(this, binding.etCustomQuesTitle)
            showToast("请填写偶遇问答")
            return false
        } else {
            customQues.desc = binding.etCustomQuesTitle.text.toString()
            recordVoicePath = if (binding.customQuesVoice.getRecordVoiceFilePath().isNotEmpty()) {
                binding.customQuesVoice.getRecordVoiceFilePath()
            } else {  // 当编辑后预览保存没语音录音，置空
                null
            }

            val voiceLength = if (binding.customQuesVoice.getVoiceLength() != 0) {
                binding.customQuesVoice.getVoiceLength()
            } else {
                null
            }

            customQues.descVoice = recordVoicePath
            customQues.voiceLength = voiceLength
            // Like introScenes, customScenes ends up with exactly one item.
            session?.customScenes = arrayListOf(customQues)
            if (binding.customQuesVoice.getRecordVoiceFilePath().isNotEmpty()) {
                isHaveVoice = true
            }
        }

        return true
    }

    private fun onVoiceRecordResult(recordRequestCode: Int, intent: Intent) {
        updateSubmitEnabled(true)
        // Missing extras give a null path and a length of 0.
        val recordVoicePath = intent.getStringExtra("resultKeyVoiceUrl")
        val voiceLength = intent.getIntExtra("resultKeyVoiceLength", 0)
        // Request code 200 means the custom question; any other code goes to the introduction.
        if (recordRequestCode == 200) {
            binding.customQuesVoice.setVoice(recordVoicePath, voiceLength)
        } else {
            binding.introduceVoice.setVoice(recordVoicePath, voiceLength)
        }
    }

    private fun updateSubmitEnabled(isEditing: Boolean) {
        isSubmitBtnEnable = isEditing
        binding.tvFinish.isEnabled = isSubmitBtnEnable
    }

    private fun submitSession() {
        // Shadows the field with a non-null local reference.
        val session = session ?: return
        if (isHaveVoice) {
            UmengEvent.MatchSceneCompleteWithVoice.click()
        } else {
            UmengEvent.MatchSceneComplete.click()
        }

        ClickEvent.UserInfoUpdateSceneClick.click()
        showLoading()
        // Read before the update: an empty introScenes in the cached session marks the first
        // submission.
        val isFirst = UserManager.instance.matchSession?.introScenes.isNullOrEmpty()
        MatchApi.updateMatchScene(imageUrlList, session, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(ret: BaseResult) {
                dismissLoading()
                // Only a successful result continues; otherwise the loading indicator is simply
                // removed.
                if (ret.isSuccess) {
                    // 首次填写时刷新用户信息
                    if (isFirst) {
                        UserInfoProxy.instance.scheduleRefresh(false, true)
                    }

                    // Navigation waits for the refetch callback.
                    UserManager.instance.fetchMatchSession(true) {
                        // When MatchPreviewActivity is on top of the activity stack, the stack is
                        // popped to MainActivity and a fresh preview is started; otherwise this
                        // screen just finishes.
                        if (AppGlobals.getActivityStack().top() is MatchPreviewActivity) {
                            AppGlobals.getActivityStack().popTo("com.brisavex.main.MainActivity")
                            MatchPreviewActivity.start(AppHelper.getCurrentActivity()!!)
                        } else {
                            finish()
                        }
                    }
                }
            }
        })
    }

    /**
     * Confirm handler of the exit dialog; it holds the activity and does what the back button does
     * when there are no unsaved edits.
     */
    class ExitConfirmListener(private val activity: MatchSessionActivity) : ConfirmDialog2.ConfirmListenerAdapter() {

        override fun onConfirm() {
            KeyboardUtil.hideKeyboard(activity)
            activity.finish()
        }
    }

    private fun observeKeyboard() {
        KeyboardUtil.observeKeyboard {
            onSceneStateChanged(it)
        }
    }

    private fun onSceneStateChanged(states: Pair<Boolean, Int>) {
        // states carries the keyboard visibility first and its height second.
        val isKeyboardShowing = states.first
        val keyboardHeight = states.second
        if (isKeyboardShowing) {
            binding.llSend.visibility = View.VISIBLE
        } else {
            binding.llSend.visibility = View.GONE
            if (isEditCustomSession) {
                // When the keyboard closes after editing the custom question, the content scrolls
                // back to the top, undoing scrollToTitle.
                binding.contentContainer.post { scrollToTop() }
            }
        }
        (binding.llSend.layoutParams as RelativeLayout.LayoutParams).also {
            // Lifts llSend by the keyboard height (a height of 800 gives bottomMargin 800) and
            // resets it to 0 when hidden; the cast requires llSend's parent to be a
            // RelativeLayout.
            it.bottomMargin = if (isKeyboardShowing) keyboardHeight else 0
            binding.llSend.layoutParams = it
        }
    }

    private fun scrollToTop() {
        binding.contentContainer.scrollTo(0, 0)
    }

    private fun requestTask() {
        // Runs 500 ms after bindListeners and only dismisses loading.
        dismissLoading()
    }
}
