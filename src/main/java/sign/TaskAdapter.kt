/*
 * Binds a list of tasks, each row with a progress count, an action button and, when the task has
 * sub-tasks, a nested horizontal list of reward steps. TaskAdapter.convert fills the row and
 * builds a fresh ExpandAdapter for the sub-task list, then scrolls it to the first step whose
 * award is not yet fetched. ExpandAdapter draws each step with connector lines, a shortened name
 * and one of three states, and calls the outer adapter's award-text and award-dialog helpers
 * through its adapter field. Claiming a finished step reports it through TaskSignApi, shows the
 * award dialog and rebinds that step.
 */
package sign

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.fortune.AwardPopupDialog
import app.task.sign.TaskSignApi
import app.ui.BaseActivity

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.TaskEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R

import recycler.BaseRecyclerAdapter

/**
 * The activity is kept public so ExpandAdapter can reach its loading indicator and requestManager
 * for image loading.
 */
class TaskAdapter(
    val activity: BaseActivity,
    recyclerView: RecyclerView,
    list: MutableList<TaskEntity>?
) : BaseRecyclerAdapter<TaskEntity, BaseViewHolder>(recyclerView, R.layout.task_adapter_item, list) {

    /**
     * Binds one task row, which may be a recycled holder, so every view it touches is set again on
     * each call.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: TaskEntity, pos: Int, isScrolling: Boolean) {
        val view = helper.convertView
        val rcExpand: RecyclerView = view.findViewById(R.id.rcExpand)
        val tvOk: TextView = view.findViewById(R.id.tvOk)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val tvProgress: TextView = view.findViewById(R.id.tvProgress)
        // Progress text visibility follows the task's showProgression flag.
        helper.setVisible(R.id.tvProgress,item.showProgression)
        // A finished task gets the dimmed style; only an unfinished task registers tvOk as a
        // clickable child with the base adapter.
        if (item.hadFinishedTask) {
            tvOk.text = "已完成"
            tvOk.setTextColor(AppHelper.getColor(R.color.white_trans_99))
            tvOk.background = AppHelper.getDrawable(R.drawable.sign_round_black30_30)
        } else {
            tvOk.text = "立即前往"
            tvOk.setTextColor(AppHelper.getColor(R.color.white))
            tvOk.background = AppHelper.getDrawable(R.drawable.round_black)
            helper.addOnClickListener(R.id.tvOk)
        }
        tvContent.text = item.categoryName
        // A finished task always shows target over target, so finish 3 with target 5 reads "3/5"
        // while unfinished and "5/5" once finished, whatever finish holds.
        if (item.hadFinishedTask) tvProgress.text = item.target.toString() + "/" + item.target
        else tvProgress.text = item.finish.toString() + "/" + item.target

        // Rows without sub-tasks drop the adapter a recycled holder last received and return here.
        if (item.list.isNullOrEmpty()) {
            rcExpand.adapter = null
            return
        }
        // The nested list scrolls horizontally and gets a new layout manager and a new
        // ExpandAdapter on every bind.
        rcExpand.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ExpandAdapter(rcExpand, item, this, R.layout.task_item_expand)
        rcExpand.adapter = adapter
        // Stays 0 when every step's award is already fetched, so the nested list then scrolls to
        // its first step.
        var position = 0
        // Finds the first step not yet claimed: with fetched flags true, true, false the position
        // becomes 2.
        for (value in item.list) {
            if (!value.hadFetchedAward) {
                position = item.list.indexOf(value)
                break
            }
        }
        // The data is set after the adapter is attached so the scroll below targets items that
        // exist.
        adapter.setNewData(item.list)
        rcExpand.smoothScrollToPosition(position)
    }

    /**
     * Unlisted award types clear tvAward, so a recycled holder does not show the text from a
     * previous item.
     */
    private fun bindAwardText(entity: TaskEntity, tvAward: TextView) {
        // Maps the numeric award type to a label; types that carry a level or amount append
        // entity.award to the text.
        when (entity.awardType) {
            4 -> tvAward.text = entity.award.toString() + "金币"
            5 -> tvAward.text = "VIP" + entity.award + "个月"
            7 -> tvAward.text = "情缘印记"
            6 -> tvAward.text = "限定头像框"
            11 -> tvAward.text = "羁绊印记"
            9 -> tvAward.text = "音波印记lv" + entity.award
            10 -> tvAward.text = "呱呱印记lv" + entity.award
            12 -> tvAward.text = "土豪印记lv" + entity.award
            14 -> tvAward.text = "哔哔印记lv" + entity.award
            17 -> tvAward.text = "领航印记lv" + entity.award
            25 -> tvAward.text = "达人印记" + entity.award
            21 -> tvAward.text = "动态小行家头像框"
            22 -> tvAward.text = "动态小行家气泡条"
            23 -> tvAward.text = "动态小行家漂浮物"
            24 -> tvAward.text = "喊话卡"
            27 -> tvAward.text = "羁绊头像框"
            28 -> tvAward.text = "纸飞机礼物"
            29 -> tvAward.text = "奶茶礼物"
            30 -> tvAward.text = "魔法比心礼物"
            31 -> tvAward.text = "yyds礼物"
            32 -> tvAward.text = "彗星罐头礼物"
            else -> tvAward.text = ""
        }
    }

    /**
     * Builds and shows an AwardPopupDialog whose first argument is picked from the award type;
     * only the fallback branch passes a name.
     */
    private fun showAwardDialog(entity: TaskEntity, awardName: String?) {
        val dialog = AwardPopupDialog(activity)
        // Types 4, 3, 5 and 7 pass no photo, while the others pass entity.awardPhoto.
        when (entity.awardType) {
            4 -> dialog.showAward(
                2,
                null,
                entity.award
            )
            3 -> dialog.showAward(
                1,
                null,
                entity.award
            )
            5 -> dialog.showAward(
                8,
                null,
                entity.award
            )
            6 -> dialog.showAward(
                30,
                entity.awardPhoto,
                entity.award
            )
            7 -> dialog.showAward(
                31,
                null,
                entity.award
            )
            9 -> dialog.showAward(
                32,
                entity.awardPhoto,
                entity.award
            )
            10 -> dialog.showAward(
                33,
                entity.awardPhoto,
                entity.award
            )
            12 -> dialog.showAward(
                35,
                entity.awardPhoto,
                entity.award
            )
            11 -> dialog.showAward(
                34,
                entity.awardPhoto,
                entity.award
            )
            else -> dialog.showAward(
                39,
                entity.awardPhoto,
                entity.award,
                name = awardName ?: ""
            )
        }
    }

    /**
     * Adapter for one task's sub-tasks; parentTask supplies the full list size used for connectors
     * and labels, and adapter gives access to the outer helpers and activity.
     */
    class ExpandAdapter(
        recyclerView: RecyclerView,
        private val parentTask: TaskEntity,
        private val adapter: TaskAdapter,
        res: Int
    ) : BaseRecyclerAdapter<TaskEntity?, BaseViewHolder>(recyclerView, res, null) {
        override fun convert(
            helper: BaseViewHolder?,
            item: TaskEntity?,
            pos: Int,
            isScrolling: Boolean
        ) {
            // Null holders or items are skipped, matching the nullable item type this adapter
            // declares.
            if (helper == null || item == null) return
            val view = helper.convertView
            val tvAward: TextView = view.findViewById(R.id.tvAward)
            val tvContent: TextView = view.findViewById(R.id.tvContent)
            val vLeft: View = view.findViewById(R.id.vLeft)
            val vRight: View = view.findViewById(R.id.vRight)
            val ivGift: ImageView = view.findViewById(R.id.ivGift)
            val ivHasGift: ImageView = view.findViewById(R.id.ivHasGift)
            val tvHasGift: TextView = view.findViewById(R.id.tvHasGift)
            val ivHasFinish: ImageView = view.findViewById(R.id.ivHasFinish)
            // Every state view is reset first so a recycled holder starts from a blank step.
            vLeft.visibility = View.GONE
            vRight.visibility = View.GONE
            ivGift.visibility = View.GONE
            ivHasGift.visibility = View.INVISIBLE
            tvHasGift.visibility = View.GONE
            ivHasFinish.visibility = View.GONE
            // Connectors appear only when there are two or more steps: with three, step 0 shows
            // the right line, step 1 both, step 2 the left line.
            if (parentTask.list.size > 1) {
                val position = pos
                if (position == 0) {
                    vRight.visibility = View.VISIBLE
                } else if (position == parentTask.list.size - 1) {
                    vLeft.visibility = View.VISIBLE
                } else {
                    vLeft.visibility = View.VISIBLE
                    vRight.visibility = View.VISIBLE
                }
            }
            // Calls the outer class's private helper, which the nested class may reach.
            adapter.bindAwardText(item, tvAward)
            // Names show only in multi-step lists; a 20-character name keeps its first 16
            // characters followed by "...".
            if (parentTask.list.size > 1) {
                tvContent.visibility = View.VISIBLE
                tvContent.text = if (item.taskName.length > 16) item.taskName.substring(
                    0,
                    16
                ) + "..." else item.taskName
            } else {
                tvContent.visibility = View.GONE
            }
            // Three states: award fetched shows the done mark, finished but unclaimed shows the
            // claim control and gift, anything else shows only the gift image.
            if (item.hadFetchedAward) {
                vLeft.setBackgroundColor(AppHelper.getColor(R.color.yellow_FFF754))
                vRight.setBackgroundColor(AppHelper.getColor(R.color.yellow_FFF754))
                ivHasFinish.visibility = View.VISIBLE
            } else if (item.hadFinishedTask) {
                ivHasGift.visibility = View.VISIBLE
                tvHasGift.visibility = View.VISIBLE
                ivGift.visibility = View.VISIBLE
                vLeft.setBackgroundColor(AppHelper.getColor(R.color.yellow_FFF754))
                vRight.setBackgroundColor(AppHelper.getColor(R.color.yellow_FFF754))
                // requestManager may be null, in which case no image is loaded.
                adapter.activity.requestManager?.load(item.image)?.into(ivGift)
                // The claim handler captures item, pos and this holder's views at bind time.
                ivHasGift.setOnClickListener {
                    //一键领取
                    if (!CommUtil.checkClickInterval()) return@setOnClickListener
                    // Rapid taps are dropped by the interval check before the loading indicator
                    // appears and the request starts.
                    adapter.activity.showLoading()
                    TaskSignApi
                        .reportFamilyTaskFinish(-1, item.identify, object : BaseResultObserver<BaseResult>() {
                            // On success the loading indicator is hidden and the stored task-done
                            // count is written twice, first minus one and then its original value.
                            override fun onResult2(result: BaseResult) {
                                adapter.activity.dismissLoading()
                                val num = DataModule.getTaskDoneNum()
                                DataModule.saveTaskDoneNum(num - 1)
                                DataModule.saveTaskDoneNum(num)
                                // Passes the label bindAwardText produced as the dialog name,
                                // which only the fallback award type uses.
                                adapter.showAwardDialog(item, tvAward.text.toString())
                                ivHasFinish.visibility = View.VISIBLE
                                ivHasGift.visibility = View.INVISIBLE
                                tvHasGift.visibility = View.GONE
                                ivGift.visibility = View.GONE
                                // Views are switched to the claimed look right away, and status is
                                // set before notifyItemChanged rebinds the step at its bind-time
                                // position.
                                item.status = 1
                                this@ExpandAdapter.notifyItemChanged(pos)
                            }

                            // Failures run the base error handling and then hide the loading
                            // indicator so it does not stay on screen.
                            override fun handleError(code: Int, e: Throwable) {
                                super.handleError(code, e)
                                adapter.activity.dismissLoading()
                            }
                        })
                }
            } else {
                ivGift.visibility = View.VISIBLE
                adapter.activity.requestManager?.load(item.image)?.into(ivGift)
            }
        }

    }
}
