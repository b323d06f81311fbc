/*
 * Shows one matched user at a time on a decorated screen (dress-up figure, avatar, up to four tag
 * labels and an optional note) and runs the looping animations around it. onViewCreated wires the
 * click handlers and plays a frame animation for 1300 ms. It then calls loadMatchUsers, whose
 * result goes to showMatchUsers; that stores the first user as currentUser and in
 * QuestionRepository, then calls resetTagLabels. The change button, the filter dialog and the
 * MatchStore event all go through hideMatchAnimations, which fades the view out and loads the next
 * match. The paused flag and the delayed main-thread Runnables are shared state: onInvisible
 * cancels them and onResumeVisible restarts them, while matchStatus limits the chat count for
 * non-VIP users.
 */
package com.brisavex.match

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.TextView

import com.brisavex.base.app.BaseFragment
import android.app.Dialog as Overlay
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback as ResultListener
import com.brisavex.base.dialog.ReportDialogHelper as ReportHelper
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.match.dialog.MatchController
import match.dialog.GenderDialog as MatchFilterDialog
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MatchSettingEntity
import com.brisavex.match.entity.MatchStatusEntity
import com.brisavex.match.entity.MatchStore
import com.brisavex.base.model.entity.user.MatchWeightEntity
import app.match.MatchApi
import app.api2.SocialApi
import com.brisavex.match.repository.QuestionRepository
import kotlinx.android.synthetic.main.match_fragment_planet.*

/**
 * 星球匹配
 */
class PlanetMatchFragment : BaseFragment() {
    // Filled in onViewCreated in the order tvLabel1..tvLabel4; resetTagLabels and rotateTags index
    // it 0..3, so it must hold exactly four views.
    private var tagViews: Array<TextView> = arrayOf()
    // Created once in resetTagLabels and reused, so cancelMainThreadTask can remove the same
    // posted instance that rotateTags re-posts every 6000 ms.
    private var tagRotateTask: Runnable? = null
    // While true, rotateTags returns at once and a pending fade end action does not refill the
    // labels; hideMatchAnimations and onInvisible set it, while resetTagLabels and onResumeVisible
    // clear it.
    private var paused = false
    private var settingTipAnimator: ObjectAnimator? = null
    private var handAnimator: ObjectAnimator? = null
    private var chatPulseSet: AnimatorSet? = null
    private var matchController: MatchController? = null
    // Stays null for VIP users, because loadMatchStatus returns early; the chat-limit checks then
    // fall back to chatNum 0 and totalChatNum 1.
    private var matchStatus: MatchStatusEntity? = null
    private var filterDialog: MatchFilterDialog? = null
    // True after an empty match page; the chat button then shows a toast instead of opening the
    // preview.
    private var noData = false
    private var bg2PulseSet: AnimatorSet? = null
    private var bg1PulseSet: AnimatorSet? = null
    // Starts bg1PulseSet half a pulse after bg2PulseSet, so the two rings pulse out of phase.
    private var bg1RestartTask: Runnable? = null
    // Runs startIntroAnimations; taps on llInfo or vDress cancel it, so the intro does not start
    // after the user has opened a chat check.
    private var animationStartTask: Runnable? = null
    // While this dialog is showing, onInvisible leaves matchController running.
    var overlay: Overlay? = null
    // Keeps -1 until a filter result with content or a filter dialog result sets it.
    private var matchSex = -1
    private var weightRanges: ArrayList<MatchWeightEntity>? = ArrayList()

    // Replaced by the first matched user in showMatchUsers; resetTagLabels reads its tags.
    private var currentUser: UserInfoEntity = QuestionRepository.currentUser()
    // Rotation queue: it is filled only when the user has more than four tags, and each rotateTags
    // call moves the first four entries to the end.
    private var tags: MutableList<ExtendTag> = mutableListOf()

    // attachToRoot is false because the fragment manager adds the returned view itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.match_fragment_planet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-VIP users need the chat limits before any of the click checks below run.
        loadMatchStatus()
        showEmptyPlaceholder()
        if (CommUtil.isLowEndDevice()) {
            ivBg?.setImageResource(QuestionRepository.defaultBackground())
        }
        // matchSex and weightRanges change only when the result has content; otherwise -1 and the
        // empty list remain.
        MatchApi.getMatchFilter(object : ResultCallback<Result<MatchSettingEntity>>() {
            override fun onResult(result: Result<MatchSettingEntity>) {
                if (result.hasContent) {
                    matchSex = result.data?.sex ?: -1
                    weightRanges = result.data?.ranges
                }
            }
        })
        ivSelect.setOnClickListener {
            UmengEvent.MatchFilter.click()
            // The dialog is built lazily on the first tap and reused after that.
            if (filterDialog == null) {
                filterDialog = MatchFilterDialog(getBaseActivity()!!)
            }
            filterDialog?.showWithResult(
                ResultListener<MatchSettingEntity?> { entity ->
                    if (entity == null) return@ResultListener
                    matchSex = entity.sex
                    weightRanges = entity.ranges
                    // The branch is empty: a non-VIP user whose chatNum has reached totalChatNum
                    // (for example 3 of 3) keeps the current match, and anyone else gets a
                    // refresh. With a null status the check is 0 >= 1, so the refresh happens.
                    if (!UserManager.getUserInfo().isVip && (matchStatus?.let { it.chatNum } ?: 0) >= (matchStatus?.let { it.totalChatNum } ?: 1)) {
                    } else {
                        hideMatchAnimations()
                    }
                })
        }
        ivSettingTip?.setOnClickListener {
            UmengEvent.HomeMatchPreview.click()
            MatchPreviewActivity.start(getBaseActivity()!!)
        }
        tagViews = arrayOf(tvLabel1, tvLabel2, tvLabel3, tvLabel4)
        ivChange.setOnClickListener {
            // Taps within 1000 ms of the previous accepted tap are ignored.
            if (CommUtil.checkClickInterval(1000)) {
                SocialApi.addMatchCapability(false)
                UmengEvent.HomeMatchUse.click()
                UmengEvent.HomeMatchClose.click()
                EventTracker.MatchChangeUsers.track()
                if (!UserManager.getUserInfo().isVip) {
                    // Here the test is strictly greater: chatNum 6 with total 5 opens the VIP page
                    // and skips the refresh, while 5 of 5 still refreshes. VIP users skip the
                    // check.
                    if ((matchStatus?.let { it.chatNum } ?: 0) > (matchStatus?.let { it.totalChatNum } ?: 1)) {
                        UmengEvent.HomeMatchVip.click()
                        AppRouter.openVipPage(getBaseActivity()!!)
                        return@setOnClickListener
                    }
                }
                hideMatchAnimations()
            }
        }
        llInfo.setOnClickListener {
            UmengEvent.HomeMatchPersonTrend.click()
            UmengEvent.HomeMatchUse.click()
            EventTracker.MatchPersonTrend.track()
            // Cancels the pending intro so it does not start on top of the chat-status flow.
            CommUtil.cancelMainThreadTask(animationStartTask)
            if (matchController == null) {
                matchController = MatchController(getBaseActivity()!!)
            }
            // The Boolean in the callback is ignored; any answer makes the chat button pulse.
            matchController?.fetchChatStatus( QuestionRepository.currentUser() ,
                ResultListener<Boolean> {
                    startChatPulse()
                })
        }
        vDress.setOnClickListener {
            UmengEvent.HomeMatchPersonTrend.click()
            UmengEvent.HomeMatchUse.click()
            EventTracker.MatchPersonTrend.track()
            CommUtil.cancelMainThreadTask(animationStartTask)
            if (matchController == null) {
                matchController = MatchController(getBaseActivity()!!)
            }
            matchController?.fetchChatStatus( QuestionRepository.currentUser() ,
                ResultListener<Boolean> {
                    startChatPulse()
                })
        }
        ivChat.setOnClickListener {
            UmengEvent.HomeMatchLove.click()
            UmengEvent.HomeMatchUse.click()
            EventTracker.MatchChat.track()
            // The empty-match check comes before the VIP limit, so with no match the toast shows
            // even when the user is over the limit.
            if (noData) {
                CommUtil.showToast("请继续匹配")
                return@setOnClickListener
            }
            if (!UserManager.getUserInfo().isVip) {
                if ((matchStatus?.let { it.chatNum } ?: 0) > (matchStatus?.let { it.totalChatNum } ?: 1)) {
                    UmengEvent.HomeMatchVip.click()
                    AppRouter.openVipPage(getBaseActivity()!!)
                    return@setOnClickListener
                }
            }
            MatchPreviewActivity.start(getBaseActivity()!!)
        }
        ivSetting.setOnClickListener {
            UmengEvent.HomeMatchPreview.click()
            MatchPreviewActivity.start(getBaseActivity()!!)
        }
        // On low-end devices the image is replaced; the as? cast below starts the animation only
        // if the drawable is an AnimationDrawable.
        if (CommUtil.isLowEndDevice()) {
            ivAnimation?.setImageResource(R.drawable.match_home_pulse)
        }
        val animation = ivAnimation?.drawable as? AnimationDrawable
        animation?.start()
        // After 1300 ms the animation layer is hidden, the scale is reset and the first match is
        // requested; the safe call on flAnimation covers a view already destroyed by then.
        CommUtil.runOnMainThreadDelayed(1300) {
            flAnimation?.visibility = View.GONE
            ResourceHelper.resetScale()
            loadMatchUsers()
        }
        // An event on MatchStore.eventKey() triggers the same fade-and-reload as the change
        // button.
        registerDelegate( MatchStore.eventKey()) { _, _ ->
            hideMatchAnimations()
        }
        // The setting tip is shown and wiggled only when there is no session or it has no
        // introScenes. The animator is built once: 0, -10dp, 0, -10dp, 0 on X over 1000 ms,
        // repeated 10000 times.
        QuestionRepository.fetchSession(ResultListener<MatchSessionEntity?> { session ->
            if (session == null || session.introScenes == null || session.introScenes!!.isEmpty()) {
                ivSettingTip?.visibility = View.VISIBLE
                if (settingTipAnimator == null && ivSettingTip != null) {
                    settingTipAnimator = ObjectAnimator.ofFloat(ivSettingTip, View.TRANSLATION_X, 0f, -ResourceHelper.dp(10f).toFloat(), 0f, -ResourceHelper.dp(10f).toFloat(), 0f)
                    settingTipAnimator!!.interpolator = AccelerateDecelerateInterpolator()
                    settingTipAnimator!!.duration = 1000
                    settingTipAnimator!!.repeatCount = 10000
                }
                settingTipAnimator?.start()
            }
        }, true)
        ivReport.setOnClickListener {
            // A negative uid means there is no current user to report.
            if (QuestionRepository.currentUser().uid < 0) return@setOnClickListener
            ReportHelper.reportUser(
                getBaseActivity()!!,
                9,
                QuestionRepository.currentUser().uid
            )
        }
        // The Runnable is created once so that later cancel calls target the same instance that
        // was posted.
        if (animationStartTask == null) {
            animationStartTask = Runnable { startIntroAnimations() }
        }
        // The intro is scheduled only while MatchStore.isIntroShown is false; startIntroAnimations
        // sets it, so this path plays the intro once.
        if (!MatchStore.isIntroShown ) {
            CommUtil.runOnMainThreadDelayed(6000, animationStartTask!!)
        }
        // The close button appears only when the host is PlanetMatchActivity.
        if (getBaseActivity() is PlanetMatchActivity) {
            ivFinish.visibility = View.VISIBLE
            ivFinish.setOnClickListener {
                getBaseActivity()?.finish()
            }
        }
    }

    private fun loadMatchStatus() {
        // VIP users skip the request, so matchStatus stays as it was (null on first load).
        if (UserManager.getUserInfo().isVip) return
        showLoading()
        MatchApi.getMatchStatus(object : ResultCallback<Result<MatchStatusEntity>>() {
            override fun onResult(result: Result<MatchStatusEntity>) {
                hideLoading()
                // result.data is stored even when null, which clears earlier limits.
                matchStatus = result.data
            }
        })
    }

    /**
     * 隐藏展示动画
     */
    private fun hideMatchAnimations() {
        // Set first so a rotation end action still in flight does not refill the labels during the
        // fade.
        paused = true
        CommUtil.cancelMainThreadTask(tagRotateTask)
        // If the view is gone, this returns after cancelling the rotation.
        if (ivBg == null) return
        // Each pass cancels any view Animation on label i and shrinks the four labels to scale 0
        // and alpha 0 toward their fixed dp offsets.
        for (i in 0..3) {
            val animation: Animation? = tagViews.get(i).animation
            animation?.cancel()
            tvLabel1.animate().setDuration(1000).translationX(ResourceHelper.dp(50f).toFloat()).translationY(ResourceHelper.dp(90f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
            tvLabel2.animate().setDuration(1000).translationX(ResourceHelper.dp(-60f).toFloat()).translationY(ResourceHelper.dp(120f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
            tvLabel3.animate().setDuration(1000).translationX(ResourceHelper.dp(60f).toFloat()).translationY(ResourceHelper.dp(-50f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
            tvLabel4.animate().setDuration(1000).translationX(ResourceHelper.dp(-50f).toFloat()).translationY(ResourceHelper.dp(-30f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
        }
        if (tvWish.visibility == View.VISIBLE) {
            tvWish.animate().setDuration(500).alpha(0f).start()
        }
        // The background and figure fade over 500 ms; only viDress's end action continues, so the
        // reload waits until the figure is invisible.
        ivBg.animate().setDuration(500).alpha(0f).start()
        viDress.animate().setDuration(500).alpha(0f).withEndAction {
            if (CommUtil.isLowEndDevice()) {
                ivBg?.setImageResource(QuestionRepository.defaultBackground())
            }
            // The background comes back over 1000 ms while the next match loads.
            ivBg?.animate()?.setDuration(1000)?.alpha(1f)?.start()
            loadMatchUsers()
        }.start()
    }

    private fun showEmptyPlaceholder() {
        // The translucent status bar is applied only when both vEmpty and the activity exist.
        if (vEmpty != null && getBaseActivity() != null) {
            getBaseActivity()?.setTranslucentStatusBar(vEmpty, true)
        }
    }

    /**
     * 聚拢标签
     */
    private fun rotateTags() {
        // Rotation needs at least five tags; 1–4 tags stay static from resetTagLabels.
        if (tags.size < 5 || paused || isTabHidden()) return
        //循环轮播用户标签
        for (i in 0..3) {
            val tag = tags.removeAt(0)
            tags.add(tag)
        }
        val view = tvLabel1
        if (view != null && view.animate() != null) {
            val duration = 1000L
            tvLabel1.animate().setDuration(duration).translationX(ResourceHelper.dp(50f).toFloat()).translationY(ResourceHelper.dp(90f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
            tvLabel2.animate().setDuration(duration).translationX(ResourceHelper.dp(-60f).toFloat()).translationY(ResourceHelper.dp(120f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
            tvLabel3.animate().setDuration(duration).translationX(ResourceHelper.dp(60f).toFloat()).translationY(ResourceHelper.dp(-50f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).start()
            // The refill runs in tvLabel4's end action, after the 1000 ms collapse, so the text
            // changes while the labels are invisible. paused and the tab state are checked again
            // because the user may have left during the fade.
            tvLabel4.animate().setDuration(duration).translationX(ResourceHelper.dp(-50f).toFloat()).translationY(ResourceHelper.dp(-30f).toFloat()).scaleY(0f).scaleX(0f).alpha(0f).withEndAction {
                if (!paused && !isTabHidden()) {
                    var i = 0
                    // Writes the first four queue entries into the labels and animates them back
                    // to their origin at full size.
                    while (i < 4 && tagViews[i] != null && tagViews[i].animate() != null) {
                        tagViews[i].text = tags[i].tagName
                        tagViews[i].animate().setDuration(duration).translationX(ResourceHelper.dp(
                            0f).toFloat()).translationY(ResourceHelper.dp(0f).toFloat()).scaleY(1.0f).scaleX(1.0f).alpha(1.0f).start()
                        i++
                    }
                }
            }.start()
            //6 秒后轮播下一组标签
            if (!paused && !isTabHidden()) {
                // Posted right after the fade starts, so cycles are 6000 ms apart from call to
                // call, not from the end of the refill.
                CommUtil.runOnMainThreadDelayed(6000, tagRotateTask!!)
            }
        }
    }

    // All four labels are hidden and moved back to the origin first, so slots left unused by a
    // user with fewer tags stay hidden.
    private fun resetTagLabels() {
        for (i in 0..3) {
            tagViews[i].visibility = View.GONE
            tagViews[i].animate().setDuration(1000).translationX(ResourceHelper.dp(0f).toFloat()).translationY(ResourceHelper.dp(0f).toFloat()).scaleY(1.0f).scaleX(1.0f).alpha(1.0f).start()
        }
        // Clearing the queue makes any pending rotateTags return early unless the branch below
        // refills it.
        tags.clear()
        val tagSize = currentUser.extendCard?.myTags?.let { it.size }?:0
        // 1–4 tags fill the first slots statically; 0 tags leaves all four labels hidden.
        if (tagSize in 1..4) {
            for (i in 0 until currentUser.extendCard!!.myTags!!.size) {
                tagViews[i].text = currentUser.extendCard!!.myTags!![i].tagName
                tagViews[i].visibility = View.VISIBLE
            }
        } else if ((currentUser.extendCard?.myTags?.let { it.size }?:0) > 4) {
            tags.clear()
            tags.addAll(currentUser.extendCard?.myTags!!)
            if (tagRotateTask == null) {
                tagRotateTask = Runnable { rotateTags() }
            }
            CommUtil.runOnMainThreadDelayed(6000, tagRotateTask!!)
            paused = false
            for (i in 0..3) {
                tagViews[i].text = currentUser.extendCard!!.myTags!![i].tagName
                tagViews[i].visibility = View.VISIBLE
            }
        }
    }

    /**
     * 匹配用户
     */
    private fun loadMatchUsers() {
        UmengEvent.HomeMatchRefresh.click()
        EventTracker.MatchRefresh.track()
        // The loading state stays until the response arrives, and the callback hides it.
        showLoading()
        MatchApi.getUserMatch(true, object :
            ResultCallback<PageResult<UserInfoEntity>>() {
            override fun onResult(result: PageResult<UserInfoEntity>) {
                hideLoading()
                // A response with no content becomes an empty list, which showMatchUsers treats as
                // no match; with content, results is assumed non-null.
                val list = if (result.hasContent) result.data?.results!! else emptyList()
                showMatchUsers(list)
            }
        })
    }

    /**
     * 展示匹配成功的用户
     */
    private fun showMatchUsers(list: List<UserInfoEntity>) {
        // The response is dropped when the view is gone or the tab is hidden; loading was already
        // hidden by the caller.
        if (viDress == null || isTabHidden()) return
        chatPulseSet?.cancel()
        tvWish.visibility = View.GONE
        // Empty result: noData is set and the label area, figure and info views are hidden.
        if (list.isEmpty()) {
            noData = true
            rlLabel.visibility = View.GONE
            vDress.visibility = View.GONE
            llInfo.visibility = View.GONE
            return
        }
        rlLabel.visibility = View.VISIBLE
        vDress.visibility = View.VISIBLE
        llInfo.visibility = View.VISIBLE
        noData = false
        // The status is fetched again after each successful match so the chat limits stay current.
        loadMatchStatus()
        // Only the first entry is used; the repository copy is what the report and chat-status
        // handlers read.
        QuestionRepository.setCurrentUser(list[0])
        viDress.setBodyFullWidth(true)
        viDress.setHeaderHeight(1)
        viDress.loadUserDress(list[0])
        viDress.visibility = View.VISIBLE
        userTagView.setData(list[0])
        imageLoader()?.load(list[0].photo)?.placeholder(R.mipmap.ic_default_avatar)?.into( ivAvatar)
        // currentUser must be set before resetTagLabels, which reads this user's tags.
        currentUser = list[0]
        resetTagLabels()
        // This fades the figure back in from the alpha 0 left by hideMatchAnimations.
        viDress.animate().setDuration(1000).alpha(1f).start()
        // The note appears only when it is non-empty; otherwise tvWish stays hidden.
        if (currentUser.matchNote != null && currentUser.matchNote!!.isNotEmpty()) {
            tvWish.visibility = View.VISIBLE
            tvWish.animate().setDuration(1000).alpha(1f).start()
            tvWish.text = currentUser.matchNote
        }
    }

    /**
     * 展示开始动画
     */
    private fun startIntroAnimations() {
        // Returns if the view has been destroyed.
        if (ivBg2 == null) return
        flTip?.visibility = View.VISIBLE
        // Tapping the tip stops both rings and the pending bg1 start, hides the tip, and runs the
        // same chat-status flow as llInfo.
        flTip?.setOnClickListener(View.OnClickListener {
            CommUtil.cancelMainThreadTask(bg1RestartTask)
            bg2PulseSet?.cancel()
            bg1PulseSet?.cancel()
            flTip.visibility = View.GONE
            if (matchController == null) {
                matchController = MatchController(getBaseActivity()!!)
            }
            matchController?.fetchChatStatus( QuestionRepository.currentUser() ,
                ResultListener<Boolean> {
                    startChatPulse()
                })
        })
        // Set before building, so onResumeVisible and later views do not schedule the intro again.
        MatchStore.isIntroShown  = true
        val duration: Long = 2000
        // Each ring scales 1→1.7 and fades 1→0.2 over 2000 ms, then restarts from the beginning
        // forever; each set is built once and reused.
        if (bg2PulseSet == null) {
            val bg2ScaleY = ObjectAnimator.ofFloat(ivBg2, "scaleY", 1f, 1.7f)
            bg2ScaleY.repeatCount = ValueAnimator.INFINITE
            bg2ScaleY.repeatMode = ValueAnimator.RESTART
            val bg2ScaleX = ObjectAnimator.ofFloat(ivBg2, "scaleX", 1f, 1.7f)
            bg2ScaleX.repeatCount = ValueAnimator.INFINITE
            bg2ScaleX.repeatMode = ValueAnimator.RESTART
            val bg2Alpha = ObjectAnimator.ofFloat(ivBg2, "alpha", 1f, 0.2f)
            bg2Alpha.repeatCount = ValueAnimator.INFINITE
            bg2Alpha.repeatMode = ValueAnimator.RESTART
            bg2PulseSet = AnimatorSet()
            bg2PulseSet!!.playTogether(bg2ScaleY, bg2ScaleX, bg2Alpha)
            bg2PulseSet!!.duration = duration
        }
        if (bg1PulseSet == null) {
            val bg1ScaleY = ObjectAnimator.ofFloat(ivBg1, "scaleY", 1f, 1.7f)
            bg1ScaleY.repeatCount = ValueAnimator.INFINITE
            bg1ScaleY.repeatMode = ValueAnimator.RESTART
            val bg1ScaleX = ObjectAnimator.ofFloat(ivBg1, "scaleX", 1f, 1.7f)
            bg1ScaleX.repeatCount = ValueAnimator.INFINITE
            bg1ScaleX.repeatMode = ValueAnimator.RESTART
            val bg1Alpha = ObjectAnimator.ofFloat(ivBg1, "alpha", 1f, 0.2f)
            bg1Alpha.repeatCount = ValueAnimator.INFINITE
            bg1Alpha.repeatMode = ValueAnimator.RESTART
            bg1PulseSet = AnimatorSet()
            bg1PulseSet!!.playTogether(bg1ScaleY, bg1ScaleX, bg1Alpha)
            bg1PulseSet!!.duration = duration
        }
        if (handAnimator == null) {
            if (ivHand != null) {
                // The hand bobs 10dp up twice per 1000 ms cycle.
                handAnimator = ObjectAnimator.ofFloat(ivHand, View.TRANSLATION_Y, 0f, -ResourceHelper.dp(10f).toFloat(), 0f, -ResourceHelper.dp(10f).toFloat(), 0f)
                handAnimator!!.interpolator = AccelerateDecelerateInterpolator()
                handAnimator!!.duration = 1000
                handAnimator!!.repeatCount = 10000
            }
        }
        handAnimator?.start()
        bg2PulseSet?.start()
        if (bg1RestartTask == null) {
            bg1RestartTask = Runnable { bg1PulseSet?.start() }
        }
        // bg1 starts after duration / 2 = 1000 ms, which keeps the two rings half a cycle apart.
        CommUtil.runOnMainThreadDelayed(duration / 2, bg1RestartTask!!)
    }

    /**
     * 展示聊天按钮缩放动画
     */
    private fun startChatPulse() {
        // Cancelling first makes a repeated call restart from the first frame instead of stacking
        // runs.
        if (chatPulseSet != null) {
            chatPulseSet!!.cancel()
        }
        if (chatPulseSet == null) {
            if (ivChat != null) {
                // Three pulses from 1.0 to 1.2 per 2000 ms run; the set's duration is applied to
                // both children, and each child repeats 200 times.
                val chatAnimX = ObjectAnimator.ofFloat(ivChat, "scaleX", 1.0f, 1.2f, 1.0f, 1.2f, 1.0f, 1.2f, 1.0f)
                val chatAnimY = ObjectAnimator.ofFloat(ivChat, "scaleY", 1.0f, 1.2f, 1.0f, 1.2f, 1.0f, 1.2f, 1.0f)
                chatAnimX.repeatCount = 200
                chatAnimY.repeatCount = 200
                chatPulseSet = AnimatorSet()
                chatPulseSet!!.duration = 2000
                chatPulseSet!!.playTogether(chatAnimX, chatAnimY)
            }
        }
        chatPulseSet?.start()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Does nothing when the tab is hidden; otherwise it pauses the rotation and cancels every
        // posted task and animator.
        if (isTabHidden()) return
        paused = true
        CommUtil.cancelMainThreadTask(tagRotateTask)
        CommUtil.cancelMainThreadTask(bg1RestartTask)
        CommUtil.cancelMainThreadTask(animationStartTask)
        if (settingTipAnimator != null) {
            settingTipAnimator!!.cancel()
        }
        if (handAnimator != null) {
            handAnimator!!.cancel()
        }
        // matchController is stopped only when no overlay is showing.
        if (overlay == null || !overlay!!.isShowing) {
            matchController?.stop()
        }
        if (chatPulseSet != null) {
            chatPulseSet!!.cancel()
        }
        bg2PulseSet?.cancel()
        bg1PulseSet?.cancel()
    }

    override fun onResumeVisible() {
        showEmptyPlaceholder()
        paused = false
        // Calling this directly resumes the rotation at once when there are at least five tags,
        // which starts a new 6000 ms cycle.
        rotateTags()
        // The tip restarts only if its animator was built earlier; if the session has intro
        // scenes, the tip is hidden.
        if (QuestionRepository.session() == null || QuestionRepository.session()!!.introScenes == null || QuestionRepository.session()!!.introScenes!!.isEmpty()) {
            if (settingTipAnimator != null) {
                settingTipAnimator!!.start()
            }
        } else {
            ivSettingTip?.visibility = View.GONE
        }
        // If the intro has not run yet, it is scheduled again 6000 ms after resuming.
        if (!MatchStore.isIntroShown ) {
            if (animationStartTask != null) {
                CommUtil.runOnMainThreadDelayed(6000, animationStartTask!!)
            }
        }
    }
}
