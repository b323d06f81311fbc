/*
 * Uploads local files to Qiniu storage. It first asks the app server for upload tokens, then
 * passes each file and its token to QiniuUploader, and delivers the resulting URLs on the main
 * thread. Single uploads report one URL or null. Progress uploads report fractions before the
 * final URL. Batch uploads group paths by upload type, request one token set per group, and merge
 * every emitted path-to-URL pair into one map through a shared Rx stream. The object-level
 * cancelled flag and disposable are shared by all callers, so starting a new batch disposes any
 * batch still running.
 */
package com.brisavex.base.components

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.QiniuToken
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.qiniu.android.storage.UploadOptions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.jvm.internal.Ref

object ImageUploader {

    /**
     * Read by progress uploads through their cancellation lambda; uploadFileWithProgress resets it
     * to false before each new upload.
     */
    private var cancelled = false

    /**
     * Holds the subscription of the current batch, stored by MapCollectingObserver.onSubscribe.
     */
    private var disposable: Disposable? = null

    fun getCancelled(): Boolean {
        return cancelled
    }

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
        // Cancelling also disposes a running batch, so its callback receives nothing further.
        if (cancelled) disposable?.dispose()
    }

    private class SingleUploadCallback(
        showLoading: Boolean,
        val path: String,
        private val callback: ResultCallback<String>?
    ) : BaseResultObserver<PageResult<QiniuToken>>() {

        /**
         * Only the first token is used; an empty token list, a failed upload or a synchronous
         * exception all end in onResult(null).
         */
        override fun onResult2(result: PageResult<QiniuToken>) {
            val results = result.data?.results
            if (CommUtil.isNotEmptyCollection(results)) {
                val token = result.data?.results?.get(0)
                try {
                    QiniuUploader.getInstance().upload(
                        File(path),
                        token?.attachName,
                        token?.token
                    ) { key, info, res ->
                        CommUtil.postToMainThread {
                            if (info.isOK()) {
                                // The URL is built from the key Qiniu returned, not from the local
                                // path.
                                callback?.onResult(token?.getPath(key))
                            } else callback?.onResult(null)
                        }
                    }
                } catch (_: Exception) {
                    callback?.onResult(null)
                }
            } else callback?.onResult(null)
        }

        override fun handleError(errorCode: Int, th: Throwable) {
            callback?.onResult(null)
        }
    }

    private class MultiUploadCallback(
        showLoading: Boolean,
        private val paths: List<String>,
        private val observable: ObservableEmitter<Pair<String, String>>
    ) : BaseResultObserver<PageResult<QiniuToken>>() {

        override fun onResult2(result: PageResult<QiniuToken>) {
            val results = result.data?.results
            // A token count that differs from the path count completes the stream, which makes the
            // collector report null for the whole batch.
            if (results.isNullOrEmpty() || results.size != paths.size) {
                observable.onComplete()
            } else paths.forEachIndexed { index, path ->
                QiniuUploader.getInstance().upload(
                    File(FileUtil.toLocalPath(path)),
                    results[index].attachName,
                    results[index].token
                ) { key, info, res ->
                    CommUtil.postToMainThread {
                        if (info.isOK()) {
                            val token = results[index]
                            // The pair's key is the path as the caller gave it, not the local path
                            // derived from it.
                            observable.onNext(path to token.getPath(key))
                        } else observable.onComplete()
                    }
                }
            }
        }

        override fun handleError(errorCode: Int, th: Throwable) {
            observable.onComplete()
        }
    }

    private class ProgressUploadCallback(
        showLoading: Boolean,
        private val path: String,
        private val callback: ResultCallback<Pair<Double, String?>>?
    ) : BaseResultObserver<PageResult<QiniuToken>>() {

        /**
         * Progress and the result share one callback: (percent, null) while uploading, (-1.0, url)
         * on success, and null on any failure.
         */
        override fun onResult2(result: PageResult<QiniuToken>) {
            val results = result.data?.results
            if (results.isNullOrEmpty()) callback?.onResult(null) else
                try {
                    val token = results[0]
                    val uploader = QiniuUploader.getInstance()
                    val file = File(path)
                    uploader.uploadWithOptions(
                        file,
                        token.attachName,
                        token.token,
                        { baseKey, i, jsonObject ->
                            CommUtil.postToMainThread {
                                if (i.isOK()) {
                                    val url = token.getPath(baseKey)
                                    callback?.onResult(-1.0 to url)
                                } else callback?.onResult(null)
                            }
                        },
                        UploadOptions(
                            null,
                            null,
                            false,
                            { s, percent ->
                                CommUtil.postToMainThread {
                                    callback?.onResult(percent to null)
                                }
                            },
                            { getCancelled() })
                    )
                } catch (_: Exception) {
                    callback?.onResult(null)
                }
        }

        override fun handleError(errorCode: Int, th: Throwable) {
            callback?.onResult(null)
        }
    }

    /**
     * Gathers pairs from every token group of one batch; total is summed by uploadGroups and
     * shared by reference.
     */
    private class MapCollectingObserver(
        private val callback: ResultCallback<Map<String, String>>,
        private val total: Ref.IntRef,
        private val progress: ResultCallback<Int>?
    ) : Observer<Pair<String, String>> {

        private val results = mutableMapOf<String, String>()

        private var completedCount = 0

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }

        override fun onNext(t: Pair<String, String>) {
            completedCount++
            results[t.first] = t.second
            // Example: total 3 gives progress 1, then progress 2, then the map on the third pair.
            // Duplicate paths still count toward total but overwrite one map key, so the map can
            // hold fewer entries than total.
            if (completedCount >= total.element) {
                // Disposing here drops any later completion from the emitter, so the callback
                // fires only once.
                disposable?.dispose()
                callback.onResult(results)
            } else {
                progress?.onResult(completedCount)
            }
        }

        override fun onError(e: Throwable) {
            disposable?.dispose()
            callback.onResult(null)
        }

        override fun onComplete() {
            disposable?.dispose()
            // Any completion that comes before all pairs have arrived means failure, so the caller
            // receives null, not a partial map.
            callback.onResult(null)
        }
    }

    private fun requestToken(
        type: Int,
        size: Int,
        callback: BaseResultObserver<PageResult<QiniuToken>>
    ) {
        // size tells the server how many tokens to return; MultiUploadCallback requires exactly
        // that many.
        val params = mapOf("type" to type.toString(), "size" to size.toString())
        AppApi.post("/service/image/token-generate.htm", params, callback)
    }

    fun uploadImage(
        filePath: String,
        callback: ResultCallback<String>?,
        showLoading: Boolean = true
    ) {
        uploadFile(2, filePath, callback, showLoading)
    }

    fun uploadImages(
        filePaths: List<String>,
        callback: ResultCallback<Map<String, String>>,
        progress: ResultCallback<Int>? = null,
        showLoading: Boolean = true
    ) {
        uploadGroupedFiles(mapOf(2 to filePaths), callback, progress, showLoading)
    }

    fun uploadFileAuto(
        filePath: String,
        callback: ResultCallback<String>?,
        showLoading: Boolean = true
    ) {
        // upload type 5 for GIFs, 1 for everything else
        val fileType = if (StringUtil.isGifUrl(filePath)) 5 else 1
        uploadFile(fileType, filePath, callback, showLoading)
    }

    fun uploadFilesAuto(
        filePaths: List<String>,
        callback: ResultCallback<Map<String, String>>,
        progress: ResultCallback<Int>? = null,
        showLoading: Boolean = true
    ) {
        val grouped = mutableMapOf<Int, MutableList<String>>()
        // Example: ["a.gif","b.jpg","c.png"] groups to {5:[a.gif], 1:[b.jpg,c.png]}, which sends
        // two token requests of sizes 1 and 2.
        filePaths.forEach { path ->
            val type = if (StringUtil.isGifUrl(path)) 5 else 1
            grouped.getOrPut(type) { mutableListOf() }.add(path)
        }
        uploadGroupedFiles(grouped, callback, progress, showLoading)
    }

    fun uploadFileWithProgress(
        type: Int,
        path: String,
        callback: ResultCallback<Pair<Double, String?>>?,
        showLoading: Boolean
    ) {
        val resolved = FileUtil.toLocalPath(path)
        // Clearing the flag first keeps an earlier cancel from aborting this upload at its first
        // progress check.
        setCancelled(false)
        requestToken(type, 1, ProgressUploadCallback(showLoading, resolved, callback))
    }

    fun uploadWithProgress(
        filePath: String,
        callback: ResultCallback<Pair<Double, String?>>?,
        showLoading: Boolean
    ) {
        uploadFileWithProgress(6, filePath, callback, showLoading)
    }

    fun uploadFile(
        type: Int,
        path: String,
        callback: ResultCallback<String>?,
        showLoading: Boolean = true
    ) {
        val resolved = FileUtil.toLocalPath(path)
        // The path is resolved before the callback is built, so SingleUploadCallback opens the
        // local file.
        requestToken(type, 1, SingleUploadCallback(showLoading, resolved, callback))
    }

    fun uploadGroupedFiles(
        filePaths: Map<Int, List<String>>,
        callback: ResultCallback<Map<String, String>>,
        progress: ResultCallback<Int>? = null,
        showLoading: Boolean = true
    ) {
        // Only one batch runs at a time; the previous batch's subscriber is cut off before the new
        // stream subscribes.
        disposable?.dispose()
        val total = Ref.IntRef()
        // uploadGroups runs when subscribe is called, after MapCollectingObserver has stored the
        // disposable.
        Observable.create<Pair<String, String>> { emitter ->
            uploadGroups(filePaths, total, showLoading, emitter)
        }.subscribe(MapCollectingObserver(callback, total, progress))
    }

    private fun uploadGroups(
        filesByType: Map<Int, List<String>>,
        total: Ref.IntRef,
        showLoading: Boolean,
        emitter: ObservableEmitter<Pair<String, String>>
    ) {
        filesByType.forEach { (type, paths) ->
            if (!paths.isNullOrEmpty()) {
                // total is incremented for each non-empty group within this loop.
                total.element += paths.size
                requestToken(type, paths.size, MultiUploadCallback(showLoading, paths, emitter))
            }
        }
        // With no non-empty groups, no token is requested and the callback immediately receives
        // null.
        if (total.element == 0) emitter.onComplete()
    }

}
