/*
 * Records one answer between a sender and a target, with a status code and optional intro and
 * question scenes. Its helpers gather gifts only from the question scenes, test whether the
 * current user sent it, and treat a positive answerId as present.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity

data class MatchAnswer(
    val answerId: Long,
    val answerTime: Long,//回答的时间戳，单位毫秒
    val uid: Long,
    val targetUid: Long,
    val status: Int,//1-回答中，2-取消回答，3-回答完毕并佩戴，4-回答完毕但未佩戴，5-过期回答
    val sender: UserInfoEntity?,
    val target: UserInfoEntity?,
    val introScenes: List<MatchAnswerScene>?,
    val quesScenes: List<MatchAnswerScene>?
) : IEntity {
    /** 获取所有Scene中的Gift数据 */
    fun getGiftList(): List<GiftEntity>? {
        // Created lazily, so the result is null, not empty, when no question scene holds gifts;
        // e.g. scenes with 2 and 3 gifts yield 5.
        var arrayList: ArrayList<GiftEntity>? = null
        quesScenes?.run {
            this.forEach {
                val list = it.gifts
                if (!list.isNullOrEmpty()) {
                    if (arrayList == null) {
                        arrayList = arrayListOf()
                    }
                    arrayList?.addAll(list)
                }
            }
        }
        return arrayList
    }

    /** 有搭讪卡 */
    val hasScene: Boolean
        get() {
            return answerId > 0 && !quesScenes.isNullOrEmpty()
        }

    /** 是否是自己发送的 */
    fun isSend(): Boolean {
        val targetLevel = sender
        if (targetLevel != null) {
            return targetLevel.uid == UserManager.instance.getUid2()
        }
        // Without a sender this returns false.
        return false
    }

    /** 数据是否存在 */
    fun isValid(): Boolean {
        return answerId > 0
    }

}
