/*
 * Binds guard-ranking entries into rows of user_item_guard_ranking, one convert call per row. It
 * stops early on missing data. Otherwise it writes the 1-based rank, picks a highlighted or plain
 * style, loads the avatar, and fills the nickname and total. Each style branch sets the avatar
 * size, tip, background and divider, so a reused row never keeps the other style. The avatar view
 * is registered through holder.addOnClickListener for each bound row.
 */
package app.user.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.base.model.GuardRankingEntity

import recycler.BaseRecyclerAdapter

import app.ui.BaseActivity

class GuardRankAdapter(private val activity: BaseActivity, recyclerView: RecyclerView, list: List<GuardRankingEntity.GuardRankEntity>?)
    : BaseRecyclerAdapter<GuardRankingEntity.GuardRankEntity, BaseViewHolder>(recyclerView, R.layout.user_item_guard_ranking, list) {

	override fun convert(holder: BaseViewHolder?, entity: GuardRankingEntity.GuardRankEntity?, position: Int, isScrolling: Boolean) {
        val view = holder?.convertView

        // An early return leaves the row's views as they were last bound. The requestManager check
        // gates the row even though the avatar here loads through AppHelper.
        if (view == null || entity == null || entity.user == null || activity.requestManager == null) {
            return
        }

        // Position 0 shows "1" and position 9 shows "10".
        view.findViewById<TextView>(R.id.tvRank).text = (position + 1).toString()

        view.apply {
            // Only the top row with a total over 999 is highlighted. Position 0 with total 1000 is
            // highlighted, with 999 it is plain, and position 1 is always plain.
            if (position == 0 && entity.total > 999) {
                // The params are edited in place and then assigned back, so the view takes the new
                // 45dp size.
                view.findViewById<CircleImageView>(R.id.ciAvatar).layoutParams.apply {
                    width = AppHelper.dp2px(45f)
                    height = AppHelper.dp2px(45f)
                    view.findViewById<CircleImageView>(R.id.ciAvatar).layoutParams = this
                }
                view.findViewById<TextView>(R.id.tvGuardTip).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.llRootBg).background = AppHelper.getDrawable(R.drawable.user_guard_bg)
                view.findViewById<View>(R.id.vLine).visibility = View.GONE
            } else {
                // The plain style resets the size to 35dp, clears the background and restores the
                // divider, so a recycled top row loses its highlight.
                view.findViewById<CircleImageView>(R.id.ciAvatar).layoutParams.apply {
                    width = AppHelper.dp2px(35f)
                    height = AppHelper.dp2px(35f)
                    view.findViewById<CircleImageView>(R.id.ciAvatar).layoutParams = this
                }
                view.findViewById<LinearLayout>(R.id.llRootBg).background = null
                view.findViewById<TextView>(R.id.tvGuardTip).visibility = View.GONE
                view.findViewById<View>(R.id.vLine).visibility = View.VISIBLE
            }
        }

        // The image is loaded after the avatar size is set for this row.
        AppHelper.loadImageWithPlaceholder(entity.user.photo, view.findViewById<CircleImageView>(R.id.ciAvatar))

        view.findViewById<TextView>(R.id.tvNickname).text = entity.user.nickName
        view.findViewById<TextView>(R.id.tvStarNum).text = entity.total.toString()
        // holder cannot be null here, since view came from it.
        holder?.addOnClickListener(R.id.ciAvatar)
	}
}
