/*
 * Binds one notification message row: the message text, the formatted time, a reply view shown
 * only for identify 2014, and a row click passed to the activity's onItemClick. The colors follow
 * readFlag, and here only the value 1 counts as read; every other value gets the unread palette.
 */
package com.brisavex.user.adapter

import android.view.View
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.user.model.entity.UsrMessage
import com.brisavex.base.util.DateUtil

class MsgNotifyHolder (adapter: MessageAdapter) :
    BaseAdapterHolder<MessageAdapter, BaseViewHolder, UsrMessage>(adapter){

    override fun convert(holder: BaseViewHolder, item: UsrMessage, position: Int,
                         needDefaultAnim: Boolean) {
        holder.setText(R.id.user_mine_message_desc, item.text)
        holder.setText(R.id.user_mine_message_time, DateUtil.format(item.timestamp))
        if (item.identify == 2014){
            // The reply view gets the shared no-op listener when shown and no listener when
            // hidden, so its visibility and click state are reset on every bind.
            holder.setVisible(R.id.user_mine_message_reply, true)
            holder.setOnClickListener(R.id.user_mine_message_reply, NoOpClickListener)
        }else{
            holder.setVisible(R.id.user_mine_message_reply, false)
            holder.setOnClickListener(R.id.user_mine_message_reply, null)
        }
        holder.setOnClickListener(R.id.user_mine_message_item_container, object : View.OnClickListener{
            override fun onClick(v: View?) {
                adapter.activity.onItemClick(item)
            }
        })
        // Read rows use the muted description color on all three views and drop any head-container
        // listener. Unread rows keep whatever head-container listener the view already had.
        if (item.readFlag == 1){

            holder.setTextColor(R.id.user_mine_message_desc, ResourceHelper.getInstance().getColor(R.color.text_desc_color))
            holder.setTextColor(R.id.user_mine_message_time, ResourceHelper.getInstance().getColor(R.color.text_desc_color))
            holder.setTextColor(R.id.user_mine_message_reply, ResourceHelper.getInstance().getColor(R.color.text_desc_color))

            holder.setOnClickListener(R.id.user_mine_message_head_container, null)
        }else{
            holder.setTextColor(R.id.user_mine_message_desc, ResourceHelper.getInstance().getColor(R.color.tipColor))
            holder.setTextColor(R.id.user_mine_message_time, ResourceHelper.getInstance().getColor(R.color.text_content_color))
            holder.setTextColor(R.id.user_mine_message_reply, ResourceHelper.getInstance().getColor(R.color.colorPrimaryDark))
        }
    }
}
