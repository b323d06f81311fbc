package com.brisavex.nim.proxy

import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * 针对传递过来的对象，实际化使用不同控件进行显示
 */
abstract class BaseInfoPanel(val baseActivity: BaseActivity, private val rootView: View) {

    /**
     * 重新绑定数据，需要刷新控件上的显示逻辑
     */
    abstract fun bindUserInfo(userInfo: UserInfoEntity)
}
