/*
 * Holds a tip dialog whose text content can be scrolled and which closes through ivClose. The
 * binding is inflated once and then reused.
 */
package app.fortune

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.EraTipDialogBinding
import com.brisavex.base.dialog.BaseDialog

//显示滚动文本的弹框
class ScrollTextDialog(baseActivity: BaseActivity) : BaseDialog(baseActivity) {
    private var binding: EraTipDialogBinding?= null
    private val activity = baseActivity
    override fun createContentView(context: Context): View {
        if (binding == null) {
            binding = EraTipDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun bindView(view: View?) {
        binding!!.ivClose.setOnClickListener { onCloseClick(it) }
        // ScrollingMovementMethod lets tvContent scroll its own text when the text is taller than
        // the view.
        binding!!.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
