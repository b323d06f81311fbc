/*
 * Shows a ranking of users by diamonds, one row per MagicRank, and opens the tapped user's
 * profile. Row filling lives in the companion bindRank so the same row layout can also be filled
 * for the current user by passing me = true.
 */
package app.fund

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.MagicRank
import app.ui.binding.RankUserBinding
import recycler.BaseRecyclerAdapter

class MagicRankAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<MagicRank, BaseViewHolder>(recyclerView, R.layout.fund_item_magic_rank, arrayListOf()) {

    private val rankRecyclerView = recyclerView

    override fun convert(helper: BaseViewHolder?, item: MagicRank?, pos: Int, isScrolling: Boolean) {
        if (helper == null || item == null) {
            return
        }
        val binding = RankUserBinding.bind(helper.itemView)
        bindRank(binding, item)

        // The listener captures this item's uid, so each rebind replaces it with the uid of the
        // row's current item.
        helper.itemView.setOnClickListener { AppRouter.openPersonInfoPage(it.context, item.uid) }
    }

    companion object {
        /**
         * A null rank shows "50+". With me set, it also fills the current user's name, level and
         * avatar and a value of 0; without me, the other fields keep what they showed before. With
         * me set, a rank of 73 also shows "50+", while 12 shows "12".
         */
        fun bindRank(binding: RankUserBinding, rank: MagicRank?, me: Boolean = false) {
            if (rank == null) {
                binding.tvRankIndex.text = "50+"
                if (me) {
                    binding.tvName.text = UserManager.getNickName2()
                    binding.levelView.setLevel(UserManager.getUserInfo().memberLevel)
                    binding.tvValue.text = "0"
                    // 用户头像
                    AppHelper.loadAvatar(UserManager.getPhoto2(), binding.ivAvatar)
                }
            } else {
                binding.tvRankIndex.text = if (me && rank.randIndex > 50) "50+" else rank.randIndex.toString()
                AppHelper.loadAvatar(rank.userPhoto, binding.ivAvatar)
                // Names longer than 8 characters are cut, so a 10-character name shows only its
                // first 8.
                binding.tvName.text = if (rank.userNickname.length > 8) rank.userNickname.substring(0, 8) else rank.userNickname
                binding.tvValue.text = AccountFormatter.formatNumber(rank.diamond)
                binding.levelView.setLevel(rank.userLevel)
            }
        }
    }
}
