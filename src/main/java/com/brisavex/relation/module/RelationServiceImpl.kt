/*
 * Implements RelationService by forwarding each page request, with its arguments unchanged, to the
 * start method of RelationMasterActivity or RelationRecommendActivity. HostCallbacks is satisfied
 * by delegating to the RelationModuleService singleton. onLoad is empty, though RelationAppLike
 * calls it before registration.
 */
package com.brisavex.relation.module

import android.content.Context
import app.bridge.HostCallbacks
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.service.RelationService
import com.brisavex.relation.RelationMasterActivity
import com.brisavex.relation.RelationRecommendActivity

/**
 * 关系模块服务接口实现
 */
class RelationServiceImpl: RelationService, HostCallbacks by RelationModuleService {

    override fun onLoad() {}

    /**
     * entity may be null and is passed on as is, along with index and recommendedUid.
     */
    override fun openRelationMasterPage(context: Context,index: Int, entity: MentorEntity?, recommendedUid: Long) {
        RelationMasterActivity.start(context,index, entity, recommendedUid)
    }

    override fun openRelationRecommendPage(context: Context, index:Int) {
        RelationRecommendActivity.start(context,index)
    }
}
