/*
 * Holds one answered mask question: the given answer, a gift count, the question item and an
 * optional gift list.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.GiftEntity

/**
 * 邂逅 面具答题
 */
data class MatchAnswerScene(
    val sceneId: Long,
    val answer: String?,
    val gift: Int,
    val scene: MatchAnswerSceneItem,
    val gifts: MutableList<GiftEntity>?
) : IEntity {

    /**
     * 答案是否正确
     */
    fun isRight(): Boolean {
        // Plain equality, so a null answer against a null expected answer counts as right.
        return answer == scene.answer
    }

}
