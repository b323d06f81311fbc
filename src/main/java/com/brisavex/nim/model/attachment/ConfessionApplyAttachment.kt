/*
 * Holds a ring-gift confession request, built either by the factory from the target user, the text
 * and a gift, or parsed from received JSON. Both paths go through the same primary constructor.
 * Each field is read once at construction, and string fields fall back to an empty string when
 * their key is missing. toJson writes the fields back under the same keys and hands the object to
 * MessageParser.packData with type 26.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.toLong
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class ConfessionApplyAttachment(jsonObject: JSONObject) : MsgAttachment {
    companion object {
        const val nickNames = "nickName"
        const val contents = "content"
        const val ringPhotos = "ringPhoto"
        const val stateTypes = "stateType"
        const val sendTimes = "sendTime"
        const val ringNames = "ringName"
        const val ringDescribes = "ringDescribe"
        const val recUidFlag = "recUid"
        const val coupleIds = "coupleId"

        private const val serialVersionUID = 556179457618424637L

        fun createApplyAttachment(recUid: Long, toName: String, content:String, coupleId: Long, ringGift: ProductEntity): ConfessionApplyAttachment {
            val jsonObject = JSONObject()
            jsonObject[nickNames] = toName
            jsonObject[contents] = content
            jsonObject[ringPhotos] = ringGift.icon
            jsonObject[stateTypes] = 1
            // Seconds, not milliseconds: 12345678 ms divided by 1000 gives 12345.
            jsonObject[sendTimes] = System.currentTimeMillis()/1000
            jsonObject[ringNames] = ringGift.name
            jsonObject[ringDescribes] = ringGift.desc
            jsonObject[recUidFlag] = recUid
            jsonObject[coupleIds] = coupleId
            return ConfessionApplyAttachment(jsonObject)
        }
    }

    val nickName = jsonObject.getString(nickNames)?:""
    val content = jsonObject.getString(contents)?:""
    val ringPhoto = jsonObject.getString(ringPhotos)?:""
    /**
     * Read through a string template, so the 1 set by the factory becomes the text "1" and toJson
     * writes it back as a string. This is the only field that can change after construction.
     */
    var stateType = "${jsonObject[stateTypes]}"
    val sendTime = "${jsonObject[sendTimes]}"
    val ringName = jsonObject.getString(ringNames)?:""
    val ringDescribe = jsonObject.getString(ringDescribes)?:""
    val receivedUid = jsonObject[recUidFlag].toLong()
    val coupleId = jsonObject[coupleIds].toLong()

    override fun toJson(send: Boolean): String {
        val jsonObject = JSONObject().apply {
            put("nickName", nickName)
            put("content", content)
            put("ringPhoto", ringPhoto)
            put("stateType", stateType)
            put("sendTime", sendTime)
            put("ringName", ringName)
            put("ringDescribe", ringDescribe)
            put("recUid", receivedUid)
            put("coupleId", coupleId)
        }
        return MessageParser.packData(26, jsonObject)
    }

}
