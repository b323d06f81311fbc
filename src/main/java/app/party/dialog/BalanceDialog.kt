/*
 * Shows the party room's totals in a dialog that cannot be cancelled: each show2 call refills
 * every field from the room manager's roomEntity. The balance line is built by formatting coin and
 * diamond counts into formatPattern and swapping its "$" and "&" marks for icon spans. Tapping the
 * ensure button dismisses the dialog, and the dismiss callback then reports true to callback if
 * one is set.
 */
package app.party.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import ui.drawable.CenteredImageSpan

class BalanceDialog(context: Context) : BaseDialog(context) {
    /**
     * refreshViews uses index 1 for the "$" mark and index 0 for the "&" mark, so reordering this
     * array swaps the icons.
     */
    private val iconResIds = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )
    private var callback: ResultCallback<Boolean>? = null
    /**
     * For example, coin 120 and diamond 5 give "120 $   5 &", so the "$" at index 4 gets a
     * one-character span covering 4 to 5.
     */
    private val formatPattern = "%d $   %d &"
    /**
     * 布局id
     */
    override fun getLayoutId(): Int =
        R.layout.mask_dialog_balance

    /**
     * 绑定控件事件
     */
    override fun bindView(contentView: View) {
        contentView.findViewById<TextView>(R.id.tvEnsure).setOnClickListener { onEnsureClicked(it) }
    }

    /**
     * 设置是否侧滑返回
     */
    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * 设置点击空白区域是否dismiss
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun show2() {
        super.show2()
        refreshViews()
        // This runs after refreshViews on every show, so each dismissal triggers notifyResult
        // once.
        setDismissCallback { notifyResult() }
    }

    private fun refreshViews(){
        contentView.findViewById<TextView>(R.id.tvTimeValue).text = "${PartyRoomManage.instance.roomEntity.totalTime}分钟"
        contentView.findViewById<TextView>(R.id.tvCoupleValue).text = "${PartyRoomManage.instance.roomEntity.totalCp}对"
        // In interact rooms both the couple value and its title are hidden.
        contentView.findViewById<TextView>(R.id.tvCoupleValue).visibility =
            if (PartyRoomManage.instance.roomEntity.isTypeInteract) View.GONE else View.VISIBLE

        contentView.findViewById<TextView>(R.id.tvCoupleTitle).visibility =
            if (!PartyRoomManage.instance.roomEntity.isTypeInteract) View.VISIBLE else View.GONE

        // "$" marks the coin icon, "&" the diamond icon
        String.format(
            formatPattern,
            PartyRoomManage.instance.roomEntity.totalCoin,
            PartyRoomManage.instance.roomEntity.totalDiamond
        ).apply {
            SpannableStringBuilder(this).let {
                // The formatted digits never contain "$" or "&", so indexOf finds the pattern's
                // own marks, and plus(1) gives the exclusive end.
                indexOf("$").apply {
                    it.setSpan(CenteredImageSpan(context, iconResIds[1]), this, plus(1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                indexOf("&").apply {
                    it.setSpan(CenteredImageSpan(context, iconResIds[0]), this, plus(1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                contentView.findViewById<TextView>(R.id.tvFinanceValue).text = it
            }

        }
        contentView.findViewById<TextView>(R.id.tvScoreValue).text =PartyRoomManage.instance.roomEntity.poolPoint
    }

    // 确定
    private fun onEnsureClicked(view: View) {
        // 关闭
        dismiss()
    }

    private fun notifyResult() {
        callback?.onResult(true)
    }

}
