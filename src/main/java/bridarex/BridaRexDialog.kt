/*
 * Runs the magic ball draw screen: the user picks a draw count from 1 to 500, which is checked
 * against the diamond magic card count loaded through ShopApi. A valid draw starts an SVGA spin
 * animation and calls gainMagic. Each won gift with an image then flies along a curve toward the
 * backpack button. maxCount is refreshed when the dialog is shown and when the buy dialog closes,
 * and it is lowered locally after each draw. Won gift counts are added to ExchangeManager's shared
 * count map, which is cleared on dismiss. The sound toggle is persisted through FundRedDots, and
 * the selected state of ivSound decides whether each sound is requested.
 */
package bridarex

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.brisavex.base.components.MediaManager
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.MagicRecord
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import fund.state.FundRedDots

import app.dialog.BuyDialog
import app.dialog.GiftListDialog
import app.dialog.BridaRexTopDialog
import app.dialog.MagicRankDialog
import app.dialog.MagicRecordDialog

import app.ui.BaseActivity
import app.ui.binding.MagicDialogBinding

import kotlin.math.max
import kotlin.math.min

import shop.api.ExchangeManager
import shop.api.ShopApi

/**
 * 魔力球
 */
class BridaRexDialog(val activity: BaseActivity) : BaseDialog(activity) {

    /**
     * Assigned in createContentView; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MagicDialogBinding
    /**
     * Created on the first buy tap and reused after that, so its dismiss listener is attached only
     * once.
     */
    private var helpDialog: BuyDialog? = null
    /**
     * Diamond card count last loaded. It starts at 0, so until the load returns, any draw of 1 or
     * more opens the buy dialog instead.
     */
    private var maxCount = 0
    /**
     * Stays -1 until setBallType runs, and is sent with every gainMagic request.
     */
    private var ballType = -1

    /**
     * Shows the dialog first and then stores the type; the type is read only when a draw is made.
     */
    fun setBallType(ballType: Int) {
        super.show()
        this.ballType = ballType
    }

    override fun createContentView(context: Context): View {
        binding = MagicDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View) {
        // Tapping the background drops focus from the count input and hides the keyboard without
        // closing the dialog.
        binding.rootContainer.setOnClickListener {
            binding.etBuyInput.clearFocus()
            activity.hideKeyboardDelayed(binding.etBuyInput, 0)
        }
        binding.ivClose.setOnClickListener {
            binding.etBuyInput.clearFocus()
            activity.hideKeyboardDelayed(binding.etBuyInput, 0)
            dismiss()
        }
        binding.ivBallBuy.setOnClickListener {
            if (helpDialog == null) {
                helpDialog = BuyDialog(activity).apply {
                    // Reloading on dismiss lets a purchase made in the buy dialog raise maxCount.
                    setOnDismissListener { loadDiamondCardCount() }
                }
            }
            helpDialog?.show()
        }
        binding.llBackpack.setOnClickListener {
            GiftListDialog(activity).show()
        }
        // The icon's selected state starts from the persisted flag, and the later sound checks
        // read the icon, not the flag.
        binding.ivSound.setSuperSelected(FundRedDots.instance.isMagicAudioOpen())
        binding.ivSound.setOnClickListener {
            val open = !FundRedDots.instance.isMagicAudioOpen()
            binding.ivSound.setSuperSelected(open)
            FundRedDots.instance.setMagicAudioOpen(open)
            if (!open) {
                // Turning sound off also stops any sound that is already playing.
                MediaManager.stopAll()
            }
            CommUtil.showToast("${if (open) "开启" else "关闭"}魔力球音效")
        }
        binding.tvMore.setOnClickListener {
            MagicRecordDialog(activity).show()
        }
        binding.tvRanking.setOnClickListener {
            MagicRankDialog(activity).show()
        }
        binding.btnBuyMinus.setOnClickListener {
            // Decrements and clamps at 1: "5" becomes 4, while empty or non-numeric text reads as
            // 0 and clamps from -1 up to 1.
            val minus = max(binding.etBuyInput.text.toIntOrDefault(0) - 1, 1)
            val number = minus.toString()
            binding.etBuyInput.setText(number)
            binding.etBuyInput.setSelection(number.length)
            binding.btnBuyAdd.setSuperDisable(false)
            if (minus <= 1) {
                binding.btnBuyMinus.setSuperDisable(true)
            }
        }
        binding.btnBuyAdd.setOnClickListener {
            // Increments and clamps at 500: "500" gives 501, which clamps to 500 and disables the
            // add button; empty text becomes 1.
            val add = min(binding.etBuyInput.text.toIntOrDefault(0) + 1, 500)
            val number = add.toString()
            binding.etBuyInput.setText(number)
            binding.etBuyInput.setSelection(number.length)
            binding.btnBuyMinus.setSuperDisable(false)
            if (add >= 500) {
                binding.btnBuyAdd.setSuperDisable(true)
            }
        }
        binding.btnDraw.setOnClickListener {
            val buyCount = binding.etBuyInput.text.toInt()
            // With maxCount 3, an input of 5 opens the buy dialog through ivBallBuy instead of
            // drawing.
            when {
                buyCount < 1 -> activity.showToast("扭一扭次数不能为0")
                buyCount > maxCount -> binding.ivBallBuy.performClick()
                else -> buyBridaRex(buyCount)
            }
        }
        binding.etBuyInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The setText calls below fire this watcher again. "0" is cleared to blank, which
                // the second pass skips, and "600" becomes "500", which passes unchanged.
                if ("$editable".isNotBlank()) {
                    val editInput = editable.toString()

                    val editInputCount = editInput.toIntOrDefault(0)
                    if (editInputCount <= 0) {
                        binding.etBuyInput.setText("")
                    } else if (editInputCount > 500) {
                        binding.etBuyInput.setText("500")
                        binding.etBuyInput.setSelection(3)
                        activity.showToast("最多只能输入500")
                    }

                    // Uses the typed value, not the corrected one, so "600" disables add and "0"
                    // disables minus.
                    binding.btnBuyMinus.setSuperDisable(editInputCount <= 1)
                    binding.btnBuyAdd.setSuperDisable(editInputCount >= 500)
                }
            }
        })

        binding.ivAnimation.setCallback(object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                // Shows the static ball again once the spin animation ends.
                binding.ivBallNormal.visibility = View.VISIBLE
            }

            override fun onRepeat() {
            }
        })

        // Stops a running spin and clears the shared gift count map, so the counts do not carry
        // over into the next opening.
        setDismissCallback {
            if (binding.ivAnimation.isAnimating()) {
                binding.ivAnimation.stopAnimation()
            }
            ExchangeManager.getExchangeCountMap().clear()
        }
    }

    override fun isCanceledOnTouchOutside() = false

    override fun onShown() {
        // Reloads the card count each time the dialog appears.
        loadDiamondCardCount()
    }

    private fun loadDiamondCardCount() {
        ShopApi.retrieveLatestMagicDetail(false, object : BaseResultObserver<Result<MagicRecord>>() {
            override fun onResult2(result: Result<MagicRecord>) {
                // Uses the first bag entry that is a diamond card. If there is none, maxCount
                // keeps its previous value.
                val diamondMagicCard = result.data?.familyMemberBagList?.firstOrNull { it.isDiamondMagicCard() }
                if (diamondMagicCard != null) {
                    applyMaxCount(diamondMagicCard.cardNum)
                }
            }
        })
    }

    private fun applyMaxCount(count: Int) {
        maxCount = count
        binding.tvBallNum.text = "$maxCount"
    }

    /**
     * 执行 购买魔力球
     */
    private fun buyBridaRex(count: Int) {
        // Removes focus from the input before the spin starts.
        binding.etBuyInput.clearFocus()

        // The spin starts before the request returns, so it covers the network wait.
        startSpinAnimation()

        ShopApi.gainMagic(ballType, count, object : BaseResultObserver<Result<MagicRecord>>() {
            override fun onResult2(result: Result<MagicRecord>) {
                // A result that arrives after the dialog has closed is dropped, so no gift
                // animation or count change happens.
                if (!isShowing()) {
                    return
                }
                result.data?.details?.let { giftList ->
                    val filterNotNull = giftList.filter { it.isExpensive() }
                    if (filterNotNull.isNotEmpty()) {
                        val topDialog = BridaRexTopDialog(activity)
                        topDialog.bindData(filterNotNull.toMutableList())
                    }

                    // 展示几秒絮状礼物动画
                    giftList.forEachIndexed { i, it ->
                        val url = it.data.getGiftImgUrl()
                        if (url != null) {
                            // Staggers the flights 300 ms apart: gift 0 at 0 ms and gift 2 at 600
                            // ms. Each one re-checks isShowing before animating.
                            CommUtil.runOnMainThreadDelayed(i * 300L) {
                                if (isShowing()) {
                                    showAwardAnimation(url)
                                }
                            }
                            // Adds to the running total per giftId: an existing 2 plus a gift
                            // count of 3 stores 5. Gifts without an image URL are not counted.
                            val countMap = ExchangeManager.getExchangeCountMap()
                            val giftCount = countMap[it.data.giftId] ?: 0
                            countMap[it.data.giftId] = giftCount + it.getGiftCount()
                        }
                    }

                    // Lowers the count locally instead of reloading it, floored at 0: maxCount 10
                    // with a draw of 3 leaves 7.
                    applyMaxCount(max(0, maxCount - count))
                }
            }
        })
    }

    private fun startSpinAnimation() {
        // The click sound is requested only while the sound icon is selected.
        if (binding.ivSound.isSuperSelected()) {
            MediaManager.preload("assets://sound/magic_ball_diamond_btn_click.mp3")
        }

        // A draw made during a running spin does not restart the animation, but the purchase
        // request still goes out.
        if (binding.ivAnimation.isAnimating()) {
            return
        }

        // A non-null drawable means the SVGA was decoded earlier, so it is replayed without
        // parsing again.
        if (binding.ivAnimation.drawable != null) {
            binding.ivAnimation.startAnimation()
            binding.ivBallNormal.visibility = View.GONE
            if (binding.ivSound.isSuperSelected()) {
                CommUtil.runOnMainThreadDelayed(300) { playAnimationSound() }
            }
        } else {
            // First use decodes the asset asynchronously, and the result is applied only if the
            // dialog is still showing. On error the static ball stays visible.
            SVGAParser.shareParser().decodeFromAssets("svga/magic_ball_diamond_running.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (isShowing()) {
                        binding.ivAnimation.setVideoItem(videoItem)
                        binding.ivAnimation.startAnimation()
                        binding.ivBallNormal.visibility = View.GONE
                        if (binding.ivSound.isSuperSelected()) {
                            CommUtil.runOnMainThreadDelayed(200) {
                                MediaManager.preload("assets://sound/magic_ball_animation_sound_one.mp3")
                            }
                        }
                    }
                }

                override fun onError() {}
            })
        }
    }

    private fun playAnimationSound() {
        MediaManager.preload("assets://sound/magic_ball_animation_sound_one.mp3")
    }

    /**
     * 展示礼物 飞行动画
     * @param imageUrl 礼物图片
     */
    private fun showAwardAnimation(imageUrl: String) {

        // Each flying gift is a 150 dp square added to contentArea and removed when its flight
        // ends.
        val giftImageSize = AppHelper.dp2px(150f)
        val giftImage = ImageView(activity).apply {
            setBackgroundResource(R.mipmap.fund_bg_magic_draw_result)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        binding.contentArea.addView(giftImage, ViewGroup.LayoutParams(giftImageSize, giftImageSize))
        activity.requestManager?.load(imageUrl)?.into(giftImage)

        giftImage.visibility = View.INVISIBLE

        // 起点
        val end = (binding.contentArea.width - giftImageSize) / 2f
        val endY = (binding.contentArea.height - giftImageSize) * 2 / 5f

        // 背包 终点
        val start = binding.llBackpack.x + (binding.llBackpack.width - giftImageSize) / 2f
        val startY = binding.llBackpack.y + (binding.llBackpack.height - giftImageSize) / 2f
        // 曲线点
        val control = start - AppHelper.dp2px(10f)
        val controlY = (endY + startY) / 2f

        // fraction goes from 0 to 1 over 1000 ms.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000

            addUpdateListener {
                val fraction = it.animatedValue as Float
                val reverse = 1 - fraction
                // Shrinks from full size to nothing; at fraction 0.5 the image is half size.
                giftImage.scaleX = reverse
                giftImage.scaleY = reverse

                // Quadratic Bézier: x equals end at 0 and start at 1. At 0.5 it is 0.25·end +
                // 0.5·control + 0.25·start.
                giftImage.x = reverse * reverse * end + 2 * reverse * fraction * control + fraction * fraction * start
                giftImage.y = reverse * reverse * endY + 2 * reverse * fraction * controlY + fraction * fraction * startY
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view stays invisible until the first frame, so it never shows at its
                    // default layout position.
                    giftImage.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removing the view keeps repeated draws from piling views into contentArea.
                    binding.contentArea.removeView(giftImage)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }
}
