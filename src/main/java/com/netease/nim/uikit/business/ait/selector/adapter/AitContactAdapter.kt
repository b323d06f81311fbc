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
 * 成员选择adapter (the @ and contact pickers, AitSelectorFragment and ContactSelectorFragment):
 * one team member a row, as AitFamilyAdapter shows it; the operate view is the child the pickers'
 * ItemChildClickListener hears. [tag] is the session tag the pickers were opened with.
 */
class AitContactAdapter(recyclerView: RecyclerView, data: List<AitContactItem<TeamMember>>, val tag: Long) : BaseRecyclerAdapter<AitContactItem<TeamMember>, BaseViewHolder>(recyclerView, R.layout.item_ait_contact_v, data) {

    override fun convert(helper: BaseViewHolder?, item: AitContactItem<TeamMember>?, position: Int, isScrolling: Boolean) {
        val info = NimUIKit.getUserInfoProvider().getUserInfo(item?.model?.account)
        helper?.getView<MaskAvatarView>(R.id.iv_avatar)?.setAvatarUrl(info?.avatar)
        helper?.addOnClickListener(R.id.tv_operate)
        helper?.setText(R.id.tv_nickname, TeamHelper.getTeamMemberDisplayName(item?.model?.tid, item?.model?.account))
    }
}
