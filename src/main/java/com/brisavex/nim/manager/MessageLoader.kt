/*
 * Loads a conversation's message history page by page and reports each page through the two
 * abstract hooks. loadInit picks the first screen: a page after an optional anchor message, the
 * newest local page, or, when enabled, a cloud roaming sync before the local read. loadMore then
 * pages forward or backward from an edge message, locally, from the cloud, or from the chat room
 * service. Every query ends in one of the three callback classes, which turn failure into null and
 * put older-direction pages in ascending time order before the shared ResultCallback runs.
 */
package com.brisavex.nim.manager

import app.api2.NimChatCache
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import java.util.Collections

/**
 * 消息加载 Loader
 */
abstract class MessageLoader {

    abstract val sessionId: String
    abstract val sessionType: SessionTypeEnum


    /**
     * Receives each page in ascending time order; noMore is true when the page was shorter than
     * the requested size, and forceScrollToEnd is true only for first-screen loads.
     */
    abstract fun onMessagesLoaded(
        messages: List<IMMessage>,
        isLoadMore: Boolean,
        noMore: Boolean,
        forceScrollToEnd: Boolean
    )

    /**
     * Called when a query callback yielded null, which the callback classes produce for a
     * non-success result code.
     */
    abstract fun onLoadFailed(isLoadMore: Boolean)


    /**
     * Mode value tested through NimChatCache, which decides between chat room pulls and ordinary
     * message queries; loadInit overwrites it.
     */
    private var loadMode = 2
    private var isRemoteMode = true
    /**
     * Read once when the loader is created, so later changes to the session cache do not alter the
     * page size.
     */
    private val pageSize: Int = NimManager.sessionCache.unreadKind1
    /**
     * -1 means no roaming time has been fetched yet; checkRemoteTimestamp replaces it with 0 or
     * the service's value.
     */
    private var roamTime: Long = -1

    // ==================================== 入口 ====================================
    fun loadInit(loadMode: Int, externalMsgUuid: String? = null, isRemoteMode: Boolean = true) {
        this.loadMode = loadMode
        this.isRemoteMode = isRemoteMode
        val msgUuid = externalMsgUuid
        // With no uuid the first screen is the newest page; otherwise the uuid is resolved to a
        // message first.
        if (msgUuid.isNullOrBlank()) {
            loadFromAnchor(null)
        } else {
            NIMSDK.getMsgService()
                .queryMessageListByUuid(listOf(msgUuid))
                .setCallback(object : RequestCallbackWrapper<MutableList<IMMessage?>?>() {
                    override fun onResult(
                        code: Int,
                        result: MutableList<IMMessage?>?,
                        exception: Throwable?
                    ) {
                        // An empty, null or failed lookup leaves the anchor null, so loading falls
                        // back to the newest page instead of stopping.
                        val anchor = result?.takeIf { it.isNotEmpty() }?.get(0)
                        loadFromAnchor(anchor)
                    }
                })
        }
    }

    /**
     * 查询更多：往前/往后
     *
     * @param anchor 锚点
     * @param forward true:往后面翻页，加载锚点更新的消息; false:往前面翻页，加载锚点更早的消息
     * @param isRemote true:从云端查询 false:从本地查询
     * @param limit 返回条数少于该值时视为没有更多
     */
    fun loadMore(
        anchor: IMMessage,
        forward: Boolean,
        isRemote: Boolean = false,
        limit: Int = this.pageSize
    ) {
        // noMore compares against limit, so a caller passing a smaller limit changes when paging
        // stops.
        val callback = ResultCallback<List<IMMessage>?> { messages ->
            if (messages == null) {
                onLoadFailed(false)
            } else {
                onMessagesLoaded(messages, forward, messages.size < limit, false)
            }
        }
        if (NimChatCache.isKindMinusOne(loadMode)) {
            pullChatRoomHistory(forward, anchor.time, callback)
        } else {
            // The time bound lies past every message in the chosen direction: Long.MAX_VALUE when
            // paging newer, 0 when paging older, so only the anchor and page size limit the query.
            val direction = if (forward) Long.MAX_VALUE else 0L
            if (isRemote) {
                pullMessageHistory(anchor = anchor, timeStamp = direction, newer = forward, callback = callback)
            } else {
                loadFromLocal(anchor = anchor, timeStamp = direction, newer = forward, callback = callback)
            }
        }
    }


    // ==================================== roam漫游 ====================================
    /**
     * 判断服务端还有没有更多消息，用于增量拉取消息
     */
    private fun checkRemoteTimestamp(callback: ResultCallback<Long>) {
        // 未开启检测时，直接返回已记录的漫游时间
        if (!AppUrlConfig.getLaunchFlagBoolean("MessageLoader_checkRemoteTimestamp_$sessionId")) {
            // With the check switched off, -1 becomes 0, so loadRoamData and the range check in
            // loadFromAnchor treat it as nothing to roam.
            if (roamTime == -1L) roamTime = 0
            callback.onResult(roamTime)
            return
        }
        NIMSDK.getMsgService()
            .queryRoamMsgHasMoreTime(sessionId, sessionType)
            .setCallback(object : RequestCallbackWrapper<Long?>() {
                override fun onResult(code: Int, time: Long?, exception: Throwable?) {
                    roamTime = time ?: 0L
                    callback.onResult(roamTime)
                }
            })
    }


    /**
     * 分页拉取云端漫游消息，最多拉取 10 次
     */
    private fun loadRoamData(times: Int = 0, anchor: IMMessage, result: MutableList<IMMessage>? = null, callback: ResultCallback<List<IMMessage>?>) {
        // Stops after 10 pages even if the last one was full, so one sync fetches at most 10 ×
        // pageSize messages.
        if (roamTime > 0 && times < 10) {
            // The last local chat time is the lower bound, so only the gap between local history
            // and the roaming point is pulled.
            val timestamp = NimChatCache.getLastChatTime(sessionId)
            pullMessageHistory(anchor, timestamp, newer = false, callback = ResultCallback {
                val list = result ?: mutableListOf()
                if (it.isNullOrEmpty()) {
                    callback.onResult(list)
                } else {
                    // Each later page is older, so it is inserted at the front to keep the
                    // combined list ascending.
                    if (list.isEmpty()) list.addAll(it) else list.addAll(0, it)
                    if (it.size < pageSize) {
                        callback.onResult(list)
                    } else {
                        // A full page may mean more remain, so the next pull is anchored at this
                        // page's oldest message.
                        loadRoamData(times + 1, it.first(), list, callback)
                    }
                }
            })
        } else {
            // Reached directly when roamTime is not positive, in which case result is still null.
            callback.onResult(result)
        }

    }


    /**
     * 根据锚点加载首屏消息
     */
    private fun loadFromAnchor(anchor: IMMessage?) {
        val hasAnchor = anchor != null
        // Starting 1 ms before the anchor makes a newer-direction query include messages at the
        // anchor's own time; for example, anchor time 1000 gives a start of 999.
        val finalAnchor = anchor?.let {
            // 创建一个空的锚点
            MessageBuilder.createEmptyMessage(sessionId, sessionType, it.time - 1L)
        } ?: kotlin.run {
            MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE)
        }

        val callback = ResultCallback<List<IMMessage>?> { messages ->
            val isKindFourOrSeven = NimChatCache.isKindFourOrSeven(loadMode)
            if (hasAnchor) {
                // Anchored first screens go straight to the hook, marked as load-more and not at
                // the end.
                onMessagesLoaded(messages!!, true, false, true)
            } else if (isKindFourOrSeven && isRemoteMode && (messages.isNullOrEmpty() || messages.size <= 10)) {
                pullMessageHistory(finalAnchor, 0L, newer = false, callback = ResultCallback {
                    if (it == null) {
                        onLoadFailed(false)
                    } else {
                        onMessagesLoaded(it, false, it.size < pageSize, true)
                    }
                })
            } else {
                if (messages == null) {
                    onLoadFailed(false)
                } else {
                    onMessagesLoaded(messages, false, messages.size < pageSize, true)
                }
            }
        }

        if (NimChatCache.isKindMinusOne(loadMode)) {
            // Chat room sessions show an empty, finished first screen; their history comes only
            // through loadMore.
            onMessagesLoaded(emptyList(), false, true, true)
        } else if (hasAnchor) {
            loadFromLocal(anchor = finalAnchor, timeStamp = Long.MAX_VALUE, newer = true, callback = callback)
        } else if (NimManager.sessionCache.unreadKind5) {
            checkRemoteTimestamp(ResultCallback {
                // 需要看是否已经拉取到本地，已拉取没必要云端漫游一次，没拉取才需要云端
                val latestTimeStamp = NimChatCache.getLastChatTime(sessionId)
                // Roams only when local history exists and is older than the roaming time; for
                // example, last local time 500 with roamTime 800 roams, while last local time 0
                // skips it.
                if (1 <= latestTimeStamp && latestTimeStamp < roamTime) {
                    CommUtil.showLoading()
                    val roamAnchor: IMMessage = MessageBuilder.createEmptyMessage(sessionId, sessionType, roamTime)
                    // The roamed list is not used here; the first screen is always read afterwards
                    // by the local query.
                    loadRoamData(anchor = roamAnchor, callback = ResultCallback<List<IMMessage>?> {
                        CommUtil.hideLoading()
                        loadFromLocal(finalAnchor, 0L, newer = false, callback = callback)
                    })
                } else {
                    loadFromLocal(finalAnchor, 0L, newer = false, callback = callback)
                }
            })
        } else {
            loadFromLocal(finalAnchor, 0L, newer = false, callback = callback)
        }
    }



    /**
     * 查询本地消息记录
     */
    fun loadFromLocal(anchor: IMMessage, timeStamp: Long, newer: Boolean, callback: ResultCallback<List<IMMessage>?>, limit: Int = pageSize) {
        // QUERY_OLD walks back from the anchor toward timeStamp, and QUERY_NEW walks forward
        // toward it.
        val direction = if (newer) QueryDirectionEnum.QUERY_NEW else QueryDirectionEnum.QUERY_OLD
        NIMSDK.getMsgService()
            .queryMessageListExTime(anchor, timeStamp, direction, limit)
            .setCallback(QueryHistoryCallback(newer, callback))
    }


    /**
     * 拉取聊天室消息记录 - 云端
     */
    private fun pullChatRoomHistory(newer: Boolean, time: Long, callback: ResultCallback<List<IMMessage>?>) {
        val direction = if (newer) QueryDirectionEnum.QUERY_NEW else QueryDirectionEnum.QUERY_OLD
        NIMClient.getService(ChatRoomService::class.java)
            .pullMessageHistoryEx(sessionId, time, pageSize, direction)
            .setCallback(ChatRoomHistoryCallback(newer, callback))
    }

    /**
     * 拉取聊天消息记录 - 关联历史消息云端
     */
    private fun pullMessageHistory(anchor: IMMessage, timeStamp: Long, newer: Boolean, callback: ResultCallback<List<IMMessage>?>) {
        val direction = if (newer) QueryDirectionEnum.QUERY_NEW else QueryDirectionEnum.QUERY_OLD
        NIMSDK.getMsgService()
            .pullMessageHistoryEx(anchor, timeStamp, pageSize, direction, true)
            .setCallback(PullHistoryCallback(newer, callback))
    }


    /**
     * 聊天室回调类
     */
    class ChatRoomHistoryCallback(private val newer: Boolean, private val callback: ResultCallback<List<IMMessage>?>) :
        RequestCallbackWrapper<List<ChatRoomMessage>>() {
        override fun onResult(code: Int, messages: List<ChatRoomMessage>?, exception: Throwable?) {
            // 按照时间的递增顺序排列
            if (!newer && messages != null) Collections.reverse(messages)

            // The chat room list is handed on unchanged apart from the reversal; its result code
            // is not checked, so a failure only yields null if the service passes null.
            @Suppress("UNCHECKED_CAST")
            this@ChatRoomHistoryCallback.callback.onResult(messages as List<IMMessage>?)
        }
    }

    /**
     * 非聊天室消息回调类
     */
    class QueryHistoryCallback(private val newer: Boolean,
                               private val callback: ResultCallback<List<IMMessage>?>) :
        RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, list: List<IMMessage>?, exception: Throwable?) {
            // A success with a null list becomes an empty list, so the caller sees end-of-history
            // instead of failure.
            val messages = if (code == ResponseCode.RES_SUCCESS.toInt()) list ?: emptyList() else null
            // 按照时间的递增顺序排列
            if (!newer && messages != null) Collections.reverse(messages)
            callback.onResult(messages)
        }
    }

    /**
     * 非聊天室消息回调类-关联
     */
    class PullHistoryCallback(private val newer: Boolean,
                              private val callback: ResultCallback<List<IMMessage>?>) :
        RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, list: List<IMMessage>?, exception: Throwable?) {
            // The same success and null handling as QueryHistoryCallback, applied to cloud history
            // pulls.
            val messages = if (code == ResponseCode.RES_SUCCESS.toInt()) list ?: emptyList() else null

            // 按照时间的递增顺序排列
            if (!newer && messages != null) Collections.reverse(messages)
            callback.onResult(messages)
        }
    }
}
