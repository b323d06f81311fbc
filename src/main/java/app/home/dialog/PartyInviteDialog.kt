/*
 * Shows an invitation from another user in show(): it colours the inviter's nick name inside the
 * fixed sentence and loads their photo. OK closes the dialog, joins the inviter's room by dance_id
 * and logs a click event. The context must be a BaseActivity, since show() casts it to load the
 * photo.
 */
package app.home.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.main.R
import com.brisavex.main.model.entity.PartyInviter
import app.monitor.ClickEvent
import app.ui.BaseActivity

/**
 * 聚会邀请弹窗，确认后进入邀请人所在的房间。
 */
class PartyInviteDialog(
    context: Context,
    private val mInviter: PartyInviter,
) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.home_cosparty_invite_dialog
    }

    override fun bindView(view: View) {

    }

    override fun show() {
        val spannableStringBuilder =
            SpannableStringBuilder("${mInviter.nick_name}向你发出邀请")
        // The span runs from 0 to the name's length, so a four-character name colours characters 0
        // to 3 and the appended text keeps its default colour.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(AppHelper.getColor(R.color.base_ff8a00)),
            0,
            mInviter.nick_name.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentView.findViewById<TextView>(R.id.tvName).text = spannableStringBuilder

        (context as BaseActivity).requestManager?.load(mInviter.photo)
            ?.into(contentView.findViewById<ImageView>(R.id.ivHead))

        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }
        contentView.findViewById<TextView>(R.id.tvOK).setOnClickListener {
            onOkClick(it)
        }

        super.show()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        dismiss()
        // The dialog is dismissed before the room join and the click event are sent.
        ServiceGateway.joinMeetingRoom(CommUtil.toLong(mInviter.dance_id), false)
        ClickEvent.DanceInviteClick.click()
    }
}
