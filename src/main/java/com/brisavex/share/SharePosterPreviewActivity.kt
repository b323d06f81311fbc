/*
 * Shows a share poster for either a caller-supplied image file or a trend laid out on screen,
 * together with a QR code for the share link, and shares it. launch packs the image path, trend
 * and link into the intent; onCreate reads them back, and bindShareButtons picks image mode when a
 * path exists, else builds the trend preview through initTrendPreview and its show helpers. Every
 * share button goes through prepareAndShare, which captures the poster view into a JPEG file on
 * the first tap and stores its path in imagePath. dispatchShare then sends that file to the chosen
 * target, and later taps reuse the stored file without capturing again.
 */
package com.brisavex.share

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.internal.FlowLayout
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.daohen.social.wx.library.WxProvider
import com.gcssloop.widget.RCImageView
import com.brisavex.app.AppManager
import app.ui.BaseActivity
import com.brisavex.base.FileCache
import com.brisavex.base.qrcode.QrcodeGenerator
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.view.VoteShowView
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.SchedulerTransformer
import login.callback.NoopListener
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.view.ExtendCardView
import com.brisavex.user.view.TrendVoiceView
import com.brisavex.user.view.UserTagView
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.util.StringUtils
import com.brisavex.view.ExpandableTextView
import com.jaren.lib.view.LikeView

import com.brisavex.base.dialog.LoadingDialog
import lib.common.util.ToastUtils

import io.reactivex.functions.Consumer
import io.reactivex.u
import io.reactivex.x

import jp.wasabeef.glide.transformations.BlurTransformation

class SharePosterPreviewActivity : BaseActivity() {
    private var trend: PersonTrend? = null
    /**
     * Link encoded into the QR code; launch always supplies it, but it is read back as nullable.
     */
    private var shareUrl: String? = null
    /**
     * Path of a ready image passed in by the caller; when set, the poster shows this image instead
     * of the trend layout.
     */
    private var imgPath: String? = null
    /**
     * Path of the rendered poster file; null until the first successful capture, after which every
     * share reuses it without rendering again.
     */
    private var imagePath: String? = null
    /**
     * Measured width of the photo area; 0 means no layout pass has been seen yet, so photo filling
     * is deferred until one has run.
     */
    private var posterWidth = 0

    companion object {
        /**
         * Only a non-null image path and trend are put into the extras, so a missing key reads
         * back as null; the key strings must match the ones read in onCreate.
         */
        fun launch(context: Context, imgPath: String?, trend: PersonTrend?, shareUrl: String) {
            val intent = Intent(context, SharePosterPreviewActivity::class.java)
            val bundle = Bundle()
            if (imgPath != null) bundle.putString("imgPath", imgPath)
            if (trend != null) bundle.putSerializable("trendEntity", trend)
            bundle.putString("shareUrl", shareUrl)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_poster_preview)
        setStatusBarLightMode(Color.WHITE)
        val toolbarHelper = setToolbar(findViewById<View>(R.id.toolbar) as Toolbar)
        toolbarHelper.showBackButton()
        toolbarHelper.setTitle("", R.color.black)
        // The safe cast leaves trend null when the extra is absent or of another type, and
        // bindShareButtons then builds no trend preview.
        trend = intent.extras?.getSerializable("trendEntity") as? PersonTrend
        shareUrl = intent.extras?.getString("shareUrl")
        imgPath = intent.extras?.getString("imgPath")
        // Runs after the extras are read, since it branches on imgPath and trend and encodes
        // shareUrl.
        bindShareButtons()
    }

    private fun bindShareButtons() {
        findViewById<View>(R.id.tvWechat).setOnClickListener { prepareAndShare(R.id.tvWechat) }
        findViewById<View>(R.id.tvMoment).setOnClickListener { prepareAndShare(R.id.tvMoment) }
        findViewById<View>(R.id.tvQQ).setOnClickListener { prepareAndShare(R.id.tvQQ) }
        findViewById<View>(R.id.tvQzone).setOnClickListener { prepareAndShare(R.id.tvQzone) }
        findViewById<View>(R.id.tvDownload).setOnClickListener { prepareAndShare(R.id.tvDownload) }
        // The QR code is drawn only when a link exists, sized at 80 dp converted to pixels.
        shareUrl?.let { url ->
            val qrBitmap = QrcodeGenerator.createQrCode(url, ResourceHelper.get().dp2px(80f), "")
            findViewById<ImageView>(R.id.ivQCode).setImageBitmap(qrBitmap)
        }
        // Image mode wins over trend mode: with both extras present the trend is ignored and the
        // bottom bar is hidden.
        if (imgPath != null) {
            findViewById<ImageView>(R.id.ivPhoto).setImageBitmap(BitmapUtil.scaleForDisplay(BitmapUtil.loadBitmapFromFile(this, imgPath!!)))
            contentView.findViewById<View?>(R.id.llBottom)?.visibility = View.GONE
        } else {
            trend?.let { t -> initTrendPreview(t) }
        }
    }

    // Renders the poster to a file once, then shares it to the chosen target
    private fun prepareAndShare(shareTarget: Int) {
        // Only taps made before a poster file exists render one, with a loading dialog shown
        // during the capture.
        if (imagePath == null) {
            LoadingDialog.show(this)
            u.a(x<Boolean> { emitter ->
                if (imagePath == null) {
                    // Captures llPhoto as currently drawn, so the preview must already be laid out
                    // and filled before a share button is tapped.
                    val bitmap = BitmapUtil.captureView(findViewById<LinearLayout>(R.id.llPhoto))
                    bitmap?.let {
                        // The fixed file name means each render overwrites the previous poster
                        // file; imagePath stays null when capture or saving fails.
                        imagePath = FileCache.getInstance().saveBitmap(BitmapUtil.compressBitmapToSize(it, 200), "IMG_POSTER_ALL.jpg")
                    }
                    // Reports whether a file path was obtained; the consumer below dismisses the
                    // dialog and either shares or shows a toast.
                    if (imagePath != null) emitter.onSuccess(true) else emitter.onSuccess(false)
                }
            }).a(SchedulerTransformer()).a(Consumer<Boolean> { ok ->
                LoadingDialog.dismiss()
                if (ok) {
                    this@SharePosterPreviewActivity.dispatchShare(shareTarget)
                } else {
                    ToastUtils.show(if (shareTarget == R.id.tvDownload) "" else "")
                }
            })
        } else {
            dispatchShare(shareTarget)
        }
    }

    /**
     * Each branch marks its analytics event first, even when no poster file exists; the share
     * itself runs only with a non-null imagePath.
     */
    private fun dispatchShare(shareTarget: Int) {
        when (shareTarget) {
            // The Moments and chat branches differ only in the boolean passed to shareBitmap, and
            // both skip sharing when the file does not decode to a bitmap.
            R.id.tvMoment -> {
                DataEvent.TREND_SHARE_WXC.mark()
                if (imagePath != null) {
                    val bitmap = BitmapUtil.loadBitmapFromFile(this, imagePath!!)
                    if (bitmap != null) {
                        WxProvider.get().shareBitmap(bitmap, true)
                    }
                }
            }
            R.id.tvWechat -> {
                DataEvent.TREND_SHARE_WX.mark()
                if (imagePath != null) {
                    val bitmap = BitmapUtil.loadBitmapFromFile(this, imagePath!!)
                    if (bitmap != null) {
                        WxProvider.get().shareBitmap(bitmap, false)
                    }
                }
            }
            R.id.tvQQ -> {
                DataEvent.TREND_SHARE_QQ.mark()
                // QQ and Qzone receive the file path rather than a decoded bitmap, with a listener
                // that ignores the outcome.
                imagePath?.let { path -> QQShareHelper.getInstance().shareToQQ(this, path, NoopListener()) }
            }
            R.id.tvQzone -> {
                DataEvent.TREND_SHARE_QQ_SELF.mark()
                imagePath?.let { path -> QQShareHelper.getInstance().shareToQzone(this, path, NoopListener()) }
            }
            R.id.tvDownload -> {
                DataEvent.TREND_SAVE_IMAGE.mark()
                if (imagePath != null) {
                    // Saves to the album and confirms with a toast only when a poster file exists.
                    AppManager.saveImageToAlbum(imagePath!!)
                    ToastUtils.show("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c")
                }
            }
        }
    }

    /**
     * Fills the trend layout in order: header, time, location, text, counters, then at most one
     * content area and finally the tag row.
     */
    private fun initTrendPreview(trend: PersonTrend) {
        val llPortrait = findViewById<View>(R.id.ivPhoto) as ImageView
        // In trend mode the single-image view is hidden and the bottom bar shown, the reverse of
        // image mode.
        llPortrait.visibility = View.GONE
        contentView.findViewById<View?>(R.id.llBottom)?.visibility = View.VISIBLE
        val requests = glideRequests
        requests?.load(trend.author?.photo)?.placeholder(R.drawable.img_default_user_avatar)?.into(findViewById<View>(R.id.ivAvatar) as RCImageView?)
        val tvGender = findViewById<View>(R.id.userTagView) as UserTagView
        tvGender.setData(trend.author)
        // Family trends get a tag with the family name on a rounded background in the family's
        // colour, parsed through parseColorSafe.
        if (trend.isFamilyTrend) {
            val tvTag = findViewById<View>(R.id.tvTag) as TextView
            tvTag.text = trend.family.familyName
            tvTag.visibility = View.VISIBLE
            val bg = ViewStyleUtils.createGradientDrawable(100f, colors = intArrayOf(ViewStyleUtils.parseColorSafe(trend.family.color)))
            tvTag.background = bg
        } else {
            findViewById<View>(R.id.tvTag).visibility = View.GONE
        }
        findViewById<View>(R.id.ivHot).visibility = if (trend.isHot) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivStick).visibility = if (trend.isStick) View.VISIBLE else View.GONE
        var timeInfo = trend.timeInfo
        // Falls back to a friendly time computed from publishTimestamp when the trend carries no
        // ready time text.
        if (timeInfo == null) {
            timeInfo = DateUtil.getFriendlyTime(trend.publishTimestamp)
        }
        findViewById<TextView>(R.id.tvTime).text = timeInfo
        if (StringUtils.isNotEmpty(trend.location)) {
            findViewById<View>(R.id.tvLocation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLocation).text = trend.location
        } else {
            findViewById<View>(R.id.tvLocation).visibility = View.GONE
        }
        trend.extractContent(findViewById<View>(R.id.tvExpandContent) as ExpandableTextView?, NoOpVoidCallback)
        // A very high collapsed-line limit keeps the poster showing the full text instead of a
        // collapsed excerpt.
        findViewById<ExpandableTextView>(R.id.tvExpandContent).setMaxCollapsedLines(1000)
        findViewById<TextView>(R.id.tvShare).text = trend.shareAmount.toString()
        findViewById<TextView>(R.id.tvComment).text = trend.commentNum.toString()
        (findViewById<View>(R.id.likeView) as LikeView).setCheckedWithoutAnimator(trend.isLike)
        // The like count is hidden when it is zero or negative.
        if (trend.likeNum > 0) {
            findViewById<View>(R.id.tvLikeCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLikeCount).text = trend.likeNum.toString()
        } else {
            findViewById<View>(R.id.tvLikeCount).visibility = View.GONE
        }
        // Every content area is hidden first so that only the one chosen below becomes visible.
        findViewById<View>(R.id.areaVoice).visibility = View.GONE
        findViewById<FrameLayout>(R.id.areaMusic).visibility = View.GONE
        findViewById<View>(R.id.areaVideo).visibility = View.GONE
        findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.GONE
        findViewById<VoteShowView>(R.id.areaVote).visibility = View.GONE
        findViewById<ExtendCardView>(R.id.areaExtendCard).visibility = View.GONE
        val tagLayout = findViewById<View>(R.id.areaTag) as com.nex3z.flowlayout.FlowLayout
        tagLayout.visibility = View.GONE
        // Text-only trends hide the whole content container; otherwise the first matching case
        // wins: extend card, then vote, then the first attachment by its kind, and an unknown kind
        // shows nothing.
        if (trend.isTxtOnly) {
            findViewById<View>(R.id.areaContent).visibility = View.GONE
        } else {
            findViewById<View>(R.id.areaContent).visibility = View.VISIBLE
            when {
                trend.extendCard != null -> showExtendCard(trend)
                trend.isVote -> showVoteArea(trend)
                trend.firstAttach != null -> {
                    val attach = trend.firstAttach
                    when {
                        attach.isVoice -> showVoiceArea(trend)
                        attach.isMusic -> showMusicArea(trend)
                        attach.isVideo -> showVideoArea(trend, false)
                        attach.isImage -> showPhotoArea(trend)
                        else -> {}
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(trend.tags)) {
            tagLayout.visibility = View.VISIBLE
            // Existing tag views are hidden and then reused by index, never removed; for example,
            // 3 existing children and 5 shown tags reuse children 0 to 2 and add 2 new views,
            // while 2 shown tags leave child 2 onward hidden.
            for (i in 0 until tagLayout.childCount) {
                tagLayout.getChildAt(i).visibility = View.GONE
            }
            // Tags of type 10 are not shown on the poster
            val displayTags = trend.tags.filter { t -> t.tagType != 10 }
            displayTags.forEachIndexed { index, tag ->
                var tvTag = tagLayout.getChildAt(index) as? TextView
                if (tvTag == null) {
                    // New tag views get 5 dp vertical and 10 dp horizontal padding, 12 sp pink
                    // text and a rounded background.
                    val margin = ResourceHelper.get().dp2px(5f)
                    tvTag = TextView(this)
                    tvTag.setTextColor(ResourceHelper.get().getColor(R.color.pink_2))
                    tvTag.setTextSize(2, 12f)
                    tvTag.setPadding(margin * 2, margin, margin * 2, margin)
                    val bg = ViewStyleUtils.createGradientDrawable(5f)
                    tvTag.background = bg
                    tagLayout.addView(tvTag)
                } else {
                    tvTag.visibility = View.VISIBLE
                }
                tvTag.text = tag.tagName
                tvTag.tag = tag
            }
        }
    }

    private fun showVoiceArea(trend: PersonTrend) {
        findViewById<TrendVoiceView>(R.id.areaVoice).visibility = View.VISIBLE
        // Shows the length of the voice clip taken from voiceAttach.
        findViewById<TrendVoiceView>(R.id.areaVoice).setDuration(trend.voiceAttach.length)
    }

    private fun showVideoArea(trend: PersonTrend?, noNetWork: Boolean) {
        findViewById<View>(R.id.areaVideo).visibility = View.VISIBLE
    }

    private fun showPhotoArea(trend: PersonTrend) {
        findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.VISIBLE
        // Before the first layout the area has no width, so filling is posted to run after layout
        // and records the measured width; once posterWidth is non-zero, filling runs at once. A
        // measured width of 0 keeps it 0, so the next call posts again.
        if (posterWidth == 0) {
            findViewById<FlowLayout>(R.id.areaPhoto).post {
                posterWidth = findViewById<FlowLayout>(R.id.areaPhoto).width
                fillPhotos(findViewById<FlowLayout>(R.id.areaPhoto), trend)
            }
        } else {
            fillPhotos(findViewById<FlowLayout>(R.id.areaPhoto), trend)
        }
    }

    private fun fillPhotos(photoLayout: FlowLayout, trend: PersonTrend) {
        // Clearing first keeps repeated calls from stacking duplicate images; null entries in the
        // attachment list are skipped below.
        photoLayout.removeAllViews()
        if (trend.attaches == null) return
        for (info in trend.attaches!!) {
            if (info == null) continue
            val image = ImageView(this)
            image.scaleType = ImageView.ScaleType.FIT_XY
            // Each image is 90% of the screen width, with height from the attachment's ratio: on a
            // 1080-pixel screen with ratio 1.5, width is 972 and height 648.
            val width = (ResourceHelper.get().screenWidth * 0.9f).toInt()
            val lp = ViewGroup.LayoutParams(width, (width / info.ratio).toInt())
            image.layoutParams = lp
            photoLayout.addView(image)
            val url = StringUtils.resizeImageUrl(info.address, lp.width, lp.height)
            // GIFs load as a still bitmap when canPlayGif returns false; every other image goes
            // through the default request.
            if (info.isGif && !CollectionUtils.canPlayGif()) {
                val builder = glideRequests?.asBitmap()
                builder?.load(url)?.placeholder(R.drawable.img_default_trend_image)?.into(image)
            } else {
                glideRequests?.load(url)?.placeholder(R.drawable.img_default_trend_image)?.into(image)
            }
        }
    }

    private fun showMusicArea(trend: PersonTrend) {
        findViewById<FrameLayout>(R.id.areaMusic).visibility = View.VISIBLE
        val music = trend.musicAttach
        // The author photo is loaded twice: sharp into the avatar, and reduced to 80 pixels and
        // blurred with radius 25 into the background image.
        glideRequests?.load(trend.author?.photo)?.placeholder(R.drawable.img_default_user_avatar)?.into(findViewById<View>(R.id.ivMusicAvatar) as RCImageView)
        glideRequests?.load(trend.author?.photo)?.override(80)?.placeholder(R.color.black_0)?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))?.into(findViewById<View>(R.id.ivMusicPhoto) as RCImageView)
        findViewById<TextView>(R.id.tvMusicName).text = music.musicName
        if (music.publisher != null) {
            val publisher = music.publisher
            findViewById<TextView>(R.id.tvMusicInfo).text = "" + publisher.nickName + "" + music.musicSize + ""
        } else {
            findViewById<TextView>(R.id.tvMusicInfo).text = music.musicSize.toString() + ""
        }
        val btnMusicPlay = findViewById<View>(R.id.btnMusicPlay) as CheckedTextView
        // The play button only mirrors the trend's playing flag; nothing on the poster starts
        // playback.
        btnMusicPlay.isChecked = trend.playing
    }

    private fun showVoteArea(trend: PersonTrend) {
        findViewById<VoteShowView>(R.id.areaVote).visibility = View.VISIBLE
        // Votes made on the poster go to a listener that does nothing.
        findViewById<VoteShowView>(R.id.areaVote).bindData(trend, 1, NoOpVoteCallback)
    }

    private fun showExtendCard(trend: PersonTrend) {
        findViewById<ExtendCardView>(R.id.areaExtendCard).bindCard(trend.extendCard, trend.author)
    }
}
