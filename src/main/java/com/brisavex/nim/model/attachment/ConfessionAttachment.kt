/*
 * Wraps a confession (告白) request as an IM message attachment. The constructor copies nine values
 * out of a fastjson object, and toJson writes them back under the companion key constants before
 * passing them to MessageParser.packData with code 26.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 告白-请求认证情侣
 */

class ConfessionAttachment(jsonObject: JSONObject) : MsgAttachment {

    /**
     * A missing or null key makes construction throw, because every field is declared as a
     * non-null String.
     */
    val nickName: String = jsonObject.getString("nickName")
    val content: String = jsonObject.getString("content")
    val ringPhoto: String = jsonObject.getString("ringPhoto")
    /**
     * get(...).toString() stores any JSON value as text, so a number 2 becomes "2"; stateType is a
     * var, and toJson writes whatever value it holds at that moment.
     */
    var stateType: String = jsonObject.get("stateType").toString()
    val sendTime: String = jsonObject.get("sendTime").toString()
    val ringName: String = jsonObject.getString("ringName")
    val ringDescribe: String = jsonObject.getString("ringDescribe")
    val uid: String = jsonObject.get("uid").toString()
    val coupleId: String = jsonObject.get("coupleId").toString()

    /**
     * Each constant equals the key its field is read from, so the output of toJson can be parsed
     * again by this constructor.
     */
    companion object {
        const val nickNames = "nickName"
        const val contents = "content"
        const val ringPhotos = "ringPhoto"
        const val stateTypes = "stateType"
        const val sendTimes = "sendTime"
        const val ringNames = "ringName"
        const val ringDescribes = "ringDescribe"
        const val uids = "uid"
        const val coupleIds = "coupleId"

        private const val serialVersionUID = 556179457618424637L
    }

    override fun toJson(send: Boolean): String {
        val data = JSONObject()
        data[nickNames] = nickName
        data[contents] = content
        data[ringPhotos] = ringPhoto
        data[stateTypes] = stateType
        data[sendTimes] = sendTime
        data[ringNames] = ringName
        data[ringDescribes] = ringDescribe
        data[uids] = uid
        data[coupleIds] = coupleId
        // Code 26 separates this payload from LoverCertificationAttachment, which packs with 27.
        return MessageParser.packData(26, data)
    }
}
