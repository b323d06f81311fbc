/*
 * A pair of option texts parsed from a scene item's JSON, both empty by default.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
class SessionQuestionAnswerEntity : IEntity {
    var itemA: String = ""
    var itemB: String = ""
}
