/*
 * Records a voice clip for a shown piece of text, lets the user replay or delete it, and uploads
 * it before returning it to the caller. `start` opens the screen for a result. `onCreate` connects
 * the record view's callback to the two fields that hold the current clip's path and length. The
 * delete, save and back handlers all read or clear those same fields. Save uploads a local clip
 * and, when a URL comes back, returns it with the length under result code 2357.
 */
package com.brisavex.match

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.match.binding.ActivitySessionRecordVoiceBinding
import app.ui.BaseActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.StringUtil

/**
 * @Description: 问题、描述、配音录制
 */
class MatchSessionRecordVoiceActivity : BaseActivity() {
    private lateinit var binding: ActivitySessionRecordVoiceBinding
    /**
     * An empty value means no clip is held; save, delete and back all test it.
     */
    private var recordedVoice: String = ""
    /**
     * Length as reported by the record view; it is narrowed to Int for playback binding and for
     * the result.
     */
    private var voiceLength: Long = 0

    companion object {
        fun start(
            activity: BaseActivity,
            voiceContent: String,
            requestCode: Int,
            pageType: Int // 0 自我介绍 1 问题 2 描述
        ) {
            Intent(activity, MatchSessionRecordVoiceActivity::class.java).apply {
                putExtra("voiceContent", voiceContent)
                putExtra("pageType", pageType)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySessionRecordVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val voiceContent = intent.getStringExtra("voiceContent")
        // A missing extra falls back to 0, so the title reads "自我介绍".
        val pageType = intent.getIntExtra("pageType",0)
        with(binding){
            setStatusBarAlphaForView(vEmpty,0)
            towerRecordView.setTransparent(true)
            // The pair gives (length, path). Both fields are stored even for a zero or blank
            // result, but the result area is shown only when both are usable.
            towerRecordView.setResultCallback {
                voiceLength = it.first
                recordedVoice = it.second
                if (voiceLength > 0 && recordedVoice.isNotBlank()){
                    resultArea.visibility = View.VISIBLE
                    btnSave.visibility = View.VISIBLE
                    voiceSoundView.bind(
                        recordedVoice,
                        voiceLength.toInt(),
                    )
                }
            }
            // Clearing the fields lets back exit without a prompt; btnSave stays visible but then
            // shows the toast.
            btnDelete.setOnClickListener {
                recordedVoice = ""
                voiceLength  = 0
                resultArea.visibility = View.GONE
            }
            btnSave.setOnClickListener {
                if (recordedVoice.isEmpty()){
                    showToast("请先录制配音")
                    return@setOnClickListener
                }
                uploadVoice(voiceLength.toInt(),recordedVoice)
            }
            // Any value other than 0 or 1, for example 5, shows "描述".
            tvTypeTitle.text = when(pageType){
                0->"自我介绍"
                1->"问题"
                else->"描述"
            }
            tvContent.text = voiceContent
        }
    }

    private fun uploadVoice(voiceLength: Int,voiceUrl: String) {
        if (voiceUrl.isEmpty()){
            showToast("请先录制配音")
            return
        }
        // Only local recordings are uploaded; an http url is left as it is
        if (voiceUrl.isNotBlank() && !StringUtil.isHttpUrl(voiceUrl)) {
            showLoading()
            ImageUploader.uploadImage(voiceUrl,object : ResultCallback<String> {
                // The spinner is dismissed before branching, so it is hidden on both success and
                // failure; on failure the screen stays open for a retry.
                override fun onResult(result: String?) {
                    dismissLoading()
                    if (!result.isNullOrEmpty()){
                        val intent = Intent().apply {
                            putExtra("resultKeyVoiceUrl", result)
                            putExtra("resultKeyVoiceLength", voiceLength)
                        }
                        // The caller reads 2357 and these two extra keys in its result handler.
                        setResult(2357, intent)
                        finish()
                    }else{
                        showToast("配音上传失败，请重试")
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        if (recordedVoice.isBlank()){
            finish()
        }else{
            showConfirmDialog(
                "退出",
                "取消",
                "有配音尚未保存是否退出",
                callback = object : ResultCallback<Boolean> {
                    // Only an explicit true exits; false or null keeps the screen and the clip.
                    override fun onResult(result: Boolean?) {
                        if (result == true){
                            finish()
                        }
                    }
                }
            )
        }
    }
}
