/*
 * Carries one song entry; a refrain counts only when refrainBegin is at least 1 and below
 * songLength, so 0 or a start at songLength or later means none.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil

/**
 * 歌曲信息
 */
@Keep
data class SongInfo(
    val singUid: Long,
    val songId: Long,
    val songName: String,
    val songLength: Int,
    val refrainBegin: Int,
    val isFirstOrigin: Boolean,
    var url: String
) : IEntity {

    /**
     * 是否有副歌
     */
    val hasRefrain: Boolean
        get() = refrainBegin in 1 until songLength

    /**
     * 歌曲格式后的长度
     */
    fun getSongDurationStr(): String {
        return DateUtil.getMinuteStr(songLength)
    }

    /**
     * 是否为我的歌
     */
    fun isMySong(): Boolean {
        // Compares against getUid2 of the shared UserManager instance.
        return singUid == UserManager.instance.getUid2()
    }


}
