/*
 * Gives fragments a shared base that passes loading indicators, toasts, dialogs and image-loader
 * lookups to a hosting BaseActivity, and does nothing when the host is not one. Observers
 * registered through registerDelegates are kept in a map keyed by notification id, and
 * onDestroyView removes them all, so each registration lasts only as long as the fragment's view.
 * Lifecycle checks such as isFragmentActive and isVisibleToUser combine the viewCreated flag set
 * in onViewCreated with the host's destroyed state and the fragment's added, detached and removing
 * flags.
 */
package com.brisavex.base.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.bumptech.glide.RequestManager

open class BaseFragment : Fragment() {

    /**
     * Maps each notification id to the one observer this fragment registered for it. It is created
     * on the first registration, and onDestroyView clears it but keeps the instance.
     */
    private var delegates: MutableMap<Int, NotificationCenter.Observer2>? = null

    /**
     * Set true in onViewCreated; isFragmentActive and isViewCreated read it.
     */
    private var viewCreated: Boolean = false

    private val views = mutableMapOf<Int, View>()

    private var isFirstLoad = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters every tracked observer from the global NotificationCenter before clearing
        // the map, so the center no longer holds observers tied to a destroyed view.
        delegates?.forEach { (k, v) ->
            NotificationCenter.getInstance().removeObserver(k, v)
        }
        delegates?.clear()
        // Runs clearViews after the observers are gone, so subclasses that override it also get
        // called on view teardown.
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    // Replaces any observer already registered for an id before adding the new one
    fun registerDelegates(
        ids: IntArray, delegate: NotificationCenter.Observer2
    ) {
        // With no live BaseActivity host, nothing is registered with the center or tracked in the
        // map.
        if (isActivityInvalid()) {
            return
        }
        if (delegates == null) {
            delegates = mutableMapOf()
        }
        // For ids [3, 3], the second pass finds 3 already mapped, removes that observer from the
        // center and adds the delegate again, so the map ends with one entry for 3.
        ids.forEach { id ->
            if (delegates?.containsKey(id) == true) {
                NotificationCenter.getInstance().removeObserver(id, delegates!![id]!!)
                delegates?.remove(id)
            }
            delegates?.set(id, delegate)
            NotificationCenter.getInstance().addObserver(id, delegate)
        }
    }

    fun registerDelegate(
        id: Int,
        delegate: NotificationCenter.Observer2
    ) {
        registerDelegates(intArrayOf(id), delegate)
    }

    fun dismissLoading() {
        // Falls back to CommUtil.hideLoading when there is no BaseActivity host.
        getBaseActivity()?.dismissLoading() ?: CommUtil.hideLoading()
    }

    /**
     * The default xOffset of -1 and yOffset of 0 are passed unchanged to showToastAt.
     */
    fun showToast(value: String, xOffset: Int = -1, yOffset: Int = 0) {
        getBaseActivity()?.showToastAt(value, xOffset, yOffset)
    }

    open fun clearViews() {
        views.clear()
    }

    fun getBaseActivity(): BaseActivity? {
        return activity as? BaseActivity
    }

    /** The hosting BaseActivity as a property, for callers that read it so. */
    @get:JvmName("baseActivityOrNull")
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    fun startLoading() {
        getBaseActivity()?.startLoading()
    }

    fun stopLoading() {
        getBaseActivity()?.stopLoading()
    }

    fun showLoading() {
        getBaseActivity()?.showLoading()
    }

    fun hideLoading() {
        getBaseActivity()?.dismissLoading()
    }

    fun showMessage(text: String?) {
        getBaseActivity()?.showToast(text)
    }

    fun hostActivity(): BaseActivity? = getBaseActivity()

    @get:JvmName("pageConfigOrNull")
    val pageConfig: RequestManager?
        get() = getPageConfig()

    fun imageLoader(): RequestManager? = getPageConfig()

    @get:JvmName("imageLoaderOrNull")
    val imageLoader: RequestManager?
        get() = getPageConfig()

    /** Hosted by a live BaseActivity. */
    val isAlive: Boolean
        get() = !isActivityInvalid()

    /** The view exists and the fragment is active (see [isFragmentActive]). */
    fun isViewAvailable(): Boolean = view != null && isFragmentActive()

    fun isViewAlive(): Boolean = isViewAvailable()

    fun isReady(): Boolean = isViewAvailable()

    /** Hidden as a tab (FragmentTransaction.hide). */
    fun isTabHidden(): Boolean = isHidden

    /** True when there is no live BaseActivity host. */
    fun isDestroyed(): Boolean = isActivityInvalid()

    /** Attached, not being removed, and hosted by a live BaseActivity. */
    fun isRunning(): Boolean = !isActivityInvalid() && isAdded && !isDetached && !isRemoving

    /** Set by pages that opt out of page tracking. */
    var disableTrace: Boolean = false

    /** Called by a pager host when this page is shown or hidden. */
    open fun show() {
    }

    open fun hide() {
    }

    /** The host's Glide request manager (BaseActivity.requestManager). */
    fun getPageConfig(): RequestManager? {
        // Null when the host is not a BaseActivity, so callers must handle a missing loader.
        return getBaseActivity()?.getRequestManager()
    }

    open fun onLazyInit() {

    }

    protected fun isViewCreated(): Boolean {
        return viewCreated
    }

    fun isActivityInvalid(): Boolean {
        // A missing host, a host that is not a BaseActivity and a destroyed host all count as
        // invalid.
        return getBaseActivity()?.isDestroyed ?: true
    }

    fun isFragmentActive(): Boolean {
        // All five conditions must hold; for example, once isRemoving is true this returns false
        // even though the view still exists.
        return viewCreated && !isActivityInvalid() && isAdded && !isDetached && !isRemoving
    }

    fun isVisibleToUser(): Boolean {
        // Also requires the fragment not to be hidden and the host to report isResumedAndAlive as
        // true.
        return !isHidden && getBaseActivity()?.isResumedAndAlive() == true && isFragmentActive()
    }

    open fun onInvisible() {

    }

    open fun onVisibilityChanged(visible: Boolean) {

    }

    open fun onResumeVisible() {

    }

    fun showConfirmDialog(content: String, callback: ResultCallback<Boolean>?) {
        // Uses fixed confirm and cancel labels and always makes the dialog cancelable.
        showDialog("确定", "取消", content, true, callback)
    }

    fun showDialog(
        ensure: String,
        cancel: String,
        content: String,
        cancelable: Boolean,
        callback: ResultCallback<Boolean>?
    ) {
        // Without a BaseActivity host no dialog is shown and the callback is never invoked.
        getBaseActivity()?.showConfirmDialog(
            ensure, cancel, content, cancelable, callback
        )
    }

    fun showTip(value: String) {
        getBaseActivity()?.showToast(value)
    }

    fun dismissProgress() {
        getBaseActivity()?.showLoading()
    }
}
