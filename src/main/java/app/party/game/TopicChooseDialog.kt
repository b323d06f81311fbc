/*
 * Shows a topic list, lets the user pick one row through TopicAdapter, and on confirm passes the
 * chosen topic's talkId to PartyRoomManage.instance.kickOutUser before dismissing. Each call to
 * show() sets the preselection, list adapter and button listeners before the base show runs.
 */
package app.party.game

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.party.R
import com.brisavex.party.model.entity.MeetingTopic
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity

/**
 * 选择话题Dialog
 */
class TopicChooseDialog(
    private val topicList: MutableList<MeetingTopic>?,
    private val presenter: PartyChatPresenter,
    activity: BaseActivity
) : BaseDialog(activity) {

    /**初始选项，在bindView中赋值**/
    var selectedTopic: MeetingTopic? = null

    override fun bindView(view: View) {}

    // Filled in show(), not bindView(): bindView runs in BaseDialog's constructor, before
    // the topics and the presenter are set.
    override fun show() {
        val view = contentView

        // Preselects the first topic whose choosing flag is set. It stays null if the list is null
        // or no topic is flagged.
        selectedTopic = topicList?.find { it.choosing }

        val rvContent = view.findViewById<RecyclerView>(R.id.rvContent)
        rvContent.layoutManager = FixedLinearLayoutManager(presenter.activity)
        rvContent.addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(12f)))
        rvContent.adapter = TopicAdapter(rvContent, topicList, this, presenter, R.layout.view_item_single_text)


        //确定
        view.findViewById<View>(R.id.btnSure).setOnClickListener(this::onSureClick)

        //关闭
        view.findViewById<View>(R.id.ivClose).setOnClickListener(this::onCloseClick)
        super.show()
    }

    private fun onSureClick(v: View) {
        // Confirming without a pick only shows a warning and keeps the dialog open.
        if (selectedTopic == null) {
            presenter.activity.showToast("未选择话题")
            return
        }
        // The !! holds because the null case has already returned above.
        PartyRoomManage.instance.kickOutUser(selectedTopic!!.talkId)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.party_dialog_meeting_choose_topic
}
