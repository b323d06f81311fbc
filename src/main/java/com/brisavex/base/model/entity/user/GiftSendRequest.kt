/*
 * Mutable holder for one gift send, filled field by field and then flattened by toParams into
 * string request parameters. Booleans become "1" or "0", numbers their decimal text, and a null
 * roomId an empty string.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.util.toJson

class GiftSendRequest {

    /**
     * 送礼物id
     */
    var giftId = 0L

    /**
     * 礼物米池id
     */
    var poolId = 0L

    /**
     * 送礼物数量
     */
    var giftNum = 1

    /**
     * 转换钻石
     */
    var exchangeDiamond = 0

    /**
     * 送礼物用户id
     */
    var uid = 0L

    /**
     * 接收礼物用户id
     */
    var targetUid = 0L

    /**
     * 接收礼物用户id列表
     */
    var targetUidList: MutableList<Long>? = null

    /**
     * IM
     */
    var isIm = false

    /**
     * Sent as in_dance and also read through isInDance().
     */
    var inDance = false

    /**
     * 是否有 炫魔值
     */
    var useMagic = false

    /**
     * 如果是情侣，情侣id
     */
    var coupleId = 0L

    /**
     * danceId goes out under dance_id and targetId under the taget_id key.
     */
    var danceId = 0L
    var targetId = 0L

    /**
     * 房间类型
     */
    var roomType = 0

    /**
     * 房间id
     */
    var roomId: String? = null


    /**
     * 送礼来源
     */
    var source = 0

    /**
     * 送礼来源模块
     */
    var sourceModule = 0

    /**
     * 用户版本号
     */
    var version = 0

    /**
     * 是否是全麦送礼，0 不是 1是全麦送礼
     */
    var isAll = false

    /**
     * 是否在舞池
     */
    fun isInDance(): Boolean {
        return inDance
    }

    /**
     * Every field is written unconditionally, so the map always carries the same 19 keys even when
     * a value is still at its default of 0 or false.
     */
    fun toParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["gift_id"] = giftId.toString()
        map["pool_id"] = poolId.toString()
        map["gift_num"] = giftNum.toString()
        map["exchange_diamond"] = exchangeDiamond.toString()
        map["uid"] = uid.toString()
        map["target_uid"] = targetUid.toString()
        // The recipient list is sent in the JSON form produced by the toJson extension, next to
        // the single target_uid.
        map["target_uid_json"] = targetUidList.toJson()
        map["is_im"] = if (isIm) "1" else "0"
        map["in_dance"] = if (inDance) "1" else "0"
        map["use_magic"] = if (useMagic) "1" else "0"
        map["couple_id"] = coupleId.toString()
        map["dance_id"] = danceId.toString()
        map["taget_id"] = targetId.toString()
        map["room_type"] = roomType.toString()
        map["room_id"] = roomId ?: ""
        map["source"] = source.toString()
        map["source_module"] = sourceModule.toString()
        map["version"] = version.toString()
        map["is_all"] = if (isAll) "1" else "0"
        return map
    }
}
