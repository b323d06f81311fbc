/*
 * Loads one market listing by the id passed to start, shows its seller, parameters, voice clip and
 * photo grid, and offers chat, purchase, edit, delete, report and share actions. onCreate requests
 * the detail, and only a result with content sets productInfo and calls bindViews, which fills the
 * views, attaches the click handlers and finally calls renderMedia. renderMedia places each photo
 * tile inside photoArea with absolute margins that computeLayout works out. Purchase goes from a
 * confirm dialog through confirmOrder, an asset check and submitOrder to payForMarket. Delete goes
 * from the more menu through confirmDelete to removeMarket, and the nested callbacks finish the
 * screen once the call returns.
 */
package com.brisavex.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.user.AttentionView
import com.brisavex.market.model.OrderReqVo
import com.brisavex.nim.TempChatActivity
import app.market.MarketApi
import app.market.UniqueIdProvider
import app.market.share.MarketChatSender
import app.monitor.ClickEvent
import app.ui.BaseActivity
import market.binding.ProductDetailBinding
import market.binding.ProductPhotoItemBinding

/**
 * 商品详情页。
 *
 * 展示发布者概览区（头像/昵称/关注）、语音/照片媒体区、商品参数区与信息区，
 * 并提供联系、下单、编辑/删除/举报/分享等能力。由 [start] 拉起。
 */
class ProductDetailActivity : BaseActivity() {

    companion object {

        /**
         * The id is stored under the key "productId", which is the same key onCreate reads back.
         */
        fun start(context: Context, marketId: Long) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("productId", marketId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ProductDetailBinding
    /**
     * Set only in the detail callback in onCreate. Every handler that reads it is attached in
     * bindViews, which runs after that assignment.
     */
    private lateinit var productInfo: MarketInfo


    private fun renderMedia() {
        val voiceAttach = productInfo.voiceAttach
        // Empty or missing voice cover hides the area. The visibility check below then guards the
        // non-null assertion on voiceAttach.
        binding.voiceArea.visibility = if (voiceAttach?.coverUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.voiceArea.visibility == View.VISIBLE) {
            binding.voiceArea.bind(voiceAttach!!.coverUrl, voiceAttach.length)
        }

        val photos = productInfo.photoAttaches
        // With no photos, photoArea gets no children.
        if (photos.isNullOrEmpty()) return

        val count = photos.size
        val itemSpace = AppHelper.dp2px(8f)
        // totalWidth is the screen width less 64dp. smallSize fits three tiles and two gaps per
        // row, and largeSize fits two tiles and one gap, using integer division. Example:
        // totalWidth 300 and itemSpace 8 give small 94 and large 146.
        val totalWidth = AppHelper.getScreenWidth() - AppHelper.dp2px(64f)
        val smallSize = (totalWidth - 2 * itemSpace) / 3
        val largeSize = (totalWidth - itemSpace) / 2


        for (i in photos.indices) {
            val rect = computeLayout(i, count, itemSpace, totalWidth, smallSize, largeSize)
            val photo = photos[i]
            val itemBinding = ProductPhotoItemBinding.inflate(layoutInflater)
            // When requestManager is null the image load is skipped, but the tile is still added.
            requestManager?.load(StringUtil.resizeImageUrl(photo.coverUrl))?.into(itemBinding.ivPhoto)
            // A click handler is attached only when coverUrl is non-null, which previewPhoto
            // relies on for its assertion. Type 2 is handled as a video with a play icon and a
            // duration.
            if (photo.coverUrl != null) {
                if (photo.type == 2) {
                    itemBinding.ivPlay.visibility = View.VISIBLE
                    itemBinding.tvDuration.visibility = View.VISIBLE
                    // duration is split into minutes and seconds, so 125 shows "02:05". Values of
                    // 100 minutes or more print more than two minute digits.
                    itemBinding.tvDuration.text = String.format("%02d:%02d", photo.duration / 60, photo.duration % 60)
                    itemBinding.root.setOnClickListener { view -> playVideo(photo, view) }
                } else {
                    itemBinding.root.setOnClickListener { view -> previewPhoto(photo, view) }
                }
            }
            // Each tile is square with side rect[2] and is positioned only by its start and top
            // margins.
            val lp = FrameLayout.LayoutParams(rect[2], rect[2])
            lp.marginStart = rect[0]
            lp.topMargin = rect[1]
            binding.photoArea.addView(itemBinding.root, lp)
        }
    }

    /** 照片区布局：返回 [marginStart, topMargin, 边长]。 */
    private fun computeLayout(
        index: Int, count: Int, itemSpace: Int, totalWidth: Int, smallSize: Int, largeSize: Int
    ): IntArray {
        // Worked with totalWidth 300, itemSpace 8, small 94 and large 146. Indexes 0 and 1 are
        // full-width squares at top 0 and 308. Index 2 sits at top 616, half width when count is 4
        // and full width otherwise. From index 3 onward, rows start at top 924, and the branch
        // depends on count.
        when (index) {
            0, 1 -> return intArrayOf(0, index * (itemSpace + totalWidth), totalWidth)
            2 -> {
                if (count == 4) return intArrayOf(0, (totalWidth + itemSpace) * 2, largeSize)
                return intArrayOf(0, (totalWidth + itemSpace) * 2, totalWidth)
            }
            // With count 4, this tile sits beside index 2 at left 154. With 6 or 9 it is a
            // 198-wide block at the left, beside the stack of small tiles for indexes 4 and 5.
            // Otherwise it is a large tile at the left of top 924.
            3 -> return when (count) {
                4 -> intArrayOf(largeSize + itemSpace, (totalWidth + itemSpace) * 2, largeSize)
                6, 9 -> {
                    val top = (totalWidth + itemSpace) * 3
                    intArrayOf(0, top, totalWidth - smallSize - itemSpace)
                }
                else -> intArrayOf(0, (totalWidth + itemSpace) * 3, largeSize)
            }
            // With 6 or 9, left is 300 - 94 = 206, so the small tile is flush with the right edge.
            // Otherwise a large tile is right-aligned at left 154.
            4 -> return when (count) {
                5 -> intArrayOf(largeSize + itemSpace, (totalWidth + itemSpace) * 3, largeSize)
                6, 9 -> {
                    val top = (totalWidth + itemSpace) * 3
                    intArrayOf(totalWidth - smallSize, top, smallSize)
                }
                else -> intArrayOf(totalWidth - largeSize, (totalWidth + itemSpace) * 3, largeSize)
            }
            // The next row starts at 924 + 146 + 8 = 1078 under large tiles. For 6 or 9 the second
            // stacked small tile is at 924 + 94 + 8 = 1026.
            5 -> return when (count) {
                7 -> intArrayOf(0, (totalWidth + itemSpace) * 3 + largeSize + itemSpace, largeSize)
                6, 9 -> {
                    val top = (totalWidth + itemSpace) * 3 + smallSize + itemSpace
                    intArrayOf(totalWidth - smallSize, top, smallSize)
                }
                else -> intArrayOf(0, (totalWidth + itemSpace) * 3 + largeSize + itemSpace, smallSize)
            }
            // For count 9 and the other counts not listed, the bottom row of small tiles starts at
            // 924 + 300 - 94 = 1130, aligned with the bottom of the 300-tall block above.
            6 -> return when (count) {
                7 -> intArrayOf(totalWidth - largeSize, (totalWidth + itemSpace) * 3 + largeSize + itemSpace, largeSize)
                8 -> intArrayOf(smallSize + itemSpace, (totalWidth + itemSpace) * 3 + largeSize + itemSpace, smallSize)
                else -> {
                    val top = (totalWidth + itemSpace) * 3 + totalWidth - smallSize
                    intArrayOf(0, top, smallSize)
                }
            }
            // With 8, this is the right-hand small tile at 1078. Otherwise it is the middle small
            // tile, at left 102, on the 1130 row.
            7 -> return if (count == 8) {
                intArrayOf(totalWidth - smallSize, (totalWidth + itemSpace) * 3 + largeSize + itemSpace, smallSize)
            } else {
                intArrayOf(smallSize + itemSpace, (totalWidth + itemSpace) * 3 + totalWidth - smallSize, smallSize)
            }
            8 -> {
                val top = (totalWidth + itemSpace) * 3 + totalWidth - smallSize
                return intArrayOf(totalWidth - smallSize, top, smallSize)
            }
        }
        // Indexes past 8 fall through to here and sit at the top-left corner with small size.
        return intArrayOf(0, 0, smallSize)
    }

    private fun bindViews() {
        // The title bar's right button opens the more menu.
        binding.titleView.rightClick = ResultCallback { onRightClick(it) }
        AppHelper.loadAvatarSized(productInfo.photo, binding.ivUserAvatar)
        binding.ivUserAvatar.setOnClickListener { view -> openUserProfile(view) }

        binding.tvUserName.text = productInfo.nickname
        // Only sex 1 puts tvSexAndAge in the selected state.
        binding.tvSexAndAge.isSelected = productInfo.sex == 1
        binding.tvSexAndAge.text = productInfo.age.toString()
        binding.tvActive.visibility = if (productInfo.isOnlineStatus()) View.VISIBLE else View.GONE

        binding.tvOrderNum.text = String.format("%d下单", productInfo.receiveNumber)
        binding.tvPvNum.text = String.format("%d人浏览", productInfo.visitNum)

        // The listener only resets the text to "+关注" when the target is not followed. Follow
        // results are ignored.
        binding.tvAttention.bindTarget(productInfo.uid, false, object : AttentionView.AttentionListener {
            override fun onStateChanged(isFollowed: Boolean) {
                if (!isFollowed) binding.tvAttention.text = "+关注"
            }

            override fun onFollowResult(success: Boolean) {
            }
        })

        binding.tvTypeName.text = String.format("%s：", productInfo.tag.name)
        // Game-type tags show the accept time, a per-round price and remarks. Other tags hide the
        // accept time and the game section and show the bare price.
        if (productInfo.tag.isGameType()) {
            binding.tvAcceptTime.text = String.format("接受时间：%s", productInfo.acceptTime)
            binding.tvPrice.text = String.format("%d/局", productInfo.price)
            binding.tvGameSection.text = productInfo.remarks
        } else {
            binding.tvAcceptTime.visibility = View.GONE
            binding.tvPrice.text = productInfo.price.toString()
            binding.gameSectionArea.visibility = View.GONE
        }
        binding.tvContent.text = productInfo.content

        // For the seller's own listing, chat and buy are hidden. The edit button appears only when
        // workStatus is 2, otherwise the whole operate area is hidden.
        if (productInfo.isSelfSeller()) {
            binding.btnChat.visibility = View.GONE
            binding.btnBuy.visibility = View.GONE
            if (productInfo.workStatus == 2) {
                binding.btnModify.visibility = View.VISIBLE
                binding.btnModify.setOnClickListener { view -> openEditor(view) }
            } else {
                binding.operateArea.visibility = View.GONE
            }
        } else {
            binding.btnChat.setOnClickListener { view -> openChat(view) }
            binding.btnBuy.setOnClickListener { view -> placeOrder(view) }
        }

        // Runs last, after the text views are filled.
        renderMedia()
    }

    private fun openEditor(v: View) {
        // This screen is finished so it does not stay behind the editor with stale data.
        PublishProductActivity.start(this, productInfo.marketId)
        finish()
    }

    private fun placeOrder(v: View) {
        // Game listings go to a separate order screen with the whole listing. Other listings build
        // an order holding only the product id and ask for confirmation first.
        if (productInfo.tag.isGameType()) {
            CreateGameOrderActivity.start(this, productInfo)
        } else {
            val order = OrderReqVo()
            order.productId = productInfo.marketId
            showDefaultConfirmDialog("是否确认购买？") { confirm: Boolean -> confirmOrder(order, confirm) }
        }
    }

    private fun confirmOrder(orderReq: OrderReqVo, ensure: Boolean) {
        // A declined dialog does nothing. On confirm, validateAsset is called with 1 and the
        // listing price, and its result goes to submitOrder.
        if (ensure) ServiceGateway.validateAsset(1, productInfo.price) { pair: Pair<Boolean?, Boolean>? -> submitOrder(orderReq, pair) }
    }

    private fun submitOrder(orderReq: OrderReqVo, pair: Pair<Boolean?, Boolean>?) {
        // Payment is sent only when the first value of the pair is true. A null pair, a null first
        // value or false stops here without a message.
        if (pair?.first == true) {
            MarketApi.payForMarket(orderReq, PlaceOrderCallback(this))
        }
    }

    private fun confirmDelete(ensure: Boolean) {
        if (ensure) {
            // Type 1 is sent for the seller's own listing and 2 otherwise.
            val type = if (productInfo.isSelfSeller()) 1 else 2
            MarketApi.removeMarket(type, productInfo.marketId, DeleteProductCallback(this))
        }
    }

    private fun showMoreMenu() {
        val dialog = MoreDialog(this)
        // Delete and edit show only for the seller's own listing, report only for others, and
        // share always.
        dialog.setDeleteVisible(productInfo.isSelfSeller())
        dialog.setEditVisible(productInfo.isSelfSeller())
        dialog.setReportVisible(!productInfo.isSelfSeller())
        dialog.setShareVisible(true)

        dialog.show(object : MoreDialog.MoreListener() {
            override fun onDelete() {
                showDefaultConfirmDialog("确定删除？") { confirm: Boolean -> confirmDelete(confirm) }
            }

            override fun onEdit() {
                PublishProductActivity.start(this@ProductDetailActivity, productInfo.marketId)
                // Same as openEditor: this screen is finished after the editor opens.
                finish()
            }

            override fun onReport() {
                ReportDialogHelper.showReportDialog(this@ProductDetailActivity, 14, productInfo.marketId)
            }

            override fun onShare() {
                MarketChatSender.showShareDialog(this@ProductDetailActivity, productInfo)
            }
        })
    }

    private fun openChat(view: View) {
        // The raw uid is converted with formatAccount before it is handed to the chat screen along
        // with the listing.
        val uid = AccountFormatter.formatAccount(productInfo.uid)
        TempChatActivity.startWithMarket(this, uid, productInfo)
    }

    private fun openUserProfile(view: View) {
        AppRouter.openPersonInfoPage(this, productInfo.uid)
    }

    private fun playVideo(photo: FileAttach, v: View?) {
        // address is asserted non-null. Only type 2 tiles with a cover reach this.
        FullscreenVideoActivity.start4(this, photo.address!!)
    }

    private fun previewPhoto(photo: FileAttach, v: View?) {
        PhotoPreviewActivity.launch(this, arrayOf(photo.coverUrl!!))
    }

    private fun onRightClick(v: Void?) {
        showMoreMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTranslucentStatusBar(binding.titleView, false)

        // Without the extra, id 0 is requested.
        val marketId = intent.getLongExtra("productId", 0)

        // A view event is logged with the id before the detail request goes out.
        ClickEvent.MarketDetailSee.click2(map = mapOf("marketId" to marketId))

        MarketApi.getMarketDetail(marketId, object : BaseResultObserver<Result<MarketInfo>>() {
            override fun onResult2(result: Result<MarketInfo>) {
                // Without content, productInfo stays unset and no views or handlers are bound, so
                // the screen shows only its inflated layout.
                if (result.hasContent) {
                    productInfo = result.data!!
                    bindViews()
                }
            }
        })
    }

    /**
     * Holds the activity it was created with. On success it shows a toast, sends an order status
     * message with status 2 for the returned listing, refreshes the match session and closes the
     * detail screen.
     */
    class PlaceOrderCallback(private val activity: ProductDetailActivity) : BaseResultObserver<Result<MarketInfo>>() {
        override fun onResult2(result: Result<MarketInfo>) {
            activity.showToast("下单成功")
            MarketChatSender.sendOrderStatusMessage(result.data!!, 2)
            UserManager.fetchMatchSession(true)
            activity.finish()
        }
    }

    /**
     * On success it posts a notification carrying a fresh sequence id and the deleted listing's
     * marketId, then shows a toast and finishes.
     */
    class DeleteProductCallback(private val activity: ProductDetailActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            val eventId = UniqueIdProvider.sequenceId
            NotificationCenter.getInstance().postNotification(eventId, activity.productInfo.marketId)
            activity.showToast("删除成功")
            activity.finish()
        }
    }
}
