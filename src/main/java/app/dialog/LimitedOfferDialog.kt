/*
 * Shows the shop dialog built from R.layout.shop_dialog_silver_coin_unenough, with a line telling
 * how long is left in this week's sale and four tappable views that log analytics events. bindView
 * finds the views, fills in the remaining-time text and attaches the click handlers. The sign and
 * task entries open another screen but leave the dialog open. The fund entry and the close icon
 * dismiss it.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.DateUtil
import com.brisavex.fund.R
import com.brisavex.task.SignActivity
import com.brisavex.task.TaskMainActivity

/**
 * 银币不足弹窗
 */
class LimitedOfferDialog(private val baseActivity: BaseActivity) : BaseDialog(baseActivity) {

    private var limitedOfferText: TextView? = null
    private var signText: TextView? = null
    private var finishMissionText: TextView? = null
    private var remainingTimeText: TextView? = null
    private var closeImage: ImageView? = null

    override fun getLayoutId() = R.layout.shop_dialog_silver_coin_unenough

    override fun bindView(view: View?) {
        limitedOfferText = view?.findViewById(R.id.tvLimitedOffer)
        signText = view?.findViewById(R.id.tvSign)
        finishMissionText = view?.findViewById(R.id.tvFinishMission)
        remainingTimeText = view?.findViewById(R.id.tvRemainingTime)
        closeImage = view?.findViewById(R.id.ivClose)
        remainingTimeText?.let {
            // The countdown text comes from DateUtil.remainingThisWeek when the view is bound, so
            // it does not update while the dialog stays open.
            it.text = "${DateUtil.remainingThisWeek}后结束销售"
        }
        limitedOfferText?.setOnClickListener { onFundClick(it) }
        signText?.setOnClickListener { onSignClick(it) }
        finishMissionText?.setOnClickListener { onTaskClick(it) }
        closeImage?.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Only logs the event and closes the dialog; it starts no screen itself.
     */
    private fun onFundClick(view: View) {
        UmengEvent.ShopDirectDressFund.click()
        dismiss()
    }

    private fun onSignClick(view: View) {
        UmengEvent.ShopDirectSign.click()
        SignActivity.start(context)
    }

    private fun onTaskClick(view: View) {
        UmengEvent.ShopDirectTask.click()
        TaskMainActivity.start(context)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
