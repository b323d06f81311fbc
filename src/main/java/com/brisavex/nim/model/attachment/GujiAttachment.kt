/*
 * Holds a card-style message attachment whose fields are filled from a fastjson object by key and
 * written back under the same keys. The constructor copies only the keys that are present and
 * keeps the defaults for the rest: -1, -1L, an empty string, or 0 for bigShowFlag. toJson writes
 * all thirteen fields, so a parsed object writes out every key, even ones missing from its input.
 * Companion constants name the JSON keys, the contentType codes and a set of rank codes.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.MessageParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class GujiAttachment : MsgAttachment {

    var address: String = ""
    /**
     * Read from and written under the key "title" (customText), not "text".
     */
    var text: String = ""
    var photo: String = ""
    /**
     * Stays -1 until a contentType key is read. The companion's type constants 0 to 6 are values
     * for it, e.g. createLocationShare in ShareAttachment sets 4 (typeWebAction).
     */
    var contentType = -1
    var width = -1
    var height = -1
    /**
     * Stored under the key "content" through customDescribe.
     */
    var content: String = ""
    /**
     * bannerId, startTime and endTime keep -1L when their keys are missing from the input.
     */
    var bannerId = -1L
    var startTime = -1L
    var endTime = -1L
    var tipText = ""
    var rankType = -1
    /**
     * The only numeric field that defaults to 0 rather than -1, and the only Int field read with
     * getInteger instead of CommUtil.toIntOrMinusOne.
     */
    var bigShowFlag = 0

    /**
     * Only keys present in json overwrite defaults; a key present with a JSON null makes getString
     * return null into a non-null String, and getLong or getInteger on null fails when unboxed.
     */
    constructor(json: JSONObject) {
        if (json.containsKey(customAddress)) {
            address = json.getString(customAddress)
        }

        if (json.containsKey(customText)) {
            text = json.getString(customText)
        }

        if (json.containsKey(customWidth)) {
            // width, height, contentType and rankType convert the raw value with
            // CommUtil.toIntOrMinusOne instead of a typed getter.
            width = CommUtil.toIntOrMinusOne(json.get(customWidth))
        }

        if (json.containsKey(customHeight)) {
            height = CommUtil.toIntOrMinusOne(json.get(customHeight))
        }

        if (json.containsKey(customPhoto)) {
            photo = json.getString(customPhoto)
        }

        if (json.containsKey(customType)) {
            contentType = CommUtil.toIntOrMinusOne(json.get(customType))
        }

        if (json.containsKey(customDescribe)) {
            content = json.getString(customDescribe)
        }

        if (json.containsKey(customBannerId)) {
            bannerId = json.getLong(customBannerId)
        }

        if (json.containsKey(customBigShowFlag)) {
            bigShowFlag = json.getInteger(customBigShowFlag)
        }

        if (json.containsKey(customStartTime)) {
            startTime = json.getLong(customStartTime)
        }

        if (json.containsKey(customEndTime)) {
            endTime = json.getLong(customEndTime)
        }

        if (json.containsKey(customTipText)) {
            tipText = json.getString(customTipText)
        }

        if (json.containsKey(customRankType)) {
            rankType = CommUtil.toIntOrMinusOne(json.get(customRankType))
        }
    }

    /**
     * Writes every field read in the constructor, width and height included, so they survive a
     * round trip through toJson.
     */
    override fun toJson(compress: Boolean): String {
        // Absent input keys come back as their defaults on output, e.g. an input without bannerId
        // serializes with bannerId -1.
        val data = JSONObject()
        data.put(customType, contentType)
        data.put(customAddress, address)
        data.put(customText, text)
        data.put(customPhoto, photo)
        data.put(customWidth, width)
        data.put(customHeight, height)
        data.put(customDescribe, content)
        data.put(customBannerId, bannerId)
        data.put(customBigShowFlag, bigShowFlag)
        data.put(customStartTime, startTime)
        data.put(customEndTime, endTime)
        data.put(customTipText, tipText)
        data.put(customRankType, rankType)
        // 21 is passed to MessageParser.packData with the data object.
        // ShareAttachment.createLocationShare builds a card with the same code 21 and the same
        // title, photo, contentType, content and address keys.
        return MessageParser.packData(21, data)
    }

    companion object {

        private const val serialVersionUID = -1360300953246945507L

        /**
         * contentType codes 0 to 6. typeWebAction (4) is the one
         * ShareAttachment.createLocationShare writes.
         */
        const val typeWebNormal = 0

        const val typeTrendDetail = 1

        const val typeTrendTopic = 2

        const val typeTrendTag = 3

        const val typeWebAction = 4

        const val typeVipRenew = 5

        const val typeUri = 6

        /**
         * Rank codes 1 to 5.
         */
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
         * Public, unlike the other key names, so code outside this class can use the contentType
         * key.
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
