/*
 * Bottom-anchored dialog that edits one TextGraph's text through an EditText. Every edit is
 * written into the graph at once and reported to textChangeListener. Dismissal from the finish
 * button, an outside touch or back writes the final text, updates the graph's bounds, passes the
 * graph and the committed flag to confirmListener, then clears that flag. showText swaps in the
 * graph to edit, syncs the editor with resetText and shows the dialog.
 */
package im.zego.zegowhiteboard.softinput

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import im.zego.zegowhiteboard.R
import im.zego.zegowhiteboard.graph.TextGraph

class SoftInputDialog(context: Context) : Dialog(context) {

    /**
     * Mirror of the editor contents. The dismiss handler reads it, not the EditText.
     */
    private var text: String = ""

    /**
     * Text graph associated with this dialog
     */
    var textGraph: TextGraph = TextGraph()
        /**
         * A blank TextGraph until showText provides the real one.
         */
        private set

    /**
     * Listener notified with the edited text graph when the dialog is dismissed
     */
    var confirmListener: ConfirmListener? = null

    /**
     * Listener notified on every text change
     */
    var textChangeListener: TextChangeListener? = null

    /**
     * Flag passed to the confirm listener on dismiss, reset afterwards
     */
    var committed: Boolean = false

    /**
     * Maximum text length, enforced by the LengthFilter set on the editor.
     */
    private val maxLength = 200

    private val editText: EditText

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val viewRoot = View.inflate(context, R.layout.layout_whiteboard_softinput, null)

        editText = viewRoot.findViewById<EditText>(R.id.softinput_edittext).also {
            it.setText(textGraph.getText())
            // The freshly inflated view has no window yet, so only the focus request takes effect
            // here. The keyboard comes from SOFT_INPUT_STATE_VISIBLE set in onCreate.
            showSoftInput(it)
            // Keeps the view hierarchy from saving and restoring the editor's state, so restored
            // text cannot replace what resetText sets.
            it.isSaveFromParentEnabled = false
            it.filters = arrayOf<InputFilter>(
                LengthFilter(context, maxLength))
            it.addTextChangedListener(object : TextWatcher {
                // Also fires for programmatic setText calls in resetText, so textChangeListener is
                // notified each time the dialog is reset.
                override fun afterTextChanged(s: Editable?) {
                    text = s.toString()
                    textGraph.setText(s.toString())
                    textChangeListener?.onTextChanged2(textGraph)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        viewRoot.findViewById<TextView>(R.id.wb_input_finish).also {
            it.setOnClickListener { v ->
                hideSoftInput(viewRoot)
                dismiss()
            }
        }

        setOnDismissListener {
            // Written again here because the graph may have been replaced since the last edit,
            // then bounds are refreshed before the listener sees it.
            textGraph.setText(text)
            textGraph.updateBounds()
            confirmListener?.onConfirm(textGraph, committed)
            // Cleared after notifying, so a later dismissal that did not go through showText
            // reports false.
            committed = false
            hideSoftInput(viewRoot)
        }

        setContentView(viewRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { win ->
            win.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            win.setGravity(Gravity.BOTTOM)
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            win.setBackgroundDrawableResource(android.R.color.transparent)
            win.setDimAmount(0.15f)
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // onCreate runs on the first show, so the editor is synced with the current graph then.
        resetText()
    }

    fun matchesGraphId(graphId: Long): Boolean {
        return textGraph.graphId == graphId
    }

    private fun resetText() {
        text = textGraph.getText()
        editText.setText(textGraph.getText())
        // Puts the cursor at the end of the text.
        editText.setSelection(textGraph.getText().count())
    }

    private fun showSoftInput(editText: View) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (editText.isAttachedToWindow) {
            imm.showSoftInput(editText, 0)
        }
    }

    private fun hideSoftInput(view: View) {
        val mInputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Configure and show the dialog
     * @param textGraph The text graph whose text will be edited
     * @param committed Flag passed to the confirm listener on dismiss
     */
    fun showText(textGraph: TextGraph, committed: Boolean) {
        // Both fields are set before resetText so the editor loads the new graph's text, and the
        // watcher then reports that graph.
        this.committed = committed
        this.textGraph = textGraph
        resetText()
        show()
    }

    interface ConfirmListener {
        fun onConfirm(textGraph: TextGraph, committed: Boolean)
    }

    interface TextChangeListener {
        fun onTextChanged2(textGraph: TextGraph)
    }
}
