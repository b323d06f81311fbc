/*
 * Sends a lock-era-level request for a stored page index. Once the server answers, it hides the
 * global loading and reports the item as successful, whatever the result contains.
 */
package shop.purchase

import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import shop.api.ShopApi

  class ProductExchangeRequest : PurchaseRequest {

    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int, couponId: Long?) : super(baseActivity, itemId, mode, subMode, couponId)

    /**
     * Stays at 1 when the coupon constructor is used.
     */
    private var pageIndex = 1;
    /**
     * The cast to Long? makes the delegation call the coupon constructor rather than this Int
     * constructor.
     */
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int, pageIndex : Int) : this(baseActivity, itemId, mode, subMode, null as Long?) {
        this.pageIndex = pageIndex;
    }

    override fun requestAndExchange(callback: ResultCallback<Triple<Long, Boolean, Any?>>?, state: Int) {
        CommUtil.showLoading();
        ShopApi.lockEraLevel(pageIndex, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                CommUtil.hideLoading();
                callback?.onResult(Triple(itemId, true, null));
            }

        });
    }

    override fun exchangeProducts(callback: ResultCallback<Pair<List<Long>, Boolean>>?) {

    }

}
