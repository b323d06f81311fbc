package com.brisavex.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.children
import app.market.MarketApi
import app.market.share.MarketChatSender
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.shop.MarketType
import com.brisavex.library.ResourceHelper
import com.brisavex.market.model.PublishReqVo
import market.binding.PublishProductBinding

/**
 * 发布技能商品。MarketMainActivity opens it to publish a new product; ProductDetailActivity opens
 * it with the product's marketId to edit that product (the detail is loaded and the form filled).
 */
class PublishProductActivity : BaseActivity() {
    private lateinit var binding: PublishProductBinding

    private val reqVo = PublishReqVo()

    companion object {
        /**
         * A marketId above 0 edits that product; 0 publishes a new one.
         */
        fun start(context: Context, marketId: Long = 0) {
            context.startActivity(
                Intent(context, PublishProductActivity::class.java).putExtra("marketId", marketId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PublishProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener { publish() }

        val marketId = intent.getLongExtra("marketId", 0)
        if (marketId > 0) {
            reqVo.isModify = true
            reqVo.productId = marketId
            MarketApi.getMarketDetail(marketId, object : BaseResultObserver<Result<MarketInfo>>() {
                override fun onResult2(t: Result<MarketInfo>) {
                    val info = t.data ?: return
                    reqVo.publishType = info.tag
                    binding.etContent.setText(info.content)
                    binding.etPrice.setText(info.price.toString())
                    loadTypes()
                }
            })
        } else {
            loadTypes()
        }
    }

    private fun loadTypes() {
        MarketChatSender.loadMarketTypes { types -> showTypes(types ?: emptyList()) }
    }

    /**
     * One selectable cell per publishable type; the chosen one is kept in reqVo.publishType.
     */
    private fun showTypes(types: List<MarketType>) {
        binding.typeArea.removeAllViews()
        val padding = ResourceHelper.dp2px(10f)
        for (type in types) {
            if (!type.isPublished()) continue
            val item = TextView(this).apply {
                text = type.name
                setPadding(padding, padding / 2, padding, padding / 2)
                isSelected = reqVo.publishType?.tagId == type.tagId
            }
            item.setOnClickListener { view ->
                reqVo.publishType = type
                for (child in binding.typeArea.children) {
                    child.isSelected = child == view
                }
            }
            binding.typeArea.addView(item)
        }
    }

    private fun publish() {
        reqVo.content = binding.etContent.text.toString()
        reqVo.price = binding.etPrice.text.toString().toIntOrNull()
        val params = reqVo.getParams()
        if (params == null) {
            showToast("请选择类型")
            return
        }
        if (reqVo.price == null) {
            showToast("请输入价格")
            return
        }
        showLoading()
        MarketApi.insertMarket(params, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(t: BaseResult) {
                dismissLoading()
                showToast("发布成功")
                finish()
            }
        })
    }
}
