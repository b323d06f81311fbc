/*
 * Lets the user pick a party role from three horizontal lists: their own roles, recent roles (page
 * 0) and other roles (page -1). PartyCenter callbacks arrive asynchronously and each one fills its
 * list through setupRoleList. That method builds the adapter and tap handling once per
 * RecyclerView and only swaps data on later calls. A tap on a role with status 1 that the user
 * does not own leads to selectRole, a status 90 role offers deletion, and an owned role posts a
 * USE_ROLE event. When PartyCenter reports full, selectRole first releases a role chosen in a
 * dialog and only then calls applyRole; otherwise it calls applyRole directly.
 */
package com.brisavex.party

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import app.provider.ItemClickProvider as ItemClickListener
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.model.AppConfig
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.Result
import com.brisavex.party.adapter.CreateRoleAdapter
import com.brisavex.party.dialog.PartyRolesDialog
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.party.model.PartyCenter
import com.brisavex.party.model.entity.PartyRole
import com.brisavex.party.model.entity.UserRole
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.util.CollectionUtils
import com.brisavex.base.library.AppHelper
import com.brisavex.base.components.NotificationCenter as EventCenter

class ChooseRoleActivity : BaseActivity() {
    /**
     * The intent carries no extras, so the screen always starts from a fresh load in onCreate.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ChooseRoleActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created on the first selectRole call while slots are full and reused after that; applyRole
     * dismisses it once a role has been applied.
     */
    private var rolesDialog: PartyRolesDialog? = null

    /**
     * Set once page 0 returns a non-empty list and never reset. The page -1 callback reads it so
     * that an empty other-roles result, arriving in either order, does not hide llOtherRole after
     * the recent-roles callback has shown it.
     */
    private var recentRolesShown = false

    /**
     * Called from onCreate and again after a role is created; an empty or null result hides the
     * own-roles section.
     */
    private fun loadMyRoles() {
        PartyCenter.getInstance().fetchPartyRoles(object : Callback<List<PartyRole>> {
            override fun onResult(data: List<PartyRole>?) {
                if (CollectionUtils.isNotEmpty(data)) {
                    findViewById<LinearLayout>(R.id.llMyRole).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.flHasSex).visibility = View.VISIBLE
                    // The non-empty check above means data is non-null at this point.
                    setupRoleList(findViewById<RecyclerView>(R.id.rvMyRole), data!!)
                } else {
                    findViewById<LinearLayout>(R.id.llMyRole).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.flHasSex).visibility = View.GONE
                    // The guide overlay appears only when PartyCenter also holds no user roles, so
                    // having roles while the fetch comes back empty hides the section without
                    // showing the guide.
                    if (!CollectionUtils.isNotEmpty(PartyCenter.getInstance().userRoles)) {
                        // Posting defers the sizing until after layout, so llOtherRole.top holds a
                        // measured value rather than 0.
                        findViewById<RelativeLayout>(R.id.flHasSex).post {
                            findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
                            // swallow clicks on the guide overlay
                            findViewById<FrameLayout>(R.id.flGuide).setOnClickListener { }
                            val clParam = findViewById<FrameLayout>(R.id.flGuide).layoutParams
                            // Worked example: llOtherRole.top 600, status bar 60 and guide top
                            // margin 40 give a height of 620. The overlay then spans 40 to 660, so
                            // its bottom edge sits at llOtherRole.top plus the status bar height.
                            clParam.height = (findViewById<RelativeLayout>(R.id.llOtherRole).top +
                                    AppHelper.getStatusBarHeight() -
                                    (findViewById<FrameLayout>(R.id.flGuide)
                                        .layoutParams as ViewGroup.MarginLayoutParams).topMargin)
                            findViewById<FrameLayout>(R.id.flGuide).requestLayout()
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the create screen triggers a reload; a cancelled creation
        // leaves the lists as they are.
        if (requestCode == AppConfig.createRoleRequestCode()
            && resultCode == RESULT_OK
        ) {
            loadMyRoles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_role)
        setStatusBarAlphaForView(findViewById<View>(R.id.vEmpty), 0)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<ImageButton>(R.id.btnInfo).setOnClickListener {
            WebViewActivity.open(this@ChooseRoleActivity, AppConfig.roleInfoUrl())
        }

        // Both create buttons use the same request code, so a result from either one reaches
        // onActivityResult.
        findViewById<Button>(R.id.btnCreateFirst).setOnClickListener {
            PartyCreateRoleActivity.startForResult(this@ChooseRoleActivity, AppConfig.createRoleRequestCode())
        }

        findViewById<Button>(R.id.btnCreateLater).setOnClickListener {
            PartyCreateRoleActivity.startForResult(this@ChooseRoleActivity, AppConfig.createRoleRequestCode())
        }

        findViewById<Button>(R.id.btnMoreRole).setOnClickListener {
            PartyChoiceActivity.start(this@ChooseRoleActivity, 1)
        }

        // Only the page 0 callback calls stopLoading; the own-roles and page -1 loads never stop
        // the indicator.
        startLoading()
        loadMyRoles()

        // Page -1 fills the other-roles list and page 0 fills the recent-roles list. Both
        // callbacks can set llOtherRole's visibility; page -1 hides it only if no recent roles are shown.
        PartyCenter.getInstance()
            .loadPartyRolePage(-1, true, object : PartyCenter.PartyCallback() {
                override fun onPartyRolesLoaded(partyRoles: MutableList<PartyRole>?) {
                    if (CollectionUtils.isNotEmpty(partyRoles)) {
                        findViewById<RelativeLayout>(R.id.llOtherRole).visibility = View.VISIBLE
                        setupRoleList(findViewById<RecyclerView>(R.id.rvOtherRole), partyRoles!!)
                    } else if (!recentRolesShown) {
                        findViewById<RelativeLayout>(R.id.llOtherRole).visibility = View.GONE
                    }
                }
            })
        PartyCenter.getInstance()
            .loadPartyRolePage(0, true, object : PartyCenter.PartyCallback() {
                override fun onPartyRolesLoaded(partyRoles: MutableList<PartyRole>?) {
                    stopLoading()
                    if (CollectionUtils.isNotEmpty(partyRoles)) {
                        recentRolesShown = true
                        findViewById<LinearLayout>(R.id.llRecentRole).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.llOtherRole).visibility = View.VISIBLE
                        setupRoleList(findViewById<RecyclerView>(R.id.rvRecentRole), partyRoles!!)
                    } else {
                        // INVISIBLE keeps the section's space in the layout, whereas the other
                        // sections use GONE and collapse.
                        findViewById<LinearLayout>(R.id.llRecentRole).visibility = View.INVISIBLE
                    }
                }
            })
    }

    /**
     * The first call for a RecyclerView sets up the horizontal layout, the spacing, the adapter
     * and the tap listener. Later calls only replace the adapter data.
     */
    private fun setupRoleList(recyclerView: RecyclerView, partyRoles: List<PartyRole>) {
        if (recyclerView.adapter == null) {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    ResourceHelper.get().dpToPx(5f),
                    0,
                    false
                )
            )
            // The first argument is true only for rvMyRole; every adapter also receives
            // rvRecentRole.
            recyclerView.adapter = CreateRoleAdapter(
                recyclerView == findViewById<RecyclerView>(R.id.rvMyRole),
                findViewById<RecyclerView>(R.id.rvRecentRole),
                partyRoles
            )
        } else {
            // The early return keeps a second touch listener from being added. Without it, each
            // reload would stack another listener and a single tap would run the handler several
            // times.
            val myRoleAdapter = recyclerView.adapter as CreateRoleAdapter
            myRoleAdapter.clearData()
            myRoleAdapter.setNewData(partyRoles)
            // the click listener was attached when the adapter was created
            return
        }

        recyclerView.addOnItemTouchListener(object : ItemClickListener<CreateRoleAdapter>() {
            override fun onItemChildClick(
                adapter: CreateRoleAdapter?,
                view: View?,
                position: Int
            ) {

            }

            override fun onItemClick(adapter: CreateRoleAdapter?, view: View?, position: Int) {
                val role = adapter!!.getData().get(position) as PartyRole
                val userRole =
                    PartyCenter.getInstance().userRoles?.firstOrNull { it.role.roleId == role.roleId }
                val isUserRole = userRole != null
                // The branches are checked in order. A status 1 role that the user owns falls
                // through to the last branch, and an unowned role with any status other than 1 or
                // 90 does nothing.
                if (role.status == 1 && !isUserRole) {
                    val creator = role.createUid
                    // A role the current user created is selected without a confirmation dialog.
                    if (creator == UserConfig.get().uid) {
                        selectRole(role)
                    } else {
                        showConfirmDialog(
                            "使用【${role.author?.nickName}】创建的角色？",
                            object : Callback<Boolean> {
                                override fun onResult(date: Boolean?) {
                                    // Only an explicit true proceeds; false or null leaves the
                                    // role unselected.
                                    if (date == true) {
                                        selectRole(role)
                                    }
                                }
                            })
                    }
                } else if (role.status == 90) {
                    showConfirmDialog("确定删除当前审核未通过的角色？", object : Callback<Boolean> {
                        override fun onResult(date: Boolean?) {
                            if (date == true) {
                                startLoading()
                                PartyApiHolder.get().deleteRole(role.roleId,
                                    object : ResponseCallback<BaseResult>() {
                                        override fun onResponse(result: BaseResult) {
                                            stopLoading()
                                            val adapter1 =
                                                recyclerView.adapter as CreateRoleAdapter
                                            // The position was captured at tap time; the size
                                            // check keeps remove from going past the end if the
                                            // list has since shrunk.
                                            if (adapter1.data.size > position) {
                                                adapter1.remove(position)
                                            }
                                        }
                                    })
                            }
                        }
                    })
                } else if (isUserRole) {
                    // An owned role is announced directly, with no useRole request.
                    EventCenter.get().post(EventCenter.USE_ROLE, role.roleId, false)
                }
            }
        })
    }

    private fun selectRole(role: PartyRole) {
        val partyCenter = PartyCenter.getInstance()
        // When full, the dialog's listener must free a held role before the new one can be
        // applied; otherwise the role is applied at once.
        if (partyCenter.isFull) {
            if (rolesDialog == null) {
                rolesDialog = PartyRolesDialog(this@ChooseRoleActivity)
            }
            rolesDialog!!.showWithListener(
                this@ChooseRoleActivity,
                RoleSelectListener(
                    this@ChooseRoleActivity,
                    role
                )
            )
        } else {
            applyRole(role.roleId)
        }
    }

    /**
     * Only a response code of 200 posts USE_ROLE and dismisses the roles dialog; any other code
     * changes nothing on screen.
     */
    private fun applyRole(roleId: Long) {
        PartyApiHolder.get().useRole(roleId, object : ResponseCallback<Result<Any>>() {
            override fun onResponse(result: Result<Any>) {
                if (result.code == 200) {
                    EventCenter.get().post(EventCenter.USE_ROLE, roleId, false)
                    if (rolesDialog != null) {
                        rolesDialog!!.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Holds the activity and the role the user tapped. Confirming a held role in the dialog
     * releases it first, and the tapped role is applied only after that release returns code 200.
     */
    private class RoleSelectListener(
        private val activity: ChooseRoleActivity,
        private val role: PartyRole
    ) : PartyRolesDialog.RoleSelectListener {

        override fun onRoleConfirmed(item: UserRole) {
            // The value of UserRole's component2 is passed to releaseRole as the id to release.
            val roleId = item.component2()
            PartyApiHolder.get()
                .releaseRole(roleId, ApplyRoleCallback())
        }

        /**
         * Declared inner so it can read the enclosing listener's activity and role when the
         * release response arrives.
         */
        inner class ApplyRoleCallback : ResponseCallback<Result<Any>>() {
            override fun onResponse(result: Result<Any>) {
                if (result.code == 200) {
                    activity.applyRole(role.roleId)
                }
            }
        }
    }
}
