/*
 * A single-line input dialog whose views are wired once in bindView and configured again by
 * showInput for each request. showInput stores the title, length limit and callback in fields that
 * the text watcher and button handlers read later, so it must run before the user types for the
 * counter and the result to be right. Cancel reports null to the callback; OK reports the text
 * only when it is not blank, and otherwise leaves the dialog open. With a positive limit the title
 * carries a live character count.
 */
package com.brisavex.base.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.StringUtil

class InputDialog2(private val activity: BaseActivity) : BaseDialog(activity) {

    private var callback: ResultCallback<String>? = null
    private var title: String = ""
    /**
     * Zero or less means no length filter and no counter in the title.
     */
    private var maxLength = 0

    override fun getLayoutId() = R.layout.dialog_input

    override fun bindView(view: View) {
        val titleView = view.findViewById<TextView>(R.id.tvDialogTitle)
        val etInput = view.findViewById<EditText>(R.id.etInput)
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Reads title and maxLength at each edit; with title "Name" and limit 10, typing "abc"
            // gives "Name(3/10)".
            override fun afterTextChanged(s: Editable) {
                if (maxLength > 0) {
                    titleView.text = "$title(" + s.length + "/" + maxLength + ")"
                }
            }

        })
        val tvEnsure = view.findViewById<TextView>(R.id.tvEnsure)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        // Both handlers read the callback field at click time, so the callback from the latest
        // showInput receives the result.
        tvCancel.setOnClickListener { onCancelClicked(this, it) }
        tvEnsure.setOnClickListener { onEnsureClicked(etInput, this, it) }
    }

    private fun onCancelClicked(dialog: InputDialog2, view: View) {
        // A null result signals cancel, and it is sent before the dialog closes.
        dialog.callback?.onResult(null)
        dialog.dismiss()
    }

    private fun onEnsureClicked(etInput: EditText, dialog: InputDialog2, view: View) {
        // When StringUtil.isNotBlank rejects the text, neither the callback nor dismiss runs, so
        // the dialog stays open.
        if (StringUtil.isNotBlank(etInput.text.toString())) {
            dialog.callback?.onResult(etInput.text.toString())
            dialog.dismiss()
        }
    }

    fun showInput(
        title: String, hint: String? = null, maxLength: Int = 0, isNumberInput: Boolean =
            false,
        positiveText: String? = null, callback: ResultCallback<String>
    ) {
        // Fields are set before the views change, because clearing the field below fires the
        // watcher, which reads them.
        this.callback = callback
        this.title = title
        this.maxLength = maxLength
        val titleView = this.contentView.findViewById<TextView>(R.id.tvDialogTitle)
        val etInput = this.contentView.findViewById<EditText>(R.id.etInput)
        if (isNumberInput) {
            etInput.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Clears text from a previous request when the same dialog is reused.
        etInput.setText("")
        if (!hint.isNullOrBlank()) etInput.hint = hint
        if (!positiveText.isNullOrBlank()) this.contentView.findViewById<TextView>(R.id
            .tvEnsure).text = positiveText
        if (maxLength > 0) {
            // The filter caps input at maxLength characters, so the counter cannot go past the
            // limit; it starts at zero, e.g. "Name(0/10)".
            etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            titleView.text = "$title(0/$maxLength)"
        } else {
            titleView.text = title
        }
        this.show2()
        // The keyboard is requested only after the dialog has been shown.
        activity.showKeyboard(etInput)
    }
}
