/*
 * Collects the user's birthday on a wheel date picker, mirrors each selection into a text label,
 * and on Next sends that label's text to AccountApi as the birthday. The returned user info is
 * stored in UserConfig before proceed() runs, because proceed() reads the stored location to
 * choose between opening the location step and closing. Skip calls proceed() without sending
 * anything. The meteor sky background runs while the screen is visible.
 */
package com.brisavex.account

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.brisavex.account.api.AccountApi
import com.brisavex.account.model.entity.UserInfoEntity
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.base.util.DateUtil
import com.brisavex.util.StringUtils
import com.brisavex.base.view.sky.MeteorSkyLayout

class ChooseAgeActiviy : BaseActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_choose_age)

        val vEmpty = findViewById<View>(R.id.vEmpty)
        setStatusBarAlphaForView(vEmpty)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }


        findViewById<Button>(R.id.btnSkip).setOnClickListener {
            proceed()
        }

        // Placeholder until the picker is configured below, where it is replaced by the wheel's
        // initial date in the same "yyyy-MM-dd" form the listener writes.
        findViewById<TextView>(R.id.tvDate).text = "2005-1-1"
        // Every wheel change is formatted as yyyy-MM-dd, so tvDate always holds the exact string
        // that Next sends as the birthday; for example, picking 7 March 1990 writes 1990-03-07.
        findViewById<WheelDatePicker>(R.id.datePicker).setOnDateSelectedListener { picker, date ->
            findViewById<TextView>(R.id.tvDate).text = DateUtil.format(date,"yyyy-MM-dd")
        }


        val textColor = ResourceHelper.getInstance().getColor(R.color.themeColor)
        val textPadding = ResourceHelper.getInstance().dpToPx(10f)//分割线文字的左右padding
        // Year frame keeps selectable years within 1970..2005, and the label starts at the wheel's
        // initial date.
        findViewById<WheelDatePicker>(R.id.datePicker).setYearAndMonth(1990, 1)
        findViewById<WheelDatePicker>(R.id.datePicker).setYearFrame(1970, 2005)
        findViewById<TextView>(R.id.tvDate).text = DateUtil.format(findViewById<WheelDatePicker>(R.id.datePicker).currentDate, "yyyy-MM-dd")
        findViewById<WheelDatePicker>(R.id.datePicker).setAtmospheric(true)
        findViewById<WheelDatePicker>(R.id.datePicker).isCurved = true
        findViewById<WheelDatePicker>(R.id.datePicker).isCyclic = true
        findViewById<WheelDatePicker>(R.id.datePicker).selectedItemTextColor = textColor

        findViewById<WheelDatePicker>(R.id.datePicker).itemTextSize = ResourceHelper.getInstance().spToPx(20f)
        // The 10dp padding, converted to pixels, is applied only to the month and day wheels, so
        // the year wheel keeps its default spacing.
        findViewById<WheelDatePicker>(R.id.datePicker).wheelMonthPicker.setPadding(textPadding, 0, textPadding, 0)
        findViewById<WheelDatePicker>(R.id.datePicker).wheelDayPicker.setPadding(textPadding, 0, textPadding, 0)

        findViewById<WheelDatePicker>(R.id.datePicker).textViewYear.setTextColor(textColor)
        findViewById<WheelDatePicker>(R.id.datePicker).textViewMonth.setTextColor(textColor)
        findViewById<WheelDatePicker>(R.id.datePicker).textViewDay.setTextColor(textColor)


        // stopLoading and proceed run only inside onResponse, so the screen stays in its loading
        // state and does not move on until a response arrives.
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            startLoading()
            AccountApi.getInstance().updateUserInfo(birthday = findViewById<TextView>(R.id.tvDate).text.toString(),
                    callback = object : ResponseCallback<Result<UserInfoEntity>>() {
                        override fun onResponse(result: Result<UserInfoEntity>) {
                            // When data is null nothing is saved, so proceed() decides from the
                            // previously stored user info.
                            result.data?.let {
                                UserConfig.get().saveUserInfo(it)
                            }
                            stopLoading()
                            proceed()
                        }
                    })
        }
    }

    // 未填写地区时继续选择地区，否则直接关闭
    private fun proceed() {
        // UserConfig is read at call time, so after Next it already reflects the saved reply; in
        // the launch branch this activity is not finished.
        val userInfoEntity = UserConfig.get().userInfo
        if (StringUtils.isEmpty(userInfoEntity.location)) {
            ChooseLoactionActiviy.launch(this)
        }else{
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
        // The isRunning check keeps an animation that is already running from being restarted,
        // since onResume follows both onCreate and an onStop that halted it.
        if(!findViewById<MeteorSkyLayout>(R.id.skyLayout).isRunning) {
            findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
        }
    }

    override fun onStop() {
        super.onStop()

        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }
}
