/*
 * Shows gift-sending animations in an overlay laid over the current activity's window.
 * playAnimation checks the activity's class name against the include and exclude lists, then asks
 * getPlayerView for the player of the requested playerType and enqueues the params on it. That
 * player lives inside a full-screen FrameLayout added to the decor view, which getRootLayout finds
 * by id and tag or creates on demand. sendGift builds one set of params per recipient account, and
 * may add a second media entry that reuses the same gift and sender info. clearAnimations detaches
 * the whole overlay, so the next play builds a fresh one.
 */
package app.gift

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.brisavex.base.R
import com.brisavex.base.anim.player.ImmediatePlayerView
import com.brisavex.base.anim.player.PlayerQueueView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.removeFromParent

/**
 * 礼物发送动画管理器
 *
 * 负责管理礼物打赏的入场动画。
 */
object GiftAnimationManager {

    /**
     * Returns null when there is no current activity or isActivityAlive reports false; with create
     * false it only looks the overlay up and never adds one.
     */
    private fun getRootLayout(create: Boolean): FrameLayout? {
        val currentActivity = AppHelper.getCurrentActivity() ?: return null
        if (!currentActivity.isActivityAlive()) return null
        val decorView = currentActivity.window.decorView
        var rootLayout = decorView.findViewById<FrameLayout?>(R.id.globalAnimRootView)
        if (create) {
            // A view that has the id but lacks the tag is not treated as the overlay; a new layout
            // is built and added to the decor view instead.
            if (rootLayout == null || rootLayout.tag != "globalAnimRootView") {
                rootLayout = FrameLayout(currentActivity).apply {
                    id = R.id.globalAnimRootView
                    tag = "globalAnimRootView"

                    (currentActivity.window.decorView as ViewGroup).addView(
                        this,
                        ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    )
                }
            }
        }
        return rootLayout
    }

    /**
     * Players are keyed by the tag "AnimPlayerView_root_<type>" inside the overlay, so each type
     * gets one view that later calls reuse; after clearAnimations the new overlay starts with
     * none.
     */
    private fun getPlayerView(type: Int): PlayerQueueView? {
        val rootView = getRootLayout(true) ?: return null
        var playerQueueView: PlayerQueueView? =
            rootView.findViewWithTag("AnimPlayerView_root_$type")
        if (playerQueueView == null) {
            // Type 2 gets an ImmediatePlayerView; every other type value gets a plain
            // PlayerQueueView.
            playerQueueView = if (type == 2) {
                ImmediatePlayerView(rootView.context)
            } else {
                PlayerQueueView(rootView.context)
            }
            playerQueueView.tag = "AnimPlayerView_root_$type"
            rootView.addView(playerQueueView, MATCH_PARENT, MATCH_PARENT)
        }
        return playerQueueView
    }

    /**
     * 基础接口：处理礼物入场动画
     */
    fun sendGift(accounts: List<String>, giftEntity: GiftEntity, needExtraMedia: Boolean) {
        // An empty recipient list plays nothing.
        if (accounts.isEmpty()) return
        accounts.forEach { account ->
            val params = DroppingParams().apply {
                animType = DroppingParams.ANIM_TYPE_97
                status = 2
                giftInfo.apply {
                    giftId = giftEntity.giftId
                    giftContent = giftEntity.giftContent
                    imgUrl = giftEntity.giftPhoto
                    giftEffect = giftEntity.giftEffect
                    // The count is clamped to at least one, so a gift number of 0 or -3 is shown
                    // as 1.
                    giftNum = maxOf(1, giftEntity.giftNum)
                }
                senderInfo.apply {
                    // The sender side always describes the current user, while the receiver's name
                    // and avatar are looked up per account.
                    fromNickName = "我"
                    toNickName = ServiceGateway.getUserName(account)
                    fromPhoto = UserManager.getPhoto2()
                    toPhoto = ServiceGateway.getUserAvatar(account)
                }
            }
            playAnimation(params)
            
            // The extra media entry is added only when it is requested and the gift has a
            // non-blank effect value.
            if (needExtraMedia && !giftEntity.giftEffect.isNullOrBlank()) {
                val mediaParams = DroppingParams().apply {
                    animType = DroppingParams.ANIM_TYPE_87
                    // Reuses the gift and sender info built for the entry above rather than
                    // filling them again.
                    giftInfo = params.giftInfo
                    senderInfo = params.senderInfo
                }
                playAnimation(mediaParams)
            }
        }
    }

    /**
     * 基础接口：处理动画播放
     */
    fun playAnimation(params: DroppingParams) {
        // Each filter below returns silently, so rejected params are dropped, not deferred.
        val activity = AppHelper.getCurrentActivity() ?: return
        val include = params.includeActivities
        // A non-empty include list allows only the listed classes; for example, with
        // ["a.MainActivity"] and a current a.ChatActivity, nothing plays.
        if (!include.isNullOrEmpty() && !include.contains(activity.javaClass.name)) return
        val exclude = params.excludeActivities
        if (!exclude.isNullOrEmpty() && exclude.contains(activity.javaClass.name)) return
        // A false result from onMediaParams also drops the params.
        if (!activity.isActivityAlive() || !activity.onMediaParams(params)) return
        getPlayerView(params.playerType)?.enqueue(params)
    }

    /**
     * 基础接口：清理动画
     */
    fun clearAnimations() {
        // Passes false so that clearing never creates an overlay just to remove it; removal takes
        // every player view with it.
        getRootLayout(false)?.let {
            if (it.isAttachedToWindow) it.removeFromParent()
        }
    }
}
