/*
 * Holds the module's shop, dress and sign behaviour in one Kotlin object, so every caller shares a
 * single instance. Through HostCallbacks it turns home and login changes into sign dialogs or
 * cache clears on DressManager, SignManager and ExchangeManager. It also maps web scheme hosts to
 * the recharge page or to purchases. Most other methods only build a dialog or activity, or pass
 * their arguments to DressManager, TaskManager or ExchangeManager. FundServiceImpl null-checks its
 * arguments before calling in here.
 */
package com.brisavex.shop.module

import android.content.Context
import androidx.annotation.IntRange
import app.bridge.HostCallbacks
import app.dialog.LimitedOfferDialog
import app.dialog.PayChannelDialog
import app.dialog.RingConfessionDialog
import app.dialog.VipPurchaseHelper
import app.fortune.SignAwardDialog
import app.task.sign.TaskManager
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.dress.DressEditActivity
import com.brisavex.dress.DressFetchActivity
import com.brisavex.dress.dialog.DressSuitPreviewDialog
import com.brisavex.dress.dialog.FlashSaleVirtualSuitesDialog
import com.brisavex.dress.dialog.FreeFetchDialog
import com.brisavex.dress.model.DressManager
import com.brisavex.shop.ShopRechargeActivity
import fund.state.FundRedDots
import bridarex.BridaRexDialog
import sign2.SignManager
import shop.api.ExchangeManager

internal object FundModuleService : HostCallbacks {

    /**
     * Entering home loads the week/month card sign data. The result dialog is shown only if the
     * activity that is current when the callback fires is still resumed and alive.
     */
    override fun onHomeChanged(home: Boolean) {
        if (home) {
            TaskManager.loadWeekMonthCardSign { data ->
                AppHelper.getCurrentActivity()?.takeIf {
                    it.isResumedAndAlive()
                }?.let {
                    SignAwardDialog(it).showSignResult(data)
                }
            }
        } else {
            // Drop the sign state once no activity is left on the stack
            if (AppGlobals.activityStack.activities.isEmpty()) {
                SignManager.clearCache()
            }
        }
    }

    /**
     * Only logout acts: it clears the dress and sign caches and resets ExchangeManager. A login
     * event leaves all three untouched.
     */
    override fun onLogChanged(login: Boolean) {
        if (!login) {
            DressManager.clearCache()
            SignManager.clearCache()
            ExchangeManager.reset()
        }
    }

    /**
     * Works only when the current activity is alive. It returns false only for an unknown host
     * while such an activity exists. With no alive activity nothing starts and the result is still
     * true.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        AppHelper.getCurrentActivity()?.takeIf {
            it.isActivityAlive
        }?.let {
            when (host) {
                "gopayview" -> {
                    // The web "type" is one higher than the recharge page's shop type, so type=1
                    // opens shop type 0 and type=3 opens 2.
                    ShopRechargeActivity.start(
                        it,
                        CommUtil.toInt(params["type"], 0) - 1
                    )
                }

                "buygoods" -> {
                    this.parseShop(params)
                }

                else -> return false
            }
        }
        return true
    }

    // Starts a purchase requested by a web page; "type" selects what is bought
    private fun parseShop(params: Map<String, String>) {
        // Acts only when the map holds at least nine entries. The check counts entries and does
        // not confirm that any named key is present. With fewer entries nothing is bought.
        if (params.size >= 9) {
            val type = CommUtil.toInt(params["type"], 0)
            val source = CommUtil.toInt(params["source"], 0)
            val price = CommUtil.toInt(params["price"], 0)
            val payType = CommUtil.toInt(params["paytype"], 0)
            // product_ids is joined with underscores, so "101_202" gives [toLong("101"),
            // toLong("202")]. An absent key leaves the list null.
            val productIds = params["product_ids"]?.split("_")?.map {
                CommUtil.toLong(it)
            }
            val productId = CommUtil.toLong(params["product_id"])
            val rechargeId = CommUtil.toLong(params["recharge_id"])
            val goodsType = CommUtil.toInt(params["goodsType"], 0)
            val dressId = CommUtil.toLong(params["dressId"])
            // Type 1 buys a dress item and 2 buys one product with no id list. Type 3 buys the
            // product together with the parsed id list, and 4 buys with a recharge id. Any other
            // type falls through and does nothing.
            when (type) {
                1 -> {
                    ExchangeManager.buyDressItem(
                        dressId,
                        payType,
                        price,
                        goodsType,
                        source
                    )
                }
                2 -> {
                    ExchangeManager.buyProducts(
                        productId,
                        null,
                        payType,
                        price,
                        source
                    )
                }
                3 -> {
                    ExchangeManager.buyProducts(
                        productId,
                        productIds,
                        payType,
                        price,
                        source
                    )
                }
                4 -> {
                    ExchangeManager.buyWithDiamond(
                        rechargeId,
                        price,
                        source
                    )
                }
            }
        }
    }

    fun showPayDialog(
        activity: BaseActivity,
        price: Long,
        type: Int,
        productId: Long = -1L
    ) {
        // Only a positive productId selects the product-specific overload. The default -1, and
        // also 0, use the price-and-type form.
        if (productId > 0L) {
            PayChannelDialog(activity).showPay(
                price,
                type,
                productId
            )
        } else {
            PayChannelDialog(activity).showPay(
                price,
                type
            )
        }
    }

    fun showSuitsPreviewDialog(
        activity: BaseActivity,
        suits: List<VirtualDressEntity>,
        index: Int,
        type: Int,
        from: String? = null
    ) {
        val dialog = DressSuitPreviewDialog()
        dialog.show(
            activity.supportFragmentManager,
            suits,
            index,
            type,
            from
        )
    }

    fun showVirtualSuitesDialog(
        activity: BaseActivity,
        tag: String,
        data: List<VirtualDressEntity>
    ) {
        val dialog = FlashSaleVirtualSuitesDialog()
        dialog.setSuites(data)
        dialog.showAllowingStateLoss(activity.supportFragmentManager)
    }

    fun checkClickDressNewTag(callback: ResultCallback<Boolean>) {
        callback.onResult(DressManager.hasNewDress())
    }

    fun checkDressUnread(): Boolean {
        return DressManager.hasUnreadDress()
    }

    override fun onInit() {

    }

    /**
     * Reached from FundAppLike.onCreate through FundServiceImpl.onLoad before the service is
     * registered; the body is empty.
     */
    fun onLoad() {}

    fun finishTask(taskId: Int) {
        TaskManager.reportSpecialTaskFinish(taskId)
    }

    fun getVirtualDresses(
        userInfo: UserInfoEntity,
        callback: ResultCallback<List<VirtualDressEntity?>?>?
    ) {
        // Adapts the nullable callback to the non-null list type DressManager expects, and passes
        // a null callback on as null instead of wrapping it. Dresses are looked up by the user's
        // uid and sex.
        DressManager.getDressesOfUser(
            userInfo.uid, userInfo.sex, callback?.let { c -> ResultCallback<List<VirtualDressEntity>> { c.onResult(it) } }
        )
    }

    fun isBusinessUnread(): Boolean {
        return FundRedDots.hasAnyUnread()
    }

    fun isDressComplete(callback: ResultCallback<Boolean>) {
        // Reports true when at least one of the per-type random dresses has freeStatus 0. An empty
        // list gives false.
        DressManager.getRandomDressPerType { data ->
            callback.onResult(data.any { v -> v.freeStatus == 0 })
        }
    }

    fun rechargeCoinDiamond(coins: Int): Int {
        return ExchangeManager.calcDiamondForCoins(coins)
    }

    fun showCoinUnEnoughDialog(activity: BaseActivity) {
        LimitedOfferDialog(activity).show()
    }

    fun showDiamondBuyDialog() {
        ExchangeManager.showTipDialog()
    }

    fun showFreeSuitFetchDialog(
        activity: BaseActivity,
        callback: ResultCallback<Boolean>
    ) {
        FreeFetchDialog(activity).showWithCallback(callback)
    }

    fun showBridaRexDialog(
        activity: BaseActivity,
        partId: Int
    ) {
        BridaRexDialog(activity).setBallType(partId)
    }

    fun showSelectRingDialog(
        context: Context,
        gender: Boolean,
        callback: ResultCallback<ProductEntity>
    ) {
        RingConfessionDialog(context).loadRings(gender, callback)
    }

    fun showSignAwardDialog(
        context: Context,
        awardType: Int,
        awardValue: Int,
        content: String? = null
    ) {
        SignAwardDialog(context).showAward(awardType, awardValue, content)
    }

    fun showVipDialog(entity: UserInfoEntity) {
        VipPurchaseHelper.showVipDialog(entity)
    }

    /**
     * The annotation limits assetType to 1..3 for lint checks only; nothing here enforces it at
     * runtime. The Pair from ExchangeManager reaches the callback unchanged.
     */
    fun validateAsset(
        @IntRange(from = 1, to = 3) assetType: Int,
        amount: Int,
        callback: ResultCallback<Pair<Boolean, Boolean>>? = null
    ) {
        ExchangeManager.checkAmountEnough(assetType, amount, callback)
    }

    fun verifyFace(
        cache: Boolean = false,
        date: Int = 1,
        callback: ResultCallback<Boolean>
    ) {
        ExchangeManager.verifyExchangeType(cache, date, callback)
    }

    fun verifyIdCard(
        cache: Boolean = false,
        callback: ResultCallback<Boolean>
    ) {
        ExchangeManager.checkRealName(cache, callback)
    }

    fun openDressPage(
        context: Context,
        showWedding: Boolean = true,
        dressHistory: Boolean = false
    ) {
        // The status flag picks the page. True opens the editor with dressHistory, and false opens
        // the fetch page with showWedding, so each flag matters on one branch only.
        DressManager.ensureFreeSuiteStatus {
            if (it) {
                DressEditActivity.start(context, dressHistory)
            } else {
                DressFetchActivity.start(context, showWedding)
            }
        }
    }
}
