/*
 * Shows an editable panel where the user sets two relation names for another user and submits the
 * change. The init block sets up the shared panel layout for editing and wires the fields, swap
 * link and send button. bindUserInfo must run before a submit can go anywhere, because
 * submitChange needs the stored user's uid. A submit checks both names, shows loading and calls
 * RelationApi.updateRelationName. ModifyCallback then dismisses the loading and either closes the
 * activity or shows the server's message.
 */
package com.brisavex.nim.proxy

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.api2.RelationApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.R

class ModifyRelationProxy(baseActivity: BaseActivity, rootView: View) : BaseInfoPanel(baseActivity, rootView) {

    private val avatarView: CircleImageView? = rootView.findViewById(R.id.naars_avatar)
    private val nameView: TextView? = rootView.findViewById(R.id.naars_name)
    private val exchangeTextView: TextView? = rootView.findViewById(R.id.naars_exchange_text)
    private val relationToYouTitle: TextView? = rootView.findViewById(R.id.naars_relation_to_you_title)
    private val relationToYouText: EditText? = rootView.findViewById(R.id.naars_relation_to_you_text)
    private val relationToHimTitle: TextView? = rootView.findViewById(R.id.naars_relation_to_him_title)
    private val relationToHimText: EditText? = rootView.findViewById(R.id.naars_relation_to_him_text)
    private val sendButton: Button? = rootView.findViewById(R.id.naars_send_btn)
    private val receiveOpContainer: LinearLayout? = rootView.findViewById(R.id.naars_receive_op_container)

    /**
     * Set only by bindUserInfo and null until then; while it is null, submitChange returns without
     * doing anything.
     */
    private var userInfo: UserInfoEntity ?= null

    init {
       // This panel shows the send button and hides the receive container, the reverse of what
       // ReceiveRelationProxy does with the same view ids.
       sendButton?.visibility = View.VISIBLE
       receiveOpContainer?.visibility = View.GONE
        this.sendButton?.text = "修改"
        // The button starts disabled because both fields start empty, and only the text watchers
        // below turn it on.
        this.sendButton?.isEnabled = false
        // setFilters replaces the whole filter array, so any filters from the layout are dropped,
        // and each field is capped at 8 characters.
        this.relationToYouText?.filters = arrayOf(InputFilter.LengthFilter(8))
        this.relationToHimText?.filters = arrayOf(InputFilter.LengthFilter(8))
        this.exchangeTextView?.setOnClickListener{
            swapTexts(this, it)
        }
        // The send button is enabled only while both relation fields hold non-blank text.
        this.relationToYouText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The text is trimmed before the check, so a field holding only "   " counts as empty.
            // For example, "   " here with "friend" in the other field leaves the button disabled.
            override fun afterTextChanged(editable: Editable?) {
                sendButton?.let {button ->
                    button.isEnabled = editable != null && relationToHimText?.text != null
                            && editable.toString().trim().isNotEmpty()
                            && relationToHimText?.text.toString().trim().isNotEmpty()
                }
            }
        })

        this.relationToHimText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Mirrors the other watcher, and each one reads the other field, so editing either
            // field re-evaluates the button from both.
            override fun afterTextChanged(editable: Editable?) {
                sendButton?.let {button ->
                    button.isEnabled = editable != null && relationToYouText?.text != null
                            && editable.toString().trim().isNotEmpty()
                            && relationToYouText?.text.toString().trim().isNotEmpty()
                }
            }
        })
        this.sendButton?.setOnClickListener {
            submitChange(this, it)
        }
    }
    /**
     * The stored entity supplies the uid for submitChange. The name shown comes from aliasName.
     */
    override fun bindUserInfo(userInfo: UserInfoEntity) {
        this.userInfo = userInfo
        AppHelper.loadAvatar(userInfo.photo, avatarView!!)
        nameView?.text = userInfo.aliasName
    }

    companion object {
        /**
         * setText fires the registered TextWatchers, so a swap also recomputes whether the send
         * button is enabled.
         */
        private fun swapTexts(proxy: ModifyRelationProxy, view: View) {
            val tempText = proxy.relationToYouText?.text
            proxy.relationToYouText?.setText(proxy.relationToHimText?.text)
            proxy.relationToHimText?.setText(tempText)
        }

        /**
         * The steps run as guard, sensitive-word check, loading, request, so an early return never
         * leaves a loading indicator to dismiss.
         */
        private fun submitChange(proxy: ModifyRelationProxy, view: View) {
            if (proxy.userInfo == null) {
                return
            }
            // Either field failing DataModule.checkSensitiveWord with scene 14 stops the submit with
            // no request and no loading shown.
            if (DataModule.checkSensitiveWord(proxy.relationToYouText?.text.toString(), 14)
                    || DataModule.checkSensitiveWord(proxy.relationToHimText?.text.toString(), 14)) {
                return
            }
            proxy.baseActivity.showLoading()
            // userInfo was checked non-null at the top of this method, and the request targets
            // that user's uid.
            val tuid = proxy.userInfo!!.uid
            // The trimmed values are what gets sent, so " uncle " is submitted as "uncle".
            val fName = proxy.relationToYouText?.text!!.toString().trim()
            val sName = proxy.relationToHimText?.text!!.toString().trim()
            RelationApi.getInstance().updateRelationName(tuid, fName, sName, ModifyCallback(proxy))
        }
    }

    /**
     * Loading is dismissed first in both branches. On success the activity closes; on failure the
     * panel stays open with the server's message, so the user can edit and send again.
     */
    class ModifyCallback(private val proxy: ModifyRelationProxy) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            proxy.baseActivity.dismissLoading()
            if (result.isSuccess) {
                proxy.baseActivity.showToast("修改成功")
                proxy.baseActivity.finish()
            } else {
                proxy.baseActivity.showToast(result.message)
            }
        }
    }
}
