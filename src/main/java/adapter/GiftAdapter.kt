package adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.user.model.entity.GiftWallEntity
import recycler.BaseRecyclerAdapter

/**
 * Gift wall grid: one cell per gift, showing the lit photo once the user received it
 * (totalNumber > 0) and the grey photo otherwise.
 */
class GiftAdapter(
    private val activity: BaseActivity,
    recyclerView: RecyclerView,
    list: List<GiftWallEntity>?
) : BaseRecyclerAdapter<GiftWallEntity, BaseViewHolder>(recyclerView, R.layout.user_item_gift_wall, list) {

    override fun convert(holder: BaseViewHolder?, item: GiftWallEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        val photo = if (item.totalNumber > 0) item.data.giftPhoto else item.data.greyGiftPhoto
        activity.requestManager?.load(photo)?.into(holder.getView<ImageView>(R.id.ivGift))
        holder.setText(R.id.tvGiftName, item.data.giftContent)
        holder.setText(R.id.tvCount, "x" + item.totalNumber)
    }
}
