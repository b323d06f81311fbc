/*
 * Runs one screen in one of two modes, chosen by the boolean "apply" extra that start writes. When
 * the extra is false, it fetches the apply conditions and enables the apply button only if every
 * condition has status 1. When it is true, it fetches the owner's check-state history, and the
 * status of the last entry decides whether a practice application and a contact image preview are
 * offered. Each mode shows the loading indicator before its request and dismisses it in the result
 * callback. The practice application reply goes to ApplyDrillCallback, which updates the same
 * tvApplyDrill button.
 */
package com.brisavex.party.master

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.mask.MaskMasterApplyInfoEditActivity
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.ApplyCondition
import com.brisavex.party.model.entity.ApplyStateList
import app.party.dialog.BindingCloseDialog
import app.ui.BaseActivity
import party.adapter.ApplyConditionAdapter
import party.adapter.ApplyStateAdapter

class MasterApplyActivity : BaseActivity() {

    /**
     * Set only in status mode, and only after a response with a non-empty list, so it stays null
     * otherwise.
     */
    var stateAdapter: ApplyStateAdapter? = null

    /**
     * Set only in condition mode, and only after a response with non-empty content.
     */
    var conditionAdapter: ApplyConditionAdapter? = null

    companion object Launcher {
        /**
         * onCreate reads the flag with a default of false, so an intent without the extra opens
         * condition mode.
         */
        fun start(context: Context, isApply: Boolean) {
            val intent = Intent(context, MasterApplyActivity::class.java)
            intent.putExtra("apply", isApply)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master_apply)
        val isApply = intent.getBooleanExtra("apply", false)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackClicked(it) }

        if (isApply) {
            loadApplyStatus()
        } else {
            loadApplyConditions()
        }
    }

    private fun loadApplyConditions() {
        showLoading()
        findViewById<FrameLayout>(R.id.flHead).let {
            // The cast assumes flHead sits in a RelativeLayout; under any other parent it throws
            // ClassCastException before the 35dp top margin is applied.
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = AppHelper.dp2px(35f)
            it.layoutParams = layoutParams
        }

        findViewById<ImageView>(R.id.ivIntroduce).setOnClickListener { showIntroduction(it) }

        findViewById<FrameLayout>(R.id.flBefore).visibility = View.VISIBLE

        findViewById<View>(R.id.vEmpty).let {
            setStatusBarAlphaForView(it, 0)
        }

        DanceApi.getApplyConditions(object :
            BaseResultObserver<PageResult<ApplyCondition>>() {
            override fun onResult2(result: PageResult<ApplyCondition>) {
                dismissLoading()
                findViewById<NestedScrollView>(R.id.llApplyBefore).visibility = View.VISIBLE
                // The section is made visible before this check, so null or empty content leaves
                // it shown with no list, and the apply button keeps its layout state.
                if (result.content.isNullOrEmpty()) return

                findViewById<RecyclerView>(R.id.rcTask).let {
                    it.layoutManager = FixedLinearLayoutManager(this@MasterApplyActivity)
                    conditionAdapter = ApplyConditionAdapter(it, result.content?.toMutableList())
                    it.adapter = conditionAdapter
                }

                // The !! cannot fail because empty or null content returned above. Every condition
                // must have status 1, so statuses [1, 1, 0] leave the button untouched.
                val isOk = result.content!!.all {
                    it.status == 1
                }

                if (isOk) {
                    findViewById<TextView>(R.id.tvApply).let {
                        it.setTextColor(AppHelper.getColor(R.color.white))
                        it.isEnabled = true
                        it.setOnClickListener { view -> openApplyInfoEdit(this@MasterApplyActivity, view) }
                    }
                }
            }

            private fun openApplyInfoEdit(activity: MasterApplyActivity, view: View) {
                // The screen finishes before the edit screen starts, so leaving the edit screen
                // does not come back here.
                activity.finish()
                MaskMasterApplyInfoEditActivity.start(activity)
            }
        })
    }

    private fun loadApplyStatus() {
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE

        showLoading()
        DanceApi.getOwnerCheckState(object :
            BaseResultObserver<Result<ApplyStateList>>() {
            override fun onResult2(result: Result<ApplyStateList>) {
                dismissLoading()
                // The short-circuit means result.data!! is evaluated only when hasContent is true.
                // An empty or null list stops here, with no list or scan views shown.
                if (!result.hasContent || result.data!!.list.isNullOrEmpty()) return

                findViewById<TextView>(R.id.tvScanTip).visibility = View.VISIBLE
                findViewById<RCImageView>(R.id.ivScan).visibility = View.VISIBLE

                findViewById<NestedScrollView>(R.id.llApplyAfter).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rcApply).let {
                    it.layoutManager = FixedLinearLayoutManager(this@MasterApplyActivity)
                    stateAdapter = ApplyStateAdapter(it, result.data!!.list.toMutableList())
                    it.adapter = stateAdapter
                }

                // The list is known to be non-empty here, so the last entry exists; only its
                // status drives the buttons below.
                val status = result.data!!.list[result.data!!.list.size - 1].status
                // Status 4 or 6 and above shows the tip and the practice button and wires both
                // clicks. For example, status 5 shows neither, and status 7 shows an enabled
                // button.
                if (status >= 6 || status == 4) {
                    findViewById<TextView>(R.id.tvApplyTip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvApplyDrill).let {
                        it.visibility = View.VISIBLE
                    }

                    val uri = Uri.parse("android.resource://"
                        + resources.getResourcePackageName(R.mipmap.mask_manager_contact)
                        + "/"
                        + resources.getResourceTypeName(R.mipmap.mask_manager_contact)
                        + "/"
                        + resources.getResourceEntryName(R.mipmap.mask_manager_contact))
                    findViewById<ImageView>(R.id.ivScan).setOnClickListener { openContactUrl(this@MasterApplyActivity, uri, it) }
                    findViewById<TextView>(R.id.tvApplyDrill).setOnClickListener { applyDrill(this@MasterApplyActivity, it) }
                }

                // Both 6 and 8 fall inside the branch above, so the button is already visible and
                // only gets disabled and relabelled, as ApplyDrillCallback does after a successful
                // application.
                if (status == 6 || status == 8) {
                    findViewById<TextView>(R.id.tvApplyDrill).isEnabled = false
                    findViewById<TextView>(R.id.tvApplyDrill).text = "已申请"
                }
            }

            private fun applyDrill(activity: MasterApplyActivity, view: View) {
                activity.showLoading()
                // The loading indicator shown here is dismissed by ApplyDrillCallback when the
                // result arrives.
                DanceApi.applyOwnerPractice(ApplyDrillCallback(activity))
            }

            private fun openContactUrl(activity: MasterApplyActivity, uri: Uri, view: View) {
                // The preview receives a one-element array holding the resource URI string.
                PhotoPreviewActivity.launch(activity, arrayOf(uri.toString()))
            }

        })
    }

    private fun showIntroduction(view: View) {
        BindingCloseDialog(this).show2()
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
