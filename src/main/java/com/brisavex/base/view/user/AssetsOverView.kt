/*
 * Shows three balances read from UserManager in a FrameLayout, with tap targets that open a shared
 * MedalDialog or a recharge route. The canRecharge flag swaps the gold and diamond recharge icons
 * with spacer views. On construction the view either asks UserManager to refresh balances and
 * redraws in the callback, or, inside a 10-second throttle window, redraws right away from current
 * values.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.BaseActivity
import app.ui.binding2.AssetsOverviewBinding
import com.brisavex.base.dialog.MedalDialog
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter

class AssetsOverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on the first area tap and reused for every later tap, so each type code goes to the
     * same dialog instance.
     */
    private var actionDialog: MedalDialog? = null

    private val binding = AssetsOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    var canRecharge = false
        set(value) {
            field = value
            binding.ivGoldRecharge.visibility = if (value) VISIBLE else GONE
            binding.ivDiamondRecharge.visibility = if (value) VISIBLE else GONE
            binding.goldSpace.visibility = if (value) GONE else VISIBLE
            binding.diamondSpace.visibility = if (value) GONE else VISIBLE
        }

    init {
        // Assigning in init runs the setter, so the icons and spacers match the default false even
        // though the field already holds false.
        canRecharge = false
        binding.sliverArea.setOnClickListener { showActionDialog(6) }
        binding.goldArea.setOnClickListener { showActionDialog(7) }
        binding.diamondArea.setOnClickListener { showActionDialog(8) }
        binding.ivSliverRecharge.setOnClickListener {
            (context as? BaseActivity)?.let { ctx ->
                AppRouter.showCoinNotEnoughDialog(ctx)
            }
        }
        binding.ivGoldRecharge.setOnClickListener { AppRouter.openShopRechargePage(context, 2) }
        binding.ivDiamondRecharge.setOnClickListener {
            AppRouter.openShopRechargePage(
                context,
                1
            )
        }
        // The throttle is keyed by this string with a 10,000 ms window; only the first
        // construction in a window triggers a network refresh.
        if (AppUrlConfig.tryAcquireThrottle("AssetsOverView_updateBalance", 1000 * 10L)) {
            UserManager.refreshBalance { refreshBalance() }
        } else {
            refreshBalance()
        }
    }

    private fun showActionDialog(type: Int) {
        val dialog = actionDialog ?: MedalDialog(context).also { actionDialog = it }
        dialog.setMedalWithEntity(type, null)
    }

    /**
     * Public so callers can redraw after balances change; it reads whatever UserManager holds at
     * call time.
     */
    fun refreshBalance() {
        binding.tvSliverNum.text = UserManager.getBindCoin2().toString()
        binding.tvGoldNum.text = UserManager.getCoin2().toString()
        binding.tvDiamondNum.text = UserManager.getDiamond2().toString()
    }
}
