/*
 * Sends the name and ID from the launch intent for real-name verification and shows the outcome on
 * the same screen. onCreate reads the two extras that start writes and calls verifyRealName. The
 * observer's callbacks then set the result icon and text. On success it also refreshes the user
 * info and posts NotificationCenter.KEY_46. Leaving by back or by the OK button posts
 * FundRedDots.getFirstId(), which VerifyIdCardActivity handles by finishing itself.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.VerifyIdResultBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.RealNameEntity
import fund.state.FundRedDots
import shop.api.ShopApi

class VerifyIdResultActivity : BaseActivity() {
    private lateinit var binding: VerifyIdResultBinding
    /**
     * The system back action and the OK button (through onBackClick) both pass through here, so
     * either exit posts the notification before super closes the screen.
     */
    override fun onBackPressed() {
        NotificationCenter.getInstance()
            .postNotification(FundRedDots.getFirstId())
        super.onBackPressed()
    }

    companion object {
        /**
         * The extra keys "name" and "ID" must match the getStringExtra calls in onCreate.
         */
        fun start(context: Context, name: String, ID: String) {
            val intent = Intent(context, VerifyIdResultActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("ID", ID)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyIdResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))
        val idCardNum = intent.getStringExtra("ID")
        val username = intent.getStringExtra("name")
        // A missing or blank extra returns here, so no request is sent and the OK button gets no
        // listener; back still exits through onBackPressed.
        if (idCardNum == null || idCardNum.isBlank() || username == null || username.isBlank()) return
        verifyRealName(username, idCardNum)
        binding.tvOK.setOnClickListener { onBackClick(it) }
    }

    /**
     * The result is written into the views from the observer callbacks, not returned.
     */
    private fun verifyRealName(username: String, idCardNum: String) {
        ShopApi
            .submitRealNameAudit(
                2,
                username,
                idCardNum,
                observer = object : BaseResultObserver<Result<RealNameEntity>>() {
                    // Both this callback and handleError run the base observer's handling first,
                    // then show the failure icon and title, leaving tvContent unchanged.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                        binding.tvResult.text = "认证失败"
                    }

                    override fun handleError(code: Int, e: Throwable) {
                        super.handleError(code, e)
                        binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                        binding.tvResult.text = "认证失败"
                    }

                    override fun onResult2(result: Result<RealNameEntity>) {
                        // Success needs content, non-null data and status 1. For example, status 0
                        // with a reasonDesc shows that reason under the failure title, and a null
                        // reasonDesc shows an empty line.
                        if (result.hasContent) {
                            val entity = result.data
                            if (entity != null && entity.status == 1) {
                                // The refreshed user info and the KEY_46 post are sent only on
                                // this success path.
                                UserManager.refreshUserInfo()
                                binding.tvContent.text = "已领取300金币"
                                binding.ivResult.setImageResource(R.mipmap.ic_guji_success)
                                binding.tvResult.text = "认证成功"
                                NotificationCenter.getInstance()
                                    .postNotification(NotificationCenter.KEY_46)
                            } else {
                                val tips = result.data?.reasonDesc ?: ""
                                binding.tvContent.text = tips
                                binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                                binding.tvResult.text = "认证失败"
                            }
                        } else {
                            binding.ivResult.setImageResource(R.mipmap.ic_guji_empty)
                            binding.tvResult.text = "认证失败"
                        }
                    }
                })
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }
}
