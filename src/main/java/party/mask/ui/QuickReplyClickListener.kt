/*
 * Appends the clicked quick reply's content to the reply input text and moves the cursor to the
 * end.
 */
package party.mask.ui

import android.view.View
import app.party.adapter.QuickReplyAdapter
import app.provider.ItemClickProvider
import com.brisavex.mask.model.entity.QuickEntity

/** 快捷回复点击监听 */
internal class QuickReplyClickListener(private val presenter: MaskRoomPresenter) :
    ItemClickProvider<QuickReplyAdapter>() {
    override fun onItemClick(adapter: QuickReplyAdapter?, view: View, position: Int) {
        // A null adapter or null item does nothing.
        val entity: QuickEntity? = adapter?.getItem(position)
        if (entity != null) {
            val text = presenter.binding.etReplyInput.text.toString() + entity.replyContent
            presenter.binding.etReplyInput.setText(text)
            // setText puts the cursor at the start, so it is moved to the new length; "hi" plus
            // "ok" puts it at 4.
            presenter.binding.etReplyInput.setSelection(presenter.binding.etReplyInput.text.length)
        }
    }
}
