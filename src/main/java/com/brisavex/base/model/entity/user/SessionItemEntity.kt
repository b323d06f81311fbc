/*
 * Holds a mutable scene question with its text, answer and optional voice data. getItemEntity
 * parses the JSON string in item into its two options.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.gson

@Keep
class SessionItemEntity : IEntity {
    //id
    var uid: Long? = null
    //场景id
    var sceneId: Long? = null
    //题目
    var desc: String = ""
    //答案
    var answer: String? = null
    //语音描述
    var descVoice: String? = null
    //语音时长
    var voiceLength: Int? = null
    //类型
    var type: Int = 1
    //选项题目（JSON）
    var item: String? = null
    //选项小题目
    fun getItemEntity():SessionQuestionAnswerEntity?{
        if (item.isNullOrEmpty()){ return null }
        // A blank item also gives null; otherwise Gson parses it again on every call, and
        // malformed JSON throws.
        return if (item.isNullOrBlank()) null else gson.fromJson(item,SessionQuestionAnswerEntity::class.java)
    }

}
