/*
 * Binds each Barrage to a row showing the creator's avatar, a coloured "name：content" line and a
 * delete button. Delete and avatar taps go back to the owning MasterBarrageActivity, which owns
 * removal and navigation. A null creator is a normal case: the row falls back to the default
 * avatar, plain content and no avatar click.
 */
package party.adapter

import com.brisavex.base.model.AccountFormatter
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.R
import com.brisavex.party.master.MasterBarrageActivity
import recycler.BaseRecyclerAdapter

class MasterBarrageAdapter(private val activity: MasterBarrageActivity,
                           recyclerView: RecyclerView, data: MutableList<Barrage>?) :
    BaseRecyclerAdapter<Barrage, BaseViewHolder>(recyclerView, R.layout.party_item_master_barrage, data) {

    override fun convert(holder: BaseViewHolder, item: Barrage, position: Int, isScrolling: Boolean) {
        val creator = item.creator
        // 加载头像
        if (StringUtil.isNotBlank(creator?.photo)) {
            AppHelper.loadAvatarSized(creator!!.photo, holder.getView<ImageView>(R.id.ivAvatar))
        } else {
            holder.setImageResource(R.id.ivAvatar, R.mipmap.ic_default_avatar)
        }

        // 构建名字部分
        val content = item.content ?: ""
        if (creator != null) {
            // A blank nickname falls back to a display name looked up from the account built from
            // the creator's uid; a full-width colon is then appended.
            val nicknameDisplay = (if (creator.nickname.isNullOrBlank())
                UserInfoProxy.getDisplayName(AccountFormatter.getAccount(creator.uid)) else creator.nickname!!) + "："
            // 拼接完整文本
            val fullText = nicknameDisplay + content
            // 创建SpannableString
            val spannable = SpannableString(fullText)
            // The grey span ends after the colon, so the colon is grey as well. For example,
            // nickname "Ann" gives "Ann：", so the span covers 0..4 and the content keeps the
            // default colour.
            val nameEndIndex = nicknameDisplay.length
            // 设置名字为灰色
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, nameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tvContent, spannable)
        } else {
            // With no creator there is no name prefix, and a null content shows as an empty
            // string.
            holder.setText(R.id.tvContent, content)
        }

        // 设置删除按钮的点击事件
        holder.setOnClickListener(R.id.btnDelete) {
            // The click passes the bound item itself to the activity, so removal works on that
            // Barrage object and not on a position.
            activity.deleteBarrage(item)
        }
        // The avatar click is cleared first and only set again with a creator, so a recycled row
        // does not keep the listener from its previous item.
        holder.getView<ImageView>(R.id.ivAvatar).setOnClickListener(null)
        creator?.let { user ->
            holder.setOnClickListener(R.id.ivAvatar) {
                AppRouter.openPersonInfoPage(activity, user.uid)
            }
        }

    }
}
