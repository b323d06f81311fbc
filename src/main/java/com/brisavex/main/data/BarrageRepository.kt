/*
 * Wraps the two home-page barrage endpoints. Both are posted through BaseApi, and each result goes
 * to the caller's observer. Loading sends no parameters, and sending sends only the content.
 */
package com.brisavex.main.data

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BarrageEntity
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult

/**
 * 首页弹幕数据：拉取弹幕列表、发送弹幕
 */
object BarrageRepository : BaseApi() {

    /**
     * 获取首页弹幕
     */
    fun loadBarrages(observer: BaseResultObserver<PageResult<BarrageEntity>>) {
        // Null parameters: the request carries no fields.
        post("/service/barrage/barrage-retrieve.htm", null, observer)
    }

    /**
     * 发送首页弹幕，内容放在 content 字段
     */
    fun sendBarrage(content: String, observer: BaseResultObserver<BaseResult>) {
        post("/service/barrage/barrage-send.htm", mapOf("content" to content), observer)
    }
}
