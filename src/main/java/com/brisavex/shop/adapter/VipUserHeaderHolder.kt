/*
 * Binds the user header: avatar, nickname, VIP state and open or renew button for every user. For
 * normal VIPs it also shows the current and next level icons, a growth progress bar and the points
 * left to level up. Level icons come from two fixed eight-entry lists, one for yearly VIPs and one
 * for the rest, indexed by level minus one.
 */
package com.brisavex.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.VipPrivilegeDecorator

/**
 * 用户信息
 */
class VipUserHeaderHolder(val adapter: VipPrivilegeAdapter) : ItemConverter<VipPrivilegeAdapter, BaseViewHolder, VipPrivilegeDecorator>(adapter) {

    /**
     * Entry i holds the icon for level i + 1, so level 1 is at index 0 and level 8 at index 7.
     */
    private val vipNormalResIds = listOf(
        R.mipmap.vip_normal_level_1, R.mipmap.vip_normal_level_2, R.mipmap.vip_normal_level_3, R.mipmap.vip_normal_level_4,
        R.mipmap.vip_normal_level_5, R.mipmap.vip_normal_level_6, R.mipmap.vip_normal_level_7, R.mipmap.vip_normal_level_8
    )
    private val vipYearResIds = listOf(
        R.mipmap.vip_year_level_1, R.mipmap.vip_year_level_2, R.mipmap.vip_year_level_3, R.mipmap.vip_year_level_4,
        R.mipmap.vip_year_level_5, R.mipmap.vip_year_level_6, R.mipmap.vip_year_level_7, R.mipmap.vip_year_level_8
    )
    override fun convert(holder: BaseViewHolder?, data: VipPrivilegeDecorator?, position: Int, isScrolling: Boolean) {
        holder ?: return
        data ?: return

        // Non-recyclable so this row's views are not reused for other positions.
        holder.setIsRecyclable(false)

        val userInfo = data.userInfo ?: return

        val ivHeader = holder.getView<ImageView>(R.id.ivHeader)
        val tvNickname = holder.getView<TextView>(R.id.tvNickname)
        val tvVipState = holder.getView<TextView>(R.id.tvVipState)
        val btnVip = holder.getView<TextView>(R.id.btnVip)
        val tvVipLevelTitle = holder.getView<TextView>(R.id.tvVipLevelTitle)
        val vipLevelContainer = holder.getView<LinearLayout>(R.id.vipLevelContainer)
        val ivVipLevel = holder.getView<ImageView>(R.id.ivVipLevel)
        val ivNextVipLevel = holder.getView<ImageView>(R.id.ivNextVipLevel)
        val vipProgress = holder.getView<ProgressBar>(R.id.vipProgress)
        val vipGrowContainer = holder.getView<LinearLayout>(R.id.vipGrowContainer)
        val tvValueToVipGrowUp = holder.getView<TextView>(R.id.tvValueToVipGrowUp)
        val tvYearVip = holder.getView<TextView>(R.id.tvYearVip)

        adapter.loadImage(ivHeader, userInfo.photo, R.mipmap.ic_default_avatar)
        tvNickname.text = userInfo.nickName
        // A null vipEnd shows the label with nothing after it.
        tvVipState.text = if (userInfo.isNormalVip) "会员到期时间：${userInfo.vipEnd ?: ""}" else "尚未开通会员"
        btnVip.text = if (userInfo.isNormalVip) "续费VIP" else "开通VIP"
        holder.addOnClickListener(R.id.btnVip)

        // For non-VIPs all three level sections are hidden, and the block below is skipped.
        tvVipLevelTitle.visibility = if (userInfo.isNormalVip) View.VISIBLE else View.GONE
        vipLevelContainer.visibility = if (userInfo.isNormalVip) View.VISIBLE else View.GONE
        vipGrowContainer.visibility = if (userInfo.isNormalVip) View.VISIBLE else View.GONE

        if (userInfo.isNormalVip) {
            val vipLv = userInfo.getVipLv()
            // Needs at least the level in vipLv[0] and the progress maximum in vipLv[1]; with
            // fewer values the level views keep whatever they showed before.
            if (vipLv.size < 2) return

            // Next level is capped at 8: level 3 gives 4, and level 8 gives 8 again.
            val nextIndex = if (vipLv[0] == 8) 8 else vipLv[0] + 1
            val curResIds = if (userInfo.isYearVip) vipYearResIds else vipNormalResIds
            val nextResIds = if (userInfo.isYearVip) vipYearResIds else vipNormalResIds
            ivVipLevel.setImageResource(curResIds[vipLv[0] - 1])
            ivNextVipLevel.setImageResource(nextResIds[nextIndex - 1])
            // Example: vipLv[1] of 500 and vipExperience of 320 give a text saying 180 points
            // remain.
            vipProgress.max = vipLv[1]
            vipProgress.progress = userInfo.vipExperience
            // The difference is read back from the progress bar. Yearly VIPs get a trailing comma,
            // which leads into tvYearVip, shown only for them.
            tvValueToVipGrowUp.text = "还有${vipProgress.max - vipProgress.progress}点升级${if (userInfo.isYearVip) "，" else ""}"
            tvYearVip.visibility = if (userInfo.isYearVip) View.VISIBLE else View.GONE
        }
    }
}
