/*
 * Shows a bottom-sheet friend request form for one user and drives the request through a chain of
 * server callbacks. showUserInfo opens the sheet, fills in avatar, sex and name, counts typed
 * characters and raises the keyboard. Send first calls SocialApi.addRelationRecord, and
 * ApplyRequestCallback then either confirms an existing friendship through AlreadyFriendCallback
 * or sends the typed message through ApplySentCallback. Each end of that chain dismisses the
 * dialog and can report to the caller's callback, all through the one shared binding.
 */
package chat.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import app.api2.SocialApi
import app.binding2.ApplyFriendDialogBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.proxy.UserInfoProxy

class FriendApplyDialog constructor(private val activity: BaseActivity) :
    BaseBottomSheetDialog(activity, 2, true) {
    /**
     * Inflated once and kept, and every other member dereferences it with !!, so it must exist
     * before showUserInfo or any callback runs.
     */
    private var binding: ApplyFriendDialogBinding? = null

    override fun onContentViewCreated(view: View) {}

    override fun createViewFromContext(context: Context): View {
        if (binding == null) {
            binding = ApplyFriendDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root

    }

    /**
     * super.show() comes first so the content view is in place before binding is used.
     */
    fun showUserInfo(userInfoEntity: UserInfoEntity, source: Int = 0, callback: ResultCallback<UserInfoEntity>? = null) {
        super.show()
        AppHelper.loadImageWithPlaceholder(userInfoEntity.photo, binding!!.rcAvatar)
        binding!!.ivSex.isSelected = userInfoEntity.isMale
        binding!!.tvName.text = userInfoEntity.nickName
        binding!!.etInput.hint = "加个好友呗～"
        binding!!.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The count is shown against 50, so 12 typed characters gives "12/50".
                binding!!.tvNumber.text = binding!!.etInput.text.toString().length.toString() + "/50"
            }
        })
        binding!!.tvSend.setOnClickListener {
            UmengEvent.FriendApplyGlobal.click()
            SocialApi.addRelationRecord(userInfoEntity.uid, ApplyRequestCallback(userInfoEntity, this, source, callback))
        }

        setOnDismissListener { KeyboardUtil.hideKeyboard(activity) }
        // Close the dialog once the keyboard is hidden
        KeyboardUtil.observeKeyboard { p ->
            if (p.first == false) {
                dismiss()
            }
        }
        activity.showKeyboard(binding!!.etInput)
    }

    class ApplyRequestCallback(
        private val userInfo: UserInfoEntity,
        private val dialog: FriendApplyDialog,
        private val source: Int,
        private val callback: ResultCallback<UserInfoEntity>?
    ) : BaseResultObserver<Result<Int>>() {

        /**
         * With no content the sheet stays open and nothing is sent. A data value of 1 only
         * confirms the existing relation, and any other value, including null data, sends the
         * application.
         */
        override fun onResult2(result: Result<Int>) {
            if (!result.hasContent) {
                return
            }

            if (result.data?.equals(1) == true) {
                SocialApi.confirmRelationRegister(userInfo.uid, AlreadyFriendCallback(dialog, userInfo, callback))
                return
            }
            // The input is read when the response arrives, not at click time, and blank input
            // falls back to the same text as the hint.
            val text = dialog.binding!!.etInput.text.toString()
            val message = if (text.isBlank()) {
                "加个好友呗～"
            } else {
                text
            }
            val uid = userInfo.uid
            SocialApi.sendRelationRegisterWithToken(
                uid,
                message,
                // A source outside 1..99 is taken from the recent chat instead
                if (source in 1..99) source else RecentManager.getPartyChatValue(uid),
                ApplySentCallback(callback, dialog)
            )
        }

        class AlreadyFriendCallback(
            private val dialog: FriendApplyDialog,
            private val userInfo: UserInfoEntity,
            private val callback: ResultCallback<UserInfoEntity>?
        ) : BaseResultObserver<BaseResult>() {
            /**
             * This runs whatever the confirmation result holds, and the caller receives the target
             * user.
             */
            override fun onResult2(result: BaseResult) {
                dialog.dismiss()
                CommUtil.showToast("你们已经是好友关系了")
                UserInfoProxy.updateFriend(userInfo)
                callback?.onResult(userInfo)
            }
        }

        class ApplySentCallback(
            private val callback: ResultCallback<UserInfoEntity>?,
            private val dialog: FriendApplyDialog
        ) : BaseResultObserver<BaseResult>() {
            /**
             * The dialog closes on failure too, but only success notifies the caller, with null.
             */
            override fun onResult2(result: BaseResult) {
                if (result.isSuccess) {
                    callback?.onResult(null)
                    CommUtil.showToast("好友申请成功")
                }
                dialog.dismiss()
            }
        }
    }


}
