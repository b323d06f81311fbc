/*
 * Receives QQ wallet payment results. Each incoming intent, in onCreate and again in onNewIntent,
 * goes to the QQ open-pay router, which calls back onOpenResponse with this activity as the
 * listener. A successful PayResponse not paid by WeChat shows a success toast and, after 200 ms,
 * refreshes user info and posts a notification. Every path through onOpenResponse finishes the
 * activity.
 */
package com.brisavex.shop.pay

import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.tencent.mobileqq.openpay.api.IOpenApiListener
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.base.BaseResponse
import com.tencent.mobileqq.openpay.data.pay.PayResponse

/**
 * @Description : QQ钱包回调页
 */
class QQWalletEntryActivity : BaseActivity(), IOpenApiListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val router = OpenApiFactory.getInstance(this, KeyProvider.getKeyType13())
        router.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery when the existing activity is
        // reused rather than recreated.
        setIntent(intent)
        if (intent == null) {
            return
        }
        val router = OpenApiFactory.getInstance(this, KeyProvider.getKeyType13())
        router.handleIntent(intent, this)
    }

    override fun onOpenResponse(result: BaseResponse?) {
        if (result !is PayResponse) {
            showToast("请求失败")
            finish()
            return
        }
        if (result.isSuccess) {
            // A successful response paid by WeChat closes the activity with no toast and no
            // refresh.
            if (!result.isPayByWeChat) {
                CommUtil.runOnMainThreadDelayed(200) {
                    refreshUserInfo()
                }
                showToast("购买成功")
            }
            finish()
        } else {
            showToast("支付失败")
            finish()
        }
    }

    private fun refreshUserInfo() {
        UserManager.instance.refreshUserInfo {
            handleUserInfo(it)
        }
    }

    private fun handleUserInfo(it: UserInfoEntity?) {
        NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_32)
    }
}
