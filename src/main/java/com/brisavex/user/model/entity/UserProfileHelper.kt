/*
 * Groups profile helpers: notification keys, a user detail URL, stored visitor and guide values,
 * and a profile-completeness map. fetchFlagMap asks ServiceGateway whether dress is complete, then
 * fillFlagMap waits on UserManager.checkIntroScenes before scoring and calling back.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway

object UserProfileHelper {
    /**
     * These three reuse fixed NotificationCenter keys, while the two below each take a fresh key
     * by incrementing nextKey.
     */
    val matchType: Int = NotificationCenter.KEY_42
    val infoType: Int = NotificationCenter.KEY_38
    val dressType: Int = NotificationCenter.KEY_23

    /** 人脸认证结果：认证页随之关闭，我的页面刷新 */
    val faceResultType: Int = NotificationCenter.nextKey++

    /** 我的页面在下次显示时刷新 */
    val pendingType: Int = NotificationCenter.nextKey++

    private fun calcInfoScore(): Int =
        arrayOf(
            UserManager.getPhoto2().isNotBlank(),
            UserManager.getNickName2() != "用户${UserManager.getUid2()}",
            UserManager.getUserInfo().birthday.isNotBlank(),
            UserManager.isGenderSpecified()
        ).count { it } * 5

    /**
     * Weights: dress 15, scenes 25, match note 15, tags 25, plus calcInfoScore (four checks, 5
     * each). Example: dress and scenes done, no note or tags, photo and birthday set gives
     * 15+25+10 = 50.
     */
    private fun fillFlagMap(callback: ResultCallback<Map<String, Any>>, isCompleteDress: Boolean) {
        val map = mutableMapOf<String, Any>()
        UserManager.checkIntroScenes { checkIntroScenes ->
            map["flagDress"] = isCompleteDress // 装扮
            map["flagMatchScene"] = checkIntroScenes // 场景
            val isMatchNoteNonNull = !UserManager.getUserInfo().matchNote.isNullOrBlank()
            val extendCard = UserManager.getUserInfo().extendCard
            val isMyTagsNonNull = !extendCard?.myTags.isNullOrEmpty()
            map["flagAllInfoPercent"] =
                (if (isCompleteDress) 15 else 0) + (if (checkIntroScenes) 25 else 0) + (if (isMatchNoteNonNull) 15 else 0) + (if (isMyTagsNonNull) 25 else 0) + calcInfoScore()
            // True only when every part counts, giving exactly 100.
            map["flagAllInfo"] = (map["flagAllInfoPercent"] == 100)
            callback.onResult(map)
        }
    }

    fun getUserDetailUrl(uid: Long): String = "${AppUrlConfig.webHost}/oneUserDetail?uid=$uid"

    val currentUserId
        get() = DataModule.getTaskDoneNum()

    fun fetchFlagMap(callback: ResultCallback<Map<String, Any>>) {
        // A null answer counts as incomplete.
        ServiceGateway.isDressComplete({ isCompleteDress ->
            fillFlagMap(callback, isCompleteDress == true)
        })
    }

    /**
     * Stored under user_sp_visitorID; reads give an empty string when nothing is saved.
     */
    var visitorId: String
        get() = LocalInfo.getString("user_sp_visitorID", "")
        set(value) {
            LocalInfo.putString("user_sp_visitorID", value)
        }

    val isChatGuideShown: Boolean
        get() =
            LocalInfo.getBoolean("user_sp_userChatGuide")

    val isStarGuideShown: Boolean
        get() =
            LocalInfo.getBoolean("user_sp_userStarGuide")
}
