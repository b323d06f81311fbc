package com.brisavex.match.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.toJson

/**
 * Saves the extend card written on CreateExtendCardActivity: its text, social line and tag ids go
 * into card_json, to the same insert/update endpoints MatchApi.saveExtendCard uses. The callback
 * hears only a successful save; a failed one is reported by the observer.
 */
object ExtendCardRepository : BaseApi() {

    fun saveCard(
        isInsert: Boolean,
        cardInfo: String,
        socialInfo: String,
        myTags: List<Long>,
        callback: ResultCallback<Result<ExtendCard>>
    ) {
        val cardJson = mapOf("cardInfo" to cardInfo, "socialInfo" to socialInfo, "myTags" to myTags)
        val params = mapOf("card_json" to cardJson.toJson())
        val observer = object : BaseResultObserver<Result<ExtendCard>>() {
            override fun onResult2(result: Result<ExtendCard>) {
                callback.onResult(result)
            }
        }
        if (isInsert) {
            post("/service/extend/extend-card-insert.htm", params, observer)
        } else {
            post("/service/extend/extend-card-update.htm", params, observer)
        }
    }
}
