/*
 * Shows the home screen's gift package dialog and two teenager-mode dialogs, each a private
 * BaseDialog subclass opened through one DialogLauncher function. The gift dialog fills its texts
 * and one rounded icon per package item in show(). Its claim button sends MainApi.addGiftPackage
 * and dismisses at once, and GiftReceiveCallback later shows the rewards, refreshes the balance
 * and notifies the caller. The tip dialog blocks back presses and outside touches, and the protect
 * dialog opens only when PublicPreferences.consumeOnce returns true for its key.
 */
package app.home.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.FamilyRewardDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.base.util.DateUtil
import com.brisavex.main.R
import com.brisavex.user.TeenagerSettingActivity
import app.api.MainApi
import app.ui.AppGlobals
import app.ui.BaseActivity

/**
 * 首页弹窗入口：礼包弹框与青少年模式弹窗。
 */
object DialogLauncher {
    /**
     * 礼包弹框
     */
    fun showGiftDialog(
        activity: BaseActivity,
        giftPackage: GiftPackage,
        time: Long,
        callback: ResultCallback<Void?>?,
    ) {
        // A new dialog is built on each call, so its icons are added to llPhoto only once. The
        // callback may be null, and it is reached only through GiftReceiveCallback.
        GiftPackageDialog(activity, giftPackage, time, callback = callback).show()
    }

    /**
     * 青少年模式提示弹窗
     */
    fun showTeenagerTip(activity: BaseActivity) {
        TeenagerTipDialog(activity).show()
    }

    fun showTeenagerProtect(activity: BaseActivity) {
        // Unlike showTeenagerTip, this call is gated: when consumeOnce returns false for this key,
        // nothing is shown.
        if (PublicPreferences.consumeOnce("MainDialog_showTeenagerProtect")) {
            TeenagerProtectDialog(activity).show()
        }
    }
    /**
     * 礼包弹框
     */
    private class GiftPackageDialog(
        private val activity: BaseActivity,
        private val giftPackage: GiftPackage,
        private val time: Long,
        private val callback: ResultCallback<Void?>?,
    ) : BaseDialog(activity) {
        override fun getLayoutId(): Int {
            return R.layout.home_dialog_welfare
        }

        override fun bindView(view: View) {}

        // Filled in show(), not bindView(): bindView runs in BaseDialog's constructor, before the
        // package and time are set.
        override fun show() {
            val view = contentView
            // show() expects the layout to hold all six ids it looks up. A missing one yields null
            // for a non-null type and throws before super.show() runs.
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val tvValidTime: TextView = view.findViewById(R.id.tvValidTime)
            val tvContent: TextView = view.findViewById(R.id.tvContent)
            val linearLayout: LinearLayout = view.findViewById(R.id.llPhoto)
            tvTitle.text = giftPackage.title
            // endTimestamp is multiplied by 1000 before formatting, so it is read as seconds
            // against time; for example, 90 becomes 90000.
            tvValidTime.text =
                "有效期：" + DateUtil.formatRemainingTime(time, giftPackage.endTimestamp * 1000)
            tvContent.text = giftPackage.desc
            for (item in giftPackage.packageList) {
                val rcImageView = RCImageView(activity)
                // All sizes derive from one 5dp unit: the corner radius and right margin are 10dp
                // and each icon is 75dp square. At a density of 2, radius2 is 10px, radius is 20px
                // and the icon is 150px.
                val radius2 = AppHelper.dp2px(5f)
                val radius = radius2 * 2
                rcImageView.setRadius(radius)
                rcImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                rcImageView.setBackgroundResource(R.drawable.round_grayef_10dp)
                val layoutParams = LinearLayout.LayoutParams(radius2 * 15, radius2 * 15)
                layoutParams.rightMargin = radius
                linearLayout.addView(rcImageView, layoutParams)
                // With no requestManager, the icon stays blank on its gray background.
                activity.requestManager?.load(item.subIcon)?.into(rcImageView)
            }
            val btnGet = view.findViewById<View>(R.id.btnGet)
            btnGet.setOnClickListener { onGetClick(it) }
            val btnClose = view.findViewById<View>(R.id.btnClose)
            btnClose.setOnClickListener { onCloseClick(it) }
            super.show()
        }

        private fun onGetClick(view: View) {
            // The dialog closes without waiting for the server. The callback holds the activity
            // rather than this dialog, so it can still show rewards after dismissal.
            MainApi.addGiftPackage(giftPackage.packId, GiftReceiveCallback(giftPackage, callback, activity))
            dismiss()
        }

        /**
         * 领取礼包成功后逐个展示奖励并刷新余额。
         */
        private class GiftReceiveCallback(
            private val giftPackage: GiftPackage,
            private val callback: ResultCallback<Void?>?,
            private val activity: BaseActivity,
        ) : BaseResultObserver<BaseResult>() {
            /**
             * Each package item opens its own reward dialog, so three items give three dialogs,
             * before the balance refresh and the null result to the caller.
             */
            override fun onResult2(result: BaseResult) {
                for (item in giftPackage.packageList) {
                    FamilyRewardDialog(activity).showLimitedTimeAward(item.subNumber,item.subIcon, item.subName)
                }
                UserManager.instance.refreshBalance()
                callback?.onResult(null)
            }
        }

        private fun onCloseClick(view: View) {
            dismiss()
        }
    }

    /**
     * 青少年模式提示弹窗
     */
    private class TeenagerTipDialog(private  val activity: BaseActivity) : BaseDialog(activity) {
        override fun getLayoutId(): Int {
            return R.layout.home_dialog_teenager_tip
        }

        override fun bindView(view: View) {
            view.findViewById<View>(R.id.tvDialogEnsure).setOnClickListener { onEnsureClick(it) }
            view.findViewById<View>(R.id.tvClose).setOnClickListener { onCloseClick(activity, it) }
        }

        /**
         * Together with isCancelable, this leaves the two buttons as the only way out.
         */
        override fun isCanceledOnTouchOutside(): Boolean {
            return false
        }

        override fun isCancelable(): Boolean {
            return false
        }

        private fun onEnsureClick(view: View) {
            // Unlike the close button, this does not dismiss the dialog before finishAll runs.
            AppGlobals.activityStack.finishAll()
        }

        private fun onCloseClick(activity: BaseActivity, view: View) {
            dismiss()
            TeenagerSettingActivity.start(activity)
        }
    }

    /**
     * 青少年保护弹窗，可进入青少年模式设置。
     */
    private class TeenagerProtectDialog(private  val activity: BaseActivity) : BaseDialog(activity) {

        override fun bindView(view: View) {
            view.findViewById<View>(R.id.tvDialogEnter)
                .setOnClickListener { onEnterClick(activity, it) }

            view.findViewById<View>(R.id.tvDialogEnsure)
                .setOnClickListener { onEnsureClick(it) }

            view.findViewById<View>(R.id.ivClose)
                .setOnClickListener { onCloseClick(it) }
        }

        /**
         * Only outside touches are blocked here. isCancelable is not overridden, so back-press
         * handling follows BaseDialog.
         */
        override fun isCanceledOnTouchOutside(): Boolean {
            return false
        }

        override fun getLayoutId(): Int {
            return R.layout.home_dialog_teenager
        }

        private fun onEnterClick(activity: BaseActivity, view: View) {
            dismiss()
            TeenagerSettingActivity.start(activity)
        }

        private fun onEnsureClick(view: View) {
            dismiss()
        }

        private fun onCloseClick(view: View) {
            dismiss()
        }
    }

}
