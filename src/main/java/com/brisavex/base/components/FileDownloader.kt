/*
 * Downloads a URL into a file on OkHttp's background threads, resuming from a byte offset by
 * sending a Range header, and reports progress through one ProgressDispatcher per URL. download
 * stores the Call and the dispatcher under the URL before enqueueing, so a second request for a
 * URL that is still active only adds its listener and returns the existing Call. DownloadCallback
 * streams the body to disk, calls completeAll or cancelAll, then calls removeDownload so a later
 * request for that URL starts a new download.
 */
package com.brisavex.base.components

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

object FileDownloader {

    /**
     * Both maps are keyed by URL and are changed from the caller's thread and from OkHttp callback
     * threads while holding this object's lock.
     */
    private val calls = HashMap<String, Call>()

    private val tasks = HashMap<String, ProgressDispatcher>()
    /**
     * Created on the first download and reused for every later one.
     */
    private var client: OkHttpClient? = null

    /**
     * hasRead is the offset that was requested in the Range header.
     */
    class DownloadCallback(private val disPatcher: ProgressDispatcher, private val fileUrl: String, private val hasRead: Long, private val fileSavePath: String) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            disPatcher.cancelAll()
            removeDownload(fileUrl)
        }

        override fun onResponse(call: Call, response: Response) {
            var fos: FileOutputStream? = null
            var ins: InputStream? = null
            var raf: RandomAccessFile? = null
            try {
                if (!response.isSuccessful) {
                    response.close()
                    disPatcher.cancelAll()
                    removeDownload(fileUrl)
                    return
                }
                // A server that ignores the range answers 200 with the whole file, written from
                // the start.
                val hasRead = if (response.code() == 206) this.hasRead else 0L
                var body: ResponseBody? = response.body() ?: run {
                    disPatcher.cancelAll()
                    removeDownload(fileUrl)
                    return
                }
                // Total counts bytes already on disk plus what is left, e.g. 400 saved and 600
                // remaining gives 1000.
                val total: Long = body!!.contentLength() + hasRead
                ins = body.byteStream()
                val buffer = ByteArray(2048)
                if (hasRead == 0L) {
                    // Fresh download: write the whole body from the start
                    fos = FileOutputStream(fileSavePath)
                    var sum: Long = 0
                    while (true) {
                        val len = ins!!.read(buffer)
                        if (len == -1) break
                        fos.write(buffer, 0, len)
                        sum += len.toLong()
                        // Fraction done, e.g. 250 of 1000 gives 0.25.
                        disPatcher.dispatchProgress(sum, total, sum / total.toFloat())
                    }
                    fos.flush()
                } else {
                    // Resumed download: append after the bytes already saved
                    raf = RandomAccessFile(fileSavePath, "rw")
                    // Writing starts after the saved bytes so they are kept; "rw" creates the file
                    // if it is missing.
                    raf.seek(hasRead)
                    var sum: Long = hasRead
                    var len: Int
                    while (-1 != ins!!.read(buffer).apply { len = this }) {
                        raf.write(buffer, 0, len)
                        sum += len
                        disPatcher.dispatchProgress(sum, total, sum / total.toFloat())
                    }
                }
                disPatcher.completeAll()
                removeDownload(fileUrl)
            } catch (e: IOException) {
                disPatcher.cancelAll()
                removeDownload(fileUrl)
            } finally {
                // Every stream that was opened is closed, whether the download completed or
                // failed.
                try {
                    ins?.close()
                    fos?.close()
                    raf?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    }

    @Synchronized
    fun removeDownload(key: String) {
        tasks -= key
        calls -= key
    }

    @Synchronized
    fun download(hasRead: Long, fileSavePath: String, fileUrl: String, listener: ProgressListener?): Call {
        val task: ProgressDispatcher? = tasks[fileUrl]
        if (task != null) {
            if (listener != null) task.addListener(listener)
            // The call exists because both maps are written and cleared together under the lock.
            return calls[fileUrl]!!
        }
        if (client == null) client = OkHttpClient()
        // An open-ended range such as "bytes=400-" asks for everything from offset 400 to the end.
        val range = String.format(Locale.CHINESE, "bytes=%d-", hasRead)
        val request = Request.Builder()
                .url(fileUrl)
                .header("range", range)
                .build()
        val call = client!!.newCall(request)
        val disPatcher = ProgressDispatcher(listener)
        // Entries exist before the callback can run, so its removeDownload finds them.
        calls[fileUrl] = call
        tasks[fileUrl] = disPatcher
        call.enqueue(DownloadCallback(disPatcher, fileUrl, hasRead, fileSavePath))
        return call

    }

}
