/*
 * Dialog for tipping a trend with 10 or 20 coins. The two tabs restyle their labels and swap the
 * FailingBall icon. When the ball reports 1, the balance is checked against the chosen amount,
 * then the reward request and a one-second upward animation run at the same time. Both the
 * response and the end of the animation call onVoteStepFinished, which closes the dialog and
 * reports the amount only after both have arrived. clickable locks the choice once the vote
 * begins.
 */
package app.trend.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.trend.api.TrendApi
import com.brisavex.base.components.MediaManager
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.trend.R
import com.brisavex.trend.view.FailingBall

class CoinVoteDialog(
    context: Context,
    private val resultCallback: ResultCallback<Int>,
    private val trendId: Long
) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.trend_dialog_coin
    }

    private var voteStart = false
    private var voteSuccess = false

    /**
     * Defaults to the 10-coin choice. The same flag picks the amount for the balance check, the
     * request and the callback, and it cannot change after clickable turns false.
     */
    private var selectTen: Boolean = true
    private var coin10 = 10
    private var coin20 = 20
    private var clickable = true // 投币开始后就不可再点击

    override fun bindView(view: View?) {
        view?.findViewById<LinearLayout>(R.id.ll1)?.setOnClickListener { dismiss() }
        val coin = view?.findViewById<FailingBall>(R.id.flCoin)
        val etv1 = view?.findViewById<TextView>(R.id.etv1)
        val etv2 = view?.findViewById<TextView>(R.id.etv2)
        val tv1 = view?.findViewById<TextView>(R.id.tv1)
        val tv2 = view?.findViewById<TextView>(R.id.tv2)
        val tvCoin = view?.findViewById<TextView>(R.id.tvCoinCount)
        // The balance is read once at bind time and is not redrawn here after the vote.
        tvCoin?.text = UserManager.getUserInfo().coin.toString()

        view?.findViewById<LinearLayout>(R.id.llTen)?.setOnClickListener {
            if (!clickable) {
                return@setOnClickListener
            }
            selectTen = true
            // The selected tab gets white text at the larger size, and the other gets
            // white_trans_88 at 6.6.
            etv1?.setTextColor(AppHelper.getColor(R.color.white))
            etv1?.textSize = AppHelper.sp2px(9F).toFloat()
            etv2?.setTextColor(AppHelper.getColor(R.color.white_trans_88))
            etv2?.textSize = AppHelper.sp2px(6.6F).toFloat()
            tv1?.setTextColor(AppHelper.getColor(R.color.white))
            tv2?.setTextColor(AppHelper.getColor(R.color.white_trans_88))
            coin?.setIcon(R.mipmap.trend_vote_money_ten)
        }

        view?.findViewById<LinearLayout>(R.id.llTwenty)?.setOnClickListener {
            if (!clickable) {
                return@setOnClickListener
            }
            selectTen = false
            etv2?.setTextColor(AppHelper.getColor(R.color.white))
            etv2?.textSize = AppHelper.sp2px(9F).toFloat()
            etv1?.setTextColor(AppHelper.getColor(R.color.white_trans_88))
            etv1?.textSize = AppHelper.sp2px(6.6F).toFloat()
            tv2?.setTextColor(AppHelper.getColor(R.color.white))
            tv1?.setTextColor(AppHelper.getColor(R.color.white_trans_88))
            coin?.setIcon(R.mipmap.trend_vote_money_twenty)
        }

        // Only value 1 from the ball is handled, and any other value is ignored.
        coin?.setCallBack { p ->
            when (p) {
                1 -> {
                    // Example: with a balance of 15 and the 20 tab chosen, 15 < 20, so a toast
                    // shows and the dialog closes with no request; with the 10 tab it proceeds.
                    if (UserManager.getUserInfo().coin < if (selectTen) coin10 else coin20) {
                        CommUtil.showToast("金币不足")
                        dismiss()
                    } else {
                        MediaManager.preload("assets://sound/trend_coin.mp3")
                        // Locked before the request so a tab tap cannot switch the amount
                        // mid-vote.
                        clickable = false
                        requestVote()
                        coin.animate()?.setDuration(1000)
                            ?.translationY(-AppHelper.sp2px(180F).toFloat())
                            ?.withEndAction {
                                onVoteStepFinished()
                            }
                    }
                }
            }
        }
    }

    // 动画结束和接口返回都会调用，两者都完成后才关闭弹窗
    private fun onVoteStepFinished() {
        // voteStart works as a latch for two calls. Example: the response succeeds first, so
        // voteSuccess is true and this call only sets voteStart; when the animation ends,
        // voteStart is true, so the toast, the callback with 10 or 20, the refresh and dismiss all
        // run. After an error voteSuccess stays false, so the second call only dismisses.
        if (voteStart) {
            if (voteSuccess) {
                CommUtil.showToast("投币成功")
                resultCallback.onResult(if (selectTen) 10 else 20)
                UserManager.refreshUserInfo()
            }
            dismiss()
        }
        voteStart = true
    }

    private fun requestVote() {
        TrendApi.rewardFamilyCircle(
            trendId,
            if (selectTen) coin10 else coin20,
            object : BaseResultObserver<BaseResult>() {
                // A failed request still counts as a finished step, so the dialog closes once the
                // animation ends.
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    onVoteStepFinished()
                }

                override fun onResult2(result: BaseResult) {
                    // Set before the step call so that, if the animation has already ended, that
                    // call sees success.
                    voteSuccess = true
                    onVoteStepFinished()
                    UserManager.refreshUserInfo()
                }
            })
    }
}
