/*
 * Shows a two-tab entry screen for a dance event (tab 0) and a meeting event (tab 1), plus a
 * bottom sheet with a paged grid of stories. Each tab loads its own ConfigInfo through
 * MasqueRoomManager.getConfig and stores it in configInfo or meetingInfo. updateEventStatus or
 * updateMeetingStatus then turns that config into flipper children, texts, a button handler, a
 * countdown and a pulse animation. When the countdown reaches zero, it cancels itself and reloads
 * the config, so the screen moves on to the next phase without user action. setupBottomSheet must
 * run before loadStories, because it creates storyAdapter. It runs inside a post, after the title
 * bar and app bar have been measured.
 */
package com.brisavex.masque

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CalendarHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.masque.model.ConfigInfo
import com.brisavex.nim.RecentContactActivity

import java.util.Date

import kotlin.math.ceil
import kotlin.math.max

import recycler.BaseRecyclerAdapter
import masque.api.DanceApi
import masque.api.MasqueLocalState
import app.binding.EntryBinding
import app.monitor.ClickEvent
import masque.room.MasqueRoomManager
import app.ui.BaseActivity

/**
 * Started through Launcher.start. The invite extras read in onCreate are present only when the
 * caller passes both memberId and name.
 */
class EntryActivity : BaseActivity() {

    /**
     * Assigned first in onCreate. Every view reference in the class goes through it.
     */
    private lateinit var binding: EntryBinding

    /**
     * Initialised in setupBottomSheet, which runs in a post after onCreate. loadStories and its
     * callback use it, so they must not run before that point.
     */
    private lateinit var storyAdapter: BaseRecyclerAdapter<PersonTrend, BaseViewHolder>
    /**
     * Holds at most one timer. startCountdown cancels the old one before replacing it, and
     * cancelTimer cancels it and clears the field.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null unless the intent carries a positive id. The invite branch checks it for null
     * before wiring onEnterClick, and onEnterClick relies on that check when it unwraps the value.
     */
    private var invitedMemberId: Long? = null
    /**
     * The running pulse set, if any. It is cancelled whenever the apply area is not on
     * activeChildIndex, or when cancelTimer runs.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Shown only in the invite branch of updateEventStatus.
     */
    private var invitedByName: String? = null
    /**
     * Indexes for displayedChild of tipArea and applyArea. Several of them share a value: rest and
     * signup are 0, applying and active are 1, closed and finished are 2. The name only tells
     * which state is meant.
     */
    private var restChildIndex = 0
    private var signupChildIndex = 0
    private val applyingChildIndex = 1
    private val closedChildIndex = 2
    private val activeChildIndex = 1
    private val finishedChildIndex = 2
    /**
     * The dance tab's config. It is replaced on every load, and a null result resets it to a fresh
     * ConfigInfo.
     */
    private var configInfo: ConfigInfo = ConfigInfo()
    /**
     * The meeting tab's config. It is handled the same way as configInfo, but loaded with
     * isMeeting true.
     */
    private var meetingInfo: ConfigInfo = ConfigInfo()
    /**
     * An empty cursor asks for the first page. After each accepted page it holds that page's
     * nextPage.
     */
    private var nextPageCursor = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addStatusBarPadding(binding.rlTitle)
        // getLongExtra falls back to 0, so a missing or non-positive extra leaves invitedMemberId
        // null.
        val mid = intent.getLongExtra("invitedMemberId", 0L)
        if (mid > 0) {
            invitedMemberId = mid
        }
        invitedByName = intent.getStringExtra("invitedByName")
        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnClickListener {
            // The tab is read at click time, not at setup. The meeting tab leaves out the evaluate
            // entry, and the dialog callback receives the same flag.
            val isMeeting = binding.tabLayout.selectedTabPosition == 1
            val dialog = MoreDialog(this@EntryActivity)
            if (!isMeeting) {
                dialog.addMoreFirst("评价", R.mipmap.comm_ic_evaluate_light)
            }
            dialog.addCustomOperate("客服", R.mipmap.comm_ic_service_light)
            dialog.addCustomOperate2("规则", R.mipmap.comm_ic_question_light)
            dialog.show(EntryDialogCallback(this@EntryActivity, isMeeting))
        }
        // The !! calls require the layout to declare at least two tabs. Tab 0 is styled as
        // selected from the start.
        setTabStyle(binding.tabLayout.getTabAt(0)!!, true, "假面舞会")
        setTabStyle(binding.tabLayout.getTabAt(1)!!, title = "假面圆桌")
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabStyle(tab, true)
                // silent is true while the tab's stored config is not valid, for example the
                // default ConfigInfo on a first visit. It is false once a valid config is held.
                // Its effect lies inside MasqueRoomManager.getConfig.
                val configured = if (tab.position == 1) meetingInfo else configInfo
                onConfigLoaded(!configured.isValid())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Posting delays the work until the views are laid out. Without it, rlTitle.height and
        // appBarLayout.bottom could still be 0 when the sheet heights are computed.
        binding.bottomSheet.post {
            setupBottomSheet()
            onConfigLoaded()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads with silent true, so coming back from a room or web page refreshes the status
        // and restarts the countdown.
        onConfigLoaded()
    }

    override fun onRelease() {
        super.onRelease()
        // Stops the countdown and the pulse, so no further ticks reach the views.
        cancelTimer()
    }

    private fun onConfigLoaded(silent: Boolean = true) {
        // The tab is captured when the request is sent. The response goes into the field and
        // update method of that tab, whichever tab is selected when it arrives.
        val isMeeting = binding.tabLayout.selectedTabPosition == 1
        MasqueRoomManager.getConfig(silent, isMeeting) { info ->
            if (isMeeting) {
                meetingInfo = info ?: ConfigInfo()
                updateMeetingStatus()
            } else {
                configInfo = info ?: ConfigInfo()
                updateEventStatus()
            }
        }
    }

    private fun setupBottomSheet() {
        val layoutParams = binding.bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // The expanded sheet fills the screen below the title bar. For example, a 2340 px screen
        // with a 150 px title and an 80 px status bar gives 2110 px.
        layoutParams.height = AppHelper.getScreenHeight() - binding.rlTitle.height - AppHelper.getStatusBarHeight()
        binding.bottomSheet.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from<View>(binding.bottomSheet)
        // The collapsed sheet peeks from the bottom of the app bar, minus 16dp.
        behavior.peekHeight = AppHelper.getScreenHeight() - binding.appBarLayout.bottom - AppHelper.dp2px(16f)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ClickEvent.MaskCpExpand.click()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 (collapsed) to 1 (expanded). The shadow is visible only
                // above the collapsed state, and its opacity follows the offset.
                binding.vSheetShadow.visibility = if (slideOffset > 0) View.VISIBLE else View.GONE
                binding.vSheetShadow.alpha = slideOffset
            }
        })
        binding.vSheetShadow.setOnClickListener {
            // Tapping the dimmed area collapses the sheet again.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        binding.rvCpStory.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        storyAdapter = TrendAdapter(this, binding.rvCpStory, R.layout.masque_item_cp_story)
        // Each refresh request from the adapter loads the page after nextPageCursor.
        storyAdapter.setOnRefreshListener(this::loadStories)
        binding.rvCpStory.adapter = storyAdapter
        loadStories()
    }

    @SuppressLint("SetTextI18n")
    private fun updateEventStatus() {
        ClickEvent.MaskDanceEnter.click()
        // Applies the dance look first. Later steps, such as the vShadow colours below, override
        // parts of it for each state.
        applyMode(false)
        getRequestManager()?.load(StringUtil.resizeImageUrl(configInfo.config.cover, AppHelper.getScreenWidth(), AppHelper.getScreenHeight()))
                ?.placeholder(R.mipmap.masque_bg_entry)
                ?.into(binding.ivBg)
        // Both times are epoch milliseconds from the config, formatted the same way for the start
        // and end text.
        val startDate = DateUtil.formatDate(Date(configInfo.startTime), "MM.dd日HH:mm")
        val endDate = DateUtil.formatDate(Date(configInfo.getRealEndTime()), "MM.dd日HH:mm")
        binding.tvTime.text = String.format("%s开启，%s结束", startDate, endDate)
        // Once the event has ended, the state is final: signup tip, finished apply child and
        // hidden countdown areas. The method returns before any role or status branch and before
        // the pulse check.
        if (configInfo.isEndTime()) {
            binding.vShadow.setBackgroundColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tipArea.displayedChild = signupChildIndex
            binding.applyArea.displayedChild = finishedChildIndex
            binding.tvTimeTip.visibility = View.INVISIBLE
            binding.restTimeArea.visibility = View.INVISIBLE
            return
        }
        // These are the defaults for every non-ended case. The branches below override only what
        // they need. A branch whose time window does not match sets nothing more.
        binding.vShadow.setBackgroundColor(AppHelper.getColor(R.color.transparent_99))
        binding.tipArea.displayedChild = closedChildIndex
        binding.applyArea.displayedChild = restChildIndex
        binding.tvTimeTip.visibility = View.VISIBLE
        binding.restTimeArea.visibility = View.VISIBLE
        // Branch order decides priority: owner or manager first, then an invite, then status 1, 3
        // and 2, then any other status. For example, an owner opened from an invite still gets the
        // owner branch.
        if (configInfo.isSelfOwner() || configInfo.isSelfManager()) {
            val roleName = if (configInfo.isSelfOwner()) "星主" else "星管"
            binding.tvStatusTitle.text = String.format("您是%s", roleName)
            if (configInfo.isBeforeJoiningTime()) {
                startCountdown(configInfo.config.joinStartTime)
                binding.tvTimeTip.text = "距离舞会开始还有"
                binding.tvStatusDesc.text = String.format("请在%s准时进入舞会", configInfo.getJoinStartTimeDesc())
            } else if (configInfo.isPresideTime()) {
                startCountdown(configInfo.getRealEndTime())
                binding.applyArea.displayedChild = activeChildIndex
                binding.btnApply.text = "进入舞会"
                binding.tvTimeTip.text = "距离舞会结束还有"
                binding.tvStatusDesc.text = ""
                binding.btnApply.setOnClickListener { onChatEnterClick() }
            }
        } else if (invitedMemberId != null && configInfo.isPlayingTime()) {
            startCountdown(configInfo.getRealEndTime())
            binding.tvTimeTip.text = "距离舞会结束还有"
            binding.tvStatusTitle.text = "星主邀请"
            binding.tvStatusDesc.text = invitedByName + "邀请你进入72小时假面舞会"
            binding.applyArea.displayedChild = activeChildIndex
            binding.btnApply.text = "进入舞会"
            binding.btnApply.setOnClickListener { onEnterClick() }
        } else if (configInfo.status == 1) {
            // Each window counts down to its own closing boundary: joinStartTime before joining,
            // joinEndTime while joining, and the real end while playing.
            if (configInfo.isBeforeJoiningTime()) {
                startCountdown(configInfo.config.joinStartTime)
                binding.tvTimeTip.text = "距离舞会开始还剩"
                binding.tvStatusTitle.text = "报名成功"
                binding.tvStatusDesc.text = String.format("请在%s前进入舞会\n否则可能会失去本次舞会资格，报名费用概不退还", configInfo.getJoinEndTimeDesc())
            } else if (configInfo.isJoiningTime()) {
                startCountdown(configInfo.config.joinEndTime)
                binding.tvTimeTip.text = "距离舞会开始还有"
                binding.tvStatusTitle.text = "舞会正在入场中"
                binding.tvStatusDesc.text = String.format("您将有%s的入场时间\n如果错过将不能进入舞会", configInfo.getJoinDuration())
                binding.applyArea.displayedChild = activeChildIndex
                binding.btnApply.text = "进入舞会"
                binding.btnApply.setOnClickListener { onJoinClick() }
            } else if (configInfo.isPlayingTime()) {
                startCountdown(configInfo.getRealEndTime())
                binding.tvStatusTitle.text = "舞会已开始"
                binding.tvStatusDesc.text = "您已错过入场时间，敬请关注下期舞会"
                binding.tvTimeTip.text = "距离舞会结束还有"
            }
        } else if (configInfo.status == 3) {
            binding.tvStatusTitle.text = "候补报名成功"
            binding.tvStatusDesc.text = String.format("可能在%s接收到入场邀请\n如果未接收到邀请，报名费将在1-3个工作日退还", configInfo.getMatchingTimeDesc())
            if (configInfo.isBeforeJoiningTime()) {
                startCountdown(configInfo.config.joinStartTime)
                binding.tvTimeTip.text = "距离舞会开始还剩"
            } else if (configInfo.isJoiningTime()) {
                startCountdown(configInfo.config.joinEndTime)
                binding.tvTimeTip.text = "距候补匹配开始"
            } else if (configInfo.isMatchingTime()) {
                startCountdown(configInfo.config.holdEndTime)
                binding.tvTimeTip.text = "距候补匹配结束"
            } else {
                // No window is left, so a zero end time shows 00:00 and stops the timer and the
                // pulse.
                startCountdown(0L)
                binding.tvStatusTitle.text = "候补结束"
                binding.tvTimeTip.text = "距候补匹配结束"
            }
        } else if (configInfo.status == 2) {
            // Status 2 changes the screen only in the preside window. Outside it, the defaults
            // from above stay.
            if (configInfo.isPresideTime()) {
                startCountdown(configInfo.getRealEndTime())
                binding.tvTimeTip.text = "距离舞会结束还有"
                binding.tvStatusTitle.text = "舞会已开始"
                binding.tvStatusDesc.text = ""
                binding.applyArea.displayedChild = activeChildIndex
                binding.btnApply.text = "进入舞会"
                binding.btnApply.setOnClickListener { onPresideEnterClick() }
            }
        } else {
            // Any other status depends on the sign-up window. While it is open, the screen counts
            // down to signEndTime and offers the apply button.
            if (configInfo.isApplyingTime()) {
                startCountdown(configInfo.config.signEndTime)
                binding.tvTimeTip.text = "距离报名截止还有"
                binding.vShadow.setBackgroundColor(AppHelper.getColor(R.color.transparent_4D))
                binding.tipArea.displayedChild = signupChildIndex
                binding.applyArea.displayedChild = activeChildIndex
                binding.btnApply.text = "舞会报名"
                binding.btnApply.setOnClickListener { onApplyClick() }
            } else {
                startCountdown(0L)
                binding.tipArea.displayedChild = closedChildIndex
                binding.applyArea.displayedChild = restChildIndex
                binding.tvStatusTitle.text = "报名已截止"
                binding.tvStatusDesc.text = "敬请关注下期舞会"
                binding.tvTimeTip.text = "距离报名截止还有"
            }
        }
        // startCountdown runs inside the branches, before this check. Its zero path cancels
        // animatorSet, so the pulse decision must come last.
        if (binding.applyArea.displayedChild == activeChildIndex) {
            startPulseAnimation()
        } else {
            animatorSet?.cancel()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMeetingStatus() {
        ClickEvent.MaskTableEnter.click()
        // Default top spacing in pixels. The ended states raise it to 260dp.
        var topHeight = AppHelper.dp2px(200f)
        applyMode(true)
        // Unlike the dance tab, no placeholder is set here.
        getRequestManager()?.load(StringUtil.resizeImageUrl(meetingInfo.config.cover, AppHelper.getScreenWidth(), AppHelper.getScreenHeight()))
                ?.into(binding.ivBg)
        // An ended meeting hides the countdown areas and shows the closed tip with no button.
        if (meetingInfo.isMeetingEndTime()) {
            topHeight = AppHelper.dp2px(260f)
            binding.tipArea.displayedChild = closedChildIndex
            binding.tvStatusTitle.text = "活动已结束"
            binding.tvStatusDesc.text = ""
            binding.applyArea.displayedChild = restChildIndex
            binding.tvTimeTip.visibility = View.INVISIBLE
            binding.restTimeArea.visibility = View.INVISIBLE
        } else {
            binding.tipArea.displayedChild = closedChildIndex
            binding.applyArea.displayedChild = restChildIndex
            binding.tvTimeTip.visibility = View.VISIBLE
            binding.restTimeArea.visibility = View.VISIBLE
            // Owner or manager comes first. The same two checks as the dance tab label the manager
            // differently here.
            if (meetingInfo.isSelfOwner() || meetingInfo.isSelfManager()) {
                val identity = if (meetingInfo.isSelfOwner()) "星主" else "观察员"
                binding.tvStatusTitle.text = String.format("您是%s", identity)
                if (meetingInfo.isBeforeJoiningTime()) {
                    startCountdown(meetingInfo.config.joinStartTime)
                    binding.tvTimeTip.text = "距离活动开始还有"
                    binding.tvStatusDesc.text = String.format("请在%s准时进入活动", meetingInfo.getJoinStartTimeDesc())
                } else if (meetingInfo.isPresideTime()) {
                    startCountdown(meetingInfo.getRealEndTime())
                    binding.applyArea.displayedChild = activeChildIndex
                    binding.btnApply.text = "进入活动"
                    binding.tvTimeTip.text = "距离活动结束还有"
                    binding.tvStatusDesc.text = ""
                    // This handler passes false to joinMeetingRoom, while the applied-user
                    // handlers below pass true.
                    binding.btnApply.setOnClickListener { onDanceLeaveClick() }
                }
            } else if (meetingInfo.isSelfApplied()) {
                if (meetingInfo.isBeforeJoiningTime()) {
                    startCountdown(meetingInfo.config.joinStartTime)
                    binding.tvTimeTip.text = "距离活动开始还剩"
                    binding.tvStatusTitle.text = "报名成功"
                    binding.tvStatusDesc.text = String.format("请在%s【活动开始时间】前进入活动\n否则可能错过本次活动，影响活动体验", meetingInfo.getJoinEndTimeDesc())
                } else if (meetingInfo.isJoiningTime()) {
                    startCountdown(meetingInfo.config.joinEndTime)
                    binding.tvTimeTip.text = "距离活动开始还有"
                    binding.tvStatusTitle.text = "活动正在入场中"
                    binding.tvStatusDesc.text = ""
                    binding.applyArea.displayedChild = activeChildIndex
                    binding.btnApply.text = "进入活动"
                    binding.btnApply.setOnClickListener { onDanceJoinClick() }
                } else if (meetingInfo.isPlayingTime()) {
                    startCountdown(meetingInfo.getRealEndTime())
                    binding.tvTimeTip.text = "距离活动结束还有"
                    binding.tvStatusTitle.text = "活动正在进行中"
                    binding.tvStatusDesc.text = ""
                    binding.applyArea.displayedChild = activeChildIndex
                    binding.btnApply.text = "进入活动"
                    binding.btnApply.setOnClickListener { onDanceSignClick() }
                }
            } else if (meetingInfo.isMeetingApplyingTime()) {
                startCountdown(meetingInfo.config.signEndTime)
                binding.tvTimeTip.text = "距离报名截止还有"
                binding.tipArea.displayedChild = applyingChildIndex
                binding.applyArea.displayedChild = activeChildIndex
                binding.btnApply.text = "活动报名"
                binding.btnApply.setOnClickListener { onRulesClick() }
            } else {
                // With no window left, the meeting counts as over, with the same hidden countdown
                // and taller top space as the ended case.
                startCountdown(0L)
                binding.tipArea.displayedChild = closedChildIndex
                binding.applyArea.displayedChild = restChildIndex
                binding.tvStatusTitle.text = "活动已结束"
                binding.tvStatusDesc.text = "敬请关注下期活动"
                binding.tvTimeTip.visibility = View.INVISIBLE
                binding.restTimeArea.visibility = View.INVISIBLE
                topHeight = AppHelper.dp2px(260f)
            }
        }
        // Only asks for a new layout when the measured height differs. For example, 200dp at
        // density 3 is 600 px, so a space already 600 px tall is left alone.
        if (binding.topSpace.height != topHeight) {
            binding.topSpace.layoutParams.height = topHeight
            binding.topSpace.requestLayout()
        }
        // The pulse runs only while the apply area shows the button child.
        if (binding.applyArea.displayedChild == activeChildIndex) {
            startPulseAnimation()
        } else {
            animatorSet?.cancel()
        }
    }

    private fun loadStories() {
        DanceApi.listAllCircles(nextPageCursor, object : BaseResultObserver<PageResult<PersonTrend>>() {
            override fun onResult2(data: PageResult<PersonTrend>) {
                storyAdapter.stopLoading()
                // A page counts as the end when it is empty, or when it returns the cursor that
                // was just requested while items are already shown. For example, requesting "abc"
                // and getting nextPage "abc" back stops paging.
                if (!data.hasContent || (nextPageCursor == data.nextPage && !storyAdapter.data.isNullOrEmpty())) {
                    val items = storyAdapter.data
                    if (items.isNullOrEmpty()) {
                        // Child 1 of viewFlipper is shown only when nothing was ever loaded.
                        // Otherwise the existing list stays and only the adapter's empty view is
                        // hidden.
                        binding.viewFlipper.displayedChild = 1
                    } else {
                        storyAdapter.hideEmptyView()
                    }
                    return
                }
                binding.viewFlipper.displayedChild = 0
                // The content is unwrapped on the assumption that hasContent means a non-null
                // list. Items are appended, and the cursor moves on only after they are added.
                storyAdapter.addItems(data.content!!)
                nextPageCursor = data.nextPage
            }
        })
    }

    private fun setTabStyle(tab: TabLayout.Tab, selected: Boolean = false, title: String? = null) {
        // The custom view is inflated once per tab. Later calls reuse it.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.view_custom_tab_info_3)
        }
        val customView = tab.customView
        val tabTitleView = customView!!.findViewById<TextView>(R.id.tvTabTitle)
        // The title is replaced only when a non-blank one is passed, so the selection callbacks
        // keep the text set in onCreate.
        if (!title.isNullOrBlank() && tabTitleView != null) {
            tabTitleView.text = title
        }
        // The colour follows the tab selected when this runs: black while tab 1 is selected, white
        // otherwise.
        val color = if (binding.tabLayout.selectedTabPosition == 1) Color.BLACK else Color.WHITE
        tabTitleView?.setTextColor(color)
        if (selected) {
            // A selected tab uses 20sp bold and an unselected tab uses 16sp normal.
            tabTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tabTitleView?.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
        } else {
            tabTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tabTitleView?.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
        }
    }

    private fun onApplyClick() {
        ClickEvent.MaskHomeSign.click()
        // Each step runs only on a positive result: a successful apply, then the user's
        // confirmation, then both calendar permissions. Only then is an event added at
        // joinStartTime.
        ApplyActivity.start(this) { success ->
            if (success) {
                showDefaultConfirmDialog("为避免错过入场时间，将72小时假面舞会加入日历吧～") { ensure ->
                    if (ensure) {
                        requestPermissionsFor(arrayOf(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)) { granted ->
                            if (granted) {
                                CalendarHelper.addEventWithReminder(this@EntryActivity,
                                        "繁花小镇 - 假面舞会",
                                        "假面舞会开始了，赶紧入场吧",
                                        configInfo.config.joinStartTime,
                                        0)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onEnterClick() {
        // With status 2, this opens the contact screen directly. Otherwise it first accepts the
        // invite.
        if (configInfo.status == 2) {
            val activity = this@EntryActivity
            RecentContactActivity.start(activity, 7)
        } else {
            // invitedMemberId is non-null here, because this handler is only set in the invite
            // branch after a null check. A null config from acceptInvite does nothing.
            MasqueRoomManager.acceptInvite(invitedMemberId!!) { config ->
                if (config != null) {
                    // Stores the returned config before leaving, so the status is drawn from it if
                    // the screen is shown again before a reload.
                    this@EntryActivity.configInfo = config
                    val activity = this@EntryActivity
                    RecentContactActivity.start(activity, 7)
                }
            }
        }
    }

    private fun onChatEnterClick() {
        val activity = this@EntryActivity
        // Opens the same contact screen, with the same argument, as the other dance enter
        // handlers.
        RecentContactActivity.start(activity, 7)
    }

    private fun onDanceSignClick() {
        // Sends the meeting's danceId with true, the same call that onDanceJoinClick makes.
        ServiceGateway.joinMeetingRoom(meetingInfo.danceId, true)
    }

    private fun onDanceJoinClick() {
        ServiceGateway.joinMeetingRoom(meetingInfo.danceId, true)
    }

    private fun onDanceLeaveClick() {
        // The same call as the join handlers, but with false as the second argument.
        ServiceGateway.joinMeetingRoom(meetingInfo.danceId, false)
    }

    private fun onPresideEnterClick() {
        val activity = this@EntryActivity
        RecentContactActivity.start(activity, 7)
    }

    private fun onJoinClick() {
        // Fetches the global config first. The screen opens only when a non-null config comes back
        // and has been stored.
        MasqueRoomManager.getGlobalConfig { config ->
            if (config != null) {
                this@EntryActivity.configInfo = config
                val activity = this@EntryActivity
                RecentContactActivity.start(activity, 7)
            }
        }
    }

    private fun onRulesClick() {
        ClickEvent.MaskTableActClick.click()
        // The registration page URL comes from MasqueLocalState. The third argument is passed as
        // true.
        WebViewActivity.open(this@EntryActivity,
                MasqueLocalState.roundTableRegisterUrl,
                true)
    }

    private fun cancelTimer() {
        // Stops both the timer and the pulse. The zero path and the expiry path of startCountdown
        // both call this, so the pulse always stops with the timer.
        countDownTimer?.cancel()
        animatorSet?.cancel()
        countDownTimer = null
        animatorSet = null
    }

    /**
     * Any running timer is cancelled first, so there is at most one countdown at a time. The
     * remaining time is measured from the current time.
     */
    private fun startCountdown(endTime: Long) {
        // Cancels the old timer before any new one starts, including on the zero path.
        countDownTimer?.cancel()
        val diff = endTime - System.currentTimeMillis()
        if (diff > 0) {
            // Rounds up, so a partial second still shows. For example, a diff of 2500 ms gives 3
            // seconds.
            val totalSeconds = ceil(diff / 1000.0).toInt()
            countDownTimer = CommUtil.startCountdown(1000L, totalSeconds) {
                // Skips view updates once the activity is no longer alive, because ticks can still
                // arrive.
                if (isActivityAlive) {
                    // split the remaining time into days, hours, minutes and seconds
                    val remainingMillis = (max(0, totalSeconds - it) * 1000).toLong()
                    // Worked example: 90061 s left gives remainingMillis 90,061,000, which is 1
                    // day, 1 hour, 1 minute and 1 second.
                    val days = remainingMillis / 86400000L
                    val hours = remainingMillis / 3600000L % 24
                    val minutes = remainingMillis / 60000L % 60
                    val seconds = remainingMillis / 1000L % 60
                    // The day and hour blocks disappear when they reach zero. Minutes and seconds
                    // are always shown as two digits.
                    binding.dayRestArea.visibility = if (days > 0) View.VISIBLE else View.GONE
                    binding.hourRestArea.visibility = if (hours > 0) View.VISIBLE else View.GONE
                    if (days > 0) {
                        binding.tvDayRest.text = days.toString()
                    }
                    if (hours > 0) {
                        // hours is always below 24 after the modulo, so two digits are enough.
                        binding.tvHourRest.text = (hours / 10).toString()
                        binding.tvHourRest2.text = (hours % 10).toString()
                    }
                    binding.tvMinuteRest.text = (minutes / 10).toString()
                    binding.tvMinuteRest2.text = (minutes % 10).toString()
                    binding.tvSecondRest.text = (seconds / 10).toString()
                    binding.tvSecondRest2.text = (seconds % 10).toString()
                    // Under a second left counts as done. The timer stops and the config is
                    // reloaded, and the reload redraws the screen for the next phase.
                    if (remainingMillis < 1000L) {
                        cancelTimer()
                        onConfigLoaded()
                    }
                }
            }
        } else {
            // An end time at or before now shows 00:00 without starting a timer. cancelTimer also
            // stops any pulse.
            binding.dayRestArea.visibility = View.GONE
            binding.hourRestArea.visibility = View.GONE
            binding.tvMinuteRest.text = "0"
            binding.tvMinuteRest2.text = "0"
            binding.tvSecondRest.text = "0"
            binding.tvSecondRest2.text = "0"
            cancelTimer()
        }
    }

    private fun startPulseAnimation() {
        // Cancels any earlier set first, so two pulses never run on the same views.
        animatorSet?.cancel()
        val wave1Scale = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1333333f)
        val wave1ScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5714285f)
        // Opacity steps through four keyframes, from 0.6 down to 0.05, across each cycle. The same
        // values are used for both waves.
        val wave1Alpha = PropertyValuesHolder.ofFloat("alpha", 0.6f, 0.5f, 0.4f, 0.05f)
        val wave1Animator = ObjectAnimator.ofPropertyValuesHolder(binding.vWave1, wave1Scale, wave1ScaleY, wave1Alpha)
        val wave2Scale = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1333333f)
        val wave2ScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5714285f)
        val wave2Alpha = PropertyValuesHolder.ofFloat("alpha", 0.6f, 0.5f, 0.4f, 0.05f)
        val wave2Animator = ObjectAnimator.ofPropertyValuesHolder(binding.vWave2, wave2Scale, wave2ScaleY, wave2Alpha)
        // The waves repeat forever. They run until cancelTimer or a later startPulseAnimation
        // cancels the set.
        wave1Animator.repeatCount = ObjectAnimator.INFINITE
        wave2Animator.repeatCount = ObjectAnimator.INFINITE
        // 700 ms is half of the 1400 ms duration set below, so the second wave begins halfway
        // through the first. The two waves then alternate.
        wave2Animator.startDelay = 700L
        val set = AnimatorSet()
        animatorSet = set
        // AnimatorSet.setDuration applies to every child, so both waves run 1400 ms per cycle.
        set.duration = 1400L
        set.interpolator = LinearInterpolator()
        set.playTogether(wave1Animator, wave2Animator)
        set.start()
    }

    private fun applyMode(isMeeting: Boolean) {
        // Called at the start of both update methods, so each tab switch restyles the shared views
        // before the state branches run.
        setLightStatusBar(!isMeeting)
        binding.tvTime.visibility = if (isMeeting) View.GONE else View.VISIBLE
        binding.vShadow.visibility = if (isMeeting) View.GONE else View.VISIBLE
        binding.topSpace.visibility = if (isMeeting) View.VISIBLE else View.GONE
        binding.centerSpace.visibility = if (isMeeting) View.GONE else View.VISIBLE
        // The tip area is 175dp on the dance tab and 100dp on the meeting tab.
        val tipHeight = AppHelper.dp2px(if (isMeeting) 100f else 175f)
        binding.tipArea.layoutParams.height = tipHeight
        binding.tipArea.requestLayout()
        // Black text on the meeting tab and white on the dance tab, matching the tab colours in
        // setTabStyle.
        val textColor = if (isMeeting) Color.BLACK else Color.WHITE
        binding.tvStatusTitle.setTextColor(textColor)
        binding.tvStatusDesc.setTextColor(textColor)
        binding.tvTimeTip.setTextColor(textColor)
        binding.tvDayFlag.setTextColor(textColor)
        binding.tvHourFlag.setTextColor(textColor)
        binding.tvMinuteFlag.setTextColor(textColor)
        binding.tvSecondFlag.setTextColor(textColor)
        binding.tvEndTip.setTextColor(textColor)
        // The same theme colour is given to both waves and the apply button, so they always match.
        val themeColor = ViewStyleUtils.parseColorSafe(if (isMeeting) "#FF9BB9" else "#A47BFF")
        binding.vWave1.setColorNormal(themeColor)
        binding.vWave2.setColorNormal(themeColor)
        binding.btnApply.setColorNormal(themeColor)
    }

    companion object Launcher {
        fun start(context: Context, memberId: Long? = null, name: String? = null) {
            val intent = Intent(context, EntryActivity::class.java)
            // Both values are needed. If either is null, no invite extras are added and onCreate
            // treats the launch as a normal visit.
            if (memberId != null && name != null) {
                intent.putExtra("invitedByName", name)
                intent.putExtra("invitedMemberId", memberId)
            }
            context.startActivity(intent)
        }
    }
}
