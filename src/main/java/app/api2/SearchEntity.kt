package app.api2

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.nim.model.TeamSearch

/**
 * 搜索相关的实体类
 */
data class SearchEntity(
        /**
         * 类型
         */
        val type: Int,
        /**
         * 当前群聊如果为非群聊则为空
         */
        val teamSearch: TeamSearch? = null,
        /**
         * 当前个人信息如果为群聊则为空
         */
        val userInfoEntity: UserInfoEntity? = null,
        /**
         * 家族信息
         */
        val familyEntity: FamilyEntity? = null,
        /**
         * 是否显示更多
         */
        val showMore: Boolean = false,
        /**
         * 聊天搜索的列表
         */
        val listChat: List<SearchChatEntity>? = null
)
