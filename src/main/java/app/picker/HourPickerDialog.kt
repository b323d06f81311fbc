/*
 * Lets the user choose a start hour and an end hour on two wheels and returns them as "HH:00"
 * strings.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import market.binding.TimeSelectDialogBinding

/**
 * Description:选择开始和结束的整点时间
 */
class HourPickerDialog(context: Context, private val callback: ResultCallback<Pair<String, String>>) : BaseBottomSheetDialog(context, 2) {
    private lateinit var binding: TimeSelectDialogBinding

    override fun createViewFromContext(context: Context): View {
        binding = TimeSelectDialogBinding.inflate(LayoutInflater.from(context))

        // The entries run from 00时 to 24时, 25 in all. Both wheels share this list, so a position
        // equals its hour.
        val data = ArrayList<String>(25)
        // -----------------------------时-----------------------------//
        for (i in 0..24) {
            data.add("${if (i < 10) "0" else ""}$i" + "时")
        }

        binding.startPicker.setData(data)
        binding.endPicker.setData(data)

        binding.tvEnsure.setOnClickListener {
            // 回调选择的时间
            val start = binding.startPicker.currentItemPosition
            val end = binding.endPicker.currentItemPosition

            // Both values are zero-padded positions, e.g. position 7 gives "07" and 24 gives "24",
            // so the end can read "24:00". Start and end are returned exactly as chosen, without
            // being ordered.
            val startText = "${if (start <  10) "0" else ""}$start"
            val endText = if (end < 10) "0$end" else "$end"

            callback.onResult(
                Pair(
                    "$startText:00",
                    "$endText:00"
                )
            )
            dismiss()
        }
        return binding.root
    }

    override fun onContentViewCreated(view: View) {

    }
}
