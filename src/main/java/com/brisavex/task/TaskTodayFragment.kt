/*
 * Shows today's task list, five activation-reward tiers and a countdown to the end of the day, and
 * lets the user claim rewards or jump to where a task is done. loadTodayTasks fetches the tasks
 * and sums their awards into total and completed activation, then calls loadActivation, which
 * builds the tiers from that completed value, so the two loads must run in that order. The
 * unclaimed task count and the unclaimed tier count are kept apart, and their sum is saved and
 * pushed to the host's tab after each change. Claiming a finished task plays a dismiss animation,
 * waits, reports the task and then reloads everything, while claiming a tier only updates that
 * tier locally.
 */
package com.brisavex.task

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.library.ResourceHelper
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.TaskEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.model.AppUrlConfig
import app.task.sign.TaskSignApi
import app.fortune.AwardPopupDialog as TaskRewardHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import ui.drawable.CenteredImageSpan as IconSpan
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.listener.OnItemClickListener
import com.brisavex.fund.R
import sign.TaskAdapter
import com.brisavex.task.adapter.TaskAwardAdapter
import com.brisavex.task.repository.TaskRepository
import com.brisavex.task.model.entity.TaskActivation
import com.brisavex.task.model.entity.TaskActivationAward
import kotlinx.android.synthetic.main.task_fragment_today.*
import java.text.DecimalFormat
import java.util.Date

class TaskTodayFragment : BaseFragment() {

    /**
     * Only one timer is kept; startCountdown cancels the old one before it makes a new one, so two
     * timers never write to the same text view.
     */
    private var leftTimeTimer: TodayCountDownTimer? = null
    private val taskList = arrayListOf<TaskEntity>()
    private val awardList = arrayListOf<TaskActivationAward>()
    private var taskAdapter: TaskAdapter? = null
    private var awardAdapter: TaskAwardAdapter? = null
    /**
     * Number of finished tasks whose award is not yet fetched; it is added to unclaimedAwardCount
     * whenever either count changes.
     */
    private var unclaimedTaskCount = 0
    /**
     * Number of reached activation tiers not yet claimed; submitActivationAward lowers it by one
     * on each successful claim.
     */
    private var unclaimedAwardCount = 0
    /**
     * Activation from tasks that are both finished and fetched; loadActivation compares each tier
     * threshold against it, so it must be set before the tiers are built.
     */
    private var currentActivation = 0
    /**
     * The starting value is replaced by the sum of all task awards on every task load;
     * calcActivationProgress uses it to scale the part above 100.
     */
    private var totalActivation = 150 // 假定一天所有任务总活跃值为150
    /**
     * Starts true so the first onResume loads; it is set true again when the user leaves to do a
     * task, so returning reloads the list once.
     */
    private var shouldRefresh = true
    private var rewardHelper : TaskRewardHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.task_fragment_today, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Loading only when flagged avoids a network reload on every resume, for example after a
        // dialog closes.
        if (shouldRefresh) {
            loadTodayTasks()
            shouldRefresh = false
        }
    }

    private fun setupViews() {
        startCountdown()
        initTaskLists()
    }

    /**
     * Counts down to the end of the day and writes the rest as hh:mm:ss; when it finishes, the
     * fragment reloads and starts a new countdown.
     */
    private inner class TodayCountDownTimer(millisInFuture: Long, countDownInterval: Long, private var timerView: TextView) : CountDownTimer(millisInFuture, countDownInterval) {
        private val formatter: DecimalFormat = DecimalFormat("00")
        override fun onTick(millisUntilFinished: Long) {
            // Ticks can still arrive after the view is gone, so they are dropped then.
            if (!isAlive) return
            // Splits the milliseconds into parts: 3,723,500 ms gives 3723 s, which is 1 hour with
            // 123 s left, then 2 minutes with 3 s left, shown as 01:02:03.
            var second: Long = millisUntilFinished / 1000 // 秒
            val hour: Long = second / 3600  // 转换小时
            second -= hour * 3600 // 剩下的秒
            val minute: Long = second / 60 // 转换分钟
            second -= minute * 60 // 剩下的秒

            timerView.text = "剩余时间：" + formatter.format(hour) + ":" + formatter.format(minute) + ":" + formatter.format(second)
        }

        override fun onFinish() {
            reloadTasksDelayed()
        }
    }

    /**
     * 刷新今日任务列表数据
     */
    private fun reloadTasksDelayed() {
        // The day has rolled over, so today's tasks and tiers are fetched again before the next
        // countdown is built.
        loadTodayTasks()
        // 倒计时中间间隔一段时间后开启下一轮倒计时
        CommUtil.runOnMainThreadDelayed(20) {
            // The fragment may have been destroyed during the delay, and startCountdown reads a
            // view of this fragment.
            if (isAlive)
                startCountdown()
        }
    }

    /**
     * 初始化任务列表、奖励列表的RecyclerView及适配器等
     */
    private fun initTaskLists() {
        // The adapters need the activity as context, so nothing is set up without it.
        baseActivity ?: return
        // Spreads five 60dp award columns evenly: the width left after the 15dp margins on both
        // sides and the five columns is split into the four gaps between them.
        val totalWidth = ResourceHelper.screenWidth() - ResourceHelper.dpToPx(15f) * 2
        val columnWidth = ResourceHelper.dpToPx(60f) * 5
        val awardSpaceWidth = (totalWidth - columnWidth) / 4
        val awardLayout = LinearLayoutManager(baseActivity)
        awardLayout.orientation = LinearLayoutManager.HORIZONTAL
        rcAwardTodayTask.layoutManager = awardLayout
        rcAwardTodayTask.addItemDecoration(SpaceItemDecoration(awardSpaceWidth, 0, false))
        awardAdapter = TaskAwardAdapter(baseActivity!!, rcAwardTodayTask, awardList)
        rcAwardTodayTask.adapter = awardAdapter
        rcAwardTodayTask.addOnItemTouchListener(object : OnItemClickListener<TaskAwardAdapter>() {
            override fun onItemClick(adapter: TaskAwardAdapter?, view: View?, position: Int) {
                adapter ?: return
                view ?: return
                baseActivity ?: return
                // Touch positions can be past the end of the list while it is being reloaded, so
                // they are ignored.
                if (position >= adapter.data.size)
                    return
                val award = adapter.getItem(position)
                // A tier can be claimed only when it is reached (finish 1) and not yet claimed
                // (state 0); the other two cases only show a message.
                if (award.finish == 1 && award.state == 0) { // 暂时OK，可领
                    submitActivationAward(award)
                } else if (award.finish == 0 && award.state == 0) {
                    showToast("您还没有达到该活跃度，请先去完成每日任务")
                } else if (award.finish == 1 && award.state == 1) {
                    showToast("您已经领过该奖励了")
                }
            }
        })

        val rowLayout = LinearLayoutManager(baseActivity)
        rcTodayTasks.layoutManager = rowLayout
        taskAdapter = TaskAdapter(baseActivity!!, rcTodayTasks, taskList)
        rcTodayTasks.adapter = taskAdapter
        rcTodayTasks.addOnItemTouchListener(object : OnItemClickListener<TaskAdapter>() {
            override fun onItemClick(adapter: TaskAdapter?, view: View?, position: Int) {
                adapter ?: return
                view ?: return
                baseActivity ?: return
                if (position >= adapter.data.size)
                    return
                val task = adapter.getItem(position)
                // 去完成的时候设置标志，回到之后可以刷新
                if (task.finish >= task.target) {
                    // 领取状态中
                    animateTaskOut(view, task)
                } else {
                    // Leaving to do the task marks the list as stale, so onResume reloads it on
                    // return.
                    shouldRefresh = true
                    UmengEvent.TaskGoto.click()
                    // 去完成中
                    when (task.identify) {
                        4001 -> {
                            if (baseActivity!!.isEnabled("public_sp_isHomeSignEnable") && AppUrlConfig.tryAcquireThrottle(interval = 500)) {
                                UmengEvent.TaskSignEveryday.click()
                                SignActivity.start(activity!!)
                            }
                        }
                        4002, 4009 -> {
                            if (task.identify == 4002)
                                UmengEvent.TaskSendStar.click()
                            if (task.identify == 4009)
                                UmengEvent.TaskChatOverTen.click()
                            AppRouter.openMainPageSwitchToTab(3)
                        }
                        4003, 4004 -> {
                            if (task.identify == 4003)
                                UmengEvent.TaskOpenExtendThreeTimes.click()
                            if (task.identify == 4004)
                                UmengEvent.TaskPublishNote.click()
                            AppRouter.openPersonInfoPage(baseActivity!!, UserManager.getUid2())
                        }
                        4005 -> {
                            if (baseActivity!!.isEnabled("public_sp_isHomePartyEnable") && AppUrlConfig.tryAcquireThrottle(interval = 500)) {
                                UmengEvent.TaskJoinParty.click()
                                AppRouter.openMainPageSwitchToTab(1)
                            }
                        }
                        4006 -> {
                            UmengEvent.TaskTrendInteract.click()
                            AppRouter.openMainPageSwitchToTab(2)
                        }
                        4010 -> {
                            UmengEvent.TaskFamilyCall.click()
                            if (baseActivity!!.isEnabled("public_sp_isHomeFamilyEnable") && AppUrlConfig.tryAcquireThrottle(interval = 500)) {
                                // FamilyResultCallback decides from the lookup result whether to
                                // join the family or open a page.
                                FamilyManager.queryFamily(FamilyResultCallback)
                            }
                        }
                        4007, 4011 -> {
                            if (baseActivity!!.isEnabled("public_sp_isHomeWaveEnable") && AppUrlConfig.tryAcquireThrottle(interval = 500)) {
                                if (task.identify == 4007)
                                    UmengEvent.TaskPartyVoice.click()
                                if (task.identify == 4011)
                                    UmengEvent.TaskWaveSendFlower.click()
                                AppRouter.openMainPageSwitchToTab(2, 3)
                            }
                        }
                        4008 -> {
                            UmengEvent.TaskPublishTrend.click()
                            AppRouter.openMainPageSwitchToTab(2)
                        }
                        4012 -> {
                            if (baseActivity!!.isEnabled("public_sp_isHomeMatchEnable") && AppUrlConfig.tryAcquireThrottle(interval = 500)) {
                                AppRouter.openMainPageSwitchToTab(0)
                            }
                        }
                        else -> {
                            // Any identifier not listed above cannot be routed, so the user is
                            // told to find the page by hand.
                            showToast("暂不能为您自动跳转，请手动寻找到该任务页面或下载最新版本")
                        }
                    }
                }
            }
        })
    }

    /**
     * 提交领取奖励
     */
    private fun submitActivationAward(award: TaskActivationAward) {
        // Loading stays on until the claim answers; only the success path hides it.
        showLoading()
        TaskRepository.claimActivationAward(award.type, object : ResultCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                hideLoading()
                if (result.isSuccess) {
                    // The tier is marked claimed locally instead of reloading the tiers, and the
                    // unclaimed total shrinks by one to match.
                    award.state = 1
                    awardAdapter?.notifyDataSetChanged()
                    setUnclaimedAwards(unclaimedAwardCount - 1)
                    playAwardReward(award)
                }
            }
        })
    }

    /**
     * 开启倒计时
     */
    private fun startCountdown() {
        // Counts from now to the end of today as given by DateUtil.endDay, ticking once a second.
        val endDay = DateUtil.endDay(Date())
        val millisInFuture = endDay.time - Date().time
        if (leftTimeTimer != null) {
            leftTimeTimer?.cancel()
            leftTimeTimer = null
        }
        leftTimeTimer = TodayCountDownTimer(millisInFuture, 1000, tvTodayTaskLeftTime)
        leftTimeTimer?.start()
    }

    /**
     * 加载当天的任务列表数据及当天活跃值显示
     */
    private fun loadTodayTasks() {
        showLoading()
        // Asks for the user's tasks; each success rebuilds the list, the counts and the activation
        // display, then loads the tiers.
        TaskSignApi.querySystemTasks(UserManager.getUid2(), 4, object : ResultCallback<PageResult<TaskEntity>>() {
            override fun onSuccess(tasks: PageResult<TaskEntity>) {
                hideLoading()
                taskList.clear()
                // Reset before summing, so the total is the sum of awards of all tasks in this
                // response only.
                totalActivation = 0
                if (tasks.hasContent) {
                    // hasContent is checked first, so content is taken as present here.
                    taskList.addAll(tasks.content!!)
                }
                var unclaimedCount = 0
                var completeActivation = 0
                // Example: tasks with awards 10, 20 and 30, where the first is finished and
                // fetched and the second is finished but not fetched, give unclaimedCount 1,
                // completeActivation 10 and totalActivation 60.
                for (task in taskList) {
                    if (task.hadFinishedTask && !task.hadFetchedAward) {
                        unclaimedCount++
                    }
                    if (task.hadFinishedTask && task.hadFetchedAward) {
                        completeActivation += task.award
                    }
                    totalActivation += task.award
                }
                setUnclaimedTaskCount(unclaimedCount) // 设置可领取任务奖励数量
                showActivation(completeActivation) // 设置当前活跃值显示
                taskAdapter?.run {
                    setData(taskList)
                }
                // Called last because the tiers are judged against the currentActivation that
                // showActivation has just set.
                loadActivation()
            }
        })
    }

    /**
     * 设置可领取的任务奖励数量
     */
    private fun setUnclaimedTaskCount(count: Int) {
        unclaimedTaskCount = count
        // The saved number is always the sum of both kinds of unclaimed reward, whichever one
        // changed.
        updateUnclaimedAwards(unclaimedAwardCount + unclaimedTaskCount)
    }

    /**
     * 设置可领取的奖励数量
     */
    private fun setUnclaimedAwards(count: Int) {
        unclaimedAwardCount = count
        updateUnclaimedAwards(unclaimedAwardCount + unclaimedTaskCount)
    }

    private fun updateUnclaimedAwards(count: Int) {
        // Saves the total and asks the host to refresh its first tab, but only when the host is a
        // TaskMainActivity.
        DataModule.saveTaskDoneNum(count)
        (baseActivity as? TaskMainActivity)?.refreshTab(0)
    }

    /**
     * 显示目前活跃值
     */
    @SuppressLint("SetTextI18n")
    private fun showActivation(activation: Int) {
        // Stored before the alive check, so loadActivation still sees the new value even when the
        // views are gone.
        currentActivation = activation
        if (!isAlive) {
            return
        }
        val explain = "今日活跃$activation"
        // A space and a placeholder character follow the text, and the icon span covers only that
        // last character: for 今日活跃30 (6 characters) the span runs from 7 to 8.
        val sp = SpannableStringBuilder("$explain d")
        val icon = IconSpan(activity!!, R.mipmap.task_icon_activation)
        sp.setSpan(icon, explain.length + 1, explain.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        todayActivation.text = sp
        activationProgressBar.progress = calcActivationProgress(currentActivation)
    }

    /**
     * 计算当前活跃值百分比进度
     */
    private fun calcActivationProgress(progress: Int): Int {
        // Maps activation to a bar percent in three parts: 0 to 20 fills the first 30dp, 20 to 100
        // fills the middle, and above 100 fills the last 30dp, scaled by totalActivation.
        val progressBar = activationProgressBar
        val width = progressBar.width
        val defaultWidth = ResourceHelper.dpToPx(30f)
        // Worked only for the 1 to 20 part: with a 600 px bar and 90 px for 30dp, activation 10
        // gives 10/20 × 0.15 × 100, which is 7.
        val defaultProgress = (progress / 20f * (defaultWidth.toFloat() / width.toFloat()) * 100).toInt() // 0-20区间
        var realProgress = 0
        // With the same 600 px and 90 px, 60 gives (0.15 + 40/80 × 0.7) × 100, which is 50, and
        // 120 with totalActivation 150 gives (0.85 + 20/50 × 0.15) × 100, which is 91.
        realProgress = if (progress <= 0)
            0
        else if (1 <= progress && 20 >= progress) // 20开始的奖励为20，即1~20
            defaultProgress
        else if (progress > 100)
            (((width - defaultWidth).toFloat() / width.toFloat() + (progress - 100).toFloat() / (totalActivation - 100).toFloat() * (defaultWidth.toFloat() / width.toFloat())) * 100).toInt()
        else
            ((defaultWidth.toFloat() / width.toFloat() + (progress - 20).toFloat() / 80.toFloat() * ((width - defaultWidth * 2).toFloat() / width.toFloat())) * 100).toInt()
        return realProgress
    }

    /**
     * 播放任务完成、移出动画，待动画结束则提交完成状态
     */
    private fun animateTaskOut(view: View, task: TaskEntity) {
        // The row slides right by its own height, turns 30 degrees and fades out over 600 ms; the
        // report is sent only when the animation ends.
        showLoading()
        view.animate().setDuration(600).translationX(view.height.toFloat()).rotation(30f).alpha(0f).withEndAction(TaskDismissAction(this@TaskTodayFragment, task)).start()
    }

    /**
     * 提交任务完成状态，刷新任务列表的数据
     */
    private fun submitTaskReward(entity: TaskEntity) {
        showLoading()
        // Reports the task as done, always with -1 as the first argument.
        TaskSignApi.reportFamilyTaskFinish(-1, entity.identify, object : ResultCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                hideLoading()
                // 每日任务，因为当日活跃直接累加就行了
                if (currentActivation < 20 && currentActivation + entity.award >= 20) {
                    UmengEvent.TaskReach20.click()
                } else if (currentActivation < 40 && currentActivation + entity.award >= 40) {
                    UmengEvent.TaskReach40.click()
                } else if (currentActivation < 60 && currentActivation + entity.award >= 60) {
                    UmengEvent.TaskReach60.click()
                } else if (currentActivation < 80 && currentActivation + entity.award >= 80) {
                    UmengEvent.TaskReach80.click()
                } else if (currentActivation < 100 && currentActivation + entity.award >= 100) {
                    UmengEvent.TaskReach100.click()
                }
                // Reloading rebuilds the tasks and the tiers, which also moves the claimed task's
                // activation into the total.
                loadTodayTasks()
                val userInfo: UserInfoEntity = UserManager.getUserInfo()
                // The user's popularity is raised locally by the task's star value, and listeners
                // are told it changed.
                userInfo.popular = userInfo.popular + entity.star
                ComponentsHub.get().dispatch(ComponentsHub.POPULAR_CHANGED)
                baseActivity ?: return
                TaskRewardHelper(baseActivity!!).showAward(13, null, entity.star)
            }

            override fun onError(code: Int, e: Throwable) {
                super.onError(code, e)
                // No reload happens after a failed report, so the adapter only rebinds the
                // unchanged list.
                taskAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * 活跃度任务奖励动画效果展示
     */
    private fun playAwardReward(award: TaskActivationAward) {
        baseActivity ?: return
        // A new helper is made for each claim and kept in the field; award types other than 3, 4
        // and 13 show nothing.
        rewardHelper = TaskRewardHelper(baseActivity!!)
        when (award.awardType) {
            3 -> {
                rewardHelper?.showAward(1, null, award.award)
            }

            4 -> {
                rewardHelper?.showAward(2, null, award.award)
            }

            13 -> {
                rewardHelper?.showAward(13, null, award.award)
            }
        }
    }

    /**
     * 动画结束之后操作，提交任务完成状态
     */
    private class TaskDismissAction(val fragment: TaskTodayFragment, val entity: TaskEntity) : Runnable {
        /**
         * Holds the fragment and task as plain fields and waits a further 300 ms after the
         * animation before the report is sent.
         */
        override fun run() {
            CommUtil.runOnMainThreadDelayed(300, DelayedTaskRewardRunnable(this@TaskDismissAction))
        }
    }

    /**
     * Runs after the delay and calls submitTaskReward through the fragment held by the dismiss
     * action.
     */
    private class DelayedTaskRewardRunnable(private val dismissAction: TaskDismissAction) : Runnable {
        override fun run() {
            dismissAction.fragment.submitTaskReward(dismissAction.entity)
        }
    }

    private fun loadActivation() {
        showLoading()
        TaskRepository.fetchActivation(object : ResultCallback<Result<TaskActivation>>() {
            override fun onSuccess(task: Result<TaskActivation>) {
                hideLoading()
                val activation = task.data
                // If the reply has no data or no claimed-tier list, the old tiers and counts are
                // left as they are.
                if (null != activation) {
                    val receiveActives = activation.receiveActives
                    if (null != receiveActives) {
                        awardList.clear()
                        var unclaimedTaskCount = 0
                        // Builds five fixed tiers at activation 20, 40, 60, 80 and 100, each with
                        // a set award type and amount; only the claimed state and the reached
                        // state come from data.
                        for (i in 1..5) {
                            val award = TaskActivationAward(i)
                            when(i) {
                                1 -> {
                                    award.awardType = 13
                                    award.award = 25
                                }
                                2 -> {
                                    award.awardType = 3
                                    award.award = 100
                                }
                                3 -> {
                                    award.awardType = 13
                                    award.award = 50
                                }
                                4 -> {
                                    award.awardType = 13
                                    award.award = 75
                                }
                                5 -> {
                                    award.awardType = 4
                                    award.award = 20
                                }
                            }
                            award.activation = i * 20
                            // A tier counts as claimed when its index appears in receiveActives.
                            award.state = if (receiveActives.indexOf(i) >= 0) 1 else 0
                            // With currentActivation 45, the tiers at 20 and 40 are reached and
                            // the rest are not.
                            award.finish = if (currentActivation >= award.activation) 1 else 0
                            awardList.add(award)

                            if (award.state == 0 && award.finish == 1) {
                                unclaimedTaskCount++
                            }
                        }

                        // Replaces the tier count outright, since every tier was just judged again
                        // from fresh data.
                        setUnclaimedAwards(unclaimedTaskCount)
                        awardAdapter?.setData(awardList)
                    }
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so no more ticks or finish reloads run for this fragment.
        leftTimeTimer?.cancel()
    }
}
