/*
 * Lists topic tags in a vertical recycler view, taking them either from a serializable list passed
 * in the Intent or from the server. Server loading tracks a `nextPage` cursor string, starting
 * from an empty string. It is wired to pull-to-refresh and to the adapter's empty-retry action.
 * After each response the empty view is shown or hidden by the adapter's item count.
 * `TopicAdapter` binds the cover image, the name, the hot marker and the count for each tag, and a
 * tap opens `TopicActivity` for that tag. Views are looked up through an id-keyed cache that lasts
 * as long as the activity.
 */
package com.brisavex.trend

import recycler.BaseRecyclerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trend.api.TrendApi
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity

class TopicListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TopicListActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The list is stored as a serializable extra under "topicList", which `onCreate` reads
         * back.
         */
        fun startWithTopics(context: Context, topicList: ArrayList<TrendTag>) {
            val intent = Intent(context, TopicListActivity::class.java)
            intent.putExtra("topicList", topicList)
            context.startActivity(intent)
        }
    }

    private var adapter: BaseRecyclerAdapter<TrendTag, BaseViewHolder>? = null
    private var nextPage: String = ""
    /**
     * Holds only the list passed in the Intent. Server-loaded topics go straight to the adapter.
     */
    private var topics: List<TrendTag> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_trend_topic_list)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // The adapter must exist before either branch below calls `setData`.
        initRecyclerView()

        // Check if topics were passed via intent
        val passedTopics = intent.getSerializableExtra("topicList")
        @Suppress("UNCHECKED_CAST")
        topics = (passedTopics as? java.util.ArrayList<TrendTag>)?.toList() ?: emptyList()

        // When a list is passed in, no request is made, and neither the refresh nor the retry
        // listener is set.
        if (topics.isNotEmpty()) {
            // Use passed topics
            adapter?.setData(topics)
            (getCachedView(R.id.emptyView) as TextView).visibility = View.GONE
            (getCachedView(R.id.tvTitle) as TitleView).title = "往期活动回顾"
        } else {
            // Otherwise load the topics page by page
            adapter?.setEmptyRetryListener { loadMoreTopics() }
            (getCachedView(R.id.swipeRefresh) as SwipeRefreshLayout).setOnRefreshListener { refreshTopics() }
            // The first load is a refresh, so it starts from an empty cursor.
            loadTopics(true)
        }
    }

    private fun initRecyclerView() {
        // The layout id is passed to the adapter as the item layout for each row.
        adapter = TopicAdapter(getCachedView(R.id.rvContent)!!, R.layout.trend_item_topic, mutableListOf())
        (getCachedView(R.id.rvContent) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (getCachedView(R.id.rvContent) as RecyclerView).addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(16f), false, false))
        (getCachedView(R.id.rvContent) as RecyclerView).adapter = adapter
    }

    private fun refreshTopics() {
        loadTopics(true)
    }

    private fun loadMoreTopics() {
        loadTopics(false)
    }

    /**
     * A refresh resets the cursor and clears the adapter. A load-more keeps both and continues
     * from the stored cursor.
     */
    private fun loadTopics(isRefresh: Boolean) {
        if (isRefresh) {
            nextPage = ""
            adapter?.clearData()
        }
        TrendApi.retrieveTagList(nextPage, object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(result: PageResult<TrendTag>) {
                (getCachedView(R.id.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
                // A null cursor from the server is stored as an empty string.
                nextPage = result.nextPage ?: ""
                if (result.hasContent) {
                    val content = result.content!!
                    adapter?.setData(content)
                    adapter?.loadComplete()
                } else {
                    // A response with no content marks the adapter's loading as finished.
                    adapter?.loadEnd()
                }
                // This reads the item count after the update above. For example, a refresh that
                // returns nothing leaves 0 items, so the empty view becomes visible.
                if (adapter == null || adapter!!.itemCount == 0) {
                    (getCachedView(R.id.emptyView) as TextView).visibility = View.VISIBLE
                } else {
                    (getCachedView(R.id.emptyView) as TextView).visibility = View.GONE
                }
            }
        })
    }

    inner class TopicAdapter(recyclerView: View, layoutId: Int, dataList: MutableList<TrendTag>) :
        BaseRecyclerAdapter<TrendTag, BaseViewHolder>(recyclerView as RecyclerView, layoutId, dataList) {

        override fun convert(holder: BaseViewHolder, item: TrendTag, position: Int, isScrolling: Boolean) {
            // The placeholder image is shown until the topic photo loads. Nothing is requested if
            // `getRequestManager()` returns null.
            getRequestManager()?.load(item.photo)?.placeholder(R.mipmap.trend_bg_topic_top)?.into(holder.convertView.findViewById<RCImageView>(R.id.ivTopicBg))
            holder.convertView.findViewById<TextView>(R.id.tvTag).text = "#${item.tagName}"
            // The hot marker is set explicitly both ways, so a reused row never keeps the previous
            // item's state.
            if (item.isTopicHot) {
                holder.convertView.findViewById<ImageView>(R.id.ivTopicTip).visibility = View.VISIBLE
            } else {
                holder.convertView.findViewById<ImageView>(R.id.ivTopicTip).visibility = View.GONE
            }
            holder.convertView.findViewById<TextView>(R.id.tvNumber).text = "${item.count}条相关内容"
            holder.convertView.setOnClickListener {
                onItemClicked(item)
            }
        }

        private fun onItemClicked(item: TrendTag) {
            // Records the click event before opening the topic screen.
            UmengEvent.TrendTopicItem.click()
            TopicActivity.open(this@TopicListActivity, item, true)
        }
    }

    /**
     * Found views are cached and never removed for the life of the activity. Ids that are not
     * found are not cached, so they are looked up again on every call.
     */
    private val views = linkedMapOf<Int, View>()
    fun getCachedView(id: Int): View? {
        var view = views[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                views[id] = view
            } else {
                return null
            }
        }
        return view
    }
}
