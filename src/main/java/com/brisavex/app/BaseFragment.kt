/*
 * A base fragment that forwards loading, toast and dialog calls to its host `BaseActivity` and
 * does nothing when the host is a different activity. It also keeps one event delegate per id,
 * registered with the notification center. All of these delegates are unregistered when the view
 * is destroyed. Page analytics are paired in `onResume` and `onPause` unless tracing is turned off
 * globally or for this fragment.
 */
package com.brisavex.app

import androidx.fragment.app.Fragment
import app.image.glide.ImageLoader as GlideRequests
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.model.AppConfig
import com.tencent.stat.StatService
import com.umeng.analytics.MobclickAgent
import com.brisavex.base.components.NotificationCenter as EventCenter

open class BaseFragment : Fragment() {
    /**
     * Created lazily on the first `addDelegate`, so it stays null for fragments that never
     * register.
     */
    private var dataDelegates: MutableMap<Int, EventCenter.DataDelegate>? = null
    var disableTrace: Boolean = false

    val baseActivity: BaseActivity?
        get() {
            return activity as? BaseActivity
        }

    val glideRequests: GlideRequests?
        get() = baseActivity?.glideRequests

    open fun show() {
    }

    open fun hide() {
    }

    fun addDelegate(id: Int, delegate: EventCenter.DataDelegate) {
        if (dataDelegates == null) {
            dataDelegates = mutableMapOf()
        }
        // A second delegate for the same id replaces the first, so at most one per id is ever
        // registered.
        if (dataDelegates!!.contains(id)) {
            EventCenter.get().unregister(id, dataDelegates!![id])
            dataDelegates!!.remove(id)
        }
        dataDelegates!![id] = delegate
        EventCenter.get().register(id, delegate)
    }

    val isDestroyed: Boolean
        get() {
            // Counts as destroyed also when the fragment is detached or hosted by an activity that
            // is not a `BaseActivity`.
            val activity = baseActivity
            if (activity != null && !activity.isDestroyed) {
                return false
            }
            return true
        }

    val isRunning: Boolean
        get() {
            return !isDestroyed && isAdded && !isDetached && !isRemoving
        }

    override fun onDestroyView() {
        super.onDestroyView()

        // The map is cleared but kept, so delegates added after a new view is created are tracked
        // again.
        dataDelegates?.forEach {
            EventCenter.get().unregister(it.key, it.value)
        }
        dataDelegates?.clear()
    }

    override fun onPause() {
        super.onPause()
        // The same condition guards `onResume`, so begin and end page events stay paired.
        if (AppConfig.isTraceEnabled && !disableTrace) {
            MobclickAgent.onPause(context)
            StatService.trackEndPage(activity, this.javaClass.name)
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppConfig.isTraceEnabled && !disableTrace) {
            MobclickAgent.onResume(context)
            StatService.trackBeginPage(activity, this.javaClass.name)
        }
    }

    fun startLoading() {
        baseActivity?.startLoading()
    }

    fun stopLoading() {
        (activity as? BaseActivity)?.stopLoading()
    }

    fun showToast(tip: String) {
        baseActivity?.showToast(tip)
    }

    fun showConfirmDialog(ensure: String, cancel: String, content: String, cancelable: Boolean = true, callback: Callback<Boolean?>? = null) {
        baseActivity?.showConfirmDialog(ensure, cancel, content, cancelable, callback)
    }

    /**
     * Passes `cancelable` as true.
     */
    fun showConfirmDialog(content: String, callback: Callback<Boolean?>? = null) {
        showConfirmDialog("", "", content, true, callback)
    }
}
