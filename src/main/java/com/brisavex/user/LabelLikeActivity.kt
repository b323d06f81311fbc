/*
 * Shows the user's liked tags as a paged list, loaded through the repository with a string page
 * cursor that starts at "1". Swipe-to-refresh resets the cursor and clears the list, and load-more
 * fetches the page the cursor names. Tapping a row's delete icon unlikes the tag on the server and
 * then removes it from the list. Tapping the tag text opens its topic screen. When the first page
 * comes back without content, the list is hidden and an empty layout is shown instead.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.user.adapter.TrendTagAdapter
import com.brisavex.user.repository.TrendRepository
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.trend.TopicActivity
import com.brisavex.util.CollectionUtils
import com.brisavex.view.MyLinearLayoutManager
import com.brisavex.base.view.recyclerview.SlideRecyclerView

class LabelLikeActivity : BaseActivity() {

    companion object{

        fun start(context: Context) {
            context.startActivity(Intent(context, LabelLikeActivity::class.java))
        }
    }

    /**
     * Created in onCreate before any request goes out; the callbacks below use !! and rely on
     * that.
     */
    var adapter: TrendTagAdapter? = null
    /**
     * "1" requests the first page; after each page with content the cursor becomes the server's
     * next page value.
     */
    private var page = "1"
    private fun loadData(){
        // The response always calls stopLoading, whether or not the caller showed the loading
        // state.
        TrendRepository.instance.getLikedTags(null, page, object : ResponseCallback<PageResult<TrendTag>>(){
            override fun onResponse(result: PageResult<TrendTag>) {
                stopLoading()
                adapter?.loadMoreComplete()
                // For example, if the very first request has no content the empty layout is shown,
                // while an empty later page such as page "3" only ends paging.
                if (!result.hasContent && page == "1") {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
                } else if (result.hasContent) {
                    // The cursor moves on before the content is checked, so even a page with an
                    // empty list advances it.
                    page = result.nextPage.toString()
                    if (CollectionUtils.isNotEmpty(result.content)) {
                        adapter?.addData(result.content)
                        // Paging ends after a page with content only when the server names no
                        // next page.
                        if (result.nextPage.isEmpty()) adapter?.loadMoreEnd(true)
                    } else {
                        // The result reports content but its list is empty, which also ends
                        // paging.
                        adapter?.loadMoreEnd(true)
                    }
                } else {
                    adapter?.loadMoreEnd(true)
                }
            }
        })
    }

    private fun reload() {
        // The cursor is reset first, so the request asks for the first page and the empty-layout
        // branch can apply again.
        page = "1"
        // The pull spinner is hidden at once, and the screen's own loading state takes over until
        // the response arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        startLoading()
        adapter!!.clearData()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_like)
        setStatusBarLightMode(ContextCompat.getColor(this, R.color.white))
        findViewById<ImageView>(R.id.ivBackBlack).setOnClickListener { finish() }
        findViewById<SlideRecyclerView>(R.id.rvContent).layoutManager = MyLinearLayoutManager(this)
        adapter = TrendTagAdapter(findViewById<SlideRecyclerView>(R.id.rvContent), null)
        findViewById<SlideRecyclerView>(R.id.rvContent).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { reload() }
        adapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData()
            }
        })
        loadData()
        findViewById<SlideRecyclerView>(R.id.rvContent).addOnItemTouchListener(object : ItemChildClickListener<TrendTagAdapter?>() {
            override fun onItemChildClick(adapter: TrendTagAdapter?, view: View?, position: Int) {
                // A missing item, for example when the adapter is null, makes the tap do nothing.
                val item = adapter?.getItem(position) as TrendTag?
                item?.let {
                    when (view?.id) {
                        R.id.ivDelete -> {
                            deleteTag(it)
                        }
                        R.id.tvContent -> { // 点击标签
                            TopicActivity.open(this@LabelLikeActivity, it, false)
                        }
                    }
                }
            }
        })
    }

    private fun deleteTag(tag: TrendTag) {
        // A tag no longer in the list is not sent to the server; the user only sees a failure
        // toast.
        if (adapter?.data?.contains(tag) == true) {
            startLoading()
            TrendRepository.instance.unlikeTag(tag.tagId, object : ResponseCallback<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                    stopLoading()
                    // The index is looked up again after the response, because the list may have
                    // changed while waiting; if the tag is gone, for example after a refresh,
                    // nothing is removed.
                    val index = adapter!!.data.indexOf(tag)
                    if (index >= 0) adapter!!.removeItemAt(index)
                }
            })
        } else {
            showToast("删除失败")
        }
    }
}
