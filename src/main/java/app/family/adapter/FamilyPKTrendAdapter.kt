/*
 * Two adapters turn family PK trend entries into list rows. FamilyPKTrendAdapter shows the author,
 * a rank badge, user tags and the attachments. FamilyPkTrendAdapter, whose name differs only in
 * letter case, shows a family-coloured card with the trend's family, a styled title and a media
 * area. Both pick the media layout from the first attachment's type: 1 means photos, 3 means
 * audio, and anything else means no media. In both, a pick tap animates the button and calls
 * ImageHelper.sendPkRequest, and the callback increments item.pick in place. The second adapter
 * also writes the returned count into an external TextView, and stopAudio stops the
 * FamilyPKAudioView that is currently playing.
 */
package app.family.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import chat.dialog.FriendApplyDialog
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewAnimator2
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.family.R
import com.brisavex.family.model.entity.FamilyPKTrend
import recycler.BaseRecyclerAdapter
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.cardview.widget.CardView
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.view.FamilyPKAudioView
import family.dialog.ImageHelper

/**
 * activity hosts the friend dialog and the tag views; recyclerView's context is cast to
 * BaseActivity when photos are shown.
 */
class FamilyPKTrendAdapter(private val activity: BaseActivity, private val recyclerView: RecyclerView, layoutResId: Int, data: MutableList<FamilyPKTrend>?) : BaseRecyclerAdapter<FamilyPKTrend, BaseViewHolder>(recyclerView, layoutResId, data) {

    /**
     * A blank nickname falls back to "用户" plus the uid; tvName is checked only for sex 2.
     */
    override fun convert(helper: BaseViewHolder, item: FamilyPKTrend, position: Int, animate: Boolean) {
        helper.setText(R.id.tvName, if (StringUtil.isNotBlank(item.author.nickName)) item.author.nickName else "用户" + item.author.uid)
        helper.setChecked(R.id.tvName, item.author.sex == 2)
        helper.setText(R.id.tvTitle, item.title)
        helper.setVisible(R.id.tvTitle, true)
        helper.setText(R.id.tvNumber, item.currentRank.toString())
        helper.setText(R.id.tvShare, item.shareAmount.toString())
        //rank
        val rankDrawable = when (position) {
            0 -> R.mipmap.family_ic_pk_rank_first
            1 -> R.mipmap.family_ic_pk_rank_second
            2 -> R.mipmap.family_ic_pk_rank_third
            else -> R.mipmap.family_ic_pk_rank_default
        }
        helper.setBackgroundRes(R.id.tvNumber, rankDrawable)
        helper.setText(R.id.tvPick, item.pick.toString())
        //photo
        AppHelper.loadAvatar(item.author.photo, helper.getView(R.id.ivAvatar))
        //tags
        val llTag = helper.getView<LinearLayout>(R.id.llTag)
        // Tags are rebuilt on each bind because the holder is recycled; without this, tags would
        // pile up.
        llTag.removeAllViews()
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins of 2.5dp on each side leave 5dp between neighbouring tags.
        params.leftMargin = AppHelper.dp2px(2.5f)
        params.rightMargin = params.leftMargin
        if (CommUtil.isNotEmptyCollection(item.author.userTags)) {
            for (tag in item.author.userTags) {
                llTag.addView(createTagView(tag.tagName, ViewStyleUtils.parseColorSafe(tag.startColor)), params)
            }
        }
        // An invalid trend keeps flContent visible only to show tvInvalid, hiding media, title and
        // the bottom bar.
        if (item.isInvalid()) {
            //判断是否是无效动态
            helper.setVisible(R.id.flContent, true)
            helper.setVisible(R.id.tvInvalid, true)
            helper.setVisible(R.id.hsvPhoto, false)
            helper.setVisible(R.id.audioView, false)
            helper.setVisible(R.id.tvTitle, false)
            helper.setVisible(R.id.llBottom, false)
        } else {
            helper.setVisible(R.id.tvTitle, true)
            helper.setVisible(R.id.llBottom, true)
            helper.setVisible(R.id.tvInvalid, false)
            //判断是否有附件
            if (item.attachSize == 0) {
                helper.setVisible(R.id.flContent, false)
            } else {
                helper.setVisible(R.id.flContent, true)
                val af = item.attaches[0]
                when (af.type) {
                    1 -> showPhotos(helper, item)
                    3 -> showAudio(helper, item)
                    else -> helper.setVisible(R.id.flContent, false)
                }
            }
        }

        // Builds a minimal user from the author's uid, nickname and photo for the friend-apply
        // dialog.
        helper.setOnClickListener(R.id.ivAdd) { v ->
            val user = UserInfoEntity()
            user.uid = item.author.uid
            user.nickName = item.author.nickName
            user.photo = item.author.photo
            val dialog = FriendApplyDialog(activity)
            dialog.showUserInfo(user)
        }

        // Scales the button from 1.0 to 1.4 and back; the callback updates tvPick on the holder
        // that was clicked.
        helper.setOnClickListener(R.id.ivPick) { v ->
            val anim = helper.getView<View>(R.id.ivPick)
            ViewAnimator2.animateScale(anim, floatArrayOf(1.0f, 1.4f, 1.0f))
            ImageHelper.sendPkRequest(activity, item.circleId) { pos ->
                item.pick++
                helper.setText(R.id.tvPick, item.pick.toString())
            }
        }

        helper.setOnClickListener(R.id.llPhoto) { v ->

        }

        helper.setOnClickListener(R.id.cardview) { v ->
        }
    }

    /**
     * Builds one tag: 4dp horizontal and 2dp vertical padding, 8sp text, with the tag colour used
     * for both the text and the gradient background.
     */
    private fun createTagView(tagName: String, color: Int): View {
        val textView = TextView(activity)
        val tag = AppHelper.dp2px(2f)
        textView.setPadding(tag * 2, tag, tag * 2, tag)
        textView.setTextColor(color)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f)
        textView.text = tagName
        ViewStyleUtils.setGradientBackground(textView, 5f, 1f, color)
        return textView
    }

    /**
     * Hides the photo strip and makes the audio view visible.
     */
    private fun showAudio(helper: BaseViewHolder, item: FamilyPKTrend) {
        helper.setVisible(R.id.hsvPhoto, false)
        val audioView = helper.getView<TrendVoiceView>(R.id.audioView)
        audioView.visibility = View.VISIBLE
    }

    /**
     * Only attachments of type 1 become views: each is 70dp square with 5dp corners and a 5dp gap
     * on the right.
     */
    private fun showPhotos(helper: BaseViewHolder, item: FamilyPKTrend) {
        helper.setVisible(R.id.hsvPhoto, true)
        helper.setVisible(R.id.audioView, false)
        val llPhoto = helper.getView<LinearLayout>(R.id.llPhoto)
        llPhoto.removeAllViews()
        for (at in item.attaches) {
            if (at.type == 1) {
                val singleEnlargeImageView = RCImageView(context)
                singleEnlargeImageView.radius = AppHelper.dp2px(5f)
                val ctx = recyclerView.context as BaseActivity
                AppHelper.loadAvatar(at.address, singleEnlargeImageView)

                val params = LinearLayout.LayoutParams(AppHelper.dp2px(70f), AppHelper.dp2px(70f))
                params.rightMargin = AppHelper.dp2px(5f)
                llPhoto.addView(singleEnlargeImageView, params)
            }
        }
    }

}

/**
 * tvNumber lives outside the list and shows the latest PK count. actionName labels every row.
 * color fills each card, and a 60% alpha version of it tints the labels.
 */
class FamilyPkTrendAdapter(
    private val tvNumber: TextView,
    private val actionName: String,
    private val color: Int,
    private val recyclerView: RecyclerView,
    resLayoutId: Int,
    data: MutableList<FamilyPKTrend>?
) : BaseRecyclerAdapter<FamilyPKTrend, BaseViewHolder>(recyclerView, resLayoutId, data) {

    /**
     * tvPkName is made INVISIBLE rather than GONE, so it keeps its space above a 50dp spacer. The
     * requestManager!! throws if the activity has none, and a missing family photo is passed as an
     * empty string.
     */
    private fun bindAudio(holder: BaseViewHolder, trend: FamilyPKTrend) {
        holder.getView<View>(R.id.tvPkName).visibility = View.INVISIBLE
        holder.setVisible(R.id.hsvPhoto, false)
        holder.getView<View>(R.id.vSpace).visibility = View.VISIBLE
        holder.getView<View>(R.id.vSpace).layoutParams.height = AppHelper.dp2px(50f)
        holder.getView<View>(R.id.vSpace).requestLayout()
        holder.getView<FamilyPKAudioView>(R.id.audioView).visibility = View.VISIBLE
        val activity = recyclerView.context as BaseActivity
        val requestManager = activity.requestManager
        holder.getView<FamilyPKAudioView>(R.id.audioView)
            .bind(
                requestManager!!, trend.family?.photo ?: "", actionName,
                trend.attaches[0].address,
                ViewStyleUtils.withAlpha(color, 0.6f)
            )
    }

    /**
     * The spacer grows to 170dp, and the action label moves onto the photos.
     */
    private fun bindPhotos(holder: BaseViewHolder, trend: FamilyPKTrend) {
        holder.getView<View>(R.id.tvPkName).visibility = View.INVISIBLE
        holder.setVisible(R.id.audioView, false)
        holder.getView<View>(R.id.vSpace).visibility = View.VISIBLE
        holder.getView<View>(R.id.vSpace).layoutParams.height = AppHelper.dp2px(170f)
        holder.getView<View>(R.id.vSpace).requestLayout()
        val tvPkName = holder.getView<TextView>(R.id.tvPkNameOnPhoto)
        tvPkName.text = actionName
        tvPkName.setBackgroundColor(
            ViewStyleUtils.withAlpha(
                color,
                0.6f
            )
        )
        holder.getView<HorizontalScrollView>(R.id.hsvPhoto).visibility = View.VISIBLE
        val llPhoto = holder.getView<LinearLayout>(R.id.llPhoto)
        llPhoto.removeAllViews()
        val padding: Int
        val cellWidth: Int
        // Both branches give cellWidth equal to the screen width minus 30dp. On a 1080px,
        // density-3 screen a single photo uses 990 + 2x45 = 1080px and fills the row. With several
        // photos each uses 990 + 2x15 = 1020px, so the next one peeks in.
        if (trend.attaches.size == 1) {
            padding = AppHelper.dp2px(15f)
            cellWidth = AppHelper.getScreenWidth() - padding * 2
        } else {
            padding = AppHelper.dp2px(5f)
            cellWidth = AppHelper.getScreenWidth() - padding * 6
        }
        // Lines the label up with the left edge of the first photo.
        tvPkName.x = padding.toFloat()

        trend.attaches.forEach {
            // 只显示图片类型的附件
            if (it.type == 1) {
                // -1 is MATCH_PARENT, so each photo takes the strip's full height.
                val lp = FrameLayout.LayoutParams(
                    cellWidth, -1
                )
                lp.leftMargin = padding
                lp.rightMargin = padding
                val iv = RCImageView(context)
                iv.setRadius(AppHelper.dp2px(5f))
                val activity = recyclerView.context as BaseActivity
                val requestManager = activity.requestManager
                requestManager!!
                    .load(it.address)
                    .placeholder(R.drawable.share_poster_bottom)
                    .override(cellWidth)
                    .into(iv)
                llPhoto.addView(iv, lp)
            }
        }

    }

    /**
     * Shows the top label and hides the spacer and both media views, undoing whatever a recycled
     * holder last showed.
     */
    private fun bindEmptyMedia(holder: BaseViewHolder) {
        holder.getView<View>(R.id.tvPkName).visibility = View.VISIBLE
        holder.setVisible(R.id.vSpace, false)
        holder.setVisible(R.id.hsvPhoto, false)
        holder.setVisible(R.id.audioView, false)
    }

    override fun convert(
        helper: BaseViewHolder, item: FamilyPKTrend, position: Int,
        isScrolling: Boolean
    ) {
        // A trend without a family still binds its own texts, media and clicks over the recycled
        // holder; only the family's name, avatar and colour stay blank.
        helper.setText(R.id.tvFamilyName, if (item.family == null) "" else item.family.name + "家族")
        helper.setText(R.id.tvPkName, actionName)
        val name =
            if (StringUtil.isNotBlank(item.author.nickName)) item.author.nickName else "用户" + item.author.uid
        // The span runs from 0 to name.length + 1, so it covers the name and the full-width colon:
        // "Ann" gives 0..4, which covers "Ann：".
        val title = SpannableString(name + "：" + item.title)
        title.setSpan(
            ForegroundColorSpan(Color.parseColor("#FBC2D3")),
            0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.setSpan(RelativeSizeSpan(1.14f), 0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tvTitle, title)
        helper.setText(R.id.tvContent, item.getPureContent())
        helper.setText(R.id.ctvCheck, item.pick.toString())
        // The item is stored on the view so the asynchronous pick callback can tell whether this
        // holder still shows the same trend.
        helper.getView<View>(R.id.ctvCheck).setTag(R.id.ctvCheck, item)


        val activity = recyclerView.context as BaseActivity
        // 加载家族头像
        val tvFamily = helper.getView<RCImageView>(R.id.tvFamilyAvatar)
        tvFamily.setStrokeColor(ViewStyleUtils.parseColorSafe(item.family?.color))
        val requestManager = activity.requestManager
        // The family avatar is requested at 50px; when there is no family, null is passed to load.
        requestManager!!
            .load(item.family?.photo)
            .override(50)
            .into(tvFamily)

        val cardView = helper.getView<CardView>(R.id.cardView)
        cardView.setCardBackgroundColor(color)

        // 按钮背景使用家族颜色
        val vButton = helper.getView<View>(R.id.btnAdd)
        ViewStyleUtils.setGradientBackground(
            vButton, 12f,
            gradientColors = intArrayOf(ViewStyleUtils.parseColorSafe(item.family?.color))
        )

        if (item.attachSize == 0) {
            bindEmptyMedia(helper)
        } else {
            when (item.attaches[0].type) {
                1 -> bindPhotos(helper, item)
                3 -> bindAudio(helper, item)
                else -> bindEmptyMedia(helper)
            }
        }

        helper.setOnClickListener(R.id.btnAdd) { v -> onAuthorClick(activity, item, v) }

        helper.setOnClickListener(R.id.ivPick) { v ->
            ViewAnimator2.animateScale(
                helper.getView<View>(R.id.ivPick),
                floatArrayOf(1.0f, 1.4f, 1.0f)
            )
            // A recycled holder may be showing another trend by the time this runs; the tag check
            // keeps that trend's count from being overwritten, while item.pick still increases.
            ImageHelper.sendPkRequest(activity, item.circleId) { pkCount ->
                item.pick = item.pick + 1
                if (helper.getView<View>(R.id.ctvCheck).getTag(R.id.ctvCheck) === item) {
                    helper.setText(R.id.ctvCheck, item.pick.toString())
                }
                // Shows the count returned by the request, not item.pick.
                tvNumber.text = "x$pkCount"
            }
        }
        helper.setOnClickListener(R.id.btnAdd) { v -> onFamilyClick(item, v) }
        helper.setOnClickListener(R.id.llPhoto) { v -> onPhotoClick(activity, item, v) }
        // Both the photo strip and the whole card open the trend detail page.
        helper.setOnClickListener(R.id.pkRoot) { v -> onRootClick(activity, item, v) }
    }

    private fun onAuthorClick(activity: BaseActivity, item: FamilyPKTrend, v: View) {
        // Opens the author's profile page by uid.
        AppRouter.openPersonInfoPage(activity, item.author.uid)
    }

    private fun onFamilyClick(item: FamilyPKTrend, v: View) {
        // Does nothing for a trend without a family.
        item.family?.let { FamilyManager.enterFamily(it.familyId) }
    }

    private fun onPhotoClick(activity: BaseActivity, item: FamilyPKTrend, v: View) {
        AppRouter.openTrendDetailPage(activity, item.circleId)
    }

    private fun onRootClick(activity: BaseActivity, item: FamilyPKTrend, v: View) {
        AppRouter.openTrendDetailPage(activity, item.circleId)
    }

    /**
     * Stops whichever FamilyPKAudioView is recorded as playing; does nothing when none is.
     */
    fun stopAudio() {
        FamilyPKAudioView.playingView?.stop()
    }
}
