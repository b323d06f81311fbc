/*
 * Shows a mentor relationship: the master's avatar, name and note at the top, and the apprentices
 * in a list below. onCreate reads the type, entity and friend uid that start put into the intent,
 * and titles the page by type. It also sends row, avatar and header taps to the person info page.
 * It then binds the passed entity, or loads the user's own relationship through MentorManager when
 * none was passed. bind may run from that load's callback, so it checks that the activity is alive
 * before touching views.
 */
package com.brisavex.relation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.MentorManager
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

/**
 * 师门: a mentor and the apprentices of a mentor relationship. Type 1 is the page of the master
 * (the user's own apprentices), type 2 the page of an apprentice, type 3 someone else's relation
 * (friendUid is the user it was opened from). Opened from MentorManager.
 */
class RelationMasterActivity : BaseActivity() {

    /**
     * A missing extra leaves type 1, the master's own page.
     */
    private var type = 1
    /**
     * bind replaces this, so the header click always uses the latest bound entity.
     */
    private var mentor: MentorEntity? = null
    private var friendUid = 0L
    private lateinit var adapter: MemberListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.relation_activity_master)
        type = intent.getIntExtra(EXTRA_TYPE, 1)
        // The safe cast yields null when the extra is absent or of another type, which sends
        // onCreate down the loading path.
        mentor = intent.getSerializableExtra(EXTRA_MENTOR) as? MentorEntity
        friendUid = intent.getLongExtra(EXTRA_FRIEND_UID, 0L)
        // Any type other than 1 and 2, including 3, gets the "someone else's" title.
        findViewById<TitleView>(R.id.titleView).title = when (type) {
            1 -> "我的徒弟"
            2 -> "我的师门"
            else -> "TA的师门"
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rvMember)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MemberListAdapter(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : ItemClickProvider<MemberListAdapter>() {
            override fun onItemClick(adapter: MemberListAdapter, view: View, position: Int) {
                // Rows without a member are ignored rather than opening a page for a null user.
                val member = adapter.getItem(position)?.member ?: return
                AppRouter.openPersonInfoPage(this@RelationMasterActivity, member.uid)
            }

            // The avatar registered as a child click in convert opens the same page as the row.
            override fun onItemChildClick(adapter: MemberListAdapter, view: View, position: Int) {
                onItemClick(adapter, view, position)
            }
        })
        findViewById<View>(R.id.llMaster).setOnClickListener {
            // Until an entity with a user is bound, tapping the header does nothing.
            val uid = mentor?.user?.uid ?: return@setOnClickListener
            AppRouter.openPersonInfoPage(this, uid)
        }
        if (mentor == null) {
            // Opened without an entity: the user's own relationship is loaded.
            MentorManager.loadMineMentor { bind(it) }
        } else {
            bind(mentor)
        }
    }

    private fun bind(entity: MentorEntity?) {
        // The loader callback can arrive after the activity has finished, when views must not be
        // touched.
        if (!isActivityAlive()) return
        mentor = entity
        val master = entity?.user
        val avatar = findViewById<ImageView>(R.id.ivMasterAvatar)
        // Without a master, the avatar and name keep whatever they showed before.
        if (master != null) {
            AppHelper.loadAvatar(master.photo, avatar)
            findViewById<TextView>(R.id.tvMasterName).text = master.nickName
        }
        findViewById<TextView>(R.id.tvMasterNote).text = entity?.note ?: ""
        // Apprentices still learning come first, then those who finished.
        val members = mutableListOf<MentorEntity.PersonInfo>()
        // Null and invalid entries are dropped from both lists, e.g. two valid undergraduates and
        // one valid graduate give the title "徒弟(3)".
        entity?.undergraduates?.filterNotNull()?.filter { it.isValid }?.let { members.addAll(it) }
        entity?.graduates?.filterNotNull()?.filter { it.isValid }?.let { members.addAll(it) }
        findViewById<TextView>(R.id.tvMemberTitle).text = "徒弟(${members.size})"
        adapter.setData(members)
    }

    class MemberListAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<MentorEntity.PersonInfo, BaseViewHolder>(recyclerView, R.layout.usr_view_relation_member, mutableListOf()) {

        /**
         * Holders are recycled, so a row with no member must clear its avatar and name, or it
         * would show an earlier row's person.
         */
        override fun convert(holder: BaseViewHolder, data: MentorEntity.PersonInfo, layoutPosition: Int, isScrolling: Boolean) {
            val member = data.member
            if (member != null) {
                AppHelper.loadAvatar(member.photo, holder.getView(R.id.view_member_avatar))
                holder.setText(R.id.view_member_name, member.nickName)
            } else {
                holder.getView<ImageView>(R.id.view_member_avatar).setImageDrawable(null)
                holder.setText(R.id.view_member_name, "")
            }
            // The ID line comes from data.uid, so it is filled even when member is null.
            holder.setText(R.id.view_member_id, String.format("ID:%d", data.uid))
            holder.addOnClickListener(R.id.view_member_avatar)
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_MENTOR = "mentor"
        private const val EXTRA_FRIEND_UID = "friendUid"

        @JvmStatic
        fun start(context: Context, type: Int, mentor: MentorEntity?, friendUid: Long) {
            val intent = Intent(context, RelationMasterActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            // The entity is only added when present; its absence makes onCreate load the user's
            // own relationship.
            if (mentor != null) intent.putExtra(EXTRA_MENTOR, mentor)
            intent.putExtra(EXTRA_FRIEND_UID, friendUid)
            // Starting an activity from a non-activity context requires a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
