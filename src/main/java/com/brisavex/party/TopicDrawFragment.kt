/*
 * Shows one draw-and-guess round: the asked question, the drawer and questioner avatars, prompt
 * texts and, once answering starts, a shared whiteboard view with a countdown. State comes from
 * the arguments built by newInstance or from updateQuestion, and each time renderState redraws the
 * whole screen from it. The local user's role is read from PartyProxy on every check, so the hero
 * (drawer) gets the paint, eraser and colour panel, whose choices go straight to WhiteboardHelper.
 * At the end showAnswer reveals the answer for three seconds, and on the hero side it saves a
 * snapshot whose path getImagePath returns.
 */
package com.brisavex.party

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gcssloop.widget.RCImageView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.WhiteboardHelper
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.base.model.HttpCallback
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.recyclerview.ItemTouchListeners
import com.brisavex.base.view.text.MultiBgTextView
import com.brisavex.party.adapter.ColorPickerAdapter
import com.brisavex.party.adapter.PaintEraserSizeAdapter
import com.brisavex.party.adapter.PaintEraserSizeTintAdapter
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyProxy
import com.brisavex.party.repository.PartyRepository

import im.zego.zegowhiteboard.ZegoWhiteboardView

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.party_fragment_topic_draw.*

class TopicDrawFragment : BaseFragment() {

    // answerMember is shown in the drawer slot and questionMember in the questioner slot by
    // bindMemberViews.
    private var questionMember: PartyMember? = null
    private var answerMember: PartyMember? = null
    private var questionInfo: QuestionInfo? = null
    // When true, renderState attaches the whiteboard and starts the progress bar; when false it
    // shows the intro overlays instead.
    private var startAnswer = false
    // Holds the snapshot-saving subscription so onDestroyView can dispose it.
    private var disposable: Disposable? = null
    // Hex colour string that is sent to WhiteboardHelper and also parsed by Color.parseColor for
    // the colour tip, so it must stay in a parseable form.
    private var paintColor = "#222222"
    // Widths are kept as floats from scaleList and truncated with toInt when sent to
    // WhiteboardHelper, e.g. 7f becomes 7.
    private var paintWidth = 5f
    private var eraserWidth = 5f
    // 1 is paint, 2 is eraser and 3 is the colour panel, as mapped in highlightTool and
    // switchTool.
    private var currentMode = 1
    // Positions here match the ColorPickerAdapter rows; colorListener maps a clicked index back
    // into this list.
    private val colorList = listOf("#222222", "#ff1d1d", "#ffa800", "#fff600", "#00ff4e", "#00eaff", "#0072ff", "#a800ff")
    // scaleList and scaleIconList are read with the same index i, so they must keep the same
    // length and order.
    private val scaleList = listOf(5f, 7f, 10f, 12f, 14f)
    private val scaleIconList = listOf(R.mipmap.party_ic_draw_paint_scale_1, R.mipmap.party_ic_draw_paint_scale_2, R.mipmap.party_ic_draw_paint_scale_3, R.mipmap.party_ic_draw_paint_scale_4, R.mipmap.party_ic_draw_paint_scale_5)
    private var colorAdapter: ColorPickerAdapter? = null
    private var paintScaleAdapter: PaintEraserSizeAdapter? = null
    private var eraserScaleAdapter: PaintEraserSizeTintAdapter? = null
    // Remembers which item listener is attached to settingRecyclerView, so that switchTool can
    // remove it before adding the next.
    private var activeTouchListener: RecyclerView.OnItemTouchListener? = null

    // Empty means no snapshot. It is cleared by renderState, filled when saveWhiteboardSnapshot
    // finishes, and can be overwritten by setImagePath.
    private var imagePath = ""

    // The keys match those written by newInstance. The as? casts leave a field null when a key is
    // missing or has the wrong type, and startAnswer defaults to false.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            questionMember = it.getSerializable("questionMember") as? PartyMember
            answerMember = it.getSerializable("answerMember") as? PartyMember
            questionInfo = it.getSerializable("questionInfo") as? QuestionInfo
            startAnswer = it.getBoolean("startAnswer", false)
        }
        return inflater.inflate(R.layout.party_fragment_topic_draw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before the early return, so the tool and report buttons are wired
        // even when the question only arrives later.
        bindClickListeners()
        // Without a question nothing is rendered here; updateQuestion renders it later.
        if (questionInfo == null) return
        renderState()
    }

    // Stops the intro animation, pauses the progress bar through onHiddenChanged and disposes any
    // pending snapshot save.
    override fun onDestroyView() {
        super.onDestroyView()
        (ivDrawAnimation?.drawable.takeIf { it is AnimationDrawable } as? AnimationDrawable)?.stop()
        onHiddenChanged(true)
        disposable?.dispose()
    }

    override fun onStop() {
        super.onStop()
        onHiddenChanged(true)
    }

    // Only hiding is handled; showing the fragment again does not resume the progress bar.
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            drawProgress.pause()
        }
    }

    // Replaces all four state values and redraws. If the view is not yet alive, renderState
    // returns early, so the values are only stored until onViewCreated renders them.
    fun updateQuestion(question: PartyMember?, answer: PartyMember?, info: QuestionInfo?, allowAnswer: Boolean) {
        this.questionMember = question
        this.answerMember = answer
        this.questionInfo = info
        this.startAnswer = allowAnswer
        renderState()
    }

    // Rebuilds every view from the current fields. It returns silently when there is no question,
    // when the view is gone, or when the text views are not yet bound.
    private fun renderState() {
        val info = questionInfo ?: return
        if (!isViewAlive()) return
        tvAnswerOrTips ?: return
        tvTips ?: return
        // Cleared so that a new round never hands out the previous round's snapshot path.
        imagePath = ""
        tvDrawOrigin.text = "题目来自：${info.topicAuthor?.nickName}"
        // The hero sees the answer itself; others only get its length, e.g. a three-character
        // answer gives a hint of 3, and a null answer gives 0.
        tvAnswerOrTips.text = if (isSelfHero()) {
            "画一个“${info.topicAnswer ?: ""}”"
        } else {
            "提示：${(info.topicAnswer?: "").length}个字"
        }
        settingContainer.isVisible = isSelfHero()

        // Each render resets the tools to the first width, icon and colour, rebuilds the setting
        // adapters and selects paint mode with its highlight.
        if (isSelfHero()) {
            settingContainer.isVisible = true
            setPaintWidth(scaleList[0])
            ivPaintScale.setImageResource(scaleIconList[0])
            setEraserWidth(scaleList[0])
            ivEraserScale.setImageResource(scaleIconList[0])
            setPaintColor(colorList[0])
            ivColorTip.setImageDrawable(ColorDrawable(Color.parseColor(paintColor)))
            initSettingLists()
            setCurrentMode(1)
        }

        // 提示本人
        tvTips.text = if (PartyProxy.partyInfo.isSelfHero) {
            SpannableString("根据提示作画，\n争取让出题者最快猜出答案 (>o<)")
        } else if (PartyProxy.partyInfo.isSelfGuest) {
            val questionInfo = PartyProxy.questionInfo
            if (questionInfo?.isMyQuestion() == true) {
                SpannableString("根据作画和提示，\n争取最快猜出答案 (>o<)")
            } else {
                SpannableString("根据作画者的画，\n和左上角的提示进行抢答 (>o<)")
            }
        } else {
            SpannableString("")
        }
        tvTips.isVisible = true

        // The intro animation exists only for the hero and is started only before answering
        // begins.
        ivDrawAnimation.isVisible = isSelfHero()
        if (!startAnswer) {
            tipsContainer.isVisible = PartyProxy.partyInfo.isSelfGuest || PartyProxy.partyInfo.isSelfHero
            if (isSelfHero()) {
                (ivDrawAnimation.drawable as? AnimationDrawable)?.apply {
                    start()
                }
            }
        }
        // The progress bar is shown only while answering.
        drawProgress.isVisible = startAnswer

        bindMemberViews()

        // While answering, non-hero users get one extended hint once the callback value drops
        // below 20: the character count plus the topic name. hintShown is scoped to this render,
        // so the hint is written at most once per start.
        if (startAnswer) {
            setupWhiteboard(info)
            var hintShown = false
            drawProgress.start(info.totalDuration, null, object : ResultCallback<Int> {
                override fun onResult(result: Int) {
                    if (isSelfHero().not() && isViewAlive()) {
                        if (tvAnswerOrTips != null && result < 20 && !hintShown) {
                            tvAnswerOrTips.text =
                                "提示：${(questionInfo?.topicAnswer ?: "").length}个字（${questionInfo?.topicName ?: ""}）"
                            hintShown = true
                        }
                    }
                }
            })
        } else if (isSelfHero()) {
            WhiteboardHelper.enableWhiteboard(object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    WhiteboardHelper.selectWhiteboard((PartyProxy.partyInfo.heroMember?.uid ?: 0L).toString(), callback = object : ResultCallback<ZegoWhiteboardView?> {
                        override fun onResult(result: ZegoWhiteboardView?) {

                        }
                    })
                }

            })
        }
        // When neither overlay is visible, there is nothing for the delayed hide to do.
        if (ivDrawAnimation.visibility == View.GONE && tipsContainer.visibility == View.GONE) {
            return
        }
        // Hides both overlays after 1200 ms. It checks that the view is still alive, because the
        // fragment may be gone by then.
        CommUtil.postDelayed(1200L, Runnable {
            if (isViewAlive() && ivDrawAnimation != null && tipsContainer != null) {
                ivDrawAnimation.isVisible = false
                tipsContainer.isVisible = false
            }
        })
    }

    // The hero first pushes the current pen and eraser settings. A manager result of 0 with a view
    // attaches that view. Otherwise the hero selects the board keyed by info.uid and others see a
    // toast. Boards added later are attached, and a removed board empties the container.
    private fun setupWhiteboard(info: QuestionInfo) {
        if (isSelfHero()) {
            // 设置白板配置
            WhiteboardHelper.setEraserWidth(eraserWidth.toInt())
            WhiteboardHelper.setPenForegroundWithColor(paintColor, paintWidth.toInt())
        }
        WhiteboardHelper.setWhiteboardManagerCallBack(object : WhiteboardHelper.ManagerCallback {
            override fun onResult(resultCode: Int, whiteboardView: ZegoWhiteboardView?) {
                if (resultCode == 0 && whiteboardView != null) {
                    attachWhiteboardView(whiteboardView)
                } else if (isSelfHero()) {
                    WhiteboardHelper.selectWhiteboard(info.uid.toString(), callback = object : ResultCallback<ZegoWhiteboardView?> {
                        override fun onResult(result: ZegoWhiteboardView?) {
                            if (result != null) {
                                attachWhiteboardView(result)
                            } else {
                                CommUtil.showToast("初始化白板失败")
                            }
                        }
                    })
                } else {
                    CommUtil.showToast("获取白板失败")
                }
            }
        })
        WhiteboardHelper.addCallback(object : WhiteboardHelper.WhiteboardListener {
            override fun onWhiteboardAdded(whiteboardView: ZegoWhiteboardView?) {
                if (whiteboardView != null) {
                    attachWhiteboardView(whiteboardView)
                } else {
                    CommUtil.showToast("添加白板失败")
                }
            }

            override fun onWhiteboardRemoved(whiteboardID: Long) {
                if (isViewAlive()) {
                    drawContainer?.apply {
                        if (childCount > 0) {
                            removeAllViews()
                        }
                    }
                }
            }

            override fun onError(errorCode: Int) {
                CommUtil.showToast("WhiteboardManagerError: $errorCode")
            }
        })
    }

    // Read from PartyProxy on every call, so it reflects the role at the time of the call, not
    // when the fragment was created.
    private fun isSelfHero(): Boolean {
        return PartyProxy.partyInfo.isSelfHero
    }

    // Lets callers drop the attached whiteboard view; an already empty container is left alone.
    fun clearDrawContainer() {
        drawContainer?.apply {
            if (childCount > 0) {
                removeAllViews()
            }
        }
    }

    // Replaces any existing child, so the container holds at most one view at index 0, which undo,
    // redo and the snapshot all read with getChildAt(0). The hero gets operation mode 2 and others
    // mode 4.
    private fun attachWhiteboardView(whiteboardView: ZegoWhiteboardView) {
        if (isViewAlive()) {
            drawContainer?.apply {
                if (childCount > 0) {
                    removeAllViews()
                }
                addView(whiteboardView, 0, ViewGroup.LayoutParams(-1, -1)) // 铺满
                whiteboardView.setWhiteboardOperationMode(if (isSelfHero()) 2 else 4)
            }

        }
    }

    // All three adapters share one RecyclerView; switchTool swaps which one is attached. The list
    // scrolls horizontally.
    private fun initSettingLists() {
        colorAdapter = ColorPickerAdapter(settingRecyclerView, colorList)
        paintScaleAdapter = PaintEraserSizeAdapter(settingRecyclerView, scaleList)
        eraserScaleAdapter = PaintEraserSizeTintAdapter(settingRecyclerView, scaleList)
        settingRecyclerView.layoutManager = LinearLayoutManager(getBaseActivity()).also { it.orientation = LinearLayoutManager.HORIZONTAL }
    }

    // drawer and questioner use the same child ids, so each lookup is scoped to its own container.
    // Both are scaled to 0.7 and their seat tips are hidden. Labels and background levels are set
    // only for members that are not null.
    private fun bindMemberViews() {
        flMemberContainer.isVisible = true
        val drawerAvatar = drawer.findViewById<RCImageView>(R.id.ivGuestAvatar)
        val drawerStatus = drawer.findViewById<MultiBgTextView>(R.id.tvGuestStatus)
        val drawerSeat = drawer.findViewById<ImageView>(R.id.ivGuestSeatTip)
        val questionerAvatar = questioner.findViewById<RCImageView>(R.id.ivGuestAvatar)
        val questionerStatus = questioner.findViewById<MultiBgTextView>(R.id.tvGuestStatus)
        val questionerSeat = questioner.findViewById<ImageView>(R.id.ivGuestSeatTip)
        drawer.scaleX = 0.7f
        drawer.scaleY = 0.7f
        questioner.scaleX = 0.7f
        questioner.scaleY = 0.7f
        drawerSeat.isVisible = false
        questionerSeat.isVisible = false

        // Avatars are loaded only when the activity has an image loader.
        if (getBaseActivity()?.getImageLoader() != null) {
            ResourceHelper.loadImage(answerMember?.user?.photo, drawerAvatar)
            ResourceHelper.loadImage(questionMember?.user?.photo, questionerAvatar)
        }

        if (null != answerMember) {
            drawerStatus.text = "作画者"
            setAvatarBgLevel(drawerAvatar, answerMember!!)
            setStatusBgLevel(drawerStatus, answerMember!!)
        }
        if (null != questionMember) {
            questionerStatus.text = "出题者"
            setAvatarBgLevel(questionerAvatar, questionMember!!)
            setStatusBgLevel(questionerStatus, questionMember!!)
        }
    }

    // Report needs a topicId and hides its button on success. The three tool areas map to modes 1
    // to 3. Undo and redo act on the whiteboard at index 0 and do nothing if none is attached.
    private fun bindClickListeners() {
        tvReport.setOnClickListener {
            val topicId = questionInfo?.topicId ?: return@setOnClickListener
            PartyRepository.getInstance().reportTopic(topicId, object : HttpCallback<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    getBaseActivity()?.showToast("投诉成功！")
                    if (isViewAlive()) tvReport?.isVisible = false
                }
            })
        }
        paintArea.setOnClickListener {
            switchTool(1)
        }
        eraserArea.setOnClickListener {
            switchTool(2)
        }
        colorPanArea.setOnClickListener {
            switchTool(3)
        }
        revokeArea.setOnClickListener {
            (drawContainer.getChildAt(0) as? ZegoWhiteboardView)?.undo()
        }
        unRevokeArea.setOnClickListener {
            (drawContainer.getChildAt(0) as? ZegoWhiteboardView)?.redo()
        }
    }

    /**
     * 显示答案 并保存绘图
     */
    fun showAnswer() {
        // 保存白板绘图入缓存文件 返回路径
        if (isSelfHero()) {
            // The save runs asynchronously, so imagePath stays empty until it completes.
            saveWhiteboardSnapshot()
        }
        answerContainer.isVisible = true
        answerContainer.isClickable = true
        tvAnswer.text = questionInfo?.topicAnswer
        // After 3000 ms the answer is hidden again, and on the hero side the whiteboard is
        // destroyed; nothing runs if the view was destroyed first.
        CommUtil.postDelayed(3000L, Runnable {
            if (isViewDestroyed()) {
                return@Runnable
            }
            answerContainer.isVisible = false
            tvAnswer.text = ""
            if (isSelfHero()) {
                WhiteboardHelper.destroyWhiteboard()
            }
        })
    }

    // Renders the view at index 0 into a bitmap and writes it to a fixed file name, so each save
    // replaces the last one. An empty path is emitted when there is no bitmap or the write fails,
    // and an error also resets imagePath to empty.
    private fun saveWhiteboardSnapshot() {
        disposable = Single.create<String> {
            val whiteboardView = drawContainer?.getChildAt(0)
            val bitmap = BitmapUtil.createViewBitmap(whiteboardView as? ZegoWhiteboardView, true, -1)
            var path = ""
            if (bitmap != null) {
                val file = FileUtil.createFile("TopicDraw_IMG_DRAW_GUESS.jpg", "photo")
                if (FileUtil.saveBitmap(bitmap, file)) {
                    path = file!!.path
                }
            }
            it.onSuccess(path)
        }.compose(SchedulerTransformer<String>())
            .subscribe({
                imagePath = it
            }, {
                it.printStackTrace()
                imagePath = ""
            })
    }

    // Returns an empty string until a snapshot finishes or setImagePath is called.
    fun getImagePath(): String {
        return imagePath
    }

    // The duration is multiplied by 1000 before it is passed on, e.g. 90 becomes 90000. Non-hero
    // users get the same one-time hint below 20 as in renderState.
    fun startCountdown(totalDuration: Int) {
        var hintShown = false
        drawProgress.startRemaining(totalDuration * 1000L, null, object : ResultCallback<Int> {
            override fun onResult(result: Int) {
                if (isSelfHero().not() && isViewAlive()) {
                    if (tvAnswerOrTips != null && result < 20 && !hintShown) {
                        tvAnswerOrTips.text =
                            "提示：${(questionInfo?.topicAnswer ?: "").length}个字（${questionInfo?.topicName ?: ""}）"
                        hintShown = true
                    }
                }
            }
        })
    }

    // Overrides whatever path a snapshot produced.
    fun setImagePath(path: String) {
        imagePath = path
    }

    // Colour and width go out in one call, so changing the colour resends the current pen width.
    private fun setPaintColor(color: String) {
        this.paintColor = color
        WhiteboardHelper.setPenForegroundWithColor(color, paintWidth.toInt())
    }

    // Resends the current colour together with the new width.
    private fun setPaintWidth(width: Float) {
        this.paintWidth = width
        WhiteboardHelper.setPenForegroundWithColor(paintColor, width.toInt())
    }

    // Stores the eraser width and pushes it to the whiteboard at once.
    private fun setEraserWidth(width: Float) {
        this.eraserWidth = width
        WhiteboardHelper.setEraserWidth(width.toInt())
    }

    // Modes 1 and 3 both reapply the pen, because the colour panel is a pen setting; mode 2
    // applies the eraser.
    private fun setCurrentMode(mode: Int) {
        currentMode = mode
        if (mode == 1 || mode == 3) {
            WhiteboardHelper.setPenForegroundWithColor(paintColor, paintWidth.toInt())
        } else {
            WhiteboardHelper.setEraserWidth(eraserWidth.toInt())
        }
        // 切换当前模式视觉 通过背景色切换
        highlightTool(mode)
    }

    // All three areas are cleared first, so only the selected mode is highlighted; an unknown mode
    // leaves all three cleared.
    private fun highlightTool(mode: Int) {
        paintArea .setBackgroundColor(0)
        eraserArea .setBackgroundColor(0)
        colorPanArea .setBackgroundColor(0)
        when (mode) {
            1 -> paintArea.background = ResourceHelper.getDrawable(R.drawable.party_shape_round_15_bg_black_alpha_70)
            2 -> eraserArea.background = ResourceHelper.getDrawable(R.drawable.party_shape_round_15_bg_black_alpha_70)
            3 -> colorPanArea.background = ResourceHelper.getDrawable(R.drawable.party_shape_round_15_bg_black_alpha_70)
        }
    }

    // Tapping the active tool while its panel is open closes the panel, and closing the colour
    // panel falls back to paint mode. Otherwise the old item listener is removed first, so only
    // the listener for the new adapter gets taps, and the colour panel uses different padding.
    private fun switchTool(mode: Int) {
        if (mode == currentMode && settingRecyclerView.isVisible) {
            settingRecyclerView.isVisible = false
            if (mode == 3) setCurrentMode(1)
            return
        }
        setCurrentMode(mode)
        settingRecyclerView.isVisible = true
        activeTouchListener?.let {
            settingRecyclerView.removeOnItemTouchListener(it) // 回收
        }
        when (mode) {
            1 -> {
                // 切换每个设置的少许偏移
                settingRecyclerView.setPadding(ResourceHelper.dp2px(10f), ResourceHelper.dp2px(8f), ResourceHelper.dp2px(10f), ResourceHelper.dp2px(2f))
                settingRecyclerView.adapter = paintScaleAdapter
                settingRecyclerView.addOnItemTouchListener(paintScaleListener)
                activeTouchListener = paintScaleListener
            }
            2 -> {
                settingRecyclerView.setPadding(ResourceHelper.dp2px(10f), ResourceHelper.dp2px(8f), ResourceHelper.dp2px(10f), ResourceHelper.dp2px(2f))
                settingRecyclerView.adapter = eraserScaleAdapter
                settingRecyclerView.addOnItemTouchListener(eraserScaleListener)
                activeTouchListener = eraserScaleListener
            }
            3 -> {
                settingRecyclerView.setPadding(ResourceHelper.dp2px(-1f), ResourceHelper.dp2px(0f), ResourceHelper.dp2px(0f), ResourceHelper.dp2px(-1f))
                settingRecyclerView.adapter = colorAdapter
                settingRecyclerView.addOnItemTouchListener(colorListener)
                activeTouchListener = colorListener
            }
        }
        settingRecyclerView.adapter?.notifyDataSetChanged()
    }

    // Closes the panel and, for an index in range, applies that width and its matching icon.
    private val paintScaleListener = object : ItemTouchListeners.OnItemClickListener<PaintEraserSizeAdapter>() {
        override fun onItemClick(adapter: PaintEraserSizeAdapter?, view: View?, i: Int) {
            settingRecyclerView.isVisible = false
            if(i in 0 until scaleList.size) {
                val value = scaleList[i].toFloat()
                setPaintWidth(value)
                ivPaintScale.setImageResource(scaleIconList[i])
            }
        }
    }

    // Same flow as the paint listener, but it sets the eraser width and icon.
    private val eraserScaleListener = object : ItemTouchListeners.OnItemClickListener<PaintEraserSizeTintAdapter>() {
        override fun onItemClick(adapter: PaintEraserSizeTintAdapter?, view: View?, i: Int) {
            settingRecyclerView.isVisible = false
            if(i in 0 until scaleList.size) {
                val value = scaleList[i].toFloat()
                setEraserWidth(value)
                ivEraserScale.setImageResource(scaleIconList[i])
            }
        }
    }

    // Switches to paint mode before applying the colour, so picking a colour always leaves the pen
    // active.
    private val colorListener = object : ItemTouchListeners.OnItemClickListener<ColorPickerAdapter>() {
        override fun onItemClick(adapter: ColorPickerAdapter?, view: View?, i: Int) {
            settingRecyclerView.isVisible = false
            setCurrentMode(1)
            if(i in 0 until colorList.size) {
                val value = colorList[i]
                setPaintColor(value)
                ivColorTip.setImageDrawable(ColorDrawable(Color.parseColor(paintColor)))
            }
        }
    }

    // Self is checked first, so the local user gets level 2 even if isBoy is true; other boys get
    // 0 and everyone else 1.
    private fun setAvatarBgLevel(avatar: RCImageView, member: PartyMember) {
        avatar.setBgLevel(if (member.isSelf) {
            2
        } else if (member.isBoy) {
            0
        } else {
            1
        })
    }

    // Uses the same mapping as setAvatarBgLevel, so the label matches the avatar.
    private fun setStatusBgLevel(status: MultiBgTextView, member: PartyMember) {
        status.setBgLevel(
            if (member.isSelf) { 2 } else if (member.isBoy) { 0 } else { 1 }
        )
    }

    companion object Factory {
        /**
         * Keys must match those read in onCreateView; null members or question are stored as they
         * are.
         */
        fun newInstance(questionMember: PartyMember?, answerMember: PartyMember?, questionInfo: QuestionInfo?, startAnswer: Boolean): TopicDrawFragment {
            return TopicDrawFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("questionMember", questionMember)
                    putSerializable("answerMember", answerMember)
                    putSerializable("questionInfo", questionInfo)
                    putBoolean("startAnswer", startAnswer)
                }
            }
        }
    }
}
