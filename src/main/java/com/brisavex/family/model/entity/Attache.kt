/*
 * Immutable media-attachment record that implements IEntity, marked @Keep so code shrinking leaves
 * the class and its members in place.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class Attache(
        val address:String,
        val attachId:Long,
        val circleId:Long,
        val index:Int,
        val status:Int,
        val length:Int,
        val type:Int):IEntity{


    /**
     * Integer codes for the photo, video and audio kinds, held as compile-time constants.
     */
    companion object{
        const val TYPE_AUDIO = 3
        const val TYPE_VIDEO = 2
        const val TYPE_PHOTO = 1
    }
}
