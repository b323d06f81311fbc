/*
 * Second family-creation step: it reads the Box from the "objValue" extra and tints the screen
 * with the category's start color. It collects an avatar through the album picker and a name that
 * always carries the two-character family suffix. The next button checks the avatar and then the
 * name, and sends the name to detectFamilyName. onCreateResult forwards the Box to
 * FamilyCreatesTwoActivity only when the server returns 0. When the extra holds no Box, onCreate
 * returns right after setContentView, so no listeners are attached.
 */
package com.brisavex.family.create

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import album.picker.AlbumPicker
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.family.R
import family.binding.FamilyCreatesOneBinding

class FamilyCreatesOneActivity : BaseActivity() {

    companion object {
        fun start(context: Context, box: FamilyCreatesActivity.Box) {
            val intent = Intent(context, FamilyCreatesOneActivity::class.java)
            // The key must match the one that onCreate reads with getSerializableExtra.
            intent.putExtra("objValue", box)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FamilyCreatesOneBinding
    private var box: FamilyCreatesActivity.Box? = null
    /**
     * The last submitted name, with the suffix added. It is copied into the Box only after the
     * server accepts it.
     */
    private var familyName: String? = null

    /**
     * 初始化家族名称输入框
     */
    private fun setupNameInput() {
        // 设置输入过滤器（限制8个字符，另加2个字符的后缀）
        binding.nameEdit.filters = arrayOf(InputFilter.LengthFilter(8 + 2))

        // 设置字数统计文本
        binding.nameRangeText.text = "0/8"
        // The length filter allows 10 characters, which is 8 for the name plus the 2-character
        // suffix. The counter leaves the suffix out whenever the text contains it, so "abc家族" (5
        // characters) shows "3/8".
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // 更新字数统计（减去固定后缀的长度）
                    if (it.contains("家族")) {
                        binding.nameRangeText.text = "${it.length - 2}/8"
                    } else {
                        binding.nameRangeText.text = "${it.length}/8"
                    }
                    // 如果是第一次输入，自动添加后缀
                    if (isSetName) {
                        // isSetName is true only until the first addSuffix, so the suffix is added
                        // automatically just on the first edit.
                        addSuffix()
                    }
                }
            }
        })
    }

    private var isSetName = true

    /**
     * 添加家族名称后缀
     */
    @SuppressLint("SetTextI18n")
    private fun addSuffix() {
        // The flag is cleared before setText, because setText fires afterTextChanged again. If it
        // were cleared later, that nested call would run addSuffix once more.
        isSetName = false
        val text = binding.nameEdit.text.toString()
        if (!text.endsWith("家族")) {
            binding.nameEdit.setText(Editable.Factory.getInstance().newEditable("${binding.nameEdit.text}家族"))
        }
        // 将光标移动到后缀前面
        binding.nameEdit.setSelection(binding.nameEdit.text.toString().length - 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyCreatesOneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val objValue = intent.getSerializableExtra("objValue")
        // Any extra that is not a Box leaves box null, and the early return below then skips all
        // setup.
        if (objValue is FamilyCreatesActivity.Box) {
            box = objValue
        }

        if (box == null) {
            return
        }

        // startColor must be a string that Color.parseColor accepts. A 90%-alpha copy of it colors
        // both the status bar and the content background.
        val color = Color.parseColor(box!!.startColor)
        applyStatusBarColor(ViewStyleUtils.withAlpha(color, 0.9f))
        binding.contentLayout.setBackgroundColor(ViewStyleUtils.withAlpha(color, 0.9f))

        // 初始化名称输入框
        setupNameInput()


        // The corner radius is given in dp; setRoundedBackground converts it to pixels.
        val radius = 5
        // 设置输入框背景（半透明黑色圆角背景）
        val editBgColor = Color.parseColor("#20000000")
        setRoundedBackground(binding.nameEdit, editBgColor, radius)

        binding.nameEdit.setOnClickListener { binding.nameEdit.isCursorVisible = true }
        
        binding.avatarView.setOnClickListener {
            // 打开相册选择头像
            AlbumPicker.pickImage(ratio = 1f) {
                if (!it.isNullOrEmpty()) {
                    box?.familyAvatar = it[0].filePath

                    binding.avatarView.strokeWidth = AppHelper.dp2px(2f)
                    binding.avatarView.strokeColor = AppHelper.getColor(R.color.white)
                    requestManager?.let { requestManager ->
                        requestManager
                            .load(it[0].filePath)
                            ?.into(binding.avatarView)
                    }
                }
            }
        }
        
        binding.nextText.setOnClickListener {
            familyName = binding.nameEdit.text.toString()
            // The avatar is checked before the name, so a missing avatar is reported first.
            if (StringUtil.isEmptyString(box?.familyAvatar)) {
                CommUtil.showToast("请选择家族头像")
                return@setOnClickListener
            }

            if (StringUtil.isEmptyString(familyName)) {
                CommUtil.showToast("家族名称不能为空")
                return@setOnClickListener
            } else if (familyName!!.endsWith("家族")) {
                // A name that is only the suffix, such as "家族" (length 2), leaves 0 characters and
                // is rejected as empty.
                val i = familyName!!.length - 2
                if (i <= 0) {
                    CommUtil.showToast("家族名称不能为空")
                    return@setOnClickListener
                }
            }

            // Makes sure the submitted name ends with the suffix, for example "abc" becomes
            // "abc家族".
            if (!familyName!!.endsWith("家族")) {
                familyName = "${familyName}家族"
            }

            checkFamilyName(familyName!!)
        }
    }

    /**
     * A result of 0 means the name is free. Any other value is shown as an already existing name.
     */
    fun onCreateResult(int: Int) {
        if (int == 0) {
            box?.familyName = familyName
            if (box != null) {
                FamilyCreatesTwoActivity.start(this, box!!)
            }
        } else {
            CommUtil.showToast("当前家族名称已存在")
        }
    }

    private fun checkFamilyName(nameStr: String) {
        FamilyApi.getInstance().detectFamilyName(nameStr, object : BaseResultObserver<Result<Int>>() {
                override fun onResult2(integerResult: Result<Int>) {
                    val data = integerResult.data
                    // When the result has null data, nothing happens and the user sees no message.
                    if (data != null) {
                        onCreateResult(data)
                    }
                }
            })
    }

    private fun setRoundedBackground(view: View, color: Int, radius: Int) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Turns the dp radius into pixels for the GradientDrawable corners.
            cornerRadius = AppHelper.dp2px(radius.toFloat()).toFloat()
            setColor(color)
        }
        view.background = drawable
    }
}
