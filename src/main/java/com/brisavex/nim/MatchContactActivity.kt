/*
 * Shows the current user's match contacts. On creation it loads recent conversations from
 * RecentManager, keeps those that pass the match filter, and lists them in a RecyclerView through
 * ContactAdapter, or shows an empty placeholder when none remain. Views are resolved through
 * getChildView, which caches them by id.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.ContactAdapter
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.MatchUser
import com.brisavex.nim.model.RecentMsg
import com.brisavex.nim.proxy.UserInfoProxy

class MatchContactActivity : BaseActivity() {

    /**
     * Created on first use by getChildView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        /**
         * Starts the screen from any Context, with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, MatchContactActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_match_contact)
        setStatusBarColor(Color.WHITE)
        // Everything below runs inside the result callback, so the list and placeholder are set
        // only once loadRecent delivers.
        RecentManager.loadRecent(object : ResultCallback<List<RecentMsg>> {
            override fun onResult(data: List<RecentMsg>) {
                (getChildView(R.id.rvContent) as RecyclerView).run {
                    layoutManager = FixedLinearLayoutManager(this@MatchContactActivity)
                    // Keep only matched contacts whose match was started by the current user
                    val filterData = arrayListOf<RecentMsg>()
                    for (item in data) {
                        // One match-info lookup per recent entry.
                        val targetUser: MatchUser? = UserInfoProxy.getMatchUser(item.contactId)
                        // A recent entry is shown only if it is a match, its contact has match
                        // info, and isSelfSender is set; contacts without match info are dropped.
                        if (item.isMatch && targetUser != null && targetUser.isSelfSender) {
                            filterData.add(item)
                        }
                    }
                    // A non-empty result shows the list with a copy of the filtered entries, and
                    // an empty one shows flEmpty and hides the list; for example, three recent
                    // entries of which one passes give a one-row list.
                    if (filterData.isNotEmpty()) {
                        (getChildView(R.id.rvContent) as RecyclerView).visibility = View.VISIBLE
                        (getChildView(R.id.rvContent) as RecyclerView).adapter = ContactAdapter(this@MatchContactActivity.getChildView(R.id.rvContent) as RecyclerView, filterData.toList())
                    } else {
                        (getChildView(R.id.flEmpty) as View).visibility = View.VISIBLE
                        (getChildView(R.id.rvContent) as RecyclerView).visibility = View.GONE
                    }
                }
            }
        })
    }

    // Looks up views by id, caching the results
    fun getChildView(id: Int): View? {
        // Same caching as the view helper: a null result is stored but searched again on the next
        // call.
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view: View? = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
