/*
 * Holds an inviter's photo, nick name, dance_id and uid as strings.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class Inviter(val photo:String,val nick_name: String,val dance_id:String,val uid:String) :IEntity
