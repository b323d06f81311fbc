/*
 * Carries one task's progress and award; TaskMainActivity treats status 0 with finish at least
 * target as unclaimed.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class TaskEntity(val award:Int, val awardPhoto:String, val awardType:Int, val familyId:Long, val finish:Int, val identify:Int, val status:Int,
                      val target:Int, val taskName:String, val type:Int, val uid:Long) :IEntity
