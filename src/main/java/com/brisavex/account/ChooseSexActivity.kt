/*
 * Lets the user pick a sex with two radio buttons and confirm it, either by finishing a
 * registration with the mobile number and SMS code passed in the start intent or by submitting
 * only the sex through LoginViewModel. The radio listener stores the choice in sex, which the
 * confirm button checks before branching. Registration runs in two steps: the first confirm calls
 * register, and once sexSavedLiveData reports true, a later confirm saves the current user. The
 * sky animation starts in onResume and stops in onStop, and the bottom panel slides into place on
 * creation.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.brisavex.account.databinding.AccActivityChooseSexBinding
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.DressUpModule

class ChooseSexActivity: BaseActivity() {

    private val viewModel by viewModels<LoginViewModel>()
    private lateinit var binding: AccActivityChooseSexBinding


    /**
     * 1 男
     * 2 女
     */
    private var sex = 0
    /**
     * Set only by the sexSavedLiveData observer; while false, confirm registers again, and once
     * true it saves UserManager's user instead.
     */
    private var sexSaved = false

    companion object {

        /**
         * A null context falls back to the application context, which is not an Activity and so
         * needs FLAG_ACTIVITY_NEW_TASK; null mobile or code are stored as "" so onCreate skips
         * registration.
         */
        fun start3(context: Context?, mobile: String? = null, smsCode: String? = null) {
            val ctx = context ?: ResourceHelper.getAppContext()
            val intent = Intent(ctx, ChooseSexActivity::class.java)
            if (ctx == ResourceHelper.getAppContext()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("mobile", mobile ?: "")
            intent.putExtra("smscode", smsCode ?: "")
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityChooseSexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.vEmpty)

        val mobile = intent.getStringExtra("mobile")
        val smsCode = intent.getStringExtra("smscode")

        binding.btnBack.setOnClickListener {
            finish()
        }

        // radioMan maps to 1 and any other checked id maps to 2, and the opposite button is
        // unchecked by hand.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            sex = if (checkedId == R.id.radioMan) {
                binding.radioWoman.isChecked = false
                UmengEvent.UserChooseMan.click()
                1
            } else {
                binding.radioMan.isChecked = false
                UmengEvent.UserChooseWoman.click()
                2
            }
        }

        binding.btnDressUp.setOnClickListener {
            DressUpModule.openDressUp(this)
        }

        binding.btnConfirm.setOnClickListener {
            UmengEvent.UserStartPlanet.click()
            // sex stays 0 until a radio button is checked, so confirm stops here with a toast.
            if (sex == 0) {
                showToast("请选择性别")
                return@setOnClickListener
            }
            // Both extras must be non-blank to register; otherwise only the sex is submitted.
            if (!mobile.isNullOrBlank() && !smsCode.isNullOrBlank()) {
                submitRegistration(mobile, smsCode)
                return@setOnClickListener
            }
            viewModel.submitSex(sex)
        }

        binding.bottomPanel.contentView.animate()
            .translationY(0f)
            .setDuration(600)
            .start()
    }

    override fun onResume() {
        super.onResume()
        // The isRunning check avoids a second start, and onStop stops the animation so it restarts
        // when the screen returns.
        if (!binding.skyLayout.isRunning()) {
            binding.skyLayout.start()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.skyLayout.stop()
    }

    private fun submitRegistration(mobile: String, smsCode: String) {
        if (!sexSaved) {
            // The guard keeps repeated confirm taps from adding more than one observer.
            if (!viewModel.sexSavedLiveData.hasObservers()) {
                viewModel.sexSavedLiveData.observe(this) {
                    this.sexSaved = it
                }
            }
            viewModel.register(mobile, smsCode, sex)
            return
        }
        LoginViewModel.saveUser(UserManager.getUser())
    }
}
