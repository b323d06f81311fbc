/*
 * Shows a paged list of songs for the mask room, loaded from DanceRoomApi into a SongListAdapter,
 * and reacts to play-state notifications. The type argument set through newInstance chooses which
 * API call fills the list, and page holds the next page to request, advanced by each load result.
 * onCreateView reads type and registers for two notification ids, onViewCreated builds the list
 * and issues the first load, and load-more callbacks request further pages. A notification either
 * reloads a type-1 list from page 1 or flips clickStatus on the current user's song in a type-0
 * list.
 */
package com.brisavex.mask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.adapter.SongListAdapter
import app.party.dialog.DownloadPickedSongDialog
import app.provider.ItemClickProvider
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings

/**
 * Song list of the mask room.
 * The "type" argument picks which song list is loaded.
 */
class MaskSongsFragment : BaseFragment() {

    /**
     * Read from the "type" argument in onCreateView; 0 selects the library list, and 1
     * additionally reloads on the tenth-id notification.
     */
    private var type: Int = 0
    /**
     * Next page to request; starts at 1, is replaced after each result by nextPage (falling back
     * to 1), and is reset to 1 before a reload.
     */
    private var page = 1

    companion object {
        /**
         * Stores type in the arguments bundle under "type", which onCreateView reads back with a
         * default of 0.
         */
        fun newInstance(type: Int): MaskSongsFragment {
            val fragment = MaskSongsFragment()
            val args = Bundle().apply {
                putInt("type", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            type = it.getInt("type", 0)
        }
        // Registers dataChangeListener for the same two ids that onPlayStateChanged filters on;
        // this runs on every view creation.
        registerDelegates(intArrayOf(PartySettings.getTenthIdValue(), PartySettings.getSecondIdValue()), dataChangeListener)
        return inflater.inflate(R.layout.mask_fragment_songs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        loadSongs()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun initRecyclerView() {
        val view = requireView()
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvSongs)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = SongListAdapter(recyclerView, mutableListOf())
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<SongListAdapter>() {
            override fun onItemChildClick(adapter: SongListAdapter?, view: View?, position: Int) {
                adapter ?: return
                view ?: return
                // Skips positions past the adapter data, such as a load-more footer row.
                if (position >= adapter.data.size) return
                val song = adapter.getItem(position) ?: return
                if (view.id == R.id.tvPickSong) {
                    // When DeviceCompat.checkLevel(50) fails, a toast is shown instead of opening
                    // the pick dialog.
                    if (!DeviceCompat.checkLevel(50)) {
                        CommUtil.showToast("存储空间不足")
                        return
                    }
                    DownloadPickedSongDialog(requireContext()).showSong(song)
                }
            }
        })
        // Each load-more request reuses page, which the previous result has already advanced.
        adapter.setOnLoadMoreListener {
            loadSongs()
        }
    }

    private fun loadSongs() {
        val callback = object : BaseResultObserver<PageResult<MaskSongEntity>>() {
            override fun onResult2(result: PageResult<MaskSongEntity>) {
                // Results can arrive after the view is gone, so the fragment and view are checked
                // before any widget is touched.
                if (!isFragmentActive()) return
                val view = getView() ?: return
                val recyclerView = view.findViewById<RecyclerView>(R.id.rvSongs)
                val viewFlipper = view.findViewById<ViewFlipper>(R.id.vfContainer)

                if (recyclerView == null || viewFlipper == null) return

                // With content, rows are appended and the flipper shows child 1; without content,
                // load-more is ended and child 2 is shown only while page is still 1, so an empty
                // first page shows child 2 but an empty later page keeps child 1.
                if (result.hasContent) {
                    (recyclerView.adapter as? SongListAdapter)?.addData(result.content!!)
                    (recyclerView.adapter as? SongListAdapter)?.notifyDataSetChanged()
                    (recyclerView.adapter as? SongListAdapter)?.loadMoreComplete()
                    viewFlipper.displayedChild = 1
                } else {
                    (recyclerView.adapter as? SongListAdapter)?.loadMoreComplete()
                    (recyclerView.adapter as? SongListAdapter)?.loadMoreEnd()
                    viewFlipper.displayedChild = if (page == 1) 2 else 1
                }
                // For example, a nextPage of 3 makes the next request page 3, while a null
                // nextPage sends the next request back to page 1.
                page = result.nextPage?.toInt() ?: 1
            }
        }
        // Type 0 loads the recommended list (retrieveMusicLib) and every other type the user's own
        // history (retrieveUserMusicHistory), both for the current dance id.
        if (type == 0) {
            DanceRoomApi.instance.retrieveMusicLib(
                PartyRoomManage.instance.danceId,
                page,
                observer = callback
            )
        } else {
            DanceRoomApi.instance.retrieveUserMusicHistory(
                PartyRoomManage.instance.danceId,
                page,
                observer = callback
            )
        }
    }

    /**
     * Kept in a field so registerDelegates gets this one instance.
     */
    private val dataChangeListener: NotificationCenter.Observer2 =
        NotificationCenter.Observer2 { id, args -> onPlayStateChanged(id, args) }

    private fun onPlayStateChanged(id: Int, args: Array<out Any>?) {
        if (!isFragmentActive()) return
        // Any id other than the two registered ones is ignored.
        if (id != PartySettings.getTenthIdValue() && id != PartySettings.getSecondIdValue()) return
        val view = requireView()
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvSongs)
        val adapter = recyclerView.adapter as? SongListAdapter ?: return
        // For non-zero types only the tenth id on type 1 acts: the adapter is cleared and the list
        // reloads from page 1; every other case returns.
        if (type != 0) {
            if (id == PartySettings.getTenthIdValue() && type == 1) {
                adapter.clearData()
                adapter.notifyDataSetChanged()
                page = 1
                loadSongs()
            }
            return
        }
        // args carry the user id first and the music id last
        args ?: return
        // Both values must be Long; any other type, or an empty array, ends the handler.
        val userId = args.firstOrNull() as? Long ?: return
        val musicId = args.lastOrNull() as? Long ?: return
        // Only events for the current user, as returned by UserManager.getUid2(), change the list.
        if (userId != UserManager.getUid2()) return
        val songs = adapter.data
        val position = songs.indexOfFirst { it.musicId == musicId }
        if (position < 0) return
        // The tenth id sets clickStatus to 1 and the second id to 0, on the first song whose
        // musicId matches.
        adapter.data[position].clickStatus = if (id == PartySettings.getTenthIdValue()) 1 else 0
        adapter.refreshNotifyItemChanged(position)
    }
}
