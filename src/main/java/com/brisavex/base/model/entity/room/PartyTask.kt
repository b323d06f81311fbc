/*
 * Carries one party task round: the topic, who selects and who answers, its timing and counters,
 * and its list of TaskItem entries. Helpers classify the task from type and answerType and format
 * the topic as a title. Equality and hashing cover every constructor value, including the mutable
 * favored and topicAnswer. Changing either of those alters both results, which matters while an
 * instance is held as a key in a hash-based set or map.
 */
package com.brisavex.base.model.entity.room

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 *  Party 任务信息
 */
@Keep
data class PartyTask(
        // 答案
        val answer: String?,
        // 答案类型
        val answerType: Int,
        // 答案uid
        val answerUid: Long,
        // 回答人信息
        val answeror: UserInfoEntity,

        val collectionStatus: Int,
        // 舞曲id
        val danceId: Long,
        // 问题排序
        val index: Int,
        // 参与人
        val selector: UserInfoEntity,
        // 状态
        val status: Int,
        // 任务阶段id
        val stepId: Long,
        // 单词倒计时
        val topicDuration: Int,
        // 题目id
        val topicId: Long,
        // 一级题目排序
        val topicIndex: Int,
        // 题目名词
        val topicName: String,
        // 二级题目的总数
        val totalNumberOfInnerTopic: Int,
        // Party 总题目数量
        val totalTopic: Int,
        // 题目类型
        val type: Int,
        // 主播uid
        val uid: Long,
        // task对应的item
        val items: List<TaskItem>,
        // 是否标收藏
        var favored: Boolean = false,
        // 题目答案
        var topicAnswer: String,
) : IEntity {

    // 是否是真声
    fun isTruthVoice(): Boolean {
        // True only when type is 1 and answerType is 2. Type 1 with any other answerType gives
        // false.
        return type == 1 && answerType == 2
    }

    // 是否是唱歌
    fun isSinging(): Boolean {
        // Depends on type alone; answerType is not checked here.
        return type == 2
    }

    val taskName: String
        get() {
            // Adds 《 and 》 unless topicName already both starts and ends with them. For example,
            // "Song" becomes "《Song》" and "《Song》" stays as it is. "《Song" becomes "《《Song》", and
            // an empty name gives "《》".
            return if (topicName.startsWith("《") && topicName.endsWith("》")) {
                topicName
            } else {
                "《$topicName》"
            }
        }

    /**
     * Checks all 21 constructor properties in declaration order. Nested answeror, selector and the
     * items list are compared with their own equals, so TaskItem equality decides the items check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyTask) return false

        if (answer != other.answer) return false
        if (answerType != other.answerType) return false
        if (answerUid != other.answerUid) return false
        if (answeror != other.answeror) return false
        if (collectionStatus != other.collectionStatus) return false
        if (danceId != other.danceId) return false
        if (index != other.index) return false
        if (selector != other.selector) return false
        if (status != other.status) return false
        if (stepId != other.stepId) return false
        if (topicDuration != other.topicDuration) return false
        if (topicId != other.topicId) return false
        if (topicIndex != other.topicIndex) return false
        if (topicName != other.topicName) return false
        if (totalNumberOfInnerTopic != other.totalNumberOfInnerTopic) return false
        if (totalTopic != other.totalTopic) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (items != other.items) return false
        if (favored != other.favored) return false
        if (topicAnswer != other.topicAnswer) return false

        return true
    }

    override fun hashCode(): Int {
        // answer is the only nullable property folded in, and null contributes 0. Each later step
        // multiplies the running value by 31 and adds the next hash. Int arithmetic wraps on
        // overflow without error.
        var result = answer?.hashCode() ?: 0
        result = 31 * result + answerType
        result = 31 * result + answerUid.hashCode()
        result = 31 * result + answeror.hashCode()
        result = 31 * result + collectionStatus
        result = 31 * result + danceId.hashCode()
        result = 31 * result + index
        result = 31 * result + selector.hashCode()
        result = 31 * result + status
        result = 31 * result + stepId.hashCode()
        result = 31 * result + topicDuration
        result = 31 * result + topicId.hashCode()
        result = 31 * result + topicIndex
        result = 31 * result + topicName.hashCode()
        result = 31 * result + totalNumberOfInnerTopic
        result = 31 * result + totalTopic
        result = 31 * result + type
        result = 31 * result + uid.hashCode()
        result = 31 * result + items.hashCode()
        // favored adds 1 when true and 0 when false, keeping the hash in step with the favored
        // check in equals.
        result = 31 * result + (if (favored) 1 else 0)
        result = 31 * result + topicAnswer.hashCode()
        return result
    }
}
