package app.api2

/**
 * 聊天内容的搜索实体
 */
data class SearchChatEntity(
        /**
         * 会话的ID
         */
        val sessionId: String,
        /**
         * 聊天内容的uuid
         */
        val uuid: String,
        /**
         * 聊天内容
         */
        val content: String,
        /**
         * 发送时间
         */
        val time: Long)
