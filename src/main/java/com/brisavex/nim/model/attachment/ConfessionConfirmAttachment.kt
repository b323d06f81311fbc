/*
 * Holds a confession announcement with the names and photos of both people, a ring photo, a
 * certification time and a last message id, all kept as strings. The constructor reads each one
 * from the given JSON. toJson writes them back under the same keys and passes the object to
 * MessageParser.packData with type 27.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**告白宣告*/
class ConfessionConfirmAttachment(json: JSONObject) : MsgAttachment {
    companion object {
        private const val serialVersionUID = 6784954591452439135L
        const val confessionNames = "confessionName"
        const val confessionPhotos = "confessionPhoto"
        const val confessionObjectNames = "confessionObjectName"
        const val confessionObjectPhotos = "confessionObjectPhoto"
        const val certificationTimes = "certificationTime"
        const val ringPhotos = "ringPhoto"
        const val lastMessageIds = "lastMessageId"
    }

    /**
     * A missing key yields an empty string here, so toJson always writes every key, even when the
     * input lacked it.
     */
    val confessionName = json.getString(confessionNames)?:""
    val confessionPhoto = json.getString(confessionPhotos)?:""
    val confessionObjectName = json.getString(confessionObjectNames)?:""
    val confessionObjectPhoto = json.getString(confessionObjectPhotos)?:""
    val ringPhoto = json.getString(ringPhotos)?:""
    val lastMessageId = json.getString(lastMessageIds)?:""
    val certificationTime = json.getString(certificationTimes)?:""

    override fun toJson(send: Boolean): String {
        val jsonObject = JSONObject()
        jsonObject[confessionNames] = this.confessionName
        jsonObject[confessionPhotos] = this.confessionPhoto
        jsonObject[confessionObjectNames] = this.confessionObjectName
        jsonObject[confessionObjectPhotos] = this.confessionObjectPhoto
        jsonObject[ringPhotos] = this.ringPhoto
        jsonObject[lastMessageIds] = this.lastMessageId
        jsonObject[certificationTimes] = this.certificationTime
        return MessageParser.packData(27, jsonObject)
    }

}
