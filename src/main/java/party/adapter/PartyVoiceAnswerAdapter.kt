package party.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.room.TaskItem
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMember
import recycler.BaseRecyclerAdapter

/**
 * The lines of a song or dubbing topic in the panel's song card (PanelSongFragment): each line
 * shows its text and the avatar of the member whose sex matches the line's itemSex; the line at
 * the topic index is marked selected when [markCurrent] is set.
 */
class PartyVoiceAnswerAdapter(
    recyclerView: RecyclerView,
    items: List<TaskItem>,
    private val markCurrent: Boolean
) : BaseRecyclerAdapter<TaskItem, BaseViewHolder>(recyclerView, R.layout.party_item_voice_answer, items.toMutableList()) {

    private var selectedIndex = -1
    private var questionUser: PartyMember? = null
    private var answerUser: PartyMember? = null

    /** Moves the current line to [index] and redraws the rows with the two members' avatars. */
    fun updateSelection(index: Int, questionUser: PartyMember, answerUser: PartyMember) {
        selectedIndex = index
        this.questionUser = questionUser
        this.answerUser = answerUser
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TaskItem, position: Int, isScrolling: Boolean) {
        holder.setText(R.id.tvContent, item.itemDesc)
        holder.itemView.isSelected = markCurrent && position == selectedIndex
        val member = if (questionUser?.sex == item.itemSex) questionUser else answerUser
        AppHelper.loadAvatar(member?.user?.photo, holder.getView<ImageView>(R.id.ivAvatar), true)
    }
}
