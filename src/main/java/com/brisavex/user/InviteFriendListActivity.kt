/*
 * Lists the friends the user has invited, fetching pages through UserApi2.fetchInviteFriends with
 * a string cursor. onCreate loads the first page and registers the adapter's load-more listener to
 * fetch each following one. Each response either appends its rows and moves the cursor on, or,
 * when it has no content, ends loading more.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.user.adapter.InviteFriendAdapter
import app.user.api.UserApi2
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.InviteFriendEntity
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.view.TitleView
import recycler.BaseRecyclerAdapter

/**
 * The friends the user has invited, a page at a time (InviteFriendAdapter; a tap opens the
 * friend's profile). Written from its caller InviteFriendAdapter and InviteFriendActivity.
 */
class InviteFriendListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteFriendListActivity::class.java))
        }
    }

    /** Paging cursor sent as search_start: "0" is the first page, then the server's nextPage. */
    private var nextPage = "0"
    private lateinit var adapter: InviteFriendAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_invite_friend_list)
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitle("邀请的好友")
        titleView.setLeftClick { finish() }
        val rvContent = findViewById<RecyclerView>(R.id.rvContent)
        rvContent.layoutManager = LinearLayoutManager(this)
        adapter = InviteFriendAdapter(this, rvContent, null)
        rvContent.adapter = adapter
        adapter.setLoadMoreListener(BaseRecyclerAdapter.OnLoadMoreListener { loadFriends() })
        loadFriends()
    }

    private fun loadFriends() {
        UserApi2.getInstance().fetchInviteFriends(nextPage, object : BaseResultObserver<PageResult<InviteFriendEntity>>() {
            override fun onResult2(t: PageResult<InviteFriendEntity>) {
                if (t.hasContent) {
                    // The cursor is checked before it is overwritten, so only the first page's
                    // answer clears old rows; later pages append.
                    if (nextPage == "0") adapter.clear()
                    nextPage = t.nextPage
                    // The code takes hasContent to mean content is non-null; a null here would
                    // throw.
                    adapter.addData(t.content!!)
                    adapter.loadMoreComplete()
                } else {
                    // An empty page, the first one included, stops further loading, and the cursor
                    // stays where it was.
                    adapter.loadMoreEnd(true)
                }
            }
        })
    }
}
