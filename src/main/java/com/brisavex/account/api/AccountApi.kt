package com.brisavex.account.api

import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.gDefault
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity as StoredUserInfo

/**
 * The account module's requests as the onboarding screens (ChooseAgeActiviy, ChooseLoactionActiviy)
 * call them: the profile update goes through UserManager (/service/user/user-update.htm), which
 * patches the signed-in user; the answer is handed over as the account module's [UserInfoEntity]
 * (null data when the server gave no real user back).
 */
object AccountApi {

    @JvmStatic
    fun getInstance(): AccountApi = this

    @JvmStatic
    fun get(): AccountApi = this

    /** 更新用户资料: birthday ("yyyy-MM-dd") and/or province and city; empty ones stay unchanged. */
    fun updateUserInfo(
        birthday: String? = null,
        province: String? = null,
        city: String? = null,
        callback: ResponseCallback<Result<UserInfoEntity>>
    ) {
        UserManager.updateUserInfo(
            birthday = birthday, prov = province, city = city,
            callback = ResultCallback<StoredUserInfo> { stored ->
                val result = Result<UserInfoEntity>()
                result.data = stored?.let { gDefault.fromJson(gDefault.toJson(it), UserInfoEntity::class.java) }
                callback.deliver(result)
            })
    }
}
