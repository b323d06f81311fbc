/*
 * Shows one reward as an icon and a "name xcount" line in the dialog_award_simple layout. A tap
 * anywhere on the content closes it, and showLimitedTimeAward fills both views before showing.
 */
package com.brisavex.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.R

/**
 * 奖励展示弹窗：一个奖励的图标与"名称 x数量"，点一下关闭。
 */
class FamilyRewardDialog(private val activity: BaseActivity) : BaseDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_award_simple
    }

    override fun bindView(view: View) {
        view.setOnClickListener { dismiss() }
    }

    /**
     * 限时奖励（礼包领取后逐个展示）
     */
    fun showLimitedTimeAward(number: Int, icon: String?, name: String?) {
        // No content view means BaseDialog could not build the dialog; nothing to show.
        val view = contentView ?: return
        // A null name leaves only the count, so a null name with number 3 reads " x3".
        view.findViewById<TextView>(R.id.tvContent).text = "${name ?: ""} x$number"
        activity.getRequestManager()?.load(icon)?.into(view.findViewById<ImageView>(R.id.ivPhoto))
        show()
    }
}
