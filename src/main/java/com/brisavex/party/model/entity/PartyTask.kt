package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

/**
 * Describe: 任务信息
 *
 */
@Keep
data class PartyTask(
    /**
     * 答案
     */
    val answer: String?,
    /**
     * 答题类型， 0/未作答 1/文字 2/语音(接入副歌后使用4)/视频
     */
    val answerType: Int,
    /**
     * 答题人id
     */
    val answerUid: Long,
    /**
     * 答题人信息
     */
    val answeror: PartyTaskMember,
    /**
     * 收藏状态， 0/未收藏 1/收藏
     */
    val collectionStatus: Int,
    /**
     * 副歌id
     */
    val danceId: Long,
    /**
     * 题目索引
     */
    val index: Int,
    /**
     * 发起题意人信息
     */
    val selector: PartyTaskMember,
    /**
     * 答题状态， 0/未开启 1/进行中 2/结束(公开)
     */
    val status: Int,
    /**
     * 阶段id
     */
    val stepId: Long,
    /**
     * 当前题时长
     */
    val topicDuration: Int,
    /**
     * 题目id
     */
    val topicId: Long,
    /**
     * 内部当前题序号
     */
    val topicIndex: Int,
    /**
     * 题目名
     */
    val topicName: String,
    /**
     * 内部总题数
     */
    val totalNumberOfInnerTopic: Int,
    /**
     * 总题数
     */
    val totalTopic: Int,
    /**
     * 答题类型， 1/真心话 2/合唱
     */
    val type: Int,
    val uid: Long,
    /**
     * 套题详情
     */
    val items: List<TaskItem>,
    var favored:Boolean = false //收藏状态
) : IEntity {
    /**
     * 真心话，语音回答
     */
    fun isTruthVoice() = type == 1 && answerType == 2

    /**
     * Treats every answerType as singing when type is 2, so a chorus task matches even if it is
     * still unanswered.
     */
    fun isSinging() = type == 2

    /**
     * Wraps the name in 《》 only when it lacks both marks, so "歌" becomes "《歌》" while "《歌》" stays
     * unchanged. A name with just one mark, such as "《歌", still gets wrapped into "《《歌》".
     */
    fun getTaskName(): String = when {
        topicName.startsWith("《") && topicName.endsWith("》") -> topicName
        else -> "《$topicName》"
    }
}
