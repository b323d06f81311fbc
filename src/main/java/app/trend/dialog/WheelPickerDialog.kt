/*
 * Bottom-sheet dialog that uses one layout in two modes. With type 1 it shows a single wheel
 * filled by setItems and returns the chosen string. With any other type it shows month, day and
 * hour wheels and returns a built date-time string. showPicker stores the callback and type, shows
 * the dialog, loads the colors and sets up the wheels, so it must run before setItems. The confirm
 * button, wired in onContentViewCreated, reads the visible wheels, passes the result on and closes
 * the dialog.
 */
package app.trend.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.trend.binding.DateTimePickerBinding
import com.aigestudio.wheelpicker.WheelPicker
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.DateUtil
import com.brisavex.trend.R

/**
 * 带wheelPicker的dialog 投票类型/截止时间对话框
 */
class WheelPickerDialog(context: Context) : BaseBottomSheetDialog(
    context, 2
) {
    /**
     * 1 selects the list mode; any other value selects the date-time mode, in both showPicker and
     * onConfirmClick.
     */
    private var type = 0
    private var selectedTextColor = 0
    private var textColor = 0
    private var callback: ResultCallback<String>? = null
    /**
     * Assigned only in createViewFromContext, and every other method reads it, so that must run
     * first.
     */
    private lateinit var binding: DateTimePickerBinding

    /**
     * init Wheel onwheel listener
     */
    private fun initWheels() {
        binding.wheelMonthPicker.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {}
            // Passes the newly selected month to the day wheel, so the day wheel follows the
            // month.
            override fun onWheelSelected(position: Int) {
                val month = binding.wheelMonthPicker.currentMonth
                binding.wheelDayPicker.setMonth(month)
            }

            override fun onWheelScrollStateChanged(state: Int) {}
        })
        binding.wheelTimePicker.isAtmospheric = true
        binding.wheelTimePicker.isCurved = true
        binding.wheelTimePicker.itemTextColor = textColor
        binding.wheelTimePicker.selectedItemTextColor = selectedTextColor
        val list: MutableList<String> = ArrayList()
        // The range is inclusive, so the hour wheel holds 24 entries, "0" through "23".
        for (i in 0..23) {
            list.add("$i")
        }
        binding.wheelTimePicker.data = list
        // Hides the single list wheel and shows the month/day/hour group; setItems does the
        // opposite.
        binding.wheelPicker.visibility = View.GONE
        binding.pickerRoot.visibility = View.VISIBLE
    }

    private fun onConfirmClick(view: View) {
        // With no callback the method returns before dismiss, so the dialog stays open.
        if (callback == null) return
        if (type == 1) { //投票类型
            val currentIndex = binding.wheelPicker.currentItemPosition
            val datas = binding.wheelPicker.data
            val result = datas[currentIndex] as String
            callback?.onResult(result)
        } else { //截止时间
            val month = binding.wheelMonthPicker.currentMonth
            val day = binding.wheelDayPicker.currentDay
            val datas = binding.wheelTimePicker.data
            val time = datas[binding.wheelTimePicker.currentItemPosition] as String
            // The year is the text before the first dash of the current date-time, with a fixed
            // fallback.
            val now = DateUtil.getCurrentDateTime().split("-".toRegex()).toTypedArray()
            val year = if (now.isNotEmpty()) now[0] else "2020"
            // Month, day and hour are not zero-padded, and two spaces separate date and time, so
            // the hour entry "9" ends the string with "9:00:00".
            val result = "$year-$month-$day  $time:00:00"
            // The callback gets the string only when compareDateStrings returns 1 against the
            // current timestamp; the dialog closes either way.
            if (DateUtil.compareDateStrings(result, DateUtil.getNowTimeStamp()) == 1) callback?.onResult(result)
        }
        dismiss()
    }

    override fun createViewFromContext(context: Context?): View {
        binding = DateTimePickerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * 颜色取自showPicker中初始化的值
     */
    fun setItems(result: List<String>) {
        binding.wheelPicker.data = result
        binding.wheelPicker.isAtmospheric = true
        binding.wheelPicker.isCurved = true
        binding.wheelPicker.itemTextColor = textColor
        binding.wheelPicker.setSelectedItemTextColor(selectedTextColor)
        binding.wheelPicker.visibility = View.VISIBLE
        binding.pickerRoot.visibility = View.GONE
    }

    fun showPicker(callback: ResultCallback<String>, type: Int) {
        this.callback = callback
        this.type = type
        super.show()
        // The colors are read after show(), but before initWheels uses them here or setItems uses
        // them later.
        selectedTextColor = AppHelper.getColor(R.color.gray_22)
        textColor = AppHelper.getColor(R.color.gray_99)
        if (type == 1) {
            binding.tvTitle.text = "投票类型："
        } else {
            binding.tvTitle.text = "截止时间："
            initWheels()
        }
    }

    override fun onContentViewCreated(contentView: View) {
        binding.confirmButton.setOnClickListener { view: View -> onConfirmClick(view) }
    }
}
