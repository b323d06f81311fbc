/*
 * Implements the FundService interface that FundAppLike registers in ModuleHub. It adapts that
 * interface's nullable parameters to the non-null ones FundModuleService takes. Most methods first
 * return silently when a required argument is null, without invoking any callback or showing
 * anything. They then either start an activity directly with the given Context or forward to the
 * FundModuleService method of the same name and return its result unchanged.
 */
package com.brisavex.shop.module

import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import app.ui.BaseActivity
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.service.FundService
import com.brisavex.dress.DressPrayActivity
import com.brisavex.dress.DressPrayPoolActivity
import com.brisavex.shop.BackPackActivity
import com.brisavex.shop.BusinessActivity
import com.brisavex.shop.ShopAllActivity
import com.brisavex.shop.ShopRechargeActivity
import com.brisavex.shop.ShopRedPacketActivity
import com.brisavex.shop.VipActivity
import com.brisavex.task.SignActivity
import com.brisavex.task.TaskMainActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

class FundServiceImpl : FundService {

    override fun checkClickDressNewTag(callback: ResultCallback<Boolean>) {
        FundModuleService.checkClickDressNewTag(callback)
    }

    override fun checkDressUnread(): Boolean {
        return FundModuleService.checkDressUnread()
    }

    override fun finishTask(taskId: Int) {
        FundModuleService.finishTask(taskId)
    }

    override fun getVirtualDresses(
        userInfo: UserInfoEntity?,
        callback: ResultCallback<List<VirtualDressEntity?>?>
    ) {
        // A null user ends the call without invoking the callback, so a caller waiting on it
        // receives no result.
        userInfo ?: return
        FundModuleService.getVirtualDresses(userInfo, callback)
    }

    override fun isBusinessUnread(): Boolean {
        return FundModuleService.isBusinessUnread()
    }

    override fun isDressComplete(callback: ResultCallback<Boolean>) {
        FundModuleService.isDressComplete(callback)
    }

    override fun onHandleAnimation(
        container: ViewGroup,
        params: DroppingParams
    ): BasePlayerView? {
        return FundModuleService.onHandleAnimation(container, params)
    }

    override fun onHandleMessage(message: IMMessage?, map: Map<String, Any>?): Boolean {
        return FundModuleService.onHandleMessage(message, map)
    }

    override fun onHomeChanged(home: Boolean) {
        FundModuleService.onHomeChanged(home)
    }

    override fun onInit() {
        FundModuleService.onInit()
    }

    /**
     * FundAppLike.onCreate calls this before the instance is registered.
     */
    override fun onLoad() {
        FundModuleService.onLoad()
    }

    override fun onLogChanged(login: Boolean) {
        FundModuleService.onLogChanged(login)
    }

    /**
     * As with the other page openers here, a null context makes the call a no-op. Pages that need
     * no extra routing are started directly instead of through FundModuleService.
     */
    override fun openBackPackPage(context: Context?) {
        context ?: return
        BackPackActivity.start(context)
    }

    override fun openBusinessPage(context: Context?) {
        context ?: return
        BusinessActivity.start(context)
    }

    override fun openDressPage(
        context: Context?,
        showWedding: Boolean,
        dressHistory: Boolean
    ) {
        // Dress page routing goes through FundModuleService because the target activity depends on
        // the free-suite status checked there.
        context ?: return
        FundModuleService.openDressPage(context, showWedding, dressHistory)
    }

    override fun openDressPrayPage(context: Context?, prayId: Int) {
        context ?: return
        DressPrayActivity.start(context, prayId)
    }

    override fun openDressPrayPoolPage(context: Context?, poolId: Long) {
        context ?: return
        DressPrayPoolActivity.launch(context, poolId)
    }

    override fun openShopAllPage(context: Context?, shopType: Int) {
        context ?: return
        ShopAllActivity.start(context, shopType)
    }

    override fun openShopRechargePage(context: Context?, shopType: Int) {
        context ?: return
        // shopType reaches the recharge page unchanged, whereas the web scheme path subtracts one
        // from its "type" first.
        ShopRechargeActivity.start(context, shopType)
    }

    override fun openShopRedPacketPage(context: Context?) {
        context ?: return
        ShopRedPacketActivity.start(context)
    }

    override fun openSignPage(context: Context?) {
        context ?: return
        SignActivity.start(context)
    }

    override fun openTaskMainPage(context: Context?) {
        context ?: return
        TaskMainActivity.start(context)
    }

    override fun openVipPage(context: Context?, selectIndex: Int) {
        context ?: return
        VipActivity.start(context, selectIndex)
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return FundModuleService.parseWebScheme(host, params)
    }

    override fun rechargeCoinDiamond(money: Int): Int {
        // The money argument is forwarded as the coin count for the diamond conversion.
        return FundModuleService.rechargeCoinDiamond(money)
    }

    override fun showCoinUnEnoughDialog(activity: BaseActivity) {
        FundModuleService.showCoinUnEnoughDialog(activity)
    }

    override fun showDiamondBuyDialog() {
        FundModuleService.showDiamondBuyDialog()
    }

    override fun showFreeSuitFetchDialog(
        activity: BaseActivity,
        callback: ResultCallback<Boolean>
    ) {
        FundModuleService.showFreeSuitFetchDialog(activity, callback)
    }

    override fun showBridaRexDialog(activity: BaseActivity, ballId: Int) {
        // ballId is passed on as the dialog's partId.
        FundModuleService.showBridaRexDialog(activity, ballId)
    }

    override fun showPayDialog(
        activity: BaseActivity,
        price: Long,
        type: Int,
        productId: Long
    ) {
        // productId is always passed, so a value of 0 or less from the caller opens the dialog
        // form without a product.
        FundModuleService.showPayDialog(activity, price, type, productId)
    }

    override fun showSelectRingDialog(
        context: Context?,
        gender: Boolean,
        callback: ResultCallback<ProductEntity>
    ) {
        context ?: return
        FundModuleService.showSelectRingDialog(context, gender, callback)
    }

    override fun showSignAwardDialog(
        context: Context?,
        awardType: Int,
        awardValue: Int,
        content: String
    ) {
        // A null context drops the award dialog silently.
        context ?: return
        FundModuleService.showSignAwardDialog(context, awardType, awardValue, content)
    }

    override fun showSuitsPreviewDialog(
        activity: BaseActivity,
        suits: List<VirtualDressEntity?>?,
        index: Int,
        type: Int,
        from: String?
    ) {
        // Null entries are dropped before forwarding, so [a, null, b] becomes [a, b]. A null list
        // returns without showing the dialog.
        FundModuleService.showSuitsPreviewDialog(activity, suits?.filterNotNull() ?: return, index, type, from)
    }

    override fun showVipDialog(entity: UserInfoEntity?) {
        entity ?: return
        FundModuleService.showVipDialog(entity)
    }

    override fun showVirtualSuitesDialog(
        activity: BaseActivity,
        tag: String?,
        data: List<VirtualDressEntity>
    ) {
        // A null tag becomes the empty string because the delegate takes a non-null String.
        FundModuleService.showVirtualSuitesDialog(activity, tag ?: "", data)
    }

    override fun validateAsset(
        assetType: Int,
        amount: Int,
        callback: ResultCallback<Pair<Boolean, Boolean>>
    ) {
        // The callback is non-null here, although the delegate also accepts null.
        FundModuleService.validateAsset(assetType, amount, callback)
    }

    override fun verifyFace(
        cache: Boolean,
        date: Int,
        callback: ResultCallback<Boolean>
    ) {
        FundModuleService.verifyFace(cache, date, callback)
    }

    override fun verifyIdCard(cache: Boolean, callback: ResultCallback<Boolean>) {
        FundModuleService.verifyIdCard(cache, callback)
    }
}
