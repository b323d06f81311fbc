/*
 * Binds one chat message into a shared row layout whose content area is filled by a subclass.
 * convert stores the activity, root view, holder, message and position in fields, inflates the
 * subclass layout into the content frame, and calls onBindView. It then applies the avatar block
 * and the background choice. Because initView and the background step run after onBindView
 * returns, a subclass can call setShowAvatar or setBgResId inside onBindView and have it apply to
 * the same bind. Those two flags keep their last value from one bind to the next.
 */
package com.brisavex.mask.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.library.ResourceHelper
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

abstract class ChatBaseHolder(adapter: ChatMessageAdapter) :
    ItemConverter<BaseRecyclerAdapter<*,*>, BaseViewHolder, PartyMessage>(adapter) {
    /**
     * These five fields are overwritten on every convert, so they describe only the most recent
     * bind; they stay null or 0 until the first convert completes.
     */
    var activity: BaseActivity? = null
        private set
    var rootView: View? = null
        private set
    var holder: BaseViewHolder? = null
        private set
    var message: PartyMessage? = null
        private set
    var position = 0
        private set
    /**
     * Background choice for the content frame: -1 clears it, any positive value is used as a
     * resource id, and 0 leaves the frame's current background untouched.
     */
    private var bgResId = 0
    private var showAvatar = true

    protected abstract fun getLayoutId(): Int

    protected abstract fun onBindView(contentView: View, item: PartyMessage, position: Int)

    /**
     * Needs rootView, message and holder set by convert first, since the !! reads throw otherwise.
     * The avatar shows when avatars are enabled and either the url or the name is non-blank; e.g.
     * a blank url with a name set still shows the block and passes the blank url to loadImage.
     */
    private fun initView() {
        val rootView = rootView!!
        val message = message!!
        val url = message.avatar
        if (showAvatar && (!url.isBlank() || !message.name.isBlank())) {
            val avatarFl = rootView.findViewById<FrameLayout>(R.id.flBaseAvatar)
            avatarFl.visibility = View.VISIBLE
            val ivAvatar = rootView.findViewById<RCImageView>(R.id.ivBaseAvatar)
            ResourceHelper.loadImage(url, ivAvatar)
            val ivSex = rootView.findViewById<ImageView>(R.id.ivBaseSex)
            // Selection state encodes sex, selected only when sex is exactly 1, so the selector
            // drawable picks the icon.
            ivSex.isSelected = message.sex == 1
            holder!!.addOnClickListener(R.id.ivBaseAvatar)
            holder!!.addOnLongClickListener(R.id.ivBaseAvatar)
        } else {
            val avatarFl = rootView.findViewById<FrameLayout>(R.id.flBaseAvatar)
            avatarFl.visibility = View.GONE
        }
    }

    protected fun getBgResId(): Int {
        return bgResId
    }

    protected fun setBgResId(bgResId: Int) {
        this.bgResId = bgResId
    }

    protected fun getShowAvatar(): Boolean {
        return showAvatar
    }

    protected fun setShowAvatar(showAvatar: Boolean) {
        this.showAvatar = showAvatar
    }

    override fun convert(
        holder: BaseViewHolder,
        item: PartyMessage,
        position: Int,
        isScrolling: Boolean
    ) {
        // If no activity can be found for the holder's context, or the row has no root view, the
        // whole bind is skipped and the row keeps its previous content.
        val activity = ResourceHelper.findActivity(holder.context) ?: return
        this.activity = activity
        val rootView = holder.getView<View>(R.id.llBaseChatRoot) ?: return
        this.rootView = rootView
        this.holder = holder
        message = item
        this.position = position
        val flContent = rootView.findViewById<FrameLayout>(R.id.flBaseChatContent)

        // A recycled row already holds the inflated subclass layout, so inflation happens only
        // when the frame is empty; inflating again would add a second copy of the content.
        if(flContent.childCount == 0){
            View.inflate(
                activity, getLayoutId(),
                this.rootView!!.findViewById<FrameLayout>(R.id.flBaseChatContent))
        }
        onBindView(this.rootView!!.findViewById<FrameLayout>(R.id.flBaseChatContent), item, position)
        // Runs after onBindView so a setShowAvatar call made there already affects this bind.
        initView()
        // With bgResId 0 neither branch runs.
        when {
            this.bgResId == -1 -> {
                this.rootView!!.findViewById<FrameLayout>(R.id.flBaseChatContent)
                    .setBackgroundResource(0)
            }
            this.bgResId > 0 -> {
                this.rootView!!.findViewById<FrameLayout>(R.id.flBaseChatContent)
                    .setBackgroundResource(bgResId)
            }
        }
        // Long press on the content frame is registered for every message type, in addition to any
        // avatar listeners from initView.
        holder.addOnLongClickListener(R.id.flBaseChatContent)
    }
}
