/*
 * Drives the home match screen in two stages. First, an intro moves a ball out of the planet view,
 * fans twelve card views out from it, and grows the main, dress, 5 and 8 cards into one match
 * card. Then a match loop binds each candidate into one of two card sets and cross-fades between
 * them. All intro motion comes from one progress value running from 0 to flipThreshold, with each
 * card's timing cached as an AnimBox in its view tag. loadHomeData gathers status, candidates and
 * other data behind a countdown, and the candidate queue, chance count and current session are
 * shared by the clicks, refresh and tips.
 */
package app.dress.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.api2.NimChatCache
import app.callback.CountdownCallback
import app.data.HomeRepository
import app.guide.GuideConfig
import app.home.binding.MatchLayoutBinding
import app.home.binding.MatchSceneTipBinding
import app.home.binding.TipCardBinding
import app.home.binding.TrendCardItemBinding
import app.match.MatchApi
import match.dialog.MatchIntroDialog
import app.match.dialog.MatchSettingDialog
import app.monitor.ClickEvent
import app.monitor.StatReporter
import app.util.FloatToIntRounder
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppPrefs
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.user.DressPhotoView
import com.brisavex.base.view.user.UserExpertView
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.main.MainActivity
import com.brisavex.main.R
import com.brisavex.match.entity.MatchStatusEntity
import com.brisavex.nim.proxy.UserInfoProxy
import com.nex3z.flowlayout.FlowLayout
import kotlin.math.ceil
import kotlin.math.min
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendSquareInfo
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.view.text.TypeTextView
import com.brisavex.trend.TrendListFragment
import app.monitor.AnalyticsTracker

/**
 * init wires every click listener and fills the avatar and love badge at once. No animation starts
 * until startIntro or onResume runs.
 */
class HomePresenter(
        private val activity: MainActivity,
        private val binding: MatchLayoutBinding
) {

    /**
     * Set by refreshCards from remainingChances <= 0, measured before the next card is taken. It
     * decides whether like shows the VIP dialog and whether card 8 may become visible.
     */
    private var onNoChancesLeft: Boolean = false
    /**
     * Set by refreshCards when the candidate queue is empty. While it is true, the dress, 5 and 8
     * cards stay hidden and like shows the searching toast.
     */
    private var onNoCandidates: Boolean = false

    // Runnable that rotates the tag cloud of the current card
    private var pendingHide: Runnable? = null

    /**
     * Session for the shown candidate. getMatchSceneInfo in bindCard fills it asynchronously, and
     * the loading and no-chances states clear it. Like and preview do nothing while it has no
     * user.
     */
    private var onCurrentMatch: MatchSessionEntity? = null
    /**
     * Counts close taps for the presenter's whole lifetime and is never reset, so the profile
     * notice fires only on the fifth tap.
     */
    private var closeCount: Int = 0
    /**
     * Counts close taps since the last mobile-binding check. It resets at 3 and whenever the like
     * dialog opens.
     */
    private var tapCount: Int = 0

    /**
     * End value of the intro progress. Every AnimBox time and the entrance intro are measured in
     * these progress units, not in milliseconds.
     */
    private val flipThreshold: Float = 72.0f

    /**
     * Height the dress card grows to. Its width is 1250/2750 of this height, so 1410 px gives 640
     * px.
     */
    private val cardSizePx: Int = AppHelper.dp2px(470.0f)

    /**
     * FIFO queue of fetched candidates. loadCandidates appends to it, and refreshCards takes index
     * 0 and refetches when fewer than 2 remain.
     */
    private val candidates: MutableList<UserInfoEntity> = ArrayList()

    /**
     * Int.MAX_VALUE stands for unlimited until getMatchStatus reports total minus used. bindCard
     * decrements it once per card, and onVisible restores the unlimited value for VIP users.
     */
    private var remainingChances: Int = Int.MAX_VALUE
    /**
     * Shake counter for shakePerfect. It is pre-incremented, so the first pause is decided with 2.
     */
    private var cycleCount: Int = 1

    init {
        binding.ivMatchSetting.setOnClickListener { onSettingsClick() }
        binding.flMatchMine.setOnClickListener { onMineClick() }
        binding.ivMatchClose.setOnClickListener { onMatchCloseClick() }
        binding.ivMatchLike.setOnClickListener { onMatchLikeClick() }

        // All five views open the current candidate's preview, including the Copy card set that is
        // used for cross-fading.
        val previewViews = arrayOf<View>(
                binding.vCard,
                binding.cardArea5.root,
                binding.cardArea5.cardBg,
                binding.cardArea5Copy.root,
                binding.cardArea5Copy.cardBg
        )
        for (view in previewViews) {
            view.setOnClickListener { onPreviewClick() }
        }

        binding.btnMasque.setOnClickListener { onMasqueClick() }
        binding.btnLove.setOnClickListener { onLoveClick() }
        binding.btnRank.setOnClickListener { onRankClick() }
        binding.btnWardrobe.setOnClickListener { onWardrobeClick() }
        binding.btnFamily.setOnClickListener { onFamilyClick() }
        binding.btnPaperPlane.setOnClickListener { onPaperPlaneClick() }

        // Avatar and unread badge are filled at construction, before any data loads.
        AppHelper.loadAvatar(UserManager.photo2, binding.ivMyAvatar)
        updateLoveUnread()
    }

    private fun onMasqueClick() {
        ClickEvent.MaskHomeClick.click()
        AppRouter.openMasquePage(activity)
    }

    private fun onRankClick() {
        UmengEvent.MineRanking.click()
        ClickEvent.HomeRankClick.click()
        AppRouter.openMasterRankPage(activity)
    }

    private fun onFamilyClick() {
        UmengEvent.HomeOpenFamily.click()
        AppRouter.openFamilyPage(activity)
    }

    /**
     * Stops playing media, then drops any tap that the operation limit rejects, without a tip.
     * When the feature flag allows matching, it counts the tap and always calls refreshCards. The
     * no-chances dialog is shown alongside the refresh and does not return early.
     */
    private fun onMatchCloseClick() {
        MediaManager.stopAll()
        if (!CommUtil.checkOperationLimit("HomePresenter_ivMatchClose", showTip = false)) {
            return
        }
        ClickEvent.MatchChangeClick.click()
        UmengEvent.HomeMatchClose.click()
        UmengEvent.HomeMatchUse.click()
        // With the feature flag off, only the upgrade toast shows and no counter changes.
        if (!activity.isFeatureAllowed("public_sp_isHomeMatchEnable")) {
            activity.showToast("偶遇正在升级中...")
        } else {
            if (remainingChances <= 0) {
                activity.showConfirmDialog("偶遇次数已用完，成为VIP可以偶遇无限次") { onCloseVipPrompt(it) }
            }

            // The pre-increment means the check below sees 5 exactly once, on the fifth close tap.
            val count = ++closeCount
            tapCount++
            if (count == 5) {
                UmengEvent.ProfileCompleteNotice.click()
                maybeShowTips(true)
            }

            // Every third tap triggers the mobile binding check and restarts the count.
            if (tapCount == 3) {
                UserInfoProxy.checkBindMobile()
                tapCount = 0
            }

            refreshCards()
        }
    }

    /**
     * The tip is offered first. The checks then run in order: feature flag, empty queue, no
     * chances, intro dialog. An empty queue therefore takes precedence over running out of
     * chances.
     */
    private fun onMatchLikeClick() {
        ClickEvent.MatchRequestClick.click()
        UmengEvent.HomeMatchLove.click()
        UmengEvent.HomeMatchUse.click()
        maybeShowTips(true)
        if (!activity.isFeatureAllowed("public_sp_isHomeMatchEnable")) {
            activity.showToast("偶遇正在升级中...")
        } else if (onNoCandidates) {
            activity.showToast("正在发现偶遇信号...")
        } else if (onNoChancesLeft) {
            activity.showConfirmDialog("偶遇次数已用完，成为VIP可以偶遇无限次") { onLikeVipPrompt(it) }
        } else {
            // onCurrentMatch is set only when getMatchSceneInfo returns, so a tap right after a
            // flip may open nothing.
            if (onCurrentMatch?.user != null) {
                val dialog = MatchIntroDialog(activity)
                val user: UserInfoEntity = onCurrentMatch!!.user!!
                val currentMatch: MatchSessionEntity = onCurrentMatch!!
                dialog.showUser(user, currentMatch) { onMatchAccepted() }
                tapCount = 0
            }
        }
    }

    /**
     * Starts one rotation step. shownCount is the smaller of the FlowLayout's childNum and its
     * child count, and the running offset kept in layout.tag advances by that amount. Example with
     * 8 tags: bindCard resets the tag to 0 on an empty layout, so the first fill shows tags 0-5.
     * The next step adds 6 and shows 6, 7, 0, 1, 2, 3. A 200 ms fade-out runs before fillTagCloud
     * replaces the views. A null list does nothing.
     */
    private fun refreshTagCloud(layout: FlowLayout, tags: List<ExtendTag>?) {
        if (tags == null) {
            return
        }
        val shownCount = min(layout.childNum, layout.childCount)
        val offset = CommUtil.toInt(layout.tag, 0) + shownCount
        layout.tag = offset
        layout.animate().alpha(0.0f).setDuration(200L).withEndAction { fillTagCloud(layout, tags, shownCount, offset) }.start()
    }

    /**
     * Rebuilds the cloud with up to 6 tags starting at offset. The index wraps with modulo, so any
     * offset is valid. An empty list leaves the cloud empty and schedules nothing. After the 200
     * ms fade-in, it schedules the next step in 3 s and stores the runnable in pendingHide, so
     * refreshCards and onPause can cancel it.
     */
    private fun fillTagCloud(parent: FlowLayout, tags: List<ExtendTag>, shownCount: Int, offset: Int) {
        parent.removeAllViews()
        val count = min(6, tags.size)
        for (i in 0 until count) {
            val tag = tags[(offset + i) % tags.size]
            val textView = TextView(activity)
            val padding = AppHelper.dp2px(4.0f)
            textView.setGravity(17)
            val doublePadding = padding * 2
            textView.setPadding(doublePadding, padding, doublePadding, padding)
            // Size unit 2 is scaled pixels (sp).
            textView.setTextSize(2, 8.5f)
            textView.setTextColor(AppHelper.getColor(R.color.gray_55))
            // Tags accepted by UserManager.isMaleSubject get bold black text on a yellow pill with
            // an outline. All other tags use their own tagColor as the pill fill.
            if (UserManager.isMaleSubject(tag.tagName)) {
                textView.setTypeface(AppHelper.getFutureFont(), 1)
                textView.setTextColor(AppHelper.getColor(R.color.black))
                textView.background = ViewStyleUtils.createGradientDrawable(9.0f, 1.5f,
                        ViewStyleUtils.parseColorSafe("#FFC954"),
                        colors = intArrayOf(ViewStyleUtils.parseColorSafe("#FFF754")))
            } else {
                textView.background = ViewStyleUtils.createGradientDrawable(9.0f, colors = intArrayOf(tag.tagColor))
            }

            textView.text = tag.tagName
            parent.addView(textView)
        }

        parent.animate().alpha(1.0f).setDuration(200L).start()
        // keep rotating while more tags exist than the ones shown so far
        if (tags.size > 3 && shownCount < tags.size) {
            val runnable = Runnable { refreshTagCloud(parent, tags) }
            pendingHide = runnable
            CommUtil.runOnMainThreadDelayed(3000L, runnable)
        }
    }

    /**
     * The badge is hidden when the unread love count is 0 or less.
     */
    private fun updateLoveUnread() {
        val count = NimChatCache.getUnreadLoveCount()
        binding.tvLoveUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tvLoveUnread.text = count.toString()
    }

    /**
     * Handles a non-flying card once it is past its fly-out point. It reveals the card unless
     * state says to keep it hidden: dress and 5 need candidates, and 8 needs candidates and
     * chances. It writes the end pose only when the current pose differs.
     */
    private fun applyCardTransform(view: View, box: AnimBox) {
        if (view.visibility != View.VISIBLE) {
            if (view == binding.ivCardDress || view == binding.cardArea5.root) {
                if (!onNoCandidates) {
                    view.visibility = View.VISIBLE
                }
            } else if (view == binding.cardArea8.root) {
                if (!onNoCandidates && !onNoChancesLeft) {
                    view.visibility = View.VISIBLE
                }
            } else {
                view.visibility = View.VISIBLE
            }
        }

        if (view.translationX != box.endTransX || view.translationY != box.endTransY || view.rotationY != 0.0f) {
            view.translationX = box.endTransX
            view.translationY = box.endTransY
            view.translationZ = box.zDepth
            view.rotationY = 0.0f
        }
    }

    /**
     * Returns the AnimBox cached in the view's tag. On first use it builds the box from the
     * current positions and sizes of ivBall and the view, so those must already be laid out; later
     * size changes do not update it. Each card starts centered on ivBall, passes a center point,
     * and ends beside it. Flying cards get an exitTransX past the left or right edge. Cards 5, 8,
     * main and dress instead get a target rectangle and flyAway false.
     */
    private fun getAnimBox(view: View): AnimBox {
        val tag = view.tag
        if (tag is AnimBox) {
            return tag
        }
        // One unit is 5 dp. Most offsets below are multiples of it.
        val unit = AppHelper.dp2px(5.0f).toFloat()
        // Start pose: horizontally centered on ivBall, vertically centered on half the ball's
        // height.
        val initTransX = binding.ivBall.x + binding.ivBall.width / 2.0f - view.width / 2.0f
        val initTransY = binding.ivBall.height / 2.0f - view.height / 2.0f
        val box: AnimBox
        if (view == binding.cardArea1) {
            val centerX = binding.ivBall.x - binding.cardArea1.width / 2 - 4 * unit
            val endX = binding.ivBall.x + binding.ivBall.width - view.width / 2.0f
            // Card 1 has no delay. It flips from 0 to 30, reaches its center at 15 and its end at
            // 33 progress units.
            box = AnimBox(0.0f, 0.0f, 30.0f, initTransX, initTransY, 15.0f, centerX, unit / 2.0f, 33.0f, endX, unit)
            box.exitTransX = AppHelper.getScreenWidth().toFloat()
        } else if (view == binding.cardArea2) {
            val centerX = binding.ivBall.x - binding.cardArea2.width / 2 + unit
            val endX = binding.ivBall.x + binding.ivBall.width - view.width
            val endY = binding.ivBall.height - unit * 6
            box = AnimBox(5.0f, 0.0f, 20.0f, initTransX, initTransY, 10.0f, centerX, endY / 2.0f, 36.0f, endX, endY)
            box.exitTransX = AppHelper.getScreenWidth().toFloat()
        } else if (view == binding.ivCard3) {
            val centerX = binding.ivBall.x
            val centerY = -binding.ivCard3.height + unit
            val endX = binding.ivBall.x + binding.ivBall.width / 2.0f
            box = AnimBox(5.0f, 8.0f, 20.0f, initTransX, initTransY, 14.0f, centerX, centerY, 32.0f, endX, centerY)
            box.exitTransX = AppHelper.getScreenWidth().toFloat()
        } else if (view == binding.ivCard4) {
            val centerX = binding.ivBall.x - binding.ivCard4.width - unit
            // Card 4 exits to the left. Its end is one unit right of its center point.
            box = AnimBox(5.0f, 12.0f, 28.0f, initTransX, initTransY, 24.0f, centerX, 0.0f, 46.0f, centerX + unit, 0.0f)
            box.exitTransX = -binding.ivCard4.width.toFloat()
        } else if (view == binding.cardArea5.root) {
            val centerX = binding.ivBall.x - binding.cardArea5.root.width - unit
            val centerY = binding.ivBall.height / 2.0f
            val endX = binding.ivBall.x + unit * 3
            box = AnimBox(5.0f, 10.0f, 30.0f, initTransX, initTransY, 28.0f, centerX, centerY, 48.0f, endX, centerY)
            // Card 5 grows to 150 x 200 dp. Its left edge sits 18 dp right of screen center, and
            // its top 90 dp above the midpoint between the title's bottom and the entrance area.
            box.targetWidth = AppHelper.dp2px(150.0f)
            box.targetHeight = AppHelper.dp2px(200.0f)
            box.targetX = AppHelper.getScreenWidth() / 2.0f + AppHelper.dp2px(18.0f)
            box.targetY = (binding.flTitle.y + binding.flTitle.height + binding.entranceArea.y) / 2.0f - AppHelper.dp2px(90.0f)
            box.flyAway = false
        } else if (view == binding.ivCard6) {
            val centerX = binding.ivBall.x
            val endX = binding.ivCard6.width.toFloat()
            box = AnimBox(5.0f, 0.0f, 36.0f, initTransX, initTransY, 38.0f, centerX, -unit * 2.0f, 49.0f, endX, unit)
            box.exitTransX = -binding.ivCard6.width.toFloat()
        } else if (view == binding.ivCard7) {
            val centerX = binding.ivBall.x - binding.ivCard7.width / 2.0f - 2 * unit
            val centerY = unit * 4.0f
            val endX = binding.ivBall.x + unit * 11.0f
            box = AnimBox(5.0f, 0.0f, 25.0f, initTransX, initTransY, 19.0f, centerX, centerY, 40.0f, endX, centerY)
            box.exitTransX = AppHelper.getScreenWidth().toFloat()
        } else if (view == binding.cardArea8.root) {
            val centerX = binding.ivBall.x - binding.cardArea8.root.width - 3 * unit
            val centerY = unit * 13.0f
            val endX = binding.ivBall.x + unit * 2.5f
            box = AnimBox(5.0f, 5.0f, 25.0f, initTransX, initTransY, 21.0f, centerX, centerY, 42.0f, endX, centerY)
            box.targetWidth = AppHelper.dp2px(150.0f)
            // Card 8 keeps its current height and only widens to 150 dp.
            box.targetHeight = binding.cardArea8.root.height
            box.targetX = AppHelper.getScreenWidth() / 2.0f + AppHelper.dp2px(18.0f)
            box.targetY = (binding.flTitle.y + binding.flTitle.height + binding.entranceArea.y) / 2.0f - AppHelper.dp2px(125.0f)
            box.flyAway = false
        } else if (view == binding.cardArea9) {
            val centerX = binding.ivBall.x - binding.cardArea9.width / 2.0f
            val centerY = binding.ivBall.height - binding.cardArea9.height + unit
            val endX = binding.ivBall.x + binding.ivBall.width / 2.0f + unit
            box = AnimBox(5.0f, 5.0f, 25.0f, initTransX, initTransY, 21.0f, centerX, centerY, 42.0f, endX, centerY)
            box.exitTransX = AppHelper.getScreenWidth().toFloat()
        } else if (view == binding.cardArea10) {
            val centerX = binding.cardMainArea.width / 2.0f - binding.cardArea10.width / 2.0f + 3 * unit
            val centerY = binding.ivBall.height / 2.0f + binding.cardMainArea.height - binding.cardArea10.height
            val leftX = binding.ivBall.x - AppHelper.dp2px(88.0f)
            val minX = 2.2f * unit
            // leftX is clamped to at least 2.2 units. Example: ivBall.x of 50 px and 88 dp of 264
            // px give -214, which is replaced by 2.2 units (33 px at 3x). Card 10 then ends 16
            // units right of that.
            val endX = (if (leftX < minX) minX else leftX) + 16 * unit
            val endY = binding.ivBall.height / 2.0f + unit * 30.5f
            box = AnimBox(5.0f, 0.0f, 40.0f, initTransX, initTransY, 29.0f, centerX, centerY, 49.0f, endX, endY)
            box.exitTransX = -binding.cardArea10.width.toFloat()
        } else if (view == binding.cardMainArea) {
            val centerX = -binding.cardMainArea.width / 2.0f + 3 * unit
            val centerY = binding.ivBall.height / 2.0f
            val leftX = binding.ivBall.x - AppHelper.dp2px(88.0f)
            val minX = 2.2f * unit
            val endX = if (leftX < minX) minX else leftX
            val endY = binding.ivBall.height / 2.0f + 2.5f * unit
            box = AnimBox(5.0f, 0.0f, 40.0f, initTransX, initTransY, 29.0f, centerX, centerY, 49.0f, endX, endY)
            // The main card becomes a 320 dp square. It is centered horizontally and placed midway
            // between the title and the entrance area, one unit higher.
            box.targetWidth = AppHelper.dp2px(320.0f)
            box.targetHeight = box.targetWidth
            box.targetX = (AppHelper.getScreenWidth() - box.targetWidth) / 2.0f
            box.targetY = (binding.flTitle.y + binding.flTitle.height + binding.entranceArea.y - box.targetHeight) / 2.0f - unit
            box.flyAway = false
        } else if (view == binding.ivCardDress) {
            // the dress card follows the main card, shifted to the left
            val mainBox = getAnimBox(binding.cardMainArea)
            // Every translation is shifted 30 dp left. The target sits 15 units above the main
            // card's target, with height cardSizePx and width in the 1250:2750 ratio.
            val offset = (-AppHelper.dp2px(30.0f)).toFloat()
            box = AnimBox(mainBox.initDelay, mainBox.rotationDelay, mainBox.rotationTime, mainBox.initTransX + offset,
                    mainBox.initTransY, mainBox.transCenterTime, mainBox.centerTransX + offset, mainBox.centerTransY,
                    mainBox.transEndTime, mainBox.endTransX + offset, mainBox.endTransY)
            box.targetX = mainBox.targetX
            box.targetY = mainBox.targetY - unit * 15
            box.targetWidth = (1250 * (cardSizePx.toFloat() / 2750)).toInt()
            box.targetHeight = cardSizePx
            box.flyAway = false
        } else {
            // Any other view, including ivBall when reached through applyCardLayout, gets an
            // all-zero box. The caller fills in its start and target fields.
            box = AnimBox(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
        }

        view.tag = box
        return box
    }

    /**
     * Builds, once per view, a pair of side-flip boxes cached under tagData1 and tagData2. The
     * start box moves from the view's current translationX, through a point 10 dp inside the left
     * edge, to screen center, rotating 0 to -180 and z 0 to -1. The end box runs from that center,
     * through a point near the right edge, back to the start, rotating 180 to 0. isStart selects
     * which box is returned.
     */
    private fun getAnimBoxForSide(isStart: Boolean, view: View): AnimBox {
        var startBox = view.getTag(R.id.tagData1) as? AnimBox
        var endBox = view.getTag(R.id.tagData2) as? AnimBox
        if (startBox == null) {
            val margin = AppHelper.dp2px(10.0f)
            val translationX = view.translationX
            val centerX = -view.width / 2.0f + margin
            val endX = AppHelper.getScreenWidth() / 2 - view.width / 2.0f
            startBox = AnimBox(0.0f, 0.0f, 30.0f, translationX, 0.0f, 15.0f, centerX, 0.0f, 30.0f, endX, 0.0f)
            startBox.startZ = 0.0f
            startBox.zDepth = -1.0f
            startBox.startRotation = 0.0f
            startBox.endRotation = -180.0f
            startBox.fromLeft = true
            view.setTag(R.id.tagData1, startBox)
        }

        if (endBox == null) {
            val margin = AppHelper.dp2px(10.0f)
            val initX = startBox.endTransX
            val centerX = AppHelper.getScreenWidth() - view.width / 2.0f - margin
            val endX = startBox.initTransX
            endBox = AnimBox(0.0f, 0.0f, 30.0f, initX, 0.0f, 15.0f, centerX, 0.0f, 30.0f, endX, 0.0f)
            endBox.startZ = -1.0f
            endBox.zDepth = 0.0f
            endBox.startRotation = 180.0f
            endBox.endRotation = 0.0f
            endBox.fromLeft = false
            view.setTag(R.id.tagData2, endBox)
        }

        return if (!isStart) endBox else startBox
    }

    /**
     * Fetches a page of candidates and appends any content to the queue; refresh is passed through
     * to MatchApi. The callback gets true only when the page had content. It gets false on errors
     * or when the feature flag is off, so callers always hear back.
     */
    private fun loadCandidates(refresh: Boolean, callback: ResultCallback<Boolean>?) {
        if (activity.isFeatureAllowed("public_sp_isHomeMatchEnable")) {
            UmengEvent.HomeMatchRefresh.click()
            MatchApi.getUserMatch(refresh, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                // Errors report false and show the offline toast, leaving the queue untouched.
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(false)
                    activity.showToast("似乎已断开与互联网的连接")
                }

                override fun onResult(result: PageResult<UserInfoEntity>) {
                    ClickEvent.MatchIntroClick.click()
                    val hasContent = result.hasContent
                    if (hasContent) {
                        // Appends rather than replaces, so unseen candidates stay ahead of the new
                        // page.
                        candidates.addAll(result.content!!)
                    }

                    callback?.onResult(hasContent)
                }
            })
        } else {
            // With the feature off, it reports false at once without sending a request.
            callback?.onResult(false)
        }
    }

    /**
     * Starts six requests and registers onIntroFinished on a CountdownCallback created with 6. The
     * six are: match status, candidates, activities, notice, config and the voice task. Each
     * handler shown counts down once, including the error handlers. If the request list changes,
     * the 6 must change with it.
     */
    private fun loadHomeData(fromPlanet: Boolean) {
        val countdown = CountdownCallback(6)
        countdown.observe { onIntroFinished(fromPlanet) }
        if (!UserManager.isNormalVip2) {
            // VIP users skip the status request and count down at once, so their remainingChances
            // keeps its unlimited value.
            MatchApi.getMatchStatus(object : BaseResultObserver<Result<MatchStatusEntity>>() {
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    countdown.countDown()
                }

                override fun onResult(result: Result<MatchStatusEntity>) {
                    if (result.hasContent) {
                        // Chances left are total minus used, so 10 total and 3 used gives 7. A
                        // result without content keeps the previous value.
                        val totalChatNum = result.data!!.totalChatNum
                        remainingChances = totalChatNum - result.data!!.chatNum
                    }

                    countdown.countDown()
                }
            })
        } else {
            countdown.countDown()
        }

        loadCandidates(false, ResultCallback<Boolean> { countdown.countDown() })
        HomeRepository.loadActivities("") { countdown.countDown() }
        HomeRepository.loadNotice { countdown.countDown() }
        HomeRepository.loadConfig { countdown.countDown() }
        // The voice task's callback counts down, then reloads the user so the gender-dependent
        // match buttons can be refreshed.
        MatchApi.getVoiceTask { onLoadTrackerDone(countdown) }
    }

    /**
     * fromPlanet is true on the first-launch path, where the card flip waits for the planet view's
     * remaining time. Otherwise the first candidate is bound at once with initial true, and the
     * cards that the queue and chance state allow are revealed. The tabs refresh 200 ms later.
     */
    private fun onIntroFinished(fromPlanet: Boolean) {
        if (fromPlanet) {
            CommUtil.runOnMainThreadDelayed(binding.planetView.timeLeft) { resumeCardFlip() }
        } else {
            refreshCards(true)
            if (!onNoCandidates) {
                binding.cardArea5.root.visibility = View.VISIBLE
                if (!onNoChancesLeft) {
                    binding.cardArea8.root.visibility = View.VISIBLE
                }
                binding.ivCardDress.visibility = View.VISIBLE
            }
            CommUtil.runOnMainThreadDelayed(200L) { refreshActivityTabs() }
        }
    }

    /**
     * Binds the first card and starts the progress bar only if the activity is still alive after
     * the planet delay.
     */
    private fun resumeCardFlip() {
        if (activity.isActivityAlive) {
            refreshCards(true)
            binding.progressBar.start()
        }
    }

    private fun refreshActivityTabs() {
        activity.requestPermissionsTabsNoop()
    }

    private fun onLoadTrackerDone(countdown: CountdownCallback) {
        countdown.countDown()
        UserManager.refreshUserInfo { updateSessionButtons() }
    }

    /**
     * Chooses the button layout by gender: users who are not male see the female layout, and male
     * users without a specified gender see the unknown layout.
     */
    private fun updateSessionButtons() {
        if (!UserManager.isMaleUser) {
            binding.flMatchBtnArea.showFemale()
        } else if (!UserManager.isGenderSpecified) {
            binding.flMatchBtnArea.showUnknown()
        } else {
            binding.flMatchBtnArea.showMale()
        }
    }

    /**
     * True only while the main dress card is visible at full alpha. refreshCards and bindCard use
     * this to tell which card set is on screen, because each cross-fade ends with the leaving set
     * INVISIBLE.
     */
    private fun isDressCardVisible(): Boolean {
        return binding.ivCardDress.visibility == View.VISIBLE && binding.ivCardDress.alpha == 1.0f
    }

    private fun onSettingsClick() {
        MatchSettingDialog(activity).show { onSettingChanged() }
    }

    /**
     * A changed match setting discards the queued candidates. With the queue empty, refreshCards
     * refetches with refresh true and shows the loading card until the new page arrives.
     */
    private fun onSettingChanged() {
        candidates.clear()
        refreshCards()
    }

    private fun onPreviewClick() {
        UmengEvent.HomeMatchUse.click()
        if (onCurrentMatch?.user != null) {
            UmengEvent.HomeMatchPreview.click()
            UmengEvent.HomeMatchPersonTrend.click()
            val user: UserInfoEntity = onCurrentMatch!!.user!!
            // Returning through the preview's callback moves on to the next card.
            AppRouter.openUserIdCardPreviewPage(activity, 2, user) { refreshCards() }
        }
    }

    /**
     * Opens the VIP page only when the dialog was confirmed.
     */
    private fun onCloseVipPrompt(ensure: Boolean) {
        if (ensure) {
            UmengEvent.HomeMatchVip.click()
            AppRouter.openVipPage(activity)
        }
    }

    /**
     * Opens the VIP page only when the dialog was confirmed.
     */
    private fun onLikeVipPrompt(ensure: Boolean) {
        if (ensure) {
            UmengEvent.HomeMatchVip.click()
            AppRouter.openVipPage(activity)
        }
    }

    private fun onMatchAccepted() {
        maybeShowTips(true)
        refreshCards()
    }

    /**
     * Pops a bubble in from its bottom center. Bubble 1 starts at progress 11, bubble 2 at 13 and
     * the third at 15, each scaling from 0 to 1 over 12 units. Example: bubble 1 at progress 17
     * gets (17 - 11) / 12 = 0.5, and past 23 it is pinned at 1. Before its start it is left
     * untouched.
     */
    private fun scaleBubble(view: View, progress: Float) {
        val start: Float = if (view == binding.ivBubble1) {
            11.0f
        } else if (view == binding.ivBubble2) {
            13.0f
        } else {
            15.0f
        }

        val end = start + 12.0f
        if (progress > start) {
            // The first frame in range reveals the bubble and sets the pivot, so the scale grows
            // from its bottom edge.
            if (progress <= end && view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
                view.pivotX = view.width / 2.0f
                view.pivotY = view.height.toFloat()
                view.scaleX = 0.0f
                view.scaleY = 0.0f
            }

            if (progress <= end) {
                val scale = (progress - start) * 1.0f / 12.0f
                view.scaleX = scale
                view.scaleY = scale
            } else if (view.scaleX != 1.0f) {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }
        }
    }

    /**
     * Applies one intro frame to a card. Before initDelay nothing changes. Up to initDelay + 50
     * the card flips and moves along its two-leg path. After that, flying cards slide out and
     * hide, while the others hand over to applyCardAnim to grow into their target.
     */
    private fun animateCardByProgress(view: View, progress: Float) {
        val box = getAnimBox(view)
        val flyStart = box.initDelay + 50.0f
        if (progress > flyStart) {
            if (box.flyAway) {
                if (progress < box.initDelay + 61.0f) {
                    // Over 10 units, the translation runs from endTransX (factor 1 at initDelay +
                    // 50) to exitTransX (factor 0 at initDelay + 60). The card is hidden from
                    // initDelay + 61. The largest initDelay is 5, so this finishes by 66, before
                    // 72.
                    view.translationX = box.exitTransX + (box.endTransX - box.exitTransX) * (box.initDelay + 60.0f - progress) / 10.0f
                } else if (view.visibility == View.VISIBLE) {
                    view.visibility = View.GONE
                }
            } else {
                applyCardTransform(view, box)
                applyCardAnim(view, box, progress)
            }
        } else if (progress >= box.initDelay) {
            if (view.visibility != View.VISIBLE) {
                if (view == binding.ivCardDress || view == binding.cardArea5.root) {
                    if (!onNoCandidates) {
                        view.visibility = View.VISIBLE
                    }
                } else if (view == binding.cardArea8.root) {
                    if (!onNoCandidates && !onNoChancesLeft) {
                        view.visibility = View.VISIBLE
                    }
                } else {
                    view.visibility = View.VISIBLE
                }

                // Cards appear behind the others at z -1 and switch to box.zDepth once they pass
                // the center point.
                view.translationZ = -1.0f
            }

            // The flip runs from initDelay + rotationDelay to initDelay + rotationTime, rotating
            // from -185 to -5 degrees, then snaps to 0. Example, card 2: it flips from 5 to 25,
            // and at 15 it is at -95.
            val rotateStart = box.initDelay + box.rotationDelay
            val rotateEnd = box.initDelay + box.rotationTime
            if (progress > rotateStart) {
                if (progress <= rotateEnd) {
                    view.rotationY = -185 + (progress - rotateStart) * 180.0f / (rotateEnd - rotateStart)
                } else if (view.rotationY != 0.0f) {
                    view.rotationY = 0.0f
                }
            }

            // Translation runs in two linear legs: init to center until initDelay +
            // transCenterTime, then center to end until initDelay + transEndTime. Example, card 1:
            // center at 15, end at 33, so at 24 it is halfway from center to end.
            val transEnd = box.initDelay + box.transEndTime
            if (progress <= transEnd) {
                val transStart = box.initDelay
                val transCenter = box.initDelay + box.transCenterTime
                if (progress <= transCenter) {
                    val remain = transCenter - progress
                    val span = transCenter - transStart
                    view.translationX = box.centerTransX + (box.initTransX - box.centerTransX) * remain / span
                    view.translationY = box.centerTransY + (box.initTransY - box.centerTransY) * remain / span
                } else {
                    if (view.translationZ != box.zDepth) {
                        view.translationZ = box.zDepth
                    }

                    val passed = progress - transCenter
                    val span = transEnd - transCenter
                    view.translationX = box.centerTransX + (box.endTransX - box.centerTransX) * passed / span
                    view.translationY = box.centerTransY + (box.endTransY - box.centerTransY) * passed / span
                }

                if (view == binding.cardArea9) {
                    // Card 9's icon spins 360 degrees over progress 0 to transEnd, measured from 0
                    // rather than from initDelay.
                    binding.ivCard9Icon.rotationY = 360.0f * progress / transEnd
                }

                if (progress >= transCenter) {
                    // The decorative lines grow only during the second leg. Using the ratio, its
                    // square and its cube makes each line lag the one before. At ratio 0.5 the
                    // widths are 50%, 25% and 12.5% of full size.
                    val ratio = (progress - transCenter) / (transEnd - transCenter)
                    if (view == binding.cardArea1) {
                        binding.vCard1Line1.layoutParams.width = (AppHelper.dp2px(45.0f) * ratio).toInt()
                        binding.vCard1Line2.layoutParams.width = (AppHelper.dp2px(55.0f) * ratio * ratio).toInt()
                        binding.cardArea1.requestLayout()
                    } else if (view == binding.cardArea2) {
                        binding.vCard2Line1.layoutParams.width = (AppHelper.dp2px(30.0f) * ratio).toInt()
                        binding.vCard2Line2.layoutParams.width = (AppHelper.dp2px(30.0f) * ratio * ratio).toInt()
                        binding.vCard2Line3.layoutParams.width = (AppHelper.dp2px(30.0f) * ratio * ratio * ratio).toInt()
                        binding.cardArea2.requestLayout()
                    } else if (view == binding.cardArea5.root) {
                        binding.cardArea5.vCard5Shadow1.layoutParams.width = (AppHelper.dp2px(45.0f) * ratio).toInt()
                        binding.cardArea5.vCard5Shadow2.layoutParams.width = (AppHelper.dp2px(40.0f) * ratio * ratio).toInt()
                        binding.cardArea5.vCard5Shadow3.layoutParams.width = (AppHelper.dp2px(40.0f) * ratio * ratio * ratio).toInt()
                        binding.cardArea5.root.requestLayout()
                    } else if (view == binding.cardArea8.root) {
                        binding.cardArea8.vCard8Shadow1.layoutParams.width = (AppHelper.dp2px(45.0f) * ratio).toInt()
                        binding.cardArea8.root.requestLayout()
                    } else if (view == binding.cardArea10) {
                        binding.vCard10Line1.layoutParams.width = (AppHelper.dp2px(25.0f) * ratio).toInt()
                        binding.vCard10Line2.layoutParams.width = (AppHelper.dp2px(18.0f) * ratio * ratio).toInt()
                        binding.cardArea10.requestLayout()
                    }
                }
            } else if (view.translationX != box.endTransX || view.translationY != box.endTransY) {
                view.translationX = box.endTransX
                view.translationY = box.endTransY
                view.translationZ = box.zDepth
            }
        }
    }

    /**
     * Reveals and slides in the entrance area, top bar, setting and mine buttons, and the
     * activity's bottom bar over 14 progress units from start. From flipThreshold - 14 it scales
     * in close and like while fading out the planet. For the main card, start is 57, so the slide
     * ends at 71 and the buttons reach full size at 72.
     */
    private fun animateEntranceIntro(progress: Float, start: Float) {
        if (binding.entranceArea.visibility != View.VISIBLE) {
            binding.entranceArea.visibility = View.VISIBLE
        }

        if (binding.flTitle.visibility != View.VISIBLE) {
            binding.flTitle.visibility = View.VISIBLE
        }

        if (activity.binding.mainBottomLayout.visibility != View.VISIBLE) {
            activity.binding.mainBottomLayout.visibility = View.VISIBLE
        }

        if (binding.flPerfect.visibility != View.VISIBLE) {
            // Asked while the banner is hidden; onPerfectChecked shows it only for incomplete
            // profiles.
            ServiceGateway.isSelfAllInfoComplete { onPerfectChecked(it) }
        }

        val ratio = (progress - start) / 14.0f
        if (ratio <= 1.0f) {
            binding.entranceArea.translationY = (AppHelper.dp2px(80.0f) + binding.entranceArea.height).toFloat() * (1 - ratio)
            binding.llTopBar.translationY = binding.flTitle.height * (1 - ratio)
            binding.ivMatchSetting.scaleX = ratio
            binding.ivMatchSetting.scaleY = ratio
            binding.flMatchMine.scaleX = ratio
            binding.flMatchMine.scaleY = ratio
            activity.binding.mainBottomLayout.translationY = AppHelper.dp2px(65.0f) * (1 - ratio)
        } else if (binding.entranceArea.translationY > 0.0f) {
            binding.entranceArea.translationY = 0.0f
            binding.llTopBar.translationY = 0.0f
            binding.ivMatchSetting.scaleX = 1.0f
            binding.ivMatchSetting.scaleY = 1.0f
            binding.flMatchMine.scaleX = 1.0f
            binding.flMatchMine.scaleY = 1.0f
            activity.binding.mainBottomLayout.translationY = 0.0f
        }

        if (progress >= flipThreshold - 14.0f) {
            val scale = (progress - flipThreshold + 14.0f) / 14.0f
            binding.ivMatchClose.scaleX = scale
            binding.ivMatchClose.scaleY = scale
            binding.ivMatchLike.scaleX = scale
            binding.ivMatchLike.scaleY = scale
            if (binding.ivMatchClose.visibility != View.VISIBLE) {
                binding.ivMatchClose.visibility = View.VISIBLE
                binding.ivMatchLike.visibility = View.VISIBLE
                binding.slMatchClose.visibility = View.VISIBLE
                binding.slMatchLike.visibility = View.VISIBLE
            }

            binding.planetView.alpha = 1 - scale
            // The Guji block appears from 4 units before the end. Its visibility check keeps it
            // from starting again.
            if (progress >= flipThreshold - 10) {
                if (binding.llMatchGuji.visibility != View.VISIBLE) {
                    playGujiHandAnim(true)
                }
            }

            // At the final progress the planet is removed, and the three entrance frame animations
            // load unless they are already playing.
            if (progress >= flipThreshold) {
                binding.planetView.visibility = View.GONE
                if (!binding.btnParty.isPlaying()) {
                    binding.btnParty.loadResource("frame/home_card_party")
                }

                if (!binding.btnFamily.isPlaying()) {
                    binding.btnFamily.loadResource("frame/home_card_family")
                }

                if (!binding.btnPaperPlane.isPlaying()) {
                    binding.btnPaperPlane.loadResource("frame/home_card_plane")
                }
            }
        }
    }

    /**
     * Shows the banner only for incomplete profiles. Its close button hides it, its text opens the
     * profile page, and shakePerfect keeps looping while it stays visible.
     */
    private fun onPerfectChecked(complete: Boolean) {
        if (!complete) {
            binding.flPerfect.visibility = View.VISIBLE
            shakePerfect()
            binding.ivClosePerfect.setOnClickListener { binding.flPerfect.visibility = View.GONE }
            binding.tvPerfect.setOnClickListener { AppRouter.openPerfectInfoPage(activity) }
        }
    }

    /**
     * On the first call it snapshots the card's laid-out position and size, with startX -1 meaning
     * not captured yet. It then grows the card toward its target over 16 units after initDelay +
     * 50. Example, main card with initDelay 5: the ratio is 0 at 55, 0.5 at 63 and 1 at 71.
     */
    private fun applyCardAnim(view: View, box: AnimBox, progress: Float) {
        if (box.startX == -1.0f) {
            box.startX = view.x
            box.startY = view.y
            box.startWidth = view.width
            box.startHeight = view.height
        }

        var ratio = (progress - box.initDelay - 50.0f) / 16.0f
        // Past the end, a card still above its start is held at ratio 1. Otherwise the final
        // layout is reapplied only while the target width is unset or x has not yet reached
        // targetX.
        if (ratio > 1.0f && view.y < box.startY) {
            ratio = 1.0f
        }

        if (ratio <= 1.0f) {
            applyCardLayout(view, box, ratio)
        } else if (box.targetWidth == -1 || view.x != box.targetX) {
            applyCardLayout(view, box, 1.0f)
        }

        // The main card also drives the entrance intro, starting 2 units into its growth.
        if (view == binding.cardMainArea && progress > box.initDelay + 52.0f) {
            animateEntranceIntro(progress, box.initDelay + 52.0f)
        }
    }

    /**
     * Interpolates x, y, width and height between the snapshot and the target, where a target size
     * of -1 means keep the current size. The main card also does three more things: its background
     * stroke widens from 4 to 8 dp, its corner radius grows from 15 dp to half the target width so
     * the square becomes a circle, and ivBall flies up-left while scaling toward three screen
     * widths.
     */
    private fun applyCardLayout(view: View, box: AnimBox, ratio: Float) {
        if (box.targetWidth == -1) {
            box.targetWidth = view.width
        }

        if (box.targetHeight == -1) {
            box.targetHeight = view.height
        }

        view.x = box.startX + (box.targetX - box.startX) * ratio
        // The dress card moves vertically through translationY, so layout rule 6 is removed first
        // when it is present.
        if (view == binding.ivCardDress) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            if (params.rules[6] > 0) {
                params.removeRule(6)
            }

            view.translationY = box.startY + (box.targetY - box.startY) * ratio
        } else {
            view.y = box.startY + (box.targetY - box.startY) * ratio
        }

        view.layoutParams.width = FloatToIntRounder.round(box.startWidth + (box.targetWidth - box.startWidth) * ratio)
        view.layoutParams.height = FloatToIntRounder.round(box.startHeight + (box.targetHeight - box.startHeight) * ratio)
        val unit = AppHelper.dp2px(5.0f)
        if (view == binding.cardMainArea) {
            val stroke = AppHelper.dp2px(4.0f).toFloat()
            binding.ivCardBg.setStrokeWidth(FloatToIntRounder.round(stroke + stroke * ratio))
            val radius = AppHelper.dp2px(15.0f).toFloat()
            binding.ivCardBg.setRadius(FloatToIntRounder.round(radius + (box.targetWidth / 2.0f - radius) * ratio))
            binding.ivCardBg.layoutParams.width = view.layoutParams.width
            binding.ivCardBg.layoutParams.height = view.layoutParams.height
            val ballBox = getAnimBox(binding.ivBall)
            if (ballBox.startX == -1.0f) {
                ballBox.startWidth = AppHelper.dp2px(200.0f)
                ballBox.startHeight = ballBox.startWidth
                ballBox.startX = binding.ivBall.x
                ballBox.startY = binding.ivBall.y
                // The ball's target is half a screen width to the left and two thirds of a screen
                // width up.
                ballBox.targetX = -AppHelper.getScreenWidth() / 2.0f
                ballBox.targetY = -AppHelper.getScreenWidth() / 1.5f
            }

            binding.ivBall.x = ballBox.startX + (ballBox.targetX - ballBox.startX) * ratio
            binding.ivBall.y = ballBox.startY + (ballBox.targetY - ballBox.startY) * ratio
            // Scale that makes the 200 dp start cover three screen widths. For 1080 px at 3x
            // density this is 3240 / 600 = 5.4.
            val maxScale = AppHelper.getScreenWidth() * 3.0f / ballBox.startWidth
            val ballScale = 1 + (maxScale - 1) * ratio
            binding.ivBall.scaleX = ballScale
            binding.ivBall.scaleY = ballScale
            // At exactly ratio 1, the dashed ring is placed over the ball at 0.5 more scale.
            if (ratio == 1.0f) {
                binding.ivBallDash.visibility = View.VISIBLE
                binding.ivBallDash.x = ballBox.targetX
                binding.ivBallDash.y = ballBox.targetY
                binding.ivBallDash.translationX = binding.ivBall.translationX
                binding.ivBallDash.translationY = binding.ivBall.translationY
                binding.ivBallDash.scaleX = maxScale + 0.5f
                binding.ivBallDash.scaleY = maxScale + 0.5f
            }
        } else if (view == binding.cardArea5.root) {
            binding.cardArea5.card5TitleArea.alpha = ratio
            binding.cardArea5.card5TextArea.alpha = ratio
            val fade = 1 - ratio
            binding.cardArea5.vCard5Shadow1.alpha = fade
            binding.cardArea5.vCard5Shadow2.alpha = fade
            binding.cardArea5.vCard5Shadow3.alpha = fade
            // In the first half, the bar is fixed at 6 units and scales from 0 to 1 (ratio 0.25
            // gives 0.5). In the second half, it stays at scale 1 and widens from 6 to 19 units
            // (12.5 units at ratio 0.75), and the card height becomes WRAP_CONTENT (-2).
            if (ratio <= 0.5f) {
                val barWidth = unit * 6
                if (binding.cardArea5.llCard5Bar.width != barWidth) {
                    binding.cardArea5.llCard5Bar.layoutParams.width = barWidth
                    binding.cardArea5.llCard5Bar.requestLayout()
                }

                val barScale = ratio * 2.0f
                binding.cardArea5.llCard5Bar.scaleX = barScale
                binding.cardArea5.llCard5Bar.scaleY = barScale
            } else {
                if (binding.cardArea5.llCard5Bar.scaleX != 1.0f) {
                    binding.cardArea5.llCard5Bar.scaleX = 1.0f
                    binding.cardArea5.llCard5Bar.scaleY = 1.0f
                }

                binding.cardArea5.llCard5Bar.layoutParams.width = (unit * 6 + unit * 13 * (ratio - 0.5f) / 0.5f).toInt()
                binding.cardArea5.llCard5Bar.requestLayout()
                view.layoutParams.height = -2
            }
        } else if (view == binding.cardArea8.root) {
            binding.cardArea8.card8ContentArea.alpha = ratio
            val fade = 1 - ratio
            binding.cardArea8.vCard8SexShadow.alpha = fade
            binding.cardArea8.card8InfoArea.alpha = ratio
            binding.cardArea8.vCard8Shadow1.alpha = fade
            binding.cardArea8.card8InfoArea.requestLayout()
        }

        view.requestLayout()
    }

    /**
     * With show true, it places the Guji block 40 dp left of the main card's target center and 73
     * dp below its top, with the hand aligned to the block's bottom-right. It slides both up 150
     * dp in 500 ms, then plays the hand. On every call, the number wobbles and the eye plays
     * unless the eye is already playing.
     */
    private fun playGujiHandAnim(show: Boolean = false) {
        if (show) {
            val box = getAnimBox(binding.cardMainArea)
            binding.llMatchGuji.visibility = View.VISIBLE
            binding.ivMatchGuJiHand.visibility = View.VISIBLE
            binding.llMatchGuji.x = box.targetX + box.targetWidth / 2 - AppHelper.dp2px(40.0f)
            binding.ivMatchGuJiHand.x = binding.llMatchGuji.x + binding.llMatchGuji.width - binding.ivMatchGuJiHand.width
            binding.llMatchGujiNum.pivotX = binding.llMatchGujiNum.width.toFloat()
            binding.llMatchGujiNum.pivotY = binding.llMatchGujiNum.height.toFloat()
            binding.llMatchGuji.y = box.targetY + AppHelper.dp2px(73.0f)
            binding.ivMatchGuJiHand.y = box.targetY + AppHelper.dp2px(73.0f) + binding.llMatchGuji.height - binding.ivMatchGuJiHand.height
            binding.llMatchGuji.animate().yBy(-AppHelper.dp2px(150.0f).toFloat()).setDuration(500L).start()
            binding.ivMatchGuJiHand.animate().yBy(-AppHelper.dp2px(150.0f).toFloat()).setDuration(500L)
                    .withEndAction { binding.ivMatchGuJiHand.translationZ = 1.0f }.start()
            CommUtil.runOnMainThreadDelayed(500L) { playLikeHand() }
        }

        if (!binding.ivMatchGuJiEye.isPlaying()) {
            // Repeat mode 2 reverses direction, so with 3 repeats the swing makes four 150 ms
            // passes, about 600 ms in total.
            val animator = ObjectAnimator.ofFloat(binding.llMatchGujiNum, View.ROTATION, -15.0f, -0.0f)
            animator.repeatMode = 2
            animator.repeatCount = 3
            animator.duration = 150L
            animator.start()
            binding.ivMatchGuJiEye.play()
        }
    }

    /**
     * Skipped if the activity is gone when the 500 ms delay ends.
     */
    private fun playLikeHand() {
        if (activity.isActivityAlive) {
            binding.ivMatchGuJiHand.play()
        }
    }

    /**
     * With show true, the progress bar grows from 0 to 150 dp over 1 s after a 200 ms delay,
     * fading in its labels and vEmpty. When that ends, it starts loadHomeData(true) and a 1500 ms
     * countdown whose end runs the hide phase. The hide phase shrinks the bar over 500 ms and then
     * starts the ball flight.
     */
    private fun animateProgress(show: Boolean) {
        val maxWidth = AppHelper.dp2px(150.0f)
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        val duration = if (show) 1000L else 500L
        animator.startDelay = if (show) 200L else 0L
        animator.duration = duration
        animator.addUpdateListener { onProgressUpdate(maxWidth, show, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvProgress.visibility = if (show) View.VISIBLE else View.GONE
                binding.llProgress.visibility = if (!show) View.GONE else View.VISIBLE
                if (show) {
                    binding.progressBar.startCountdown(1500) { animateProgress(false) }
                    loadHomeData(true)
                } else {
                    startBallFlight()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun onProgressUpdate(maxWidth: Int, show: Boolean, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        val width = (maxWidth * value).toInt()
        // The hide phase runs the width backwards: value 0.4 with a 450 px maximum gives 270 px.
        binding.progressBar.layoutParams.width = if (!show) maxWidth - width else width
        binding.progressBar.requestLayout()
        binding.vProgressLeft.alpha = if (show) value else 1.0f - value
        binding.vProgressRight.alpha = if (show) value else 1.0f - value
        binding.tvProgress.alpha = if (show) value else 1.0f - value
        if (show) {
            // vEmpty only fades in here; the ball flight fades it back out.
            binding.vEmpty.alpha = value
        }
    }

    /**
     * Binds a user into the set that is about to enter: the Copy set when this is a later card and
     * the main dress card is on screen, otherwise the main set. Each bind uses one chance. For
     * later cards it cross-fades the sets and loads the dress background after 500 ms, by which
     * time the old set has faded out (that happens at 400 ms). The first card loads its background
     * at once. The session and trend previews arrive asynchronously.
     */
    private fun bindCard(initial: Boolean, user: UserInfoEntity) {
        remainingChances--
        val isCopyCard = !initial && isDressCardVisible()
        val dressView: DressPhotoView = if (isCopyCard) binding.ivCardDressCopy else binding.ivCardDress
        val card5Root: FrameLayout = (if (isCopyCard) binding.cardArea5Copy else binding.cardArea5).root
        val card8Root: RelativeLayout = (if (isCopyCard) binding.cardArea8Copy else binding.cardArea8).root

        val tvCard5Text2 = card5Root.findViewById<TextView>(R.id.tvCard5Text2)
        val flCard5Tag = card5Root.findViewById<FlowLayout>(R.id.flCard5Tag)
        val vCard8Sex = card8Root.findViewById<View>(R.id.vCard8Sex)
        val tvCard8Text1 = card8Root.findViewById<TextView>(R.id.tvCard8Text1)
        val ivCard8Online = card8Root.findViewById<View>(R.id.ivOnline)
        val userExpertView = card8Root.findViewById<UserExpertView>(R.id.userExpertView)
        val card5VoiceView = card5Root.findViewById<TrendVoiceView>(R.id.card5VoiceView)
        val cardTrendArea = card5Root.findViewById<LinearLayout>(R.id.cardTrendArea)
        vCard8Sex.isSelected = user.isMale()
        tvCard8Text1.text = user.nickName
        val matchNote = user.matchNote
        tvCard5Text2.text = if (matchNote.isNullOrBlank()) "这个人很懒，什么东西都没留下..." else user.matchNote

        flCard5Tag.removeAllViews()
        // Resets the rotation offset so the first fill starts at tag 0.
        flCard5Tag.tag = 0
        refreshTagCloud(flCard5Tag, user.extendCard?.myTags?.toList())
        card5VoiceView.visibility = if (user.hasVoice()) View.VISIBLE else View.GONE
        ivCard8Online.visibility = if (user.isOnline() == 1) View.VISIBLE else View.GONE
        userExpertView.setShowName(false)
        userExpertView.setData(user.userConsoleAuth)
        if (user.hasVoice()) {
            card5VoiceView.bind(user.voiceUrl, user.voiceLength)
        }

        if (!initial) {
            refreshCardsFlip(isCopyCard)
            binding.ivCardBg.postDelayed({ bindDressBg(user) }, 500L)
        } else {
            bindDressBg(user)
        }

        dressView.setUser(user)
        cardTrendArea.removeAllViews()
        MatchApi.getMatchSceneInfo(user.uid, object : BaseResultObserver<Result<MatchSessionEntity>>() {
            override fun onResult(result: Result<MatchSessionEntity>) {
                onCurrentMatch = result.data
                // A session without circles still becomes current but adds no trend previews.
                val circles = onCurrentMatch?.circles ?: return
                val imageSize = AppHelper.dp2px(50.0f)
                // At most the first three trends are considered. A trend with neither an
                // attachment nor content is skipped before anything is inflated.
                for (trend in circles.subList(0, min(3, circles.size))) {
                    val firstAttach = trend.firstAttach
                    if (firstAttach == null && trend.content.isNullOrBlank()) {
                        continue
                    }
                    // Each trend that passes this point inflates one item directly into
                    // cardTrendArea, which was cleared before the request.
                    val itemBinding = TrendCardItemBinding.inflate(activity.layoutInflater, cardTrendArea, true)
                    if (firstAttach == null) {
                        // Child 3 is the text layout; 0 is video, 1 image, and 2 voice or music.
                        itemBinding.viewAnimRoot.displayedChild = 3
                        itemBinding.tvText.text = trend.text
                        continue
                    }
                    // Video attachments load their address unchanged into ivVideo. Images request
                    // a URL resized to 50 x 50 dp.
                    if (firstAttach.isVideo()) {
                        itemBinding.viewAnimRoot.displayedChild = 0
                        activity.requestManager?.load(firstAttach.address)?.into(itemBinding.ivVideo)
                        continue
                    }
                    if (firstAttach.isImage()) {
                        itemBinding.viewAnimRoot.displayedChild = 1
                        activity.requestManager?.load(StringUtil.resizeImageUrl(firstAttach.address, imageSize, imageSize))
                                ?.into(itemBinding.ivPhoto)
                        continue
                    }
                    if (!firstAttach.isVoice() && !firstAttach.isMusic()) {
                        continue
                    }
                    itemBinding.viewAnimRoot.displayedChild = 2
                    // Length is divided by 1000 and rounded up, so 2300 gives 3''.
                    itemBinding.tvVoice.text = "${ceil(firstAttach.length / 1000.0f).toInt()}''"
                }
            }
        })
    }

    /**
     * Cross-fades the leaving card set into the entering one over 800 ms. isCopyEnter true means
     * the Copy set enters. The entering views become visible at start, crossFadeCards handles the
     * alpha, and the leaving views end INVISIBLE. That end state flips isDressCardVisible, so the
     * next bind alternates sets.
     */
    private fun refreshCardsFlip(isCopyEnter: Boolean) {
        // align the copy cards with the visible ones before cross-fading
        if (binding.ivCardDressCopy.height != binding.ivCardDress.height) {
            // Pushes the ball behind the cards, then copies the main set's pose and final
            // decoration onto the Copy set, hiding the Copy set's shadows.
            binding.ivBall.translationZ = -1.0f
            binding.ivCardDressCopy.x = binding.ivCardDress.x
            binding.ivCardDressCopy.y = binding.ivCardDress.y
            binding.ivCardDressCopy.translationX = binding.ivCardDress.translationX
            binding.ivCardDressCopy.translationY = binding.ivCardDress.translationY
            binding.ivCardDressCopy.layoutParams = binding.ivCardDress.layoutParams
            binding.cardArea5Copy.root.layoutParams.width = binding.cardArea5.root.layoutParams.width
            binding.cardArea5Copy.root.layoutParams.height = -2
            binding.cardArea5Copy.root.translationX = binding.cardArea5.root.translationX
            binding.cardArea5Copy.root.translationY = binding.cardArea5.root.translationY
            binding.cardArea5Copy.root.translationZ = binding.cardArea5.root.translationZ
            binding.cardArea5Copy.root.rotationY = binding.cardArea5.root.rotationY
            binding.cardArea5Copy.root.x = binding.cardArea5.root.x
            binding.cardArea5Copy.root.y = binding.cardArea5.root.y
            binding.cardArea5Copy.card5TitleArea.alpha = 1.0f
            binding.cardArea5Copy.card5TextArea.alpha = 1.0f
            binding.cardArea5Copy.llCard5Bar.scaleX = 1.0f
            binding.cardArea5Copy.llCard5Bar.scaleY = 1.0f
            binding.cardArea5Copy.vCard5Shadow1.visibility = View.GONE
            binding.cardArea5Copy.vCard5Shadow2.visibility = View.GONE
            binding.cardArea5Copy.vCard5Shadow3.visibility = View.GONE
            binding.cardArea5Copy.root.requestLayout()
            binding.cardArea8Copy.root.layoutParams = binding.cardArea8.root.layoutParams
            binding.cardArea8Copy.root.translationX = binding.cardArea8.root.translationX
            binding.cardArea8Copy.root.translationY = binding.cardArea8.root.translationY
            binding.cardArea8Copy.root.translationZ = binding.cardArea8.root.translationZ
            binding.cardArea8Copy.root.rotationY = binding.cardArea8.root.rotationY
            binding.cardArea8Copy.root.x = binding.cardArea8.root.x
            binding.cardArea8Copy.root.y = binding.cardArea8.root.y
            binding.cardArea8Copy.card8ContentArea.alpha = 1.0f
            binding.cardArea8Copy.card8InfoArea.alpha = 1.0f
            binding.cardArea8Copy.vCard8SexShadow.visibility = View.GONE
            binding.cardArea8Copy.vCard8Shadow1.visibility = View.GONE
        }

        // On the first flip, caches the side-flip boxes for the dress and 5 cards using their
        // translationX at that moment.
        getAnimBoxForSide(true, binding.ivCardDress)
        getAnimBoxForSide(false, binding.ivCardDress)
        getAnimBoxForSide(true, binding.cardArea5.root)
        getAnimBoxForSide(false, binding.cardArea5.root)

        val exitDressView: DressPhotoView = if (isCopyEnter) binding.ivCardDress else binding.ivCardDressCopy
        val exitTitleView: RelativeLayout = (if (isCopyEnter) binding.cardArea8 else binding.cardArea8Copy).root
        val exitContentView: FrameLayout = (if (isCopyEnter) binding.cardArea5 else binding.cardArea5Copy).root
        val enterDressView: DressPhotoView = if (isCopyEnter) binding.ivCardDressCopy else binding.ivCardDress
        val enterTitleView: RelativeLayout = (if (isCopyEnter) binding.cardArea8Copy else binding.cardArea8).root
        val enterContentView: FrameLayout = (if (isCopyEnter) binding.cardArea5Copy else binding.cardArea5).root
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener {
            crossFadeCards(exitDressView, exitTitleView, exitContentView, enterDressView, enterTitleView, enterContentView, it)
        }
        // Linear easing splits the 800 ms evenly: 400 ms fading out, 400 ms fading in.
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                enterDressView.visibility = View.VISIBLE
                enterTitleView.visibility = View.VISIBLE
                enterContentView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                exitDressView.visibility = View.INVISIBLE
                exitTitleView.visibility = View.INVISIBLE
                exitContentView.visibility = View.INVISIBLE
            }
        })
        animator.duration = 800L
        animator.start()
        // Called without show, so only the number wobble and eye animation run.
        playGujiHandAnim()
    }

    private fun crossFadeCards(exitDressView: DressPhotoView, exitTitleView: RelativeLayout, exitContentView: FrameLayout,
                               enterDressView: DressPhotoView, enterTitleView: RelativeLayout, enterContentView: FrameLayout,
                               animator: ValueAnimator) {
        // Example: value 0.25 gives the leaving set alpha 0.5, and value 0.75 gives the entering
        // set alpha 0.5.
        val value = animator.animatedValue as Float
        // first half fades the old card out, second half fades the new one in
        if (value <= 0.5f) {
            val alpha = 1.0f - value * 2
            exitDressView.alpha = alpha
            exitTitleView.alpha = alpha
            exitContentView.alpha = alpha
        } else {
            val alpha = (value - 0.5f) * 2
            enterDressView.alpha = alpha
            enterTitleView.alpha = alpha
            enterContentView.alpha = alpha
        }
    }

    private fun bindDressBg(user: UserInfoEntity) {
        // Shows the default dress background while the user's image loads. A null requestManager
        // loads nothing.
        activity.requestManager?.load(user.dressBg)?.placeholder(R.mipmap.bg_dress_default)?.into(binding.ivCardBg)
    }

    /**
     * Reads x, y and size from the planet view's position array and sizes ivBall to that start.
     * The flight is posted so it begins after the new size is laid out. The ball ends horizontally
     * centered, with its top at half the screen height, at its current laid-out width.
     */
    private fun startBallFlight() {
        val position: FloatArray = binding.planetView.getPositionArray()
        val endSize = binding.ivBall.width
        val startX = position[0]
        val startY = position[1]
        val startSize = position[2].toInt()
        val endX = (AppHelper.getScreenWidth() - endSize) / 2.0f
        val endY = AppHelper.getScreenHeight() / 2.0f
        // The control point sits halfway to endX and at two thirds of endY, which bends the path.
        val controlX = endX / 2.0f
        val controlY = 2 * endY / 3.0f
        binding.ivBall.x = startX
        binding.ivBall.y = startY
        binding.ivBall.layoutParams.width = startSize
        binding.ivBall.layoutParams.height = startSize
        binding.ivBall.requestLayout()
        binding.ivBall.post { runBallFlight(startX, controlX, endX, startY, controlY, endY, startSize, endSize) }
    }

    /**
     * One-second flight; its end starts the card intro.
     */
    private fun runBallFlight(startX: Float, controlX: Float, endX: Float, startY: Float, controlY: Float, endY: Float,
                              startSize: Int, endSize: Int) {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(1000L)
        animator.addUpdateListener {
            onBallFlightUpdate(startX, controlX, endX, startY, controlY, endY, startSize, endSize, it)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startIntroAnimation()
            }
        })
        animator.start()
    }

    private fun onBallFlightUpdate(startX: Float, controlX: Float, endX: Float, startY: Float, controlY: Float, endY: Float,
                                   startSize: Int, endSize: Int, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // quadratic bezier from the planet position to the screen center
        val inverse = 1 - value
        // The weights always sum to 1. At value 0.5 they are 0.25, 0.5 and 0.25, so start 100,
        // control 200 and end 400 give 225.
        val startWeight = inverse * inverse
        val controlWeight = 2.0f * value * inverse
        val endWeight = value * value
        binding.ivBall.x = startX * startWeight + controlX * controlWeight + endX * endWeight
        binding.ivBall.y = startWeight * startY + controlWeight * controlY + endWeight * endY
        // Size changes linearly with value, while position follows the curve.
        val size = (startSize + (endSize - startSize) * value).toInt()
        binding.ivBall.layoutParams.width = size
        binding.ivBall.layoutParams.height = size
        binding.ivBall.requestLayout()
        // vEmpty fades out as the ball arrives.
        binding.vEmpty.alpha = 1.0f - value
    }

    /**
     * Animates progress from 0 to flipThreshold over 3 s with accelerate-decelerate easing,
     * passing every frame to animateAllCards.
     */
    private fun playIntroAnimation() {
        val animator = ValueAnimator.ofFloat(0.0f, flipThreshold)
        animator.addUpdateListener { animateAllCards(it.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onIntroAnimationEnd()
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 3000L
        StatReporter.report(215526)
        animator.start()
    }

    /**
     * Posted to the root view's queue, so the animation starts on a later main-thread pass.
     */
    private fun startIntroAnimation() {
        binding.root.post { playIntroAnimation() }
    }

    /**
     * Drives the twelve cards and three bubbles from one progress value. The main card also
     * advances the entrance intro, inside applyCardAnim.
     */
    private fun animateAllCards(progress: Float) {
        animateCardByProgress(binding.cardArea1, progress)
        animateCardByProgress(binding.cardArea2, progress)
        animateCardByProgress(binding.ivCard3, progress)
        animateCardByProgress(binding.ivCard4, progress)
        animateCardByProgress(binding.cardArea5.root, progress)
        animateCardByProgress(binding.ivCard6, progress)
        animateCardByProgress(binding.ivCard7, progress)
        animateCardByProgress(binding.cardArea8.root, progress)
        animateCardByProgress(binding.cardArea9, progress)
        animateCardByProgress(binding.cardArea10, progress)
        animateCardByProgress(binding.cardMainArea, progress)
        animateCardByProgress(binding.ivCardDress, progress)
        scaleBubble(binding.ivBubble1, progress)
        scaleBubble(binding.ivBubble2, progress)
        scaleBubble(binding.ivBubble3, progress)
    }

    /**
     * Clears the session so like and preview do nothing. Shows the loading background and tip,
     * with the dress, 5 and 8 cards hidden.
     */
    private fun showLoadingCard() {
        onCurrentMatch = null
        binding.ivCardBg.setImageResource(R.drawable.home_match_loading)
        binding.tvCardTip.visibility = View.VISIBLE
        binding.ivCardDress.visibility = View.INVISIBLE
        binding.cardArea5.root.visibility = View.INVISIBLE
        binding.cardArea8.root.visibility = View.INVISIBLE
    }

    /**
     * A user action shows the match tip (guide 2) only when UserPrefs reports a first time, the
     * user is not male, and the stub is still uninflated. Any call not from the user, with
     * GuideConfig enabled, offers the scene tip (guide 1). A user action from a male user shows
     * nothing.
     */
    internal fun maybeShowTips(fromUser: Boolean = false) {
        if (fromUser && UserPrefs.isFirstTime("HomePresenter_showHomeMatchTip")) {
            if (!UserManager.isMaleUser) {
                // An inflated ViewStub no longer has a parent, and inflating it again would throw.
                // A null parent therefore means the tip was already shown.
                if (activity.binding.tipMatchStub.parent == null) {
                    return
                }
                UserManager.checkGuideShown(2) { onMatchTipChecked(it) }
                return
            }
        }
        if (!fromUser && GuideConfig.isEnabled()) {
            UserManager.checkGuideShown(1) { onSceneTipChecked(it) }
        }
    }

    /**
     * Returns at once if guide 2 was already shown. Otherwise it inflates the tip, positions it
     * after layout, and closes it on a tap once its hand animation has finished.
     */
    private fun onMatchTipChecked(shown: Boolean) {
        if (shown) {
            return
        }
        StatReporter.report(215524)
        val tipView = activity.binding.tipMatchStub.inflate()
        val tipBinding = TipCardBinding.bind(tipView)
        tipView.post { showMatchTip(tipBinding) }
        tipView.setOnClickListener { onMatchTipClick(tipBinding, tipView) }
    }

    private fun showMatchTip(tipBinding: TipCardBinding) {
        // The tip shows a snapshot of the mine button, centered over the real button's screen
        // location.
        tipBinding.ivTipTarget.setImageBitmap(BitmapUtil.captureView(binding.flMatchMine, false))
        val offset = (tipBinding.ivTipTarget.width - binding.flMatchMine.width) / 2
        val location = IntArray(2)
        binding.flMatchMine.getLocationOnScreen(location)
        tipBinding.tipArea4.translationX = location[0].toFloat() - offset - tipBinding.ivTipTarget.left
        tipBinding.tipArea4.translationY = location[1].toFloat() - offset
        tipBinding.tipArea4.visibility = View.VISIBLE
        tipBinding.tipArrowView.start()
        tipBinding.tipHandView.play { tipBinding.tipArea4.tag = true }
    }

    /**
     * tipArea4.tag becomes true only when the hand animation ends, so earlier taps are ignored.
     */
    private fun onMatchTipClick(tipBinding: TipCardBinding, tipView: View) {
        if (tipBinding.tipArea4.tag != true) {
            return
        }
        tipBinding.tipArea4.visibility = View.GONE
        activity.binding.root.removeView(tipView)
    }

    /**
     * Shown only when guide 1 has not been seen and the scene tip stub is still uninflated.
     */
    private fun onSceneTipChecked(shown: Boolean) {
        if (shown) {
            return
        }
        StatReporter.report(215525)
        if (activity.binding.tipViewStub.parent == null) {
            return
        }
        val tipView = activity.binding.tipViewStub.inflate()
        val tipBinding = MatchSceneTipBinding.bind(tipView)
        tipView.post { showSceneTip(tipBinding) }
        tipView.setOnClickListener { onSceneTipClick(tipBinding, tipView) }
    }

    /**
     * Centers the first tip's target image on the close button, with the tip area's bottom set
     * just below the button.
     */
    private fun showSceneTip(tipBinding: MatchSceneTipBinding) {
        val location = IntArray(2)
        val offset = (tipBinding.ivTip1Target.width - binding.ivMatchClose.width) / 2
        binding.ivMatchClose.getLocationOnScreen(location)
        tipBinding.tipArea1.translationX = location[0].toFloat() - offset - tipBinding.ivTip1Target.left
        tipBinding.tipArea1.translationY = location[1].toFloat() + binding.ivMatchClose.height + offset - tipBinding.tipArea1.height
        tipBinding.tipArea1.visibility = View.VISIBLE
        tipBinding.tip1Anim.play { tipBinding.tipArea1.tag = true }
    }

    /**
     * Advances through three tip areas, one per tap: area 1 (close button), area 2 (like button),
     * then area 3 (snapshots of the main, dress, 5 and 8 cards laid over the real ones). After
     * area 3 it removes the tip and opens the current candidate's preview. Each tap is ignored
     * until the current area's animation sets its tag to true.
     */
    private fun onSceneTipClick(tipBinding: MatchSceneTipBinding, tipView: View) {
        if (tipBinding.tipArea1.visibility == View.VISIBLE) {
            if (tipBinding.tipArea1.tag != true) {
                return
            }
            tipBinding.tipArea1.visibility = View.GONE
            tipBinding.tipArea2.visibility = View.VISIBLE
            val offset = (tipBinding.ivTip2Target.width - binding.ivMatchLike.width) / 2
            val location = IntArray(2)
            binding.ivMatchLike.getLocationOnScreen(location)
            tipBinding.tipArea2.translationX = location[0].toFloat() - offset - tipBinding.ivTip2Target.left
            tipBinding.tipArea2.translationY = location[1].toFloat() + binding.ivMatchLike.height + offset - tipBinding.tipArea2.height
            tipBinding.tip2Anim.play { tipBinding.tipArea2.tag = true }
        } else if (tipBinding.tipArea2.visibility == View.VISIBLE) {
            if (tipBinding.tipArea2.tag != true) {
                return
            }
            tipBinding.tipArea2.visibility = View.GONE
            tipBinding.tipArea3.visibility = View.VISIBLE
            tipBinding.ivTip3Main.setImageBitmap(BitmapUtil.captureView(binding.cardMainArea, false))
            tipBinding.ivTip3Main.x = binding.cardMainArea.x
            tipBinding.ivTip3Main.y = binding.cardMainArea.y
            tipBinding.ivTip3Dress.setImageBitmap(BitmapUtil.captureView(binding.ivCardDress, false))
            tipBinding.ivTip3Dress.x = binding.ivCardDress.x
            tipBinding.ivTip3Dress.y = binding.ivCardDress.y
            tipBinding.ivTip3Card5.setImageBitmap(BitmapUtil.captureView(binding.cardArea5.root, false))
            tipBinding.ivTip3Card5.x = binding.cardArea5.root.x
            tipBinding.ivTip3Card5.y = binding.cardArea5.root.y
            tipBinding.ivTip3Card8.setImageBitmap(BitmapUtil.captureView(binding.cardArea8.root, false))
            tipBinding.ivTip3Card8.x = binding.cardArea8.root.x
            tipBinding.ivTip3Card8.y = binding.cardArea8.root.y
            tipBinding.tip3Anim.play { tipBinding.tipArea3.tag = true }
        } else if (tipBinding.tipArea3.visibility == View.VISIBLE) {
            if (tipBinding.tipArea3.tag != true) {
                return
            }
            tipBinding.tipArea3.visibility = View.GONE
            activity.binding.root.removeView(tipView)
            val user = onCurrentMatch?.user
            if (user != null) {
                // No preview opens when no session has arrived yet.
                AppRouter.openUserIdCardPreviewPage(activity, 2, user)
            }
        }
    }

    /**
     * Used on later launches. Jumps every card to the final intro frame at once, then shows the
     * loading card until loadHomeData binds a candidate.
     */
    private fun onIntroPrepared() {
        binding.ivBall.visibility = View.VISIBLE
        animateAllCards(flipThreshold)
        showLoadingCard()
        onIntroAnimationEnd()
    }

    /**
     * One shake moves up 10 dp, back, down 10 dp and back, 50 ms each. The loop stops once the
     * banner is hidden or the activity is gone.
     */
    private fun shakePerfect() {
        if (binding.flPerfect.visibility == View.VISIBLE && activity.isActivityAlive) {
            binding.flPerfect.animate().setDuration(50L).translationY(-AppHelper.dp2px(10.0f).toFloat()).withEndAction {
                binding.flPerfect.animate().setDuration(50L).translationY(0.0f).withEndAction {
                    binding.flPerfect.animate().setDuration(50L).translationY(AppHelper.dp2px(10.0f).toFloat()).withEndAction {
                        binding.flPerfect.animate().setDuration(50L).translationY(0.0f).withEndAction {
                            // pause longer after every third shake
                            val count = ++cycleCount
                            // cycleCount starts at 1 and is pre-incremented, so the pauses run 300
                            // ms, 3000 ms, 300, 300, 3000 and so on.
                            CommUtil.runOnMainThreadDelayed(if (count % 3 == 0) 3000L else 300L) { shakePerfect() }
                        }.start()
                    }.start()
                }.start()
            }.start()
        }
    }

    private fun onIntroAnimationEnd() {
    }

    /**
     * Moves to the next candidate. It refetches when fewer than 2 remain, then sets the empty and
     * no-chance flags from the state before this card is taken. It cancels the old tag rotation
     * and binds the first queued user if chances remain. Finally it shows the loading card, the
     * VIP prompt or the normal card. Example: with one chance left, this call binds a card, and
     * the next call sees 0 and shows the VIP prompt.
     */
    private fun refreshCards(initial: Boolean = false) {
        if (initial) {
            // Only the initial call sizes the dress card, to the 1250:2750 width of cardSizePx.
            val width = 1250 * (cardSizePx.toFloat() / 2750)
            binding.ivCardDress.layoutParams.width = width.toInt()
            binding.ivCardDress.requestLayout()
        }
        // The fetch is asynchronous, so this call continues with the current queue. Refresh is
        // true except on the initial call, and onMoreCandidates rebinds only if the queue was
        // empty.
        if (candidates.size < 2) {
            loadCandidates(!initial, ResultCallback<Boolean> { onMoreCandidates(it) })
        }
        onNoCandidates = candidates.isEmpty()
        onNoChancesLeft = remainingChances <= 0
        // The state below goes to the main set on the initial call or while the main dress card is
        // on screen, and to the Copy set otherwise.
        val isMainCard = initial || isDressCardVisible()
        val dressView: DressPhotoView = if (isMainCard) binding.ivCardDress else binding.ivCardDressCopy
        val card5Root: FrameLayout = (if (isMainCard) binding.cardArea5 else binding.cardArea5Copy).root
        val card8Root: RelativeLayout = (if (isMainCard) binding.cardArea8 else binding.cardArea8Copy).root
        // Stops the previous card's tag rotation before a new card is bound.
        CommUtil.removeCallbacks(pendingHide)
        pendingHide = null
        if (remainingChances > 0) {
            if (candidates.isNotEmpty()) {
                val user = candidates[0]
                candidates.remove(user)
                bindCard(initial, user)
            }
            // VIP users see the unlimited label. Others see the count left after any bind above.
            binding.tvMatchCount.text = if (UserManager.isNormalVip2) "无限" else "${remainingChances}次"
        }

        if (onNoCandidates) {
            onCurrentMatch = null
            binding.ivCardBg.setImageResource(R.drawable.home_match_loading)
            binding.tvCardTip.visibility = View.VISIBLE
            dressView.visibility = View.INVISIBLE
            card5Root.visibility = View.INVISIBLE
            card8Root.visibility = View.INVISIBLE
        } else if (onNoChancesLeft) {
            onCurrentMatch = null
            binding.tvMatchCount.text = "0次"
            val contentArea = card5Root.findViewById<View>(R.id.contentArea)
            val vipArea = card5Root.findViewById<View>(R.id.vipArea)
            val card5BlurView = card5Root.findViewById<RCImageView>(R.id.blurView)
            val card8BlurView = card8Root.findViewById<RCImageView>(R.id.blurView)
            card8Root.visibility = View.INVISIBLE
            contentArea.visibility = View.GONE
            binding.ivCardDress.setEmptyDress(!UserManager.hasDress())
            binding.ivCardDressCopy.setEmptyDress(!UserManager.hasDress())
            val drawable: GradientDrawable = ViewStyleUtils.createGradientDrawable(0.0f,
                    colors = intArrayOf(AppHelper.getColor(R.color.bg_dress_empty)))
            binding.ivCardBg.setImageDrawable(drawable)
            vipArea.visibility = View.VISIBLE
            // The VIP button listener is set again on every no-chances refresh.
            vipArea.findViewById<View>(R.id.btnVip).setOnClickListener { onVipAreaClick() }
        } else {
            val contentArea = card5Root.findViewById<View>(R.id.contentArea)
            val vipArea = card5Root.findViewById<View>(R.id.vipArea)
            val blurView = card5Root.findViewById<RCImageView>(R.id.blurView)
            // Restores content hidden by the no-chances state and resets the blur view's z.
            if (contentArea.visibility != View.VISIBLE) {
                contentArea.visibility = View.VISIBLE
                blurView.translationZ = 0.0f
            }
            if (binding.tvCardTip.visibility == View.VISIBLE) {
                binding.tvCardTip.visibility = View.GONE
            }
            if (binding.tvCardCurveTip.visibility == View.VISIBLE) {
                binding.tvCardCurveTip.visibility = View.GONE
                binding.tvCardCurveTip.stop()
            }
            if (vipArea.visibility == View.VISIBLE) {
                vipArea.visibility = View.GONE
            }
            // On the initial call, the intro and onIntroFinished reveal the cards, so only later
            // calls force them visible here.
            if (!initial) {
                if (card5Root.visibility != View.VISIBLE) {
                    card5Root.visibility = View.VISIBLE
                }
                if (card8Root.visibility != View.VISIBLE) {
                    card8Root.visibility = View.VISIBLE
                }
                if (dressView.visibility != View.VISIBLE) {
                    dressView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Rebinds only when the last refresh found no candidates and this fetch brought some.
     * Otherwise the prefetched users just wait in the queue.
     */
    private fun onMoreCandidates(hasContent: Boolean) {
        if (onNoCandidates) {
            if (hasContent) {
                refreshCards()
            }
        }
    }

    private fun onVipAreaClick() {
        UmengEvent.HomeMatchVip.click()
        AppRouter.openVipPage(activity)
    }

    private fun onLoveClick() {
        AppRouter.openLovePage(activity, UserManager.uid)
    }

    private fun onWardrobeClick() {
        AppRouter.openWardrobePage(activity)
    }

    private fun onPaperPlaneClick() {
        AppRouter.openPaperPlanePage(activity)
    }

    private fun onMineClick() {
        AppRouter.openMinePage(activity)
    }

    /**
     * Starts the intro when the entrance area is not yet shown and the planet is not running. The
     * bottom bar is hidden first because the intro slides it back in.
     */
    fun onResume() {
        if (binding.entranceArea.visibility != View.VISIBLE && !binding.planetView.isRunning()) {
            activity.binding.mainBottomLayout.visibility = View.GONE
            startIntro()
        }
    }

    /**
     * VIP users regain unlimited chances. Once the intro has finished, the paused tag rotation
     * resumes after 3 s, a card is rebound if the user had run out of chances and is now VIP, and
     * the gender buttons refresh. The love badge updates in every case.
     */
    fun onVisible() {
        if (UserManager.isNormalVip2) {
            remainingChances = Int.MAX_VALUE
        }

        if (binding.entranceArea.visibility == View.VISIBLE) {
            val runnable = pendingHide
            if (runnable != null) {
                CommUtil.runOnMainThreadDelayed(3000L, runnable)
            }
            if (onNoChancesLeft && UserManager.isNormalVip2) {
                refreshCards()
            }

            if (!UserManager.isMaleUser) {
                binding.flMatchBtnArea.showFemale()
            } else if (!UserManager.isGenderSpecified) {
                binding.flMatchBtnArea.showUnknown()
            } else {
                binding.flMatchBtnArea.showMale()
            }
        }

        updateLoveUnread()
    }

    /**
     * On the first launch, as tracked by AppPrefs, it plays the planet and progress bar, which
     * lead into loadHomeData(true) and the ball flight. Later launches post the jump to the final
     * frame and load data with fromPlanet false.
     */
    fun startIntro() {
        if (AppPrefs.isFirstTime("HomePresenter_startLoadingFirst")) {
            binding.planetView.start()
            animateProgress(true)
        } else {
            binding.root.post { onIntroPrepared() }
            loadHomeData(false)
        }
    }

    /**
     * Cancels the pending tag rotation; onVisible reschedules the same runnable.
     */
    fun onPause() {
        CommUtil.removeCallbacks(pendingHide)
    }

    /**
     * Per-card intro timing and geometry. Times are in progress units after initDelay: the flip
     * runs from rotationDelay to rotationTime, and the path reaches its center at transCenterTime
     * and its end at transEndTime. The mutable fields hold the target rectangle, the fly-out
     * translation and the start snapshot, with -1 meaning not captured yet. Only getAnimBoxForSide
     * sets the side-flip fields.
     */
    data class AnimBox(
            val initDelay: Float,
            val rotationDelay: Float,
            val rotationTime: Float,
            val initTransX: Float,
            val initTransY: Float,
            val transCenterTime: Float,
            val centerTransX: Float,
            val centerTransY: Float,
            val transEndTime: Float,
            val endTransX: Float,
            val endTransY: Float
    ) {
        /**
         * Z the card takes once past the center of its path; 0 unless set.
         */
        var zDepth: Float = 0.0f
        var targetX: Float = 0.0f
        var targetY: Float = 0.0f
        var startZ: Float = 0.0f
        var startRotation: Float = 0.0f
        var endRotation: Float = 0.0f
        var fromLeft: Boolean = false

        // translation a card flies back to when it leaves the screen
        var exitTransX: Float = endTransX
        /**
         * True for cards that slide out from initDelay + 50. False for the four that grow into the
         * match card.
         */
        var flyAway: Boolean = true
        var startX: Float = -1.0f
        var startY: Float = -1.0f
        var startWidth: Int = -1
        var startHeight: Int = -1
        var targetWidth: Int = -1
        var targetHeight: Int = -1
    }

    /**
     * Stores the trend square result on TrendListFragment. It counts down on success and on error
     * alike, so a failed request still counts toward the countdown.
     */
    class TrendSquareCallback(countDownCallback: CountdownCallback) :
        BaseResultObserver<Result<TrendSquareInfo>>() {
        private val countDownCallback: CountdownCallback

        override fun onSuccess(result: Result<TrendSquareInfo>) {
            TrendListFragment.setTrendSquare(result)
            countDownCallback.countDown()
        }

        override fun handleError(code: Int, e: Throwable) {
            countDownCallback.countDown()
        }

        init {
            this.countDownCallback = countDownCallback
        }
    }

    /**
     * Shows load progress as text and keeps the last value in tvProgress.tag.
     * setProgressVisible(false) runs when a value of 100 or more arrives and the previous value
     * was not 100.
     */
    class ProgressCallback<T>(private val presenter: HomePresenter) :
        ResultCallback<Int?> {
        override fun onResult(result: Int?) {
            updateProgress(result!!)
        }

        private fun updateProgress(progress: Int) {
            if (progress >= 100 && presenter.binding.tvProgress.tag != 100) {
                // 加载完成
                presenter.setProgressVisible(false)
            }
            presenter.binding.tvProgress.tag = progress
            presenter.binding.tvProgress.text = "加载数据  $progress%"
        }
    }

    /**
     * Same pattern as TrendSquareCallback, for the personal trend page.
     */
    class PersonTrendCallback(countDownCallback: CountdownCallback) :
        BaseResultObserver<PageResult<PersonTrend>>() {
        private val countDownCallback: CountdownCallback

        override fun onSuccess(result: PageResult<PersonTrend>) {
            TrendListFragment.setPersonTrend(result)
            countDownCallback.countDown()
        }

        override fun handleError(code: Int, e: Throwable) {
            countDownCallback.countDown()
        }

        init {
            this.countDownCallback = countDownCallback
        }
    }

    /**
     * Same pattern as TrendSquareCallback, for the propaganda page.
     */
    class PropagandaCallback(countDownCallback: CountdownCallback) :
        BaseResultObserver<PageResult<PropagandaEntity>>() {
        private val countDownCallback: CountdownCallback

        override fun onSuccess(result: PageResult<PropagandaEntity>) {
            TrendListFragment.setPropaganda(result)
            countDownCallback.countDown()
        }

        override fun handleError(code: Int, e: Throwable) {
            countDownCallback.countDown()
        }

        init {
            this.countDownCallback = countDownCallback
        }
    }

    class SloganAnimListener(private val presenter: HomePresenter) :
        AnimatorListenerAdapter() {
        /**
         * Shows the ball and starts its animation as soon as the slogan animation begins.
         */
        public override fun onAnimationStart(animator: Animator?) {
            presenter.binding.ivBall.setVisibility(View.VISIBLE)
            presenter.binding.ballAnim.start()
        }

        /**
         * Hides the slogan, then starts the intro.
         */
        override fun onAnimationEnd(animation: Animator) {
            presenter.binding.llSlogen.visibility = View.GONE
            presenter.startIntro()
        }
    }

    /**
     * 气泡动画结束后隐藏气泡
     */
    class BubblesHideListener(private val presenter: HomePresenter) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        /**
         * Hides all three bubbles once the animation ends, then hands control back to the
         * presenter and sets the analytics scene tag.
         */
        override fun onAnimationEnd(animator: Animator) {
            presenter.binding.ivBubble1.visibility = View.GONE
            presenter.binding.ivBubble2.visibility = View.GONE
            presenter.binding.ivBubble3.visibility = View.GONE
            presenter.setProgressVisible()
            presenter.triggerHidden()
            AnalyticsTracker.setSceneTag(215527)
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * 换装视图切换动画监听
     */
    class DressCrossfadeListener(
        private val changeView: DressPhotoView,
        private val changeBackView: RelativeLayout,
        private val flChangeHome: FrameLayout,
        private val changeView2: DressPhotoView,
        private val changeBackView2: RelativeLayout,
        private val flChange2Home: FrameLayout
    ) :
        Animator.AnimatorListener {
        /**
         * The second view set, passed last, is made visible when the animation starts.
         */
        override fun onAnimationStart(animator: Animator) {
            if (changeView2.visibility != View.VISIBLE) {
                changeView2.visibility = View.VISIBLE
            }
            if (changeBackView2.visibility != View.VISIBLE) {
                changeBackView2.visibility = View.VISIBLE
            }
            if (flChange2Home.visibility != View.VISIBLE) {
                flChange2Home.visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            // Checks only the first dress view's alpha and then zeroes all three views of the
            // first set.
            if (changeView.alpha > 0f) {
                changeView.alpha = 0f
                changeBackView.alpha = 0f
                flChangeHome.alpha = 0f
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * 打字完成后标记提示区域
     */
    class BubbleOneTypeListener(private val binding: TipCardBinding) : TypeTextView.OnTypeListener() {
        /**
         * Marks tipArea2 as ready for taps once typing finishes.
         */
        override fun onTypeDone() {
            binding.tipArea2.tag = true
        }
    }

    class BubbleTwoTypeListener(private val binding: TipCardBinding) :
        TypeTextView.OnTypeListener() {
        override fun onTypeDone() {
            binding.tipArea1.tag = true
        }
    }

    class BubbleThreeTypeListener(private val binding: TipCardBinding) :
        TypeTextView.OnTypeListener() {
        override fun onTypeDone() {
            binding.tipArea3.tag = true
        }
    }

    class TagOnTypeDoneListener(private val binding: MatchSceneTipBinding) :
        TypeTextView.OnTypeListener() {
        /**
         * Sets the same ready flag on tipArea4 of a MatchSceneTipBinding.
         */
        override fun onTypeDone() {
            binding.tipArea4.tag = true
        }
    }
}
