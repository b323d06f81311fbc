/*
 * Shows a monthly sign-in calendar in a seven-column grid, a five-column row of cumulative sign-in
 * awards with a progress bar behind it, and labels for card expiry, signed days and remaining
 * backup signs. Data comes from SignManager callbacks: loadData sets the calendar, then the level
 * awards and progress, then refreshes the labels, and on the first load may open the fortune
 * dialog. Taps on calendar cells and award cells are routed by status or open-state codes to
 * dialogs, a claim request or toasts. Any action that changes sign state ends in loadData(false),
 * which reloads everything without reopening the fortune dialog.
 */
package com.brisavex.task

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.fund.R
import com.brisavex.shop.ShopRechargeActivity
import com.brisavex.task.model.entity.SignLevelAwardEntity

import java.util.Date

import app.decoration.SpacingItemDecoration
import app.provider.ItemClickProvider

import app.fortune.SignBackupDialog
import app.fortune.SignFortuneDialog
import app.fortune.SignAwardPreviewDialog
import app.fortune.LastMonthAwardsDialog
import app.fortune.AwardPopupDialog

import app.task.sign.TaskSignApi

import sign2.SignDay
import sign2.SignManager

import sign.SignAdapter
import sign.SignAwardAdapter

import app.ui.BaseActivity

/**
 * @Description: 签到日历页
 */
class SignActivity : BaseActivity() {

    /**
     * Built in initRecyclerViews and filled by loadData; its blinking is stopped before every
     * reload and in onDestroy.
     */
    private var calendarAdapter: SignAdapter? = null
    private var awardAdapter: SignAwardAdapter? = null
    /**
     * Created lazily by showFortune after the first successful fortune load, so it stays null
     * until then and earlier prepareAnimations calls on it do nothing.
     */
    private var fortunePopup: SignFortuneDialog? = null
    /**
     * Replaced by a new dialog on each showAwardDialog call; the daily-award path in showFortune
     * uses its own local dialog and leaves this field alone.
     */
    private var rewardDialog: AwardPopupDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sign_activity_sign)
        setStatusBarAlphaForView(findViewById(R.id.vEmpty), 0)
        findViewById<ImageButton>(R.id.btnBacks).setOnClickListener { finish() }
        // The animated background loads only when DeviceCompat.hasEnoughMemory(20) is true and
        // requestManager is not null; otherwise ivGalaxy keeps its layout content.
        if (DeviceCompat.hasEnoughMemory(20)) {
            requestManager?.load("http://media.example/8c184eeaad7649bab97b368795693395.gif")?.into(findViewById(R.id.ivGalaxy))
        }
        // The adapters must exist before loadData, because its callbacks fill them through safe
        // calls and would otherwise skip the data without any error.
        initRecyclerViews()
        bindClickListeners()
        loadData(true)
        // A null or empty list hides the backup-claim entry. INVISIBLE keeps its space in the
        // layout, so the surrounding views do not shift.
        SignManager.loadOpenLevelAwards({
            findViewById<View>(R.id.ivBackupClaim).visibility =
                if (it == null || it.isEmpty()) View.INVISIBLE else View.VISIBLE
        }, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code passed to BirthdayActivity.start from the fortune dialog's info
        // click. On RESULT_OK the fortune reopens from screen center with init true, and the
        // calendar reloads without the automatic popup.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            showFortune(
                PointF(
                    AppHelper.getScreenWidth() / 2F,
                    AppHelper.getScreenHeight() / 2F
                ), true
            )
            loadData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        calendarAdapter?.stopBlink()
    }

    /**
     * 初始化签到日历和奖励列表
     */
    private fun initRecyclerViews() {
        findViewById<RecyclerView>(R.id.rvSignCalendar).layoutManager = GridLayoutManager(this, 7)
        findViewById<RecyclerView>(R.id.rvSignCalendar).addItemDecoration(
            SpacingItemDecoration(
                AppHelper.dp2px(1F),
                AppHelper.dp2px(2F),
                true
            )
        )
        // This adapter listener reacts only to status 3 and 4. It moves ivSignTips above the
        // tapped cell and moves the fortune popup's animation origin to the cell's center. Once
        // SignManager.isAstroFetched() is true, it only hides the tip.
        calendarAdapter = SignAdapter(findViewById(R.id.rvSignCalendar), null, object :
            SignAdapter.OnSignClickListener {
            override fun onClick(itemView: View, item: SignDay) {
                if (item.status == 3 || item.status == 4) {
                    if (SignManager.isAstroFetched()) {
                        findViewById<View>(R.id.ivSignTips).visibility = View.INVISIBLE
                        return
                    }
                    findViewById<View>(R.id.ivSignTips).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivSignTips).setImageResource(
                        if (item.status == 3) R.mipmap.sign_ic_today_fortune_tips
                        else R.mipmap.sign_ic_today_sign_tips
                    )
                    // Window coordinates of the cell's top-left corner, which are used for both
                    // the animation origin and the tip margins.
                    val cellLocation = IntArray(2)
                    itemView.getLocationInWindow(cellLocation)
                    fortunePopup?.prepareAnimations(
                        PointF(
                            cellLocation[0] + itemView.width / 2F,
                            cellLocation[1] + itemView.height / 2F
                        )
                    )
                    val tipParams = findViewById<ImageView>(R.id.ivSignTips).layoutParams as FrameLayout.LayoutParams
                    // Centers the tip over the cell. For example, a cell at x=300 that is 100
                    // wide, with a tip 160 wide, gives leftMargin 300-(160-100)/2=270, so both are
                    // centered at 350. The top margin puts the tip's bottom edge at the cell's
                    // top, less the status bar height.
                    tipParams.leftMargin =
                        cellLocation[0] - (findViewById<ImageView>(R.id.ivSignTips).width - itemView.width) / 2
                    tipParams.topMargin =
                        cellLocation[1] - findViewById<ImageView>(R.id.ivSignTips).height - AppHelper.getStatusBarHeight()
                    findViewById<ImageView>(R.id.ivSignTips).layoutParams = tipParams
                }
            }
        })
        findViewById<RecyclerView>(R.id.rvSignCalendar).adapter = calendarAdapter
        // This touch listener performs the action for each item.status. Statuses it does not list
        // (such as 1) do nothing here.
        findViewById<RecyclerView>(R.id.rvSignCalendar).addOnItemTouchListener(object :
            ItemClickProvider<SignAdapter>() {
            override fun onItemClick(adapter: SignAdapter?, view: View?, position: Int) {
                if (adapter == null || view == null) {
                    return
                }
                val item = adapter.getItem(position)
                when (item.status) {
                    0 -> {
                        // Status 0 shows the "backup signs used up this month" toast only for past
                        // days (compareToToday() < 0). Taps on today or later days do nothing.
                        if (item.compareToToday() < 0) {
                            showToast(
                                "本月补签次数已用完",
                                Gravity.CENTER
                            )
                        }
                    }
                    2 -> {
                        // Status 2 opens the backup-sign dialog for this day. Its result reloads
                        // the page with init false, so the fortune dialog is not reopened
                        // automatically.
                        val signBackupDialog = SignBackupDialog(this@SignActivity)
                        signBackupDialog.bind(item, object : SignBackupDialog.SignItemCallback {
                            override fun onResult(signItem: SignDay) {
                                loadData(false)
                            }
                        })
                    }
                    // Statuses 3 and 4 open the fortune dialog from the tapped cell's center. The
                    // fetched flag is then set true only for status 3, so the tip is hidden for 3
                    // and stays visible for 4.
                    3, 4 -> {
                        val location = IntArray(2)
                        view.getLocationInWindow(location)
                        showFortune(
                            PointF(
                                location[0] + view.width / 2F,
                                location[1] + view.height / 2F
                            ), false
                        )
                        SignManager.setAstroFetched(item.status == 3)
                        findViewById<View>(R.id.ivSignTips).visibility =
                            if (item.status == 3) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        })
        // The column count of 5 must match the divisor in updateProgress, which assumes five equal
        // award cells.
        findViewById<RecyclerView>(R.id.rvSignAward).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rvSignAward).addItemDecoration(
            SpacingItemDecoration(
                AppHelper.dp2px(1F),
                AppHelper.dp2px(2F),
                true
            )
        )
        awardAdapter = SignAwardAdapter(findViewById(R.id.rvSignAward), null)
        findViewById<RecyclerView>(R.id.rvSignAward).adapter = awardAdapter
        findViewById<RecyclerView>(R.id.rvSignAward).addOnItemTouchListener(object :
            ItemClickProvider<SignAwardAdapter>() {
            override fun onItemClick(adapter: SignAwardAdapter?, view: View?, position: Int) {
                if (adapter == null || view == null) {
                    return
                }
                val item = adapter.getItem(position)
                // Open-state values other than 0, 1 and 2 are ignored.
                when (item.getOpenState()) {
                    2 -> { // 未领取
                        // On a successful claim, the award dialog is shown and the level-award
                        // list is reloaded into the adapter with the refresh flag set to true.
                        TaskSignApi.addExtraCoin(item.awardId,object :
                            BaseResultObserver<BaseResult>() {
                            override fun onResult2(result: BaseResult) {
                                showAwardDialog(item)
                                SignManager.loadLevelAwards(
                                    {
                                        awardAdapter?.setItems(it)
                                    }, true
                                )
                            }
                        })
                    }
                    1 -> { // 已领取
                        showToast("奖励已领取")
                    }
                    0 -> {
                        SignLevelAwardPreview(item)
                    }
                }
            }
        })
    }

    /**
     * 显示累计奖励预览弹窗
     */
    private fun SignLevelAwardPreview(item: SignLevelAwardEntity) {
        val signAwardPreviewDialog = SignAwardPreviewDialog(this, item)
        signAwardPreviewDialog.show2()
    }

    /**
     * 显示运势和签到弹窗
     */
    private fun showFortune(point: PointF, init: Boolean) {
        // dismissLoading runs first in the callback, so the loader closes even when the activity
        // is gone or the fortune is null. The init flag is passed straight to loadAstroFortune.
        showLoading()
        SignManager.loadAstroFortune({
            dismissLoading()
            if (!isActivityAlive() || it == null) {
                return@loadAstroFortune
            }
            // If the popup is already showing, only its content is refreshed. Its animation origin
            // and listeners stay as they were.
            if (fortunePopup != null && fortunePopup?.isShowing == true) {
                fortunePopup?.showFortune(it)
                return@loadAstroFortune
            }
            // Listeners are attached only when the popup is created, so they are bound once for
            // the life of this activity.
            if (fortunePopup == null) {
                fortunePopup = SignFortuneDialog(this@SignActivity)
                fortunePopup?.setActionListener(object : SignFortuneDialog.ActionListener {
                    override fun onInfoClick() {
                        BirthdayActivity.start(this@SignActivity, 200)
                    }

                    override fun onSignClick() {
                        UmengEvent.SignNormalSuccess.click()
                        // After the daily award is claimed, a reward dialog shows the entity's
                        // type and num, the popup's sign button is hidden, and the page reloads
                        // without the automatic popup.
                        SignManager.claimDailyAwards({ entity ->
                            val rewardDialog = AwardPopupDialog(this@SignActivity)
                            rewardDialog.showAward(entity.type, null, entity.num, "签到奖励")
                            fortunePopup?.setSignVisible(false)
                            loadData(false)
                        })
                    }
                })
            }
            // The order is: set the content, then the animation origin taken from the given point,
            // then show the dialog.
            fortunePopup?.showFortune(it)
            fortunePopup?.prepareAnimations(PointF(point.x, point.y))
            fortunePopup?.show2()
        }, init)
    }

    /**
     * 绑定卡片和补签奖励点击事件
     */
    private fun bindClickListeners() {
        // The week and month icons each toggle their own expiry label and hide the other, so these
        // handlers keep at most one label visible.
        findViewById<View>(R.id.ivWeek).setOnClickListener {
            findViewById<View>(R.id.tvWeekCard).visibility =
                if (findViewById<TextView>(R.id.tvWeekCard).visibility == View.GONE) View.VISIBLE else View.GONE
            findViewById<View>(R.id.tvMonthCard).visibility = View.GONE
        }
        findViewById<View>(R.id.ivMonth).setOnClickListener {
            findViewById<View>(R.id.tvWeekCard).visibility = View.GONE
            findViewById<View>(R.id.tvMonthCard).visibility =
                if (findViewById<TextView>(R.id.tvMonthCard).visibility == View.GONE) View.VISIBLE else View.GONE
        }
        // Tapping either expiry label hides it and opens ShopRechargeActivity with the same
        // argument, 0.
        findViewById<View>(R.id.tvWeekCard).setOnClickListener {
            findViewById<View>(R.id.tvWeekCard).visibility = View.GONE
            ShopRechargeActivity.start(this, 0)
        }
        findViewById<View>(R.id.tvMonthCard).setOnClickListener {
            findViewById<View>(R.id.tvMonthCard).visibility = View.GONE
            ShopRechargeActivity.start(this, 0)
        }
        findViewById<View>(R.id.ivBackupClaim).setOnClickListener {
            // A null list is passed to the dialog as empty. The dialog's callback clears the
            // stored open level awards and hides the entry that opened it.
            SignManager.loadOpenLevelAwards({
                val lastMonthAwardsDialog = LastMonthAwardsDialog(this, it ?: emptyList(),
                    { v: Void? ->
                        SignManager.clearOpenLevelAwards()
                        findViewById<View>(R.id.ivBackupClaim).visibility = View.INVISIBLE
                    })
                lastMonthAwardsDialog.show2()
            })
        }
    }

    /**
     * 加载签到日历和累计奖励、并根据逻辑弹运势和签到弹窗
     * @param init 是否初始化加载
     */
    private fun loadData(init: Boolean) {
        // One loading indicator is shown here and dismissed only inside the nested level-award
        // callback. refreshCardInfo and the fortune check run as soon as the days are set, without
        // waiting for the awards.
        showLoading()
        SignManager.loadSignDays({
            // Blinking is stopped before the items are replaced, so the old cells do not keep
            // animating.
            calendarAdapter?.stopBlink()
            calendarAdapter?.setItems(it)
            SignManager.loadLevelAwards({
                dismissLoading()
                // A null result becomes an empty list, so the adapter is cleared and
                // updateProgress computes 0.
                val awards = it?.toMutableList() ?: mutableListOf()
                awardAdapter?.setItems(awards)
                updateProgress(awards)
            })
            refreshCardInfo()
            // The automatic fortune popup appears only on the first load, and only when today is
            // not yet signed. Every reload passes init false.
            if (!SignManager.hasSignedToday() && init) {
                showFortune(
                    PointF(
                        AppHelper.getScreenWidth() / 2F,
                        AppHelper.getScreenHeight() / 2F
                    ), true
                )
            }
        }, true)
    }

    /**
     * 刷新进度条长度，考虑第一个累计奖励的间隔
     */
    private fun updateProgress(awards: MutableList<SignLevelAwardEntity>) {
        // Depends on rvSignAward already having its measured width. The bar is shortened by half a
        // cell so it ends at the center of the last award.
        val awardItemWidth: Int = findViewById<RecyclerView>(R.id.rvSignAward).width / 5
        val progressBarParams =
            findViewById<ProgressBar>(R.id.pbAward).layoutParams as FrameLayout.LayoutParams
        progressBarParams.width =
            findViewById<RecyclerView>(R.id.rvSignAward).width - awardItemWidth / 2
        findViewById<ProgressBar>(R.id.pbAward).layoutParams = progressBarParams
        var progress = 0
        // Every award whose open state is not 0 adds one cell width, except the first, which adds
        // half because the bar reaches only its center. For example, a width of 500 gives cells of
        // 100 and a bar of 450. With three awards open, progress is 50+100+100=250, and
        // 250*100/450 gives 55 after integer division.
        awards.forEachIndexed { index, item ->
            if (item.getOpenState() != 0) {
                progress += if (index == 0) awardItemWidth / 2 else awardItemWidth
            }
        }
        findViewById<ProgressBar>(R.id.pbAward).progress = progress * 100 / progressBarParams.width
    }

    /**
     * 刷新卡片信息、签到天数、补签次数
     */
    private fun refreshCardInfo() {
        val userInfo = UserManager.getUserInfo()
        // The card icons are only made VISIBLE here, never hidden again, so a card that lapses
        // stays shown until the activity is recreated.
        if (userInfo.hasWeekCard()) {
            findViewById<View>(R.id.ivWeek).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvWeekCard).text =
                String.format("%s到期", userInfo.weekEnd)
        }
        if (userInfo.hasMonthCard()) {
            findViewById<View>(R.id.ivMonth).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMonthCard).text =
                String.format("%s到期", userInfo.monthEnd)
        }
        // Date and weekday come from the device's current time at each refresh.
        findViewById<TextView>(R.id.tvDate).text = DateUtil.formatMonthDay(System.currentTimeMillis())
        findViewById<TextView>(R.id.tvWeekDay).text = DateUtil.getWeekdayFullName(Date())
        SignManager.loadSignDays({
            // The signed count is the number of days whose signed flag is true; a null list counts
            // as 0.
            val signCount = (it ?: emptyList()).filter { item -> item.signed }.size
            val signNumTip = String.format("已签到 %d 天", signCount)
            // indexOf takes the first digits in the formatted text, and the label itself contains
            // no digits. For a count of 12, the text "已签到 12 天" gets the color and 14sp spans on
            // positions 4 to 6.
            val countStart = signNumTip.indexOf(signCount.toString(), 0, false)
            val spannableString = SpannableString(signNumTip)
            spannableString.setSpan(
                ForegroundColorSpan(AppHelper.getColor(R.color.yellow_FFEC00)), countStart,
                countStart + signCount.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(AppHelper.sp2px(14F)),
                countStart,
                countStart + signCount.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.tvSignedNum).text = spannableString
        })
        SignManager.loadBackupSignDates({
            // The callback's argument is unused; the remaining count is read from
            // SignManager.remainingBackupCount() after the backup dates have loaded.
            val backupCount = SignManager.remainingBackupCount()
            val signNumTip = String.format("剩余补签 %d 次", backupCount)
            val countStart = signNumTip.indexOf(backupCount.toString(), 0, false)
            val spannableString = SpannableString(signNumTip)
            spannableString.setSpan(
                ForegroundColorSpan(AppHelper.getColor(R.color.yellow_FFEC00)), countStart,
                countStart + backupCount.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(AppHelper.sp2px(14F)),
                countStart,
                countStart + backupCount.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.tvSignLeftNum).text = spannableString
        })
    }

    /**
     * 弹窗显示奖励
     */
    private fun showAwardDialog(awardEntity: SignLevelAwardEntity) {
        // A new dialog is created for every call. Types 1, 2 and 3 are passed to showAward
        // unchanged, the other listed types are remapped, and only 5, 7, 14 and 28 also pass the
        // photo. Any unlisted type creates the dialog but shows nothing.
        rewardDialog = AwardPopupDialog(this)
        when (awardEntity.type) {
            1 -> {
                rewardDialog?.showAward(
                    1,
                    null,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            2 -> {
                rewardDialog?.showAward(
                    2,
                    null,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            3 -> {
                rewardDialog?.showAward(
                    3,
                    null,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            4 -> {
                rewardDialog?.showAward(
                    13,
                    null,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            5 -> {
                rewardDialog?.showAward(
                    36,
                    awardEntity.photo,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            7 -> {
                rewardDialog?.showAward(
                    30,
                    awardEntity.photo,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            14 -> {
                rewardDialog?.showAward(
                    37,
                    awardEntity.photo,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            21 -> {
                rewardDialog?.showAward(
                    4,
                    null,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
            28 -> {
                rewardDialog?.showAward(
                    38,
                    awardEntity.photo,
                    awardEntity.coin,
                    "累计签到奖励"
                )
            }
        }
    }

    companion object {
        /**
         * Launches the page with a plain intent and no extras, and no result is expected.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SignActivity::class.java))
        }
    }

}
