/*
 * Runs a panel where the user types two relation names, one for each side, and sends them for the
 * bound user through RelationApi. The constructor looks up every view once from rootView, hides
 * the receiving controls, caps both inputs and wires the listeners. bindUserInfo must be called
 * afterwards, because sending does nothing until a user is stored. Text watchers keep the send
 * button enabled only while both fields hold non-blank text, the exchange control swaps the two
 * texts, and SendRequestCallback closes the activity on success.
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

/**
 * 另一半信息操作窗口
 */
class NaarsRequestPanel(baseActivity: BaseActivity, rootView: View) : BaseInfoPanel(baseActivity, rootView) {
    private var userInfo: UserInfoEntity? = null
    /**
     * Each view reference is null when rootView lacks that id, so every use goes through a safe
     * call.
     */
    private var avatarView: CircleImageView? = rootView.findViewById(R.id.naars_avatar)
    private var nameView: TextView? = rootView.findViewById(R.id.naars_name)
    private var exchangeTextView: TextView? = rootView.findViewById(R.id.naars_exchange_text)
    private var relationToYouText: EditText? = rootView.findViewById(R.id.naars_relation_to_you_text)
    private var relationToHimText: EditText? = rootView.findViewById(R.id.naars_relation_to_him_text)
    private var sendButton: Button? = rootView.findViewById(R.id.naars_send_btn)
    private var receiveOpContainer: LinearLayout? = rootView.findViewById(R.id.naars_receive_op_container)

    init {
        // 隐藏接收请求的操作区域，显示发送按钮
        receiveOpContainer?.visibility = View.GONE
        sendButton?.visibility = View.VISIBLE
        // The button starts disabled because both fields are empty until the user types.
        sendButton?.isEnabled = false
        // 限制输入最多8位字符
        relationToYouText?.filters = arrayOf(InputFilter.LengthFilter(8))
        // Each field accepts at most 8 characters, and this also holds for text put in by the
        // swap.
        relationToHimText?.filters = arrayOf(InputFilter.LengthFilter(8))

        exchangeTextView?.setOnClickListener {
            swapRelationTexts(it)
        }

        relationToYouText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when both trimmed texts are non-empty; for example, "
                // " in either field keeps it disabled. The other field's watcher applies the same
                // rule, so an edit on either side re-evaluates both fields.
                sendButton?.isEnabled = s != null && relationToHimText?.text != null
                        && s.toString().trim().isNotEmpty()
                        && relationToHimText?.text.toString().trim().isNotEmpty()
            }
        })
        relationToHimText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                sendButton?.isEnabled = s != null && relationToYouText?.text != null
                        && s.toString().trim().isNotEmpty()
                        && relationToYouText?.text.toString().trim().isNotEmpty()
            }
        })

        sendButton?.setOnClickListener { v -> submitRequest(v) }
    }

    // 左右关系对调的代码
    private fun swapRelationTexts(v: View?) {
        // The first field's content is captured before it is overwritten, so the second field
        // receives the old value and not the new one.
        val relationToYouContent = relationToYouText?.text
        relationToYouText?.setText(relationToHimText?.text)
        relationToHimText?.setText(relationToYouContent)
    }

    /**
     * 提交请求的逻辑
     */
    private fun submitRequest(v: View?) {
        // 未绑定用户信息时不处理
        val info = userInfo ?: return
        //检查输入的数据是否合规
        if (!DataModule.checkSensitiveWord(relationToYouText?.text.toString(), 14)
                && !DataModule.checkSensitiveWord(relationToHimText?.text.toString(), 14)) {
            // Sending happens only when checkSensitiveWord returns false for both texts, each
            // checked with 14 as the second argument; otherwise nothing is shown. The loading
            // indicator started here is dismissed in SendRequestCallback, and both texts are
            // trimmed before they are sent.
            baseActivity.showLoading()
            RelationApi.getInstance().updateRelationName(
                    info.uid,
                    relationToYouText?.text!!.trim().toString(),
                    relationToHimText?.text!!.trim().toString(),
                    SendRequestCallback())
        }
    }

    override fun bindUserInfo(userInfo: UserInfoEntity) {
        // The stored user is the one submitRequest sends for, so calling this again changes the
        // target of the next request.
        this.userInfo = userInfo
        val avatar = avatarView
        // The avatar is loaded only when the activity has a request manager and the avatar view
        // exists; otherwise no image is loaded.
        if (baseActivity.requestManager != null && avatar != null) {
            AppHelper.loadAvatar(userInfo.photo, avatar)
        }
        nameView?.text = UserInfoProxy.getDisplayName(userInfo.neteaseAccid,
                userInfo.nickName)
    }

    /**
     * 发送请求的回调
     */
    private inner class SendRequestCallback : BaseResultObserver<BaseResult>() {
        public override fun onResult2(result: BaseResult) {
            // Loading is dismissed before either branch, so it does not stay up once a response
            // arrives. On success the whole activity finishes; on failure the server message is
            // shown and the inputs remain for another attempt.
            baseActivity.dismissLoading()
            if (result.isSuccess) {
                baseActivity.showToast("发送成功")
                baseActivity.finish()
            } else {
                baseActivity.showToast(result.message)
            }
        }
    }

}
