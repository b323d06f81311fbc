/*
 * Shows a topic-category page, then a page of questions for the chosen topic, and reports choices
 * through the ComponentsHub event bus. onViewCreated reads the dance id and calls loadCategories,
 * which fills the category buttons and starts the countdown bar. A category click stores topicType
 * and calls loadQuestions, which fetches tasks and hands them to bindQuestions. That method swaps
 * to the question page, and a question click posts the task and switches back. The stored
 * topicType is shared by the click handlers, the row binding and the refresh button, so it must be
 * set before loadQuestions runs.
 */
package com.brisavex.party

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.utils.ResultListener
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.listener.OnItemClickListener
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.ReportHelper
import com.brisavex.party.model.entity.TaskCategory
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyProxy
import com.brisavex.party.view.CountdownProgressBar

class TopicQuestionFragment() : BaseFragment() {

    /**
     * Set once in onViewCreated from the current dance and sent with every task fetch.
     */
    private var danceId: Long = 0
    /**
     * Holds the last category picked, and 0 until the first click. loadQuestions, row backgrounds
     * and question clicks all read it.
     */
    private var topicType: Int = 0

    /**
     * Built once per view by bindQuestions and cleared in onDestroyView, so a recreated view gets
     * a fresh adapter, item decoration and touch listener.
     */
    private var questionAdapter: BaseListAdapter<TaskInfo, BaseViewHolder>? = null


    /**
     * Returns early if hasCategories() is true or there is no view. Otherwise it shows the
     * category page and starts an 18000 countdown before the fetch, so the timer runs while
     * categories load. The callback checks isActive and view again, because the request can finish
     * after the view is gone.
     */
    fun loadCategories() {
        if (hasCategories()) return
        if (view?.findViewById<LinearLayout>(R.id.llCategoryPage) == null)
            return
        requireView().findViewById<LinearLayout>(R.id.llCategoryPage).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llQuestionPage).visibility = View.GONE
        requireView().findViewById<CountdownProgressBar>(R.id.progressView).start(18000, CountdownFinishListener)
        ReportHelper.api().fetchCategories(object : ResultCallback<PageResult<TaskCategory>> {

            override fun onResult(result: PageResult<TaskCategory>) {
                if (result.hasContent && isActive && view != null) {
                    requireView().findViewById<LinearLayout>(R.id.llCategory).removeAllViews()
                    val list = ArrayList<TaskCategory>()
                    // Together with the next filter this splits the list in two. With voice
                    // enabled, this one keeps every item and the next keeps none, so the order
                    // stays as it came. With voice disabled, types [2,1,3,4] become [1,4,2,3].
                    list.addAll(result.data!!.results!!.filter { PartyProxy.isVoiceEnabled || (it.type != 2 && it.type != 3) })//可用的主题放在前面
                    list.addAll(result.data!!.results!!.filter { !PartyProxy.isVoiceEnabled && (it.type == 2 || it.type == 3) })//不可抽的歌曲和才艺放在最后面
                    list.forEach {
                        // Destructuring takes the first two components of TaskCategory as name and
                        // type.
                        val (name, type) = it
                        val button = Button(activity)
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceHelper.dp(40f))
                        lp.topMargin = ResourceHelper.dp(15f)
                        requireView().findViewById<LinearLayout>(R.id.llCategory).addView(button, lp)
                        button.setBackgroundResource(taskBackgroundRes(type))
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        if (!PartyProxy.isVoiceEnabled && (type == 2 || type == 3)) {//无声音服务不可用的主题列表为灰色
                            button.setTextColor(ResourceHelper.getColor(R.color.gray_99))
                            button.isEnabled = false
                            val text = SpannableString(name + " 限语音场")
                            // Only the name range, 0 to name.length, gets the darker span. The
                            // appended suffix keeps the gray text colour set above.
                            text.setSpan(ForegroundColorSpan(Color.parseColor("#222222")), 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            button.text = text
                        } else {
                            button.setTextColor(ResourceHelper.getColor(R.color.white))
                            button.text = name
                            button.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // topicType is stored before loadQuestions, because that
                                    // method and the row binding read the field and not the
                                    // button's type.
                                    topicType = type
                                    requireView().findViewById<TextView>(R.id.tvTitle).text = name
                                    requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(ResourceHelper.getColor(topicColorRes(topicType)))


                                    ComponentsHub.getInstance().send(ComponentsHub.EVENT_TOPIC_SELECTED, topicType)

                                    loadQuestions()
                                    when (topicType) {
                                        1 -> UmengEvent.CosChooseTruth.click()
                                        2 -> UmengEvent.CosChooseSong.click()
                                        3 -> UmengEvent.CosChooseAct.click()
                                        4 -> UmengEvent.CosChooseDraw.click()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        })

    }

    /**
     * Maps types 1 to 4 to title colours. Any other value falls back to the type-1 colour.
     */
    private fun topicColorRes(type: Int): Int {
        return when (type) {
            1 -> R.color.party_topic_txt
            2 -> R.color.party_topic_sound
            3 -> R.color.party_topic_act
            4 -> R.color.party_topic_draw
            else -> R.color.party_topic_txt
        }
    }

    /**
     * Type 4 does no fetch: it only posts EVENT_TOPIC with 4 and stays on the category page. For
     * other types, the pages switch only when the response has content and the fragment is active,
     * so an empty or failed fetch leaves the screen as it was.
     */
    private fun loadQuestions() {
        if (topicType == 4) {
            ComponentsHub.getInstance().send(ComponentsHub.EVENT_TOPIC, 4)
            return
        }
        ReportHelper.api()
            .fetchTasks(danceId, topicType, object : ResultCallback<PageResult<TaskInfo>> {
                override fun onResult(result: PageResult<TaskInfo>) {
                    if (result.hasContent && isActive) {
                        if (view?.findViewById<LinearLayout>(R.id.llCategoryPage) == null)
                            return
                        requireView().findViewById<LinearLayout>(R.id.llCategoryPage).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llQuestionPage).visibility = View.VISIBLE
                        val list: List<TaskInfo> = result.content!!
                        bindQuestions(list)
                    }
                }
            })
    }

    /**
     * The first call sets the layout manager, spacing and adapter. Later calls only replace the
     * data, which keeps the decoration and touch listener from being added twice.
     */
    private fun bindQuestions(list: List<TaskInfo>) {
        if (questionAdapter == null) {
            requireView().findViewById<RecyclerView>(R.id.questionView).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.questionView).addItemDecoration(SpaceItemDecoration(0, ResourceHelper.dp(10f), false))
            questionAdapter = object : BaseListAdapter<TaskInfo, BaseViewHolder>(
                requireView().findViewById<RecyclerView>(R.id.questionView),
                R.layout.party_item_choose_question,
                list
            ) {
                override fun convert(helper: BaseViewHolder, item: TaskInfo, position: Int, payloads: Boolean) {
                    // Each row's background comes from topicType at bind time, so all rows share
                    // the colour of the current topic.
                    helper.convertView.setBackgroundResource(taskBackgroundRes(topicType))
                    helper.setText(R.id.tvQuestion, item.taskDesc)
                    helper.addOnClickListener(R.id.tvQuestion)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.questionView).adapter = questionAdapter
            requireView().findViewById<RecyclerView>(R.id.questionView).addOnItemTouchListener(object : OnItemClickListener<BaseListAdapter<TaskInfo, BaseViewHolder>>() {
                override fun onItemClick(adapter: BaseListAdapter<TaskInfo, BaseViewHolder>, view: View, pos: Int) {
                    val item = adapter.getItem(pos)
                    // Writes the current topicType onto the task before posting it, so listeners
                    // receive the topic with the item.
                    item.topicType = topicType
                    ComponentsHub.getInstance().send(ComponentsHub.EVENT_TOPIC, item.topicType, item)
                    requireView().findViewById<LinearLayout>(R.id.llCategoryPage).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llQuestionPage).visibility = View.GONE
                }
            })
        } else {
            questionAdapter!!.replaceData(list)
        }
    }

    /**
     * Maps each type to a background drawable whose number does not match the type for 2, 3 and 4.
     * Unknown types fall back to the type-1 drawable.
     */
    private fun taskBackgroundRes(type: Int): Int {
        return when (type) {
            1 -> R.drawable.party_selector_bg_task_1
            2 -> R.drawable.party_selector_bg_task_3
            3 -> R.drawable.party_selector_bg_task_4
            4 -> R.drawable.party_selector_bg_task_2
            else -> R.drawable.party_selector_bg_task_1
        }
    }

    /**
     * A stateless singleton, so it holds no reference to the fragment. It ignores the result value
     * and posts EVENT_TOPIC with null.
     */
    private object CountdownFinishListener : ResultListener<Int> {

        override fun onResult(result: Int?) {
            ComponentsHub.getInstance().send(ComponentsHub.EVENT_TOPIC, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.party_fragment_question_panel, container, false)
    }

    override fun onDestroy() {
        // The view may already be gone by this point, so the bar is looked up first and stopped
        // only if it exists.
        if (view?.findViewById<CountdownProgressBar>(R.id.progressView) != null)
            requireView().findViewById<CountdownProgressBar>(R.id.progressView).stop()
        super.onDestroy()
    }

    override fun onDestroyView() {
        view?.findViewById<CountdownProgressBar>(R.id.progressView)?.stop()
        // Clearing the adapter forces bindQuestions to set up the RecyclerView again for the next
        // view.
        questionAdapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The timer is stopped only when the fragment is hidden. Showing it again does not restart
        // the timer.
        if (hidden) {
            if (view?.findViewById<CountdownProgressBar>(R.id.progressView) != null)
                requireView().findViewById<CountdownProgressBar>(R.id.progressView).stop()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // danceId must be read before loadCategories or any button can start a task fetch.
        danceId = PartyProxy.currentDance().danceId
        requireView().findViewById<Button>(R.id.btnSwitch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reloads questions for the stored topicType. Before any category is picked, that
                // value is still 0.
                loadQuestions()
            }
        })
        loadCategories()
    }

    companion object {
        fun newInstance() = TopicQuestionFragment()
    }
}
