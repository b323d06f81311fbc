/*
 * Shows a party room as a horizontally swiping pager of PlayingFragment pages, one room per page,
 * with only page 0 created as the first page. The companion's start and enterRoom put room state
 * into MaskProxy before launching, and the activity passes the "isBack" extra to every page it
 * creates. The page listener tracks currentFragment, which receives all the public update, resume
 * and refresh calls. Leaving goes through minimizeRoom, which sets isMinimized so that finish()
 * can tell MaskProxy whether this is a full leave.
 */
package com.brisavex.mask

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.ConnectionMonitor
import com.brisavex.base.components.NetworkReceiver
import com.brisavex.base.dialog.OptionDialog
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.pager.FixedViewPager
import com.brisavex.base.view.floatview.RechargeOrMagicFloatingView
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.dialog.RoomDismissDialog
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.party.R
import party.binding.MaskPlayingRootBinding
import com.brisavex.party.model.entity.PartyRoomEntity

class MaskActivity : BaseActivity() {
    private var networkReceiver: NetworkReceiver? = null //监听网络状态变化广播
    /**
     * Set only by minimizeRoom; finish() passes its negation to MaskProxy.leaveRoom.
     */
    private var isMinimized: Boolean = false //是否已最小化
    /**
     * True only when launched through RestartCallback; passed to every page the adapter creates.
     */
    private var isBack: Boolean = false //是否从房间返回
    private var floatingView: RechargeOrMagicFloatingView? = null
    private lateinit var binding: MaskPlayingRootBinding
    private var currentFragment: PlayingFragment? = null
    /**
     * Pages cached by pager position: filled in getItem and instantiateItem, removed in
     * destroyItem, so a position with no live page returns null.
     */
    private val fragments = SparseArray<PlayingFragment>()

    companion object {
        // Shares its throttle key with enterRoom, so both entry paths are gated together. Nothing
        // happens if there is no top activity. The room is stored in MaskProxy before
        // startActivity, and no "isBack" extra is set, so pages start with isBack false.
        fun start(partyInfo: PartyRoomEntity){
            if (ClickThrottle.canPerform("PartyActivity_start", 1000)) {
                ResourceHelper.topActivity()?.apply {
                    MaskProxy.playSound("assets://sound/party_join_room.mp3")
                    val intent = Intent(this, MaskActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MaskProxy.setPartyRoom(partyInfo)
                    startActivity(intent)
                }
            }
        }

        fun enterRoom(view: View?) {
            // Only works while MaskProxy holds a valid room. A fresh entity is fetched first, and
            // the activity is launched from the callback.
            if (MaskProxy.isRoomValid() && ClickThrottle.canPerform("PartyActivity_start", 1000)) {
                ResourceHelper.topActivity()?.apply {
                    MaskProxy.fetchRoomEntity(callback = RestartCallback(this))
                }
            }
        }

        // Ignores the fetched entity and relaunches with "isBack" set to true.
        private class RestartCallback(private val activity: BaseActivity) : ResultCallback<PartyRoomEntity> {
            override fun onResult(entity: PartyRoomEntity?) {
                val intent = Intent(activity, MaskActivity::class.java)
                intent.putExtra("isBack", true)
                activity.startActivity(intent)
            }
        }
    }

    override fun finish() {
        // Passes true for a real exit and false after minimizing. The call is skipped once the
        // room is no longer valid.
        if (MaskProxy.isRoomValid()) {
            MaskProxy.leaveRoom(!isMinimized)
        }
        super.finish()
    }

    override fun onBackPressed() {
        // super is never called, so back never finishes directly and always goes through the exit
        // dialog or its shortcut.
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
        binding = MaskPlayingRootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupStatusBarView(binding.vEmpty, true)
        isBack = intent.getBooleanExtra("isBack", false)

        //移动网络提示
        if (!CommUtil.isWifiConnected() && ClickThrottle.getBoolean("PartyActivity_checkWifi")) {
            showToast("当前为非Wi-Fi环境，请注意流量消耗")
        }

        //监听网络状态变化广播
        if (ClickThrottle.getBoolean("PartyActivity_listenNetwork")) {
            // The receiver unregisters itself after its first callback and stores false, so later
            // launches skip registration. Clearing the field keeps onDestroy from unregistering it
            // again.
            networkReceiver = NetworkReceiver(object : ResultCallback<Void> {
                override fun onResult(result: Void?) {
                    unregisterReceiver(networkReceiver)
                    ClickThrottle.putBoolean("PartyActivity_listenNetwork", false)
                    networkReceiver = null
                }
            })
            registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        setPageName("派对高级房间")

        // Only the displayed page reaches the resumed state. Neighbouring pages are created but
        // stay paused.
        binding.viewPager.adapter = object: FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // Reuses the cached page if one exists. Only position 0 is built as the first page
                // and becomes currentFragment here, because onPageSelected does not run for the
                // initial page.
                fragments[position] ?: run {
                    val fragment = PlayingFragment.newInstance(position == 0, isBack)
                    if (position == 0) {
                        currentFragment = fragment
                    }
                    fragments.put(position, fragment)
                }
                return fragments[position]
            }

            // The pager never runs out, so scrollToNextPage always has a next position, and pages
            // are built lazily as they are reached.
            override fun getCount(): Int = Int.MAX_VALUE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = super.instantiateItem(container, position)
                // A fragment re-attached by tag skips getItem, so it is cached again here.
                (item as? PlayingFragment)?.let { fragments.put(position, it) }
                return item
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                super.destroyItem(container, position, item)
                // After this, the position reads as null, which backToPreviousRoom treats as
                // having no previous room.
                fragments.remove(position)
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Pairs with playScrollHint, which later passes false.
                    currentFragment?.updateGuide(true)
                }
            }

            override fun onPageSelected(position: Int) {
                // If the selected position is not cached, currentFragment becomes null and the
                // forwarding methods below do nothing.
                currentFragment = fragments[position]
                currentFragment?.loadRoom()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Still set only if the receiver never fired.
        networkReceiver?.let {
            unregisterReceiver(it)
        }
        ConnectionMonitor.clearCallbacks()
    }

    //更新当前房间状态
    fun updateCurrentFragment(output: Int, rand: Long?) {
        currentFragment?.updateRoomProgress(output, rand)
    }

    //最小化或者关闭悬浮房间
    private fun minimizeRoom(showFloating: Boolean, dismissFloating: Boolean = true) {
        isMinimized = showFloating
        currentFragment?.setRoomPaused(showFloating)
        MaskProxy.leaveRoom(!showFloating)
        if (dismissFloating) {
            currentFragment?.stopRoom()
            finish()
        }
    }

    //退出时弹窗
    private fun showExitDialog() {
        //弹窗提醒
        if (!MaskProxy.isRoomValid()) {
            finish()
            return
        }
        OptionDialog(this).apply {
            addFirstOption("最小化", R.mipmap.ic_minimize_gray)
            // The label depends on isSelfMaster, while the handler below branches on
            // roomEntity.isSelfOwner.
            addSecondOption(if (MaskProxy.isSelfMaster()) "解散房间" else "退出房间", R.mipmap.ic_shutdown_gray)
            setOptionListener(object : OptionDialog.OptionListener {
                override fun onFirstOption() {
                    minimizeRoom(true, true)
                }

                override fun onSecondOption() {
                    // Decides both the owner's hint text and which analytics event is logged.
                    val isReading = MaskProxy.roomEntity.isInitStatus || MaskProxy.roomEntity.isWaitingStatus
                    if (MaskProxy.roomEntity.isSelfOwner) { //房主解散房间
                        // An advanced room that is past init or waiting gets the warning that it
                        // closes after the current round.
                        val hintText = if (MaskProxy.roomEntity.isTypeAdvance && !isReading) {
                            "cp派对进行中，房间将在本局结束后关闭"
                        } else {
                            "是否立刻关闭房间？"
                        }
                        this@MaskActivity.showConfirmDialog(hintText, object : ResultCallback<Boolean> {
                            override fun onResult(result: Boolean?) {
                                if (result == true) {
                                    // Advanced and public rooms need a second confirmation. Other
                                    // rooms quit directly.
                                    if (MaskProxy.roomEntity.isTypeAdvance || MaskProxy.roomEntity.isPublicRoom) {
                                        val activity = this@MaskActivity
                                        // The confirm dialog has dismissed itself before this
                                        // callback, so the two confirmation dialogs are never
                                        // shown on top of each other.
                                        RoomDismissDialog(activity).showConfirm(object : ResultCallback<Boolean?> {
                                            // Logs the event for the room's phase. minimizeRoom
                                            // runs only after quitDance calls back.
                                            override fun onResult(result: Boolean?) {
                                                if (isReading) {
                                                    UmengEvent.MaskCloseReadingRoom.click()
                                                } else {
                                                    UmengEvent.MaskCloseRunningRoom.click()
                                                }
                                                DanceRoomApi.quitDance(object : ResultCallback<Void> {
                                                    override fun onResult(result: Void?) {
                                                        minimizeRoom(false, true)
                                                    }
                                                })
                                            }
                                        })
                                    } else {
                                        DanceRoomApi.quitDance(object : ResultCallback<Void> {
                                            override fun onResult(result: Void?) {
                                                minimizeRoom(false, true)
                                            }
                                        })
                                    }
                                }
                            }
                        })
                    } else { //成员退出房间
                        // Members get the coin warning only in an advanced room while they are
                        // hero or guest.
                        val hintText = if (MaskProxy.roomEntity.isTypeAdvance && MaskProxy.isSelfHeroOrGuest()) {
                            "开局中离开房间，会扣除大量金币"
                        } else {
                            "确定退出房间？"
                        }
                        this@MaskActivity.showConfirmDialog(hintText, object : ResultCallback<Boolean> {
                            override fun onResult(result: Boolean?) {
                                if (result == true) {
                                    minimizeRoom(false, true)
                                }
                            }
                        })
                    }
                }
            })
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Resumes the current page when returning from the stopped state.
        resumeCurrentFragment()
    }

    override fun onResume() {
        super.onResume()

        // Created once and reused. It is shown on every resume and dismissed in onStop.
        if (floatingView == null) {
            floatingView = RechargeOrMagicFloatingView(this, null, 0, 2)
        }
        // Owners get a 160dp top margin and everyone else 70dp, converted to pixels.
        val topMargin = if (MaskProxy.isSelfMaster()) { //房主悬浮窗位置下移
            ResourceHelper.dpToPx(160f)
        } else { //普通用户位置上移
            ResourceHelper.dpToPx(70f)
        }
        floatingView!!.show(2, topMargin)
    }

    override fun onStop() {
        super.onStop()
        //关闭悬浮窗
        floatingView?.dismiss()
    }

    fun resumeCurrentFragment() {
        currentFragment?.resumeRoom()
    }

    fun notifyCurrentFragment() {
        currentFragment?.refreshRoom()
    }

    //设置支持滑动
    fun setSwipeEnabled(enabled: Boolean) {
        // Enabled allows swiping left only. Disabled blocks both directions.
        binding.viewPager.direction = if (enabled) {
            FixedViewPager.SwipeDirection.Left
        } else {
            FixedViewPager.SwipeDirection.None
        }
    }

    fun notifyFragmentVisible() {
        currentFragment?.resumeRoom()
    }

    //滑动提示
    fun playScrollHint() {
        // Swiping is blocked while the pager scrolls half a screen to preview the next page. On a
        // 1080 px screen it scrolls to 540. After 1000 ms, if the activity is still alive, swiping
        // is restored, the pager scrolls back to 0 and the guide is updated with false.
        setSwipeEnabled(false)
        binding.viewPager.smoothScrollTo(ResourceHelper.screenWidth() / 2, 0)
        CommUtil.runOnMainThreadDelayed(1000) {
            if (isAlive()) {
                setSwipeEnabled(true)
                binding.viewPager.smoothScrollTo(0, 0)
                currentFragment?.updateGuide(false)
            }
        }
    }

    //切换到下一个房间
    fun scrollToNextPage() {
        // Has no upper bound, because the count is Int.MAX_VALUE.
        binding.viewPager.currentItem += 1
    }

    //返回其他房间
    fun backToPreviousRoom() {
        val previousIndex = binding.viewPager.currentItem - 1
        // Takes the exit path if the room is invalid, if the pager is on page 0 (so the index is
        // -1), or if the previous page is not cached or not active.
        if (!MaskProxy.isRoomValid() || previousIndex < 0 || fragments[previousIndex]?.isFragmentActive() != true) {
            //退出房间
            MaskProxy.leaveRoom()
            showConfirmDialog("确定", content = "没有其他房间了～～", cancelable = false, callback = object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean?) {
                    finish()
                }
            })
        } else {
            // Yes returns to the cached previous page. Any other answer quits through
            // minimizeRoom.
            showConfirmDialog(null, content = "没有其他房间了～～\n是否返回刚才的房间？", cancelable = false, callback = object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean?) {
                    if (result == true) {
                        binding.viewPager.currentItem = previousIndex
                    } else {
                        //退出房间
                        minimizeRoom(false, true)
                    }
                }
            })
        }
    }
}
