package com.brisavex.nim.helper

import com.brisavex.nim.model.NimConstants

/**
 * 会话的房间标记(tag)判断：tag 为 [NimConstants] 的房间常量(roomCp、roomParty、roomFamily...)
 */
object SessionChecker {

    /**
     * 是否派对房间
     */
    @JvmStatic
    fun isPartyRoom(tag: Long): Boolean = tag == NimConstants.roomParty.toLong()

    /**
     * 是否CP房间
     */
    @JvmStatic
    fun isCpRoom(tag: Long): Boolean = tag == NimConstants.roomCp.toLong()

    /**
     * 是否家族群
     */
    @JvmStatic
    fun isFamilyRoom(tag: Long): Boolean = tag == NimConstants.roomFamily.toLong()
}
