/*
 * Shows the songs picked in a mask party room, fetched through the room proxy into a RecyclerView
 * that sits inside a view flipper with loading (0), list (1) and empty (2) children. onViewCreated
 * sets up the list and starts the first load, and loadSongs is public so it can refresh the list
 * again. Each fetched list is annotated before display: the first song is marked as playing, and
 * later songs become editable for the room owner or the user who picked them. A row's more button
 * opens a dialog whose top and delete actions call the dance room API and report the outcome with
 * a toast.
 */
package com.brisavex.mask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.adapter.PickedSongAdapter
import app.provider.ItemClickProvider
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.mask_fragment_songs.*

class MaskPickedSongsFragment : BaseFragment() {

    companion object {
        fun newInstance() = MaskPickedSongsFragment()
    }

    private fun initRecyclerView() {
        rvSongs.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = PickedSongAdapter(rvSongs, ArrayList())
        rvSongs.adapter = adapter
        rvSongs.addOnItemTouchListener(object : ItemClickProvider<PickedSongAdapter>() {

            override fun onItemChildClick(adapter: PickedSongAdapter?, v: View?, position: Int) {
                if (adapter == null || v == null) {
                    return
                }
                // Bounds check keeps getItem from reading past the end of the adapter's data.
                if (position >= adapter.data.size) {
                    return
                }
                val item = adapter.getItem(position)
                if (item == null) {
                    return
                }
                if (v.id == R.id.btnMore) {
                    val dialog = MoreDialog(context)
                    // Only the room owner gets the top option, and never for the row at position
                    // 1; delete is offered to everyone who can reach the dialog.
                    if (PartyRoomManage.isSelfOwner && position != 1) {
                        dialog.setTopOption(true, false)
                    }
                    dialog.setDeleteVisible(true)
                    dialog.show(SongMoreMenuListener(item))
                }

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView.setText("暂无人点歌")
        initRecyclerView()
        loadSongs(true)
    }

    fun loadSongs(showLoading: Boolean = false) {
        if (showLoading) {
            vfContainer.displayedChild = 0
        }
        // The fetch is asynchronous, so its callback may arrive after the view is gone;
        // showPickedSongs re-checks the fragment and its views before touching them.
        val fragment = this
        PartyRoomManage.fetchPickedSongs { result: List<MaskSongEntity>? ->
            fragment.showPickedSongs(fragment, result)
        }
    }

    private fun showPickedSongs(fragment: MaskPickedSongsFragment?, result: List<MaskSongEntity>?) {
        // The synthetic view references are null once the view is destroyed, so the checks below
        // skip rendering rather than crash.
        if (fragment!!.isFragmentActive()
            && fragment.vfContainer != null
            && fragment.rvSongs != null
        ) {
            if (result == null || result.isEmpty()) {
                fragment.vfContainer.displayedChild = 2
            } else {
                fragment.vfContainer.displayedChild = 1
                // Example: the owner loads three songs. Index 0 gets playState 1 and editEnable 0,
                // and indexes 1 and 2 get playState 0 and editEnable 1. A non-owner gets
                // editEnable 1 only on songs whose clickUid equals their own uid.
                result.forEachIndexed { index, item ->
                    item.playState = if (index == 0) 1 else 0
                    item.editEnable =
                        if (index != 0 && (PartyRoomManage
                                .isSelfOwner || item.clickUid == UserManager.getUid2()
                                .toLong())
                        ) 1 else 0
                }
                (fragment.rvSongs.adapter as PickedSongAdapter).setData(result)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mask_fragment_songs, container, false)
    }

    // Holds the chosen song, and reads the dance id from the proxy at click time rather than when
    // the dialog opens; onTop ignores its showDb argument.
    class SongMoreMenuListener(private val entity: MaskSongEntity) : MoreDialog.MoreListener() {
        override fun onTop(showDb: Boolean) {
            DanceRoomApi.clickTopMusic(
                entity.clickUid,
                entity.musicId,
                PartyRoomManage.getDanceId(),
                TopSongCallback()
            )
        }

        override fun onDelete() {
            DanceRoomApi.deleteMusicClick(
                entity.clickUid,
                entity.musicId,
                PartyRoomManage.getDanceId(),
                DeleteSongCallback()
            )
        }

        /**
         * Both callbacks only show a toast, so the displayed list does not change until loadSongs
         * runs again.
         */
        class TopSongCallback : BaseResultObserver<BaseResult>() {

            /**
             * super.handleError runs first so the base observer's own error handling still applies
             * before the toast.
             */
            override fun handleError(errorCode: Int, e: Throwable) {
                super.handleError(errorCode, e)
                CommUtil.showToast("置顶失败")
            }

            override fun onResult2(result: BaseResult) {
                CommUtil.showToast("置顶成功")
            }
        }

        class DeleteSongCallback : BaseResultObserver<BaseResult>() {
            override fun handleError(errorCode: Int, e: Throwable) {
                super.handleError(errorCode, e)
                CommUtil.showToast("删除失败")
            }

            override fun onResult2(result: BaseResult) {
                CommUtil.showToast("删除成功")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
