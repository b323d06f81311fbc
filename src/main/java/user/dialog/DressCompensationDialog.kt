/*
 * Shows a compensation offer and lets the user claim it. bindCompensation stores the offer, fills
 * in the amounts and shows the dialog. The claim click sends the stored id to UserApi2 with a
 * FetchCompensationCallback. On success, that callback hides the loading indicator, shows a
 * success toast, refreshes the user info, posts the user-info update event and dismisses the
 * dialog.
 */
package user.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.DressCompensation
import com.brisavex.base.util.CommUtil
import com.brisavex.user.R
import app.user.api.UserApi2

class DressCompensationDialog(context: Context) : BaseDialog(context) {

    /**
     * Set only by bindCompensation; the claim click reads its id.
     */
    private var compensation: DressCompensation? = null
    override fun getLayoutId(): Int = R.layout.usr_dialog_fetch_dress_compensation

    override fun bindView(view: View) {
        contentView.findViewById<TextView>(R.id.tvFetchCompensation).setOnClickListener {
            if (compensation == null) {
                dismiss()
            }
            // This loading indicator is hidden in FetchCompensationCallback.onResult2.
            CommUtil.showLoading()
            UserApi2.getInstance()
                .claimCompensation(compensation!!.compensationId, FetchCompensationCallback(this))
        }
    }

    fun bindCompensation(compensation: DressCompensation) {
        this.compensation = compensation
        contentView.findViewById<TextView>(R.id.tvDiamond).text = compensation.diamond.toString()
        contentView.findViewById<TextView>(R.id.tvSilverCoin).text = compensation.bindCoin.toString()
        contentView.findViewById<TextView>(R.id.tvGoldCoin).text = compensation.coin.toString()
        contentView.findViewById<TextView>(R.id.tvCompensationDesc).text = compensation.compensationDesc
        show()
    }

    /**
     * Holds the dialog so that a successful claim can close it.
     */
    class FetchCompensationCallback(private val dialog: DressCompensationDialog) :
        BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            CommUtil.hideLoading()
            CommUtil.showToast("领取成功")
            // The update event is posted inside the refresh callback rather than straight away.
            UserManager.refreshUserInfo {
                notifyUserInfoChanged(it)
            }
            dialog.dismiss()
        }

        private fun notifyUserInfoChanged(it: UserInfoEntity?) {
            NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_USER_INFO_UPDATED)
        }
    }
}
