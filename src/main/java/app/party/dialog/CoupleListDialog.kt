package app.party.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.adapter.CoupleAdapter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.mask.model.entity.MaskCoupleEntity
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.mask_dialog_couple_list.view.*

/**
 * 人物列表
 */
class CoupleListDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    //加载页码
    private var pageNumber = 1

    //人物列表adapter
    private var adapter: CoupleAdapter? = null

    init {
        initViews()
    }

    private fun initViews() {
        contentView.rvCoupleList.layoutManager = LinearLayoutManager(context)
        adapter = CoupleAdapter(contentView.rvCoupleList, ArrayList())
        contentView.rvCoupleList.adapter = adapter
        adapter?.setOnLoadMoreListener { loadCoupleList() }
    }

    override fun show() {
        super.show()
        contentView.emptyView.visibility = View.GONE
        contentView.rvCoupleList.visibility = View.VISIBLE
        // Builds a fresh adapter with an empty list on every show, so a reopened dialog never
        // keeps rows from the previous opening; pageNumber is reset to the first page.
        initViews()
        pageNumber = 1
        loadCoupleList()
    }

    override fun getLayoutRes() = R.layout.mask_dialog_couple_list

    override fun onContentViewCreated(view: View?) {
        contentView.emptyView.text = "目前还没有人牵手…"
        contentView.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * 加载牵手列表
     */
    private fun loadCoupleList() {
        // Fetches the page held in pageNumber for the current dance room; the result is appended
        // to the adapter data.
        DanceRoomApi.retrieveDanceCouples(PartyRoomManage.roomEntity.danceId, pageNumber, observer = object : BaseResultObserver<PageResult<MaskCoupleEntity>>() {
            override fun onResult2(result: PageResult<MaskCoupleEntity>) {
                // Ignores responses that arrive after the dialog was closed, so views of a hidden
                // dialog are not touched.
                if (!isShowing) return
                val hasContent = result.hasContent
                if (hasContent) {
                    // content is asserted non-null whenever hasContent is true; this appends to the
                    // list, so earlier pages are kept.
                    adapter?.addData(result.content!!)
                    adapter?.notifyDataSetChanged()
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreComplete()
                    adapter?.loadMoreEnd()
                }
                // The empty view appears only when the first page comes back empty; an empty later
                // page just ends loading more.
                contentView.emptyView.visibility = if (!hasContent && pageNumber == 1) View.VISIBLE else View.GONE
                contentView.rvCoupleList.visibility = if (contentView.emptyView.visibility != View.GONE) View.GONE else View.VISIBLE
                // Without a next page, loading more ends, as the rows are appended and page 1 again
                // would repeat them.
                val next = result.nextPage.toIntOrNull()
                if (next == null) adapter?.loadMoreEnd()
                pageNumber = next ?: 1
            }
        })
    }
}
