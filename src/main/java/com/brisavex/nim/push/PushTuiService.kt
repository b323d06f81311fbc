package com.brisavex.nim.push

import com.igexin.sdk.PushService

/**
 * 个推服务
 */
class PushTuiService : PushService()
