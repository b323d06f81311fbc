/*
 * Shows a paged list of party rooms, two to a row, with a banner row, swipe-to-refresh and a
 * delayed prompt that offers a random room on the first visit of the day. onViewCreated wires the
 * listeners, runs onResumeVisible once and calls loadBanners. loadBanners passes its banners to
 * loadRooms with a full reload, which resets paging, pairs the rooms into rows and inserts the
 * banner row. Load-more asks for the next page with the nextPage and listType values that the last
 * non-empty response saved. pendingRunnable is shared by onResumeVisible, which posts it, and
 * onLazyInit and onDestroy, which cancel it.
 */
package com.brisavex.party

import party.adapter.RoomAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import party.binding.PartyFragmentListBinding
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.party.MaskRankActivity
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.proxy.PartyRoomProxy
import party.dialog.PartyDialogs
import app.monitor.ClickEvent
import app.provider.ItemClickProvider
import home.state.PartySettings
import home.state.RoomPageState
import kotlin.random.Random

class PartyFragment : BaseFragment() {
    /**
     * Emptied by clearViews when the view is destroyed; no code here adds entries.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Paging cursor sent with each room request: empty asks for the first page. It is replaced
     * from each non-empty response and cleared on a full reload.
     */
    private var nextPage = ""
    /**
     * Sent with each room request. It starts at -1, is reset to -1 on a full reload, and otherwise
     * keeps the listType of the last non-empty response.
     */
    private var listType = -1
    private lateinit var binding: PartyFragmentListBinding
    private lateinit var roomAdapter: RoomAdapter
    /**
     * Created once and then reused, so a cancel call can remove an earlier post of the same
     * instance.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Forces the create-room container visible, then shows exactly one of its two controls:
     * flRoomCreate when hasRoom is true, ivRoomBack when it is false.
     */
    private fun updateCreateRoomArea(hasRoom: Boolean) {
        binding.createRoomArea.visibility = View.VISIBLE
        binding.flRoomCreate.visibility = if (hasRoom) View.VISIBLE else View.GONE
        binding.ivRoomBack.visibility = if (hasRoom) View.GONE else View.VISIBLE
    }

    /**
     * Logs the click with the room owner's uid before asking the proxy to enter by danceId.
     */
    private fun openRoom(room: PartyRoomEntity) {
        ClickEvent.HighDanceJoinClick.click(
            model = ExtensionModel(masterId = room.ownUid),
        )
        PartyRoomProxy.tryEnterRoom(room.danceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PartyFragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a queued auto-join post so the prompt cannot open after the fragment is
        // destroyed.
        pendingRunnable?.let {
            CommUtil.cancelMainThreadTask(it)
        }
        pendingRunnable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button is shown only when the host is PartyHomeActivity.
        if (baseActivity is PartyHomeActivity) {
            binding.ivBack.visibility = View.VISIBLE
            binding.ivBack.setOnClickListener { onBackClick(it) }
        }
        observeHomeButton()
        // When this notification arrives, the home button check runs again and the proxy enters
        // the party room.
        registerDelegate(NotificationCenter.KEY_49) { i: Int, os: Array<Any> ->
            onRoomEventRefresh(i, os)
        }
        binding.ivSearch.setOnClickListener { onHomeButtonClick(it) }
        binding.ivMasterHome.setOnClickListener { onRuleClick(it) }
        binding.ivRanking.setOnClickListener { onRankClick(it) }
        binding.ivInfo.setOnClickListener { onExtraButtonClick(it) }

        binding.rcRoomList.layoutManager = FixedLinearLayoutManager(baseActivity)
        roomAdapter = RoomAdapter(binding.rcRoomList, null)
        // Scrolling to the end loads the next page without a reset and without a banner row.
        roomAdapter.setOnLoadMore { onRoomListRefresh() }
        binding.rcRoomList.adapter = roomAdapter
        binding.rcRoomList.addOnItemTouchListener(object : ItemClickProvider<RoomAdapter>() {
            override fun onItemChildClick(adapter: RoomAdapter, view: View, position: Int) {
                UmengEvent.PartyItem.click()
                // Each row carries up to two rooms: the left area opens partyRoom and the right
                // area opens pendingRoom, which is null when the row holds a single room.
                val room = adapter.getItem(position) ?: return
                if (view.id == R.id.leftArea) onRoomClicked(room.partyRoom!!)
                else if (view.id == R.id.rightArea) room.pendingRoom?.let { onRoomClicked(it) }
            }
        })

        binding.flRoomCreate.setOnClickListener { onCreateRoomAreaClick(it) }
        binding.ivRoomBack.setOnClickListener { onCreateRoomButtonClick(it) }
        binding.partySwipeRefresh.setOnRefreshListener { onRefreshTriggered() }
        onResumeVisible()
        loadBanners()
    }

    override fun onResumeVisible() {
        if (isFragmentActive()) {
            updatePartyEmptyView()
            checkMasterCreateRoom()
            binding.ivMasterHome.visibility =
                if (UserManager.instance.getUserInfo().isMaster && UserPreferences.isFaceVerified) View.VISIBLE else View.GONE
            val settings = PartySettings
            // The auto-join prompt is queued only when this is not the first entry today, it is
            // still the first visit today, and no room is active.
            if (!settings.isTodayFirstEnter && settings.isTodayFirstVisit && PartyRoomProxy.getActiveRoom() == null) {
                if (pendingRunnable == null) {
                    pendingRunnable = Runnable {
                        autoJoinRandomRoom()
                    }
                }
                // Each resume reposts the same runnable; an earlier post that has not yet run is
                // cancelled first.
                CommUtil.cancelMainThreadTask(pendingRunnable!!)
                // Five seconds after the resume, autoJoinRandomRoom runs if it has not been
                // cancelled first.
                CommUtil.runOnMainThreadDelayed(5000L, pendingRunnable!!)
            }
        }
    }

    private fun onRoomEventRefresh(i: Int, os: Array<out Any>) {
        observeHomeButton()
        PartyRoomProxy.enterPartyRoom(baseActivity!!)
    }

    private fun onExtraButtonClick(view: View) {
        PartyDialogs.showPartyRule(baseActivity!!)
    }

    private fun onRoomListRefresh() {
        loadRooms(false, null)
    }

    private fun onCreateRoomButtonClick(view: View) {
        UmengEvent.MaskCreateRoom.click()
        PartyRoomProxy.enterPartyRoom(baseActivity!!)
    }

    private fun onCreateRoomAreaClick(view: View) {
        UmengEvent.MaskCreateRoom.click()
        PartyRoomProxy.enterPartyRoom(baseActivity!!)
    }

    /**
     * Gathers the rooms of the first two rows, up to four, and picks one at random from the first
     * three at most. For example, with four rooms nextInt(3) gives index 0, 1 or 2, and with one
     * room nextInt(1) always gives 0.
     */
    private fun autoJoinRandomRoom() {
        val list = roomAdapter.data
        if (!isVisibleToUser() || list.isNullOrEmpty()) return
        val rooms = mutableListOf<PartyRoomEntity>()
        for (i in 0..1) {
            // getOrNull returns null past the end of the list. A banner row placed at index 1 adds
            // no rooms because it has neither room set.
            val item = list.getOrNull(i) as RoomPageState?
            item?.partyRoom?.let { rooms.add(it) }
            item?.pendingRoom?.let { rooms.add(it) }
        }
        if (rooms.isNotEmpty()) {
            // The flag is cleared before the dialog opens, so later resumes skip the post while it
            // stays false.
            PartySettings.isTodayFirstVisit = false
            val room = rooms[Random.nextInt(rooms.size.coerceAtMost(3))]
            PartyDialogs.showFirstVisitEnter(baseActivity!!, room)
        }
    }

    private fun checkMasterCreateRoom() {
        // When no current room is known and the launch flag is set, the proxy is asked to refresh
        // it.
        if (PartyRoomProxy.getCurrentRoomInfo() == null &&
            AppUrlConfig.getLaunchFlagBoolean("PartyFragment_checkLastParty")
        ) {
            PartyRoomProxy.refreshCurrentRoom()
        }
        // For masters whose create area is showing, the room-validity callback decides which of
        // the two controls is shown.
        if (UserManager.instance.getUserInfo().isMaster && binding.createRoomArea.visibility == View.VISIBLE) {
            PartyRoomProxy.ensureRoomValid(false) { updateRoomCreateVisibility(it) }
        }
    }

    private fun updateRoomCreateVisibility(hasRoom: Boolean) {
        // Same toggle as updateCreateRoomArea, but it leaves the container as it is.
        binding.flRoomCreate.visibility = if (hasRoom) View.VISIBLE else View.GONE
        binding.ivRoomBack.visibility = if (hasRoom) View.GONE else View.VISIBLE
    }

    private fun loadBanners() {
        // The refresh spinner stays on until loadRooms finishes a full reload.
        binding.partySwipeRefresh.isRefreshing = true
        DanceApi.getFamilyBanners(object : BaseResultObserver<PageResult<TrendBanner>>() {
            override fun onResult2(bean: PageResult<TrendBanner>) {
                dismissLoading()
                reloadRooms(true, bean.content)
            }
        })
    }

    private fun loadRooms(pageReload: Boolean, banners: List<TrendBanner>?) {
        // A full reload starts again from the first page with the default list type.
        if (pageReload) {
            nextPage = ""
            listType = -1
        }
        DanceApi.getDanceListByType(nextPage, listType,
            object : BaseResultObserver<PageResult<PartyRoomEntity>>() {
                override fun onResult2(bean: PageResult<PartyRoomEntity>) {
                    val adapter = roomAdapter
                    adapter.hideEmptyView()
                    if (pageReload) {
                        binding.partySwipeRefresh.isRefreshing = false
                        // The old rows are dropped only after the new response arrives, so the
                        // list stays filled while the request runs.
                        adapter.reset()
                    }
                    if (!bean.content.isNullOrEmpty()) {
                        // The cursor moves only on a non-empty page, so after an empty page
                        // load-more repeats the same request.
                        setNextPage(bean.nextPage.toString())
                        setListType(bean.data?.listType ?: -1)
                        // Rooms are shown two per row
                        val pairList = ArrayList<RoomPageState>()
                         var item = RoomPageState()
                        for ((i, room) in bean.content.orEmpty().withIndex()){
                            if (i % 2 == 0){
                                item = RoomPageState()
                                pairList.add(item)
                                item.partyRoom = room
                            } else item.pendingRoom = room

                        }
                        adapter.addData(pairList)
                    } else adapter.showEmpty()

                    if (banners != null) {
                        val bannerItem = RoomPageState()
                        bannerItem.banners = banners.toMutableList()
                        // The banner row goes at position 3, or at dataCount when that is smaller.
                        // With five rows it lands before the fourth row; with no rows it lands at
                        // index 0.
                        adapter.insertItem(minOf(3, adapter.dataCount), bannerItem)
                    }

                    // Shown only after a full reload, when the list is empty or its first item has
                    // banners, as when the banner row sits at index 0.
                    binding.tvEmpty.visibility =
                        if (pageReload && (adapter.data.isNullOrEmpty() || adapter.data.first()!!.hasBanners())
                        ) View.VISIBLE else View.GONE
                }
            })

    }

    private fun updatePartyEmptyView() {
        baseActivity?.setTranslucentStatusBar(binding.vPartyEmpty, false)
    }

    private fun onRefreshTriggered() {
        loadBanners()
    }

    private fun onBackClick(view: View) {
        baseActivity?.finish()
    }

    private fun onRoomClicked(room: PartyRoomEntity) {
        openRoom(room)
    }

    private fun onHomeButtonClick(view: View) {
        PartyDialogs.showRoomInfo(baseActivity!!)
    }

    private fun onRankClick(view: View) {
        MaskRankActivity.start(baseActivity!!)
    }

    private fun onRuleClick(view: View) {
        WebViewActivity.open(baseActivity!!, AppUrlConfig.getMasterDetailsUrl())
    }

    override fun onLazyInit() {
        // Cancels a queued post but keeps the instance, so onResumeVisible can post the same
        // runnable again.
        pendingRunnable?.let { CommUtil.cancelMainThreadTask(it) }
    }

    private fun setListType(i: Int) {
        listType = i
    }

    private fun observeHomeButton() {
        // A null result counts as not passed, since only an exact true is passed on.
        ServiceGateway.verifyFace(false, 1) { passed ->
            updateHomeButtonVisibility(passed == true)
        }
    }

    private fun setNextPage(value: String) {
        nextPage = value
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        // Drops the cached views together with the destroyed view.
        super.onDestroyView()
        clearViews()
    }

    /**
     * Passes straight through to loadRooms, so banners are inserted only on the path that comes
     * from loadBanners.
     */
    private fun reloadRooms(reload: Boolean, banners: List<TrendBanner>?) {
        loadRooms(reload, banners)
    }

    private fun updateHomeButtonVisibility(passed: Boolean) {
        // The home button shows only for masters who passed the check. For them the room-validity
        // callback picks the create-room control; everyone else gets flRoomCreate with ivRoomBack
        // hidden.
        binding.ivMasterHome.isVisible =
            (UserManager.instance.getUserInfo().isMaster && passed)
        if (binding.ivMasterHome.isVisible) PartyRoomProxy.ensureRoomValid(false) { room ->
            updateCreateRoomArea(room)
        }
        else {
            binding.createRoomArea.visibility = View.VISIBLE
            binding.flRoomCreate.visibility = View.VISIBLE
            binding.ivRoomBack.visibility = View.GONE
        }
    }
}
