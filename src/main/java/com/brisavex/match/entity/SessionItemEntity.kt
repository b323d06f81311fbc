/*
 * A single scene item in a match session. Its item field holds JSON, which itemEntity turns into a
 * pair of answer options.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.JsonUtil

@Keep
class SessionItemEntity : IEntity {

    var type: Int = 1
    var uid: Long? = null
    var desc: String = ""
    var sceneId: Long? = null
    var item: String? = null

    var descVoice: String? = null
    var voiceLength: Int? = null
    var answer: String? = null

    val itemEntity: SessionQuestionAnswerEntity?
        get() {
            // A null or empty item returns null without parsing; otherwise every read of
            // itemEntity parses the JSON again.
            return if (this.item.isNullOrEmpty()) {
                null
            } else {
                // The TypeToken passes the full target type to JsonUtil.
                val type = object : TypeToken<SessionQuestionAnswerEntity>() {}.type
                JsonUtil.fromJson<SessionQuestionAnswerEntity>(item, type)
            }
        }
}
