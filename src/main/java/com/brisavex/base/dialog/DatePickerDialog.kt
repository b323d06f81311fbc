/*
 * Bottom-sheet date chooser that opens on today's date, offers years from 2000 up to the current
 * year, and returns the picked date through a callback. showWithCallback stores the callback and
 * then shows the sheet. createViewFromContext inflates the lateinit binding, which
 * onContentViewCreated then configures. The ensure button passes the picker's current date to the
 * stored callback and dismisses.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.ui.binding2.SelectDateDialogBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import java.util.Calendar
import java.util.Date

class DatePickerDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    private lateinit var binding: SelectDateDialogBinding
    private var callback: ResultCallback<Date>? = null

    override fun createViewFromContext(context: Context?): View {
        binding = SelectDateDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
        val padding = AppHelper.dp2px(6f)
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
        binding.datePicker.setYearAndMonth(currentYear, calendar[Calendar.MONTH])
        binding.datePicker.selectedDay = calendar[Calendar.DAY_OF_MONTH]
        // The year range ends at the year read from the calendar above.
        binding.datePicker.setYearFrame(2000, currentYear)
        binding.datePicker.isAtmospheric = true
        binding.datePicker.isCurved = true
        binding.datePicker.isCyclic = true
        binding.datePicker.setSelectedItemTextColor(Color.BLACK)
        binding.datePicker.itemTextSize = AppHelper.sp2px(18f)
        binding.datePicker.wheelMonthPicker.setPadding(padding, 0, padding, 0)
        binding.datePicker.wheelDayPicker.setPadding(padding, 0, padding, 0)
        binding.datePicker.textViewYear.setTextColor(Color.BLACK)
        binding.datePicker.textViewMonth.setTextColor(Color.BLACK)
        binding.datePicker.textViewDay.setTextColor(Color.BLACK)
        binding.tvEnsure.setOnClickListener {
            // The callback is null if the sheet was opened with plain show(), and then ensure only
            // dismisses.
            if (callback != null) {
                callback!!.onResult(binding.datePicker.currentDate)
            }
            dismiss()
        }
    }

    fun showWithCallback(callback: ResultCallback<Date>) {
        // The callback is stored before show so the ensure listener can see it.
        this.callback = callback
        show()
    }
}
