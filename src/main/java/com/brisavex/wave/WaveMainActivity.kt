/*
 * Shows a lobby of wave rooms as a two-column staggered grid loaded page by page, with a search
 * box that shows only the first match and a button that either reopens the current room or starts
 * room creation. onCreate wires every view and builds an empty adapter right away. When
 * WaveRoomManager holds no room, it first asks the server for the user's current room, and only
 * after that response does it set the button label and load the first page. loadRooms owns the
 * page cursor nextPage and the accumulated rooms list, and passes lists to bindRoomList, which
 * creates the adapter once and afterwards only replaces its data.
 */
package com.brisavex.wave

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gcssloop.widget.RCImageView
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.wave.api.RoomApi
import com.brisavex.wave.model.entity.LevelConfig
import com.brisavex.wave.proxy.WaveRoomManager

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.random.Random

class WaveMainActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WaveMainActivity::class.java))
        }
    }

    /**
     * Page cursor sent to getRoomPage; a refresh clears it, and each response replaces it with
     * that response's nextPage, or clears it when there is none.
     */
    private var nextPage = ""
    /**
     * Every room shown since the last refresh, kept separate from the adapter so that later pages
     * can be checked for duplicates.
     */
    private val rooms = ArrayList<WaveRoomEntity>()

    override fun shouldShowToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wave_activity_main)

        val vEmpty = findViewById<View>(R.id.vEmpty)
        adjustTopInset(vEmpty)

        // 顶部背景模糊
        imageLoader()?.load(R.mipmap.wave_main_bg_header)?.override(50)
            ?.apply(RequestOptions.bitmapTransform(BlurTransformation(50)))?.into(object : CustomTarget<Drawable>() {
                // The header image is loaded at 50 px through override(50) and blurred before it
                // becomes the llTitle background, and it arrives asynchronously.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<LinearLayout>(R.id.llTitle).background = resource
                }

                // When the request is cleared, llTitle keeps the drawable it was given.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        // 打开搜索
        findViewById<TitleView>(R.id.titleView).setRightClick { result ->
            findViewById<RelativeLayout>(R.id.rlSearchArea).visibility = View.VISIBLE
            // Focus is requested before showKeyboard so the keyboard opens for etSearch.
            findViewById<EditText>(R.id.etSearch).requestFocus()
            showKeyboard(findViewById<EditText>(R.id.etSearch))
        }

        // 搜索
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank keyword sends no request and just hides any earlier result.
                val keyword = findViewById<EditText>(R.id.etSearch).text.toString()
                if (keyword.isNotBlank()) {
                    // The search always passes an empty cursor, so only the first result page is
                    // requested.
                    RoomApi.searchRooms(keyword, "", object : ResultCallback<PageResult<WaveRoomEntity>>() {
                        @SuppressLint("SetTextI18n")
                        override fun onResult(curPage: PageResult<WaveRoomEntity>) {
                            if (curPage.hasContent) {
                                // Only the first match is shown, even when the page holds more
                                // rooms.
                                val room = curPage.content!![0]

                                findViewById<LinearLayout>(R.id.llSearchResult).visibility = View.VISIBLE
                                ResourceHelper.instance.loadImage(room.author?.photo, findViewById<RCImageView>(R.id.ivSearchAvatar))
                                findViewById<TextView>(R.id.tvSearchTitle).text = room.author?.aliasName
                                findViewById<TextView>(R.id.tvSearchRoom).text = "房间号：${room.voiceId}"

                                // The listener is replaced on every successful search, so a tap
                                // always enters the room shown last.
                                findViewById<LinearLayout>(R.id.llSearchResult).setOnClickListener {
                                    enterRoom(room)
                                }
                            } else {
                                findViewById<LinearLayout>(R.id.llSearchResult).visibility = View.GONE
                            }
                        }
                    })
                } else {
                    findViewById<LinearLayout>(R.id.llSearchResult).visibility = View.GONE
                }
            }

            // The event is consumed only for the search action; other editor actions fall through
            // to the default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        // 取消搜索
        findViewById<TextView>(R.id.tvCancelSearch).setOnClickListener {
            // Cancelling hides the panel but leaves the typed text and the last result view as
            // they were.
            findViewById<RelativeLayout>(R.id.rlSearchArea).visibility = View.GONE
            hideKeyboard()
        }

        // 创建
        findViewById<Button>(R.id.btnCreate).setOnClickListener {
            val manager = WaveRoomManager.instance
            // While already in a room, the button reopens the playing page for manager.room
            // instead of creating another room.
            if (manager.isInRoom()) {
                WavePlayingActivity.start(this@WaveMainActivity, manager.room)
            } else {
                // Creating a room first needs the face (real-name) check; the page opens only when it passes.
                ServiceGateway.verifyFace(true, 4) {
                    // A null result counts as not passed.
                    if (it == true) {
                        CreateRoomActivity.start(this@WaveMainActivity)
                    }
                }
            }
        }

        // 下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            loadRooms(true)
        }

        // 加载
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        // In this branch the manager already knows the room, so the server lookup is skipped.
        if (WaveRoomManager.instance.isInRoom()) {
            updateCreateButton()
            loadRooms(true)
        } else {
            // Only a valid room is stored in the manager. On any result the label is updated and
            // the first page is loaded, so the list waits for this response.
            RoomApi.getCurrentRoom(UserManager.getUid2(), object : ResultCallback<Result<WaveRoomEntity>>() {
                override fun onResult(data: Result<WaveRoomEntity>) {
                    if (data.data?.isValid() == true) {
                        WaveRoomManager.instance.updateRoom(data.data!!)
                    }

                    updateCreateButton()
                    loadRooms(true)
                }
            })
        }

        // Called with null so the adapter, the banner header and load-more exist before any
        // response; later calls then find a BaseListAdapter and only swap its data.
        bindRoomList(null)
    }

    override fun onRestart() {
        super.onRestart()
        // Only the button label is refreshed on return; the list is not reloaded here.
        updateCreateButton()
    }

    override fun onReload() {
        super.onReload()
        updateCreateButton()
        loadRooms(true)
    }

    private fun updateCreateButton() {
        if (WaveRoomManager.instance.isInRoom()) {
            findViewById<Button>(R.id.btnCreate).text = "回到房间"
        } else {
            findViewById<Button>(R.id.btnCreate).text = "创建房间"
        }
    }

    /**
     * A refresh clears the cursor and, once the response arrives, also clears rooms and resets
     * load-more. A load-more call keeps the cursor and only finishes the load-more state.
     */
    private fun loadRooms(isRefresh: Boolean) {
        if (isRefresh) {
            nextPage = ""
        }

        RoomApi.getRoomPage(nextPage, object : ResultCallback<PageResult<WaveRoomEntity>>() {
            override fun onResult(data: PageResult<WaveRoomEntity>) {
                nextPage = data.nextPage ?: ""
                // Stays null if the RecyclerView has no BaseListAdapter, and then the load-more
                // calls are skipped.
                val adapter = findViewById<RecyclerView>(R.id.rvContent).adapter as? BaseListAdapter<*, *>
                if (isRefresh) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    adapter?.resetLoadMore()
                    // Clearing rooms makes the next branch treat this page as the first one.
                    rooms.clear()
                } else {
                    adapter?.finishLoadMore()
                }

                if (data.hasContent) {
                    // Example: a refresh returns 10 rooms, which are bound directly. The next page
                    // returns 10, of which 3 are already in rooms, so 7 are added and the adapter
                    // gets a copy of all 17.
                    if (rooms.isEmpty()) {
                        bindRoomList(data.content!!)
                        rooms.addAll(data.content!!)
                    } else {
                        val newRooms = ArrayList<WaveRoomEntity>()
                        for (room in data.content!!) {
                            // Duplicates are found with contains, so the result depends on how
                            // WaveRoomEntity defines equality.
                            if (!rooms.contains(room)) {
                                newRooms.add(room)
                            }
                        }

                        rooms.addAll(newRooms)
                        // A copy of the full list is handed to the adapter here, while rooms
                        // stays available for the duplicate check.
                        bindRoomList(ArrayList(rooms))
                    }
                } else {
                    // An empty page marks load-more as ended; the adapter data is left unchanged.
                    adapter?.setLoadMoreEnd(true)
                }
            }
        })
    }

    /**
     * The first call builds the layout manager and adapter, even for a null list. Later calls
     * ignore null or empty lists and otherwise replace the adapter data with roomList.
     */
    private fun bindRoomList(roomList: List<WaveRoomEntity>?) {
        if (findViewById<RecyclerView>(R.id.rvContent).adapter !is BaseListAdapter<*, *>) {
            // Two columns stacked vertically, so items of different heights fill each column.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            findViewById<RecyclerView>(R.id.rvContent).layoutManager = layoutManager
            val adapter = object : BaseListAdapter<WaveRoomEntity, BaseViewHolder>(findViewById(R.id.rvContent), R.layout.wave_item_main_room, roomList?.toMutableList()) {
                @SuppressLint("SetTextI18n")
                override fun convert(holder: BaseViewHolder?, item: WaveRoomEntity?, position: Int, selected: Boolean) {
                    if (holder == null || item == null) {
                        return
                    }

                    // Before layout the RecyclerView width is 0, so the screen width is used to
                    // size the first items.
                    val viewWidth = if (findViewById<RecyclerView>(R.id.rvContent).width == 0) {
                        ResourceHelper.instance.getScreenWidth()
                    } else {
                        findViewById<RecyclerView>(R.id.rvContent).width
                    }
                    val width = viewWidth / 2
                    // The random height is stored on the item, so a rebound item keeps its height.
                    // Example: width 540 gives nextInt(351), and the height falls between 540 and
                    // 890.
                    if (item.itemHeight == 0) {
                        val render = Random.nextInt((width * 0.65f).toInt())
                        item.itemHeight = width + render
                    }

                    val itemView = holder.itemView
                    val root = itemView.findViewById<RelativeLayout>(R.id.roomItemRoot)
                    // The layout is requested only when the root's current size differs from the
                    // target size.
                    if (root.width != width || root.height != item.itemHeight) {
                        root.layoutParams.width = width
                        root.layoutParams.height = item.itemHeight
                        root.requestLayout()
                    }

                    // The avatar URL is requested at 1.3 times the column width.
                    imageLoader()?.load(StringUtil.resizeImageUrl(item.author?.photo, size = (width * 1.3f).toInt()))
                        ?.placeholder(R.mipmap.ic_default_avatar_bg)
                        ?.into(itemView.findViewById<RCImageView>(R.id.ivRoomBackground))
                    itemView.findViewById<TextView>(R.id.tvRoomTitle).text = item.title
                    itemView.findViewById<TextView>(R.id.tvRoomTitle).setSelected(true)
                    itemView.findViewById<TextView>(R.id.tvRoomName).text = item.author?.aliasName

                    // The level icon is set only when LevelConfig has an entry for item.level.
                    val lvItem = LevelConfig.findLevel(item.level)
                    if (lvItem != null) {
                        itemView.findViewById<ImageView>(R.id.ivRoomLevel).setImageResource(lvItem.iconRes)
                    }

                    itemView.findViewById<TextView>(R.id.tvRoomHotCount).text = "${item.level}热度"
                    // The lock icon shows only for rooms where isLock() is true.
                    itemView.findViewById<ImageView>(R.id.ivRoomLock).visibility = if (item.isLock()) View.VISIBLE else View.GONE

                    // Only a tap on the background image enters the room.
                    itemView.findViewById<RCImageView>(R.id.ivRoomBackground).setOnClickListener {
                        enterRoom(item)
                    }
                }
            }

            // The banner is added once, when the adapter is created.
            adapter.addHeaderView(createBannerView())
            adapter.setOnLoadMoreListener(object : BaseListAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Load-more keeps the current cursor, so it requests the page after the last
                    // one received.
                    loadRooms(false)
                }
            })

            findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
        } else if (roomList.isNullOrEmpty()) {
            return
        } else {
            // By the first branch the adapter is already a BaseListAdapter, and it was created
            // with WaveRoomEntity items.
            val adapter = findViewById<RecyclerView>(R.id.rvContent).adapter as BaseListAdapter<WaveRoomEntity, BaseViewHolder>
            adapter.setData(roomList)
        }
    }

    private fun createBannerView(): View {
        // The banner is full width with wrap_content height, and adjustViewBounds lets the height
        // follow the image's aspect ratio.
        val iv = ImageView(this@WaveMainActivity)
        iv.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        iv.adjustViewBounds = true
        iv.setImageResource(R.mipmap.wave_main_top_banner)
        iv.setOnClickListener {
            // The click is logged before the rank page opens.
            UmengEvent.WaveFlowerRank.click()

            FlowerRankActivity.start(this@WaveMainActivity)
        }

        return iv
    }

    /**
     * The tracking event fires on every call, even when the room is null or invalid. Only a valid
     * room closes the search panel and is handed to WaveRoomManager.playRoom.
     */
    private fun enterRoom(room: WaveRoomEntity?) {
        EventTracker.WaveRoom.track()
        if (room?.isValid() == true) {
            if (findViewById<RelativeLayout>(R.id.rlSearchArea).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(R.id.rlSearchArea).visibility = View.GONE
            }

            WaveRoomManager.instance.playRoom(room = room)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request code 200, the list is refreshed from the first page after a 200 ms delay on
        // the main thread.
        if (requestCode == 200) {
            CommUtil.runOnMainThreadDelayed(200) {
                loadRooms(true)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open search panel, and it finishes the activity only when the panel
        // is hidden.
        if (findViewById<RelativeLayout>(R.id.rlSearchArea).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.rlSearchArea).visibility = View.GONE
        } else {
            finish()
        }
    }
}
