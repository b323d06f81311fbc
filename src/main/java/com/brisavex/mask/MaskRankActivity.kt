/*
 * Shows a ranking screen where a main TabLayout and two sub-tab TextViews together choose one of
 * six rank types held in rankType. Choosing a tab runs updateRankType, which sets rankType and
 * calls loadRankData. loadRankData serves the list from the containers cache, or fetches it
 * through DanceRoomApi, caches it and then calls bindRankData. bindRankData puts the first three
 * entries into the topThree header, the rest into the RecyclerView, and fills the current user's
 * own-rank bar. The screen also runs an endless rotation on ivRotate and resizes a shadow view as
 * the app bar collapses.
 */
package com.brisavex.mask

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.library.ResourceHelper
import com.brisavex.base.activity.RuleActivity
import app.ui.BaseActivity
import com.brisavex.base.model.formatValue
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.RankingEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.view.image.ResourceImageSpan
import com.brisavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.ShapeBackground
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.base.model.ApiCallback
import com.brisavex.party.R
import com.brisavex.party.databinding.MaskActivityMaskRankBinding
import com.brisavex.party.model.entity.MaskRankContainer
import com.brisavex.party.model.entity.MaskRankItem
import com.brisavex.base.library.ResultCallback
import kotlin.math.abs

class MaskRankActivity : BaseActivity() {
    private lateinit var binding: MaskActivityMaskRankBinding
    /**
     * Cache of fetched rank data keyed by rankType, filled only from the loadRankData callback, so
     * each type is requested once per activity instance. bindRankData reads the entry for the
     * current rankType and needs it to exist.
     */
    private val containers = SparseArray<MaskRankContainer>()
    /**
     * Rank type picked from the main tab and the sub tabs:
     * main tab 0 -> 1/2, main tab 1 -> 3/4, other -> 5/6 (5 and 6 count sent values).
     */
    private var rankType = 1
    /**
     * Spins ivRotate from 0 to 360 degrees every 2500 ms at constant speed, repeating forever. It
     * is started in onResume, ended in onStop and cancelled in onDestroy.
     */
    private lateinit var rotateAnimator: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaskActivityMaskRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitTopInset(binding.vEmpty)

        val avatar = UserManager.getAvatar()
        ResourceHelper.loadImage(avatar, binding.ivMyAvatar)
        binding.tvMyName.text = UserManager.getNickName()
        binding.tvMyName.isSelected = UserManager.isMale()

        binding.titleBar.setRightClick { 
            RuleActivity.start(this, 6) 
        }
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivRotate, "rotation", 0f, 360f).setDuration(2500)
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val vertical = abs(verticalOffset)
            // The shadow stops growing at the coordinator's top plus 30dp; for example, with
            // maxHeight 200 an offset of -120 gives a height of 120, while -350 clamps to 200.
            val maxHeight = (binding.coordinatorLayout.top + ResourceHelper.dp2px(30f)).toInt()

            //阴影高度随滚动变化
            if (vertical <= maxHeight && binding.vShadow.height != vertical) {
                binding.vShadow.layoutParams.height = vertical
                binding.vShadow.requestLayout()
            } else if (vertical > maxHeight && binding.vShadow.height < maxHeight) {
                binding.vShadow.layoutParams.height = maxHeight
                binding.vShadow.requestLayout()
            }
        })
        setupViews()
    }

    private fun setupViews() {
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        val adapter: BaseQuickAdapter<MaskRankItem, BaseViewHolder> = object :
            BaseQuickAdapter<MaskRankItem, BaseViewHolder>(binding.rvContent, R.layout.mask_item_mask_ranking, null) {
            override fun convert(
                holder: BaseViewHolder,
                item: MaskRankItem,
                position: Int,
                isReverseItemAnim: Boolean
            ) {
                val tvNum: TextView = holder.getView(R.id.tvNo)
                val ivAvatar: ImageView = holder.getView(R.id.ivAvatar)
                val ivFlag: ImageView = holder.getView(R.id.ivPartyFlag)
                val tvName: TextView = holder.getView(R.id.tvName)
                val tvValue: TextView = holder.getView(R.id.tvValue)

                // Rows are recycled, so both branches below set the flag image and its click
                // listener, and a non-joining row never keeps the previous user's join action.
                ResourceHelper.loadImage(item.user.photo, ivAvatar)
                if (item.user.isJoiningParty) {
                    imageLoader?.asGif()?.load(R.mipmap.border_joining_party_mini)?.into(ivFlag)
                    ivFlag.setOnClickListener{
                        ServiceGateway.checkAndJoinParty(item.user.userRecord!!.recordId)
                    }
                } else {
                    ivFlag.setImageResource(R.mipmap.ic_transparency)
                    ivFlag.setOnClickListener(null)
                }
                // The list only holds ranks from 4 down, because the first three go to topThree;
                // adapter position 0 shows "4".
                tvNum.text = (position + 4).toString()
                tvName.text = item.user.nickName
                tvName.setTextColor(ResourceHelper.getColor(if (item.user.isVip == true) R.color.red_vip else R.color.gray_22))
                tvName.isSelected = item.user.isMale
                // Both prefixes are four characters with '#' at index 2, so the gray span over
                // 0..4 covers the prefix and colon, and the image span over 2..3 draws a star in
                // place of '#'. Types 5 and 6 use the "sent" wording, the rest the "received"
                // wording.
                val s =
                    (if (rankType == 5 || rankType == 6) "送出#：" else "获得#：") + formatValue(item.total)
                val s2 = SpannableString(s)
                val i = ResourceHelper.getColor(R.color.gray_99)
                s2.setSpan(ForegroundColorSpan(i), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this@MaskRankActivity.checkLogin()
                val i1 = com.brisavex.base.R.mipmap.ic_star_yellow_min
                s2.setSpan(ResourceImageSpan(this@MaskRankActivity, i1), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvValue.text = s2

                holder.convertView.setOnClickListener {
                    checkLogin()
                    DressUpModule.openUserCard(this@MaskRankActivity, item.user.uid)
                }
            }
        }
        binding.rvContent.adapter = adapter

        // The first sub tab starts selected, which matches the initial rankType of 1 for main tab
        // 0.
        binding.tvSubTab1.isSelected = true
        binding.tvSubTab2.isSelected = false
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the first sub tab's label changes: the weekly label on main tab 0, the
                // daily label otherwise.
                binding.tvSubTab1.text = if (tab.position == 0) {
                    "周榜"
                } else {
                    "日榜"
                }
                // The sub-tab choice carries over, so switching main tabs keeps the same first or
                // second sub tab and only changes which pair of types is used.
                updateRankType(binding.tvSubTab2.isSelected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.tvSubTab1.setOnClickListener {
            // A click on the sub tab that is already selected does nothing, so the same type is
            // not bound again.
            if (!binding.tvSubTab1.isSelected) {
                binding.tvSubTab1.isSelected = true
                binding.tvSubTab2.isSelected = false
                updateRankType(false)
            }
        }
        binding.tvSubTab2.setOnClickListener {
            if (!binding.tvSubTab2.isSelected) {
                binding.tvSubTab1.isSelected = false
                binding.tvSubTab2.isSelected = true
                updateRankType(true)
            }
        }

        val shape: Drawable = ShapeBackground.builder().apply {
            cornerRadius(ResourceHelper.dp2px(15f))
            fillColor(ResourceHelper.getColor(R.color.transparent_ee))
            strokeWidth(0)
            enableShadow(true)
        }.build()
        binding.vShadow.background = shape

        val shape1: Drawable = ShapeBackground.builder().apply {
            cornerRadius(ResourceHelper.dp2px(15f))
            fillColor(Color.TRANSPARENT)
            strokeWidth(-0x1)
        }.build()
        binding.flRankArea.background = shape1

        // rankType is still 1 here, so the first load is the type for main tab 0 and sub tab 1.
        loadRankData()
    }

    private fun loadRankData() {
        // The own-rank bar is hidden for types 1 and 2 unless the user is a master; bindRankData
        // may then hide it further but never shows it again.
        if ((rankType == 1 || rankType == 2) && !UserManager.getUserInfo().isMaster) {
            binding.rlMyRank.visibility = View.GONE
        } else {
            binding.rlMyRank.visibility = View.VISIBLE
        }

        var container = containers[rankType]
        if (container == null) {
            showLoading()
            // The type is captured so that a late response is cached under the type it was asked
            // for. It is bound only if the user has not switched since; for example, moving from 3
            // to 4 before 3 returns caches 3 without showing it.
            val requestType = rankType
            DanceRoomApi.retrieveDanceRank(requestType, observer = object : ApiCallback<Result<MaskRankContainer>>() {
                override fun onResult(t: Result<MaskRankContainer>) {
                    hideLoading()
                    container = t.data!!
                    containers.put(requestType, container)
                    if (requestType == rankType) bindRankData()
                }
            })
        } else {
            bindRankData()
        }
    }

    /**
     * Must only be called once containers holds an entry for rankType, which loadRankData makes
     * sure of. The adapter is cleared first, so rows from the previous type never remain.
     */
    private fun bindRankData() {
        val adapter: BaseQuickAdapter<MaskRankItem, BaseViewHolder> =
            binding.rvContent.adapter as BaseQuickAdapter<MaskRankItem, BaseViewHolder>
        adapter.clearData()

        val container = containers[rankType]
        val rankList = container.details
        // Types 5 and 6 pass mode 1 to topThree, and all others pass 0, matching the sent/received
        // wording in the rows.
        val isWithdraw = rankType == 5 || rankType == 6
        if (rankList.isNullOrEmpty()) {
            binding.topThree.setData(if (isWithdraw) 1 else 0, null)
        } else if (rankList.size > 3) {
            binding.topThree.setData(if (isWithdraw) 1 else 0, rankList.subList(0, 3).map {
                RankingEntity(it.user).apply {
                    this.value = it.total
                }
            })
            adapter.addData(rankList.subList(3, rankList.size))
        } else {
            binding.topThree.setData(if (isWithdraw) 1 else 0, rankList.map { RankingEntity(it.user).apply {
                this.value = it.total
            } })
        }
        // A non-positive myOrder means there is no own rank to show, whatever loadRankData
        // decided.
        if (container.myOrder <= 0) {
            binding.rlMyRank.visibility = View.GONE
        }
        if (binding.rlMyRank.visibility == View.VISIBLE) {
            // The 50dp bottom padding leaves room for the own-rank bar over the list; without the
            // bar only the 15dp top padding is kept.
            binding.flRankArea.setPadding(
                0,
                ResourceHelper.dp2px(15f),
                0,
                ResourceHelper.dp2px(50f)
            )
            binding.tvMyNo.text = if (container.myOrder > 100) "100+" else container.myOrder.toString()
            // First place has no one to catch up with, so the distance text is hidden. Above 100
            // the distance is to rank 100, otherwise to the next rank up; for example, myOrder 7
            // gives the gap to rank 6 followed by '#' and distanceValue.
            if (container.myOrder > 1) {
                val s = if (container.myOrder > 100) {
                    "距离100名还差："
                } else {
                    "距离" + (container.myOrder - 1).toString() + "名还差："
                }
                val s1 = "$s#${formatValue(container.distanceValue)}"
                val s2 = SpannableString(s1)
                s2.setSpan(
                    ForegroundColorSpan(ResourceHelper.getColor(R.color.gray_99)),
                    0,
                    s.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                checkLogin()
                // The star replaces the '#' that sits right after the gray prefix, at index
                // s.length.
                s2.setSpan(
                    ResourceImageSpan(this, com.brisavex.base.R.mipmap.ic_star_yellow_min),
                    s.length,
                    s.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvMyValue.text = s2
                binding.tvMyValue.visibility = View.VISIBLE
            } else {
                binding.tvMyValue.visibility = View.GONE
            }
        } else {
            binding.rlMyRank.visibility = View.GONE
            binding.flRankArea.setPadding(0, ResourceHelper.dp2px(15f), 0, 0)
        }
    }

    private fun updateRankType(isTab2: Boolean) {
        val subTab: Int
        // Main tab 0 maps to types 1/2, tab 1 to 3/4 and any other tab to 5/6, the second of each
        // pair when the second sub tab is chosen. subTab records the main tab for topThree.
        val type: Int = when (binding.tabMain.selectedTabPosition) {
            0 -> {
                subTab = 0
                if (isTab2) {
                    2
                } else {
                    1
                }
            }
            1 -> {
                subTab = 1
                if (isTab2) {
                    4
                } else {
                    3
                }
            }
            else -> {
                subTab = 2
                if (isTab2) {
                    6
                } else {
                    5
                }
            }
        }
        rankType = type
        // The header is switched before loading, so it already shows the new tab while the data
        // may still be on its way.
        binding.topThree.switchTab(if (isTab2) 1 else 0, subTab)
        loadRankData()
    }

    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator.cancel()
        binding.rankHeader.release()
    }

    override fun onResume() {
        super.onResume()
        rotateAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        // end() rather than pause(), so the rotation restarts from 0 on the next onResume.
        rotateAnimator.end()
    }

    companion object {
        /**
         * Starts this screen with a plain Intent and no extras; the rank type always starts at 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MaskRankActivity::class.java))
        }
    }
}
