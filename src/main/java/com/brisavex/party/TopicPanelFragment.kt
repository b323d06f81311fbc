/*
 * Hosts a topic panel whose child fragments (a question list, a text panel, a voice panel and a
 * draw panel) share the R.id.panelView container and are added, shown or hidden through
 * transactions on the child fragment manager. refreshPanel reads the current question from
 * PartyProxy, looks up the asking member and the hero member, sizes the root container, and picks
 * a child panel from the question type. switchPanel then builds one transaction out of the toggle
 * helpers and commits it. A hub listener, subscribed in onViewCreated, switches panels, sends
 * proxy messages and reports tasks. The public methods reach child fragments by tag, so they do
 * nothing until that child has been added.
 */
package com.brisavex.party

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import com.brisavex.library.ResourceHelper
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.entity.room.TaskItem
import com.brisavex.base.util.CommUtil
import com.brisavex.party.ReportHelper
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyProxy

/**
 * The member, heroMember and questionInfo fields are filled by refreshPanel and handed to every
 * child panel that is shown or created; panelType picks the layout and the entry path in
 * refreshPanel.
 */
class TopicPanelFragment : BaseFragment() {
    private var member: PartyMember? = null
    private var heroMember: PartyMember? = null
    private var questionInfo: QuestionInfo? = null
    private var maxHeight: Int = 0
    private var panelType: Int = 1
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Handles only the four events subscribed in onViewCreated. On EVENT_TASK_START it first hides
     * the question list, whatever the arguments are.
     */
    private val eventListener = object : ComponentsHub.ComponentListener {
        override fun onEvent(event: Int, vararg args: Any?) {
            if (event == ComponentsHub.EVENT_TASK_START) {
                switchPanel(0, true)
                if (CommUtil.hasArgs(args)) {
                    val taskType = CommUtil.asInt(args[0])
                    // A task type of -1 stops here, after the question list is hidden, so no
                    // message is sent and no report is made.
                    if (taskType == -1) return

                    var taskId = -1L
                    // taskId stays -1 when the second argument is missing or is not a TaskInfo.
                    // Topic types outside 1 to 4 send no message but still supply their taskId.
                    if (args.size > 1 && args[1] is TaskInfo) {
                        val taskInfo = args[1] as TaskInfo
                        when (taskInfo.topicType) {
                            1 -> PartyProxy.sendMessage(3103, "真心话提问：${taskInfo.taskDesc}")
                            2 -> PartyProxy.sendMessage(3105, "发起接歌：${taskInfo.taskDesc}")
                            3 -> PartyProxy.sendMessage(3106, "发起PIA戏：${taskInfo.taskDesc}")
                            4 -> PartyProxy.sendMessage(3106, "发起了你画我猜")
                        }
                        taskId = taskInfo.taskId
                    }
                    ReportHelper.instance.reportTask(
                        PartyProxy.roomEntity().danceId,
                        taskId,
                        taskType,
                        TopicTaskCallback()
                    )
                }
            } else if (event == ComponentsHub.EVENT_SHOW_ITEM) {
                // A first argument that is not a TaskItem is ignored. The host activity must be a
                // PartyActivity, or the hard cast throws.
                val taskItem = args[0] as? TaskItem
                taskItem?.let {
                    (activity as PartyActivity).showTaskItem(it)
                }
            } else if (event == ComponentsHub.EVENT_PANEL_TYPE) {
                // Expects an Int as the first argument; the hard cast throws on anything else.
                val type = args[0] as Int
                PartyProxy.sendEvent(3102, arg = type)
            } else if (event == ComponentsHub.EVENT_HIDE_PANEL) {
                switchPanel(3, true)
            }
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments
        if (null != args) {
            panelType = args.getInt("type")
            maxHeight = args.getInt("maxHeight")
            // Values below 100 fall back to half the screen height, for example 1000 on a
            // 2000-pixel screen. A missing key reads as 0 and so also falls back.
            if (maxHeight < 100) {
                maxHeight = ResourceHelper.getScreenHeight() / 2
            }
        }
        return inflater.inflate(R.layout.party_fragment_topic_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four events share one listener, and they are subscribed before the first refresh.
        subscribe(ComponentsHub.EVENT_SHOW_ITEM, eventListener)
        subscribe(ComponentsHub.EVENT_PANEL_TYPE, eventListener)
        subscribe(ComponentsHub.EVENT_TASK_START, eventListener)
        subscribe(ComponentsHub.EVENT_HIDE_PANEL, eventListener)
        refreshPanel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding this fragment hides every child panel in the same transaction before the base
        // class handles the change.
        if (hidden) {
            switchPanel(3, true)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache after the view is destroyed stops views from the old hierarchy from
        // being returned once a new view is created.
        clearViewCache()
    }

    private fun refreshPanel() {
        // questionInfo is stored even when the method returns early, so getQuestionType and
        // getTopicName reflect the proxy right away.
        questionInfo = PartyProxy.currentQuestion()
        if (!isFragmentReady ||
            null == findCachedView<FrameLayout>(R.id.topicRoot) ||
            null == questionInfo
        ) return

        member = PartyProxy.roomEntity().getMember(questionInfo!!.uid)
        heroMember = PartyProxy.roomEntity().heroMember

        // The cast expects the root's parent to give it FrameLayout.LayoutParams.
        val layoutParams =
            findCachedView<FrameLayout>(R.id.topicRoot)?.layoutParams as FrameLayout.LayoutParams
        // Type 1 wraps its content. Types 2 and 3 are fixed to maxHeight.
        layoutParams.height = if (panelType == 1) ViewGroup.LayoutParams.WRAP_CONTENT else maxHeight
        findCachedView<FrameLayout>(R.id.topicRoot)?.layoutParams = layoutParams

        when (panelType) {
            1 -> {
                // switchPanel(0, false) hides the text, voice and draw panels and shows or adds
                // the question list. The root then slides in.
                switchPanel(0, false)
                animateIn(findCachedView<FrameLayout>(R.id.topicRoot)!!)
            }
            2 -> {
                // Maps question types to panel ids: type 3, for example, opens the voice panel 2.
                // An unknown type switches nothing, but the root still slides in.
                val panelId = when (questionInfo?.type) {
                    1 -> 1
                    2, 3 -> 2
                    4 -> 4
                    else -> null
                }
                if (panelId != null) {
                    switchPanel(panelId, false, false)
                }
                findCachedView<FrameLayout>(R.id.topicRoot)?.let {
                    animateIn(it)
                }
            }
            3 -> {
                // Uses the same mapping as type 2, but passes true as the hidden flag to the
                // chosen panel and plays no animation.
                val panelId = when (questionInfo?.type) {
                    1 -> 1
                    2, 3 -> 2
                    4 -> 4
                    else -> null
                }
                if (panelId != null) {
                    switchPanel(panelId, false, true)
                }
            }
        }
    }

    private fun animateIn(view: View) {
        // Animates from one full screen height above to 0 over 800 ms. The overshoot interpolator
        // carries the panel past its rest position before it settles.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            -ResourceHelper.getScreenHeight().toFloat(), 0.toFloat()
        )
        animator.duration = 800
        animator.interpolator = OvershootInterpolator()
        animator.start()
    }

    // Panel ids: 0 question list, 1 truth text, 2 voice, 4 draw; 3 hides all of them.
    private fun switchPanel(panelType: Int, loading: Boolean, hiddenDraw: Boolean = false) {
        // Returns before childFragmentManager is touched when the fragment is not added. All
        // toggles share one transaction, committed once at the end.
        if (!isAdded) return
        val transaction = panelManager()?.beginTransaction()
        when (panelType) {
            0 -> {
                // For panel 0, loading true hides only the question list. For panels 1, 2 and 4,
                // loading true hides only the target panel, and loading false shows the target and
                // hides the other three.
                if (loading) {
                    toggleQuestionPanel(transaction, true)
                } else {
                    toggleTruthPanel(transaction, true)
                    toggleVoicePanel(transaction, true)
                    toggleDrawPanel(transaction, true)
                    toggleQuestionPanel(transaction, false)
                }
            }
            1 -> {
                if (!loading) {
                    toggleQuestionPanel(transaction, true)
                    toggleVoicePanel(transaction, true)
                    toggleDrawPanel(transaction, true)
                    // hiddenDraw is passed on as the text panel's hiddenText flag. The voice and
                    // draw branches pass it the same way.
                    toggleTruthPanel(transaction, false, hiddenDraw)
                } else {
                    toggleTruthPanel(transaction, true)
                }
            }
            2 -> {
                if (!loading) {
                    toggleQuestionPanel(transaction, true)
                    toggleTruthPanel(transaction, true)
                    toggleDrawPanel(transaction, true)
                    toggleVoicePanel(transaction, false, hiddenDraw)
                } else {
                    toggleVoicePanel(transaction, true)
                }
            }
            4 -> {
                if (!loading) {
                    toggleQuestionPanel(transaction, true)
                    toggleTruthPanel(transaction, true)
                    toggleVoicePanel(transaction, true)
                    toggleDrawPanel(transaction, false, hiddenDraw)
                } else {
                    toggleDrawPanel(transaction, true)
                }
            }

            // Hides all four panels, whatever the loading value is.
            3 -> {
                toggleQuestionPanel(transaction, true)
                toggleTruthPanel(transaction, true)
                toggleDrawPanel(transaction, true)
                toggleVoicePanel(transaction, true)
            }
        }
        // commitAllowingStateLoss does not throw when this runs after the state has been saved,
        // but the change may be lost on restore.
        transaction?.commitAllowingStateLoss()
    }

    private fun toggleQuestionPanel(
        transaction: FragmentTransaction?,
        hide: Boolean
    ) {
        val questionFragment =
            panelManager()?.findFragmentByTag("topicQuestionFragment") as? TopicQuestionFragment
        // Hiding a panel that was never added does nothing. Showing an existing list reloads its
        // categories first, and the first show adds a new instance under the tag.
        if (hide) {
            if (null != questionFragment) {
                transaction?.hide(questionFragment)
            }
        } else if (null != questionFragment) {
            questionFragment.loadCategories()
            transaction?.show(questionFragment)
        } else {
            transaction?.add(R.id.panelView, TopicQuestionFragment.newInstance(), "topicQuestionFragment")
        }
    }

    private fun toggleDrawPanel(transaction: FragmentTransaction?, hide: Boolean, hiddenDraw: Boolean = false) {
        val drawFragment = panelManager()?.findFragmentByTag("topicDrawFragment") as? TopicDrawFragment
        // Hiding also clears the draw container. Showing gives the current member, hero member,
        // question and flag either to the existing fragment or to a new instance.
        if (hide) {
            if (null != drawFragment) {
                transaction?.hide(drawFragment)
                drawFragment.clearDrawContainer()
            }
        } else if (null != drawFragment) {
            drawFragment.updateQuestion(member, heroMember, questionInfo, hiddenDraw)
            transaction?.show(drawFragment)
        } else {
            transaction?.add(
                R.id.panelView,
                TopicDrawFragment.newInstance(member, heroMember, questionInfo, hiddenDraw),
                "topicDrawFragment"
            )
        }
    }

    private fun toggleTruthPanel(transaction: FragmentTransaction?, hide: Boolean, hiddenText: Boolean = false) {
        val textFragment = panelManager()?.findFragmentByTag("topicTruthFragment") as? TopicTextFragment
        // Works like the draw toggle, except that hiding leaves the text panel's content
        // untouched.
        if (hide) {
            if (null != textFragment) {
                transaction?.hide(textFragment)
            }
        } else if (null != textFragment) {
            textFragment.updateData(hiddenText, member, heroMember, questionInfo)
            transaction?.show(textFragment)
        } else {
            transaction?.add(
                R.id.panelView,
                TopicTextFragment.newInstance(hiddenText, member, heroMember, questionInfo),
                "topicTruthFragment"
            )
        }
    }

    private fun toggleVoicePanel(transaction: FragmentTransaction?, hide: Boolean, hiddenVoice: Boolean = false) {
        val audioFragment = panelManager()?.findFragmentByTag("topicVoiceFragment") as? TopicVoiceFragment
        // Works like the text toggle, with the flag passed last to updateData and newInstance.
        if (hide) {
            if (null != audioFragment) {
                transaction?.hide(audioFragment)
            }
        } else if (null != audioFragment) {
            audioFragment.updateData(member, heroMember, questionInfo, hiddenVoice)
            transaction?.show(audioFragment)
        } else {
            transaction?.add(
                R.id.panelView,
                TopicVoiceFragment.newInstance(member, heroMember, questionInfo, hiddenVoice),
                "topicVoiceFragment"
            )
        }
    }

    fun setPanelType(panelType: Int) {
        // Runs refreshPanel again, so types 1 and 2 replay the slide-in animation.
        this.panelType = panelType
        refreshPanel()
    }

    fun clearDraw() {
        val drawFragment = panelManager()?.findFragmentByTag("topicDrawFragment") as? TopicDrawFragment
        // Calls showAnswer on the draw panel, and does nothing if that panel is absent.
        drawFragment?.showAnswer()
    }

    fun setTruthText(text: String?) {
        val textFragment = panelManager()?.findFragmentByTag("topicTruthFragment") as? TopicTextFragment
        // A null text is passed on as an empty string.
        textFragment?.setAudioResult(if (null == text) "" else text)
    }

    fun resetVoice() {
        val audioFragment = panelManager()?.findFragmentByTag("topicVoiceFragment") as? TopicVoiceFragment
        audioFragment?.playNext()
    }

    fun getQuestionType(): Int {
        // Falls back to 1 when no question is stored, so getAnswerText then reads the text panel.
        return questionInfo?.type ?: 1
    }

    fun getAnswerText(): String? {
        // Type 1 returns the text panel's audio result, type 4 the draw panel's image path, and
        // every other type returns null.
        return if (getQuestionType() == 1) {
            val audioFragment = panelManager()?.findFragmentByTag("topicTruthFragment") as? TopicTextFragment
            audioFragment?.getAudioResult()
        } else if (getQuestionType() == 4) {
            val drawFragment = panelManager()?.findFragmentByTag("topicDrawFragment") as? TopicDrawFragment
            drawFragment?.getImagePath()
        } else {
            null
        }
    }

    fun getTopicName(): String {
        // Empty when there is no question, or when the question has no topic name.
        return if (null == questionInfo) "" else questionInfo!!.topicName ?: ""
    }

    fun setDrawMode(type: Int) {
        val drawFragment = panelManager()?.findFragmentByTag("topicDrawFragment") as? TopicDrawFragment
        // Checks the proxy's current question, not the stored questionInfo, before starting the
        // countdown.
        if (PartyProxy.currentQuestion() != null && null != drawFragment) {
            drawFragment.startCountdown(type)
        }
    }

    companion object {
        /**
         * The values stored here are read back in onCreateView.
         */
        fun newInstance(type: Int, maxHeight: Int): TopicPanelFragment {
            val fragment = TopicPanelFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("maxHeight", maxHeight)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null when the fragment is not added, so every ?. chain built on it becomes a no-op.
     */
    private fun panelManager() = if (isAdded) childFragmentManager else null

    /**
     * The cache is created lazily. A null lookup is stored but is retried on later calls for as
     * long as a view exists. The cast to T is unchecked.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (null == view && null != getView()) {
            view = getView()!!.findViewById<T>(id)
            viewCache!![id] = view
        }
        return view as T?
    }
}
