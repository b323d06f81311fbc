/*
 * App-wide settings that do not depend on the logged-in account, kept in one fixed store. They
 * cover once-only and per-day flags, a per-day counter, device and channel identifiers, and
 * strings such as paths, module versions and digests. Several properties cache their value in the
 * backing field after the first non-blank read, so later reads skip the store; their setters write
 * both the field and the store. UserPreferences reads currentUid from here to name its per-account
 * store.
 */
package com.brisavex.base.model

import com.brisavex.base.library.PreferenceStore
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.util.toLong
import java.util.Date

object PublicPreferences : PreferenceStore("LoveParty_SP_Public") {

    // <editor-fold defaultState="collapsed" desc="消费逻辑">
    fun consumeAllOnce(key: String, autoConsume: Boolean = true): Boolean {
        key.let {
            // A missing key reads as true, so the first call returns true and, with autoConsume,
            // writes false. Every later call then returns false until setAllOnce(key, true)
            // restores it.
            val value = getBoolean("ALL_ONCE_$it", true)
            if (value && autoConsume) {
                setAllOnce(it, false)
            }
            return value
        }
    }

    fun setAllOnce(key: String, value: Boolean) {
        key.let { putBoolean("ALL_ONCE_$it", value) }
    }

    /*每日次数，仅当天记录有效*/
    fun getTodayTimes(key: String): Int {
        // The value is stored as "<millis>_<count>". The count is returned only while millis is at
        // or after the start of today, so a value written on an earlier day reads back as 0.
        getString("TODAY_TIMES_$key").split("_").let {
            val isToday = it.getOrNull(0).toLong() >= DateUtil.dayBeginMillis(Date())
            val times = it.getOrNull(1).toIntOrDefault(0)
            if (isToday) {
                return times
            }
        }
        return 0
    }
    
    fun setTodayTimes(key: String, value: Int) {
        // Stamping the write time is what lets getTodayTimes drop the count once the next day
        // begins.
        val nowTimes = System.currentTimeMillis()
        putString(
            "TODAY_TIMES_$key",
            "${nowTimes}_${value}"
        )
    }
    
    fun setDayOnce(key: String, consume: Boolean) {
        // consume = true writes 0, which is before any day start, so the next consumeDayOnce
        // returns true. consume = false stamps now, so it returns false until the day rolls over.
        key.let { putLong("DAY_ONCE_$it", if (consume) 0 else System.currentTimeMillis()) }
    }

    fun consumeDayOnce(key: String, autoConsume: Boolean): Boolean {
        key.let {
            val value = getLong("DAY_ONCE_$key") < DateUtil.dayBeginMillis(Date())
            if (value && autoConsume) setDayOnce(it, false)
            return value
        }
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="基础信息">
    // 渠道号
    var channel: String = ""
        get() = if (field.isBlank()) getString("public_channel").also { field = it } else field
        set(value) {
            // The getter goes back to the store only while the field is blank, so a blank stored
            // value is fetched again on every read.
            field = value
            putString("public_channel", value)
        }

    //OAID
    var oaid: String = ""
        get() = if (field.isBlank()) getString("public_oaid").also { field = it } else field
        set(value) {
            field = value
            putString("public_oaid", value)
        }

    // androidId
    var androidId: String = ""
        /**
         * Only the getter is usable from outside; nothing in this object writes public_androidId.
         */
        private set
        get() = if (field.isBlank()) getString("public_androidId").also { field = it } else field

    // 路径
    fun getPath(key: String): String {
        return getString("public_path_$key")
    }
    
    fun setPath(key: String, path: String) {
        putString("public_path_$key", path)
    }


    // 测试地址-上传：设置时上传发往此地址（如 http://127.0.0.1:18080），否则发往七牛的固定区域
    val testUploadHost: String
        get() = getString("sp_testUploadHost")

    // 应用上次的版本
    var appLastVersion: String
        get() = getString("public_appLastVersion")
        set(value) = putString("public_appLastVersion", value)

    //判断是否同意了用户隐私政策，默认没有同意
    var isAgreedUserPrivacy: Boolean
        get() = getBoolean("sp_agreedUserPrivacy", false)
        set(v) {
            putBoolean("sp_agreedUserPrivacy", v)
        }

    // 加密类型
    fun setEncryptType(value: Int) {
        putInt("public_encryptType", value)
    }

    // 当前账号
    var currentUid: Long = -1
        get() = if (field <= 0) getLong("public_currentUid", -1).also { field = it } else field
        set(value) {
            // The getter re-reads the store whenever the cached value is zero or below, falling
            // back to -1 when nothing is stored.
            field = value
            putLong("public_currentUid", value)
        }

    // 上次检测的缓存大小
    var lastCheckedCacheSize: Float
        get() = getFloat("public_lastCheckedCacheSize", 0f)
        set(v) {
            putFloat("public_lastCheckedCacheSize", v)
        }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="音乐">
    // 热门音乐记录（全局，不区分用户）
    var musicHotMap: String
        get() = getString("public_musicHotMap")
        set(value) = putString("public_musicHotMap", value)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="模块">
    // 模块的版本信息
    var moduleVersions: String
        get() = getString("public_moduleVersions")
        set(value) = putString("public_moduleVersions", value)

    fun setMd5(key: String, value: String) {
        putString("public_md5_key_$key", value)
    }

    fun getMd5(key: String): String {
        return getString("public_md5_key_$key")
    }
    // </editor-fold>
}
