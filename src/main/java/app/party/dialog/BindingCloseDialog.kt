/*
 * Dialog that inflates its layout binding once in createContentView and, in bindView, makes the
 * close button dismiss it.
 */
package app.party.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.dialog.BaseDialog
import party.binding.IntroduceDialogBinding

class BindingCloseDialog(context: Context): BaseDialog(context) {

    private var binding: IntroduceDialogBinding? = null

    override fun createContentView(context: Context?): View {
        if(binding == null){
            binding = IntroduceDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun bindView(view: View?) {
        // Asserts binding is non-null, so this must run after createContentView has inflated it.
        binding!!.closeButton.setOnClickListener { dismiss() }
    }
}
