/*
 * Collects one name in a dialog and passes it to a `ResultCallback`. `createContentView` creates
 * the binding that `showInput` and `bindView` both use, so `showInput` must run after the content
 * view exists. `showInput` fills in the name and title, opens the keyboard after a delay and wires
 * the confirm button; cancel hides the keyboard and dismisses without calling the callback.
 */
package chat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding2.AddGroupDialogBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil

class InputNameDialog(private val activity: BaseActivity) : BaseDialog(activity) {
    private lateinit var binding: AddGroupDialogBinding

    fun showInput(
        name: String = "", title: String = "", callback: ResultCallback<String>
    ) {
        // Empty arguments leave the layout's own text in place; a given name is filled in with the
        // cursor placed after its last character.
        if (name.isNotEmpty()) {
            binding.inputText.setText(name)
            binding.inputText.setSelection(name.length)
        }
        if (title.isNotEmpty()) {
            binding.dialogTitleText.setText(title)
        }
        activity.showKeyboardDelayed(binding.inputText)
        // The listener is replaced on each call, so only the callback from the latest call
        // receives the result.
        binding.ensureText.setOnClickListener { view ->
            activity.hideKeyboard(binding.inputText)
            val text = binding.inputText.text.toString()
            // Empty or whitespace-only input is rejected; other input is passed on with its
            // whitespace removed.
            if (text.isBlank()) {
                CommUtil.showToast("请填写分组名称")
            } else {
                callback.onResult(StringUtil.removeWhitespace(text))
                dismiss()
            }
        }
        super.show2()
    }

    override fun createContentView(context: Context): View {
        binding = AddGroupDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View) {
        binding.cancelText.setOnClickListener { onCancel(this, it) }
    }

    private fun onCancel(dialog: InputNameDialog, view: View) {
        dialog.activity.hideKeyboard()
        dialog.dismiss()
    }

}
