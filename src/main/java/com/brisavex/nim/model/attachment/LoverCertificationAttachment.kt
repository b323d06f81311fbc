/*
 * Carries a successful couple certification (告白成功) as an IM message attachment. The constructor
 * reads seven values from a fastjson object. toJson copies them back under the companion keys and
 * packs them with MessageParser.packData using code 27. Every field is a val, so the packed output
 * matches what was parsed.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 告白-成功认证情侣
 */

class LoverCertificationAttachment(job: JSONObject) : MsgAttachment {

    /**
     * A missing key yields null from getString, which the non-null String type rejects when the
     * object is constructed.
     */
    val confessionName: String = job.getString("confessionName")//求婚者的名字
    val confessionPhoto: String = job.getString("confessionPhoto")//求婚者的头像
    val confessionObjectName: String = job.getString("confessionObjectName")//被求婚的爱人的名字
    val confessionObjectPhoto: String = job.getString("confessionObjectPhoto")//被求婚的爱人的头像
    val ringPhoto: String = job.getString("ringPhoto")//戒指的图片
    /**
     * These two values go through get().toString(), so a numeric value such as 1234 is kept as
     * "1234"; an absent key throws on the toString call.
     */
    val lastMessageId: String = job.get("lastMessageId").toString()
    val certificationTime: String = job.get("certificationTime").toString()//认证的时间

    companion object {
        const val confessionNames = "confessionName"
        const val confessionPhotos = "confessionPhoto"
        const val confessionObjectNames = "confessionObjectName"
        const val confessionObjectPhotos = "confessionObjectPhoto"
        const val ringPhotos = "ringPhoto"
        const val lastMessageIds = "lastMessageId"
        const val certificationTimes = "certificationTime"
        private const val serialVersionUID = 6784954591452439135L
    }

    /**
     * Builds a fresh JSONObject on each call and ignores the send flag, so the same JSON is
     * produced whatever send is.
     */
    override fun toJson(send: Boolean): String {
        val data = JSONObject()
        data[confessionNames] = confessionName
        data[confessionPhotos] = confessionPhoto
        data[confessionObjectNames] = confessionObjectName
        data[confessionObjectPhotos] = confessionObjectPhoto
        data[ringPhotos] = ringPhoto
        data[lastMessageIds] = lastMessageId
        data[certificationTimes] = certificationTime
        // Code 27 differs from the 26 that ConfessionAttachment packs with.
        return MessageParser.packData(27, data)
    }
}
