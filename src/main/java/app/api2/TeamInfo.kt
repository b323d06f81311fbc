package app.api2

/**
 * 星球圈子信息返回
 */
data class TeamInfo(
        /**
         * 家族ID 必填
         */
        val familyId: Long,
        /**
         * 接待员ID
         */
        val receptionId: Long?,
        /**
         * 房间ID 必填
         */
        val roomId: String,
        /**
         * 星球图标
         */
        val roomPhoto: String,
        /**
         * 星球圈子名称
         */
        val roomName: String,
        /**
         * 是否是我的家族 必填
         */
        val isMineFamily: Boolean)
