/*
 * Lets the user pick several family members and give them all one target level in a single
 * request. The level comes in as an intent extra. onCreate finishes at once when that extra is
 * missing or -1; otherwise it loads the privilege map, then the current family, filters its
 * members and only then builds the list. Row taps add or remove each uid and nickname in
 * selectedUids and selectedNames, and the finish button sends those uids to
 * batchAssignMemberLevel. LevelSetCallback reads level and selectedNames back from the activity to
 * send notices before it closes the screen.
 */
package com.brisavex.family.members

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.adapter.FamilyMemberAdapter
import app.family.api.FamilyApi
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.family.R
import family.FamilyController

class FamilyBatchManagerActivity : BaseActivity() {
    private var members: List<FamilyEntity.Member>? = null
    private var filteredMembers: MutableList<FamilyEntity.Member>? = null
    private var adapter: FamilyMemberAdapter? = null
    /**
     * -1 means no level was passed; onCreate finishes the activity in that case, so later code
     * only sees a level given through start.
     */
    var level = -1
        private set
    /**
     * Both selections are replaced with a new list on every toggle rather than changed in place.
     */
    var selectedUids: List<Long> = ArrayList()
    var selectedNames: List<String> = ArrayList()

    private class LevelSetCallback(private val activity: FamilyBatchManagerActivity) :
        BaseResultObserver<BaseResult>() {
        // On a result it shows the toast, sends one avatar-change notice per selected name with
        // the level's name, finishes, and then posts KEY_15.
        override fun onResult2(result: BaseResult) {
            activity.showToast("设置成功", Gravity.CENTER)
            val privilege = FamilyManager.getPrivilegeByLevel(activity.level)
            val levelName = privilege?.levelName
            // If the privilege or its name is blank, no notices are sent, but the toast, finish
            // and KEY_15 post still happen.
            if (StringUtil.isNotBlank(levelName)) {
                for (name in activity.selectedNames) {
                    FamilyController.sendAvatarChangeNotice(name, levelName!!)
                }
            }
            activity.finish()
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_15)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_batch_manager_activity)
        level = intent.getIntExtra("objValue", -1)
        if (level == -1) {
            showToast("数据加载失败")
            finish()
            return
        }
        applyStatusBarColor(Color.WHITE)
        loadFamilyData()
    }

    private fun loadFamilyData() {
        // The family is fetched only inside the privilege-map callback, so the two loads always
        // run in that order.
        FamilyManager.loadPrivilegeMap({ loadedMap -> FamilyBatchManagerActivity.fetchFamily(this@FamilyBatchManagerActivity, loadedMap) })
    }

    private fun setupRecyclerView() {
        // The adapter gets filteredMembers, the list applyFamilyEntity has just filled, and the
        // counter starts at 0 because nothing is selected yet.
        adapter = FamilyMemberAdapter(3, 0, this, findViewById(R.id.rcMembers), filteredMembers)
        findViewById<RecyclerView>(R.id.rcMembers).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcMembers).adapter = adapter
        findViewById<TextView>(R.id.tvNumber).text = "0"
        findViewById<RecyclerView>(R.id.rcMembers).addOnItemTouchListener(object : ItemClickProvider<FamilyMemberAdapter?>() {
            override fun onItemChildClick(itemAdapter: FamilyMemberAdapter?, v: View?, position: Int) {
                if (v?.getId() == R.id.imAvatar) {
                    // A missing item falls back to uid 0 for the profile page.
                    val uid = itemAdapter?.getItem(position)?.uid ?: 0L
                    AppRouter.openPersonInfoPage(this@FamilyBatchManagerActivity, uid)
                } else if (v?.getId() == R.id.llMember) {
                    val member = itemAdapter?.getItem(position)
                    val uid = member?.uid
                    val nick = member?.member?.nickName
                    // A tap on a selected row removes its uid and name and clears the check; any
                    // other tap adds them. Example: tapping A, then B, then A again leaves uids
                    // [B].
                    if (selectedUids.contains(uid)) {
                        selectedUids = (selectedUids - uid) as List<Long>
                        selectedNames = selectedNames - nick.toString()
                        v?.findViewById<ImageView>(R.id.ckAdd)?.setSelected(false)
                    } else {
                        v?.findViewById<ImageView>(R.id.ckAdd)?.setSelected(true)
                        selectedUids = (selectedUids + uid) as List<Long>
                        selectedNames = selectedNames + nick.toString()
                    }
                    // The counter and the finish button are refreshed 100 ms later. The button is
                    // enabled only when the list is non-empty and its first uid is above 0;
                    // otherwise it is disabled and the count reads 0.
                    CommUtil.runOnMainThreadDelayed(100L) {
                        if (selectedUids.isNotEmpty() && selectedUids[0] > 0) {
                            findViewById<TextView>(R.id.tvFinish).setEnabled(true)
                            findViewById<TextView>(R.id.tvNumber).text = selectedUids.size.toString()
                        } else {
                            findViewById<TextView>(R.id.tvFinish).setEnabled(false)
                            findViewById<TextView>(R.id.tvNumber).text = "0"
                        }
                    }
                }
            }
        })
        findViewById<RelativeLayout>(R.id.rlFinish).setOnClickListener { v: View? ->
            FamilyBatchManagerActivity.submitBatch(
                this@FamilyBatchManagerActivity,
                v
            )
        }
    }

    companion object {
        fun start(context: Context, level: Int) {
            val intent = Intent(context, FamilyBatchManagerActivity::class.java)
            intent.putExtra("objValue", level)
            context.startActivity(intent)
        }

        /**
         * The map argument is not used; only the current family is loaded here.
         */
        private fun fetchFamily(activity: FamilyBatchManagerActivity, map: Map<*, *>?) {
            FamilyManager.loadCurrentFamily({ loadedFamily ->
                applyFamilyEntity(activity, loadedFamily)
            })
        }

        private fun applyFamilyEntity(activity: FamilyBatchManagerActivity, loadedFamily: FamilyEntity?) {
            activity.members = loadedFamily?.getMembers()
            activity.filteredMembers = ArrayList()

            val members = activity.members

            // With no members, setupRecyclerView never runs, so the list, the counter and the
            // finish listener are never set up.
            if (members != null && members.size > 0) {
                for (i in members.indices) {
                    val member = members.get(i)
                    // Skip members already at the target level, level 7, and those at the current user's level
                    if (member != null && member.level == activity.level) {
                        continue
                    }
                    if (member != null && member.level == 7) {
                        continue
                    }
                    if (member?.level == loadedFamily?.selfMember?.level) {
                        continue
                    }
                    // Null entries never reach filteredMembers.
                    if (member != null) {
                        activity.filteredMembers?.add(member)
                    }
                }
                activity.setupRecyclerView()
            }
        }

        private fun submitBatch(activity: FamilyBatchManagerActivity, v: View?) {
            // An empty selection sends nothing; the finish button is disabled in that state
            // anyway.
            if (activity.selectedUids.isEmpty()) {
                return
            }
            // Sends the current family id, the target level and every selected uid; the callback
            // keeps the activity so it can finish it after the result.
            FamilyApi.getInstance().batchAssignMemberLevel(
                FamilyManager.getCurrentFamilyId(),
                activity.level,
                activity.selectedUids,
                LevelSetCallback(activity)
            )
        }
    }
}
