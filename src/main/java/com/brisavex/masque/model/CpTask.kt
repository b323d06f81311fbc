/*
 * Holds one task with its completion details and splits its attachments by type, treating type 3
 * as the voice attachment.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
class CpTask(
    val taskId: Long = 0,
    val userTaskId: Long = 0,
    val memberId: Int = 0,
    val title: String = "",
    val describe: String = "",
    var status: Int = 0,
    val taskCompleteId: Long = 0,
    val completeDescribe: String = "",
    val completeUser: UserInfoEntity? = null,
    val attachList: List<FileAttach>? = null
) : IEntity {

    var isUncoverTask = false

    // 除语音（type 3）以外的附件
    val photoAttaches: List<FileAttach>?
        get() {
            // A null attachList gives null, while a list with only type 3 entries gives an empty
            // list; a new list is built on every read.
            if (attachList == null) return null
            val list = mutableListOf<FileAttach>()
            for (it in attachList) {
                if (it.type != 3) {
                    list.add(it)
                }
            }
            return list
        }

    val voiceAttach: FileAttach?
        get() {
            if (attachList == null) return null
            // Only the first type 3 entry is returned if several exist.
            for (it in attachList) {
                if (it.type == 3) {
                    return it
                }
            }
            return null
        }
}
