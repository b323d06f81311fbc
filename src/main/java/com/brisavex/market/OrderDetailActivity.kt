/*
 * Shows one market order, fetched by the productId and itemId from the launching intent, with the
 * other party's profile, price, media and an action button that depends on the order status.
 * onCreate fetches the order and calls bindOrderInfo, which fills the static views and then runs
 * renderMedia and updateStatusButtons. onRestart fetches again but only refreshes the buttons. The
 * accept and complete callbacks write a new marketStatus into the shared orderInfo and rerun
 * updateStatusButtons. orderInfo is lateinit and is set only when a fetch returns content, so
 * every method that reads it must run after that.
 */
package com.brisavex.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.market.MarketApi
import app.market.share.MarketChatSender
import app.ui.BaseActivity
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.user.AttentionView
import com.brisavex.nim.TempChatActivity
import market.binding.OrderDetailBinding
import market.binding.ProductPhotoItemBinding

/**
 * 接单详情页面。
 */
class OrderDetailActivity : BaseActivity() {

    /**
     * Read from the "productId" and "itemId" extras, defaulting to 0 when absent; they are kept so
     * onRestart can fetch the same record again.
     */
    private var productId = 0L
    private var itemId = 0L
    private lateinit var binding: OrderDetailBinding

    /**
     * Assigned only from a detail response that has content, so reading it earlier throws
     * UninitializedPropertyAccessException. The nested callbacks change its marketStatus in place.
     */
    private lateinit var orderInfo: MarketInfo

    /** 绑定基础订单信息。 */
    private fun bindOrderInfo() {
        // 绑定右侧菜单点击事件
        binding.titleView.rightClick = ResultCallback { showMoreMenu() }

        // 绑定用户信息
        AppHelper.loadAvatar(orderInfo.photo, binding.ivUserAvatar)
        // Tapping the avatar opens the profile of orderInfo.uid, the same uid used for following
        // and chatting below.
        binding.ivUserAvatar.setOnClickListener { AppRouter.openPersonInfoPage(this, orderInfo.uid) }
        binding.tvUserName.text = orderInfo.nickname
        // Only sex == 1 puts the label into its selected state; every other value leaves it
        // unselected.
        binding.tvSexAndAge.isSelected = orderInfo.sex == 1
        binding.tvSexAndAge.text = orderInfo.age.toString()
        // The activity badge is removed from layout entirely (GONE) when the user is offline.
        binding.tvActive.visibility = if (orderInfo.isOnlineStatus()) View.VISIBLE else View.GONE

        // 绑定关注按钮
        binding.tvAttention.bindTarget(orderInfo.uid, false, object : AttentionView.AttentionListener {
            override fun onFollowResult(state: Boolean) {}
            // Only the unfollowed state gets its text reset here; the followed label is left to
            // AttentionView.
            override fun onStateChanged(state: Boolean) {
                if (!state) {
                    binding.tvAttention.text = "+关注"
                }
            }
        })

        // 绑定商品信息
        binding.tvPrice.text = "${orderInfo.price}"
        // requestManager is nullable; when it is null the type icon is simply not loaded.
        requestManager?.load(orderInfo.tag.icon)?.into(binding.ivType)
        binding.tvTypeName.text = String.format("%s：", orderInfo.tag.name)

        // A game order shows a per-round price times the number of rounds. For example, price 20
        // and gameNumber 3 give "20钻石/局", "x3" and an amount of 60. Other orders show the price as
        // the total and hide the count and the game rows.
        if (orderInfo.tag.isGameType()) {
            // 游戏类型
            binding.tvPrice.text = String.format("%d钻石/局", orderInfo.price)
            binding.tvOrderCount.text = String.format("x%d", orderInfo.gameNumber)
            binding.tvAmount.text = "${orderInfo.price * orderInfo.gameNumber}"
            binding.tvGameAcc.text = orderInfo.gameName
            binding.tvStartTime.text = orderInfo.getStartTimeFormat()
        } else {
            // 非游戏类型
            binding.tvPrice.text = String.format("%d钻石", orderInfo.price)
            binding.tvOrderCount.visibility = View.GONE
            binding.tvAmount.text = "${orderInfo.price}"
            binding.gameAccArea.visibility = View.GONE
            binding.gameTimeArea.visibility = View.GONE
        }

        // 绑定订单号
        binding.tvOrderNo.text = orderInfo.orderId
        // The whole order-number row is clickable and copies the id, not just the text.
        binding.orderNoArea.setOnClickListener {
            AppHelper.copyToClipboard(orderInfo.orderId, toastMessage = "单号已复制")
        }

        // 绑定订单内容
        binding.tvContent.text = orderInfo.content

        // 绑定聊天按钮
        binding.btnChat.setOnClickListener {
            // The chat account is derived from the order's uid, and the constant 9 is passed
            // through unchanged.
            val account = AccountFormatter.getAccount(orderInfo.uid)
            TempChatActivity.start(this@OrderDetailActivity, account, 9)
        }

        // 渲染语音和照片
        renderMedia()

        // 更新状态按钮
        updateStatusButtons()
    }

    /** 渲染语音和照片信息 */
    private fun renderMedia() {
        // The area is visible only when voiceAttach exists and has a non-empty coverUrl, because a
        // null voiceAttach also makes coverUrl null. The !! on the next line relies on that check.
        binding.voiceArea.visibility = if (orderInfo.voiceAttach?.coverUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.voiceArea.visibility == View.VISIBLE) {
            binding.voiceArea.bind(voiceUrl = orderInfo.voiceAttach!!.coverUrl, durationMillis = orderInfo.voiceAttach!!.length)
        }
        // With no photos, photoArea receives no children.
        if (orderInfo.photoAttaches.isNullOrEmpty()) {
            return
        }
        val photoAttaches: List<FileAttach> = orderInfo.photoAttaches!!
        val totalCount: Int = photoAttaches.size
        val imgMargin: Int = AppHelper.dp2px(8f)
        // fullWidth is the screen width minus 64dp. imgThreeSize fits three tiles with two gaps,
        // and imgTwoWidth fits two tiles with one gap. If dp2px gives 24 and 192 on a 1080px
        // screen, then fullWidth = 888, imgThreeSize = (888 - 48) / 3 = 280 and imgTwoWidth = (888
        // - 24) / 2 = 432.
        val fullWidth: Int = AppHelper.getScreenWidth() - AppHelper.dp2px(64f)
        val imgThreeSize: Int = (fullWidth - (imgMargin * 2)) / 3
        val imgTwoWidth: Int = (fullWidth - imgMargin) / 2

        // 计算每张照片的位置和尺寸
        val layoutParams: MutableList<IntArray> = mutableListOf()
        val fullWidthSquare: Int = fullWidth
        // Each index produces [leftMargin, topMargin, width], in that order, which is the order
        // read back when the views are added. Width is also used as height, so every tile is
        // square.
        for (column in photoAttaches.indices) {
            var width = 0
            var topMargin = 0
            var leftMargin = 0
            when {
                // Indices 0 and 1 are full-width squares stacked from the top at index ×
                // (fullWidth + margin). With the sample numbers, index 1 starts at 912.
                column <= 1 -> {
                    // 前两张各占一整行
                    width = fullWidthSquare
                    topMargin = column * (fullWidthSquare + imgMargin)
                    leftMargin = 0
                }

                // The third photo is half width only when there are exactly 4 photos; otherwise it
                // is a third full-width row.
                column == 2 -> {
                    width = if (totalCount == 4) {
                        imgTwoWidth
                    } else {
                        fullWidthSquare
                    }
                    topMargin = column * (fullWidthSquare + imgMargin)
                    leftMargin = 0
                }

                // With 4 photos, index 3 shares the third row with index 2, so top = 2 × 912 =
                // 1824 and left = 432 + 24 = 456. With 6 or 9 photos it starts the fourth block at
                // the left with the width fullWidth − imgThreeSize − margin. Any other count puts
                // a half-width tile at the left of that block.
                column == 3 -> {
                    leftMargin = 0
                    if (totalCount == 4) {
                        topMargin = 2 * (fullWidthSquare + imgMargin)
                        width = imgTwoWidth
                        leftMargin = imgTwoWidth + imgMargin
                    } else if (totalCount == 6 || totalCount == 9) {
                        topMargin = column * (fullWidthSquare + imgMargin)
                        width = fullWidthSquare - imgThreeSize - imgMargin
                    } else {
                        topMargin = 3 * (fullWidthSquare + imgMargin)
                        width = imgTwoWidth
                    }
                }

                // Index 4 sits in the fourth block. It is right-aligned at half width for 5 photos
                // or for any count other than 6 and 9, and at third width against the right edge
                // for 6 or 9.
                column == 4 -> {
                    if (totalCount == 5) {
                        width = imgTwoWidth
                        topMargin = 3 * (fullWidthSquare + imgMargin)
                        leftMargin = imgTwoWidth + imgMargin
                    } else if (totalCount == 6 || totalCount == 9) {
                        leftMargin = fullWidthSquare - imgThreeSize
                        topMargin = 3 * (fullWidthSquare + imgMargin)
                        width = imgThreeSize
                    } else {
                        leftMargin = fullWidthSquare - imgTwoWidth
                        topMargin = 3 * (fullWidthSquare + imgMargin)
                        width = imgTwoWidth
                    }
                }

                // Below the first tile of the fourth block, the top offset adds either
                // imgThreeSize (for 6 or 9 photos) or imgTwoWidth (for other counts) plus one
                // margin. For 6 or 9 photos the tile moves to the right edge.
                column == 5 -> {
                    leftMargin = 0
                    if (totalCount == 6 || totalCount == 9) {
                        width = imgThreeSize
                        topMargin = 3 * (fullWidthSquare + imgMargin) + imgThreeSize + imgMargin
                        leftMargin = fullWidthSquare - imgThreeSize
                    } else if (totalCount == 7) {
                        topMargin = 3 * (fullWidthSquare + imgMargin) + imgTwoWidth + imgMargin
                        width = imgTwoWidth
                    } else {
                        topMargin = 3 * (fullWidthSquare + imgMargin) + imgTwoWidth + imgMargin
                        width = imgThreeSize
                    }
                }

                // For 7 photos index 6 is right-aligned at half width. For 8 it is the middle
                // third. For other counts it is at the left on the row that ends flush with the
                // bottom of the fourth block.
                column == 6 -> {
                    if (totalCount == 7) {
                        leftMargin = fullWidthSquare - imgTwoWidth
                        topMargin = 3 * (fullWidthSquare + imgMargin) + imgTwoWidth + imgMargin
                        width = imgTwoWidth
                    } else if (totalCount == 8) {
                        leftMargin = imgThreeSize + imgMargin
                        topMargin = 3 * (fullWidthSquare + imgMargin) + imgTwoWidth + imgMargin
                        width = imgThreeSize
                    } else {
                        leftMargin = 0
                        topMargin = 3 * (fullWidthSquare + imgMargin) + fullWidthSquare - imgThreeSize
                        width = imgThreeSize
                    }
                }

                // Index 7 defaults to the middle third. For 8 photos it moves to the right edge on
                // the row below the half-width tiles.
                column == 7 -> {
                    leftMargin = imgThreeSize + imgMargin
                    if (totalCount == 8) {
                        leftMargin = fullWidthSquare - imgThreeSize
                        topMargin = 3 * (fullWidthSquare + imgMargin) + imgTwoWidth + imgMargin
                    } else {
                        topMargin = 3 * (fullWidthSquare + imgMargin) + fullWidthSquare - imgThreeSize
                    }
                    width = imgThreeSize
                }

                // Index 8 is the bottom-right third, aligned with the bottom edge of the fourth
                // full-width block.
                column == 8 -> {
                    topMargin = 3 * (fullWidthSquare + imgMargin) + fullWidthSquare - imgThreeSize
                    leftMargin = fullWidthSquare - imgThreeSize
                    width = imgThreeSize
                }

                else -> {
                    // Indices from 9 on get a third-width size and keep both margins at 0.
                    width = imgThreeSize
                }
            }
            layoutParams.add(intArrayOf(leftMargin, topMargin, width))
        }

        // 创建照片View
        for ((i, params) in layoutParams.withIndex()) {
            // Each photo gets its own item view, inflated without a parent. The layout params are
            // applied when it is added to photoArea.
            val itemBinding: ProductPhotoItemBinding = ProductPhotoItemBinding.inflate(layoutInflater)
            val attach: FileAttach = photoAttaches[i]
            requestManager?.load(StringUtil.resizeImageUrl(attach.coverUrl))?.into(itemBinding.ivPhoto)
            // Click handlers are set only when coverUrl is non-null. Type 2 is shown as a video
            // with a mm:ss duration, so duration 125 gives "02:05". Tapping it opens the address,
            // which the !! assumes is present.
            if (attach.coverUrl != null) {
                if (attach.type == 2) {
                    itemBinding.ivPlay.visibility = View.VISIBLE
                    itemBinding.tvDuration.visibility = View.VISIBLE
                    itemBinding.tvDuration.text =
                        String.format("%02d:%02d", (attach.duration / 60).toInt(), (attach.duration % 60).toInt())
                    itemBinding.root.setOnClickListener { FullscreenVideoActivity.start4(this, attach.address!!) }
                } else {
                    itemBinding.root.setOnClickListener {
                        PhotoPreviewActivity.launch(this, arrayOf(attach.coverUrl!!))
                    }
                }
            }
            // FrameLayout params position each square tile absolutely through marginStart and
            // topMargin inside photoArea.
            val imageParams = FrameLayout.LayoutParams(params[2], params[2])
            imageParams.marginStart = params[0]
            imageParams.topMargin = params[1]
            binding.photoArea.addView(itemBinding.root, imageParams)
        }
    }

    /** 根据市场状态更新操作按钮和进度状态。 */
    private fun updateStatusButtons() {
        // For status 1, or when the viewer is neither the seller nor the buyer, the button shows a
        // disabled "已结单". The method returns early, so the progress rows stay hidden.
        if (orderInfo.marketStatus == 1
            || !orderInfo.isSelfSeller() && !orderInfo.isSelfBuyer()
        ) {
            binding.btnOperate.text = "已结单"
            binding.btnOperate.setSuperDisable(true)
            return
        }
        binding.llStepCheck.visibility = View.VISIBLE
        binding.flStepText.visibility = View.VISIBLE

        // 更新进度
        val status = orderInfo.marketStatus
        // The paid step lights for any status except 1, the shipped step for statuses other than 1
        // and 2, and the success step only for 4. For example, status 3 lights paid and shipped
        // but not success.
        binding.ivPaidStatus.setSuperSelected(status != 1)
        binding.ivShippedStatus.setSuperSelected(status != 1 && status != 2)
        binding.ivSuccessStatus.setSuperSelected(status == 4)

        // Status values other than 2, 3 and 4 leave the button's text and listener as they already
        // were.
        when (status) {
            2 -> {
                if (orderInfo.isSelfSeller()) {
                    binding.btnOperate.text = "确认接单"
                    binding.btnOperate.setOnClickListener {
                        showDefaultConfirmDialog(content = "是否确认接单？") { ensure ->
                            if (ensure) {
                                // The seller's confirmation sends action 2. On success
                                // AcceptOrderCallback moves the local status to 3.
                                MarketApi.updateMarketItem(orderInfo.marketId, orderInfo.itemId, 2, AcceptOrderCallback(this))
                            }
                        }
                    }
                } else {
                    // The flag is stored per item and defaults to true, so the buyer can send the
                    // reminder once. After the tap the stored false makes later visits show a
                    // disabled "等待接单".
                    val key = "market_order_notice_${orderInfo.itemId}"
                    if (AppUrlConfig.getLaunchFlagBoolean(key, true)) {
                        binding.btnOperate.text = "提醒接单"
                        binding.btnOperate.setOnClickListener {
                            AppUrlConfig.markLaunchFlag(key, false)
                            binding.btnOperate.text = "等待接单"
                            binding.btnOperate.setSuperDisable(true)
                            MarketChatSender.sendOrderStatusMessage(orderInfo,2)
                            MarketChatSender.sendTextToUser(orderInfo.uid, "已付款，请尽快接单")
                        }
                    } else {
                        binding.btnOperate.text = "等待接单"
                        binding.btnOperate.setSuperDisable(true)
                    }
                }
            }

            3 -> {
                if (orderInfo.isSelfSeller()) {
                    binding.btnOperate.text = "已接单"
                    binding.btnOperate.setSuperDisable(true)
                } else {
                    binding.btnOperate.text = "确认结单"
                    binding.btnOperate.setOnClickListener {
                        showDefaultConfirmDialog(content = "是否确认结单？") { ensure ->
                            if (ensure) {
                                // The buyer's completion sends action 3. On success
                                // CompleteOrderCallback moves the local status to 4.
                                MarketApi.updateMarketItem(orderInfo.marketId, orderInfo.itemId, 3, CompleteOrderCallback(this))
                            }
                        }
                    }
                }
            }

            4 -> {
                binding.btnOperate.text = "已结单"
                binding.btnOperate.setSuperDisable(true)
            }
        }
    }

    private fun showMoreMenu() {
        val moreDialog = MoreDialog(this)
        // The report entry is hidden when the viewer is the seller. A report uses the type 14 and
        // the marketId.
        moreDialog.setReportVisible(!orderInfo.isSelfSeller())
        moreDialog.setServiceVisible(true)
        moreDialog.show(object : MoreDialog.MoreListener() {
            override fun onReport() {
                ReportDialogHelper.showReportDialog(
                    this@OrderDetailActivity, 14,
                    orderInfo.marketId
                )
            }

            override fun onService() {
                AppRouter.openConfiguredWebPage()
            }
        })
    }

    /**
     * If the response has no content, nothing is bound and orderInfo stays uninitialized, so the
     * menu and buttons have no handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.titleView, false)
        productId = intent.getLongExtra("productId", 0L)
        itemId = intent.getLongExtra("itemId", 0L)
        MarketApi.getMarketItemDetail(
            productId, itemId,
            object : BaseResultObserver<Result<MarketInfo>>() {
                override fun onResult2(result: Result<MarketInfo>) {
                    if (result.hasContent) {
                        orderInfo = result.data!!
                        bindOrderInfo()
                    }
                }
            })
    }

    /**
     * Only the status buttons are refreshed here. Profile, price and photos keep the values bound
     * on the first load because bindOrderInfo is not called again.
     */
    override fun onRestart() {
        super.onRestart()
        MarketApi.getMarketItemDetail(
            productId, itemId,
            object : BaseResultObserver<Result<MarketInfo>>() {
                override fun onResult2(result: Result<MarketInfo>) {
                    if (result.hasContent) {
                        orderInfo = result.data!!
                        updateStatusButtons()
                    }
                }
            })
    }

    /**
     * 卖家确认接单回调。
     */
    class AcceptOrderCallback(private val activity: OrderDetailActivity) : BaseResultObserver<BaseResult>() {

        /**
         * The callback holds the activity directly. On success it sets status 3 before notifying
         * the chat and redrawing, so updateStatusButtons takes the "已接单" or "确认结单" branch.
         */
        override fun onResult2(result: BaseResult) {
            if (result.isSuccess) {
                activity.orderInfo.marketStatus = 3
                MarketChatSender.sendOrderStatusMessage(activity.orderInfo, 3)
                activity.updateStatusButtons()
            }
        }
    }

    /**
     * 买家确认结单回调。
     */
    class CompleteOrderCallback(private val activity: OrderDetailActivity) : BaseResultObserver<BaseResult>() {

        /**
         * On success the status becomes 4, which makes updateStatusButtons show a disabled "已结单"
         * and light all three progress steps.
         */
        override fun onResult2(result: BaseResult) {
            if (result.isSuccess) {
                activity.orderInfo.marketStatus = 4
                MarketChatSender.sendOrderStatusMessage(activity.orderInfo, 4)
                activity.updateStatusButtons()
            }
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads, or both ids fall back to 0.
     */
    companion object Launcher {
        /** 启动订单详情页面。 */
        fun start(context: Context, productId: Long, itemId: Long) {
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                putExtra("productId", productId)
                putExtra("itemId", itemId)
            }
            context.startActivity(intent)
        }
    }

}
