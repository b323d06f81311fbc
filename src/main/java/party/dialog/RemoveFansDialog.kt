/*
 * Confirms removing a fan. bindView sets nothing up, so bindUser wires the cancel and OK buttons,
 * shows the user's avatar and then shows the dialog. OK dismisses and notifies the callback, while
 * cancel only dismisses.
 */
package party.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.party.R

class RemoveFansDialog(context: Context) : BaseDialog(context) {
    /**
     * Each call replaces the earlier click listeners, so only the latest callBack is notified.
     */
    fun bindUser(user: UserInfoEntity, callBack: ResultCallback<Void?>) {
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this::onCancelClicked)
        contentView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            onOkClicked(
                callBack,
                it
            )
        }
        contentView.findViewById<PersonAvatarView>(R.id.avatarView)
            .setUserInfo(ResourceHelper.imageLoader(), user)
        super.show()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onOkClicked(callBack: ResultCallback<Void?>, view: View) {
        // Dismisses before notifying, and passes null because the result carries no value.
        dismiss()
        callBack.onResult(null)
    }

    override fun getLayoutId(): Int = R.layout.party_dialog_remove_fans

    public override fun bindView(view: View) {
    }
}
