/*
 * Bottom sheet that lets the user pick a value on a number picker and returns it through a
 * callback on confirm.
 */
package chat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding2.SelectBombNumberBinding
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback

class YearPickerDialog(context: Context) : BaseBottomSheetDialog(context, 2) {
    override fun onContentViewCreated(view: View?) {

    }

    private lateinit var binding: SelectBombNumberBinding

    override fun createViewFromContext(context: Context?): View {
        binding = SelectBombNumberBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun showYearPicker(callback: ResultCallback<Int>) {
        binding.numberPicker.setYearFrame(0, 9)
        binding.numberPicker.selectedYear = 1
        // Each call replaces the listener, so only the latest callback fires. It reads currentYear
        // at tap time, so the user's choice is reported rather than the preset 1.
        binding.ensure.setOnClickListener {
            callback.onResult(binding.numberPicker.currentYear)
            dismiss()
        }
        show()
    }
}
