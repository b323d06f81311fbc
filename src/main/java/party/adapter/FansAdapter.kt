/*
 * Lists UserInfoEntity rows in party_item_fans with an avatar, user tags and ID text, and exposes
 * the delete icon and the whole row as click targets for the owning screen.
 */
package party.adapter

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.user.UserTagView
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

class FansAdapter(recyclerView: RecyclerView,
                  dataList: List<UserInfoEntity>?
) : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(
    recyclerView, R.layout.party_item_fans,
    dataList) {

    override fun convert(helper: BaseViewHolder?, item: UserInfoEntity?, position: Int,
                         isScrolling: Boolean) {
        if (helper == null || item == null) return
        helper.itemView.apply {
            val avatarView = findViewById<PersonAvatarView>(R.id.avatarView)
            // The image request manager comes from the current activity and is passed as null when
            // there is none.
            avatarView.setUserInfo(AppHelper.getCurrentActivity()?.requestManager, item)
            val userTagView = findViewById<UserTagView>(R.id.userTagView)
            userTagView.setData(item)
            val tvId: TextView = findViewById<TextView>(R.id.tvId)
            // uid is appended after the prefix, so uid 1024 shows as ID:1024.
            tvId.text ="ID:"+item.uid
            helper.addOnClickListener(R.id.ivDelete)
            helper.addOnClickListener(R.id.llRoot)
        }
    }


}
