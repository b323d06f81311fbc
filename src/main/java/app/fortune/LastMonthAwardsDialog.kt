/*
 * Lists the given sign-level awards in a horizontal row and lets the user claim them all in one
 * request. show builds the list, shows the dialog, then wires the close and claim buttons. A
 * successful claim notifies the callback, flags backpack identifiers by award kind, refreshes user
 * info and the backpack, and dismisses.
 */
package app.fortune

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.CommUtil
import com.brisavex.fund.R
import com.brisavex.task.model.entity.SignLevelAwardEntity
import app.decoration.SpacingItemDecoration
import app.task.sign.TaskSignApi
import sign.SignLevelAwardAdapter

class LastMonthAwardsDialog(
    context: Context,
    val levelAwards: List<SignLevelAwardEntity>,
    val callback: ResultCallback<Void>?
) : BaseDialog(context) {

    /**
     * This is assigned in setupRecyclerView, which runs on each show. Reading it before the first
     * show throws.
     */
    private lateinit var mAdapter: SignLevelAwardAdapter


    override fun getLayoutId() = R.layout.sign_dialog_awards_last_month

    override fun bindView(view: View?) {
    }

    private fun setupRecyclerView() {
        // This runs before super.show(), so it needs contentView to be available already.
        contentView.findViewById<RecyclerView>(R.id.rvLastMonthAwards).apply {
            layoutManager = LinearLayoutManager(
                this@LastMonthAwardsDialog.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // setupRecyclerView runs on every show call, and each call adds another decoration to
            // the same list.
            addItemDecoration(
                SpacingItemDecoration(
                    AppHelper.dp2px(10f),
                    0,
                    false
                )
            )
            // The adapter gets a mutable copy, so changes made through the adapter do not alter
            // levelAwards, which the claim still reads.
            mAdapter = SignLevelAwardAdapter(this, levelAwards.toMutableList())
            adapter = mAdapter
        }
    }


    override fun show() {
        setupRecyclerView()
        super.show()

        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvClaim).setOnClickListener {
            CommUtil.showLoading()
            // Every award's id is sent in list order in one request. An empty list sends an empty
            // id list.
            val orderIdList = levelAwards.map { it.awardId }
            TaskSignApi.receiveMultiSignAwards(
                orderIdList,
                object : BaseResultObserver<BaseResult>() {
                    // The loading indicator is hidden only in this success handler.
                    override fun onResult2(result: BaseResult) {
                        CommUtil.hideLoading()
                        CommUtil.showToast("领取成功")
                        callback?.onResult(null)
                        // Avatar decorations flag identifier 1 and chat bubbles flag identifier 2.
                        // Other kinds flag nothing, and repeated kinds set the same flag again.
                        levelAwards.forEach {

                            if (it.isAvatarDecorate()) {
                                BackPackProxy.setIdentifierUsed(
                                    1,
                                    true
                                )
                            } else if (it.isChatBubble()) {

                                BackPackProxy.setIdentifierUsed(
                                    2,
                                    true
                                )
                            }
                        }
                        // User info and the backpack are refreshed once after all awards are
                        // processed, not once per award.
                        UserManager.refreshUserInfo()
                        BackPackProxy.refreshBackPack()
                        dismiss()
                    }
                })
        }
    }
}
