/*
 * Shows one family title: its name and level badge, how many current-family members hold that
 * level, and a list of those members. The PrivilegeEntity passed in the intent supplies the level.
 * Loading runs in a chain: FamilyManager privileges, then a fresh privilege lookup by that level,
 * then the current family, whose members are filtered by level before the views are bound. A
 * KEY_15 notification reruns the chain with refresh set. Tapping the title row opens
 * FamilyTitleEditActivity, and tapping a member avatar opens that member's profile.
 */
package com.brisavex.family.members

import app.family.adapter.FamilyMemberAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.TitleView
import com.brisavex.loveparty.view.FamilyLvView
import com.brisavex.family.R
import app.provider.ItemClickProvider
import app.ui.BaseActivity

class FamilyTitleDetailActivity : BaseActivity() {

    companion object {

        fun start(context: Context, privilegeEntity: PrivilegeEntity) {
            val intent = Intent(context, FamilyTitleDetailActivity::class.java)
            intent.putExtra("objValue", privilegeEntity)
            context.startActivity(intent)
        }

    }

    private var privilege: PrivilegeEntity? = null
    private var members: List<FamilyEntity.Member>? = null
    private var filteredMembers: MutableList<FamilyEntity.Member> = mutableListOf()
    private var adapter: FamilyMemberAdapter? = null
    private var itemClickListener: ItemClickProvider<FamilyMemberAdapter>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_title_detatil)
        // A missing extra, or one of another type, gives null here, so the screen shows a toast
        // and closes before it registers for events or loads anything.
        privilege = intent.getSerializableExtra("objValue") as? PrivilegeEntity
        if (privilege == null) {
            showToast("数据加载失败")
            finish()
            return
        }
        applyStatusBarColor(Color.WHITE)
        // FamilyTitleEditActivity posts KEY_15 after a successful rename, so this screen reloads
        // and shows the new name.
        registerEventDelegate(NotificationCenter.KEY_15, this::onRefreshEvent)
        loadMembers(false)
    }

    private fun onRefreshEvent(key: Int, args: Array<Any?>) {
        // The reload runs 500 ms after the event rather than at once.
        Handler().postDelayed(this::refreshDelayed, 500)
    }

    private fun refreshDelayed() {
        loadMembers(true)
    }

    private fun loadMembers(refresh: Boolean) {
        FamilyManager.loadCurrentPrivileges(
            { privilegeMap ->
                refreshPrivilege(refresh, privilegeMap)
            }, refresh
        )
    }

    /**
     * The privilegeMap argument is not read. The cached privilege is replaced by FamilyManager's
     * entry at the same level, so a renamed levelName takes the place of the one from the intent.
     * If that lookup returns null, the family is not refreshed.
     */
    private fun refreshPrivilege(refresh: Boolean, privilegeMap: MutableMap<Int, PrivilegeEntity>?) {
        val originPrivilege = privilege ?: return
        this.privilege = FamilyManager.getPrivilegeByLevel(originPrivilege.level)
        this.privilege?.let {
            FamilyManager.refreshCurrentFamily({ family -> this.applyMembers(family, refresh) }, refresh)
        }
    }

    /**
     * Members are kept when their level equals the privilege level. With members at levels 5, 3
     * and 5 and a level-5 privilege, two are kept and tvNumber shows 2. A null family or an empty
     * member list leaves the views unbound.
     */
    private fun applyMembers(family: FamilyEntity?, refresh: Boolean) {
        this.members = family?.members
        this.filteredMembers = mutableListOf()
        this.members?.let { list ->
            if (list.isNotEmpty()) {
                for (i in 0 until list.size) {
                    val member = list[i]
                    if (member.level == privilege?.level) {
                        this.filteredMembers.add(member)
                    }
                }
                bindViews(refresh)
            }
        }
    }

    private fun bindViews(refresh: Boolean) {
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.title = privilege?.levelName
        val flLV = findViewById<FamilyLvView>(R.id.flLV)
        flLV.text = privilege?.levelName
        flLV.setLv(privilege!!.level)
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        tvNumber.text = filteredMembers.size.toString()
        // On refresh the previous adapter is cleared and notified before a new one replaces it
        // below.
        if (refresh) {
            adapter?.reset()
            adapter?.notifyDataSetChanged()
        }
        val level = privilege!!.level
        val rcMembers = findViewById<RecyclerView>(R.id.rcMembers)
        adapter = FamilyMemberAdapter(2, level, this, rcMembers, filteredMembers)
        // Level 7 gets no batch header; every other level has one added before the adapter is
        // attached.
        if (privilege?.level != 7) {
            adapter?.addBatchHeader()
        }
        rcMembers.layoutManager = LinearLayoutManager(this)
        rcMembers.adapter = adapter
        // Each bind adds a new listener, so the old one is removed first; otherwise repeated
        // refreshes would stack listeners and handle one tap several times.
        itemClickListener?.let { rcMembers.removeOnItemTouchListener(it) }
        itemClickListener = object : ItemClickProvider<FamilyMemberAdapter>() {
            override fun onItemClick(adapter: FamilyMemberAdapter?, view: View?, position: Int) {
                val family = FamilyManager.getCurrentFamily()
                val roomId = family?.roomId
                // Only an avatar tap acts, and only when the current family has a non-blank
                // roomId, which goes to the profile page with the tapped member's uid.
                if (view?.id == R.id.imAvatar && !roomId.isNullOrBlank()) {
                    val uid = adapter?.getItem(position)?.uid
                    AppRouter.openPersonInfoPageFromTeam(this@FamilyTitleDetailActivity, uid!!, roomId)
                }
            }
        }
        rcMembers.addOnItemTouchListener(itemClickListener!!)
        val llTitle = findViewById<LinearLayout>(R.id.llTitle)
        llTitle.setOnClickListener(this::openEditor)
    }

    private fun openEditor(view: View) {
        FamilyTitleEditActivity.start(this, privilege!!)
    }

}
