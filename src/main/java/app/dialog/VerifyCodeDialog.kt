/*
 * Collects an SMS verification code before a large top-up goes ahead and reports success to the
 * caller. open shows the dialog, stores the period and callback and resets the input, so it is
 * called for each use. When the user enters all the digits, the code is stored, the keyboard is
 * hidden and the verify button is clicked in code, which sends the code to the server. Only a
 * successful reply calls the callback with true and dismisses the dialog. The resend button asks
 * for a new SMS and, on success, disables itself for a countdown.
 */
package app.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.IntRange
import app.ui.BaseActivity
import app.ui.binding.PhoneVerifyDialogBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.VerificationCodeView
import shop.api.ShopApi

/**
 * 验证码弹窗
 */
class VerifyCodeDialog(val baseActivity: BaseActivity) : BaseDialog(baseActivity) {

    /**
     * Lateinit, so bindView depends on createContentView having inflated it first.
     */
    private lateinit var binding: PhoneVerifyDialogBinding

    /**
     * 0是日充，1是月充
     */
    private var periodType: Int = 0
    /**
     * Called only with true, and only after a successful verification; a failed check never calls
     * it.
     */
    private var resultCallback: ResultCallback<Boolean>? = null
    private var timer: CountDownTimer? = null
    /**
     * An empty string means no complete code has been entered, and onConfirmClick then does
     * nothing.
     */
    private var code: String = ""

    override fun createContentView(context: Context): View {
        binding = PhoneVerifyDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View?) {
        binding.tvResend.setOnClickListener { onResendClick(it) }
        binding.tvVerify.setOnClickListener { onConfirmClick(it) }

        binding.verifyCodeView.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onDelete() {
                code = ""
                binding.tvVerify.isEnabled = false
            }

            override fun onCodeFinish(content: String?) {
                if (content == null) return
                code = content
                KeyboardUtil.hideKeyboard(baseActivity, binding.verifyCodeView.firstInputView)
                binding.tvVerify.isEnabled = true
                // Triggers onConfirmClick, so the code is submitted as soon as the last digit is
                // entered.
                binding.tvVerify.performClick()
            }
        })
    }

    /**
     *
     * @param period 0是日充，1是月充
     * @param callback 回调。验证成功时回调true
     */
    fun open(@IntRange(from = 0, to = 1) period: Int, callback: ResultCallback<Boolean>?) {
        // show() runs before the fields are reset, so they are cleared again on every open and no
        // earlier input carries over.
        show()
        periodType = period
        resultCallback = callback

        binding.verifyCodeView.clear()
        binding.tvVerify.isEnabled = false
        code = ""

        // A period of 0 inserts the day character; any other value inserts the month character.
        binding.tvContent.text = String.format(
            "您本%s充值金额较大，为了确保交易安全，我们已经给您的绑定手机号发送了一条验证短信，请填写验证码后继续",
            if (period == 0) "日" else "月"
        )
    }

    /**
     * 重新发送验证码
     */
    private fun sendCode() {
        CommUtil.showLoading()
        AppApi.sendSmsCode(
            UserManager.getUserInfo().phone,
            object : BaseResultObserver<BaseResult>() {
                // The countdown starts only on a successful reply, so after a failure the resend
                // button stays enabled and the user can retry.
                override fun onResult2(result: BaseResult) {
                    CommUtil.hideLoading()
                    if (result.isSuccess) {
                        startCountdown()
                    }
                }
            }
        )
    }

    private fun updateCountdown(num: Int) {
        // If the timer reports num = 15, the label reads "45秒后重新获取". Once num reaches 60,
        // setResendEnabled(true) replaces it with the resend prompt.
        binding.tvResend.text = "${60 - num}秒后重新获取"
        if (num >= 60) {
            setResendEnabled(true)
        }
    }

    private fun startCountdown() {
        setResendEnabled(false)
        // The timer is kept so that setResendEnabled can cancel it.
        timer = CommUtil.startCountdown(1000L, 60) { updateCountdown(it) }
    }

    private fun setResendEnabled(enable: Boolean) {
        // Cancelling first means a new countdown never runs alongside an old one. When
        // re-enabling, it stops the finished timer.
        timer?.cancel()
        timer = null

        if (enable) {
            binding.tvResend.isEnabled = true
            binding.tvResend.text = "重新获取验证码"
            binding.tvResend.setTextColor(ViewStyleUtils.parseColorSafe("#8860FE"))
        } else {
            // Verify is disabled as well, because a fresh code is being sent.
            binding.tvVerify.isEnabled = false
            binding.tvResend.isEnabled = false
            binding.tvResend.text = "60秒后重新获取"
            binding.tvResend.setTextColor(ViewStyleUtils.parseColorSafe("#999999"))
        }
    }

    /**
     * 重新获取验证码 按钮点击
     */
    private fun onResendClick(view: View) {
        // sendCode is asynchronous. The input is cleared and the keyboard is scheduled at once,
        // whether or not the SMS request succeeds.
        sendCode()
        binding.verifyCodeView.clear()
        showKeyboardDelayed(binding.verifyCodeView.firstInputView)
    }

    /**
     * 确定按钮点击
     */
    private fun onConfirmClick(view: View) {
        if (code.isEmpty()) return

        ShopApi.verifyPayInfoSms(
            code,
            if (periodType == 0) 1 else 2,
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    if (result.isSuccess) {
                        resultCallback?.onResult(true)
                        dismiss()
                    }
                }
            }
        )
    }

    private fun showKeyboardDelayed(view: EditText, delay: Long = 100L) {
        // Posting with a short delay (100 ms by default) lets the view settle before the keyboard
        // is requested.
        view.postDelayed({ KeyboardUtil.showKeyboard(baseActivity, view) }, delay)
    }

    companion object
}
