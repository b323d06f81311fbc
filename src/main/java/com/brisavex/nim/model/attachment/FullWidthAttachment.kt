/*
 * Carries a full-width custom message as a type number and a parameter map, which toJson wraps as
 * data beside the type. The map is filled from optional JSON at construction or by addParam. The
 * friend-card factory stores the current user's uid under type 33.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.model.UserManager
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * @Description: 整屏使用的自定义消息
 */
class FullWidthAttachment(msgType: Int, jObj: JSONObject? = null) : MsgAttachment {
    companion object {
        const val typeFriendCard = 33
        const val createExtendCard = 25
        const val vipRenewTip = -1
        private const val serialVersionUID = -2768139461942727679L

        /**好友名片*/
        fun createFriendCardAttachment(): FullWidthAttachment {
            val attachment = FullWidthAttachment(typeFriendCard)
            attachment.addParam("uid", UserManager.getUid2())
            return attachment
        }
    }

    var msgType = msgType
    private val params = HashMap<String, Any>()

    /**
     * Runs for every construction. A null or empty jObj leaves params empty, and null values in it
     * are skipped.
     */
    init {
        if (!jObj.isNullOrEmpty()) {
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

    fun getParam(key: String): Any? = params[key]

    fun remove(key: String) {
        if(params.containsKey(key)){
            params.remove(key)
        }
    }

}
