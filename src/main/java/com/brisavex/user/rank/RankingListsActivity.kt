/*
 * Shows a ranking screen whose main tab and two sub tabs together choose one of five list types.
 * Each list type keeps the list it fetched in a sparse array once a non-empty result arrives.
 * switchRankType turns the tab positions into rankType, switches layouts and calls loadRankList.
 * loadRankList either reuses the cached list or fetches it, then calls refreshList. refreshList
 * puts the first three users in the header view and the rest in the recycler, or fills the couple
 * list for type 5, and fetches the per-type dress award for types 1 and 3.
 */
package com.brisavex.user.rank

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.RoomRecord
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.DressAward
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.RankingEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import com.brisavex.user.model.entity.RankList
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.user.adapter.LoveRankGiftAdapter
import app.user.api.UserApi2
import recycler.BaseRecyclerAdapter
import ui.drawable.CenteredImageSpan
import ui.drawable.SplitColorDrawable
import user.binding.HomeRankBinding
import kotlin.math.abs

class RankingListsActivity : BaseActivity(){
    private lateinit var binding: HomeRankBinding

    /**
     * Keyed by rankType 1 to 5. An entry is added only when a fetch returned content, so a missing
     * or empty result leaves no entry and the next visit to that type fetches again.
     */
    private val rankLists = SparseArray<RankList>()

    // 1/2: first main tab (sub tab 1/2), 3/4: second main tab (sub tab 1/2), 5: love list
    private var rankType = 1

    /**
     * Built in onCreate, started in onResume and ended in onStop, so it must not be touched before
     * onCreate runs.
     */
    private lateinit var rotateAnimator: ObjectAnimator

    /**
     * Award caches for types 1 and 3. Each stays null until a fetch returns content, and a forced
     * reload overwrites it.
     */
    private var awardOfType1: DressAward? = null
    private var awardOfType3: DressAward? = null

    /**
     * Binds the award image and picks the receive or preview label. The click listener reads
     * rankType when tapped, so it maps type 1 to 4, type 3 to 5 and any other type to 0. It passes
     * 2 when the award can be fetched and 3 when it cannot.
     */
    private fun bindAward(award: DressAward) {
        binding.llAward.setOnClickListener {
            val awardType = when (rankType) {
                1 -> 4
                3 -> 5
                else -> 0
            }
            AppRouter.showSuitsPreviewDialog(
                this, award.dressConfigList, awardType,
                    if (award.fetchAble) 2 else 3,
                award.expiresTime)
        }
        requestManager?.load(award.awardPhoto)?.into(binding.ivAward)
        val rankList = rankLists.get(rankType)
        // The receive label shows only when the current list is non-empty, its first user is the
        // signed-in uid and award.status is 2. Because of short-circuiting, the !! on the second
        // operand runs only once the list is known to be non-empty.
        if (rankList?.rankList.isNullOrEmpty() || rankLists[rankType].rankList!![0].uid != UserManager.getUid2() || award.status != 2) {
            binding.tvReceive.visibility = View.GONE
            binding.tvPreview.visibility = View.VISIBLE
        } else {
            binding.tvReceive.visibility = View.VISIBLE
            binding.tvPreview.visibility = View.GONE
        }
    }

    /**
     * Shows cached data at once. Otherwise it shows a loading indicator and fetches, and each
     * callback hides the indicator before refreshing.
     */
    private fun loadRankList() {
        if (rankLists.get(rankType) == null) {
            showLoading()
            if (rankType == 5){
                // Type 5 always requests page 1 of the couple ranking.
                UserApi2.getInstance().fetchCoupleRank(1, listener = object : BaseResultObserver<PageResult<LoveEntity>>(){
                    override fun onResult2(result: PageResult<LoveEntity>) {
                        dismissLoading()
                        val rankList = if (result.hasContent) RankList(null, result.content) else null
                        if (rankList != null) {
                            rankLists.put(rankType, rankList)
                        }
                        // refreshList tolerates a missing entry and then shows an empty list.
                        refreshList()
                    }
                })
            }else {
                // Captured before the local rankType below shadows the field, so the callback
                // knows which type it asked for.
                val requestedType = rankType
                // The second sub tab (types 2 and 4) asks for time type 2, and every other type
                // asks for 1.
                val timeType = when (rankType) {
                    2 -> 2
                    4 -> 2
                    else -> 1
                }
                // Maps the main tab to the server's rank type. Example: rankType 4 sends rank 2
                // with time 2, and rankType 1 sends rank 1 with time 1.
                val rankType = when (rankType) {
                    3 -> 2
                    4 -> 2
                    else -> 1
                }
                UserApi2.getInstance().fetchRanking(rankType, timeType, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                    override fun onResult2(result: PageResult<UserInfoEntity>) {
                        dismissLoading()
                        val rankList = if (result.hasContent) RankList(result.content, null) else null
                        if (rankList != null) {
                            // The result is cached under the type that was requested, even if the
                            // user switched tabs meanwhile.
                            rankLists.put(requestedType, rankList)
                        }
                        // The field is named explicitly because the local shadows it. If the user
                        // has moved on, the cached list is shown on their return instead.
                        if (requestedType == this@RankingListsActivity.rankType) refreshList()
                    }
                })
            }
        } else {
            refreshList()
        }
    }

    /**
     * Wires both recyclers, the tab and sub tab listeners and the split-color backgrounds, then
     * loads the initial list for rankType 1.
     */
    private fun initViews() {
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // This adapter holds only users ranked fourth and below, because refreshList hands the
        // first three to headerView.
        binding.rvContent.adapter = object : BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>(binding.rvContent, R.layout.user_item_master_ranking, null) {
            override fun convert(holder: BaseViewHolder, item: UserInfoEntity, position: Int, isScrolling: Boolean) {
                val tvNo = holder.getView<TextView>(R.id.tvNo)
                val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
                val ivPartyFlag = holder.getView<ImageView>(R.id.ivPartyFlag)
                val tvName = holder.getView<TextView>(R.id.tvName)
                val tvValue = holder.getView<TextView>(R.id.tvValue)
                AppHelper.loadAvatar(item.photo, ivAvatar)
                // Both branches set the image and the listener, because a recycled holder may
                // still carry the party flag from an earlier row.
                if (item.isJoiningParty) {
                    requestManager?.loadResourceId(R.mipmap.border_joining_party_mini)?.into(ivPartyFlag)
                    ivPartyFlag.setOnClickListener {
                        val roomRecord: RoomRecord? = item.userRecord
                        ServiceGateway.checkAndJoinParty(danceId = roomRecord!!.recordId)
                    }
                } else {
                    ivPartyFlag.setImageResource(R.mipmap.ic_transparency)
                    ivPartyFlag.setOnClickListener(null)
                }
                // Adapter position 0 is the fourth-ranked user, so the displayed number is
                // position + 4. For example, position 2 shows "7".
                tvNo.text = "${position + 4}"
                tvName.text = item.nickName
                tvName.setTextColor(AppHelper.getColor(if (item.isVip) R.color.red_vip else R.color.gray_22))
                tvName.isSelected = item.isMale
                // Types 3 and 4 show spirit with one label, and the other types show popular with
                // another. Both prefixes are four characters with '#' at index 2.
                var rankStr = if (rankType == 3 || rankType == 4) "送出#：" else "获得#："
                rankStr += AccountFormatter.format(if (rankType == 3 || rankType == 4) item.spirit else item.popular)
                tvValue.text = SpannableString(rankStr).also {
                    // Characters 0–3 (the label prefix) turn gray, and the '#' at index 2 is drawn
                    // as a star icon. The number after them keeps the default color.
                    it.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.gray_99)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.setSpan(CenteredImageSpan(this@RankingListsActivity.getContext(), R.mipmap.ic_star_yellow_min), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.convertView.setOnClickListener {
                    AppRouter.openPersonInfoPage(this@RankingListsActivity.getContext(), item.uid)
                }
            }
        }
        binding.rvContentLove.layoutManager = LinearLayoutManager(this)
        binding.rvContentLove.adapter = LoveRankGiftAdapter(this, binding.rvContentLove,null)
        // Tapping a couple row opens the profile of that item's fUid.
        binding.rvContentLove.addOnItemTouchListener(object : ItemClickProvider<LoveRankGiftAdapter>() {
            override fun onItemClick(adapter: LoveRankGiftAdapter?, view: View?, position: Int) {
                val item = adapter?.getItem(position)
                var uid = item?.fUid
                AppRouter.openPersonInfoPage(this@RankingListsActivity, uid!!)
            }
        })
        // The first sub tab starts selected, which matches the initial rankType of 1.
        binding.tvSubTab1.isSelected = true
        binding.tvSubTab2.isSelected = false
        // Changing the main tab keeps whichever sub tab is selected and recomputes rankType from
        // both.
        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                switchRankType(binding.tvSubTab2.isSelected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A click on the sub tab that is already selected is ignored, so it causes no reload.
        binding.tvSubTab1.setOnClickListener {
            if (!binding.tvSubTab1.isSelected) {
                binding.tvSubTab1.isSelected = true
                binding.tvSubTab2.isSelected = false
                switchRankType(false)
            }
        }
        binding.tvSubTab2.setOnClickListener {
            if (!binding.tvSubTab2.isSelected) {
                binding.tvSubTab1.isSelected = false
                binding.tvSubTab2.isSelected = true
                switchRankType(true)
                // Types 2 and 4 have no award, so the award row is hidden after the switch.
                binding.llAward.visibility = View.GONE
            }
        }
        // This drawable is only a background. Its visible height is driven by the app bar offset
        // listener in onCreate.
        binding.shadowView.background = SplitColorDrawable.newBuilder()
                .setBottomOffset(AppHelper.dp2px(15f))
                .setLeftColor(AppHelper.getColor(R.color.transparent_ee))
                .setRightColor(Color.TRANSPARENT)
                .setInverted(true)
                .build()
        binding.flRankArea.background = SplitColorDrawable.newBuilder()
                .setBottomOffset(AppHelper.dp2px(15f))
                .setLeftColor(Color.TRANSPARENT)
                .setRightColor(Color.WHITE)
                .build()
        loadRankList()
    }

    /**
     * Awards exist only for types 1 and 3, and other types just hide the row. A cached award is
     * reused unless forceUpdate is set. The boolean sent to the server is true for type 1 and
     * false for type 3.
     */
    private fun loadDressAward(forceUpdate: Boolean = false) {
        if (rankType != 1 && rankType != 3) {
            binding.llAward.visibility = View.GONE
            return
        }
        binding.llAward.visibility = View.VISIBLE
        if (rankType == 1 && !forceUpdate && awardOfType1 != null) {
            bindAward(awardOfType1!!)
            return
        }
        if (rankType == 3 && !forceUpdate && awardOfType3 != null) {
            bindAward(awardOfType3!!)
            return
        }
        val requestedType = rankType
        UserApi2.getInstance().fetchDressAward(rankType == 1,object: BaseResultObserver<Result<DressAward>>(){
            override fun onResult2(result: Result<DressAward>) {
                if (result.hasContent) {
                    // The award is stored under the type that was requested, and bound only if
                    // that type is still shown.
                    if (requestedType == 1) awardOfType1 = result.data else awardOfType3 = result.data
                    // The !! relies on hasContent having been checked just above.
                    if (requestedType == rankType) bindAward(result.data!!)
                }
            }
        })
    }

    /**
     * The love tab replaces the whole ranking area with flRankLove. Leaving it does not re-show
     * the award row, because loadDressAward does that for types 1 and 3.
     */
    private fun updateLayoutVisibility(isLoveTab: Boolean) {
        binding.coordinatorLayout.visibility = if (isLoveTab) View.GONE else View.VISIBLE
        binding.flRankLove.visibility = if (isLoveTab) View.VISIBLE else View.GONE
        binding.llSubTab.visibility = if (isLoveTab) View.GONE else View.VISIBLE
        binding.ivRankingRotate.visibility = if (isLoveTab) View.GONE else View.VISIBLE
        binding.shadowView.visibility = if (isLoveTab) View.GONE else View.VISIBLE
        if (isLoveTab){
            binding.llAward.visibility = View.GONE
        }
    }

    private fun refreshList() {
        if (rankType == 5){
            // Each adapter is cleared before it is filled, so rows from the previous type never
            // remain.
            val rankListLove = (binding.rvContentLove.adapter as BaseRecyclerAdapter<LoveEntity, BaseViewHolder>).also { it.clear() }
            rankLists[rankType]?.loveList?.let { rankListLove.addData(it) }
        }else {
            loadDressAward()
            val adapter = (binding.rvContent.adapter as BaseRecyclerAdapter<UserInfoEntity, BaseViewHolder>).also { it.clear() }
            val userList = rankLists[rankType]?.rankList
            // The header view gets 1 for the second main tab and 0 otherwise.
            val anchor = if (rankType == 3 || rankType == 4) 1 else 0
            if (userList.isNullOrEmpty()) {
                binding.headerView.bindData(anchor, null)
            } else if (userList.count() > 3) {
                val headerList = userList.subList(0, 3)
                    .map { RankingEntity(it).also { item -> item.value = if (rankType == 3 || rankType == 4) it.spirit else it.popular } }
                binding.headerView.bindData(anchor, headerList)
                adapter.addData(userList.subList(3, userList.size))
            } else {
                val headerList = userList.map { RankingEntity(it).also { item -> item.value = if (rankType == 3 || rankType == 4) it.spirit else it.popular } }
                binding.headerView.bindData(anchor, headerList)
            }
        }
    }

    /**
     * 切换榜单类型
     */
    private fun switchRankType(isSubTab2Selected: Boolean) {
        // Main tab 0 gives types 1 and 2, tab 1 gives 3 and 4, and any other position gives 5. For
        // example, tab 1 with sub tab 2 selected yields rankType 4.
        val headerTab: Int
        when (binding.tabMain.selectedTabPosition) {
            0 -> {
                headerTab = 0
                rankType = if (isSubTab2Selected) 2 else 1
            }
            1 -> {
                headerTab = 1
                rankType = if (isSubTab2Selected) 4 else 3
            }
            else -> {
                headerTab = 2
                rankType = 5
            }
        }
        updateLayoutVisibility(rankType == 5)
        // Tells the header which sub tab (0 or 1) and which main tab are active before the list is
        // loaded.
        binding.headerView.setRanking(if (isSubTab2Selected) 1 else 0, headerTab)
        loadRankList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set before any view access. initViews runs last because
        // it triggers the first load.
        binding = HomeRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindEmptyView(binding.emptyView)
        binding.titleView.setRightClick { RedRankingActivity.start(this) }
        // Spins the image one full turn every 2.5 s at constant speed, forever, while it runs.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivRankingRotate, "rotation", 0f, 360f)
                .setDuration(2500)
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE
        binding.skyLayout.start()
        // The shadow's height follows the absolute app bar offset up to a cap of
        // coordinatorLayout.top plus 30 dp. Example: with a cap of 290 px, an offset of -120 gives
        // 120 px and -400 gives 290 px. A layout pass is requested only when the height actually
        // changes.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset: Int ->
            val lOffset = abs(offset)
            val height = binding.coordinatorLayout.top + AppHelper.dp2px(30f)
            if (lOffset <= height && binding.shadowView.height != lOffset) {
                binding.shadowView.layoutParams.height = lOffset
                binding.shadowView.requestLayout()
            } else if (lOffset > height && binding.shadowView.height < height) {
                binding.shadowView.layoutParams.height = height
                binding.shadowView.requestLayout()
            }
        })
        // A dress award change event forces a refetch of the current type's award and bypasses the
        // cache.
        registerEventDelegate(NotificationCenter.DRESS_AWARD_CHANGED, NotificationCenter.Observer2 { _, _ -> loadDressAward(true) })
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animator and the sky layout, both of which were started during creation.
        rotateAnimator.cancel()
        binding.skyLayout.stop()
    }

    override fun onResume() {
        super.onResume()
        // Paired with end() in onStop, so the rotation runs only while the screen is visible.
        rotateAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        rotateAnimator.end()
    }

    companion object {

        /**
         * Launches the screen with no extras. It always opens on main tab 0 and sub tab 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RankingListsActivity::class.java))
        }
    }

}
