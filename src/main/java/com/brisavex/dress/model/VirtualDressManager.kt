/*
 * Keeps the process-wide state for a user's virtual avatar: dress categories, owned dresses,
 * custom suites and their space slots, unread dress ids, clicked new tags, and an undo/redo stack
 * for the dress editor. Most public methods answer from these lists when they are already filled.
 * Otherwise they call DressManager.api with a nested callback class that fills the lists and then
 * forwards to the caller's ResultCallback. Some values also live in LocalInfo.prefs: the composed
 * image paths, clicked tag ids, unread ids and the suite check flag. Avatar images are built in
 * two steps: downloadDressImages copies each layer file, then DressImageComposer draws the layers
 * onto one bitmap and saves it.
 */
package com.brisavex.dress.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.util.Size

import com.google.gson.reflect.TypeToken

import com.brisavex.base.common.AppGlobals
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.FileUploader
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.PartyDressPhoto
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.DressFreeFetchState
import com.brisavex.base.model.entity.user.VirtualDressCategory
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.ColorUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StorageUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.user.VirtualImageDisplayView
import com.brisavex.dress.model.entity.VirtualDressSuiteSpace
import com.brisavex.dress.model.entity.VirtualImageCategoryEntity

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileInputStream

import kotlin.math.max
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.util.JsonUtil
import com.brisavex.dress.VirtualImageActivity
import com.brisavex.dress.model.entity.VirtualDressCustomSuite
import com.brisavex.dress.model.entity.VirtualDressCustomSuiteWrapper
import com.brisavex.dress.model.entity.VirtualDressSpace
import io.reactivex.Observable

/**
 * 虚拟形象数据管理类
 * 虚拟形象 用户信息管理类
 */
object VirtualDressManager {

    /**
     * Written only in fetchDressesIfNeeded, which sets it to true before resubmitting the
     * selection. Because the setter is private, other code can only read it.
     */
    var dressLoading = false
        private set

    /**
     * Set only through setCustomSuitReady and cleared by reset. Nothing else in this object reads
     * it apart from its getter.
     */
    private var isCustomSuitReady = false

    /**
     * Maps a category to the unread dress ids in it. Null means not yet loaded from prefs, which
     * is not the same as empty. Every unread method loads it lazily first, and every change
     * rewrites the whole map as JSON.
     */
    private var unreadDressIds: MutableMap<Int, Set<Long>>? = null

    /**
     * Once it is non-null, getDefaultDressId answers from it without a request.
     */
    var defaultDressId: Long? = null

    /**
     * Sets the order of the names from getDressTypeNames, because intersect keeps the order of
     * this receiver list.
     */
    val dressTypeOrder = listOf(2, 3, 5, 7)

    /**
     * The current user's dresses. loadMyDresses serves from it when it is non-empty,
     * getEffectPhotoUrl and PartyPhotoBuilder read it, and DressImageComposer checks it for an
     * overcoat.
     */
    val dressList = ArrayList<VirtualDressEntity>()

    /**
     * When it is non-empty, loadCategories returns it unless a reload is forced.
     */
    val categoryList = ArrayList<VirtualDressCategory>()

    /**
     * hasUnClickedNewTags checks these categories for any whose new tag has not been clicked.
     */
    private val newTagCategories = ArrayList<VirtualDressCategory>()

    /**
     * Used by isDressOwned to treat a dress listed here as owned even if its buyFlag is not set.
     */
    val ownedCategories = ArrayList<VirtualDressCategory>()

    /**
     * When non-empty, getDressesByType returns this list for every non-owned query, whatever
     * dressType was asked for.
     */
    val cachedDresses = ArrayList<VirtualDressEntity>()

    // 保存虚拟形象分类集合
    val imageCategories = ArrayList<VirtualImageCategoryEntity>()

    /**
     * This list and the three below are cleared and rebuilt together by applySuiteSpace, so they
     * always come from the same server response.
     */
    private val spaceList = ArrayList<VirtualDressSpace>()
    private val dressHistory = ArrayList<VirtualDressCustomSuite>()
    private val activeSuites = ArrayList<VirtualDressCustomSuite>()
    val suiteWrappers = ArrayList<VirtualDressCustomSuiteWrapper>()

    /**
     * Keyed by user uid. An empty list counts as a miss and triggers a new fetch.
     */
    val userDressCache = LinkedHashMap<Long, List<VirtualDressEntity>>()

    /**
     * Snapshots for undo/redo. stackIndex points at the current snapshot, and -1 means the stack
     * is empty.
     */
    private val undoStack = ArrayList<List<VirtualDressEntity>>()

    private var stackIndex = -1
    /**
     * Filled lazily from prefs by getClickedNewTags. While it is empty, each access reads prefs
     * again.
     */
    private val clickedNewTags = ArrayList<Long>()

    /**
     * Clears the suite lists, category lists, unread ids and the three cached image paths.
     * cachedDresses, imageCategories, userDressCache, the undo stack and defaultDressId are left
     * as they are.
     */
    fun reset() {
        isCustomSuitReady = false
        dressList.clear()
        categoryList.clear()
        newTagCategories.clear()
        ownedCategories.clear()
        spaceList.clear()
        dressHistory.clear()
        activeSuites.clear()
        suiteWrappers.clear()
        unreadDressIds = null
        // The getter may load tags from prefs before they are cleared. The prefs entry is kept, so
        // the next getter call loads the tags back.
        getClickedNewTags().clear()
        LocalInfo.prefs.remove("acc_dress_image")
        LocalInfo.prefs.remove("acc_dress_image_without_bg")
        LocalInfo.prefs.remove("acc_dress_image_header")
    }

    fun isCustomSuitReady() = isCustomSuitReady

    fun setCustomSuitReady(flag: Boolean) {
        isCustomSuitReady = flag
    }

    /**
     * 标记新标签被点击
     * @param tagId 标签id
     */
    fun markTagClicked(tagId: Long) {
        // A duplicate id returns early, so prefs are not rewritten.
        if (getClickedNewTags().contains(tagId)) return
        getClickedNewTags().add(tagId)
        // Saves the whole clicked list as JSON each time, not just the new id.
        LocalInfo.prefs.putString("acc_clicked_new_tags", JsonUtil.toJson(getClickedNewTags()))
    }

    /**
     * 判断新标签是否未被点击
     * @param tagId 标签id
     */
    fun isTagNew(tagId: Long): Boolean {
        return !getClickedNewTags().contains(tagId)
    }

    /**
     * 根据分类id获取装扮
     */
    fun getDressesByType(dressType: Int?, isOwned: Boolean, callback: ResultCallback<List<VirtualDressEntity>>?) {
        // Owned queries always go to the network. A non-empty cache answers every other query,
        // even one with a different dressType.
        if (cachedDresses.isNotEmpty() && !isOwned) {
            callback?.onResult(cachedDresses)
            return
        }
        DressManager.api.fetchDressList(dressType, DressPageCallback2(callback))
    }

    /**
     * Uses the same category load as fetchDressList. RandomRecommendCallback then picks at most
     * one dress from each category.
     */
    fun loadDressEntities(isSameDressOnBack: Boolean, callback: ResultCallback<List<VirtualDressEntity>>?) {
        loadCategories(isSameDressOnBack, RandomRecommendCallback(callback))
    }

    /**
     * 标记虚拟形象检查已完成
     */
    fun markDressCheckFetched() {
        // After this, checkCustomSuitFetched answers true without a request.
        LocalInfo.prefs.putBoolean("hasCheckFetchCustomSuit", true)
    }

    /**
     * The answer is true if any dress from the general (non-owned) list has newStatus 1 and its
     * dressId has not been marked clicked. Dress ids are used as tag ids here.
     */
    fun checkDressesAvailable(callback: ResultCallback<Boolean>?) {
        getDressesByType(null, false, NewDressCheckCallback(callback))
    }

    fun loadCategories(isSameDressOnBack: Boolean = false, callback: ResultCallback<List<VirtualDressCategory>>?) {
        // Example: with 5 cached categories and isSameDressOnBack false, the cache answers. If
        // isSameDressOnBack is true, the list is rebuilt.
        if (categoryList.size > 0 && !isSameDressOnBack) {
            callback?.onResult(categoryList)
            return
        }
        // The callback is reached through DressCategoryMergeObserver once the loader emits.
        Observable.create(DressCategoryLoader)
            .subscribe(DressCategoryMergeObserver(callback))
    }

    /**
     * Answers true if any category in newTagCategories still has an unclicked new tag.
     */
    fun hasUnClickedNewTags(checkSuit: ResultCallback<Boolean>?) {
        val processBlock = {
            checkSuit?.onResult(newTagCategories.any { !it.isNewTagClicked() })
        }
        if (newTagCategories.isNotEmpty()) {
            processBlock()
            return
        }
        // loadCategories may answer from categoryList without rebuilding. If newTagCategories is
        // still empty after that, any() on an empty list answers false.
        loadCategories(false, InvokeCallback { processBlock() })
    }

    fun getDressTypeNames(dressTypes: List<Int>): List<String> {
        // 定义类型与名称的映射
        fun getDressTypeName(dressType: Int) = when (dressType) {
            2 -> "五官"
            3 -> "头发"
            5 -> "内搭"
            7 -> "裤子"
            else -> ""
        }

        // Example: [7, 2, 9, 2] gives the names for 2 then 7. Type 9 is not in dressTypeOrder and
        // is dropped, and duplicates collapse because intersect returns a set.
        return dressTypeOrder
            .intersect(dressTypes)
            .map(::getDressTypeName)
    }

    /**
     * A null dressIds is sent as is, as selectPartyDress and fetchDressesIfNeeded do.
     */
    fun updateDressSelection(sex: Int?, dressIds: List<Long>?, callback: ResultCallback<Boolean>?) {
        DressManager.api.updateUserDresses(sex, dressIds, DressSelectCallback(callback, sex))
    }

    /**
     * The effect photo of the first type-11 dress, or null if the list is empty or has no such
     * dress. PartyPhotoBuilder stores it as the party background.
     */
    private fun getEffectPhotoUrl(): String? =
        dressList.takeIf { it.isNotEmpty() }
            ?.filter { it.dressType == 11 }
            ?.firstOrNull()?.dressEffectPhoto

    /**
     * The with-background and without-background images are cached under separate prefs keys.
     */
    fun loadDressImage(withBackground: Boolean, callback: ResultCallback<String>?) {
        val cacheKey = if (withBackground) "acc_dress_image" else "acc_dress_image_without_bg"

        val cachedPath = LocalInfo.prefs.getString(cacheKey, "")
        // A stored path whose file was deleted counts as a miss. The key is removed and the image
        // is rebuilt from the user's dresses.
        if (cachedPath.isNullOrEmpty() || !File(cachedPath).exists()) {
            LocalInfo.prefs.remove(cacheKey)
            loadMyDresses(DressListSorter(callback, withBackground))
        } else {
            // The stored file still exists, so it is returned without redrawing.
            callback?.onResult(cachedPath)
        }
    }

    /**
     * Copies the layer files first, then composes them. An empty or failed copy reaches the
     * composer as an empty list, which makes it answer "".
     */
    fun loadDressImages(withBackground: Boolean, dressItems: List<VirtualDressItem>, callback: ResultCallback<String>?) {
        downloadDressImages(dressItems, DressImageComposer(callback, withBackground))
    }

    private fun downloadDressImages(items: List<VirtualDressItem>, callback: ResultCallback<List<VirtualDressItem>>?) {
        // Nothing to copy, so the composer receives an empty list and answers "".
        if (items.isEmpty()) {
            callback?.onResult(emptyList())
            return
        }
        // Placeholders, one per item, so each copy callback can write its result at the matching
        // index, whatever order the copies finish in.
        val remainingItems = ArrayList<VirtualDressItem>()
        items.forEach {
            remainingItems.add(VirtualDressItem(-1, "", -1))
        }
        Observable.create(ImageUploadEmitter(items, remainingItems))
            .subscribe(CopyProgressObserver(items, callback, remainingItems))
    }

    /**
     * When the user has no party photo, a new empty object is returned without being stored.
     */
    fun getPartyDressPhoto2(): PartyDressPhoto = UserManager.getUserInfo().partyDressPhoto ?: PartyDressPhoto()

    fun savePartyDressPhoto(value: PartyDressPhoto) {
        UserManager.getUserInfo().partyDressPhoto = value
    }

    /**
     * Sex 1 gets one pair of default image addresses, and every other value gets the other pair.
     * The background is left empty.
     */
    fun createDefaultPartyPhoto(): PartyDressPhoto = PartyDressPhoto().apply {
        dressBackground = ""
        dressEffectPhoto = if(UserManager.getUserInfo().sex == 1) "http://static.app.example/party-male-half.png" else "http://static.app.example/party-female-half.png"
        dressPersonPhoto = if(UserManager.getUserInfo().sex == 1) "http://static.app.example/party-male-full.png" else "http://static.app.example/party-female-full.png"
    }

    /**
     * 派对装扮图片为空时生成
     */
    fun preparePartyDressPhoto(callback: ResultCallback<Boolean>? = null, showToast: Boolean = true) {
        // Only a missing person photo triggers a rebuild. Otherwise the callback gets true at
        // once.
        if (getPartyDressPhoto2().dressPersonPhoto.isNullOrEmpty()) {
            if (showToast) {
                CommUtil.showToast("正在为您生成派对所需的装扮图片")
            }
            val photo = PartyDressPhoto()
            val imageUrls = LinkedHashMap<String, String>()
            // imageUrls starts empty, and PartyPhotoBuilder adds the composed image under "body"
            // before uploading.
            loadDressImage(false, PartyPhotoBuilder(imageUrls, showToast, photo, callback))
        } else {
            callback?.onResult(true)
        }
    }

    /**
     * Loads from prefs on the first call. A map with no entries answers false.
     */
    fun hasUnreadDresses(): Boolean {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        return unreadDressIds!!.isNotEmpty()
    }

    /**
     * Example: with {3: [10, 11]}, removing (3, 10) saves {3: [11]}, and then removing (3, 11)
     * drops key 3.
     */
    fun removeUnreadDress(category: Int, dressId: Long) {
        if (unreadDressIds == null) {
            unreadDressIds = loadUnreadDresses()
        }
        // The stored set is copied into a mutable one before an id is removed from it.
        val dresses = LinkedHashSet<Long>()
        dresses.addAll(unreadDressIds!![category] ?: emptySet())
        // The category has no unread ids, so it returns without saving.
        if (dresses.isEmpty()) {
            unreadDressIds!!.remove(category)
            return
        }
        dresses.remove(dressId)
        if (dresses.isEmpty()) {
            unreadDressIds!!.remove(category)
        } else {
            unreadDressIds!!.put(category, dresses)
        }
        saveUnreadDresses()
    }

    fun addUnreadDresses(category: Int, dressIds: Set<Long>) {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        // Adds the new ids to the existing set, so duplicates collapse. Example: {2: [5]} plus [5,
        // 6] gives {2: [5, 6]}.
        unreadDressIds!!.put(category, (unreadDressIds!![category] ?: emptySet()) + dressIds)
        saveUnreadDresses()
    }

    fun isDressUnread(category: Int, dressId: Long): Boolean {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        // A category with no entry answers false.
        return unreadDressIds!![category]?.contains(dressId) ?: false
    }

    fun hasUnreadDressesOfType(category: Int): Boolean {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        return unreadDressIds!![category]?.isNotEmpty() ?: false
    }

    /**
     * Resets the party photo to the defaults for the current sex, then sends the selection with
     * null dress ids.
     */
    fun selectPartyDress(sex: Int) {
        savePartyDressPhoto(createDefaultPartyPhoto())
        updateDressSelection(sex, null, NewTagsRedDotCallback)
    }

    /**
     * 加载用户个人的装扮信息
     */
    fun loadMyDresses(callback: ResultCallback<List<VirtualDressEntity>>?) {
        // If the dress list is cached and the user may skip the check, it is returned directly. If
        // it is cached but the check cannot be skipped, fetchDressesIfNeeded runs. If the list is
        // empty, it is fetched.
        if(dressList.size > 0) {
            if(UserManager.canSkipDressCheck()) callback?.onResult(dressList)
            else fetchDressesIfNeeded(callback)
        }else {
            // The user's sex is passed as the dressType argument.
            fetchDressesOfType(UserManager.getUserInfo().sex, LoginGatedDressCallback(callback))
        }
    }

    /**
     * isNewRequest defaults to true and is handed to DressPageCallback along with dressType.
     */
    fun fetchDressesOfType(dressType: Int? = null, callback: ResultCallback<List<VirtualDressEntity>>? = null, isNewRequest: Boolean = true) {
        DressManager.api.fetchDresses(dressType, callback = DressPageCallback(callback, isNewRequest, dressType))
    }

    private fun fetchDressesIfNeeded(callback: ResultCallback<List<VirtualDressEntity>>?) {
        // If every cached dress is owned, the cache is returned. Otherwise the current sex is
        // resubmitted to the server before the list is forwarded.
        val unownedDress = dressList.firstOrNull { !isDressOwned(it) }
        if (unownedDress == null) {
            callback?.onResult(dressList)
        } else {
            dressLoading = true
            updateDressSelection(UserManager.getUserInfo().sex, null, ForwardDressListCallback(callback))
        }
    }

    /**
     * 装扮已购买，或在已拥有分类中存在同一装扮
     */
    fun isDressOwned(entity: VirtualDressEntity): Boolean {
        // A bought dress is owned, whatever ownedCategories holds.
        if (entity.buyFlag == 1) return true
        for (category in ownedCategories) {
            if (category.dressType != entity.dressType) continue
            // Only the first category with the same dressType is searched. Its answer is returned
            // even if later categories share that type.
            return category.dressList.firstOrNull { it.dressId == entity.dressId } != null
        }
        return false
    }

    fun loadUserDresses(userInfo: UserInfoEntity, callback: ResultCallback<List<VirtualDressEntity>>?) {
        if(userInfo.isMySelf()) {
            loadMyDresses(callback)
            return
        }
        // A null or empty cache entry both lead to a fetch for this uid.
        if(userDressCache[userInfo.uid].isNullOrEmpty()) {
            DressManager.api.fetchOtherUserDresses(userInfo.sex, userInfo.uid, UserDressPageCallback(userInfo, callback))
        }else {
            callback?.onResult(userDressCache[userInfo.uid] ?: emptyList())
        }
    }

    fun fetchDressCount(callback: ResultCallback<Int>?) {
        DressManager.api.fetchDressCount(9, DressCountCallback(callback))
    }

    fun getDefaultDressId(callback: ResultCallback<Long>?) {
        if(defaultDressId != null) {
            callback?.onResult(defaultDressId!!)
        }else {
            DressManager.api.fetchDefaultDressId(9, RechargeIdCallback(callback))
        }
    }

    fun checkCustomSuitFetched(callback: ResultCallback<Boolean>) {
        // Once markDressCheckFetched has stored the flag, no request is made again.
        if(LocalInfo.prefs.getBoolean("hasCheckFetchCustomSuit")) {
            callback.onResult(true)
        }else {
            DressManager.api.fetchCustomSuitState(FreeFetchStateCallback(callback))
        }
    }

    fun fetchDressList(isSameDressOnBack: Boolean, callback: ResultCallback<List<VirtualDressEntity>>) {
        loadCategories(isSameDressOnBack, RandomDressCallback(callback))
    }

    fun checkUnboughtDresses(callback: ResultCallback<Boolean>) {
        loadMyDresses(FreeDressCheckCallback(callback))
    }

    fun removeCustomSuite(suite: VirtualDressCustomSuite, callback: ResultCallback<List<VirtualDressCustomSuite>>?) {
        // The server response goes through applySuiteSpace, which replaces all local suite state.
        DressManager.api.deleteCustomSuite(suite.dressHistoryId, SuiteSpaceCallback(callback))
    }

    fun checkSuiteStatus(suitId: Long, callback: ResultCallback<Boolean>?) {
        // The caller is told whether the request succeeded, and on success the user info is also
        // refreshed.
        DressManager.api.fetchSuiteStatus(suitId, SuccessResultCallback(callback))
    }

    fun createCustomSuite(dressIds: List<Long>, dressPhoto: String, isCrossDress: Long?, callback: ResultCallback<List<VirtualDressCustomSuite>>?) {
        // Like removal, the server's resulting suite space replaces the local lists.
        DressManager.api.createCustomSuite(dressIds, dressPhoto, isCrossDress, SuiteSpaceCallback2(callback))
    }

    fun loadCustomSuites(callback: ResultCallback<List<VirtualDressCustomSuite>>?, isSameDressOnBack: Boolean) {
        // Example: with 2 active suites and isSameDressOnBack false, the cached suites are
        // returned. If isSameDressOnBack is true, the space is fetched again.
        if(activeSuites.size > 0 && !isSameDressOnBack) {
            callback?.onResult(activeSuites)
        }else {
            DressManager.api.fetchSuiteSpace(SuiteSpaceLoadCallback(callback))
        }
    }

    // 待购买的虚拟形象
    fun getNextSpace(): VirtualDressSpace? {
        // Returns null when there are no spaces or every space already has a history entry.
        if (spaceList.size != 0 && dressHistory.size < spaceList.size) {
            // Example: prices [0, 0, 30] with no history return the third space. With one history
            // entry, spaceList[1] is returned. If all prices are 0, the loop finds nothing and
            // spaceList[0] is returned.
            if (dressHistory.isEmpty()) {
                // 筛选出价格非0的空间
                for (space in spaceList) {
                    if (space.spacePrice != 0) {
                        return space
                    }
                }
            }
            // 返回下一个未使用的空间
            return spaceList[dressHistory.size]
        }
        return null
    }

    private fun saveUnreadDresses() {
        // A null map is serialised as JsonUtil renders null. loadUnreadDresses turns a null parse
        // back into an empty map.
        LocalInfo.prefs.putString("usr_virtual_dresses_detail_unread", JsonUtil.toJson(unreadDressIds))
    }

    fun applySuiteSpace(space: VirtualDressSuiteSpace?, callback: ResultCallback<List<VirtualDressCustomSuite>>?) {
        // A null space leaves the existing lists as they are and answers with the current active
        // suites.
        if(space == null) {
            callback?.onResult(activeSuites)
            return
        }
        spaceList.clear()
        dressHistory.clear()
        activeSuites.clear()
        suiteWrappers.clear()
        spaceList.addAll(space.dressSpace ?: emptyList())
        dressHistory.addAll(space.dressHistory ?: emptyList())
        activeSuites.addAll(dressHistory.filter {
            it.spaceStatus == 1
        })
        // Copies buyStatus 1 into buyFlag, so isDressOwned treats the dresses in active suites as
        // owned.
        activeSuites.forEach { suit ->
            suit.dressList.forEach {
                if (it.buyStatus == 1) it.buyFlag = 1
            }
        }
        val inactiveSuites = dressHistory.filter { it.spaceStatus != 1 }
        // Builds one wrapper per space slot: kind 1 for an active suite, kind 2 for an inactive
        // suite or a free empty slot, kind 3 for a paid empty slot. Example: 4 spaces, 3 history
        // entries (2 active), last price 0 gives [1, 1, 2, 2]. History entries beyond the number
        // of spaces get no wrapper.
        for (i in spaceList.indices) {
            if (i < activeSuites.size) {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(1, activeSuites[i]))
            } else if (i < dressHistory.size) {
                // Inactive suites fill the slots after the active ones, so i minus the active
                // count indexes them from 0.
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(2, inactiveSuites[i - activeSuites.size]))
            } else if (spaceList[i].spacePrice == 0) {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(2))
            } else {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(3, suiteSpace = spaceList[i]))
            }
        }

        callback?.onResult(activeSuites)
    }

    fun pushDressState(action: List<VirtualDressEntity>) {
        // Records only while the dress editor activity is on top, so other screens never add
        // snapshots.
        if (ResourceHelper.getTopActivity() !is VirtualImageActivity) return
        if (!undoStack.isEmpty()) {
            // Drops the redo branch. Example: with [A, B, C] at index 1, pushing D gives [A, B, D]
            // at index 2.
            val remainingDresses = undoStack.take(stackIndex + 1)
            undoStack.clear()
            undoStack.addAll(remainingDresses)
        }
        undoStack.add(action)
        setStackIndex(stackIndex + 1)
    }

    fun getPreviousDressList(): List<VirtualDressEntity>? {
        // At index 0 there is nothing older, so it returns null without moving.
        if (stackIndex == 0 || undoStack.isEmpty()) {
            return null
        }
        setStackIndex(stackIndex - 1)
        if(stackIndex >= undoStack.size) return null
        return undoStack[stackIndex]
    }

    fun getNextDressList(): List<VirtualDressEntity>? {
        // The index moves before the bounds check. Calling this at the newest snapshot leaves
        // stackIndex at undoStack.size and returns null.
        setStackIndex(stackIndex + 1)
        if(stackIndex >= undoStack.size) return null
        return undoStack[stackIndex]
    }

    fun clearDressStack() {
        undoStack.clear()
        // Resetting to -1 also disables both navigation buttons through setStackIndex.
        setStackIndex(-1)
    }

    /**
     * Every index change goes through here so the editor's buttons stay in step with the stack.
     */
    private fun setStackIndex(index: Int) {
        // Back is enabled when index > 0, and forward when index < size - 1. Example: size 3 at
        // index 1 enables both, and at index 2 only back.
        stackIndex = index
        (ResourceHelper.getTopActivity() as? VirtualImageActivity)?.setNavigationEnabled(
            stackIndex > 0,
            stackIndex < undoStack.size - 1
        )
    }

    private fun getClickedNewTags(): MutableList<Long> {
        // A non-empty list is treated as already loaded. An empty one is read from prefs again.
        if (clickedNewTags.isNotEmpty()) return clickedNewTags
        val clickedTagsJson = LocalInfo.prefs.getString("acc_clicked_new_tags", "")
        // With no stored JSON, the empty in-memory list is returned. A null parse result adds
        // nothing.
        if (clickedTagsJson.isEmpty()) {
            return clickedNewTags
        }
        val listType = object : TypeToken<List<Long>>() {}.type
        val list = JsonUtil.fromJson<List<Long>?>(clickedTagsJson, listType)
        clickedNewTags.addAll(list ?: emptyList())
        return clickedNewTags
    }

    private fun loadUnreadDresses(): MutableMap<Int, Set<Long>> {
        val jsonString = LocalInfo.prefs.readString("usr_virtual_dresses_detail_unread")
        val type = object : TypeToken<MutableMap<Int, Set<Long>>>() {}
            .type
        val unreadIds = JsonUtil.fromJson<MutableMap<Int, Set<Long>>?>(
            jsonString,
            type
        )
        // A null parse result becomes a new empty map, so callers can use !! safely afterwards.
        return unreadIds ?: LinkedHashMap<Int, Set<Long>>()
    }

    /**
     * floatSort orders the layers, and the composer draws the default body before the first layer
     * above 5. After copying, imageUrl holds a local file path that the composer opens with
     * FileInputStream. -1 and "" mark placeholders that have not been filled.
     */
    data class VirtualDressItem (
        val floatSort: Int,
        val imageUrl: String,
        val dressType: Int
    )

    fun loadImageCategories(callback: ResultCallback<List<VirtualImageCategoryEntity>>?) {
        /**
         * Only an empty list triggers a fetch, using the current user's sex.
         */
        if(imageCategories.isEmpty()) {
            DressManager.api.fetchImageCategories(UserManager.getUserInfo().sex, CategoryListCallback(callback))
        }else {
            callback?.onResult(imageCategories)
        }
    }


    /**
     * 将各层服饰图片合成为一张形象图并保存，回调保存路径，失败时回调空串
     */
    private class DressImageComposer(
        private val callback: Callback<String>?,
        private val withBackground: Boolean
    ) : Callback<List<VirtualDressItem>> {
        /**
         * Layers are drawn in the order given, each over the previous ones. An empty list means
         * the copy step failed, so the answer is "".
         */
        override fun onResult(layers: List<VirtualDressItem>) {
            if (layers.isEmpty()) {
                callback?.onResult("")
                return
            }
            // The bitmap is built inside a Single composed with RxSchedulerTransformer, and the
            // Consumer hands the path or "" to callback.
            Single.create(object : SingleOnSubscribe<String> {
                override fun subscribe(singleEmitter: SingleEmitter<String>) {
                    // Without writable storage the image could not be saved, so it stops before
                    // drawing.
                    if (!StorageUtil.isWritable()) {
                        singleEmitter.onSuccess("")
                        return
                    }
                    // 带背景时宽高都取屏幕宽度
                    val size = if (withBackground) {
                        Size(AppGlobals.screenWidth(), AppGlobals.screenWidth())
                    } else {
                        Size(900, 1980)
                    }
                    // The background version is fully opaque and uses RGB_565. The version without
                    // background keeps transparency with ARGB_8888.
                    val bitmap: Bitmap? = Bitmap.createBitmap(
                        size.width,
                        size.height,
                        if (withBackground) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
                    )
                    if (bitmap == null) {
                        singleEmitter.onSuccess("")
                        return
                    }
                    val canvas = Canvas(bitmap)
                    if (withBackground) {
                        canvas.drawColor(ColorUtil.parseColor("#fff7b2"))
                    }
                    canvas.drawFilter = PaintFlagsDrawFilter(0, 2)
                    // Ensures the default body is drawn exactly once, just before the first layer
                    // above it.
                    var bodyDrawn = false
                    for (layer in layers) {
                        // 不带背景时跳过背景层
                        if (!withBackground && layer.dressType == 11) {
                            continue
                        }
                        try {
                            // 在第一个 floatSort 大于 5 的图层之前先画默认身体
                            if (layer.floatSort > 5 && !bodyDrawn) {
                                // The overcoat check reads the user's dressList, not the layers
                                // being drawn.
                                val hasOverCoat = dressList.firstOrNull { it.isOverCoat } != null
                                val bodyRes = VirtualImageDisplayView.getDefaultBodyRes(UserManager.currentSex(), hasOverCoat)
                                // If the body resource fails to decode, this layer is skipped
                                // entirely, and the body is tried again at the next layer.
                                val body = BitmapUtil.decodeResource(AppGlobals.getContext().resources, bodyRes) ?: continue
                                // Fits the body inside the canvas. Example: a 1800x3960 body on
                                // 900x1980 gives scale 2 and draws it at 900x1980. A 450x990 body
                                // gives scale 0.5 and is scaled up.
                                var bodyScale = max(body.height.toFloat() / size.height, body.width.toFloat() / size.width)
                                if (bodyScale < 0.1) bodyScale = 1f
                                val bodyHeight = body.height / bodyScale
                                val bodyWidth = body.width / bodyScale
                                // Centred horizontally and aligned to the top of the canvas.
                                canvas.drawBitmap(
                                    body,
                                    null,
                                    RectF((size.width - bodyWidth) / 2f, 0f, (size.width + bodyWidth) / 2f, bodyHeight),
                                    null
                                )
                                bodyDrawn = true
                            }
                            val layerBitmap: Bitmap? = FileInputStream(layer.imageUrl).use { BitmapFactory.decodeStream(it) }
                            // A layer that cannot be decoded aborts the whole image with "".
                            if (layerBitmap == null) {
                                singleEmitter.onSuccess("")
                                return
                            }
                            val height = layerBitmap.height.toFloat()
                            val width = layerBitmap.width.toFloat()
                            if (height <= 0.1 || width <= 0.1) {
                                singleEmitter.onSuccess("")
                                return
                            }
                            val drawHeight: Float
                            val drawWidth: Float
                            // Background layers are scaled to cover the canvas, and all other
                            // layers to fit inside it. Example: a 500x500 background on a
                            // 1080x1080 canvas gives scale 2.16 and is drawn at 1080x1080.
                            if (layer.dressType == 11) {
                                // 背景层放大铺满画布
                                var scale = max(size.height.toFloat() / layerBitmap.height, size.width.toFloat() / layerBitmap.width)
                                if (scale < 0.1) scale = 1f
                                drawHeight = layerBitmap.height * scale
                                drawWidth = layerBitmap.width * scale
                            } else {
                                // Example: an 1800x3960 layer on 900x1980 gives scale 2 and is
                                // drawn at 900x1980. A scale under 0.1 leaves the layer at its
                                // natural size.
                                var scale = max(layerBitmap.height.toFloat() / size.height, layerBitmap.width.toFloat() / size.width)
                                if (scale < 0.1) scale = 1f
                                drawHeight = layerBitmap.height / scale
                                drawWidth = layerBitmap.width / scale
                            }
                            canvas.drawBitmap(
                                layerBitmap,
                                null,
                                RectF((size.width - drawWidth) / 2f, 0f, (size.width + drawWidth) / 2f, drawHeight),
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            singleEmitter.onSuccess("")
                            return
                        }
                    }
                    // The flag passed is true only for the version without background.
                    val compressed = BitmapUtil.compress(bitmap, 300, !withBackground)
                    if (compressed == null) {
                        singleEmitter.onSuccess("")
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        return
                    }
                    val file = FileUtil.createFile("VIRTUAL_IMAGE_" + System.currentTimeMillis() + ".jpg", "photo")
                    if (file == null) {
                        singleEmitter.onSuccess("")
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        return
                    }
                    val path = file.path
                    // The background version is saved as JPEG. The version without background is
                    // saved as PNG so its transparency survives.
                    val saved = if (withBackground) {
                        FileUtil.saveJpeg(compressed, file)
                    } else {
                        FileUtil.saveBitmap(compressed, file, null, 90, Bitmap.CompressFormat.PNG)
                    }
                    if (saved) {
                        // Saved under the same key that loadDressImage reads, so the next request
                        // can reuse this file.
                        LocalInfo.prefs.putString(if (withBackground) "acc_dress_image" else "acc_dress_image_without_bg", path)
                        singleEmitter.onSuccess(path)
                    } else {
                        singleEmitter.onSuccess("")
                    }
                    // The bitmap is recycled only after the result has been emitted.
                    try {
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).compose(RxSchedulerTransformer<String>()).subscribe(Consumer { path ->
                callback?.onResult(path)
            })
        }
    }

    /**
     * 逐个把图片复制到 photo 目录，并把新路径写回列表
     */
    private class ImageUploadEmitter constructor(
        private val imageData: List<VirtualDressItem>,
        private val newData: MutableList<VirtualDressItem>
    ) : ObservableOnSubscribe<String> {
        /**
         * Each copy callback emits the new path on success. The first failed copy completes the
         * stream, which makes CopyProgressObserver answer with an empty list.
         */
        override fun subscribe(emitter: ObservableEmitter<String>) {
            imageData.forEachIndexed { i, item ->
                FileUtil.copyFile(item.imageUrl, "photo", object : Callback<String> {
                    override fun onResult(newPath: String?) {
                        if (!newPath.isNullOrBlank()) {
                            // Writing by index keeps the layer order, whatever order the copies
                            // finish in.
                            newData[i] = VirtualDressItem(item.floatSort, newPath, item.dressType)
                            emitter.onNext(newPath)
                        } else {
                            emitter.onComplete()
                        }
                    }
                })
            }
        }
    }

    /**
     * 全部图片复制完成后回调新列表，提前结束或出错时回调空列表
     */
    private class CopyProgressObserver(
        private val sourceList: List<VirtualDressItem>,
        private val callback: Callback<List<VirtualDressItem>>?,
        private val resultList: List<VirtualDressItem>
    ) : Observer<String> {
        /**
         * Counts successful copies. Once it reaches the source size, the filled list is delivered.
         */
        private var finishedCount = 0

        override fun onComplete() {
            // Only reached through a failed copy. After completion the emitter drops any later
            // onNext, so the caller is answered only once.
            callback?.onResult(emptyList())
        }

        override fun onError(e: Throwable) {
            callback?.onResult(emptyList())
        }

        override fun onNext(value: String) {
            // The result list is delivered once the success count reaches the source size.
            if (++finishedCount >= sourceList.size) {
                callback?.onResult(resultList)
            }
        }

        override fun onSubscribe(d: Disposable) {
        }
    }

    /**
     * 配装空间请求回调
     */
    private class SuiteSpaceCallback(private val callback: Callback<List<VirtualDressCustomSuite>>?) : ApiCallback<Result<VirtualDressSuiteSpace>>() {
        override fun onSuccess(result: Result<VirtualDressSuiteSpace>) {
            // Passes the response data on, which may be null.
            applySuiteSpace(result.data, callback)
        }
    }

    /**
     * Long 列表的 Gson 类型
     */
    private class LongListTypeToken : TypeToken<List<Long?>>()

    /**
     * 设置形象的结果回调，成功后刷新用户信息
     */
    private class SuccessResultCallback(private val callback: Callback<Boolean>?) : ApiCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            // The caller is answered before the user-info refresh is started.
            callback?.onResult(result.successed)
            if (result.successed) {
                UserManager.refreshUserInfo(UserInfoRefreshCallback)
            }
        }
    }

    /**
     * 用户信息更新回调
     */
    private object UserInfoRefreshCallback : Callback<UserInfoEntity> {
        override fun onResult(userInfo: UserInfoEntity) {
            // Tells listeners the user info changed. The refreshed entity itself is not used.
            ComponentsHub.getInstance().dispatch(ComponentsHub.EVENT_USER_INFO_UPDATED)
        }
    }

    /**
     * 随机推荐：从符合条件的分类中各随机挑一件未购买、非免费且会员免费的服饰
     */
    private class RandomRecommendCallback(private val callback: Callback<List<VirtualDressEntity>>?) : Callback<List<VirtualDressCategory>> {
        /**
         * Only dresses that are not bought, not free and have vipFreeStatus 1 are candidates.
         */
        override fun onResult(list: List<VirtualDressCategory>) {
            val infoList: MutableList<VirtualDressEntity> = ArrayList()
            for (category in list) {
                val tempList: MutableList<VirtualDressEntity> = ArrayList()
                for (info in category.availableDressList) {
                    if (info.buyFlag == 1 || info.freeStatus == 1 || info.vipFreeStatus != 1) {
                        continue
                    }
                    tempList.add(info)
                }
                // Example: a flagged category with 3 candidates adds one chosen at random from
                // index 0 to 2. An unflagged category, or one with no candidates, adds nothing.
                if (category.isUnableForRandomRecommend && tempList.isNotEmpty()) {
                    if (tempList.size == 1) {
                        infoList.add(tempList[0])
                    } else {
                        val index = tempList.indices.random()
                        infoList.add(tempList[index])
                    }
                }
            }
            callback?.onResult(infoList)
        }
    }

    /**
     * 检测列表中是否有带新标识的服饰
     */
    private class NewDressCheckCallback(private val callback: Callback<Boolean>?) : Callback<List<VirtualDressEntity>> {
        override fun onResult(list: List<VirtualDressEntity>) {
            // Stops at the first dress that has newStatus 1 and is not yet clicked.
            var hasNew = false
            for (entity in list) {
                if (entity.newStatus == 1 && isTagNew(entity.dressId)) {
                    hasNew = true
                    break
                }
            }
            callback?.onResult(hasNew)
        }
    }

    /**
     * 虚拟形象分类列表回调，去掉 dressType 为 1 的分类
     */
    private class CategoryListCallback(private val callback: Callback<List<VirtualImageCategoryEntity>>?) :
        ApiCallback<PageResult<VirtualImageCategoryEntity>>() {
        /**
         * On failure the callback still gets whatever categories are cached, which may be an empty
         * list.
         */
        override fun onFailure(code: Int, e: Throwable) {
            super.onFailure(code, e)
            callback?.onResult(imageCategories)
        }

        override fun onSuccess(result: PageResult<VirtualImageCategoryEntity>) {
            // A response without content keeps the previous categories instead of clearing them.
            if (result.hasContent) {
                imageCategories.clear()
                imageCategories.addAll(result.content!!.filter { it.dressType != 1 })
            }
            callback?.onResult(imageCategories)
        }
    }

    private class FreeFetchStateCallback(private val callback: Callback<Boolean>) :
        ApiCallback<Result<DressFreeFetchState>>() {
        /**
         * Answers null on failure, so callers can tell it apart from a false status.
         */
        override fun onFailure(code: Int, e: Throwable) {
            super.onFailure(code, e)
            callback.onResult(null)
        }

        override fun onSuccess(result: Result<DressFreeFetchState>) {
            if (result.data == null) {
                callback.onResult(null)
                return
            }
            // Status 1 is stored, so later checkCustomSuitFetched calls skip the network.
            if (result.data!!.status == 1) {
                markDressCheckFetched()
            }
            callback.onResult(result.data!!.status == 1)
        }
    }

    /**
     * 构造派对照片
     */
    private class PartyPhotoBuilder(
        private val buildInfo: MutableMap<String, String>,
        private val isNeedToast: Boolean,
        private val partyDressPhoto: PartyDressPhoto,
        private val callback: Callback<Boolean>?
    ) : Callback<String> {
        /**
         * If the composed image exists, its local path goes under "body". Otherwise the map stays
         * empty and an empty list is uploaded.
         */
        override fun onResult(uploadImage: String?) {
            if (!uploadImage.isNullOrEmpty() && File(uploadImage).exists()) {
                buildInfo["body"] = uploadImage
            }

            if (isNeedToast) CommUtil.showToast("正在为您上传装扮图片")
            // 将照片上传
            FileUploader.upload(buildInfo.values.toMutableList(), object : Callback<Map<String, String>?> {
                override fun onResult(result: Map<String, String>?) {
                    // The uploaded result is looked up by the local path. If there is no match,
                    // the default full-body image for the user's sex is used.
                    partyDressPhoto.dressPersonPhoto = result?.get(buildInfo["body"] ?: "body")
                        ?: if (UserManager.getUserInfo().sex == 1) "http://cdn.example/party-male-full.png" else "http://cdn.example/party-female-full.png"
                    partyDressPhoto.dressEffectPhoto = if (UserManager.getUserInfo().sex == 1) "http://cdn.example/party-male-half.png" else "http://cdn.example/party-female-half.png"
                    // The background comes from the user's type-11 dress, or is empty if there is
                    // none.
                    partyDressPhoto.dressBackground = getEffectPhotoUrl() ?: ""

                    savePartyDressPhoto(partyDressPhoto)

                    // Submits the current dress ids. The caller learns the outcome only after both
                    // the upload and this update have finished.
                    updateDressSelection(UserManager.getUserInfo().sex, dressList.map { it.dressId }, object : Callback<Boolean> {
                        override fun onResult(success: Boolean) {
                            callback?.onResult(success)
                            if (isNeedToast) CommUtil.showToast("初始化成功")
                        }
                    })
                }
            })
        }
    }

}
