/*
 * Drives a follow/unfollow toggle for one target user, hidden until bindTarget supplies an id. A
 * tap sends the opposite of the current selected state through DataModule and applies it when the
 * callback returns. NotificationCenter.KEY_40 events carrying [id, isFollow] keep every instance
 * bound to that id in sync. Each state change goes through updateState, which sets the selection,
 * label and visibility and notifies the listener.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.toLong
import com.brisavex.view.ss.SuperTextView

class AttentionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SuperTextView(context, attrs, defStyleAttr) {

    /**
     * -1 means no target bound yet; both bindTarget and the event handler compare against it.
     */
    private var targetId: Long = -1
    var listener: AttentionListener? = null
    private var showWhenFollowed = true

    init {
        gravity = Gravity.CENTER
        visibility = View.GONE
        setOnClickListener {
            if (visibility == View.VISIBLE) {
                // Stays disabled until the request callback, so repeated taps cannot send a second
                // request first.
                isEnabled = false
                val isFollow = !isSelected
                // The callback's argument is ignored; the requested state is applied whatever the
                // result.
                DataModule.followUser(targetId, isFollow) { _ ->
                    isEnabled = true
                    listener?.onFollowResult(isFollow)
                    updateState(isFollow)
                }
            }
        }

        AppHelper.findBaseActivity(context)?.registerEventDelegate(NotificationCenter.KEY_40) { method, vararg ->
            if (vararg != null && vararg.size == 2) {
                val id = vararg[0].toLong()
                val isFollow = vararg[1] as? Boolean ?: false
                if (id == targetId) {
                    updateState(isFollow)
                }
            }
        }
    }

    private fun updateState(isFollow: Boolean) {
        isSelected = isFollow
        text = if (isFollow) "已关注" else "关注"
        // Once followed, the button stays visible only when requested
        visibility = if (isFollow && !showWhenFollowed) View.GONE else View.VISIBLE
        listener?.onStateChanged(isFollow)
    }

    fun bindTarget(
        targetId: Long,
        showWhenFollowed: Boolean = true, listener: AttentionListener? = null
    ) {
        // Rebinding the same id returns early, so new showWhenFollowed or listener values are not
        // applied.
        if (this.targetId == targetId) return
        // Returns before storing the id, so targetId keeps its previous value.
        if (targetId == UserManager.getUid2()) {
            visibility = View.GONE
            return
        }
        this.showWhenFollowed = showWhenFollowed
        this.listener = listener
        this.targetId = targetId
        // Uses the cached status synchronously when present. Otherwise the fetch callback checks
        // that targetId still matches, dropping a late reply for an earlier binding; a null reply
        // counts as not followed.
        if (DataModule.getFollowStatus()?.containsKey(targetId) == true) {
            updateState(DataModule.getFollowStatus()!![targetId]!!)
        } else {
            DataModule.fetchLikeStatus(targetId) { if (this.targetId == targetId) updateState(it == true) }
        }
    }

    /**
     * onFollowResult fires only after a tap's request, while onStateChanged fires on every update,
     * including binds and events.
     */
    interface AttentionListener {
        fun onFollowResult(selected: Boolean)
        fun onStateChanged(selected: Boolean)
    }
}
