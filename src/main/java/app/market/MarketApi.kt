/*
 * Exposes the marketplace endpoints as POST requests through BaseApi.post, and each method hands
 * its observer through to receive the response. Arguments are turned into string form maps. The
 * listing calls share requestMarketList, where -1 means a filter is left out, and the calls for
 * the user's own data take the uid from UserManager.
 */
package app.market

import app.monitor.ClickEvent
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.shop.MarketType
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.market.model.OrderReqVo

object MarketApi : BaseApi() {
    /**
     * Type 0 with a tag filter only; passing tagId -1 leaves the tag out.
     */
    fun listMarkets(
        nextPage: String, tagId: Int,
        observer: BaseResultObserver<PageResult<MarketInfo>>
    ) = requestMarketList(0, tagId, -1, -1, nextPage, observer)

    /**
     * Sends the signed-in user's uid as from_uid.
     */
    fun getOwnerMarkets(observer: BaseResultObserver<Result<MutableMap<String, String>>>) {
        post(
            "/service/marketplace/market-owner.htm", mapOf("from_uid" to UserManager.getUid2().toString()), observer
        )
    }

    /**
     * The click event is reported before the request is posted, so it is logged whether or not the
     * payment succeeds.
     */
    fun payForMarket(reqVo: OrderReqVo, observer: BaseResultObserver<Result<MarketInfo>>) {
        // 上报集市购买点击事件
        ClickEvent.MarketBuyClick.click2(
            map = mapOf("marketId" to reqVo.productId.toString())
        )
        post("/service/marketplace/market-pay.htm", reqVo.getParams(), observer)
    }

    private fun requestMarketList(
        marketType: Int,
        marketTag: Int,
        status: Int,
        targetUid: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<MarketInfo>>
    ) {
        // Type and search_start are always sent; each other filter is sent only when it is not -1.
        // For example, (1, -1, -1, 42, "p2") yields {type=1, target_uid=42, search_start=p2}.
        var params = mutableMapOf<String, String>()
        params["type"] = marketType.toString()
        if (marketTag != -1) params["tag_id"] = marketTag.toString()
        if (status != -1) params["status"] = status.toString()
        if (targetUid != -1L) params["target_uid"] = targetUid.toString()
        // The page cursor is passed through exactly as given.
        params["search_start"] = nextPage
        post("/service/marketplace/market-list.htm", params, observer)
    }

    fun listUserMarkets(
        isForSale: Boolean,
        status: Int,
        nextPage: String,
        observer: BaseResultObserver<PageResult<MarketInfo>>
    ){
        // Listings for sale use type 2 and all others use type 4, always for the current user and
        // with no tag filter.
        requestMarketList(if(isForSale) 2 else 4, -1, status, UserManager.getUid2(), nextPage, observer)
    }

    fun listMarketsByTargetUser(
        targetUid: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<MarketInfo>>
    ) {
        // Type 1 lists a given user's markets, with no tag or status filter.
        requestMarketList(1, -1, -1, targetUid, nextPage, observer)
    }

    fun removeMarket(type: Int, marketId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/marketplace/market-remove.htm", mapOf("type" to type.toString(), "market_id" to marketId.toString()), observer)
    }

    fun insertMarket(params: Map<String, String>, observer: BaseResultObserver<BaseResult>) {
        post("/service/marketplace/market-insert.htm", params, observer)
    }

    /**
     * Shares the update endpoint with updateMarketType; this variant adds item_id so that the
     * action targets one item.
     */
    fun updateMarketItem(marketId: Long, itemId: Long, actionType: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/marketplace/market-update.htm", mapOf("market_id" to marketId.toString(), "item_id" to itemId.toString(), "type" to actionType.toString()), observer)
    }

    fun updateMarketType(marketId: Long, actionType: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/marketplace/market-update.htm", mapOf("market_id" to marketId.toString(), "type" to actionType.toString()), observer)
    }

    /**
     * Same endpoint as getMarketDetail, with item_id added to request a single item.
     */
    fun getMarketItemDetail(marketId: Long, itemId: Long, observer: BaseResultObserver<Result<MarketInfo>>) {
        post("/service/marketplace/market-detail.htm", mapOf("market_id" to marketId.toString(), "item_id" to itemId.toString()), observer)
    }

    fun listMarketComments(
        marketId: Long,
        needFilter: Boolean,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ){
        // The market id is sent under both market_id and circle_id.
        post(
            "/service/marketplace/market-comment-retrieve.htm",
            mapOf(
                "market_id" to marketId.toString(),
                "circle_id" to marketId.toString(),
                "search_start" to nextPage
            ), observer)
    }

    fun getMarketDetail(marketId: Long, observer: BaseResultObserver<Result<MarketInfo>>) {
        post("/service/marketplace/market-detail.htm", mapOf("market_id" to marketId.toString()), observer)
    }

    fun listMarketTags(observer: BaseResultObserver<PageResult<MarketType>>) {
        // Sends no parameters.
        post("/service/marketplace/market-tag-list.htm", null, observer)
    }
}
