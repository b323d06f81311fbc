/*
 * Shows a two-column staggered grid of wave rooms with swipe-to-refresh, cursor paging and a
 * floating create/return button. startLoadingRooms sets up the adapter through renderRooms and
 * requests the first page. loadPage keeps the merged list in rooms and the cursor in nextPage,
 * then pushes a copy back through renderRooms. The button's tag carries the current room:
 * updateCreateButton writes it and the click handler reads it. Room-state events, activity results
 * and onResume trigger fresh first-page loads.
 */
package com.brisavex.wave

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gcssloop.widget.RCImageView
import com.brisavex.base.app.BaseFragment
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.model.entity.LevelConfig
import com.brisavex.wave.proxy.WaveRoomManager
import kotlinx.android.synthetic.main.wave_fragment_main.*
import kotlin.math.abs

class WaveFragment : BaseFragment() {
    /**
     * Rooms gathered across pages; each refresh clears it, and later pages add only entries not
     * already present by equals.
     */
    private val rooms = ArrayList<WaveRoomEntity>()
    /**
     * Paging cursor sent to RoomApi.getRoomPage; empty means the first page, and it becomes empty
     * again when the reply has no next cursor.
     */
    private var nextPage = ""
    /**
     * Set once startLoadingRooms passes its readiness guard; onLazyInit and onResume both branch
     * on it.
     */
    private var loaded = false
    var loadMoreCallback: ResultCallback<Void>? = null

    /**
     * Animates translationX and alpha over 300 ms; showing ends at offset 0 and full opacity,
     * hiding ends one button width to the right and fully transparent.
     */
    private fun animateCreateButton(show: Boolean) {
        val btn = btnWaveCreate
        if (show) {
            // 从右侧滑入 + 透明度渐显
            btn.clearAnimation()
            btn.animate().translationX(btn.width.toFloat()).translationX(0f)
                .alpha(0f).alpha(1f)
                .setDuration(300)
                .start()
            
        } else if (!show && btn.translationX == 0f) {
            // 滑出到右侧 + 透明度渐隐
            btn.clearAnimation()
            // Reached only while translationX is 0, so a stream of scroll events starts at most
            // one hide until the button is shown again.
            btn.animate().translationX(0f).translationX(btn.width.toFloat())
                .alpha(1f).alpha(0f)
                .setDuration(300)
                .start()
        }
    }

    private fun startLoadingRooms() {
        // Returns before the view exists and leaves loaded false, so a later onLazyInit tries
        // again.
        if (!isReady() || rvWaveContent == null) {
            return
        }
        loaded = true

        // Inside a room the button is set from WaveRoomManager directly; otherwise the server is
        // asked for the user's current room, and the button updates when that reply arrives.
        if (WaveRoomManager.isInRoom()) {
            updateCreateButton(WaveRoomManager.room)
        } else {
            RoomApi.getCurrentRoom(UserManager.getUid2(), object : ApiCallback<Result<WaveRoomEntity>>() {
                override fun onSuccess(result: Result<WaveRoomEntity>) {
                    updateCreateButton(result.data)
                }
            })
        }

        renderRooms(null)
        waveSwipeRefresh!!.isRefreshing = true
        loadPage(true)
    }

    /**
     * Fetches one page; refresh resets the cursor to request the first page and, on reply, wipes
     * both the adapter and rooms before adding the new content.
     */
    private fun loadPage(refresh: Boolean) {
        if (refresh) {
            nextPage = ""
        }
        RoomApi.getRoomPage(nextPage, object : ApiCallback<PageResult<WaveRoomEntity>>() {
            override fun onSuccess(result: PageResult<WaveRoomEntity>) {
                if (!isReady() || rvWaveContent == null) {
                    return
                }
                nextPage = result.nextPage ?: ""
                val rvContent = rvWaveContent
                val adapted = rvContent.adapter as? BaseListAdapter<WaveRoomEntity?, BaseViewHolder>
                val isRefresh = refresh
                if (isRefresh) {
                    val refreshLayout = waveSwipeRefresh
                    refreshLayout!!.setRefreshing(false)
                    adapted?.clear()
                    rooms.clear()
                } else {
                    // Load-more replies only end the adapter's loading state; refresh replies stop
                    // the spinner instead.
                    adapted?.finishLoadMore()
                }
                // A page without content marks the end of the list and leaves rooms unchanged.
                if (!result.hasContent) {
                    adapted?.setLoadEnd(true)
                } else if (rooms.isEmpty()) {
                    renderRooms(result.content!!)
                    rooms.addAll(result.content!!)
                } else {
                    // Merges without duplicates: with rooms [A, B] and a page [B, C], only C is
                    // added, and the adapter gets a new list copied from rooms.
                    val newRoom = ArrayList<WaveRoomEntity>()
                    for (room in result.content!!) {
                        if (!rooms.contains(room)) {
                            newRoom.add(room)
                        }
                    }
                    rooms.addAll(newRoom)
                    renderRooms(ArrayList(rooms))
                }
            }
        })
    }

    /**
     * The enter event is tracked before validation, so it is recorded even when the room is null
     * or invalid and nothing plays.
     */
    private fun enterRoom(room: WaveRoomEntity?) {
        EventTracker.RoomEnter.track()
        if (room == null || !room.isValid()) {
            return
        }
        WaveRoomManager.playRoom(room.voiceId)
    }

    /**
     * Labels the button 回到房间 for a valid room and 创建房间 otherwise, and stores the room, possibly
     * null, in the tag that the click handler reads.
     */
    private fun updateCreateButton(room: WaveRoomEntity?) {
        val button = btnWaveCreate
        if (room != null && room.isValid()) {
            button.setText("回到房间")
        } else {
            button!!.setText("创建房间")
        }

        button.setTag(room)
    }

    /**
     * The first call builds the grid and adapter and wires load-more to loadPage(false). Later
     * calls replace the data only for a non-empty list, so null or empty input keeps the current
     * items.
     */
    private fun renderRooms(room: List<WaveRoomEntity?>?) {
        if (!isReady() || rvWaveContent == null) return
        val rvContent = rvWaveContent
        var adapter = rvContent.getAdapter()
        var typedAdapter = adapter as? BaseListAdapter<WaveRoomEntity?, BaseViewHolder>
        if (typedAdapter == null) {
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val rv = rvWaveContent
            rv.layoutManager = layoutManager
            adapter =
                object : BaseListAdapter<WaveRoomEntity?, BaseViewHolder>(rvWaveContent, R.layout.wave_item_main_room, room?.toMutableList()) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(
                        holder: BaseViewHolder?,
                        item: WaveRoomEntity?,
                        position: Int,
                        isScrolling: Boolean
                    ) {
                        if (holder == null || item == null) {
                            return
                        }
                        if (rvWaveContent == null) {
                            return
                        }
                        // Before layout the list width is 0, so the screen width is used instead;
                        // a width of 1080 gives items 540 wide.
                        val rooms = rvWaveContent.width
                        val screenWidth =
                            if (rooms == 0) ResourceHelper.screenWidth else rvWaveContent.width
                        val itemWidth = screenWidth / 2
                        // Height is computed once and cached on the item, so rebinding keeps the
                        // stagger stable: at width 540 the first item gets 540 + 81 = 621 and
                        // every other item gets 540 + 162 = 702.
                        if (item.itemHeight == 0) {
                            val deltaHeight = ((if (position == 0) 0.15f else 0.3f) * itemWidth).toInt()
                            item.itemHeight = itemWidth + deltaHeight
                        }
                        val rlItemRoot = holder.itemView.findViewById<RelativeLayout?>(R.id.roomItemRoot)
                        // Layout is requested only when the size actually differs, so binds that
                        // change nothing cause no relayout.
                        if (rlItemRoot!!.width != itemWidth || rlItemRoot.height != item.itemHeight) {
                            rlItemRoot.layoutParams.width = itemWidth
                            rlItemRoot.layoutParams.height = item.itemHeight
                            holder.itemView.findViewById<RelativeLayout>(R.id.roomItemRoot)
                                .requestLayout()
                        }

                        // 房间背景
                        val imageLoader = imageLoader
                        if (imageLoader != null) {
                            // Requests an image 1.3 times the item width, 702 for a 540-wide item,
                            // with a default avatar background while it loads.
                            imageLoader.load(
                                StringUtil.resizeImageUrl(
                                    item.author?.photo,
                                    size = (itemWidth * 1.3f).toInt()
                                )
                            )
                                ?.placeholder(R.mipmap.ic_default_avatar_bg)
                                ?.into(holder.itemView.findViewById<RCImageView>(R.id.ivRoomBackground))
                        }

                        val tvRoomTitle = holder.itemView.findViewById<TextView>(R.id.tvRoomTitle)
                        tvRoomTitle.text = item.title
                        tvRoomTitle.setSelected(true)

                        val tvRoomName = holder.itemView.findViewById<TextView>(R.id.tvRoomName)
                        tvRoomName.text = item.author?.aliasName
                        val level = LevelConfig.findLevel(item.level)
                        if (level != null) {
                            holder.itemView.findViewById<ImageView>(R.id.ivRoomLevel)
                                .setImageResource(level.iconRes)
                        }

                        val tvRoomHotValue = holder.itemView.findViewById<TextView>(R.id.tvRoomHotCount)
                        tvRoomHotValue.text = item.level.toString() + "热度"

                        // 锁图标
                        val ivRoomLock = holder.itemView.findViewById<ImageView>(R.id.ivRoomLock)
                        ivRoomLock.visibility = if (item.isLock()) View.VISIBLE else View.GONE

                        // Only the background image opens the room on tap; each bind sets a new
                        // listener, so it points at the item now bound.
                        holder.itemView.findViewById<RCImageView>(R.id.ivRoomBackground)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    enterRoom(item)
                                }
                            })
                    }
                }
            typedAdapter = adapter
            typedAdapter.setOnLoadMoreListener(object : BaseListAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    loadPage(false)
                }
            })
            rv.adapter = adapter
        } else if (room != null && !room.isEmpty()) {
            typedAdapter.setData(room)
        }
    }

    /**
     * For request code 200, the first page is reloaded on the main thread after a 200 ms delay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            CommUtil.runOnMainThreadDelayed(200, object : Runnable {
                override fun run() {
                    loadPage(true)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wave_fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A valid room in the tag is played again. Otherwise, when WaveRoomManager reports no room
        // access, face verification runs, and only a true result opens CreateRoomActivity with
        // this fragment.
        btnWaveCreate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val btn = btnWaveCreate
                val current = btn.getTag() as? WaveRoomEntity
                if (current != null && current.isValid()) {
                    WaveRoomManager.playRoom(room = current)
                } else if (!WaveRoomManager.hasRoomAccess()) {
                    ServiceGateway.verifyFace(true, 4, object : ResultCallback<Boolean?> {
                        override fun onResult(result: Boolean?) {
                            if (result == true) {
                                val activity = baseActivity!!
                                CreateRoomActivity.start(activity, this@WaveFragment)
                            }
                        }
                    })
                }
            }
        })

        waveSwipeRefresh
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadPage(true)
                }
            })
        val rvContent = rvWaveContent
        if (rvContent != null) {
            // A vertical scroll of more than 2 px hides the button. When scrolling stops, the
            // button comes back and loadMoreCallback is notified with null.
            rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (abs(dy) > 2) {
                        animateCreateButton(false)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        animateCreateButton(true)
                        loadMoreCallback?.onResult(null)
                    }
                }
            })
        }
        // Each room-state event reloads the first page and refreshes the button from
        // WaveRoomManager.room.
        this.registerDelegate(WaveRoomManager.roomState(), object : ComponentsHub.ComponentListener {
            override fun onEvent(eventId: Int, vararg args: Any?) {
                loadPage(true)
                updateCreateButton(WaveRoomManager.room)
            }
        })
    }

    /**
     * 判断列表是否已滚动超过阈值
     */
    val isScrolledFar: Boolean
        get() {
            // Estimates scroll distance from the first span's first visible position: every two
            // positions count as one row of that view's height, minus the view's top. Position 10,
            // height 600 and top -100 give 5 × 600 + 100 = 3100, which is then compared with
            // ResourceHelper.scrollThreshold.
            if (!isReady() || rvWaveContent == null) return false
            val rvContent = rvWaveContent
            val layoutManager = rvContent.layoutManager
            if (layoutManager !is StaggeredGridLayoutManager) return false
            val manager = layoutManager
            // One slot per span; an empty list leaves NO_POSITION, and the check below then
            // returns false.
            val firstVisible = IntArray(2) { RecyclerView.NO_POSITION }
            manager.findFirstVisibleItemPositions(firstVisible)
            if (firstVisible[0] < 0) return false

            // 估算已滚动距离：行数 × 首个可见项高度 - 其顶部偏移
            val firstHolder = manager.findViewByPosition(firstVisible[0])
            val avgRowCount = firstVisible[0] / 2
            val top = if (firstHolder != null) avgRowCount * firstHolder.height - firstHolder.top else 0

            val threshold = ResourceHelper.scrollThreshold
            return top > threshold
        }

    /**
     * Jumps to the top without animation; with refresh it also shows the spinner and reloads the
     * first page, whose reply replaces all items.
     */
    fun scrollToTop(refresh: Boolean) {
        if (!isReady() || rvWaveContent == null) return

        // 先立即滚回顶部
        rvWaveContent!!.scrollToPosition(0)

        if (refresh) {
            // 再触发下拉刷新
            val swipeRefreshLayout = waveSwipeRefresh
            swipeRefreshLayout!!.setRefreshing(true)
            // 强制刷新请求
            loadPage(true)
        }
    }

    override fun onLazyInit() {
        // loaded stays false until startLoadingRooms gets past its readiness guard, so lazyLoad can run
        // more than once before that.
        if (!this.loaded) this.startLoadingRooms()
    }

    /**
     * On return the first page is reloaded, except when the user is in a room and the list already
     * has items; before the first load nothing is fetched here.
     */
    override fun onResume() {
        super.onResume()
        if (WaveRoomManager.isInRoom()) {
            updateCreateButton(WaveRoomManager.room)
        }
        if (this.loaded && (this.rooms.isEmpty() || !WaveRoomManager.isInRoom())) {
            this.loadPage(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
