/*
 * Asks the user to confirm sending socialValue stars to targetUid as a gift. onShowView writes the
 * amount. The OK button shows loading, builds one gift whose level is derived from the amount, and
 * sends it through GiftModule. On success it hides loading, reports true to callBack, dismisses
 * the dialog and plays an animation.
 */
package com.brisavex.user.dialog

import android.view.View
import android.widget.TextView

import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.AnimationController
import com.brisavex.base.components.AnimationParams
import com.brisavex.base.dialog.CommonDialog
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.GiftModule
import com.brisavex.user.R

/**
 * 送星星vip弹窗
 */
class SendStarVipDialog(
    val targetUid: Long,
    val socialValue: Int,
    val activity: BaseActivity,
    val callBack: ResultCallback<Boolean>?
) : CommonDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.user_dialog_send_star_vip
    }

    override fun onBindView(view: View) {
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvOK).setOnClickListener {
            activity.showLoading()
            // Only 20, 199, 999 and 9999 map to levels 1 to 4. Any other amount, for example 500,
            // keeps the default level 1.
            var level = 1
            when (socialValue) {
                20 -> {
                    level = 1
                }
                199 -> {
                    level = 2
                }
                999 -> {
                    level = 3
                }
                9999 -> {
                    level = 4
                }
            }
            val giftParams = GiftEntity.GiftParams().apply {
                isPrivate = false
                this.level = level
                count = 1
                // The gift amount is the full socialValue, with a count of 1.
                amount = socialValue
                targetType = 2
                // Qualified because GiftParams has its own targetUid, which this apply block would
                // otherwise resolve to.
                targetUid = this@SendStarVipDialog.targetUid
                notifyUser = true
            }
            GiftModule.sendGift(giftParams, object : ApiCallback<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    activity.hideLoading()
                    callBack?.onResult(true)
                    dismiss()
                    // The animation starts after dismiss, so it plays over the activity rather
                    // than inside the dialog.
                    AnimationController.play(AnimationParams().apply {
                        type = 1
                        order = 3
                    })
                }
            })
        }
    }

    override fun onShowView() {
        // The text is set before super.onShowView, so the amount is already in place when the base
        // class shows the view.
        val contentView = view.findViewById<TextView>(R.id.tvValue)
        contentView.text = "$socialValue" + "星星"
        super.onShowView()
    }
}
