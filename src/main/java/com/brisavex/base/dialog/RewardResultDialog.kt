package com.brisavex.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import app.ui.binding2.AwardCoinDialogBinding

/**
 * 送礼中奖展示：the amount won on a lucky gift, with the coin-dropping effect for a big win.
 */
class RewardResultDialog(baseActivity: BaseActivity) : BaseDialog(baseActivity) {

    private var binding: AwardCoinDialogBinding? = null

    override fun createContentView(context: Context): View {
        if (binding == null) {
            binding = AwardCoinDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun bindView(view: View?) {
        // A tap anywhere closes the result.
        view?.setOnClickListener { dismiss() }
    }

    /**
     * @param award 中奖数额
     * @param isDiamond 奖励是钻石（否则金币）
     * @param isBigAward 大奖（中奖额达到礼物单价的500倍）才播放掉落动画，动画结束后关闭
     */
    fun showResult(award: Int, isDiamond: Boolean, isBigAward: Boolean) {
        // Shown before filling the views, like the other result dialogs.
        show2()
        val binding = binding ?: return
        binding.tvAwardCoin.text = "+$award"
        binding.droppingView.visibility = if (isBigAward) View.VISIBLE else View.GONE
        if (isBigAward) {
            binding.droppingView.showAward(award, isDiamond) { dismiss() }
        }
    }
}
