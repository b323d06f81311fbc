/*
 * Shows a relation request received in a message as a read-only panel that the user can accept or
 * reject. The init block fills both name fields from the message's object payload, locks them and
 * swaps the send button for the accept/reject container. Accept sends the payload's messageId to
 * RelationApi.confirmRelationLevel, and AcceptCallback handles the reply. Reject only closes the
 * activity.
 */
package com.brisavex.nim.proxy

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.api2.RelationApi
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.R
import com.brisavex.nim.model.entity.UsrMessage

/**
 * message supplies the two names shown in the fields, the messageId sent on accept and the id
 * posted after success.
 */
class ReceiveRelationProxy(baseActivity: BaseActivity, rootView: View, val message: UsrMessage) : BaseInfoPanel(baseActivity, rootView) {

    private val avatarView: CircleImageView? = rootView.findViewById(R.id.naars_avatar)
    private val nameView: TextView? = rootView.findViewById(R.id.naars_name)
    private val exchangeTextView: TextView? = rootView.findViewById(R.id.naars_exchange_text)
    private val relationToYouTitle: TextView? = rootView.findViewById(R.id.naars_relation_to_you_title)
    private val relationToYouText: EditText? = rootView.findViewById(R.id.naars_relation_to_you_text)
    private val relationToHimTitle: TextView? = rootView.findViewById(R.id.naars_relation_to_him_title)
    private val relationToHimText: EditText? = rootView.findViewById(R.id.naars_relation_to_him_text)
    private val sendButton: Button? = rootView.findViewById(R.id.naars_send_btn)
    private val receiveOpContainer: LinearLayout? = rootView.findViewById(R.id.naars_receive_op_container)
    private val rejectButton: Button? = rootView.findViewById(R.id.naars_reject_btn)
    private val acceptButton: Button? = rootView.findViewById(R.id.naars_accapt_btn)
    init {
        // Hides the swap link and send button used by ModifyRelationProxy, since this panel only
        // responds to a request.
        this.exchangeTextView?.visibility = View.GONE
        this.relationToYouTitle?.text = "让你成为TA的："
        // The fields are disabled so the received names can be read but not changed.
        this.relationToYouText?.isEnabled = false
        this.relationToHimTitle?.text = "TA将成为你的："
        this.relationToHimText?.isEnabled = false
        this.sendButton?.visibility = View.GONE
        this.receiveOpContainer?.visibility = View.VISIBLE
        // When object or a name in it is null, setText receives null and the field shows empty.
        this.relationToYouText?.setText(message.`object`?.fName)
        this.relationToHimText?.setText(message.`object`?.sName)
        this.acceptButton?.setOnClickListener {
            accept(this, it)
        }
        this.rejectButton?.setOnClickListener {
            reject(this, it)
        }
    }

    /**
     * The user entity is not stored here, because accept works only from the message. The name
     * comes from UserInfoProxy.getDisplayName rather than aliasName.
     */
    override fun bindUserInfo(userInfo: UserInfoEntity) {
        AppHelper.loadAvatar(userInfo.photo, avatarView!!)
        nameView?.text = UserInfoProxy.getDisplayName(userInfo.neteaseAccid, userInfo.nickName)
    }

    companion object {
        private fun accept(proxy: ReceiveRelationProxy, view: View) {
            // A missing payload or messageId makes the click do nothing, with no loading shown and
            // no request sent.
            val messageId = proxy.message.`object`?.messageId ?: return
            proxy.baseActivity.showLoading()
            RelationApi.getInstance().confirmRelationLevel(messageId, AcceptCallback(proxy))
        }

        /**
         * Reject sends no request; it just closes the activity.
         */
        private fun reject(proxy: ReceiveRelationProxy, view: View) {
            proxy.baseActivity.finish()
        }
    }

    class AcceptCallback(private val proxy: ReceiveRelationProxy) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            proxy.baseActivity.dismissLoading()
            if (result.isSuccess) {
                // The notification carries message.id, the message's own id, not the payload's
                // messageId that was sent to the server.
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_RELATION_ACCEPTED, proxy.message.id)
                proxy.baseActivity.showToast("认证成功")
                proxy.baseActivity.finish()
            } else {
                proxy.baseActivity.showToast(result.message)
            }
        }
    }
}
