/*
 * Buys a store product. The constructors set productId step by step, and the fullest one also
 * stores productCnt in state along with the id list. requestAndExchange fails at once without
 * productId, then branches on state. A state of 2 calls purchaseStoreWeb with a fixed -1 argument
 * and no coupon. Any other state calls purchaseProducts with the coupon. Success is judged by
 * hasContent, not isSuccess. On success user info is refreshed, a notification is posted and
 * result.data is returned.
 */
package shop.purchase

import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity
import shop.api.ProductApi

/**
 * 购买商品
 */
 class ProductPurchaseRequest : PurchaseRequest {

    /**
     * Leaves productId null, so requestAndExchange on an instance built only this way always
     * reports false.
     */
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int, couponId: Long?) : super(baseActivity, itemId, mode, subMode, couponId)

    private var productId : Long? = null;
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int, couponId: Long?, productId: Long) : this(baseActivity, itemId, mode, subMode, couponId) {
        this.productId = productId;
    }

    /**
     * productCnt is stored in state, so the count also chooses the endpoint. For example, a count
     * of 2 selects the purchaseStoreWeb branch.
     */
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int, productCnt: Int, productIds: MutableList<Long>?, couponId: Long?, productId: Long) : this(baseActivity, itemId, mode, subMode, couponId) {
        this.productId = productId;
        state = productCnt;
        this.productIds = productIds;
    }

    /**
     * Nothing is requested unless productId was given through one of the longer constructors.
     */
    override fun requestAndExchange(callback: ResultCallback<Triple<Long, Boolean, Any?>>?, state: Int) {
        if (productId == null) {
            callback?.onResult(Triple(itemId, false, null));
            return;
        }
        activity.showLoading()
        if (this.state == 2) {
            ProductApi.purchaseStoreWeb(productIds, productId ?: 0, mode, this.state, -1, object: BaseResultObserver<PageResult<ProductEntity>>() {
                override fun onResult2(result:PageResult<ProductEntity>) {
                    activity.dismissLoading();
                    if (result.hasContent) {
                        UserManager.refreshUserInfo{
                            notifyUserUpdated(it)
                        };
                        callback?.onResult(Triple(itemId, true, result.data));
                    } else {
                        activity.showToast(result.message);
                        callback?.onResult(Triple(itemId, false, null));
                    }
                }
                private fun notifyUserUpdated(userInfoEntity: UserInfoEntity?) {
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_39);
                }
            })
        } else {
            // Both the method's state argument and the state field are sent. A default call on an
            // instance with productCnt 3 sends 0 and 3.
            ProductApi.purchaseProducts(productIds, productId ?: 0, mode, state, this.state, couponId, object: BaseResultObserver<Result<ProductEntity>>() {
                override fun onResult2(result:Result<ProductEntity>) {
                    activity.dismissLoading();
                    if (result.hasContent) {
                        UserManager.refreshUserInfo{
                            notifyUserUpdated(it)
                        };
                        // On success, the content of the Result is handed back as the payload.
                        callback?.onResult(Triple(itemId, true, result.data));
                    } else {
                        activity.showToast(result.message);
                        callback?.onResult(Triple(itemId, false, null));
                    }
                }
                private fun notifyUserUpdated(userInfoEntity: UserInfoEntity?) {
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_39);
                }
            })
        }
    }

    override fun exchangeProducts(callback: ResultCallback<Pair<List<Long>, Boolean>>?) {

    }

}
