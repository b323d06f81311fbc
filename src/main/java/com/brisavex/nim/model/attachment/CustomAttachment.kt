/*
 * Models a generic custom message as a numeric type plus a free-form map of parameters. Factories
 * build the personal card (34), soul (32) and market (36) variants by filling the map through
 * addParam. The secondary constructor fills the map from received JSON instead. toJson wraps the
 * whole map as data next to the type.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import kotlin.random.Random

/**
 * 自定义消息
 */
class CustomAttachment(msgType: Int) : MsgAttachment {
    companion object {
        /**
         * Returned as is by getAttachmentTypes. It lists the type numbers the three factories use
         * plus three more.
         */
        private val attachmentTypes = listOf(31, 32, 34, 10000, 10001, 36)

        /**个人名片*/
        fun createUserAttachment(user: UserInfoEntity): CustomAttachment {
            val attachment = CustomAttachment(34)
            attachment.addParam("uid", user.uid)
            attachment.addParam("avatar", user.photo)
            attachment.addParam("name", user.nickName)
            return attachment
        }

        fun createSoulAttachment(): CustomAttachment {
            // The upper bound is exclusive, so soulNum falls between 1 and 6.
            val soulNum = Random.nextInt(1, 7)
            val attachment = CustomAttachment(32)
            attachment.addParam("soulNum", soulNum)
            return attachment
        }

        fun createMarketAttachment(info: MarketInfo, status: Int? = null): CustomAttachment {
            val attachment = CustomAttachment(36)
            attachment.addParam("itemId", info.itemId)
            attachment.addParam("marketId", info.marketId)
            attachment.addParam("buyer", info.buyUid)
            attachment.addParam("sellerUid", info.uid)
            attachment.addParam("photoUrl", info.coverUrl)
            // Total price for the whole quantity: a price of 5 with gameNumber 3 gives 15.
            attachment.addParam("price", info.price * info.gameNumber)
            // An explicit status overrides the market record's own status; with no argument, the
            // record's value is used.
            attachment.addParam("status", status ?: info.marketStatus)
            attachment.addParam("tagName", info.tag.name)
            // Stored as 1 or 0 rather than as a boolean.
            attachment.addParam("isGame", if (info.tag.isGameType()) 1 else 0)
            attachment.addParam("gameNum", info.gameNumber)
            return attachment
        }

        fun getAttachmentTypes(): List<Int> = attachmentTypes
    }

    var msgType = msgType
    private val params = HashMap<String, Any>()

    /**
     * Copies every key as is; a key with a null value is skipped.
     */
    constructor(msgType: Int, jObj: JSONObject) : this(msgType) {
        if (CommUtil.isNotEmptyMap(jObj)) {
            jObj.keys.forEach {
                jObj[it]?.let { value -> params[it] = value }
            }
        }
    }

    override fun toJson(send: Boolean): String = JSONObject().also { map ->
        params.keys.forEach { map.put(it, params[it]) }
    }.let {
        JSONObject().apply {
            put("type", msgType)
            put("data", it)
        }.toJSONString()
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }

    /**
     * Map.contains checks keys, the same as containsKey.
     */
    fun containParam(key: String): Boolean = params.contains(key)

    fun getParam(key: String): Any? = params[key]

    fun remove(key: String) {
        if(params.containsKey(key)){
            params.remove(key)
        }
    }

}
