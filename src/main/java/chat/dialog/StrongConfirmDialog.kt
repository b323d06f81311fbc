/*
 * A confirmation dialog whose body text holds two tappable, blue-colored titles. The first opens
 * the configured web page through ManualLinkSpan, and the second starts RuleActivity. The text is
 * built in onShown, the OK button only dismisses the dialog, and isCancelable reports false.
 */
package chat.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.brisavex.base.activity.RuleActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.nim.R

class StrongConfirmDialog(context: Context) : BaseDialog(context) {
    override fun onShown() {
        val spannableString =
            SpannableString("恭喜！你已经成为正式房主，请认真阅读《用户手册》、《房主守则》。现在，你已经可以开启舞会了")
        // Offsets 18 to 24, with the end exclusive, cover the first bracketed title and its
        // brackets. Offsets 25 to 31 cover the second title and skip the separator at 24. Any edit
        // to the text means recomputing these ranges.
        spannableString.setSpan(ManualLinkSpan(), 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                RuleActivity.start(context, 4)
            }
        }, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#499AFF")),
            18,
            24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#499AFF")),
            25,
            31,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findView(R.id.dialog_content) as TextView).apply {
            // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }
    }

    override fun bindView(view: View) {
        (findView(R.id.dialog_ok) as TextView).setOnClickListener { onOkClicked(it) }
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_strong_confirm
    }

    override fun isCancelable(): Boolean {
        return false
    }
}
