/*
 * Waits for two loaded signals, then rebuilds VirtualDressManager.categoryList from the catalog
 * categories and the owned categories, and passes it to the callback. Each catalog dress type
 * keeps its catalog order and contents. An owned entry whose dressId matches a catalog entry
 * replaces that entry. Owned types that have no catalog category are left out. The two category
 * callbacks fill the manager's lists before they signal, so the merge reads state that is already
 * complete.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.VirtualDressCategory
import com.brisavex.base.model.entity.user.VirtualDressEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DressCategoryMergeObserver(private val callback: ResultCallback<List<VirtualDressCategory>>?) : Observer<Any> {

    /**
     * Counts signals; once it reaches 2 the merge runs, and any later signal runs it again.
     */
    private var completedCount = 0
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any?) {
        // A value that is not a Number throws ClassCastException; the number itself never affects
        // the merge.
        onSourceLoaded((t as Number).toInt())
    }

    fun onSourceLoaded(int: Int) {
        completedCount++
        // Merge only once both category requests have reported back
        if (completedCount >= 2) {
            val manager = VirtualDressManager
            manager.categoryList.clear()
            val imageDresses = linkedMapOf<Int, List<VirtualDressEntity>>()
            val staticDresses = linkedMapOf<Int, List<VirtualDressEntity>>()

            manager.imageCategories.forEach {
                imageDresses[it.dressType] = it.dressList
            }
            manager.ownedCategories.forEach {
                // Owned dresses are flagged as bought before merging, so the entries that replace
                // catalog ones carry the flag.
                it.dressList.forEach { it.buyFlag = 1 }
                staticDresses[it.dressType] = it.dressList
            }

            // Only catalog types produce categories, and the linked maps keep the order in which
            // they were first seen.
            for (type in imageDresses.keys) {
                val mergedList = mutableListOf<VirtualDressEntity>()
                val staticList = staticDresses[type] ?: emptyList()
                val imageList = imageDresses[type] ?: emptyList()
                mergedList.addAll(imageList)
                // Example: catalog [A, B] with owned [B'] gives [A, B']; an empty catalog list
                // with owned [C] gives [C].
                if (mergedList.isEmpty() && staticList.isNotEmpty()) {
                    mergedList.addAll(staticList)
                } else if (mergedList.isNotEmpty() && staticList.isNotEmpty()) {
                    // Owned entries replace the catalog entries with the same id
                    for (i in mergedList.indices) {
                        val entity = mergedList[i]
                        for (j in staticList.indices) {
                            val entity2 = staticList[j]
                            if (entity2.dressId == entity.dressId) {
                                mergedList[i] = entity2
                            }
                        }
                    }
                }
                manager.categoryList.add(VirtualDressCategory(type, mergedList))
            }
            callback?.onResult(manager.categoryList)
        }
    }

    /**
     * Errors and completion both hand over whatever categoryList already holds, which may be an
     * earlier merge or empty.
     */
    override fun onError(e: Throwable) {
        callback?.onResult(VirtualDressManager.categoryList)
    }

    override fun onComplete() {
        callback?.onResult(VirtualDressManager.categoryList)
    }
}
