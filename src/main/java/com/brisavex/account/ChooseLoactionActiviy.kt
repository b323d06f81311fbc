/*
 * Lets the user pick a province and city, either from an area wheel sampled once a second into the
 * location label or from ChooseLocationActivity, which opens when the label is tapped and
 * coarse-location permission is granted. A location returned from that activity stops the sampling
 * timer, so the wheel's next tick cannot overwrite it. Next sends the current province and city to
 * AccountApi only when city is non-empty. It then saves the returned user info and goes back to
 * MainActivity through the activity stack; Skip goes there directly without saving.
 */
package com.brisavex.account

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.aigestudio.wheelpicker.widgets.WheelAreaPicker
import com.brisavex.account.api.AccountApi
import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.family.ChooseLocationActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.loveparty.R
import com.brisavex.main.MainActivity
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.util.StringUtils
import com.brisavex.base.view.sky.MeteorSkyLayout
import lib.common.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ChooseLoactionActiviy : BaseActivity() {

    /**
     * These hold the values Next will send; the timer refreshes both every second, and a returned
     * location sets city and empties province.
     */
    private var province=""
    private var city=""

    private var timerDisposable: Disposable?=null

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, ChooseLoactionActiviy::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_choose_loaction)

        val vEmpty = findViewById<View>(R.id.vEmpty)
        setStatusBarAlphaForView(vEmpty)

        val textColor = ResourceHelper.getInstance().getColor(R.color.themeColor)
        val textPadding = ResourceHelper.getInstance().dpToPx(10f)//分割线文字的左右padding
        findViewById<WheelAreaPicker>(R.id.areaPicker).setAtmospheric(true)
        findViewById<WheelAreaPicker>(R.id.areaPicker).isCurved = true

        findViewById<WheelAreaPicker>(R.id.areaPicker).selectedItemTextColor = textColor
        findViewById<WheelAreaPicker>(R.id.areaPicker).itemTextSize = ResourceHelper.getInstance().spToPx(20f)
        findViewById<WheelAreaPicker>(R.id.areaPicker).setPadding(textPadding, 0, textPadding, 0)

        // 每秒把选中的省市同步到显示文本
        timerDisposable=Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulerTransformer())
                .subscribe(){
                    // Each tick overwrites province, city and the label from the wheel, so while
                    // the timer is alive any value set elsewhere lasts at most until the next
                    // tick; the initial delay of 0 fills the label at once.
                    province = findViewById<WheelAreaPicker>(R.id.areaPicker).province
                    city = findViewById<WheelAreaPicker>(R.id.areaPicker).city
                    findViewById<TextView>(R.id.tvLocation).text = "$province $city"
                }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvLocation).setOnClickListener {
            // Below M runtime permission checks are skipped there and the picker is launched
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1010 pairs this request with the check in
                // onRequestPermissionsResult, which launches the picker once permission is
                // granted.
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1010)
                } else {
                    ChooseLocationActivity.launch(this)
                }
            } else {
                ChooseLocationActivity.launch(this)
            }
        }


        findViewById<Button>(R.id.btnSkip).setOnClickListener(MainNavigateListener)

        findViewById<Button>(R.id.btnNext).setOnClickListener {
            // When city is empty, Next does nothing: no request is made and no message is shown.
            if(StringUtils.isNotEmpty(city)) {
                startLoading()
                AccountApi.getInstance().updateUserInfo(province = province, city = city, callback = object : ResponseCallback<Result<UserInfoEntity>>() {
                    override fun onResponse(result: Result<UserInfoEntity>) {
                        // The reply's data, if present, is saved before navigating; a null data
                        // field leaves the stored user info unchanged.
                        result.data?.let {
                            UserConfig.get().saveUserInfo(it)
                        }
                        stopLoading()
                        // 跳转到首页
                        AppContextHolder.ActivityStack.getInstance().backTo(MainActivity::class.java)
                    }
                })
            }
        }




    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends the one-second interval, which would otherwise keep ticking after
        // the activity is destroyed.
        timerDisposable?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only result code 2054 is handled, and only with a ChooseLocationActivity.Box extra under
        // objValue; any other code, or an extra that is missing or of another type, is ignored.
        if(resultCode == 2054){
            (data?.getSerializableExtra("objValue") as? ChooseLocationActivity.Box)?.let {
                findViewById<TextView>(R.id.tvLocation).text = it.location
                // The whole returned location goes into city and province is emptied, so Next's
                // non-empty check passes and the update sends an empty province.
                province = ""
                city = it.location
                // Stopping the timer keeps the next tick from replacing this label and city with
                // the wheel's selection.
                timerDisposable?.dispose()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(requestCode == 1010) {
            // An empty grantResults array is treated the same as a denial and shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChooseLocationActivity.launch(this)
            } else {
                ToastUtils.show("请打开定位权限,才可以使用定位功能")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if(!findViewById<MeteorSkyLayout>(R.id.skyLayout).isRunning) {
            findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
        }
    }

    override fun onStop() {
        super.onStop()

        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }
}
