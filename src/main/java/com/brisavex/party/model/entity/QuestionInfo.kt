/*
 * Describes one question of a party game round and derives display and game values from its raw
 * fields. Title helpers add or strip 《》 around topicName, getTotalDuration converts the duration
 * to milliseconds, and the is* checks classify the question by type code, topicId, danceId or the
 * current user's uid. isDrawAnswerRight is declared in the class body, so equals, hashCode,
 * toString and copy leave it out.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.room.TaskItem
import com.brisavex.base.model.UserManager

@Keep
data class QuestionInfo(

    val answer: String?,

    val topicAnswer: String?,

    val topicAuthor: UserInfoEntity?,

    val answerType: Int,

    val secUid: Long,

    val answerUid: Long,

    val danceId: Long,

    var index: Int,

    val status: Int,

    val stepId: Long,

    val topicId: Long,

    val topicName: String?,

    val type: Int,

    val uid: Long,

    val totalTopic: Int,

    var topicDuration: Int,

    //当前第N轮，不是当前题目id
    val topicIndex: Int,

    //内部当前第N题
    val totalNumberOfInnerTopic: Int,
    val score: Int,
    /**
     * 当前素材时题目为素材列表
     */
    val items: List<TaskItem>?
): IEntity {
    /**
     * 判断绘画题是否答对
     */
    var isDrawAnswerRight: Boolean = false

    fun getTitleWithQuot(): String {
        val tname = topicName ?: ""
        // A title already wrapped in brackets is returned unchanged; otherwise brackets are added,
        // so a null name gives "《》".
        return if (tname.startsWith("《") && tname.endsWith("》")) {
            tname
        } else {
            "《$tname》"
        }
    }

    fun getItemSize(): Int {
        return items?.size ?: 0
    }

    fun getTitlePure(): String {
        // Removes every 《 and 》 anywhere in the name, e.g. "《a》b" becomes "ab".
        return (topicName ?: "").replace("《|》".toRegex(), "")
    }

    fun getTotalDuration(): Long {
        // Values of 1000 or more count as milliseconds, smaller ones as seconds: 30 gives 30000,
        // while 1500 stays 1500.
        return if (topicDuration >= 1000) topicDuration.toLong() else topicDuration * 1000L
    }

    /**
     * 是否为跳一跳题目，type=3
     */
    fun isActTopic(): Boolean {
        return type == 3
    }

    /**
     * 是否为绘画题目， type=4
     */
    fun isDrawTopic(): Boolean {
        return type == 4
    }

    fun isFreedomQA(): Boolean {
        return topicId == -3L
    }

    /**
     * 是否为KTV题目， type=6
     */
    fun isKtvTopic(): Boolean {
        return type == 6
    }

    /**
     * 是否为我出的题
     */
    fun isMyQuestion(): Boolean {
        // Compares uid, not answerUid, with the value from UserManager.instance.getUid2().
        return uid == UserManager.instance.getUid2()
    }

    /**
     * 是否为听歌猜歌名题目， type=2
     */
    fun isSongTopic(): Boolean {
        return type == 2
    }

    /**
     * 是否为真心话题目， type=1
     */
    fun isTruthTopic(): Boolean {
        return type == 1
    }

    /**
     * danceId 大于 0 时有效
     */
    fun isValid(): Boolean {
        return danceId > 0
    }
}
