/*
 * Binds visitors into the same user_visitiors_item layout as VisitorListAdapter, but always shows
 * the avatar and name. It adds a tvStealth button whose background and label follow visitorAccess.
 * Both the avatar and tvStealth are registered for clicks. The visit count goes to tvNumber2.
 */
package app.user.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.user.model.entity.VisitorEntiyt

import recycler.BaseRecyclerAdapter

import app.ui.BaseActivity

/**
 * @describe 隐身榜
 */
class VisitorStealthAdapter(recyclerView: RecyclerView, list: MutableList<VisitorEntiyt>?) : BaseRecyclerAdapter<VisitorEntiyt, BaseViewHolder>(recyclerView, R.layout.user_visitiors_item, list) {
    override fun convert(holder: BaseViewHolder?, entiyt: VisitorEntiyt?, position: Int, isScrolling: Boolean) {
        if (null == holder || null == entiyt) return
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        // The avatar load that follows is skipped when the context is not a BaseActivity or
        // requestManager is null. The text fields are still set.
        holder.addOnClickListener(R.id.ivAvatar)
        (context as? BaseActivity)?.requestManager?.load(entiyt.user?.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(ivAvatar)
        // 设置用户名
        holder.setText(R.id.tvName,entiyt.user?.nickName)
        // 隐身按钮
        holder.setVisible(R.id.tvStealth,true)
        // Only visitorAccess 0 gives the yellow "对Ta隐身" state. Any other value, such as 1 or -1,
        // gives the gray "解除隐身" state.
        if(entiyt.visitorAccess == 0){//对Ta可见，按钮可选状态
            holder.getView<TextView>(R.id.tvStealth).setBackgroundResource(R.drawable.user_round_yellow)
            holder.getView<TextView>(R.id.tvStealth).setText("对Ta隐身")
        }else {// 对ta不可见，按钮不可选状态
            holder.getView<TextView>(R.id.tvStealth).setBackgroundResource(R.drawable.user_gray_corner_bg)
            holder.getView<TextView>(R.id.tvStealth).setText("解除隐身")
        }

        holder.addOnClickListener(R.id.tvStealth)

        // visitorTime is concatenated as-is, so a null value prints "最近访问：null".
        holder.setText(R.id.tvTime,"最近访问："+entiyt.visitorTime)
        // A time of 5 shows "5次" in tvNumber2, not the tvNumber view that VisitorListAdapter uses.
        holder.setText(R.id.tvNumber2,"${entiyt.time}次")
    }
}
