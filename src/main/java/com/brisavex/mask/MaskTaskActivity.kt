/*
 * Hosts a paged task list in a TaskAdapter fed by CreatePartyViewModel.netTaskResult. onCreate
 * wires the RecyclerView, item-child clicks and the load-more listener, then calls loadTasks for
 * the first page; each loadTasks call attaches the LiveData observer once and asks the view model
 * for nextPage. The observer appends content and advances nextPage, or ends load-more when a page
 * is empty. Clicking the add icon inserts the task through DanceApi, and clicking the row opens
 * MaskTaskDescribeActivity with the task's rule.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.party.R
import com.brisavex.party.model.CreatePartyViewModel
import com.brisavex.party.model.DanceApi
import home.state.PartySettings
import party.adapter.TaskAdapter
import party.binding.TaskActivityBinding

/**
 * Task list of the mask room; a task can be added or its rule shown.
 */
class MaskTaskActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MaskTaskActivity::class.java))
        }
    }

    private lateinit var binding: TaskActivityBinding
    private var adapter: TaskAdapter? = null
    private val viewModel: CreatePartyViewModel by viewModels()
    /**
     * Passed to loadMoreTasks as a string; starts at "1" and is set from each result that has
     * content.
     */
    private var nextPage: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(-1)
        adapter = TaskAdapter(contentView.findViewById(R.id.recTask), null)
        contentView.findViewById<RecyclerView>(R.id.recTask).layoutManager = FixedLinearLayoutManager(getContext())
        contentView.findViewById<RecyclerView>(R.id.recTask).adapter = adapter
        contentView.findViewById<RecyclerView>(R.id.recTask).addOnItemTouchListener(object : ItemClickProvider<TaskAdapter>() {
            override fun onItemChildClick(adapter: TaskAdapter?, view: View?, position: Int) {
                val task = adapter?.getItem(position) ?: return
                if (view != null && view.id == R.id.ivAdd) {
                    // Adding stops with a toast once PartySettings.pendingChecked reaches 20; this
                    // handler does not change that count.
                    if (PartySettings.pendingChecked >= 20) {
                        CommUtil.showToast("自定义任务数量已达上限")
                        return
                    }
                    CommUtil.showLoading()
                    // On success the loading indicator is hidden, a toast is shown and the clicked
                    // add icon is hidden.
                    DanceApi.insertTask(task.taskId, object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            CommUtil.hideLoading()
                            CommUtil.showToast("添加成功")
                            view.visibility = View.GONE
                        }
                    })
                } else if (view?.id == R.id.llContent) {
                    MaskTaskDescribeActivity.start(getContext(), task.taskRule)
                }
            }
        })
        adapter?.setOnLoadMoreListener { loadTasks() }
        loadTasks()
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun loadTasks() {
        // The observer is attached only on the first call, so repeated load-more calls do not
        // stack observers that would each append the same page.
        if (!viewModel.netTaskResult.hasObservers()) {
            viewModel.netTaskResult.observe(this) { taskInfoPageResult ->
                if (taskInfoPageResult.hasContent) {
                    // nextPage changes only when the result has content; otherwise the previous
                    // value is kept.
                    nextPage = taskInfoPageResult.nextPage.toString()
                    if (CommUtil.isNotEmptyCollection(taskInfoPageResult.content)) {
                        adapter?.addData(taskInfoPageResult.content)
                        adapter?.loadMoreComplete()
                    } else {
                        // An empty content list and a result without content both end load-more
                        // through loadMoreEnd(true).
                        adapter?.loadMoreEnd(true)
                    }
                } else {
                    adapter?.loadMoreEnd(true)
                }
            }
        }
        viewModel.loadMoreTasks(nextPage)
    }
}
