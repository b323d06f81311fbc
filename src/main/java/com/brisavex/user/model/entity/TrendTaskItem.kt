/*
 * Holds one task item plus its recorded answer: address stores the audio location, time the
 * recording length and answer the responding user. audioUrl and costTime are aliases over address
 * and time. setRecorded(false) clears address, time, answer and uid, after which isRecorded
 * returns false.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class TrendTaskItem(var index: Int = -1,
                         val itemDesc: String = "",
                         var itemDuration: Int = 0,
                         var itemId: Long = 0,
                         var itemSex: Int = 1) : IEntity {
    val circleId: Int = -1
    var itemIndex: Int = -1
    var itemName: String = ""
    var address: String = ""
    var status: Int = 0
        private set
    var enable = false
    var uid = 0L
    var localIndex = 0
    var answer: UserInfoEntity? = null
    var audioUrl: String
        get() = address
        set(value) {
            address = value
        }
    // Falls back to the answerer's photo when no avatar is set
    var avatar: String = ""
        get() = if (field.isNullOrBlank()) answer?.photo ?: "" else field
    var time: Int = 0
    var costTime: Int
        get() = time
        set(value) {
            time = value
        }

    fun isBoy() = itemSex == 1

    /**
     * Counts as recorded only with both a valid answer and a non-blank address; a null answer
     * returns false before the !! is reached.
     */
    fun isRecorded() = if (answer == null) false else answer!!.isValid() && !address.isBlank()


    /**
     * Passing true changes nothing; only false resets the recording state.
     */
    fun setRecorded(status: Boolean) {
        if (!status) {
            answer = null
            address = ""
            uid = 0
            time = 0
        }
    }

    override fun toString(): String {
        return "TrendTaskItem(index=$index, itemDesc=$itemDesc, itemDuration=$itemDuration, itemId=$itemId, itemSex=$itemSex)"
    }
}
