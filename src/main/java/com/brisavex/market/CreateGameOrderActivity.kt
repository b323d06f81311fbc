/*
 * Places an order for the marketplace listing passed in through the intent. onCreate reads the
 * listing, copies its id into the shared orderReq and then calls bindViews, which fills in the
 * seller details and wires every listener. The plus and minus buttons and typed input all keep
 * orderReq.gameNumber and the total-amount text in step. Submitting checks the game ID and start
 * time, asks for confirmation, checks the asset for the total price and then calls payForMarket.
 * OrderCallback then refreshes the user, sends an order-status chat message, opens a chat with the
 * seller and closes the screen.
 */
package com.brisavex.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brisavex.base.dialog.InputDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.toInt
import com.brisavex.market.model.OrderReqVo
import com.brisavex.nim.TempChatActivity
import app.market.MarketApi
import app.market.share.MarketChatSender
import app.picker.DateTimePickerDialog
import app.ui.BaseActivity
import market.binding.AddGameOrderBinding

/**
 * 创建游戏订单 Activity.
 */
class CreateGameOrderActivity : BaseActivity() {

    private lateinit var binding: AddGameOrderBinding

    private lateinit var productInfo: MarketInfo
    /**
     * Shared request state: the listeners fill it in, and both confirmOrder and OrderCallback read
     * it later.
     */
    private val orderReq = OrderReqVo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddGameOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.titleView, false)

        // If the extra is missing or is not a MarketInfo, onCreate returns before bindViews. No
        // listeners are attached and productInfo stays uninitialized.
        val marketInfo = intent.getSerializableExtra("productInfo") as? MarketInfo ?: return
        productInfo = marketInfo
        orderReq.productId = marketInfo.marketId
        bindViews()
    }

    private fun bindViews() {
        AppHelper.loadImage(requestManager, productInfo.photo, binding.ivUserAvatar)
        binding.ivUserAvatar.setOnClickListener(::openUserProfile)
        binding.tvUserName.text = productInfo.nickname
        // The view is marked selected only when sex equals 1.
        binding.tvSexAndAge.isSelected = productInfo.sex == 1
        binding.tvSexAndAge.text = productInfo.age.toString()
        binding.tvAcceptTime.text = "接受时间：${productInfo.acceptTime}"
        binding.tvGamePrice.text = productInfo.price.toString()
        binding.tvAmount.text = productInfo.price.toString()
        binding.tvGameName.text = productInfo.tag.name

        binding.ivAddNum.setOnClickListener(::increaseGameNumber)
        binding.ivMinusNum.setOnClickListener(::decreaseGameNumber)

        binding.etGameNumber.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                orderReq.gameNumber = s.toString().toInt()
                // Values below 1 are clamped to 1 and written back to the field. That setText
                // fires this watcher again, which now reads 1 and makes no further change.
                // setSelection(1) puts the cursor after the single digit. For example, typing 0
                // leaves "1" in the field and the total equal to the price.
                if (orderReq.gameNumber < 1) {
                    orderReq.gameNumber = 1
                    binding.etGameNumber.setText(orderReq.gameNumber.toString())
                    binding.etGameNumber.setSelection(1)
                }
                // The total is the count times the unit price, so 3 at a price of 20 shows 60.
                binding.tvAmount.text = (orderReq.gameNumber * productInfo.price).toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.gameAccArea.setOnClickListener(::showGameIdDialog)
        binding.startTimeArea.setOnClickListener(::showStartTimeDialog)
        binding.btnBuy.setOnClickListener(::onSubmitClick)
    }

    private fun openUserProfile(view: View) {
        AppRouter.openPersonInfoPage(this, productInfo.uid)
    }

    private fun increaseGameNumber(view: View) {
        // The plus button stops at 999. Typed input is only checked against the lower bound.
        if (orderReq.gameNumber < 999) {
            orderReq.gameNumber += 1
            // setText also triggers the TextWatcher, which parses the same count and writes the
            // same total again.
            binding.etGameNumber.setText(orderReq.gameNumber.toString())
            binding.tvAmount.text = (orderReq.gameNumber * productInfo.price).toString()
        }
    }

    private fun decreaseGameNumber(view: View) {
        if (orderReq.gameNumber > 1) {
            orderReq.gameNumber -= 1
            binding.etGameNumber.setText(orderReq.gameNumber.toString())
            binding.tvAmount.text = (orderReq.gameNumber * productInfo.price).toString()
        }
    }

    private fun showGameIdDialog(view: View) {
        // Both edit fields lose focus before the input dialog opens.
        binding.etGameNumber.clearFocus()
        binding.etMemo.clearFocus()
        InputDialog2(this).showInput(
            "请输入您的游戏ID"
        ) {
            // Blank or null input is ignored, so any earlier game ID stays in place.
            if (!it.isNullOrBlank()) {
                orderReq.gameAcc = it
                binding.tvGameAcc.text = it
            }
        }
    }

    private fun showStartTimeDialog(view: View) {
        DateTimePickerDialog(this) {
            // The picker returns a pair: the second value is stored on the request and the first
            // is shown as text.
            orderReq.startTime = it.second
            binding.tvStartTime.text = it.first
        }.show()
    }

    private fun onSubmitClick(view: View) {
        validateInput()
    }

    /**
     * 校验输入是否有效.
     */
    private fun validateInput() {
        // The checks run in order, and only the first missing field gets a toast.
        when {
            orderReq.gameAcc.isNullOrEmpty() -> showToast("请输入游戏ID")
            orderReq.startTime == null -> showToast("请选择期望开始时间")
            else -> confirmOrder()
        }
    }

    private fun confirmOrder() {
        // The memo is captured before the dialog, so OrderCallback can read it from orderReq after
        // the payment.
        orderReq.memo = binding.etMemo.text.toString()
        showDefaultConfirmDialog(
            "是否确认购买？"
        ) { confirmed: Boolean ->
            if (confirmed) {
                // The amount is the unit price times the count. Loading and payment start only
                // when the callback's pair has true as its first value.
                ServiceGateway.validateAsset(
                    1,
                    productInfo.price * orderReq.gameNumber
                ) {
                    if (it?.first == true) {
                        showLoading()
                        MarketApi.payForMarket(orderReq, OrderCallback(this))
                    }
                }
            }
        }
    }

    /**
     * Holds the activity so it can update it once the payment result arrives in onResult2.
     */
    private class OrderCallback(activity: CreateGameOrderActivity): BaseResultObserver<Result<MarketInfo>>() {
        private val activity = activity
        override fun onResult2(result: Result<MarketInfo>) {
            UserManager.refreshUserInfo()
            // The result data is asserted non-null, so a result without data throws here.
            val marketInfo = result.data!!
            activity.showToast("下单成功")
            MarketChatSender.sendOrderStatusMessage(
                marketInfo,
                2,
                activity.orderReq.memo
            ) {
                // Loading is dismissed only after the chat message callback runs. The screen then
                // opens a chat with the seller's account and finishes.
                activity.dismissLoading()
                val toAccount = AccountFormatter.getAccount(marketInfo.uid)
                TempChatActivity.start(
                    activity,
                    toAccount,
                    9
                )
                activity.finish()
            }
        }
    }

    companion object {
        fun start(context: Context, productInfo: MarketInfo) {
            val starter = Intent(context, CreateGameOrderActivity::class.java)
            // Stored under the same "productInfo" key that onCreate reads back with
            // getSerializableExtra.
            starter.putExtra("productInfo", productInfo)
            context.startActivity(starter)
        }
    }
}
