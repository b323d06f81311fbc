/*
 * Maps union chat messages to holder classes, each with its own layout, and passes user taps to an
 * optional Callback2. msgTypes mirrors the registered types so that getItemType can show any
 * unknown type with the plain chat holder of type 0. Holders reach the callback through
 * handleUserClick for avatars and dispatchUserClick for names.
 */
package com.brisavex.interact.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseSectionAdapter

class UnionChatAdapter(recyclerView: RecyclerView, val callback: Callback2?) : BaseSectionAdapter<PartyMessage, BaseViewHolder>(recyclerView, null) {
    /**
     * Construction fails with a ClassCastException unless the RecyclerView's context is a
     * BaseActivity.
     */
    private val activity = recyclerView.context as BaseActivity
    private val msgTypes: ArrayList<Int> = ArrayList()

    init {
        registerHolder(8, R.layout.union_item_chat_visitor, UnionVisitorHolder::class.java)
        val chatLayout = R.layout.union_item_chat_chat
        registerHolder(0, chatLayout, UnionChatTextHolder::class.java)
        registerHolder(3, chatLayout, UnionChatTextHolder::class.java)
        registerHolder(6, R.layout.union_item_chat_notice, UnionNoticeHolder::class.java)
        registerHolder(5, R.layout.union_item_chat_gift, UnionGiftHolder::class.java)
        registerHolder(9, R.layout.union_item_chat_global_float, UnionGlobalFloatHolder::class.java)
        registerHolder(10, R.layout.union_item_chat_no_operation, UnionNoOperationHolder::class.java)
        registerHolder(11, R.layout.union_item_chat_bomb, UnionBombHolder::class.java)
    }

    /**
     * Adding to msgTypes together with addItemType keeps the fallback in getItemType in step with
     * the registered holders.
     */
    private fun registerHolder(msgType: Int, layoutId: Int, holderClass: Class<out UnionChatBaseHolder>) {
        msgTypes.add(msgType)
        addItemType(msgType, layoutId, holderClass)
    }

    override fun getItemKey(item: PartyMessage): String? {
        return item.msgType.toString()
    }

    // unregistered message types are shown as plain chat
    override fun getItemType(item: PartyMessage): Int {
        return if (msgTypes.contains(item.msgType)) item.msgType else 0
    }

    fun handleUserClick(uid: Long) {
        // Ids of zero or below are dropped before they reach the callback.
        if (uid > 0) {
            callback?.onAvatarClick(uid)
        }
    }

    /**
     * Unlike handleUserClick, this passes on any uid. The default dance id is read from
     * PartyRoomManage at each call.
     */
    fun dispatchUserClick(uid: Long, danceId: Long = PartyRoomManage.getDanceId()) {
        callback?.onUserClick(uid, danceId)
    }

    /**
     * Receives the user taps that the adapter forwards. When the callback is null, those calls do
     * nothing.
     */
    abstract class Callback2 {
        abstract fun onUserClick(uid: Long, danceId: Long)
        abstract fun onAvatarClick(uid: Long)
        abstract fun onRedPacketDetail()
    }
}
