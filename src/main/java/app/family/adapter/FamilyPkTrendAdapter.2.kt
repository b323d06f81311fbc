package app.family.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewAnimator2
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import com.brisavex.family.model.entity.FamilyPKTrend
import com.brisavex.family.view.FamilyPKAudioView
import family.dialog.ImageHelper
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter

class FamilyPkTrendAdapter(
    private val tvNumber: TextView,
    private val actionName: String,
    private val color: Int,
    private val recyclerView: RecyclerView,
    resLayoutId: Int,
    data: MutableList<FamilyPKTrend>?
) : BaseRecyclerAdapter<FamilyPKTrend, BaseViewHolder>(recyclerView, resLayoutId, data) {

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
                requestManager!!, trend.family.photo, actionName,
                trend.attaches[0].address,
                ViewStyleUtils.withAlpha(color, 0.6f)
            )
    }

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
        // Cleared first so that a recycled holder does not keep photos from an earlier trend.
        llPhoto.removeAllViews()
        val padding: Int
        val cellWidth: Int
        // A single attachment fills the screen width less 15dp on each side. With several, each
        // cell is the screen width less 30dp (6 x 5dp), so the next photo peeks in and the row
        // scrolls.
        if (trend.attaches.size == 1) {
            padding = AppHelper.dp2px(15f)
            cellWidth = AppHelper.getScreenWidth() - padding * 2
        } else {
            padding = AppHelper.dp2px(5f)
            cellWidth = AppHelper.getScreenWidth() - padding * 6
        }
        // Lines the name label up with the first photo's left margin.
        tvPkName.x = padding.toFloat()

        trend.attaches.forEach {
            // 只显示图片类型的附件
            if (it.type == 1) {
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
                    .size(60)
                    .into(iv)
                llPhoto.addView(iv, lp)
            }
        }

    }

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
        // Rows without a family are left exactly as the recycled holder last drew them.
        if (item.family == null) return
        helper.setText(R.id.tvFamilyName, item.family.name + "家族")
        helper.setText(R.id.tvPkName, actionName)
        val name =
            if (StringUtil.isNotBlank(item.author.nickName)) item.author.nickName else "用户" + item.author.uid
        val title = SpannableString(name + "：" + item.title)
        title.setSpan(
            ForegroundColorSpan(Color.parseColor("#FBC2D3")),
            0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.setSpan(RelativeSizeSpan(1.14f), 0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tvTitle, title)
        helper.setText(R.id.tvContent, item.pureContent)
        helper.setText(R.id.ctvCheck, item.pick.toString())


        val activity = recyclerView.context as BaseActivity
        // 加载家族头像
        val tvFamily = helper.getView<RCImageView>(R.id.tvFamilyAvatar)
        tvFamily.setStrokeColor(ViewStyleUtils.parseColorSafe(item.family.color))
        val requestManager = activity.requestManager
        requestManager!!.request
            .load(item.family.photo)
            .size(50)
            .into(tvFamily)

        val cardView = helper.getView<CardView>(R.id.cardView)
        cardView.setCardBackgroundColor(color)

        // 按钮背景使用家族颜色
        val vButton = helper.getView<View>(R.id.btnAdd)
        ViewStyleUtils.setGradientBackground(
            vButton, 12f,
            colors = intArrayOf(ViewStyleUtils.parseColorSafe(item.family.color))
        )

        // attachSize decides the empty case, and the first attachment's type picks the layout: 1
        // is photos, 3 is audio, anything else shows no media.
        if (item.attachSize == 0) {
            bindEmptyMedia(helper)
        } else {
            when (item.attaches[0].type) {
                1 -> bindPhotos(helper, item)
                3 -> bindAudio(helper, item)
                else -> bindEmptyMedia(helper)
            }
        }

        // This listener is replaced further down by the family handler on the same view, so the
        // author page is never opened from btnAdd.
        helper.setOnClickListener(R.id.btnAdd) { v -> onAuthorClick(activity, item, v) }

        helper.setOnClickListener(R.id.ivPick) { v ->
            ViewAnimator2.animateScale(
                helper.getView<View>(R.id.ivPick),
                floatArrayOf(1.0f, 1.4f, 1.0f)
            )
            ImageHelper.sendPkRequest(activity, item.circleId) { pkCount ->
                item.pick = item.pick + 1
                helper.setText(R.id.ctvCheck, item.pick.toString())
                tvNumber.text = "x$pkCount"
            }
        }
        helper.setOnClickListener(R.id.btnAdd) { v -> onFamilyClick(item, v) }
        helper.setOnClickListener(R.id.llPhoto) { v -> onPhotoClick(activity, item, v) }
        helper.setOnClickListener(R.id.pkRoot) { v -> onRootClick(activity, item, v) }
    }

    private fun onAuthorClick(activity: BaseActivity, item: FamilyPKTrend, v: View) {
        AppRouter.openPersonInfoPage(activity, item.author.uid)
    }

    private fun onFamilyClick(item: FamilyPKTrend, v: View) {
        FamilyManager.enterFamily(item.family.familyId)
    }

    private fun onPhotoClick(activity: BaseActivity, item: FamilyPKTrend, v: View) {
        AppRouter.openCirclePage(activity, item.circleId)
    }

    private fun onRootClick(activity: BaseActivity, item: FamilyPKTrend, v: View) {
        AppRouter.openCirclePage(activity, item.circleId)
    }

    /**
     * Stops whichever audio view is playing at the moment, whether or not it belongs to this list.
     */
    fun stopAudio() {
        FamilyPKAudioView.getPlayingView()?.stop()
    }
}
