/*
 * Previews a share poster built from a local image and a QR code of a share link, then shares it
 * to a chosen target or saves it to the gallery. onCreate reads the two extras, then binds click
 * handlers and fills the image views. The first click renders the poster layout into a compressed
 * JPEG cache file and stores its path in sharePhotoPath. That click and every later one dispatch
 * through shareToPlatform. If rendering fails, the path stays null, so the next click tries again.
 */
package com.brisavex.base.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.daohen.social.wx.library.WxProvider
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import login.callback.NoopListener
import app.qqshare.QqShareHelper
import qrcode.QrCodeEncoder
import java.io.File

class SharePhotoPreviewActivity : BaseActivity() {

    private var shareUrl: String? = null
    private var imgPath: String? = null
    /**
     * Null until a capture is saved successfully; after that, clicks skip rendering and reuse the
     * same file.
     */
    private var sharePhotoPath: String? = null

    companion object {

        /**
         * Both values travel in a bundle and are read back through intent.extras, so onCreate
         * treats each one as possibly null.
         */
        fun start(context: Context, imgPath: String, shareUrl: String) {
            val intent = Intent(context, SharePhotoPreviewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("imgPath", imgPath)
            bundle.putString("shareUrl", shareUrl)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_photo_preview)
        applyStatusBarColor(Color.WHITE)
        shareUrl = intent.extras?.getString("shareUrl")
        imgPath = intent.extras?.getString("imgPath")
        // Must run after the extras are read, because it uses both to decide whether to draw the
        // QR code and the photo.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvWechat).setOnClickListener { onShareOptionClicked(R.id.tvWechat) }
        findViewById<TextView>(R.id.tvMoment).setOnClickListener { onShareOptionClicked(R.id.tvMoment) }
        findViewById<TextView>(R.id.tvQQ).setOnClickListener { onShareOptionClicked(R.id.tvQQ) }
        findViewById<TextView>(R.id.tvQzone).setOnClickListener { onShareOptionClicked(R.id.tvQzone) }
        findViewById<TextView>(R.id.tvDownload).setOnClickListener { onShareOptionClicked(R.id.tvDownload) }
        // Skipped when no URL was passed; the QR code is encoded at 80 dp converted to pixels.
        if (shareUrl != null) {
            findViewById<ImageView>(R.id.ivQCode)
                .setImageBitmap(QrCodeEncoder.encode(shareUrl!!, AppHelper.dp2px(80f), "0"))
        }
        if (imgPath != null) {
            // A null result, such as an unreadable path, leaves the photo view unchanged;
            // otherwise the image is shown with corners rounded at 8 dp.
            BitmapUtil.loadBitmapFromFile(this, imgPath!!)?.let {
                findViewById<ImageView>(R.id.ivPhoto).setImageBitmap(BitmapUtil.roundCorners(it, AppHelper.dp2px(8f)))
            }
        }
    }

    private fun onShareOptionClicked(viewId: Int) {
        if (sharePhotoPath == null) {
            // The loading indicator shown here is dismissed in setData whatever the outcome.
            showLoading()
            // The preview poster is rendered to a file once, then reused for every share target
            CommUtil.runOnWorkThread(object : DataView<Unit> {
                // Returns early if llPhoto cannot be captured, and sets the path only when saving
                // succeeds, so any failure leaves sharePhotoPath null and setData reports it.
                fun captureAndSavePreview() {
                    val raw = BitmapUtil.captureView(findViewById<LinearLayout>(R.id.llPhoto)) ?: return
                    val compressed = BitmapUtil.compressBitmapToSize(raw, 400)
                    // Every capture uses the same file name, so a new capture replaces the
                    // previous cache file.
                    val newFile = FileUtil.getCacheFile("IMG_SharePosterPreview.jpg", "photo", create = true)
                    if (FileUtil.saveBitmapToFile(compressed, newFile)) {
                        sharePhotoPath = newFile!!.absolutePath
                    }
                }

                // getData does the capture, and setData then reads the field that getData wrote
                // instead of using its Unit argument.
                override fun getData() = captureAndSavePreview()

                override fun setData(data: Unit) {
                    dismissLoading()
                    if (sharePhotoPath != null) {
                        shareToPlatform(viewId)
                    } else {
                        // A failure on the download button shows a save-failed message; every
                        // other target shows a share-failed message.
                        showToast(if (viewId == R.id.tvDownload) "保存失败" else "分享失败")
                    }
                }
            }, this)
        } else {
            shareToPlatform(viewId)
        }
    }

    /**
     * The WeChat and Moments branches share a decoded bitmap and differ only in the boolean flag;
     * the QQ and Qzone branches pass the file path.
     */
    private fun shareToPlatform(viewId: Int) {
        when (viewId) {
            R.id.tvWechat -> {
                // If the cached file cannot be decoded, nothing is shared and no message appears.
                val bitmap = sharePhotoPath?.let { BitmapUtil.loadBitmapFromFile(this, it) }
                bitmap?.let { WxProvider.get().shareBitmap(it, false) }
            }
            R.id.tvMoment -> {
                val bitmap = sharePhotoPath?.let { BitmapUtil.loadBitmapFromFile(this, it) }
                bitmap?.let { WxProvider.get().shareBitmap(it, true) }
            }
            R.id.tvQQ -> if (sharePhotoPath != null) {
                QqShareHelper.getInstance().shareImageToQq(this, sharePhotoPath!!, NoopListener())
            }
            R.id.tvQzone -> if (sharePhotoPath != null) {
                QqShareHelper.getInstance().shareImageToQzone(this, sharePhotoPath!!, NoopListener())
            }
            R.id.tvDownload -> if (sharePhotoPath != null) {
                // Copies the cached JPEG into the media store under a name stamped with the
                // current time in milliseconds, so saves made at different moments get different
                // names.
                CommUtil.runOnWorkThread(object : DataView<Uri?> {
                    override fun getData() = FileUtil.copyFileToMediaStore(
                        File(sharePhotoPath!!), type = "photo", displayName = "IMG_${System.currentTimeMillis()}.jpg"
                    )

                    // A null Uri from the copy counts as a failed save.
                    override fun setData(uri: Uri?) {
                        showToast(if (uri != null) "已保存到相册" else "保存失败")
                    }
                }, this)
            }
        }
    }
}
