/*
 * Shows page 1 of the user's tasks, keeps a stored count of finished but unclaimed tasks, and lets
 * a tapped item be claimed. onCreate calls initData, and only a non-empty response builds the list
 * and attaches the click listener. A child click animates the view away, then sends that item's
 * identify to FamilyApi.finishTask. On success the count is lowered and stored again, an award
 * dialog is shown for the item, and the list is reloaded into the same adapter. The tasks field
 * and the stored count are shared by the first load and these callbacks.
 */
package com.brisavex.main.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import app.family.api.FamilyApi
import com.brisavex.family.model.entity.FamilyTask
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.AppSettings
import com.brisavex.loveparty.dialog.AwardDialog
import com.brisavex.main.adapter.TaskAdapter
import com.brisavex.main.service.TaskService
import com.brisavex.main.model.entity.TaskEntity
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.util.CollectionUtils

import kotlinx.android.synthetic.main.activity_task_main.*

class TaskMainActivity : BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskMainActivity::class.java))
        }
    }

    // Latest task list; null until the first non-empty load, then replaced by each non-empty
    // reload.
    var tasks: List<TaskEntity>? = null
    private var adapter: TaskAdapter? = null
    private var awardDialog: AwardDialog? = null
    // Tasks with status 0 and finish at least target; each successful claim lowers it by one.
    var finishedCount = 0

    private fun initData() {
        CollectionUtils.showLoadingIfSupport()
        // Requests page 1 only; null or empty content leaves tasks null and the recycler with no
        // adapter or click listener.
        TaskService.instance().loadTasks(UserConfig.get().userId, 1, object : ResponseCallback<PageResult<TaskEntity>>() {
            override fun onResponse(result: PageResult<TaskEntity>) {
                CollectionUtils.hideLoadingIfSupport()
                if (result.content?.isNotEmpty() == true) {
                    tasks = result.content
                    setupRecyclerView()
                }
            }
        })
    }

    private fun setupRecyclerView() {
        rcTasks.layoutManager = LinearLayoutManager(this)
        adapter = TaskAdapter(this, rcTasks, tasks)
        rcTasks.adapter = adapter
        // count tasks that are finished but not yet claimed
        tasks?.run {
            // For three tasks where two have status 0 and finish 5 against target 5, finishedCount
            // goes from 0 to 2.
            this
                    .filter { it.status == 0 && it.finish >= it.target }
                    .forEach { finishedCount++ }
        }
        // The key includes the user's neteaseAccid, so each account keeps its own count.
        AppSettings.keyValueStore().put("NEW_TASK${UserConfig.get().userInfo.neteaseAccid}", finishedCount)
        // Attached only after the adapter exists, since clicks look items up by position in it.
        rcTasks.addOnItemTouchListener(TaskItemClickListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_main)
        setStatusBarAlphaForView(vEmpty, 0)
        btnBacks.setOnClickListener { finish() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        skyLayout.start()
    }

    override fun onStop() {
        super.onStop()
        skyLayout.stop()
        // Hides the indicator in case the first load has not returned when the screen stops.
        CollectionUtils.hideLoadingIfSupport()
    }

    private fun showAwardDialog(task: TaskEntity) {
        awardDialog = AwardDialog(this)
        // awardType 3, 4, 5 and 6 map to dialog kinds 1, 2, 8 and 10, and only kind 10 also gets
        // awardPhoto; any other awardType shows no dialog.
        if (task.awardType == 3) {
            awardDialog?.show(1, task.award, 0, false, null)
        } else if (task.awardType == 4) {
            awardDialog?.show(2, task.award, 0, false, null)
        } else if (task.awardType == 5) {
            awardDialog?.show(8, task.award, 0, false, null)
        } else if (task.awardType == 6) {
            awardDialog?.show(10, task.award, 0, false, null, task.awardPhoto)
        }
    }

    inner class TaskItemClickListener : ItemChildClickListener<TaskAdapter>() {

        override fun onItemChildClick(adapter: TaskAdapter?, view: View?, position: Int) {
            view?.run {
                // Slides the view sideways by its own height, tilts it 30 degrees and fades it out
                // over 600 ms before the claim starts.
                animate()?.setDuration(600)?.translationX(height.toFloat())?.rotation(30f)?.alpha(0f)
                        ?.withEndAction {
                            // Restores the transform so the view looks normal again when the list
                            // redraws or reuses it.
                            translationX = 0f
                            rotation = 0f
                            alpha = 1f
                            // run() is called directly, so the request starts from the animation's
                            // end action, not on a new thread.
                            CompleteTaskRunnable(adapter, position).run()
                        }?.start()
            }

        }

        inner class CompleteTaskRunnable(private val adapter: TaskAdapter?, private val position: Int) : Runnable {

            override fun run() {
                // Looks up the item at the clicked position and sends its identify, with -1 as the
                // first argument.
                FamilyApi.getInstance().finishTask(-1, (adapter?.getItem(position) as TaskEntity?)?.identify!!, CompleteTaskCallback())
            }

            inner class CompleteTaskCallback : ResponseCallback<Result<FamilyTask>>() {
                override fun onResponse(result: Result<FamilyTask>) {
                    finishedCount--
                    AppSettings.keyValueStore().put("NEW_TASK${UserConfig.get().userInfo.neteaseAccid}", finishedCount)

                    // Reads the item at the same position before the reload replaces the list, so
                    // the dialog shows the claimed task's award.
                    showAwardDialog(adapter!!.getItem(position) as TaskEntity)
                    TaskService.instance().loadTasks(UserConfig.get().userId, 1, ReloadTasksCallback())
                }

                inner class ReloadTasksCallback : ResponseCallback<PageResult<TaskEntity>>() {
                    override fun onResponse(result: PageResult<TaskEntity>) {
                        if (result.content?.isNotEmpty() == true) {
                            tasks = result.content
                            // Qualified with this@TaskMainActivity because the runnable's own
                            // adapter property shadows the activity's field.
                            this@TaskMainActivity.adapter?.setNewData(tasks)
                        }
                    }

                }
            }
        }

    }
}
