/*
 * Keeps a process-wide cache of emoticon categories keyed by name, filled from three sources:
 * sticker folders scanned from the app's assets, a server list of recommended emojis, and the
 * user's server-side favorites placed behind three fixed entries. Each loader checks the shared
 * categories map first, stores a fresh category there before its request returns, and reports
 * through a callback whether the request succeeds or fails. Favorite edits call loadLikeCategory
 * first so the favorites list exists, then update the server, the local list or both, and post a
 * notification. loadCategories chains the recommend and like loads before returning categories in
 * categoryKeys order.
 */
package com.brisavex.nim.emoticon

import android.content.res.AssetManager
import app.api2.NimChatCache
import app.api2.SocialApi
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.nim.R
import com.netease.nim.uikit.business.session.emoji.EmojiManager
import java.io.IOException

object EmoticonManager {

    /**
     * The order here fixes the order of loadCategories results, and each key's index becomes the
     * category's fourth constructor argument.
     */
    val categoryKeys: List<String> = listOf("emoji", "like", "recommend")

    /**
     * Shared mutable state for every method below; insertion order does not matter to callers
     * because collectCategories reads it in categoryKeys order.
     */
    val categories: MutableMap<String, EmoticonCategory> = linkedMapOf()
    /**
     * Raw recommend list kept for searchEmojis; only a successful recommend fetch refills it.
     */
    val emojiInfos: ArrayList<EmojiInfo> = arrayListOf()

    /**
     * Scans assets/sticker on a worker thread and turns each subfolder into a category whose items
     * point at the files inside it.
     */
    private fun loadAssetEmoticons(callback: ResultCallback<Boolean>?=null) {
        val key = categoryKeys.first()
        // The scan is skipped once anything sits under "emoji", including the placeholder that
        // loadCategories stores.
        if (categories[key] == null) {
            val scanned = linkedMapOf<String, EmoticonCategory>()
            CommUtil.runOnWorkThread(object : DataView<Boolean> {
                override fun getData(): Boolean {
                    val assets: AssetManager = AppHelper.getApplication().resources.assets
                    try {
                        val files = assets.list("sticker")
                        files?.forEach { fileName ->
                            val icon = getCategoryIcon(fileName)
                            // A folder name outside categoryKeys gets index -1.
                            val emotion = EmoticonCategory(3, fileName, icon, categoryKeys.indexOf(fileName))
                            val subFiles = assets.list("sticker/$fileName")
                            emotion.items = subFiles?.map {
                                EmoticonItem(emotion.type, emotion.name, it).apply {
                                    address = "file:///android_asset/sticker/$fileName/$it"
                                }
                            }?.toMutableList()
                            scanned[fileName] = emotion
                        }
                        return true
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return false
                }

                // Results are gathered in a local map and merged only here, so the shared map
                // never holds a half-scanned folder.
                override fun setData(data: Boolean) {
                    categories.putAll(scanned)
                    callback?.onResult(data)
                }
            })
        } else {
            callback?.onResult(true)
        }
    }

    /**
     * Falls back to a default drawable whenever the resolver returns zero or a negative id.
     */
    private fun getCategoryIcon(key: String): Int {
        val drawableRes = DrawableResolver.getEmoticonCatId(key)
        return if (drawableRes > 0) drawableRes else R.drawable.emoticon_cat_qita
    }

    fun getEmoticonAddress(category: String, name: String): String {
        // The scan runs asynchronously, so a lookup made before setData merges its results reaches
        // the fallback path below.
        loadAssetEmoticons()
        val fixName = resolveCategory(category, false)
        // Matches by substring, so the first item whose name contains the given name wins.
        val emotion = categories[fixName]?.items?.firstOrNull { it.name.contains(name) }
        // Fallback adds ".jpg" unless a dot appears after the first character: "smile" gives
        // ".../sticker/like/smile.jpg", "a.png" stays as is, ".png" becomes ".png.jpg".
        return emotion?.address
                ?: "file:///android_asset/sticker/$fixName/$name${if (name.indexOf(".") > 0)
                    "" else ".jpg"}"
    }

    /**
     * Returns null both while the recommend list is empty and for a blank word; otherwise it keeps
     * every recommend emoji whose tag text contains the word.
     */
    fun searchEmojis(word: String): List<EmojiInfo>? {
        // Starts a recommend load so a later search has data; this call still returns null.
        if (emojiInfos.isEmpty()) {
            loadRecommendCategory { }
            return null
        } else if (word.isBlank()) {
            return null
        }

        return ArrayList<EmojiInfo>().apply {
            emojiInfos.forEach {
                if (it.getListTag().contains(word)) {
                    add(it)
                }
            }
        }
    }

    /**
     * Ids and urls are paired by position; lists of unequal size are ignored.
     */
    fun addFavors(ids: List<Long>, urls: List<String>) {
        if (ids.size == urls.size) {
            loadLikeCategory {
                appendFavorItems(urls, ids, it)
            }
        }
    }

    /**
     * Inserts on the server first and only then adds the returned id and the url to the local
     * favorites.
     */
    fun addEmoticonByUrl(url: String) {
        if (url.isNotEmpty()) {
            SocialApi.insertEmoji(url, object : BaseResultObserver<Result<EmojiInfo>>() {
                override fun onResult2(result: Result<EmojiInfo>) {
                    if (result.isSuccess) {
                        CommUtil.showToast("表情添加成功")
                        addFavors(listOf(result.data!!.emojiId), listOf(url))
                    }
                }
            })
        }
    }

    fun resolveCategory(category: String, fromIndex: Boolean): String {
        // With fromIndex, the key's index minus one is prefixed: "like" gives "0like", "emoji"
        // gives "-1emoji", an unknown key "-2" plus the key. Without it, the first key the string
        // ends with is returned, so "0like" maps back to "like", and no match gives "".
        return if (fromIndex) {
            (categoryKeys.indexOf(category) - 1).toString() + category
        } else {
            categoryKeys.firstOrNull { category.endsWith(it) } ?: ""
        }
    }

    /**
     * The emoji category is a type-1 placeholder with no items; the recommend and like loads then
     * run in sequence.
     */
    fun loadCategories(callback: ResultCallback<List<EmoticonCategory>>?=null) {
        if (categories["emoji"] == null) {
            categories["emoji"] = EmoticonCategory(1, "emoji",
                    getCategoryIcon("emoji"), categoryKeys.indexOf("emoji"))
        }

        loadRecommendCategory {
            loadLikeCategory {
                collectCategories(callback, it)
            }
        }
    }

    /**
     * A cached category is reused only if it holds a custom favorite beyond the fixed entries, so
     * a user without favorites triggers a fetch on every call.
     */
    fun loadLikeCategory(callback: ResultCallback<EmoticonCategory>) {
        val category = categories["like"]
        // The first three entries are the built-in add, finger and dice items
        if (category != null && !category.items.isNullOrEmpty() && category.items!!.size > 3) {
            callback.onResult(category)
            return
        }
        val favorCategory = EmoticonCategory(2, "like",
                getCategoryIcon("like"), categoryKeys.indexOf("like"))
        favorCategory.items = ArrayList()
        val emoItem = EmoticonItem(favorCategory.type, favorCategory.name).apply {
            setAdd(true)
        }
        favorCategory.items!!.add(emoItem)
        val emoItem2 = EmoticonItem(favorCategory.type, favorCategory.name).apply {
            setFinger(true)
        }
        favorCategory.items!!.add(emoItem2)
        val emoItem3 = EmoticonItem(favorCategory.type, favorCategory.name).apply {
            setDice(true)
        }
        favorCategory.items!!.add(emoItem3)

        // Stored before the request so later readers already see the three fixed entries.
        categories["like"] = favorCategory

        // Server favorites are appended after the fixed entries in the order received.
        SocialApi.getCustomEmojis(object : BaseResultObserver<PageResult<EmojiInfo>>() {
            override fun onResult2(result: PageResult<EmojiInfo>) {
                if (result.hasContent) {
                    result.content!!.forEach {
                        val emoItem = EmoticonItem(favorCategory.type, favorCategory.name).apply {
                            address = it.addr?:""
                            id = it.emojiId
                        }
                        favorCategory.items!!.add(emoItem)
                    }
                }
                callback.onResult(favorCategory)
            }

            // On error the category keeps only the three fixed entries, and the callback still
            // fires.
            override fun handleError(code: Int, e: Throwable) {
                callback.onResult(favorCategory)
            }
        })
    }

    /**
     * The next loadLikeCategory call rebuilds the category from the server.
     */
    fun clearLikeCategory() {
        categories.remove("like")
    }

    fun deleteFavor(ids: MutableList<Long>, callback: ResultCallback<Boolean>?=null) {
        loadLikeCategory {
            removeFavorItems(ids, callback, it)
        }
    }

    /**
     * Only checks the cached favorites; with no like category loaded it returns false.
     */
    fun isFavorEmoticon(address: String?): Boolean {
        return categories["like"]?.items?.firstOrNull { it.address == address } != null
    }

    fun favorMoveFront(ids: MutableList<Long>, callback: ResultCallback<Boolean>?=null) {
        loadLikeCategory {
            moveFavorsToFront(callback, ids, it)
        }
    }

    /**
     * Skipped when the cached recommend category already has items; an empty one is fetched again.
     */
    private fun loadRecommendCategory(callback: ResultCallback<EmoticonCategory>) {
        val category = categories["recommend"]
        if (category != null && !category.items.isNullOrEmpty()) {
            callback.onResult(category)
            return
        }

        val recommendCategory = EmoticonCategory(4, "recommend",
                getCategoryIcon("recommend"), categoryKeys.indexOf("recommend")).apply {
            items = arrayListOf()
        }

        // Stored before the request so concurrent callers find it, even while it is still empty.
        categories["recommend"] = recommendCategory

        SocialApi.getEmojiList(object : BaseResultObserver<PageResult<EmojiInfo>>() {
            override fun onResult2(result: PageResult<EmojiInfo>) {
                if (result.hasContent) {
                    // The search list is replaced only when the response has content.
                    emojiInfos.clear()
                    emojiInfos.addAll(result.content!!)
                    result.content!!.forEach {
                        val emoItem = EmoticonItem(recommendCategory.type, recommendCategory.name).apply {
                            address = it.addr?:""
                            id = it.emojiId
                        }
                        recommendCategory.items!!.add(emoItem)
                    }
                }
                callback.onResult(recommendCategory)
            }

            override fun handleError(code: Int, e: Throwable) {
                callback.onResult(recommendCategory)
            }
        })
    }

    /**
     * Reorders the favorites held in the categories map, which loadLikeCategory has just stored,
     * then sends the new order of non-system items to the server.
     */
    private fun moveFavorsToFront(callback: ResultCallback<Boolean>?, emotionIds: List<Long>, category: EmoticonCategory) {
        val favors = categories["like"]?.items
        val favorCategory = favors?.filter { !it.isSystem && emotionIds.contains(it.id) }
        if (favorCategory != null && favorCategory.isNotEmpty() && favors != null) {
            // Example: [add, finger, dice, A(1), B(2), C(3)] moving id 3 becomes [add, finger,
            // dice, C, A, B].
            favors.removeAll { !it.isSystem && emotionIds.contains(it.id) }
            // With size 3 only the fixed entries remain, so the moved items are appended;
            // otherwise they are inserted right after the fixed entries, and with fewer than three
            // entries neither branch adds them back.
            if (favors.size == 3) {
                favors.addAll(favorCategory)
            } else if (favors.size > 3) {
                favors.addAll(3, favorCategory)
            }
            // Indexes count from zero over non-system items only; the example above sends index 0
            // for id 3, 1 for id 1 and 2 for id 2.
            val indexes: MutableList<Map<String, String>> = ArrayList()
            val ft = favors.filter { !it.isSystem }
            ft.forEachIndexed { index, item ->
                indexes.add(mapOf(Pair("index", index.toString()), Pair("emoji_id", item.id.toString())))
            }
            SocialApi.updateEmojiIndex(toJson(indexes), object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    callback?.onResult(true)
                    NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind14())
                }

                // The local reorder already happened and is kept even when the server update
                // fails.
                override fun handleError(code: Int, e: Throwable) {
                    callback?.onResult(false)
                }
            })
        } else {
            callback?.onResult(false)
        }
    }

    /**
     * Local items are removed only after the server confirms deletion.
     */
    private fun removeFavorItems(emotionIds: MutableList<Long>, callback: ResultCallback<Boolean>?, category: EmoticonCategory) {
        SocialApi.removeEmojis(emotionIds, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // The callback runs before the local removal, so a caller reading the list
                // synchronously inside it still sees the deleted items.
                callback?.onResult(true)
                category.items?.removeAll { emotionIds.contains(it.id) }
                NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind14())
            }

            override fun handleError(code: Int, e: Throwable) {
                callback?.onResult(false)
            }
        })
    }

    /**
     * Needs at least three existing items, which loadLikeCategory guarantees, since insertion is
     * at index 3.
     */
    private fun appendFavorItems(urls: List<String>, emotionIds: List<Long>, category: EmoticonCategory) {
        urls.withIndex().forEach {
            val exists = category.items!!.firstOrNull { cit ->
                cit.address == it.value
            }
            // Duplicates are detected by address; because each new item goes to index 3, urls [u1,
            // u2] end up ordered u2, u1.
            if (exists == null) {
                // New favors go right after the three built-in entries
                category.items!!.add(3, EmoticonItem(category.type, category.name).apply {
                    id = emotionIds[it.index]
                    address = it.value
                })
            }
        }
        // Posted even when every url already existed.
        NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind14())
    }

    /**
     * Returns whatever categories exist for each key in categoryKeys order, skipping missing keys;
     * the passed category is not needed for this.
     */
    private fun collectCategories(callback: ResultCallback<List<EmoticonCategory>>?, it: EmoticonCategory) {
        val emoticonCategories: MutableList<EmoticonCategory> = arrayListOf()
        categoryKeys.forEach { key ->
            if (categories.containsKey(key)) {
                emoticonCategories.add(categories[key]!!)
            }
        }
        callback?.onResult(emoticonCategories)
    }

    /**
     * Both this and getCategoryCount delegate to EmojiManager and do not touch the categories map.
     */
    fun getCategoryDisplayText(index: Int): String {
        return EmojiManager.getDisplayText(index)
    }

    fun getCategoryCount(): Int {
        return EmojiManager.getDisplayCount()
    }
}
