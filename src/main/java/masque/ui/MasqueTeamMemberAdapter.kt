/*
 * Renders each team member with avatar, nickname and an owner or manager flag. It also shows or
 * hides a more button, depending on the viewer's own rights against that member's role, and
 * registers child clicks for the adapter's item-child click handling.
 */
package masque.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.masque.R
import com.brisavex.masque.model.MasqueRoom
import com.brisavex.view.ss.SuperTextView
import recycler.BaseRecyclerAdapter

class MasqueTeamMemberAdapter(recyclerView: RecyclerView, private val room: MasqueRoom) : BaseRecyclerAdapter<FamilyEntity.Member, BaseViewHolder>(recyclerView, R.layout.masque_item_team_member, null) {
    override fun convert(holder: BaseViewHolder?, data: FamilyEntity.Member?, position: Int, isScrolling: Boolean) {
        // Null holders or items are skipped, leaving the row as it was bound before.
        if (holder == null || data == null) return

        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvFlag = holder.getView<SuperTextView>(R.id.tvFlag)
        val ivMore = holder.getView<ImageView>(R.id.ivMore)

        AppHelper.loadImageWithPlaceholder(data.member.photo, ivAvatar)
        tvName.text = data.member.nickName

        when {
            // The owner test runs first, so a member who is both owner and manager gets the
            // unselected flag.
            room.isOwner(data.member.uid) -> {//房主
                tvFlag.visibility = View.VISIBLE
                tvFlag.setSuperSelected(false)
            }
            room.isManager(data.member.uid) -> {//管理
                tvFlag.visibility = View.VISIBLE
                tvFlag.setSuperSelected(true)
            }
            else -> {
                tvFlag.visibility = View.GONE
            }
        }

        // The avatar click is always registered; the more button's click is only registered when
        // the button is shown.
        holder.addOnClickListener(R.id.ivAvatar)
        // && binds tighter than ||, so the button hides for the viewer's own row, for roles 5 or 6
        // when selfHasPower, or for role 4 when the viewer is a player.
        if (data.uid == UserManager.getUid2() ||
                room.selfHasPower && (data.role == 5 || data.role == 6)
                || room.isSelfPlayer() && data.role == 4) {
            ivMore.visibility = View.GONE
        } else {
            ivMore.visibility = View.VISIBLE
            holder.addOnClickListener(R.id.ivMore)
        }
    }
}
