/*
 * A confirmation dialog that sends a star VIP gift for a fixed amount to targetUid. On confirm it
 * picks a gift id from the amount, builds the request and sends it through DataModule. On success
 * it reports true, closes and plays a drop animation. show2 writes the amount into the label
 * before the dialog appears.
 */
package user.dialog

import android.view.View
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.DataModule
import com.brisavex.user.R
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.ui.BaseActivity

class SendStarVipDialog(
    private val targetUid: Long,
    private val amount: Int,
    val activity: BaseActivity,
    val callback: ResultCallback<Boolean?>?) : BaseDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.user_dialog_send_star_vip
    }

    override fun bindView(view: View) {
        view.findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener { dismiss() }

        view.findViewById<TextView>(R.id.tvOK)
            .setOnClickListener {
                activity.showLoading()
                // Only the amounts 20, 2000, 10000 and 19999 map to ids 1 to 4. Any other amount,
                // for example 500, keeps id 1.
                var giftId = 1
                when(amount) {
                    20 -> giftId=1
                    2000 -> giftId=2
                    10000 -> giftId=3
                    19999 -> giftId=4
                }
                val builder = GiftEntity.GiftEntityBuilder()

                builder.setAllMember2(false)
                builder.setToUid2(giftId.toLong())
                builder.setType2(1)
                builder.setLayered(amount)
                builder.setIdentify(2)

                builder.setFromUid2(targetUid)
                builder.setExclusive(true)

                // Loading is shown before this request and only cleared in onResult2.
                DataModule.sendGift(builder, object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        activity.dismissLoading()
                        // callback may be null, and then no result is reported.
                        callback?.onResult(true)
                        dismiss()
                        val params = DroppingParams()
                        params.animType = DroppingParams.otherAnimType()
                        params.status = 3
                        GiftAnimationManager.playAnimation(params)
                    }
                })
            }
    }

    override fun show2() {
        // The label is the amount followed by a fixed suffix, e.g. 2000 gives "2000星星".
        findViewById<TextView>(R.id.tvValue)
            .text = "${amount}星星"
        super.show2()
    }

}
