/*
 * Lets the user pick a birthday on a wheel date picker, shows the constellation and age derived
 * from it, and saves it to the user profile. onCreate first seeds the birthday field from the
 * stored user info, falling back to 2000-01-01, then fills the labels, then configures the picker.
 * The picker configuration splits that field, so it must already be set. Each picker selection
 * rewrites the field and refreshes the labels. The confirm button sends whatever the field holds
 * at that moment.
 */
package com.brisavex.task

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.fund.R
import sign2.SignManager
import kotlinx.android.synthetic.main.sign_activity_birthday_settiing.*
import java.util.Calendar

class BirthdayActivity : BaseActivity() {

    companion object {
        /**
         * Opens the screen for a result; the caller gets RESULT_OK only after the save and the
         * profile refresh have both called back.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    BirthdayActivity::class.java
                ), requestCode
            )
        }
    }


    /**
     * Birthday as a "yyyy-MM-dd" string, shared by the picker listener, the labels and the save
     * button.
     */
    private var birthday = ""

    private fun setupDatePicker() {
        val padding = AppHelper.dp2px(6f)
        // Expects three dash-separated numeric parts (year, month, day); a value of another shape
        // would make toInt or the index access throw here.
        val birthdayArray = birthday.split("-")
        bdDatePicker.setYearAndMonth(birthdayArray[0].toInt(), birthdayArray[1].toInt())
        bdDatePicker.selectedDay = birthdayArray[2].toInt()
        // Selectable years run from 100 years back to 14 years back; if the current year is Y, the
        // range is Y-100 to Y-14.
        bdDatePicker.setYearFrame(
            DateUtil.getYear(System.currentTimeMillis()) - 100,
            DateUtil.getYear(System.currentTimeMillis()) - 14
        )
        bdDatePicker.setAtmospheric(true)
        bdDatePicker.isCurved = true
        bdDatePicker.isCyclic = true
        bdDatePicker.selectedItemTextColor = ViewStyleUtils.parseColorSafe("#222222")
        bdDatePicker.itemTextSize = AppHelper.sp2px(19f)
        bdDatePicker.wheelMonthPicker.setPadding(padding, 0, padding, 0)
        bdDatePicker.wheelDayPicker.setPadding(padding, 0, padding, 0)
        bdDatePicker.textViewYear.setTextColor(ViewStyleUtils.parseColorSafe("#222222"))
        bdDatePicker.textViewMonth.setTextColor(ViewStyleUtils.parseColorSafe("#222222"))
        bdDatePicker.textViewDay.setTextColor(ViewStyleUtils.parseColorSafe("#222222"))
        bdDatePicker.selectedYear = birthdayArray[0].toInt()
        // Each selection overwrites the field, so the confirm button always saves the most recent
        // pick.
        bdDatePicker.setOnDateSelectedListener { _, dt ->
            birthday = DateUtil.date2Str(dt, "yyyy-MM-dd")
            updateConstellationAndAge()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(Color.WHITE)
        setContentView(R.layout.sign_activity_birthday_settiing)

        btnBack.setOnClickListener { finish() }
        sureBtn.setOnClickListener {
            showLoading()
            // Loading is dismissed, the result set and the screen closed only inside the refresh
            // callback, which runs after the update callback.
            UserManager.updateUserInfo(birthday = birthday, callback = {
                UserManager.refreshUserInfo {
                    dismissLoading()
                    setResult(RESULT_OK)
                    showToast("已保存")
                    finish()
                }
            })
        }

        val userManager = UserManager
        birthday =
            if (userManager.getUserInfo().birthday.isEmpty() || !DateUtil.isValidDate(userManager.getUserInfo().birthday)) "2000-01-01" else userManager.getUserInfo().birthday

        updateConstellationAndAge()
        setupDatePicker()
    }

    private fun updateConstellationAndAge() {
        tvConstellation.text = SignManager.getConstellation(this.birthday)
        val today = Calendar.getInstance()
        // Age is the difference of calendar years only; a birthday later in the year already
        // counts as a full year before it has passed.
        tvAge.text = (today.get(Calendar.YEAR) - birthday.split("-")[0].toInt()).toString()
    }
}
