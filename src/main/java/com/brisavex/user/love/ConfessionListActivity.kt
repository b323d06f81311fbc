/*
 * Shows a paged list of users fetched from `RelationApi` for the current uid; tapping one opens
 * `ConfessionGiftActivity` for that user. Any ring product this screen received is passed along
 * with the tap. The string cursor `nextPage` drives paging: `onCreate` loads the first page, and
 * the adapter's load-more callback loads each later one.
 */
package com.brisavex.user.love

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.RelationApi
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.user.adapter.ConfessionAdapter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.user.R
import kotlinx.android.synthetic.main.user_activity_confession_list.*

class ConfessionListActivity : BaseActivity() {

    private var adapter: ConfessionAdapter? = null
    private var product: ProductEntity? = null
    // A value of "1" marks the first page: that page clears the adapter, and if it is empty the
    // list is swapped for the empty view. After each non-empty page the cursor is replaced by the
    // server's value.
    private var nextPage: String? = "1"

    companion object {
        fun start(context: Context, productEntity: ProductEntity? = null) {
            val starter = Intent(context, ConfessionListActivity::class.java)
            starter.putExtra("ringKey", productEntity)
            context.startActivity(starter)
        }
    }

    private fun setupRecycler() {
        rcConfession.layoutManager = LinearLayoutManager(this)
        adapter = ConfessionAdapter(this, rcConfession, null)
        rcConfession.adapter = adapter
        // Load-more reuses `loadConfessions`, which reads whatever cursor the previous page left
        // behind.
        adapter!!.setOnLoadMoreListener { loadConfessions() }
        rcConfession.addOnItemTouchListener(object : ItemClickProvider<ConfessionAdapter?>() {
            override fun onItemClick(adapter: ConfessionAdapter?, view: View?, position: Int) {
                // A null item makes the tap do nothing, so no analytics event fires and no screen
                // opens.
                val user: UserInfoEntity? = adapter?.getItem(position)
                if (user != null) {
                    UmengEvent.RelationConfession.click()
                    ConfessionGiftActivity.start(
                        this@ConfessionListActivity,
                        user.uid, user.nickName, user.photo, product
                    )
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_confession_list)
        applyStatusBarColor(Color.WHITE)
        product = getIntent().getSerializableExtra("ringKey") as? ProductEntity

        ivBack.setOnClickListener { finish() }
        setupRecycler()
        loadConfessions()
    }

    private fun loadConfessions() {
        // The cursor is sent together with the current user's uid, so the list is specific to that
        // user.
        RelationApi.getInstance().retrieveRelationLevel(
            nextPage!!, UserManager.getUid2(),
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    // A non-empty page is appended (the first page replaces the adapter contents)
                    // and moves the cursor to the server's nextPage.
                    if (result.hasContent) {
                        if ("1" == nextPage) adapter?.clear()
                        adapter?.addAll(result.content)
                        nextPage = result.nextPage
                    } else if ("1" == nextPage) {
                        rcConfession.setVisibility(View.GONE)
                        llEmpty.setVisibility(View.VISIBLE)
                    } else {
                        // An empty later page ends load-more on the adapter, while the items
                        // already loaded stay visible.
                        adapter?.loadMoreEnd(true)
                    }
                }
            })
    }
}
