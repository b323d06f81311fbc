/*
 * Holds a tip message attachment shaped like a share card: a numeric type plus a map of params,
 * which toJson writes as {"type": shareType, "data": params}. The JSON constructor rebuilds a tip
 * from a type and a data object. createSourceMessageTip builds the one tip defined here, type 201,
 * carrying the id of a source message.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 描述：tip消息
 */
class TipAttachment : MsgAttachment {
    var shareType = -1

    private val params = HashMap<String, Any>()

    constructor(shareType: Int) {
        this.shareType = shareType
    }

    constructor(shareType: Int, jObj: JSONObject) : this(shareType) {
        if (CommUtil.isNotEmptyMap(jObj)) {
            for (key in jObj.keys) {
                // Keys that map to JSON null are skipped, since params holds only non-null values.
                val value = jObj[key] ?: continue
                params[key] = value
            }
        }
    }

    override fun toJson(send: Boolean): String {

        val map = JSONObject()
        for (key in params.keys) {
            map[key] = params[key]
        }


        val json = JSONObject()
        json["type"] = shareType
        json["data"] = map

        return json.toJSONString()
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }


    fun getParam(key: String): Any? {
        return params[key]
    }

    fun remove(key: String) {
        params.remove(key)
    }

    companion object {

        fun createSourceMessageTip(msgId: String): TipAttachment {
            // partyMasterActiveTip supplies type 201, so toJson gives
            // {"type":201,"data":{"sourceMessageId":msgId}}.
            val attachment = TipAttachment(partyMasterActiveTip)
            attachment.addParam("sourceMessageId", msgId)
            return attachment
        }

        private const val serialVersionUID = -8267967534180406099L

        const val partyMasterActiveTip = 201
    }

}
