/*
 * Shows a bottom sheet with an area picker and reports the chosen city to a callback when the
 * confirm view is tapped. The binding is set only when the base class asks for the content view,
 * so that must happen before show4.
 */
package app.task.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.CitySelectDialogBinding
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback

class CityPickerDialog(context: Context) : BaseBottomSheetDialog(context, 2) {
    private lateinit var binding: CitySelectDialogBinding

    override fun createViewFromContext(context: Context?): View {
        binding = CitySelectDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(view: View?) {

    }

    fun show4(callback: ResultCallback<String>) {
        binding.areaPicker.itemTextSize = AppHelper.sp2px(16f)
        binding.tvEnsure.setOnClickListener {
            // The city is read when the confirm view is tapped, not when the dialog opens.
            callback.onResult(binding.areaPicker.city)
            dismiss()
        }
        super.show()
    }
}
