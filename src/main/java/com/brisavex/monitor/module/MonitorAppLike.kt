/*
 * Creates the monitor service, clears old records through its onLoad, and registers it in
 * ModuleHub under the interface's simple name; onStop removes it by that same key.
 */
package com.brisavex.monitor.module

import com.brisavex.base.module.ApplicationLike
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.module.service.MonitorService

/**
 * 监控模块入口，注册监控服务（LoveApp 在非测试模式下按类名加载，见 MonitorService.appLikeName）
 */
open class MonitorAppLike : ApplicationLike {

    override fun onCreate() {
        val monitorService = MonitorServiceImpl()
        monitorService.onLoad()
        ModuleHub.registerService(MonitorService::class.java.simpleName, monitorService)
    }

    override fun onStop() {
        ModuleHub.unregisterService(MonitorService::class.java.simpleName)
    }
}
