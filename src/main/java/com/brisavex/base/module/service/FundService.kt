/*
 * Declares the fund module's contract: dress, VIP, task, sign-in, shop, recharge, payment and
 * identity-check entry points, plus the HostCallbacks hooks. The companion resolves the
 * implementation the same way as the other module interfaces: one ModuleHub lookup by simple name,
 * stored once it is non-null. Some queries return their answer directly, while others report later
 * through a ResultCallback, so callers must know which form each member uses.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import app.bridge.HostCallbacks
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.gift.DroppingParams

interface FundService : HostCallbacks{

    companion object {
        private var instance: FundService? = null
        /**
         * Returns null while ModuleHub has no implementation and retries the lookup on every such
         * call. After the first non-null result it returns the stored instance.
         */
        fun getInstance(): FundService? {
            if(instance == null) {
                instance = ModuleHub.getService(FundService::class.java.simpleName)
            }
            return instance
        }
        /**
         * Fully qualified class names kept as plain strings, so this interface references those
         * classes without a compile-time dependency.
         */
        const val appLikeName = "com.brisavex.shop.module.FundAppLike"
        const val businessActivity = "com.brisavex.shop.BusinessActivity"
        const val dressPrayActivity = "com.brisavex.dress.DressPrayActivity"
        const val dressPrayAwardsActivity = "com.brisavex.dress.DressPrayAwardsActivity"
    }

    override fun onHomeChanged(isHome: Boolean)

    override fun onLogChanged(isLogin: Boolean)

    override fun onInit()

    override fun onHandleMessage(message: IMMessage?, extras: Map<String, Any>?): Boolean

    override fun parseWebScheme(uri: String, params: Map<String, String>): Boolean

    override fun onHandleAnimation(vg: ViewGroup, params: DroppingParams): BasePlayerView?

    fun onLoad()

    /**
     * Reports through the callback. The neighbouring checkDressUnread and isBusinessUnread return
     * their Boolean directly.
     */
    fun checkClickDressNewTag(callback: ResultCallback<Boolean>)

    fun checkDressUnread(): Boolean

    fun isBusinessUnread(): Boolean

    fun openDressPage(context: Context?, isEdit: Boolean, isFrom: Boolean)

    /**
     * Both the callback's list and each entry in it are nullable, and the user argument may be
     * null as well.
     */
    fun getVirtualDresses(user: UserInfoEntity?, callback: ResultCallback<List<VirtualDressEntity?>?>)

    fun showVipDialog(user: UserInfoEntity?)

    fun openVipPage(context: Context?, type: Int)

    fun showVirtualSuitesDialog(activity: BaseActivity, title: String?, dresses: List<VirtualDressEntity>)

    fun openTaskMainPage(context: Context?)

    fun openBackPackPage(context: Context?)

    fun openSignPage(context: Context?)

    fun finishTask(taskId: Int)

    /**
     * Answers through the listener with a Pair of two Booleans rather than a single flag, so
     * callers must read both components.
     */
    fun validateAsset(type: Int, quantity: Int, listener: ResultCallback<Pair<Boolean, Boolean>>)

    fun showSignAwardDialog(context: Context?, day: Int, type: Int, gift: String)

    fun openShopAllPage(context: Context?, type: Int)

    fun openShopRedPacketPage(context: Context?)

    fun showSelectRingDialog(context: Context?, isNeedPfd: Boolean, listener: ResultCallback<ProductEntity>)

    fun openShopRechargePage(context: Context?, type: Int)

    fun showBridaRexDialog(activity: BaseActivity, needCount: Int)

    fun openDressPrayPage(context: Context?, refreshDressPrayData: Int)

    fun showFreeSuitFetchDialog(activity: BaseActivity, listener: ResultCallback<Boolean>)

    /**
     * Returns an Int synchronously instead of going through a callback.
     */
    fun rechargeCoinDiamond(coin: Int): Int

    fun openDressPrayPoolPage(context: Context?, prizePoolId: Long)

    fun showCoinUnEnoughDialog(activity: BaseActivity)

    fun showPayDialog(activity: BaseActivity, id: Long, from: Int, requestCode: Long)

    /**
     * Unlike showVirtualSuitesDialog, this accepts a nullable list with nullable entries together
     * with an index into it, so implementations must cope with null at both levels.
     */
    fun showSuitsPreviewDialog(activity: BaseActivity, suits: List<VirtualDressEntity?>?, index: Int, bustType: Int, busId: String?)

    fun openBusinessPage(context: Context?)

    fun verifyIdCard(isForce: Boolean, listener: ResultCallback<Boolean>)

    /**
     * Same listener shape as verifyIdCard, with an extra Int step argument passed through.
     */
    fun verifyFace(isForce: Boolean, step: Int, listener: ResultCallback<Boolean>)

    fun isDressComplete(listener: ResultCallback<Boolean>)

    fun showDiamondBuyDialog()
}
