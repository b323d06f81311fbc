/*
 * Holds one shout-out record that links an author and a target user, plus mutable display fields
 * that fall back to the nested UserInfoEntity profiles. Each getter treats a blank string or a
 * non-positive number as unset, so an assigned value wins over the nested profile.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
data class PropagandaEntity(
    val hanhuaId: Long,
    val uid: Long,
    val author: UserInfoEntity? = null,
    val target: UserInfoEntity? = null,
    val createTime: Long = 0L,
    val status: Int = 0,
) : IEntity {
    /**
     * Unset ids read as uid, e.g. fromUid 0 and uid 42 gives 42.
     */
    var fromUid: Long = 0
        get() = if (field <= 0) uid else field

    var targetUid: Long = 0
        get() = if (field <= 0) target?.uid ?: 0 else field

    var fromNickname: String = ""
        get() = if (field.isBlank()) {
            // With no author nickname, a placeholder built from fromUid is shown, so uid 42 gives
            // a name ending in 42.
            author?.nickName ?: ("用户$fromUid")
        } else field

    var fromPhoto: String = ""
        get() = if (field.isBlank()) {
            author?.photo ?: ""
        } else field

    /**
     * The default -1 and also 0 count as unset, so a stored 0 reads as the author's sex, or 1
     * without an author.
     */
    var fromSex: Int = -1
        get() = if (field <= 0) author?.sex ?: 1 else field

    var fromBirthday: String = ""
        get() = if (field.isBlank()) author?.birthday ?: "" else field

    var targetNickname: String = ""
        get() = if (field.isBlank()) {
            // targetUid may itself be 0 when target is null, giving a placeholder ending in 0.
            target?.nickName ?: ("用户$targetUid")
        } else field

    var targetPhoto: String = ""
        get() = if (field.isBlank()) {
            target?.photo ?: ""
        } else field

    var targetSex: Int = -1
        get() = if (field <= 0) target?.sex ?: 1 else field

    var targetBirthday: String = ""
        get() = if (field.isBlank()) target?.birthday ?: "" else field

    var content: String = ""
}
