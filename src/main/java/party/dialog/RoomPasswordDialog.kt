/*
 * Handles the current dance room's password, depending on the type given to setup. Type 1 saves a
 * password on the server, type 2 collects one and hands it to the caller, and type 3 clears it on
 * the server. The view binding comes from createContentView or is rebuilt from contentView in
 * setup, and every click handler reads the password field through it. Each server call shows a
 * loading indicator and passes a nested observer whose onResult2 hides it, toasts and dismisses
 * this dialog.
 */
package party.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.LockDialogBinding

class RoomPasswordDialog(private val activity: BaseActivity) : BaseDialog(activity) {
    private var binding: LockDialogBinding? = null

    override fun bindView(view: View) {}

    /**
     * Reuses an existing binding, so repeated calls inflate only once.
     */
    override fun createContentView(context: Context): View? {
        if (binding == null) {
            binding = LockDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    // type 1: set a password, 2: enter a password, 3: remove the password
    fun setup(type: Int, callback: ResultCallback<String>? = null) {
        // The property initializer runs after BaseDialog's constructor built the view, so the
        // binding is taken again from that view here.
        if (binding == null) {
            // If contentView is null, setup returns without showing anything.
            binding = LockDialogBinding.bind(contentView ?: return)
        }
        // The dialog is shown before the views for the type are set. A type other than 1, 2 or 3
        // shows it with only cancel wired.
        super.show()
        binding!!.tvCancle.setOnClickListener(this::onCloseClicked)
        when (type) {
            1 -> {
                binding!!.tvTitle.text = "设置密码"
                binding!!.tvTitle.visibility = View.VISIBLE
                binding!!.etNote.visibility = View.VISIBLE
                binding!!.tvOk.setOnClickListener(this::onSetPasswordClicked)
            }

            2 -> {
                binding!!.tvTitle.text = "输入密码"
                binding!!.tvTitle.visibility = View.VISIBLE
                binding!!.etNote.visibility = View.VISIBLE
                binding!!.tvOk.setOnClickListener {
                    onConfirmPasswordClicked(callback, it)
                }
            }

            3 -> {
                // Only the second title is made visible here; the password field is not, since
                // removal sends no input.
                binding!!.tvTitle2.visibility = View.VISIBLE
                binding!!.tvOk.setOnClickListener(this::onRemovePasswordClicked)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSetPasswordClicked(view: View) {
        // isBlank rejects input that is empty or all whitespace, but the text that is sent is the
        // original, untrimmed one.
        if (binding!!.etNote.getText().toString().isBlank()) {
            CommUtil.showToast("请输入密码")
            return
        }
        CommUtil.showLoading()
        DanceRoomApi.instance.updateDancePassword(
            PartyRoomManage.instance.getDanceId(),
            true,
            binding!!.etNote.getText().toString(),
            SetPasswordCallback(this)
        )
    }

    private fun onConfirmPasswordClicked(callback: ResultCallback<String>?, view: View) {
        if (binding!!.etNote.getText().toString().isBlank()) {
            CommUtil.showToast("请输入密码")
            return
        }
        if (callback != null) {
            // The password only goes to the caller; no server call is made. The dialog closes
            // whether or not a callback was given.
            callback.onResult(binding!!.etNote.getText().toString())
        }
        dismiss()
    }

    private fun onRemovePasswordClicked(view: View) {
        CommUtil.showLoading()
        // false with an empty string asks the server to clear the password for the room id taken
        // from PartyRoomManage.
        DanceRoomApi.instance.updateDancePassword(
            PartyRoomManage.instance.getDanceId(),
            false,
            "",
            CancelPasswordCallback(this)
        )
    }

    /**
     * Holds the dialog so a result can close it once the loading started in onSetPasswordClicked
     * is hidden.
     */
    private class SetPasswordCallback(private val dialog: RoomPasswordDialog) :
        BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            CommUtil.hideLoading()
            CommUtil.showToast("设置密码成功")
            dialog.dismiss()
        }
    }

    private class CancelPasswordCallback(private val dialog: RoomPasswordDialog) :
        BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            CommUtil.hideLoading()
            CommUtil.showToast("取消密码成功")
            dialog.dismiss()
        }
    }

    companion object
}
