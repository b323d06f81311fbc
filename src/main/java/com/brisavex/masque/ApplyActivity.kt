/*
 * Sign-up screen for the masked dance. It prefills age, sex and city from UserManager into a
 * request, lets the user change each field, and shows the diamond price from the room config.
 * Tapping apply runs a chain of steps: a balance check through ServiceGateway, then the form
 * checks, then holdSign for the chosen sex, and finally signUp with the whole request. If holdSign
 * fails with code 2016, the user may confirm a waiting-list sign-up instead. On success the screen
 * sets RESULT_OK and finishes, which start reports to its callback as true.
 */
package com.brisavex.masque

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import app.binding.ApplyActivityBinding
import app.monitor.ClickEvent
import app.task.ui.CityPickerDialog
import app.ui.BaseActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.dialog.BottomMoreDialog
import com.brisavex.base.dialog.InputDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.masque.model.ApplyReqVo
import com.brisavex.masque.model.ConfigInfo
import masque.api.DanceApi
import masque.api.MasqueLocalState
import masque.room.MasqueRoomManager

class ApplyActivity : BaseActivity() {

    private lateinit var binding: ApplyActivityBinding
    /**
     * Collects the values that requestSubmit sends. onCreate seeds it, and the age, sex and city
     * pickers overwrite its fields.
     */
    private val request: ApplyReqVo = ApplyReqVo()
    /**
     * Stays 0 until the config callback runs, so a tap on apply before then checks the balance
     * against 0.
     */
    private var diamondPrice = 0

    companion object {

        fun start(context: Context,
                  resultCallback: ResultCallback<Boolean>?) {

            val intent = Intent(context, ApplyActivity::class.java)

            // With a callback, the context must be a BaseActivity. Otherwise the safe cast gives
            // null and no screen is launched at all.
            if (resultCallback == null) {
                context.startActivity(intent)
            } else {
                (context as? BaseActivity)?.launchActivityForResult(intent) {
                    onLaunchResult(resultCallback, it)
                }
            }
        }

        private fun onLaunchResult(resultCallback: ResultCallback<Boolean>,
                                   result: Pair<Int, Intent?>) {

            // Any other result code, including the RESULT_CANCELED that a plain back press leaves,
            // is reported as false.
            val isOK = result.first == Activity.RESULT_OK
            resultCallback.onResult(isOK)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApplyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        binding.ivBack.setOnClickListener { onBackClick(it) }

        binding.ivService.setOnClickListener { onServiceClick(it) }
        binding.ivQuestion.setOnClickListener { onNoticeClick(it) }

        binding.tvAge.text = UserManager.getUserInfo().age.toString()
        binding.tvSex.text = if (UserManager.getSex2() == 1) "男" else "女"
        binding.tvCity.text = UserManager.getUserInfo().city ?: ""

        // Assigns rather than adds the flag, so the original price text is drawn only with a
        // strike-through.
        binding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        MasqueRoomManager.getConfig(false) {
            showConfigInfo(it)
        }

        request.age = UserManager.getUserInfo().age
        request.sex = UserManager.getSex2()
        request.city = UserManager.getUserInfo().city ?: ""

        // Built once from the seeded request values. Later picker changes update the individual
        // labels but not this summary.
        binding.tvInfo.text = String.format("您当前的年龄为：%d，性别：%s，地区：%s",
            request.age,
            binding.tvSex.text.toString(),
            request.city)

        binding.protocolArea.setOnClickListener { toggleAgreement(it) }
        binding.ageArea.setOnClickListener { onAgeClick(it) }
        binding.sexArea.setOnClickListener { onGenderClick(it) }
        binding.cityArea.setOnClickListener { onCityClick(it) }

        binding.tvPrivacy.setOnClickListener { onAgreementClick(it) }
        binding.tvPrivacy1.setOnClickListener { onProtocolClick(it) }

        binding.tvApply.setOnClickListener { onPayClick(it) }
    }

    private fun showConfigInfo(configInfo: ConfigInfo) {
        // Only the converted price is kept. It is the amount that onPayClick checks the balance
        // against.
        diamondPrice = configInfo.config.price.toInt()
        binding.tvDiscountPrice.text = "${diamondPrice}钻石"
        binding.tvOriginPrice.text = "原价：${configInfo.config.originalPrice.toInt()}"
    }

    private fun toggleAgreement(view: View) {
        val isSelected = binding.ivAgree.isSelected
        // The selected state of ivAgree is the only record of consent, and onBalanceResult reads
        // it.
        binding.ivAgree.isSelected = !isSelected
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onServiceClick(view: View) {
        AppRouter.openConfiguredWebPage()
    }

    private fun onNoticeClick(view: View) {
        WebViewActivity.open(this@ApplyActivity, MasqueLocalState.partyRuleUrl)
    }

    private fun onAgreementClick(view: View) {
        WebViewActivity.open(this@ApplyActivity, MasqueLocalState.partyKnowsUrl)
    }

    private fun onProtocolClick(view: View) {
        WebViewActivity.open(this@ApplyActivity, MasqueLocalState.partyKnowsUrl)
    }

    private fun onPayClick(view: View) {
        val gateway = ServiceGateway
        // The form checks run only inside this callback, so an insufficient balance is reported
        // before any missing field.
        gateway.validateAsset(1, diamondPrice) {
            onBalanceResult(it)
        }
    }

    private fun onBalanceResult(result: Pair<Boolean?, *>?) {
        // Only an explicit true passes. A null pair, a null first value or false are all handled
        // as insufficient balance and only logged as an event.
        if (result?.first == true) {
            // The checks run in order and the first failure wins. For example, with the agreement
            // unticked and age 16, only the agreement message is shown.
            val message = when {
                binding.ivAgree.isSelected.not() -> "请阅读并同意舞会协议"
                request.age < 18 -> "您的年龄低于18岁无法报名"
                request.city.isBlank() -> "请完成资料填写"
                else -> ""
            }

            if (message.isBlank().not()) {
                showToast(message)
                val extra = hashMapOf("result" to "资料不完整")
                ClickEvent.MaskApplyNormal.click2(map = extra)
            } else {
                signUp()
            }
        } else {
            val extra = hashMapOf("result" to "余额不足")
            ClickEvent.MaskApplyNormal.click2(map = extra)
        }
    }

    private fun onAgeClick(view: View) {
        // The age is typed on the number keyboard.
        InputDialog2(this).showInput("年龄", isNumberInput = true) {
            onAgeSelected(it)
        }
    }

    private fun onAgeSelected(input: String?) {
        // Empty or null input leaves both the request and the label unchanged.
        if (!input.isNullOrEmpty()) {
            request.age = input.toIntOrDefault(0)
            // The label shows the raw text, while request.age holds the converted number.
            binding.tvAge.text = input.toString()
        }
    }

    private fun onGenderClick(view: View) {

        val dialog = BottomMoreDialog(this@ApplyActivity)
        // 男 maps to sex 1 and 女 to sex 2, matching the getSex2() == 1 test in onCreate.
        dialog.addCustomOperate("男")
            .addCustomOperate2("女")
            .show(object : BottomMoreDialog.MoreActionListener() {
                override fun onCustomOperate() {
                    binding.tvSex.text = "男"
                    request.sex = 1
                }

                override fun onCustomOperate2() {
                    binding.tvSex.text = "女"
                    request.sex = 2
                }
            })
    }

    private fun onCityClick(view: View) {

        val dialog = CityPickerDialog(this@ApplyActivity)

        dialog.show4 {
            onCitySelected(it)
        }
    }

    private fun onCitySelected(city: String) {
        binding.tvCity.text = city
        // The picked city replaces any blank city, which is what lets the city check in
        // onBalanceResult pass.
        request.city = city
    }

    private fun signUp() {
        // Only the sex is sent here. On success the full request follows as a normal sign-up.
        DanceApi.holdSign(request.sex, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                requestSubmit(true)
            }

            override fun handleError(code: Int, e: Throwable) {
                // 2016: the regular places are full, offer the waiting list
                if (code == 2016) {
                    showConfirmDialog("候补报名", null, "本期舞会名额已满，点击候补报名\n（当舞会房客缺席时，您将有机会进入舞会）") {
                        onWaitlistConfirm(it)
                    }
                } else {
                    // Every other error code gets the base observer's handling, and nothing is
                    // submitted.
                    super.handleError(code, e)
                }
            }
        })
    }

    private fun onWaitlistConfirm(confirm: Boolean) {
        // Declining the dialog does nothing, and the form stays open.
        if (confirm) {
            ClickEvent.MaskApplyWaiting.click()
            requestSubmit(false)
        }
    }

    private fun requestSubmit(isNormal: Boolean) {
        // isNormal only chooses the event label. The same request is sent for normal and
        // waiting-list sign-ups.
        DanceApi.signUp(request, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {

                showToast("报名成功！")

                val msg = if (isNormal) "正常报名成功" else "候补报名成功"
                val extra = hashMapOf("result" to msg)
                ClickEvent.MaskApplyNormal.click2(map = extra)

                // start's onLaunchResult turns this code into true for the caller's callback.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }
}
