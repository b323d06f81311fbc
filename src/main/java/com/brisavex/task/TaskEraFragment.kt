/*
 * Shows the player's era level progress and a scrollable list of per-level era rewards, and lets
 * the player claim, unlock or preview them. When the view is created, listeners are wired, then
 * era info is fetched through TaskManager, rendered into the header, and only then are the rewards
 * loaded from TaskSignApi and grouped by level into awardGroups for the adapter. Scrolling, the
 * next-milestone button and the initial load all pick a group index for the preview banner through
 * showAward, which records selectedAward. Claims, the KEY_32 notification and the diamond dialog
 * re-run the era-info-then-rewards chain so the header and list stay in step.
 */
package com.brisavex.task

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.fund.R
import com.brisavex.task.dialog.OpenLockDialog
import com.brisavex.task.model.entity.EraAwardEntity
import com.brisavex.task.model.entity.EraAwardTotal
import com.brisavex.task.model.entity.EraInfo
import com.brisavex.task.model.entity.ReceiveEraAwardTotal
import app.fortune.DiamondRewardDialog
import app.fortune.EraAwardDialog
import app.fortune.EraTaskDialog
import app.fortune.LevelUpDialog
import app.provider.ItemClickProvider
import app.task.sign.TaskManager
import app.task.sign.TaskSignApi
import app.ui.binding.TaskFragmentEraBinding
import sign.EraAwardAdapter
import kotlin.math.min

class TaskEraFragment : BaseFragment() {

    /**
     * One entry per distinct reward level, in ascending level order; the entry's index is what
     * showAward, the scroll listener and the adapter use as a position.
     */
    private val awardGroups: ArrayList<List<EraAwardEntity>> = arrayListOf()
    /**
     * Lets onResume skip the first resume, because onViewCreated already performs the initial
     * load.
     */
    private var isFirstResume = true

    /**
     * Cached after the first successful queryEraView in showUnlockDialog; while it is non-null,
     * the dialog opens with the cached awardTotal and dressList instead of fetching again.
     */
    private var awardTotal: EraAwardTotal? = null
    private var dressList: List<VirtualDressEntity>? = null


    private lateinit var binding: TaskFragmentEraBinding
    private var adapter: EraAwardAdapter? = null
    /**
     * Reward currently previewed in the banner; onNextClick computes the next milestone from its
     * level, and loadAwards only sets a default preview while it is null.
     */
    private var selectedAward: EraAwardEntity? = null

    companion object{

    }

    /**
     * Out-of-range or empty groups are ignored. Within a group, the first entry wins if
     * isHighLeve() is true, otherwise the second entry if one exists, else the first.
     */
    private fun showAward(position: Int){
        if (position < 0 || awardGroups.size <= position){
            return
        }

        if (awardGroups[position].isEmpty()){
            return
        }

        val _selectedAward = if (awardGroups[position][0].isHighLeve()){
            awardGroups[position][0]
        }else if (awardGroups[position].size > 1){
            awardGroups[position][1]
        }else {
            awardGroups[position][0]
        }

        selectedAward = _selectedAward
        baseActivity!!.requestManager?.load(_selectedAward.photo)?.into(binding.ivGiftTip)
        binding.tvLevelTip.text = "纪元Lv" + _selectedAward.level
        binding.tvGiftTip.text = _selectedAward.name + "x" + _selectedAward.number


    }




    private fun renderEraInfo(callback: ResultCallback<Void?>?, eraInfo: EraInfo){
        if (!eraInfo.isClose()) {
            // The stored progress is keyed by the era's end time, so the level-up dialog shows
            // once per change and the new level is saved right away.
            if (TaskManager.getEraProgress(eraInfo.endTime) != eraInfo.level) {
                LevelUpDialog(baseActivity!!).showLevels(
                    TaskManager.getEraProgress(eraInfo.endTime),
                    eraInfo.level
                )
                TaskManager.saveEraProgress(eraInfo.endTime, eraInfo.level)
            }
            val tips = "本级元结束时间：${eraInfo.endTime}"
            val tipsSpannable = SpannableString(tips)
            val tipsColor = AppHelper.getColor(R.color.white)
            // 8 为前缀文字的长度，只给结束时间着色
            tipsSpannable.setSpan(
                ForegroundColorSpan(tipsColor), 8,
                eraInfo.endTime.length +8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.run {
                tvDate.text = tipsSpannable
                tvLevel.text = eraInfo.getNextLevel().toString()
                // With previous = 350 and next = 1000 the text is "350/1000" and only characters 0
                // to 3 are coloured; the bar then uses 1000 as max and 350 as progress.
                val progressValue = "${eraInfo.previous.toString()}/${eraInfo.next.toString()}"
                val progressColor = AppHelper.getColor(R.color.blue_99ac79fe)
                val progressSpannable = SpannableString(progressValue)
                progressSpannable.setSpan(
                    ForegroundColorSpan(
                        progressColor
                    ),
                    0, eraInfo.previous.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvExperience.text = progressSpannable
                sbProfile.max = eraInfo.next
                sbProfile.progress = eraInfo.previous
            }

            // The callback only runs for an open era, so callers that chain loadAwards never load
            // rewards for a closed one.
            callback?.onResult(null)
        }else{
            // A closed era shows a fixed "0/1000" with only the first digit coloured, hides the
            // reward area and shows the empty view.
            val tipsSpannable = SpannableString("0/1000")
            val tipsColor = AppHelper.getColor(R.color.blue_99ac79fe)
            tipsSpannable.setSpan(
                ForegroundColorSpan(tipsColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.run {
                tvExperience.text = tipsSpannable
                llAwardBottom.visibility = View.GONE
                flContent.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Wires all click, touch and scroll handling on the binding, and attaches a fresh
     * EraAwardAdapter with a vertical LinearLayoutManager; the adapter gets its data later from
     * loadAwards.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(){
        binding.run {
            tvGoTask.setOnClickListener {  onRuleClick(it) }
            sbProfile.setOnTouchListener {view, event -> blockTouch(
                view,
                event
            )  }
            flLevelTip.setOnClickListener { onNextClick(it) }
            rcAward.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // Acts only when scrolling stops, so the preview is not recomputed on every
                    // frame.
                    if (adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE){
                        val layoutManager = (rcAward.layoutManager as? LinearLayoutManager)
                        // Examples: last fully visible index 13 gives 22, then 20, so
                        // showAward(19); index 10 gives 19, then 10, so showAward(9); index 0, or
                        // -1 when no row is fully visible, ends at 0 and nothing changes.
                        var position = (layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0)
                        position += 9
                        // 向上取整到 10 的倍数
                        position = position / 10 * 10
                        // Requiring size >= position keeps position - 1 a valid index into
                        // awardGroups.
                        if (position > 0 && awardGroups.size >= position) {
                            showAward(position-1)
                        }
                    }
                }
            })
            tvReceiveAll.setOnClickListener { onReceiveAllClick(it) }

            rcAward.layoutManager = LinearLayoutManager(baseActivity)
            adapter = EraAwardAdapter(
                baseActivity!!,
                rcAward,
                null
            )
            rcAward.adapter = adapter
            rcAward.addOnItemTouchListener(object : ItemClickProvider<EraAwardAdapter>() {
                override fun onItemClick(adapter: EraAwardAdapter?, view: View, position: Int) {
                    val baseActivity = this@TaskEraFragment.baseActivity
                    if (adapter == null || baseActivity == null) {
                        return
                    }
                    if (view.id == R.id.tvUnlock){
                        showUnlockDialog()
                        return
                    }

                    if (view.id == R.id.tvFree){
                        showUnlockDialog(true)
                        return
                    }
                    // Other taps only act when the tapped view carries an EraAwardEntity as its
                    // tag; views without one are ignored.
                    if (position < adapter.data.size){
                        val award = when (view.tag) {
                            is EraAwardEntity -> view.tag as EraAwardEntity
                            else -> null
                        }
                        if (award == null) {
                            return
                        }
                        onAwardClick(award)
                    }
                }
            })
        }
    }

    /**
     * freeReward is passed through to OpenLockDialog and is true only for taps on the free button.
     */
    private fun showUnlockDialog(freeReward: Boolean = false){
        if (awardTotal != null){
            val dialog = OpenLockDialog()
            dialog.show(
                baseActivity!!.supportFragmentManager,
                dressList,
                awardTotal,
                freeReward)
        }else {
            // When nothing is cached, the view summary and the dress list are fetched one after
            // the other, and the loading indicator is dismissed only once the dress list arrives.
            showLoading()
            TaskSignApi.queryEraView(
                object : BaseResultObserver<Result<EraAwardTotal>>() {
                    override fun onResult2(result: Result<EraAwardTotal>) {
                        // A null data leaves awardTotal null, so the next call fetches again.
                        awardTotal = result.data
                        TaskSignApi.queryEraDressList(
                            object : BaseResultObserver<PageResult<VirtualDressEntity>>() {
                                override fun onResult2(result: PageResult<VirtualDressEntity>) {
                                    dismissLoading()
                                    dressList = result.content
                                    val dialog = OpenLockDialog()
                                    dialog.show(baseActivity!!.supportFragmentManager, dressList, awardTotal, freeReward)
                                }
                            }
                        )
                    }
                }
            )
        }
    }

    private fun onRuleClick(view: View){
        EraTaskDialog(baseActivity!!).showTasks(1)
    }

    /**
     * Jumps the preview to the next multiple of ten above the selected level. Level 7 gives 17,
     * then 10, so it shows index 9 and scrolls to min(10, size - 1). With no selection it uses 0
     * and shows index 9.
     */
    private fun onNextClick(view: View){
        var nextPosition = (selectedAward?.level?: 0) + 10
        nextPosition = (nextPosition / 10) * 10
        if (awardGroups.size >= nextPosition){
            showAward(nextPosition-1)
            binding.rcAward.smoothScrollToPosition(
                min(nextPosition,
                awardGroups.size-1))
        }
    }

    /**
     * Calls receiveEraAward without an award id and treats a non-empty awardList in the reply as
     * success; any other reply only shows a tip that nothing can be claimed.
     */
    private fun onReceiveAllClick(view: View){
        showLoading()
        TaskSignApi.receiveEraAward(listener = object : BaseResultObserver<Result<ReceiveEraAwardTotal>>(){
            override fun onResult2(result: Result<ReceiveEraAwardTotal>) {
                dismissLoading()
                if (result.hasContent){
                    val rcAward = result.data!!.awardList
                    if (!rcAward.isNullOrEmpty()) {
                        loadAwards()
                        val dialog = EraAwardDialog(baseActivity!!)
                        // The second dialog for identifyList is opened from the callback passed to
                        // setAwards, so it follows the first dialog instead of stacking with it.
                        dialog.setAwards(result.data!!.awardList, result.data!!.identifyList) {
                            if (!result.data!!.identifyList.isNullOrEmpty()) {
                                val identifyDialog =
                                    EraAwardDialog(baseActivity!!)
                                identifyDialog.setAwards(
                                    awards = result.data!!.identifyList
                                )
                            }
                        }
                        return
                    }
                }
                showTip("当前没有可领取奖励")
            }
        })
    }

    /**
     * An unclaimed reward (awardStatus 0) at or below the current era level can be claimed
     * directly when its type is 1, or when it is type 2 and the lock is open. A successful claim
     * reloads the list and shows the same dialog chain as claim-all.
     */
    private fun onAwardClick(item: EraAwardEntity){
        if ((item.type == 1 && item.awardStatus == 0 && item.level <= TaskManager.eraLevel)
            || (item.type == 2 && item.awardStatus == 0 && item.level <= TaskManager.eraLevel && TaskManager.isLockOpen)){
            showLoading()
            TaskSignApi.receiveEraAward(item.ecId, object : BaseResultObserver<Result<ReceiveEraAwardTotal>>(){
                override fun onResult2(result: Result<ReceiveEraAwardTotal>) {
                    dismissLoading()
                    if (result.hasContent) {
                        loadAwards()
                        val dialog = EraAwardDialog(baseActivity!!)
                        dialog.setAwards(
                            result.data!!.awardList,
                            result.data!!.identifyList
                        ) {
                            if (!result.data!!.identifyList.isNullOrEmpty()) {
                                val identifyDialog =
                                    EraAwardDialog(baseActivity!!)
                                identifyDialog.setAwards(
                                    awards = result.data!!.identifyList
                                )
                            }
                        }
                    }
                }
            })
            return
        }
        // Locked type-2 rewards are routed to the unlock dialog before the level check, so a
        // locked reward above the current level still opens the unlock dialog.
        if (item.type == 2 && !TaskManager.isLockOpen){
            showUnlockDialog()
            return
        }
        // Rewards above the current level offer the diamond dialog, whose callback refreshes era
        // info and then the list; other cases, such as rewards already claimed, do nothing.
        if (item.level > TaskManager.eraLevel){
            DiamondRewardDialog(baseActivity!!).showDiamondReward(item.level)
            {
                observeEraInfo {
                    loadAwards()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaskFragmentEraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Later resumes refresh only the header; the empty callback means the reward list is not
        // reloaded.
        if (!isFirstResume) {
            observeEraInfo {  }
        }
        isFirstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeEraInfo {
            loadAwards()
        }
        // The KEY_32 notification triggers the same header-then-list refresh as the first load.
        registerDelegate(NotificationCenter.KEY_32) { _, _ ->
            observeEraInfo {
                loadAwards()
            }
        }
    }

    /**
     * A null result from TaskManager is dropped, so neither rendering nor the callback runs.
     */
    private fun observeEraInfo(callback: ResultCallback<Void?>?){
        TaskManager.loadEraInfo { eraInfo -> eraInfo?.let { renderEraInfo(callback, it) } }
    }

    // 拦截触摸，进度条不可拖动
    private fun blockTouch(view: View, event: MotionEvent): Boolean{
        // Returning true consumes every touch event, so the bar's own handling never runs.
        return true
    }


    /**
     * Fetches the full reward list, rebuilds awardGroups, feeds the adapter and may set a default
     * preview and scroll position.
     */
    private fun loadAwards(){
        showLoading()
        TaskSignApi.queryEraList(object : BaseResultObserver<Result<EraAwardTotal>>(){
            override fun onResult2(result: Result<EraAwardTotal>) {
                dismissLoading()
                val data = result.data
                val awards = data?.list
                // An empty or missing list returns early and keeps the previous groups and adapter
                // data.
                if (!awards.isNullOrEmpty()) {
                    awardGroups.clear()
                    // SparseArray keeps its keys sorted, so groups come out in ascending level
                    // order whatever the server order; entries within a level keep their received
                    // order.
                    val groups = SparseArray<MutableList<EraAwardEntity>>()
                    awards.forEach {
                        val group = groups.get(it.level)
                        if (group == null) {
                            groups.put(it.level, mutableListOf(it))
                        } else {
                            group.add(it)
                        }
                    }
                    for (i in 0 until groups.size()) {
                        awardGroups.add(groups.valueAt(i))
                    }
                    // The first load with at least ten groups previews index 9, the tenth level
                    // group.
                    if (selectedAward == null && awardGroups.size > 9){
                        if (awardGroups[9].isNotEmpty()) {
                            showAward(9)
                        }
                    }
                    adapter?.setData(awardGroups)
                    if (isFragmentActive() && awardGroups.size > 0){
                        // When the player's level is at least the number of groups, the list
                        // scrolls to the last group.
                        if (TaskManager.eraLevel >= awardGroups.size){
                            binding.rcAward.smoothScrollToPosition(awardGroups.size-1)
                        }
                    }
                }
            }
        })
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
