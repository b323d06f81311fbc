/*
 * Binds one family card per list row and runs the join flow started from that card. The bind step
 * fills the card from a family entity: badges, a tag taken from the first attribute, the avatar, a
 * background image, up to six overlapping member avatars, the join button and the member count.
 * Tapping the card enters the family through FamilyManager. Tapping join shows a loading state and
 * reloads the family through FamilyController. The result either opens the detail page or marks
 * the card as applied. The adapter's context is cast to BaseActivity, so it must be attached
 * inside one.
 */
package app.family.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.FamilyDetailActivity
import com.brisavex.family.R
import family.FamilyController
import kotlinx.android.synthetic.main.family_view_attention.view.*
import recycler.BaseRecyclerAdapter

/**
 * 家族加入适配器
 */
public class FamilyAttentionAdapter(recyclerView: RecyclerView, startList: List<FamilyEntity>?) : BaseRecyclerAdapter<FamilyEntity, BaseViewHolder>(recyclerView, R.layout.family_view_attention, startList) {

    /**
     * Runs on every bind of a recycled holder, so each visibility is set in both branches;
     * otherwise a badge or tag from the previous family would stay visible.
     */
    override fun convert(holder: BaseViewHolder, family: FamilyEntity, position: Int, isScrolling: Boolean) {
        val view = holder.convertView
        // Throws ClassCastException if the adapter's context is not a BaseActivity; ctx supplies
        // the image request manager and the loading dialog.
        val ctx = context as BaseActivity

        // 精品
        view.ivEssenceAtt.visibility = if (family.isEssence == 1) View.VISIBLE else View.GONE

        // 坛主
        view.ivHolderAtt.visibility = if (family.hasHolderTag()) View.VISIBLE else View.GONE

        // 标签
        if (family.attributes != null && family.attributes.size > 0) {
            val background: Drawable = view.tagViewAtt.background
            // The tag view's background must be a GradientDrawable or this cast throws; its fill
            // colour changes only when familyType is present.
            val gradientDrawable: GradientDrawable = background as GradientDrawable
            if (family.familyType != null) {
                gradientDrawable.setColor(ViewStyleUtils.parseColorSafe(family.familyType.startColor))
            }
            // Only the first attribute is shown, however many the family has.
            val attributes = family.attributes[0]
            val attrName = attributes.attrName
            if (StringUtil.isNotBlank(attrName)) {
                view.tagViewAtt.text = attrName
            }
            view.tagViewAtt.visibility = View.VISIBLE
        } else {
            view.tagViewAtt.visibility = View.GONE
        }

        // loading avatar
        val photo = family.photo
        AppHelper.loadAvatarSized(photo, view.ivAvatarAtt, true)
        view.ivAvatarAtt.strokeColor = ViewStyleUtils.parseColorSafe(family.color)

        // 背景
        val drawableWidth = AppHelper.dp2px(165.0f)
        val drawableHeight = AppHelper.dp2px(230.0f)
        // With no background, the family photo stands in as the card background at the same size.
        if (StringUtil.isBlank(family.background)) {
            ctx.requestManager?.load(StringUtil.resizeImageUrl(family.photo, drawableWidth, drawableHeight))
                    ?.placeholder(R.mipmap.ic_default_avatar_bg)
                    ?.into(view.ivBgAtt)
        } else {
            val imageUrl = StringUtil.resizeImageUrl(family.background, drawableWidth, drawableHeight)
            //是否为gif
            val gifUrl = StringUtil.isGifUrl(family.background)
            // A GIF off Wi-Fi is requested as a bitmap, so it shows a still image instead of
            // animating; when requestManager is null, nothing is loaded.
            if (gifUrl && !CommUtil.isWifiConnected()) {
                //如果是gif并且没有wifi
                ctx.requestManager?.asBitmap()?.load(imageUrl)
                        ?.placeholder(R.mipmap.ic_default_avatar_bg)
                        ?.into(view.ivBgAtt)
            } else {
                //其他的方式
                ctx.requestManager?.load(imageUrl)
                        ?.placeholder(R.mipmap.ic_default_avatar_bg)
                        ?.into(view.ivBgAtt)
            }
        }

        // 名字
        view.tvNameAtt.text = family.familyName
        // 成员头像
        view.memberViewAtt.removeAllViews()
        // One dp is the unit here: each avatar is 20dp square, and each one after the first
        // overlaps the previous by 5dp.
        val lineWidth = AppHelper.dp2px(1.0f)
        var index = 0
        for (entity in family.members) {
            // The break happens when index reaches 6, so at most six avatars are added (indices 0
            // to 5).
            if (index > 5) break
            val imageView = RCImageView(ctx)
            imageView.strokeColor = Color.WHITE
            imageView.strokeWidth = lineWidth
            imageView.setRoundAsCircle(true)
            val user = entity.member
            AppHelper.loadAvatar(user?.photo, imageView)

            val params = LinearLayout.LayoutParams(20 * lineWidth, 20 * lineWidth)
            if (index > 0) {
                params.leftMargin = -5 * lineWidth
            }
            view.memberViewAtt.addView(imageView, params)
            index++
        }

        // 加入按钮
        if (FamilyManager.hasFamily()) {
            // A user who already belongs to a family never sees the join button, whatever this
            // family's request state is.
            view.tvJoin.visibility = View.GONE
        } else {
            view.tvJoin.visibility = View.VISIBLE
            // requestFlag 1 means a request is pending; the button is disabled, so no click
            // listener is needed in that branch.
            if (family.requestFlag == 1) {
                view.tvJoin.isEnabled = false
                view.tvJoin.text = "已申请"
            } else {
                view.tvJoin.isEnabled = true
                view.tvJoin.text = "加入家族"
                view.tvJoin.setOnClickListener { v ->
                    onJoinClick(ctx, family, view, v)
                }
            }
        }

        // 成员数
        val number = family.userNum
        view.tvMemberCountAtt.text = "$number"

        // 点击事件
        view.rlAttContent.setOnClickListener { v ->
            onHomeItemClick(view, family, v)
        }
    }

    /**
     * Clears and hides the unread badge on this card at once, before entering the family and
     * recording the two click events.
     */
    private fun onHomeItemClick(view: View, family: FamilyEntity, v: View) {
        view.tvUnreadAtt.text = ""
        view.tvUnreadAtt.visibility = View.GONE
        FamilyManager.enterFamily(family.familyId)
        UmengEvent.FamilyHomeItem.click()
        ClickEvent.FamilyDetailClick.click()
    }

    /**
     * Records the join events, then shows loading until the family reload reports back in
     * onJoinResult.
     */
    private fun onJoinClick(ctx: BaseActivity, family: FamilyEntity, view: View, v: View) {
        UmengEvent.FamilyApplyJoin.click()
        ClickEvent.FamilyJoinClick.click()
        ctx.showLoading()
        FamilyController.loadFamily(family.familyId) { entity ->
            onJoinResult(ctx, family, view, entity)
        }
    }

    /**
     * Loading is dismissed for every result; a null or invalid entity leaves the button unchanged.
     * For joinMode 0 the detail page opens; for any other mode the button turns into the disabled
     * applied state.
     */
    private fun onJoinResult(ctx: BaseActivity, family: FamilyEntity, view: View, entity: FamilyEntity?) {
        ctx.dismissLoading()
        if (entity?.isValid == true) {
            if (family.joinMode == 0) {
                FamilyDetailActivity.start(ctx, family.familyId)
            } else {
                view.tvJoin.text = "已申请"
                view.tvJoin.isEnabled = false
            }
        }
    }
}
