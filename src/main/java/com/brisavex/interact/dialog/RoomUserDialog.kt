/*
 * Shows a bottom sheet listing the users of the current dance room, paged by a cursor token, and
 * hands the tapped user to a caller-supplied callback. showWithCallback opens the sheet, stores
 * the callback and loads the first page. Scrolling to the end loads the next page with the stored
 * cursor. Each response updates the title with the total, fills or appends to the adapter, and
 * decides whether more pages may follow. An optional count callback receives the total on each
 * first-page load.
 */
package com.brisavex.interact.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter
import party.binding.UnionDialogAllUserBinding

class RoomUserDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    /**
     * Assigned by casting the context given to createViewFromContext, so that context must be a
     * BaseActivity.
     */
    private lateinit var activity: BaseActivity
    private lateinit var binding: UnionDialogAllUserBinding
    /**
     * An empty value asks for the first page; otherwise it holds the nextPage token of the last
     * response.
     */
    private var pageCursor: String = ""
    private var adapter: BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>? = null

    override fun createViewFromContext(context: Context): View {
        activity = context as BaseActivity
        binding = UnionDialogAllUserBinding.inflate(activity.layoutInflater)
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
        binding.tvCancel.setOnClickListener { dismiss() }
        val layoutParams = binding.rvContent.layoutParams
        // Integer math multiplies before dividing, so a 2400 px screen gives 2400 * 3 / 5 = 1440
        // px.
        layoutParams.height = AppHelper.getScreenHeight() * 3 / 5
        binding.rvContent.requestLayout()
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(
            binding.rvContent, R.layout.union_item_watch_user, null
        ) {
            override fun convert(
                holder: BaseViewHolder?, entity: UserInfoEntity?,
                position: Int, isScrolling: Boolean
            ) {
                holder ?: return
                entity ?: return
                val view = holder.itemView
                val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
                val tvName = view.findViewById<TextView>(R.id.tvName)
                AppHelper.loadAvatar(entity.photo, ivAvatar)
                tvName.text = entity.nickName
                // The tapped entity goes to the callback stored by showWithCallback; with none
                // stored the tap does nothing.
                view.setOnClickListener { onUserClick(entity, it) }
            }

            private fun onUserClick(entity: UserInfoEntity, view: View) {
                callback?.onResult(entity)
            }

        }
        // Load-more continues from pageCursor without resetting it.
        adapter?.setOnLoadMoreListener { onRefresh() }
        binding.rvContent.adapter = adapter
    }

    private fun onRefresh() {
        loadUsers(false)
    }

    private var callback: ResultCallback<UserInfoEntity>? = null

    private var countCallback: ResultCallback<Int>? = null

    /**
     * The callback is stored before the first load, so rows can already report taps when they are
     * bound.
     */
    fun showWithCallback(callback: ResultCallback<UserInfoEntity>) {
        super.show()
        this.callback = callback
        loadUsers(true)
    }

    private fun loadUsers(refresh: Boolean) {
        if (refresh) {
            pageCursor = ""
        }
        // The room is chosen by danceId from PartyRoomManage, and the page by the current cursor.
        DanceRoomApi.instance.retrieveAllDanceUsers(PartyRoomManage.instance.danceId, pageCursor, object :
            BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResult2(result: PageResult<UserInfoEntity>) {
                if (result.hasContent) {
                    // A missing token is stored as empty, and the check below then treats this
                    // page as the last.
                    pageCursor = result.nextPage ?: ""
                    val total = result.data?.totalSize ?: 0
                    val pageSize = result.data?.pageSize ?: 0
                    val list = result.content!!
                    binding.tvTitle.text = String.format("房间人数（%d人）", total)
                    if (refresh) {
                        adapter?.setNewData(list)
                        // The count is reported only on a first-page load, so appended pages never
                        // report it again.
                        countCallback?.onResult(total)
                    } else {
                        adapter?.addData(list)
                    }
                    // A page shorter than the reported page size, or one without a next-page
                    // token, is taken as the last one; a missing page size counts as 0.
                    if (result.nextPage.isNullOrEmpty() || list.size < pageSize) {
                        adapter?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreComplete()
                    }
                } else {
                    // With no content, loading more ends, and rows already shown stay as they are.
                    adapter?.loadMoreEnd(true)
                }
            }
        })
    }

    fun getCountCallback(): ResultCallback<Int>? {
        return countCallback
    }

    /**
     * Set it before showWithCallback so the first page's total reaches it.
     */
    fun setCountCallback(countCallback: ResultCallback<Int>?) {
        this.countCallback = countCallback
    }

}
