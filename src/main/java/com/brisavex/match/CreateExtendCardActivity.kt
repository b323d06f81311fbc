/*
 * Lets the user write the text and social info of an extend card after choosing tags, with an
 * optional recorded voice handed in from the previous screen. onCreate reads the tags and voice
 * from the intent, prefills the fields from the stored card and wires the title's right button.
 * That button validates the text, then calls uploadVoiceIfChanged, whose branches all end in
 * saveExtendCard. saveExtendCard stores and persists the returned card, closes ChooseTagActivity
 * and opens the EXTEND_CARD notification. Going back returns the current voice values to the
 * caller as RESULT_OK.
 */
package com.brisavex.match

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.brisavex.base.library.ResultCallback as Callback
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.match.model.ExtendCardRepository
import java.util.ArrayList

class CreateExtendCardActivity : BaseActivity() {
    /**
     * 选中的标签
     */
    private var myTags: ArrayList<Long>? = null

    /**
     * 声音
     */
    private var voiceLength = 0
    /**
     * An empty path means no voice. Both values are reset by the voice view's delete action.
     */
    private var voicePath = ""

    private fun saveExtendCard() {
        // True when the user has no card yet, so the repository creates one instead of updating
        // it.
        val isFirstLay = null == UserManager.getUserInfo().extendCard
        ExtendCardRepository.saveCard(isFirstLay, findViewById<EditText>(R.id.etContent).text.toString(), findViewById<EditText>(R.id.etSocial).text.toString(), myTags!!, object : ResultCallback<Result<ExtendCard>> {
            override fun onResult(result: Result<ExtendCard>) {
                // Closes the loading indicator that was shown before the voice step.
                hideLoading()
                // true => 首次设置, false => 更新
                UserManager.getUserInfo().extendCard = result.data
                UserManager.persistUserInfo()
                ActivityStack.instance.finishActivity(ChooseTagActivity::class.java)
                ComponentsHub.get().open(ComponentsHub.EXTEND_CARD)
                UmengEvent.MatchCreateExtendCard.click()
                // The extra event is recorded only when a voice is attached.
                if (voiceLength > 0) {
                    UmengEvent.MatchCreateExtendCardWithTower.click()
                }
            }
        })
    }

    private fun uploadVoiceIfChanged() {
        showLoading()
        // The local path is compared with the stored voiceUrl. For example, passing the same URL
        // back through the intent skips both the upload and the user update.
        val isChanged = voicePath != UserManager.getUserInfo().voiceUrl

        // 未修改则直接保存
        if (!isChanged) {
            saveExtendCard()
            return
        }

        // Sends the uploaded URL and length to updateUserInfo. The local user info is changed only
        // when the returned entity isReal, but the card is saved in every case.
        val afterDownload = object : Callback<String?> {
            override fun onResult(args: String?) {
                UserManager.updateUserInfo(voiceFile = args, voiceLength = voiceLength, callback = object : Callback<UserInfoEntity> {
                    override fun onResult(userInfoEntity: UserInfoEntity?) {
                        if (null != userInfoEntity) {
                            if (userInfoEntity.isReal) {
                                UserManager.getUserInfo().voiceUrl = args
                                UserManager.getUserInfo().voiceLength = voiceLength
                                ComponentsHub.get().open(ComponentsHub.VOICE_UPLOADED)
                            }
                        }

                        saveExtendCard()
                    }
                })
            }
        }

        // Only a non-blank, non-HTTP path is uploaded first. A blank upload result saves the card
        // without touching the voice. A deleted voice or an existing URL goes on with "", so for
        // example deleting the voice sends "" with length 0.
        if (voicePath.isNotBlank() && !StringUtil.isHttpUrl(voicePath)) {
            ImageUploader.uploadImage(voicePath, object : Callback<String> {
                override fun onResult(args: String?) {
                    if (args.isNullOrBlank()) {
                        saveExtendCard()
                    } else {
                        afterDownload.onResult(args)
                    }
                }
            })
        } else {
            afterDownload.onResult("")
        }
    }

    /**
     * Back never cancels. It always returns RESULT_OK with the current voice, including after a
     * delete.
     */
    override fun onBackPressed() {
        intent.putExtra("voiceLength", voiceLength)
        intent.putExtra("voicePath", voicePath)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usr_activity_extend_create_two)
        val titleBar: View = findViewById(R.id.vEmpty)
        fitSystemBar(titleBar)

        findViewById<TitleView>(R.id.titleView).setTitle("创建扩列卡_填写文案")

        // The cast yields null for a missing extra or one of another type. The screen then stays
        // laid out but has no listeners wired.
        val tags = intent.getSerializableExtra("myTags") as? ArrayList<Long>
        if (null == tags) {
            return
        }
        myTags = tags
        voiceLength = intent.getIntExtra("voiceLength", 0)
        voicePath = intent.getStringExtra("voicePath") ?: ""

        if (voicePath.isNotBlank()) {
            val voiceView = findViewById<TrendVoiceView>(com.brisavex.match.R.id.voiceSoundView)
            voiceView.setVisibility(View.VISIBLE)
            // Deleting the voice swaps the voice view for the empty placeholder.
            voiceView.bind(voicePath, voiceLength, listener = object : TrendVoiceView.TrendVoiceListener() {
                override fun onDelete() {
                    voiceLength = 0
                    voicePath = ""

                    findViewById<FrameLayout>(R.id.flTowerEmpty).visibility = View.VISIBLE
                    findViewById<TrendVoiceView>(R.id.voiceSoundView).visibility = View.GONE
                }
            })
        } else {
            val layout = findViewById<FrameLayout>(R.id.flTowerEmpty)
            layout.visibility = View.VISIBLE
        }

        val button = findViewById<Button>(com.brisavex.match.R.id.btnRecording)
        // The recording button goes back to the previous screen through onBackPressed, so the
        // caller receives the current voice values.
        button.setOnClickListener {
            onBackPressed()
        }

        // The watcher is added before the setText calls below, so prefilled text enables the right
        // button straight away.
        findViewById<EditText>(R.id.etContent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TitleView>(R.id.titleView).rightButton.isEnabled = null != s && s.isNotBlank()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        findViewById<EditText>(R.id.etContent).setText(UserManager.getUserInfo().extendCard?.cardInfo)
        findViewById<EditText>(R.id.etSocial).setText(UserManager.getUserInfo().extendCard?.socialInfo)
        findViewById<TitleView>(R.id.titleView).setRightClick(object : Callback<Void?> {
            override fun onResult(view: Void?) {
                UmengEvent.CreateExtendCardComplete.click()
                val content = findViewById<EditText>(R.id.etContent)
                // Rejects blank text and anything shorter than 10 characters. Untrimmed length is
                // counted, so 9 characters shows the toast.
                if (!content.text.toString().isNotBlank() || content.text.toString().length < 10) {
                    showToast("扩列卡内容不少于10个字～")
                    return
                }

                // A true result stops the save here. 7 is passed through unchanged.
                if (DataModule.checkSensitiveWord(findViewById<EditText>(R.id.etContent).text.toString(), 7)) {
                    return
                }

                showLoading()
                uploadVoiceIfChanged()
            }
        })
    }

    companion object Launcher {
        fun start(activity: Activity, myTags: ArrayList<Long>, voiceLength: Int, voicePath: String) {
            val intent = Intent(activity, CreateExtendCardActivity::class.java)
            intent.putExtra("myTags", myTags)
            intent.putExtra("voiceLength", voiceLength)
            intent.putExtra("voicePath", voicePath)
            // The caller receives the result under request code 200.
            activity.startActivityForResult(intent, 200)
        }
    }
}
