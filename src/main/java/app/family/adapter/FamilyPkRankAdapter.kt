/*
 * Renders each PK ranking entry: the event title and time range, the first-place user's name, rank
 * and avatar, a strip of overlapping member avatars, and the first user's tags. convert takes the
 * activity from the RecyclerView's context, so the list must be hosted in a BaseActivity whose
 * requestManager is set. The member and tag containers are emptied before they are refilled, so
 * recycled rows do not pile up views.
 */
package app.family.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import com.brisavex.family.model.entity.FamilyPKRank
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter

class FamilyPkRankAdapter(
    private val recyclerView: RecyclerView,
    resLayoutId: Int,
    data: MutableList<FamilyPKRank>?
) : BaseRecyclerAdapter<FamilyPKRank, BaseViewHolder>(
    recyclerView, resLayoutId, data
) {
    /**
     * Builds a member-strip avatar with a white 1dp stroke; its image goes through
     * AppHelper.loadAvatar rather than the activity's request manager.
     */
    private fun createImage(activity: BaseActivity, url: String): View {
        val iv = RCImageView(activity)
        iv.setStrokeColor(Color.WHITE)
        iv.setStrokeWidth(AppHelper.dp2px(1f))
        AppHelper.loadAvatar(url, iv)
        return iv
    }

    /**
     * Builds a tag pill with 2dp vertical and 4dp horizontal padding and 8sp text; one color
     * drives both the text and the gradient background.
     */
    private fun createTextTag(activity: BaseActivity, text: String, color: Int): View {
        val tv = TextView(activity)
        val paddingDp = AppHelper.dp2px(2f)
        tv.setPadding(paddingDp * 2, paddingDp, paddingDp * 2, paddingDp)
        tv.setTextColor(color)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
        tv.text = text
        ViewStyleUtils.setGradientBackground(tv, 5f, 1f, color)
        return tv
    }

    override fun convert(helper: BaseViewHolder, item: FamilyPKRank, position: Int, isScrolling: Boolean) {
        helper.setText(R.id.tvTitle, item.familyAction.subName)
        helper.setText(R.id.tvDate, item.familyAction.startTime + "-" + item.familyAction.endTime)
        // The checked state is true only when sex equals 2, and it is reset on every bind.
        helper.setChecked(R.id.ctvName, item.first.user.sex == 2)
        helper.setText(R.id.ctvName, item.first.user.nickName)
        helper.setText(R.id.tvNumber, item.first.rank.toString())
        helper.addOnClickListener(R.id.ivAdd)

        // The cast throws if the context is not a BaseActivity, and the !! below throws if
        // requestManager is null.
        val activity = recyclerView.context as BaseActivity
        val requestManager = activity.requestManager
        requestManager!!
                .load(item.first.user.photo)
                .override(60)
                .into(helper.getView<ImageView>(R.id.ivAvatar))

        val llTag = helper.getView<LinearLayout>(R.id.llTag)
        val llMember = helper.getView<LinearLayout>(R.id.llMember)

        val imgSize = AppHelper.dp2px(30f)
        llMember.removeAllViews()
        // The first-place user's avatar always leads the strip with no margin.
        llMember.addView(createImage(activity, item.first.user.photo), LinearLayout.LayoutParams(imgSize, imgSize))
        if (CommUtil.isNotEmptyCollection(item.others)) {
            val lp = LinearLayout.LayoutParams(imgSize, imgSize)
            // The -10dp left margin makes each further 30dp avatar cover a third of the one before
            // it; for example, three others give four avatars spanning 30 + 3 × 20 = 90dp.
            lp.leftMargin = AppHelper.dp2px(-10f)
            item.others.forEach {
                llMember.addView(createImage(activity, it.user.photo), lp)
            }
        }

        val llp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val llpMargin = AppHelper.dp2px(2.5f)
        llp.rightMargin = llpMargin
        llp.leftMargin = llpMargin
        llTag.removeAllViews()
        // Tags come only from the first-place user. Each tag gets 2.5dp on both sides, so
        // neighbouring tags sit 5dp apart, and each tag's startColor string passes through
        // parseColorSafe.
        if (CommUtil.isNotEmptyCollection(item.first.user.userTags)) {
            item.first.user.userTags.forEach {
                llTag.addView(createTextTag(activity, it.tagName, ViewStyleUtils.parseColorSafe(it.startColor)), llp)
            }
        }
    }

}
