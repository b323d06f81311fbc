/*
 * Collects a real name and an identity number. The next button is enabled only while both fields
 * are filled and the number has 15 or 18 characters. On click, the number is validated before
 * requestFaceCheck decides whether FaceRecognitionActivity opens with the name and number. Both
 * text watchers apply the same rule to the current field contents, so editing either field
 * re-evaluates both. Errors are written to tvIDTip, which the ID watcher hides on each edit, and a
 * listener on UserProfileHelper.faceResultType closes this screen when that event arrives.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.components.ComponentBus
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.user.model.entity.UserProfileHelper

class RealNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)
        setStatusBarColor(ResourceHelper.getColor(R.color.gray_f7))
        // Name and id are read from UserManager once at creation and are not refreshed while the
        // screen stays open.
        findViewById<TextView>(R.id.tvName).text = UserManager.getName()
        findViewById<TextView>(R.id.tvID).text = UserManager.getId().toString()
        bindInputWatchers()
        // Any event of this type finishes the activity, whatever its componentId or args.
        registerListener(UserProfileHelper.faceResultType, object : ComponentBus.ComponentListener {
            override fun onEvent(componentId: Int, vararg args: Any?) {
                finish()
            }
        })
    }

    /**
     * Each watcher reads both EditTexts from the views instead of using s, so the enable rule
     * gives the same answer no matter which field changed.
     */
    private fun bindInputWatchers() {
        findViewById<EditText>(R.id.etRealName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Example: a name plus a 17-character number disables tvNext, and typing one more
                // character (18) enables it. White text marks the disabled state and gray_22 marks
                // the enabled one.
                if (findViewById<EditText>(R.id.etRealName).text.isNullOrEmpty()
                    || findViewById<EditText>(R.id.etRealID).text.isNullOrEmpty()
                    || (findViewById<EditText>(R.id.etRealID).text.length != 15 && findViewById<EditText>(
                        R.id.etRealID
                    ).text.length != 18)
                ) {
                    findViewById<TextView>(R.id.tvNext).setTextColor(ResourceHelper.getColor(R.color.white))
                    findViewById<TextView>(R.id.tvNext).isEnabled = false
                } else {
                    findViewById<TextView>(R.id.tvNext).setTextColor(ResourceHelper.getColor(R.color.gray_22))
                    findViewById<TextView>(R.id.tvNext).isEnabled = true
                }
            }
        })
        findViewById<EditText>(R.id.etRealID).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.etRealName).text.isNullOrEmpty()
                    || findViewById<EditText>(R.id.etRealID).text.isNullOrEmpty()
                    || (findViewById<EditText>(R.id.etRealID).text.length != 15 && findViewById<EditText>(
                        R.id.etRealID
                    ).text.length != 18)
                ) {
                    findViewById<TextView>(R.id.tvNext).setTextColor(ResourceHelper.getColor(R.color.white))
                    findViewById<TextView>(R.id.tvNext).isEnabled = false
                    // Unlike the name watcher, this one hides any earlier error tip in both
                    // branches, so a stale message disappears as soon as the number is edited.
                    findViewById<TextView>(R.id.tvIDTip).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvNext).setTextColor(ResourceHelper.getColor(R.color.gray_22))
                    findViewById<TextView>(R.id.tvNext).isEnabled = true
                    findViewById<TextView>(R.id.tvIDTip).visibility = View.GONE
                }
            }
        })
        findViewById<TextView>(R.id.tvNext).setOnClickListener(View.OnClickListener {
            // The click is dropped whenever CommUtil.canClick returns false.
            if (!CommUtil.canClick())
                return@OnClickListener
            val idNumber = findViewById<EditText>(R.id.etRealID).text.toString()
            // Checks run in the order length, then format, then age (18-character numbers only).
            // The first failure writes its message into tvIDTip and nothing further runs.
            if (idNumber.length != 18 && idNumber.length != 15) {
                findViewById<TextView>(R.id.tvIDTip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvIDTip).text = "身份证号长度不对"
            } else if (idNumber.length == 18) {
                // First 17 characters must be digits; the check character may also be "X"
                if (!StringUtil.isNumeric(idNumber.substring(0, 17)) ||
                    (!StringUtil.isNumeric(idNumber.substring(17, 18)) && idNumber.substring(
                        17,
                        18
                    ) != "X")
                ) {
                    findViewById<TextView>(R.id.tvIDTip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvIDTip).text = "身份证号格式不对"
                } else {
                    // Indices 6 to 13 of the 18-character number are passed to isAdult as a
                    // yyyyMMdd birth date. The 15-character branch has no such step.
                    if (!isAdult(idNumber.substring(6, 14))) {
                        findViewById<TextView>(R.id.tvIDTip).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvIDTip).text = "未满18岁不能申请"
                    } else {
                        // FaceRecognitionActivity starts only when the callback receives true;
                        // false leaves the screen as it is and shows no tip.
                        requestFaceCheck(object : ResultCallback<Boolean> {
                            override fun onResult(value: Boolean) {
                                if (value)
                                    FaceRecognitionActivity.start(
                                        this@RealNameActivity,
                                        findViewById<EditText>(R.id.etRealName).text.toString(),
                                        idNumber.toString()
                                    )
                            }
                        })
                    }
                }
            } else {
                // A 15-character number must be entirely numeric and then goes straight to
                // requestFaceCheck.
                if (!StringUtil.isNumeric(idNumber)) {
                    findViewById<TextView>(R.id.tvIDTip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvIDTip).text = "身份证号格式不对"
                } else {
                    requestFaceCheck(object : ResultCallback<Boolean> {
                        override fun onResult(value: Boolean) {
                            if (value)
                                FaceRecognitionActivity.start(
                                    this@RealNameActivity,
                                    findViewById<EditText>(R.id.etRealName).text.toString(),
                                    idNumber.toString()
                                )
                        }
                    })
                }
            }
        })
        // Fixed notice text whose HTML font and b tags render gray body text with black bold
        // highlights.
        findViewById<TextView>(R.id.tvTip).text =
            Html.fromHtml("<p><font color=#666666>1.为实现核实您真实身份并完成实人认证的目的，我们需要收集您的真实姓名</font><b><font color=#000000>身份证号码</font></b><font color=#666666>以及您的</font><b><font color=#000000>面部特征信息</font></b><br><font color=#666666>2.每个身份证只能绑定一个账号</font><br><font color=#666666>3.目前仅支持通过二代身份证认证</font></p><p><font color=#666666>我们承诺此类信息将不会用于任何其他您未授权的场景，并且会对此类信息采取加密等安全保护技术措施。</font></p>")
    }

    // birth is yyyyMMdd; true once the 18th birthday has been reached
    private fun isAdult(birth: String): Boolean {
        val date = DateUtil.getCurrentDate()
        // Assumes getCurrentDate returns year, month and day joined by "-" in that order. Each
        // part is parsed with toInt.
        val temp = date.split("-")
        var year = birth.substring(0, 4).toInt()
        var month = birth.substring(4, 6).toInt()
        var day = birth.substring(6, 8).toInt()
        val nowYear = temp[0].toInt()
        val nowMonth = temp[1].toInt()
        val nowDay = temp[2].toInt()
        // Only the year difference, then month, then day decide the result. Example: with a
        // difference of exactly 18 and equal months, a current day of 14 against a birth day of 15
        // returns false, and day 15 returns true. A difference of 19 returns true without looking
        // at month or day.
        val beforeTime = nowYear - year
        if (beforeTime > 18) {
            return true
        } else if (beforeTime == 18) {
            if (nowMonth > month) {
                return true
            } else if (nowMonth == month && nowDay >= day) {
                return true
            } else
                return false
        } else {
            return false
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; the name and number are typed here.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RealNameActivity::class.java))
        }
    }
}
