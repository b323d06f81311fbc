package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * @Description: 邂逅实体
 */
data class MatchEntity(
    var friend: UserInfoEntity?
) : IEntity {
    private var joinTime: Long = 0L // 连接时间 实际使用的时候需要乘以1000 换成毫秒
    private var expireTime: Long = 0L // 倒计时 实际使用的时候需要乘以1000 换成毫秒
    var lastLocalTime: Long = 0L // 建立客户端时间戳
    var lastServerTime: Long = 0L // 建立服务端时间戳

    /**
     * expireTime 自带数值是s 处理成毫秒 算时间方便
     */
    fun getExpireTime(): Long {
        return expireTime * 1000
    }

    /**
     * joinTime 自带数值是s 处理成毫秒 算时间方便
     */
    fun getJoinTime(): Long {
        return joinTime * 1000
    }

    // 最新时间 毫秒
    fun getRestTime(): Long {
        val time = System.currentTimeMillis()
        // Shifts the server expiry onto the local clock: rest = localAnchor + expire −
        // serverAnchor − now, e.g. 1000 + 61000 − 2000 − 30000 = 30000 ms.
        val rest = lastLocalTime + getExpireTime() - lastServerTime - time
        return if (rest <= 0) 0 else rest
    }

    fun getTimeInfo(): String {
        // Integer seconds; above 60 shows whole minutes, so 119 s reads as 1 minute.
        val time = getRestTime() / 1000
        return if (time > 60) {
            "剩余时间:${time / 60}分"
        } else if (time > 0) {
            "剩余时间:${time}秒"
        } else {
            "偶遇已断开信号"
        }
    }

    /**
     * 是否有效 如果friend为空表示还没有和服务端建立连接的
     */
    fun isValid(): Boolean {
        return friend != null && getJoinTime() > 0
    }

    /**
     * 计算当前时间戳下 邂逅是否已失效 【基于客户端时间】
     * 防止用户修改本地时间 从而导致超时还能正常使用
     * @return true 未过期/正常
     */
    fun isLocalUnexpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Also fails when now is before the local anchor, so winding the clock back counts as
        // expired.
        return currentTime < lastLocalTime + getExpireTime() - lastServerTime && lastLocalTime <= currentTime
    }

    /**
     * 计算当前时间戳下 邂逅是否已失效 【基于服务端时间】
     * @return true 未过期/正常
     */
    fun isServerUnexpired(currentTimeMillis: Long): Boolean {
        // Expects a server-clock millisecond value, compared directly against expireTime without
        // the offset.
        return currentTimeMillis < getExpireTime() && lastServerTime <= currentTimeMillis
    }

    /**
     * 获取邂逅的uid
     */
    fun getMatchUid(): Long {
        return friend?.uid ?: -1 // 默认-1
    }
}
