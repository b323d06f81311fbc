/*
 * Binds ChooserUser rows showing an avatar, a name, a labelled id and a checkbox. The checkbox
 * always mirrors isSelect, but its icon depends on isCanSelect. Only selectable rows register
 * itemRoot for clicks, so rows that cannot be selected get no tap handling from this adapter.
 */
package com.brisavex.nim.adapter

import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.model.ChooserUser
import recycler.BaseRecyclerAdapter

class ChooserUserAdapter(recyclerView: RecyclerView, list: MutableList<ChooserUser>?)
    : BaseRecyclerAdapter<ChooserUser, BaseViewHolder>(recyclerView, R.layout.nim_choose_item_member, list) {

    override fun convert(helper: BaseViewHolder?, user: ChooserUser?, position: Int, isScrolling: Boolean) {
        val helper1 = helper ?: return
        val user1 = user ?: return

        val imageView = helper.getView<ImageView>(R.id.item_avatar)
        val cbCheck = helper.getView<CheckBox>(R.id.cbCheck)
        val avatar = user1.photo
        AppHelper.loadAvatarSized(avatar, imageView)
        helper.setText(R.id.tvName, user.name)
        // The id is shown after a fixed label prefix rather than on its own.
        helper.setText(R.id.tvID, "示例ID：" + user.id)
        // Selectable rows get the normal check selector, and the others get a static tip icon in
        // its place.
        if (user.isCanSelect) {
            helper.addOnClickListener(R.id.itemRoot)
            cbCheck.setButtonDrawable(R.drawable.selector_btn_check_mini)
        } else {
            cbCheck.setButtonDrawable(R.mipmap.ic_check_tip)
        }

        cbCheck.isChecked = user.isSelect
    }
}
