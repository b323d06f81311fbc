/*
 * Shows the members of a masque team room and lets the user search them, open profiles, kick
 * members or start a private chat. The team id comes from the launching intent, and the room is
 * loaded through MasqueRoomManager. The list is built only after `masqueRoom` is assigned, because
 * the click handler and the search read that lateinit field. A successful kick removes the member
 * from the adapter and from `masqueRoom.members`, so a later blank search restores the list
 * without that member.
 */
package com.brisavex.masque

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TeamMemberActivityBinding
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.dialog.BottomMoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.masque.model.MasqueRoom
import com.brisavex.nim.proxy.UserInfoProxy
import masque.api.DanceApi
import masque.room.MasqueRoomManager
import masque.ui.MasqueTeamMemberAdapter

class MemberListActivity : BaseActivity() {

    companion object {
        /**
         * The id is passed under the "teamId" extra, which onCreate reads back.
         */
        fun start(context: Context, teamId: String) {
            val intent = Intent(context, MemberListActivity::class.java)
            intent.putExtra("teamId", teamId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: TeamMemberActivityBinding
    private lateinit var masqueRoom: MasqueRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamMemberActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // Without a team id the screen stays empty and no list is built.
        val teamId = intent.getStringExtra("teamId") ?: return
        MasqueRoomManager.getRoom(teamId, false) { room ->
            if (!room?.members.isNullOrEmpty()) {
                masqueRoom = room!!
                val members = room.members!!
                // For example, 12 members in a room whose maxSize is 20 gives the title
                // "群聊成员(12/20)".
                binding.titleView.title = "群聊成员(${members.size}/${room.maxSize})"
                setupMemberList()
            }
        }
    }

    private fun setupMemberList() {
        binding.rvContent.addOnItemTouchListener(object :
            ItemClickProvider<MasqueTeamMemberAdapter>() {
            override fun onItemClick(
                adapter: MasqueTeamMemberAdapter?,
                view: View,
                position: Int
            ) {
                adapter ?: return
                // A negative position means no adapter item was resolved for the touch, so it is
                // ignored.
                if (position < 0) {
                    return
                }
                // `adapter.data` holds the list currently shown, which may be a search result, so
                // the position indexes into that list and not into `masqueRoom.members`.
                val item = adapter.data[position] as FamilyEntity.Member
                // Role values 5 and 6 are the ones treated as cp roles, which unlock private chat.
                val hasCp = item.role == 5 || item.role == 6
                when (view.id) {
                    R.id.ivAvatar -> {
                        // A player in a cp room cannot open the profile of a member they have not
                        // uncovered yet.
                        if (masqueRoom.isCpRoom() && masqueRoom.isSelfPlayer() && !masqueRoom.isUncover(
                                item.uid
                            )
                        ) {
                            showToast("还未揭开假面，不能查看～")
                            return
                        }
                        AppRouter.openPersonInfoPageFromTeam(
                            this@MemberListActivity, item.uid,
                            masqueRoom.teamId, 6
                        )
                    }

                    R.id.ivMore -> {
                        // A user with power gets the kick option for anyone but themselves;
                        // tapping their own row does nothing.
                        if (masqueRoom.selfHasPower && item.uid != UserManager.getUid2()) {
                            BottomMoreDialog(this@MemberListActivity).addCustomOperate("踢出群聊")
                                .show(
                                    KickConfirmCallback(
                                        this@MemberListActivity,
                                        item,
                                        adapter
                                    )
                                )
                        } else if (!masqueRoom.selfHasPower) {
                            if (hasCp) {
                                // Members in a cp role can be messaged privately
                                BottomMoreDialog(this@MemberListActivity)
                                    .addCustomOperate("私聊").show(
                                        PrivateChatCallback(item)
                                    )
                            }
                        }
                    }
                }
            }

        })
        val memberAdapter = MasqueTeamMemberAdapter(binding.rvContent, masqueRoom)
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = memberAdapter
        memberAdapter.setNewData(masqueRoom.members)
        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            val enterAction = actionId == EditorInfo.IME_ACTION_SEARCH
            if (enterAction) {
                val searchContent = binding.searchView.text.toString()
                // A blank query restores the full member list instead of filtering.
                if (searchContent.isBlank()) {
                    memberAdapter.setNewData(masqueRoom.members)
                    return@setOnEditorActionListener enterAction
                }
                hideKeyboardDelayed(binding.searchView, 0)
                // Matching is done on the nested `member` object of each entry.
                val memberList = masqueRoom.members!!.filter {
                    it.member.matchForSearch(searchContent)
                }
                // When nothing matches, the previous list stays on screen and only a toast is
                // shown.
                if (memberList.isEmpty()) {
                    showToast("没有搜索到相关成员")
                } else {
                    memberAdapter.setNewData(memberList)
                }
            }
            enterAction
        }
    }

    /**
     * As a nested class it can read the activity's private `masqueRoom` field.
     */
    private class KickConfirmCallback(
        private val activity: MemberListActivity,
        private val member: FamilyEntity.Member,
        private val adapter: MasqueTeamMemberAdapter
    ) : BottomMoreDialog.MoreActionListener() {
        override fun onCustomOperate() {
            // The request is sent only if the user confirms with "是".
            activity.showConfirmDialog(
                "是", "否",
                "是否踢出群聊\n（踢出群聊后对方将失去本次舞会资格）"
            ) { ensure ->
                if (ensure) {
                    DanceApi
                        .kickOut(activity.masqueRoom.groupId, member.member.uid,
                            object : BaseResultObserver<BaseResult>() {

                                override fun onResult2(result: BaseResult) {
                                    activity.showToast("已踢出")
                                    adapter.remove(member)
                                    // `minus` builds a new list without the first entry equal to
                                    // `member`, so later searches and resets no longer include the
                                    // kicked member.
                                    activity.masqueRoom.members = activity.masqueRoom.members?.minus(member)
                                }

                            })
                }
            }
        }

    }

    private class PrivateChatCallback(private val member: FamilyEntity.Member) :
        BottomMoreDialog.MoreActionListener() {

        override fun onCustomOperate() {
            UserInfoProxy.startChat(member.uid, 6)
        }

    }
}
