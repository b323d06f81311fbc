/*
 * Shows a province and city picker and returns the pick as one string; showWithCallback reads the
 * binding that createViewFromContext assigns, so the view must exist first.
 */
package user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import user.binding.AreaPickerBinding

class CityPickerDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    private lateinit var binding : AreaPickerBinding

    override fun createViewFromContext(context: Context): View {
        binding = AreaPickerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
    }

    /**
     * Each call replaces the confirm listener, so only the latest callback gets the result.
     */
    fun showWithCallback(callback: ResultCallback<String>) {
        binding.areaPicker.itemTextSize = AppHelper.sp2px(16f)
        binding.tvEnsure.setOnClickListener {
            // Joins the two picks with '#', so province P and city C give "P#C".
            callback.onResult("${binding.areaPicker.province}#${binding.areaPicker.city}")
            dismiss()
        }
        show()
    }
}
