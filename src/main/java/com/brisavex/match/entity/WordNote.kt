/*
 * Wraps a single word string that defaults to empty.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class WordNote(var word: String = "") : IEntity
