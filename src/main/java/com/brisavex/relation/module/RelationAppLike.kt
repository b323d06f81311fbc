/*
 * Entry point of the relation module. onCreate builds a RelationServiceImpl, calls its onLoad,
 * then registers it in ModuleHub. onStop unregisters it.
 */
package com.brisavex.relation.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.RelationService

/**
 * 师徒关系模块引用
 */
open class RelationAppLike : ApplicationLike {

    /**
     * 创建模块
     */
    override fun onCreate() {
        val service = RelationServiceImpl()
        service.onLoad()
        // The key is RelationService's simple class name, and onStop must use the same key.
        ModuleHub.registerService(RelationService::class.java.simpleName, service)
    }

    /**
     * 模块停止
     */
    override fun onStop() {

        ModuleHub.unregisterService(RelationService::class.java.simpleName)
    }
}
