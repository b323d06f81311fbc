/*
 * Supplies the entry screen's MoreDialog actions, with flag choosing between two sets of pages.
 * The custom action opens a fixed web page or the configured page, the second action opens the
 * round-table or party rules, and the first more-item opens the evaluation list.
 */
package com.brisavex.masque

import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.module.AppRouter
import masque.api.MasqueLocalState

class EntryDialogCallback(
    private val activity: EntryActivity,
    private val flag: Boolean,
) : MoreDialog.MoreListener() {
    override fun onCustomOperate() {
        if (flag) {
            WebViewActivity.open(
                activity,
                "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            )
        } else {
            AppRouter.openConfiguredWebPage()
        }
    }

    override fun onCustomOperate2() {
        WebViewActivity.open(
            activity,
            if (flag) MasqueLocalState.roundTableRulesUrl else MasqueLocalState.partyRuleUrl
        )
    }

    override fun onMoreFirst() {
        MasterEvaluateActivity.start(activity)
    }
}
