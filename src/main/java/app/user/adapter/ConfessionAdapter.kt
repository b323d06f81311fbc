package app.user.adapter

import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R

/**
 * Binds each user to a row showing the avatar and nickname, with a click target on the confession
 * control.
 */
class ConfessionAdapter(
    private val mActivity: BaseActivity,
    recyclerView: RecyclerView,
    mDatas: List<UserInfoEntity>?
) :
    BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(
        recyclerView, R.layout.user_item_confession, mDatas
    ) {

    override fun convert(helper: BaseViewHolder?, item: UserInfoEntity?, position: Int, isScrolling: Boolean) {
        // A null holder or item leaves the row unbound rather than throwing.
        if (null == helper || null == item) return
        val ivAvatar = helper.getView<CircleImageView>(R.id.ivAvatar)
        // The photo loads into a circular view, using AppHelper's default placeholder handling.
        AppHelper.loadImageWithPlaceholder(item.photo, ivAvatar)
        helper.setText(R.id.tvName, item.nickName)
        // Only the sbConfession child reports clicks; the avatar and name rows have no listener
        // here.
        helper.addOnClickListener(R.id.sbConfession)
    }


}
