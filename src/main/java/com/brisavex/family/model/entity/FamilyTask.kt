/*
 * Describes one family task with its progress, target and award; only finish is mutable.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class FamilyTask(val familyId : Long,
                      var finish : Int,
                      val identify : Int,
                      val status: Int,
                      val target: Int,
                      val taskName:String,
                      val type: Int,
                      val uid: Int,
                      val awardType : Int,
                      val award : Int
 ) : IEntity{

    /**
     * Validity rests on familyId alone: 0 or below is invalid, whatever the other fields hold.
     */
    fun isValid() : Boolean {
        return familyId > 0
    }
}
