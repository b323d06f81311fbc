package adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.user.model.entity.WallSupportEntity
import recycler.BaseRecyclerAdapter

/**
 * Support ranking of a gift wall: rank, avatar, nickname and the supporter's value, counted in
 * gift kinds when showType is 1 and in stars otherwise (as the page's own "my rank" bar does).
 */
class SupportAdapter(
    private val activity: BaseActivity,
    recyclerView: RecyclerView,
    list: List<WallSupportEntity>?
) : BaseRecyclerAdapter<WallSupportEntity, BaseViewHolder>(recyclerView, R.layout.user_item_wall_support, list) {

    override fun convert(holder: BaseViewHolder?, item: WallSupportEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        holder.setText(R.id.tvRank, item.rankNum.toString())
        activity.requestManager?.load(item.photo)?.placeholder(R.mipmap.ic_default_avatar)
            ?.into(holder.getView<ImageView>(R.id.ivAvatar))
        holder.setText(R.id.tvName, item.nickName)
        holder.setText(R.id.tvValue, if (item.showType == 1) item.typeNum.toString() + "礼物种类" else item.startNum.toString() + "颗星星")
    }
}
