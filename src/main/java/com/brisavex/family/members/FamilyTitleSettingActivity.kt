/*
 * Lists the family's titles, one row per level from the highest shown down to 1. Tapping a row's
 * level badge opens FamilyTitleDetailActivity. Loading chains two FamilyManager calls: refresh the
 * current family, then load the privilege map, and finally build a new adapter from it. A KEY_15
 * notification reruns the chain with refresh set, 500 ms later on the main thread.
 */
package com.brisavex.family.members

import app.family.adapter.FamilyLevelAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.family.R
import app.provider.ItemClickProvider
import app.ui.BaseActivity

class FamilyTitleSettingActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, FamilyTitleSettingActivity::class.java)
            context.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_titles_setting)
        applyStatusBarColor(Color.WHITE)
        loadTitles(false)
        registerEventDelegate(NotificationCenter.KEY_15, this::onRefreshEvent)
    }

    private fun onRefreshEvent(key: Int, args: Array<Any?>) {
        CommUtil.runOnMainThreadDelayed(500, this::refreshDelayed)
    }

    private fun refreshDelayed() {
        loadTitles(true)
    }

    private fun loadTitles(refresh: Boolean) {
        FamilyManager.refreshCurrentFamily(fun (family: FamilyEntity?) {
            onFamilyLoaded(refresh, family)
        }, refresh)
        val rcTitles = findViewById<RecyclerView>(R.id.rcTitles)
        // A touch listener is added on the first loadTitles call only, not on refreshes.
        if (!refresh) rcTitles.addOnItemTouchListener(object : ItemClickProvider<FamilyLevelAdapter>() {
            override fun onItemClick(adapter: FamilyLevelAdapter?, view: View?, position: Int) {
                val privilege = adapter?.getItem(position)
                // Rows built from a level with no map entry hold null, which fails this type
                // check, so tapping them does nothing.
                if (view?.id == R.id.llLV && privilege is PrivilegeEntity) {
                    FamilyTitleDetailActivity.start(this@FamilyTitleSettingActivity, privilege)
                }
            }
        })
    }

    private fun onFamilyLoaded(refresh: Boolean, family: FamilyEntity?) {
        // A null family stops the chain, so the list is neither built nor refreshed.
        if (family == null) return
        FamilyManager.loadCurrentPrivileges(fun(privilegeMap: MutableMap<Int, PrivilegeEntity>?) {
            bindTitleList(family, privilegeMap)
        }, refresh)
    }

    private fun bindTitleList(family: FamilyEntity, privilegeMap: MutableMap<Int, PrivilegeEntity>?) {
        if (privilegeMap == null) return
        // A level-7 member sees all seven titles, others only levels 5 down to 1
        val maxLevel = if (family.selfMember?.level == 7) 7 else 5
        // Missing levels stay in the list as null items rather than being dropped. For a member at
        // level 3, maxLevel is 5 and the list holds the entries for 5, 4, 3, 2 and 1 in that
        // order.
        val privileges = (maxLevel downTo 1).map { privilegeMap[it] }.toMutableList()
        val rcTitles = findViewById<RecyclerView>(R.id.rcTitles)
        rcTitles.layoutManager = LinearLayoutManager(this@FamilyTitleSettingActivity)
        // Each load installs a new adapter and layout manager, so a refresh replaces the whole
        // list instead of updating it.
        rcTitles.adapter = FamilyLevelAdapter(this@FamilyTitleSettingActivity, rcTitles, privileges)
    }

}
