/*
 * Shows a popup of recommended stickers in a horizontal row above an anchor view, and sends the
 * tapped sticker as a sticker message through the chat proxy. showEmojis stores the caller's
 * callback and restarts a five-second auto-dismiss timer. It builds the adapter on the first call
 * and only swaps its data on later calls. The nested adapter hands each row back to bindItem,
 * which loads the image and sets up the tap that sends the message, reports to the callback and
 * dismisses.
 */
package chat.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.decoration.SpacingItemDecoration
import app.popup.BasePopupWindow
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmojiInfo
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.proxy.ChatProxy

class EmojiRecommendDialog constructor(private val activity: BaseActivity, private val chatProxy: ChatProxy?) :
    BasePopupWindow(
        activity,
        View.inflate(activity, R.layout.nim_dialog_recommend_emoji, null),
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {

    private lateinit var recyclerView: RecyclerView

    /**
     * Pending auto-dismiss runnable, kept so the next showEmojis call can cancel it before it
     * schedules a new one.
     */
    private var dismissTask : Runnable? = null

    private var adapter : BaseRecyclerAdapter<EmojiInfo, BaseViewHolder>? = null

    class EmojiAdapter(data: MutableList<EmojiInfo>?, private val emojiRecommendDialog: EmojiRecommendDialog, rv: RecyclerView?, layoutId: Int) :
        BaseRecyclerAdapter<EmojiInfo, BaseViewHolder>(
            rv,
            layoutId,
            data
        ) {

        override fun convert(helper: BaseViewHolder, item: EmojiInfo, position: Int, isScrolling: Boolean) {
            emojiRecommendDialog.bindItem(helper, item);
        }
    }

    private fun bindItem(helper: BaseViewHolder, item: EmojiInfo) {
        val ivEmoticon: ImageView = helper.itemView.findViewById(R.id.ivEmoticonItem)
        ivEmoticon.setBackgroundResource(R.drawable.round_gray_f4f5f8_10)
        AppHelper.getCurrentLoader()?.load(item.addr)?.error(R.mipmap.img_load_failed)?.into(ivEmoticon)
        // With a null chatProxy nothing is sent and the callback is not called, but the popup
        // still dismisses.
        ivEmoticon.setOnClickListener {
            // 表情消息
            chatProxy?.let { chatProxy ->
                val message = MessageManager.createCustomMessage(
                    chatProxy.getSessionId(), chatProxy.getSessionType(),
                    StickerAttachment(
                        EmoticonManager.resolveCategory("recommend", true), item.name, item.addr
                    ), "你收到一个表情"
                )
                chatProxy.sendMessage(message)
                // Runs only after sendMessage returns, and the callback gets null as its result.
                resultCallback?.onResult(null)
            }
            dismiss()
        }
    }

    /**
     * Replaced on every showEmojis call, so only the most recent caller hears about a send.
     */
    private var resultCallback :ResultCallback<Void?>? = null

    override fun initContentView(contentView: View?) {
        contentView ?: return
        recyclerView = contentView.findViewById(R.id.rvContent)
    }

    fun showEmojis(view: View, ems: MutableList<EmojiInfo>?, callback: ResultCallback<Void?>) {
        if (!activity.isResumedAndAlive) return
        // Cancelled before the empty check, so a call with no emojis also stops the timer left by
        // the previous showing.
        dismissTask?.let { CommUtil.cancelMainThreadTask(it) }
        resultCallback = callback
        // An empty or null list dismisses at once and returns without showing the popup.
        if (ems.isNullOrEmpty()) {
            dismiss()
            return
        } else {
            dismissTask = Runnable{
                // Checked again when the timer fires five seconds later, because by then the popup
                // may already be closed or the activity gone.
                if (isShowing && activity.isActivityAlive) {
                    dismiss()
                }
            }
            CommUtil.runOnMainThreadDelayed(5000L, dismissTask!!)
        }
        // The decoration and layout manager are added only once, because adding the decoration on
        // every call would stack the 8dp spacing.
        if (adapter == null) {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    AppHelper.dp2px(8.0f),
                    AppHelper.dp2px(8.0f),
                    false
                )
            )
            recyclerView?.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = EmojiAdapter(ems, this, recyclerView, R.layout.nim_item_emoji)
            recyclerView?.adapter = adapter
        } else {
            adapter?.replaceData(ems)
        }
        // Measuring with 0 specs (unspecified) gives a height before the popup is on screen, which
        // the offset below needs.
        contentView.measure(0, 0)
        // Moves the popup up from the anchor's bottom by the anchor height, the popup height and
        // 20dp. For example, a 150px popup over a 48px anchor at density 3 gets y = -(150+48+60) =
        // -258, so its bottom sits 60px above the anchor's top.
        showAsDropDown(view, 0, -contentView.measuredHeight - view.measuredHeight - AppHelper.dp2px(20f))
        isFocusable = false
    }


}
