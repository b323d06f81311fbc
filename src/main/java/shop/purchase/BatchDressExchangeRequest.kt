/*
 * Exchanges a batch of dress items in one call. It takes the first element of each product triple
 * as the id and sends all the ids, with the coupon, to the dress exchange API. On success it
 * refreshes user info, posts a notification and reports the ids with true. On failure it shows the
 * server message and reports the same ids with false.
 */
package shop.purchase

import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.dress.model.DressManager

/**
 * 批量兑换装扮
 */
 class BatchDressExchangeRequest : PurchaseRequest {

    /**
     * Uses the batch constructor, so itemId, mode and subMode stay at -1 and only products is
     * filled.
     */
    constructor(baseActivity: BaseActivity, products: MutableList<Triple<Long, Int, Int>>, couponId: Long?) : super(baseActivity, products, couponId)

    override fun requestAndExchange(callback: ResultCallback<Triple<Long, Boolean, Any?>>?, state: Int) {

    }

    override fun exchangeProducts(callback: ResultCallback<Pair<List<Long>, Boolean>>?) {
        // An empty batch reports false with an empty id list, without showing loading or making a
        // request.
        if (products.size == 0) {
            callback?.onResult(Pair(emptyList<Long>(), false));
            return
        }
        // Loading is shown here and is dismissed in onResult2 on both the success and failure
        // paths.
        activity.showLoading();
        val ids = ArrayList<Long>(products.size)
        for (p in products) {
            ids.add(p.first);
        }
        DressManager.api
                .exchangeDress(ids, 2, 0, couponId ?: -1, observer = object: BaseResultObserver<BaseResult>(){
                    override fun onResult2(result: BaseResult) {
                        activity.dismissLoading()
                        if (result.isSuccess) {
                            UserManager.refreshUserInfo{
                                notifyUserUpdated(it)
                            }
                            // The callback is called right after refreshUserInfo is started, not
                            // from its lambda, so it does not wait for the notification.
                            callback?.onResult(Pair(ids, true));
                        } else {
                            activity.showToast(result.message);
                            callback?.onResult(Pair(ids, false));
                        }
                    }
                    // The refreshed entity is ignored. The lambda only posts KEY_39.
                    private fun notifyUserUpdated(userInfoEntity: UserInfoEntity?) {
                        NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_39);
                    }
                });
    }
}
