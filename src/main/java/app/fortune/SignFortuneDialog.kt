/*
 * Shows a modal card with today's astro fortune that scales in from a point on screen and scales
 * back out to it. prepareAnimations must run before show2, because show2 starts enterAnimation,
 * and exitAnimation is what dismisses the dialog. showFortune fills the card from an entity and
 * the current date. Taps on the constellation and sign views are passed to an ActionListener. The
 * dialog ignores back presses and outside touches, so the close button is its way out.
 */
package app.fortune

import android.content.Context
import android.graphics.PointF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import sign2.SignManager
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.DateUtil
import com.brisavex.fund.R
import com.brisavex.task.model.entity.AstroFortuneEntity
import java.util.Date

class SignFortuneDialog(context: Context) : BaseDialog(context) {

    /**
     * The dialog only forwards these taps; any signing or navigation is left to the caller.
     */
    interface ActionListener {
        fun onInfoClick()
        fun onSignClick()
    }
    private var enterAnimation: ScaleAnimation? = null
    private var exitAnimation: ScaleAnimation? = null

    private var fortune: AstroFortuneEntity? = null

    private var actionListener: ActionListener? = null



    override fun getLayoutId(): Int {
        return R.layout.sign_dialog_fortune_card
    }

    override fun bindView(view: View?) {

    }

    /**
     * The listeners are reset on each show; setOnClickListener replaces the old ones, so they do
     * not pile up.
     */
    override fun show2() {
        super.show2()
        contentView.findViewById<TextView>(R.id.tvConstellation).setOnClickListener {
            actionListener?.onInfoClick()
        }
        contentView.findViewById<ImageButton>(R.id.ibClose).setOnClickListener {
            playExitAnimation()
        }
        contentView.findViewById<TextView>(R.id.tvSign).setOnClickListener {
            actionListener?.onSignClick()
        }
        contentView.startAnimation(enterAnimation)
    }

    fun showFortune(fortuneEntity: AstroFortuneEntity) {
        this.fortune = fortuneEntity

        // INVISIBLE rather than GONE keeps the button's space in the layout, matching
        // setSignVisible.
        contentView.findViewById<TextView>(R.id.tvSign).setVisibility(if(fortuneEntity.isSigned) View.INVISIBLE else View.VISIBLE)

        val constellation = SignManager.getTodayConstellation()
        // Drops the last character of the constellation name; for example, a three-character name
        // shows its first two. An empty name shows "暂无" instead.
        val text = "我的星座：${if (constellation.isNotEmpty()) constellation.substring(0, constellation.length-1) else "暂无"}"
        // The text always begins with the prefix, so indexTip is 0 and the span covers just the 5
        // prefix characters, dimming the label and not the value.
        val indexTip = text.indexOf("我的星座：")
        var label = SpannableString(text)
        //颜色
        label.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.white_trans_aa)), indexTip, indexTip + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentView.findViewById<TextView>(R.id.tvConstellation).setText(label)

        AppHelper.getCurrentLoader()?.load(fortuneEntity.astroPhoto)?.into(contentView.findViewById<ImageView>(R.id.ivPhoto))
        contentView.findViewById<TextView>(R.id.tvDate).setText(DateUtil.formatMonthDay(Date().time))
        contentView.findViewById<TextView>(R.id.tvWeekDay).setText(DateUtil.getWeekdayFullName(Date()))

        // Scales each score from 0–10 onto a 5-star bar; for example, a score of 7 gives 3.5
        // stars.
        contentView.findViewById<RatingBar>(R.id.rbLucky).setRating((fortuneEntity.todayFortune/10.0f)*5)
        contentView.findViewById<RatingBar>(R.id.rbLove).setRating((fortuneEntity.loveFortune/10.0f)*5)
        contentView.findViewById<RatingBar>(R.id.rbWealth).setRating((fortuneEntity.wealthFortune/10.0f)*5)
        contentView.findViewById<RatingBar>(R.id.rbHealth).setRating((fortuneEntity.healthFortune/10.0f)*5)
        contentView.findViewById<RatingBar>(R.id.rbWork).setRating((fortuneEntity.workFortune/10.0f)*5)

        contentView.findViewById<TextView>(R.id.tvLuckyNumValue).setText(fortuneEntity.luckNumber.toString())
        contentView.findViewById<TextView>(R.id.tvLuckyColorValue).setText(fortuneEntity.luckColor)
        contentView.findViewById<TextView>(R.id.tvLuckyConValue).setText(fortuneEntity.luckAstro)
        contentView.findViewById<TextView>(R.id.tvSimplifyValue).setText(fortuneEntity.comment)
        contentView.findViewById<TextView>(R.id.tvDetailValue).setText(fortuneEntity.astroFortuneInfo)
    }

    /**
     * With outside touches also blocked, the only exits are ibClose and dismiss calls from
     * outside.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    //point 相对于屏幕左上角
    fun prepareAnimations(point: PointF) {
        // The pivots are fractions of the content view's own size, built from screen coordinates:
        // the x pivot is x divided by screen width, and the y pivot removes the status bar height
        // before dividing. For example, x 540 on a 1080-wide screen gives 0.5. This matches the
        // point only as far as the content spans the screen below the status bar.
        enterAnimation = ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, point.x / AppHelper.getScreenWidth(),
                Animation.RELATIVE_TO_SELF, (point.y - AppHelper.getStatusBarHeight()) / AppHelper.getScreenHeight())
                .apply {
                    duration = 400
                }
        exitAnimation = ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, point.x / AppHelper.getScreenWidth(),
                Animation.RELATIVE_TO_SELF, (point.y - AppHelper.getStatusBarHeight()) / AppHelper.getScreenHeight())
                .apply {
                    duration = 400
                }
        // The dialog is dismissed only when the 400 ms shrink finishes, so the exit is seen before
        // the window closes.
        exitAnimation?.setAnimationListener(object:Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }
    private fun playExitAnimation() {
        contentView.startAnimation(exitAnimation)
    }

    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    /**
     * Hides with INVISIBLE so the card layout does not shift when the sign button toggles.
     */
    fun setSignVisible(visible: Boolean) {
        contentView.findViewById<TextView>(R.id.tvSign).setVisibility(if(visible) View.VISIBLE else View.INVISIBLE)
    }
}
