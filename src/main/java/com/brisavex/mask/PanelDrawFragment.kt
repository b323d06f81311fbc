/*
 * Shows a drawing round in a room: one user draws on a shared whiteboard, and the others see only
 * how long the answer is until it is revealed. Question info fetched from the room proxy decides
 * whether the current user is the drawer and which tips, step text, dialog and answer overlay are
 * shown. The whiteboard manager is initialized with whiteboardListener, which places the
 * whiteboard views it delivers into drawContainer. The drawer's pen, eraser and color tools keep
 * drawMode, penColor, penWidth and eraserWidth in step with the manager's brush. Hiding or
 * destroying the view resets the UI and either releases the manager or only destroys its views.
 */
package com.brisavex.mask

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.provider.ItemClickProvider
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.WhiteboardListener
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.mask.dialog.MaskDrawQuestionDialog
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import im.zego.zegowhiteboard.ZegoWhiteboardView
import party.adapter.EraserSizeAdapter
import party.adapter.PaintColorAdapter
import party.adapter.PaintSizeAdapter
import party.binding.TopicDrawBinding

class PanelDrawFragment : BaseFragment() {
    companion object {
        fun newInstance(): PanelDrawFragment {
            return PanelDrawFragment()
        }
    }

    private lateinit var binding: TopicDrawBinding

    // 当前用户是否为作画者
    private var isDrawer: Boolean = false

    /**
     * The item-touch listener now attached to settingRecyclerView, kept so toggleTool can remove
     * it before attaching another; without that, taps would reach stale listeners.
     */
    private var currentTouchListener: RecyclerView.OnItemTouchListener? = null
    /**
     * Hex strings passed to Color.parseColor; index 0 is the default color applied whenever the
     * drawer's UI is rebuilt.
     */
    private val colorOptions = listOf("#222222", "#ff1d1d", "#ffa800", "#fff600", "#00ff4e", "#00eaff", "#0072ff", "#a800ff")

    /**
     * Parallel to strokeScaleIcons: the size listeners check only strokeWidths.indices and then
     * index both lists, so both lists must keep the same length.
     */
    private val strokeWidths = listOf(5f, 7f, 10f, 12f, 14f)
    private val strokeScaleIcons = listOf(
        R.mipmap.party_ic_draw_paint_scale_1,
        R.mipmap.party_ic_draw_paint_scale_2,
        R.mipmap.party_ic_draw_paint_scale_3,
        R.mipmap.party_ic_draw_paint_scale_4,
        R.mipmap.party_ic_draw_paint_scale_5
    )
    private var penColor = "#222222"
    /**
     * Widths are floats here but are truncated with toInt() each time they are sent to the
     * whiteboard manager, so 5f becomes 5.
     */
    private var penWidth = 5f
    private var eraserWidth = 5f

    // 1：画笔，2：橡皮擦，3：取色
    private var drawMode = 1
    private var colorAdapter: PaintColorAdapter? = null
    private var brushSizeAdapter: PaintSizeAdapter? = null
    private var eraserSizeAdapter: EraserSizeAdapter? = null

    private var questionDialog: MaskDrawQuestionDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopicDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reuses the hidden-state teardown, so destroying the view also resets the UI and releases
        // or clears the whiteboard.
        onHiddenChanged(true)
        (binding.ivDrawAnimation.drawable as? AnimationDrawable)?.stop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // 不可见的主动重置
            resetDrawUi()
            // For room status 55 or 59, or when the user is no longer in the room, the whole
            // manager is released; in any other case only its views are destroyed.
            if(PartyRoomManage.roomEntity.status == 55 || PartyRoomManage.roomEntity.status == 59
                || !PartyRoomManage.isSelfInRoom()){
                ZegoManager.whiteboardManager.release()
            }else{
                ZegoManager.whiteboardManager.destroyAllViews()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        onResumeVisible()
    }

    override fun onResumeVisible() {
        // The callback drives the whole setup through onQuestionUpdated, so no whiteboard is
        // initialized until question info arrives.
        PartyRoomManage.fetchQuestionInfo(true) {
            onQuestionUpdated(it)
        }
    }

    private fun onQuestionUpdated(questionInfo: QuestionInfo?) {
        if (questionInfo == null) return
        // A uid of 0 returns early and leaves the previous drawer state, dialog and whiteboard as
        // they were.
        if (questionInfo.uid == 0L) return
        isDrawer = questionInfo.uid == UserManager.getUid2()
        if (PartyRoomManage.roomEntity.status == 54 && isDrawer) {
            // Reuses a dialog already in childFragmentManager, so repeated updates in status 54 do
            // not stack several copies.
            questionDialog = MaskDrawQuestionDialog.findDialog(childFragmentManager) ?: MaskDrawQuestionDialog()
            questionDialog?.showSafely(childFragmentManager)
        } else {
            // isHidden != true is also true when no dialog exists, and the safe call then does
            // nothing.
            if (questionDialog?.isHidden != true) {
                questionDialog?.dismiss()
            }
        }
        updateQuestionUi(questionInfo)
        if (isDrawer) {
            // The drawer's current brush is applied before initialize, so drawing starts with the
            // stored color and width.
            ZegoManager.whiteboardManager.setBrush(penColor, penWidth.toInt())
        }
        ZegoManager.whiteboardManager.initialize(isDrawer, whiteboardListener)
    }

    private fun updateQuestionUi(questionInfo: QuestionInfo) {
        // Returns when the fragment is not active, so stray fetch results do not touch binding.
        if (!isFragmentActive()) return
        val uid = questionInfo.uid
        val roomManage = PartyRoomManage
        val member = roomManage.roomEntity.getMember(uid)
        binding.flMemberContainer.visibility = View.GONE
        binding.drawProgress.visibility = View.GONE
        binding.answerContainer.visibility = View.GONE
        binding.tvAnswer.text = ""
        // Falls back to a fixed placeholder nickname when the author or its nickname is missing or
        // empty.
        binding.tvDrawOrigin.text = "出题者：${if (questionInfo.topicAuthor?.nickName.isNullOrEmpty()) "用户昵称" else questionInfo.topicAuthor?.nickName}"
        val answer = questionInfo.topicAnswer
        if (answer.isNullOrEmpty()) {
            binding.tvAnswerOrTips.text = "未选择题目"
        } else {
            val sb = StringBuilder()
            // The drawer sees the full answer; everyone else sees only its length. With a
            // two-character answer, guessers read 提示：2个字.
            if (isDrawer) {
                sb.append("画一个“")
                sb.append(answer)
                sb.append("”")
            } else {
                sb.append("提示：")
                sb.append(answer.length)
                sb.append("个字")
            }
            binding.tvAnswerOrTips.text = sb.toString()
        }
        // In status 59 the tips and animation are hidden and the answer overlay replaces them; the
        // tool setup below is skipped.
        if (roomManage.roomEntity.status == 59) { // 直接展示答案
            binding.tipsContainer.visibility = View.GONE
            binding.ivDrawAnimation.visibility = View.GONE
            showAnswer()
        } else {
            binding.settingContainer.visibility = if (isDrawer) View.VISIBLE else View.GONE
            if (isDrawer) {
                // Each update resets the drawer to the first width, icon and color and ends in pen
                // mode, so earlier tool choices are not kept between rounds.
                setPenWidth(strokeWidths[0])
                binding.ivPaintScale.setImageResource(strokeScaleIcons[0])
                setEraserWidth(strokeWidths[0])
                binding.ivEraserScale.setImageResource(strokeScaleIcons[0])
                setPenColor(colorOptions[0])
                binding.ivColorTip.setImageDrawable(ColorDrawable(Color.parseColor(penColor)))
                setDrawMode(1)
                // Adapters are rebuilt on every drawer update and are only attached when a tool is
                // toggled.
                setupSettingLists()
            }
            binding.tvTips.visibility = View.GONE
            binding.tipsContainer.visibility = View.VISIBLE
            binding.stepContainer.visibility = if (isDrawer) View.GONE else View.VISIBLE
            AppHelper.loadAvatar(roomManage.getUserPhoto(member?.user), binding.ivDrawer)
            binding.tvStep.text = if (roomManage.roomEntity.status == 54) "选择题目中" else "等待作画"
            if (isDrawer && roomManage.roomEntity.status == 55) {
                binding.ivDrawAnimation.visibility = View.VISIBLE
            } else {
                binding.ivDrawAnimation.visibility = View.GONE
            }
            // Starts the frame animation for the drawer even while the view is GONE; onDestroyView
            // stops it.
            if (isDrawer) (binding.ivDrawAnimation.drawable as? AnimationDrawable)?.start()

            if (answer.isNullOrEmpty()) { // 题目未选择，果断跳过
                return
            }
            if (roomManage.roomEntity.status == 55) {
                if (binding.ivDrawAnimation.visibility == View.GONE
                    && binding.stepContainer.visibility == View.GONE
                ) return
                // Hides the animation and tips after 1200 ms; the delayed block checks
                // isActivityInvalid first because the screen may be gone by then.
                CommUtil.runOnMainThreadDelayed(1200) {
                    if (isActivityInvalid()) return@runOnMainThreadDelayed
                    binding.ivDrawAnimation.visibility = View.GONE
                    binding.tipsContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Keeps at most one child per whiteboard ID in drawContainer: a view arriving for an ID
     * already shown replaces the older one.
     */
    private val whiteboardListener = object : WhiteboardListener() {
        override fun onWhiteboardAttached(whiteboardView: ZegoWhiteboardView) {
            if (!isFragmentActive()) return
            val oldView = binding.drawContainer.children.firstOrNull {
                (it as? ZegoWhiteboardView)?.whiteboardViewModel?.whiteboardID ==
                        whiteboardView.whiteboardViewModel.whiteboardID
            }
            // The same instance is already attached, so nothing is changed.
            if (oldView == whiteboardView) return
            if (oldView != null) {
                binding.drawContainer.removeView(oldView)
            }
            // A width above zero means the container has been laid out and
            // getWhiteboardLayoutParams can size the board; before layout it falls back to full
            // width and wrap content.
            if (binding.drawContainer.width > 0) {
                val params = getWhiteboardLayoutParams()
                params.gravity = Gravity.CENTER_HORIZONTAL
                binding.drawContainer.addView(whiteboardView, params)
            } else {
                binding.drawContainer.addView(whiteboardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        override fun onPageSwitched(whiteboardID: Long) {
            if (!isFragmentActive()) return
            // Removes the view whose whiteboard ID matches the switched one; a new view for the
            // page is expected through onWhiteboardAttached.
            val oldView = binding.drawContainer.children.firstOrNull { it is ZegoWhiteboardView && it.whiteboardViewModel?.whiteboardID == whiteboardID }
            if (oldView != null) {
                binding.drawContainer.removeView(oldView)
            }
        }

        override fun onWhiteboardDetached(whiteboardView: ZegoWhiteboardView?) {
            whiteboardView?.let { this.onWhiteboardAttached(it) }
        }
    }

    // 按 16:9 在容器内取最大尺寸
    private fun getWhiteboardLayoutParams(): FrameLayout.LayoutParams {
        // Worked cases: a 1080x500 container has ratio 2.16, which is at least 16/9, so height
        // limits the board to 888x500; a 1080x1920 container has ratio 0.5625, so width limits it
        // to 1080x607.
        val containerWidth = binding.drawContainer.width
        val containerHeight = binding.drawContainer.height
        val containerRatio = containerWidth / containerHeight.toFloat()
        val ratio16V9 = 16f / 9f
        return if (containerRatio >= ratio16V9) {
            FrameLayout.LayoutParams((containerHeight * 16f / 9f).toInt(), containerHeight)
        } else {
            FrameLayout.LayoutParams(containerWidth, (containerWidth * 9f / 16f).toInt())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleTool(mode: Int) {
        if (mode == drawMode && binding.settingRecyclerView.visibility == View.VISIBLE) { // 切换显示GONE
            binding.settingRecyclerView.visibility = View.GONE
            if (mode == 3) { // 取色，切换为画笔
                setDrawMode(1)
            }
            return
        }
        setDrawMode(mode)
        binding.settingRecyclerView.visibility = View.VISIBLE
        currentTouchListener?.let { binding.settingRecyclerView.removeOnItemTouchListener(it) }
        when (mode) {
            1 -> {
                binding.settingRecyclerView.setPadding(AppHelper.dp2px(10f), AppHelper.dp2px(8f), AppHelper.dp2px(10f), AppHelper.dp2px(2f))
                binding.settingRecyclerView.adapter = brushSizeAdapter
                binding.settingRecyclerView.addOnItemTouchListener(penSizeListener)
                currentTouchListener = penSizeListener
            }

            2 -> {
                binding.settingRecyclerView.setPadding(AppHelper.dp2px(10f), AppHelper.dp2px(8f), AppHelper.dp2px(10f), AppHelper.dp2px(2f))
                binding.settingRecyclerView.adapter = eraserSizeAdapter
                binding.settingRecyclerView.addOnItemTouchListener(eraserSizeListener)
                currentTouchListener = eraserSizeListener
            }

            3 -> {
                // The color list uses its own padding, unlike the two size lists.
                binding.settingRecyclerView.setPadding(AppHelper.dp2px(-1f), AppHelper.dp2px(0f), AppHelper.dp2px(0f), AppHelper.dp2px(-1f))
                binding.settingRecyclerView.adapter = colorAdapter
                binding.settingRecyclerView.addOnItemTouchListener(colorListener)
                currentTouchListener = colorListener
            }
        }
        binding.settingRecyclerView.adapter?.notifyDataSetChanged()
    }

    private fun setDrawMode(mode: Int) {
        drawMode = mode
        // Mode 3 picks a color, so the pen stays active; only mode 2 switches the manager to the
        // eraser.
        if (mode == 1 || mode == 3) {
            ZegoManager.whiteboardManager.setBrush(penColor, penWidth.toInt())
        } else {
            ZegoManager.whiteboardManager.setEraser(eraserWidth.toInt())
        }
        highlightMode(mode)
    }

    /**
     * Clears all three tool backgrounds, then highlights the chosen one; a mode outside 1 to 3
     * leaves none highlighted.
     */
    private fun highlightMode(mode: Int) {
        binding.paintArea.setBackgroundColor(Color.TRANSPARENT)
        binding.eraserArea.setBackgroundColor(Color.TRANSPARENT)
        binding.colorPanArea.setBackgroundColor(Color.TRANSPARENT)
        if (mode == 1) {
            binding.paintArea.background = AppHelper.getDrawable(R.drawable.party_shape_round_15_bg_black_alpha_70)
        } else if (mode == 2) {
            binding.eraserArea.background = AppHelper.getDrawable(R.drawable.party_shape_round_15_bg_black_alpha_70)
        } else if (mode == 3) {
            binding.colorPanArea.background = AppHelper.getDrawable(R.drawable.party_shape_round_15_bg_black_alpha_70)
        }
    }

    private fun setupSettingLists() {
        // toMutableList gives each adapter its own copy, so the fields here stay fixed whatever
        // the adapters do to their lists.
        colorAdapter = PaintColorAdapter(binding.settingRecyclerView, colorOptions.toMutableList())
        brushSizeAdapter = PaintSizeAdapter(binding.settingRecyclerView, strokeWidths.toMutableList())
        eraserSizeAdapter = EraserSizeAdapter(binding.settingRecyclerView, strokeWidths.toMutableList())
        binding.settingRecyclerView.layoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Each setter updates the field and pushes the full brush or eraser to the manager right away.
     */
    private fun setPenColor(color: String) {
        penColor = color
        ZegoManager.whiteboardManager.setBrush(color, penWidth.toInt())
    }

    private fun setPenWidth(width: Float) {
        penWidth = width
        ZegoManager.whiteboardManager.setBrush(penColor, width.toInt())
    }

    private fun setEraserWidth(width: Float) {
        eraserWidth = width
        ZegoManager.whiteboardManager.setEraser(width.toInt())
    }

    private val penSizeListener = object : ItemClickProvider<PaintSizeAdapter>() {
        override fun onItemClick(adapter: PaintSizeAdapter?, view: View?, position: Int) {
            // Any tap closes the list first; a position out of range changes nothing else.
            binding.settingRecyclerView.visibility = View.GONE
            if (position in strokeWidths.indices) {
                setPenWidth(strokeWidths[position])
                binding.ivPaintScale.setImageResource(strokeScaleIcons[position])
            }
        }
    }

    private val eraserSizeListener = object : ItemClickProvider<EraserSizeAdapter>() {
        override fun onItemClick(adapter: EraserSizeAdapter?, view: View?, position: Int) {
            binding.settingRecyclerView.visibility = View.GONE
            if (position in strokeWidths.indices) {
                setEraserWidth(strokeWidths[position])
                binding.ivEraserScale.setImageResource(strokeScaleIcons[position])
            }
        }
    }

    private val colorListener = object : ItemClickProvider<PaintColorAdapter>() {
        override fun onItemClick(adapter: PaintColorAdapter?, view: View?, position: Int) {
            binding.settingRecyclerView.visibility = View.GONE
            // A color pick switches back to pen mode before applying the color, so choosing a
            // color while erasing resumes drawing.
            setDrawMode(1)
            if (position in colorOptions.indices) {
                setPenColor(colorOptions[position])
                binding.ivColorTip.setImageDrawable(ColorDrawable(Color.parseColor(penColor)))
            }
        }
    }

    private fun bindClickListeners() {
        if (!isFragmentActive()) return
        // The empty listener makes the container clickable, so taps on its background are consumed
        // there.
        binding.settingContainer.setOnClickListener { }
        binding.tvReport.setOnClickListener { onReportClick(it) }
        binding.paintArea.setOnClickListener { onPenClick(it) }
        binding.eraserArea.setOnClickListener { onEraserClick(it) }
        binding.colorPanArea.setOnClickListener { onToolThreeClick(it) }
        binding.revokeArea.setOnClickListener { onUndoClick(it) }
        binding.unRevokeArea.setOnClickListener { onRedoClick(it) }
    }

    private fun onPenClick(view: View) {
        toggleTool(1)
    }

    private fun onEraserClick(view: View) {
        toggleTool(2)
    }

    private fun onToolThreeClick(view: View) {
        toggleTool(3)
    }

    private fun onUndoClick(view: View) {
        // Undo and redo act only on the current user's whiteboard view; if it has none, the tap
        // does nothing.
        getWhiteboardView()?.undo()
    }

    private fun onRedoClick(view: View) {
        getWhiteboardView()?.redo()
    }

    /**
     * On a successful report, shows a toast and hides the report button so the same topic is not
     * reported again.
     */
    private class ReportCallback(private val fragment: PanelDrawFragment) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            fragment.baseActivity?.showToast("投诉成功！")
            fragment.binding.tvReport.visibility = View.GONE
        }
    }

    private fun onReportClick(view: View) {
        // Does nothing until the room proxy has question info to report.
        val questionInfo = PartyRoomManage.questionInfo ?: return
        DanceApi.reportTask(questionInfo.topicId, ReportCallback(this@PanelDrawFragment))
    }

    private fun getWhiteboardView(): ZegoWhiteboardView? {
        // Picks the child whose view-model name equals the current uid as a string, which is how
        // the user's own board is told apart from others.
        return binding.drawContainer.children.firstOrNull {
            (it as? ZegoWhiteboardView)?.whiteboardViewModel?.name == UserManager.getUid2().toString()
        } as? ZegoWhiteboardView
    }

    private fun showAnswer() {
        if (!isFragmentActive()) return
        // The screenshot is taken before the answer overlay is made visible, and only for the
        // drawer in a room where isTypeAdvance is true.
        if (isDrawer && PartyRoomManage.roomEntity.isTypeAdvance ) {
            saveScreenshot()
        }
        binding.answerContainer.visibility = View.VISIBLE
        // A clickable overlay consumes touches, so they do not reach the views beneath it.
        binding.answerContainer.isClickable = true
        val questionInfo = PartyRoomManage.questionInfo
        // With no question info, the answer text is set to empty.
        val answer = questionInfo?.topicAnswer ?: ""
        binding.tvAnswer.text = answer
    }

    private fun resetDrawUi() {
        binding.answerContainer.visibility = View.GONE
        binding.tvAnswer.text = ""
        if (questionDialog?.isHidden != true) {
            questionDialog?.dismiss()
        }
        // Removes every whiteboard view; the listener adds them again after the next initialize.
        if (binding.drawContainer.childCount > 0) {
            binding.drawContainer.removeAllViews()
        }
    }

    /**
     * Absolute path of the last saved drawing; empty after a failed save or an exception, and left
     * unchanged when the capture returns null.
     */
    private var screenshotPath = ""

    private fun saveScreenshot() {
        try {
            // The capture is drawn over a white background and written to a fixed cache file name,
            // so each save overwrites the previous one.
            val bitmap = BitmapUtil.captureViewWithBackground(binding.drawContainer, false, Color.WHITE)
            if (bitmap != null) {
                val file = FileUtil.getCacheFile("panel_draw.jpg", "photo")
                screenshotPath = if (FileUtil.saveBitmapToFile(bitmap, file)) {
                    file!!.absolutePath
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            screenshotPath = ""
            e.printStackTrace()
        }
    }

}
