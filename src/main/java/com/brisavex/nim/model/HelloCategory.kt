package com.brisavex.nim.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * type 0 is the default recommended category; isInit false means not loaded yet.
 */
@Keep
class HelloCategory(
    /** 打招呼类型 0 默认推荐 其他1-骑骏 2-轻音乐 3-知心大哥 4-梦境解析 */
    var type: Int = 0,
    /** 是否已经加载接口 */
    var isInit: Boolean = false,
    /** 下一次调用接口使用的id */
    var nextPage: String = "",
    /** 打招呼类型 */
    var name: String = ""
) : IEntity
