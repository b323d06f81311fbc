/*
 * Handles the reply to a practice application: on success it hides the loading indicator, then
 * disables the activity's tvApplyDrill button and shows it as applied.
 */
package com.brisavex.party.master

import android.widget.TextView
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.party.R

class ApplyDrillCallback(private val activity: MasterApplyActivity) : BaseResultObserver<BaseResult>() {

    override fun onResult2(result: BaseResult) {
        activity.dismissLoading()
        activity.findViewById<TextView>(R.id.tvApplyDrill).let {
            it.isEnabled = false
            it.text = "已申请"
        }
    }
}
