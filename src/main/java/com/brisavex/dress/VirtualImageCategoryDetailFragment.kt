/*
 * Shows the dresses of one category in a five-column grid and lets the user put them on or take
 * them off, keeping the parent VirtualImageActivity told of each change. Loading fetches the owned
 * list first and then the server list; the server callback merges owned entries into the server
 * list, sorts it, restores the selected flags and hands displayList to the adapter.
 * lastSelectedIdAndType maps a categoryId to the worn dressId and drives both flag restoring and
 * what a click replaces. The three lists outlive the view, so onResume and refresh() can redraw
 * without a network call.
 */
package com.brisavex.dress

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.listener.OnItemClickListener
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.dress.adapter.DressAdapter
import com.brisavex.dress.model.DressApi
import com.brisavex.dress.model.VirtualDressManager
import com.brisavex.fund.R

class VirtualImageCategoryDetailFragment : BaseFragment() {

    /**
     * Null until initRecyclerView runs, and stays null if there is no baseActivity; every use is
     * null-safe, so data loaded before then is kept in displayList but not shown.
     */
    private var adapter: DressAdapter? = null

    /**
     * Read from the arguments in onCreateView and sent with both requests, so it must be set
     * before any load starts.
     */
    private var categoryId = 0

    // 已选状态：categoryId -> dressId
    private var lastSelectedIdAndType = SparseArray<Long>()

    // 页面展示数据
    private val displayList = ArrayList<VirtualDressEntity>()

    // 缓存：服务端列表
    private val serverList = ArrayList<VirtualDressEntity>()
    // 缓存：已拥有列表
    private val ownedList = ArrayList<VirtualDressEntity>()

    companion object {
        // The id goes into the arguments bundle rather than a field, so it is still there when the
        // system recreates the fragment.
        fun newInstance(categoryId: Int): VirtualImageCategoryDetailFragment {
            val args = Bundle()
            args.putInt("category_id", categoryId)
            val fragment = VirtualImageCategoryDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to 0 when there are no arguments.
        categoryId = arguments?.getInt("category_id") ?: 0
        return inflater.inflate(R.layout.dress_fragment_category_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        // An empty displayList means nothing has loaded yet, so a full owned-then-server load
        // starts; otherwise the cached list is pushed into the adapter, which is new after the
        // view is recreated.
        if (displayList.size == 0) {
            //加载拥有列表
            loadOwnedDresses()
        } else {
            adapter?.clear()
            adapter?.setData(displayList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun loadServerDresses() {
        DressManager.api.getServerDresses(categoryId,object :ResultCallback<PageResult<VirtualDressEntity>>(){
            override fun onSuccess(result: PageResult<VirtualDressEntity>) {
                // The loading shown in loadOwnedDresses is hidden only here, after the second
                // request of the chain succeeds.
                hideLoading()
                // A response without content leaves serverList, displayList and the grid as they
                // were.
                if(result.hasContent){
                    serverList.clear()
                    serverList.addAll(result.content!!)
                    buildDisplayList(serverList)
                    adapter?.clear()
                    adapter?.setData(displayList)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Starts the two-step load; the server request is made only from this callback, so ownedList
     * is filled before buildDisplayList merges it in.
     */
    private fun loadOwnedDresses() {
        showLoading()
        DressManager.api.getOwnedDresses(categoryId,object :ResultCallback<PageResult<VirtualDressEntity>>(){
            override fun onSuccess(result: PageResult<VirtualDressEntity>) {
                // On an empty or failed response, ownedList and the selection map keep what they
                // held before.
                if(result.hasContent){
                    ownedList.clear()
                    ownedList.addAll(result.content!!)
                    for(ent in ownedList) {
                        // Owned entries get buyFlag 1; they replace their server copies later, and
                        // the filter sorts rank on this flag.
                        ent.buyFlag = 1
                    }
                    // Selection is read again from what the parent activity holds for this
                    // category, keyed by each dress's categoryId.
                    lastSelectedIdAndType.clear()
                    (baseActivity as? VirtualImageActivity)?.getDressesByType(categoryId)?.forEach { dress ->
                        lastSelectedIdAndType.put(dress.categoryId,dress.dressId)
                    }
                }
                loadServerDresses()
            }

            override fun onFailure(code: Int, e: Throwable) {
                super.onFailure(code, e)
                // A failed owned request still loads the server list, as an empty one does.
                loadServerDresses()
            }
        })
    }

    /**
     * Returns the dressId values of the map, one per category with a worn dress, in key order.
     */
    private fun getSelectedIds(): List<Long> {
        val ids = mutableListOf<Long>()
        for (i in 0 until lastSelectedIdAndType.size()) {
            val id = lastSelectedIdAndType.get(lastSelectedIdAndType.keyAt(i))
            ids.add(id)
        }
        return ids
    }

    private fun initRecyclerView() {
        val activity = baseActivity ?: return
        val rv = requireView().findViewById<RecyclerView>(R.id.productRecyclerView)
        // Five columns with 10dp spacing on every side.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(activity, 5)
        rv.layoutManager = layoutManager
        val space = ResourceHelper.dpToPx(10f)
        rv.addItemDecoration(SpaceItemDecoration(space, space, true))
        adapter = DressAdapter(activity, rv)
        rv.adapter = adapter
        rv.addOnItemTouchListener(object : OnItemClickListener<DressAdapter>() {
            override fun onItemClick(adapter: DressAdapter?, itemView: View?, position: Int) {
                if (adapter == null) {
                    return
                }
                // Unread and new markers are cleared before the enable check, so a disabled dress
                // loses them too.
                val item:VirtualDressEntity = adapter.getItem(position)
                val manager = VirtualDressManager

                // 未读服装点击：移除未读标记并刷新红点
                val isUnread = manager.isDressUnread(item.dressType, item.dressId)
                if(isUnread) {
                    // 移除未读标记
                    manager.removeUnreadDress(item.dressType, item.dressId)
                    // 触发父页面更新大分类红点
                    (baseActivity as? VirtualImageActivity)?.updateCategoryUnreadDot()
                    // 刷新item以立即更新红点
                    adapter.notifyItemChanged(position)
                }

                // 新标签点击处理：被点击后不再显示，并更新显示
                if(item.newStatus == 1 && manager.isTagNew(item.dressId)) {
                    manager.markTagClicked(item.dressId)
                    adapter.notifyItemChanged(position)
                }

                // A disabled dress can't be worn or taken off.
                if(!item.enable) {
                    return
                }

                val type = item.categoryId

                // Null when nothing in this dress's category is worn.
                var oldSelectId = lastSelectedIdAndType.get(type)

                // Types listed in dressTypeOrder can't be taken off by clicking again: a click on
                // the worn dress returns and anything else swaps. Other types toggle off on a
                // second click.
                if(manager.dressTypeOrder.contains(item.dressType)) {
                    //处理唯一服装情况，同一时刻只能穿一件
                    if(oldSelectId != null) { //已穿
                        if(oldSelectId == item.dressId) {
                            return
                        }else {
                            // Looks for the worn dress in the adapter's current data; if it
                            // appears twice, the last index wins.
                            var index = -1
                            var oldSelectDress:VirtualDressEntity? = null
                            adapter.data.forEachIndexed { i, dressEntity ->
                                if(oldSelectId!=null && dressEntity.dressId == oldSelectId) {
                                    index = i
                                    oldSelectDress = dressEntity
                                }
                            }
                            // If the old dress isn't in the current data, removeDress is not
                            // called for it and its map entry is only overwritten by the put
                            // below.
                            oldSelectDress?.let {
                                it.selected = false
                                lastSelectedIdAndType.remove(it.categoryId)
                                adapter.notifyItemChanged(index)
                                (baseActivity as? VirtualImageActivity)?.removeDress(it)
                            }
                        }
                    }
                    // Here the category was empty or was just emptied, so the clicked dress
                    // becomes the only one worn in its category.
                    item.selected = true
                    adapter.notifyItemChanged(position)
                    lastSelectedIdAndType.put(item.categoryId,item.dressId)
                    (baseActivity as? VirtualImageActivity)?.addDress(item)
                }else {
                    // 处理多类服装情况，同一时刻某一类只能穿一件
                    if(oldSelectId != null) { // 该类别已穿，移除同类服装
                        // A second click on the worn dress takes it off, and the activity gets
                        // removeDress with true.
                        if(oldSelectId == item.dressId) {
                            //点击相同服装，脱下
                            item.selected = false
                            adapter.notifyItemChanged(position)
                            lastSelectedIdAndType.remove(item.categoryId)
                            (baseActivity as? VirtualImageActivity)?.removeDress(item,true)
                        }else {
                            //移除同类旧服装，然后穿当前点击的服装
                            var index = -1
                            var oldSelectDress:VirtualDressEntity? = null
                            adapter.data.forEachIndexed { i, dressEntity ->
                                if(oldSelectId!=null && dressEntity.dressId == oldSelectId) {
                                    index = i
                                    oldSelectDress = dressEntity
                                }
                            }
                            // Same swap as the unique branch: the old dress is cleared, its map
                            // entry removed and the activity told, before the clicked one is
                            // added.
                            oldSelectDress?.let {
                                it.selected = false
                                lastSelectedIdAndType.remove(it.categoryId)
                                adapter.notifyItemChanged(index)
                                (baseActivity as? VirtualImageActivity)?.removeDress(it)
                            }
                            item.selected = true
                            adapter.notifyItemChanged(position)
                            lastSelectedIdAndType.put(item.categoryId,item.dressId)
                            (baseActivity as? VirtualImageActivity)?.addDress(item)
                        }
                    }else { // 该类别没有穿
                        // Nothing worn in this category yet, so the dress is simply put on.
                        item.selected = true
                        adapter.notifyItemChanged(position)
                        lastSelectedIdAndType.put(item.categoryId,item.dressId)
                        (baseActivity as? VirtualImageActivity)?.addDress(item)
                    }
                }
            }
        })
    }

    /**
     * 构建显示列表
     */
    private fun buildDisplayList(mockData: List<VirtualDressEntity>) {
        // Rebuilt from scratch each time from the given list plus the cached ownedList, so calling
        // it again with the same input gives the same result.
        displayList.clear()

        // 添加服务端数据
        displayList.addAll(mockData)

        //根据ownedList中dressId替换掉displayList中的dress
        for(i in displayList.indices){
            val dress = displayList[i]
            for(ownedDress in ownedList){
                // Matching is by dressId; if ownedList holds the same id twice, the last entry
                // wins.
                if(ownedDress.dressId == dress.dressId){
                    displayList[i] = ownedDress
                }
            }
        }

        //按 subType 排序，同 subType 内按 dressId 从小到大
        var orderedDisplayList = displayList.sortedBy { it.dressId }.sortedBy { it.subType }

        // 按性别排序
        orderedDisplayList = if(UserManager.sex == 1){
            // 服装性别由小到大排
            orderedDisplayList.sortedBy { it.sexSort }
        }else{
            // 服装性别由大到小排
            orderedDisplayList.sortedByDescending { it.sexSort }
        }

        // 根据筛选类型排序
        val filterType = (baseActivity as? VirtualImageActivity)?.getFilterType()
        // sortedBy is stable, so each later sort becomes the main key and earlier ones break ties.
        // For subType/dressId pairs (2,5), (1,9), (1,3), sorting by id gives 3,5,9 and then by
        // subType gives (1,3), (1,9), (2,5). The final order is buyFlag (filters 0 and 2 only),
        // then sexSort, then subType, then dressId.
        when(filterType){
            0 ->{ // 已拥有在前，未拥有在后
                orderedDisplayList = orderedDisplayList.sortedByDescending { it.buyFlag }
            }
            2->{ // 未拥有在前，已拥有在后
                orderedDisplayList = orderedDisplayList.sortedBy { it.buyFlag }
            }
            else->{ // 保持原顺序
            }
        }
        // displayList is refilled in place instead of replaced, so the adapter and onResume see
        // the same list object.
        displayList.clear()
        displayList.addAll(orderedDisplayList)

        // 恢复选中状态
        for(product in displayList){
            // Selected flags come from the map alone, so a dress stays selected after a rebuild
            // only if its id is still a map value.
            product.selected = getSelectedIds().contains(product.dressId)
        }
    }


    /**
     * 刷新数据（供筛选切换/选择恢复调用）
     * @param fetchRemote 是否重新拉取服务端数据
     * @param restoreSelection 是否从父页面恢复选中状态
     */
    fun refresh(fetchRemote: Boolean = false, restoreSelection: Boolean = false) {
        // With fetchRemote true the whole chain runs again and restoreSelection is ignored, since
        // the owned callback re-reads the selection from the activity on success.
        if (fetchRemote) {
            loadOwnedDresses()  // 异步拉取，完成后自动 buildDisplayList
        } else {
            // Replaces the map with what the activity currently holds, for when the parent changed
            // the outfit outside this fragment.
            if (restoreSelection) {
                // 从父页面恢复选中状态
                lastSelectedIdAndType.clear()
                (baseActivity as? VirtualImageActivity)?.getDressesByType(categoryId)?.forEach { dress ->
                    lastSelectedIdAndType.put(dress.categoryId, dress.dressId)
                }
            }
            // Rebuilds from the cached serverList and ownedList, so a new filter type or selection
            // shows at once without a request.
            buildDisplayList(serverList)
            adapter?.clear()
            adapter?.setData(displayList)
            adapter?.notifyDataSetChanged()
        }
    }


}
