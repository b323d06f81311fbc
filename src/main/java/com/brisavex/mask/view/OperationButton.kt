/*
 * Provides a single round action button for the mask game, whose label and click action both
 * depend on an integer status taken from the companion constants. Callers drive it through
 * updateStatus, which stops the progress ring, applies the enabled state and then calls setStatus.
 * setStatus picks a ViewFlipper page and label; for SELECT_GRAB it runs a 1.5 s three-step
 * countdown followed by a 4 s progress ring. Taps on btnOperate and btnClose dispatch on the
 * current status to OperationCallback, some only after a confirm dialog. lastClickTime and
 * pendingTask together re-enable the button one minute after a selection was started.
 */
package com.brisavex.mask.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewFlipper
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import app.monitor.ClickEvent
import app.ui.BaseActivity

class OperationButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {

    var callback: OperationCallback? = null

    /**
     * Set when SELECT_BEGIN is tapped and read in the SELECT_END branch to time the one-minute
     * re-enable; it stays 0 until the first such tap.
     */
    private var lastClickTime = 0L

    private val root: View
    private var status = 0
    private var hidden = false
    private var disabled = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * The delayed re-enable runnable; setHidden and the SELECT_END and SELECT_GRAB_END branches
     * cancel it.
     */
    private var pendingTask: Runnable? = null


    /**
     * The view must be created with a BaseActivity context, because any other context makes this
     * cast throw during construction.
     */
    private val host = context as BaseActivity

    init {
        root = LayoutInflater.from(context).inflate(R.layout.mask_view_operation_button, null)
        addView(root)

        val that = this
        findViewById<TextView>(R.id.btnOperate).setOnClickListener {
            // When checkOperationLimit returns false for this key the tap does nothing at all, not
            // even the sound.
            if (!CommUtil.checkOperationLimit("OperationButton_btnOperate")) return@setOnClickListener
            PartyRoomManage.playSound("assets://sound/party_ready.mp3")
            when(status){
                //开始选题
                SELECT_BEGIN->{
                    that.callback?.startSelecting()
                    that.lastClickTime = System.currentTimeMillis()
                }

                //结束选题
                SELECT_END->{
                    that.callback?.endSelecting()
                }

                SELECT_GRAB ->{
                    // The button hides itself before notifying the callback, so each grab window
                    // accepts only one tap from this view.
                    that.setHidden(true)
                    ClickEvent.HighDanceGrabTitleClick.click(model = ExtensionModel(masterId = PartyRoomManage.getRoomInfo().ownUid))
                    that.callback?.grabQuestion()
                }

                GO_ON->{
                    that.callback?.answer()
                }

                //结束当前发言
                FINISH_SPEAK->{
                    // Moving to INIT hides the button before onTurnEnd is called.
                    that.setStatus(INIT)
                    that.callback?.onTurnEnd()
                }

                //游戏开始音波流程
                READY_TO_BEGIN->{
                    ClickEvent.HighDanceStartClick.click(model = ExtensionModel(masterId = PartyRoomManage.getRoomInfo().ownUid))
                    that.host.showDefaultConfirmDialog("确认开始音波流程"){
                        if (it){
                            // The button is disabled only after the dialog is confirmed;
                            // cancelling leaves it clickable.
                            that.setDisable(true)
                            that.callback?.onReady()
                        }
                    }
                }

                //进入下一环节
                GO_NEXT_ROUND->{
                    that.host.showDefaultConfirmDialog("确认进入下个环节"){
                        if (it){
                            that.callback?.nextRound()
                        }
                    }
                }
            }

        }

        findViewById<TextView>(R.id.btnClose).setOnClickListener {
            // btnClose reacts only in END_TALK and CLOSE_CONTROL; in every other status its taps
            // are ignored.
            when (status) {
                // 结束互动
                END_TALK -> {
                    that.callback?.endInteraction()
                }

                // 关闭面板
                CLOSE_CONTROL -> {
                    that.host.showConfirmDialog("关闭",
                        content = "是否关闭当前控件？"){ ensure ->
                        if (ensure){
                            that.callback?.closeControl()
                        }

                    }
                }
            }
        }
    }

    /**
     * A disabled button is also marked selected, so its background can show the disabled look
     * through the selected state.
     */
    private fun setDisable(disable: Boolean) {
        this.disabled = disable
        findViewById<TextView>(R.id.btnOperate).isEnabled = !disable
        findViewById<TextView>(R.id.btnOperate).isSelected = disable
    }

    private fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        visibility = if (hidden) GONE else VISIBLE
        // Runs for both hiding and showing, and in either case drops any pending re-enable.
        pendingTask?.let { CommUtil.cancelMainThreadTask(it) }
    }

    private fun setStatus(status: Int) {
        // Repeating the current status does nothing, except SELECT_END, which is reapplied each
        // time so the re-enable timer is cancelled and scheduled again.
        val needReload = this.status != status || this.status == SELECT_END

        if (!needReload) return

        this.status = status

        if (status == Companion.INIT) {
            // INIT hides the button without changing its labels; the next non-INIT status makes it
            // visible again.
            setHidden(true)
            return
        }

        visibility = VISIBLE

        var btnTips = ""
        var vFlipperIndex = 0

        // The tip text starts hidden on every status change; only the SELECT_GRAB page shows it
        // again.
        findViewById<TextView>(R.id.tvOperateTip).visibility = GONE



        when (status) {
            //开始选题
            SELECT_BEGIN->{
                btnTips = "开始\n选择"
            }

            //结束选题
            SELECT_END->{
                btnTips = "结束\n选择"
                CommUtil.cancelMainThreadTask(pendingTask)
                // More than 60 s since the start click: re-enable now. Example: a click at t=0 and
                // SELECT_END arriving at t=20 s schedules the re-enable for t=60 s.
                if (System.currentTimeMillis() - lastClickTime > 60 * 1000) {
                    // If SELECT_BEGIN was never tapped in this view, lastClickTime is 0, the
                    // elapsed time is huge, and the button is re-enabled at once.
                    setDisable(false)
                } else {
                    // 开始选题一分钟后，若仍处于结束选题且被禁用，则重新启用
                    pendingTask = Runnable {
                        // Status and disabled are checked again when the task fires, because
                        // either may have changed during the wait.
                        if (this.status == SELECT_END && disabled) {
                            setDisable(false)
                        }
                    }
                    // The delay is one minute minus the time since the start tap, so the task
                    // fires when that tap is exactly one minute old, e.g. 40 000 ms after an
                    // elapsed 20 s.
                    CommUtil.runOnMainThreadDelayed(60 * 1000L - (System.currentTimeMillis() - lastClickTime), pendingTask!!)
                }
            }

            SELECT_GRAB ->{
                btnTips = ""
                vFlipperIndex = 2
            }

            SELECT_GRAB_END->{
                btnTips = "结束\n选择"
                // Ending the grab drops any re-enable still waiting from the selection phase.
                CommUtil.cancelMainThreadTask(pendingTask)
            }

            GO_ON->{
                btnTips = "答"
            }

            END_TALK -> {
                vFlipperIndex = 1
                btnTips = "结束\n互动"
                // END_TALK and CLOSE_CONTROL share page 1 and differ only by btnClose's selected
                // state and its label.
                findViewById<TextView>(R.id.btnClose).isSelected = false
            }

            //结束当前发言
            FINISH_SPEAK->{
                CommUtil.showToast("该你发言了～")
                btnTips = "轮"
            }

            //游戏开始音波流程
            READY_TO_BEGIN->{
                btnTips = "开始\n音波"
            }

            //下个环节
            GO_NEXT_ROUND->{
                btnTips = "下个\n环节"
            }

            CLOSE_CONTROL->{
                findViewById<TextView>(R.id.btnClose).isSelected = true
                vFlipperIndex = 1
                btnTips = "关闭\n控件"
            }
        }



        val vFlipper = findViewById<ViewFlipper>(R.id.operateVFlipper)


        // Page 0 puts the label on btnOperate, page 1 on btnClose, and page 2 starts the grab
        // countdown.
        vFlipper.displayedChild = vFlipperIndex

        when (vFlipperIndex) {
            0 -> {
                findViewById<TextView>(R.id.btnOperate).text = btnTips
                // Two-line labels such as "开始\n选择" are five characters long and get 20sp;
                // single-character labels get 24sp.
                findViewById<TextView>(R.id.btnOperate).textSize =
                    if (btnTips.length > 2) {
                        20f
                    } else {
                        24f
                    }
            }
            1 -> findViewById<TextView>(R.id.btnClose).text = btnTips
            2 -> {
                findViewById<TextView>(R.id.tvOperateTip).visibility = VISIBLE
                findViewById<TextView>(R.id.tvOperateTip).text = "点击抢题"
                findViewById<CustomCircleProgressBar>(R.id.circleProgressbar).stop()
                // The previous timer is cancelled so that entering SELECT_GRAB again restarts the
                // countdown from the first image.
                countDownTimer?.cancel()

                findViewById<ImageButton>(R.id.btnCountDown)
                    .setImageResource(R.mipmap.party_tip_operate_3)

                countDownTimer = object : CountDownTimer(1500, 500) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division of the elapsed time: about 0 ms gives 0 (image 3),
                        // about 500 ms gives 1 (image 2), and about 1000 ms gives 2 (image 1);
                        // 1499 ms remaining still gives 0.
                        val countDown = (1500 - millisUntilFinished) / 500
                        findViewById<ImageButton>(R.id.btnCountDown)
                            .setImageResource(when (countDown) {
                                1L -> R.mipmap.party_tip_operate_2
                                2L -> R.mipmap.party_tip_operate_1
                                else -> R.mipmap.party_tip_operate_3
                            })
                    }

                    override fun onFinish() {
                        findViewById<CustomCircleProgressBar>(R.id.circleProgressbar).setOutsideColor(Color.WHITE)
                        // After the countdown a 4 s ring runs while page 0 shows "抢"; when the
                        // ring ends, the button hides, which closes the grab window.
                        findViewById<CustomCircleProgressBar>(R.id.circleProgressbar)
                            .start(100, 4 * 1000L, object : CustomCircleProgressBar.OnProgressListener {
                                override fun onFinish() {
                                    // The button hides only if it is still in SELECT_GRAB, so a
                                    // status that arrived during the ring is not overridden.
                                    if (this@OperationButton.status == SELECT_GRAB) {
                                        setHidden(true)
                                    }
                                }

                                override fun onProgress(progress: Int) {

                                }
                            })

                        findViewById<TextView>(R.id.btnOperate).text = "抢"
                        findViewById<TextView>(R.id.btnOperate).textSize = 24f
                        findViewById<ViewFlipper>(R.id.operateVFlipper).displayedChild = 0
                    }

                }
                countDownTimer?.start()
            }
        }
    }

    fun updateStatus(status: Int, disable: Boolean = false) {
        // The ring is stopped on every update, but the countdown timer is kept for SELECT_GRAB; a
        // repeated SELECT_GRAB then returns early in setStatus and leaves a running countdown in
        // place.
        findViewById<CustomCircleProgressBar>(R.id.circleProgressbar).stop()
        if (status != SELECT_GRAB) {
            countDownTimer?.cancel()
        }
        // The enabled state is applied before setStatus, so the SELECT_END branch can still
        // override it with setDisable(false).
        setDisable(disable)
        setStatus(status)
    }

    companion object {
        /**
         * INIT hides the view; the values do not follow the game's order, and a value that
         * setStatus doesn't match only makes the button visible on page 0 with an empty label.
         */
        const val INIT = 0

        /**
         * 开始选题
         */
        const val SELECT_BEGIN = 6
        /**
         * 结束选题
         */
        const val SELECT_END = 7
        /**
         * 抢答
         */
        const val SELECT_GRAB = 9
        /**
         * 结束抢答
         */
        const val SELECT_GRAB_END = 8
        /**
         * 继续回答
         */
        const val GO_ON = 11
        /**
         * 结束互动
         */
        const val END_TALK = 12
        /**
         * 结束当前发言
         */
        const val FINISH_SPEAK = 10

        /**
         * 游戏开始音波流程
         */
        const val READY_TO_BEGIN = 2

        /**
         * 进入下个环节
         */

        const val GO_NEXT_ROUND = 4

        /***
         * 告知用户关闭互动控件
         */

        const val CLOSE_CONTROL = 5
    }

    /**
     * Methods with a body are optional no-ops; answer, closeControl, onTurnEnd and onReady must be
     * implemented.
     */
    interface OperationCallback {

        /**
         * 选题-开始选题
         */
        fun startSelecting() {
            return
        }

        /**
         * 如果确认进入下个环节，就跳转到下个环节
         */

        fun nextRound() {
            return
        }

        /**
         * 抢答-点击抢题
         */
        fun grabQuestion() {
            return
        }

        /*
        * 选题-结束选题
        * */
        fun endSelecting() {
            return
        }

        /*
        * 回答
        * */
        fun answer()

        /*
        * 关闭当前控件
        * */
        fun closeControl()

        /*
        * 回答-结束当前发言
        * */
        fun onTurnEnd()

        /*
        * 确认开始音波流程
        * */
        fun onReady()

        /*
        * 结束互动
        * */
        fun endInteraction() {
            return
        }
    }
}
