/*
 * Shows one vote option: a progress bar, a percentage or vote-count label, a count and the
 * question text. The init block inflates trend_vote_show_item into this view before anything else,
 * so every setter can use the synthetic child views. Callers set the bar's max before its progress
 * so the percentage has the right base. updateChoice picks the bar's look and count label, and
 * animateProgress widens the bar. The voteNum label is written both by setProgressBarProgress and
 * by setVoteNum, so the last call decides its text.
 */
package com.brisavex.trend.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.trend.R
import kotlinx.android.synthetic.main.trend_vote_show_item.view.*

class VoteProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object

    // Gray rounded bar built once in initDrawables and shared by every choice except 4;
    // highlightDrawable is used for choice 4.
    private var roundBackground: PaintDrawable? = null
    private var highlightDrawable: Drawable? = null

    init {
        inflate(context, R.layout.trend_vote_show_item, this)
        initDrawables()
    }

    private fun initDrawables() {
        roundBackground = PaintDrawable(AppHelper.getColor(R.color.gray_f4f5f8))
        roundBackground!!.setCornerRadius(AppHelper.dp2px(10f).toFloat())
        highlightDrawable = AppHelper.getDrawable(R.drawable.trend_shape_vote_01)
    }

    fun setProgressBarProgress(progress: Int) {
        progressBar.progress = progress
        val max = progressBar.max
        // Progress is stored before this check, but the percentage is skipped when max is zero or
        // less, which avoids dividing by zero.
        if (max <= 0) {
            return
        }
        // Truncates rather than rounds: progress 3 of max 8 gives 37.5, shown as "37%".
        val percent: Int = (progress.toDouble() / max.toDouble() * 100).toInt()
        voteNum.text = "$percent%"
    }

    // The voteNum parameter hides the synthetic voteNum view here, so tvNumber gets the count.
    fun updateChoice(choice: Int, voteNum: Int) {
        var drawable = when (choice) {
            2 -> roundBackground
            1 -> roundBackground
            3 -> roundBackground
            4 -> highlightDrawable
            else -> roundBackground
        }
        progressBar.progressDrawable = drawable
        // Choice 2 shows choiceStatus in place of the number, and choices 1 and 2 color the number
        // blue.
        choiceStatus.visibility = if (choice == 2) View.VISIBLE else View.GONE
        tvNumber.text = voteNum.toString()
        tvNumber.visibility = if (choice == 2) View.GONE else View.VISIBLE
        tvNumber.setTextColor(AppHelper.getColor(if (choice == 1 || choice == 2) R.color.blue_8860FE else R.color.transparent_4D))
    }

    fun animateProgress(choice: Int) {
        val target: Int = when (choice) {
            1 -> AppHelper.getScreenWidth() - AppHelper.dp2px(60f)
            2 -> AppHelper.getScreenWidth() - AppHelper.dp2px(30f)
            3 -> AppHelper.getScreenWidth() - AppHelper.dp2px(60f)
            else -> AppHelper.getScreenWidth() - AppHelper.dp2px(60f)
        }
        // Animates the bar's width in pixels from 5 up to the screen width minus a dp margin; for
        // example, a 1080 px screen with 60 dp at 3 px per dp gives 900.
        val animator = ValueAnimator.ofFloat(5f, target.toFloat())
        animator.setTarget(progressBar)
        animator.duration = 1200L
        animator.start()
        animator.interpolator = LinearInterpolator()
        // Each frame writes the new width back into the layout params, which makes the bar re-lay
        // out at that width.
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val layoutParams = progressBar.layoutParams
            layoutParams.width = value.toInt()
            progressBar.layoutParams = layoutParams
        }
    }

    // The whole progressRoot is the tap target, and it always reports true.
    fun setOnclickCallBack(callback: ResultCallback<Boolean>) {
        progressRoot.setOnClickListener {
            callback.onResult(true)
        }
    }

    fun setProgressBarMax(max: Int) {
        progressBar.max = max
    }

    fun setQuestionText(text: String?) {
        questionContent.text = text
    }

    // Qualified with this@VoteProgressView because the parameter of the same name hides the view.
    fun setVoteNum(voteNum: Int) {
        this@VoteProgressView.voteNum.text = String.format("%d票", voteNum)
    }

    fun setVoteNumVisible(visible: Boolean) {
        this@VoteProgressView.voteNum.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
