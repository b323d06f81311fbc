/*
 * Shows a bottom sheet of fortune tasks, with daily and weekly tasks in two lists and a pair of
 * tabs that switch between them. showTasks reads binding right after super.show(), so the base
 * dialog must have created the view through createViewFromContext by then. showTasks builds the
 * adapters, wires the item taps and the tab styling, and picks the starting tab. It then calls
 * loadTaskTotal, whose two queries fill the adapters later. Tapping a task sends its id to
 * handleTaskJump and closes the sheet.
 */
package app.fortune

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.provider.ItemClickProvider
import app.task.sign.TaskSignApi
import app.ui.BaseActivity
import app.ui.binding.TaskEraDialogBinding
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.fund.R
import com.brisavex.task.model.entity.EraTaskTotal
import sign.EraTaskAdapter

/**
 * 运势任务 - 日任务/周任务
 */
class EraTaskDialog(private val baseActivity: BaseActivity) : BaseBottomSheetDialog(baseActivity) {
    /**
     * Assigned only in createViewFromContext, so reading it before the content view exists throws.
     */
    private lateinit var binding: TaskEraDialogBinding
    /**
     * Each showTasks call replaces both adapters, and the query callbacks fill whichever adapters
     * are current when the results arrive.
     */
    private var dayTaskAdapter: EraTaskAdapter? = null
    private var weekTaskAdapter: EraTaskAdapter? = null

    override fun onContentViewCreated(contentView: View?) {
    }


    override fun createViewFromContext(context: Context?): View {
        binding = TaskEraDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun showTasks(type: Int) {
        // The lists and tabs are wired after show(), which relies on binding already being
        // inflated.
        super.show()

        binding.rcDayTask.layoutManager = LinearLayoutManager(baseActivity)
        dayTaskAdapter = EraTaskAdapter(baseActivity, binding.rcDayTask, null)
        binding.rcDayTask.adapter = dayTaskAdapter
        binding.rcDayTask
                .addOnItemTouchListener(object : ItemClickProvider<EraTaskAdapter>() {
                    override fun onItemClick(eraTaskAdapter: EraTaskAdapter?, view: View?, position: Int) {
                        // Skips taps that give no adapter or no item at that position, so
                        // handleTaskJump always gets a real task id.
                        if (eraTaskAdapter == null || eraTaskAdapter.getItem(position) == null) {
                            return
                        }
                        handleTaskJump(eraTaskAdapter.getItem(position).etcId)
                        // Dismisses after routing, so the sheet does not stay open over the page
                        // that was opened.
                        dismiss()
                    }

                })


        binding.rcWeekTask.layoutManager = LinearLayoutManager(baseActivity)
        weekTaskAdapter = EraTaskAdapter(baseActivity, binding.rcWeekTask, null)
        binding.rcWeekTask.adapter = weekTaskAdapter
        binding.rcWeekTask
                .addOnItemTouchListener(object : ItemClickProvider<EraTaskAdapter>() {
                    override fun onItemClick(eraTaskAdapter: EraTaskAdapter?, view: View?, position: Int) {
                        if (eraTaskAdapter == null || eraTaskAdapter.getItem(position) == null) {
                            return
                        }
                        handleTaskJump(eraTaskAdapter.getItem(position).etcId)
                        dismiss()
                    }

                })

        // The two tab handlers mirror each other: the chosen tab gets the rounded drawable, white
        // bold text and a visible list, and the other tab is dimmed and normal with its list GONE.
        // Change both handlers together.
        binding.tvDayTask.setOnClickListener {
            binding.tvDayTask.background = AppHelper.getDrawable(R.drawable.task_round_7c4df5_top)
            binding.tvDayTask.setTextColor(AppHelper.getColor(R.color.white))
            binding.tvDayTask.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            binding.tvWeekTask.background = AppHelper.getDrawable(R.color.transparent)
            binding.tvWeekTask.setTextColor(AppHelper.getColor(R.color.white_trans_99))
            binding.tvWeekTask.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            binding.rcDayTask.visibility = View.VISIBLE
            binding.rcWeekTask.visibility = View.GONE
        }

        binding.tvWeekTask.setOnClickListener {
            binding.tvDayTask.background = AppHelper.getDrawable(R.color.transparent)
            binding.tvDayTask.setTextColor(AppHelper.getColor(R.color.white_trans_99))
            binding.tvDayTask.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            binding.tvWeekTask.background = AppHelper.getDrawable(R.drawable.task_round_7c4df5_top)
            binding.tvWeekTask.setTextColor(AppHelper.getColor(R.color.white))
            binding.tvWeekTask.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            binding.rcDayTask.visibility = View.GONE
            binding.rcWeekTask.visibility = View.VISIBLE
        }

        // Type 2 opens on the weekly tab, and any other value, including 1, opens on the daily
        // tab. callOnClick reuses the handlers so the first styling matches a real tap.
        if (type == 2) {
            binding.tvWeekTask.callOnClick()
        } else {
            binding.tvDayTask.callOnClick()
        }

        // Runs after the lists have adapters, so the results have somewhere to go.
        loadTaskTotal()
    }


    /**
     * 拉取日/周的任务详情
     */
    private fun loadTaskTotal() {
        //加载日任务
        TaskSignApi.queryEraTask(1, object : BaseResultObserver<Result<EraTaskTotal>>() {
            // Query 1 is the daily list, and only this result sets the experience label. For
            // example, previous 30 and next 100 gives "：30/100".
            override fun onResult2(result: Result<EraTaskTotal>) {
                if (result.hasContent) {
                    binding.tvTaskExperience.text = "：${result.data!!.previous}/${result.data!!.next}"
                    if (dayTaskAdapter != null) {
                        dayTaskAdapter?.setNewData(result.data!!.list)
                    }
                }
            }

        })
        //加载周任务
        TaskSignApi.queryEraTask(2, object : BaseResultObserver<Result<EraTaskTotal>>() {
            // Query 2 fills only the weekly list and leaves the label as the daily result set it.
            override fun onResult2(result: Result<EraTaskTotal>) {
                if (result.hasContent) {
                    weekTaskAdapter?.setNewData(result.data?.list)
                }
            }

        })
    }

    /**
     * 任务跳转
     */
    private fun handleTaskJump(taskId: Long) {
        // The Long id is cut to Int, so an id past Int range wraps before matching; for example,
        // 4294967316 becomes 20. Several ids share a destination, and any id without a branch only
        // shows a toast and opens nothing.
        when (taskId.toInt()) {
            20 -> {//更新头像
                AppRouter.openPersonInfoPage(baseActivity, UserManager.getUid2())
            }
            2, 18 -> {//每日签到
                AppRouter.openSignPage(baseActivity)
            }
            3 -> {//发布动态
                // Some branches pass a second argument to openMainPageSwitchToTab; its meaning
                // lives in AppRouter.
                AppRouter.openMainPageSwitchToTab(1)
            }
            4, 19 -> {//观看视频
                AppRouter.openMainPageSwitchToTab(0)
            }
            17 -> {//广场浏览
                AppRouter.openMainPageSwitchToTab(0)
            }
            5 -> {//dd密友
                AppRouter.openMainPageSwitchToTab(3)
            }
            6 -> {//加入密友
                AppRouter.openMainPageSwitchToTab(3)
            }
            7 -> {//给个评论
                AppRouter.openMainPageSwitchToTab(2, 1)
            }
            8 -> {//给个赞
                AppRouter.openMainPageSwitchToTab(2, 1)
            }
            9 -> {//查询运势
                AppRouter.openTaskMainPage(baseActivity)
            }
            10 -> {//创建家族
                AppRouter.openFamilyPage(baseActivity)
            }
            11 -> {//转发一次
                AppRouter.openMainPageSwitchToTab(2, 1)
            }
            12 -> {//查询聊一聊运势
                AppRouter.openMainPageSwitchToTab(2, 1)
            }
            13 -> {//加入家族
                AppRouter.openFamilyPage(baseActivity)
            }
            14, 24 -> {//坐标捕捉，拍拍播放
                AppRouter.openMainPageSwitchToTab(3)
            }
            15 -> {//抽取Tips
                AppRouter.openTaskMainPage(baseActivity)
            }
            16 -> {//通话通知
                AppRouter.openMainPageSwitchToTab(3)
            }
            21, 22 -> {//打开转盘
                AppRouter.openTaskMainPage(baseActivity)
            }
            23 -> {//打开装扮
                AppRouter.openDressPrayPage(baseActivity)
            }
            25 -> {//打开礼物
                AppRouter.openGiftWallPage(baseActivity,
                        UserManager.getUid2(),
                        UserManager.getNickName2(),
                        UserManager.getPhoto2())
            }
            else -> baseActivity.showToast("暂不能为您自动跳转，请手动寻找到该任务页面或下载最新版本")
        }
    }

}
