/*
 * Collects the settings of a red packet and turns them into a string map of request parameters,
 * leaving out each field that is null, blank or not positive.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class RedPacketVo(
    var type: Int? = null,
    // 金币
    var goldAmount: Int? = null,
    // 砖石
    var diamondAmount: Int? = null,
    var packetSize: Int? = null,
    var bombNo: Int? = null,
    var roomId: String = "",
    var note: String = "",
    var backpackId: Long = 0,
    var targetUid: Long = 0
) : IEntity {

    fun getReqParams(): MutableMap<String, String> {
        val result = mutableMapOf<String, String>()
        type?.let { result["packet_type"] = "$it" }
        goldAmount?.let { result["packet_coin"] = "$it" }
        // This shares the packet_coin key with goldAmount, so when both amounts are set, the
        // diamond amount is the value sent.
        diamondAmount?.let { result["packet_coin"] = "$it" }
        packetSize?.let { result["user_num"] = "$it" }
        bombNo?.let { result["mantissa"] = "$it" }
        if (roomId.isNotBlank()) {
            result["room_id"] = roomId
        }
        if (note.isNotBlank()) {
            result["note"] = note
        }
        // Zero is the default, so an id or uid is only added when it is positive.
        if (backpackId > 0) {
            result["id"] = "$backpackId"
        }
        if (targetUid > 0) {
            result["appoint_uid"] = "$targetUid"
        }
        return result
    }

}
