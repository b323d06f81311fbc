/*
 * Shows the signed-in user's own match card, reading everything from UserManager rather than from
 * intent extras. onCreate binds the layout and click handlers, then calls refreshContent.
 * refreshContent fills in the status, tags, signature and voice at once. Inside the
 * fetchMatchSession callback it also sets up the preview button and up to three trend cards,
 * schedules a height sync and may show a one-time tip. Every resume after the first cancels any
 * pending tag rotation and calls refreshContent again, and onDestroy stops the tag animation and
 * its runnable. The tag rotation keeps its running offset in the FlowLayout's own tag field and
 * reschedules itself through tagRunnable.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.text.TypeTextView
import com.nex3z.flowlayout.FlowLayout
import app.match.binding.MatchActivitySelfBinding
import app.match.binding.MatchSceneBinding
import app.match.binding.ViewCardItemTrendBinding
import match.dialog.ExtendCardDialog
import match.dialog.MatchIntroDialog
import match.dialog.MatchStatusDialog
import kotlin.math.min
import app.ui.BaseActivity

/**
 * Preview of the user's own match card: recommendation state, tags,
 * signature, voice, dress background and recent trends.
 */
class MatchPreviewActivity : BaseActivity() {

    companion object {
        /**
         * The intent carries no extras, because the screen pulls all of its content from
         * UserManager and preferences.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MatchPreviewActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before refreshContent or any click
        // handler touches it.
        binding = MatchActivitySelfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setStatusBarAlphaForView(binding.vEmpty, 0)
        
        binding.ivBackSelf.setOnClickListener { v -> onBackClick(this,v) }
        binding.btnEditInfo.setOnClickListener { v -> onCloseHintClick(this,v) }
        // The decorative backgrounds are set only when the memory check passes; otherwise the
        // layout's defaults stay.
        if (DeviceCompat.hasEnoughMemory20M()) {
            binding.ivBg.setImageResource(R.mipmap.bg_sky_blue_4)
            binding.ivBg2.setImageResource(R.mipmap.match_ic_preview_bg)
        }
        binding.viDress.setOnClickListener { v -> onProfileClick(this,v) }
        binding.ivDressBg.setOnClickListener { v -> onAltProfileClick(this,v) }
        binding.tvState.setOnClickListener { v -> onRefreshClick(this,v) }
        // The unread dot stays visible until onCloseHintClick sets isEditProfile to true.
        if(!UserPreferences.isEditProfile){
            binding.ivSettingUnread.visibility = View.VISIBLE
        }

        // The first fill happens here, which is why onResume skips its first call through
        // firstResume.
        refreshContent()
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            // The old rotation is cancelled first, so it cannot fire alongside the new chain that
            // refreshContent starts through fadeInTags.
            CommUtil.cancelMainThreadTask(tagRunnable)
            refreshContent()
        }
        firstResume = false
    }

    /**
     * Holds the most recently scheduled tag rotation and stays null until fadeInTags schedules
     * one; onResume and onDestroy cancel it.
     */
    private var tagRunnable: Runnable? = null

    override fun onDestroy() {
        // Cancelling the fade stops its withEndAction from rebuilding labels after the activity is
        // gone.
        binding.flTags.animate().cancel()
        CommUtil.cancelMainThreadTask(tagRunnable)
        super.onDestroy()
    }

    private lateinit var binding: MatchActivitySelfBinding

    private fun refreshContent() {
        updateRecommendStatus()

        binding.ivPersonSex.isSelected = UserManager.getUserInfo().isMale
        binding.tvPersonName.text = UserManager.getNickName2()
        // ── tags ─────────────────────────────
        val noCard = UserManager.getUserInfo().extendCard?.myTags?.isEmpty() != false
        
        if(noCard){ 
            binding.tvTagEmpty1.visibility = View.VISIBLE
            binding.tvTagEmpty2.visibility = View.VISIBLE
        }else{
            binding.tvTagEmpty1.visibility = View.GONE
            binding.tvTagEmpty2.visibility = View.GONE
            // fadeInTags works on a snapshot list, so its later rescheduled passes all index the
            // same tags.
            fadeInTags(binding.flTags,UserManager.getUserInfo().extendCard?.myTags?.toList())
        }
        binding.viDress.setUser(UserManager.getUserInfo())
        // When requestManager is null, the whole load chain is skipped and ivDressBg keeps its
        // current image.
        requestManager?.load(UserManager.getUserInfo().dressBg)
            ?.placeholder(R.mipmap.bg_dress_default)
            ?.into(binding.ivDressBg)

        val matchNote = UserManager.getUserInfo().matchNote
        if (matchNote.isNullOrBlank()){
            // A dimmer color marks the placeholder text, and the brighter one below marks a real
            // signature.
            binding.tvSign.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvSign.text = "未添加签名..."
        }else{
            binding.tvSign.setTextColor(AppHelper.getColor(R.color.transparent_99))
            binding.tvSign.text = UserManager.getUserInfo().matchNote
        }

        // ── voice ──
        val voiceUrl = UserManager.getUserInfo().voiceUrl
        // The voice player appears only when there is a non-blank URL; otherwise the two empty
        // hints show instead.
        if (!voiceUrl.isNullOrBlank()) {
            binding.voiceView.visibility = View.VISIBLE
            binding.tvVoiceEmpty1.visibility = View.GONE
            binding.tvVoiceEmpty2.visibility = View.GONE
            binding.voiceView.bind(UserManager.getUserInfo().voiceUrl, UserManager.getUserInfo().voiceLength)
        }else{
            binding.voiceView.visibility = View.GONE
            binding.tvVoiceEmpty1.visibility = View.VISIBLE
            binding.tvVoiceEmpty2.visibility = View.VISIBLE
        }

        // ── match session ───────────────
        UserManager.fetchMatchSession(true) { session ->
            // preview button: depends on whether the session has an introduce text
            val hasIntro = session?.getIntroduce()?.isNullOrBlank() == false
            if (hasIntro) {
                binding.tvPreview.text = "预览"
                binding.tvPreview.setOnClickListener { v -> onEditIntroClick(this, session, v) }
            } else {
                binding.tvPreview.text = "编辑偶遇场景"
                binding.tvPreview.setOnClickListener { v -> onSessionSettingsClick(this,v) }
            }
            // trend area — up to three cards if the session has circles;
            // otherwise show the empty hints.
            val circles = session?.circles
            // Old cards are cleared first, so repeated refreshes do not stack up duplicates.
            binding.cardTrendArea.removeAllViews()
            if (!circles.isNullOrEmpty()) {
                binding.tvTrendEmpty1.visibility = View.GONE
                binding.tvTrendEmpty2.visibility = View.GONE
 
                // At most three cards are built: 5 circles give 3 cards, and 2 circles give 2.
                val count = minOf(3, circles.size)
                for (i in 0 until count) {
                    val circle = circles[i]
                    val attach = circle.firstAttach
                    // Passing attachToParent=true adds each card straight into cardTrendArea.
                    val itemBinding = ViewCardItemTrendBinding.inflate(layoutInflater, binding.cardTrendArea, true)
                    if (attach == null) {
                        // The animator children used are 0 for video, 1 for photo, 2 for voice or
                        // music and 3 for text; a missing or unmatched attachment falls back to
                        // the circle's text.
                        itemBinding.animator.displayedChild = 3
                        itemBinding.textLabel.text = circle.content
                    } else if (attach.isVideo) {
                        itemBinding.animator.displayedChild = 0
                        requestManager?.load(attach.address)?.into(itemBinding.videoImage)
                    } else if (attach.isImage) {
                        itemBinding.animator.displayedChild = 1
                        requestManager?.load(attach.address)?.into(itemBinding.photoImage)
                    } else if (attach.isVoice || attach.isMusic) {
                        itemBinding.animator.displayedChild = 2
                        // The length is shown with a '' suffix, so a length of 15 displays as
                        // 15''.
                        itemBinding.voiceLabel.text = "${attach.length}''"
                    } else {
                        itemBinding.animator.displayedChild = 3
                        itemBinding.textLabel.text = circle.content
                    }
                }
            } else {
                binding.tvTrendEmpty1.visibility = View.VISIBLE
                binding.tvTrendEmpty2.visibility = View.VISIBLE
            }
            // Sync the trend card's height with the info card after a short
            // delay, so the inflated cards have been laid out.
            CommUtil.runOnMainThreadDelayed(200) { adjustCardHeight(this) }
            // Tip: only when match is open but without recommendation, and
            //      only once via the PublicPreferences flag.
            maybeShowTip()
        }
    }

    /**
     * Re-size the trend card (flCopy) so its height matches the measured
     * height of the info card (flInfo).
     */
    private fun adjustCardHeight(activity: MatchPreviewActivity) {
        // If the user has left or paused within the delay, the resize is skipped; the next
        // onResume runs refreshContent and schedules it again.
        if (!activity.isActivityAlive() || !activity.isResumedAndAlive()) return
        val lp = binding.flCopy.layoutParams
        // This copies flInfo's current measured height, which is 0 if flInfo has not been laid out
        // yet.
        lp.height = binding.flInfo.height
        binding.flCopy.layoutParams = lp
        binding.flCopy.requestLayout()
    }

    private fun updateRecommendStatus() {
        val um = UserManager
        // There are three states: an active match that is open, an active match that is closed,
        // and no active match. onDialogConfirmed also reruns this after the status dialog.
        if (um.hasActiveMatch()) {
            if (um.isMatchOpen()) {
                binding.tvState.text = "已推荐"
                binding.tvState.setBackground(
                    AppHelper.getDrawable(R.drawable.match_green_white_line)
                )
            } else {
                binding.tvState.text = "已关闭"
                binding.tvState.setBackground(
                    AppHelper.getDrawable(R.drawable.match_black_white_line)
                )
            }
        }else {
            binding.tvState.text = "未推荐"
            binding.tvState.setBackground(
                AppHelper.getDrawable(R.drawable.match_red_white_line)
            )
        }
    }

    // ── tag list ──────────────────────────────────────────────

    private fun fadeInTags(parent: FlowLayout, tags: List<ExtendTag>?) {
        if (tags == null) return
        // Both arguments are the same, so tagCount is simply the number of labels shown last
        // round, which is 0 on the first pass.
        val tagCount = min(parent.childCount, parent.childCount)
        // The offset accumulates in parent.tag across calls and refreshes. With 8 tags, the first
        // pass starts at 0 and shows 0–5, and the next starts at 6 and shows 6, 7, 0, 1, 2, 3.
        val tagStart = CommUtil.toInt(parent.tag, 0) + tagCount
        parent.tag = tagStart
        // The labels fade out over 200 ms, are rebuilt in the end action, then fade back in over
        // 200 ms.
        parent.animate().alpha(0f).setDuration(200).withEndAction {
            parent.removeAllViews()
            for (i in 0 until min(6, tags.size)) {
                // The modulo wraps the window around the list, so any offset maps to a valid
                // index.
                val tag = tags[(tagStart + i) % tags.size]
                val label = TextView(this)
                // Despite the name, 4dp is the vertical padding and the horizontal padding is
                // twice that.
                val verticalPadding = AppHelper.dp2px(4f)
                label.gravity = Gravity.CENTER
                label.setPadding(2 * verticalPadding, verticalPadding, 2 * verticalPadding, verticalPadding)
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.5f)
                label.setTextColor(AppHelper.getColor(R.color.gray_55))
                label.setBackground(
                    ViewStyleUtils.createGradientDrawable(
                        9f,
                        colors = intArrayOf(tag.tagColor)
                    )
                )
                label.text = tag.tagName
                parent.addView(label)
            }
            parent.animate().alpha(1f).setDuration(200).start()
            // With 4–6 tags, the second pass sees tagCount equal to the size and stops
            // rescheduling. With 7 or more, tagCount caps at 6, so the rotation keeps repeating
            // every 3 s until it is cancelled.
            if (tags.size > 3 && tagCount < tags.size) {
                tagRunnable = Runnable {
                    fadeInTags(parent, tags)
                }
                CommUtil.runOnMainThreadDelayed(3000, tagRunnable!!)
            }
        }.start()
    }

    // ── click handlers ────────────────────────────────────────

    private fun onEditIntroClick(activity: MatchPreviewActivity, session: MatchSessionEntity?, v: View) {
        // The session from fetchMatchSession is handed over, so the dialog shows the same
        // introduce text that set the button label.
        MatchIntroDialog(activity).showUser(UserManager.getUserInfo(),session)
    }

    private fun onSessionSettingsClick(activity: MatchPreviewActivity, view: View) {
        MatchSessionActivity.start(activity)
    }

    private fun onBackClick(activity: MatchPreviewActivity, view: View) {
        activity.finish()
    }

    private fun onProfileClick(activity: MatchPreviewActivity, v: View) {
        ExtendCardDialog(activity).showCard(UserManager.getUserInfo())
    }

    private fun onAltProfileClick(activity: MatchPreviewActivity, v: View) {
        ExtendCardDialog(activity).showCard(UserManager.getUserInfo())
    }

    private fun onRefreshClick(activity: MatchPreviewActivity, v: View) {
        // The callback's argument goes to onDialogConfirmed, which ignores it and re-reads the
        // status from UserManager.
        MatchStatusDialog(activity).showStatus { activity.onDialogConfirmed(it)}
    }

    private fun onDialogConfirmed(void: Void?) {
        updateRecommendStatus()
    }

    /**
     * Show the match-preview tip once.
     * Conditions:
     *   - match is open
     *   - no active recommendation
     *   - the "MatchPreviewActivity_showTip" flag in PublicPreferences
     */
    private fun maybeShowTip() {
        val um = UserManager
        // The tip applies only when matching is open and there is no active match.
        if (!um.isMatchOpen() || um.hasActiveMatch()) return
        // The flag call comes after the state checks, so it is reached only when those conditions
        // hold.
        if (!PublicPreferences.consumeAllOnce("MatchPreviewActivity_showTip")) return

        // The callback decides whether the tip is shown.
        um.checkUserAction(3) {
            inflateTipView(this, it)
        }
    }

    private fun inflateTipView(activity: MatchPreviewActivity, rd: Boolean) {
        if (rd) return
 
        // A ViewStub can be inflated only once, so a repeat inflation depends on the
        // PublicPreferences flag blocking it.
        val tipView: View = activity.binding.tipViewStub.inflate()
        val tipBinding = MatchSceneBinding.bind(tipView)
        // The positioning is posted so that sceneImage and llMatchStatus have real sizes and
        // positions when it is read.
        tipBinding.tipArea.post {
            tipBinding.sceneImage.setImageBitmap(
                BitmapUtil.captureViewWithBackground(activity.binding.llMatchStatus, false)
            )
            // x is half the width difference, which centers the snapshot over the real row. For
            // example, a 300 px image, a 200 px row at screen x 40 and a left of 0 give x = 50 and
            // translationX = -10, putting both centers at 140.
            val x = (tipBinding.sceneImage.getWidth() - activity.binding.llMatchStatus.getWidth()) / 2
            val location = IntArray(2)
            activity.binding.llMatchStatus.getLocationOnScreen(location)
            tipBinding.tipArea.translationX = (location[0] - x - tipBinding.sceneImage.getLeft()).toFloat()
            tipBinding.tipArea.translationY =
                (location[1] - (tipBinding.sceneImage.getHeight() - activity.binding.llMatchStatus.getHeight()) / 2).toFloat()
            tipBinding.tipArea.visibility = View.VISIBLE
            tipBinding.tipText1.startTyping()
            tipBinding.tipText2.setTypingCallback(object : TypeTextView.TypingCallback() {
                override fun onTypeFinished() {
                    // The tag becomes true only after the second line finishes typing.
                    tipBinding.tipArea.tag = true
                }
            })
        }
        tipView.setOnClickListener { v ->
            if (tipBinding.tipArea.tag == true) {
                tipBinding.tipArea.visibility = View.GONE
                activity.binding.root.removeView(tipView)
            }
        }
    }

    private fun onCloseHintClick(activity: MatchPreviewActivity, view: View) {
        // Setting the preference keeps the unread dot hidden on later launches, since onCreate
        // checks isEditProfile.
        UserPreferences.isEditProfile = true
        binding.ivSettingUnread.visibility = View.GONE
        AppRouter.openProfilePage(this)
    }
}
