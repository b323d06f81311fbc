/*
 * Floating entry that, when dispatched a type, shows either a match entrance or a room entrance. A
 * click opens the match preview or the first fetched room. shouldShowMatch decides this both when
 * showing and when clicking, and it can write a stored timestamp, so the content and the action
 * are chosen separately. Dismiss flags are kept in the companion, so closing a type hides it for
 * every later instance of that type.
 */
package com.brisavex.mask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.StuffView
import com.brisavex.party.R
import com.brisavex.party.proxy.PartyRoomProxy
import home.state.PartySettings

/**
 * 加入房间按钮
 *
 */
class MaskJoinButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), StuffView.StuffItem {

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.mask_button_entrance, null))
        visibility = GONE
        setOnClickListener {
            if (shouldShowMatch()) run {
                AppRouter.openMatchPreviewPage(context)
                // Type 2 logs the square events, and any other type logs the IM events.
                val event = if (type == 2) UmengEvent.TrendSquareMatchFloat else UmengEvent.IMMatchFloat
                event.click()
            } else run {
                val event = if (type == 2) UmengEvent.TrendSquarePartyFloat else UmengEvent.IMPartyFloat
                event.click()
                PartyRoomProxy.fetchRoomList(true) {
                    if (it != null) {
                        PartyRoomProxy.tryEnterRoom(it.danceId)
                    } else {
                        // When no room is returned, the button hides itself and tells the user.
                        visibility = GONE
                        CommUtil.showToast("当前暂时没有音波房间")
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.ivCloseMask).setOnClickListener {
            // Any type other than 1 sets the type-two flag. The button slides 160 dp left over 300
            // ms and then turns GONE.
            if (type == 1) {
                dismissedTypeOne = true
            } else {
                dismissedTypeTwo = true
            }
            animate().translationX(AppHelper.dp2px(-160f).toFloat()).setDuration(300).withEndAction { gone() }.start()
        }
    }

    private var showCount = 0
    var type = 1

    companion object {
        private var dismissedTypeOne = false
        private var dismissedTypeTwo = false

        fun create(context: Context): StuffView.StuffItem {
            return MaskJoinButton(context)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The key uses the type held at detach time, which is the type last passed to show.
        AppUrlConfig.removeLaunchKey("MaskJoinButton_$type")
    }

    override fun onAttached(params: Array<Any>?) {
        super.onAttached(params)
    }

    override fun onDispatch(params: Array<Any>?) {
        // Only the first param is read, and it is used as the type.
        if (!params.isNullOrEmpty()) {
            show(CommUtil.toIntOrMinusOne(params[0]))
        }
    }

    private fun gone() {
        visibility = GONE
    }

    private fun shouldShowMatch(): Boolean {
        // 259200000 ms is 3 days, so accounts registered within that time always get the match
        // entrance.
        if (System.currentTimeMillis() - UserManager.getUserInfo().registerTime < 259200000L) {
            return true
        }
        val lastMatchHintTime = PartySettings.showMatchTip
        val coolDown = (System.currentTimeMillis() - lastMatchHintTime) > 604800000
        // 604800000 ms is 7 days and 864000000 ms is 10 days. A hint stored 8 days ago returns
        // true without writing anything.
        val stillHintWhenCooldownPassed = lastMatchHintTime != 0L && coolDown && (System.currentTimeMillis() - lastMatchHintTime) < 864000000
        if (stillHintWhenCooldownPassed) {
            return true
        }
        // Whichever way the day limit answers, the current time is stored. A call within 7 days of
        // the last store therefore always reaches this check again.
        return if (UserPreferences.hasDayLimitLeft("public_sp_chatSendNumber", 20)) {
            PartySettings.showMatchTip = System.currentTimeMillis()
            true
        } else {
            PartySettings.showMatchTip = System.currentTimeMillis()
            false
        }
    }


    private fun show(type: Int) {
        this.type = type
        showCount++
        if (type == 1 && dismissedTypeOne) {
            return
        }
        if (type == 2 && dismissedTypeTwo) {
            return
        }
        // An already visible button keeps its current content, so a later call only changes type
        // and what the close action flags.
        if (visibility == VISIBLE) {
            return
        }
        visibility = VISIBLE
        if (shouldShowMatch()) {
            findViewById<ImageView>(R.id.ivBackground).setImageResource(R.mipmap.mask_match_entrance)
            findViewById<TextView>(R.id.tvTitle).text = "次元偶遇"
            findViewById<TextView>(R.id.tvContent).text = "穿越次元遇到Ta"
        } else {
            findViewById<ImageView>(R.id.ivBackground).setImageResource(R.mipmap.mask_party_entrance)
            findViewById<TextView>(R.id.tvTitle).text = "音波房间"
            findViewById<TextView>(R.id.tvContent).text = "高级场"
        }
    }
}
