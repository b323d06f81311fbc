package com.brisavex.base.push

import com.igexin.sdk.PushService

/**
 * 个推第三方推送服务
 */
class PushTuiService : PushService()
