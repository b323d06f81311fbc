/*
 * Holds two answer option texts, each defaulting to an empty string.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class SessionQuestionAnswerEntity : IEntity {
    var itemA: String = ""
    var itemB: String = ""
}
