/*
 * Bottom sheet for managing a group: the manage entry dismisses the sheet and then opens
 * `GroupManageActivity` from the given activity, while cancel only dismisses it. Both listeners
 * are attached in `onContentViewCreated`, and a null view leaves both unset.
 */
package chat.dialog

import android.view.View
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.nim.GroupManageActivity
import com.brisavex.nim.R

/**
 * 群组管理
 */
class GroupManageDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(activity) {

    override fun getLayoutRes(): Int {
        return R.layout.nim_dialog_group_manager
    }

    override fun onContentViewCreated(view: View?) {
        view?.findViewById<TextView>(R.id.tvManage)?.setOnClickListener {
            dismiss()
            GroupManageActivity.start(activity)
        }
        view?.findViewById<TextView>(R.id.tvCancel)
            ?.setOnClickListener { onCancelClick(this, it) }
    }

    private fun onCancelClick(dialog: GroupManageDialog, view: View) {
        dialog.dismiss()
    }
}
