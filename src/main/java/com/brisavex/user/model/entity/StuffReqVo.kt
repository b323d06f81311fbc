/*
 * Mutable request holder: callers set its fields, getParams turns them into string form
 * parameters, and clear resets every field to its default so the object can be reused.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil

@Keep
class StuffReqVo(
    var taskId: Long = 0L,
    var coupleId: Long = 0L,
    var loveId: Long = 0L,
    var finishTime: String = "",
    var localtion: String = "",
    var desc: String = "",
    var attach: FileAttach? = null
) : IEntity {

    fun clear() {
        taskId = 0L
        coupleId = 0L
        loveId = 0L
        finishTime = ""
        localtion = ""
        desc = ""
        attach = null
    }

    fun getParams(): Map<String, String> {
        // Without an attachment, photo is sent as an empty string.
        val photo = attach?.address ?: ""
        // A blank finishTime is replaced with today's date from DateUtil.
        val timeStr = if (finishTime.isBlank()) {
            DateUtil.getTodayDate()
        } else {
            finishTime
        }
        val map = mutableMapOf<String, String>(
            "couple_id" to "$coupleId",
            "love_id" to "$loveId",
            "photo" to photo,
            "finish_time" to timeStr,
            "address" to localtion,
            "user_desc" to desc
        )
        // task_id is sent only for a positive taskId, so with the default 0 the key is left out.
        if (taskId > 0) {
            map["task_id"] = "$taskId"
        }
        return map
    }
}
