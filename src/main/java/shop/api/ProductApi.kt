/*
 * Sends shop and recharge requests to the server through BaseApi's post, with one method per
 * endpoint, and hands each reply to the caller's observer. The four retrieve methods post no
 * parameters. The purchase and exchange methods first build string maps of form fields.
 * purchaseProducts picks its endpoint from source: a source of 2 sends it to the same endpoint
 * purchaseStoreWeb uses and switches source_module from 1 to 11. No state is kept between calls.
 */
package shop.api

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.toJson
import com.brisavex.shop.model.entity.CoinEntity
import com.brisavex.shop.model.entity.CommodityEntity
import com.brisavex.shop.model.entity.ShopOfferDetailEntity

object ProductApi : BaseApi(){

    /**
     * 获取银行卡充值支持列表
     */
    fun retrieveBankOffers(observer: BaseResultObserver<PageResult<ShopOfferDetailEntity>>) {
        post("/service/recharge/all-bank-retrieve.htm", null, observer)
    }

    /**
     * 获取商店商品列表
     */
    fun retrieveStoreProducts(observer: BaseResultObserver<PageResult<ShopProductEntity>>) {
        post("/service/sys/store-retrieve.htm", null, observer)
    }

    /**
     * 获取游币充值列表
     */
    fun retrieveCoinRecharge(observer: BaseResultObserver<PageResult<CommodityEntity>>) {
        post("/service/recharge/coin-recharge-retrieve.htm", null, observer)
    }

    /**
     * 获取钻石购买商品列表
     */
    fun retrieveDiamondRecharge(observer: BaseResultObserver<PageResult<CommodityEntity>>) {
        post("/service/recharge/diamond-recharge-retrieve.htm", null, observer)
    }

    /**
     * 商铺商品购买接口
     * WEB专用
     * @param productId 商店商品id
     * @param payType  用于支付类型
     * @param expireTime 商品过期时间，为空时传-1
     */
    fun purchaseStoreWeb(productIds: List<Long>?, productId: Long, payType: Int, source: Int,
                         expireTime: Int?, observer: BaseResultObserver<PageResult<ProductEntity>>){
        val paramList = mutableMapOf<String, Long>()
        productIds?.forEach { paramList["product_id"] = it }

        val param = mutableMapOf<String, String>()
        // product_ids is added only for a non-null, non-empty productIds. A null list also skips
        // the loop above, so paramList is never sent.
        if (!productIds.isNullOrEmpty()) param["product_ids"] = toJson(paramList)

        // product_id is always sent here, even alongside product_ids, whereas purchaseProducts
        // replaces it with "0" in that case.
        param["product_id"] = productId.toString()
        param["pay_type"] = payType.toString()
        param["source"] = source.toString()
        // A null expireTime becomes the literal "-1". For example, expireTime = null sends
        // expire_time=-1, and expireTime = 30 sends expire_time=30.
        param["expire_time"] = expireTime?.toString() ?: "-1"
        // source_module is fixed at 11 for this endpoint. purchaseProducts sends 1 unless source
        // is 2.
        param["source_module"] = 11.toString()

        post("/service/user/purchase-store-web.htm", param, observer)
    }

    /**
     * 商铺商品购买接口
     * @param productId 商店商品id
     * @param payType 用于支付类型
     * @param source 禮物來源，为2时走WEB接口
     * @param friendUid 好友的id
     */
    fun purchaseProducts(productIds: List<Long>?, productId: Long, payType: Int, exchangeDiamond: Int?,
                         source: Int?, friendUid: Long?,
                         observer: BaseResultObserver<Result<ProductEntity>>){

        val param = mutableMapOf<String, String>()
        // This is set first so a single-product call sends its own id. The block below overwrites
        // it with "0" when productIds has entries; for example, productId = 5 with productIds =
        // [7, 8] sends product_id=0 plus product_ids.
        param["product_id"] = productId.toString()
        if (!productIds.isNullOrEmpty()) {
            param["product_id"] = "0"
            val paramList = mutableMapOf<String, String>()
            for (id in productIds) {
                paramList["product_id"] = id.toString()
            }
            param["product_ids"] = toJson(paramList)
        }

        param["pay_type"] = payType.toString()
        // There is no expireTime argument here, so expire_time is always -1, unlike
        // purchaseStoreWeb.
        param["expire_time"] = "-1"
        param["source_module"] = 1.toString()
        // exchange_diamond and friend_uid are added only when their arguments are non-null.
        exchangeDiamond?.let { param["exchange_diamond"] = it.toString() }
        // url and source_module start at the store endpoint and module 1, and only source == 2
        // switches both. For example, source = 2 posts to purchase-store-web.htm with
        // source_module=11, while source = 3 or null keeps purchase-store.htm with module 1.
        var url = "/service/user/purchase-store.htm"
        source?.let {
            param["source"] = it.toString()
            if (it == 2){
                url = "/service/user/purchase-store-web.htm"
                param["source_module"] = 11.toString()
            }
        }
        friendUid?.let { param["friend_uid"] = it.toString() }
        post(url, param, observer)
    }

    /**
     * 游币兑换接口
     * @param rechargeId 充值记录id
     * @param source：禮物來源
     */
    fun exchangeCoinWeb(rechargeId: Long, source: Int, observer: BaseResultObserver<Result<CoinEntity>>){
        // Sends the same recharge_id field as exchangeCoin plus source and a fixed source_module
        // of 11, and answers with a Result<CoinEntity> rather than a bare BaseResult.
        post("/service/recharge/coin-exchange-web.htm",
                mapOf("recharge_id" to rechargeId.toString(),
                        "source" to source.toString(),
                        "source_module" to 11.toString()),
                observer)
    }

    /**
     * 游币兑换接口
     * @param rechargeId 充值记录id
     */
    fun exchangeCoin(rechargeId: Long, observer: BaseResultObserver<BaseResult>){
        post("/service/recharge/coin-exchange.htm",
                mapOf("recharge_id" to rechargeId.toString()),
                observer)
    }

}
