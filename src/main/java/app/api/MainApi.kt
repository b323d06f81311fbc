/*
 * Sends the main module's requests through BaseApi.post, each to its own service path, and passes
 * the results to the caller's observer. Most calls send no parameters. addGiftPackage sends the
 * gift id. checkHavePlane wraps the caller's callback in PlaneHaveCallback, so the caller receives
 * a plain Boolean instead of the raw result.
 */
package app.api

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.base.CommEntity
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.main.model.entity.PlaneHaveEntity
import com.brisavex.main.model.entity.SplashScreen
import com.brisavex.main.model.entity.TitleEntity

/**
 * 主模块 Api
 */
object MainApi : BaseApi() {

    /**
     * 获取开机画面
     */
    fun fetchBootScreens(observer: BaseResultObserver<PageResult<SplashScreen>>) {
        post("/service/boot-screen-retrieve.htm", null, observer)
    }

    /**
     * 获取弹窗信息
     */
    fun fetchPopupDialog(observer: BaseResultObserver<Result<CommEntity>>) {
        post("/service/sys/popup-dialog.htm", null, observer)
    }

    /**
     * 获取系统标签
     */
    fun fetchSystemTags(observer: BaseResultObserver<PageResult<TitleEntity>>) {
        post("/service/sys/system-tag-retrieve.htm", null, observer)
    }

    /**
     * 添加礼包
     */
    fun addGiftPackage(giftId: Long, observer: BaseResultObserver<BaseResult>) {
        // The id is sent as a decimal string under pack_id, so 42 becomes "42".
        post("/service/user/add-gift-package.htm", mapOf("pack_id" to giftId.toString()), observer)
    }

    /**
     * 查询 have 状态，have == 1 时回调 true
     */
    fun checkHavePlane(callback: ResultCallback<Boolean?>) {
        post(
            "/service/plane/have-plane.htm",
            null,
            PlaneHaveCallback(callback)
        )
    }

    class PlaneHaveCallback(private val resultCallback: ResultCallback<Boolean?>) :
        BaseResultObserver<Result<PlaneHaveEntity>>() {
        override fun onResult2(result: Result<PlaneHaveEntity>) {
            val data = result.data
            // Missing data reports false, and so does any have value other than 1. The callback is
            // never handed null from this path.
            resultCallback.onResult(data != null && data.have == 1)
        }
    }
}
