/*
 * Renders the shared frame of a chat-room message item, with an avatar block and a content
 * container, and delegates the inner content to subclasses. For each item the adapter calls
 * convert, which stores the bound item in this converter's fields. It then inflates the subclass
 * layout into the content container once and calls onBindView. Only after that does it apply the
 * avatar visibility and the background. That order lets a subclass change showAvatar or bgResId
 * during onBindView before the base class reads them.
 */
package com.brisavex.interact.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import recycler.BaseSectionAdapter

/**
 * 描述：聊天室类型的基础ViewHolder
 *
 */
abstract class InteractBaseHolder(private val adapter: InteractChatAdapter) : ItemConverter<BaseSectionAdapter<*, *>, BaseViewHolder, PartyMessage>(adapter) {

    /**
     * Assigned in convert; reading it before the first successful convert throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: BaseActivity//聊天室上下文BaseActivity
        private set
    /**
     * These fields are written only in convert, so they hold the item bound most recently by this
     * converter, and stay null or 0 until the first bind.
     */
    var rootView: View? = null//聊天消息Item最外层的View
        private set
    var holder: BaseViewHolder? = null//聊天消息Item的Holder
        private set
    var message: PartyMessage? = null//聊天消息类型
        private set
    var position: Int = 0//聊天消息index
        private set
    /**
     * Subclasses may set this and bgResId inside onBindView; they are never reset here, so a value
     * set once persists for later items.
     */
    protected var showAvatar = true//是否展示Item的头像
    protected var bgResId: Int = 0//Item消息的背景：-1无背景，0使用默认背景

    /**********************************************************************************************************************************************
     * Holder的布局
     **********************************************************************************************************************************************/
    protected abstract fun getLayoutId(): Int

    /**********************************************************************************************************************************************
     * Holder的Content部分，子类必须关注布局内容
     **********************************************************************************************************************************************/
    protected abstract fun onBindView(contentView: View, msg: PartyMessage, i: Int)

    /**********************************************************************************************************************************************
     * 以下是基类的相关操作
     **********************************************************************************************************************************************/
    val chatAdapter: InteractChatAdapter
        get() = adapter

    /**
     * Relies on convert having set rootView, message and holder first; the !! operators throw
     * otherwise.
     */
    private fun initView() {
        val root = rootView!!
        val msg = message!!
        val avatarUrl = msg.avatar
        val flAvatar = root.findViewById<View>(R.id.flBaseAvatar)
        val ivAvatar = root.findViewById<ImageView>(R.id.ivBaseAvatar)
        val ivSex = root.findViewById<ImageView>(R.id.ivBaseSex)

        //头像和性别
        if (!showAvatar || avatarUrl.isBlank() && msg.name.isBlank()) {
            // && binds tighter than ||, so the block hides when showAvatar is false or when both
            // URL and name are blank; a blank URL with a non-blank name still shows it.
            flAvatar.visibility = View.GONE
        } else {
            flAvatar.visibility = View.VISIBLE
            AppHelper.loadAvatar(avatarUrl, ivAvatar)
            // Only sex == 1 selects the sex icon; every other value leaves it unselected.
            ivSex.isSelected = msg.sex == 1
            val ivAvatarId = R.id.ivBaseAvatar
            // The avatar image id is registered with the holder for both click and long-click.
            holder!!.addOnClickListener(ivAvatarId)
            holder!!.addOnLongClickListener(ivAvatarId)
        }
    }

    /**********************************************************************************************************************************************
     * 加载
     **********************************************************************************************************************************************/

    override fun convert(holder: BaseViewHolder, item: PartyMessage, position: Int, isScrolling: Boolean) {
        val context = holder.context
        // If no BaseActivity or no llBaseChatRoot is found, the item is left unbound.
        activity = AppHelper.findBaseActivity(context) ?: return
        rootView = holder.getView<View>(R.id.llBaseChatRoot) ?: return
        this.holder = holder
        message = item
        this.position = position

        val flChatContent = rootView!!.findViewById<ViewGroup>(R.id.flBaseChatContent)
        // A recycled view already holds the inflated layout, so the layout is inflated only into
        // an empty container.
        if (flChatContent.childCount == 0) {
            View.inflate(activity, getLayoutId(), flChatContent)
        }
        // onBindView runs before initView and the background logic so flags the subclass sets here
        // take effect for this item.
        onBindView(flChatContent, item, position)
        initView()
        // Only -1 clears the background; any positive id is used as is, while 0 and any other
        // negative value fall back to the default drawable.
        if (bgResId == -1) {
            flChatContent.setBackgroundResource(0)
        } else if (bgResId > 0) {
            flChatContent.setBackgroundResource(bgResId)
        } else {
            flChatContent.setBackgroundResource(R.drawable.round_trans4d_15dp)
        }

        // The whole content container is registered for long-click.
        holder.addOnLongClickListener(R.id.flBaseChatContent)
    }
}
