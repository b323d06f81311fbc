/*
 * Binds LoveEntity rows into a ranked list, where each row shows a pair of users with their
 * avatars, nicknames, a ring icon and a numeric value. For each row, convert picks the rank badge
 * from the row's position, loads images through the hosting activity's image loader, and fills in
 * the text. Because rows are recycled, every visibility and text is set again on each bind.
 */
package com.brisavex.user.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.ETextView
import com.brisavex.user.R

class LoveRankAdapter(private val activity: BaseActivity, recyclerView: RecyclerView, list: List<LoveEntity>?) :
        BaseListAdapter<LoveEntity, BaseViewHolder>(recyclerView, R.layout.user_item_love_rank_gift, list) {

    /**
     * Both arguments are nullable in the base signature, so a missing holder or item leaves the
     * row unbound rather than throwing.
     */
    override fun convert(helper: BaseViewHolder?, item: LoveEntity?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) return


        val ivNumber = helper.getView<ImageView>(R.id.ivNumber)
        val etNumber = helper.getView<ETextView>(R.id.etNumber)
        val ivAvatarFirst = helper.getView<ImageView>(R.id.ivAvatar2)
        val ivAvatarSecond = helper.getView<ImageView>(R.id.ivAvatar1)
        val ivLoveRing = helper.getView<ImageView>(R.id.ivRing)
        val etValue = helper.getView<ETextView>(R.id.tvNumber)
        // Hide both rank views first, since a recycled holder may still show the badge or number
        // from an earlier position; the branch below then turns exactly one back on.
        etNumber.visibility = View.GONE
        ivNumber.visibility = View.GONE
        // The top three positions get image medals, and later ones get a text rank, so position 3
        // shows "4".
        when (position) {
            0 -> {
                ivNumber.visibility = View.VISIBLE
                ivNumber.setImageResource(R.mipmap.user_love_first)
            }
            1 -> {
                ivNumber.visibility = View.VISIBLE
                ivNumber.setImageResource(R.mipmap.user_love_second)
            }

            2 -> {
                ivNumber.visibility = View.VISIBLE
                ivNumber.setImageResource(R.mipmap.user_love_third)
            }
            else -> {
                etNumber.visibility = View.VISIBLE
                etNumber.text = "${position + 1}"
            }
        }

        // The first user's photo and nickname go to the views with suffix 1, and the second user's
        // go to suffix 2. Every image load is skipped when the activity's imageLoader is null.
        activity.imageLoader?.load(item.first?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatarSecond)
        activity.imageLoader?.load(item.second?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatarFirst)
        activity.imageLoader?.load(item?.icon)?.into(ivLoveRing)
        helper.setText(R.id.tvName1, item.first?.nickName)
        helper.setText(R.id.tvName2, item.second?.nickName)
        etValue.text = item.value.toString()
        // Registers the llInfo area with the base adapter so taps on it are reported as child
        // clicks for this row.
        helper.addOnClickListener(R.id.llInfo)
    }

}
