/*
 * Shows the question-choosing panel of a party room: the member whose turn it is picks a task, and
 * everyone else sees who is choosing. onResumeVisible reads the current QuestionInfo through the
 * MaskProxy singleton (aliased PartyRoomManage), fills the header and then calls loadQuestion.
 * loadQuestion re-fetches the question info and hands it to loadTasks, which asks DanceRoomApi for
 * tasks of that type and shows at most four. Picking a task or the free topic publishes it to the
 * server and, on success, broadcasts party message 3111 with the task id. markTaskChecked lets
 * other code tick a listed task by id.
 */
package com.brisavex.mask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.provider.ItemClickProvider
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.mask_fragment_panel_question.*
import home.state.PartySettings
import recycler.BaseRecyclerAdapter

class PanelQuestionFragment : BaseFragment() {
    /**
     * Cached from the room entity in onResumeVisible and read by loadTasks, so the task request
     * only carries the real room id once onResumeVisible has run; until then it stays 0.
     */
    private var danceId = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mask_fragment_panel_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the refresh once on first display, which also sets danceId before either button can
        // trigger a task load.
        onResumeVisible()
        // 切换话题
        btnSwitch.setOnClickListener {
            // 有话题，并且轮到自己选题
            if ((PartyRoomManage.roomEntity.isTypeInteract || PartyRoomManage.roomEntity.isSelfGuest)
                && PartyRoomManage.questionInfo?.uid == UserManager.getUid2()
            ) {
                // true asks the server to shuffle the tasks; after a successful shuffle, loadTasks
                // also sends party message 3110.
                loadQuestion(true)
            }
        }
        // 选择自由话题（任务 id 为 -3）
        btnPanelFreedom.setOnClickListener {
            UmengEvent.MaskFreeTruth.click()
            if (PartyRoomManage.roomEntity.isSelfGuest
                && PartyRoomManage.questionInfo?.uid == UserManager.getUid2()
            ) {
                // The free topic is published with task id -3 and type 1. On success, 3111 carries
                // -3, the same id that markTaskChecked turns into the freedom tick.
                DanceRoomApi.publishTopic(
                    PartyRoomManage.danceId,
                    -3L,
                    1,
                    object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            PartyRoomManage.sendPartyMessage(3111, taskId = -3L)
                        }
                    })
            }
        }
    }

    override fun onResumeVisible() {
        danceId = PartyRoomManage.roomEntity.danceId
        // The callback may arrive after the view is gone, so the active check and the
        // flPanelFreedom null check inside it skip all view updates in that case.
        PartyRoomManage.refreshQuestionInfo { questionInfo ->
            // 标题
            if (null != questionInfo && questionInfo.isValid()) {
                if (!isFragmentActive()) return@refreshQuestionInfo
                if (flPanelFreedom != null) {
                    // The free option is shown only for question type 1, and its tick is hidden on
                    // every refresh. Only markTaskChecked(-3) sets the tick visible again.
                    flPanelFreedom.visibility = if (questionInfo.type == 1) View.VISIBLE else View.GONE
                    ivPanelFreedom.visibility = View.GONE
                    val member =
                        PartyRoomManage.roomEntity.getMember(questionInfo.uid)

                    // 有权限
                    if (null != member && member.isSelf) {
                        btnSwitch.visibility = View.VISIBLE
                        tvPanelTopicType.text =
                            "选择" + PartySettings.getGameTypeName(questionInfo.type) + "题目"
                    } else {
                        btnSwitch.visibility = View.GONE
                        tvPanelTopicType.text =
                            "等待选择" + PartySettings.getGameTypeName(questionInfo.type)
                    }

                    // 选题用户头像
                    if (null != member) {
                        val avatar = PartyRoomManage.getUserPhoto(member.user)
                        AppHelper.loadImageWithPlaceholder(
                            avatar,
                            ivPanelAvatar
                        )
                        // Stroke colour and the selected state are set independently, so a member
                        // who is neither holder girl nor holder boy gets the boy colour and an
                        // unselected name.
                        ivPanelAvatar.setStrokeColor(
                            AppHelper.getColor(
                                if (member.isHolderGirl) R.color.party_sex_girl else R.color.party_sex_boy
                            )
                        )
                        tvPanelNo.text = member.name
                        tvPanelNo.isSelected = member.isHolderBoy
                    }

                    // 刷新列表
                    loadQuestion(false)
                }
            }
        }
    }

    /**
     * Fetches the question info again instead of reusing the caller's copy, so the task list
     * follows the latest question type.
     */
    fun loadQuestion(needShuffle: Boolean) {
        if (!isFragmentActive()) return
        PartyRoomManage.refreshQuestionInfo { questionInfo ->
            loadTasks(this@PanelQuestionFragment, needShuffle, questionInfo)
        }
    }

    /**
     * For -3, only the freedom tick is shown. Otherwise the first row with a matching taskId is
     * marked checked and redrawn. If the adapter is not built yet or the id is not listed, nothing
     * changes.
     */
    fun markTaskChecked(taskId: Long) {
        if (!isFragmentActive()) return
        if (rvQuestion == null) return
        if (taskId == -3L) {
            ivPanelFreedom.visibility = View.VISIBLE
        } else {
            val adapter =
                rvQuestion.adapter as? BaseRecyclerAdapter<TaskInfo, BaseViewHolder>
            var result: TaskInfo? = null
            val data = adapter?.data
            if (data != null) {
                for (item in data) {
                    if (item.taskId == taskId) {
                        result = item
                        break
                    }
                }
            }
            if (adapter != null && result != null) {
                result.checked = true
                adapter.refreshItem(result)
            }
        }
    }

    companion object {
        fun newInstance(): PanelQuestionFragment {
            return PanelQuestionFragment()
        }

        /**
         * Takes the fragment as a parameter and reaches its views through it. A null or invalid
         * QuestionInfo ends the call before any request is made.
         */
        private fun loadTasks(
            fragment: PanelQuestionFragment,
            needShuffle: Boolean,
            questionInfo: QuestionInfo?
        ) {
            if (null == questionInfo || !questionInfo.isValid()) return
            DanceRoomApi.retrieveTasksByType(
                fragment.danceId,
                questionInfo.type,
                needShuffle,
                object : BaseResultObserver<PageResult<TaskInfo>>() {
                    override fun onResult2(result: PageResult<TaskInfo>) {
                        // Empty results, or results arriving after the fragment or list view is
                        // gone, are dropped. For example, 7 returned tasks show the first 4, and 3
                        // tasks show all 3.
                        if (result.hasContent && fragment.isFragmentActive() && fragment.rvQuestion != null) {
                            fragment.showQuestions(
                                if (result.content!!.size > 4) result.content!!.subList(0, 4) else result.content!!
                            )
                            // 3110 goes out only when a shuffled list was actually displayed.
                            if (needShuffle) {
                                PartyRoomManage.sendPartyMessage(3110)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Maps task type to a row background: 1, 4, 6 and 3 each have their own drawable, and null or
     * any other type falls back to the type-1 drawable.
     */
    private fun getTaskBackgroundRes(taskType: Int?): Int {
        return when (taskType) {
            1 -> R.drawable.party_selector_bg_task_1
            4 -> R.drawable.party_selector_bg_task_2
            6 -> R.drawable.party_selector_bg_task_3
            3 -> R.drawable.party_selector_bg_task_4
            else -> R.drawable.party_selector_bg_task_1
        }
    }

    /**
     * Callers must ensure rvQuestion is not null. On the first call, this sets up the layout
     * manager, a 10dp spacing decoration, the adapter and the touch listener. Later calls only
     * swap data, so decorations and listeners are not added twice.
     */
    private fun showQuestions(data: List<TaskInfo>) {
        val adapter =
            rvQuestion.adapter as? BaseRecyclerAdapter<TaskInfo, BaseViewHolder>
        if (adapter == null) {
            rvQuestion.layoutManager =
                LinearLayoutManager(context)
            rvQuestion.addItemDecoration(
                SpacingItemDecoration(
                    0,
                    AppHelper.dp2px(10f),
                    false
                )
            )
            rvQuestion.adapter =
                object : BaseRecyclerAdapter<TaskInfo, BaseViewHolder>(
                    rvQuestion,
                    R.layout.party_item_choose_question,
                    data
                ) {
                    override fun convert(
                        helper: BaseViewHolder,
                        item: TaskInfo,
                        position: Int,
                        isScrolling: Boolean
                    ) {
                        val id = R.id.tvQuestion
                        // The background follows the room's current question type, not
                        // item.taskType, so all rows share one style.
                        helper.setBackgroundRes(
                            id, getTaskBackgroundRes(
                                PartyRoomManage.questionInfo?.type
                            )
                        )
                        helper.setText(
                            id,
                            item.taskDesc.trim())
                        helper.addOnClickListener(id)
                        // The check mark mirrors item.checked, which is set by a successful
                        // publish here or by markTaskChecked.
                        helper.setVisible(R.id.ivQuestionCheck, item.checked)
                    }
                }
            rvQuestion.addOnItemTouchListener(
                object :
                    ItemClickProvider<BaseRecyclerAdapter<TaskInfo, BaseViewHolder>>() {
                    override fun onItemClick(
                        itemAdapter: BaseRecyclerAdapter<TaskInfo, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        // Taps are rate-limited under this key. After that, only the user whose
                        // uid matches the current chooser can publish.
                        if (!CommUtil.checkOperationLimit("PanelQuestionFragment_chooseQuestion")) return
                        val mask = PartyRoomManage
                        // 选题者才可以点
                        if (mask.questionInfo?.uid != UserManager.getUid2()) return
                        val task = itemAdapter.getItem(position)
                        // The result callback captures this task and this adapter, so the tick
                        // lands on the tapped object even if the list has been replaced since.
                        DanceRoomApi.publishTopic(
                            mask.roomEntity.danceId, task.taskId, task.taskType,
                            object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    task.checked = true
                                    itemAdapter.refreshItem(task)
                                    // Types 1 and 6 send notices 3103 and 3105, while types 3 and
                                    // 4 both use 3106. Any other type sends no notice but still
                                    // broadcasts 3111.
                                    when (task.taskType) {
                                        1 -> PartyRoomManage.sendNotice(
                                            3103,
                                            "真心话提问：" + task.taskDesc
                                        )
                                        6 -> PartyRoomManage.sendNotice(
                                            3105,
                                            "发起K歌：" + task.taskDesc
                                        )
                                        3 -> PartyRoomManage.sendNotice(
                                            3106,
                                            "发起PIA戏：" + task.taskDesc
                                        )
                                        4 -> PartyRoomManage.sendNotice(
                                            3106,
                                            "发起了你画我猜"
                                        )
                                    }
                                    PartyRoomManage.sendPartyMessage(
                                        3111,
                                        taskId = task.taskId
                                    )
                                }
                            }
                        )
                    }
                })
        } else {
            // Replacing the data drops ticks on the old objects, so checked state comes only from
            // the new TaskInfo items.
            adapter.replaceData(data)
        }
    }
}
