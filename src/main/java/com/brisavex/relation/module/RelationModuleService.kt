/*
 * Singleton HostCallbacks whose onInit and onLogChanged do nothing; RelationServiceImpl delegates
 * its HostCallbacks to it.
 */
package com.brisavex.relation.module

import app.bridge.HostCallbacks

/**
 * 关系模块回调接口实例
 */
object RelationModuleService : HostCallbacks {
    override fun onInit() {}

    override fun onLogChanged(isLogin: Boolean) {}
}
