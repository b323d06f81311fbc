/*
 * Binds visitor records into user_visitiors_item rows, and what each row shows depends on the
 * current user's vipStatus from UserManager. A status of 0 shows only a gender icon. Any other
 * status shows the avatar, nickname and last visit time, and registers the avatar for clicks. The
 * visit count is written in both cases. A row is bound only when the adapter's context is a
 * BaseActivity with a non-null requestManager.
 */
package app.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.user.model.entity.VisitorEntiyt

import recycler.BaseRecyclerAdapter

import app.ui.BaseActivity

/**
 * @describe 访客适配器
 */
class VisitorListAdapter(recyclerView: RecyclerView, list: MutableList<VisitorEntiyt>?) : BaseRecyclerAdapter<VisitorEntiyt, BaseViewHolder>(recyclerView, R.layout.user_visitiors_item, list) {

    override fun convert(holder: BaseViewHolder?, entiyt: VisitorEntiyt?, position: Int, isScrolling: Boolean) {
        // A context that is not a BaseActivity makes this null, which skips binding the row.
        val requestManager = (context as? BaseActivity)?.requestManager
        if (null == holder || null == entiyt || null == requestManager) return

        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        val ivVisitor = holder.getView<ImageView>(R.id.ivVisitor)
        // 非会员只显示访客的性别图标
        if (UserManager.getUserInfo().vipStatus == 0) {
            // The non-vip branch hides the avatar and the name/time block and registers no avatar
            // click.
            ivAvatar.visibility = View.GONE
            ivVisitor.visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.llContent).visibility = View.GONE
            // isFemale true shows the girl icon and anything else, null included, shows the boy
            // icon.
            if (entiyt.user?.isFemale == true) {
                ivVisitor.setImageResource(R.mipmap.user_visitor_girl)
            } else {
                ivVisitor.setImageResource(R.mipmap.user_visitor_boy)
            }
        } else {
            // The vip branch resets the visibility set in the other branch, so a recycled
            // row shows the avatar and the name/time block again.
            ivAvatar.visibility = View.VISIBLE
            ivVisitor.visibility = View.GONE
            holder.getView<LinearLayout>(R.id.llContent).visibility = View.VISIBLE
            holder.addOnClickListener(R.id.ivAvatar)
            // The avatar loads through AppHelper's current loader rather than the requestManager
            // checked above.
            AppHelper.loadImage(AppHelper.getCurrentLoader(), entiyt.user?.photo, ivAvatar)
            // 名字
            holder.setText(R.id.tvName,entiyt.user?.nickName)
            // visitorTime is concatenated as-is, so a null value prints "最近访问：null".
            holder.setText(R.id.tvTime,"最近访问："+entiyt.visitorTime)
        }

        // A time of 3 shows "3次".
        holder.setText(R.id.tvNumber,""+entiyt.time+"次")
    }
}
