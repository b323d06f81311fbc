/*
 * A draggable floating entry for the current room, attached to the activity's content view by
 * show() and removed by detach(). show() attaches it when it has no parent and places it at the
 * remembered spot or at a default spot on the right. It shows either waveShadow or partyShadow,
 * depending on whether the room is a wave room. Touches on either root move the view with the
 * finger. On release the view snaps to the nearer side edge and is clamped vertically, and that
 * spot is stored in companion fields shared by every instance. Open and close taps call
 * ServiceGateway with true or false and then detach.
 */
package app.widget.floating

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.BaseActivity
import app.ui.binding2.PartyWaveBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.ServiceGateway
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class FloatingView(
    private val activity: BaseActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(activity, attrs, defStyleAttr) {

    /**
     * Clears the shared saved spot, so the next show() uses the default position. If there is no
     * parent, the cast gives null and nothing is removed.
     */
    fun detach() {
        savedX = -1f // 关闭之前重置
        savedY = -1f
        val parentView = parent as? ViewGroup
        parentView?.removeView(this)
    }

    private val binding = PartyWaveBinding.inflate(activity.layoutInflater, this, true)
    /**
     * Both sizes are read once, at construction. They feed the snap and clamp on release and the
     * default position in show().
     */
    private val screenHeight = AppHelper.getScreenHeight()
    private val screenWidth = AppHelper.getScreenWidth()
    /**
     * The raw finger position and the view's x/y at ACTION_DOWN. A move places the view at its
     * start position plus the finger's travel since the down event.
     */
    private var xDown = 0f
    private var yDown = 0f
    private var xDownInScreen = 0f
    private var yDownInScreen = 0f
    private var xInScreen = 0f
    private var yInScreen = 0f
    /**
     * Set on ACTION_UP and read by the click listener that fires after it. It is true when the
     * finger moved more than 10 px on either axis.
     */
    private var wasDragged = false

    @SuppressLint("ClickableViewAccessibility")
    private fun View.setOnClickListeners(close: View) {
        this.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    xDown = event.rawX
                    yDown = event.rawY
                    xDownInScreen = this@FloatingView.x
                    yDownInScreen = this@FloatingView.y
                }
                MotionEvent.ACTION_MOVE -> {
                    xInScreen = event.rawX
                    yInScreen = event.rawY
                    // Example: the view is at x=500 and the finger goes down at rawX=600, then
                    // moves to 650; x becomes 500+650-600=550.
                    this@FloatingView.x = xDownInScreen + xInScreen - xDown
                    this@FloatingView.y = yDownInScreen + yInScreen - yDown
                }
                MotionEvent.ACTION_UP -> {
                    // Comparing the left edge with half the screen minus half the width is the
                    // same as comparing the view's centre with the screen's centre. Example:
                    // screen 1080 and width 200 give a threshold of 440, so x=430 snaps to 0 and
                    // x=450 snaps to 880.
                    savedX = if (this@FloatingView.x < screenWidth / 2 - this@FloatingView.width / 2) 0f else (screenWidth - this@FloatingView.width).toFloat()
                    savedY = this@FloatingView.y
                    // Keeps y within 0..screenHeight-height, so the snapped spot stays fully on
                    // screen.
                    if (savedY < 0) {
                        savedY = 0f
                    } else if (savedY > screenHeight - this@FloatingView.height) {
                        savedY = (screenHeight - this@FloatingView.height).toFloat()
                    }
                    wasDragged = abs(event.rawX - xDown) > 10 || abs(event.rawY - yDown) > 10
                    // The stored spot is the animation's end point, so show() reuses the snapped
                    // position rather than wherever the finger stopped.
                    this@FloatingView.animate().x(savedX).y(savedY).setDuration(300).start()
                }
            }
            // Returns whatever FloatingView's inherited onTouchEvent gives. When that is false,
            // the touched root's own onTouchEvent still runs, and that is what delivers its click.
            super.onTouchEvent(event)
        }
        this.setOnClickListener {
            if (wasDragged) return@setOnClickListener
            if (AppUrlConfig.tryAcquireThrottle("FloatingView_open", 1000)) {
                // The room is shown again (or there is none to show): the entry goes away either
                // way, and the next page resumed brings it back while the room is minimised.
                ServiceGateway.getCurrentRoomInfo()?.let {
                    // Wave rooms go through stubToggle and other rooms through togglePartyRoom.
                    // Open passes true and close passes false.
                    if (it.isWave()) ServiceGateway.stubToggle(it.roomId, true) else ServiceGateway.togglePartyRoom(it.roomId, true)
                }
                // Runs even when there is no current room. It also clears the remembered spot.
                detach()
            }
        }
        close.setOnClickListener {
            if (AppUrlConfig.tryAcquireThrottle("FloatingView_close", 1000)) {
                ServiceGateway.getCurrentRoomInfo()?.let {
                    if (it.isWave()) ServiceGateway.stubToggle(it.roomId, false) else ServiceGateway.togglePartyRoom(it.roomId, false)
                }
                detach()
            }
        }
    }

    init {
        binding.waveRoot.setOnClickListeners(binding.waveClose)
        binding.partyRoot.setOnClickListeners(binding.partyClose)
    }

    fun show(params: CurrentRoomInfo) {
        // 关闭时 detach 了，所以显示的时候要重新添加上去
        if (this.parent == null) {
            val params2 = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val parentView = activity.contentView as ViewGroup
            parentView.addView(this, params2)
        }

        val size = if (params.isWave()) 70 else 75
        val width = AppHelper.dp2px(size.toFloat())

        // 第一次进来 悬浮窗位置位于右侧居中，后续记录上次用户拖动的位置来展示
        this.x = if (savedX >= 0) savedX else (screenWidth - width).toFloat()
        // The default y is the screen's vertical middle raised by 40 dp. The size chosen above
        // only affects the default x.
        this.y = if (savedY >= 0) savedY else (screenHeight / 2 - AppHelper.dp2px(40f)).toFloat()

        // Only the shadows are switched; each bind shows one and hides the other.
        val visView = if (params.isWave()) binding.waveShadow else binding.partyShadow
        val invisView = if (params.isWave()) binding.partyShadow else binding.waveShadow
        val imageView = if (params.isWave()) binding.waveImage else binding.partyImage

        visView.visibility = View.VISIBLE
        invisView.visibility = View.GONE

        AppHelper.loadAvatar(params.iconUrl, imageView)
        // Only wave rooms get a title and a selected waveTitle. Party rooms just deselect it and
        // leave its text unchanged.
        if (params.isWave()) {
            binding.waveTitle.isSelected = true
            binding.waveTitle.text = params.title
        } else binding.waveTitle.isSelected = false
    }

    companion object {
        /**
         * A value of -1 means no saved spot; show() uses a value only when it is >= 0. Because
         * these are companion fields, the spot outlives any single FloatingView.
         */
        private var savedX: Float = -1f
        private var savedY: Float = -1f
    }
}
