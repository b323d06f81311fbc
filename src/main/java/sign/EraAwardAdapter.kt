/*
 * Lays out each row of a RecyclerView whose item is a list of era award entities, with one
 * ordinary award on the left and up to two high-level awards on the right. convert sorts a row's
 * entities into those three slots. It then sets the header, unlock button, lock icons, shadows and
 * column colours from TaskManager.isLockOpen and TaskManager.eraLevel, and passes each slot to
 * bindAwardCell. That method picks a claimable, received or plain look for the slot and stores the
 * slot's entity as the view tag, which click handling can read back.
 */
package sign

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.task.sign.TaskManager
import app.ui.BaseActivity
import app.ui.binding.AwardItemBinding
import app.ui.binding.AwardPanelBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.task.model.entity.EraAwardEntity
import recycler.BaseRecyclerAdapter

/**
 * 恒纪元的奖励
 */
class EraAwardAdapter(private val activity: BaseActivity, recyclerView: RecyclerView, list: List<List<EraAwardEntity>>?) :
    BaseRecyclerAdapter<List<EraAwardEntity>, BaseViewHolder>(recyclerView, R.layout.task_item_era_award, list) {

    override fun convert(holder: BaseViewHolder?, entity: List<EraAwardEntity>?, position: Int, isScrolling: Boolean) {
        // A null or empty row returns before any view is touched, so a recycled holder keeps
        // whatever the previous row bound.
        if (entity.isNullOrEmpty() || holder == null) {
            return
        }
        // 普通奖励放左边；第一个高级奖励放右1，其后的高级奖励放右2
        var leftAward: EraAwardEntity? = null
        var rightAward1: EraAwardEntity? = null
        var rightAward2: EraAwardEntity? = null
        // If there are several ordinary entities, the last one wins the left slot. The first
        // high-level entity goes to the right1 slot and each later one overwrites the right2 slot:
        // [normal, highA, highB, highC] gives left=normal, right1=highA, right2=highC.
        for (award in entity) {
            if (!award.isHighLeve()) {
                leftAward = award
                continue
            }
            if (rightAward1 == null) {
                rightAward1 = award
                continue
            }
            rightAward2 = award
        }
        // These flags only record whether a right slot holds an award. A lock icon appears only
        // when its slot is filled and the lock is not open.
        val isRightLock1 = rightAward1 != null
        val isRightLock2 = rightAward2 != null

        with(AwardPanelBinding.bind(holder.itemView)) {
            // The level number comes from the last entity in the row.
            tvLevel.text = entity.last().level.toString()
            // The column titles appear only above the first row.
            llTitleLeft.visibility = if (position == 0) View.VISIBLE else View.GONE
            llTitleRight.visibility = if (position == 0) View.VISIBLE else View.GONE
            // Only the first row, when unlocked, shows plain white text. Every other row, and the
            // first row while locked, shows the yellow button style.
            if (position == 0 && TaskManager.isLockOpen) {
                tvUnlock.background = null
                tvUnlock.text = "恒纪元"
                tvUnlock.setTextColor(AppHelper.getColor(R.color.white))
            } else {
                tvUnlock.background = AppHelper.getDrawable(R.drawable.user_round_yellow_fffcaf)
                tvUnlock.text = "开启恒纪元"
                tvUnlock.setTextColor(AppHelper.getColor(R.color.black))
            }
            bindAwardCell(leftAward, awardLeft)
            bindAwardCell(rightAward1, awardRight1)
            bindAwardCell(rightAward2, awardRight2)

            // This reads vBgGet as set by bindAwardCell above, so it must run after it. A
            // claimable right1 cell gets an 8dp end margin, any other state gets 16dp.
            val leftMargin = if (awardRight1.vBgGet.visibility == View.VISIBLE) {
                AppHelper.dp2px(8F)
            } else {
                AppHelper.dp2px(16F)
            }
            // The margin is changed on the existing params object, so requestLayout is needed for
            // it to take effect.
            val layoutParams = awardRight1.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = leftMargin
            awardRight1.root.requestLayout()

            ivRightLock1.visibility = if (!isRightLock1 || TaskManager.isLockOpen) View.INVISIBLE else View.VISIBLE
            ivRightLock2.visibility = if (!isRightLock2 || TaskManager.isLockOpen) View.INVISIBLE else View.VISIBLE

            // The level label is highlighted only when the ordinary award has been received.
            tvLevel.setSuperSelected(leftAward?.isReceive() == true)

            // The shadow marks the row at index eraLevel-1; for example, eraLevel 3 shadows
            // position 2. The right shadow also needs the lock open.
            val noLockLevel = TaskManager.eraLevel - 1
            vShadowLeft.visibility = if (position == noLockLevel) View.VISIBLE else View.GONE
            vShadowRight.visibility = if (position == noLockLevel && TaskManager.isLockOpen) View.VISIBLE else View.GONE

            val blue7238Level = TaskManager.eraLevel

            // Rows with position below eraLevel take the reached colours: eraLevel 3 colours
            // positions 0, 1 and 2. The right column also needs the lock open.
            vRight.setBackgroundColor(AppHelper.getColor(if (position < blue7238Level && TaskManager.isLockOpen) R.color.blue_7238D7 else R.color.blue_6D30E7))
            vLeft.setBackgroundColor(AppHelper.getColor(if (position < blue7238Level) R.color.blue_6432DA else R.color.blue_6B34FF))

            // Listeners are added on every bind whatever the cell state, so the click handler must
            // check the tagged entity itself.
            holder.addOnClickListener(R.id.flAwardLeft)
            holder.addOnClickListener(R.id.flAwardRight1)
            holder.addOnClickListener(R.id.flAwardRight2)
            holder.addOnClickListener(R.id.tvUnlock)
            holder.addOnClickListener(R.id.tvFree)
        }
    }

    private fun bindAwardCell(award: EraAwardEntity?, awardItem: AwardItemBinding) {
        // The tag is set before the null return, so an empty slot clears the entity a recycled
        // view carried. INVISIBLE keeps the slot's space in the layout.
        awardItem.root.tag = award
        awardItem.root.visibility = if (award == null) View.INVISIBLE else View.VISIBLE
        if (award == null) return

        // The count shows only above 1, and the expiry only for a positive number of days.
        awardItem.tvNumber.visibility = if (award.number > 1) View.VISIBLE else View.GONE
        awardItem.tvTime.visibility = if (award.expireDay > 0) View.VISIBLE else View.GONE
        activity.requestManager?.load(award.photo)?.into(awardItem.ivAward)
        awardItem.tvNumber.text = String.format("x%d", award.number)
        awardItem.tvTime.text = String.format("%d天", award.expireDay)
        awardItem.tvName.text = award.name
        // The name's style is reset because a recycled cell may still carry the claimable style
        // set below.
        awardItem.tvName.background = null
        awardItem.tvName.setTextColor(AppHelper.getColor(R.color.white))

        when {
            // An award is claimable when it is not received, its level is reached, and it is
            // ordinary or the lock is open. For example, a high-level award at level 2 with
            // eraLevel 5 and the lock closed falls to the plain branch.
            !award.isReceive() && award.level <= TaskManager.eraLevel && (!award.isHighLeve() || award.isHighLeve() && TaskManager.isLockOpen) -> {
                awardItem.vBgNormal.visibility = View.GONE
                awardItem.vBgGet.visibility = View.VISIBLE
                awardItem.vHasGet.visibility = View.GONE
                awardItem.tvName.background = AppHelper.getDrawable(R.drawable.user_round_yellow_fffcaf)
                awardItem.tvName.setTextColor(AppHelper.getColor(R.color.black))
                awardItem.tvName.text = "领取"
            }

            // Received awards show the vHasGet mark over the normal background.
            award.isReceive() -> {
                awardItem.vBgNormal.visibility = View.VISIBLE
                awardItem.vBgGet.visibility = View.GONE
                awardItem.vHasGet.visibility = View.VISIBLE
            }
            else -> {
                awardItem.vBgNormal.visibility = View.VISIBLE
                awardItem.vBgGet.visibility = View.GONE
                awardItem.vHasGet.visibility = View.GONE
            }
        }
    }

}
