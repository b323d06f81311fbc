/*
 * Shows one dress wish pool: a rule text with highlighted phrases, three reward grids and a suit
 * preview image. onCreate reads the pool id, then builds the rule text and the three grids with
 * their adapters, then requests pool data. The data callback fills the grids, wires the
 * delicate-preview button and stores the suit entity that the preview-image click opens. The
 * adapters must exist before that callback runs, because it casts each list's adapter to
 * PrayPoolGiftAdapter.
 */
package com.brisavex.dress

import dress.adapter.PrayPoolGiftAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.GridLayoutManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.dress.dialog.DressSuitListPreviewDialog
import com.brisavex.dress.dialog.DressSuitPreviewDialog
import com.brisavex.dress.model.DressManager
import com.brisavex.dress.model.entity.VirtualDressPrayPool
import com.brisavex.fund.R
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity
import app.ui.binding.PrayPoolBinding

/**
 * 装扮祈愿池详情页
 *
 * 功能：
 * - 展示套装预览
 * - 三档奖励列表（华丽/精致/普通）
 * - 返回按钮
 */
class DressPrayPoolActivity : BaseActivity() {

    /**
     * Assigned first in onCreate; every other method reads views through it.
     */
    private lateinit var binding: PrayPoolBinding
    /**
     * Pool id from the launching intent, also used as the dress id when the suit preview entity is
     * looked up.
     */
    private var prayPoolId: Long = 0
    /**
     * Stays null until the pool data callback runs, so clicking the suit preview does nothing
     * before then.
     */
    private var currentDressEntity: VirtualDressEntity? = null

    companion object {
        /**
         * 启动装扮祈愿详情页
         * @param context 上下文
         * @param id 卡池ID
         */
        fun launch(context: Context, id: Long) {
            val intent = Intent(context, DressPrayPoolActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("prayPoolIdKey", id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrayPoolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarPadding(binding.emptyMarker)

        // 获取传入的 prayPoolId
        prayPoolId = intent.getLongExtra("prayPoolIdKey", 0)
        // getLongExtra falls back to 0 when the extra is missing, so a missing or zero id closes
        // the page before any view setup or loading.
        if (prayPoolId == 0L) {
            finish()
            return
        }

        // 初始化视图
        initRuleText()
        // Order matters: initRuleText calls initRecyclerViews, which installs the adapters that
        // the loadPoolData callback casts and fills.
        bindClickListeners()
        loadPoolData()
    }

    /**
     * 加载祈愿池数据
     */
    private fun loadPoolData() {
        // 显示加载状态
        showLoading()

        // Results are keyed by tier: 3 for gorgeous, 2 for delicate and 0 for other rewards. A
        // missing tier becomes an empty list.
        DressManager.getPrayPools(prayPoolId) { data ->
            // 隐藏加载状态
            dismissLoading()
            // 按性别过滤华丽装扮
            val maleGorgeous = data[3]
                ?.filter { it.dressGorgeous?.sex == UserManager.instance.getSex2() }
                ?.toMutableList() ?: mutableListOf()

            // 不足9个时用空状态填充
            if (maleGorgeous.size < 9) {
                // Pads the gorgeous list to at least nine items with blank entries. With 4
                // matching items, 5 blanks are added, giving three full rows in the 3-column grid.
                // The delicate list is not padded.
                repeat(9 - maleGorgeous.size) { maleGorgeous.add(VirtualDressPrayPool()) }
            }

            // Kept only when the item's delicate dress has the same sex as the current user, as
            // with the gorgeous tier.
            val maleDelicate = data[2]
                ?.filter { it.dressDelicate?.sex == UserManager.instance.getSex2() }
                ?.toMutableList() ?: mutableListOf()

            // 设置适配器
            (binding.gorgeousList.adapter as PrayPoolGiftAdapter).setItems(maleGorgeous)
            (binding.delicateList.adapter as PrayPoolGiftAdapter).setItems(maleDelicate)
            (binding.normalList.adapter as PrayPoolGiftAdapter).setItems(data[0] ?: ArrayList())

            // 精致装扮预览按钮：展示精致套装列表弹窗
            binding.delicatePreview.setOnClickListener {
                // Uses the unfiltered tier-2 data, so the suit preview can include dresses of
                // either sex, unlike the delicate grid.
                val delicateItems = data[2] ?: emptyList()
                // 将精致装扮按 parentId 分组为套装
                val suitGroups = delicateItems.mapNotNull {
                    // Items without a delicate dress are dropped. The rest are grouped by
                    // parentId, and null or non-positive ids are discarded. For example, parentIds
                    // 7, 7, 9 and null give suit 7 with two pieces and suit 9 with one.
                    it.dressDelicate
                }.groupBy { it.parentId }.filter { it.key != null && it.key!! > 0 }
                if (suitGroups.isNotEmpty()) {
                    val suitList = suitGroups.map { (groupId, dressList) ->
                        val entity = VirtualDressEntity(groupId!!)
                        entity.dressList = dressList.toMutableList()
                        // Groups are never empty, so the fallback 2 applies only when the first
                        // piece's dressSex is null.
                        entity.dressSex = dressList.firstOrNull()?.dressSex ?: 2
                        entity.dressDesc = ""
                        entity
                    }
                    val dialog = DressSuitListPreviewDialog()
                    dialog.setDataAndShow(supportFragmentManager, suitList)
                }
            }

            // 套装预览图
            currentDressEntity = DressManager.getDressById(prayPoolId)
            currentDressEntity?.let {
                getRequestManager()?.load(it.dressEffectPhoto)?.into(binding.suitPreview)
            }
        }
    }

    /**
     * 初始化规则文本
     */
    private fun initRuleText() {
        val rawText = AppHelper.getString(R.string.rule_dress_pray)

        // 将指定部分着色
        val content = SpannableString(rawText)
        val highlightColor = ViewStyleUtils.parseColorSafe("#EB06B2")

        // 定位需要着色的位置
        val highlightPhrase1 = "最多10次祈愿必得一件精致装扮"
        val highlightPhrase2 = "最多30次祈愿必得一件华丽装扮"
        val highlightPhrase3 = "不能重复获得"

        val phrase1Start = rawText.indexOf(highlightPhrase1)
        val phrase2Start = rawText.indexOf(highlightPhrase2)
        val phrase3Start = rawText.indexOf(highlightPhrase3)

        content.setSpan(ForegroundColorSpan(highlightColor), phrase1Start, phrase1Start + highlightPhrase1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(highlightColor), phrase2Start, phrase2Start + highlightPhrase2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(highlightColor), phrase3Start, phrase3Start + highlightPhrase3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.ruleContent.text = content

        // 设置标题概率
        binding.gorgeousTitle.text = "华丽装扮：3%"
        // These percentages are fixed text and are not read from the pool data. The three shares
        // sum to 100.
        binding.delicateTitle.text = "精致装扮：9%"
        binding.normalTitle.text = "其他奖励：88%"

        // 显示套装预览图
        getRequestManager()?.load("")?.into(binding.suitPreview)

        // 初始化 RecyclerView
        initRecyclerViews()
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerViews() {
        val spacing = AppHelper.dp2px(10f)
        // The gorgeous grid has 3 columns and uses this decoration. The other two grids have 6
        // columns and share a decoration built with the 5dp value.
        val decoration = SpacingItemDecoration(spacing, spacing, false)

        binding.gorgeousList.layoutManager = GridLayoutManager(getContext(), 3)
        binding.gorgeousList.addItemDecoration(decoration)

        val smallSpacing = AppHelper.dp2px(5f)
        val smallDecoration = SpacingItemDecoration(smallSpacing, spacing, false)

        binding.delicateList.layoutManager = GridLayoutManager(getContext(), 6)
        binding.delicateList.addItemDecoration(smallDecoration)

        binding.normalList.layoutManager = GridLayoutManager(getContext(), 6)
        binding.normalList.addItemDecoration(smallDecoration)

        // 设置适配器实例
        binding.gorgeousList.adapter = PrayPoolGiftAdapter(binding.gorgeousList)
        binding.delicateList.adapter = PrayPoolGiftAdapter(binding.delicateList)
        binding.normalList.adapter = PrayPoolGiftAdapter(binding.normalList)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }

        // 点击套装图查看详情
        binding.suitPreview.setOnClickListener {
            currentDressEntity?.let {
                val dialog = DressSuitPreviewDialog()
                // Opens the single stored suit entity in mode 3.
                dialog.show(supportFragmentManager, listOf(it), mode = 3)
            }
        }
    }

}
