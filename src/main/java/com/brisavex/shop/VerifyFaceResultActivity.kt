/*
 * Shows the outcome of a face verification after a fixed five-second countdown, sending the
 * verification token for a real-name audit while the result stays hidden. The countdown, started
 * before any request, hides the progress ring when it ends, enables the OK button and reveals
 * whatever result text and image the audit callbacks have set by then. The reason field and the
 * result label are shared state: audit callbacks write them, and the countdown finish and the OK
 * handler read them. Leaving the screen by OK or back always posts the red-dot notification first.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.VerifyFaceResultBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.fund.R
import fund.state.FundRedDots
import com.brisavex.shop.model.entity.RealNameEntity
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import shop.api.ExchangeManager
import shop.api.ShopApi

class VerifyFaceResultActivity : BaseActivity() {

    private lateinit var binding: VerifyFaceResultBinding

    /**
     * Read only when the countdown ends, so a failure reason from the audit response replaces the
     * one passed at launch if the response arrives first.
     */
    var reason: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyFaceResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))

        // A missing isSuccess extra counts as false and goes straight to the failure display.
        val isSuccess = intent.getBooleanExtra("isSuccess", false)
        val name = intent.getStringExtra("name")
        val token = intent.getStringExtra("token")
        val realId = intent.getStringExtra("realId")
        reason = intent.getStringExtra("reason") ?: ""


        // 5 * 1000L gives a 5000 ms countdown. The result views stay hidden until it finishes.
        binding.circleProgressbar.start(5 * 1000L, object : CustomCircleProgressBar.OnProgressListener {
            override fun onProgress(elapsedMillis: Int) {
                // Counts down from 5 in whole seconds: at 2500 ms the label shows 5 - 2 = 3.
                binding.tvPro.text = (5 - (elapsedMillis / 1000)).toString()
            }

            override fun onFinish() {
                binding.rlPro.visibility = View.GONE
                binding.tvOK.isEnabled = true
                binding.tvOK.setTextColor(AppHelper.getColor(R.color.gray_22))

                // A blank reason hides the tip. Otherwise the tip's text is replaced with the
                // reason.
                if (reason.isBlank()) {
                    binding.tvTip.visibility = View.GONE
                } else {
                    binding.tvTip.text = reason
                }

                binding.tvResult.visibility = View.VISIBLE
                binding.ivResult.visibility = View.VISIBLE
            }

        })

        // Only the success path makes a network call. The failure path just sets the hidden result
        // views.
        if (isSuccess) {
            verifyFace(token, name, realId)
        } else {
            binding.tvResult.text = "认证失败"
            binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
        }


        binding.tvOK.setOnClickListener {
            // Success is judged by the label text, which only a status of 1 in the audit response
            // sets to 认证成功. The notification also needs exchange type 1.
            if (binding.tvResult.text == "认证成功" && ExchangeManager.getExchangeType()==1) {
                NotificationCenter.getInstance()
                    .postNotification(NotificationCenter.KEY_VERIFY_SUCCESS)
            }

            // Routing through onBackPressed makes the OK button post the same red-dot notification
            // as the back key.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        NotificationCenter.getInstance()
            .postNotification(FundRedDots.instance.firstId)
        super.onBackPressed()
    }

    /**
     * Each outcome writes only tvResult and ivResult. The countdown decides when they become
     * visible.
     */
    private fun verifyFace(token: String?, name: String?, realId: String?) {
        // launch defaults token to an empty string, so a caller that omits it lands here and sees
        // failure without a request.
        if (token.isNullOrEmpty()) {
            binding.tvResult.text = "认证失败"
            binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
        } else {
            // 调用接口上传人证核验的token
            // name and realId are asserted non-null; launch always puts both extras, so they are
            // at worst empty strings.
            ShopApi.submitRealNameAudit(1, name!!, realId!!, token,
                object : BaseResultObserver<Result<RealNameEntity>>() {
                    override fun onResult2(result: Result<RealNameEntity>) {
                        // A response without content is shown as failure, the same as a status
                        // other than 1.
                        if (result.hasContent) {
                            // 认证结果 status：1 为认证成功
                            if (result.data?.status == 1) {
                                //认证成功
                                UserManager.instance.refreshUserInfo()

                                binding.tvResult.text = "认证成功"
                                binding.ivResult.setImageResource(R.mipmap.ic_guji_success)

                            } else {
                                //认证失败
                                //记录失败原因，倒计时结束后显示
                                reason = result.data?.reasonDesc ?: ""

                                binding.tvResult.text = "认证失败"
                                binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                            }
                        } else {
                            binding.tvResult.text = "认证失败"
                            binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                        }
                    }

                    // Both error hooks run the base handling first, then show failure so the
                    // screen never keeps its initial result.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.tvResult.text = "认证失败"
                        binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                    }

                    override fun handleError(code: Int, e: Throwable) {
                        super.handleError(code, e)
                        binding.tvResult.text = "认证失败"
                        binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                    }
                })
        }
    }

    companion object {

        /**
         * All five extras are always written, with empty-string defaults, so the receiving side
         * reads no null name or realId from a launch made here.
         */
        fun launch(context: Context, isSuccess: Boolean, token: String = "", name: String = "", realId: String = "", reason: String = "") {
            val intent = Intent(context, VerifyFaceResultActivity::class.java)
                .apply {
                    putExtra("isSuccess", isSuccess)
                    putExtra("token", token)
                    putExtra("name", name)
                    putExtra("realId", realId)
                    putExtra("reason", reason)

                }
            context.startActivity(intent)
        }
    }

}
