package com.brisavex.party.api

import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

/**
 * The role-play party's guide report as PartyGuideActivity calls it: when the guide is finished
 * the server is told, so the guide is not offered again.
 */
object API {

    @JvmStatic
    fun report(): API = this

    /** 新手引导完成 */
    fun submit(observer: BaseResultObserver<BaseResult>) {
        AppApi.post("/service/dance/cosparty-guide-finish.htm", null, observer)
    }
}
