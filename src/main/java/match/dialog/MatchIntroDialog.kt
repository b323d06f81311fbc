/*
 * Shows a bottom sheet that introduces a user's match scene: a header with the dress view, avatar
 * and name, then the scene's intro text typed out while its intro voice plays. The scene data is
 * either passed in or fetched through MatchApi. If there are no intro scenes, the sheet hands off
 * to MatchPreviewDialog or shows a toast and closes without appearing. The next button switches to
 * the custom text and voice, and the answer button opens MatchPreviewDialog, whose completion goes
 * to the caller's resultCallback. isVoicePlaying and isSilent together decide the voice icon and
 * its animation, and dismissing always stops all media and unmutes.
 */
package match.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.match.MatchApi
import app.match.binding.DialogStartBinding
import app.ui.BaseActivity
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.text.TypeTextView
import com.brisavex.match.R

/**
 * The activity is kept so images load through its requestManager and follow-up MatchPreviewDialogs
 * open on the same host.
 */
class MatchIntroDialog(private val activity: BaseActivity) :
    BaseBottomSheetDialog(activity, 2, true) {

    /**
     * This is inflated once in createViewFromContext and reused. Later methods dereference it with
     * !!, so it must exist before showUser runs.
     */
    private var binding: DialogStartBinding? = null
    /**
     * This is true while the user has muted playback with ivVoice. While it is true, playback
     * callbacks leave the mute icon in place instead of swapping images.
     */
    private var isVoicePlaying = false
    /**
     * This is set when a playback state change arrives. On unmute, the voice animation restarts
     * only while it is false.
     */
    private var isSilent = false
    /**
     * The callback is stored from showUser so the nested preview flows can report completion and
     * then close this sheet.
     */
    private var resultCallback: ResultCallback<Void?>? = null

    override fun createViewFromContext(context: Context): View {
        // Inflating only when null means repeated calls return the same root view.
        if (binding == null) {
            binding = DialogStartBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun onContentViewCreated(view: View) {}

    /**
     * This binds the header and listeners, then takes sceneInfo as given or fetches it. The sheet
     * itself only becomes visible inside showIntroScenes, so with no intro scenes it is never
     * shown.
     */
    fun showUser(userInfo: UserInfoEntity, sceneInfo : MatchSessionEntity? = null, callback: ResultCallback<Void?>? = null) {
        if (binding == null) return
        resultCallback = callback
        // A like is sent only when viewing another user, never for the user's own profile.
        if (!userInfo.isMySelf()) {
            MatchApi.likeMatch(userInfo.uid)
        }
        binding!!.viDress.updateLayoutParams<FrameLayout.LayoutParams> {
            height = AppHelper.getWindowHeight() * 1
            width = AppHelper.getScreenWidth() * 1
            // For female users the top margin is -60dp, which shifts the dress view up. Male users
            // keep the layout's margin.
            if (userInfo.isFemale) topMargin = AppHelper.dp2px(
                -60f
            )
        }

        binding!!.viDress.setUser(userInfo)

        binding!!.ivMatchClose.setOnClickListener {
            onCloseClick(it)
        }

        // If requestManager is null, no background is loaded and the image view keeps its current
        // content.
        activity.requestManager?.load(userInfo.dressBg)
            ?.placeholder(R.mipmap.bg_dress_default)
            ?.into(binding!!.ivDressBg)

        if (sceneInfo != null) {
            //页面弹出的时候无需再请求信息
            CommUtil.hideLoading()
            showIntroScenes(sceneInfo, userInfo)
        } else {
            // For the user's own profile, 0 is sent in place of the uid.
            MatchApi.getMatchSceneInfo(if (userInfo.isMySelf()) 0 else userInfo.uid, object :
                BaseResultObserver<Result<MatchSessionEntity>>() {
                override fun onResult2(result: Result<MatchSessionEntity>) {
                    CommUtil.hideLoading()
                    showIntroScenes(result.data, userInfo)
                }
            })
        }

        binding!!.ivVoice.setOnClickListener {
            onVoiceClick(it)
        }

        // This makes sure audio started below is stopped and any mute is cleared however the sheet
        // closes.
        setOnDismissListener {
            onDismissed(it)
        }

        AppHelper.loadAvatar(userInfo.photo, binding!!.rcAvatar)
        binding!!.ivSex.isSelected = userInfo.isMale
        binding!!.tvName.text = userInfo.nickName
    }

    private fun showIntroScenes(
        sceneInfo: MatchSessionEntity?,
        userInfo: UserInfoEntity
    ) {
        // A null session or empty introScenes skips this sheet. Another user goes straight to
        // MatchPreviewDialog with the same callback, while the user's own profile gets a toast.
        // Both cases then dismiss.
        if (sceneInfo == null || sceneInfo.introScenes.isNullOrEmpty()) {
            if (!userInfo.isMySelf()) {
                MatchPreviewDialog(activity).showPreview(userInfo, sceneInfo, resultCallback)
                dismiss()
            } else {
                CommUtil.showToast("你还没有偶遇场景，快去设置")
                dismiss()
            }
            return
        }
        // This is reached only when intro scenes exist, so the sheet appears only after scene data
        // is known.
        super.show()
        // Long intro text can then scroll inside tvContent.
        binding!!.tvContent.movementMethod = ScrollingMovementMethod.getInstance();
        if (!sceneInfo.getIntroduceVoice().isNullOrBlank()) {
            //播放语音
            binding!!.ivVoice.visibility = View.VISIBLE
            binding!!.ivVoice.isSelected = true
            binding!!.ivVoice.setImageResource(R.drawable.match_anim_voice)
            (binding!!.ivVoice.drawable as? AnimationDrawable)?.let {
                it.start()
            }
            // Any state change is handled the same way here, whatever the playing value. If the
            // user has not muted, the animation stops, isSilent becomes true and the static icon
            // is shown. If muted, the mute icon stays and isSilent is left unchanged.
            MediaManager.play(sceneInfo.getIntroduceVoice(), false, false, object :
                PlayerCallback() {
                override fun onPlayStateChanged(playing: Boolean) {
                    if (binding == null) return
                    if (!isVoicePlaying) {
                        (binding!!.ivVoice.drawable as? AnimationDrawable)?.stop()
                        isSilent = true
                        binding!!.ivVoice.setImageResource(R.mipmap.ic_match_voice_1)
                    }
                }

                override fun onError(e: java.lang.Exception?) {}
                override fun onPrepared() {}
                override fun onProgress(position: Int, duration: Int) {}
            }, null, false)
        }

        // The intro is wrapped in quotes. If it ends with a newline, that newline is dropped
        // (for "hi\n" this gives "\"hi\""). This assumes introduce is non-null whenever intro
        // scenes exist.
        binding!!.tvContent.setDynamicText("\"" + if (sceneInfo.getIntroduce()?.endsWith("\n") == true) {
            sceneInfo.getIntroduce()!!.substring(0, sceneInfo.getIntroduce()!!.length - 1)
        } else {
            sceneInfo.getIntroduce()!!
        } + "\"")

        binding!!.tvContent.setDynamicStyle(TypeTextView.DynamicStyle.TYPEWRITING)
        // The typewriter style is set before start so the quoted text appears character by
        // character.
        binding!!.tvContent.start()

        binding!!.ivNext.setOnClickListener {
            onPreviewClick(userInfo, sceneInfo, it)
        }
    }

    /**
     * This stops the intro audio, logs the click, swaps the next button for the answer button and
     * retitles the sheet before showing the custom part.
     */
    private fun onPreviewClick(userInfo: UserInfoEntity, sceneInfo: MatchSessionEntity, view: View) {
        MediaManager.stopAll()
        UmengEvent.MatchPreviewStartCustom.click()
        binding!!.ivNext.visibility = View.GONE
        binding!!.tvAnswer.visibility = View.VISIBLE
        binding!!.tvTitle.text = "偶遇问答"
        // On the user's own profile, the answer button only dismisses, through onCustomClick.
        if (userInfo.isMySelf()) {
            binding!!.tvAnswer.text = "预览结束"
        }
        // An empty custom text skips straight to MatchPreviewDialog, which on completion reports
        // null to resultCallback and closes this sheet.
        if (sceneInfo.getCustom().isNullOrBlank()) {
            //想要说的话
            MatchPreviewDialog(activity).showPreview(userInfo, sceneInfo, ResultCallback {
                resultCallback?.onResult(null)
                dismiss()
            })
        } else {
            binding!!.tvContent.setDynamicText("\"" + sceneInfo.getCustom() + "\"")
            binding!!.tvContent.setDynamicStyle(TypeTextView.DynamicStyle.TYPEWRITING)
            binding!!.tvContent.start()
            if (!sceneInfo.getCustomVoice().isNullOrBlank()) {
                // isSilent is reset so that unmuting during this clip restarts the animation.
                isSilent = false
                MediaManager.play(sceneInfo.getCustomVoice(), false, false, object :
                    PlayerCallback() {
                    override fun onPlayStateChanged(playing: Boolean) {
                        if (binding == null) return
                        // Unlike the intro callback, this sets isSilent even while muted.
                        isSilent = true
                        if (!isVoicePlaying) {
                            (binding!!.ivVoice.drawable as? AnimationDrawable)?.stop()
                            binding!!.ivVoice.setImageResource(R.mipmap.ic_match_voice_1)
                        }
                    }

                    override fun onPrepared() {
                        // The animation starts only once the clip is ready and only if the user
                        // has not muted.
                        if (!isVoicePlaying) {
                            binding!!.ivVoice.setImageResource(R.drawable.match_anim_voice)
                            (binding!!.ivVoice.drawable as? AnimationDrawable)?.start()
                        }
                    }

                    override fun onError(e: java.lang.Exception?) {}
                    override fun onProgress(position: Int, duration: Int) {}
                }, null, false)
            } else {
                // With no custom voice, the voice toggle is hidden.
                binding!!.ivVoice.visibility = View.GONE
            }
            binding!!.tvAnswer.setOnClickListener {
                onCustomClick(userInfo, sceneInfo, it)
            }
        }
    }

    private fun onCustomClick(userInfo: UserInfoEntity, sceneInfo: MatchSessionEntity, it: View) {
        if (!userInfo.isMySelf()) {
            // The preview's completion is routed through onResultDone, which reports to the caller
            // and closes this sheet.
            MatchPreviewDialog(activity).showPreview(userInfo, sceneInfo, ResultCallback { onResultDone(it)})
        } else {
            dismiss()
        }
    }

    private fun onResultDone(v: Void?) {
        resultCallback?.onResult(null)
        dismiss()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * Unmuting here keeps a mute set through ivVoice from outlasting the sheet.
     */
    private fun onDismissed(it: DialogInterface) {
        MediaManager.stopAll()
        MediaManager.unmute()
    }

    /**
     * This toggles mute. For example, the first tap sets isVoicePlaying to true, shows the close
     * icon and mutes. A second tap restores the animated icon, starts it only if isSilent is
     * false, then unmutes and clears the flag.
     */
    private fun onVoiceClick(it: View) {
        if (!isVoicePlaying) {
            isVoicePlaying = true
            binding!!.ivVoice.setImageResource(R.mipmap.ic_match_voice_close)
            MediaManager.mute()
        } else {
            binding!!.ivVoice.setImageResource(R.drawable.match_anim_voice)
            (binding!!.ivVoice.drawable as? AnimationDrawable)?.let {
                if (!isSilent)
                    it.start()
            }
            MediaManager.unmute()
            isVoicePlaying = false
        }
    }
}
