/*
 * A single-result subscriber base class that ties a request's Disposable to an activity and passes
 * on the outcome. onSubscribe binds the Disposable either to the activity given to the constructor
 * or, when global management is on, to whichever activity is current. onSuccess and onError both
 * unbind first, then pass the value to onResult2 or the error to handleError.
 */
package com.brisavex.base.model

import app.callback.Observer2
import app.ui.BaseActivity
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import io.reactivex.disposables.Disposable

abstract class DataObserver<T> : Observer2<T> {

    private var useGlobalManager = true
    private var requestManager: BaseActivity? = null
    private var boundActivity: BaseActivity? = null

    /**
     * With the no-arg constructor there is no explicit activity and useGlobalManager stays true,
     * so binding goes to the current activity.
     */
    constructor()

    /**
     * A non-null activity takes precedence over the global lookup. A null activity together with
     * useGlobalManager false leaves the Disposable bound to no activity.
     */
    constructor(activity: BaseActivity?, useGlobalManager: Boolean) {
        this.requestManager = activity
        this.useGlobalManager = useGlobalManager
    }

    override fun onError(e: Throwable) {
        detach()
        CommUtil.logError("DataObserver", "error:${e.message}")
        // Code 500 falls into handleError's else branch: a toast shows the error message, or the
        // fallback text when the message is null or blank.
        handleError(500, e)
    }

    override fun onSubscribe(d: Disposable) {
        if (requestManager != null) {
            requestManager?.bindDisposable(this, d)
        } else if (useGlobalManager) {
            boundActivity = AppHelper.getCurrentActivity()
            boundActivity?.bindDisposable(this, d)
        }
    }

    override fun onSuccess(t: T) {
        detach()
        onResult2(t)
    }

    /**
     * 处理通用的异常错误
     *
     * 如果某个地方不用统一的处理方式，可以重写此方法
     */
    open fun handleError(code: Int, e: Throwable) {
        CommUtil.hideLoading()
        when (code) {

            //检查版本更新
            6001 -> {
                AppVersionManager.checkTestVersion(true)
            }

            else -> {
                //网络有点小故障，请稍后再试~~~
                CommUtil.showToast(if (e.message.isNullOrBlank()) "网络有点小故障，请稍后再试~~~" else e.message)
            }
        }
    }


    abstract fun onResult2(t: T)

    protected fun detach() {
        if (requestManager != null) {
            requestManager?.unbindObserver(this)
        } else if (useGlobalManager) {
            // Unbinds from the activity that was current at subscribe time, even if another one is
            // current now.
            boundActivity?.unbindObserver(this)
            boundActivity = null
        }
    }
}
