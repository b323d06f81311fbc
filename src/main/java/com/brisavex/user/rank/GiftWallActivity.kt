/*
 * Shows a target user's gift wall and supporter ranking in two tabs, using the uid, name and photo
 * that start() puts into the Intent. onCreate builds the header and tabs, then initRecyclerViews
 * sets up both lists and triggers the first gift-wall load. Each tab switch goes through
 * switchTab, which sets tabType, swaps the visible list and header views, and calls loadData.
 * loadData asks GiftWallCache for the current tab's data and routes the result to showGiftWall or
 * showSupport. pendingRefresh, set by the gift dialog callback, makes the next switch to the
 * supporter tab pass true to the fetch.
 */
package com.brisavex.user.rank

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.DeviceCompat
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import com.brisavex.user.dialog.GiftQuestionDialog
import com.brisavex.user.model.entity.GiftWallEntity
import com.brisavex.user.model.entity.GiftWallTotal
import com.brisavex.user.model.entity.WallSupportEntity
import com.brisavex.user.model.entity.WallSupportTotal
import app.decoration.SpacingItemDecoration
import app.profile.GiftWallCache
import app.provider.ItemClickProvider
import adapter.GiftAdapter
import adapter.SupportAdapter
import app.ui.BaseActivity
import user.binding.GiftWallBinding
import user.dialog.GiftCrownDialog

/**
 * 礼物墙/应援团
 *
 * 页面功能：展示用户收到的礼物墙（点亮礼物）和应援团（应援用户排行）。
 * 主要流程：
 * 1. 从 Intent 获取目标用户 uid、昵称、头像。
 * 2. 加载背景图，渲染用户信息 Header。
 * 3. 切换 Tab 时加载礼物/应援数据。
 */
class GiftWallActivity : BaseActivity() {

    private lateinit var binding: GiftWallBinding
    private var giftAdapter: GiftAdapter? = null
    private var supportAdapter: SupportAdapter? = null

    /**
     * Built by showGiftWall and kept so switchTab can put the gift count back after the supporter
     * tab replaced it with other text; it stays null until the first gift result arrives.
     */
    private var lightText: SpannableString? = null
    //礼物弹窗回调后，下次切到应援团时强制刷新
    private var pendingRefresh: Boolean = false
    /**
     * Zero when the extra is missing; onCreate stops setting up the page for any value below 1.
     */
    private var uid: Long = 0
    private var name: String = ""
    private var photo: String = ""

    private var tabTitles: List<String> = listOf("礼物墙", "应援团")

    /**
     * Derived from the selected tab position in switchTab and read by loadData to choose which
     * fetch to run.
     */
    private var tabType = 1 //1-礼物墙 2-应援团

    /**
     * These same list instances are handed to the adapters in initRecyclerViews, and the show
     * methods clear and refill them in place.
     */
    private var giftList: ArrayList<GiftWallEntity> = ArrayList()
    private var supportList: ArrayList<WallSupportEntity> = ArrayList()

    /**
     * isReal is passed straight to GiftWallCache. Only the gift dialog callback and a pending
     * supporter refresh pass true; every other call uses the default false.
     */
    private fun loadData(isReal: Boolean = false) {
        if (tabType == 1) {
            GiftWallCache.fetchGiftWall({ showGiftWall(it) }, isReal, uid)
        } else {
            GiftWallCache.fetchWallSupport({ showSupport(it) }, isReal, uid)
        }
    }

    private fun showGiftWall(it: GiftWallTotal) {
        giftList.clear()
        giftList.addAll(it.list)
        giftAdapter?.setData(giftList)

        lightText = SpannableString("已点亮${it.lightNum}/${it.total}")
        // Colors only the lit count. For lightNum 12 and total 30 the text is 已点亮12/30, and the
        // span covers indices 3 to 5, which are the two digits after the three-character prefix.
        lightText!!.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFF754")), 3, 3.plus(it.lightNum.toString().length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNumberTip.text = lightText
    }

    private fun showSupport(it: WallSupportTotal) {
        supportList.clear()
        // A null or empty list only reveals tvNoPeople. In that case the adapter is not updated
        // and the rank bar is not touched.
        if (!it.list.isNullOrEmpty()) {
            supportList.addAll(it.list!!)
            supportAdapter?.setData(supportList)
            showSupportRank(it)
        } else {
            binding.tvNoPeople.visibility = View.VISIBLE
        }
    }

    private fun showSupportRank(it: WallSupportTotal) {
        binding.rlMyRank.visibility = View.VISIBLE
        // Bottom padding is added while rlMyRank is shown; switchTab and initRecyclerViews set it
        // back to 0 for the gift tab.
        binding.flRankArea.setPadding(0, 0, 0, AppHelper.dp2px(50f))

        // Ranks outside 1..50 collapse to one label: rank 7 shows "7", while rank 0 or rank 51
        // both show "50+".
        binding.tvMyNo.text = if (it.rank == 0 || it.rank > 50) "50+" else it.rank.toString()
        // Rank 1 replaces the number with the ivFirst badge, because there is no higher rank to
        // measure a gap against.
        if (it.rank == 1) {
            binding.tvMyNo.visibility = View.GONE
            binding.ivFirst.visibility = View.VISIBLE
            binding.tvGap.text = "当前已是第一名"
        } else {
            binding.tvMyNo.visibility = View.VISIBLE
            binding.ivFirst.visibility = View.GONE
            // showType 1 measures the gap in gift kinds; any other value measures it in stars.
            if (it.showType == 1) {
                binding.tvGap.text = "距上一名还需" + it.diff + "种礼物"
            } else {
                binding.tvGap.text = "距上一名还需" + it.diff + "颗星星"
            }
        }
        binding.tvMyNo.setTextColor(AppHelper.getColor(R.color.yellow_FFF754))
        requestManager?.load(it.photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(binding.ivMyAvatar)
        binding.tvMyName.text = it.nickName
        // This runs after the branch above, so it always sets tvMyValue.
        binding.tvMyValue.text = it.giftTypeNum.toString() + "礼物种类"
    }

    private fun initRecyclerViews() {
        // Starts without bottom padding because the gift tab, which shows no rank bar, is the
        // initial tab.
        binding.flRankArea.setPadding(0, 0, 0, 0)
        // Three-column grid for the gift wall; the supporter list below uses a single vertical
        // column.
        binding.rvContent.layoutManager = GridLayoutManager(this, 3)
        binding.rvContent.addItemDecoration(SpacingItemDecoration(AppHelper.dp2px(5f), AppHelper.dp2px(5f), true))

        giftAdapter = GiftAdapter(this, binding.rvContent, giftList)
        binding.rvContent.adapter = giftAdapter

        binding.rvContent.addOnItemTouchListener(object : ItemClickProvider<GiftAdapter>() {
            override fun onItemClick(adapter: GiftAdapter?, v: View?, position: Int) {
                if (adapter != null) {
                    // The grid is only visible on the gift tab, so loadData(true) reloads gifts.
                    // The flag then makes the supporter tab reload with true the next time it is
                    // selected.
                    val crownTipDialog = GiftCrownDialog(this@GiftWallActivity, {
                        loadData(true)
                        pendingRefresh = true
                    })
                    crownTipDialog.showGiftWall(uid, photo, name, adapter.getItem(position))
                }
            }
        })

        binding.rvContentPeople.layoutManager = LinearLayoutManager(this)
        supportAdapter = SupportAdapter(this, binding.rvContentPeople, supportList)
        binding.rvContentPeople.adapter = supportAdapter
        binding.rvContentPeople.addOnItemTouchListener(object : ItemClickProvider<SupportAdapter>() {
            override fun onItemClick(adapter: SupportAdapter?, v: View?, position: Int) {
                if (adapter != null) {
                    // This local uid is the tapped supporter's id and shadows the activity's
                    // target uid.
                    val uid = adapter.getItem(position).uid
                    PersonInfoActivity.startByUid(this@GiftWallActivity, uid)
                }
            }
        })
        // First load. tabType is still 1 at this point, so this call fetches the gift wall.
        loadData()
    }

    private fun onAppBarOffset(appBarLayout: AppBarLayout, offset: Int) {
        // The offset is 0 when the app bar is fully expanded and negative as it collapses. At
        // -37.5dp the alpha is 0.5, and it reaches 0 at -75dp.
        binding.ivHolder.alpha = 1f + offset / AppHelper.dp2px(75f).toFloat()
        binding.tvHolderName.alpha = 1f + offset / AppHelper.dp2px(75f).toFloat()
        binding.tvNumberTip.alpha = 1f + offset / AppHelper.dp2px(75f).toFloat()
        binding.ivQuestion.alpha = 1f + offset / AppHelper.dp2px(75f).toFloat()
    }

    private fun updateTab(tab: TabLayout.Tab?, isSelect: Boolean = false, title: String? = null) {
        if (tab != null) {
            // The custom view is inflated once; later selection callbacks reuse it and only
            // restyle it.
            if (tab.customView == null) {
                tab.setCustomView(R.layout.user_custom_tab_info)
            }
            val customView = tab.customView
            val tvTabTitle = customView?.findViewById<TextView>(R.id.tvTabTitle)

            // Only the initial setup passes a title. The selection callbacks pass null, so the
            // text they set earlier is kept.
            if (!title.isNullOrBlank() && tvTabTitle != null) {
                tvTabTitle.text = title
            }

            if (isSelect) {
                tvTabTitle?.setTextColor(AppHelper.getColor(R.color.white))
                tvTabTitle?.setTextSize(COMPLEX_UNIT_SP, 20f)
                tvTabTitle?.setTypeface(null, Typeface.BOLD)
            } else {
                tvTabTitle?.setTextColor(AppHelper.getColor(R.color.white_trans_99))
                tvTabTitle?.setTextSize(COMPLEX_UNIT_SP, 18f)
                tvTabTitle?.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GiftWallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEmptyView(binding.emptyView)

        uid = intent.getLongExtra("uid", 0)
        if (uid < 1) {
            return
        }

        if (DeviceCompat.hasEnoughMemory20M()) {
            binding.ivBg.setImageResource(R.mipmap.user_gift_wall_bg)
        }
        name = intent.getStringExtra("name") ?: ""
        photo = intent.getStringExtra("photo") ?: ""
        requestManager?.load(photo)?.placeholder(R.mipmap.ic_default_avatar)?.into(binding.ivHolder)
        binding.tvHolderName.text = name

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            onAppBarOffset(
                appBarLayout,
                i
            )
        })

        // The tab whose title is 礼物墙 gets the selected style up front. The selection listener is
        // attached afterwards, so selecting the first added tab does not reach switchTab.
        tabTitles.forEach {
            binding.tabMain.addTab(binding.tabMain.newTab())
            updateTab(binding.tabMain.getTabAt(tabTitles.indexOf(it)), it == "礼物墙", it)
        }
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                switchTab()
                updateTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.ivQuestion.setOnClickListener { onQuestionClick(it) }
        initRecyclerViews()
    }

    private fun switchTab() {
        // Position 1 maps to the supporter tab; any other position, including -1 for no selection,
        // maps to the gift tab.
        val index = binding.tabMain.selectedTabPosition
        tabType = when (index) {
            1 -> 2
            else -> 1
        }

        // Hidden on every switch; only an empty supporter result shows it again.
        binding.tvNoPeople.visibility = View.GONE
        if (tabType == 2) {
            binding.rvContentPeople.visibility = View.VISIBLE
            binding.rvContent.visibility = View.GONE
            binding.ivQuestion.visibility = View.VISIBLE
            binding.tvNumberTip.text = "为Ta应援"
        } else {
            // Leaving the supporter tab drops the rank bar and its padding. showSupport restores
            // both when supporter data arrives.
            binding.flRankArea.setPadding(0, AppHelper.dp2px(0f), 0, 0)
            binding.rlMyRank.visibility = View.GONE
            binding.rvContentPeople.visibility = View.GONE
            binding.rvContent.visibility = View.VISIBLE
            binding.ivQuestion.visibility = View.GONE
            if (lightText != null) {
                binding.tvNumberTip.text = lightText
            }
        }

        binding.flRankArea.background = if (tabType == 2) AppHelper.getDrawable(R.drawable.user_top_round_blue) else null
        // pendingRefresh is only consumed on the supporter tab, so switching to the gift tab
        // leaves it set for a later supporter switch.
        if (tabType == 2 && pendingRefresh) {
            loadData(pendingRefresh)
            pendingRefresh = false
        } else {
            loadData()
        }
    }

    private fun onQuestionClick(view: View?) {
        GiftQuestionDialog().showAllowingStateLoss(getSupportFragmentManager())
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    companion object {
        /**
         * The extra keys written here are the ones onCreate reads. A uid below 1 leaves the page
         * without header, tabs or data.
         */
        fun start(context: Context, uid: Long, name: String, photo: String) {
            val intent = Intent(context, GiftWallActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("name", name)
            intent.putExtra("photo", photo)
            context.startActivity(intent)
        }
    }
}
