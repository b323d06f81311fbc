/*
 * Runs a face liveness check with the NetEase AliveDetector over a camera preview and sends the
 * outcome to VerifyFaceResultActivity. Launcher.start puts the name and realId extras; onCreate
 * reads them, asks for camera permission and, only when it is granted, calls startDetection and
 * registers a listener that finishes the screen when the app goes to the background. Detector
 * callbacks drive the screen: onActionCommands stores the action sequence, each ACTION_PASSED
 * advances actionIndex and updates the step indicator, gif and sound, and tips or errors go
 * through showTip. The callbacks share actionIndex, currentAction and actionSequence, and UI work
 * is posted to the main thread.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.ui.binding.VerifyFaceActivityBinding
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.ForegroundDetector
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.fund.R
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.AliveDetector
import com.netease.nis.alivedetected.DetectedListener

class VerifyFaceActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other method reads it, so every view access below depends on
     * onCreate having run.
     */
    private lateinit var binding: VerifyFaceActivityBinding

    /**
     * Null until startDetection runs, which happens only after camera permission is granted;
     * onDestroy checks for null for that reason.
     */
    private var detector: AliveDetector? = null

    // current action index
    private var actionIndex = 0

    /**
     * Constant true, so onStateTipChanged always takes its per-action tip branch.
     */
    private val tipsEnabled = true

    /**
     * Maps the action key strings below to the tip texts; it is filled in startDetection, so it is
     * empty before detection starts.
     */
    private val actionTips = mutableMapOf<String, String>()

    // basic actions
    private val straightAheadKey = "straight_ahead"
    /**
     * Like the other keys, used only as a lookup key into actionTips.
     */
    private val openMouthKey = "open_mouth"
    private val turnLeftKey = "turn_head_to_left"
    private val turnRightKey = "turn_head_to_right"
    private val blinkKey = "blink_eyes"

    /**
     * When an error tip equals this text, showTip displays alignTip instead.
     */
    private val centerTip = "请移动人脸到摄像头视野中间"
    private val alignTip = "请正对手机屏幕,将面部移入框内"
    private val openMouthTip = "张张嘴"
    private val turnLeftTip = "慢慢左转头"
    private val turnRightTip = "慢慢右转头"
    private val blinkTip = "眨眨眼"

    /**
     * The action the user is currently expected to perform; it is reset to straight ahead by
     * resetState and replaced from actionSequence on each pass.
     */
    private var currentAction = ActionType.ACTION_STRAIGHT_AHEAD
    /**
     * Empty until the detector calls onActionCommands; playActionSound and setActionIcon index
     * into it with actionIndex.
     */
    private var actionSequence = arrayOf<ActionType>()

    /**
     * Flipped by the voice icon; checked before each action sound is played.
     */
    private var voiceEnabled = true

    /**
     * Filled from the launching intent and forwarded unchanged to the result screen on success.
     */
    private var userName = ""
    private var realId = ""

    /**
     * Restarts the countdown ring from angle 0; called once after detection first starts.
     */
    private fun resetProgress() {
        binding.countTimeView.setStartAngle(0f)
        binding.countTimeView.startCountdown()
    }

    /**
     * The tips map is filled before the listener is set, so tip lookups in onStateTipChanged find
     * their texts.
     */
    private fun startDetection() {
        actionTips[straightAheadKey] = alignTip
        actionTips[turnLeftKey] = turnLeftTip
        actionTips[turnRightKey] = turnRightTip
        actionTips[openMouthKey] = openMouthTip
        actionTips[blinkKey] = blinkTip

        detector = AliveDetector.getInstance()
        detector?.setDebugMode(false)

        // Binds the detector to this activity and the preview view using the key from KeyProvider;
        // the listener and settings below are applied to this instance.
        detector?.init(this, binding.cameraPreview, KeyProvider.getAliveDetectorKey())
        detector?.setDetectedListener(object : DetectedListener {

            override fun onCheck() {
            }

            /**
             * receive the action sequence
             * @param actionCommands
             * actions to perform
             */
            override fun onActionCommands(actionCommands: Array<ActionType>) {
                // Stored before anything else, because later ACTION_PASSED events index into this
                // array.
                actionSequence = actionCommands
                val description = describeActions(actionCommands)
                // The step is one less than the length of the joined action IDs; if each of four
                // actions adds one character, the length is 4 and step 3 shows the step two and
                // step three markers.
                showStep(description.length - 1)
            }

            override fun onStateTipChanged(action: ActionType, tip: String) {

                // Only a pass event moves to the next action; other events just update the tip
                // text.
                if (action == ActionType.ACTION_PASSED) {
                    // if current action is succeeded, change to next action
                    if (action.actionID != currentAction.actionID) {
                        // Advances even past the end of the sequence, but the bounds check below
                        // keeps UI, sound and currentAction from reading out of range.
                        actionIndex++
                        if (actionIndex < actionSequence.size) {
                            // Called with the new index, so with four actions the third pass gives
                            // index 3 and marks step three.
                            updateCountdown(actionIndex)
                            // voice broadcast
                            if (voiceEnabled) {
                                playActionSound(actionIndex)
                            }
                            // Set after the sound and UI update, which read actionSequence by
                            // index rather than this field.
                            currentAction = actionSequence[actionIndex]
                        }
                    }
                }
                // action tip
                if (tipsEnabled) {
                    when (action) {
                        ActionType.ACTION_STRAIGHT_AHEAD -> {
                            // Facing straight ahead clears the state tip and hides the error
                            // overlay.
                            showTip("", false)
                        }
                        ActionType.ACTION_OPEN_MOUTH -> {
                            showTip(actionTips[openMouthKey].toString(), false)
                        }
                        ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                            showTip(actionTips[turnLeftKey].toString(), false)
                        }
                        ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                            showTip(actionTips[turnRightKey].toString(), false)
                        }
                        ActionType.ACTION_BLINK_EYES -> {
                            showTip(actionTips[blinkKey].toString(), false)
                        }
                        ActionType.ACTION_ERROR -> {
                            // Errors show the detector's own tip text with the blurred overlay.
                            showTip(tip, true)
                        }
                        else -> {}
                    }
                } else {
                    if (action == ActionType.ACTION_ERROR) {
                        showTip(tip, true)
                    } else {
                        showTip(tip, false)
                    }
                }
            }

            /**
             * receive detect result
             *
             * @param isSuccess whether success
             * @param resultToken result token
             */
            override fun onPassed(isSuccess: Boolean, resultToken: String) {
                // On success, finishWithResult opens the result screen with the token and the
                // user's details.
                if (isSuccess) {
                    finish()
                    finishWithResult(resultToken)
                } else {
                    // A failed pass opens the result screen with no token or user details.
                    VerifyFaceResultActivity.launch(this@VerifyFaceActivity, isSuccess = false)
                    finish()
                }
            }

            override fun onError(code: Int, err: String, resultToken: String) {
                // The detector's error text is passed on as the failure reason; the code and token
                // are not used.
                VerifyFaceResultActivity.launch(
                    this@VerifyFaceActivity,
                    isSuccess = false,
                    reason = err
                )
                finish()
            }

            /**
             * time out,user need to try again
             */
            override fun onOverTime() {
                // The dialog is posted to the main thread so it is not built from the detector's
                // callback thread.
                CommUtil.postToMainThread {
                    showConfirmDialog("重试", "返回", "检测超时,请在规定时间内完成动作", false) {
                        if (it) {
                            // Retrying resets the index, current action and step markers, restores
                            // the front-facing icon, and then restarts the countdown and
                            // detection.
                            resetState()
                            resetPreview()
                            binding.countTimeView.startCountdown()
                            detector!!.startDetect()
                        } else {
                            finish()
                        }
                    }
                }
            }

            // Starts detection when the detector reports it is ready but not yet running.
            override fun onReady(isDetecting: Boolean) {
                if (!isDetecting) {
                    detector?.startDetect()
                }
            }
        })

        detector?.setSensitivity(1)

        // Timeout is 30 * 1000 ms, which is 30 seconds; running past it triggers onOverTime.
        detector?.setTimeOut(30 * 1000L)
        detector?.startDetect()
        resetProgress()
    }

    /**
     * Plays the sound for the action at this index; straight ahead and other types play nothing.
     */
    private fun playActionSound(actionIndex: Int) {
        val actionType = actionSequence[actionIndex]
        when (actionType) {
            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                MediaManager.play("assets://sound/face_turn_head_to_left.wav")
            }

            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                MediaManager.play("assets://sound/face_turn_head_to_right.wav")
            }

            ActionType.ACTION_OPEN_MOUTH -> {
                MediaManager.play("assets://sound/face_open_mouth.wav")
            }

            ActionType.ACTION_BLINK_EYES -> {
                MediaManager.play("assets://sound/face_blink_eyes.wav")
            }
            else -> {}
        }
    }

    /**
     * Returns the step markers to step one being current and the rest blank and unfocused,
     * matching a fresh start.
     */
    private fun resetState() {
        actionIndex = 0
        currentAction = ActionType.ACTION_STRAIGHT_AHEAD
        binding.stepOneText.text = "1"
        binding.stepTwoText.text = ""
        binding.stepThreeText.text = ""
        binding.stepFourText.text = ""
        setUnfocusedStyle(binding.stepTwoText)
        setUnfocusedStyle(binding.stepThreeText)
        setUnfocusedStyle(binding.stepFourText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyFaceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        // Keeps the screen on so the display does not sleep while the user performs the actions.
        keepScreenOn()
        userName = intent.getStringExtra("name") ?: ""
        realId = intent.getStringExtra("realId") ?: ""

        // Stops detection before finishing so the detector does not keep running after the user
        // leaves.
        binding.backButton.setOnClickListener {
            detector?.stopDetect()
            finish()
        }
        binding.voiceIcon.setOnClickListener {
            voiceEnabled = !voiceEnabled
            if (voiceEnabled) {
                binding.voiceIcon.setImageResource(R.mipmap.fund_ico_voice_open)
            } else {
                binding.voiceIcon.setImageResource(R.mipmap.fund_ico_voice_close)
            }
        }

        requestCameraPermissions(callback = object : ResultCallback<Boolean> {
            override fun onResult(data: Boolean?) {
                // Detection and the background listener start only on a granted result; a denial
                // leaves the screen open with no detection.
                if (data!!) {
                    startDetection()
                    AppGlobals.foregroundDetector.addListener(finishListener)
                }
            }
        })
    }

    /**
     * Finishes the activity whenever the app goes to the background, so a check cannot resume
     * after the user leaves the app.
     */
    private val finishListener: ForegroundDetector.Listener =
        object : ForegroundDetector.Listener {
            override fun onForeground() {
            }

            override fun onBackground() {
                finish()
            }
        }

    override fun onDestroy() {
        // The listener is removed first in every case, because it was registered with an app-wide
        // detector.
        AppGlobals.foregroundDetector.removeListener(finishListener)
        // The detector and countdown are released only when the activity is really finishing, not
        // when it is destroyed for a configuration change.
        if (isFinishing) {
            if (detector != null) {
                detector!!.stopDetect()
                detector!!.destroy()
            }
            binding.countTimeView.stopCountdown()
        }
        super.onDestroy()
    }

    /**
     * Wrapped in runOnUiThread because it is called from the timeout dialog path.
     */
    private fun resetPreview() {
        runOnUiThread {
            binding.actionIcon.setImageResource(R.mipmap.fund_pic_front)
        }
    }

    private fun setUnfocusedStyle(view: TextView) {
        view.setBackgroundResource(R.drawable.fund_circle_tv_un_focus)
    }

    private fun setFocusedStyle(view: TextView) {
        view.setBackgroundResource(R.drawable.fund_circle_tv_focus)
    }

    /**
     * A blurred-background tip goes into the error text with the overlay shown; otherwise the
     * overlay is hidden, the state tip is set and the error text is cleared.
     */
    private fun showTip(message: String, hasBlurBg: Boolean) {
        CommUtil.postToMainThread {
            if (hasBlurBg) {
                if (centerTip == message) {
                    binding.errorTipText.text = alignTip
                } else {
                    binding.errorTipText.text = message
                }
                binding.tipBackgroundLayout.visibility = View.VISIBLE
                binding.blurView.visibility = View.VISIBLE
            } else {
                binding.tipBackgroundLayout.visibility = View.INVISIBLE
                binding.blurView.visibility = View.INVISIBLE
                binding.stateTipText.text = message
                binding.errorTipText.text = ""
            }
        }
    }

    private fun showStep(step: Int) {
        CommUtil.postToMainThread {
            showStepIndicator(step)
        }
    }

    /**
     * Steps 2 to 4 reveal that many markers after the first; any other value, such as 0 or 1,
     * shows none.
     */
    private fun showStepIndicator(step: Int) {
        when (step) {
            2 -> {
                binding.stepTwoText.visibility = View.VISIBLE
            }

            3 -> {
                binding.stepTwoText.visibility = View.VISIBLE
                binding.stepThreeText.visibility = View.VISIBLE
            }

            4 -> {
                binding.stepTwoText.visibility = View.VISIBLE
                binding.stepThreeText.visibility = View.VISIBLE
                binding.stepFourText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Launches the success screen with the token, using an empty string when the token is null,
     * plus the name and realId from the intent.
     */
    private fun finishWithResult(resultToken: String?) {
        VerifyFaceResultActivity.launch(this, isSuccess = true, token = resultToken ?: "", name = userName, realId = realId)
        finish()
    }

    /**
     * Joins the actionID of every action in order; onActionCommands uses only the length of the
     * result.
     */
    fun describeActions(actionCommands: Array<ActionType>): String {
        val sb = StringBuilder()
        for (a in actionCommands) {
            sb.append(a.actionID)
        }
        return sb.toString()
    }

    /**
     * Posted to the main thread because it is called from detector callbacks.
     */
    private fun updateCountdown(position: Int) {
        CommUtil.postToMainThread {
            showCountdownText(position)
            setActionIcon(position)
        }
    }

    /**
     * Loads the gif for the action at this position through requestManager; if requestManager is
     * null nothing loads, and straight ahead or other types leave the icon as it is.
     */
    private fun setActionIcon(position: Int) {
        val actionType = actionSequence[position]
        when (actionType) {
            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                requestManager?.asGif()?.load(R.drawable.fund_turn_left)?.into(binding.actionIcon)
            }

            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                requestManager?.asGif()?.load(R.drawable.fund_turn_right)?.into(binding.actionIcon)
            }

            ActionType.ACTION_OPEN_MOUTH -> {
                requestManager?.asGif()?.load(R.drawable.fund_open_mouth)?.into(binding.actionIcon)
            }

            ActionType.ACTION_BLINK_EYES -> {
                requestManager?.asGif()?.load(R.drawable.fund_open_eyes)?.into(binding.actionIcon)
            }
            else -> {}
        }
    }

    /**
     * Positions 2 to 4 move the number to that step and focus it and the steps before it; for
     * example 3 clears steps one and two, shows "3" and focuses steps two and three. Other
     * positions change nothing.
     */
    private fun showCountdownText(position: Int) {
        when (position) {
            2 -> {
                binding.stepOneText.text = ""
                binding.stepTwoText.text = "2"
                setFocusedStyle(binding.stepTwoText)
            }

            3 -> {
                binding.stepOneText.text = ""
                binding.stepTwoText.text = ""
                setFocusedStyle(binding.stepTwoText)
                binding.stepThreeText.text = "3"
                setFocusedStyle(binding.stepThreeText)
            }

            4 -> {
                binding.stepOneText.text = ""
                binding.stepTwoText.text = ""
                setFocusedStyle(binding.stepTwoText)
                binding.stepThreeText.text = ""
                setFocusedStyle(binding.stepThreeText)
                binding.stepFourText.text = "4"
                setFocusedStyle(binding.stepFourText)
            }
        }
    }

    companion object Launcher {
        /**
         * Puts the name and realId extras under the same keys that onCreate reads.
         */
        fun start(context: Context, name: String, realId: String) {
            val starter = Intent(context, VerifyFaceActivity::class.java)
            starter.putExtra("name", name)
            starter.putExtra("realId", realId)
            context.startActivity(starter)
        }
    }
}
