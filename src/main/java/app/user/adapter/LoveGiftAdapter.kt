/*
 * Binds gift-sender entries into user_item_love_gift rows, showing a rank badge, the sender's
 * avatar and name, and a coin value. Positions 0 to 2 get an image medal and later positions get a
 * text number. Both badge views are hidden first, so a recycled row shows only one of them. The
 * avatar loads through the activity's requestManager, and the avatar view is registered for
 * clicks.
 */
package app.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.user.model.entity.LoveGiftEntity

import recycler.BaseRecyclerAdapter

import app.ui.BaseActivity

/**
 * @describe 暧昧赠送榜adapter
 */
class LoveGiftAdapter(private val activity: BaseActivity, recyclerView: RecyclerView, list: MutableList<LoveGiftEntity>?) : BaseRecyclerAdapter<LoveGiftEntity, BaseViewHolder>(recyclerView, R.layout.user_item_love_gift, list) {
    override fun convert(holder: BaseViewHolder?, entity: LoveGiftEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || entity == null) {
            return
        }

        val ivNumber = holder.getView<ImageView>(R.id.ivNumber) // 排名图标
        val etNumber = holder.getView<TextView>(R.id.etNumber) // 排名数字
        val ivAvatar = holder.getView<CircleImageView>(R.id.ivAvatar) // 头像
        val etValue = holder.getView<TextView>(R.id.etValue) // 排行数值

        // Both badges are hidden before the switch, so each branch only has to show its own badge.
        etNumber.visibility = View.GONE
        ivNumber.visibility = View.GONE

        // 设置排名图标
        when (position) {
            // Each medal branch sets its own image, so a recycled row never shows a stale medal.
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
                // Text numbers start at the fourth row: position 3 shows "4".
                etNumber.visibility = View.VISIBLE
                etNumber.text = (position + 1).toString()
            }
        }

        // If requestManager is null, nothing loads and the avatar keeps its previous image. The
        // text fields below are still set.
        activity.requestManager?.load(entity.sender?.photo)?.into(ivAvatar)
        // A null sender gives a null nickname here and a null photo above.
        holder.setText(R.id.tvName,entity.sender?.nickName)
        // The coin value is shown with plain toString and no grouping, so 12000 reads "12000".
        etValue.text = entity.coin.toString()
        holder.addOnClickListener(R.id.ivAvatar)
    }
}
