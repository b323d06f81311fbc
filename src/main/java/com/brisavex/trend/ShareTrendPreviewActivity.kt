/*
 * Shows a read-only poster of one PersonTrend with a QR code for its share link, then renders that
 * poster to a JPEG and hands it to WeChat, QQ or the phone's gallery. start() packs the trend and
 * URL into the launch extras, onCreate reads them back, and setupViews fills the poster and wires
 * the five share buttons. Every button goes through prepareAndShare, which captures the llPhoto
 * container once on a worker thread, caches the file path in imagePath, and then lets shareTo
 * dispatch on the button id. The download button also asks for storage permission and copies the
 * cached file into MediaStore through SaveImageCallback.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.daohen.social.wx.library.WxProvider
import com.dueeeke.videoplayer.player.VideoView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.StuffView
import com.brisavex.base.view.text.ExpandableTextView
import com.brisavex.base.view.user.UserTagView
import com.brisavex.base.view.voice.CommentVoiceView
import com.brisavex.trend.view.VoteShowListView
import com.jaren.lib.view.LikeView
import com.nex3z.flowlayout.FlowLayout
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import login.callback.NoopListener
import app.qqshare.QqShareHelper
import app.trend.action.TrendActions
import qrcode.QrCodeEncoder
import app.ui.BaseActivity

/**
 * 动态分享预览页
 */
class ShareTrendPreviewActivity : BaseActivity() {

    companion object {
        /**
         * Both extras use the same string keys that onCreate reads back, and the trend travels as
         * a Serializable, so PersonTrend must stay serializable for this launch to work.
         */
        fun start(context: Context, trendEntity: PersonTrend, shareUrl: String) {
            val intent = Intent(context, ShareTrendPreviewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("trendEntity", trendEntity)
            bundle.putString("shareUrl", shareUrl)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in onCreate from the extras. It is null when the extra is missing or is not a
     * PersonTrend, and then setupViews skips the whole poster.
     */
    private var trend: PersonTrend? = null
    private var shareUrl: String? = null
    /**
     * Absolute path of the rendered poster JPEG. It stays null until the first successful capture
     * in prepareAndShare, and after that every button reuses the same file.
     */
    private var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_share_preview)
        applyStatusBarColor(Color.WHITE)
        // The safe cast yields null instead of throwing when the extra has another type.
        trend = intent.extras?.getSerializable("trendEntity") as? PersonTrend
        shareUrl = intent.extras?.getString("shareUrl")
        setupViews()
    }

    /**
     * Resets the voice, music, video, photo, vote and tag areas to GONE before choosing what to
     * show, so at most one attachment area becomes visible from the chain below.
     */
    private fun setupViews() {
        // 点击事件
        findViewById<TextView>(R.id.tvWechat).setOnClickListener { v -> onWechatClick(v) }
        findViewById<TextView>(R.id.tvMoment).setOnClickListener { v -> onMomentClick(v) }
        findViewById<TextView>(R.id.tvQQ).setOnClickListener { v -> onQQClick(v) }
        findViewById<TextView>(R.id.tvQzone).setOnClickListener { v -> onQzoneClick(v) }
        findViewById<TextView>(R.id.tvDownload).setOnClickListener { v -> onDownloadClick(v) }

        // 生成二维码
        if (shareUrl != null) {
            // The QR code is 80 dp converted to pixels. It is drawn only when a share URL was
            // passed; otherwise ivQCode keeps its layout default.
            val qrBitmap = QrCodeEncoder.encode(shareUrl!!, AppHelper.dp2px(80f), "0")
            findViewById<ImageView>(R.id.ivQCode).setImageBitmap(qrBitmap)
        }

        trend?.let { item ->
            contentView.findViewById<View>(R.id.contentView)?.visibility = View.VISIBLE

            // 头像
            AppHelper.loadAvatar(item.author?.photo, findViewById(R.id.ivAvatar))
            // 用户标签
            findViewById<UserTagView>(R.id.userTagView).setData(item.author)
            // 家族标签
            if (item.isFamilyTrend) {
                // Family trends get a pill-shaped tag tinted with the family colour, parsed
                // through parseColorSafe because that colour comes from the data.
                findViewById<TextView>(R.id.tvTag).apply {
                    text = item.family.familyName
                    visibility = View.VISIBLE
                    background = ViewStyleUtils.createGradientDrawable(
                        100f,
                        colors = intArrayOf(ViewStyleUtils.parseColorSafe(item.family.color))
                    )
                }
            } else {
                findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            }
            // 标识
            findViewById<ImageView>(R.id.ivHot).visibility = if (item.isHot) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.ivStick).visibility = if (item.isHotTop) View.VISIBLE else View.GONE
            // 时间
            findViewById<TextView>(R.id.tvTime).text = item.getTimeInfo()
            // 定位
            if (StringUtil.isNotBlank(item.location)) {
                findViewById<TextView>(R.id.tvLocation).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLocation).text = item.location
            } else {
                findViewById<TextView>(R.id.tvLocation).visibility = View.GONE
            }
            // 内容
            findViewById<ExpandableTextView>(R.id.tvExpandContent).setMaxCollapsedLines(1000)
            // The collapsed limit of 1000 lines lets ordinary content appear unclipped in the
            // captured poster image.
            TrendActions.trimTrendContent(item, findViewById(R.id.tvExpandContent), null)
            // 分享和评论数
            findViewById<TextView>(R.id.tvShare).text = item.shareAmount.toString()
            findViewById<TextView>(R.id.tvComment).text = item.commentNum.toString()
            // 点赞控件
            findViewById<LikeView>(R.id.likeView).setCheckedWithoutAnimator(item.isLike)
            // A zero or negative like count hides the counter instead of showing it.
            if (item.likeNum > 0) {
                findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLikeCount).text = item.likeNum.toString()
            } else {
                findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE
            }
            // 初始化展示控件
            findViewById<CommentVoiceView>(R.id.areaVoice).visibility = View.GONE
            findViewById<FrameLayout>(R.id.areaMusic).visibility = View.GONE
            findViewById<VideoView<*>>(R.id.areaVideo).visibility = View.GONE
            findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.GONE
            findViewById<VoteShowListView>(R.id.areaVote).visibility = View.GONE
            findViewById<FlowLayout>(R.id.areaTag).visibility = View.GONE
            // 根据内容显示
            if (item.isTxtOnly) {
                // Text-only trends hide the whole attachment container. Otherwise one area is
                // picked in priority order: extend card, then vote, then the kind of the first
                // attachment. A first attachment that matches none of the four kinds leaves the
                // container visible but empty.
                findViewById<ConstraintLayout>(R.id.areaContent).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.areaContent).visibility = View.VISIBLE
                if (item.getExtendCard() != null) {
                    showExtendCard(item)
                } else if (item.isVote) {
                    showVote(item)
                } else {
                    item.firstAttach?.let { first ->
                        when {
                            first.isVoice -> showVoice(item)
                            first.isMusic -> showMusic(item)
                            first.isVideo -> showVideo(item, false)
                            first.isImage -> showPhotos(item)
                        }
                    }
                }
            }
            // 标签
            if (CommUtil.isNotEmptyCollection(item.tags)) {
                // The tag FlowLayout's children are recycled. All existing children are hidden
                // first, then the i-th tag reuses child i if it is a TextView, or else a new
                // styled TextView is appended. For example, 3 children and 5 tags reuse 3 and add
                // 2, while 2 tags show children 0 and 1 and leave child 2 hidden.
                findViewById<FlowLayout>(R.id.areaTag).visibility = View.VISIBLE
                val childCount = findViewById<FlowLayout>(R.id.areaTag).childCount
                for (i in 0 until childCount) {
                    findViewById<FlowLayout>(R.id.areaTag).getChildAt(i).visibility = View.GONE
                }
                // Tags with tagType 10 are dropped, so the indices below refer to the filtered
                // list. If every tag is filtered out, the area stays visible but shows nothing.
                val tagList = item.tags.filter { it.tagType != 10 }
                tagList.forEachIndexed { i, tagItem ->
                    val textTag: TextView?
                    val tagView = findViewById<FlowLayout>(R.id.areaTag).getChildAt(i)
                    if (tagView is TextView) {
                        tagView.visibility = View.VISIBLE
                        textTag = tagView
                    } else {
                        // This gives 5 dp of vertical padding and 10 dp of horizontal padding on
                        // newly created tag views.
                        val padding = AppHelper.dp2px(5f);
                        textTag = TextView(this).apply {
                            setTextColor(AppHelper.getColor(R.color.gray_22))
                            textSize = 12f
                            setPadding(padding * 2, padding, padding * 2, padding)
                            background = ViewStyleUtils.createGradientDrawable(
                                5f,
                                colors = intArrayOf(Color.parseColor("#33FFEC00"))
                            )
                        }
                        findViewById<FlowLayout>(R.id.areaTag).addView(textTag)
                    }
                    textTag.text = tagItem.tagName
                    // The tag entity is kept in the view's tag field alongside its displayed name.
                    textTag.tag = tagItem
                }
            }
        }
    }

    /** 分享准备：先保存图片然后分享 */

    private fun onWechatClick(view: View) = prepareAndShare(R.id.tvWechat)

    private fun onMomentClick(view: View) = prepareAndShare(R.id.tvMoment)

    private fun onQQClick(view: View) = prepareAndShare(R.id.tvQQ)

    private fun onQzoneClick(view: View) = prepareAndShare(R.id.tvQzone)

    private fun onDownloadClick(view: View) = prepareAndShare(R.id.tvDownload)

    /**
     * The first call shows a loading dialog and captures the poster. Later calls find imagePath
     * already set and go straight to shareTo with the cached file.
     */
    private fun prepareAndShare(viewId: Int) {
        if (imagePath == null) {
            showLoading()
            CommUtil.runOnWorkThread(object : DataView<Unit> {
                override fun setData(data: Unit) {
                    dismissLoading()
                    // imagePath is set only when capture, compression and saving all succeed, so
                    // null here means one of those steps failed. The toast wording depends on
                    // whether the download button started the request.
                    if (imagePath != null) {
                        shareTo(viewId)
                    } else {
                        showToast(if (viewId == R.id.tvDownload) "保存失败" else "分享失败")
                    }
                }

                override fun getData() {
                    val llShareView = findViewById<LinearLayout>(R.id.llPhoto)
                    // Captures llPhoto as it is laid out at that moment, so images that are still
                    // loading appear in their placeholder state.
                    val bitmap = BitmapUtil.captureView(llShareView)
                    if (bitmap != null) {
                        val compressBitmap = BitmapUtil.compressBitmapToSize(bitmap, 400)
                        // The cache file name is fixed, so each capture overwrites the previous
                        // one. The path is recorded only when saveBitmapToFile reports success.
                        val file = FileUtil.getCacheFile("IMG_SharePosterPreview.jpg", "photo", true)
                        if (FileUtil.saveBitmapToFile(compressBitmap, file)) {
                            imagePath = file!!.absolutePath
                        }
                    }
                }
            }, this)
        } else {
            shareTo(viewId)
        }
    }

    /**
     * Each branch re-checks imagePath and does nothing if it is null or the bitmap cannot be
     * decoded from the file.
     */
    private fun shareTo(viewId: Int) {
        when (viewId) {
            R.id.tvWechat -> {
                imagePath?.let {
                    // Both WeChat branches decode the saved file back into a Bitmap. The only
                    // difference between them is the second argument to shareBitmap: false here
                    // and true for tvMoment.
                    BitmapUtil.loadBitmapFromFile(this, it)?.let { bitmap ->
                        WxProvider.get().shareBitmap(bitmap, false)
                    }
                }
            }

            R.id.tvMoment -> {
                imagePath?.let {
                    BitmapUtil.loadBitmapFromFile(this, it)?.let { bitmap ->
                        WxProvider.get().shareBitmap(bitmap, true)
                    }
                }
            }

            R.id.tvQQ -> {
                imagePath?.let {
                    // QQ and Qzone take the file path directly instead of a Bitmap, and their
                    // result callbacks go to a NoopListener.
                    QqShareHelper.getInstance().shareImageToQq(this, it, NoopListener())
                }
            }

            R.id.tvQzone -> {
                imagePath?.let {
                    QqShareHelper.getInstance().shareImageToQzone(this, it, NoopListener())
                }
            }

            // Download does not save right away. It first requests storage permission, and only a
            // granted result starts SaveImageCallback; a denial does nothing.
            R.id.tvDownload -> {
                if (imagePath != null) {
                    requestStoragePermission(callback = { onStoragePermissionResult(it) })
                }
            }
        }
    }

    private fun onStoragePermissionResult(success: Boolean) {
        if (success) CommUtil.runOnWorkThread(SaveImageCallback(this), this)
    }

    /**
     * Reads imagePath through the activity reference. The non-null assertion relies on shareTo
     * reaching this path only after checking that imagePath was set. getData copies the cached
     * JPEG into MediaStore under a display name built from the current millisecond time, and
     * setData picks the toast based on whether a Uri came back.
     */
    private class SaveImageCallback(private val activity: ShareTrendPreviewActivity) : DataView<Uri?> {

        override fun getData(): Uri? {
            return FileUtil.copyFileToMediaStore(
                File(activity.imagePath!!),
                type = "photo",
                displayName = "IMG_${System.currentTimeMillis()}.jpg"
            )
        }

        override fun setData(data: Uri?) {
            CommUtil.showToast(if (data != null) "已保存到相册" else "保存失败")
        }
    }

    private fun showExtendCard(item: PersonTrend) {
        // If AppRouter returns no card view, the method returns before touching flExtendCard,
        // which stays empty.
        val stuff = AppRouter.createExtendCardView(this) ?: return
        stuff.view.setBackgroundResource(R.drawable.trend_bg_extendcard)
        findViewById<StuffView>(R.id.flExtendCard).attach(stuff)
        // attach installs the card view first, then dispatch passes extendCard and author together
        // as one array.
        findViewById<StuffView>(R.id.flExtendCard).dispatch(arrayOf(item.extendCard, item.author))
    }

    /**
     * A value of 0 means the photo FlowLayout has not been measured yet. The first showPhotos call
     * posts until after layout and records the width; later calls load immediately.
     */
    private var photoAreaWidth = 0
    private fun showPhotos(item: PersonTrend) {
        findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.VISIBLE
        if (photoAreaWidth == 0) {
            // 等待view显示，拿到flowlayout布局的宽度
            findViewById<FlowLayout>(R.id.areaPhoto).post { onPhotosLayoutReady(item) }
        } else {
            loadAttachPhotos(findViewById(R.id.areaPhoto), item) // 直接设置数据
        }
    }

    private fun onPhotosLayoutReady(item: PersonTrend) {
        photoAreaWidth = findViewById<FlowLayout>(R.id.areaPhoto).width
        loadAttachPhotos(findViewById(R.id.areaPhoto), item) // 图片宽度为屏幕宽度的90%
    }

    /**
     * removeAllViews runs first so repeated calls do not duplicate images. Each non-null
     * attachment gets a new FIT_XY ImageView that is 90% of the screen width, with its height
     * derived from attach.ratio. For example, a 1080 px screen gives a width of 972, and a ratio
     * of 1.5 gives a height of 648; the image URL is resized to those same dimensions.
     */
    private fun loadAttachPhotos(layout: FlowLayout, item: PersonTrend) {
        layout.removeAllViews()
        item.attaches?.forEach { attach ->
            if (attach == null) return@forEach
            val imgView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_XY }
            val imgWidth = (AppHelper.getScreenWidth() * 0.9f).toInt()
            val imgHeight = (imgWidth / attach.ratio).toInt()
            imgView.layoutParams = ViewGroup.LayoutParams(imgWidth, imgHeight)
            layout.addView(imgView)
            val url = StringUtil.resizeImageUrl(attach.address, imgWidth, imgHeight)
            // Off Wi-Fi, a GIF is loaded with asBitmap, so Glide decodes only a still frame. In
            // every other case the normal load runs, which animates GIFs. If getRequestManager
            // returns null, the safe-call chain loads nothing.
            if (attach.isGif && !CommUtil.isWifiConnected()) {
                // 非wifi下，GIF
                getRequestManager()
                    ?.asBitmap()
                    ?.load(url)
                    ?.placeholder(R.mipmap.ic_default_avatar_empty)
                    ?.into(imgView)
            } else {
                getRequestManager()
                    ?.load(url)
                    ?.placeholder(R.mipmap.ic_default_avatar_empty)
                    ?.into(imgView)
            }
        }
    }

    /**
     * The author photo appears twice: sharp in ivMusicAvatar, and blurred at an 80 px override as
     * the ivMusicPhoto backdrop. The info line shows the uploader's nickname plus the size when a
     * publisher is set, and only the size otherwise. The play button's checked state mirrors
     * item.playing.
     */
    private fun showMusic(item: PersonTrend) {
        findViewById<FrameLayout>(R.id.areaMusic).visibility = View.VISIBLE
        val musicBean = item.musicAttach
        AppHelper.loadAvatar(item.author?.photo, findViewById<RCImageView>(R.id.ivMusicAvatar))
        getRequestManager()
            ?.load(item.author?.photo)
            ?.override(80)
            ?.placeholder(R.color.gray_99)
            ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
            ?.into(findViewById<RCImageView>(R.id.ivMusicPhoto))
        findViewById<TextView>(R.id.tvMusicName).text = musicBean.musicName
        if (musicBean.publisher != null) {
            findViewById<TextView>(R.id.tvMusicInfo).text = "由${musicBean.publisher.nickName}上传-${musicBean.musicSize}M"
        } else {
            findViewById<TextView>(R.id.tvMusicInfo).text = "${musicBean.musicSize}M"
        }
        findViewById<CheckedTextView>(R.id.btnMusicPlay).setChecked(item.playing)
    }

    private fun showVoice(item: PersonTrend) {
        findViewById<CommentVoiceView>(R.id.areaVoice).visibility = View.VISIBLE
        // The voice area shows only the duration, taken from voiceAttach.length.
        findViewById<CommentVoiceView>(R.id.areaVoice).setDuration(item.voiceAttach.length)
    }

    private fun showVote(item: PersonTrend) {
        findViewById<VoteShowListView>(R.id.areaVote).visibility = View.VISIBLE
        // Binds the trend into the vote list, passing 1 as the first argument and a VoteCallback
        // as the confirm listener.
        findViewById<VoteShowListView>(R.id.areaVote).bindTrend(1, this, item, VoteCallback())
    }

    private fun showVideo(item: PersonTrend, needAutoPlay: Boolean) {
        findViewById<VideoView<*>>(R.id.areaVideo).visibility = View.VISIBLE
    }

    private class VoteCallback : VoteShowListView.OnVoteConfirmListener {
        override fun onConfirm(itemIds: List<Long>) {
        }
    }
}
