/*
 * Maps party room messages to holder classes for an interact chat list and passes user taps out of
 * the list. Each message type is registered once, with one shared layout and a holder class. The
 * same types are kept in msgTypes so that getItemType can send any unknown type to the type 1
 * holder. Holders call openUserCard or notifyUserSelected, and the second one reaches the optional
 * ResultCallback given to the constructor.
 */
package com.brisavex.interact.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.proxy.PartyRoomProxy
import recycler.BaseSectionAdapter

class InteractChatAdapter(recyclerView: RecyclerView, private val resultCallback: ResultCallback<Long>? = null) : BaseSectionAdapter<PartyMessage, BaseViewHolder>(recyclerView, null) {
    private val msgTypes: ArrayList<Int> = ArrayList()
    /**
     * Construction fails with a ClassCastException unless the RecyclerView's context is a
     * BaseActivity.
     */
    val activity: BaseActivity = recyclerView.context as BaseActivity

    init {
        val layoutId = R.layout.interact_item_chat_base
        registerHolder(3, layoutId, InteractTipViewHolder::class.java)
        registerHolder(6, layoutId, InteractNoticeViewHolder::class.java)
        registerHolder(1, layoutId, InteractTipViewHolder::class.java)
        registerHolder(7, layoutId, InteractTipViewHolder::class.java)
        registerHolder(0, layoutId, InteractTextViewHolder::class.java)
        registerHolder(4, layoutId, InteractPhotoViewHolder::class.java)
        registerHolder(5, layoutId, InteractGiftViewHolder::class.java)
        registerHolder(3129, layoutId, InteractScoreViewHolder::class.java)
        registerHolder(3128, layoutId, InteractScoreViewHolder::class.java)
        registerHolder(3126, layoutId, InteractShareViewHolder::class.java)
        registerHolder(3127, layoutId, InteractShareViewHolder::class.java)
        registerHolder(9, layoutId, InteractGlobalGiftHolder::class.java)
        registerHolder(11, layoutId, InteractBombHolder::class.java)
    }

    /**
     * The type is recorded in the same call as addItemType so msgTypes matches the registered
     * holders, which getItemType depends on. A type added through addItemType alone would still
     * fall back to type 1.
     */
    private fun registerHolder(msgType: Int, layoutId: Int, holderClass: Class<out InteractBaseHolder>) {
        msgTypes.add(msgType)
        addItemType(msgType, layoutId, holderClass)
    }

    override fun getItemKey(item: PartyMessage): String? {
        return item.msgType.toString()
    }

    // unregistered message types are shown with the type 1 holder
    override fun getItemType(item: PartyMessage): Int {
        return if (msgTypes.contains(item.msgType)) item.msgType else 1
    }

    fun openUserCard(uid: Long) {
        // Ids of zero or below are ignored.
        if (uid > 0) PartyRoomProxy.tryEnterRoom(uid)
    }

    fun notifyUserSelected(uid: Long) {
        // This does nothing when the adapter was built without a callback.
        resultCallback?.onResult(uid)
    }
}
