/*
 * Shows the outcome of a real-name verification once a 5000 countdown on a circular progress bar
 * ends. The start helper packs the flag, token, name, id and reason into the Intent. onCreate
 * reads them, starts the bar, and then either marks failure at once or asks
 * RankingApi.verifyRealName for a verdict. Result text and image are set while still hidden; the
 * bar's onStop callback reveals them together with the OK button and the tip. The reason field is
 * shared between the API callback and that reveal, and leaving by OK or back first calls navigate
 * with UserProfileHelper.faceResultType.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.user.api.RankingApi
import com.brisavex.user.model.entity.UserProfileHelper
import com.jack.customcircleprogressbar.CustomCircleProgressBar

class FaceResultActivity : BaseActivity() {

    companion object FaceResultLauncher {
        /**
         * The empty defaults keep every extra present; with isSuccess true but the default token,
         * verifyFace still takes its failure branch.
         */
        fun start(context: Context, isSuccess: Boolean, token: String = "", name: String = "", realId: String = "", reason: String = "") {
            with(Intent(context, FaceResultActivity::class.java)) {
                putExtra("isSuccess", isSuccess)
                putExtra("token", token)
                putExtra("name", name)
                putExtra("realId", realId)
                putExtra("reason", reason)
                context.startActivity(this)
            }
        }
    }

    /**
     * Text for the tip line; it starts from the launch extra and may be replaced by the server's
     * reasonDesc before onStop reads it.
     */
    var reason = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_result)

        setStatusBarColor(ResourceHelper.getColor(R.color.gray_f7))

        val isSuccess = intent.getBooleanExtra("isSuccess", false)
        val name = intent.getStringExtra("name")
        val token = intent.getStringExtra("token")
        val realId = intent.getStringExtra("realId")
        reason = intent.getStringExtra("reason")

        // The callback's ʻ turns its value into the number shown in tvPro: 2000 gives 5 - 2 = "3",
        // and integer division makes 2999 show "3" as well.
        findViewById<CustomCircleProgressBar>(R.id.circleProgressbar).ˈ(5000, object : CustomCircleProgressBar.OooO0OO_2 {
            override fun ʻ(millisUntilFinished: Int) {
                findViewById<TextView>(R.id.tvPro).text = "${5 - millisUntilFinished / 1000}"
            }

            // Hides the progress area, enables OK and shows the result views; an empty reason
            // hides the tip instead of leaving it blank.
            override fun onStop() {
                findViewById<RelativeLayout>(R.id.rlPro).visibility = View.GONE
                findViewById<TextView>(R.id.tvOK).apply {
                    isEnabled = true
                    setTextColor(ResourceHelper.getColor(R.color.gray_22))
                }
                if (reason.isEmpty()) {
                    findViewById<TextView>(R.id.tvTip).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvTip).text = reason
                }
                findViewById<TextView>(R.id.tvResult).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivResult).visibility = View.VISIBLE
            }
        })
        // The result views are filled now but stay hidden until onStop.
        if (isSuccess) {
            verifyFace(token, name, realId)
        } else {
            findViewById<TextView>(R.id.tvResult).text = "认证失败"
            findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_empty)
        }

        findViewById<TextView>(R.id.tvOK).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Called before super, so it runs whether the user taps OK or presses back.
        ComponentsHub.instance().navigate(
            UserProfileHelper.faceResultType
        )
        super.onBackPressed()
    }

    private fun verifyFace(token: String?, name: String?, realId: String?) {
        // A missing or empty token fails without any network call.
        if (token.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvResult).text = "认证失败"
            findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_empty)
        } else {
            // name and realId are force-unwrapped, so a non-empty token needs both extras present;
            // the start helper always supplies them.
            RankingApi.instance().verifyRealName(name!!, realId!!, token, object : ResultCallback<com.brisavex.base.model.entity.Result<com.brisavex.user.model.entity.RealNameEntity>>() {
                // Both failure callbacks run the base handling first and then show the failure
                // result.
                override fun ʻ(code: Int, throwable: Throwable) {
                    super.ʻ(code, throwable)
                    findViewById<TextView>(R.id.tvResult).text = "认证失败"
                    findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_empty)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    findViewById<TextView>(R.id.tvResult).text = "认证失败"
                    findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_empty)
                }

                override fun ʼ(result: com.brisavex.base.model.entity.Result<com.brisavex.user.model.entity.RealNameEntity>) {
                    if (result.hasContent) {
                        // Stores the returned status, or 2 when data or status is null, before the
                        // UI is chosen.
                        LocalInfo.setRealNameStatus(result.data?.status ?: 2)

                        // Only status 1 counts as success; any other value, null included, shows
                        // failure and keeps the server's reasonDesc for the tip, or clears the tip
                        // text when it is absent.
                        if (result.data?.status == 1) {
                            findViewById<TextView>(R.id.tvResult).text = "认证成功"
                            findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_success)
                        } else {
                            reason = result.data?.reasonDesc ?: ""
                            findViewById<TextView>(R.id.tvResult).text = "认证失败"
                            findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_empty)
                        }
                    } else {
                        // A result without content shows failure but leaves the earlier reason in
                        // place.
                        findViewById<TextView>(R.id.tvResult).text = "认证失败"
                        findViewById<ImageView>(R.id.ivResult).setImageResource(R.mipmap.ic_guji_empty)
                    }
                }
            })
        }
    }
}
