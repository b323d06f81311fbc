/*
 * Bottom sheet with two ways to invite members. Each option first dismisses the sheet and then
 * opens InviteActivity with a different code, 12 or 13. The cancel option only dismisses the sheet
 * and starts nothing.
 */
package family.dialog

import android.view.View
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.nim.InviteActivity
import app.ui.BaseActivity

/**
 * 邀请成员
 */
class InviteDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    override fun getLayoutRes() = R.layout.dialog_invite_member

    override fun onContentViewCreated(view: View?) {
        view?.findViewById<TextView>(R.id.tvInviteFriend)?.setOnClickListener {
            dismiss()
            InviteActivity.start(activity, 12)
        }
        view?.findViewById<TextView>(R.id.tvInvitePasserby)?.setOnClickListener {
            dismiss()
            InviteActivity.start(activity, 13)
        }
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
    }
}
