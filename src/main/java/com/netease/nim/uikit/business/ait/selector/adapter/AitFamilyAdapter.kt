/*
 * Binds rows of team members for a selector list, showing each member's avatar from the UIKit user
 * info provider and their team display name. The type value picks the row mode. A value of 1 shows
 * a check mark that mirrors the item's selection flag and reports clicks on it. Any other value
 * reports clicks on an operate view instead.
 */
package com.netease.nim.uikit.business.ait.selector.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.view.MaskAvatarView
import recycler.BaseRecyclerAdapter
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem
import com.netease.nim.uikit.business.team.helper.TeamHelper
import com.netease.nimlib.sdk.team.model.TeamMember

/**
 * 家族成员adapter
 */
class AitFamilyAdapter(recyclerView: RecyclerView, data: List<AitContactItem<TeamMember>>, val type: Int) : BaseRecyclerAdapter<AitContactItem<TeamMember>, BaseViewHolder>(recyclerView, R.layout.item_ait_contact_v, data) {

    override fun convert(helper: BaseViewHolder?, item: AitContactItem<TeamMember>?, position: Int, isScrolling: Boolean) {
        val info = NimUIKit.getUserInfoProvider().getUserInfo(item?.model?.account)

        helper?.getView<MaskAvatarView>(R.id.iv_avatar)?.setAvatarUrl(info.avatar)
        if (type == 1) {
            helper?.setVisible(R.id.iv_check, true)
            helper?.setSelected(R.id.iv_check, item?.isSelect!!)
            helper?.addOnClickListener(R.id.iv_check)
        } else {
            helper?.addOnClickListener(R.id.tv_operate)
        }
        // The name is looked up by team id and account, separately from the avatar info fetched
        // above.
        helper?.setText(R.id.tv_nickname, TeamHelper.getTeamMemberDisplayName(item?.model?.tid, item?.model?.account))

    }

}
