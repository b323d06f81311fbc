/*
 * Holds one matched user's profile and three scene lists, with helpers that pull text and voice
 * out of the intro and custom lists. getIntroduce joins every intro item, while the voice and
 * custom helpers answer only when their list holds exactly one item.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend

@Keep
class MatchSessionEntity : IEntity {
    var user: UserInfoEntity? = null
    var introScenes: ArrayList<SessionItemEntity>? = null
    var questScenes: ArrayList<SessionItemEntity>? = null
    var customScenes: ArrayList<SessionItemEntity>? = null
    var circles: List<PersonTrend>? = null

    //自我介绍
    fun getIntroduce(): String? {
        // Returns null for a null or empty list; otherwise each desc is followed by a newline, so
        // descs "a" and "b" give "a\nb\n".
        var introText: String? = null
        if (introScenes != null && introScenes!!.isNotEmpty()) {
            introText = ""
            for (item in introScenes!!) {
                introText += """${item.desc}
"""
            }
        }
        return introText
    }

    //音频自我介绍
    fun getIntroduceVoice(): String? {
        var introVoice: String? = null
        // A list of two or more items yields null here, not the first item's voice.
        if (introScenes != null && introScenes!!.size == 1) {
            introVoice = introScenes!![0].descVoice
        }
        return introVoice
    }

    fun getIntroduceVoiceLength(): Int? {
        var voiceLength: Int? = null
        if (introScenes != null && introScenes!!.size == 1) {
            voiceLength = introScenes!![0].voiceLength
        }
        return voiceLength
    }

    //自定义内容
    fun getCustom(): String? {
        var custom: String? = null
        // Same single-item rule as the voice helpers: a longer list gives null.
        if (customScenes != null && customScenes!!.size == 1) {
            custom = customScenes!![0].desc
        }
        return custom
    }

    fun getCustomVoice(): String? {
        var customVoice: String? = null
        if (customScenes != null && customScenes!!.size == 1) {
            customVoice = customScenes!![0].descVoice
        }
        return customVoice
    }

    fun getCustomVoiceLength(): Int? {
        var customVoiceLength: Int? = null
        if (customScenes != null && customScenes!!.size == 1) {
            customVoiceLength = customScenes!![0].voiceLength
        }
        return customVoiceLength
    }
}
