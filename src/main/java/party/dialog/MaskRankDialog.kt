/*
 * Shows a bottom-sheet ranking of users for the current PartyRoomManage.danceId, fetched from
 * DanceRoomApi. The user switches it with a two-position main tab and a day/week/total option row.
 * Every change of selection goes through refreshPage, which turns the selection into a numeric
 * type code, then either serves a cached MaskRankContainer from pageData or requests one, and
 * hands the result to renderContainer. renderContainer fills the own-rank bar, sends the first
 * three entries to the header through renderTopThree and puts the rest in the recycler list.
 * viewFlipper shows child 0 while a request is pending, 1 for content and 2 for an empty ranking.
 */
package party.dialog

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MaskRankContainer
import com.brisavex.party.model.entity.MaskRankItem
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter
import party.binding.ItemPartyUserBinding
import party.binding.MaskRankBinding.MaskDialogPlayingRankingBinding as PlayingRankingBinding
import app.ui.BaseActivity

class MaskRankDialog(
    val activity: BaseActivity,
    private val callback: ResultCallback<List<MaskRankItem?>?>
) : BaseBottomSheetDialog(activity, 1) {

    /**
     * Type code of the ranking now selected. refreshPage recomputes it, pending responses compare
     * against it, and renderTopThree reports to the callback only while it is 8.
     */
    private var currentType = 8

    /**
     * Responses cached by type code, so switching back to a ranking reuses the stored container
     * instead of requesting it again.
     */
    private lateinit var pageData: SparseArray<MaskRankContainer>
    private lateinit var binding: PlayingRankingBinding

    /**
     * The three option handlers keep exactly one of day, week and total selected. Each refreshes
     * only when the selection actually changes, so clicking the active option does nothing.
     */
    private fun onClickTypeAll(view: View) {
        if (!binding.tvTabDay.isSelected) {
            binding.tvTabDay.isSelected = true
            binding.tvTabWeek.isSelected = false
            binding.tvTabTotal.isSelected = false
            refreshPage()
        }
    }

    private fun onClickTypeThird(view: View) {
        if (!binding.tvTabTotal.isSelected) {
            binding.tvTabDay.isSelected = false
            binding.tvTabWeek.isSelected = false
            binding.tvTabTotal.isSelected = true
            refreshPage()
        }
    }

    private fun onClickTypeSecond(view: View) {
        if (!binding.tvTabWeek.isSelected) {
            binding.tvTabDay.isSelected = false
            binding.tvTabWeek.isSelected = true
            binding.tvTabTotal.isSelected = false
            refreshPage()
        }
    }

    private fun refreshPage() {
        // 榜单类型编码由主标签和日/周/总选项共同决定
        if (binding.tabMain.selectedTabPosition == 0) {
            // Example: the first tab with week selected gives 21, and the second tab with week
            // gives 31. Total is the fallback whenever neither day nor week is selected.
            currentType = if (binding.tvTabDay.isSelected) {
                8
            } else if (binding.tvTabWeek.isSelected) {
                21
            } else {
                7
            }
        } else {
            currentType = if (binding.tvTabDay.isSelected) {
                10
            } else if (binding.tvTabWeek.isSelected) {
                31
            } else {
                9
            }
        }
        // Counts as a cache hit only when the stored container has details; a cached entry with
        // null or empty details falls through and is requested again.
        if (pageData[currentType] != null) {
            if (!pageData[currentType].details.isNullOrEmpty()) {
                renderContainer(pageData[currentType])
                return
            }
        }
        binding.viewFlipper.displayedChild = 0
        // Copied into a local before the call because currentType can change while the request is
        // pending.
        val requestType = currentType
        DanceRoomApi.retrieveDanceRank(
            requestType,
            PartyRoomManage.danceId,
            object : BaseResultObserver<Result<MaskRankContainer>>() {

                override fun onResult2(result: Result<MaskRankContainer>) {
                    // The response is stored under the type it was asked for, and shown only if
                    // that type is still the one selected.
                    pageData.put(requestType, result.data!!)
                    if (requestType == currentType) renderContainer(pageData[currentType])
                }
            })
    }

    private fun renderContainer(container: MaskRankContainer) {
        // A rank of 0 or below hides the own-rank bar and cuts the list's bottom padding from 55dp
        // to 15dp, so no space is left for the bar.
        if (container.myOrder <= 0) {
            binding.rlMyRank.visibility = View.GONE
            binding.flRankArea.setPadding(0, 0, 0, AppHelper.dp2px(15f).toInt())
        } else {
            // Ranks beyond the cap are shown capped. With week selected and myOrder 130, the
            // number reads 100+ and the gap text refers to place 100. With myOrder 7, it reads 7
            // and the gap refers to place 6. Rank 1 has no one ahead, so its gap text is hidden.
            val max = if (binding.tvTabDay.isSelected) 50 else 100
            binding.rlMyRank.visibility = View.VISIBLE
            binding.flRankArea.setPadding(0, 0, 0, AppHelper.dp2px(55f).toInt())
            binding.tvMyNo.text = if (container.myOrder > max) max.toString() + "+" else container.myOrder.toString()
            if (container.myOrder > 1) {
                val text = if (container.myOrder > max)
                    "距离" + max + "名还差：" + AccountFormatter.format(container.distanceValue.toLong())
                else
                    "距离" + (container.myOrder - 1) + "名还差：" + AccountFormatter.format(container.distanceValue.toLong())
                binding.tvMyValue.text = text
                binding.tvMyValue.isSelected = isFirstTabSelected
                binding.tvMyValue.visibility = View.VISIBLE
            } else {
                binding.tvMyValue.visibility = View.GONE
            }
        }
        // The cast depends on initRecyclerView having installed this adapter. Old rows are cleared
        // on every render so rows from two rankings never mix.
        val adapter = binding.rvContent.adapter as BaseRecyclerAdapter<MaskRankItem, BaseViewHolder>
        adapter.clearData()
        val data = container.details
        if (data.isNullOrEmpty()) {
            // Passing null blanks all three header slots and, under code 8, still reports three
            // nulls to the callback.
            renderTopThree(null)
            binding.viewFlipper.displayedChild = 2
        } else {
            // With 10 entries, entries 0–2 go to the header and 3–9 go to the list. With 3 or
            // fewer, all go to the header and the list stays empty.
            if (data.size > 3) {
                renderTopThree(data.subList(0, 3))
                adapter.addData(data.subList(3, data.size))
                binding.viewFlipper.displayedChild = 1
            } else {
                renderTopThree(data)
                binding.viewFlipper.displayedChild = 1
            }
        }
    }

    private fun renderTopThree(list: List<MaskRankItem?>?) {
        // Places missing from a short or null list become null items, which show an empty name, a
        // formatted total of 0 and a click that does nothing.
        val firstItem = list?.getOrNull(0)
        val secondItem = list?.getOrNull(1)
        val thirdItem = list?.getOrNull(2)

        // 如果是日榜，返回给外面用户信息
        if (currentType == 8) {
            callback.onResult(listOf(firstItem, secondItem, thirdItem))
        }
        // 第一名信息
        AppHelper.loadAvatar(firstItem?.user?.photo, binding.headerArea.firstAvatar)
        binding.headerArea.firstName.setText(firstItem?.user?.nickName ?: "")
        binding.headerArea.firstName.isSelected = firstItem?.user?.isMale ?: false
        binding.headerArea.firstNum.text =
            AccountFormatter.format((firstItem?.total ?: 0).toLong())
        binding.headerArea.firstNum.isSelected = isFirstTabSelected
        // Listeners are replaced on every render, so each header slot opens the user who currently
        // holds that place.
        binding.headerArea.firstContent.setOnClickListener { v -> onClickFirstUser(firstItem, v) }
        // 第二名信息
        AppHelper.loadAvatar(secondItem?.user?.photo, binding.headerArea.secondAvatar)
        binding.headerArea.secondName.text = secondItem?.user?.nickName ?: ""
        binding.headerArea.secondName.isSelected =
            secondItem?.user?.isMale ?: false
        binding.headerArea.secondNum.text =
            AccountFormatter.format((secondItem?.total ?: 0).toLong())
        binding.headerArea.secondNum.isSelected = isFirstTabSelected
        binding.headerArea.secondContent.setOnClickListener { v ->
            onClickSecondUser(
                secondItem,
                v
            )
        }
        // 第三名信息
        AppHelper.loadAvatar(thirdItem?.user?.photo, binding.headerArea.thirdAvatar)
        binding.headerArea.thirdName.text = thirdItem?.user?.nickName ?: ""
        binding.headerArea.thirdName.isSelected = thirdItem?.user?.isMale ?: false
        binding.headerArea.thirdNum.text =
            AccountFormatter.format((thirdItem?.total ?: 0).toLong())
        binding.headerArea.thirdNum.isSelected = isFirstTabSelected
        binding.headerArea.thirdContent.setOnClickListener { v ->
            onClickThirdUser(
                thirdItem,
                v
            )
        }
    }

    /**
     * Shrinks the rule panel to zero scale and hides it only in the end action, so the animation
     * plays before the panel becomes GONE.
     */
    private fun onClickRuleToggle(view: View) {
        binding.ruleArea.animate()
            .scaleX(0f)
            .scaleY(0f)
            .withEndAction { hideRuleArea() }
            .start()
    }

    private fun hideRuleArea() {
        binding.ruleArea.visibility = View.GONE
    }

    /**
     * Scale is reset to zero before the panel is shown, so it always grows from nothing, even
     * after an interrupted close.
     */
    private fun showRuleArea(view: View) {
        binding.ruleArea.scaleX = 0f
        binding.ruleArea.scaleY = 0f
        binding.ruleArea.visibility = View.VISIBLE
        binding.ruleArea.animate()
            .scaleX(1f)
            .scaleY(1f)
            .start()
    }

    private fun initRecyclerView() {
        binding.rvContent.layoutManager = LinearLayoutManager(activity)
        val adapter = object : BaseRecyclerAdapter<MaskRankItem, BaseViewHolder>(
            binding.rvContent, R.layout.mask_item_mask_ranking, null
        ) {
            override fun convert(
                holder: BaseViewHolder,
                item: MaskRankItem,
                position: Int,
                isScrolling: Boolean
            ) {
                val binding = ItemPartyUserBinding.bind(holder.itemView) // 头像
                AppHelper.loadAvatar(item.user.photo, binding.ivAvatar)

                // Rows for users who are joining a party get a flag that joins via the user's
                // record id. Other rows reset the image and listener, because a recycled holder
                // keeps the previous row's state.
                if (item.user.isJoiningParty) {
                    activity.requestManager
                        ?.asDrawable()
                        ?.load(R.mipmap.border_joining_party_mini)
                        ?.into(binding.ivPartyFlag)
                    binding.ivPartyFlag.setOnClickListener {
                        ServiceGateway.checkAndJoinParty(
                            danceId = item.user.userRecord!!.recordId
                        )
                    }
                } else {
                    binding.ivPartyFlag.setImageResource(R.mipmap.ic_transparency)
                    binding.ivPartyFlag.setOnClickListener(null)
                }
                // Adapter positions start after the header's three places, so position 0 is rank
                // 4.
                binding.tvNo.text = (position + 4).toString()
                binding.tvName.text = item.user.nickName
                binding.tvName.setTextColor(
                    AppHelper.getColor(
                        if (item.user.isVip) R.color.red_vip
                        else R.color.white
                    )
                )
                binding.tvName.isSelected = item.user.isMale
                binding.tvValue.text =
                    AccountFormatter.format(item.total.toLong())
                // Value styling follows the main tab, the same as the header totals and the
                // own-rank gap text.
                binding.tvValue.setSuperSelected(isFirstTabSelected)
                holder.convertView.setOnClickListener { v ->
                    AppRouter.openPersonInfoPage(this@MaskRankDialog.context, item.user.uid)
                }
            }
        }
        binding.rvContent.adapter = adapter
    }

    /**
     * The three header handlers behave the same way: a null item or a null uid does nothing.
     */
    private fun onClickFirstUser(item: MaskRankItem?, view: View) {
        if (item?.uid != null) {
            AppRouter.openPersonInfoPage(activity, item.uid)
        }
    }

    private fun onClickSecondUser(item: MaskRankItem?, view: View) {
        if (item?.uid != null) {
            AppRouter.openPersonInfoPage(activity, item.uid)
        }
    }

    private fun onClickThirdUser(item: MaskRankItem?, view: View) {
        if (item?.uid != null) {
            AppRouter.openPersonInfoPage(activity, item.uid)
        }
    }

    /**
     * Fades the rotating image as the app bar collapses: alpha = max(offset + 100dp, 0) / 100dp.
     * An offset of 0 gives 1, −50dp gives 0.5, and −100dp or beyond gives 0.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offsetBorder = AppHelper.dp2px(100f).toInt()
        binding.ivRankingRotate.alpha = (verticalOffset + offsetBorder).coerceAtLeast(0) / offsetBorder.toFloat()
    }

    /**
     * True for the first main tab. It drives the selected styling of totals in the header, the
     * list and the own-rank bar.
     */
    private val isFirstTabSelected: Boolean
        get() = binding.tabMain.selectedTabPosition == 0

    /**
     * binding is lateinit, so no other member of this dialog may run before this assignment.
     */
    override fun createViewFromContext(context: Context): View {
        binding = PlayingRankingBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * Resets the cache and the type code. Day is marked selected before the first refreshPage so
     * that call resolves to code 8. The adapter is installed before that call because
     * renderContainer casts it.
     */
    override fun onContentViewCreated(view: View) {
        pageData = SparseArray()
        currentType = 8
        AppHelper.loadAvatar(UserManager.getPhoto2(), binding.ivMyAvatar)
        binding.tvMyName.text = UserManager.getNickName2()
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        })
        binding.ivQuestion.setOnClickListener { v -> showRuleArea(v) }
        binding.ivRuleClose.setOnClickListener { v -> onClickRuleToggle(v) }
        // Switching the main tab keeps the day/week/total choice and only recomputes the type
        // code.
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                refreshPage()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tvTabDay.isSelected = true
        binding.tvTabDay.setOnClickListener { v -> onClickTypeAll(v) }
        binding.tvTabWeek.setOnClickListener { v -> onClickTypeSecond(v) }
        binding.tvTabTotal.setOnClickListener { v -> onClickTypeThird(v) }
        initRecyclerView()
        refreshPage()
    }
}
