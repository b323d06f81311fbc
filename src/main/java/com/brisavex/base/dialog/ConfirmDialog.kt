/*
 * A confirmation dialog with a title, a message and two buttons, built by overriding BaseDialog's
 * layout, binding and show hooks. bindView looks up the four text views and wires the buttons, and
 * onShown fills them from the stored values each time the dialog shows. Either button dismisses
 * the dialog first, then reports to the ResultCallback (true for OK, false for cancel), then to
 * the ConfirmListener, each only when it is set. The cancelable flag governs both back-key and
 * outside-touch cancelling.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.library.ResultCallback

class ConfirmDialog(
    context: Context,
    private val title: CharSequence,
    private var content: CharSequence,
    private val cancelText: String,
    private val okText: String,
    private val cancelable: Boolean,
    private val callback: ResultCallback<Boolean>?
) : BaseDialog(context) {

    /**
     * The primary constructor leaves this null, so only the secondary constructors or setListener
     * attach a listener.
     */
    private var listener: ConfirmListener? = null

    /** A confirm dialog with just a message; OK and cancel report to [listener]. */
    constructor(context: Context, content: CharSequence, listener: ConfirmListener?) :
            this(context, "", content, "取消", "确定", true, null) {
        // The delegated call passes a null callback, so with this constructor results reach the
        // caller only through the listener.
        this.listener = listener
    }

    /**
     * Like the message-only constructor but with custom button texts; the empty title makes
     * onShown hide the title view.
     */
    constructor(
        context: Context,
        content: CharSequence,
        cancelText: String,
        okText: String,
        listener: ConfirmListener?
    ) : this(context, "", content, cancelText, okText, true, null) {
        this.listener = listener
    }

    /**
     * These stay null until bindView runs, and every use is null-safe, so setMessage called
     * earlier only stores the text.
     */
    private var titleView: TextView? = null
    private var contentText: TextView? = null
    private var cancelView: TextView? = null
    private var ensureView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm2
    }

    override fun bindView(view: View) {
        titleView = findViewById(R.id.tvDialogTitle)
        contentText = findViewById(R.id.tvDialogContent)
        cancelView = findViewById(R.id.tvDialogCancel)
        ensureView = findViewById(R.id.tvDialogEnsure)
        // The handlers read callback and listener when clicked, so a listener set after binding
        // still gets the click.
        cancelView?.setOnClickListener { onCancel(this, it) }
        ensureView?.setOnClickListener { onEnsure(this, it) }
    }

    override fun isCancelable(): Boolean {
        return cancelable
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return cancelable
    }

    /**
     * Texts are applied on every show, so a message stored through setMessage before showing
     * appears; an empty title hides its view.
     */
    override fun onShown() {
        titleView?.text = title
        titleView?.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        contentText?.text = content
        ensureView?.text = okText
        cancelView?.text = cancelText
    }

    /**
     * The dialog is dismissed before either result is reported; when both callback and listener
     * are set, the callback fires first.
     */
    private fun onCancel(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
        dialog.callback?.onResult(false)
        dialog.listener?.onCancelClick()
    }

    private fun onEnsure(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
        dialog.callback?.onResult(true)
        dialog.listener?.onOkClick()
    }

    /**
     * Replaces any earlier listener and returns this dialog for chaining.
     */
    fun setListener(listener: ConfirmListener?): ConfirmDialog {
        this.listener = listener
        return this
    }

    fun setConfirmListener(listener: ConfirmListener?): ConfirmDialog = setListener(listener)

    /** Replaces the message; a shown dialog updates at once. */
    fun setMessage(message: CharSequence) {
        // Stored as well so the next onShown does not restore the old text.
        content = message
        contentText?.text = message
    }

    /**
     * The listener is set before show so that a click after showing sees it.
     */
    fun showWithListener(listener: ConfirmListener?) {
        setListener(listener)
        show()
    }

    /** Told which button closed the dialog. */
    abstract class ConfirmListener {
        abstract fun onOkClick()

        /**
         * A default no-op, so implementers need only handle OK.
         */
        open fun onCancelClick() {}
    }

    /** A listener that also acts on cancel. */
    abstract class ConfirmCancelListener : ConfirmListener()

    /** A listener whose callers override only what they need. */
    open class ConfirmListenerAdapter : ConfirmListener() {
        /**
         * An empty OK action lets subclasses override only onCancelClick.
         */
        override fun onOkClick() {}
    }
}
