/*
 * Shows the growth task list: it fetches type-3 system tasks for the current user, folds each
 * category into one representative row and routes taps on a row to the page where that task can be
 * done. onViewCreated builds the RecyclerView and adapter before loading, so the later setNewData
 * reaches a live adapter. The tasks list is handed to the adapter and is then cleared and refilled
 * in place on each load. Each load also stores the number of finished but unclaimed tasks and asks
 * the parent TaskMainActivity to refresh tab 1.
 */
package com.brisavex.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.provider.ItemClickProvider
import app.task.sign.TaskSignApi
import app.ui.binding.GrowTaskFragmentBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.TaskEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.shop.ShopRechargeActivity
import sign.TaskAdapter

class TaskGrowUpFragment : BaseFragment() {

    companion object {
    }

    /**
     * Stays null when initRecyclerView finds no host activity; loadTasks still refills the list in
     * that case, but nothing is shown.
     */
    private var adapter: TaskAdapter? = null
    private lateinit var binding: GrowTaskFragmentBinding
    /**
     * The same instance is given to TaskAdapter and later to setNewData.
     */
    private val tasks = mutableListOf<TaskEntity>()

    private fun loadTasks() {
        dismissProgress()
        TaskSignApi.querySystemTasks(
            UserManager.getUid2(), 3, object :
                BaseResultObserver<PageResult<TaskEntity>>() {
                override fun onResult2(result: PageResult<TaskEntity>) {
                    run {
                        dismissLoading()
                        // An empty result returns from the run block and keeps the previous list
                        // and stored count unchanged.
                        if (!result.hasContent) {
                            return@run
                        }
                        tasks.clear()

                        // Counted over every returned task before grouping. For example,
                        // (finished, unclaimed), (finished, claimed) and (unfinished) give 1.
                        DataModule.saveTaskDoneNum(result.content!!.count { it.hadFinishedTask && !it.hadFetchedAward })
                        (baseActivity as? TaskMainActivity)?.refreshTab(1)
                        //按分类合并任务
                        result.content!!.groupByTo(LinkedHashMap<Int, MutableList<TaskEntity>>()) { it.categoryId }.values.forEach {
                            val task: TaskEntity?
                            if (it.size == 1) {
                                //单独任务
                                task = it.getOrNull(0)
                                // A lone task carries a one-element list containing itself.
                                task?.list = it
                            } else {
                                //合并任务展示，第一个显示未完成的，如果都完成了显示最后一个
                                it.sortBy { entity -> entity.target }
                                // sortBy reorders the group in place, so the list attached below
                                // is ordered by target. Targets 10, 5, 20 sort to 5, 10, 20; if
                                // only 5 is finished the row shows 10, and if all are finished it
                                // shows 20.
                                task = (it.firstOrNull { task -> !task.hadFinishedTask }
                                    ?: it.last())
                                task?.list = it
                            }
                            task?.let { taskItem ->
                                tasks.add(taskItem)
                            }
                        }
                        adapter?.setNewData(tasks)
                    }
                }
            })
    }

    private fun initRecyclerView() {
        // Returns before the layout manager and adapter are created.
        val activity = baseActivity ?: return
        binding.rcGrowTasks.layoutManager = LinearLayoutManager(activity)
        val dp16 = AppHelper.dp2px(16f)
        binding.rcGrowTasks.addItemDecoration(
            SpacingItemDecoration(
                0,
                dp16,
                false,
                false,
            )
        )
        // The adapter is built over the fragment's own tasks list rather than a copy made here.
        adapter = TaskAdapter(activity, binding.rcGrowTasks, this.tasks)
        binding.rcGrowTasks.adapter = adapter
        binding.rcGrowTasks.addOnItemTouchListener(object : ItemClickProvider<TaskAdapter>() {
            override fun onItemChildClick(taskAdapter: TaskAdapter?, view: View?, position: Int) {
                taskAdapter?.let {
                    // Ignores taps whose position lies past the adapter's current data, for
                    // example after the list has shrunk.
                    if (view == null || baseActivity == null || position >= it.data.size) return
                    val item = it.getItem(position)
                    //已完成，不可点击去完成
                    if (item.hadFinishedTask) return
                    // Category ids and tab indices are passed on exactly as they appear; a
                    // category not listed falls through to the same tip as 18.
                    when (item.categoryId) {
                        18 -> {
                            // No target page in this version: same tip as other unknown ids
                            showTip("暂不能为您自动跳转，请手动寻找到该任务页面或下载最新版本")
                        }
                        2, 8, 10 -> {
                            AppRouter.openMainPageSwitchToTab(2)
                        }
                        4, 5, 6, 7, 12, 13, 14 -> {
                            AppRouter.openMainPageSwitchToTab(3)
                        }
                        1, 3 -> {
                            // Without the "public_sp_isHomeMatchEnable" feature, a tap on these
                            // categories does nothing at all, not even a tip.
                            if (!baseActivity!!.isFeatureAllowed("public_sp_isHomeMatchEnable")) {
                                return
                            }
                            // The tab switch happens only when CommUtil.checkClickInterval(500)
                            // returns true.
                            if (CommUtil.checkClickInterval(500)) {
                                AppRouter.openMainPageSwitchToTab(0)
                            }
                        }
                        9 -> {
                            AppRouter
                                .openPersonInfoPage(baseActivity!!, UserManager.getUid2())
                        }
                        15, 16 -> {
                            AppRouter.openFriendListPage(baseActivity!!)
                        }
                        17 -> {
                            AppRouter.openRankingListsPage(baseActivity!!)
                        }
                        20 -> {
                            AppRouter.openProfilePage(baseActivity!!)
                        }
                        11 -> {
                            AppRouter.openFamilyPage(baseActivity!!)
                        }
                        19 -> {
                            // Opens the recharge screen with the argument 1, using the host
                            // activity.
                            ShopRechargeActivity.start(baseActivity!!, 1)
                        }
                        else -> {
                            showTip("暂不能为您自动跳转，请手动寻找到该任务页面或下载最新版本")
                        }
                    }
                }
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container. binding is lateinit, so this must run
        // before initRecyclerView touches it.
        binding = GrowTaskFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before loadTasks so the adapter exists when results arrive.
        initRecyclerView()
        loadTasks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
