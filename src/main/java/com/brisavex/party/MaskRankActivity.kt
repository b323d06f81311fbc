/*
 * Shows a mask ranking screen: the signed-in user's avatar and name, a three-slot podium and a
 * scrolling list for places four onward. A main tab plus a day, week or total switch picks a
 * numeric rank type in loadRank. Each type's result is fetched once through DanceRoomApi, cached
 * in containers and drawn by bindRankContainer. bindRankContainer splits the details into podium
 * and list and fills in the user's own rank row. loadRank must set the own-rank row's visibility
 * before bindRankContainer runs, since the binder reads that visibility to decide what to show.
 */
package com.brisavex.party

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.RoomRecord
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MaskRankContainer
import com.brisavex.party.model.entity.MaskRankItem
import app.ui.BaseActivity
import party.binding.MaskRankBinding
import party.binding.ItemPartyUserBinding as ItemMaskRankBinding
import party.dialog.PartyDialogs
import recycler.BaseRecyclerAdapter
import kotlin.math.max

class MaskRankActivity : BaseActivity() {
    private lateinit var binding: MaskRankBinding

    /**
     * Rank results cached by rank type, so switching back to a period that was already loaded
     * redraws without another request for the life of the activity.
     */
    private val containers = SparseArray<MaskRankContainer>()
    /**
     * Rank type currently on screen; it is rewritten on each loadRank call and read when a
     * response arrives to tell whether that response is still wanted.
     */
    private var rankType = 1

    companion object {
        /**
         * Starts the screen with no extras; all data is loaded after creation.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MaskRankActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MaskRankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarPadding(binding.vEmpty)
        AppHelper.loadAvatar(UserManager.getPhoto2(), binding.ivMyAvatar)
        binding.tvMyName.text = UserManager.getNickName2()
        binding.tvMyName.isSelected = UserManager.isMaleUser()

        binding.titleView.setRightClick { PartyDialogs.showRankRule() }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // fade the header image out as the app bar collapses
            val appBarDisappearMaxOffset = AppHelper.dp2px(100f).toFloat()
            // verticalOffset runs from 0 down to negative values as the bar collapses, so with a
            // 100dp span an offset of 0 gives alpha 1, -50dp gives 0.5, and anything beyond -100dp
            // is clamped to 0.
            val alpha = max(0f, (verticalOffset + appBarDisappearMaxOffset) / appBarDisappearMaxOffset)
            binding.ivRankingRotate.alpha = alpha
        })

        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // The list holds only the entries below the podium; the top three go to bindHeader
        // instead.
        binding.rvContent.adapter = object : BaseRecyclerAdapter<MaskRankItem, BaseViewHolder>(
                binding.rvContent, R.layout.mask_item_mask_ranking, null
        ) {
            override fun convert(holder: BaseViewHolder, data: MaskRankItem, position: Int, isScrolling: Boolean) {
                val binding = ItemMaskRankBinding.bind(holder.itemView)

                AppHelper.loadAvatar(data.user.photo, binding.ivAvatar)

                val joiningParty: Boolean = data.user.isJoiningParty
                // Holders are recycled, so each branch sets visibility, the animation state and
                // the click listener. Otherwise a row could keep the animation or the join action
                // from an earlier user.
                if (joiningParty) {
                    binding.ivPartyFlag.visibility = View.VISIBLE
                    val animationDrawable = binding.ivPartyFlag.drawable
                    if (animationDrawable is AnimationDrawable) {
                        animationDrawable.start()
                    }
                    binding.ivPartyFlag.setOnClickListener { v ->
                        val user = data.user
                        val record: RoomRecord = user.userRecord!!
                        ServiceGateway.checkAndJoinParty(danceId = record.recordId)
                    }
                } else {
                    binding.ivPartyFlag.visibility = View.GONE
                    val animationDrawable = binding.ivPartyFlag.drawable
                    if (animationDrawable is AnimationDrawable) {
                        animationDrawable.stop()
                    }
                    binding.ivPartyFlag.setOnClickListener(null)
                }

                // Row positions start after the three podium places, so position 0 is shown as
                // rank 4.
                binding.tvNo.text = "" + (position + 4)
                binding.tvName.text = data.user.nickName
                binding.tvName.setTextColor(if (data.user.isVip) AppHelper.getColor(R.color.red_vip) else AppHelper.getColor(R.color.white))
                binding.tvName.isSelected = data.user.isMale

                binding.tvValue.text = AccountFormatter.format(data.total)
                // The value text is styled differently on the third main tab, matching the podium
                // and own-rank values.
                binding.tvValue.isSelected = lastTabSelected

                holder.convertView.setOnClickListener { v -> AppRouter.openPersonInfoPage(this@MaskRankActivity.getActivityContext(), data.user.uid) }
            }
        }
        // Day is the starting period; exactly one of the three period views is selected at a time.
        binding.tvTabDay.isSelected = true
        binding.tvTabWeek.isSelected = false
        binding.tvTabTotal.isSelected = false

        // Changing the main tab keeps the current period and reloads for the new pair.
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                loadRank()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // The guard skips reloading when the tapped period is already selected; each period
        // handler clears the other two before loading.
        binding.tvTabDay.setOnClickListener { v ->
            if (!binding.tvTabDay.isSelected) {
                binding.tvTabDay.isSelected = true
                binding.tvTabWeek.isSelected = false
                binding.tvTabTotal.isSelected = false
                loadRank()
            }
        }

        binding.tvTabWeek.setOnClickListener { v ->
            if (!binding.tvTabWeek.isSelected) {
                binding.tvTabDay.isSelected = false
                binding.tvTabWeek.isSelected = true
                binding.tvTabTotal.isSelected = false
                loadRank()
            }
        }

        binding.tvTabTotal.setOnClickListener { v ->
            if (!binding.tvTabTotal.isSelected) {
                binding.tvTabDay.isSelected = false
                binding.tvTabWeek.isSelected = false
                binding.tvTabTotal.isSelected = true
                loadRank()
            }
        }

        // First load after all listeners are attached, using main tab 0 and the day period.
        loadRank()
    }

    private fun loadRank() {
        // rank type id for the selected tab and period
        rankType = when (binding.tabMain.selectedTabPosition) {
            // Maps the main tab and period to a rank type. For example, main tab 1 with week
            // selected gives 12, and main tab 0 with total selected gives 2.
            0 -> if (binding.tvTabDay.isSelected) 11 else if (binding.tvTabWeek.isSelected) 1 else 2
            1 -> if (binding.tvTabDay.isSelected) 3 else if (binding.tvTabWeek.isSelected) 12 else 4
            else -> if (binding.tvTabDay.isSelected) 5 else if (binding.tvTabWeek.isSelected) 13 else 6
        }

        // On the first main tab the own-rank row is hidden unless the user info reports isMaster.
        // bindRankContainer may hide it further but never shows it.
        binding.rlMyRank.visibility = if (binding.tabMain.selectedTabPosition == 0 && !UserManager.getUserInfo().isMaster) View.GONE else View.VISIBLE

        if (containers[rankType] == null) {
            showLoading()
            // Captured so a late response is cached under the type it was requested for. It only
            // redraws if the user has not since moved to another type.
            val requestedType = rankType
            DanceRoomApi.retrieveDanceRank(requestedType, observer = object : BaseResultObserver<Result<MaskRankContainer>>() {
                override fun onResult2(result: Result<MaskRankContainer>) {
                    dismissLoading()
                    val container = result.data!!
                    containers.put(requestedType, container)
                    if (requestedType == rankType) bindRankContainer()
                }
            })
        } else {
            bindRankContainer()
        }
    }

    private val lastTabSelected: Boolean
        get() = if (binding.tabMain.selectedTabPosition == 2) true else false

    @SuppressLint("SetTextI18n")
    private fun bindRankContainer() {
        // Every draw starts from an empty list, so rows from the previous rank type never mix with
        // the new ones.
        val adapter = binding.rvContent.adapter as BaseRecyclerAdapter<MaskRankItem, BaseViewHolder>
        adapter.clear()

        val container = containers[rankType]
        val details = container.details
        // A missing or empty list still calls bindHeader(null) so all three podium slots are
        // blanked.
        if (details == null || details!!.isEmpty()) {
            bindHeader(null)
        } else {
            // With more than three entries the first three fill the podium and the rest go to the
            // list. With four entries, one row is shown as rank 4.
            if(details!!.size > 3) {
                bindHeader(details!!.subList(0, 3))
                adapter.addAll(details!!.subList(3, details!!.size))
            } else {
                bindHeader(details)
            }
        }

        // A non-positive own order means the user is not ranked for this type, so the row is
        // hidden whatever loadRank decided.
        if (container.myOrder <= 0) {
            binding.rlMyRank.visibility = View.GONE
        }

        // The bottom padding of 55dp is applied only while the own-rank row shows; otherwise it
        // drops to 0.
        if (binding.rlMyRank.visibility == View.VISIBLE) {
            binding.flRankArea.setPadding(0, AppHelper.dp2px(15f), 0, AppHelper.dp2px(55f))
            // my rank
            binding.tvMyNo.text = if (container.myOrder > 100) "100+" else "" + container.myOrder
            // The first place has no gap line. Below 100, order 5 gives a tip naming place 4
            // followed by the formatted distance value; above 100 the tip refers to place 100.
            if (container.myOrder > 1) {
                var tip = if (container.myOrder > 100) "距离100名还差：" else "距离" + (container.myOrder - 1) + "名还差："
                tip += AccountFormatter.format(container.distanceValue)
                binding.tvMyValue.text = tip
                binding.tvMyValue.isSelected = lastTabSelected
                binding.tvMyValue.visibility = View.VISIBLE
            } else {
                binding.tvMyValue.visibility = View.GONE
            }
        } else {
            binding.rlMyRank.visibility = View.GONE
            binding.flRankArea.setPadding(0, AppHelper.dp2px(15f), 0, 0)
        }
    }

    private fun bindHeader(topItems: List<MaskRankItem>?) {
        // Each slot is null when the list is null or too short, so two entries leave the third
        // slot blank.
        val first = if (topItems == null) null else if (topItems.size > 0) topItems[0] else null
        val second = if (topItems == null) null else if (topItems.size > 1) topItems[1] else null
        val third = if (topItems == null) null else if (topItems.size > 2) topItems[2] else null

        AppHelper.loadAvatar(first?.user?.photo, binding.headerArea.ivFirstAvatar)
        binding.headerArea.tvFirstName.text = first?.user?.nickName ?: ""
        binding.headerArea.tvFirstName.isSelected = first?.user?.isMale == true
        // An empty slot shows the formatted value 0 and an empty name.
        binding.headerArea.tvFirstNum.text = AccountFormatter.format(if (first == null) 0 else first.total)
        binding.headerArea.tvFirstNum.isSelected = lastTabSelected
        // Listeners are set again on every bind so a podium slot opens the user now shown in it. A
        // tap on an empty slot does nothing.
        binding.headerArea.llFirstUser.setOnClickListener { v ->
            if (first != null) AppRouter.openPersonInfoPage(this@MaskRankActivity, first.uid)
        }

        AppHelper.loadAvatar(second?.user?.photo, binding.headerArea.ivSecondAvatar)
        binding.headerArea.tvSecondName.text = second?.user?.nickName ?: ""
        binding.headerArea.tvSecondName.isSelected = second?.user?.isMale == true
        binding.headerArea.tvSecondNum.text = AccountFormatter.format(if (second == null) 0 else second.total)
        binding.headerArea.tvSecondNum.isSelected = lastTabSelected
        binding.headerArea.llSecondUser.setOnClickListener { v ->
            if (second != null) AppRouter.openPersonInfoPage(this@MaskRankActivity, second.uid)
        }

        AppHelper.loadAvatar(third?.user?.photo, binding.headerArea.ivThirdAvatar)
        binding.headerArea.tvThirdName.text = third?.user?.nickName ?: ""
        binding.headerArea.tvThirdName.isSelected = third?.user?.isMale == true
        binding.headerArea.tvThirdNum.text = AccountFormatter.format(if (third == null) 0 else third.total)
        binding.headerArea.tvThirdNum.isSelected = lastTabSelected
        binding.headerArea.llThirdUser.setOnClickListener { v ->
            if (third != null) AppRouter.openPersonInfoPage(this@MaskRankActivity, third.uid)
        }
    }
}
