/*
 * Wraps the quick-reply calls of DanceRoomApi for one screen. Each public method shows the loading
 * indicator, starts one request, and hides the indicator in the observer's onResult2. The page
 * fetch publishes its result through quickResult. The delete, update and insert calls pass the
 * data of their Result to the ResultCallback the caller supplies.
 */
package com.brisavex.mask.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.mask.model.entity.QuickEntity
import com.brisavex.mask.model.entity.QuickList
import com.brisavex.party.model.DanceRoomApi

class QuickViewModel : BaseViewModel() {

    /**
     * Created on first access. As LiveData, it keeps the latest page, so an observer that attaches
     * after the fetch still receives it.
     */
    val quickResult by lazy { MutableLiveData<PageResult<QuickEntity>>() }

    /**
     * 删除快捷回复
     */
    fun loadQuickList(id: Long, callback: ResultCallback<QuickList>) {
        showLoading()
        // Sends only the reply id to the delete endpoint. The callback gets the QuickList from the
        // response's data.
        DanceRoomApi.deleteQuickReply(id, object : BaseResultObserver<Result<QuickList>>() {
            override fun onResult2(result: Result<QuickList>) {
                hideLoading()
                callback.onResult(result.data)
            }
        })
    }

    /**
     * 获取快捷回复列表
     */
    fun loadQuickPage() {
        showLoading()
        DanceRoomApi.retrieveQuickReplies(object : BaseResultObserver<PageResult<QuickEntity>>() {
            override fun onResult2(result: PageResult<QuickEntity>) {
                hideLoading()
                quickResult.value = result
            }
        })
    }

    /**
     * 快捷回复
     */
    fun replyToQuick(id: String, message: String, callback: ResultCallback<QuickList>) {
        showLoading()
        // Sends the id together with the new message text to the update endpoint.
        DanceRoomApi.updateQuickReply(id, message, object : BaseResultObserver<Result<QuickList>>() {
            override fun onResult2(result: Result<QuickList>) {
                hideLoading()
                callback.onResult(result.data)
            }
        })
    }

    /**
     * 添加快捷回复
     */
    fun postQuickMessage(message: String, callback: ResultCallback<QuickList>) {
        showLoading()
        // Only the message text is sent, and the server assigns the new entry.
        DanceRoomApi.insertQuickReply(message, object : BaseResultObserver<Result<QuickList>>() {
            override fun onResult2(result: Result<QuickList>) {
                hideLoading()
                callback.onResult(result.data)
            }
        })
    }
}
