/*
 * Shows a fixed, non-cancelable reward dialog for sign-in prizes, diamond cards and week/month
 * login bonuses. Each public entry point first hides both award areas and the secondary button,
 * then fills one or both areas through renderAwardItem or renderAwardDetail, then calls show2.
 * Area 1 holds most rewards and area 2 holds month-card rewards. The confirm button's click runs
 * the stored callback and clears both tip texts, so tips written by one showing do not carry over
 * to the next.
 */
package app.fortune

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.fund.R
import com.brisavex.task.model.entity.WeekMonthCardSignEntity
import ui.drawable.CenteredImageSpan

/**
 * Instances are reused across showings, so every show method must reset the views it does not fill
 * itself.
 */
class SignAwardDialog(context: Context) : BaseDialog(context) {

    init {
        this.context = context
    }

    /**
     * Read only by the confirm button's click listener; it is assigned solely inside the private
     * showAward overload.
     */
    private var callback: Callback2? = null
    /**
     * Records the last type passed to showAward; no shown method reads it back.
     */
    private var awardType = 0

    /**
     * Forwards the currently stored callback, so the confirm action stays whatever was set before
     * this call.
     */
    fun showAward(awardType: Int, value: Int, tips: String?) {
        showAward(awardType, value, callback, tips)
    }

    /**
     * The reset of the secondary button, both award areas and the confirm button's label, colour
     * and background must come first: a reused dialog would otherwise still show the areas or
     * styling from the previous call. A type with no branch shows the dialog with both areas
     * hidden.
     */
    private fun showAward(awardType: Int, value: Int, callback: Callback2?, tips: String?) {
        this.callback = callback
        this.awardType = awardType
        contentView.findViewById<TextView>(R.id.tvFlopAgain).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.llAreaAward1).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.llAreaAward2).visibility = View.GONE
        contentView.findViewById<TextView>(R.id.tvOk).setTextColor(AppHelper.getColor(R.color.white))
        contentView.findViewById<TextView>(R.id.tvOk).text = "确定"
        contentView.findViewById<TextView>(R.id.tvOk).setBackgroundResource(R.drawable.round_yellow_25dp)
        // Each branch picks an icon, an optional tag icon and a label. For example, type 1 with
        // value 50 shows the coin award in area 1 as "+", the tag icon and 50. Type 5 is the only
        // branch that fills area 2.
        when (awardType) {
            31 -> {
                renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                        contentView.findViewById(R.id.ivWard1Icon),
                        R.mipmap.task_love_type,
                        0,
                        contentView.findViewById(R.id.tvAward1Name),
                        "情缘印记",
                        contentView.findViewById(R.id.tvAward1Value), value)
                // Types 31, 10, 1, 3, 2, 30 and 8 refresh the user info afterwards; types 4, 5, 6
                // and 9 do not.
                UserManager.refreshUserInfo(null)

            }
            10 -> {
                renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                        contentView.findViewById(R.id.ivWard1Icon),
                        R.mipmap.task_shout_card,
                        0,
                        contentView.findViewById(R.id.tvAward1Name),
                        "喊话卡",
                        contentView.findViewById(R.id.tvAward1Value), value)
                UserManager.refreshUserInfo(null)
            }
            1 -> {
                showCoinAward(value)
                UserManager.refreshUserInfo(null)
            }
            3 -> {
                showDiamondAward(value)
                UserManager.refreshUserInfo(null)
            }
            2 -> {
                showGoldAward(value)
                UserManager.refreshUserInfo(null)
            }
            4 -> {
                showWeekCardAward()
            }
            5 -> {
                showMonthCardAward()
            }
            30 -> {
                // The tips string is passed as the icon URL, so a non-empty tips value loads the
                // frame image remotely. An empty one calls setBackgroundResource(0), which clears
                // the icon background. Value 0 leaves the amount text blank.
                renderAwardDetail(contentView.findViewById(R.id.llAreaAward1),
                        contentView.findViewById(R.id.ivWard1Icon),
                        0,
                        0,
                        contentView.findViewById(R.id.tvAward1Name),
                        "限定头像框",
                        contentView.findViewById(R.id.tvAward1Value), 0, tips)
                UserManager.refreshUserInfo(null)
            }
            9 -> {
                renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                        contentView.findViewById(R.id.ivWard1Icon),
                        R.drawable.ic_shop_product_52,
                        0,
                        contentView.findViewById(R.id.tvAward1Name),
                        "变更性别卡",
                        contentView.findViewById(R.id.tvAward1Value), 0)
                // The toast and backpack refresh run as soon as the dialog is populated, before
                // the user confirms.
                CommUtil.showToast("卡片已经放入背包")
                BackPackProxy.refreshBackPack()
                // Identifier 4 is flagged through the backpack proxy exactly as written here.
                BackPackProxy.setIdentifierUsed(4, true)
            }
            8 -> {
                renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                        contentView.findViewById(R.id.ivWard1Icon),
                        R.mipmap.shop_ic_vip_month,
                        0,
                        contentView.findViewById(R.id.tvAward1Name),
                        "VIP月卡",
                        contentView.findViewById(R.id.tvAward1Value), value)
                UserManager.refreshUserInfo(null)
            }
            6 -> {
                // Value 0 means only the icon and name appear, with no amount line.
                renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                        contentView.findViewById(R.id.ivWard1Icon),
                        R.drawable.sign_ic_award_empty,
                        0,
                        contentView.findViewById(R.id.tvAward1Name),
                        "这是一张空卡Σ( ° △ °|||)︴",
                        contentView.findViewById(R.id.tvAward1Value), 0)
            }
        }
        // Called last so the dialog appears only after every view has been configured.
        show2()
    }

    private fun showCoinAward(value: Int) {
        renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                contentView.findViewById(R.id.ivWard1Icon),
                R.drawable.ic_shop_limit_jinbi_max, R.drawable.ic_shop_limit_jinbi_min,
                contentView.findViewById(R.id.tvAward1Name),
                "银币",
                contentView.findViewById(R.id.tvAward1Value), value)
    }

    @SuppressLint("SetTextI18n")
    private fun showWeekCardAward() {
        // Tag resource and value 0 mean no amount is drawn; the text below supplies the
        // explanation instead.
        renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                contentView.findViewById(R.id.ivWard1Icon),
                R.drawable.ic_week_card_max, R.drawable.ic_week_card_min,
                contentView.findViewById(R.id.tvAward1Name),
                "周卡",
                contentView.findViewById(R.id.tvAward1Value), 0)

        // This tip is cleared only by a button click, so it persists until the user taps one.
        contentView.findViewById<TextView>(R.id.tvAward1Tip).text = "连续7天，每天登录可以自动领取50金币~"
    }

    private fun showGoldAward(value: Int) {
        renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                contentView.findViewById(R.id.ivWard1Icon),
                R.drawable.sign_ic_jinbi, R.drawable.ic_shop_jinbi_min,
                contentView.findViewById(R.id.tvAward1Name),
                "金币",
                contentView.findViewById(R.id.tvAward1Value), value)
    }

    private fun showDiamondAward(value: Int) {
        renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                contentView.findViewById(R.id.ivWard1Icon),
                R.mipmap.ic_sign_award_diamon_max, R.drawable.ic_shop_diamond_min,
                contentView.findViewById(R.id.tvAward1Name),
                "钻石",
                contentView.findViewById(R.id.tvAward1Value), value)
    }

    @SuppressLint("SetTextI18n")
    private fun showMonthCardAward() {
        // Month-card rewards use area 2 with its own icon, name, value and tip views.
        renderAwardItem(contentView.findViewById(R.id.llAreaAward2),
                contentView.findViewById(R.id.ivWard2Icon),
                R.drawable.ic_month_card_max, R.drawable.ic_month_card_min,
                contentView.findViewById(R.id.tvAward2Name),
                "月卡",
                contentView.findViewById(R.id.tvAward2Value), 0)

        contentView.findViewById<TextView>(R.id.tvAward2Tip).text = "连续30天，每天登录可以自动领取100金币~"
    }

    /**
     * showAward never calls this, so after showDiamondCard or showSignResult the title stays
     * visible with its last text.
     */
    private fun showTitle(title: String) {
        contentView.findViewById<TextView>(R.id.tvAwardName).text = title
        contentView.findViewById<TextView>(R.id.tvAwardName).visibility = View.VISIBLE
    }

    /**
     * For isWeek true the amount goes in area 1; otherwise it goes in area 2. The confirm label is
     * not reset here, so it keeps whatever text it last had.
     */
    fun showDiamondCard(isWeek: Boolean, value: Int) {
        contentView.findViewById<TextView>(R.id.tvFlopAgain).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.llAreaAward1).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.llAreaAward2).visibility = View.GONE
        contentView.findViewById<TextView>(R.id.tvOk).setTextColor(AppHelper.getColor(R.color.white))
        contentView.findViewById<TextView>(R.id.tvOk).setBackgroundResource(R.drawable.ic_weak_month_dialog_insure)
        // The cast assumes the confirm button's parent is a LinearLayout; any other parent type
        // throws ClassCastException.
        val params = contentView.findViewById<TextView>(R.id.tvOk).layoutParams as LinearLayout.LayoutParams
        // Enlarges the button to 220x70 dp for the card background. Nothing in the other show
        // methods restores the size, so later showings keep it.
        params.width = AppHelper.dp2px(220f)
        params.height = AppHelper.dp2px(70f)
        contentView.findViewById<TextView>(R.id.tvOk).layoutParams = params

        showTitle(if (isWeek) "钻石周卡" else "钻石月卡")
        if (isWeek) {
            renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                    contentView.findViewById(R.id.ivWard1Icon),
                    R.mipmap.fund_ic_week_card_200, R.drawable.ic_shop_diamond_min,
                    contentView.findViewById(R.id.tvAward1Name),
                    "周卡",
                    contentView.findViewById(R.id.tvAward1Value), value)
        } else {
            renderAwardItem(contentView.findViewById(R.id.llAreaAward2),
                    contentView.findViewById(R.id.ivWard2Icon),
                    R.mipmap.fund_ic_month_card_200, R.drawable.ic_shop_diamond_min,
                    contentView.findViewById(R.id.tvAward2Name),
                    "月卡",
                    contentView.findViewById(R.id.tvAward2Value), value)
        }
        show2()
    }

    /**
     * A null entity closes the dialog instead of showing an empty one.
     */
    fun showSignResult(entity: WeekMonthCardSignEntity?) {
        if (entity == null) {
            dismiss()
            return
        }
        contentView.findViewById<TextView>(R.id.tvFlopAgain).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.llAreaAward1).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.llAreaAward2).visibility = View.GONE
        contentView.findViewById<TextView>(R.id.tvOk).setTextColor(AppHelper.getColor(R.color.white))
        contentView.findViewById<TextView>(R.id.tvOk).text = "确定"
        contentView.findViewById<TextView>(R.id.tvOk).setBackgroundResource(R.drawable.round_yellow_25dp)

        showTitle("登录奖励")
        // The week and month checks are independent, so both areas can appear together. If neither
        // is signed, only the title is shown.
        if (entity.isSignedOfWeek()) {
            renderAwardItem(contentView.findViewById(R.id.llAreaAward1),
                    contentView.findViewById(R.id.ivWard1Icon),
                    R.mipmap.fund_ic_week_card_200, R.drawable.ic_shop_diamond_min,
                    contentView.findViewById(R.id.tvAward1Name),
                    "周卡",
                    contentView.findViewById(R.id.tvAward1Value), entity.weekSignCoin)
        }

        if (entity.isSignedOfMonth()) {
            renderAwardItem(contentView.findViewById(R.id.llAreaAward2),
                    contentView.findViewById(R.id.ivWard2Icon),
                    R.mipmap.fund_ic_month_card_200, R.drawable.ic_shop_diamond_min,
                    contentView.findViewById(R.id.tvAward2Name),
                    "月卡",
                    contentView.findViewById(R.id.tvAward2Value), entity.monthSignCoin)
        }

        show2()
    }


    /**
     * Every view id used by this class is looked up in this layout.
     */
    override fun getLayoutId() = R.layout.sign_dialog_award

    /**
     * With cancel disabled, only the two buttons' listeners dismiss the dialog.
     */
    override fun isCancelable() = false

    /**
     * Both listeners read views from the bound view, not contentView, and clear the tips before
     * dismissing.
     */
    override fun bindView(view: View) {
        view.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            view.findViewById<TextView>(R.id.tvAward1Tip).text = ""
            view.findViewById<TextView>(R.id.tvAward2Tip).text = ""
            callback?.onConfirm()
            dismiss()
        }
        // The secondary button dismisses without invoking the callback. Every show method here
        // hides it, so it has no visible effect unless something else reveals it.
        view.findViewById<TextView>(R.id.tvFlopAgain).setOnClickListener {
            view.findViewById<TextView>(R.id.tvAward1Tip).text = ""
            view.findViewById<TextView>(R.id.tvAward2Tip).text = ""
            dismiss()
        }
    }

    /**
     * Passes a null URL, so the icon always comes from the local resource id.
     */
    private fun renderAwardItem(awardLayout: LinearLayout, awardIcon: ImageView,
                                awardIconResId: Int, awardTagResId: Int,
                                awardName: TextView,
                                name: String, awardValue: TextView, value: Int) {
        renderAwardDetail(awardLayout, awardIcon, awardIconResId, awardTagResId, awardName, name, awardValue, value, null)
    }

    private fun renderAwardDetail(awardLayout: LinearLayout, awardIcon: ImageView,
                                  awardIconResId: Int, awardTagResId: Int,
                                  awardName: TextView,
                                  name: String, awardValue: TextView, value: Int, url: String?) {
        // An empty or null URL selects the local drawable; any other value skips it and tries a
        // remote load.
        if (StringUtil.isEmptyString(url)) {
            awardIcon.setBackgroundResource(awardIconResId)
        } else {
            // Remote icons can only be loaded when the dialog is hosted by a BaseActivity
            if (context is BaseActivity) {
                // Without a request manager, or when the context is not a BaseActivity, the icon
                // is left as it was.
                if ((context as BaseActivity).requestManager != null) {
                    (context as BaseActivity).requestManager!!.load(url!!).into(awardIcon)
                }
            }
        }
        awardName.text = name
        // A value of zero or less blanks the amount text, so stale amounts from an earlier showing
        // are removed.
        if (value > 0) {
            var sb: SpannableStringBuilder? = null
            if (awardTagResId > 0) {
                // For value 50 the text is "+ # 50"; the '#' at index 2 is covered by the tag
                // image span over range [2,3), so the user sees "+", the icon and 50.
                val format = String.format("+ # %d", value)
                sb = SpannableStringBuilder(format)
                val iIcon: CenteredImageSpan = CenteredImageSpan(context, awardTagResId)
                sb.setSpan(iIcon, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // With no tag resource, value 50 renders as "+ 50".
                val format = String.format("+ %d", value)
                sb = SpannableStringBuilder(format)
            }
            awardValue.text = sb
        } else {
            awardValue.text = ""
        }
        // The area is revealed only after its contents are set, which undoes the GONE set by the
        // callers.
        awardLayout.visibility = View.VISIBLE
    }

    /**
     * Implemented by callers that need to react when the user taps the confirm button.
     */
    interface Callback2 {
        fun onConfirm()
    }

    companion object
}
