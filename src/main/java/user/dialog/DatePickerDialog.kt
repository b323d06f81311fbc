/*
 * Shows a date wheel, passes the confirmed Date to a callback, and keeps a label showing the
 * zodiac sign of the date on the wheel. showDatePicker sets up the wheel, connects the listeners
 * and fills the label once. After that, onDateSelected refreshes the label on each wheel change.
 * Both paths format the date as yyyy-MM-dd and pass it to zodiacFor, which maps month and day to a
 * sign.
 */
package user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.DateUtil
import com.brisavex.user.R
import user.binding.BirthdayPickerBinding
import java.util.Date

class DatePickerDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    private lateinit var binding : BirthdayPickerBinding

    override fun createViewFromContext(context: Context): View {
        binding = BirthdayPickerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
    }

    fun showDatePicker(callback: ResultCallback<Date>) {
        val textColor = AppHelper.getColor(R.color.black)
        val padding = AppHelper.dp2px(6f)
        binding.datePicker.apply {
            setYearAndMonth(1990, 1)
            // Years run from 1920 to fourteen years before the current one, so if the current year
            // is Y, the last choice is Y - 14.
            setYearFrame(1920, DateUtil.getYear(System.currentTimeMillis()) - 14)
            isAtmospheric = true
            isCurved = true
            isCyclic = true
            setSelectedItemTextColor(textColor)

            itemTextSize = AppHelper.sp2px(19f)
            wheelMonthPicker
                .setPadding(padding, 0, padding, 0)

            wheelDayPicker
                .setPadding(padding, 0, padding, 0)

            textViewYear.setTextColor(textColor)
            textViewMonth.setTextColor(textColor)
            textViewDay.setTextColor(textColor)

            setOnDateSelectedListener { picker, date ->
                onDateSelected(this@DatePickerDialog, picker, date)
            }
        }

        binding.tvEnsure.setOnClickListener {
            callback.onResult(binding.datePicker.currentDate)
            dismiss()
        }

        // Sets the label once before the dialog shows; later updates come from onDateSelected.
        binding.tvStar.text = zodiacFor(DateUtil.date2Str(binding.datePicker.currentDate, "yyyy-MM-dd"))
        show()
    }

    private fun onDateSelected(dialog: DatePickerDialog, picker: WheelDatePicker, date: Date?) {
        // A null date leaves the label as it was.
        date?.let {
            binding.tvStar.text = zodiacFor(DateUtil.date2Str(it, "yyyy-MM-dd"))
        }
    }

    private fun zodiacFor(date: String): String {
        // The list has thirteen entries with the first and last equal, so signs[month] stays in
        // range for December: "1990-12-25" has cut-off cutoffDays[11] = 22 and gives signs[12].
        val signs = listOf(
            "摩羯座",
            "水瓶座",
            "双鱼座",
            "白羊座",
            "金牛座",
            "双子座",
            "巨蟹座",
            "狮子座",
            "处女座",
            "天秤座",
            "天蝎座",
            "射手座",
            "摩羯座"
        )
        // day of each month on which the next sign begins
        val cutoffDays = listOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        val numbers = date.split("-")
        // A string with fewer than three dash-separated parts gives an empty sign.
        if (numbers.size < 3) return ""
        val month = numbers[1].toInt()
        val day = numbers[2].toInt()
        val startDay = cutoffDays[month - 1]
        // For example, "1990-01-25" gives month = 1 and day = 25. Its cut-off is cutoffDays[0] = 20,
        // and 25 is not below 20, so the result is signs[1]. On "01-19" the result would be signs[0].
        return if (day < startDay) {
            signs[month - 1]
        } else {
            signs[month]
        }
    }
}
