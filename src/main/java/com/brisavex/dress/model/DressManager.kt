/*
 * Keeps an in-memory cache of the user's avatar dresses, dress types, per-type dress lists, suite
 * spaces and prayer reward pools. It fills that cache from DressApi through nested
 * BaseResultObserver subclasses, which write the shared object-level collections and then answer a
 * ResultCallback. Most public getters return cached data when it is present and fetch otherwise.
 * Because the callbacks run later and mutate the same state, a result can depend on what earlier
 * calls left behind. Unread sets and clicked-new-tag ids load lazily from UserPreferences and are
 * written back after each change. Saving a look runs in a fixed order: compose the image, upload
 * it, post the suit, and on success refetch the full dress list.
 */
package com.brisavex.dress.model

import com.brisavex.base.R
import com.brisavex.base.components.AvatarComposer
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.ResourceItem
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.DressFreeFetchState
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.fromJsonWithType
import com.brisavex.base.util.toJson
import com.brisavex.dress.model.entity.DressCategory
import com.brisavex.dress.model.entity.DressPrayEntity
import com.brisavex.dress.model.entity.DressSuiteWrapperItem
import com.brisavex.dress.model.entity.DressType
import com.brisavex.dress.model.entity.VirtualDressPrayEntity
import com.brisavex.dress.model.entity.VirtualDressPrayPool
import com.brisavex.dress.model.entity.VirtualDressSuiteSpace
import app.callback.MapCollector
import dress.suite.model.SuiteDraft
import fund.state.FundRedDots
import kotlin.math.abs

/**
 * 装扮相关管理类
 */
object DressManager {
    /**
     * Shared client used by every request in this object, including those issued from the nested
     * callbacks.
     */
    val api = DressApi()
    /**
     * The current user's dresses as last returned by retrieveMyDressUsed. DressEntityListCallback
     * and DressListRefreshCallback replace the contents whole, and error paths hand back whatever
     * is already here.
     */
    private val dressList: MutableList<VirtualDressEntity> = mutableListOf()
    /**
     * Dress types with type 1 filtered out. While this is empty, getDressTypes always goes to the
     * network, and loadDressCategories uses a different cache test.
     */
    private val dressTypeList: MutableList<DressType> = mutableListOf()
    /**
     * Merged owned and catalogue dresses keyed by dress type. mergeDressCategories only adds types
     * that are missing, while DressPartsFetchCallback overwrites its own type whenever the
     * response has content.
     */
    private val dressesByType: MutableMap<Int, List<VirtualDressEntity>> = mutableMapOf()
    /**
     * A single draft instance that fillSuiteSpace resets and refills in place, so every caller
     * handed this object sees later refills.
     */
    private val suiteSpaceList = SuiteDraft()

    /**
     * Backing store for clickedNewTags. An empty list means the stored ids have not been read from
     * preferences yet.
     */
    private var clickedNewTagIds = mutableListOf<Long>()
    /**
     * Reads go through this getter so the stored JSON list is loaded once, on first access after
     * the backing list becomes empty.
     */
    private val clickedNewTags: MutableList<Long>
        get() {
            if (clickedNewTagIds.isNotEmpty()) {
                return clickedNewTagIds
            }
            val storedValue = UserPreferences.getString(
                "sp_dress_clickedNewTags", ""
            )
            val storedIds: MutableList<Long>? = if (storedValue.isNullOrBlank()) {
                null
            } else {
                storedValue.fromJsonWithType(ListParameterizedType(Long::class.java))
            }
            // When nothing is stored, the list is seeded with 0 so it is non-empty and later reads
            // skip preferences. The getter returns the backing list itself, so add and clear on it
            // change the cache directly.
            clickedNewTagIds.addAll(storedIds ?: listOf(0L))
            return clickedNewTagIds
        }

    /**
     * Per dress type, the ids recorded by markDressOwned that removeUnreadDress has not yet
     * cleared. Each set loads from its preference key on first use. The merge code also treats
     * membership here as local proof of ownership.
     */
    private val unreadDressIds: MutableMap<Int, MutableSet<Long>> = mutableMapOf()
    /**
     * Reward pools keyed by buildPrayKey. The inner map uses key 0 for cash and store rewards, and
     * keys 2 and 3 for dresses of those levels.
     */
    private val prayPoolCache: MutableMap<String, Map<Int, List<VirtualDressPrayPool>>> = mutableMapOf()
    /**
     * Synthesised whole-package dress for each prayer pool, under the same key format as
     * prayPoolCache. PrayPoolCallback fills it and getDressById reads it.
     */
    private var dressByKey: MutableMap<String, VirtualDressEntity> = mutableMapOf()

    /** 获取装扮类型列表 */
    fun getDressTypes(
        forceRefresh: Boolean,
        callback: ResultCallback<List<DressType>>?,
    ) {
        // The cache wins unless a refresh is forced. On a fetch, a response without content or an
        // error returns the old list, which may be empty.
        if (!forceRefresh && dressTypeList.isNotEmpty()) {
            callback?.onResult(dressTypeList)
            return
        }
        // Types are requested for the current user's sex.
        api.retrieveDressTypes(UserManager.instance.getSex2(), DressTypeCallback(callback))
    }

    /** 获取全部装扮列表 */
    fun getAllDresses(
        forceRefresh: Boolean = false,
        callback: ResultCallback<List<VirtualDressEntity>>?,
    ) {
        // A non-empty cache is served without a request. An empty one triggers a fetch, and an
        // empty server response then goes through the exchange-and-refetch path in
        // DressEntityListCallback.
        if (!forceRefresh && dressList.isNotEmpty()) {
            callback?.onResult(dressList)
            return
        }
        api.retrieveMyDressUsed(UserManager.instance.getSex2(), observer = DressEntityListCallback(callback))
    }

    /** 获取指定用户的装扮列表，当前用户时直接取全部装扮 */
    fun getDressesOfUser(userId: Long, sex: Int, callback: ResultCallback<List<VirtualDressEntity>>?) {
        // For the current user this reuses the cached list and its exchange fallback. For anyone
        // else it always fetches and returns the raw page content without caching it.
        if (userId == UserManager.instance.getUid2()) {
            getAllDresses(callback = callback)
            return
        }
        api.retrieveMyDressUsed(sex, userId, DressEntityPageCallback(callback))
    }

    /** 保存当前装扮 */
    fun saveDressSuit(dresses: List<VirtualDressEntity>?, callback: ResultCallback<Boolean>? = null) {
        // Every path ends in submitDressSuit. A null photo there selects a gender-based default
        // image.
        val postCallback = ResultCallback<String> { photo -> submitDressSuit(dresses, callback, photo) }
        // An empty or null selection skips composing and uploading entirely.
        if (dresses.isNullOrEmpty()) {
            postCallback.onResult(null)
        } else {
            // The steps are chained: compose the avatar, upload the composed image, then post the
            // suit with the uploaded URL.
            buildDressEffectPhotos(dresses, ResultCallback<String> { effectUrl -> uploadPhoto(postCallback, effectUrl) })
        }
    }

    private fun fetchPartsForType(type: Int, callback: ResultCallback<List<VirtualDressEntity>>?, ownedDresses: List<VirtualDressEntity>) {
        // Runs after the owned dresses of this type are known, so DressPartsFetchCallback can
        // merge them ahead of the catalogue.
        api.retrieveDresses(type, DressPartsFetchCallback(ownedDresses, type, callback))
    }

    private fun fetchDressesOfType(dressType: Int, callback: ResultCallback<List<VirtualDressEntity>>) {
        api.retrieveMyDress(dressType, DressPartsCallback(callback))
    }

    private fun submitDressSuit(dresses: List<VirtualDressEntity>?, callback: ResultCallback<Boolean>?, photo: String?) {
        // When several background dresses are present, map visits them in order, so the last one's
        // effect photo becomes the package photo.
        var dressPackagePhoto: String? = null
        val dressIds = dresses?.map { dress ->
            if (dress.isTypeBackground()) {
                dressPackagePhoto = dress.dressEffectPhoto
            }
            dress.dressId
        }
        // A null or blank photo, such as from an empty selection or a failed upload, falls back to
        // a full-body image chosen by the user's gender.
        val photoUrl = if (photo.isNullOrBlank()) {
            if (UserManager.instance.isMaleUser()) {
                "http://cdn.example/party-male-full.png"
            } else {
                "http://cdn.example/party-female-full.png"
            }
        } else {
            photo
        }
        // When dresses is null, dressIds is null too and is passed on as null.
        api.updateMyDress(dressIds, photoUrl, dressPackagePhoto, DressSuitePostCallback(callback))
    }

    /** 确保免费套装状态已拉取 */
    fun ensureFreeSuiteStatus(callback: ResultCallback<Boolean>) {
        // The flag is persisted, so once it is true no request is made again, even after a
        // restart.
        if (isFreeSuiteFetched()) {
            callback.onResult(true)
            return
        }
        api.retrieveFreeFetchStatus(FreeSuiteStatusCallback(callback))
    }

    /** 每个装扮类型随机取一件会员免费、未拥有的装扮 */
    fun getRandomDressPerType(callback: ResultCallback<List<VirtualDressEntity>>) {
        // Shares loadDressCategories with getRandomDressPerFloat, so both read the same merged
        // per-type cache.
        loadDressCategories { result ->
            pickRandomDressPerType(callback, result)
        }
    }

    /** 按floatSort分组，每组随机取一件装扮 */
    fun getRandomDressPerFloat(callback: ResultCallback<List<VirtualDressEntity>>) {
        loadDressCategories { result ->
            pickOneDressPerFloatSort(callback, result)
        }
    }

    private fun pickRandomDressPerType(
        callback: ResultCallback<List<VirtualDressEntity>>,
        dressMap: Map<Int, List<VirtualDressEntity>>,
    ) {
        val randomDresses = mutableListOf<VirtualDressEntity>()
        for ((dressType, dresses) in dressMap) {
            // Empty types and types listed in notAllowDressTypes are skipped, so the result holds
            // at most one dress per remaining type.
            if (dresses.isNotEmpty() && !VirtualDressEntity.notAllowDressTypes.contains(dressType)) {
                val dress = dresses.filter {
                    // A candidate must match the user's sex, be unowned, have freeStatus other
                    // than 1 and have vipFreeStatus equal to 1. A type with no candidate adds
                    // nothing.
                    it.isMySex() && !it.isOwned && it.freeStatus != 1 && it.vipFreeStatus == 1
                }.randomOrNull()
                if (dress != null) {
                    randomDresses.add(dress)
                }
            }
        }
        callback.onResult(randomDresses)
    }

    private fun pickOneDressPerFloatSort(
        callback: ResultCallback<List<VirtualDressEntity>>,
        dressMap: Map<Int, List<VirtualDressEntity>>,
    ) {
        // Dresses from all types are regrouped by floatSort. For example, three matching dresses
        // with floatSort 30 form one group, and exactly one of them is returned.
        val dressesByFloatSort = mutableMapOf<Int, MutableList<VirtualDressEntity>>()
        for ((dressType, dresses) in dressMap) {
            // Dresses of types 4 and 10 never enter the groups, and dresses of the other sex are
            // dropped as well.
            if (dressType != 4 && dressType != 10) {
                for (dress in dresses) {
                    if (dress.isMySex()) {
                        if (dressesByFloatSort[dress.floatSort] == null) {
                            dressesByFloatSort[dress.floatSort] = mutableListOf()
                        }
                        dressesByFloatSort[dress.floatSort]!!.add(dress)
                    }
                }
            }
        }
        val randomDresses = mutableListOf<VirtualDressEntity>()
        // mutableMapOf keeps insertion order, so the output follows the order in which each
        // floatSort was first seen, with one random pick per group.
        for ((_, dresses) in dressesByFloatSort) {
            if (dresses.isNotEmpty()) {
                randomDresses.add(dresses.random())
            }
        }
        callback.onResult(randomDresses)
    }

    /** 获取全部分类下的装扮（合并我的装扮），已有足够缓存时直接返回 */
    private fun loadDressCategories(callback: ResultCallback<Map<Int, List<VirtualDressEntity>>>) {
        // Two cases serve the cache. Without a type list, 8 or more cached types is enough. With a
        // type list, the count may differ by at most 2: 10 known types with 8 to 12 cached entries
        // returns at once, while 10 types with 7 entries refetches.
        if (dressTypeList.isEmpty() && dressesByType.size >= 8 ||
            dressTypeList.isNotEmpty() && abs(dressTypeList.size - dressesByType.size) <= 2
        ) {
            callback.onResult(dressesByType)
            return
        }
        // Two requests feed this collector of size 2. Each callback adds exactly one entry, under
        // key 1 for owned or key 2 for the catalogue, on failure as well as on success.
        val collector = MapCollector<Int, List<DressCategory>>(2)
        collector.setCallbacks(completeCallback = ResultCallback { categories -> mergeDressCategories(callback, categories) })
        api.post("/service/dress/my-dress-retrieve-all.htm", null, MyDressCategoryCallback(collector))
        api.post("/service/dress/dress-retrieve-all.htm", null, DressCategoryCallback(collector))
    }

    private fun mergeDressCategories(
        callback: ResultCallback<Map<Int, List<VirtualDressEntity>>>,
        categories: Map<Int, List<DressCategory>>,
    ) {
        // Owned dresses indexed by type and then by id, so each catalogue entry can be swapped for
        // the owned instance.
        val ownedByType = mutableMapOf<Int, Map<Long, VirtualDressEntity>>()
        categories[1]?.forEach { category ->
            val ownedById = mutableMapOf<Long, VirtualDressEntity>()
            for (dress in category.dressList) {
                ownedById[dress.dressId] = dress
            }
            ownedByType[category.dressType] = ownedById
        }
        // Only catalogue types that are not yet cached and are not type 1 get built. Types already
        // cached keep their earlier list, and that list is what gets returned.
        categories[2]?.forEach { category ->
            if (dressesByType[category.dressType] == null && category.dressType != 1) {
                val ownedById = ownedByType[category.dressType] ?: emptyMap()
                val dresses = mutableListOf<VirtualDressEntity>()
                for (dress in category.dressList) {
                    dress.isUnread = isDressUnread(dress.dressType, dress.dressId)
                    dress.isTagClicked = isTagClicked(dress.dressId)
                    // The owned instance replaces the catalogue one and takes over its unread and
                    // tag flags.
                    if (ownedById.containsKey(dress.dressId)) {
                        val ownedDress = ownedById[dress.dressId]!!
                        ownedDress.isUnread = dress.isUnread
                        ownedDress.isTagClicked = dress.isTagClicked
                        dresses.add(ownedDress)
                        continue
                    }
                    // A catalogue dress whose id is in the local unread set is shown as owned,
                    // such as a dress won through PrayResultCallback before the owned list reports
                    // it.
                    if (unreadDressIds[dress.dressType]?.contains(dress.dressId) == true) {
                        dress.isOwned = true
                        dress.buyStatus = 1
                    }
                    dresses.add(dress)
                }
                dressesByType[category.dressType] = dresses
            }
        }
        // Returns the whole per-type cache, including types filled by earlier calls.
        callback.onResult(dressesByType)
    }

    /** 获取装扮祈福奖池——优先使用缓存数据 */
    fun getPrayPools(prayId: Long, callback: ResultCallback<Map<Int, List<VirtualDressPrayPool>>>?) {
        // The key includes the current sex, so the same prayer id caches separately per sex.
        val pools = prayPoolCache[buildPrayKey(prayId)]
        // An empty cached map counts as missing and triggers a fetch.
        if (!pools.isNullOrEmpty()) {
            callback?.onResult(prayPoolCache[buildPrayKey(prayId)])
            return
        }
        api.retrieveBlessDetail(prayId, PrayPoolCallback(callback, prayId))
    }

    fun getSuiteSpace(refresh: Boolean, callback: ResultCallback<SuiteDraft>?) {
        // Refetches when the draft reports it is incomplete or when the caller asks for a refresh.
        // Otherwise the existing draft is returned without a request.
        if (!suiteSpaceList.isComplete() || refresh) {
            api.retrieveMyFavoriteDress(SuiteSpaceFetchCallback(callback))
            return
        }
        callback?.onResult(suiteSpaceList)
    }

    fun getSuiteSpaceById(id: Long, callback: ResultCallback<SuiteDraft>?) {
        // The response refills the shared draft through fillSuiteSpace, just as a full fetch does.
        api.deleteMyFavoriteDress(id, SuiteSpaceCallback(callback))
    }

    /**
     * Only finds packages that PrayPoolCallback stored for the current sex. For example, id 42
     * with sex 1 reads key "42_1".
     */
    fun getDressById(id: Long): VirtualDressEntity? = dressByKey[buildPrayKey(id)]
    fun getAllDressesList(): List<VirtualDressEntity> = dressList
    /**
     * Persisted flag written by setFreeSuiteStatus and FreeSuiteStatusCallback.
     */
    fun isFreeSuiteFetched(): Boolean = UserPreferences.getBoolean("dress_sp_fetchedFreeSuiteStatus")
    fun setFreeSuiteStatus(fetched: Boolean) = UserPreferences.setBoolean("dress_sp_fetchedFreeSuiteStatus", fetched)
    private fun saveClickedNewTags(tags: MutableList<Long>) {
        // Swaps in the given list as the backing store and persists it as JSON.
        clickedNewTagIds = tags
        UserPreferences.setString("sp_dress_clickedNewTags", tags.toJson())
    }

    /**
     * Joins the id and the current sex with an underscore: id 7 and sex 2 give "7_2".
     */
    private fun buildPrayKey(id: Long): String = "${id}_${UserManager.instance.getSex2()}"

    fun removeUnreadDress(dressType: Int, dressId: Long) {
        // Each dress type has its own preference key, holding a JSON list of ids.
        val key = "dress_sp_unreadDressType_$dressType"
        // Loads this type's set from preferences on first use, falling back to an empty set.
        if (unreadDressIds[dressType] == null) {
            val storedValue = UserPreferences.getString(key, "")
            val storedDressIds: List<Long>? = if (storedValue.isNullOrBlank()) {
                null
            } else {
                storedValue.fromJsonWithType(ListParameterizedType(Long::class.java))
            }
            unreadDressIds[dressType] = storedDressIds?.toMutableSet() ?: mutableSetOf()
        }
        // Removing an id that is absent still rewrites the stored value.
        unreadDressIds[dressType]!!.remove(dressId)
        UserPreferences.setString(key, unreadDressIds[dressType]!!.toJson())
    }

    /**
     * A null id asks whether the type has any unread dress. A non-null id asks about that dress
     * alone.
     */
    fun isDressUnread(dressType: Int, dressId: Long?): Boolean {
        if (unreadDressIds[dressType] == null) {
            val key = "dress_sp_unreadDressType_$dressType"
            val storedValue = UserPreferences.getString(key, "")
            val storedIds: List<Long>? = if (storedValue.isNullOrBlank()) {
                null
            } else {
                storedValue.fromJsonWithType(ListParameterizedType(Long::class.java))
            }
            unreadDressIds[dressType] = storedIds?.toMutableSet() ?: mutableSetOf()
        }
        val unreadIds = unreadDressIds[dressType]!!
        return if (dressId == null) {
            unreadIds.isNotEmpty()
        } else {
            unreadIds.contains(dressId)
        }
    }

    /** 是否存在未读装扮（依次检查类型 1 到 11） */
    fun hasUnreadDress(): Boolean {
        // Sets already in memory are checked first. Then types 1 through 11 (12 is excluded) are
        // loaded from preferences until one is non-empty.
        for ((_, unreadIds) in unreadDressIds) {
            if (unreadIds.isNotEmpty()) {
                return true
            }
        }
        for (dressType in 1 until 12) {
            if (unreadDressIds[dressType] == null) {
                val key = "dress_sp_unreadDressType_$dressType"
                val storedValue = UserPreferences.getString(key, "")
                val storedIds: List<Long>? = if (storedValue.isNullOrBlank()) {
                    null
                } else {
                    storedValue.fromJsonWithType(ListParameterizedType(Long::class.java))
                }
                unreadDressIds[dressType] = storedIds?.toMutableSet() ?: mutableSetOf()
            }
            if (!unreadDressIds[dressType].isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /** 记录已点击的新标签 */
    fun addClickedNewTag(tagId: Long) {
        // Goes through the getter, so stored ids are loaded before the duplicate check. An id
        // already present is neither added nor persisted again.
        if (!clickedNewTags.contains(tagId)) {
            clickedNewTags.add(tagId)
            saveClickedNewTags(clickedNewTags)
        }
    }

    /** 标记装扮已拥有（同时记为未读） */
    fun markDressOwned(dressType: Int, dressId: Long) {
        val key = "dress_sp_unreadDressType_$dressType"
        if (unreadDressIds[dressType] == null) {
            val storedValue = UserPreferences.getString(key, "")
            val storedIds: List<Long>? = if (storedValue.isNullOrBlank()) {
                null
            } else {
                storedValue.fromJsonWithType(ListParameterizedType(Long::class.java))
            }
            unreadDressIds[dressType] = storedIds?.toMutableSet() ?: mutableSetOf()
        }
        // The set ignores duplicates, so recording the same id twice leaves a single entry.
        unreadDressIds[dressType]!!.add(dressId)
        /// 已在列表中加載过的需要同步
        val targetDress = dressesByType[dressType]?.firstOrNull { it.dressId == dressId }
        // Only the cached entry for this type is flipped to owned. Lists held elsewhere are not
        // touched.
        if (targetDress != null && !targetDress.isOwned) {
            targetDress.isOwned = true
            targetDress.buyStatus = 1
        }
        UserPreferences.setString(key, unreadDressIds[dressType].toJson())
    }

    fun clearCache() {
        // dressTypeList, prayPoolCache, dressByKey and all preferences stay as they are. Clearing
        // clickedNewTags goes through the getter, which may load stored ids first, and empties
        // memory only. The next read therefore reloads the stored tags and unread sets.
        dressList.clear()
        dressesByType.clear()
        suiteSpaceList.reset()
        clickedNewTags.clear()
        unreadDressIds.clear()
    }

    /** 获取指定装扮类型列表（带缓存兜底） */
    fun getDressPartsOfType(
        forceRefresh: Boolean,
        dressType: Int,
        callback: ResultCallback<List<VirtualDressEntity>>?,
    ) {
        // Fetches the owned dresses of this type first, then the full list of the type.
        // DressPartsFetchCallback merges the two and caches the result.
        if (forceRefresh || dressesByType[dressType].isNullOrEmpty()) {
            fetchDressesOfType(dressType) { ownedDresses ->
                fetchPartsForType(dressType, callback, ownedDresses)
            }
            return
        }
        // A non-empty cached list is returned without a request.
        callback?.onResult(dressesByType[dressType])
    }

    /** 判断实体是否已拥有（含 dressesByType 兜底） */
    fun isEntityOwned(entity: VirtualDressEntity): Boolean {
        // The entity's own flag wins. Otherwise the cached copy with the same id decides, and a
        // missing type or missing id means not owned.
        if (entity.isOwned) return true
        val list = dressesByType[entity.dressType] ?: return false
        return list.firstOrNull { it.dressId == entity.dressId }?.isOwned == true
    }

    /** 判断某个新标是否已被点击过 */
    fun isTagClicked(tagId: Long): Boolean = clickedNewTags.contains(tagId)

    // 类型名称映射
    fun getDressTypeNames(dressTypes: List<Int>): List<String> {
        // intersect keeps the order of allDressTypes and drops duplicates. Types 2, 3, 5 and 7 map
        // to names, any other common type maps to an empty string, and input types outside
        // allDressTypes are dropped.
        val allDressTypeList = VirtualDressEntity.allDressTypes()
        val commonTypes = allDressTypeList.intersect(dressTypes.toSet())
        return commonTypes.map { type ->
            when (type) {
                2 -> "五官"
                3 -> "头发"
                5 -> "内搭"
                7 -> "裤子"
                else -> ""
            }
        }
    }

    /** 是否有未拥有且未点击过新标的装扮 */
    fun hasNewDress(): Boolean {
        // Returns true without looking at any dress when no clicked tags are held or no per-type
        // lists are cached.
        if (clickedNewTags.isEmpty()) return true
        if (dressesByType.isEmpty()) return true
        // Otherwise it is true only if some cached dress is unowned, matches the user's sex, has
        // newStatus 1 and has not had its tag clicked.
        return dressesByType.keys.any { type ->
            dressesByType[type]!!.any { dress ->
                !dress.isOwned &&
                        dress.isMySex() &&
                        dress.newStatus == 1 && !dress.isTagClicked
            }
        }
    }

    /** 兑换空间 */
    fun exchangeDressSpace(id: Long, callback: ResultCallback<Boolean>?) {
        // The space id is sent as a string, together with a fixed source module value.
        val params = mapOf(
            "space_id" to id.toString(),
            "source_module" to "2"
        )
        // ExchangeCallback reports success and, on success, refreshes user info.
        api.post("/service/dress/exchange-dress-space.htm", params, ExchangeCallback(callback))
    }

    private fun fillSuiteSpace(suiteSpace: VirtualDressSuiteSpace?, callback: ResultCallback<SuiteDraft>?) {
        // Null data leaves the draft untouched and returns it as it was.
        if (suiteSpace == null) {
            callback?.onResult(suiteSpaceList)
            return
        }
        // The draft is reset before refilling, so no items from an earlier fill remain.
        suiteSpaceList.reset()
        val spaceList = suiteSpace.dressSpace ?: listOf()
        val historyList = suiteSpace.dressHistory ?: listOf()
        suiteSpaceList.packageSize = spaceList.size
        // Purchased size is the larger of the history count and the number of free spaces. For
        // example, 3 history entries and 2 spaces priced 0 give 3.
        suiteSpaceList.purchasedSize = maxOf(
            historyList.size,
            spaceList.filter { it.spacePrice == 0 }.size
        )

        // Each purchased slot takes the history entry at its index. A missing or empty entry
        // becomes a type 2 first item, and one with dresses becomes a type 1 second item.
        for (i in 0 until suiteSpaceList.purchasedSize) {
            val suite = historyList.getOrNull(i)
            if (suite?.dressList.isNullOrEmpty()) {
                suiteSpaceList.addFirstItem(DressSuiteWrapperItem(2, suite, null))
            } else {
                suiteSpaceList.addSecondItem(DressSuiteWrapperItem(1, suite, null))
            }
        }
        // Spaces at or past the purchased size become type 3 third items. With 5 spaces and a
        // purchased size of 3, indices 3 and 4 are added.
        spaceList.forEachIndexed { index, suite ->
            if (index >= suiteSpaceList.purchasedSize) {
                suiteSpaceList.addThirdItem(DressSuiteWrapperItem(3, null, suite))
            }
        }
        callback?.onResult(suiteSpaceList)
    }

    /** 保存装扮套装 */
    fun purchaseDressSuite(
        dresses: List<Long>,
        dressPackagePhoto: String,
        originalSpaceId: Long?,
        callback: ResultCallback<SuiteDraft>?,
    ) {
        // The response refills the shared draft through fillSuiteSpace.
        api.saveMyDress(dresses.toMutableList(), dressPackagePhoto, originalSpaceId, SuiteSpaceRefreshCallback(callback))
    }

    /** 获取祈福信息 */
    fun getDressPray(callback: ResultCallback<DressPrayEntity>?) {
        api.retrieveAllPrayers(DressPrayCallback(callback))
    }

    /** 刷新祈福数据 */
    fun getPrayDress(callback: ResultCallback<DressPrayEntity>?) {
        // Passes whether a callback exists as useGlobalManager for the observer.
        api.retrieveBlessList(
            1, DressPrayFetchCallback(callback, callback != null)
        )
    }

    /** 祈福抽奖 */
    fun getPrayPoolPage(
        prayId: Long,
        blessType: Int,
        isFree: Boolean,
        callback: ResultCallback<Pair<Int, List<VirtualDressPrayPool>>>?,
    ) {
        // The callback receives the remaining count together with the rewards list, or null on
        // missing data or an error.
        api.gainBlessReward(prayId, blessType, 1, 0, isFree,
            PrayResultCallback(callback, prayId))
    }

    /**
     * Refills the shared draft after a full fetch from getSuiteSpace.
     */
    class SuiteSpaceFetchCallback(private val callback: ResultCallback<SuiteDraft>?) : BaseResultObserver<Result<VirtualDressSuiteSpace>>() {
        override fun onResult2(result: Result<VirtualDressSuiteSpace>) {
            fillSuiteSpace(result.data, callback)
        }
    }
    /**
     * Refills the shared draft from the response to getSuiteSpaceById.
     */
    class SuiteSpaceCallback(private val callback: ResultCallback<SuiteDraft>?) : BaseResultObserver<Result<VirtualDressSuiteSpace>>() {
        override fun onResult2(result: Result<VirtualDressSuiteSpace>) {
            fillSuiteSpace(result.data, callback)
        }
    }
    /**
     * Refills the shared draft from the response to purchaseDressSuite.
     */
    class SuiteSpaceRefreshCallback(private val callback: ResultCallback<SuiteDraft>?) : BaseResultObserver<Result<VirtualDressSuiteSpace>>() {
        override fun onResult2(result: Result<VirtualDressSuiteSpace>) {
            fillSuiteSpace(result.data, callback)
        }
    }

    private fun uploadPhoto(
        callback: ResultCallback<String>,
        photo: String?,
    ) {
        // A blank composed image skips the upload and passes null on, so submitDressSuit uses the
        // default photo.
        if (photo.isNullOrBlank()) {
            callback.onResult(null)
        } else {
            // The uploaded URL, or null, is forwarded unchanged to the next step.
            ImageUploader.uploadImage(photo, ResultCallback<String> { url -> notifyStringResult(callback, url) })
        }
    }

    private fun notifyStringResult(callback: ResultCallback<String>, value: String?) {
        callback.onResult(value)
    }

    /** 合成装扮形象图 */
    fun buildDressEffectPhotos(
        dresses: List<VirtualDressEntity>,
        callback: ResultCallback<String>,
    ) {
        // An overcoat in the selection switches the base body to the variant without arms.
        var overcoat = false
        val photoItems = mutableListOf<ResourceItem>()
        // Layers claimed so far by floatSort. The first dress to claim a layer keeps it.
        val floatSortList: MutableList<Int> = ArrayList()

        // Set from the matchPhoto of front-hair dresses without children. A later match overwrites
        // an earlier one.
        var backHairPhoto: String? = null

        for (dress in dresses) {
            if (dress.isTypeOverCoat()) {
                overcoat = true
            }

            ///头发
            if (dress.isTypeFrontHair() && !dress.hasChildren) {
                if (!dress.matchPhoto.isNullOrBlank()) {
                    backHairPhoto = dress.matchPhoto
                }
            }

            // 当前装扮的
            if (dress.dressEffectPhoto.isNotBlank()) {
                // Effect photos are resized to the display size before composing.
                val photo = StringUtil.resizeImageUrl(
                    dress.dressEffectPhoto,
                    AppUrlConfig.displayWidth,
                    AppUrlConfig.displayHeight
                )
                // Backgrounds and decorations are left out. A second dress on a layer that is
                // already taken is skipped, so of two dresses with floatSort 30 only the first is
                // drawn.
                if (!dress.isTypeBackground() && !dress.isTypeDecoration() && !floatSortList.contains(dress.floatSort)) {
                    floatSortList.add(dress.floatSort)
                    photoItems.add(ResourceItem().apply {
                        status = dress.floatSort
                        name = photo
                    })
                }
            }
            // 子装扮的
            dress.childrenDressList?.forEach { subDress ->
                if (!floatSortList.contains(subDress.floatSort) &&
                    !dress.isTypeBackground() &&
                    !dress.isTypeDecoration() &&
                    subDress.dressEffectPhoto.isNotBlank()
                ) {
                    // Children of a background or decoration dress are skipped, like their parent.
                    // A child is only checked after its parent, so the parent claims a shared
                    // layer first.
                    floatSortList.add(subDress.floatSort)
                    val photo = StringUtil.resizeImageUrl(subDress.dressEffectPhoto, AppUrlConfig.displayWidth, AppUrlConfig.displayHeight)
                    photoItems.add(ResourceItem().apply {
                        status = subDress.floatSort
                        name = photo
                    })
                }
            }
        }

        /// 后头发
        if (backHairPhoto != null) {
            // The back hair goes on layer 20 unless a dress already holds that layer. Unlike the
            // other layers, its URL is not resized.
            val isBackHairAlreadyAdded = floatSortList.contains(20)
            if (!isBackHairAlreadyAdded) {
                photoItems.add(ResourceItem().apply {
                    status = 20
                    name = backHairPhoto
                })
            }
        }

        // The base body is chosen by overcoat presence and by the user's gender.
        val noDressRes = if (overcoat) {
            if (UserManager.instance.isMaleUser()) {
                R.mipmap.dress_body_without_dress_arm_male
            } else {
                R.mipmap.dress_body_without_dress_arm_female
            }
        } else {
            if (UserManager.instance.isMaleUser()) {
                R.mipmap.dress_body_without_dress_male
            } else {
                R.mipmap.dress_body_without_dress_female
            }
        }
        photoItems.add(ResourceItem().apply {
            // The base body is always added, on layer 49.
            status = 49
            type = noDressRes
        })

        // Items are sorted by layer ascending before composing. Layers [30, 20, 49] become [20,
        // 30, 49].
        val sortedItems = photoItems.sortedBy { it.status }
        AvatarComposer.generateDressAvatar(sortedItems.toMutableList(), callback)
    }

    /** 交换空间回调 */
    private class ExchangeCallback(private val callback: ResultCallback<Boolean>?) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // The callback gets the success flag at once. KEY_39 is posted later, only after the
            // user-info refresh returns.
            if (result.isSuccess) {
                UserManager.instance.refreshUserInfo(::refreshUserInfo)
            }
            callback?.onResult(result.isSuccess)
        }

        private fun refreshUserInfo(entity: UserInfoEntity?) {
            // The refreshed entity is ignored. Only the notification is posted.
            NotificationCenter.instance.postNotification(NotificationCenter.KEY_39)
        }
    }

    /** 祈福信息回调 */
    private class DressPrayCallback(private val callback: ResultCallback<DressPrayEntity>?) : BaseResultObserver<Result<DressPrayEntity>>() {
        override fun onResult2(result: Result<DressPrayEntity>) {
            // Forwards the data, which may be null.
            callback?.onResult(result.data)
        }

        override fun handleError(code: Int, e: Throwable) {
            // Errors yield null without calling the base handler.
            callback?.onResult(null)
        }
    }

    /** 祈福刷新回调 */
    private class DressPrayFetchCallback(private val callback: ResultCallback<DressPrayEntity>?, autoCancel: Boolean) : BaseResultObserver<Result<DressPrayEntity>>(useGlobalManager = autoCancel) {
        override fun onResult2(result: Result<DressPrayEntity>) {
            callback?.onResult(result.data)
        }

        override fun handleError(code: Int, e: Throwable) {
            // Runs the base error handling, then answers null.
            super.handleError(code, e)
            callback?.onResult(null)
        }
    }

    /** 祈福结果回调 */
    private class PrayResultCallback(
        private val callback: ResultCallback<Pair<Int, List<VirtualDressPrayPool>>>?,
        private val prayId: Long,
    ) : BaseResultObserver<Result<VirtualDressPrayEntity>>() {
        override fun onResult2(result: Result<VirtualDressPrayEntity>) {
            val entity = result.data
            // Missing data answers null and leaves every cache untouched.
            if (entity == null) {
                callback?.onResult(null)
                return
            }
            // Drops the cached pool so the next getPrayPools call fetches fresh data.
            prayPoolCache.remove(buildPrayKey(prayId))
            val allRewardList: MutableList<VirtualDressPrayPool> = mutableListOf()
            /// 装扮
            entity.blessDressList?.forEach { dress ->
                when (dress.dressLevel) {
                    // Only level 2 and level 3 dresses become reward entries. Every won dress is
                    // still recorded as owned.
                    2 -> {
                        allRewardList.add(VirtualDressPrayPool(dressDelicate = dress))
                    }
                    3 -> {
                        allRewardList.add(VirtualDressPrayPool(dressGorgeous = dress))
                    }
                }
                /// 抽到了的装扮要本地更新
                markDressOwned(dress.dressType, dress.dressId)
            }
            /// 星迹
            entity.blessCashList?.forEach {
                allRewardList.add(VirtualDressPrayPool(cash = it))
            }
            /// 商店
            entity.blessStoreList?.forEach {
                allRewardList.add(VirtualDressPrayPool(shopProduct = it))
                // Every store item except a speak card flags its identifier as used, with
                // tool-category items mapped to identifier type 4 and others using their own type.
                if (it.isSpeakCard().not()) {
                    val toolType = if (it.isToolCategory()) {
                        4
                    } else {
                        it.type
                    }
                    BackPackProxy.setIdentifierUsed(toolType, true)
                }
            }
            /// 刷新背包
            if (entity.blessStoreList.isNullOrEmpty().not()) {
                // The backpack is refreshed once if any store reward was won.
                BackPackProxy.refreshBackPack()
            }
            if (entity.blessDressList.isNullOrEmpty().not()) {
                // Sets isOwned on matching cached copies in every cached type, but only when some
                // per-type list is cached.
                if (dressesByType.isNotEmpty()) {
                    /// 该类型装扮已经查询过，那洗同步下
                    entity.blessDressList!!.forEach { dress ->
                        val dressEntity = dressesByType[dress.dressType]?.firstOrNull {
                            it.dressId == dress.dressId
                        }
                        if (dressEntity != null) {
                            dressEntity.isOwned = true
                        }
                    }
                }
                // Posts the won dress list under the id taken from FundRedDots.
                NotificationCenter.instance.postNotification(FundRedDots.instance.secondId, entity.blessDressList!!)
            }
            /// 更新余额
            UserManager.instance.refreshBalance()
            // Pairs the remaining prayer count with the collected rewards.
            callback?.onResult(Pair(entity.getLeftBlessNum(), allRewardList))
        }

        override fun handleError(code: Int, e: Throwable) {
            super.handleError(code, e)
            callback?.onResult(null)
        }
    }

    /** 兑换后刷新装扮列表 */
    private class DressListRefreshCallback(private val callback: ResultCallback<List<VirtualDressEntity>>?) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // The refetch after the exchange does not issue another exchange when the list is
            // still empty.
            if (!result.isSuccess) {
                // A failed exchange returns the current list, which may still be empty.
                callback?.onResult(getAllDressesList())
                return
            }
            // The refetch uses the page callback, whose result is copied into dressList here.
            api.retrieveMyDressUsed(UserManager.instance.getSex2(), observer = DressEntityPageCallback(ResultCallback { list ->
                if (!list.isNullOrEmpty()) {
                    // An empty refetch keeps the old list, and the callback still receives
                    // dressList.
                    dressList.clear()
                    dressList.addAll(list)
                }
                callback?.onResult(dressList)
            }))
        }

        override fun handleError(code: Int, e: Throwable) {
            super.handleError(code, e)
            callback?.onResult(getAllDressesList())
        }
    }

    /** 祈福奖池回调 */
    private class PrayPoolCallback(
        private val callback: ResultCallback<Map<Int, List<VirtualDressPrayPool>>>?,
        private val prayId: Long,
    ) : BaseResultObserver<Result<VirtualDressPrayEntity>>() {
        override fun onResult2(result: Result<VirtualDressPrayEntity>) {
            val entity = result.data
            if (entity == null) {
                // Missing data answers an empty map and caches nothing, so the next call fetches
                // again.
                callback?.onResult(mutableMapOf<Int, List<VirtualDressPrayPool>>())
                return
            }
            val goldDressArray: MutableList<VirtualDressEntity> = mutableListOf()
            val platinumDressArray: MutableList<VirtualDressEntity> = mutableListOf()
            val rewards: MutableList<VirtualDressPrayPool> = mutableListOf()

            /// 装扮
            entity.blessDressList?.forEach { dress ->
                when (dress.dressLevel) {
                    2 -> {
                        // A dress with a nested list contributes its children instead of itself.
                        if (dress.dressList.isNullOrEmpty()) {
                            goldDressArray.add(dress)
                        } else {
                            goldDressArray.addAll(dress.dressList!!)
                        }
                    }
                    3 -> {
                        if (dress.dressList.isNullOrEmpty()) {
                            platinumDressArray.add(dress)
                        } else {
                            platinumDressArray.addAll(dress.dressList!!)
                        }
                    }
                }
            }
            /// 整套装扮
            val photo = entity.dressPackagePhoto
            // Both photos take the package photo, and both sex fields take the current user's sex.
            val backgroundPhoto = entity.dressPackagePhoto
            val dressSex = UserManager.instance.getSex2()
            val userSex = UserManager.instance.getSex2()
            // Only platinum dresses of the current sex become the package's parts.
            val decorations = platinumDressArray.filter { it.sex == UserManager.instance.getSex2() }
            val packageDress = VirtualDressEntity(
                dressEffectPhoto = photo,
                dressPhoto = backgroundPhoto,
                sex = dressSex,
                dressSex = userSex,
                dressLevel = 2,
                dressList = decorations.toMutableList(),
                packageType = 1,
                newStatus = 1,
                buyStatus = 1,
                freeStatus = 1,
                vipFreeStatus = 1,
            )
            // Stores the synthesised package for getDressById under the same key as the pool.
            dressByKey[buildPrayKey(prayId)] = packageDress

            /// 星迹
            entity.blessCashList?.forEach {
                rewards.add(VirtualDressPrayPool(cash = it))
            }
            /// 商店
            entity.blessStoreList?.forEach {
                rewards.add(VirtualDressPrayPool(shopProduct = it))
            }
            // Cache layout: key 0 holds cash and store rewards, key 2 gold dresses, and key 3
            // platinum dresses.
            prayPoolCache[buildPrayKey(prayId)] = mutableMapOf(
                0 to rewards,
                2 to goldDressArray.map { VirtualDressPrayPool(dressDelicate = it) },
                3 to platinumDressArray.map { VirtualDressPrayPool(dressGorgeous = it) }
            )
            callback?.onResult(prayPoolCache[buildPrayKey(prayId)])
        }

        override fun handleError(code: Int, e: Throwable) {
            super.handleError(code, e)
            if (callback == null) {
                return
            }
            // An error falls back to any pool cached earlier for this key, otherwise an empty map.
            val cachedPools = prayPoolCache[buildPrayKey(prayId)]
            callback.onResult(cachedPools ?: mutableMapOf())
        }
    }

    /** 全部装扮分类回调 */
    private class DressCategoryCallback(private val collector: MapCollector<Int, List<DressCategory>>) : BaseResultObserver<PageResult<DressCategory>>() {
        override fun onResult2(result: PageResult<DressCategory>) {
            // Catalogue result under key 2. A null page content becomes an empty list.
            collector.addResult(2, result.content ?: emptyList())
        }

        override fun handleError(code: Int, e: Throwable) {
            // A failure still adds an empty list, so the collector receives both of its entries.
            collector.addResult(2, emptyList())
        }
    }

    /** 我的装扮回调 */
    private class MyDressCategoryCallback(private val collector: MapCollector<Int, List<DressCategory>>) : BaseResultObserver<PageResult<DressCategory>>() {
        override fun onResult2(result: PageResult<DressCategory>) {
            // Owned result under key 1. A null page content becomes an empty list.
            collector.addResult(1, result.content ?: emptyList())
        }

        override fun handleError(code: Int, e: Throwable) {
            // A failure adds an empty owned list, and the merge then uses catalogue entries only.
            collector.addResult(1, emptyList())
        }
    }

    /** 免费套装状态回调 */
    private class FreeSuiteStatusCallback(private val callback: ResultCallback<Boolean>) : BaseResultObserver<Result<DressFreeFetchState>>() {
        override fun onResult2(result: Result<DressFreeFetchState>) {
            // Stores true only when the status is 1, then answers from preferences.
            setFreeSuiteStatus(result.data?.status == 1)
            /// 返回时需与缓存结果保持统一
            callback.onResult(isFreeSuiteFetched())
        }
    }

    /** 装扮类型列表回调 */
    private class DressTypeCallback(private val callback: ResultCallback<List<DressType>>?) : BaseResultObserver<PageResult<DressType>>() {
        override fun onResult2(result: PageResult<DressType>) {
            // The cache is replaced only when the page has content, with type 1 removed. Otherwise
            // the old list is returned.
            if (result.hasContent) {
                dressTypeList.clear()
                dressTypeList.addAll(result.content!!.filter { it.dressType != 1 })
            }
            callback?.onResult(dressTypeList)
        }

        override fun handleError(code: Int, e: Throwable) {
            // Errors return the current cache, which may be empty.
            callback?.onResult(dressTypeList)
        }
    }

    /** 该类型下的装扮列表回调 */
    private class DressPartsCallback(private val callback: ResultCallback<List<VirtualDressEntity>>?) : BaseResultObserver<PageResult<VirtualDressEntity>>() {
        override fun onResult2(result: PageResult<VirtualDressEntity>) {
            // A null page content becomes an empty list of owned dresses.
            callback?.onResult(result.content ?: emptyList())
        }

        override fun handleError(code: Int, e: Throwable) {
            // Errors pass null on to the next step.
            callback?.onResult(null)
        }
    }

    /** 合并已拥有装扮与该类型全部装扮，排序后缓存 */
    private class DressPartsFetchCallback(
        private val myParts: List<VirtualDressEntity>,
        private val dressType: Int,
        private val callback: ResultCallback<List<VirtualDressEntity>>?,
    ) : BaseResultObserver<PageResult<VirtualDressEntity>>() {
        override fun onResult2(result: PageResult<VirtualDressEntity>) {
            // Without content the cache is not changed, and the earlier list for this type is
            // returned, possibly null.
            if (result.hasContent) {
                val parts = mutableListOf<VirtualDressEntity>()
                val content = result.content!!
                val addedIds = mutableListOf<Long>()
                // Owned dresses go in first, deduplicated by id, each with its unread and tag
                // flags.
                myParts.forEach { dress ->
                    if (!addedIds.contains(dress.dressId)) {
                        addedIds.add(dress.dressId)
                        dress.isUnread = isDressUnread(dress.dressType, dress.dressId)
                        dress.isTagClicked = isTagClicked(dress.dressId)
                        parts.add(dress)
                    }
                }
                // Catalogue dresses whose id is already present are skipped, so the owned instance
                // stays.
                content.forEach { dress ->
                    if (!addedIds.contains(dress.dressId)) {
                        dress.isUnread = isDressUnread(dress.dressType, dress.dressId)
                        dress.isTagClicked = isTagClicked(dress.dressId)
                        // A catalogue dress recorded locally as unread is shown as owned.
                        if (unreadDressIds[dress.dressType]?.contains(dress.dressId) == true) {
                            dress.isOwned = true
                            dress.buyStatus = 1
                        }
                        parts.add(dress)
                    }
                }
                // 已拥有的排前面，其次本性别的排前面
                parts.sortWith { first, second ->
                    val sexOrder = if (first.isMySex() && !second.isMySex()) {
                        -1
                    } else if (!first.isMySex() && second.isMySex()) {
                        1
                    } else {
                        0
                    }
                    // Owned dresses sort before unowned ones, and the user's sex decides ties. An
                    // owned dress of the other sex therefore precedes an unowned dress of the
                    // user's sex.
                    if (first.isOwned && second.isOwned) {
                        sexOrder
                    } else if (first.isOwned) {
                        -1
                    } else if (second.isOwned) {
                        1
                    } else {
                        sexOrder
                    }
                }
                // The merged, sorted list replaces this type's cache.
                dressesByType[dressType] = parts
            }
            callback?.onResult(dressesByType[dressType])
        }

        override fun handleError(code: Int, e: Throwable) {
            // Errors return the current cache for the type, possibly null.
            callback?.onResult(dressesByType[dressType])
        }
    }

    /** 套装保存后回调 */
    private class DressSuitePostCallback(private val callback: ResultCallback<Boolean>?) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            // A failed post answers false and skips the refetch.
            if (!result.isSuccess) {
                callback?.onResult(false)
                return
            }
            /// 刷新装扮列表
            getAllDresses(true) { allDresses ->
                notifyDressUpdated(callback, allDresses)
            }
        }

        private fun notifyDressUpdated(
            callback: ResultCallback<Boolean>?,
            allDresses: List<VirtualDressEntity>?,
        ) {
            // The refetched list is not inspected. Success is reported, then KEY_42 is posted.
            callback?.onResult(true)
            NotificationCenter.instance.postNotification(NotificationCenter.KEY_42)
        }

    }

    /** 所有装扮回调 */
    private class DressEntityListCallback(private val callback: ResultCallback<List<VirtualDressEntity>>?) : BaseResultObserver<PageResult<VirtualDressEntity>>() {
        override fun onResult2(result: PageResult<VirtualDressEntity>) {
            // A page with content replaces the cached list.
            if (result.hasContent) {
                dressList.clear()
                dressList.addAll(result.content!!)
                callback?.onResult(dressList)
                return
            }
            // 列表为空时先调用兑换接口，再刷新列表
            api.exchangeDress(
                null,
                1,
                1,
                freeType = 2,
                observer = DressListRefreshCallback(callback)
            )
        }

        /**
         * Errors return the current cached list.
         */
        override fun handleError(code: Int, e: Throwable) {
            callback?.onResult(dressList)
        }
    }

    /** 指定用户的装扮列表回调 */
    private class DressEntityPageCallback(private val callback: ResultCallback<List<VirtualDressEntity>>?) : BaseResultObserver<PageResult<VirtualDressEntity>>() {
        override fun onResult2(result: PageResult<VirtualDressEntity>) {
            // Forwards the page content, possibly null, without caching it.
            callback?.onResult(result.content)
        }

        override fun handleError(code: Int, e: Throwable) {
            // Errors pass null to the caller.
            callback?.onResult(null)
        }
    }
}
