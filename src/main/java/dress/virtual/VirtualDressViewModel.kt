/*
 * Holds the state of a virtual dress-up screen and routes its loading and saving through
 * DressManager, ImageUploader and the registered listener. `ownedDresses` caches the saved outfit
 * loaded from DressManager. `dresses` is the working selection: `hasChanges` compares it against
 * the cache, and `saveSuit` saves it. An undo/redo list of DressOperateRecord entries is tracked
 * by a cursor, and each cursor move reports start/end flags to the listener. `loadSuits` runs
 * three requests in parallel and merges their results into `suits` once all three have answered.
 * `clear` resets the cached state and detaches the listener.
 */
package dress.virtual

import app.callback.CountdownCallback
import app.ui.BaseViewModel
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.ShopDressProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.dress.model.DressManager
import com.brisavex.dress.model.entity.DressType
import com.brisavex.dress.model.entity.VirtualDressPrayEntity
import dress.suite.model.DressOperateRecord
import dress.suite.model.SuiteDraft
import dress.suite.model.SuiteDressItem
import kotlin.jvm.internal.Ref

class VirtualDressViewModel : BaseViewModel() {
    var currentSuit: SuiteDressItem? = null
    /**
     * Filled only by `loadPraySuits`; it serves as the cache that `loadPraySuits` reuses while
     * non-empty.
     */
    var prayDressList: List<VirtualDressPrayEntity>? = null
        private set
    var listener: DressStateListener? = null
    var enabled: Boolean = true

    /**
     * Last saved outfit; it is replaced by `loadDresses` and by a successful `saveDresses`, and
     * `hasChanges` compares `dresses` against it.
     */
    val ownedDresses: MutableList<VirtualDressEntity> = ArrayList()
    var dresses: List<VirtualDressEntity> = emptyList()

    /**
     * Cache built by `loadSuits`; while it is non-empty, `loadSuits` returns it without requesting
     * anything.
     */
    val suits: MutableList<SuiteDressItem> = ArrayList()
    private val history: MutableList<DressOperateRecord> = ArrayList()
    /**
     * Cursor into `history`; -1 means no record is current, otherwise it is the position of the
     * record last added or returned by undo/redo.
     */
    private var index = -1

    interface DressStateListener {
        fun onUndoRedoStateChanged(isAtStart: Boolean, isAtEnd: Boolean)
        fun onSuitChanged(isSelect: Boolean, suite: SuiteDressItem)
        fun onDressesChanged(dresses: List<VirtualDressEntity>)
        fun onDressOwnedChanged(dress: VirtualDressEntity, isOwned: Boolean)
        fun requestThumbnail(callback: ResultCallback<String>)
    }

    // clear
    fun clear() {
        prayDressList = null
        currentSuit = null
        ownedDresses.clear()
        // `clearHistory` runs while the listener is still attached, so the listener receives one
        // final (true, true) state before it is dropped.
        clearHistory()

        listener = null
        suits.clear()
    }

    // 获取所有模型
    fun loadDresses(
        refresh: Boolean,
        callback: ResultCallback<List<VirtualDressEntity>>?
    ) {
        // Refetches only when forced or when nothing is cached; a null or empty result keeps the
        // old cache, and the callback receives the live `ownedDresses` list rather than a copy.
        if (refresh || ownedDresses.isEmpty()) {
            DressManager.getAllDresses(refresh) { result ->
                if (!result.isNullOrEmpty()) {
                    ownedDresses.clear()
                    ownedDresses.addAll(result)
                }
                callback?.onResult(ownedDresses)
            }
        } else {
            callback?.onResult(this.ownedDresses)
        }
    }

    // 可用模型
    val availableDresses: List<VirtualDressEntity>
        get() {
            // Parts already in the current suit are excluded, along with owned parts; when
            // `isNormalVip2()` is true, only parts with `vipFreeStatus` 0 remain.
            val ids = currentSuit?.dress?.dressList?.map { it.dressId } ?: emptyList()
            return dresses.filter { !ids.contains(it.dressId) && !it.isOwned && (!UserManager.instance.isNormalVip2() || it.vipFreeStatus == 0) }
        }

    // 保存皮肤
    fun saveSuit(suitId: Long?, callback: ResultCallback<SuiteDraft>) {
        // A non-empty result from `getDressTypeNames` stops the save and lists those type names in
        // the message, before any thumbnail or upload work starts.
        val missDressTypes = DressManager.getDressTypeNames(dresses.map { it.dressType })
        if (missDressTypes.isNotEmpty()) {
            showMessage("保存的装扮必须包含" + missDressTypes.joinToString("、"))
            return
        }
        // The thumbnail path comes from the listener; the image is then uploaded, and only a
        // non-empty URL leads to `purchaseDressSuite` with the ids in `dresses`.
        listener?.requestThumbnail { path ->
            if (path.isNullOrEmpty()) {
                showMessage("缩略图生成失败")
                callback.onResult(null)
                return@requestThumbnail
            }
            ImageUploader.uploadFileAuto(path, { imageUrl ->
                if (imageUrl.isNullOrEmpty()) {
                    showMessage("图片上传失败")
                    callback.onResult(null)
                } else {
                    val ids = dresses.map { it.dressId }
                    DressManager.purchaseDressSuite(ids, imageUrl, suitId, callback)
                }
            })
        }
    }

    // 历史记录管理
    fun addHistory(record: DressOperateRecord) {
        // A new record after one or more undos drops everything after the current position.
        // Example: history of 4, index 1 removes entries 2..3, then the record lands at position 2
        // and index becomes 2.
        if (index >= 0 && index <= history.size - 2) {
            history.subList(index + 1, history.size).clear()
        }
        history.add(record)
        updateIndex(index + 1)
    }

    fun undo(): DressOperateRecord? {
        // At index 0 or below there is nothing to step back to; the returned record is the one at
        // the new cursor position, not the one just left.
        if (history.isNotEmpty() && index > 0) {
            // Clamps a cursor past the end back to the last record.
            if (index >= history.size) {
                updateIndex(history.size - 1)
            } else {
                updateIndex(index - 1)
            }
            return history[index]
        }
        return null
    }

    fun redo(): DressOperateRecord? {
        if (history.isNotEmpty() && index < history.size - 1) {
            // From the empty cursor (-1), the first redo lands on record 0.
            if (index < 0) {
                updateIndex(0)
            } else {
                updateIndex(index + 1)
            }
            return history[index]
        }
        return null
    }

    // 装扮变化
    fun hasChanges(): Boolean {
        // Differing sizes count as a change. Otherwise, the outfit counts as changed when any
        // saved part id is missing from `dresses`; for example, dresses [1,2] with saved [1,3] is
        // a change.
        if (dresses.size != ownedDresses.size) {
            return true
        }
        val ids = dresses.map { it.dressId }
        for (dress in ownedDresses) {
            if (!ids.contains(dress.dressId)) {
                return true
            }
        }
        return false
    }

    // 获取套装列表：祈福套装、商店套装与已拥有套装
    fun loadSuits(callback: ResultCallback<List<SuiteDressItem>>) {
        if (suits.isNotEmpty()) {
            callback.onResult(suits)
            return
        }
        suits.clear()

        // Each of the three requests writes into its own holder, and `CountdownCallback(3)` runs
        // the merge only after all three have counted down, whatever order they finish in.
        val prayRef = Ref.ObjectRef<List<VirtualDressPrayEntity>?>()
        val suitRef = Ref.ObjectRef<List<VirtualDressEntity>?>()
        val myRef = Ref.ObjectRef<List<VirtualDressEntity>?>()
        val done = CountdownCallback(3)
        done.setCallbacks(null, null, ResultCallback<Void> {
            val guardianSuits = ArrayList<SuiteDressItem>()
            // The id lookup is built before any entries are removed from the purchased list, so it
            // still finds every purchased package.
            val purchasedMap = myRef.element?.associateBy { it.dressId } ?: emptyMap()
            for (pray in prayRef.element.orEmpty()) {
                for (dress in pray.blessDressList.orEmpty()) {
                    val sex = dress.isMySex()
                    // Pray entries are kept only when `isMySex()` is true and they contain more
                    // than 3 parts.
                    if (sex && (dress.dressList?.size ?: 0) > 3) {
                        val suite = SuiteDressItem()
                        suite.groupId = pray.blessId

                        if (purchasedMap.containsKey(dress.dressId)) {
                            val mine = purchasedMap[dress.dressId]!!
                            // Removing the matched purchase keeps it from being added again in the
                            // trailing loop over the remaining purchases.
                            myRef.element?.let {
                                (it as MutableList<VirtualDressEntity>).remove(mine)
                            }

                            val ids = mine.dressList?.map { it.dressId } ?: emptyList()
                            // Replaces the pray entry's parts that the user owns with the owned
                            // copies. For example, pray parts [a,b,c,d] and owned [b,e] give
                            // [a,c,d,b,e] with `purchasedSize` 2.
                            val filtered = dress.dressList!!.filter { !ids.contains(it.dressId) }.toMutableList()
                            filtered.addAll(mine.dressList ?: emptyList())

                            dress.isOwned = true
                            dress.packageSize = mine.packageSize
                            dress.dressList = filtered
                            dress.purchasedSize = ids.size
                        }

                        suite.dress = dress
                        // Level-3 pray suits go straight into `suits`; the others are held back
                        // and appended after the store packages.
                        if (dress.dressLevel == 3) {
                            suits.add(suite)
                        } else {
                            guardianSuits.add(suite)
                        }
                    }
                }
            }
            for (dress in suitRef.element.orEmpty()) {
                var sex2 = true
                // A store package is shown when its sex is -1 (either sex) or matches `getSex2()`.
                if (dress.dressSex != -1 && dress.dressSex != UserManager.instance.getSex2()) {
                    sex2 = false
                }
                if (sex2 && !dress.dressList.isNullOrEmpty()) {
                    val suite = SuiteDressItem()
                    suite.packageId = dress.dressId
                    // When the user has bought the package, the purchased entity, marked owned,
                    // replaces the store entry.
                    if (purchasedMap.containsKey(dress.dressId)) {
                        val mine = purchasedMap[dress.dressId]!!
                        myRef.element?.let {
                            (it as MutableList<VirtualDressEntity>).remove(mine)
                        }
                        mine.isOwned = true
                        suite.dress = mine
                    } else {
                        suite.dress = dress
                    }
                    suits.add(suite)
                }
            }
            // Final order: level-3 pray suits, store packages, other pray suits, then purchases
            // that matched neither source.
            suits.addAll(guardianSuits)
            for (dress in myRef.element.orEmpty()) {
                val suite = SuiteDressItem()
                suite.dress = dress
                suits.add(suite)
            }

            callback.onResult(suits)
        })

        loadPraySuits { result ->
            prayRef.element = result
            done.countDown()
        }

        DressManager.api.retrieveDressStore(object : BaseResultObserver<Result<ShopDressProductEntity>>() {
            public override fun onResult2(entityResult: Result<ShopDressProductEntity>) {
                suitRef.element = entityResult.data?.packageDressList
                done.countDown()
            }
        })

        DressManager.api.retrieveMyPackageDress(object : BaseResultObserver<PageResult<VirtualDressEntity>>() {
            public override fun onResult2(pageResult: PageResult<VirtualDressEntity>) {
                // A mutable copy is stored so the merge step can cast it and remove matched
                // purchases.
                myRef.element = pageResult.content?.toMutableList()
                done.countDown()
            }
        })
    }

    fun loadPraySuits(callback: ResultCallback<List<VirtualDressPrayEntity>>) {
        // A non-empty cache is returned directly; otherwise the fetched list (possibly null) is
        // cached and passed on.
        if (!prayDressList.isNullOrEmpty()) {
            callback.onResult(prayDressList)
        } else {
            DressManager.getDressPray {
                prayDressList = it?.list
                callback.onResult(prayDressList)
            }
        }
    }

    fun loadSuit(suitId: Long, callback: ResultCallback<SuiteDraft>?) {
        DressManager.getSuiteSpaceById(suitId, callback)
    }

    fun checkOwned(suitId: Long, callback: ResultCallback<Boolean>?) {
        DressManager.exchangeDressSpace(suitId, callback)
    }

    fun loadPurchase(refresh: Boolean, callback: ResultCallback<SuiteDraft>?) {
        DressManager.getSuiteSpace(refresh, callback)
    }

    fun loadDressPage(refresh: Boolean, dressType: Int, callback: ResultCallback<List<VirtualDressEntity>>?) {
        DressManager.getDressPartsOfType(refresh, dressType, callback)
    }

    // save suit
    fun saveDresses(dresses: List<VirtualDressEntity>?, callback: ResultCallback<Boolean>?) {
        // On success the saved cache is reloaded from DressManager, so a following `hasChanges`
        // measures against what was just saved.
        DressManager.saveDressSuit(dresses) { result ->
            if (result) {
                ownedDresses.clear()
                ownedDresses.addAll(DressManager.getAllDressesList())
            }
            callback?.onResult(result)
        }
    }

    // dress types
    fun loadDressTypes(callback: ResultCallback<List<DressType>>?) {
        DressManager.getDressTypes(false, callback)
    }

    // build thumbnails
    fun buildThumbnail(callback: ResultCallback<String>) {
        // The thumbnail is built from the saved outfit in `ownedDresses`, not from the working
        // `dresses`.
        DressManager.buildDressEffectPhotos(ownedDresses, callback)
    }

    private fun clearHistory() {
        history.clear()
        this.updateIndex(-1)
    }

    private fun updateIndex(index: Int) {
        this.index = index
        // Reports whether undo and redo can move: with 3 records, index 0 gives (true, false),
        // index 2 gives (false, true), and -1 on an empty history gives (true, true).
        listener?.onUndoRedoStateChanged(index <= 0, index >= history.size - 1)
    }
}
