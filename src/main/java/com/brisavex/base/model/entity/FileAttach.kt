/*
 * Models one file attachment: a remote address, a length, a ratio, music fields, and a local File
 * marked with Expose set to neither serialize nor deserialize. Derived getters build a cover URL,
 * a duration and a local-only flag from these. The companion defines three separate code sets,
 * where the same number can mean different kinds, e.g. 2 is video for works but audio for uploads.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import app.util.FloatToIntRounder
import java.io.File

/**
 * 文件附件
 */
@Keep
data class FileAttach(
    val index: Int = 0,
    val type: Int = 0,
    var address: String? = null,
    var length: Int = 0,
    var ratio: Float = 0F,
    val musicId: Long = 0,
    val musicSize: Float = 0F,
    @field:Expose(serialize = false, deserialize = false)
    var localFile: File? = null
) : IEntity {

    /**
     * Appends the vframe query only to addresses ending in ".mp4", ignoring case, so "a.MP4" gets
     * it; any other address, or null, is returned as is.
     */
    val coverUrl
        get() = if (address?.endsWith(".mp4", true) == true) {
            "${address}?vframe/jpg/offset/0"
        } else {
            address
        }

    // 长度不小于1000时按千分之一换算并取整
    val duration
        get() = if (length >= 1000) {
            // E.g. length 2500 becomes 2.5F before rounding, while 999 is returned unchanged.
            FloatToIntRounder.round(length / 1000F)
        } else {
            length
        }

    /**
     * True only when address is null or blank and localFile exists on disk.
     */
    val isLocalFile: Boolean
        get() = coverUrl.isNullOrBlank() && localFile?.exists() == true

    companion object {
        // 作品类型
        const val trendPhoto: Int = 1
        const val trendVideo: Int = 2
        const val trendVoice: Int = 3
        const val trendMusic: Int = 4
        const val trendGif: Int = 5

        //上传文件类型
        const val uploadPhoto: Int = 1
        const val uploadAudio: Int = 2
        const val uploadGif: Int = 5
        const val uploadVideo: Int = 6

        //文件附件Image,Video,Audio
        const val marketPhoto: Int = 1
        const val marketVideo: Int = 2
        const val marketAudio: Int = 3
    }

}
