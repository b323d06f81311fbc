/*
 * Per-account settings: the store is named after PublicPreferences.currentUid, and assigning a new
 * uid switches to that account's store. It holds login tokens, a cached profile, action models and
 * consumable once, daily, several-day and lifetime counters. Token properties store the text they
 * are given unchanged and keep a decrypted copy in the backing field. saveLogin sets uid before
 * the tokens so they land in the new account's store, and clearLogin moves to the -1 store and
 * blanks them there.
 */
package com.brisavex.base.model

import com.brisavex.base.library.PreferenceStore
import com.brisavex.base.model.collection.ActionModel
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson
import java.util.Date

/**
 * The name is fixed once, when the object is first used; later account changes go through the uid
 * setter's switchStore.
 */
object UserPreferences : PreferenceStore("LoveParty_SP_${PublicPreferences.currentUid}") {

    // <editor-fold defaultState="collapsed" desc="基本">
    /**
     * 用户ID
     */
    var uid: Long
        get() = PublicPreferences.currentUid
        set(value) {
            // Assigning the current uid again does nothing, so the store is not switched and the
            // caches are not reloaded.
            if (PublicPreferences.currentUid != value) {
                PublicPreferences.currentUid = value
                // After the switch the in-memory caches still hold the previous account's values.
                // Clearing the action model cache and reassigning the three tokens from the new
                // store replaces them; the setters decrypt the tokens and write the same text
                // back.
                switchStore("LoveParty_SP_${value}")
                cachedActionModels = null
                userToken = getString("userToken")
                nimToken = getString("nimToken")
                nimAccId = getString("nimAccId")
            }
        }

    /**
     * 用户Token
     */
    var userToken: String = ""
        get() = if (field.isBlank() && getString("userToken").isNotBlank()) StringUtil.decryptAes(
            getString("userToken")
        ).also { field = it } else field
        set(value) {
            // The argument is the encrypted form. It is stored unchanged, and only its decrypted
            // result is kept in memory for the getter to return.
            field = StringUtil.decryptAes(value)
            putString("userToken", value)
        }

    /**
     * 网易云信Token
     */
    var nimToken: String = ""
        get() = if (field.isBlank() && getString("nimToken").isNotBlank()) StringUtil.decryptAes(
            getString("nimToken")
        ).also { field = it } else field
        set(value) {
            field = StringUtil.decryptAes(value)
            putString("nimToken", value)
        }

    /**
     * 网易云信ID
     */
    var nimAccId: String = ""
        get() = if (field.isBlank() && getString("nimAccId").isNotBlank()) getString("nimAccId").also { field = it } else field
        set(value) {
            // Unlike the two tokens, the account ID is kept and returned as plain text.
            field = value
            putString("nimAccId", value)
        }

    /**
     * 用户详情（主要缓存于本地的信息）
     */
    var userInfo: UserInfoEntity?
        get() = getString("acc_userInfo").let {
            (if (it.isNullOrBlank()) null else gson.fromJson(
                it,
                UserInfoEntity::class.java
            )).apply {
                // Whatever the JSON held for these two fields is overwritten with the current
                // decrypted tokens. Each read parses a new instance.
                this?.userToken = this@UserPreferences.userToken
                this?.neteaseToken = this@UserPreferences.nimToken
            }
        }
        set(value) {
            putString("acc_userInfo", value.toJson())
        }

    /**
     * 用户是否编辑过资料
     */
    var isEditProfile: Boolean
        get() = getBoolean("isEditProfile", false)
        set(v) {
            putBoolean("isEditProfile", v)
        }

    // 昨天的次数是否未达到上限
    fun hasDayLimitLeft(key: String, times: Int): Boolean {
        // Reads the DAY_LIMIT_ counter keyed by the day 86,400,000 ms before now, as formatted by
        // formatIsoDay. It reports whether that count stayed below times, with a missing key
        // counting as 0.
        val yesterday =
            DateUtil.formatIsoDay(System.currentTimeMillis() - 86400_000L)
        return getInt("DAY_LIMIT_${yesterday}_${key}", 0) < times
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="存储">
    // 操作模型
    private var cachedActionModels: List<ActionModel>? = null

    var actionModels: List<ActionModel>?
        get() = cachedActionModels ?: getString("actionModels").takeIf { it.isNotBlank() }?.run {
            gson.fromJson<List<ActionModel>>(this, ListParameterizedType(ActionModel::class.java))
        }
        set(value) {
            // The cache and the store are updated together, so assigning null also empties the
            // cache.
            cachedActionModels = value
            putString("actionModels", value.toJson())
        }

    /**
     * 是否进行过人脸认证
     */
    var isFaceVerified: Boolean
        get() = getBoolean("fund_sp_isFaceVerified", false)
        set(v) {
            putBoolean("fund_sp_isFaceVerified", v)
        }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="方法">
    // <editor-fold defaultState="collapsed" desc="消费逻辑">
    fun consumeAllOnce(key: String, autoConsume: Boolean = true): Boolean {
        key.let {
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

    fun consumeAllLimit(key: String, limit: Int, autoConsume: Boolean = true): Boolean {
        key.let {
            // This is a lifetime counter. With limit 3, calls return true three times while the
            // count goes 0→1→2→3, and false from then on.
            val value = getInt("ALL_LIMIT_TIMES_$it", 0) < limit
            if (value && autoConsume) {
                putInt("ALL_LIMIT_TIMES_$key", getInt("ALL_LIMIT_TIMES_$key", 0) + 1)
            }
            return value
        }
    }

    fun consumeDayLimit(key: String, limit: Int, autoConsume: Boolean = true): Boolean {
        key.let {
            // The key contains today's date, so each day starts counting from 0, and keys for
            // earlier days stay in the store.
            val value = getInt("DAY_LIMIT_${DateUtil.getTodayDate()}_$key", 0) < limit
            if (value && autoConsume) {
                val k = "DAY_LIMIT_${DateUtil.getTodayDate()}_$key"
                putInt(k, getInt(k, 0) + 1)
            }
            return value
        }
    }

    fun consumeDaySeveral(key: String, day: Int, autoConsume: Boolean): Boolean {
        key.let {
            // Returns true once at least `day` full 24-hour spans have passed since the stored
            // stamp; for example, day = 3 needs 259,200,000 ms. Int times Long gives a Long, so
            // the product does not overflow.
            val value =
                System.currentTimeMillis() - getLong("DAY_SEVERAL_${day}_$key") >= day * 86400_000L
            if (value && autoConsume) {
                putLong("DAY_SEVERAL_${day}_$key", System.currentTimeMillis())
            }
            return value
        }
    }

    fun setDaySeveral(key: String, day: Int, consume: Boolean) {
        // consume = true writes 0 so the next consumeDaySeveral passes; consume = false stamps now
        // and starts a new wait.
        key.let { putLong("DAY_SEVERAL_${day}_$it", if (consume) 0 else System.currentTimeMillis()) }
    }

    fun setDayOnce(key: String, consume: Boolean) {
        key.let { putLong("DAY_ONCE_$it", if (consume) 0 else System.currentTimeMillis()) }
    }

    fun consumeDayOnce(key: String, autoConsume: Boolean = true): Boolean {
        key.let {
            val value = getLong("DAY_ONCE_$key") < DateUtil.dayBeginMillis(Date())
            if (value && autoConsume) setDayOnce(it, false)
            return value
        }
    }
    // </editor-fold>

    /**
     * 保存当前登录的信息
     */
    fun saveLogin(
        uid: Long,
        userToken: String,
        nimAccId: String,
        nimToken: String,
        encryptType: Int,
    ) {
        // The encryption type is saved even when the login is rejected and cleared.
        PublicPreferences.setEncryptType(encryptType)
        if (uid > 0 && userToken.isNotBlank()) {
            // uid must be set first because its setter switches stores; writing the tokens earlier
            // would put them in the previous account's store.
            this.uid = uid
            this.userToken = userToken
            this.nimAccId = nimAccId
            this.nimToken = nimToken
        } else clearLogin()
    }

    /**
     * 清除登录对应状态
     */
    fun clearLogin() {
        // Setting -1 switches to the store named for -1 and reloads the tokens from it before they
        // are blanked there.
        uid = -1
        userToken = ""
        nimAccId = ""
        nimToken = ""
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="非私有通用方法">
    val databaseName get() = "database_${PublicPreferences.currentUid}"
    // </editor-fold>
}
