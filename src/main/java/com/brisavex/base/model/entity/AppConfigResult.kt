/*
 * Holds a config response whose data page carries a list of IndexEntity key/value entries and a
 * chat-room map. parse() copies the recognised entries into PublicPreferences.store under fixed
 * keys. chatRoom reads the defaultGlobalPush entry of that map, and getConfig() exposes the entry
 * list that parse() walks. While data is null, chatRoom and getConfig() both return null and
 * parse() stores nothing, so parse() is only useful after data has been set.
 */
package com.brisavex.base.model.entity

import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.util.toLong
import com.brisavex.base.util.toMap

class AppConfigResult : BaseResult() {
    private var data: Page? = null
    val chatRoom: String?
        get() {
            val list = data?.chatRoomList
            val chatRoom = list?.get("defaultGlobalPush")
            // as? String gives null when the entry is missing or is not a String, so a non-string
            // value counts as no chat room.
            return chatRoom as? String
        }

    fun getConfig(): List<IndexEntity>? {
        return data?.results
    }

    class Page : IEntity {
        var results: List<IndexEntity>? = null
            private set
        var chatRoomList: Map<String, Any?>? = null
            private set
    }

    fun parse() {
        // A null or blank chat room writes nothing, so whatever the store already held is left as
        // it was.
        if (!chatRoom.isNullOrBlank()) {
            PublicPreferences.store.putString("public_sp_appGlobalChatRoom", chatRoom)
        }
        getConfig()?.forEach {
            // Entries whose paramKey matches no branch are skipped. A repeated key is written
            // again for each occurrence, in list order.
            when (it.paramKey) {
                "HOME_SWITCH_JSON" -> {
                    // Here 0 means enabled: voice=0 stores isHomeWaveEnable as true, and voice=1
                    // stores it as false.
                    it.paramValue.toMap()?.let {
                        PublicPreferences.store.apply {
                            putBoolean("public_sp_isHomeWaveEnable", it["voice"].toInt() == 0)
                            putBoolean("public_sp_isHomeDressEnable", it["dress"].toInt() == 0)
                            putBoolean("public_sp_isHomeTaskEnable", it["task"].toInt() == 0)
                            putBoolean("public_sp_isHomeMatchEnable", it["match"].toInt() == 0)
                            putBoolean("public_sp_isHomeSignEnable", it["sign"].toInt() == 0)
                            putBoolean("public_sp_isHomeRankEnable", it["rank"].toInt() == 0)
                            putBoolean("public_sp_isHomeFamilyEnable", it["family"].toInt() == 0)
                            // The dance flag feeds the party key.
                            putBoolean("public_sp_isHomePartyEnable", it["dance"].toInt() == 0)
                        }
                    }
                }
                "PACKAGE_SWITCH" -> {
                    // Unlike the home switches, these single-value flags treat 1 as on: 1 stores
                    // true and any other number stores false.
                    PublicPreferences.store.putBoolean("public_sp_appBombEnable", it.paramValue.toInt() == 1)
                }
                "PACKAGE_MAX_AMOUNT" -> {
                    PublicPreferences.store.putInt("public_sp_appBombMaxAmount", it.paramValue.toInt())
                }
                "GRAY_VISION_FLAG" -> {
                    PublicPreferences.store.putBoolean("public_sp_appGreyMode", it.paramValue.toInt() == 1)
                }
                "GROUP_MEMBER_COUNT" -> {
                    PublicPreferences.store.putInt("public_sp_appGroupMemberSize", it.paramValue.toInt())
                }
                "PLANE_TIME" -> {
                    PublicPreferences.store.putInt("public_sp_appNormalPlaneTime", it.paramValue.toInt())
                }
                "PLANE_VIP_TIME" -> {
                    PublicPreferences.store.putInt("public_sp_appVipPlaneTime", it.paramValue.toInt())
                }
                "VIP_FLAG" -> {
                    PublicPreferences.store.putBoolean("public_sp_appOpenVip", it.paramValue.toInt() == 1)
                }
                "WU_LI_XING_REN_TAG_ID" -> {
                    // This value is stored as a Long through toLong rather than as an Int.
                    PublicPreferences.store.putLong("public_sp_appNewTopicId", it.paramValue.toLong())
                }
                "IM_LIMIT" -> {
                    // Each chat flag is compared with 1 after toIntOrDefault(1), so whenever the
                    // fallback of 1 is used, that private-chat switch is stored as enabled.
                    it.paramValue.toMap()?.let { map ->
                        PublicPreferences.store.apply {
                            putBoolean("public_sp_enablePartyPrivateChat", map["cos"].toIntOrDefault(1) == 1)
                            putBoolean("public_sp_enableTrendPrivateChat", map["dynamic"].toIntOrDefault(1) == 1)
                            putBoolean("public_sp_enablePersonPrivateChat", map["user"].toIntOrDefault(1) == 1)
                        }
                    }
                }
                "DANCE_GUIDE_SIZE" -> {
                    PublicPreferences.store.putInt("public_sp_appDanceGuideSize", it.paramValue.toInt())
                }
                "DANCE_OWNER_APPLY_FLAG" -> {
                    PublicPreferences.store.putBoolean("public_sp_appDanceApply", it.paramValue.toInt() == 1)
                }
            }
        }
    }
}
