/*
 * Groups a nullable list of question strings with a nullable list of QuestionEntity selectors.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class RandomQuesEntity : IEntity {
	var questions: List<String>? = null
	var selectors: List<QuestionEntity>? = null
}
