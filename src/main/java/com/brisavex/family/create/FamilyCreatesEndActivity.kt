/*
 * Shows the family being created from the Box handed over by the previous screen, lets the user
 * pick a background image and accept the family rules, then uploads the images and submits the
 * family. bindBox fills the views and wires the clicks, and the confirm click runs prepareUpload.
 * prepareUpload builds the shared params map, uploads the avatar and any background, copies the
 * returned URLs into params and calls submitFamily. When insertFamily reports a result,
 * initAchieve runs a timed progress animation and then opens the main activity.
 */
package com.brisavex.family.create

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.callback.TickMapper
import app.family.api.FamilyApi
import app.ui.AppGlobals
import app.ui.BaseActivity
import album.picker.AlbumPicker
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brisavex.base.activity.RuleActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.toJson
import com.brisavex.family.model.entity.FamilyTagEntity
import com.brisavex.family.view.tagview.FamilyTag
import family.binding.FamilyCreatesEndBinding
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 *<p>
 * 创建家族
 *</p>
 */
class FamilyCreatesEndActivity : BaseActivity() {

    private lateinit var binding: FamilyCreatesEndBinding

    /**
     * Read from the intent in onCreate and stays null if the extra is missing.
     */
    private var box: FamilyCreatesActivity.Box? = null
    private var timer: Disposable? = null

    /**
     * Pixels the label moves per progress step, recomputed on each tick from the bar's current
     * width and max.
     */
    private var progressWidth = 0f
    private var imageWidth = 0
    /**
     * Running horizontal offset of the percentage label, growing by progressWidth on every tick.
     */
    private var translationX = 0f
    /**
     * Built in prepareUpload, then filled with image URLs by the upload callback and read by
     * submitFamily.
     */
    private var params: MutableMap<String, String>? = null

    companion object {
        fun start(context: Context, box: FamilyCreatesActivity.Box) {
            val intent = Intent(context, FamilyCreatesEndActivity::class.java)
            // The Box travels as a Serializable extra, matching getSerializableExtra in onCreate.
            intent.putExtra("objValue", box)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyCreatesEndBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachEmptyView(binding.vEmpty)

        // If the extra is absent or of another type, the layout stays visible but nothing is bound
        // or clickable.
        val box = intent.getSerializableExtra("objValue") as? FamilyCreatesActivity.Box ?: return
        this.box = box
        bindBox()
        // Runs after bindBox but before any confirm click, so prepareUpload always sends join_mode
        // as 0.
        box.joinMode = 0
    }

    private fun initAchieve() {
        timer?.dispose()
        // Emits 1 through 50 every 100 ms with no initial delay, so the sequence lasts about five
        // seconds.
        timer = Observable.intervalRange(1, 50, 0, 100, TimeUnit.MILLISECONDS)
            .compose(TickMapper())
            .subscribe { tick ->
                progressWidth = (1.0 / binding.pbProgressbar.max * binding.pbProgressbar.width).toFloat()
                binding.pbProgressbar.incrementProgressBy(1)
                imageWidth = binding.tvPrecent.width
                translationX += progressWidth

                // Alternating 20 px and 0 on even and odd ticks makes the label bob up and down.
                val translationY = if (tick % 2 == 0L) 20f else 0f
                // The label stops moving once its right edge would pass the bar's right padding.
                // With a 500 px bar, 60 px label and 10 px padding, it stops after translationX
                // exceeds 430.
                if (translationX + imageWidth <= binding.pbProgressbar.width - binding.tvPrecent.paddingRight) {
                    binding.tvPrecent.translationX = translationX
                    binding.tvPrecent.translationY = translationY
                }

                when {
                    // Branches are tested from the highest threshold down, so only the first match
                    // applies and tick 49 ends the flow.
                    tick >= 49 -> {
                        timer?.dispose()
                        NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_10)
                        AppGlobals.getActivityStack().openActivity("com.brisavex.main.MainActivity")
                    }

                    tick >= 48 -> binding.tvProgress.text = "创建成功..."
                    tick >= 35 -> binding.tvProgress.text = "正在挂出家族门牌..."
                    tick >= 15 -> binding.tvProgress.text = "正在为家族上色..."
                    tick >= 1 -> binding.tvProgress.text = "正在组装家族..."
                }
            }
    }

    private fun bindBox() {
        val box = box ?: return
        // Cleared so a background picked in an earlier session on this screen is not uploaded.
        box.familyBgPath = null
        if (StringUtil.isNotBlank(box.familyAvatar)) {
            // The double-bang throws if the request manager is null.
            requestManager!!
                .asBitmap()
                .load(box.familyAvatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivAvatar)
        }

        if (StringUtil.isNotBlank(box.familyName)) {
            binding.tvName.text = box.familyName
        }

        if (StringUtil.isNotBlank(box.familyIntroduce)) {
            binding.tvInfo.text = box.familyIntroduce
        }

        // Color.parseColor throws IllegalArgumentException for a malformed color string.
        val color = Color.parseColor(box.startColor)
        binding.llRoot.setBackgroundColor(ViewStyleUtils.withAlpha(box.familyBgColor, 0.9f))
        binding.ivAvatar.strokeColor = box.familyBgColor

        box.attributes?.forEach { item ->
            val tag = FamilyTag(item.attrName)
            tag.tagTextColor = Color.parseColor("#FFFFFF")
            tag.layoutColor = color
            tag.layoutBorderSize = 1f
            tag.layoutBorderColor = color
            tag.radius = 10f
            tag.tagTextSize = 12f
            binding.tagview.addTag(tag)
        }

        binding.tvAgree.setOnClickListener {
            RuleActivity.start(this@FamilyCreatesEndActivity, 5)
        }

        binding.btnAgree.setOnClickListener {
            // Submission is blocked until the rules checkbox is ticked.
            if (!binding.ckAgree.isChecked) {
                showToast("请同意家族用户守则")
                return@setOnClickListener
            }

            showLoading()
            prepareUpload(box)
        }

        //选择背景图
        binding.btnChoosePic.setOnClickListener {
            // Crop ratio follows the screen's aspect, so the background fills the page.
            AlbumPicker.pickImage(ratio = AppHelper.getScreenWidth().toFloat() / AppHelper.getScreenHeight()) { result ->
                if (result.isNullOrEmpty()) return@pickImage
                // The path is kept for upload, while the preview loads from filePath.
                box.familyBgPath = result[0].path
                binding.ivBg.visibility = View.VISIBLE
                binding.ivBgShadow.visibility = View.VISIBLE
                requestManager
                    ?.load(result[0].filePath)
                    ?.into(binding.ivBg)
            }
        }
    }

    private fun submitFamily() {
        val familyParams = params
        // With no params built, the loading dialog is closed and nothing is sent.
        if (familyParams.isNullOrEmpty()) {
            dismissLoading()
            return
        }

        FamilyApi.getInstance().insertFamily(familyParams, object : BaseResultObserver<Result<FamilyEntity>>() {
            override fun onResult2(result: Result<FamilyEntity>) {
                dismissLoading()
                binding.llProgress.visibility = View.VISIBLE
                FamilyManager.saveCurrentFamily(result.data)

                initAchieve()
                UserManager.refreshUserInfo()
            }
        })
    }

    private fun prepareUpload(box: FamilyCreatesActivity.Box) {
        val familyParams = mutableMapOf<String, String>()
        params = familyParams
        // Example: 0xFF3366CC becomes "ff3366cc" and then "#3366cc". Colors with any other alpha
        // are sent as plain hex without the hash.
        var color = Integer.toHexString(box.familyBgColor)
        if (color.length == 8 && color.startsWith("ff")) {
            color = color.replaceFirst("ff".toRegex(), "#")
        }
        familyParams["color"] = color
        familyParams["family_manifesto"] = "${box.familyIntroduce}"
        familyParams["family_name"] = "${box.familyName}"
        familyParams["join_mode"] = "${box.joinMode}"
        familyParams["type_id"] = "${box.typeId}"
        val tags = mutableListOf<FamilyTagEntity>()
        box.attributes?.takeIf { it.isNotEmpty() }?.forEach { item ->
            tags.add(FamilyTagEntity(item.attrId, item.attrName))
        }
        // Serialized as a JSON list, which is empty when the box has no attributes.
        familyParams["attribute"] = tags.toJson()

        // Images are uploaded, and the family submitted, only when an avatar path is set; with no
        // avatar, the loading dialog shown on tap is dismissed here.
        if (box.familyAvatar.isNullOrBlank()) {
            dismissLoading()
            return
        }
        box.familyAvatar?.takeIf { it.isNotBlank() }?.let { avatarPath ->
            val paths = mutableListOf<String>()
            paths.add(avatarPath) //添加头像

            box.familyBgPath?.takeIf { it.isNotBlank() }?.let { bgPath ->
                paths.add(bgPath) //添加背景墙
            }
            showLoading()
            ImageUploader.uploadFilesAuto(paths, { files: Map<String, String>? ->
                val avatarUrl = files?.get(box.familyAvatar ?: "")
                val bgUrl = files?.get(box.familyBgPath ?: "")
                // Submission continues when at least one of the two uploads returned a URL.
                if (avatarUrl.isNullOrBlank() && bgUrl.isNullOrBlank()) {
                    showToast("图片上传失败")
                    dismissLoading()
                    return@uploadFilesAuto
                }
                if (!avatarUrl.isNullOrBlank()) {
                    box.familyAvatar = avatarUrl
                    params!!.put("family_photo", avatarUrl)
                }
                if (!bgUrl.isNullOrBlank()) {
                    box.familyBgPath = bgUrl
                    params!!.put("background", bgUrl)
                }
                submitFamily()
            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they cannot touch the views or start the main activity after
        // destruction.
        timer?.dispose()
    }
}
