/*
 * Holds one custom tracking event, where the constructor fields describe the action and the time,
 * family id and user id are read when an instance is built.
 */
package com.brisavex.base.model.collection

import androidx.annotation.Keep
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.DateUtil

/**
 * 运营埋点 自定义变量
 */
@Keep
data class ActionModel(
    var actionName: String = "",   //点击名称
    var businessType: String = "", //业务类型
    var actionType: String = "",   //埋点事件类型 比如 : 点击事件/页面跳转事件/退出App事件...
    var pageName: String = "",     //页面名称
    var entityName: String = "",   //实体名称 如弹窗等
    var extendTag: String = ""     //预留扩展的自定义字段 没有的话 可以为空
) : IEntity {
    /**
     * These body properties are outside the constructor, so equals and toString ignore them, and
     * copy reads them afresh.
     */
    val time: String = DateUtil.getCurrentDateTime()     //时间
    val familyId: Long = FamilyManager.getFamilyId()
    val uid: Long = PublicPreferences.currentUid
}
