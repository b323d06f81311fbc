/*
 * Shows a list of tasks for one member id passed in through the launching intent. start packs the
 * id as an extra, and onCreate inflates the view binding, reads the id back and asks
 * MasqueRoomManager for the tasks. A non-empty result goes to setupTaskList, which wires the
 * RecyclerView with spacing, a vertical LinearLayoutManager and TaskAdapter. Each row's click
 * opens TaskDetailActivity with that row's userTaskId and the same member id, read from the
 * activity instance.
 */
package com.brisavex.masque

import recycler.BaseRecyclerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.masque.model.CpTask
import app.decoration.SpacingItemDecoration
import masque.room.MasqueRoomManager
import app.ui.BaseActivity
import app.binding.CheckingBinding
import app.binding.TaskListActivityBinding

class TaskListActivity : BaseActivity() {

    companion object {

        /**
         * The extra key must match the one read back in onCreate.
         */
        fun start(context: Context, danceMemberId: Long) {
            val intent = Intent(context, TaskListActivity::class.java)
            intent.putExtra("danceMemberId", danceMemberId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: TaskListActivityBinding

    private var danceMemberId: Long = 0

    class TaskAdapter(list: List<CpTask>, private val activity: TaskListActivity, recyclerView: RecyclerView, layoutResId: Int) :
        BaseRecyclerAdapter<CpTask, BaseViewHolder>(recyclerView, layoutResId, list) {
        override fun convert(helper: BaseViewHolder?, item: CpTask?, position: Int, isScrolling: Boolean) {
            if (helper == null || item == null) return
            with(CheckingBinding.bind(helper.itemView)) {
                tvName.text = item.title
                tvDesc.text = item.describe
                // Maps task status to a child index of viewAnimRoot; for example, status 2 shows
                // child 4 and status 4 shows child 0. Any other status leaves the displayed child
                // unchanged.
                when (item.status) {
                    0 -> {
                        viewAnimRoot.displayedChild = 1
                    }
                    1 -> {
                        viewAnimRoot.displayedChild = 2
                    }
                    2 -> {
                        viewAnimRoot.displayedChild = 4
                    }
                    3 -> {
                        viewAnimRoot.displayedChild = 3
                    }
                    4 -> {
                        viewAnimRoot.displayedChild = 0
                    }
                }
                root.setOnClickListener {
                    TaskDetailActivity.start(activity, item.userTaskId, activity.danceMemberId)
                }
            }
        }
    }

    private fun setupTaskList(data: List<CpTask>) {
        // Converts 15 dp to pixels so the spacing between rows scales with screen density.
        val dp15 = AppHelper.dp2px(15f)
        binding.rvContent.addItemDecoration(SpacingItemDecoration(0, dp15, false))
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = TaskAdapter(data, this, binding.rvContent, R.layout.masque_item_task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // -1 is used when the extra is absent, replacing the field's initial 0.
        danceMemberId = intent.getLongExtra("danceMemberId", -1)
        loadTasks()
    }

    private fun loadTasks() {
        MasqueRoomManager
            .listCpTasks(danceMemberId, false) {
                // A null or empty result leaves the RecyclerView without an adapter, so no rows
                // are drawn.
                if (!it.isNullOrEmpty()) {
                    setupTaskList(it)
                }
            }
    }
}
