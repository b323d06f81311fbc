/*
 * Runs the second step of family creation, where the user writes a family declaration of up to 140
 * characters. It receives a FamilyCreatesActivity.Box in the "objValue" extra, prefills the text
 * from it, and tints the status bar and root with the box's start color. It also loads up to three
 * suggestion lines from FamilyApi, which the refresh button reloads. Next copies non-blank text
 * into the box and opens FamilyCreatesThreeActivity, while onStop and finish return the box to the
 * caller as result code 1.
 */
package com.brisavex.family.create

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import family.binding.FamilyCreatesTwoBinding

/**
 * 创建家族 第二步（描述）
 */
class FamilyCreatesTwoActivity : BaseActivity() {

    companion object {
        /**
         * Opens this screen for a result with request code 1, sending the box as a serializable
         * extra under "objValue", the same key onCreate reads and onStop and finish write back.
         */
        fun start(context: BaseActivity, box: FamilyCreatesActivity.Box) {
            val starter = Intent(context, FamilyCreatesTwoActivity::class.java)
            starter.putExtra("objValue", box)
            context.startActivityForResult(starter, 1)
        }
    }
    private lateinit var binding: FamilyCreatesTwoBinding
    private val countFormat = "(%d/%d)"

    private var familyIntroduce: String? = null
    private var box: FamilyCreatesActivity.Box? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = FamilyCreatesTwoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing or is not a Box, onCreate returns here, so the rest of the setup
        // below is skipped and box stays null.
        box = intent.getSerializableExtra("objValue") as? FamilyCreatesActivity.Box ?: return
        if (!StringUtil.isEmptyString(box?.familyIntroduce)) {
            binding.etInfo.setText(box?.familyIntroduce)
        }

// 创建新的渐变颜色（透明度调整为 0.9）
        val newTopColor = ViewStyleUtils.withAlpha(ViewStyleUtils.parseColorSafe(box?.startColor), 0.9f)
        // The status bar and root share one color: the box's start color at 0.9 alpha.
        setStatusBarColor(newTopColor)
        binding.llRoot.setBackgroundColor(newTopColor)
        val color = Color.parseColor("#20000000")
        // The input field gets a translucent black fill with 5 dp rounded corners.
        setRoundedBackground(binding.etInfo,  color, 5)
        binding.tvNext.setOnClickListener {
            onNextClick(it)
        }
        binding.etInfo.setOnClickListener {
            onIntroClick(it)
        }
        // The 140 in the length filter must match the limit shown by the counter here and in
        // afterTextChanged.
        binding.etInfo.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(140)))
        binding.tvInfoRange.setText(String.format(countFormat, 0, 140))
        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter follows the current length, so 37 typed characters show "(37/140)".
                binding.tvInfoRange.setText(String.format(countFormat, s?.length ?: 0, 140))
            }
        })
        loadTips()
        binding.tvRefresh.setOnClickListener {
            onRefreshClick(it)
        }
    }

    /**
     * Writing box back into the intent on every stop keeps the intent current; finish sets the
     * result so the caller reads it even when the user leaves with Back, not only via next.
     */
    override fun onStop() {
        intent.putExtra("objValue", box)
        setResult(1, intent)
        super.onStop()
    }

    override fun finish() {
        intent.putExtra("objValue", box)
        setResult(1, intent)
        super.finish()
    }

    /**
     * Each response fills tv1, tv2 and tv3 in order and makes them visible. Entries past index 2
     * are ignored. A view with no matching entry keeps its previous visibility and text.
     */
    private fun loadTips() {
        FamilyApi.getInstance().getManifestSuggestions(object : BaseResultObserver<PageResult<String>>() {
            override fun onResult2(result: PageResult<String>) {
                result.content?.let {
                    for (i in it.indices) {
                        when (i) {
                            0 -> {
                                binding.tv1.isVisible=true
                                binding.tv1.text = it[i]
                            }
                            1 -> {
                                binding.tv2.isVisible=true
                                binding.tv2.text = it[i]
                            }
                            2 -> {
                                binding.tv3.isVisible=true
                                binding.tv3.text = it[i]
                            }
                        }
                    }
                }
            }
        })
    }


    private fun onNextClick(view: View) {
        familyIntroduce = binding.etInfo.text.toString()
        // Empty or whitespace-only text shows a toast and stays on this screen. Other text is
        // stored in the box as typed, without trimming.
        if (familyIntroduce.isNullOrBlank()) {
            showToast("家族宣言不能为空")
            return
        }
      box?.familyIntroduce = familyIntroduce
        // Nothing opens if box is null.
        FamilyCreatesThreeActivity.start(this, box ?: return)
    }

    private fun setRoundedBackground(view: View, color: Int, radius: Int) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The radius is given in dp and converted to pixels, because GradientDrawable expects
            // pixels.
            cornerRadius = AppHelper.dp2px(radius.toFloat()).toFloat() // 圆角半径
            setColor(color) // 填充颜色
        }
        view.background = drawable
    }

    private fun onIntroClick(view: View) {
        // The only thing a tap on the field does here is make the cursor visible.
        binding.etInfo.setCursorVisible(true)
    }

    private fun onRefreshClick(view: View?) {
        // A refresh repeats the same request and overwrites the suggestion views in place.
        loadTips()
    }


}
