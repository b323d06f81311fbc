/*
 * Shows a user's card with a QR code for the user's detail URL, an avatar, the name, the uid and a
 * dress photo, plus five buttons that share or save an image of it. The first tap on any button
 * captures the photo area on a work thread, scales it down and writes it to a cached JPEG. The
 * file's path goes into imagePath, and each later tap reads that path instead of capturing again.
 * shareByChannel then sends the image to the channel that matches the tapped view id.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.daohen.social.wx.library.WxProvider
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.user.model.entity.UserProfileHelper
import login.callback.NoopListener
import qrcode.QrCodeEncoder
import app.qqshare.QqShareHelper
import user.binding.IdCardPreviewBinding

class UserIdCardPreviewActivity : BaseActivity() {
    /**
     * Read from the intent extra in onCreate; while null, nothing past the early return is set up.
     */
    private var userInfo: UserInfoEntity? = null
    private var imagePath: String? = null
    private lateinit var binding: IdCardPreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IdCardPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        binding.btnBack.setOnClickListener { finish() }

        // The key must match the one written in start(); a missing or wrongly typed extra yields
        // null through the safe cast.
        userInfo = intent.getSerializableExtra("userInfoKey") as? UserInfoEntity

        // Returning here leaves only the back button wired, so the screen shows an empty card with
        // no share actions and no QR code.
        if (userInfo == null || requestManager == null) {
            return
        }

        setButtonWidths()

        binding.tvWechat.setOnClickListener { prepareAndShare(R.id.tvWechat) }
        binding.tvMoment.setOnClickListener { prepareAndShare(R.id.tvMoment) }
        binding.tvQQ.setOnClickListener { prepareAndShare(R.id.tvQQ) }
        binding.tvQzone.setOnClickListener { prepareAndShare(R.id.tvQzone) }
        binding.tvSave.setOnClickListener { prepareAndShare(R.id.tvSave) }

        // generate qrCode
        val bitmap =
            QrCodeEncoder.encode(UserProfileHelper.getUserDetailUrl(userInfo!!.uid), 300, Color.BLACK, Color.WHITE)
        // The QR bitmap is built on the main thread from the user's uid at size 300, in black on
        // white.
        binding.ivQRCode.setImageBitmap(bitmap)

        binding.ivPersonAvatar.setUserInfo(requestManager, userInfo)
        binding.tvName.text = userInfo!!.nickName
        binding.tvId.text = userInfo!!.uid.toString()

        binding.dressPhotoView.setUser(userInfo!!)
    }

    /**
     * imagePath stays null after a failed capture or save, so the next tap tries the whole capture
     * again rather than caching the failure.
     */
    private fun prepareAndShare(id: Int) {
        if (imagePath == null) {
            showLoading()

            CommUtil.runOnWorkThread(object : DataView<Unit> {
                override fun getData() {
                    // Checked again on the worker so that a request running after an earlier one
                    // has stored the path does not capture and overwrite the file again.
                    if (imagePath == null) {
                        val bitmap = BitmapUtil.captureView(binding.llPhotoArea)
                        if (bitmap != null) {
                            // The captured bitmap is scaled with 300 as the target size before
                            // saving; a null capture skips saving and leaves imagePath null.
                            val scale = BitmapUtil.compressBitmapToSize(bitmap, 300)
                            // The file name is fixed, so every capture writes over the same cache
                            // file.
                            val photoFile = FileUtil.getCacheFile("IMG_POSTER_ID_CARD.jpg", "photo", true)
                            val isSaved = FileUtil.saveBitmapToFile(scale, photoFile)
                            // The path is kept only when the save succeeded and the file exists as
                            // an object.
                            imagePath = if (isSaved && photoFile != null) photoFile.path else null
                        }
                    }
                }

                // Runs after getData with the loading indicator still up; a button id of tvSave
                // selects the save-failure text, and any other id selects the share-failure text.
                override fun setData(data: Unit) {
                    dismissLoading()

                    if (imagePath.isNullOrBlank()) {
                        // save failed
                        showToast(if (id == R.id.tvSave) "保存失败" else "分享失败")
                    } else {
                        shareByChannel(id)
                    }
                }
            }, this)
        } else {
            shareByChannel(id)
        }
    }

    /**
     * An id that matches no button does nothing. The two WxProvider channels differ only in the
     * boolean passed to shareBitmap, while the QqShareHelper channels take the file path directly
     * with a listener that ignores results.
     */
    private fun shareByChannel(id: Int) {
        if (id == R.id.tvWechat) {
            val bitmap = imagePath?.let { BitmapUtil.loadBitmapFromFile(this, it) }
            if (bitmap != null) {
                WxProvider.get().shareBitmap(bitmap, false)
            }
        } else if (id == R.id.tvMoment) {
            val bitmap = imagePath?.let { BitmapUtil.loadBitmapFromFile(this, it) }
            if (bitmap != null) {
                WxProvider.get().shareBitmap(bitmap, true)
            }
        } else if (id == R.id.tvQQ) {
            val pathQQ = imagePath
            if (pathQQ != null) {
                QqShareHelper.getInstance().shareToQq(this, pathQQ, NoopListener())
            }
        } else if (id == R.id.tvQzone) {
            val pathQzone = imagePath
            if (pathQzone != null) {
                QqShareHelper.getInstance().shareToQzone(this, pathQzone, NoopListener())
            }
        } else if (id == R.id.tvSave) {
            val pathSave = imagePath
            if (pathSave != null) {
                // Saving copies nothing here: the cached file's path is passed to
                // AppGlobals.scanMediaFile, and then the success toast is shown.
                AppGlobals.scanMediaFile(pathSave)
                CommUtil.showToast("已保存到相册")
            }
        }
    }

    private fun setButtonWidths() {
        // The width is split by integer division, so on a 1080-pixel-wide screen each button is
        // 216 pixels, and on a 1082-pixel screen the 2 leftover pixels stay unused.
        val totalWidth = AppHelper.getScreenWidth()

        // the five share buttons split the screen width equally
        val itemWidth = totalWidth / 5

        binding.tvWechat.width = itemWidth
        binding.tvMoment.width = itemWidth
        binding.tvQQ.width = itemWidth
        binding.tvQzone.width = itemWidth
        binding.tvSave.width = itemWidth
    }

    /**
     * Passes the user as a serializable extra under the key that onCreate reads back.
     */
    companion object {
        /**
         * Opens the ID card preview for the given user.
         */
        fun start(context: Context, userInfo: UserInfoEntity) {
            val intent = Intent(context, UserIdCardPreviewActivity::class.java)
            intent.putExtra("userInfoKey", userInfo)
            context.startActivity(intent)
        }
    }
}
