/*
 * Wraps shop, payment, magic draw, real-name audit, couple and activity endpoints as single-call
 * methods on a BaseApi singleton. Each method turns its arguments into string form fields and
 * posts them with a caller-supplied observer. Several numeric arguments are sent only when
 * positive, so callers pass 0 to leave them out. retrieveRealNameStatus takes a plain
 * ResultCallback and adapts it through the nested RealNameCallback, so success yields the entity
 * and an error yields null. recordActivityTimes posts with a SilentObserver and returns nothing to
 * the caller.
 */
package shop.api

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.ShopDressProductEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.StringUtil
import com.brisavex.shop.model.entity.AlipayEntity
import com.brisavex.shop.model.entity.BusinessItem
import com.brisavex.shop.model.entity.FaceListToEntity
import com.brisavex.shop.model.entity.MagicRankResult
import com.brisavex.shop.model.entity.MagicRecord
import com.brisavex.shop.model.entity.PayTotalInfoEntity
import com.brisavex.shop.model.entity.RealNameEntity
import com.brisavex.shop.model.entity.UnusedRedPacketEntity
import com.brisavex.shop.model.entity.WeixinPayEntity

/**
 * 商店接口分类
 */
object ShopApi : BaseApi() {

    /**
     * 获取微信支付订单号
     *
     * @param type 充值类型
     * @param rechargeId 充值ID
     * @param friendUid 好友ID
     * @param observer 回调
     */
    fun constructWeixinTrade(type: Int, rechargeId: Long, friendUid: Long, observer: BaseResultObserver<Result<WeixinPayEntity>>) {
        // The action field names the operation. constructQqTrade builds the same fields with its
        // own action and endpoint.
        val param = mutableMapOf<String, String>()
        param["action"] = "WEIXIN-TRADE-CONSTRUCT"
        // Each id is sent only when positive, so 0 or a negative leaves the field out. For
        // example, type = 3, rechargeId = 0, friendUid = 12 sends action, type=3 and
        // friend_uid=12.
        if (type > 0) {
            param["type"] = type.toString()
        }
        if (rechargeId > 0) {
            param["recharge_id"] = rechargeId.toString()
        }
        if (friendUid > 0) {
            param["friend_uid"] = friendUid.toString()
        }
        post("/service/pay/weixin/trade-construct.htm", param, observer)
    }

    /**
     * 购买道具
     *
     * @param productId，道具ID
     * @param payType 支付类型
     * @param observer 回调
     */
    fun purchaseStore(productId: Long, payType: Int, observer: BaseResultObserver<Result<ProductEntity>>) {
        val map = mutableMapOf<String, String>()
        map["product_id"] = productId.toString()
        map["pay_type"] = payType.toString()
        map["expire_time"] = "-1"
        // These are the same fields ProductApi.purchaseProducts sends for one product with no
        // productIds, exchangeDiamond, source or friendUid.
        map["source_module"] = "1"
        post("/service/user/purchase-store.htm", map, observer)
    }

    /**
     * 祈愿
     *
     * @param fromType 来源类型，大于0时才传
     * @param poolSize 质押数量
     * @param observer 回调
     */
    fun gainMagic(fromType: Int, poolSize: Int, observer: BaseResultObserver<Result<MagicRecord>>) {
        // pay_type and prop_type are fixed at 1, and from_type is added only when fromType > 0.
        // For example, fromType = 0 and poolSize = 10 post pay_type=1, prop_type=1, pool_size=10.
        val map = mutableMapOf("pay_type" to "1", "prop_type" to "1", "pool_size" to poolSize.toString())
        if (fromType > 0) {
            map["from_type"] = "$fromType"
        }
        post("/service/magic/magic-gain.htm", map, observer)
    }

    /**
     * 获取支付宝订单号
     *
     * @param type 充值类型
     * @param rechargeId 充值 ID
     * @param friendUid 好友ID
     * @param observer 回调
     */
    fun constructAlipayTrade(type:Int, rechargeId:Long, friendUid: Long, observer: BaseResultObserver<Result<AlipayEntity>>) {
        // No action field is sent here, unlike the WeChat and QQ builders. type, recharge_id and
        // friend_uid follow the same only-when-positive rule.
        val map = mutableMapOf<String, String>()
        if (type > 0){
            map["type"] = "$type"
        }
        if (rechargeId > 0){
            map["recharge_id"] = "$rechargeId"
        }
        if (friendUid > 0){
            map["friend_uid"] = "$friendUid"
        }
        post("/service/pay/alipay/alipay-trade-construct.htm", map, observer)
    }

    /**
     * 获取最新一次祈愿纪录
     *
     * @param isDiamond 是否钻石祈愿
     * @param observer 回调
     */
    fun retrieveLatestMagicDetail(isDiamond:Boolean, observer: BaseResultObserver<Result<MagicRecord>>) {
        // pay_type is 2 when isDiamond is true and 1 otherwise, the value gainMagic always sends.
        post("/service/magic/magic-latest-detail.htm", mapOf("pay_type" to if (isDiamond) "2" else "1"), observer)
    }


    /**
     * 获取QQ 购物订单号
     * @param type 充值类型
     * @param rechargeId 充值ID
     * @param friendUid 好友ID
     * @param observer 回调
     */
    fun constructQqTrade(type: Int, rechargeId: Long, friendUid: Long, observer: BaseResultObserver<Result<WeixinPayEntity>>) {
        val param = mutableMapOf<String, String>()
        param["action"] = "QQ-TRADE-CONSTRUCT"
        if (type > 0) {
            param["type"] = type.toString()
        }
        if (rechargeId > 0) {
            param["recharge_id"] = rechargeId.toString()
        }
        if (friendUid > 0) {
            param["friend_uid"] = friendUid.toString()
        }
        post("/service/pay/qq/trade-construct.htm", param, observer)
    }

    /**
     * 获取魔币排行榜
     *
     * @param isDiamond 是否是钻石排行
     * @param observer 回调
     */
    fun retrieveMagicRank(isDiamond: Boolean, observer: BaseResultObserver<MagicRankResult>) {
        // type is fixed at 1, and isDiamond selects date_type: true gives 3, false gives 4.
        post("/service/magic/magic-rank.htm", mapOf("type" to "1", "date_type" to if (isDiamond) "3" else "4"), observer)
    }

    /**
     * 查询当前实名认证审核状态
     *
     * @param isAlipay 是否为支付姓名认证审核
     * @param callback 自定义的回调
     */
    fun retrieveRealNameStatus(isAlipay: Boolean, callback: ResultCallback<RealNameEntity>) {
        // type is 1 for the Alipay check and 2 otherwise. The reply goes to RealNameCallback,
        // which reduces it to the entity or null for callback.
        val map = mapOf("type" to if (isAlipay) "1" else "2")
        post("/service/user/retrieve-live-person-audit-status.htm", map, RealNameCallback(callback))
    }

    /**
     * 提交实名认证审核请求
     *
     * @param type 认证类型
     * @param name 姓名，base64编码
     * @param cardNumber 身份证，base64编码
     * @param yidunToken 易盾验证码携带的token，base64编码，为空时不传
     * @param observer 回调
     */
    fun submitRealNameAudit(type: Int, name: String, cardNumber: String, yidunToken: String? = null, observer:
    BaseResultObserver<Result<RealNameEntity>>) {
        val map = mutableMapOf<String, String>()
        map["type"] = type.toString()
        // The name, the card number and a non-blank token are Base64-encoded with StringUtil
        // before sending. A null, empty or whitespace-only yidunToken leaves yidun_token out.
        map["name"] = StringUtil.encodeBase64(name)
        map["card_no"] = StringUtil.encodeBase64(cardNumber)
        if (!yidunToken.isNullOrBlank()) map["yidun_token"] = StringUtil.encodeBase64(yidunToken)
        post("/service/user/live-person-audit.htm", map, observer)

    }

    /**
     * 支付信息设置 验证验证码
     *
     * @param code 验证码
     * @param type 验证类型
     * @param observer 回调
     */
    fun verifyPayInfoSms(code: String, type: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/user/user-payinfo-msg-verify.htm", mapOf("sms_code" to code,
                "type" to type.toString()), observer)
    }

    /**
     * 记录点击活动事件
     *
     * @param id 活动表ID
     */
    fun recordActivityTimes(id: Long) {
        // A SilentObserver receives the reply, so the caller gets no result and cannot learn
        // whether the call succeeded.
        post("/service/sys/activity-times.htm", mapOf("id" to id.toString()), SilentObserver())
    }

    /**
     * 购买魔法卡
     *
     * @param number 购买张数
     * @param observer 回调
     */
    fun buyMagicCard(number: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/magic/magic-card-buy.htm", mapOf("number" to "$number"), observer)
    }


    /**
     * 获取支付设置详情
     *
     * @param observer 回调
     */
    fun retrievePayInfoDetail(observer: BaseResultObserver<Result<PayTotalInfoEntity>>) {
        // The params argument is left at BaseApi's default here, and retrieveUnusedRedPackets does
        // the same.
        post("/service/user/user-payinfo-detail.htm", observer = observer)
    }

    /**
     * 解除情侣关系
     * @param coupleId 情侣id
     * @param observer 回调
     */
    fun dismissCouple(coupleId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/couple/couple-dismiss.htm", mapOf("couple_id" to coupleId.toString()), observer)
    }

    /**
     * 运营活动内容
     *
     * @param observer 回调
     */
    fun retrieveActivityList(observer: BaseResultObserver<PageResult<BusinessItem>>) {
        post("/service/sys/activity-list.htm", null, observer)
    }

    /**
     * 获取情侣详情
     * @param friendUid 好友uid
     * @param observer 回调
     */
    fun retrieveCoupleDetail(friendUid: Long, observer: BaseResultObserver<Result<LoveEntity>>) {
        post("/service/couple/couple-detail.htm", mapOf("friend_uid" to friendUid.toString()), observer)
    }


    /**
     * 商店装饰
     *
     * @param observer 回调
     */
    fun retrieveDressStore(observer: BaseResultObserver<Result<ShopDressProductEntity>>) {
        // type is fixed at 1, so only one kind of dress store is requested.
        post("/service/sys/retrieve-dress-store.htm", mapOf("type" to "1"), observer)
    }

    /**
     * 抽卡规则
     * @param observer 回调
     */
    fun retrieveMagicRule(observer: BaseResultObserver<Result<String>>) {
        // This sends an empty field map, whereas retrieveActivityList and retrieveLivePersonSwitch
        // pass null.
        post("/service/magic/magic-rule.htm", mapOf(), observer)
    }


    /**
     * 获取抽卡历史纪录
     * @param nextPage 分页查询起始位置
     * @param observer 回调
     */
    fun retrieveMagicHistory(nextPage: String, observer: BaseResultObserver<PageResult<MagicRecord>>) {
        // nextPage is sent unchanged as search_start.
        post("/service/magic/magic-history.htm", mapOf("search_start" to nextPage), observer)
    }

    /**
     * 历史未领取红包
     * @param observer 回调
     */
    fun retrieveUnusedRedPackets(observer: BaseResultObserver<PageResult<UnusedRedPacketEntity>>) {
        post("/service/packet/not-use-packet-receive.htm", observer = observer)
    }

    /**
     * 获取活体认证开关
     * @param observer 回调
     */
    fun retrieveLivePersonSwitch(observer: BaseResultObserver<Result<FaceListToEntity>>) {
        post("/service/sys/retrieve-live-person-switch.htm", null, observer)
    }

    /**
     * 锁定等级
     * @param level 等级
     * @param observer 回调
     */
    fun lockEraLevel(level: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/era/era-lock-level.htm", mapOf("level" to "$level"), observer)
    }

    /**
     * 实名认证状态回调，失败时回传 null
     */
    class RealNameCallback(private val callback: ResultCallback<RealNameEntity>) :
            BaseResultObserver<Result<RealNameEntity>>() {

        /**
         * super runs first so the base observer's error handling still happens. Then callback
         * receives null, so callers see any failure as a null entity.
         */
        override fun handleError(type: Int, e: Throwable) {
            super.handleError(type, e)
            callback.onResult(null)
        }

        /**
         * On success only result.data is forwarded, and the Result wrapper is dropped.
         */
        override fun onResult2(result: Result<RealNameEntity>) {
            callback.onResult(result.data)
        }
    }
}
