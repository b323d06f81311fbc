/*
 * Opens the VIP purchase dialog over the current activity. It fetches the purchase options once
 * and caches them in a shared list for later calls. showVipDialog sets vipType from whether a
 * target user is given and whether that user is the logged-in one. It attaches a listener that
 * logs an analytics event for the chosen duration and opens the payment dialog. The dialog then
 * shows either at once or after loadItems returns; it is skipped when no items are loaded or the
 * activity is no longer resumed.
 */
package app.dialog

import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.shop.dialog.VipPurchaseDialog
import com.brisavex.shop.model.entity.VipPurchaseItem
import shop.api.VipApi

object VipPurchaseHelper {

    /**
     * Shared by every caller. It is filled only from a response that has content, and later loads
     * return this same instance.
     */
    private val purchaseItems = ArrayList<VipPurchaseItem>()

    private fun showPurchaseDialog(
        activity: BaseActivity,
        purchaseDialog: VipPurchaseDialog
    ) {
        if (purchaseItems.isEmpty()) {
            CommUtil.showToast("暂无可购买的VIP选项")
            return
        }
        if (!activity.isResumedAndAlive) {
            return
        }
        // Passes the cached list instance itself to the dialog.
        purchaseDialog.items = purchaseItems
        purchaseDialog.showSafely(activity.supportFragmentManager)
    }

    fun loadItems(callback: ResultCallback<List<VipPurchaseItem>>) {
        // With a non-empty cache it answers at once without a request; an empty cache always
        // triggers a fetch.
        if (purchaseItems.isNotEmpty()) {
            callback.onResult(purchaseItems)
            return
        }
        VipApi.getInstance().retrieveVipRecharge(
            object : BaseResultObserver<PageResult<VipPurchaseItem>>() {
                override fun onResult2(result: PageResult<VipPurchaseItem>) {
                    if (result.hasContent) {
                        purchaseItems.clear()
                        // The non-null assertion relies on hasContent meaning content is non-null.
                        purchaseItems.addAll(result.content!!)
                    }
                    callback.onResult(purchaseItems)
                }

                override fun handleError(errorCode: Int, ex: Throwable) {
                    super.handleError(errorCode, ex)
                    // On error the callback still runs with the current, possibly empty, list, so
                    // showPurchaseDialog shows the "no options" toast.
                    callback.onResult(purchaseItems)
                }
            }
        )
    }

    fun showVipDialog(targetUser: UserInfoEntity? = null) {
        val activity = AppHelper.getCurrentActivity() ?: return
        val purchaseDialog = VipPurchaseDialog()
        purchaseDialog.baseActivity = activity
        if (targetUser != null) {
            purchaseDialog.targetUser = targetUser
            // vipType is 0 for the logged-in user, 2 for another user, and 1 when no target is
            // given.
            purchaseDialog.vipType = if (targetUser.uid == UserManager.getUid2()) {
                0
            } else {
                2
            }
        } else {
            purchaseDialog.vipType = 1
        }
        purchaseDialog.setListener(object : VipPurchaseDialog.PurchaseListener {
            override fun onPurchase(item: VipPurchaseItem, uid: Long?) {
                // Durations other than 1, 6 or 12 months log no event but still open the payment
                // dialog.
                if (item.month == 1) {
                    if (uid == null) {
                        UmengEvent.VipOpenMonth1.click()
                    } else {
                        UmengEvent.VipGiveMonth1.click()
                    }
                } else if (item.month == 6) {
                    if (uid == null) {
                        UmengEvent.VipOpenMonth6.click()
                    } else {
                        UmengEvent.VipGiveMonth6.click()
                    }
                } else if (item.month == 12) {
                    if (uid == null) {
                        UmengEvent.VipOpenMonth12.click()
                    } else {
                        UmengEvent.VipGiveMonth12.click()
                    }
                }
                AppRouter
                    .showPayDialog(activity, item.rechargeId, 2, uid ?: -1.toLong())
            }
        })

        if (purchaseItems.isEmpty()) {
            // The callback ignores its argument; showPurchaseDialog reads purchaseItems directly.
            loadItems {
                showPurchaseDialog(activity, purchaseDialog)
            }
        } else {
            showPurchaseDialog(activity, purchaseDialog)
        }
    }
}
