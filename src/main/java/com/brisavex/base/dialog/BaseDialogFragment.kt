/*
 * Base for dialog fragments that either inflate a layout id or build their view in code, then size
 * and place the dialog window from overridable hooks. onCreate picks a full-screen style,
 * onCreateView makes the root view, onViewCreated runs the subclass's initViews and then sets the
 * created flag, and onStart adjusts the window and routes cancel and dismiss to onDialogDismissed.
 * showAllowingStateLoss adds the fragment through a transaction that tolerates lost state. Views
 * that subclasses keep in viewCache are dropped whenever the view is destroyed.
 */
package com.brisavex.base.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.BaseActivity
import com.brisavex.base.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Views cached by subclasses, keyed by id; emptied by clearViews each time onDestroyView runs.
     */
    @JvmField
    val viewCache: MutableMap<Int?, View?> = mutableMapOf()

    private var rootView: View? = null
    private var viewCreated = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built; the theme chosen depends on
        // hasBackground.
        if (isFullScreen()) {
            setStyle(
                STYLE_NO_TITLE,
                if (hasBackground()) R.style.DialogFullScreen else R.style.DialogFullScreenWithoutBg
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A positive layout id wins; with the default 0 the view comes from createContentView,
        // which by default returns null.
        rootView = if (getLayoutId() > 0) {
            inflater.inflate(getLayoutId(), container, false)
        } else {
            createContentView()
        }
        rootView?.let { it.isClickable = false }
        return rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            // A fully transparent background, so only the content view's own drawing shows.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
            val params = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Width always fills the screen, while height, gravity and animation come from the
                // overridable hooks below.
                height = getDialogHeight()
                gravity = getGravity()
                windowAnimations = getAnimationStyle()
            }

            // When outside touches must not cancel, the flags are replaced by FLAG_NOT_FOCUSABLE
            // alone and the dim behind the dialog is removed.
            if (!isCanceledOnTouchOutside()) {
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                window.setDimAmount(0f)
                dialog!!.setCanceledOnTouchOutside(false)
            }
            window.setAttributes(params)
        }

        //对话框被消失的时候，清除绑定
        dialog?.let {
            // Cancel and dismiss both lead to onDialogDismissed.
            it.setOnCancelListener {
                onDialogDismissed()
            }
        }
        dialog?.setOnDismissListener {
            onDialogDismissed()
        }
    }

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getAnimationStyle(): Int {
        return android.R.style.Animation_Dialog
    }

    open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Set only after initViews returns, so isViewCreated is still false while initViews runs.
        viewCreated = true
    }

    // 通过反射修改 DialogFragment 的内部状态，以允许状态丢失的方式显示
    @SuppressLint("BlockedPrivateApi")
    open fun showAllowingStateLoss(manager: FragmentManager) {
        // Does nothing if the fragment is already added or being removed, so repeated calls do not
        // add it twice.
        if (!isAdded && !isRemoving) {
            try {
                val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismissed.isAccessible = true
                // Sets the same internal flags that DialogFragment.show sets, so the fragment is
                // treated as shown by this call.
                mDismissed[this] = false
                val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe[this] = true
                val ft = manager.beginTransaction()
                ft.add(this, getDialogTag())
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                // Any reflection or transaction failure is only printed, and the dialog is then
                // not shown.
                e.printStackTrace()
            }
        }
    }

    open fun getDialogTag(): String {
        // Class name plus the instance hash, so each instance gets its own tag.
        return this.javaClass.name + "_" + this.hashCode()
    }

    open fun hasBackground(): Boolean {
        return true
    }

    open fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 对话框被消失
     */
    open fun onDialogDismissed() {
        // Calls onDestroyView directly, which also empties viewCache through clearViews.
        onDestroyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    open fun clearViews() {
        viewCache.clear()
    }

    open fun getLayoutId(): Int {
        return 0
    }

    protected fun isViewCreated(): Boolean {
        return viewCreated
    }

    protected fun getRootView(): View? {
        return rootView
    }

    abstract fun initViews(view: View)

    open fun createContentView(): View? {
        return null
    }

    fun getBaseActivity(): BaseActivity {
        // Casts the context, so it throws if the context is null or is not a BaseActivity.
        return context as BaseActivity
    }

    fun isFragmentActive(): Boolean {
        // True only while the fragment has a context, is added, and is neither detached nor being
        // removed.
        return context != null && isAdded && !isDetached && !isRemoving
    }

}
