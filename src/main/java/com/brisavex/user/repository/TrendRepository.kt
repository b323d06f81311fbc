package com.brisavex.user.repository

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.model.ResponseCallback

/**
 * The user module's tag requests as the older user screens call them (LabelLikeActivity): each
 * posts to the app's server through BaseApi, the way TrendApi does, and hands the answer to the
 * caller's ResponseCallback (a failed request or a code other than 200 goes to its onFail).
 */
class TrendRepository private constructor() : BaseApi() {

    companion object {
        @get:JvmName("instance")
        val instance: TrendRepository by lazy { TrendRepository() }

        @JvmStatic
        fun getInstance(): TrendRepository = instance
    }

    /** The tags a user likes (the own ones when [uid] is null), one page from [page] on. */
    fun getLikedTags(uid: Long?, page: String, callback: ResponseCallback<PageResult<TrendTag>>) {
        val params = mutableMapOf<String, String>()
        if (uid != null && uid > 0L) {
            params["friend_uid"] = uid.toString()
        }
        params["search_start"] = page
        post("/service/tag/user-tag-retrieve.htm", params, object : BaseResultObserver<PageResult<TrendTag>>() {
            override fun onResult2(t: PageResult<TrendTag>) = callback.deliver(t)
            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.fail(code, e)
            }
        })
    }

    /** Stops liking the tag [tagId]. */
    fun unlikeTag(tagId: Long, callback: ResponseCallback<BaseResult>) {
        post("/service/tag/tag-unlike.htm", mapOf("tag_id" to tagId.toString()), object : BaseResultObserver<BaseResult>() {
            override fun onResult2(t: BaseResult) = callback.deliver(t)
            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.fail(code, e)
            }
        })
    }
}
