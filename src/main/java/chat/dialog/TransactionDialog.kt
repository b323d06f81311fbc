/*
 * Shows a bottom-sheet list of market deals for one user and lets the current user act on each
 * deal from its row. Each time the sheet is shown, `show` fetches the deal list for `userId` and
 * hands it to the adapter. For each deal, `convert` picks the row's action button from the deal's
 * status and from whether the deal's `uid` matches the signed-in user. Successful accept and
 * settle calls, and reminders, update the row and the deal in place, then report the deal through
 * `TransactionListener`.
 */
package chat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api2.SocialApi
import app.binding2.MarketCoverBinding
import app.decoration.SpacingItemDecoration
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import recycler.BaseRecyclerAdapter

/**
 * The `listener` is public because `MarketDealAdapter` calls it through its `dialog` reference.
 */
class TransactionDialog(
    context: Context,
    private val userId: Long,
    val listener: TransactionListener
) : BaseBottomSheetDialog(context) {

    /**
     * Stays null until `onContentViewCreated` runs, so the fetch callback in `show` uses a safe
     * call and drops the result if no adapter exists yet.
     */
    private var adapter: MarketDealAdapter? = null

    /**
     * Each callback runs only after its row's local state has changed: accept and settle run after
     * a successful server update, and remind runs right after the flag is stored.
     */
    interface TransactionListener {
        fun onAccept(marketInfo: MarketInfo)
        fun onRemind(marketInfo: MarketInfo)
        fun onSettle(marketInfo: MarketInfo)
    }

    override fun getLayoutRes(): Int {
        return R.layout.nim_dialog_all_transaction
    }

    override fun onContentViewCreated(contentView: View) {
        val rvContent: RecyclerView = contentView.findViewById(R.id.rvContent)
        rvContent.addItemDecoration(SpacingItemDecoration(0, AppHelper.dp2px(8f), false))
        rvContent.layoutManager = FixedLinearLayoutManager(context)
        // The adapter keeps the dialog so rows can reach `listener` and `context`.
        adapter = MarketDealAdapter(rvContent, this, R.layout.nim_item_msg_market_deal)
        rvContent.adapter = adapter
    }

    override fun show() {
        super.show()
        // Fetches on every show, not once. If the result has no content, `setList` is skipped and
        // rows from an earlier show remain.
        SocialApi.getMarketBuyList(userId, object : BaseResultObserver<PageResult<MarketInfo>>() {
            override fun onResult2(result: PageResult<MarketInfo>) {
                if (result.hasContent) {
                    adapter?.setList(result.content)
                }
            }
        })
    }

    class MarketDealAdapter(
        rv: RecyclerView,
        private val dialog: TransactionDialog,
        layoutId: Int
    ) : BaseRecyclerAdapter<MarketInfo, BaseViewHolder>(rv, layoutId, null) {
        @SuppressLint("SetTextI18n")
        override fun convert(
            helper: BaseViewHolder,
            item: MarketInfo,
            position: Int,
            isScrolling: Boolean
        ) {
            // Rows read the signed-in user at bind time, so the buttons reflect whoever is signed
            // in when the row is bound.
            val user = UserManager.instance

            val binding: MarketCoverBinding = MarketCoverBinding.bind(helper.itemView)

            val marketId = item.marketId
            val itemId = item.itemId
            val uid = item.uid
            val coverUrl = item.coverUrl

            val marketStatus = item.marketStatus
            // With no current loader the cover image is left as it was.
            AppHelper.getCurrentLoader()?.load(StringUtil.resizeImageUrl(coverUrl))
                ?.into(binding.coverImage)
            binding.typeNameText.text = String.format("%s：", item.tag.name)
            // Game-type deals show a per-round price, and the amount is price times rounds. For
            // example, price 50 with `gameNumber` 3 shows 150. Other deals show the price itself
            // as the amount.
            if (item.tag.isGameType()) {
                binding.priceText.text = String.format("%d钻石/局", item.price)
                binding.orderCountText.visibility = View.GONE
                binding.orderCountText.text = String.format("x%d", item.gameNumber)
                binding.amountText.text = (item.price * item.gameNumber).toString()
            } else {
                binding.priceText.text = String.format("%d钻石", item.price)
                binding.orderCountText.visibility = View.GONE
                binding.amountText.text = item.price.toString()
            }
            // Rows are recycled, so visibility, enabled state and the click handler are reset
            // before the status branch. Otherwise a disabled button or an old handler from another
            // deal could carry over. Statuses other than 2, 3 and 4 keep this reset, enabled
            // button with a no-op click.
            binding.marketOperateText.visibility = View.VISIBLE
            binding.marketOperateText.setSuperDisable(false)
            binding.marketOperateText.setOnClickListener {}
            when (marketStatus) {
                2 -> {
                    // At status 2, only the user whose id equals the deal's `uid` gets the accept
                    // action. Everyone else gets the remind flow.
                    if (uid == user.getUid2()) {
                        binding.marketOperateText.text = "确认接单"
                        binding.marketOperateText.setOnClickListener {
                            // Sends 2 for the accept action. The row changes only if the result
                            // reports success, so on failure the button stays clickable.
                            SocialApi.updateMarketItem(
                                marketId,
                                itemId,
                                2,
                                object : BaseResultObserver<BaseResult>() {
                                    override fun onResult2(result: BaseResult) {
                                        if (result.isSuccess) {
                                            CommUtil.showToast("接单成功")
                                            binding.marketOperateText.text = "已接单"
                                            binding.marketOperateText.setSuperDisable(true)
                                            // Changing the item lets a later rebind draw the
                                            // status-3 branch without fetching again.
                                            item.marketStatus = 3
                                            dialog.listener.onAccept(item)
                                        }
                                    }
                                })
                        }
                    } else {
                        // The per-item launch flag defaults to true, so a reminder is offered once
                        // per `itemId`. Clearing it on click keeps later binds, and later shows,
                        // on the disabled waiting text.
                        if (AppUrlConfig.getLaunchFlagBoolean(
                                "market_order_notice_$itemId",
                                true
                            )
                        ) {
                            binding.marketOperateText.text = "提醒接单"
                            binding.marketOperateText.setOnClickListener {
                                AppUrlConfig.markLaunchFlag("market_order_notice_$itemId", false)
                                binding.marketOperateText.text = "等待接单"
                                binding.marketOperateText.setSuperDisable(true)
                                dialog.listener.onRemind(item)
                            }
                        } else {
                            binding.marketOperateText.text = "等待接单"
                            binding.marketOperateText.setSuperDisable(true)
                        }
                    }
                }
                // At status 3 the roles swap. The `uid` owner sees a disabled accepted state, and
                // any other user can settle the deal.
                3 -> {
                    if (uid == user.getUid2()) {
                        binding.marketOperateText.text = "已接单"
                        binding.marketOperateText.setSuperDisable(true)
                    } else {
                        binding.marketOperateText.text = "确认结单"
                        binding.marketOperateText.setOnClickListener {
                            // Sends 3 for the settle action. On success the item moves to status
                            // 4, which matches the branch below.
                            SocialApi.updateMarketItem(
                                marketId,
                                itemId,
                                3,
                                object : BaseResultObserver<BaseResult>() {
                                    override fun onResult2(result: BaseResult) {
                                        if (result.isSuccess) {
                                            CommUtil.showToast("结单成功")
                                            binding.marketOperateText.text = "已结单"
                                            binding.marketOperateText.setSuperDisable(true)
                                            item.marketStatus = 4
                                            dialog.listener.onSettle(item)
                                        }
                                    }
                                })
                        }
                    }
                }
                4 -> {
                    binding.marketOperateText.text = "已结单"
                    binding.marketOperateText.setSuperDisable(true)
                }
            }
            // Tapping anywhere on the row opens the order detail page for this market and item,
            // whatever the button state.
            binding.getRoot().setOnClickListener {
                AppRouter.openOrderDetailPage(dialog.context, marketId, itemId)
            }
        }
    }
}
