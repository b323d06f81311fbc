/*
 * Lists the callbacks a host implements to hear about init, home changes, log toggling, IM
 * messages, web schemes and dropping animations.
 */
package app.bridge

import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 宿主回调接口，除 onLogChanged 外均有默认实现。
 */
interface HostCallbacks {

    fun onInit() {}

    fun onHomeChanged(isHome: Boolean) {}

    fun onLogChanged(enabled: Boolean)

    /**
     * Unless overridden, the Boolean hooks answer false and onHandleAnimation answers null.
     */
    fun onHandleMessage(imMessage: IMMessage?, map: Map<String, Any>?): Boolean = false

    fun parseWebScheme(host: String, params: Map<String, String>): Boolean = false

    fun onHandleAnimation(parent: ViewGroup, params: DroppingParams): BasePlayerView? = null
}
