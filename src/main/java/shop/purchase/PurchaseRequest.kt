/*
 * Base for the purchase and exchange requests. It holds the activity and either a single item
 * (itemId, mode, subMode) or a batch of triples, plus an optional coupon, an optional id list and
 * a state. Subclasses implement requestAndExchange for single items and exchangeProducts for
 * batches, and each reports through its callback.
 */
package shop.purchase

import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback

/**
 * 购买请求基类, 分发.
 */
abstract class PurchaseRequest {

    val activity : BaseActivity;

    /**
     * These can be set only by the single-item constructor, and they stay at -1 for a batch.
     */
    var itemId : Long = -1
    private set;
    var mode : Int = -1
    private set;
    var subMode : Int = -1
    private set;

    var productIds : MutableList<Long>? = null

    /**
     * key = id
     */
    val products: MutableList<Triple<Long, Int, Int>> = mutableListOf();

    var couponId : Long ? = null;

    /**
     * Stays at -1 until a subclass constructor assigns it.
     */
    var state = -1;

    /**
     * 单个需要购买
     */
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int , subMode : Int, couponId: Long?) {
        this.activity = baseActivity;
        this.itemId = itemId;
        this.mode = mode;
        this.subMode = subMode;

        this.couponId = couponId;
    }

    /**
     * 批量时
     * @param products key = id
     */
    constructor(baseActivity: BaseActivity, products: MutableList<Triple<Long, Int, Int>>, couponId: Long?) {
        this.activity = baseActivity;
        // The given triples are copied into this object's own list, so later changes to the
        // caller's list are not seen here.
        this.products.addAll(products);
        this.couponId = couponId;
    }

    /**
     * The state argument defaults to 0 when the caller leaves it out.
     */
    abstract fun requestAndExchange(callback: ResultCallback<Triple<Long, Boolean, Any?>>?, state: Int = 0)

    abstract fun exchangeProducts(callback: ResultCallback<Pair<List<Long>, Boolean>>?);

}
