/*
 * Shows a profile card dialog for a matched user: createContentView inflates the binding once,
 * then bind fills in the dress-up figure, avatar, name, intro text and voice intro, and wires the
 * follow, gift, friend, voice-mute and mentor actions before showing the dialog. Every action that
 * changes the user reports the updated entity back through the caller's ResultCallback. Voice
 * playback goes through MediaManager, and the dismiss callback stops it and unmutes. bind must run
 * after createContentView; otherwise it returns without doing anything.
 */
package user.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.MentorManager
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.ApplyFriendActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import app.profile.FriendActionPresenter
import app.ui.BaseActivity
import user.binding.MatchDialogBinding

class UserCardView(private val activity: BaseActivity) : BaseDialog(activity) {
    /**
     * Null until createContentView runs. Every later access uses !!, so any callback that fires
     * while this is null throws, except the play callback, which checks first.
     */
    private var binding: MatchDialogBinding? = null
    private var presenter: FriendActionPresenter? = null

    override fun createContentView(context: Context): View {
        // Inflates only on the first call, so repeated calls return the same root view.
        if (binding == null) binding = MatchDialogBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun bindView(view: View) {

    }

    /**
     * Each call replaces the click listeners, the dismiss callback and the presenter, so only the
     * latest user's actions stay active.
     */
    fun bind(
        user: UserInfoEntity,
        matchInfo: MatchSessionEntity,
        sourceBox: PersonInfoActivity.Box?,
        callBack: ResultCallback<UserInfoEntity>
    ) {
        if (binding == null) return
        // Female users' figure is pushed 50dp further down its FrameLayout before the 1.3x scale
        // is applied.
        if (user.isFemale) {
            val layoutParams = binding!!.viDress.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = AppHelper.dp2px(50f)
            binding!!.viDress.layoutParams = layoutParams
        }
        binding!!.viDress.animate().scaleX(1.3f).start()
        binding!!.viDress.animate().scaleY(1.3f).start()
        binding!!.viDress.setUser(user)
        // If requestManager is null, the background image is not loaded at all. Otherwise the
        // yellow color shows until the image arrives.
        activity.requestManager?.load(user.dressBg)?.placeholder(R.color.yellow_fff7b2)?.into(binding!!.ivDressBg)
        // A null or empty scene list leaves tvSign as laid out. One scene shows its text and may
        // auto-play its voice. Several scenes are joined with no separator, so "A" and "B" become
        // "AB", and no voice plays.
        if (matchInfo.introScenes != null && matchInfo.introScenes!!.size > 0) {
            binding!!.tvSign.movementMethod = ScrollingMovementMethod.getInstance()
            if (matchInfo.introScenes!!.size == 1) {
                if (!matchInfo.introScenes!![0].descVoice.isNullOrEmpty()) {
                    binding!!.ivVoice.visibility = View.VISIBLE
                    // isSelected serves as the "voice on" flag. Both the play callback and the
                    // mute toggle below read it.
                    binding!!.ivVoice.isSelected = true
                    binding!!.ivVoice.setImageResource(R.drawable.match_anim_voice)

                    // The cast relies on match_anim_voice being an animation-list drawable; any
                    // other drawable type throws here.
                    val animationDrawable = binding!!.ivVoice.drawable as AnimationDrawable
                    animationDrawable.start()
                    MediaManager.play(
                        matchInfo.introScenes!![0].descVoice,
                        false,
                        false,
                        object : PlayerCallback() {
                            override fun onPrepared() {}
                            // The `playing` value is ignored. While voice is marked on, any state
                            // change stops the animation and sets isClickable to false, which
                            // overrides the clickable state that setOnClickListener enabled later
                            // in bind.
                            override fun onPlayStateChanged(playing: Boolean) {
                                binding ?: return
                                if (binding!!.ivVoice.isSelected) {
                                    val animationDrawable = binding!!.ivVoice.drawable as AnimationDrawable
                                    animationDrawable.stop()
                                    binding!!.ivVoice.isClickable = false
                                }
                            }

                            override fun onProgress(total: Int, progress: Int) {}
                            override fun onError(e: Exception?) {}
                        },
                        null,
                        false
                    )

                }
                binding!!.tvSign.text = matchInfo.introScenes!![0].desc
            } else {
                var introText = ""
                matchInfo.introScenes?.forEach {
                    introText += it.desc
                }
                binding!!.tvSign.text = introText
            }
        }
        // A null result is treated the same as not followed.
        DataModule.fetchLikeStatus(user.uid) {
            binding!!.tvAttention.isSelected = it == true
            binding!!.tvAttention.text = if (it == true) "已关注" else "关注"
        }
        binding!!.tvAttention.setOnClickListener {
            // Taps that arrive within the interval CommUtil enforces are dropped.
            if (!CommUtil.checkClickInterval()) return@setOnClickListener

            // Only unfollowing asks for confirmation. Both branches request the opposite of the
            // current selected state, and then flip the local state in the completion lambda
            // without reading any result from it.
            if (binding!!.tvAttention.isSelected) {
                activity.showDefaultConfirmDialog("确定取消关注吗？") {
                    if (it) {
                        DataModule.followUser(user.uid, !binding!!.tvAttention.isSelected) {
                            binding!!.tvAttention.isSelected = !binding!!.tvAttention.isSelected
                            binding!!.tvAttention.text = if (binding!!.tvAttention.isSelected) "已关注" else "关注"
                            callBack.onResult(user)
                        }
                    }
                }
            } else {
                DataModule.followUser(user.uid, !binding!!.tvAttention.isSelected) {
                    binding!!.tvAttention.isSelected = !binding!!.tvAttention.isSelected
                    binding!!.tvAttention.text = if (binding!!.tvAttention.isSelected) "已关注" else "关注"
                    callBack.onResult(user)
                }
            }
        }
        binding!!.tvSendGift.setOnClickListener {
            // The gift callback is built around this user, so a successful send raises the user's
            // popularity and reports it back.
            val dialog = SendGiftDialog(activity, GiftSentCallback(user, callBack))
            val giftBox = SendGiftDialog.GiftSendBox(
                3,
                0L,
                user.neteaseAccid,
                7
            )
            dialog.setBoxAndShow(giftBox)
        }

        loadMentor(user)

        // The presenter is built on each bind for the user now shown.
        presenter = FriendActionPresenter(activity, user, sourceBox)
        // Presenter output is passed straight to the caller's callback, the same as a follow or
        // gift change.
        presenter!!.bind(binding!!.tvAddOrChat, binding!!.llAddOrChat, binding!!.tvAddFriend) {
            callBack.onResult(it)
        }

        binding!!.ivVoice.setOnClickListener {
            // Muting swaps in the static closed icon. Unmuting restores and restarts the
            // animation, and playback resumes through MediaManager instead of being replayed.
            if (binding!!.ivVoice.isSelected) {
                binding!!.ivVoice.isSelected = false
                binding!!.ivVoice.setImageResource(R.mipmap.ic_match_voice_close)
                MediaManager.mute()
            } else {
                binding!!.ivVoice.isSelected = true
                binding!!.ivVoice.setImageResource(R.drawable.match_anim_voice)
                val animationDrawable = binding!!.ivVoice.drawable as AnimationDrawable
                animationDrawable.start()
                MediaManager.unmute()
            }
        }
        // Stops everything and unmutes on dismiss, so a mute set on this card does not carry over
        // to later playback.
        setDismissCallback {
            MediaManager.stopAll()
            MediaManager.unmute()
        }
        AppHelper.loadAvatar(user.photo, binding!!.rcAvatar)
        binding!!.ivSex.isSelected = user.isMale
        binding!!.tvName.text = user.nickName
        binding!!.v1.setOnClickListener {
            dismiss()
        }
        show2()
    }

    /**
     * 判断我和他的师徒关系，决定是否显示收徒或拜师入口
     */
    private fun loadMentor(user: UserInfoEntity) {
        // userIsMyMentor is true when the mentor record loaded for this user marks user.uid as a
        // mentor. For the current user or a system user the method returns before loading the
        // current user's own record, and the tag keeps its layout state.
        MentorManager.loadMentorFor(user) { mentor ->
            val userIsMyMentor = mentor != null && mentor.isMentor(user.uid)
            if (user.isMySelf() || user.isSystem) return@loadMentorFor

            MentorManager.loadMineMentor { myMentor ->
                val userLevel = user.memberLevel
                val myLevel = UserManager.instance.getUserInfo().memberLevel
                val isMySelfMentor = (myMentor?.isSelfMentor ?: false)
                val isMentor = myMentor?.isMentor(user.uid) ?: false
                val isApprentice = myMentor?.isApprentice(user.uid) ?: false

                // An existing relation in either direction hides the tag.
                if (isMentor || isApprentice) {
                    binding!!.tvReleationTag.visibility = View.GONE
                } else {
                    var releationType = 0   //  0：也不是徒弟也不是师傅  1：我的徒弟  2：我的师傅
                    // 他是师傅而我不是：我的等级不超过 20 时可拜师
                    if (!isMySelfMentor && userIsMyMentor) {
                        // Example: myLevel 15 with no valid mentor gives type 2 and the "拜师" tag.
                        // myLevel 21 leaves type 0, and the tag's visibility is left unchanged.
                        if (myLevel <= 20 && (myMentor?.isValid != true)) {
                            releationType = 2
                            binding!!.tvReleationTag.visibility = View.VISIBLE
                            binding!!.tvReleationTag.text = "拜师"
                        }

                    } else if (isMySelfMentor && !userIsMyMentor) {
                        // 我是师傅而他不是：他的等级不超过 20 时可收徒
                        if (isApprentice || (mentor?.isValid == true) || (userLevel > 20)) {
                            releationType = 0
                        } else {
                            // Example: userLevel 20, the user has no valid mentor and is not
                            // already an apprentice, so type 1 is set and "收徒" is shown.
                            releationType = 1
                            binding!!.tvReleationTag.visibility = View.VISIBLE
                            binding!!.tvReleationTag.text = "收徒"
                        }

                    }
                    // The listener is attached even for type 0. In that case a tap only dismisses
                    // the dialog.
                    binding!!.tvReleationTag.setOnClickListener {
                        if (releationType == 1) {
                            // Type 1 opens the mentor box and type 2 opens the apprentice box.
                            // Both pass the viewed user's uid.
                            var box = ApplyFriendActivity.Box.getMentorBox(user.uid)
                            ApplyFriendActivity.start(activity, box)
                        } else if (releationType == 2) {
                            var box = ApplyFriendActivity.Box.getApprenticeBox(user.uid)
                            ApplyFriendActivity.start(activity, box)
                        }
                        dismiss()
                    }
                }

            }
        }
    }


    /**
     * A nested class rather than an inner one, so it holds only the user and the callback, not the
     * dialog.
     */
    class GiftSentCallback(
        private val userInfo: UserInfoEntity,
        private val callBack: ResultCallback<UserInfoEntity>
    ) : SendGiftDialog.GiftHandler() {
        override fun onSendGift(targetAccounts: List<String>, gift: GiftEntity) {
            // Mutates the shared user entity in place, adding the gift's spirit to popular before
            // reporting it. targetAccounts is not read.
            userInfo.popular = userInfo.popular + gift.spirit
            callBack.onResult(userInfo)
        }
    }
}
