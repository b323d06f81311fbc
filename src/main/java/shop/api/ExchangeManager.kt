/*
 * Gates shop purchases and currency exchanges behind balance checks, real-name and face
 * verification, and recharge-limit checks. Purchase entry points wrap their data in a
 * PurchaseRequest, check the balance for its mode and amount through checkAmountEnough, and then
 * either run the request or show a prompt for the currency that is short. Verification state is
 * held in two in-memory flags plus a per-type map that records whether verification is needed.
 * That map is loaded from the server on first use. The commodity list is cached the same way, and
 * reset clears only the two flags. Most answers arrive through ResultCallback, often after an
 * asynchronous network call.
 */
package shop.api

import android.view.Gravity
import android.view.View
import app.dialog.RealNameDialog
import app.dialog.VerifyCodeDialog
import app.exchange.dialog.DiamondExchangeDialog
import app.exchange.dialog.DiamondRechargeDialog
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.CommUtil
import com.brisavex.dress.model.DressManager
import com.brisavex.fund.R
import com.brisavex.shop.ShopRechargeActivity
import com.brisavex.shop.VerifyIdCardActivity
import com.brisavex.shop.model.entity.CoinEntity
import com.brisavex.shop.model.entity.CommodityEntity
import com.brisavex.shop.model.entity.FaceListToEntity
import com.brisavex.shop.model.entity.PayTotalInfoEntity
import com.brisavex.task.SignActivity
import shop.purchase.DressPurchaseRequest
import shop.purchase.ProductPurchaseRequest
import shop.purchase.PurchaseRequest
import kotlin.math.ceil

object ExchangeManager {
    /**
     * 不需要实名认证(一但通过了就不用再验证实名了)
     */
    private var isPassedQuickFixRealNameAuth = false
    /**
     * 需要实名认证
     */
    private var isPassedImmediatelyRealNameAuth = false

    /**
     * 是否通过人脸验证
     */
    fun setFaceVerify(isPassedImmediately: Boolean) {
        // Updates the in-memory flag and mirrors the same value into
        // UserPreferences.isFaceVerified, so both report the same result.
        isPassedImmediatelyRealNameAuth = isPassedImmediately
        UserPreferences.isFaceVerified = isPassedImmediately
    }

    /**
     * 商品列表
     */
    private var commodityList: MutableList<CommodityEntity>? = null

    /**
     * Writes the same preference key that isAutoExchangeEnabled reads with a default of false, so
     * the two strings must stay identical.
     */
    fun setAutoExchangeEnabledFlag(enabled: Boolean) = UserPreferences.setBoolean("fund_keyForAutoExchangeGoldState", enabled)

    /**
     * 需要验证mapping
     */
    private var needVerifyMap: MutableMap<Int, Boolean>? = null

    /**
     * 兑换类型
     */
    @get:VerifyType
    private var exchangeType: Int = VerifyType.TYPE_PARTY

    /**
     * Picks a prompt by currency. For diamonds it shows a toast and then opens the recharge
     * dialog. For coins it opens the diamond exchange dialog. For coupons it offers a jump to the
     * sign-in screen. If there is no current activity, or amountType matches no branch, it returns
     * without invoking the callback.
     */
    private fun showInsufficientDialog(
        @ShopCenter.ExchangeMethodType amountType: Int,
        neededAmount: Int,
        callback: ResultCallback<Boolean>? = null
    ) {
        val activity = AppHelper.getCurrentActivity() ?: return
        when (amountType) {
            ShopCenter.DIRECT_CONSUME_DIAMOND -> {
                activity.showToast("钻石余额不足")
                // The dialog opens 500 ms after the toast, and only if the activity is still
                // alive, because the activity may finish during the delay.
                CommUtil.runOnMainThreadDelayed(500) {
                    if (activity.isActivityAlive) {
                        DiamondRechargeDialog(activity).show()
                    }
                }
                callback?.onResult(false)
            }
            // Each branch reports back through the callback with false, so a waiting
            // checkAmountEnough caller always gets an answer.
            ShopCenter.DIRECT_CONSUME_COIN -> {
                DiamondExchangeDialog(activity).show()
                callback?.onResult(false)
            }
            ShopCenter.DIRECT_CONSUME_COUPON -> {
                activity.showConfirmDialog("跳转", "取消", "当前银币不足，签到可获得银币") { isConfirmed ->
                    if (isConfirmed) {
                        SignActivity.start(activity)
                    }
                }
                callback?.onResult(false)
            }
        }
    }

    /**
     * Compares the balance field that matches the mode: diamond, coin, or bindCoin for coupons.
     * Any other mode counts as enough. For coins the shortfall is the needed amount minus the
     * coins held, so needing 50 with 30 held gives 20. No callback is passed, so the dialog only
     * informs the user.
     */
    private fun ensureBalance(amountType: Int, neededAmount: Int): Boolean {
        val hasEnough = when (amountType) {
            ShopCenter.DIRECT_CONSUME_DIAMOND -> UserManager.instance.getUserInfo().diamond >= neededAmount
            ShopCenter.DIRECT_CONSUME_COIN -> UserManager.instance.getUserInfo().coin >= neededAmount
            ShopCenter.DIRECT_CONSUME_COUPON -> UserManager.instance.getUserInfo().bindCoin >= neededAmount
            else -> true
        }
        if (!hasEnough) {
            val diff = when (amountType) {
                ShopCenter.DIRECT_CONSUME_COIN -> neededAmount - UserManager.instance.getUserInfo().coin
                else -> neededAmount
            }
            showInsufficientDialog(amountType, diff)
        }
        return hasEnough
    }

    /**
     * Coupons get the sign-in prompt. Diamonds and coins get a confirm dialog that names the
     * currency, and on confirm it opens the recharge screen with type 1 for diamonds and 2 for
     * anything else.
     */
    private fun promptRecharge(activity: BaseActivity, amountType: Int) {
        if (amountType == ShopCenter.DIRECT_CONSUME_COUPON) {
            activity.showConfirmDialog("跳转", "取消", "当前银币不足，签到可获得银币") { confirmed ->
                if (confirmed) {
                    SignActivity.start(activity)
                }
            }
        } else {
            val message = String.format(
                "你的%s不够了，是否现在购买?",
                if (amountType == ShopCenter.DIRECT_CONSUME_DIAMOND) "钻石" else "金币"
            )
            activity.showDefaultConfirmDialog(message) { confirmed ->
                if (confirmed) {
                    val type = if (amountType == ShopCenter.DIRECT_CONSUME_DIAMOND) 1 else 2
                    ShopRechargeActivity.Launcher.start(activity, type)
                }
            }
        }
    }

    /**
     * Only TYPE_GOLD_AUCTION asks the server. Every other type answers true at once, meaning
     * verification is needed. The first gold-auction call fetches the switch list and caches
     * type-to-needVerify entries, and later calls read the cache. An empty server list leaves the
     * map null, so the next call fetches again.
     */
    private fun checkNeedVerify(@VerifyType targetType: Int, callback: ResultCallback<Boolean>) {
        if (targetType != VerifyType.TYPE_GOLD_AUCTION) {
            callback.onResult(true)
            return
        }
        if (needVerifyMap == null || needVerifyMap.isNullOrEmpty()) {
            ShopApi.retrieveLivePersonSwitch(object : BaseResultObserver<Result<FaceListToEntity>>() {
                override fun onResult2(result: Result<FaceListToEntity>) {
                    val entities = result.data?.list
                    if (!entities.isNullOrEmpty()) {
                        needVerifyMap = mutableMapOf()
                        entities.forEach { item ->
                            needVerifyMap!![item.type] = item.needVerify
                        }
                    }
                    // Answers true only when an entry for targetType exists and is true. A missing
                    // entry or a null map answers false.
                    callback.onResult(needVerifyMap?.get(targetType) == true)
                }
            })
        } else {
            callback.onResult(needVerifyMap!![targetType] == true)
        }
    }

    /**
     * 校验兑换方式是否可用
     */
    fun checkExchange(baseActivity: BaseActivity, exchangeMethod: PurchaseRequest, callback: ResultCallback<Pair<List<Long>?, Boolean?>>?) {
        // Folds the products into Triple(coupon, coin, diamond) totals. Each product's second
        // field is the method and its third field is the amount. For example, (DIAMOND, 5), (COIN,
        // 30) and (DIAMOND, 2) give (0, 30, 7). Unknown methods add nothing.
        val totals = exchangeMethod.products.fold(Triple(0, 0, 0)) { acc, item ->
            val method = item.second
            val value = item.third
            when (method) {
                ShopCenter.DIRECT_CONSUME_DIAMOND -> acc.copy(third = acc.third + value)
                ShopCenter.DIRECT_CONSUME_COUPON -> acc.copy(first = acc.first + value)
                ShopCenter.DIRECT_CONSUME_COIN -> acc.copy(second = acc.second + value)
                else -> acc
            }
        }
        // Checks run in the order diamond, coin, coupon. The first shortfall prompts the user,
        // reports every product id with false, and stops, so later currencies are never checked.
        if (totals.third > 0) {
            if (UserManager.instance.getUserInfo().diamond < totals.third) {
                promptRecharge(baseActivity, ShopCenter.DIRECT_CONSUME_DIAMOND)
                callback?.onResult(Pair(exchangeMethod.products.map { it.first }, false))
                return
            }
        }
        if (totals.second > 0) {
            if (UserManager.instance.getUserInfo().coin < totals.second) {
                promptRecharge(baseActivity, ShopCenter.DIRECT_CONSUME_COIN)
                callback?.onResult(Pair(exchangeMethod.products.map { it.first }, false))
                return
            }
        }
        if (totals.first > 0) {
            if (UserManager.instance.getUserInfo().bindCoin < totals.first) {
                promptRecharge(baseActivity, ShopCenter.DIRECT_CONSUME_COUPON)
                callback?.onResult(Pair(exchangeMethod.products.map { it.first }, false))
                return
            }
        }
        // When every total is covered, the work passes to the request's own exchangeProducts. The
        // caller's callback is wrapped, and a null callback stays null.
        exchangeMethod.exchangeProducts(callback?.let { c -> ResultCallback { c.onResult(it) } })
    }

    /**
     * 按兑换类型校验实名认证
     */
    fun verifyExchangeType(needVerify: Boolean, @VerifyType type: Int, callback: ResultCallback<Boolean>) {
        // Stored before the asynchronous check starts, so getExchangeType returns the type of the
        // most recent request even while that request is still pending.
        exchangeType = type
        checkNeedVerify(type) {
            if (it) {
                // Once face verification has passed, the answer is true without asking the server
                // again.
                if (!isPassedImmediatelyRealNameAuth) {
                    ShopApi.retrieveRealNameStatus(true) { status ->
                        setFaceVerify(status?.isPassed() == true)
                        val activity = AppHelper.getCurrentActivity()
                        // A limited status shows only the daily-limit tip, and no verification
                        // dialog is opened.
                        if (status?.isLimited() == true) {
                            activity?.showTip("本日认证次数已达上限")
                        } else if (status?.isPassed() == false && needVerify && activity != null) {
                            // A dialog appears only when the server reports not passed, the caller
                            // asked for needVerify, and an activity exists. The type decides
                            // between a confirm dialog, one of two bottom sheets, or
                            // RealNameDialog.
                            when (type) {
                                VerifyType.TYPE_GOLD_AUCTION -> {
                                    activity.showConfirmDialog("去认证", null, "根据国家相关规定，使用此功能需要先进行实名认证") { confirm ->
                                        if (confirm) {
                                            VerifyIdCardActivity.start(activity)
                                        }
                                    }
                                }
                                VerifyType.TYPE_PARTY -> {
                                    object : BaseBottomSheetDialog(activity, 2) {
                                        override fun getLayoutRes(): Int = R.layout.fund_dialog_verify_party

                                        override fun onContentViewCreated(view: View) {
                                            view.findViewById<View>(R.id.tvEnsure).setOnClickListener {
                                                VerifyIdCardActivity.start(activity)
                                                dismiss()
                                            }
                                        }
                                    }.show()
                                }
                                VerifyType.TYPE_MARKET_SYSTEM -> {
                                    object : BaseBottomSheetDialog(activity) {
                                        override fun getLayoutRes(): Int = R.layout.fund_dialog_verify_market

                                        override fun onContentViewCreated(view: View) {
                                            view.findViewById<View>(R.id.tvEnsure).setOnClickListener {
                                                VerifyIdCardActivity.start(activity)
                                                dismiss()
                                            }
                                        }
                                    }.show()
                                }
                                else -> RealNameDialog(activity).showHint(type)
                            }
                        }
                        // Answers right after showing any dialog, with the flag as it stands now.
                        // A user who goes on to verify is still reported as false until a later
                        // call sees the passed status.
                        callback.onResult(isPassedImmediatelyRealNameAuth)
                    }
                } else {
                    callback.onResult(true)
                }
            } else {
                callback.onResult(true)
            }
        }
    }

    /**
     * Returns true at once if either flag has passed, or if the cached map explicitly says gold
     * auction needs no verification. A null map or a missing entry falls through to the server
     * query.
     */
    fun checkRealName(needVerify: Boolean, callback: ResultCallback<Boolean>) {
        if (isPassedQuickFixRealNameAuth || isPassedImmediatelyRealNameAuth || (needVerifyMap?.get(VerifyType.TYPE_GOLD_AUCTION) == false)) {
            callback.onResult(true)
        } else {
            ShopApi.retrieveRealNameStatus(false) { status ->
                isPassedQuickFixRealNameAuth = status?.isPassed() == true
                val activity = AppHelper.getCurrentActivity()
                // Unlike verifyExchangeType, the daily-limit check happens here only after the
                // user confirms the dialog.
                if (status != null && !status.isPassed() && needVerify && activity != null) {
                    activity.showDefaultConfirmDialog("根据国家相关规定，使用此功能需要先进行实名认证") { exchange ->
                        if (exchange) {
                            if (!status.isLimited()) {
                                VerifyIdCardActivity.start(activity)
                            } else {
                                activity.showTip("本日认证次数已达上限")
                            }
                        }
                    }
                }
                // Answered right away, before the user acts on any dialog.
                callback.onResult(isPassedQuickFixRealNameAuth)
            }
        }
    }

    /**
     * 拉取一次虚拟货币兑换列表
     *
     * @param callback 回调
     */
    fun loadCommodityList(callback: ResultCallback<List<CommodityEntity>>?) {
        // A cached non-empty list is returned directly. An empty or null list triggers a fetch on
        // every call. The same mutable list object is handed to every caller.
        if (commodityList.isNullOrEmpty()) {
            ProductApi.retrieveDiamondRecharge(object : BaseResultObserver<PageResult<CommodityEntity>>() {
                override fun onResult2(result: PageResult<CommodityEntity>) {
                    // The list is created once, then cleared and refilled on each fetch, so
                    // earlier callers see the new contents.
                    if (commodityList == null) {
                        commodityList = ArrayList()
                    }
                    commodityList?.clear()
                    if (result.hasContent) {
                        commodityList?.addAll(result.content!!)
                    }
                    callback?.onResult(commodityList)
                }

                override fun handleError(code: Int, error: Throwable) {
                    super.handleError(code, error)
                    // On error the caller still gets an answer: the current list, which may be
                    // null or empty.
                    callback?.onResult(commodityList)
                }
            })
        } else {
            callback?.onResult(commodityList)
        }
    }

    /**
     * 根据此次金币消耗，计算需要支付的钻石消耗
     */
    fun calcDiamondForCoins(coins: Int): Int {
        // Charges one diamond per 10 coins missing, rounded up. Needing 25 coins with 3 held gives
        // a shortfall of 22, which is 2.2 and rounds up to 3. It returns 0 when the coins held
        // already cover the cost.
        val coinDiff = coins - UserManager.instance.getUserInfo().coin
        return if (coinDiff > 0) ceil(coinDiff / 10f).toInt() else 0
    }

    /**
     * Does nothing when there is no current activity or the activity is no longer alive.
     */
    fun showTipDialog() {
        val activity = AppHelper.getCurrentActivity() ?: return
        if (activity.isActivityAlive) {
            DiamondRechargeDialog(activity).show()
        }
    }

    /**
     * 使用钻石兑换
     */
    fun buyWithDiamond(bagId: Long, diamond: Int, giftNum: Int) {
        // After a successful server exchange, the balance is refreshed, a toast is shown, and
        // KEY_35 is posted. A shortfall asks for confirmation and then opens the recharge screen
        // without a type.
        if (UserManager.instance.hasEnoughDiamond(diamond)) {
            ProductApi.exchangeCoinWeb(bagId, giftNum, object : BaseResultObserver<Result<CoinEntity>>() {
                override fun onResult2(result: Result<CoinEntity>) {
                    UserManager.instance.refreshBalance()
                    CommUtil.showToast("兑换成功")
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_35, null)
                }
            })
        } else {
            val activity = AppHelper.getCurrentActivity()
            activity?.showDefaultConfirmDialog("你的钻石不够了，是否现在购买?") { confirmed ->
                if (confirmed) {
                    ShopRechargeActivity.Launcher.start(AppHelper.getCurrentActivity()!!)
                }
            }
        }
    }

    /**
     * Passes 0 and null for the request's other arguments. On success, every VirtualDressEntity in
     * the returned items has each of its dress entries marked as owned in DressManager.
     */
    fun buyDressItem(price: Long, quantity: Int, itemType: Int, itemId: Int, desc: Int) {
        val activity = AppHelper.getCurrentActivity()!!
        checkExchangeMethod(DressPurchaseRequest(activity, price, quantity, itemType, null, itemId, 0, desc)) { result ->
            if (result != null && result.second) {
                // The third element is untyped, so it is cast safely, and items of any other type
                // are ignored.
                val products = result.third as? List<*>
                products?.forEach { item ->
                    if (item is VirtualDressEntity) {
                        item.dressList?.forEach { type ->
                            DressManager.markDressOwned(type.dressType, type.dressId)
                        }
                    }
                }
                CommUtil.showToast("购买成功")
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_35, null)
            }
        }
    }

    fun buyProducts(price: Long, itemIds: List<Long>?, quantity: Int, itemType: Int, desc: Int) {
        val activity = AppHelper.getCurrentActivity() ?: return
        // The price is passed both as the price and as the last argument, and a copy of the id
        // list is made mutable for the request.
        checkExchangeMethod(ProductPurchaseRequest(activity, price, quantity, itemType, desc, itemIds?.toMutableList(), null, price)) { result ->
            if (result.second) {
                CommUtil.showToast("购买成功")
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_35, null)
                val products = result.third as? List<*>?
                BackPackProxy.refreshBackPack()
                products?.forEach {
                    if (it is ProductEntity) {
                        // The backpack is refreshed first. Then each returned ProductEntity marks
                        // its type as used, except that type 10 is recorded under 4.
                        BackPackProxy.setIdentifierUsed(if (it.type == 10) 4 else it.type, true)
                    }
                }
            }
        }
    }

    /**
     * 根据消耗方式校验金额是否足够，如果足够则继续兑换，不够则返回是否跳转了充值页面
     *
     * @param exchangeMethod 兑换方式
     * @param callback       回调
     */
    fun checkExchangeMethod(exchangeMethod: PurchaseRequest, callback: ResultCallback<Triple<Long, Boolean, Any?>>?) {
        // mode selects the currency and subMode is the amount. The first flag of the answer means
        // the balance covers the amount. Otherwise the second flag decides whether to go on paying
        // with diamonds.
        checkAmountEnough(exchangeMethod.mode, exchangeMethod.subMode) { enough ->
            if (enough.first) {
                exchangeMethod.requestAndExchange(callback)
            } else {
                if (enough.second) {
                    // The diamond cost is derived from subMode and the coins held, then passed to
                    // the request along with the callback.
                    val needed = calcDiamondForCoins(exchangeMethod.subMode)
                    exchangeMethod.requestAndExchange(callback, needed)
                } else {
                    // A refused purchase reports the request's itemId with false and no payload.
                    callback?.onResult(Triple(exchangeMethod.itemId, false, null))
                }
            }
        }
    }

    /**
     * 获取自动兑换状态
     * @return 自动兑换银币状态
     */
    fun isAutoExchangeEnabled() = UserPreferences.getBoolean("fund_keyForAutoExchangeGoldState", false)

    /**
     * Returns the map object itself, not a copy, so callers' changes affect later readers.
     */
    fun getExchangeCountMap() = exchangeCountMap

    private val exchangeCountMap = mutableMapOf<Long, Int>()

    fun getExchangeType() = exchangeType

    fun checkDressOwned(dressId: Int, callback: ResultCallback<Boolean>?) {
        DressManager.api.retrieveSpecialRecharge(dressId, object : BaseResultObserver<Result<Int>>() {
            override fun onResult2(onResult: Result<Int>) {
                callback?.onResult(onResult.data == 0)
            }
        })
    }

    /**
     * The second argument is used as the amount to compare against the balance. Unknown methods
     * count as enough, and a shortfall also shows a toast.
     */
    fun hasEnoughAmount(@ShopCenter.ExchangeMethodType methodType: Int,
                                @CashType type: Int): Boolean {
        val hasEnough = when (methodType) {
            ShopCenter.DIRECT_CONSUME_DIAMOND -> {
                UserManager.instance.getUserInfo().diamond >= type
            }
            ShopCenter.DIRECT_CONSUME_COIN -> {
                UserManager.instance.getUserInfo().coin >= type
            }
            ShopCenter.DIRECT_CONSUME_COUPON -> {
                UserManager.instance.getUserInfo().bindCoin >= type
            }
            else -> true
        }
        return hasEnough.also { if(!hasEnough) CommUtil.showToast("余额不足") }
    }

    /**
     * Answers Pair(true, false) when the balance is enough. Otherwise the insufficient-balance
     * dialog runs, and its flag becomes the second value with false as the first. Because
     * hasEnoughAmount already showed a toast, a shortfall shows both the toast and the dialog.
     */
    fun checkAmountEnough(@ShopCenter.ExchangeMethodType methodType: Int,
                                  @CashType type: Int,
                                  callback: ResultCallback<Pair<Boolean, Boolean>>?) {
        if (hasEnoughAmount(methodType,type)) {
            callback?.onResult(Pair(true, false))
        } else {
            // 不够
            val diff = when (methodType) {
                // For coins, the shortfall is the amount minus the coins held. For other
                // currencies it is the full amount.
                ShopCenter.DIRECT_CONSUME_COIN -> type - UserManager.instance.getUserInfo().coin
                else -> type
            }
            showInsufficientDialog(methodType, diff) { startedRecharge ->
                callback?.onResult(Pair(false, startedRecharge))
            }
        }
    }

    /**
     * 拉取充值限额信息
     */
    fun fetchPayLimit(callback: ResultCallback<Boolean>) {
        // Checks run in this order: missing day or month data answers true, going over either
        // maximum answers false, passing a limit line with sendMsg of 0 asks for a verification
        // code, and everything else answers true.
        ShopApi.retrievePayInfoDetail(object : BaseResultObserver<Result<PayTotalInfoEntity>>() {
            override fun onResult2(onResult: Result<PayTotalInfoEntity>) {
                // With no current activity the caller is answered with false.
                val activity = AppHelper.getCurrentActivity() ?: run {
                    callback.onResult(false)
                    return
                }
                val dayPayInfo = onResult.data?.dayPayInfo
                val monthPayInfo = onResult.data?.monthPayInfo
                // If either record is missing, the check is skipped entirely.
                if (dayPayInfo == null || monthPayInfo == null) {
                    callback.onResult(true)
                } else if (dayPayInfo.totalPay > dayPayInfo.maxValue || monthPayInfo.totalPay > monthPayInfo.maxValue) {
                    /*超过充值最大限制*/
                    val tip = if (dayPayInfo.totalPay > dayPayInfo.maxValue) "已达到本日充值上限，明日再来吧" else "已达到本月充值上限，下个月再来吧"
                    // When a limit is exceeded the caller is answered with false. The day limit
                    // takes priority in the message.
                    activity.showToastWithGravity(tip, Gravity.CENTER)
                    callback.onResult(false)
                } else if (dayPayInfo.totalPay > dayPayInfo.getLimitLine() && dayPayInfo.sendMsg == 0 ||
                    monthPayInfo.totalPay > monthPayInfo.getLimitLine() && monthPayInfo.sendMsg == 0) {
                    // 开始输入验证码校验
                    val showSkip = dayPayInfo.totalPay > dayPayInfo.getLimitLine() && dayPayInfo.sendMsg == 0
                    // The dialog opens in mode 0 when the day line triggered it, even if the month
                    // line also did, and in mode 1 when only the month line triggered it. The
                    // caller gets true only if the dialog reports true.
                    VerifyCodeDialog(activity).open(if (!showSkip) 1 else 0) { confirmed ->
                        callback.onResult(confirmed == true)
                    }
                } else {
                    callback.onResult(true)
                }
            }
        })
    }


    /**
     * Clears both verification flags, including the preference copy. The need-verify map, the
     * commodity list and exchangeType are kept.
     */
    fun reset() {
        isPassedQuickFixRealNameAuth = false
        setFaceVerify(false)
    }

    /**
     * Returns the result of ensureBalance, which has already shown the insufficient-balance dialog
     * when the balance is short.
     */
    fun canUseExchange(exchangeMethod: PurchaseRequest): Boolean {
        if (!ensureBalance(exchangeMethod.mode, exchangeMethod.subMode)) {
            return false
        }
        return true
    }
}
