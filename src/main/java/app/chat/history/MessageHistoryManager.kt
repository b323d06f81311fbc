/*
 * Wraps the NIM SDK for chat history work: paging team history, searching messages, looking up a
 * team member or a message by uuid, collecting image URLs around an anchor message, and counting
 * per-peer rows in the local message database for the day window before a reference time. Image
 * fetching runs two SDK queries inside one Observable. Each query's callback emits a tagged list,
 * and a collector merges the two lists in older-then-newer order once both arrive. The shared
 * disposable field links fetchImageUrls to the collector, so starting a new fetch stops delivery
 * from an earlier one.
 */
package app.chat.history

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.api2.NimChatCache
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.Observable
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.file.FileUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember
import io.reactivex.disposables.Disposable
import java.io.File

object MessageHistoryManager {
    /**
     * Subscription of the current image fetch, set by ImageUrlCollector.onSubscribe;
     * fetchImageUrls disposes it before starting again so a stale fetch's late results are
     * dropped.
     */
    private var disposable: Disposable? = null

    // Index 0 queries images older than the anchor, index 1 newer ones (plus the anchor itself).
    private fun queryImageMessages(
        anchor: IMMessage,
        observable: ObservableEmitter<Pair<Int, List<String>>>
    ) {
        // Both queries start at once and may finish in either order; the index tags each result so
        // ImageUrlCollector can place older images before newer ones.
        for (i in 0 until 2) {
            val callback = ImageUrlCallback(i, anchor, observable)
            if (i == 0) {
                NIMClient.getService(MsgService::class.java).queryMessageListByTypes(
                    listOf(MsgTypeEnum.image),
                    anchor,
                    0L,
                    QueryDirectionEnum.QUERY_OLD,
                    50,
                    true
                ).setCallback(callback)
            } else {
                NIMClient.getService(MsgService::class.java).queryMessageListByTypes(
                    listOf(MsgTypeEnum.image),
                    anchor,
                    0L,
                    QueryDirectionEnum.QUERY_NEW,
                    50,
                    true
                ).setCallback(callback)
            }
        }
    }

    // Reads the local NIM message database and collects peers with at least minCount
    // incoming messages during the day before the reference time.
    fun refreshSelfCounts(minCount: Int = 10) {
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            val cacheDirPath = FileUtil.getCacheDirPath()
            // Drops the last path segment of the cache directory to search its parent; a path with
            // no separator makes lastIndexOf return -1, so substring throws and the catch below
            // swallows it.
            val searchRoot = cacheDirPath.substring(0, cacheDirPath.lastIndexOf(File.separatorChar))
            val searchFile = File(searchRoot)
            if (!searchFile.exists()) return

            // A missing folder, account directory or msg.db returns early without touching
            // NimChatCache, so its previous set stays in place.
            val targetDir =
                FileUtil.findFileByName(searchFile, UserManager.getNeteaseAccid2()) ?: return
            val dbFile = File(targetDir, "msg.db")
            if (!dbFile.exists()) return

            database = SQLiteDatabase.openDatabase(dbFile.absolutePath, null,
                SQLiteDatabase.OPEN_READONLY) ?: return
            val dayStart = DateUtil.getStartOfDay(null)
            // Counts rows per session id for sessiontype 0 where the sender differs from the
            // session id, within the 24 hours strictly before dayStart; e.g. dayStart 86,400,000
            // gives the open window (0, 86,400,000).
            cursor = database.rawQuery(
                "select id, count(*) as selfCount from msghistory where sessiontype=? and id != fromid and time>? and time<? group by id",
                arrayOf("0", (dayStart - 24L*60*60*1000).toString(), dayStart.toString())
            )
            // LinkedHashSet keeps the query's row order and ignores duplicate ids.
            val peerIds = LinkedHashSet<String>()
            while (cursor.moveToNext()) {
                val peerId = with(cursor) {
                    val index=getColumnIndex("id")
                    if (isNull(index)) null else getString(index)
                }
                val selfCount = with(cursor) {
                    val index=getColumnIndex("selfCount")
                    if (isNull(index)) null else getInt(index)
                }
                // With the default minCount of 10, a peer with 9 rows is skipped and one with 10
                // is kept; a null or blank id or a null count is skipped too.
                if (peerId.isNullOrBlank() || selfCount == null || selfCount < minCount) continue
                peerIds.add(peerId)
            }
            NimChatCache.setYesterdayChat(peerIds)
        } catch (e: Exception) {
            // Failures are only logged, and the cache is left unchanged.
            e.printStackTrace()
        } finally {
            // Runs on every exit path, including the early returns, where one or both are still
            // null.
            database?.close()
            cursor?.close()
        }
    }

    /**
     * Reports the merged URL list once both queries have emitted, or null on error; calling again
     * disposes the previous subscription, so the earlier fetch's callback receives nothing
     * further.
     */
    fun fetchImageUrls(anchor: IMMessage, callback: ResultCallback<List<String>>) {
        disposable?.dispose()
        Observable.create { observable ->
            queryImageMessages(anchor, observable)
        }.subscribe(ImageUrlCollector(callback))
    }

    fun pullHistory(
        roomId: String,
        seedMessage: IMMessage?,
        limit: Int,
        reverse: Boolean,
        callback: ResultCallback<List<IMMessage>>
    ) {
        // With no seed, an empty Team message stamped with the current time is the anchor, so
        // paging starts from now.
        val startMessage = seedMessage ?: MessageBuilder.createEmptyMessage(
            roomId,
            SessionTypeEnum.Team,
            System.currentTimeMillis()
        )
        // Only a code-200 result with a non-null list reaches the callback; any other outcome
        // leaves it uncalled.
        NIMSDK.getMsgService().pullMessageHistory(startMessage, limit, reverse)
            .setCallback(MessageListCallback(callback))
    }

    fun queryTeamMember(roomId: String, neteaseAccid: String): TeamMember? {
        return NIMClient.getService(TeamService::class.java)
            .queryTeamMemberBlock(roomId, neteaseAccid)
    }

    /**
     * Gives null when the SDK returns null or an empty list; if several messages match, only the
     * first is used.
     */
    fun queryMessageByUuid(uuid: String): IMMessage? {
        return NIMSDK.getMsgService().queryMessageListByUuidBlock(listOf(uuid))?.firstOrNull()
    }

    fun searchMessages(
        keyword: String,
        accounts: List<String>?,
        startTime: Long,
        limit: Int,
        callback: ResultCallback<List<IMMessage>>
    ) {
        // Unlike pullHistory, failures are passed to the callback as null.
        NIMSDK.getMsgService()
            .searchAllMessageHistory(keyword, accounts, startTime, limit)
            .setCallback(MessageSearchCallback(callback))
    }

    /**
     * Emits one tagged URL list per query, even when the query fails; in that case the list is
     * empty or holds only the anchor's URL.
     */
    private class ImageUrlCallback(
        private val queryIndex: Int,
        private val anchor: IMMessage,
        private val observable: ObservableEmitter<Pair<Int, List<String>>>
    ) : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, messages: List<IMMessage>?, exception: Throwable?) {
            val urls = ArrayList<String>()
            // Only the newer-side query adds the anchor, so it appears once and sits between the
            // two batches after merging.
            if (queryIndex == 1 && anchor.attachment is ImageAttachment) {
                val attachment = anchor.attachment as ImageAttachment
                if (anchor.getAttachStatus() == AttachStatusEnum.transferred &&
                    !attachment.path.isNullOrBlank()
                ) {
                    urls.add("file://" + attachment.path)
                } else if (!attachment.url.isNullOrBlank()) {
                    urls.add(attachment.url)
                }
            }

            if (code == 200 && !messages.isNullOrEmpty()) {
                for (message in messages) {
                    // Non-image attachments give null here, so both checks fail and the message is
                    // skipped; the !! calls only run after a non-blank check has shown the
                    // attachment is non-null.
                    val imageAttachment = message.attachment as? ImageAttachment
                    if (message.getAttachStatus() == AttachStatusEnum.transferred &&
                        !imageAttachment?.path.isNullOrBlank()
                    ) {
                        urls.add("file://" + imageAttachment!!.path)
                    } else if (!imageAttachment?.url.isNullOrBlank()) {
                        urls.add(imageAttachment!!.url)
                    }
                }
            }
            observable.onNext(Pair(queryIndex, urls))
        }
    }

    private class ImageUrlCollector(
        private val callback: ResultCallback<List<String>>
    ) : Observer<Pair<Int, List<String>>> {
        private var receivedCount = 0
        private val urls = ArrayList<String>()

        /**
         * Both terminal events report null to the caller.
         */
        override fun onComplete() {
            callback.onResult(null)
            disposable?.dispose()
        }

        override fun onError(e: Throwable) {
            callback.onResult(null)
            disposable?.dispose()
        }

        override fun onSubscribe(d: Disposable) {
            // Stored on the shared object so that a later fetchImageUrls can cancel this one.
            MessageHistoryManager.disposable = d
        }

        override fun onNext(result: Pair<Int, List<String>>) {
            receivedCount++
            if (result.first == 0 && urls.size > 0) {
                urls.addAll(0, result.second)
            } else {
                urls.addAll(result.second)
            }
            // One emission is expected per query; the callback fires on the second, then the
            // subscription is disposed.
            if (receivedCount == 2) {
                callback.onResult(urls)
                disposable?.dispose()
            }
        }
    }

    private class MessageListCallback(
        private val callback: ResultCallback<List<IMMessage>>
    ) : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, messages: List<IMMessage>?, exception: Throwable?) {
            if (code == 200 && messages != null) {
                callback.onResult(messages)
            }
        }
    }

    private class MessageSearchCallback(
        private val callback: ResultCallback<List<IMMessage>>
    ) : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, messages: List<IMMessage>?, exception: Throwable?) {
            if (code == 200 && messages != null) {
                callback.onResult(messages)
            } else {
                callback.onResult(null)
            }
        }
    }
}
