/*
 * Opens the relation screen for one user in one of three modes, each handled by its own panel
 * object. The companion starters write the id, the mode and either a message or a user info object
 * into the intent. onCreate reads these back and resolves the user, first through UserInfoProxy
 * and then from the user info in the intent. It closes the screen if no user is found, or if mode
 * 2 has no message. The chosen panel then receives the user info.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.nim.model.entity.UsrMessage
import com.brisavex.nim.proxy.BaseInfoPanel
import com.brisavex.nim.proxy.ModifyRelationProxy
import com.brisavex.nim.proxy.NaarsRequestPanel
import com.brisavex.nim.proxy.ReceiveRelationProxy
import com.brisavex.nim.proxy.UserInfoProxy
import app.ui.BaseActivity

class AuthRelationShipActivity : BaseActivity() {

    private var userId: Long? = null//用户ID
    private var mode: Int = 1//界面模式
    private var message: UsrMessage? = null//消息
    private var userInfo: UserInfoEntity? = null//用户信息
    private var proxy: BaseInfoPanel? = null//界面代理

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_auth_relation_ship)
        applyStatusBarColor(AppHelper.getColor(R.color.white))
        // A missing id defaults to 0, so the userId!! lookup below cannot throw.
        userId = intent.getLongExtra("longValue", 0)
        message = intent.getSerializableExtra("messageIdKey") as? UsrMessage
        mode = intent.getIntExtra("intValue", 1)
        userInfo = UserInfoProxy.findUser(userId!!)
        if (userInfo == null) {
            userInfo = intent.getSerializableExtra("userInfoKey") as? UserInfoEntity
        }

        // 模式 2 需要携带消息
        if (userInfo == null || (message == null && mode == 2)) {
            // Closes the screen before any panel is built, so the later !! uses of userInfo and
            // message always see values.
            finish()
            return
        }

        // A mode other than 1, 2 or 3 leaves proxy null. In that case bindUserInfo is skipped and
        // only the bare layout is shown.
        when (mode) {
            1 ->
                proxy = NaarsRequestPanel(this, getContentView())
            2 ->
                proxy = ReceiveRelationProxy(this, getContentView(), message!!)
            3 ->
                proxy = ModifyRelationProxy(this, getContentView())
        }

        proxy?.bindUserInfo(userInfo!!)
        findViewById<View>(R.id.btnBack).setOnClickListener(::onBackClick)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    companion object {
        /**
         * No user info is put in the intent here, so the user must be known to UserInfoProxy or
         * the screen closes at once.
         */
        fun start(
            context: Context, id: Long,
            mode: Int,
            info: UsrMessage?
        ) {
            val starter = Intent(context, AuthRelationShipActivity::class.java)
            starter.putExtra("longValue", id)
            starter.putExtra("messageIdKey", info)
            starter.putExtra("intValue", mode)
            context.startActivity(starter)
        }

        /**
         * Always opens in mode 1 and passes a user info object for when UserInfoProxy has no
         * entry.
         */
        fun startWithUserInfo(
            context: Context, id: Long,
            info: UserInfoEntity?
        ) {
            val starter = Intent(context, AuthRelationShipActivity::class.java)
            starter.putExtra("longValue", id)
            starter.putExtra("userInfoKey", info)
            starter.putExtra("intValue", 1)
            context.startActivity(starter)
        }

        /**
         * The same as startWithUserInfo, but opens in mode 3, the modify panel.
         */
        fun startForView(
            context: Context, id: Long,
            info: UserInfoEntity?
        ) {
            val starter = Intent(context, AuthRelationShipActivity::class.java)
            starter.putExtra("longValue", id)
            starter.putExtra("userInfoKey", info)
            starter.putExtra("intValue", 3)
            context.startActivity(starter)
        }
    }
}
