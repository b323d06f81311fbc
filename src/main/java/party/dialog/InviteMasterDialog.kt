/*
 * Confirms a room-owner invitation for one chosen user. The cost sentence has part of its text
 * recolored. bind must run before invite does anything useful: it stores the user and the result
 * callback, fills the tag view and loads the user's photo into the picker image. Tapping the
 * picker opens InviteActivity. Tapping invite dismisses the dialog, notifies the callback and
 * clears the selection, so the next showing starts empty.
 */
package party.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.user.UserTagView
import com.brisavex.nim.InviteActivity
import com.brisavex.party.R
import app.ui.BaseActivity
import home.state.PartySettings
import app.image.glide.ImageLoader

class InviteMasterDialog (context: Context) : BaseDialog(context) {

    /**
     * Set only by bind and cleared after an invite. While it is null, the invite button shows a
     * toast instead of proceeding.
     */
    private var selectedUser: UserInfoEntity? = null
    private var callback: ResultCallback<Void>? = null

    override fun getLayoutId(): Int  = R.layout.party_dialog_invite_master
    override fun bindView(view: View) {
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener(this::onCloseClicked)
        view.findViewById<RCImageView>(R.id.ivChoose).setOnClickListener(this::onChooseClicked)
        // The root view is passed so the selection views can be reset after inviting
        view.findViewById<Button>(R.id.btnInvite).setOnClickListener { onInviteClicked(view) }
        val spanString = SpannableString("你将消耗5000晶石能量向TA发起房主破格邀请")
        // Indices 4 (inclusive) to 12 (exclusive) cover "5000晶石能量", the amount and its unit, and
        // color them purple. Rewording the sentence means recomputing both indices.
        spanString.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    "#674AED"
                )
            ), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.findViewById<TextView>(R.id.tvCost).text = spanString
    }

    fun bind(imageLoader: ImageLoader?, entity: UserInfoEntity, cb: ResultCallback<Void>) {
        selectedUser = entity
        callback = cb
        contentView.findViewById<UserTagView>(R.id.userTagView).setData(entity)
        // Reaches into UserTagView's inner tvTagName to bold the name. If that layout lacks the
        // id, findViewById returns null and setTypeface throws.
        contentView.findViewById<UserTagView>(R.id.userTagView).findViewById<TextView>(R.id.tvTagName).setTypeface(null, Typeface.BOLD)
        val imageUrl = entity.photo
        // The photo replaces the add icon in the picker at 75dp. onInviteClicked puts the gray add
        // icon back after an invite.
        AppHelper.loadImageWithPlaceholder(
            imageUrl,
            contentView.findViewById<RCImageView>(R.id.ivChoose),
            false,
            AppHelper.dp2px(75f),
            0
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onInviteClicked(view: View) {
        if (selectedUser == null) {
            CommUtil.showToast("请先选择邀请人")
        } else {
            // Dismisses first, then notifies with null because the callback type is Void. The
            // selected user is not passed along.
            dismiss()
            if (callback != null) {
                callback!!.onResult(null)
            }
            // Cleared only after the callback has run. A reopened dialog then shows the empty
            // picker until bind is called again.
            selectedUser = null
            view.findViewById<UserTagView>(R.id.userTagView).setData(null)
            view.findViewById<RCImageView>(R.id.ivChoose).setImageResource(R.mipmap.party_ic_add_gray)
        }
    }

    private fun onChooseClicked(view: View) {
        // context must be a BaseActivity, or the cast throws ClassCastException. The 7, the two
        // nulls and the PartySettings value are passed straight through to InviteActivity.
        InviteActivity.start(
            context as BaseActivity,
            7,
            null,
            null,
            PartySettings.getThirteenthIdValue()
        )
    }
}
