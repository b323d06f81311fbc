package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * Message attachment built from a JSON object; each field keeps its default (-1, 0 or empty) when
 * its key is absent, so callers can tell a missing value from a real one.
 */
class GujiAttachment : MsgAttachment {

    var address: String = ""
    var text: String = ""
    var photo: String = ""
    var contentType = -1
    var width = -1
    var height = -1
    var content: String = ""
    var bannerId = -1L
    var startTime = -1L
    var endTime = -1L
    var tipText = ""
    var rankType = -1
    var bigShowFlag = 0

    /**
     * Only keys present in jOb overwrite defaults; a key present with a JSON null makes getString
     * return null into a non-null String, and getLong or getInteger on null fails when unboxed.
     */
    constructor(jOb: JSONObject) {
        if (jOb.containsKey(customAddress)) {
            address = jOb.getString(customAddress)
        }

        if (jOb.containsKey(customText)) {
            text = jOb.getString(customText)
        }

        if (jOb.containsKey(customWidth)) {
            // Width, height, contentType and rankType go through toIntOrMinusOne, so a malformed
            // value falls back to -1 like a missing key.
            width = CommUtil.toIntOrMinusOne(jOb.get(customWidth))
        }

        if (jOb.containsKey(customHeight)) {
            height = CommUtil.toIntOrMinusOne(jOb.get(customHeight))
        }

        if (jOb.containsKey(customPhoto)) {
            photo = jOb.getString(customPhoto)
        }

        if (jOb.containsKey(customType)) {
            contentType = CommUtil.toIntOrMinusOne(jOb.get(customType))
        }

        if (jOb.containsKey(customDescribe)) {
            content = jOb.getString(customDescribe)
        }

        if (jOb.containsKey(customBannerId)) {
            bannerId = jOb.getLong(customBannerId)
        }

        if (jOb.containsKey(customBigShowFlag)) {
            bigShowFlag = jOb.getInteger(customBigShowFlag)
        }

        if (jOb.containsKey(customStartTime)) {
            startTime = jOb.getLong(customStartTime)
        }

        if (jOb.containsKey(customEndTime)) {
            endTime = jOb.getLong(customEndTime)
        }

        if (jOb.containsKey(customTipText)) {
            tipText = jOb.getString(customTipText)
        }

        if (jOb.containsKey(customRankType)) {
            rankType = CommUtil.toIntOrMinusOne(jOb.get(customRankType))
        }
    }

    /**
     * Writes every field read in the constructor, width and height included, so they survive a
     * round trip through toJson.
     */
    override fun toJson(compress: Boolean): String {
        val obj = JSONObject()
        obj.put(customType, contentType)
        obj.put(customAddress, address)
        obj.put(customText, text)
        obj.put(customPhoto, photo)
        obj.put(customWidth, width)
        obj.put(customHeight, height)
        obj.put(customDescribe, content)
        obj.put(customBannerId, bannerId)
        obj.put(customBigShowFlag, bigShowFlag)
        obj.put(customStartTime, startTime)
        obj.put(customEndTime, endTime)
        obj.put(customTipText, tipText)
        obj.put(customRankType, rankType)
        // Packed with attachment type 21, the same type createLocationShare uses in
        // ShareAttachment for web cards.
        return MessageParser.packData(21, obj)
    }

    companion object {

        private const val serialVersionUID = -1360300953246945507L

        const val typeWebNormal = 0

        const val typeTrendDetail = 1

        const val typeTrendTopic = 2

        const val typeTrendTag = 3

        const val typeWebAction = 4

        const val typeVipRenew = 5

        const val typeUri = 6

        const val rankMagic = 1

        const val rankPopular = 2

        const val rankRich = 3

        const val rankLucky = 4

        const val rankEra = 5

        private const val customAddress = "address"

        private const val customText = "title"

        private const val customWidth = "width"

        private const val customHeight = "height"

        /**
         * Public because ShareAttachment writes a contentType param under this key.
         */
        const val customType = "contentType"

        private const val customPhoto = "photo"

        private const val customDescribe = "content"

        private const val customBannerId = "bannerId"

        private const val customBigShowFlag = "bigShowFlag"

        private const val customStartTime = "startTime"

        private const val customEndTime = "endTime"

        private const val customTipText = "tipText"

        private const val customRankType = "rankType"
    }
}
