/*
 * Lets the user pick a time in the coming days using day, morning or afternoon, hour and minute
 * wheels, then returns a display string and a Date. createViewFromContext fills all four wheels,
 * and the confirm listener turns the four selected positions into a Calendar that counts from the
 * current moment.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.DateUtil
import market.binding.StartTimeDialogBinding
import java.util.Calendar
import java.util.Date

/**
 * Description:时间选择器，只能选择接下来30天内的时间
 */
class DateTimePickerDialog(
    context: Context,
    private val callback: ResultCallback<Pair<String, Date>>
) : BaseBottomSheetDialog(context, 2) {

    private lateinit var binding: StartTimeDialogBinding

    override fun createViewFromContext(context: Context): View {
        binding = StartTimeDialogBinding.inflate(LayoutInflater.from(context))
        // -----------------------------天-----------------------------//
        val days = DateUtil.getNextDays(Date(), 30)
        // Index 0 is morning and 1 is afternoon. The confirm handler relies on this order when it
        // adds 12 hours.
        val AM_PM = listOf("上午", "下午")

        // -----------------------------时-----------------------------//
        val hours = ArrayList<String>(12)
        // Twelve two-digit labels from 00 to 11, so a wheel position equals the hour within the
        // half day.
        for (i in 0..11) {
            hours.add(if (i < 10) "0$i" else "$i")
        }
        // -----------------------------分-----------------------------//
        val minutes = ArrayList<String>(60)
        for (i in 0..59) {
            minutes.add(if (i < 10) "0$i" else "$i")
        }

        binding.dayPicker.setData(days)
        binding.middlePicker.setData(AM_PM)
        binding.hourPicker.setData(hours)
        binding.minutePicker.setData(minutes)

        binding.tvEnsure.setOnClickListener {
            // 回调选择的时间
            val dayIndex = binding.dayPicker.currentItemPosition
            val middleIndex = binding.middlePicker.currentItemPosition
            val hourIndex = binding.hourPicker.currentItemPosition
            val minuteIndex = binding.minutePicker.currentItemPosition

            // 根据选择的时间，构建目标时间
            val calendar = Calendar.getInstance()
            // 添加天数
            calendar.add(Calendar.DAY_OF_MONTH, dayIndex)
            // 设置小时，Calendar.HOUR_OF_DAY是24小时制，Calendar.HOUR是12小时制
            val hour = if (middleIndex == 1) hourIndex + 12 else hourIndex
            // The hour combines the half-day and hour wheels, e.g. afternoon (1) with 03 gives 15.
            // The day position was already added as an offset from today, so position 0 keeps
            // today's date and position 3 moves three days ahead.
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            // 设置分钟
            calendar.set(Calendar.MINUTE, minuteIndex)
            // 设置秒
            calendar.set(Calendar.SECOND, 0)

            // The text is built from the same lists the wheels show, e.g. "<day> 下午 03:05", while
            // the Date carries the matching value with seconds set to 0.
            val displayText =
                "${days[dayIndex]} ${AM_PM[middleIndex]} ${hours[hourIndex]}:${minutes[minuteIndex]}"
            callback.onResult(
                Pair(
                    displayText,
                    calendar.time
                )
            )
            dismiss()
        }
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
    }

}
