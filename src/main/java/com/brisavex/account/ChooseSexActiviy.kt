/*
 * Collects the user's sex during sign-up and then registers the account by one of two routes. A
 * tap on the next button takes the plain `register` call when the screen was opened for a
 * third-party login or without both a mobile number and SMS code. Otherwise it refreshes the
 * token, calls `registerWithToken` and hands the result to `LoginActivity.onLogin`. The companion
 * `Launcher` chooses the route by which extras it puts on the intent. A meteor-sky animation runs
 * only between `onResume` and `onStop`.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.brisavex.account.api.AccountApi
import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.base.TokenHelper
import com.brisavex.main.MainActivity
import com.brisavex.loveparty.ui.login.UserRegisterRuleActivity
import com.brisavex.main.SplashActivity
import com.brisavex.model.ResponseCallback
import com.brisavex.model.UmengEvent
import com.brisavex.model.entity.Result
import com.brisavex.util.StringUtils
import com.brisavex.util.TokenManager
import com.brisavex.view.sky.MeteorSkyLayout

class ChooseSexActiviy : BaseActivity() {
    // 0: not chosen yet, 1: male, 2: female
    private var sex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sex)
        setStatusBarAlphaForView(findViewById(R.id.vEmpty))

        // A missing extra reads as null here and as false for the boolean; these values decide the
        // route the next button takes.
        val mobile = intent.getStringExtra("mobile")
        val smscode = intent.getStringExtra("smscode")
        val isThirdLogin = intent.getBooleanExtra("isThirdLogin", false)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // Any checked id other than `radioMan` counts as female, so a new radio button added to
        // the group would also set `sex` to 2.
        findViewById<RadioGroup>(R.id.groupSex).setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.radioMan -> {
                    findViewById<RadioButton>(R.id.radioWoman).isChecked = false
                    DataEvent.ACC_REGISTER_CHOOSE_MAN.mark()
                    UmengEvent.UserChooseMan.click()
                    sex = 1
                }
                else -> {
                    findViewById<RadioButton>(R.id.radioMan).isChecked = false
                    DataEvent.ACC_REGISTER_CHOOSE_WOMAN.mark()
                    UmengEvent.UserChooseWoman.click()
                    sex = 2
                }

            }
        }

        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            UserRegisterRuleActivity.start(this, false)
        }

        findViewById<Button>(R.id.btnNext).setOnClickListener {
            UmengEvent.UserStartPlanet.click()
            // With `sex` still 0 no request is sent; the user must pick a side first.
            if (sex == 0) {
                showToast("")
            } else {
                // For example, `startWithThirdLogin(ctx)` gives `isThirdLogin` false and null
                // `mobile`, so this branch runs and ends in `MainActivity`; `startWithMobile` with
                // both values non-empty falls through to `registerWithToken`.
                if (isThirdLogin || StringUtils.isAnyEmpty(mobile, smscode)) {
                    startLoading()
                    AccountApi.get().register(sex = sex, callback = object : ResponseCallback<Result<UserInfoEntity>>(){
                        override fun onResponse(result: Result<UserInfoEntity>) {
                            val userInfo = result.data
                            if (userInfo != null) {
                                // The user info is stored before any navigation, so the next
                                // screen can read it from `UserConfig`.
                                UserConfig.get().setUserInfo(userInfo)
                                if (isThirdLogin) {
                                    AppContextHolder.get().finishUntil(LoginActivity::class.java)
                                    InputMobileActivity.start(this@ChooseSexActiviy, 2)
                                } else {
                                    AppContextHolder.get().finishAll()
                                    MainActivity.launch(this@ChooseSexActiviy)
                                }
                            }
                            // Loading stops even when `result.data` is null; in that case the
                            // screen stays open and nothing is navigated.
                            stopLoading()
                        }

                    })
                } else {
                    DataEvent.ACC_REGISTER_SEX_NEXT.mark()
                    registerWithToken(mobile, smscode)
                }
            }
        }

        // Slides the head image back to its laid-out position over 600 ms; the starting offset
        // comes from the layout.
        findViewById<ImageView>(R.id.ivHead).animate().translationY(0F).setDuration(600).start()
    }

    override fun onResume() {
        super.onResume()
        // The check avoids restarting an animation that is already running when the activity
        // resumes.
        if (!findViewById<MeteorSkyLayout>(R.id.skyLayout).isRunning) {
            findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping here pairs with the start in `onResume`, so the animation does not run while
        // the screen is hidden.
        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }

    /**
     * The three calls run in sequence, each inside the previous callback: token refresh, then
     * registration with that token, then login handling. Loading stops only once `onLogin` reports
     * back.
     */
    private fun registerWithToken(mobile: String, smscode: String) {
        startLoading()
        TokenHelper.refresh(TokenManager.getToken(), object : ResultCallback<String> {
            override fun onGet(token: String) {
                AccountApi.get().registerWithToken(mobile, smscode, token, sex, object : ResponseCallback<Result<UserInfoEntity>>(){
                    override fun onResponse(result: Result<UserInfoEntity>) {
                        LoginActivity.onLogin(result.data, object : Callback<Boolean> {
                            override fun onResult(rst: Boolean) {
                                stopLoading()
                                // On a false result the user stays on this screen with loading
                                // stopped.
                                if (rst) {
                                    DataEvent.REGISTER_LOGIN_HOME.mark()
                                    SplashActivity.start(this@ChooseSexActiviy)
                                }
                            }
                        })
                    }

                })
            }

        })
    }

    companion object Launcher {
        fun startWithMobile(context: Context, mobile: String, smscode: String) {
            val intent = Intent(context, ChooseSexActiviy::class.java)
            intent.putExtra("mobile", mobile)
            intent.putExtra("smscode", smscode)
            context.startActivity(intent)
        }

        /**
         * The default of false makes this launch behave like a plain registration without a mobile
         * number.
         */
        fun startWithThirdLogin(context: Context, isThirdLogin: Boolean = false) {
            val intent = Intent(context, ChooseSexActiviy::class.java)
            intent.putExtra("isThirdLogin", isThirdLogin)
            context.startActivity(intent)
        }
    }
}
