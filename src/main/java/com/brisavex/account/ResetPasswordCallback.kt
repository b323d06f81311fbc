/*
 * After a password reset, closes the loading indicator, confirms the new password and logs in with
 * the same mobile and password.
 */
package com.brisavex.account

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

/**
 * 重置密码回调
 */
class ResetPasswordCallback(
    private val activity: LoginV3Activity,
    private val mobile: String,
    private val password: String
) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        activity.dismissLoading()
        activity.showToast("新密码设置成功！")
        activity.getLoginViewModel().loginWithPassword(mobile, password)
    }
}
