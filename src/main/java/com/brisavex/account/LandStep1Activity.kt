/*
 * First onboarding step: collects a gender and a birthday, shows a decorative ticket, saves both
 * through UserManager and, when the save succeeds, opens LandStep2Activity with the ticket's seat
 * text. onCreate fills the ticket labels, configures the date wheel and wires the three click
 * handlers. Gender taps keep exactly one of the two images selected. Confirm checks that a gender
 * is chosen, shows loading and starts the update. The callback clears loading and moves on only
 * when the returned entity's isReal is true.
 */
package com.brisavex.account

import account.databinding.LandStep1Binding
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.DateUtil
import kotlin.random.Random

class LandStep1Activity : BaseActivity() {

    private lateinit var binding: LandStep1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandStep1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        adjustTopInset(binding.vEmpty)
        bindDisplayData()
        // 初始化日期选择器
        val green = AppHelper.getColor(R.color.black)
        val padding = AppHelper.dp2px(5f)
        binding.datePicker.apply {
            visibleItemCount = 5
            setYearAndMonth(1990, 1)
            val endYear = DateUtil.getYear(System.currentTimeMillis())
            // Birth years are limited to 100 through 14 years before the current year, so a
            // current year Y allows Y-100 through Y-14.
            setYearFrame(endYear - 100, endYear - 14)
            isAtmospheric = true
            isCurved = true
            isCyclic = true
            selectedItemTextColor = green
            itemTextSize = AppHelper.sp2px(18f)

            wheelMonthPicker.setPadding(padding * 6, 0, 0, 0)
            wheelDayPicker.setPadding(padding * 6, 0, 0, 0)
            textViewYear.setTextColor(green)
            textViewMonth.setTextColor(green)
            textViewDay.setTextColor(green)
        }

        binding.tvNext.setOnClickListener { onConfirmClick(it) }
        binding.ivBoy.setOnClickListener { onMaleClick(it) }
        binding.ivGirl.setOnClickListener { onFemaleClick(it) }
    }

    private fun bindDisplayData() {
        (binding.ivLandBanner.drawable as? AnimationDrawable)?.start()
        val currentDate = DateUtil.currentYearMonthDay[0]
        val dateStr = DateUtil.formatDate(null, "MM.dd.yyyy")
        binding.tvTimeLeft.text = dateStr
        // 右侧日期的年份加 1000
        binding.tvTimeRight.text = dateStr.replace(currentDate.toString(), "${currentDate + 1000}")
        binding.tvTicketSeat.text = "${Random.nextInt(10, 100)}L   ${Random.nextInt(100, 151)}R"
        binding.tvTicketNo.text = "NO.${UserManager.getUid2()}"
    }

    private fun onConfirmClick(v: View) {
        val boy = binding.ivBoy.isSelected
        val girl = binding.ivGirl.isSelected
        if (!boy && !girl) {
            showToast("请选择性别")
            return
        }

        // Reaching this line means at least one image is selected, and selectGender never selects
        // both, so the code is 1 for male and 2 for female.
        val sex = if (boy) 1 else 2
        val birthday = DateUtil.formatDate(binding.datePicker.currentDate, "yyyy-MM-dd")
        showLoading()
        UserManager.updateUserInfo(birthday, sex = sex, callback = ResultCallback<UserInfoEntity> { onSaveResult(it) })
    }

    private fun onSaveResult(userInfo: UserInfoEntity?) {
        dismissLoading()
        // A null result or isReal not being true leaves the user on this page, with loading
        // already dismissed.
        if (userInfo?.isReal == true) {
            LandStep2Activity.start(this, binding.tvTicketSeat.text.toString())
        }
    }

    private fun onMaleClick(v: View) {
        // Tapping the already selected image keeps its animation unchanged but still logs the
        // event.
        if(!v.isSelected) selectGender(true)
        UmengEvent.UserChooseMan.click()
    }

    private fun onFemaleClick(v: View) {
        if(!v.isSelected) selectGender(false)
        UmengEvent.UserChooseWoman.click()
    }

    private fun selectGender(isBoy: Boolean) {
        binding.ivBoy.isSelected = isBoy
        binding.ivGirl.isSelected = !isBoy
        if (isBoy) {
            binding.ivBoy.playFrames()
            binding.ivGirl.stopFrames()
        } else {
            binding.ivBoy.stopFrames()
            binding.ivGirl.playFrames()
        }
    }


    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, LandStep1Activity::class.java)
            // The application context is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to
            // start this screen.
            if(context == AppHelper.getApplication()) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
