/*
 * Immutable user-profile record that implements IEntity. It carries coin balances, experience and
 * status flags, location and a list of UserTag values, and @Keep stops shrinking from removing or
 * renaming its members.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class Author(
        val bindCoin:Int,
        val city:String,
        val coin:Int,
        val experience:Int,
        val idCode:Int,
        val mentorFlag:Int,
        val monthStatus:Int,
        val neteaseAccid:String,
        val nickName:String,
        val photo:String,
        val prov:String,
        val sex:Int,
        val uid:Long,
        val userDesc:String,
        val vipEnd:String,
        val vipExperience:Int,
        val vipStatus:Int,
        val weekStatus:Int,
        val userTags:List<UserTag>
):IEntity
