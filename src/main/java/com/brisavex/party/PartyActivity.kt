/*
 * Shows a pager of room pages, each a PlayingFragment, and treats the selected one as the active
 * page that receives the playback, progress, message and gift-effect calls forwarded from outside.
 * A room to show is handed over through the companion's static currentRoom. launchRoom or
 * RoomInfoCallback sets it and then either starts this activity or moves an existing one forward a
 * page. The adapter's getItem or the page listener then passes it to a fragment and sets it back
 * to null. keepPlaying decides what onPreCreate passes to the room manager's resetState, and
 * fragmentCache lets the page listener find the fragment the adapter built for a position.
 */
package com.brisavex.party

import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.gift.DroppingParams
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.widget.floating.GiftFloatView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.NetworkReceiver
import com.brisavex.base.components.ScreenRecordService
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.websocket.WebSocketManager
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.pager.FixedViewPager
import com.brisavex.nim.model.RecentContactItem
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.MaskPlayingRootBinding

class PartyActivity : BaseActivity() {
    private lateinit var binding: MaskPlayingRootBinding
    private var playingFragment: PlayingFragment? = null
    private var dialog: GiftFloatView? = null
    private var networkReceiver: NetworkReceiver? = null
    /**
     * Read from the "isBack" extra and passed to every fragment the adapter creates;
     * RoomInfoCallback is the launch path that sets it to true.
     */
    private var isBack = false

    //跳转当前页面的同时维持播放状态
    private var keepPlaying = true

    /**
     * Mirrors the pager's allowed swipe direction and is changed only through setSwipeEnabled.
     */
    private var swipeEnabled = false

    /**
     * Maps pager position to fragment: filled in getItem, emptied per position in destroyItem and
     * fully in onPreCreate, so a lookup for a position the adapter has not built returns null.
     */
    private val fragmentCache = SparseArray<PlayingFragment>()

    /**
     * With no valid room the activity finishes at once; otherwise only an active fragment that
     * exists and answers false from canLeave blocks leaving, and a null fragment lets it finish.
     */
    override fun onBackPressed() {
        if (!PartyRoomManage.instance.isRoomValid()) {
            finish()
            return
        }
        val fragment = playingFragment
        if (fragment?.canLeave() == false) {
            return
        }
        // Leaving by back keeps playback, so a later onPreCreate passes !keepPlaying, that is
        // false, to resetState.
        keepPlaying = true
        finish()
    }

    // The room is on show here: no floating entry over it.
    override fun isRoomShowing(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
        binding = MaskPlayingRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.vEmpty, true)

        isBack = intent.getBooleanExtra("isBack", false)

        // The non-Wi-Fi warning is shown unless the "PartyActivity_checkWifi" launch flag has been
        // set false; it defaults to true.
        if (!CommUtil.isWifiConnected() && AppUrlConfig.getLaunchFlagBoolean(
                "PartyActivity_checkWifi", true
            )
        ) {
            showToast("当前为非Wi-Fi环境，请注意流量消耗")
        }
        // The receiver is registered only while this flag is true. Its callback unregisters it and
        // sets the flag false so later launches skip it. It also nulls the field so onDestroy does
        // not unregister it again.
        if (AppUrlConfig.getLaunchFlagBoolean("PartyActivity_listenNetwork", true)) {
            networkReceiver = NetworkReceiver(ResultCallback {
                unregisterReceiver(networkReceiver)
                AppUrlConfig.markLaunchFlag("PartyActivity_listenNetwork", false)
                networkReceiver = null
            })
            registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        pageName = "音波高级房间"
        // The constructor argument 1 is FragmentPagerAdapter's
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the shown page is resumed.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            // Dropping the cache entry makes getItem build a new fragment if it is asked for this
            // position again.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                super.destroyItem(container, position, `object`)
                fragmentCache.remove(position)
            }

            override fun getItem(position: Int): Fragment {
                // Only position 0 receives the pending currentRoom at creation, and the room is
                // then consumed. For example, after a launch with room A, page 0 gets A and
                // currentRoom becomes null. Every other page is created with null and gets its
                // room in onPageSelected.
                if (fragmentCache.get(position) == null) {
                    val fragment =
                        PlayingFragment.newInstance(
                            if (position == 0) {
                                currentRoom
                            } else null, isBack
                        )
                    if (position == 0) {
                        playingFragment = fragment
                        currentRoom = null
                    }
                    fragmentCache.put(position, fragment)
                }
                return fragmentCache.get(position)
            }

            // Int.MAX_VALUE lets the user keep paging forward; fragments are built on demand and
            // cached by position.
            override fun getCount(): Int {
                return Int.MAX_VALUE
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The previously active fragment, if different, has its loading state turned off. The
            // newly selected one is shown currentRoom, which is null after a plain swipe. For
            // example, launchRoom with room B calls goToNextPage, so page 1 is selected and shows
            // B.
            override fun onPageSelected(position: Int) {
                val fragment: PlayingFragment? = fragmentCache.get(position)
                if (playingFragment != fragment) {
                    playingFragment?.setLoading(false)
                }
                playingFragment = fragment
                playingFragment?.showRoom(currentRoom)
                currentRoom = null
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Starting a drag makes the active fragment show its guide.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    playingFragment?.setGuideVisible(true)
                }
            }
        })
        // One page is kept on each side of the current one, so a neighbour's fragment can already
        // be cached when it is selected.
        binding.viewPager.offscreenPageLimit = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Non-null only while registered, because the receiver's callback nulls the field after
        // unregistering it.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
        }
        MediaManager.stopAll()
    }

    override fun onRestart() {
        super.onRestart()
        onActivityRestart()
    }

    /**
     * With a valid room, resetState gets !keepPlaying, which is true only after goToPreviousRoom's
     * decline path set keepPlaying false, and an active screen recording is stopped and saved. The
     * active fragment's loading state then follows keepPlaying, the cache and active fragment are
     * dropped, and the websocket disconnects.
     */
    override fun onPreCreate() {
        val instance = PartyRoomManage.instance
        if (instance.isRoomValid()) {
            instance.resetState(!keepPlaying)
            if (ScreenRecordService.isRecording()) {
                ScreenRecordService.stopAndSave()
            }
        }
        playingFragment?.setLoading(keepPlaying)
        playingFragment = null
        fragmentCache.clear()
        WebSocketManager.disconnect()

    }


    /**
     * Offers to return a page only if the room is valid, currentItem is at least 1 and that page's
     * cached fragment is active. Example: on page 3 with page 2 active, confirming selects 2,
     * while declining sets keepPlaying false and finishes. In every other case room state is reset
     * and the dialog's callback finishes the activity.
     */
    fun goToPreviousRoom() {
        val currentItem = binding.viewPager.currentItem
        val page = currentItem - 1
        val instance = PartyRoomManage.instance
        if (instance.isRoomValid() && page >= 0) {
            val fragment = fragmentCache.get(page)
            if (fragment != null && fragment.isFragmentActive()) {
                showConfirmDialog(null, null, "没有其他房间了～～\n是否返回刚才的房间？", false) {
                    if (it) {
                        binding.viewPager.currentItem = page
                    } else {
                        //keep：退出当前，停止播放
                        keepPlaying = false
                        finish()
                    }
                }
                return
            }
        }
        instance.resetState()
        showConfirmDialog(null, null, "没有其他房间了～～", false) {
            finish()
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
        // Enabled allows only SwipeDirection.Left; disabled allows no swiping.
        binding.viewPager.direction = if (swipeEnabled) FixedViewPager.SwipeDirection.Left else FixedViewPager.SwipeDirection.None
    }

    /**
     * With swipe locked, the pager scrolls half a screen width, for example to 540 on a 1080-pixel
     * screen. After 1000 ms, if the activity is still alive, swipe is turned on whatever its
     * earlier value, the pager scrolls back to 0 and the guide is shown.
     */
    fun scrollToCenter() {
        setSwipeEnabled(false)
        binding.viewPager.smoothScrollTo(AppHelper.getScreenWidth() / 2, 0)
        CommUtil.runOnMainThreadDelayed(1000) {
            //延迟恢复
            if (isActivityAlive()) {
                setSwipeEnabled(true)
                binding.viewPager.smoothScrollTo(0, 0)
                playingFragment?.setGuideVisible()
            }
        }
    }

    /**
     * Swipe is allowed only for a valid room that is public, unlocked, not a topic meeting and has
     * isSelfVisitor set. The gift float view is created at most once per activity, since dialog is
     * never set back to null.
     */
    fun checkRoomDialog() {
        val entity: PartyRoomEntity = PartyRoomManage.instance.roomEntity
        if (entity.isValid) {
            setSwipeEnabled(entity.isSelfVisitor && entity.isPublicRoom && !entity.isLock && !entity.isTopicMeeting)
            if (!entity.isTopicMeeting && dialog == null) {
                dialog = GiftFloatView(this, 2)
                dialog?.show()
            }
        }
    }


    /**
     * Topic-meeting rooms return false. Otherwise it returns true, but only type 85, or type 95
     * with a "danceId" extra, reaches the active fragment.
     */
    override fun onMediaParams(params: DroppingParams): Boolean {
        //主题房不处理
        if (PartyRoomManage.instance.roomEntity.isTopicMeeting) return false
        if (params.animType == DroppingParams.ANIM_TYPE_85
            || (params.animType == DroppingParams.ANIM_TYPE_95 && params.extras?.containsKey("danceId") == true)
        ) {
            playingFragment?.onParams(params)
        }
        return true
    }

    fun onActivityRestart() {
        playingFragment?.onInvisible()
    }

    fun onPlayingPause() {
        playingFragment?.release()
    }

    fun goToNextPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
    }

    fun toggleFragmentPlay(play: Boolean, seek: Long? = null) {
        playingFragment?.updateProgress(play, seek)
    }

    fun forwardContactMessage(msg: RecentContactItem, unread: Boolean) {
        playingFragment?.onMessage(msg, unread)
    }

    /**
     * Shared by every instance of the activity; it carries a room from the static launch paths to
     * whichever page consumes it first.
     */
    companion object {
        private var currentRoom: PartyRoomEntity? = null

        fun launchRoom(partyInfo: PartyRoomEntity) {
            // Uses the same throttle key as resumeOrFetchRoom; a room that is not running is
            // ignored.
            if (!AppUrlConfig.tryAcquireThrottle("MaskActivity_start", 1000) || !partyInfo.isRunning) return
            val findActivity =
                AppGlobals.activityStack.findActivity(PartyActivity::class.java) as? PartyActivity
            currentRoom = partyInfo
            // A live activity moves to the next page, whose onPageSelected takes currentRoom;
            // otherwise a new activity's page 0 takes it in getItem.
            if (findActivity != null && findActivity.isActivityAlive()) {
                findActivity.goToNextPage()
            } else {
                val activity = AppHelper.getCurrentActivity() ?: return
                PartyRoomManage.instance.playAudioUrl("assets://sound/party_join_room.mp3")
                val intent = Intent(activity, PartyActivity::class.java)
                // NEW_TASK is required since AppHelper.getCurrentActivity() is treated as a generic
                // Context here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        }

        /**
         * For a running room with no activity on the stack, details are fetched by owner uid and
         * RoomInfoCallback does the launch. An existing activity is brought to the front instead.
         * A room that is not running resets state with true.
         */
        fun resumeOrFetchRoom() {
            if (!AppUrlConfig.tryAcquireThrottle("MaskActivity_start", 1000)) {
                return
            }
            val instance = PartyRoomManage.instance
            val entity: PartyRoomEntity = instance.roomEntity
            if (entity.isRunning) {
                val exist =
                    AppGlobals.activityStack.findActivity(PartyActivity::class.java)
                if (exist == null) {
                    CommUtil.showLoading()
                    DanceApi.getDanceDetailByFriend(entity.ownUid, RoomInfoCallback())
                } else {
                    exist.startActivity(Intent(exist, PartyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                }
            } else {
                instance.resetState(true)
            }
        }


        /**
         * Starts the activity with isBack true only if the returned room is running, and otherwise
         * resets state. With no current activity it falls back to the application context, and
         * only then adds NEW_TASK, which a non-Activity context needs to start an activity.
         */
        private class RoomInfoCallback : BaseResultObserver<Result<PartyRoomEntity>>() {
            override fun onResult2(result: Result<PartyRoomEntity>) {
                CommUtil.hideLoading()
                val room = result.data
                if (room?.isRunning == true) {
                    currentRoom = room
                    var activity: ContextWrapper? = AppHelper.getCurrentActivity()
                    if (activity == null) {
                        activity = AppHelper.getApplication()
                    }
                    val intent = Intent(activity, PartyActivity::class.java)
                    intent.putExtra("isBack", true)
                    if (activity == AppHelper.getApplication()) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    activity.startActivity(intent)
                } else {
                    val instance = PartyRoomManage.instance
                    instance.resetState(true)
                }
            }
        }
    }
}
