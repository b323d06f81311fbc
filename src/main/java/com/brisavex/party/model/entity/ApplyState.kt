/*
 * One user's dance apply record: apply time, review text, next allowed apply time and status.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ApplyState(
    val createTime: Long,//申请时间
    val checkDesc: String,//审核文案
    val nextApply: Long,//下次申请时间
    val status: Int,
    val uid: Long//用户id
) : IEntity
