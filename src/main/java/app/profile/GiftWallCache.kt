/*
 * Holds in memory one last-fetched gift wall and one last-fetched popularity list, each stamped
 * with the uid it belongs to. Both fetch methods follow the same flow: they return the cached
 * value at once when allowed, then always request fresh data and overwrite the cache.
 */
package app.profile

import app.user.api.UserApi2
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.user.model.entity.GiftWallTotal
import com.brisavex.user.model.entity.WallSupportTotal

/**
 * 个人页礼物墙/人气榜单数据缓存单例
 */
object GiftWallCache {

    var giftWallTotal: GiftWallTotal? = null
    var wallSupportTotal: WallSupportTotal? = null


    /**
     * 获取礼物墙数据
     * @param uid Long  targetUid
     */
    fun fetchGiftWall(callback: ResultCallback<GiftWallTotal>, isRefresh: Boolean, uid: Long) {
        // 读取缓存
        if (!isRefresh && giftWallTotal != null && giftWallTotal?.uid == uid) {
            // A cache hit does not skip the request, so the callback can fire twice: first with
            // the cached value, then with the server's.
            callback.onResult(giftWallTotal)
        }
        UserApi2.getInstance().fetchGiftWall(uid, object : BaseResultObserver<Result<GiftWallTotal>>() {
            override fun onResult2(result: Result<GiftWallTotal>) {
                if (result.hasContent) {
                    giftWallTotal = result.data
                    // The uid is stamped onto the response so that later cache checks can match
                    // it. A reply without content keeps the old cache and gives no second
                    // callback.
                    giftWallTotal?.uid = uid
                    callback.onResult(giftWallTotal)
                }
            }
        })
    }

    /**
     * 获取人气榜单数据
     * @param uid Long  targetUid
     */
    fun fetchWallSupport(
        callback: ResultCallback<WallSupportTotal>,
        isRefresh: Boolean,
        uid: Long
    ) {
        // 读取缓存
        if (!isRefresh && wallSupportTotal != null && wallSupportTotal?.uid == uid) {
            // Same single-slot rule: asking for a different uid always misses and replaces the
            // cached list.
            callback.onResult(wallSupportTotal)
        }

        UserApi2.getInstance().fetchGiftWallSupport(uid, object : BaseResultObserver<Result<WallSupportTotal>>() {
            override fun onResult2(result: Result<WallSupportTotal>) {
                if (result.hasContent) {
                    wallSupportTotal = result.data
                    wallSupportTotal?.uid = uid
                    callback.onResult(wallSupportTotal)
                }
            }
        })
    }
}
