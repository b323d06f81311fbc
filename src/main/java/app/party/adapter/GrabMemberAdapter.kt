/*
 * Binds each PartyMember to a grab-seat row, with two cases. A member without a user is shown as
 * an open seat: a placeholder avatar and a 抢位 label. A member with a user gets a background level
 * and a label background chosen by isHolderBoy, shows its name, and has its photo loaded as a
 * bitmap. The bitmap is loaded asynchronously, so the view is tagged with the bound item and the
 * tag is checked again when the bitmap arrives. Non-hero members also get a show animation once
 * their bitmap is set.
 */
package app.party.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import recycler.BaseRecyclerAdapter
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 描述：抢位成员列表
 */
class GrabMemberAdapter(
    private val recyclerView: RecyclerView,
    data: List<PartyMember>
) : BaseRecyclerAdapter<PartyMember, BaseViewHolder>(
    recyclerView,
    R.layout.mask_item_grab_member,
    data
) {

    /**
     * A null item or holder returns at once, so the row keeps whatever the previously bound item
     * put on it.
     */
    override fun convert(helper: BaseViewHolder?, item: PartyMember?, position: Int, isScrolling: Boolean) {
        item ?: return
        helper ?: return

        // A missing user means an open seat. It gets background level 1, the placeholder image and
        // a white rounded label reading 抢位.
        if (item.user == null) {
            helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar).setBgLevel(1)
            // The tag is set on open seats too. A bitmap request still pending for an earlier
            // member of this recycled holder then fails the check in onResourceReady and cannot
            // overwrite the placeholder.
            helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar).setTag(R.id.ivGrabAvatar, item)
            helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar)
                .setImageResource(R.mipmap.mask_img_grab_avatar_holder)
            helper.convertView.findViewById<TextView>(R.id.tvSeatOrder)
                .background = AppHelper.getDrawable(R.drawable.round_white1a_20dp)
            helper.convertView.findViewById<TextView>(R.id.tvSeatOrder)
                .text = "抢位"
        } else {
            // isHolderBoy picks background level 2; otherwise level 3 is used.
            if (item.isHolderBoy) {
                helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar).setBgLevel(2)
            } else {
                helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar).setBgLevel(3)
            }
            // The avatar is emptied before loading, and the view is tagged with the bound item so a
            // late load for a member the holder no longer shows is dropped.
            helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar).setTag(R.id.ivGrabAvatar, item)
            helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar).setImageDrawable(null)
            // If getCurrentLoader returns null, the safe calls skip the whole load and the avatar
            // stays empty from the line above.
            AppHelper.getCurrentLoader()
                ?.asBitmap()
                ?.load(item.user?.photo)
                ?.into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The check is by identity (!==), not equality. Rebinding the row with a
                        // different but equal PartyMember object before the bitmap arrives still
                        // drops it.
                        if (helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar)
                                .getTag(R.id.ivGrabAvatar) !== item) return
                        helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar)
                            .setImageBitmap(resource)
                        // Hero members get the bitmap without the show animation; all others
                        // animate in each time their bitmap lands.
                        if (!item.isHero) {
                            val animation = AnimationUtils.loadAnimation(
                                AppHelper.getCurrentActivity(), R.anim.mask_grab_member_show
                            )
                            helper.convertView.findViewById<RCImageView>(R.id.ivGrabAvatar)
                                .startAnimation(animation)

                        }
                    }

                    // Nothing happens when the request is cleared, so the view keeps the bitmap it
                    // last received.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            // The same isHolderBoy flag chooses the label background, boy or girl, matching the
            // avatar level picked above.
            helper.convertView.findViewById<TextView>(R.id.tvSeatOrder).setBackgroundResource(
                if (item.isHolderBoy) {
                    R.drawable.party_play_name_boy
                } else {
                    R.drawable.party_play_name_girl
                }
            )
            helper.convertView.findViewById<TextView>(R.id.tvSeatOrder).text = item.name
        }
    }


}
