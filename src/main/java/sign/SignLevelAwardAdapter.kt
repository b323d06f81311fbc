/*
 * Shows one image per last-month level award entity, loading its photo into ivEffect. A null
 * holder or entity is skipped.
 */
package sign

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.task.model.entity.SignLevelAwardEntity
import recycler.BaseRecyclerAdapter

/**
 * 上月等级奖励
 */
class SignLevelAwardAdapter(recyclerView: RecyclerView, list: MutableList<SignLevelAwardEntity>?) :
    BaseRecyclerAdapter<SignLevelAwardEntity, BaseViewHolder>(recyclerView, R.layout.sign_item_last_month_award, list) {
    override fun convert(holder: BaseViewHolder?, entity: SignLevelAwardEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || entity == null) {
            return
        }

        holder.getView<ImageView>(R.id.ivEffect).let {
            // If getCurrentLoader returns null, nothing is loaded and the view keeps its old
            // image.
            AppHelper.getCurrentLoader()?.load(entity.photo)?.into(it)
        }
    }

}
