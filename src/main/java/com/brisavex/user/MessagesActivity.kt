/*
 * Lists messages of one type, picked by an int extra that defaults to 1; types 1 to 4 get a title
 * and any other value gets an empty title. Pages are fetched through the repository with a
 * searchStart cursor that the server returns with each page. Opening the screen loads the first
 * page and also subscribes to the same type, whose response is ignored. Swipe-to-refresh clears
 * the cursor and the list before loading again, and load-more uses the current cursor.
 * deleteMessage removes a message on the server and then from the list.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.view.EmptyView
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.user.adapter.MessageAdapter
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.UsrMessage
import com.brisavex.util.CollectionUtils
import com.brisavex.view.MyLinearLayoutManager
import com.brisavex.base.view.recyclerview.SlideRecyclerView
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2

class MessagesActivity : BaseActivity() {

    companion object{
        /**
         * The type is stored under "msgType", which onCreate reads back with a default of 1.
         */
        fun start(context: Context, msgType: Int) {
            val intent = Intent(context, MessagesActivity::class.java)
            intent.putExtra("msgType", msgType)
            context.startActivity(intent)
        }
    }

    private var adapter: MessageAdapter? = null
    /**
     * Set from the intent in onCreate before the first load and the subscribe call, since both
     * send it.
     */
    var msgType: Int = 1
    private fun loadMessages() {
        TrendRepository.instance.getMessages(msgType, searchStart, object : ResponseCallback<PageResult<UsrMessage>>(){
            override fun onResponse(result: PageResult<UsrMessage>) {
                stopLoading()
                val data = result.data
                // The cursor is taken from the response before the list is updated, so the next
                // load-more continues from this page.
                searchStart = data?.nextSearchStart ?: ""
                // loadMoreComplete runs before any loadMoreEnd, so a final page first clears the
                // loading footer and then closes paging.
                adapter!!.loadMoreComplete()
                // A page with content is appended and paging stays open while a next search start
                // is returned; a page without content, or without a next search start, ends paging.
                if (result.hasContent) {
                    adapter!!.addData(result.content)
                    if (data?.nextSearchStart == null) adapter!!.loadMoreEnd()
                } else {
                    adapter!!.loadMoreEnd()
                }
                // The empty view is recomputed from all loaded data after every response, so it
                // shows only when nothing is in the list, for example when a refresh returns no
                // content.
                findViewById<EmptyView>(R.id.emptyView).visibility = if (CollectionUtils.isNotEmpty(adapter!!.data)) View.GONE else View.VISIBLE
            }
        })
    }

    private fun subscribeMessages() {
        // Sent once per screen opening with the current type; nothing is done with the result.
        TrendRepository.instance.subscribeMessages(msgType, object : ResponseCallback<Result<Any>>(){
            override fun onResponse(result: Result<Any>) {
            }
        })
    }

    /**
     * Sent with each load; the refresh handler resets it so that the request starts from the
     * beginning again.
     */
    private var searchStart: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msgType = intent.getIntExtra("msgType", 1)
        setContentView(R.layout.activity_messages)
        setStatusBarLightMode(-0x1)
        val title:String = when (msgType) {
            1 -> "互动"
            2 -> "通知"
            3 -> "家族通知"
            4 -> "新好友"
            else -> {
                ""
            }
        }
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<SlideRecyclerView>(R.id.recyclerview).layoutManager = MyLinearLayoutManager(this)
        adapter = MessageAdapter(findViewById<SlideRecyclerView>(R.id.recyclerview), null)
        findViewById<SlideRecyclerView>(R.id.recyclerview).adapter = adapter
        adapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter2.OnLoadMoreListener{
            override fun onLoadMoreRequested() {
                loadMessages()
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // The cursor and list are cleared before the request, so the reloaded first page is
            // not appended after old rows.
            searchStart = ""
            adapter!!.clearData()
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            startLoading()
            loadMessages()
        }
        // The loading state is shown for the first load only; load-more requests rely on the
        // adapter footer instead.
        startLoading()
        loadMessages()
        subscribeMessages()
    }

    fun deleteMessage(msg: UsrMessage) {
        // A message no longer in the list is not sent to the server; the user only sees a failure
        // toast.
        if (adapter?.data?.contains(msg) == true) {
            startLoading()
            TrendRepository.instance.deleteMessage(msg.id, object : ResponseCallback<Result<Any>>(){
                override fun onResponse(result: Result<Any>) {
                    stopLoading()
                    // The index is looked up again after the response, because a refresh or other
                    // change may have moved or removed the message; if it is gone, nothing is
                    // removed.
                    val index = adapter!!.data.indexOf(msg)
                    if (index >= 0) adapter!!.remove(index)
                }
            })
        } else {
            showToast("删除失败")
        }
    }
}
