/*
 * Classifies a team by its numeric type code through equality checks; the combined checks group
 * several codes, for example isCpRoom matching 12 or 13.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class TeamSeverExt(
    val type: Int
) : IEntity {

    /**
     * 是否显示家族消息
     */
    fun isMessageValid(): Boolean {
        // Messages count as valid only for type 6, through isFamily.
        return isFamily()
    }

    fun isFamily() : Boolean {
        return type == 6
    }

    fun isManage() : Boolean{
        return type == 9
    }

    fun isReception() : Boolean{
        return type == 8
    }

    fun isMeetingCp() : Boolean {
        return type == 13
    }

    private fun isMasqueCp() : Boolean{
        return type == 12
    }

    fun isMasqueRoom() : Boolean{
        return isMasqueAll() || isMasqueCp()
    }

    fun isMasqueAll() : Boolean{
        return type == 11
    }

    fun isCpRoom() : Boolean{
        return isMasqueCp() || isMeetingCp()
    }

    fun isValid() : Boolean{
        // Any positive code counts, including codes with no named check.
        return type > 0
    }

    fun isTempGroup() : Boolean{
        return type == 10
    }
}
