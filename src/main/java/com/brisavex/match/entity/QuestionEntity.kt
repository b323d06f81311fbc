/*
 * Pairs a nullable description with a nullable list of answer strings.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class QuestionEntity : IEntity {
	var desc: String? = null
	var answers: List<String>? = null
}
