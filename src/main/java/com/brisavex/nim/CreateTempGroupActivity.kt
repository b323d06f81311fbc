/*
 * Loads the friends asynchronously into one expandable group backed by the friends list, which the
 * adapter and the count share and which is changed in place. In invite mode a second request then
 * marks existing members as unselectable. Taps come back through toggleMember. submit either adds
 * the chosen uids to the given group or creates a group first, then returns the group and room ids
 * as the result.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.api2.SocialApi
import app.binding2.CreateTeamBinding
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.nim.adapter.TeamMemberExpandableAdapter
import com.brisavex.nim.model.ChooserUser
import com.brisavex.nim.model.GroupHeadEntity
import com.brisavex.nim.proxy.UserInfoProxy

/**
 * Chooses friends for a group chat: with a groupId the chosen friends are added to that group,
 * otherwise a new group is created from them. A uid passed in (the other side of a private chat)
 * starts chosen; members of the given group cannot be chosen again.
 * Written for the callers that open it (no file of the tree declared it).
 */
class CreateTempGroupActivity : BaseActivity() {

    private lateinit var binding: CreateTeamBinding
    /**
     * Above 0 means inviting into that group; the default -1 means creating a new one.
     */
    private var groupId: Long = -1
    /**
     * Used here only to be handed back in the result.
     */
    private var roomId: String = ""
    private val friends = mutableListOf<ChooserUser>()
    private var adapter: TeamMemberExpandableAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        groupId = intent.getLongExtra("groupId", -1)
        roomId = intent.getStringExtra("roomId") ?: ""
        val uid = intent.getLongExtra("uid", -1)
        binding.titleView.title = if (groupId > 0) "邀请好友" else "发起群聊"
        binding.tvOK.setOnClickListener { submit() }

        UserInfoProxy.loadFriends { users ->
            if (isDestroyed) return@loadFriends
            friends.clear()
            // A null list leaves the screen with no friends to choose.
            users?.forEach { user ->
                friends.add(ChooserUser(user.uid, user.nickName, user.photo, isSelect = user.uid == uid))
            }
            adapter = TeamMemberExpandableAdapter(this, binding.expandList,
                listOf(GroupHeadEntity(friends.size, "好友")), listOf(friends))
            binding.expandList.setAdapter(adapter)
            binding.expandList.expandGroup(0)
            // Runs after the adapter exists, so the member request's notifyDataSetChanged reaches
            // it.
            if (groupId > 0) markGroupMembers()
            updateCount()
        }
    }

    /** Members already in the group stay visible but cannot be chosen. */
    private fun markGroupMembers() {
        SocialApi.getGroupMembersById(groupId, object : BaseResultObserver<PageResult<FamilyEntity.Member>>() {
            override fun onResult2(result: PageResult<FamilyEntity.Member>) {
                // Without member content nothing is marked and every friend stays selectable.
                val uids = result.content?.map { it.uid }?.toSet() ?: return
                // A preselected uid that is already a member is unselected too.
                friends.forEach { if (it.id in uids) { it.isCanSelect = false; it.isSelect = false } }
                adapter?.notifyDataSetChanged()
                updateCount()
            }
        })
    }

    /** Called by the adapter when a friend row is tapped. */
    fun toggleMember(user: ChooserUser) {
        if (!user.isCanSelect) return
        user.isSelect = !user.isSelect
        adapter?.notifyDataSetChanged()
        updateCount()
    }

    private fun updateCount() {
        val count = friends.count { it.isSelect }
        binding.tvOK.text = if (count > 0) "完成($count)" else "完成"
        // The button is off when nothing is chosen, so submit's empty check is a second guard.
        binding.tvOK.isEnabled = count > 0
    }

    private fun submit() {
        val chosen = friends.filter { it.isSelect }
        if (chosen.isEmpty()) {
            showToast("请选择成员")
            return
        }
        // For example, ids 12 and 34 become 12,34.
        val uids = chosen.joinToString(",") { it.id.toString() }
        showLoading()
        if (groupId > 0) {
            addMembers(groupId, uids)
        } else {
            // The new group's name joins the first three chosen names, so A, B, C and D give
            // A、B、C.
            val name = chosen.take(3).joinToString("、") { it.name }
            SocialApi.createGroup(name, "", "", object : BaseResultObserver<Result<ReceptionEntity>>() {
                override fun onResult2(result: Result<ReceptionEntity>) {
                    val group = result.data
                    // Without group data the loading closes and the screen stays, keeping the
                    // choice.
                    if (group == null) {
                        dismissLoading()
                        return
                    }
                    addMembers(group.groupId, uids)
                }
            })
        }
    }

    private fun addMembers(id: Long, uids: String) {
        SocialApi.addGroupMembers(id, uids, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                // A caller that started this for a result gets the group id (the new one when just
                // created) and the room id it passed in.
                setResult(RESULT_OK, Intent().putExtra("groupId", id).putExtra("roomId", roomId))
                finish()
            }
        })
    }

    companion object {
        /**
         * The defaults create a new group with nobody preselected.
         */
        fun start(context: Context, groupId: Long = -1, uid: Long = -1, roomId: String = "") {
            val intent = Intent(context, CreateTempGroupActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("uid", uid)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }
}
