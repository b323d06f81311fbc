/*
 * Shows the members of one group, fetched once by group id, and lets the user filter them locally
 * and open a member's profile. loadMembers wires the title's right button and requests the member
 * page. Only a non-empty result fills members, sets the title and calls setupMemberList, so the
 * list, click handling and search are not set up when the group returns no members. Searches
 * filter the loaded members and do not hit the network again.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.TeamMemberBinding
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.nim.adapter.TempMemberAdapter

/***
 * 查看群成员
 */
class TeamMemberActivity : BaseActivity() {

    private lateinit var binding: TeamMemberBinding
    /**
     * Read from the launch extra, and -1 when the extra is missing; that value is still passed to
     * the API and the right-button action.
     */
    private var groupId: Long = 0
    private val members: MutableList<UserInfoEntity> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(-1)
        groupId = intent.getLongExtra("groupId", -1)

        loadMembers()
    }

    private fun setupMemberList() {
        binding.rvContent.addOnItemTouchListener(object :
            ItemClickProvider<TempMemberAdapter?>() {
            override fun onItemClick(
                adapter: TempMemberAdapter?,
                view: View,
                position: Int) {
                // Reads from the adapter's current data, so positions stay correct while a
                // filtered list is shown; negative positions are ignored.
                if (adapter != null && position >= 0) {
                    val entity = adapter.getData()[position]
                    AppRouter.openPersonInfoPage(getActivityContext(), entity.uid, 6)
                }
            }
        })
        val adapter =
            TempMemberAdapter(binding.rvContent, null)
        binding.rvContent.setLayoutManager(LinearLayoutManager(this))
        binding.rvContent.setAdapter(adapter)
        adapter.setNewData(members)

        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            val actionSearch = actionId == EditorInfo.IME_ACTION_SEARCH
            if (actionSearch) {
                val query = binding.searchView.text.toString()
                // A blank query restores the full list; a query with no matches only shows a toast
                // and leaves the previous list on screen.
                if (query.isBlank()) {
                    adapter.setNewData(members)
                } else {
                    hideKeyboardDelayed(binding.searchView, 0)
                    val filteredMembers = members.filter {

                        // filter builds a new list, so members stays complete for later searches.
                        it.matchForSearch(query)
                    }
                    if (filteredMembers.isEmpty()) {
                        showToast("没有搜索到相关成员")
                    } else {
                        adapter.setNewData(filteredMembers)
                    }
                }
            }
            actionSearch
        }

    }

    private fun loadMembers() {
        showLoading()
        binding.titleView.setRightClick {
            CreateTempGroupActivity.start(this, groupId)
        }
        showLoading()
        SocialApi.getGroupMembersById(
            groupId,
            object : BaseResultObserver<PageResult<FamilyEntity.Member>>() {
                override fun onResult2(entity: PageResult<FamilyEntity.Member>) {
                    dismissLoading()
                    val content = entity.content
                    // members is appended to and never cleared, so this relies on loadMembers
                    // running only once, from onCreate.
                    if (content?.isNotEmpty() == true) {
                        for (folkResponse in content!!) {
                            members.add(folkResponse.member)
                        }

                        // Loaded count over the size held in NimChatCache; for example, 12 members
                        // with a cached size of 20 gives "12/20".
                        binding.titleView.setTitle("${members.size}/${NimChatCache.getAppGroupMemberSize()}")
                        setupMemberList()
                    }
                }
            })
    }

    companion object TeamMemberLauncher {

        /**
         * Uses the same "groupId" key that onCreate reads.
         */
        fun launch(context: Context, groupId: Long) {
            val intent = Intent(context, TeamMemberActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
