/*
 * Lists the managers of a room passed in as an intent extra, shows "count/max" in the title, and
 * removes a manager after the user confirms. A ViewFlipper shows the list as child 0 and the empty
 * view as child 1. onCreate finishes at once if the extra is missing; otherwise it calls
 * refreshManagers, which builds the adapter. A removal goes from the row click to the confirm
 * dialog, then to requestRemoveManager, whose callback updates the adapter, the title and the
 * flipper together.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import app.party.adapter.RoomManagerAdapter
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.TitleView
import com.brisavex.mask.model.entity.MaskManagerEntity
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity

class MaskRoomManagersActivity : BaseActivity() {

    companion object {
        fun start(context: Context, partyInfo: PartyRoomEntity) {
            val intent = Intent(context, MaskRoomManagersActivity::class.java)
            intent.putExtra("keyForRoomInfo", partyInfo)
            context.startActivity(intent)
        }
    }

    private var roomInfo: PartyRoomEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mask_activity_room_managers)
        applyStatusBarColor(Color.WHITE)
        // The "is" check makes a missing extra or one of the wrong type yield null, which finishes
        // the activity.
        val value = intent.getSerializableExtra("keyForRoomInfo")
        roomInfo = if (value is PartyRoomEntity) value else null
        if (roomInfo == null) {
            finish()
            return
        }
        val titleView: TitleView = findViewById(R.id.titleView)
        // With 3 managers and maxManager 5, the title reads "房管列表 3/5".
        titleView.setTitle("房管列表 ${roomInfo!!.managers.size}/${roomInfo!!.maxManager}")

        val container: ViewFlipper = findViewById(R.id.vfManagersContainer)
        container.displayedChild = if (roomInfo!!.managers.isEmpty()) 1 else 0
        refreshManagers()
    }

    private var adapter: RoomManagerAdapter? = null

    /**
     * The adapter works on a mutable copy of info.managers, so removing rows leaves
     * roomInfo.managers unchanged.
     */
    fun refreshManagers() {
        val info = this.roomInfo ?: return
        findViewById<RecyclerView>(R.id.rvManagers).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this)
        adapter = RoomManagerAdapter(
            findViewById(R.id.rvManagers),
            info.managers.toMutableList()
        )
        findViewById<RecyclerView>(R.id.rvManagers).adapter = adapter
        findViewById<RecyclerView>(R.id.rvManagers).addOnItemTouchListener(object :
            ItemClickProvider<RoomManagerAdapter?>() {
            override fun onItemChildClick(adapter: RoomManagerAdapter?, view: View?, position: Int) {
                adapter ?: return
                view ?: return
                // Guards against a position beyond the adapter's current items.
                if (position >= adapter.items.size) return
                val item = adapter.getItem(position)
                // A child view tagged 100 opens the manager's profile; any other child view asks
                // to remove the manager.
                if (view.tag == 100) {
                    AppRouter.openPersonInfoPage(this@MaskRoomManagersActivity, item.uid)
                } else {
                    showDefaultConfirmDialog(
                        "确定删除房管？", callback = {
                            if (!it) return@showDefaultConfirmDialog
                            requestRemoveManager(item) {
                                // The result arrives asynchronously, so the activity may already
                                // be gone.
                                if (!isActivityAlive) return@requestRemoveManager
                                // The position is checked again, since the list may have shrunk
                                // while the request ran.
                                if (position >= adapter.items.size) return@requestRemoveManager
                                if (!it) {
                                    showToast("删除失败")
                                } else {
                                    // The title is recomputed from the adapter, so 3/5 becomes
                                    // 2/5, and the flipper switches to the empty view when the
                                    // last manager is removed.
                                    adapter.removeItem(position)
                                    this@MaskRoomManagersActivity.findViewById<TitleView>(R.id.titleView)
                                        .setTitle("房管列表 ${adapter.items.size}/${roomInfo!!.maxManager}")
                                    this@MaskRoomManagersActivity.findViewById<ViewFlipper>(R.id.vfManagersContainer).displayedChild =
                                        if (adapter.items.isEmpty()) 1 else 0
                                }

                            }
                        })

                }
            }
        })
    }

    /**
     * Shows loading, asks DanceRoomApi to unset the user as manager (false), and in onResult2
     * dismisses loading and reports t.isSuccess to the callback.
     */
    private fun requestRemoveManager(
        entity: MaskManagerEntity,
        callback: ResultCallback<Boolean>
    ) {
        showLoading()
        DanceRoomApi.setDanceManager(entity.danceId, entity.uid, false,
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(t: BaseResult) {
                    dismissLoading()
                    callback.onResult(t.isSuccess)
                }
            }
        )
    }

}
