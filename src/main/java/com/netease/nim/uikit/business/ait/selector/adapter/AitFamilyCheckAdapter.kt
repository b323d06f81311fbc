/*
 * Binds each team member as a compact row holding only an avatar, looked up through the UIKit user
 * info provider by the member's account.
 */
package com.netease.nim.uikit.business.ait.selector.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.view.MaskAvatarView
import recycler.BaseRecyclerAdapter
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem
import com.netease.nimlib.sdk.team.model.TeamMember

/**
 * 家族成员选择adapter
 */
class AitFamilyCheckAdapter(recyclerView: RecyclerView, data: List<AitContactItem<TeamMember>>) : BaseRecyclerAdapter<AitContactItem<TeamMember>, BaseViewHolder>(recyclerView, R.layout.item_ait_contact_h, data) {

    override fun convert(helper: BaseViewHolder?, item: AitContactItem<TeamMember>?, position: Int, isScrolling: Boolean) {
        val info = NimUIKit.getUserInfoProvider().getUserInfo(item?.model?.account)
        helper?.getView<MaskAvatarView>(R.id.iv_avatar)?.setAvatarUrl(info.avatar)
        // Only the avatar view registers a click, so tapping the avatar is the one action these
        // rows report to the adapter's click handler.
        helper?.addOnClickListener(R.id.iv_avatar)

    }
}
