/*
 * Holds update info: whether a newer build exists, whether the update is forced, download links
 * and displayed version strings.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
class PgyerVersion : IEntity {
    var needForceUpdate = false
    var buildBuildVersion //版本code
            = 0
        private set
    /**
     * These strings default to empty, yet their type still allows null.
     */
    val forceUpdateVersion: String? = ""
    val forceUpdateVersionNo: String? = ""
    var buildHaveNewVersion //有无新版本
            = false
        private set
    val downloadURL: String? = "" //下载app安装包的URL
    val buildVersionNo: String? = "" //显示的版本号
    val buildVersion: String? = "" //显示版本号
    val buildShortcutUrl //下载
            : String? = ""
    val buildUpdateDescription: String? = "" //更新信息

}
