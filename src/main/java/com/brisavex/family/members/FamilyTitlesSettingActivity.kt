/*
 * Shows the family's titles as a vertical list, highest level first, and opens a detail screen
 * when a title row is tapped. reload asks FamilyManager for the user's family and then for the
 * privilege table keyed by level. If the user's member level is 7, levels 7 down to 1 are listed;
 * otherwise levels 5 down to 1 are listed. Each privilege result builds a new adapter over the
 * titles field. A family-privilege-updated event calls reload(true) after 500 ms. That call clears
 * the current adapter first and forwards true to the FamilyManager calls.
 */
package com.brisavex.family.members

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.util.SparseArray
import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.model.FamilyEntity
import com.brisavex.base.model.FamilyPrivilegeEntity
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.family.adapter.FamilyTitlesAdapter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.base.util.CommUtil
import com.brisavex.base.components.NotificationCenter as EventCenter

class FamilyTitlesSettingActivity : BaseActivity() {

    var adapter: FamilyTitlesAdapter? = null
    /**
     * Replaced by a new list at the start of each reload; the privilege callback fills whichever
     * list the field holds when it runs.
     */
    private var titles = ArrayList<FamilyPrivilegeEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_family_titles_setting)
        reload(false)

        setStatusBarLightMode(ContextCompat.getColor(this, R.color.colorAccent))
        setToolbar(findViewById<Toolbar>(R.id.toolbar)).apply {
            showBackButton()
            setTitle("头衔设置", R.drawable.shape_bottom_line_3b3b3b)
            build()
        }

        addDelegate(EventCenter.FAMILY_PRIVILEGE_UPDATED, object : EventCenter.DataDelegate {
            override fun didReceived(what: Int, objects: Array<out Any?>?) {
                // The 500 ms delay puts the event-driven reload on the main thread.
                CommUtil.runOnMainThreadDelayed(500L, Runnable {
                   reload(true)
                })

            }
        })
    }


    companion object launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyTitlesSettingActivity::class.java))
        }
    }

    private fun reload(isCallback: Boolean) {
        titles = ArrayList<FamilyPrivilegeEntity>()
        titles.clear()
        FamilyManager.getInstance().getMyFamily(object : Callback<FamilyEntity> {
            override fun onResult(data: FamilyEntity?) {
                // Only event-driven reloads empty the existing adapter, and only when one exists;
                // the first load has none.
                if (isCallback && adapter != null) {
                    adapter?.clearData()
                    adapter?.notifyDataSetChanged()
                }
                // Example: with a self member at level 7 the list gets seven entries, 7 through 1.
                // With a null family, a null self member or any other level it gets five, 5
                // through 1.
                if (data != null && data.selfMember != null && data.selfMember!!.level == 7) {
                    FamilyManager.getInstance().getPrivileges(object : Callback<SparseArray<FamilyPrivilegeEntity>> {
                        override fun onResult(data: SparseArray<FamilyPrivilegeEntity>?) {
                            // The SparseArray is keyed by level; entries are added in descending
                            // order so the top title is the first row.
                            titles.add(data!!.get(7))
                            titles.add(data[6])
                            titles.add(data[5])
                            titles.add(data[4])
                            titles.add(data[3])
                            titles.add(data[2])
                            titles.add(data[1])

                            // A new layout manager and adapter replace the previous ones on every
                            // reload instead of updating them.
                            findViewById<RecyclerView>(R.id.rcTitles).layoutManager = LinearLayoutManager(this@FamilyTitlesSettingActivity)
                            adapter = FamilyTitlesAdapter(this@FamilyTitlesSettingActivity, findViewById<RecyclerView>(R.id.rcTitles), titles)
                            findViewById<RecyclerView>(R.id.rcTitles).adapter = adapter
                        }

                    }, isCallback)
                } else {
                    FamilyManager.getInstance().getPrivileges(object : Callback<SparseArray<FamilyPrivilegeEntity>> {
                        override fun onResult(data: SparseArray<FamilyPrivilegeEntity>?) {
                            titles.add(data!!.get(5))
                            titles.add(data[4])
                            titles.add(data[3])
                            titles.add(data[2])
                            titles.add(data[1])

                            findViewById<RecyclerView>(R.id.rcTitles).layoutManager = LinearLayoutManager(this@FamilyTitlesSettingActivity)
                            adapter = FamilyTitlesAdapter(this@FamilyTitlesSettingActivity, findViewById<RecyclerView>(R.id.rcTitles), titles)
                            findViewById<RecyclerView>(R.id.rcTitles).adapter = adapter
                        }

                    }, isCallback)
                }
            }
        }, isCallback)

        // The touch listener is added only on the first load from onCreate, so repeated privilege
        // events do not stack listeners.
        if (!isCallback) {
        findViewById<RecyclerView>(R.id.rcTitles).addOnItemTouchListener(object :
                ItemChildClickListener<FamilyTitlesAdapter>() {
            // The listener reads the adapter it is passed, so it follows whichever adapter is
            // attached after later reloads.
            override fun onItemChildClick(adapter: FamilyTitlesAdapter?, view: View?, position: Int) {
                if (view != null) {
                    when (view.id) {
                        R.id.llTitle -> {
                            // Opens the detail screen for the tapped title; the !! throws if no
                            // item exists at that position.
                            FamilyTitleDetailActivity.launcher.start(this@FamilyTitlesSettingActivity, adapter?.getItem(position)!!)
                        }
                    }
                }
            }
        })
        }
    }
}
