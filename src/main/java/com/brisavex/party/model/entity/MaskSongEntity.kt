/*
 * Carries one song's metadata for picking and downloading, plus mutable UI state for click, edit,
 * play and progress. songInfo is built from the song's own fields on first read and cached, and
 * coverPhoto appends a fixed query suffix to the file address.
 */
package com.brisavex.party.model.entity

import com.brisavex.base.model.entity.IEntity

/**
 * Description:音乐下载点歌的时候使用
 */
class MaskSongEntity(
    /**
     * 无损id
     */
    val musicId: Long,
    /**
     * 歌曲名称
     */
    val name: String,
    /**
     * 文件地址
     */
    val address: String,
    /**
     * 歌手
     */
    val singer: String,
    val size: String,
    /**
     * 歌曲时长
     */
    val length: Int,
    /**
     * 前奏时间
     */
    val preludeTime: Int,
    val chorusTime: Int,
    val hotCount: Int,
    /**
     * 歌曲收费类型
     */
    val type: Int,
    /**
     * 上传者 ID
     */
    val uid: Long,
    val publishNickname: String,
    val originStatus: Int,
    val clickUid: Long,
    val index: Int,
    val userPhoto: String,
    val nickName: String,
    val sex: Int,
) : IEntity {
    /**
     * 默认添加
     */
    var clickStatus: Int = 0

    /**
     * 编辑状态
     */
    var editEnable: Int = 0

    /**
     * 播放状态
     */
    var playState = 0

    /**
     * 当前进度
     */
    var progress = 0

    val coverPhoto: String
        get() = "$address?vframe/jpg/offset/3"

    /**
     * 歌曲信息，排麦列表显示的数据
     */
    var songInfo: SongInfo? = null
        get() {
            // Built once from clickUid, musicId, name, length, chorusTime, address and whether
            // originStatus equals 1; setting it to null makes the next read rebuild it.
            if (field == null) {
                field = SongInfo(
                    clickUid,
                    musicId,
                    name,
                    length,
                    chorusTime,
                    originStatus == 1,
                    address
                )
            }
            return field
        }
}
