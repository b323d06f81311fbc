/*
 * Shows a list of backpack products in a two-column grid and handles taps on them. The list
 * arrives through the arguments set by newInstance and is handed to BackpackProductAdapter. A
 * ViewFlipper shows the list as child 1 and the empty state as child 2. Each tap takes a fixed
 * chain of checks: in-use items, tools by identify code, rings and unlove water (these depend on a
 * cached couple status fetched from ShopApi), and finally a confirm-then-use flow through
 * BackPackProxy. Used items are removed through removeItemAt, which is reached from editor
 * results, a successful couple dismissal and the KEY_USE_PRODUCT notification.
 */
package com.brisavex.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.fund.BackpackProductAdapter
import app.provider.ItemClickProvider
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.FamilyManager
import com.brisavex.dress.model.DressManager
import com.brisavex.fund.R
import shop.api.ShopApi

class BackPackDetailFragment : BaseFragment() {
    private var products: ArrayList<ProductEntity>? = null
    private var adapter: BackpackProductAdapter? = null
    private var useDialog: ConfirmDialog2? = null
    private var pendingDialog: ConfirmDialog2? = null
    /**
     * Set when queryLoveState finds a couple and cleared after a successful dismissal; confirming
     * the unbind dialog does nothing while this is null.
     */
    private var coupleId: Long? = null
    /**
     * Maps a view id to the view found for it; it is filled lazily by findViewCached and emptied
     * in onDestroyView.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // -1: not queried yet, 0: no couple, 1: has a couple
    private var loveStatus = -1
    /**
     * Listens for KEY_USE_PRODUCT. It finds the first product whose bagId matches the posted
     * product and removes that index, so for bagIds [7, 9, 12] and a posted bagId of 9, index 1 is
     * removed.
     */
    private val eventListener: NotificationCenter.Observer2 = NotificationCenter.Observer2 { id: Int, args: Array<out Any?> ->
        if (id == NotificationCenter.KEY_USE_PRODUCT) {
            if (args.isNotEmpty() && isFragmentActive()) {
                products?.let { list ->
                    val product = args[0] as? ProductEntity ?: return@let
                    // The index in products is used as the adapter position, so this relies on the
                    // adapter holding the same list in the same order.
                    list.map { it.bagId }.indexOf(product.bagId).takeIf { it >= 0 }?.let {
                        removeItemAt(it)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code passed to the family name editor
        if (requestCode == 200) {
            data?.let {
                // If the position extra is missing, it falls back to -1 and nothing is removed.
                val position = it.getIntExtra("position", -1)
                if (position >= 0) removeItemAt(position)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing or mistyped argument gives an empty list, and refreshContent then shows the
        // empty child.
        products = (arguments?.getSerializable("backPackProducts") as? ArrayList<ProductEntity>) ?: ArrayList()
        // Registered here, before any view exists, so notifications can arrive while the view is
        // absent; the listener checks isFragmentActive for that reason.
        registerEventListener()
        return inflater.inflate(R.layout.backpack_fragment_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so that neither outlives the fragment.
        useDialog?.dismiss()
        pendingDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        refreshContent()
    }

    private fun refreshContent() {
        if (baseActivity == null) return
        when {
            // Child 2 is the empty state; a null or empty list both lead here.
            products == null || products!!.size == 0 -> findViewCached<ViewFlipper>(R.id.vfBpdContainer)!!.displayedChild = 2
            else -> {
                adapter?.setNewData(products)
                findViewCached<ViewFlipper>(R.id.vfBpdContainer)!!.displayedChild = 1
            }
        }
    }

    private fun setupRecyclerView() {
        if (baseActivity == null) return
        findViewCached<RecyclerView>(R.id.rvProducts)!!.let { view ->
            view.layoutManager = GridLayoutManager(baseActivity, 2)
            // 15dp is applied as both spacing values of the grid decoration.
            AppHelper.dp2px(15f).let {
                view.addItemDecoration(SpacingItemDecoration(it, it, true))
            }
        }
        findViewCached<RecyclerView>(R.id.rvProducts)!!.let { rvProducts ->
            adapter = BackpackProductAdapter(this, rvProducts, products ?: ArrayList())
            rvProducts.adapter = adapter
        }
        findViewCached<RecyclerView>(R.id.rvProducts)!!.addOnItemTouchListener(object : ItemClickProvider<BackpackProductAdapter>() {
            override fun onItemClick(adapter: BackpackProductAdapter, view: View, position: Int) {
                val product = adapter.getItem(position)

                // In-use items stop here, before the tool, ring and unlove-water checks, so they
                // are never consumed again.
                if (product.isUsed()) {
                    showTip("正在使用中")
                    return
                }

                if (product.isTool()) {
                    // A tool with cardNum at or below zero is treated as used up and does nothing
                    // more.
                    if (product.cardNum <= 0) {
                        showTip("本商品已经消耗完了")
                        return
                    }
                    when(product.identify) {
                        51 -> {
                            if (!FamilyManager.isFamilyOwner()) {
                                showTip("只有家族族长才可以使用")
                                return
                            }
                            FamilyManager.currentFamily?.apply {
                                // Passes the tapped position and request code 200 so that
                                // onActivityResult can remove this item after the rename.
                                AppRouter.openEditNamePageForFamilyName(baseActivity!!, simpleFamilyName, position, 200)
                            }
                        }

                        54 -> {
                            if (FamilyManager.hasFamily()) {
                                showTip("你已经有家族了，不能使用本卡")
                                return
                            }
                            AppRouter.openFamilyCreatesPage(baseActivity!!)
                        }

                        4001,
                        4002 -> {
                            AppRouter.showBridaRexDialog(baseActivity!!)
                        }

                        4003 -> {
                            AppRouter.openDressPrayPage(baseActivity!!)
                        }

                        24 -> {
                            showTip("在送礼物页面可以直接使用哦，快去试试吧")
                        }

                        52 -> {
                            // Dress items are removed only after the dress editor returns, through
                            // the callback in applyDressItem.
                            applyDressItem(position)
                        }

                        else -> {
                            // An unrecognised identify code falls through to this update prompt
                            // and changes nothing.
                            showTip("当前版本不支持，请更新到最新版本")
                        }
                    }
                    return
                }

                if (product.isRing()) {
                    when (loveStatus) {
                        -1 -> {
                            // The couple status is unknown, so it is fetched first; queryLoveState
                            // then finishes the ring flow with type 2.
                            queryLoveState(2, position)
                        }
                        1 -> {
                            showTip("星语提倡一夫一妻制")
                        }
                        0 -> {
                            val productAdapter = this@BackPackDetailFragment.adapter
                            // Guards against a position that no longer exists after earlier
                            // removals.
                            if (baseActivity == null || productAdapter == null || position >= productAdapter.data.size) return
                            AppRouter.openConfessionListPage(baseActivity!!, this@BackPackDetailFragment.adapter?.getItem(position))
                        }
                    }
                    return
                }

                if (product.isUnLoveWater()) {
                    when (loveStatus) {
                        -1 -> {
                            // Type 1 makes queryLoveState continue the unlove-water flow once the
                            // status is known.
                            queryLoveState(1, position)
                        }
                        0 -> {
                            showTip("你当前没有情缘")
                        }
                        1 -> {
                            confirmUnbindLove(position)
                        }
                    }
                    return
                }

                // Any product that is not in use, a tool, a ring or unlove water goes through the
                // generic confirm dialog.
                showUseConfirm(product, position)
            }

        })
    }

    private fun applyDressItem(position: Int) {
        val activity = baseActivity ?: return
        // Whatever result the editor returns, the dress list is reloaded and the item is removed.
        activity.launchActivityForResult(Intent().setClassName(activity, "com.brisavex.dress.DressEditActivity")) { _ ->
            DressManager.getAllDresses(true, null)
            removeItemAt(position)
        }
    }

    private fun confirmUnbindLove(position: Int) {
        // The dialog is kept in pendingDialog so that onDestroy can dismiss it.
        pendingDialog = ConfirmDialog2(context, "是否强制解除情缘", object: ConfirmDialog2.ConfirmListenerAdapter() {
            override fun onConfirm() {
                if (coupleId == null) return
                dismissProgress()
                ShopApi.dismissCouple(coupleId!!, object: BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        dismissLoading()
                        // On success the cached state switches to no couple, so the next ring tap
                        // skips the query and opens the confession list.
                        if (result.isSuccess) {
                            coupleId = null
                            loveStatus = 0
                            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_COUPLE_DISMISSED)
                            showTip("解除成功")
                            removeItemAt(position)
                        } else {
                            showTip(result.message ?: "解除失败")
                        }
                    }
                })
            }

        })
        pendingDialog?.show2()
    }

    private fun showUseConfirm(product: ProductEntity, position: Int) {
        // The dialog is created once and reused; a new listener is attached on every show, so a
        // confirm acts on the product and position from the latest tap.
        if (useDialog == null) useDialog = ConfirmDialog2(baseActivity, "确认使用吗？", null)
        useDialog?.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
            override fun onConfirm() {
                useItem(product, position)
            }
        })
    }

    fun removeItemAt(position: Int) {
        // The item returned by the adapter's useItem goes to BackPackProxy.removeProduct. The
        // empty child is shown once the adapter is missing or has no items left.
        val item = adapter?.useItem(position)
        if (item != null) BackPackProxy.removeProduct(item)
        if (adapter == null || adapter!!.itemCount == 0)
            findViewCached<ViewFlipper>(R.id.vfBpdContainer)!!.displayedChild = 2
    }

    fun useItem(entity: ProductEntity, position: Int) {
        dismissProgress()
        // The callback does nothing if the request failed or the fragment is no longer active. On
        // success it refreshes the balance and selects the used position in the adapter.
        BackPackProxy.useProduct(entity) { success ->
            if (!isFragmentActive() || !success) return@useProduct
            dismissLoading()
            UserManager.refreshBalance()
            updateAdapterItem(position)
        }
    }

    private fun queryLoveState(type: Int, position: Int) {
        // Caches the answer in loveStatus so that later taps skip this request. A coupleId above
        // zero counts as having a couple; for example, coupleId 35 sets the status to 1, and the
        // unbind dialog opens for type 1 while the one-partner tip shows for type 2.
        ShopApi.retrieveCoupleDetail(UserManager.getUid2(), object : BaseResultObserver<Result<LoveEntity>>() {
            override fun onResult2(result: Result<LoveEntity>) {
                if (result.hasContent && result.data?.coupleId!! > 0) {
                    coupleId = result.data?.coupleId
                    loveStatus = 1
                    if (type == 1) confirmUnbindLove(position) else showTip("星语提倡一夫一妻制")
                } else {
                    loveStatus = 0
                    if (type == 1) showTip("你当前没有情缘") else {
                        // With no couple, the ring path opens the confession list, but only while
                        // the activity, the adapter and the position are all still valid.
                        if (baseActivity == null) return
                        (adapter ?: return).let { adapter ->
                            if (position >= adapter.data.size) return
                            AppRouter.openConfessionListPage(baseActivity!!, this@BackPackDetailFragment.adapter?.getItem(position))
                        }
                    }
                }
            }
        })
    }

    private fun updateAdapterItem(position: Int) {
        adapter?.selectPosition(position)
    }

    fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            // Returns null while the fragment has no view, and a null result is not cached, so a
            // later call can still find the view.
            view = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller's use
        // rather than here.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    override fun clearViews() { viewCache.clear() }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache on destroyView stops a recreated view from being served views that
        // belong to the old hierarchy.
        clearViews()
    }

    private fun registerEventListener() = registerDelegate(NotificationCenter.KEY_USE_PRODUCT, eventListener)
    companion object {
        fun newInstance(entities: ArrayList<ProductEntity>): BackPackDetailFragment {
            val bundle = Bundle()
            // Stored under the same key that onCreateView reads the product list from.
            bundle.putSerializable("backPackProducts", entities)
            return BackPackDetailFragment().apply {
                arguments = bundle
            }
        }
    }
}
