/*
 * Third step of family creation: shows the family's avatar, name, intro and tags, and lets a
 * slider pick a background colour from a colour-strip image. The Box arrives as the "objValue"
 * extra in onCreate and is kept in familyBox. The slider handler writes the picked colour into it,
 * and the next button passes it on to the end step. finish and onStop put it back into the intent
 * under result code 1.
 */
package com.brisavex.family.create

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.SeekBar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.family.view.tagview.FamilyTag
import family.binding.FamilyCreateThreeBinding
import app.ui.BaseActivity

/**
 * 家族创建-第三步：取色选择背景颜色
 *
 * 通过滑块在色条图片上取色，实时预览效果。
 * 点击下一步后跳转到创建结束页。
 */
class FamilyCreatesThreeActivity : BaseActivity() {
    private lateinit var binding: FamilyCreateThreeBinding  // 页面绑定
    /**
     * Stays null if onCreate finds no usable Box; every later read and write uses safe calls, so
     * those paths then do nothing.
     */
    private var familyBox: FamilyCreatesActivity.Box? = null  // 创建参数集合

    /**
     * 初始化滑块，监听进度变化后取色
     */
    private fun setupSeekBar() {
        binding.seekBar.max = 1000
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val y = binding.colorImage.height / 2
                // Maps progress 0..1000 linearly across the image width; e.g. progress 250 on a
                // 400 px wide view gives x = 100. The view's coordinates are scaled to bitmap
                // coordinates when the colour is picked.
                val x = (progress / 1000f * binding.colorImage.width).toInt()
                pickColorAt(x, y)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * 从色条图片的指定坐标取色，并应用到页面和创建参数
     */
    private fun pickColorAt(x: Int, y: Int) {
        val drawable = binding.colorImage.drawable
        val bitmap = (drawable as BitmapDrawable).bitmap
        // Converts view coordinates to bitmap pixels; e.g. x = 100 on a 400 px view over an 800 px
        // bitmap gives bx = 200.
        val bx = (x * bitmap.width.toFloat() / binding.colorImage.width).toInt()
        val by = (y * bitmap.height.toFloat() / binding.colorImage.height).toInt()
        // Skips pixel row and column 0 and anything past the last pixel. For example, progress 0
        // (bx = 0) and progress 1000 (bx = bitmap.width) leave the current colour unchanged.
        if (bx in 1..(bitmap.width - 1)
            && by in 1..(bitmap.height - 1)
        ) {
            val touchColor = bitmap.getPixel(bx, by)
            val color = Color.argb(
                Color.alpha(touchColor), Color.red(touchColor),
                Color.green(touchColor), Color.blue(touchColor)
            )
            setStatusBarColor(ViewStyleUtils.withAlpha(color, 0.9f))
            binding.container.setBackgroundColor(ViewStyleUtils.withAlpha(color, 0.9f))
            binding.avatarImage.setStrokeColor(color)
            // Only a colour from an in-range pixel is stored; the status bar and background get it
            // at 0.9 alpha, the avatar stroke at full alpha.
            familyBox?.familyBgColor = color
        }
    }

    /**
     * 展示头像、名称、简介和标签，并以起始颜色初始化页面配色
     */
    private fun bindFamilyInfo() {
        if (!familyBox?.familyAvatar.isNullOrEmpty()) {
            // With DiskCacheStrategy.NONE, Glide does not keep the avatar in its disk cache.
            getGlideRequests()
                ?.asBitmap()
                ?.load(familyBox?.familyAvatar)
                ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                ?.into(binding.avatarImage)
        }
        if (!familyBox?.familyName.isNullOrEmpty()) {
            binding.nameText.text = familyBox?.familyName
        }
        if (!familyBox?.familyIntroduce.isNullOrEmpty()) {
            binding.infoText.text = familyBox?.familyIntroduce
        }
        // startColor must be a string that Color.parseColor accepts, or this call throws.
        val startColor = Color.parseColor(familyBox?.startColor)
        setStatusBarColor(ViewStyleUtils.withAlpha(startColor, 0.9f))
        binding.container.setBackgroundColor(ViewStyleUtils.withAlpha(startColor, 0.9f))
        binding.avatarImage.setStrokeColor(startColor)

        // Tags use startColor for both fill and border; pickColorAt never touches tagView, so they
        // keep that colour while the slider moves.
        familyBox?.attributes?.forEach { attr ->
            val tag = FamilyTag(attr.attrName).apply {
                tagTextColor = Color.parseColor("#FFFFFF")
                layoutColor = startColor
                layoutBorderSize = 1f
                layoutBorderColor = startColor
                radius = 10f
                tagTextSize = 12f
            }
            binding.tagView.add(tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyCreateThreeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a Box of this type, setup stops here. No info is bound, the slider has no
        // listener and the next button does nothing.
        val familyBox = intent.getSerializableExtra("objValue") as? FamilyCreatesActivity.Box ?: return
        this.familyBox = familyBox

        bindFamilyInfo()
        setupSeekBar()

        binding.nextText.setOnClickListener {
            // A value of 0 counts as "not picked" and falls back to startColor. A picked pixel
            // whose ARGB is exactly 0 is replaced the same way.
            if (this.familyBox?.familyBgColor == 0) {
                this.familyBox?.familyBgColor = Color.parseColor(this.familyBox?.startColor)
            }
            FamilyCreatesEndActivity.start(this, this.familyBox ?: return@setOnClickListener)
        }
    }

    override fun finish() {
        // The extra and the result are set before super.finish so the result is in place when the
        // activity closes.
        intent.putExtra("objValue", familyBox)
        setResult(1, intent)
        super.finish()
    }

    override fun onStop() {
        super.onStop()
        // Writes the current Box back into this activity's own intent and sets it as result
        // code 1.
        intent.putExtra("objValue", familyBox)
        setResult(1, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            familyBox = intent.getSerializableExtra("objValue") as FamilyCreatesActivity.Box
        }
    }

    companion object {
        /**
         * Packs the Box under "objValue", the key that onCreate, finish and onStop all use.
         */
        fun start(context: Context, box: FamilyCreatesActivity.Box) {
            val intent = Intent(context, FamilyCreatesThreeActivity::class.java)
            intent.putExtra("objValue", box)
            context.startActivity(intent)
        }
    }
}
