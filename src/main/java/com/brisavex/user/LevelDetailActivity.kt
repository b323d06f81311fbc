/*
 * Shows the logged-in user's level progress: avatar, level badge, an animated bar toward the next
 * level, and a line giving the experience still needed. Every number comes from
 * UserManager.getUserInfo() and the table from AppUrlConfig.getLevelThresholds(), indexed by
 * memberLevel. The bar shows, on a 0 to 100 scale, how far the user has moved between the current
 * and next thresholds.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import user.binding.LevelDetailBinding

class LevelDetailActivity : BaseActivity() {
    private lateinit var binding: LevelDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LevelDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarAlphaForView(binding.vEmpty, 0)
        binding.clBar.setMaxstepnumber(100)
        // Progress within the current level is (experience - thresholds[level]) /
        // (thresholds[level+1] - thresholds[level]) * 100. For example, thresholds of 100 and 300
        // with experience 150 give 50 / 200 * 100 = 25. The float division keeps the fraction
        // until toInt truncates it.
        val finalNumber =
            (UserManager.getUserInfo().experience - AppUrlConfig.getLevelThresholds()[UserManager.getUserInfo().memberLevel]) /
                (AppUrlConfig.getLevelThresholds()[UserManager.getUserInfo().memberLevel + 1] - AppUrlConfig.getLevelThresholds()[UserManager.getUserInfo().memberLevel]).toFloat() * 100
        binding.clBar.setShaderColor(
            AppHelper.getColor(R.color.yellow_FFF754),
            AppHelper.getColor(R.color.yellow_FFF754)
        )
        // The bar animates to the truncated percent, with 2000 passed as the duration argument.
        binding.clBar.animateTo(finalNumber.toInt(), 2000)
        AppHelper.loadAvatar(UserManager.getPhoto2(), binding.ivUser)
        binding.lvView.setLv(UserManager.getUserInfo().memberLevel)
        // Below level 120 the remaining experience is shown; otherwise a fixed full-level message
        // is shown.
        if (UserManager.getUserInfo().memberLevel < 120) {
            val spannableString = SpannableString(
                "距离Lv${UserManager.getUserInfo().memberLevel + 1}还差${AppUrlConfig.getLevelThresholds()[UserManager.getUserInfo().memberLevel + 1] - UserManager.getUserInfo().experience}经验值"
            )
            val colorSpan = ForegroundColorSpan(
                AppHelper.getColor(R.color.yellow_FFD96E)
            )
            // position of the remaining experience number within the text
            val start = 6 + (UserManager.getUserInfo().memberLevel + 1).toString().length
            // The end adds the digit count of the remaining value, computed the same way as in the
            // text. For example, 250 remaining gives end 8 + 3 = 11, so only the number is
            // colored.
            val end = start + (
                AppUrlConfig.getLevelThresholds()[UserManager.getUserInfo().memberLevel + 1] -
                    UserManager.getUserInfo().experience
                ).toString().length
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvRange.text = spannableString
        } else {
            binding.tvRange.text = "您已经满级"
        }
    }

    companion object {
        /**
         * Takes no extras, because the screen always reads the logged-in user.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LevelDetailActivity::class.java))
        }
    }
}
