/*
 * Lists MeetingTopic titles as selectable rows built in code. The highlighted row is whichever
 * topic equals the owning TopicChooseDialog's selectedTopic, so selection state lives on the
 * dialog, where its confirm button reads it.
 */
package app.party.game

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.MeetingTopic
import com.brisavex.view.ss.SuperTextView
import recycler.BaseRecyclerAdapter

internal class TopicAdapter(
    v: RecyclerView,
    topicList: MutableList<MeetingTopic>?,
    private val dialog: TopicChooseDialog,
    private val presenter: PartyChatPresenter,
    @LayoutRes itemLayout: Int
) : BaseRecyclerAdapter<MeetingTopic, BaseViewHolder>(v, itemLayout, topicList) {
    override fun convert(helper: BaseViewHolder, item: MeetingTopic, position: Int, isScrolling: Boolean) {
        val superTextView = helper.itemView as SuperTextView
        superTextView.text = item.title
        // The highlight is taken from the dialog's selectedTopic on every bind rather than kept in
        // the row, so a recycled row cannot carry an old highlight.
        superTextView.setSuperSelected(item == dialog.selectedTopic)
        superTextView.setOnClickListener {
            dialog.selectedTopic = item
            refresh()
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every item view is a SuperTextView created here, which convert relies on when it casts
        // itemView.
        val superTextView = SuperTextView(presenter.activity)
        superTextView.gravity = Gravity.CENTER
        superTextView.maxLines = 2
        superTextView.ellipsize = TextUtils.TruncateAt.END
        val dp5 = AppHelper.dp2px(5f)
        superTextView.setPadding(dp5 * 2, dp5, dp5 * 2, dp5)
        superTextView.setTextColor(AppHelper.getColor(R.color.gray_22_trans_99))
        // The height is eleven 5dp steps, about 55dp, which fits the two lines allowed above, and
        // longer titles are ellipsized at the end.
        superTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp5 * 11)
        superTextView.helper.setBorderColor(ViewStyleUtils.parseColorSafe("#E9E9E9"))
        superTextView.helper.Builder()
            .setCorner(AppHelper.dp2px(10f))
            .setNormalColor(AppHelper.getColor(R.color.bg_main))
            .apply()
        return createBaseViewHolder(superTextView)
    }
}
