/*
 * Shows the results of a dress prayer draw as flip cards. The companion's start passes the pray
 * type and the award list, serialized to JSON, as intent extras, and onCreate parses them back. If
 * the JSON is missing or blank, onCreate returns right after setting the content view. Type 2
 * builds one card per award in flPrayTenGifts, and their flips are staggered. Any other type shows
 * only the first award on flipCardPrayOne. The diamond label is set once in setupLayout and then
 * rewritten by the KEY_23 observer.
 */
package com.brisavex.dress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.BaseActivity
import app.ui.binding.PrayAwardsBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.getGson
import com.brisavex.base.util.toJson
import com.brisavex.dress.model.entity.VirtualDressPrayPool
import com.brisavex.dress.view.DressFlipCardView

class DressPrayAwardsActivity : BaseActivity() {

    companion object {
        /**
         * Computed once, when the companion object is first used, and reused by setupLayout for
         * the column calculation.
         */
        private val cardSizePx = AppHelper.dp2px(82f)

        fun start(context: Context, prayType: Int, award: List<VirtualDressPrayPool>) {
            context.startActivity(Intent(context, DressPrayAwardsActivity::class.java).apply {
                putExtra("prayTypeKey", prayType)
                putExtra("keyForPrayAward", award.toJson())
            })
        }
    }

    private lateinit var binding: PrayAwardsBinding
    /**
     * The default of 1 matches the fallback given to getIntExtra in onCreate.
     */
    private var prayType: Int = 1

    private val eventListener =
        NotificationCenter.Observer2 { key, _ ->
            if (key != NotificationCenter.KEY_23) return@Observer2
            // Updates are applied whenever the screen has not been destroyed, including while paused.
            // onCreate sets the label once, and later changes are shown as they arrive.
            if (!isDestroyed) {
                binding.tvDiamondNum.text =
                    "钻石: ${UserManager.instance.getDiamond2()} 去充值"
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PrayAwardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTopSpacer(binding.vEmpty)

        prayType = intent.getIntExtra("prayTypeKey", 1)
        val json = intent.getStringExtra("keyForPrayAward")
        val awardsList: List<VirtualDressPrayPool>? = if (!json.isNullOrBlank()) {
            getGson().fromJson(json, ListParameterizedType(VirtualDressPrayPool::class.java))
        } else {
            null
        }
        // Returning here skips observer registration, click listeners and card setup, so the
        // screen stays inert.
        if (awardsList == null) return

        registerEventDelegate(NotificationCenter.KEY_23, eventListener)

        setupLayout()
        bindClickListeners()

        if (prayType == 2) {
            showAwardList(awardsList)
        } else {
            showSinglePool(awardsList.first())
        }
    }

    private fun setupLayout() {
        binding.tvDiamondNum.text =
            "钻石: ${UserManager.instance.getDiamond2()} 去充值"

        // 动态计算左右 margin：屏幕宽容得下 4 列就用 4 列，否则 3 列
        val screenW = AppHelper.getScreenWidth()
        // For example, if cardSizePx is 246 on a 1080 px wide screen, 4 × 246 = 984 fits, so 4
        // columns are used and each margin is (1080 − 984) / 2 = 48.
        val columns = if (screenW >= cardSizePx * 4) 4 else 3
        val margin = (screenW - cardSizePx * columns) / 2
        val lp = binding.flPrayTenGifts.layoutParams as? RelativeLayout.LayoutParams
        lp?.marginStart = margin
        lp?.marginEnd = margin
        binding.flPrayTenGifts.layoutParams = lp

        // 单抽 margin：10dp
        binding.flipCardPrayOne.setContentMargin(AppHelper.dp2px(10f))
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnGoDress.setOnClickListener { AppRouter.openDressPage(getContext()) }
        binding.btnPrayAgain.setOnClickListener { finish() }
        binding.tvDiamondNum.setOnClickListener {
            AppRouter.openShopRechargePage(this, 1)
        }
    }

    private fun showSinglePool(pool: VirtualDressPrayPool) {
        binding.flPrayTenGifts.visibility = View.GONE
        binding.flipCardPrayOne.visibility = View.VISIBLE
        binding.flipCardPrayOne.bind(pool, prayType)
        binding.flipCardPrayOne.startFlip()
    }

    private fun showAwardList(list: List<VirtualDressPrayPool>) {
        binding.flPrayTenGifts.visibility = View.VISIBLE
        binding.flipCardPrayOne.visibility = View.GONE

        // 动态加卡片
        binding.flPrayTenGifts.removeAllViews()
        list.forEachIndexed { index, pool ->
            val card = DressFlipCardView(getContext()).apply {
                // The width must stay equal to cardSizePx (82dp), or the margins from setupLayout
                // no longer centre the cards.
                layoutParams = ViewGroup.LayoutParams(AppHelper.dp2px(82f), AppHelper.dp2px(100f))
            }
            binding.flPrayTenGifts.addView(card)
            card.bind(pool, prayType)

            // Each card waits 200 ms longer than the one before, so index 2 flips at 400 ms. The
            // isDestroyed check stops pending flips from running after the screen has gone.
            CommUtil.runOnMainThreadDelayed(index * 200L) {
                if (!isDestroyed) card.startFlip()
            }
        }
    }

}
