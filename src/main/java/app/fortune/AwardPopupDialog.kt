/*
 * Shows a short-lived popup for a single reward. showAward sets the title, picks an icon, label,
 * count and tip for a numeric type code, and passes them to updateView, which fills the views
 * found by bindView. Most codes then refresh user info, while some refresh the backpack and flag a
 * backpack identifier instead. The dialog is then shown and closed after 3000 ms. All view writes
 * are null-safe, so anything called before bindView assigns the views changes nothing.
 */
package app.fortune

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.CommUtil
import com.brisavex.fund.R
import app.ui.BaseActivity

/**
 * 用于展示任务完成时间来获得的奖励
 *
 */
class AwardPopupDialog(context: Context) : BaseDialog(context) {

    /**
     * These view references stay null until bindView runs and are reused by every later updateView
     * and showAward call.
     */
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var numView: TextView? = null
    private var tipsView: TextView? = null

    override fun bindView(view: View?) {
        titleView = view?.findViewById(R.id.tvDialogTitle)
        iconView = view?.findViewById(R.id.ivAwardIcon)
        nameView = view?.findViewById(R.id.tvAwardName)
        numView = view?.findViewById(R.id.tvAwardNum)
        tipsView = view?.findViewById(R.id.tvAwardTips)
    }

    override fun getLayoutId(): Int {
        return R.layout.task_dialog_award
    }

    @SuppressLint("SetTextI18n")
    fun updateView(iconResId: Int?, iconUrl: String?, name: String?, num: Int, tips: String?) {
        // 设置图标
        iconView?.let {
            // A URL takes precedence over a resource id. It is loaded only when the context is a
            // BaseActivity with a requestManager; otherwise nothing is loaded and the icon keeps
            // its previous image.
            if(iconUrl != null) {
                (context as? BaseActivity)?.requestManager?.load(iconUrl)?.into(it)
            } else if (iconResId != null) {
                it.setImageResource(iconResId)
            } else {
                // Resource id 0 clears the icon when neither source is given.
                it.setImageResource(0)
            }
        }

        // 设置奖励名
        nameView?.text = name

        // 设置奖励数量
        numView?.visibility = if (num == 0) View.GONE else View.VISIBLE
        // The text is set even when hidden. For example, num 5 shows "+5", and num 0 hides the
        // view.
        numView?.text = "+$num"

        // 设置其他提示
        tipsView?.visibility = if (tips == null) View.GONE else View.VISIBLE
        // Only null hides the tip. An empty string keeps the view visible but blank.
        tipsView?.text = tips
    }

    /**
     * 根据不同type进行弹窗奖励展示
     */
    fun showAward(
        type: Int,
        photo: String? = null,
        num: Int,
        title: String = "任务奖励",
        name: String = ""
    ) {
        // The title is set before the type branch, so it applies to every code, including codes
        // with no branch.
        titleView?.text = title

        // Codes without a branch, such as 7, 11 or 12, skip updateView. The dialog still shows,
        // with whatever the previous call left in the views.
        when (type) {
            1 -> {
                updateView(R.drawable.ic_shop_limit_jinbi_max, null, "银币", num, null)
                UserManager.refreshUserInfo()
            }
            2 -> {
                updateView(R.drawable.ic_shop_jinbi_max, null, "金币", num, null)
                UserManager.refreshUserInfo()
            }
            13 -> {
                updateView(R.mipmap.task_ic_award_star_max, null, "免费星星", num, null)
                UserManager.refreshUserInfo()
            }
            4 -> {
                updateView(R.drawable.ic_week_card_max, null, "周卡", num, "连续7天，每天登录可以自动领取50金币~")
            }
            5 -> {
                updateView(R.drawable.ic_month_card_max, null, "月卡", num, "连续30天，每天登录可以自动领取100金币~")
            }
            6 -> {
                // This code forces the count to 0, so the count view is hidden whatever num the
                // caller passed.
                updateView(R.drawable.sign_ic_award_empty, null, "这是一张空卡Σ( ° △ °|||)︴", 0, null)
            }
            3 -> {
                updateView(R.mipmap.ic_sign_award_diamon_max, null, "钻石", num, null)
                UserManager.refreshUserInfo()
            }
            8 -> {
                updateView(R.mipmap.shop_ic_vip_month, null, "VIP月卡", num, null)
                UserManager.refreshUserInfo()
            }
            // This code shows a toast and refreshes the backpack instead of user info, and flags
            // identifier 4.
            9 -> {
                updateView(R.drawable.ic_shop_product_52, null, "性别变更卡", num, null)
                CommUtil.showToast("卡片已经放入背包")
                BackPackProxy.refreshBackPack()
                BackPackProxy.setIdentifierUsed(4, true)
            }
            10 -> {
                updateView(R.mipmap.task_shout_card, null, "喊话卡", num, null)
                UserManager.refreshUserInfo()
            }
            // Codes 30 to 39 load the icon from photo and pass a count of 0, so no "+n" appears.
            // If photo is null, updateView gets no URL and no resource id and clears the icon.
            30 -> {
                updateView(null, photo, "限定头像框", 0, null)
                BackPackProxy.setIdentifierUsed(1, true)
                BackPackProxy.refreshBackPack()
            }
            31 -> {
                updateView(R.mipmap.task_love_type, null, "情缘印记", 0, null)
                UserManager.refreshUserInfo()
            }
            32 -> {
                // Here num goes into the label instead, so num 3 gives "音波印记lv3".
                updateView(null, photo, "音波印记lv$num", 0, null)
                UserManager.refreshUserInfo()
            }
            33 -> {
                updateView(null, photo, "呱呱印记lv$num", 0, null)
                UserManager.refreshUserInfo()
            }
            34 -> {
                updateView(null, photo, "羁绊印记", 0, null)
                UserManager.refreshUserInfo()
            }
            35 -> {
                updateView(null, photo, "土豪印记lv$num", 0, null)
                UserManager.refreshUserInfo()
            }
            36 -> {
                updateView(null, photo, "vip${num}日试用", 0, null)
                UserManager.refreshUserInfo()
            }
            37 -> {
                updateView(null, photo, "气泡条", 0, null)
                BackPackProxy.setIdentifierUsed(2, true)
                BackPackProxy.refreshBackPack()
            }
            38 -> {
                updateView(null, photo, "限定套装", 0, null)
                UserManager.refreshUserInfo()
            }
            39 -> {
                // The label comes from the caller's name, which defaults to an empty string.
                updateView(null, photo, name, 0, null)
                UserManager.refreshUserInfo()
            }
        }
        show()
        // The timer closes the dialog only if its activity is still alive and the dialog is still
        // showing, so an early manual dismiss is left alone.
        CommUtil.runOnMainThreadDelayed(3000) {
            if (AppHelper.isActivityAlive(context) && isShowing) {
                dismiss()
            }
        }
    }
}
