/*
 * Lists recommended people for taking a master or taking apprentices. The type from the intent
 * picks the title, the adapter's mode and the request to load. load fetches through MentorApi, and
 * show copies the results into the list the adapter was built on, then notifies it. A row tap
 * opens the user's profile; the row's button opens the apply screen, and any other child view
 * opens the profile.
 */
package com.brisavex.relation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mentor.api.MentorApi
import app.provider.ItemClickProvider
import app.relation.RelationItemAdapter
import app.ui.BaseActivity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.TitleView
import com.brisavex.nim.ApplyFriendActivity
import com.brisavex.relation.entity.RelationRecommendEntity

/**
 * 师徒推荐: type 0 lists recommended masters to apprentice to (拜师), type 1 lists recommended users
 * to take as apprentices (收徒). Opened from MentorManager and the chat text holder.
 */
class RelationRecommendActivity : BaseActivity() {

    /**
     * A missing extra leaves 0, the 拜师 page.
     */
    private var type = 0
    private lateinit var adapter: RelationItemAdapter
    /**
     * This instance is handed to the adapter, so show refills it in place rather than replacing
     * it.
     */
    private val items = mutableListOf<RelationRecommendEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.relation_activity_recommend)
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        findViewById<TitleView>(R.id.titleView).title = if (type == 1) "收徒" else "拜师"
        val recyclerView = findViewById<RecyclerView>(R.id.rvRecommend)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Mode 0 binds the mentor with its note and voice; mode 1 binds a plain user.
        adapter = RelationItemAdapter(this, recyclerView, items, if (type == 1) 1 else 0, type == 0)
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<RelationItemAdapter>() {
            override fun onItemClick(adapter: RelationItemAdapter, view: View, position: Int) {
                openUser(adapter.getItem(position))
            }

            override fun onItemChildClick(adapter: RelationItemAdapter, view: View, position: Int) {
                val item = adapter.getItem(position) ?: return
                // Only the row's button applies; other child views fall through to the profile.
                if (view.id == R.id.itemBtn) {
                    apply(item)
                } else {
                    openUser(item)
                }
            }
        })
        load()
    }

    private fun userOf(item: RelationRecommendEntity?): UserInfoEntity? {
        // User rows carry the user directly, while mentor rows fall back to the mentor's user; a
        // row with neither gives null, and callers then stop.
        return item?.userInfoEntity ?: item?.mentorDetailEntity?.user
    }

    private fun openUser(item: RelationRecommendEntity?) {
        val user = userOf(item) ?: return
        AppRouter.openPersonInfoPage(this, user.uid)
    }

    /**
     * 拜师 or 收徒 through the apply screen; a request already sent is not sent again.
     */
    private fun apply(item: RelationRecommendEntity) {
        val user = userOf(item) ?: return
        // A request already marked as sent is not opened again.
        if (user.isSend) return
        // The box passed to the apply screen depends on the page type, and both carry the target's
        // uid.
        val box = if (type == 1) ApplyFriendActivity.Box.getMentorBox(user.uid)
        else ApplyFriendActivity.Box.getApprenticeBox(user.uid)
        ApplyFriendActivity.start(this, box)
    }

    private fun load() {
        if (type == 1) {
            // A null result becomes an empty list, so the empty label shows.
            MentorApi.getDiscipleRecommend { users ->
                show(users.orEmpty().map { RelationRecommendEntity(it) })
            }
        } else {
            // The recommendation holds the mentors of families first, then the others.
            MentorApi.getNewMentorRecommend { mentor ->
                val mentors = mutableListOf<RelationRecommendEntity>()
                // A null recommendation or null lists add nothing, e.g. two family mentors and
                // three others give five rows, families first.
                mentor?.familys?.filterNotNull()?.forEach { mentors.add(RelationRecommendEntity(it)) }
                mentor?.nonFamilys?.filterNotNull()?.forEach { mentors.add(RelationRecommendEntity(it)) }
                show(mentors)
            }
        }
    }

    private fun show(list: List<RelationRecommendEntity>) {
        // The API callback may come after the activity has finished.
        if (!isActivityAlive()) return
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
        val empty = findViewById<TextView>(R.id.tvEmpty)
        empty.text = "暂无推荐"
        // The label is visible only when there are no rows.
        empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_TYPE = "type"

        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, RelationRecommendActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            // A non-activity context needs a new task to start an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
