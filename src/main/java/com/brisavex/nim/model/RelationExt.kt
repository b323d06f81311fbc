/*
 * Holds the data of a mentor and apprentice relation, with checks on its type code and on whether
 * the mentor's uid matches UserManager's getUid2 value.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity

data class RelationExt(
    val type: Int,
    val date: String? = null,
    val bindCoin: Int? = 0,
    val coin: Int? = 0,
    val mentor: RelationInfoExt? = null,
    val apprentice: RelationInfoExt? = null
) : IEntity {

    fun isParty(): Boolean {
        return type == 7014
    }

    fun isMentor(): Boolean {
        return mentor?.uid == UserManager.instance.getUid2()
    }
}
