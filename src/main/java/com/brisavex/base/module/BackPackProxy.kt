/*
 * Keeps an in-memory cache of the user's bag products, filled from FamilyBagApi, and tracks which
 * ones are in use. fetchBackPack fills allProducts. loadAllBackPack chains that fetch with
 * fetchShopProducts, which marks bag products whose identify appears in the usable list as used
 * and then rebuilds the per-type index that getProductsByType reads. Callers get Boolean results
 * built from the two success flags, so getProductsByType reflects in-use state only after a shop
 * fetch has finished. clear empties the lists but leaves the flags and the type index as they are.
 */
package com.brisavex.base.module

import android.util.SparseArray
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.FamilyProductEntity
import com.brisavex.base.model.entity.user.ProductEntity

object BackPackProxy {

    /**
     * Returned by getCategoryNames as this same array instance, not a copy.
     */
    private val CATEGORY_NAMES = arrayOf("头像框", "气泡条", "漂浮物", "道具", "告白信物")

    /**
     * Bag contents from the last getBagList reply; replaced only when a reply has content, so an
     * empty reply keeps the old entries.
     */
    private val allProducts = ArrayList<ProductEntity>()
    /**
     * Usable-bag list from getUsableBags, updated under the same keep-old-when-empty rule.
     */
    private val shopProducts = ArrayList<ProductEntity>()

    /**
     * Identify values flagged through setIdentifierUsed, which keeps them free of duplicates;
     * searched linearly.
     */
    private val usedIdentifiers = ArrayList<Int>()

    /**
     * Outcome of the last bag fetch, also set true on a cache hit; read by notifyResult and
     * notifyCallback.
     */
    private var backPackFetchOk = false
    private var shopFetchOk = false

    /**
     * Keys are product types, except that tool-category products are filed under key 4; written
     * only by buildTypeIndex and by getProductsByType.
     */
    private val productsByType = SparseArray<MutableList<ProductEntity>>()

    private fun findByIdentify(identify: Int): ProductEntity? {
        for (product in allProducts) {
            if (product.identify == identify) return product
        }
        return null
    }

    /**
     * Runs after the usable list is merged, so the used flags are already set on the objects it
     * indexes; the lists hold the same ProductEntity instances as allProducts.
     */
    private fun buildTypeIndex() {
        productsByType.clear()
        for (product in allProducts) {
            val type = if (product.isToolCategory()) 4 else product.type
            var list = productsByType.get(type)
            if (list == null) {
                list = ArrayList()
                productsByType.put(type, list)
            }
            list.add(product)
        }
    }

    /**
     * An identify missing from the cache counts as renewable, as does a cached product whose
     * isForever is false.
     */
    fun isRenewable(fp: FamilyProductEntity): Boolean {
        val product = findByIdentify(fp.identify)
        return product == null || !product.isForever()
    }

    fun isIdentifierUsed(identify: Int): Boolean {
        return usedIdentifiers.indexOf(identify) >= 0
    }

    /**
     * Adds or removes at most one entry; used=true on an id already present, or false on an absent
     * one, does nothing.
     */
    fun setIdentifierUsed(identify: Int, used: Boolean) {
        if (usedIdentifiers.indexOf(identify) >= 0 && !used) {
            usedIdentifiers.removeAt(usedIdentifiers.indexOf(identify))
        }
        if (usedIdentifiers.indexOf(identify) < 0 && used) {
            usedIdentifiers.add(identify)
        }
    }

    /**
     * Indexes 0..3 map to keys 1..4 and index 4 to key 9; any other value maps to Int.MAX_VALUE. A
     * missing key gets an empty list stored, so the caller receives the live index list and sees
     * later edits.
     */
    fun getProductsByType(type: Int): List<ProductEntity>? {
        // Maps a category index to its key in productsByType
        val mappedType = when (type) {
            0,
            1,
            2,
            3 -> type + 1
            4 -> 9
            else -> Int.MAX_VALUE
        }

        var products = productsByType.get(mappedType)
        if (products == null) {
            products = ArrayList()
            productsByType.put(mappedType, products)
        }

        // Keys 4, 9 and Int.MAX_VALUE return here without a default entry; only indexes 0 to 2
        // (keys 1 to 3) get the handling below.
        if (mappedType > 3) return products

        // Prepends a default only when the first entry is not already one, so repeated calls don't
        // stack defaults.
        if (products.size == 0 || !products[0].isDefault) {
            products.add(0, ProductEntity.createDefault(mappedType))
        }

        var anyUsed = false
        for (product in products) {
            if (product.isUsed()) {
                anyUsed = true
                break
            }
        }
        // When nothing is in use, the default at position 0 is marked used: for index 1 holding
        // unused a and b, the list becomes [default(used), a, b].
        if (!anyUsed) {
            products[0].setUsed(true)
        }

        return products
    }

    /**
     * Served from the cache when present; otherwise it forces a bag fetch and reports the ring
     * found in the refreshed list, which is null if it is still absent or the fetch failed.
     */
    fun getFreeRing(callback: ResultCallback<ProductEntity>) {
        val freeRing = allProducts.find { it.isFreeRing() }
        if (freeRing != null) {
            callback.onResult(freeRing)
        } else {
            fetchBackPack(
                ResultCallback<List<ProductEntity>> { notifyFreeRing(callback, it) },
                true)
        }
    }

    /**
     * Linear scan for a fixed identify; like its two siblings it returns false while the cache is
     * empty.
     */
    fun hasIdentifier54(): Boolean {
        for (product in allProducts) {
            if (product.identify == 54) return true
        }
        return false
    }

    fun hasIdentifier51(): Boolean {
        for (product in allProducts) {
            if (product.identify == 51) return true
        }
        return false
    }

    fun hasIdentifier52(): Boolean {
        for (product in allProducts) {
            if (product.identify == 52) return true
        }
        return false
    }

    /**
     * productsByType and both success flags are untouched, so getProductsByType can still return
     * old entries until the next shop fetch rebuilds the index.
     */
    fun clear() {
        allProducts.clear()
        usedIdentifiers.clear()
        shopProducts.clear()
    }

    /**
     * Returns the live list, so later fetches and removeProduct change what the caller holds.
     */
    fun productList(): List<ProductEntity> {
        return allProducts
    }

    /**
     * The throttle result becomes forceRefresh, so a non-empty cache is reused unless
     * tryAcquireThrottle returns true; the shop fetch follows either way.
     */
    fun loadAllBackPack(callback: ResultCallback<Boolean>) {
        fetchBackPack(
            ResultCallback<List<ProductEntity>> { fetchThenNotify(callback, it) },
            AppUrlConfig.tryAcquireThrottle("BackPackProxy_fetchAllBackPack", 60000L))
    }

    fun refreshBackPack(callback: ResultCallback<Boolean>? = null) {
        fetchBackPack(
            ResultCallback<List<ProductEntity>> { notifyResult(callback, it) },
            true)
    }

    /**
     * On error the callback still receives the old list, so callers must check backPackFetchOk
     * rather than the list contents.
     */
    fun fetchBackPack(callback: ResultCallback<List<ProductEntity>>? = null, forceRefresh: Boolean = false) {
        if (allProducts.size > 0 && !forceRefresh) {
            backPackFetchOk = true
            callback?.onResult(allProducts)
            return
        }
        FamilyBagApi.getBagList(observer = object : BaseResultObserver<PageResult<ProductEntity>>() {
            override fun onResult2(result: PageResult<ProductEntity>) {
                // content is dereferenced with !! only after hasContent is true.
                if (result.hasContent) {
                    allProducts.clear()
                    allProducts.addAll(result.content!!)
                }
                backPackFetchOk = true
                callback?.onResult(allProducts)
            }

            override fun handleError(code: Int, throwable: Throwable) {
                super.handleError(code, throwable)
                backPackFetchOk = false
                callback?.onResult(allProducts)
            }
        })
    }

    /**
     * Reports the server's isSuccess, or false on any error; local used flags and usedIdentifiers
     * are not changed here.
     */
    fun useProduct(product: ProductEntity, callback: ResultCallback<Boolean>?) {
        FamilyBagApi.useBag(type = product.type, bagId = product.bagId, observer = object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                callback?.onResult(result.isSuccess)
            }

            override fun handleError(code: Int, throwable: Throwable) {
                super.handleError(code, throwable)
                callback?.onResult(false)
            }
        })
    }

    fun removeProduct(product: ProductEntity) {
        allProducts.remove(product)
    }

    /**
     * The list is ignored; the answer is whatever the preceding fetch set.
     */
    private fun notifyResult(callback: ResultCallback<Boolean>?, result: List<ProductEntity>) {
        callback?.onResult(backPackFetchOk)
    }

    /**
     * Runs the shop fetch even if the bag fetch failed; the final answer is true only when both
     * flags are true.
     */
    private fun fetchThenNotify(callback: ResultCallback<Boolean>, result: List<ProductEntity>) {
        val fetchCallback = ResultCallback<List<ProductEntity>> { notifyCallback(callback, it) }
        fetchShopProducts(fetchCallback)
    }

    private fun notifyCallback(callback: ResultCallback<Boolean>, result: List<ProductEntity>) {
        callback.onResult(backPackFetchOk && shopFetchOk)
    }

    private fun notifyFreeRing(callback: ResultCallback<ProductEntity>, result: List<ProductEntity>) {
        val freeRing = allProducts.find { it.isFreeRing() }
        callback.onResult(freeRing)
    }

    private fun fetchShopProducts(callback: ResultCallback<List<ProductEntity>>?) {
        FamilyBagApi.getUsableBags(observer = object : BaseResultObserver<PageResult<ProductEntity>>() {
            override fun onResult2(result: PageResult<ProductEntity>) {
                if (result.hasContent) {
                    shopProducts.clear()
                    shopProducts.addAll(result.content!!)
                }
                // Marks the first bag item matching each usable identify; flags are only set here,
                // never cleared.
                for (shopProduct in shopProducts) {
                    for (backPackProduct in allProducts) {
                        if (shopProduct.identify == backPackProduct.identify) {
                            backPackProduct.setUsed(true)
                            break
                        }
                    }
                }
                buildTypeIndex()
                shopFetchOk = true
                callback?.onResult(shopProducts)
            }

            // buildTypeIndex is skipped on error, so the index keeps its previous contents.
            override fun handleError(code: Int, throwable: Throwable) {
                super.handleError(code, throwable)
                shopFetchOk = false
                callback?.onResult(shopProducts)
            }
        })
    }

    fun hasUsedIdentifiers(): Boolean {
        return usedIdentifiers.size > 0
    }

    fun getCategoryNames(): Array<String> {
        return CATEGORY_NAMES
    }
}
