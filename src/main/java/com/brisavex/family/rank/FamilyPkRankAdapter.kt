/*
 * Binds each FamilyPKRank row: the activity title and its start-end dates, the first member's
 * name, rank and avatar, an overlapping strip of member avatars, and the first member's tag chips.
 * Holders are recycled, so on each bind convert clears both LinearLayout containers before it
 * fills them with fresh views from createAvatarView and createTagView. The RecyclerView's context
 * is cast to BaseActivity, so the list must be hosted in one. Taps on ivAdd are registered through
 * the base adapter's child click handling.
 */
package com.brisavex.family.rank

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DrawableUtil
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import com.brisavex.family.model.entity.FamilyPKRank

/**
 * 家族pk榜
 */
class FamilyPkRankAdapter(private val recyclerView: RecyclerView, layoutId: Int, list: List<FamilyPKRank>):
        BaseListAdapter<FamilyPKRank, BaseViewHolder>(recyclerView, layoutId, list) {

    /**
     * Creates a new RCImageView on every call, with a 1dp white border, and starts loading url
     * into it through ResourceHelper.
     */
    private fun createAvatarView(activity: BaseActivity, url: String): View {
        val ivAvatar = RCImageView(activity)
        ivAvatar.setStrokeColor(Color.WHITE)
        ivAvatar.setStrokeWidth(ResourceHelper.dpToPx(1f))
        ResourceHelper.loadImage(url, ivAvatar)
        return ivAvatar
    }

    /**
     * Builds a tag chip whose text and 1dp border both use color; the side padding is twice the
     * top and bottom padding, so 2dp becomes 4dp left and right.
     */
    private fun createTagView(activity: BaseActivity, text: String, color: Int): View {
        val tvTagName = TextView(activity)
        val padding = ResourceHelper.dpToPx(2f)
        tvTagName.setPadding(padding * 2, padding, padding * 2, padding)
        tvTagName.setTextColor(color)
        tvTagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        tvTagName.text = text
        DrawableUtil.setStrokeBackground(tvTagName, 5f, 1f, color)
        return tvTagName
    }

    override fun convert(helper: BaseViewHolder, item: FamilyPKRank, position: Int, isScrolling: Boolean) {

        helper.setText(R.id.tvTitle, item.familyAction.subName)
        helper.setText(R.id.tvDate, "${item.familyAction.startTime}-${item.familyAction.endTime}")

        // ctvName is checked only when sex equals 2; the layout decides how the checked state
        // looks.
        helper.setChecked(R.id.ctvName, item.first.user.sex == 2)
        helper.setText(R.id.ctvName, item.first.user.nickName)
        helper.setText(R.id.tvNumber, item.first.rank.toString())
        helper.addOnClickListener(R.id.ivAdd)

        val activity = recyclerView.context as BaseActivity
        // The non-null assertion throws if getImageLoader returns null.
        activity.getImageLoader()!!.newRequest().load(item.first.user.photo).override(60).into(helper.getView<ImageView>(R.id.ivAvatar))

        // 头像
        val ivAvatarContainer = helper.getView<LinearLayout>(R.id.llMember)
        // 标签
        val llTagContainer = helper.getView<LinearLayout>(R.id.llTag)

        val avatarSize = ResourceHelper.dpToPx(30f)
        // Without this clear, a recycled holder would keep the previous item's avatars; the first
        // member's 30dp avatar always goes in first.
        ivAvatarContainer.removeAllViews()
        ivAvatarContainer.addView(createAvatarView(activity, item.first.user.photo),
                LinearLayout.LayoutParams(avatarSize, avatarSize))

        if (CommUtil.isNotEmpty(item.others)) {
            val avatarLayoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
            // The -10dp margin makes each extra avatar overlap the one before it, so 30dp avatars
            // with two others give a strip 30+20+20=70dp wide.
            avatarLayoutParams.leftMargin = ResourceHelper.dpToPx(-10f)
            item.others.forEach {
                ivAvatarContainer.addView(createAvatarView(activity, it.user.photo), avatarLayoutParams)
            }
        }


        llTagContainer.removeAllViews()
        // A 2.5dp margin on both sides puts adjacent chips 5dp apart.
        val tagLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val leftMargin = ResourceHelper.dpToPx(2.5f)
        tagLayoutParams.rightMargin = leftMargin
        tagLayoutParams.leftMargin = leftMargin
        // With no tags the container stays empty because it was cleared above; each tag's
        // startColor sets both its text and border color.
        if (CommUtil.isNotEmpty(item.first.user.userTags)) {
            item.first.user.userTags.forEach {
                llTagContainer.addView(createTagView(activity, it.tagName, DrawableUtil.parseColor(it.startColor)), tagLayoutParams)
            }
        }
    }

}
