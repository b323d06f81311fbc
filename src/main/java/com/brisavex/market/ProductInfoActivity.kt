/*
 * Shows one marketplace item: it fetches the item by the "productId" intent extra, then builds a
 * comment list whose header holds the seller's info, text, voice and photo grid, a price or
 * deal-progress area, and a bottom action button. Everything depends on that first fetch: only
 * after it succeeds are productInfo, headerBinding and commentAdapter assigned and needRefresh
 * set, so onRestart can re-fetch and re-run updateActionButtons. Comments are paged by passing
 * commentCursor to listMarketComments. Tapping a comment makes it replyTrend, and onSendClick →
 * publishTrend posts against that comment's ID, then resets the input and reloads the list from
 * the start.
 */
package com.brisavex.market

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toInt
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.base.view.user.AttentionView
import com.brisavex.nim.manager.MessageManager
import com.brisavex.trend.R
import com.brisavex.trend.adapter.TrendAdapter
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.view.PublishToolbar
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import market.binding.ProductInfoBinding
import market.binding.ProductInfoHeaderBinding
import market.binding.ProductPhotoItemBinding
import kotlin.math.max
import app.market.MarketApi
import app.market.share.MarketChatSender
import app.monitor.ClickEvent
import app.trend.api.TrendApi

/**
 * 商品详情页
 */
class ProductInfoActivity : BaseActivity() {

    lateinit var binding: ProductInfoBinding
    lateinit var headerBinding: ProductInfoHeaderBinding
    /**
     * Assigned only in initView, which runs only after a successful detail load; any path that
     * touches commentAdapter, headerBinding or productInfo before that hits an uninitialized
     * lateinit property.
     */
    lateinit var commentAdapter: TrendAdapter

    /** 当前商品详情 */
    lateinit var productInfo: MarketInfo
    /** 是否从订单入口进入（影响交易信息区域与操作按钮展示） */
    private var fromOrder: Boolean = false
    /** 评论分页游标 */
    var commentCursor = ""
    /** 评论发布参数 */
    private val trendParams = TrendParams()
    /** 当前回复目标评论 */
    private var replyTrend: PersonTrend? = null
    /** 详情加载成功后置为 true，onRestart 时据此刷新 */
    private var needRefresh = false

    override fun onPreCreate() {
        super.onPreCreate()
        KeyboardUtil.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.rlTitle, false)

        // A missing extra gives 0, and that 0 is still sent both in the click event and in the
        // detail request.
        val productId = intent.getLongExtra("productId", 0)
        ClickEvent.MarketDetailSee.click2(map = mapOf("marketId" to productId))
        fromOrder = intent.getBooleanExtra("fromOrder", false)
        // If the result has no content, the flipper stays on its first child, productInfo stays
        // unassigned and needRefresh stays false, so onRestart later does nothing.
        MarketApi.getMarketDetail(productId, object : BaseResultObserver<Result<MarketInfo>>() {
            override fun onResult2(result: Result<MarketInfo>) {
                if (result.hasContent) {
                    needRefresh = true
                    productInfo = result.data!!
                    binding.viewFlipper.displayedChild = 1
                    // initView must run first: it creates commentAdapter and headerBinding, which
                    // setupPublishToolbar, bindMedia and loadComments all use.
                    initView()
                    setupPublishToolbar()
                    bindMedia()
                    loadComments(true)
                }
            }
        })
        // Set outside the callback, so the back button works even when the detail load fails.
        binding.ivBack.setOnClickListener(this::onBackClick)
    }

    /**
     * 返回本页时重新拉取商品详情并刷新操作按钮
     */
    override fun onRestart() {
        super.onRestart()
        // This guard keeps the lateinit productInfo from being read when the first load never
        // succeeded.
        if (!needRefresh) return
        MarketApi.getMarketDetail(productInfo.marketId, object : BaseResultObserver<Result<MarketInfo>>() {
            override fun onResult2(result: Result<MarketInfo>) {
                if (result.hasContent) {
                    productInfo = result.data!!
                    // Only the price, counters, progress steps and action button are re-evaluated;
                    // text, media and comments keep their first-load values.
                    updateActionButtons()
                }
            }
        })
    }

    // ==================== View Initialization ====================

    /**
     * 初始化主界面：绑定用户信息、设置点击事件、配置RecyclerView
     */
    private fun initView() {
        // ========== 第一部分：更多操作按钮 ==========
        binding.btnMore.setOnClickListener(this::onMoreClick)

        // ========== 第二部分：RecyclerView初始化 ==========
        binding.rvContent.layoutManager = FixedLinearLayoutManager(this)
        // Starts with an empty list; loadComments(true) at the end of the load callback fills it.
        commentAdapter = TrendAdapter(binding.rvContent, ArrayList())
        // 设置评论列表的监听器
        commentAdapter.listener = object : TrendAdapter.TrendAdapterListener() {
            override fun onTrendClick(trend: PersonTrend) {
                // Tapping any comment makes it the reply target and opens the keyboard.
                setReplyTarget(trend)
            }
            override fun onRefresh() {
                // Each onRefresh from the adapter lowers the shown comment count by one (floored
                // at 0) and re-checks the footer tip.
                updateLikeCount(false)
                updateEmptyView()
            }
        }
        binding.rvContent.adapter = commentAdapter

        // ========== 第三部分：RecyclerView Header ==========
        headerBinding = ProductInfoHeaderBinding.inflate(layoutInflater)
        // Added as an adapter header, so all item info scrolls together with the comments.
        commentAdapter.addHeaderView(headerBinding.root)

        // ========== 第四部分：用户信息填充 ==========
        // 加载用户头像
        AppHelper.loadAvatar(productInfo.photo, headerBinding.ivUserAvatar)
        headerBinding.ivUserAvatar.setOnClickListener(this::onAvatarClick)

        // 用户昵称设置，并根据性别设置选中状态
        headerBinding.tvUserName.text = productInfo.nickname
        // The name's selected state is on only when sex equals 1.
        headerBinding.tvUserName.isSelected = productInfo.sex == 1

        // 用户认证标签处理
        headerBinding.userExpertView.data = productInfo.userConsoleAuth

        // 关注按钮的状态绑定
        headerBinding.tvAttention.bindTarget(productInfo.uid, false, object : AttentionView.AttentionListener {
            // The follow result is ignored; only the hidden state resets the label below.
            override fun onFollowResult(isFollow: Boolean) {
            }

            override fun onStateChanged(show: Boolean) {
                if (!show) {
                    headerBinding.tvAttention.text = "+关注"
                }
            }
        })

        // ========== 第五部分：内容文本 ==========
        headerBinding.tvContent.text = productInfo.content

        // ========== 第六部分：点击事件绑定 ==========
        // 点击Header区域时隐藏输入法
        headerBinding.root.setOnClickListener(this::onClearInputClick)

        // 下拉刷新与加载更多
        binding.swipeRefresh.setOnRefreshListener { loadComments(true) }
        // Load-more keeps the current cursor and appends, unlike the pull-to-refresh above, which
        // clears and restarts.
        commentAdapter.setOnLoadMoreListener(this::onRefreshClick)

        // ========== 第七部分：设置操作按钮状态和事件 ==========
        updateActionButtons()
    }

    /**
     * 设置评论输入区域相关监听
     */
    private fun setupPublishToolbar() {
        binding.btnSend.setOnClickListener(this::onSendClick)

        binding.publishToolbar.setToolbarMode(9,
            object : PublishToolbar.ToolbarCallback {

                // When the toolbar hides, tvOperate comes back if the page was opened from an
                // order, or if the viewer is not the seller and either the status is 1 or the
                // viewer is the buyer; a seller viewing their own item gets GONE.
                override fun onToolbarHidden(keyboardHidden: Boolean) {
                    binding.publishToolbar.visibility = View.GONE
                    binding.btnSend.visibility = View.GONE
                    // 订单入口或非卖家本人时显示操作按钮
                    binding.tvOperate.visibility = if (fromOrder || (!productInfo.isSelfSeller() &&
                            (productInfo.marketStatus == 1 || productInfo.isSelfBuyer()))) View.VISIBLE else View.GONE
                    // 重置回复目标
                    if (!keyboardHidden) {
                        // Only when the keyboard did not close on its own is the reply target
                        // dropped; a plain keyboard hide keeps it.
                        replyTrend = null
                        binding.etInput.hint = "快来和店家交流细节..."
                    }
                }

                override fun onToolbarShown() {
                    binding.publishToolbar.visibility = View.VISIBLE
                    binding.btnSend.visibility = View.VISIBLE
                    // The action button is hidden while the comment toolbar is open.
                    binding.tvOperate.visibility = View.GONE
                    // 列表未滚动时，把评论标题滚动到顶部
                    val titleTop = headerBinding.llCommentTitle.top
                    val scrollY = binding.rvContent.computeVerticalScrollOffset()
                    // Example: llCommentTitle.top is 600 and the list is unscrolled, so it scrolls
                    // 600px and the title reaches the top; once the user has scrolled, nothing
                    // moves.
                    if (titleTop > 0 && scrollY == 0) {
                        binding.rvContent.smoothScrollBy(0, titleTop)
                    }
                }

                // Gives the toolbar the edit box it works on.
                override fun getEditText(): DeletableEditText {
                    return binding.etInput
                }
            })
    }

    /**
     * 更新操作按钮状态和事件
     */
    fun updateActionButtons() {
        // 非订单入口，且商品状态为 1 或与自己无关时，展示商品信息区域；否则展示交易信息区域
        val shouldShowProductInfo = !fromOrder && (productInfo.marketStatus == 1 ||
            (!productInfo.isSelfSeller() && !productInfo.isSelfBuyer()))
        
        // The product area is shown when not opened from an order and either the status is 1 or
        // the viewer is neither seller nor buyer. Example: a buyer at status 3 gets the deal area;
        // a stranger at status 3 gets the product area.
        if (shouldShowProductInfo) {
            // 填充价格、想要人数与浏览人数
            headerBinding.tvPrice.text = productInfo.price.toString()
            headerBinding.tvWantNum.text = String.format("%d人想要", productInfo.wantNum)
            headerBinding.tvPvNum.text = String.format("%d人浏览", productInfo.visitNum)
            
            // Own items or any status other than 1 hide the button; otherwise the button records a
            // "want" and sends status 1 through onCancelOrderClick.
            if (productInfo.isSelfSeller() || productInfo.marketStatus != 1) {
                // 自己的商品或状态不为 1 时隐藏按钮
                binding.tvOperate.visibility = View.GONE
            } else {
                // 非自己的商品可以点击"想要"按钮
                binding.tvOperate.setOnClickListener(this::onCancelOrderClick)
            }
        } else {
            // 商品信息区域不可见，交易信息区域（价格和订单号）可见
            headerBinding.productInfoArea.visibility = View.GONE
            // Swaps the product area for the two deal rows; nothing in this method switches them
            // back.
            headerBinding.dealInfoArea1.visibility = View.VISIBLE
            headerBinding.dealInfoArea2.visibility = View.VISIBLE
            
            // 填充交易信息
            headerBinding.tvDealPrice.text = productInfo.price.toString()
            headerBinding.tvDealNo.text = productInfo.orderId
            
            // 设置复制订单号点击事件
            headerBinding.dealInfoArea2.setOnClickListener(this::onCopyOrderClick)

            // 步骤进度条
            headerBinding.llStepCheck.visibility = View.VISIBLE
            headerBinding.flStepText.visibility = View.VISIBLE

            // 根据订单状态更新步骤选中状态
            val status = productInfo.marketStatus
            // Steps by status: 1 selects none; 2 selects only paid; 3 selects paid and shipped; 4
            // selects all three.
            headerBinding.ivPaidStatus.setSuperSelected(status != 1)
            headerBinding.ivShippedStatus.setSuperSelected(status != 1 && status != 2)
            headerBinding.ivSuccessStatus.setSuperSelected(status == 4)
            // 操作按钮文字/事件
            when (status) {
                // Status 2: the seller can accept; the buyer can remind once.
                2 -> {
                    if (productInfo.isSelfSeller()) {
                        // 卖家视角：确认接单
                        binding.tvOperate.text = "确认接单"
                        binding.tvOperate.setOnClickListener(this::onAcceptClick)
                    } else {
                        // 买家视角：根据本地标记决定文案
                        val orderCornerKey = "market_order_notice_${productInfo.itemId}"
                        // The flag is stored per itemId and defaults to true, which means no
                        // reminder has been sent yet; onRemindOrderClick stores false.
                        val cornerValue = AppUrlConfig.getLaunchFlagBoolean(orderCornerKey, true)
                        if (cornerValue) {
                            // 尚未提醒 → "提醒接单"
                            binding.tvOperate.text = "提醒接单"
                            binding.tvOperate.setOnClickListener(this::onRemindOrderClick)
                        } else {
                            // 已提醒 → "等待接单"置灰
                            binding.tvOperate.text = "等待接单"
                            // Greyed out, and no click listener is set in this branch.
                            binding.tvOperate.setSuperDisable(true)
                        }
                    }
                }
                // Status 3: the seller sees a disabled label, the buyer can confirm completion.
                3 -> {
                    if (productInfo.isSelfSeller()) {
                        // 卖家视角：已接单
                        binding.tvOperate.text = "已接单"
                        binding.tvOperate.setSuperDisable(true)
                    } else {
                        // 买家视角：确认结单
                        binding.tvOperate.text = "确认结单"
                        binding.tvOperate.setSuperDisable(false)
                        binding.tvOperate.setOnClickListener(this::onConfirmReceiveClick)
                    }
                }
                // Status 4 is final for both sides; statuses outside 2–4 leave the button's text
                // and listener as they were.
                4 -> {
                    // 已结单（双方共用）
                    binding.tvOperate.text = "已结单"
                    binding.tvOperate.setSuperDisable(true)
                }
            }
        }
    }

    /**
     * 清空输入框并重置回复目标
     */
    private fun resetInput() {
        // Called after a successful publish; it clears the text, the attachments, the content and
        // the reply target together, so the next send starts fresh.
        binding.etInput.setText("")
        binding.etInput.clearFocus()
        hideKeyboard()
        trendParams.clearAttach()
        trendParams.content = ""
        replyTrend = null
        binding.etInput.hint = "快来和店家交流细节..."
    }

    // ==================== View Update ====================

    /**
     * 更新空评论视图的显示状态
     */
    fun updateEmptyView() {
        // 获取或创建空评论视图
        val footerLayout = commentAdapter.footerLayout
        // The empty-tip view is whatever sits first in the footer layout. It is only inflated and
        // added as a footer when the footer layout is null or empty.
        val emptyView = footerLayout?.getChildAt(0) ?: run {
            // Inflated only once; later calls reuse the first footer child.
            val view = View.inflate(this, R.layout.trend_comment_empty, null)
            commentAdapter.addFooterView(view)
            view
        }

        val tvTip = emptyView.findViewById<TextView>(R.id.tvTip)
        val ivTip = emptyView.findViewById<ImageView>(R.id.ivTip)

        // 根据评论数据情况切换显示"没有更多内容"或"发表评论"提示
        val hasData = commentAdapter.data.isNotEmpty()
        // Checks the adapter's data, not the header, so a header with no comments counts as empty.
        if (hasData) {
            ivTip.visibility = View.GONE
            tvTip.text = "没有更多内容了(°ー°〃)"
            // Color 0 makes the background fully transparent.
            emptyView.setBackgroundColor(0)
        } else {
            ivTip.visibility = View.VISIBLE
            tvTip.text = "当前没有评论，快来发表评论吧"
            emptyView.background = AppHelper.getDrawable(R.drawable.round_white_bottom_15dp)
        }
    }

    /**
     * 更新评论数，结果不小于 0
     *
     * @param increase true=增加1，false=减少1
     */
    private fun updateLikeCount(increase: Boolean) {
        // Example: the text "3" with increase=false becomes "2"; "0" gives -1, which is shown as
        // "0".
        val current = headerBinding.tvCommentCount.text.toInt()
        val newCount = if (increase) current + 1 else current - 1
        headerBinding.tvCommentCount.text = max(0, newCount).toString()
    }

    // ==================== Data Loading ====================

    /**
     * 加载评论列表
     *
     * @param isRefresh 是否为刷新，true时清空数据重新加载
     * @param isUserAction 未使用
     */
    private fun loadComments(isRefresh: Boolean, isUserAction: Boolean = false) {
        // A refresh empties the cursor and the adapter before the request, so the list is blank
        // while the first page loads.
        if (isRefresh) {
            commentCursor = ""
            commentAdapter.clear()
        }
        // commentCursor is sent as is; an empty string marks the first page.
        MarketApi.listMarketComments(productInfo.marketId, false, commentCursor, TrendListCallback(isRefresh, this))
    }

    /**
     * 绑定媒体内容（语音和图片）到Header View
     */
    private fun bindMedia() {
        // ========== 语音绑定 ==========
        headerBinding.voiceArea.visibility = if (productInfo.voiceAttach?.coverUrl.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Visible only when coverUrl is non-empty, which also means voiceAttach is non-null for
        // the !! below.
        if (headerBinding.voiceArea.visibility == View.VISIBLE) {
            val voiceAttach = productInfo.voiceAttach!!
            headerBinding.voiceArea.bind(voiceAttach.coverUrl, voiceAttach.length)
        }

        // ========== 图片绑定 ==========
        val attaches = productInfo.photoAttaches
        // With no photos the grid is left empty and the method stops here.
        if (attaches == null || attaches.isEmpty()) {
            return
        }

        val count = attaches.size
        val gap = AppHelper.dp2px(8f)
        val totalWidth = AppHelper.getScreenWidth() - AppHelper.dp2px(64f)
        // Integer division. Example: totalWidth 900 and gap 24 give thirdSize (900−48)/3 = 284 and
        // halfSize (900−24)/2 = 438.
        val thirdSize = (totalWidth - gap * 2) / 3
        val halfSize = (totalWidth - gap) / 2

        // 构造图片放置位置列表 (marginStart, topMargin, size)
        val photoLayouts: List<IntArray> = attaches.indices.map { i ->
            val step = totalWidth + gap
            // Each entry is marginStart, topMargin and a square size. step is one full-width
            // square plus a gap, so with the numbers above images 0 and 1 sit full-width at tops 0
            // and 924, and later rows start from step*2 = 1848 or step*3 = 2772.
            when {
                // 前两张：全宽，纵向排列
                i <= 1 -> intArrayOf(0, i * step, totalWidth)
                // With 4 photos, images 2 and 3 become two halves side by side at top 1848 (starts
                // 0 and 462); otherwise image 2 is full width.
                i == 2 -> intArrayOf(0, i * step, if (count == 4) halfSize else totalWidth)
                i == 3 -> when {
                    count == 4 -> intArrayOf(halfSize + gap, step * 2, halfSize)
                    // With 6 or 9 photos, image 3 is a large square of 900−284−24 = 592 on the
                    // left, with images 4 and 5 stacked as thirds on the right at start 616.
                    count == 6 || count == 9 -> intArrayOf(0, step * 3, totalWidth - thirdSize - gap)
                    else -> intArrayOf(0, step * 3, halfSize)
                }
                i == 4 -> when {
                    count == 5 -> intArrayOf(halfSize + gap, step * 3, halfSize)
                    count == 6 || count == 9 -> intArrayOf(totalWidth - thirdSize, step * 3, thirdSize)
                    else -> intArrayOf(totalWidth - halfSize, step * 3, halfSize)
                }
                i == 5 -> when {
                    // With 7 photos, images 3–6 form a 2×2 grid of halves; the second row starts
                    // at 2772+438+24 = 3234.
                    count == 7 -> intArrayOf(0, step * 3 + halfSize + gap, halfSize)
                    count == 6 || count == 9 -> intArrayOf(totalWidth - thirdSize, step * 3 + thirdSize + gap, thirdSize)
                    else -> intArrayOf(0, step * 3 + halfSize + gap, thirdSize)
                }
                i == 6 -> when {
                    count == 7 -> intArrayOf(totalWidth - halfSize, step * 3 + halfSize + gap, halfSize)
                    // With 8 photos, images 5–7 form a row of thirds at top 3234 (starts 0, 308,
                    // 616), below the two halves at 2772.
                    count == 8 -> intArrayOf(thirdSize + gap, step * 3 + halfSize + gap, thirdSize)
                    else -> intArrayOf(0, step * 3 + totalWidth - thirdSize, thirdSize)
                }
                // With 9 photos, images 6–8 form a bottom row of thirds at top 2772+900−284 =
                // 3388. Any index past 8 gets (0, 0, thirdSize).
                i == 7 -> intArrayOf(if (count == 8) totalWidth - thirdSize else thirdSize + gap,
                    if (count == 8) step * 3 + halfSize + gap else step * 3 + totalWidth - thirdSize, thirdSize)
                // 第9张：右下
                i == 8 -> intArrayOf(totalWidth - thirdSize, step * 3 + totalWidth - thirdSize, thirdSize)
                else -> intArrayOf(0, 0, thirdSize)
            }
        }

        // 添加图片到布局
        for ((index, attach) in attaches.withIndex()) {
            // photoArea is never cleared here, so each call adds every image again; only onCreate
            // calls this method.
            val photoBinding = ProductPhotoItemBinding.inflate(layoutInflater)
            // Glide加载缩略图
            requestManager?.load(StringUtil.resizeImageUrl(attach.coverUrl))
                ?.into(photoBinding.ivPhoto)

            // 处理视频类型
            if (attach.coverUrl != null) {
                // Type 2 gets a play icon and a duration label. Example: duration 125 shows
                // "02:05". With a null coverUrl, no click listener is set at all.
                if (attach.type == 2) {
                    photoBinding.ivPlay.visibility = View.VISIBLE
                    photoBinding.tvDuration.visibility = View.VISIBLE
                    photoBinding.tvDuration.text = String.format("%02d:%02d", attach.duration / 60, attach.duration % 60)
                    photoBinding.root.setOnClickListener { v -> onVideoClick(attach, v) }
                } else {
                    photoBinding.root.setOnClickListener { v -> onPhotoClick(attach, v) }
                }
            }

            // 设置图片位置和尺寸
            val layout = photoLayouts[index]
            // Width and height are both layout[2], so every tile is square.
            val params = FrameLayout.LayoutParams(layout[2], layout[2])
            params.marginStart = layout[0]
            params.topMargin = layout[1]
            headerBinding.photoArea.addView(photoBinding.root, params)
        }
    }

    /**
     * 显示更多操作菜单（删除、举报、分享）
     */
    private fun showMoreMenu() {
        val moreDialog = MoreDialog(this)
        // 卖家且状态为 1，或买家且状态为 4 时显示删除选项
        val showDelete = (productInfo.isSelfSeller() && productInfo.marketStatus == 1) ||
            (productInfo.isSelfBuyer() && productInfo.marketStatus == 4)
        // Delete shows for the seller at status 1 or the buyer at status 4.
        moreDialog.setDeleteVisible(showDelete)
        
        // 非自己的商品且状态为 1 时显示举报
        val shouldShowReport = !productInfo.isSelfSeller() && productInfo.marketStatus == 1
        // Report shows only when the viewer is not the seller and the status is 1.
        moreDialog.setReportVisible(shouldShowReport)
        
        moreDialog.setShareVisible(true)
        moreDialog.show(object : MoreDialog.MoreListener() {
            override fun onDelete() {
                showDefaultConfirmDialog("确定删除？") { ensure ->
                    if (ensure) {
                        // The delete type is 1 when the viewer is the seller and 2 otherwise.
                        val type = if (productInfo.isSelfSeller()) 1 else 2
                        MarketApi.removeMarket(type, productInfo.marketId, DeleteCallback(this@ProductInfoActivity))
                    }
                }
            }

            override fun onShare() {
                // 分享商品
                MarketChatSender.showShareDialog(this@ProductInfoActivity, productInfo)
            }

            override fun onReport() {
                ReportDialogHelper.showReportDialog(this@ProductInfoActivity, 14,
                    productInfo.marketId)
            }
        })
    }

    // ==================== Event Handlers ====================

    /**
     * 设置回复目标并弹出键盘
     *
     * @param trend 被回复的评论，null 表示回复主内容
     */
    private fun setReplyTarget(trend: PersonTrend?) {
        // A null trend, or a trend with no author, falls back to the default hint while still
        // setting replyTrend.
        replyTrend = trend
        if (trend?.author != null) {
            binding.etInput.hint = "回复：${trend.author.nickName}"
        } else {
            binding.etInput.hint = "快来和店家交流细节..."
        }
        showKeyboardDelayed(binding.etInput)
    }

    // ==================== Click Callbacks ====================

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onClearInputClick(view: View) {
        // 点击Header区域时隐藏键盘
        hideKeyboard()
    }

    private fun onMoreClick(view: View) {
        showMoreMenu()
    }

    private fun onAcceptClick(view: View) {
        // 卖家点击"确认接单"，弹窗确认
        showDefaultConfirmDialog("是否确认接单？") { ensure ->
            if (ensure) {
                // Runs only after the user confirms; the result goes to ShippedStatusCallback.
                MarketApi.updateMarketType(productInfo.marketId, 2, ShippedStatusCallback(this@ProductInfoActivity))
            }
        }
    }

    private fun onConfirmReceiveClick(view: View) {
        // 买家点击"确认结单"，弹窗确认
        showDefaultConfirmDialog("是否确认结单？") { ensure ->
            if (ensure) {
                // Runs only after the user confirms; the result goes to SoldStatusCallback.
                MarketApi.updateMarketType(productInfo.marketId, 3, SoldStatusCallback(this@ProductInfoActivity))
            }
        }
    }

    private fun onCopyOrderClick(view: View) {
        // 复制订单号
        AppHelper.copyToClipboard(productInfo.orderId, toastMessage = "单号已复制")
    }

    /**
     * 买家点击"提醒接单"：保存本地标记后置灰，并通知卖家
     */
    private fun onRemindOrderClick(view: View) {
        val orderCornerKey = "market_order_notice_${productInfo.itemId}"
        // Stores false so that later runs of updateActionButtons at status 2 show the greyed
        // "等待接单" instead of offering the reminder again.
        AppUrlConfig.markLaunchFlag(orderCornerKey, false)
        binding.tvOperate.text = "等待接单"
        // A P2P text message then goes to the account built from productInfo.uid.
        binding.tvOperate.setSuperDisable(true)
        // 发IM通知卖家
        MessageManager.sendMessage2(MessageManager.createTextMessage2(
            AccountFormatter.getAccount(productInfo.uid),
            SessionTypeEnum.P2P, "已付款，请尽快接单"
        ))
    }

    private fun onAvatarClick(view: View) {
        AppRouter.openPersonInfoPage(this, productInfo.uid)
    }

    private fun onCancelOrderClick(view: View) {
        // 点击"想要"按钮：埋点后更新商品状态
        ClickEvent.MarketWantClick.click2(map = mapOf("marketId" to productInfo.marketId))
        // The result is ignored, so this call alone does not change the page.
        MarketApi.updateMarketType(productInfo.marketId, 1, NoOpResultCallback())
    }

    /**
     * 照片预览
     */
    private fun onPhotoClick(attach: FileAttach, view: View) {
        // Bound only for non-video tiles whose coverUrl is non-null, which backs the !! here.
        PhotoPreviewActivity.launch(this, arrayOf(attach.coverUrl!!))
    }

    /**
     * 视频预览
     */
    private fun onVideoClick(attach: FileAttach, view: View) {
        // Unlike coverUrl, address is not checked before this click listener is bound.
        FullscreenVideoActivity.start4(this, attach.address!!)
    }

    // ==================== Button Listeners ====================

    private fun onRefreshClick() {
        // Passes false, so the cursor and the loaded items are kept.
        loadComments(false)
    }


    /**
     * 发送按钮点击事件处理
     *
     * @param view 点击的发送按钮
     */
    private fun onSendClick(view: View) {
        // A blank input clears trendParams.content. Attachments alone may then still
        // form a valid comment.
        trendParams.content = if (StringUtil.isNotBlank(binding.etInput.text?.toString())) {
            binding.etInput.text.toString()
        } else ""

        // An invalid or sensitive-word comment returns without a loading indicator or message.
        if (trendParams.isInvalid || trendParams.matchSensitiveWord()) {
            return
        }

        showLoading()
        publishTrend()
    }

    // ==================== Trend Publishing ====================

    /**
     * 发送评论到服务器
     */
    private fun publishTrend() {
        hideKeyboard()

        showLoading()

        // -1 is sent when there is no reply target.
        TrendApi.insertMarketComment(productInfo.marketId, trendParams,
            replyTrend?.commentId ?: -1,
            object : BaseResultObserver<Result<PersonTrend>>() {
                override fun onResult2(result: Result<PersonTrend>) {
                    // This handler stops the loading indicator, shows a toast, clears the input
                    // and reloads the comments from the first page; the count label is not
                    // incremented here.
                    dismissLoading()
                    showToast("发布成功")
                    resetInput()
                    loadComments(true)
                }
            })
    }

    companion object

}
