package com.brisavex.dress.model

import com.google.gson.reflect.TypeToken
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PartyDressPhoto
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressCategory
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.dress.VirtualImageActivity
import com.brisavex.dress.model.entity.VirtualDressCustomSuite
import com.brisavex.dress.model.entity.VirtualDressCustomSuiteWrapper
import com.brisavex.dress.model.entity.VirtualDressSpace
import com.brisavex.dress.model.entity.VirtualDressSuiteSpace
import com.brisavex.dress.model.entity.VirtualImageCategoryEntity
import io.reactivex.OooOo
import java.io.File

/**
 * 虚拟形象 用户信息管理类
 */
object VirtualDressManager {

    var dressLoading = false
        private set

    private var isCustomSuitReady = false

    private var unreadDressIds: MutableMap<Int, Set<Long>>? = null

    private var defaultDressId: Long? = null

    val dressTypeOrder = listOf(2, 3, 5, 7)

    private val dressList = ArrayList<VirtualDressEntity>()

    private val categoryList = ArrayList<VirtualDressCategory>()

    private val newTagCategories = ArrayList<VirtualDressCategory>()

    val ownedCategories = ArrayList<VirtualDressCategory>()

    private val cachedDresses = ArrayList<VirtualDressEntity>()

    // 保存虚拟形象分类集合
    private val imageCategories = ArrayList<VirtualImageCategoryEntity>()

    private val spaceList = ArrayList<VirtualDressSpace>()
    private val dressHistory = ArrayList<VirtualDressCustomSuite>()
    private val activeSuites = ArrayList<VirtualDressCustomSuite>()
    val suiteWrappers = ArrayList<VirtualDressCustomSuiteWrapper>()

    private val userDressCache = LinkedHashMap<Long, List<VirtualDressEntity>>()

    private val undoStack = ArrayList<List<VirtualDressEntity>>()

    private var stackIndex = -1
    private val clickedNewTags = ArrayList<Long>()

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
        if (getClickedNewTags().contains(tagId)) return
        getClickedNewTags().add(tagId)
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
        if (cachedDresses.isNotEmpty() && !isOwned) {
            callback?.onResult(cachedDresses)
            return
        }
        DressApi.getInstance().fetchDressList(dressType, DressPageCallback2(callback))
    }

    fun loadDressEntities(isSameDressOnBack: Boolean, callback: ResultCallback<List<VirtualDressEntity>>?) {
        loadCategories(isSameDressOnBack, RandomRecommendCallback(callback))
    }

    /**
     * 标记虚拟形象检查已完成
     */
    fun markDressCheckFetched() {
        LocalInfo.prefs.putBoolean("hasCheckFetchCustomSuit", true)
    }

    fun checkDressesAvailable(callback: ResultCallback<Boolean>?) {
        getDressesByType(null, false, NewDressCheckCallback(callback))
    }

    fun loadCategories(isSameDressOnBack: Boolean = false, callback: ResultCallback<List<VirtualDressCategory>>?) {
        if (categoryList.size > 0 && !isSameDressOnBack) {
            callback?.onResult(categoryList)
            return
        }
        OooOo.ʽ(DressCategoryLoader)
            .subscribe(DressCategoryMergeObserver(callback))
    }

    fun hasUnClickedNewTags(checkSuit: ResultCallback<Boolean>?) {
        val processBlock = {
            checkSuit?.onResult(newTagCategories.any { !it.isNewTagClicked() })
        }
        if (newTagCategories.isNotEmpty()) {
            processBlock()
            return
        }
        loadCategories(false, InvokeCallback(processBlock))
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

        return dressTypeOrder
            .intersect(dressTypes)
            .map(::getDressTypeName)
    }

    fun updateDressSelection(sex: Int?, dressIds: List<Long>?, callback: ResultCallback<Boolean>?) {
        DressApi.getInstance().updateUserDresses(sex, dressIds, DressSelectCallback(callback, sex))
    }

    private fun getEffectPhotoUrl(): String? =
        dressList.takeIf { it.isNotEmpty() }
            ?.filter { it.dressType == 11 }
            ?.firstOrNull()?.dressEffectPhoto

    fun loadDressImage(withBackground: Boolean, callback: ResultCallback<String>?) {
        val cacheKey = if (withBackground) "acc_dress_image" else "acc_dress_image_without_bg"

        val cachedPath = LocalInfo.prefs.getString(cacheKey, "")
        if (cachedPath.isNullOrEmpty() || !File(cachedPath).exists()) {
            LocalInfo.prefs.remove(cacheKey)
            loadMyDresses(DressListSorter(callback, withBackground))
        } else {
            callback?.onResult(cachedPath)
        }
    }

    private fun loadDressImages(withBackground: Boolean, dressItems: List<VirtualDress>, callback: ResultCallback<String>?) {
        downloadDressImages(dressItems, DressImageRenderer(callback, withBackground))
    }

    private fun downloadDressImages(items: List<VirtualDress>, callback: ResultCallback<List<VirtualDress>>?) {
        val remainingItems = ArrayList<VirtualDress>()
        items.forEach {
            remainingItems.add(VirtualDress(-1, "", -1))
        }
        OooOo.ʽ(ImageUploadEmitter(items, remainingItems))
            .subscribe(UrlCollectObserver(items, callback, remainingItems))
    }

    fun getPartyDressPhoto2(): PartyDressPhoto = UserManager.getUserInfo().partyDressPhoto ?: PartyDressPhoto()

    fun savePartyDressPhoto(value: PartyDressPhoto) {
        UserManager.getUserInfo().partyDressPhoto = value
    }

    fun createDefaultPartyPhoto(): PartyDressPhoto = PartyDressPhoto().apply {
        dressBackground = ""
        dressEffectPhoto = if(UserManager.getUserInfo().sex == 1) "http://static.app.example/party-male-half.png" else "http://static.app.example/party-female-half.png"
        dressPersonPhoto = if(UserManager.getUserInfo().sex == 1) "http://static.app.example/party-male-full.png" else "http://static.app.example/party-female-full.png"
    }

    /**
     * 派对装扮图片为空时生成
     */
    fun preparePartyDressPhoto(callback: ResultCallback<Boolean>? = null, showToast: Boolean = true) {
        if (getPartyDressPhoto2().dressPersonPhoto.isNullOrEmpty()) {
            if (showToast) {
                CommUtil.showToast("正在为您生成派对所需的装扮图片")
            }
            val photo = PartyDressPhoto()
            val imageUrls = LinkedHashMap<Int, String>()
            loadDressImage(false, PartyPhotoCallback(imageUrls, showToast, photo, callback))
        } else {
            callback?.onResult(true)
        }
    }

    fun hasUnreadDresses(): Boolean {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        return unreadDressIds!!.isNotEmpty()
    }

    fun removeUnreadDress(category: Int, dressId: Long) {
        if (unreadDressIds == null) {
            unreadDressIds = loadUnreadDresses()
        }
        val dresses = LinkedHashSet<Long>()
        dresses.addAll(unreadDressIds!![category] ?: emptySet())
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
        unreadDressIds!!.put(category, (unreadDressIds!![category] ?: emptySet()) + dressIds)
        saveUnreadDresses()
    }

    fun isDressUnread(category: Int, dressId: Long): Boolean {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        return unreadDressIds!![category]?.contains(dressId) ?: false
    }

    fun hasUnreadDressesOfType(category: Int): Boolean {
        if (unreadDressIds == null) unreadDressIds = loadUnreadDresses()
        return unreadDressIds!![category]?.isNotEmpty() ?: false
    }

    fun selectPartyDress(sex: Int) {
        savePartyDressPhoto(createDefaultPartyPhoto())
        updateDressSelection(sex, null, NewTagsRedDotCallback)
    }

    /**
     * 加载用户个人的装扮信息
     */
    fun loadMyDresses(callback: ResultCallback<List<VirtualDressEntity>>?) {
        if(dressList.size > 0) {
            if(UserManager.canSkipDressCheck()) callback?.onResult(dressList)
            else fetchDressesIfNeeded(callback)
        }else {
            fetchDressesOfType(UserManager.getUserInfo().sex, LoginGatedDressCallback(callback))
        }
    }

    fun fetchDressesOfType(dressType: Int? = null, callback: ResultCallback<List<VirtualDressEntity>>? = null, isNewRequest: Boolean = true) {
        DressApi.getInstance().fetchDresses(dressType, callback = DressPageCallback(callback, isNewRequest, dressType))
    }

    private fun fetchDressesIfNeeded(callback: ResultCallback<List<VirtualDressEntity>>?) {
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
        if (entity.buyFlag == 1) return true
        for (category in ownedCategories) {
            if (category.dressType != entity.dressType) continue
            return category.dressList.firstOrNull { it.dressId == entity.dressId } != null
        }
        return false
    }

    fun loadUserDresses(userInfo: UserInfoEntity, callback: ResultCallback<List<VirtualDressEntity>>?) {
        if(userInfo.isMySelf) {
            loadMyDresses(callback)
            return
        }
        if(userDressCache[userInfo.uid].isNullOrEmpty()) {
            DressApi.getInstance().fetchOtherUserDresses(userInfo.sex, userInfo.uid, UserDressPageCallback(userInfo, callback))
        }else {
            callback?.onResult(userDressCache[userInfo.uid] ?: emptyList())
        }
    }

    fun fetchDressCount(callback: ResultCallback<Int>?) {
        DressApi.getInstance().fetchDressCount(9, DressCountCallback(callback))
    }

    fun getDefaultDressId(callback: ResultCallback<Long>?) {
        if(defaultDressId != null) {
            callback?.onResult(defaultDressId!!)
        }else {
            DressApi.getInstance().fetchDefaultDressId(9, RechargeIdCallback(callback))
        }
    }

    fun checkCustomSuitFetched(callback: ResultCallback<Boolean>) {
        if(LocalInfo.prefs.getBoolean("hasCheckFetchCustomSuit")) {
            callback.onResult(true)
        }else {
            DressApi.getInstance().fetchCustomSuitState(FreeFetchStateCallback(callback))
        }
    }

    fun fetchDressList(isSameDressOnBack: Boolean, callback: ResultCallback<List<VirtualDressEntity>>) {
        loadCategories(isSameDressOnBack, RandomDressCallback(callback))
    }

    fun checkUnboughtDresses(callback: ResultCallback<Boolean>) {
        loadMyDresses(FreeDressCheckCallback(callback))
    }

    fun removeCustomSuite(suite: VirtualDressCustomSuite, callback: ResultCallback<List<VirtualDressCustomSuite>>?) {
        DressApi.getInstance().deleteCustomSuite(suite.dressHistoryId, SuiteSpaceCallback(callback))
    }

    fun checkSuiteStatus(suitId: Long, callback: ResultCallback<Boolean>?) {
        DressApi.getInstance().fetchSuiteStatus(suitId, SuccessResultCallback(callback))
    }

    fun createCustomSuite(dressIds: List<Long>, dressPhoto: String, isCrossDress: Long?, callback: ResultCallback<List<VirtualDressCustomSuite>>?) {
        DressApi.getInstance().createCustomSuite(dressIds, dressPhoto, isCrossDress, SuiteSpaceCallback2(callback))
    }

    fun loadCustomSuites(callback: ResultCallback<List<VirtualDressCustomSuite>>?, isSameDressOnBack: Boolean) {
        if(activeSuites.size > 0 && !isSameDressOnBack) {
            callback?.onResult(activeSuites)
        }else {
            DressApi.getInstance().fetchSuiteSpace(SuiteSpaceLoadCallback(callback))
        }
    }

    // 待购买的虚拟形象
    fun getNextSpace(): VirtualDressSpace? {
        if (spaceList.size != 0 && dressHistory.size < spaceList.size) {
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
        LocalInfo.prefs.putString("usr_virtual_dresses_detail_unread", JsonUtil.toJson(unreadDressIds))
    }

    private fun applySuiteSpace(space: VirtualDressSuiteSpace?, callback: ResultCallback<List<VirtualDressCustomSuite>>?) {
        if(space == null) {
            callback?.onResult(activeSuites)
            return
        }
        spaceList.clear()
        dressHistory.clear()
        activeSuites.clear()
        suiteWrappers.clear()
        spaceList.addAll(space.dressSpace ?: emptyList())
        dressHistory.addAll(space.dressHistory)
        activeSuites.addAll(dressHistory.filter {
            it.spaceStatus == 1
        })
        activeSuites.forEach { suit ->
            suit.dressList.forEach {
                if (it.buyStatus == 1) it.buyFlag = 1
            }
        }
        for (i in spaceList.indices) {
            if (i < activeSuites.size) {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(1, activeSuites[i]))
            } else if (i < dressHistory.size) {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(2, dressHistory[i]))
            } else if (spaceList[i].spacePrice == 0) {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(2))
            } else {
                suiteWrappers.add(VirtualDressCustomSuiteWrapper(3, space = spaceList[i]))
            }
        }

        callback?.onResult(activeSuites)
    }

    fun pushDressState(action: List<VirtualDressEntity>) {
        if (ResourceHelper.getTopActivity() !is VirtualImageActivity) return
        if (!undoStack.isEmpty()) {
            val remainingDresses = undoStack.drop(stackIndex + 1)
            undoStack.clear()
            undoStack.addAll(remainingDresses)
        }
        undoStack.add(action)
        setStackIndex(stackIndex + 1)
    }

    fun getPreviousDressList(): List<VirtualDressEntity>? {
        if (stackIndex == 0 || undoStack.isEmpty()) {
            return null
        }
        setStackIndex(stackIndex - 1)
        if(stackIndex >= undoStack.size) return null
        return undoStack[stackIndex]
    }

    fun getNextDressList(): List<VirtualDressEntity>? {
        setStackIndex(stackIndex + 1)
        if(stackIndex >= undoStack.size) return null
        return undoStack[stackIndex]
    }

    fun clearDressStack() {
        undoStack.clear()
        setStackIndex(-1)
    }

    private fun setStackIndex(index: Int) {
        stackIndex = index
        (ResourceHelper.getTopActivity() as? VirtualImageActivity)?.setNavigationEnabled(
            stackIndex > 0,
            stackIndex < undoStack.size - 1
        )
    }

    private fun getClickedNewTags(): MutableList<Long> {
        if (clickedNewTags.isNotEmpty()) return clickedNewTags
        val clickedTagsJson = LocalInfo.prefs.getString("acc_clicked_new_tags", "")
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
        return unreadIds ?: LinkedHashMap<Int, Set<Long>>()
    }

    private data class VirtualDress (
        val floatSort: Int,
        val imageUrl: String,
        val dressType: Int
    )

    fun loadImageCategories(callback: ResultCallback<List<VirtualImageCategoryEntity>>?) {
        if(imageCategories.isEmpty()) {
            DressApi.getInstance().fetchImageCategories(UserManager.getUserInfo().sex, CategoryListCallback(callback))
        }else {
            callback?.onResult(imageCategories)
        }
    }
}
