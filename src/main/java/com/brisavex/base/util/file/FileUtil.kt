/*
 * Groups file, download and media-store helpers around paths read once when the object
 * initializes: rootPath prefers the external files directory and falls back to internal files, and
 * getCacheFile and getFileTypeDir place items under rootPath/<fileType>. downloadTo does the
 * blocking network or asset copy behind getOrDownloadFile, CopyToFileTask, copyFileToMediaStore
 * and GIF gallery saves. Gallery saves first insert a MediaStore row, after deleting any row with
 * the same values, then fill it on an Rx stream through saveBitmapInternal, which may hand off to
 * SaveBitmapTarget. Cache sizing and clearing share cacheDisposable, so starting either one
 * disposes whichever job is still pending.
 */
package com.brisavex.base.util.file

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.callback.ResultMapper
import com.brisavex.base.R
import com.brisavex.base.components.FileDownloader
import com.brisavex.base.components.ProgressListener
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import com.danikula.videocache.HttpProxyCacheServer
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

/** @noinspection ResultOfMethodCallIgnored
 */
object FileUtil {

    /**
     * Each path is captured once at initialization, and clearCacheDirs and computeCacheSize reuse
     * these exact values.
     */
    private val cacheDirPath: String = AppHelper.getApplication().getCacheDir().getPath()
    private val filesDirPath: String? = AppHelper.getApplication().getFilesDir()?.path
    private val externalCacheDirPath: String? = AppHelper.getApplication().getExternalCacheDir()?.path
    private val externalFilesDirPath: String? = AppHelper.getApplication().getExternalFilesDir(null)?.path
    /**
     * Null only when both files directories are null; then getCacheFile and getFileTypeDir return
     * null, and proxyVideoUrl returns its input without a proxy.
     */
    private var rootPath: String? = externalFilesDirPath ?: filesDirPath

    private val dcimPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
    /**
     * Null when rootPath is null or empty; otherwise the nim folder under rootPath.
     */
    val nimPath: String? = if (rootPath.isNullOrEmpty()) null else "$rootPath/nim"

    /**
     * Holds the latest cache-size or cache-clear job; each new request disposes the previous one,
     * and each result handler disposes it again when it finishes.
     */
    private var cacheDisposable: Disposable? = null
    /**
     * Created lazily by the first proxyVideoUrl call that has a non-blank source and a usable
     * video directory, then reused; nothing here resets it.
     */
    private var videoCache: HttpProxyCacheServer? = null

    /**
     * Keeps only the text after the last '/', so "a/b/c.jpg" becomes rootPath/fileType/c.jpg. The
     * type directory is created on demand, the file itself only when create is true, and any
     * exception turns into null.
     */
    fun getCacheFile(filename: String, fileType: String, create: Boolean = false): File? {
        val shortName = if (filename.contains('/')) filename.substring(filename.lastIndexOf('/') + 1) else filename
        if (rootPath.isNullOrEmpty()) {
            return null
        }
        return try {
            val typeDir = File(rootPath, fileType)
            if (!typeDir.exists()) {
                typeDir.mkdirs()
            }
            val file = File(typeDir, shortName)
            if (create) {
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
            file
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Places the file under public DCIM/<app_name>, creating the directory and, by default, an
     * empty file; returns null only when createNewFile throws.
     */
    fun getAppPhotoFile(filename: String, create: Boolean = true): File? {
        val appName = AppHelper.getString(R.string.app_name)
        val appDirectory = File(dcimPath, appName)
        if (!appDirectory.exists()) {
            appDirectory.mkdirs()
        }
        val file = File(appDirectory, filename)
        if (!file.exists() && create) {
            try {
                file.createNewFile()
            } catch (_: Exception) {
                return null
            }
        }
        return file
    }

    /**
     * Both outcomes call back with null, so callers learn only that the job ended; the stored last
     * size is reset to 0 only on success.
     */
    fun clearAllCache(callback: ResultCallback<Void>) {
        // Disposing first drops a pending size computation or clear, so only the newest cache job
        // reaches its callback.
        cacheDisposable?.dispose()
        cacheDisposable = Observable.create<Boolean> { clearCacheDirs(it) }
            .compose(ResultMapper<Boolean>())
            .subscribe({ result ->
                cacheDisposable?.dispose()
                PublicPreferences.lastCheckedCacheSize = 0f //缓存清除完成，把上一次的标记清0
                callback.onResult(null)
            }, { throwable ->
                cacheDisposable?.dispose()
                callback.onResult(null)
            })
    }

    /**
     * Reports the combined cache size in megabytes; an error calls back with 0 and leaves the
     * stored last size unchanged.
     */
    fun getTotalCacheSize(callback: ResultCallback<Float>) {
        cacheDisposable?.dispose()
        cacheDisposable = Observable.create<Float> { computeCacheSize(it) }
            .compose(ResultMapper<Float>())
            .subscribe({ result ->
                cacheDisposable?.dispose()
                callback.onResult(result)
                PublicPreferences.lastCheckedCacheSize = result  //记录当前缓存
            }, { throwable ->
                cacheDisposable?.dispose()
                callback.onResult(0f)
            })
    }

    /**
     * Returns a local proxy URL from the shared video cache server when one is available,
     * otherwise the source unchanged.
     */
    fun proxyVideoUrl(source: String?): String? {
        var proxyUrl = source
        // The server is built only once, on the first call with a non-blank source; if the video
        // directory cannot be resolved, the source is returned and setup is tried again on the
        // next call.
        if (!proxyUrl.isNullOrBlank() && videoCache == null) {
            val typeDir = getFileTypeDir("video")
            if (typeDir == null) {
                return proxyUrl
            }
            val cacheConfig = HttpProxyCacheServer.Builder(AppHelper.getApplication())
            // The last factor is a Long, so the 2,147,483,648-byte product is computed in Long;
            // the same arithmetic in Int would pass Int.MAX_VALUE.
            cacheConfig.maxCacheSize(2 * 1024 * 1024 * 1024L) // 2G
            cacheConfig.cacheDirectory(typeDir)
            videoCache = cacheConfig.build()
        }
        videoCache?.let { cache ->
            val cached = cache.getProxyUrl(proxyUrl)
            // A null proxy keeps the original source.
            if (cached != null) {
                proxyUrl = cached
            }
        }
        return proxyUrl
    }

    /**
     * Turns a content, file or document Uri into a filesystem path, returning null for a null Uri,
     * an unknown authority or scheme, or any exception.
     */
    fun getPathFromUri(uri: Uri?): String? {
        if (uri == null) return null
        return try {
            if (DocumentsContract.isDocumentUri(AppHelper.getApplication(), uri)) {
                when {
                    uri.authority.equals("com.android.providers.media.documents", true) -> {
                        val docId = DocumentsContract.getDocumentId(uri)
                        // A media document id has the form type:id, so "image:42" selects the
                        // Images collection and queries row _id 42; an unrecognised type leaves
                        // contentUri null, which queryDataPath turns into null.
                        val split = docId.split(":".toRegex()).toTypedArray()
                        val type = split[0]
                        val contentUri: Uri?
                        contentUri = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        queryDataPath(contentUri, "_id=?", arrayOf(split[1]))
                    }
                    uri.authority.equals("com.android.providers.downloads.documents", true) -> {
                        val docId = DocumentsContract.getDocumentId(uri)
                        // Downloads document ids are converted with CommUtil.toLong and appended
                        // to the public downloads content Uri before its _data column is read.
                        queryDataPath(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), CommUtil.toLong(docId)), null, null)
                    }
                    uri.authority.equals("com.android.externalStorage.documents", true) -> {
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":".toRegex()).toTypedArray()
                        // Only the primary volume is resolved, e.g. "primary:DCIM/a.jpg" becomes
                        // the external storage root plus /DCIM/a.jpg; other volumes give null.
                        if ("primary".equals(split[0], true)) {
                            Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        } else null
                    }
                    else -> null
                }
            } else {
                // For plain Uris, file returns its path directly, content reads the _data column,
                // and anything else is null.
                when {
                    "file".equals(uri.scheme, true) -> uri.path
                    "content".equals(uri.scheme, true) -> queryDataPath(uri, null, null)
                    else -> null
                }
            }
        } catch (e: Exception) {
            // An id without ':' makes split[1] throw, which ends here as null along with query
            // failures.
            e.printStackTrace()
            null
        }
    }

    /**
     * Shortcut for a JPEG at quality 80; a null file makes saveBitmap write a timestamped image
     * into the cache photo directory.
     */
    fun saveBitmapToFile(bitmap: Bitmap?, file: File?): Boolean {
        return saveBitmap(bitmap, file, null, 80, Bitmap.CompressFormat.JPEG)
    }

    /**
     * 保存图片到文件或Uri，都未指定时保存到 photo 目录
     */
    fun saveBitmap(bitmap: Bitmap?, file: File? = null, fileUri: Uri? = null, quality: Int = 80, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean {
        // Target order is Uri, then file, then a new IMG_<millis>.jpg cache file; the result is
        // compress's own return value, and false covers a null bitmap, a null stream or any
        // exception.
        if (bitmap == null) {
            return false
        }
        var saveResult = false
        try {
            val os: OutputStream?
            if (fileUri != null) {
                os = AppHelper.getApplication().getContentResolver().openOutputStream(fileUri)
            } else if (file != null) {
                // Parent directories are created so that FileOutputStream can open a path whose
                // folders do not exist yet.
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                os = FileOutputStream(file)
            } else {
                val imageFile = getCacheFile("IMG_" + System.currentTimeMillis() + ".jpg", "photo", true)
                os = if (imageFile != null) FileOutputStream(imageFile) else null
            }
            if (os != null) {
                os.use {
                    saveResult = bitmap.compress(format, quality, os)
                    // use closes the stream on every path, including an exception from compress.
                    os.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return saveResult
    }

    /**
     * 相册保存
     */
    fun saveToSystemAlbum(url: String? = null, bitmap: Bitmap? = null, screenshot: Boolean = false, callback: ResultCallback<Boolean>? = null): Disposable? {
        // Needs either a non-blank URL or a bitmap that has not been recycled.
        if (url.isNullOrBlank() && (bitmap == null || bitmap.isRecycled)) {
            callback?.onResult(false)
            return null
        }
        // From Android 10 (Q) the row is described by RELATIVE_PATH on the primary volume; earlier
        // versions need an absolute DATA path, which getAppPhotoFile supplies and creates.
        val isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // A URL's last segment becomes the name, e.g. ".../cat.gif" gives "cat.gif"; without a URL
        // the name is timestamped.
        val displayName = if (url.isNullOrBlank()) "IMG_" + System.currentTimeMillis() + ".jpg" else url.substring(url.lastIndexOf('/') + 1)
        val externalUri = MediaStore.Images.Media.getContentUri(if (isNewVersion) MediaStore.VOLUME_EXTERNAL_PRIMARY else MediaStore.VOLUME_EXTERNAL)
        val mediaProjection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            if (isNewVersion) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA
        )
        val mediaPaths = arrayOf(
            displayName,
            StringUtil.getImageMimeType(displayName),
            if (isNewVersion) Environment.DIRECTORY_DCIM + "/" + AppHelper.getString(R.string.app_name) else getAppPhotoFile(displayName)?.absolutePath ?: ""
        )
        // Matching on name, MIME type and path lets a repeated save delete the old row instead of
        // adding a duplicate.
        val judgeSelection = mediaProjection[0] + " = ? and " + mediaProjection[1] + " = ? and " +
                mediaProjection[2] + " = ?"
        val existing: Cursor? = AppHelper.getApplication().getContentResolver().query(externalUri, mediaProjection, judgeSelection, mediaPaths, null)
        if (existing != null && existing.moveToFirst()) {
            AppHelper.getApplication().getContentResolver().delete(externalUri, judgeSelection, mediaPaths)
        }
        existing?.close()

        val newItem = ContentValues()
        newItem.put(mediaProjection[0], mediaPaths[0])
        newItem.put(mediaProjection[1], mediaPaths[1])
        newItem.put(mediaProjection[2], mediaPaths[2])

        // The row exists before any bytes are written; saveBitmapInternal later fills it through
        // imgUri.
        val imgUri = AppHelper.getApplication().getContentResolver().insert(externalUri, newItem)
        if (imgUri == null) {
            callback?.onResult(false)
            return null
        }
        // These flags record whether url counts as an http URL or a file URL per StringUtil;
        // saveBitmapInternal uses them to choose between downloading, copying and image loading.
        val isNetVideo = StringUtil.isHttpUrl(url)
        val isLocalVideo = StringUtil.isFileUrl(url)
        // The callback receives the single emitted Boolean, and any error becomes false.
        return Observable.create<Boolean> { saveBitmapInternal(bitmap, screenshot, imgUri, url, isNetVideo, isLocalVideo, displayName, it) }
            .compose(ResultMapper<Boolean>())
            .subscribe({ callback?.onResult(it) }, { callback?.onResult(false) })
    }

    /**
     * 把文件拷贝到系统媒体库
     */
    fun copyFileToMediaStore(srcFile: File? = null, srcVideoPath: String? = null, type: String? = null, displayName: String? = null): Uri? {
        if ((srcFile == null || !srcFile.exists()) && srcVideoPath.isNullOrBlank()) return null
        // Name priority is displayName, then the file's name, then the text after the last '/' of
        // srcVideoPath.
        val name = if (!displayName.isNullOrBlank()) displayName
        else if (srcFile?.exists() == true) srcFile.name
        else if (!srcVideoPath.isNullOrBlank()) srcVideoPath.substring(srcVideoPath.lastIndexOf('/') + 1)
        else ""
        var copyUri: Uri? = null
        var out: OutputStream? = null
        var input: InputStream? = null
        try {
            // No targetPath is passed, so on pre-Q devices the row's DATA points at a file under
            // DCIM/<app_name>.
            copyUri = insertMediaStoreEntry(type, name, null)
            if (copyUri != null) {
                if (srcFile?.exists() == true) {
                    out = AppHelper.getApplication().getContentResolver().openOutputStream(copyUri)
                    val inputStream = FileInputStream(srcFile)
                    input = BufferedInputStream(inputStream)
                    // A null output stream returns null even though the entry was inserted.
                    if (out == null) return null
                    val buffer = ByteArray(1024)
                    var read: Int
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while (input.read(buffer).also { read = it } != -1) {
                        out.write(buffer, 0, read)
                    }
                    out.flush()
                    out.close()
                    input.close()
                } else if (!srcVideoPath.isNullOrBlank() && !downloadTo(srcVideoPath, null, copyUri)) {
                    return null
                }
            }
        } catch (_: Exception) {
            return null
        } finally {
            out?.close()
            input?.close()
        }
        return copyUri
    }

    /**
     * Looks for a rollback APK in the backup directory and opens the system installer on it; a
     * missing file, shouldInstall false or a failed launch falls back to the manual-install
     * dialog.
     */
    fun installRollbackApk(shouldInstall: Boolean) {
        val appVersion = "4.21.5"
        // Everything from ".beta" onward is dropped, so "4.21.5" gives rollback_4.21.5.apk, the
        // same name backupApkForRollback stores for a new version "4.21.5.beta".
        val rollbackName = "rollback_" + appVersion.split(".beta")[0] + ".apk"
        val rollbackFile = getCacheFile(rollbackName, "backup", false)
        if (shouldInstall && rollbackFile != null && rollbackFile.exists()) {
            try {
                val installIntent = Intent(Intent.ACTION_VIEW)
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // With generateNewApi true, Android 7 and later get a GenericFileProvider content
                // Uri, which the installer can read through the read-permission flag.
                installIntent.setDataAndType(getUriForFile(rollbackFile, true), "application/vnd.android.package-archive")
                AppHelper.getApplication().startActivity(installIntent)
            } catch (_: Exception) {
                promptManualInstall("https://www.pgyer.com/demoapp")
            }
        } else {
            promptManualInstall("https://www.pgyer.com/demoapp")
        }
    }

    /**
     * Acts only when a non-beta build is moving to a beta version, e.g. "4.22.0.beta" stores
     * rollback_4.22.0.apk; an existing file skips the copy.
     */
    fun backupApkForRollback(newVersion: String) {
        if (!AppUrlConfig.isBetaVersion() && newVersion.endsWith(".beta")) {
            val rollbackName = "rollback_" + newVersion.split(".beta")[0] + ".apk"
            val backupDir = getFileTypeDir("backup")
            if (backupDir != null) {
                val rollbackFile = File(backupDir, rollbackName)
                if (!rollbackFile.exists()) {
                    // BackupApkTask wipes backupDir before copying, so earlier rollback APKs are
                    // removed.
                    CommUtil.runOnWorkThread(BackupApkTask(backupDir, rollbackFile))
                }
            }
        }
    }

    private fun downloadTo(url: String, targetFile: File? = null, targetUri: Uri? = null): Boolean {
        var os: OutputStream? = null
        var input: InputStream? = null
        return try {
            // A file target wins over a Uri; with neither, nothing is read and false is returned.
            os = when {
                targetFile != null -> FileOutputStream(targetFile)
                targetUri != null -> AppHelper.getApplication().contentResolver.openOutputStream(targetUri)
                else -> null
            }
            if (os == null) return false
            val inputStream: InputStream = if (url.startsWith("assets://")) {
                val assetPath = url.replace("assets://", "")
                AppHelper.getApplication().assets.openFd(assetPath).createInputStream()
            } else {
                val request: Request = Request.Builder().url(url).build()
                // A new OkHttpClient is built for each call, and execute() blocks the calling
                // thread.
                val okHttpClient = OkHttpClient()
                val response = okHttpClient.newCall(request).execute()
                // A non-2xx status is closed and raised as an IOException, so it reaches the catch
                // and yields false.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP " + response.code())
                }
                val body = response.body()
                body!!.byteStream()
            }
            input = BufferedInputStream(inputStream)
            val buffer = ByteArray(1024)
            var read = 0
            while (input.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            os.flush()
            os.close()
            input.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Only a file target is deleted on failure, so no partial file is left behind; a Uri
            // target keeps whatever was written.
            targetFile?.delete()
            false
        } finally {
            os?.close()
            input?.close()
        }
    }

    /**
     * Downloads into rootPath/fileType with progress events; a URL not starting with http in any
     * case, or an unavailable file, cancels at once on the caller's thread.
     */
    fun downloadWithProgress(fileUrl: String, fileType: String, progressListener: ProgressListener?) {
        if (fileUrl.isEmpty() || !fileUrl.startsWith("http", true)) {
            progressListener?.onCanceled()
            return
        }
        val fileName = fileUrl.substring(fileUrl.indexOf("/") + 1)
        val file = getCacheFile(fileName, fileType, true)
        if (file == null) {
            progressListener?.onCanceled()
            return
        }
        // The file exists by now, so its current length, 0 when just created, is passed along;
        // ProgressForwarder re-posts the events to the main thread.
        FileDownloader.download(file.length(), file.getAbsolutePath(), fileUrl, ProgressForwarder(progressListener))
    }

    /**
     * Returns the handle from CommUtil.runOnWorkThread, or null when nothing starts: a blank URL
     * calls back null, an existing file calls back its path, and an unavailable cache directory
     * returns without any callback.
     */
    fun downloadFile(url: String?, fileType: String, fileName: String? = null, callback: ResultCallback<String?>? = null): DataView<*>? {
        if (url.isNullOrBlank()) {
            callback?.onResult(null)
            return null
        }
        // Without fileName the last URL segment is used, e.g. ".../x/logo.png" saves as logo.png.
        val targetFiledName = if (fileName.isNullOrBlank()) url.substring(url.lastIndexOf('/') + 1) else fileName
        val targetFile = getCacheFile(targetFiledName, fileType, false)
        if (targetFile == null) {
            return null
        } else if (targetFile.exists()) {
            callback?.onResult(targetFile.absolutePath)
            return null
        } else {
            val targetDir = targetFile.parentFile
            if (targetDir?.exists() != true) {
                targetFile.parentFile?.mkdirs()
            }
            // CopyToFileTask downloads in getData and reports the path, or null on failure,
            // through setData unless it was cleared.
            return CommUtil.runOnWorkThread(CopyToFileTask(url, targetFile, callback))
        }
    }

    /**
     * Synchronous counterpart of downloadFile: returns a cached file at once or downloads it on
     * the calling thread, and null on any failure.
     */
    fun getOrDownloadFile(url: String?, fileType: String, fileName: String? = null): File? {
        if (url.isNullOrBlank()) {
            return null
        }
        val targetFiledName = if (fileName.isNullOrBlank()) url.substring(url.lastIndexOf('/') + 1) else fileName
        val targetFile = getCacheFile(targetFiledName, fileType, false) ?: return null
        return if (targetFile.exists()) {
            targetFile
        } else {
            val targetDir = targetFile.parentFile
            if (targetDir?.exists() != true) {
                targetFile.parentFile?.mkdirs()
            }
            if (downloadTo(url, targetFile, null)) targetFile else null
        }
    }

    fun uriPathToFile(path: String): File {
        var filePath = path
        if (path.startsWith("file://")) {
            filePath = path.replace("file://", "")
        }
        return File(filePath)
    }

    fun getCacheDirPath(): String {
        return cacheDirPath
    }

    /**
     * Opens the URL only when confirmed is true, but finishes the current activity for any answer.
     */
    private fun openUrlAndFinish(urlString: String, confirmed: Boolean?) {
        if (confirmed == true) {
            val scheduleUri = Uri.parse(urlString)
            val it = Intent(Intent.ACTION_VIEW, scheduleUri)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppHelper.getApplication().startActivity(it)
        }
        AppHelper.getCurrentActivity()?.finish()
    }

    /**
     * Without a current activity nothing is shown; otherwise a confirm dialog asks the user to
     * reinstall from the page that opens and passes the answer to openUrlAndFinish.
     */
    private fun promptManualInstall(fallbackUrl: String) {
        val activity = AppHelper.getCurrentActivity()
        if (activity != null) {
            activity.showDefaultConfirmDialog("请在打开的页面中下载覆盖安装APP，您也可以滑动到页面底部，选择你想要安装的历史版本") { confirmed ->
                openUrlAndFinish(fallbackUrl, confirmed)
            }
        }
    }

    fun toLocalPath(path: String): String {
        var localPath = path
        if (path.startsWith("file://")) {
            localPath = path.replace("file://", "")
        }
        return localPath
    }

    fun toFileUrl(path: String): String {
        var url = path
        if (!path.startsWith("file://")) {
            url = "file://$path"
        }
        return url
    }

    fun getUriForFile(file: File, generateNewApi: Boolean = false): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && generateNewApi) GenericFileProvider.getUri(file) else Uri.fromFile(file)
    }

    //删除目录及其中的文件
    fun deleteFileAt(dirPath: String?) {
        // Blank or nonexistent paths are ignored; the directory itself is removed along with its
        // contents.
        if (!dirPath.isNullOrBlank()) {
            val dir = File(dirPath)
            if (dir.exists()) {
                dir.deleteRecursively()
            }
        }
    }

    /**
     * Depth-first search that matches directories only, since a regular file never passes the
     * isDirectory check; the first hit in listFiles order wins.
     */
    fun findFileByName(rootDir: File, name: String): File? {
        if (rootDir.isDirectory) {
            if (rootDir.name == name) {
                return rootDir
            } else {
                val subFiles = rootDir.listFiles()
                // listFiles gives null for an unreadable directory, and that case returns null
                // just as an empty directory does.
                if (subFiles.isNullOrEmpty()) return null
                for (file in subFiles) {
                    val found = findFileByName(file, name)
                    if (found != null) return found
                }
            }
        }
        return null
    }

    /**
     * 读取assets下的文件
     *
     * @param fileName assets下文件的路径
     */
    fun readAssetText(fileName: String): String? {
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            inputStream = AppHelper.getApplication().getAssets().open(fileName)
            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            // Every line gets a trailing newline, so the result ends with '\n' even if the asset
            // does not; an IOException returns null.
            val sb = StringBuffer()
            var json: String?
            while ((bufferedReader.readLine().also { json = it }) != null) {
                sb.append(json)
                sb.append("\n")
            }
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
                inputStreamReader?.close()
                inputStream?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

// *********************************************************************************************************************************************************************支持函数

    private fun saveBitmapInternal(original: Bitmap?, screenshot: Boolean, imageUri: Uri?, url: String?, isNet: Boolean, isLocal: Boolean, displayName: String, emitter: ObservableEmitter<Boolean>) {
        if (original != null) {
            // Screenshots get BitmapUtil.addWatermark before saving.
            val bitmap = if (screenshot) BitmapUtil.addWatermark(original) else original
            emitter.onNext(saveBitmap(bitmap, null, imageUri))
        } else if (StringUtil.isGifUrl(url)) {
            if (isNet) {
                emitter.onNext(downloadTo(url!!, null, imageUri))
            } else if (isLocal) {
                val targetFile = getAppPhotoFile(displayName)
                if (targetFile != null) {
                    // A local GIF is copied, with overwrite, to the DCIM/<app_name> file rather
                    // than through imageUri, and success is judged by that file existing.
                    File(toLocalPath(url ?: "")).copyTo(targetFile, true)
                }
                emitter.onNext(targetFile != null && targetFile.exists())
            } else emitter.onNext(false)
        } else {
            if (isNet || isLocal) {
                val requestManager = AppHelper.getCurrentActivity()?.requestManager
                if (requestManager != null) {
                    // Network URLs go through StringUtil.resizeImageUrl with quality 90; file URLs
                    // load unchanged.
                    val netUrl = if (isNet) StringUtil.resizeImageUrl(url, quality = 90) else url
                    requestManager.asBitmap().load(netUrl).into(SaveBitmapTarget(screenshot, imageUri, emitter))
                } else emitter.onNext(false)
            } else emitter.onNext(false)
        }
    }

    /**
     * Chooses the collection and public directory from type, deletes any row with the same name
     * and path, then inserts a fresh row and returns its Uri, or null from the resolver.
     */
    private fun insertMediaStoreEntry(type: String?, displayName: String, targetPath: File? = null): Uri? {
        val isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Unknown or null types use the generic Files collection with the Downloads directory;
        // "download" uses the Downloads collection only from Android 10.
        val externalUri = when (type) {
            "video" -> MediaStore.Video.Media.getContentUri(if (isNewVersion) MediaStore.VOLUME_EXTERNAL_PRIMARY else MediaStore.VOLUME_EXTERNAL)
            "audio" -> MediaStore.Audio.Media.getContentUri(if (isNewVersion) MediaStore.VOLUME_EXTERNAL_PRIMARY else MediaStore.VOLUME_EXTERNAL)
            "photo" -> MediaStore.Images.Media.getContentUri(if (isNewVersion) MediaStore.VOLUME_EXTERNAL_PRIMARY else MediaStore.VOLUME_EXTERNAL)
            "download" -> if (isNewVersion) MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else -> MediaStore.Files.getContentUri(if (isNewVersion) MediaStore.VOLUME_EXTERNAL_PRIMARY else MediaStore.VOLUME_EXTERNAL)
        }
        val absolutePath: String = when (type) {
            "video" -> Environment.DIRECTORY_MOVIES
            "audio" -> Environment.DIRECTORY_MUSIC
            "photo" -> Environment.DIRECTORY_DCIM
            "download" -> Environment.DIRECTORY_DOWNLOADS
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        val mediaProjection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME,
            if (isNewVersion) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA
        )
        // On pre-Q devices DATA must be an absolute path, so an existing targetPath is used,
        // otherwise a file under DCIM/<app_name> for every type.
        val targetFile = if (targetPath?.exists() == true) targetPath else getAppPhotoFile(displayName)
        val filePath = if (isNewVersion) absolutePath + "/" + AppHelper.getString(R.string.app_name) else targetFile?.absolutePath ?: ""
        val mediaPaths = arrayOf(displayName, filePath)
        val judgeSelection = mediaProjection[0] + " = ? and " + mediaProjection[1] + " = ?"
        val existing: Cursor? = AppHelper.getApplication().contentResolver.query(externalUri, mediaProjection, judgeSelection, mediaPaths, null)
        if (existing != null && existing.moveToFirst()) {
            AppHelper.getApplication().contentResolver.delete(externalUri, judgeSelection, mediaPaths)
        }
        existing?.close()

        val newItem = ContentValues()
        newItem.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        // photo derives its MIME type from the name; other types get wildcard values.
        val mimeType = when (type) {
            "photo" -> StringUtil.getImageMimeType(displayName)
            "video" -> "video/*"
            "audio" -> "audio/*"
            else -> "*"
        }
        newItem.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (isNewVersion) {
            newItem.put(MediaStore.MediaColumns.RELATIVE_PATH, absolutePath + "/" + AppHelper.getString(R.string.app_name))
        } else {
            if (targetFile != null) {
                newItem.put(MediaStore.MediaColumns.DATA, targetFile.absolutePath)
            }
        }
        return AppHelper.getApplication().contentResolver.insert(externalUri, newItem)
    }

    /**
     * Reads the _data column of the first matching row; a null Uri, no rows or any exception give
     * null, and the cursor is closed in every case.
     */
    private fun queryDataPath(mediaUri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (mediaUri == null) return null
        val columns: Array<String> = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        return try {
            cursor = AppHelper.getApplication().contentResolver.query(mediaUri, columns, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val idx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                if (idx != -1) cursor.getString(idx) else null
            } else null
        } catch (_: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Removes the internal cache and files directories and any external ones; since rootPath sits
     * inside one of them, typed folders such as photo, video and backup go too. Emits true
     * whatever the deletions return.
     */
    private fun clearCacheDirs(emitter: ObservableEmitter<Boolean>) {
        deleteFileAt(cacheDirPath)
        deleteFileAt(filesDirPath)
        if (!externalCacheDirPath.isNullOrBlank()) {
            deleteFileAt(externalCacheDirPath)
        }
        if (!externalFilesDirPath.isNullOrBlank()) {
            deleteFileAt(externalFilesDirPath)
        }
        emitter.onNext(true)
    }

    private fun computeCacheSize(emitter: ObservableEmitter<Float>) {
        // Sums the same directories that clearCacheDirs removes.
        var dirSize: Long = getDirSize(File(cacheDirPath))
        dirSize += getDirSize(File(filesDirPath))
        if (!externalCacheDirPath.isNullOrBlank()) {
            dirSize += getDirSize(File(externalCacheDirPath))
        }
        if (!externalFilesDirPath.isNullOrBlank()) {
            dirSize += getDirSize(File(externalFilesDirPath))
        }
        // Integer division by 1024 happens first, then float division: 5,767,168 bytes gives 5632,
        // then 5.5 MB.
        emitter.onNext(dirSize / 1024 / 1024.0f)
    }

    /**
     * 计算指定文件夹大小
     * @param file 文件夹
     *
     * @return 以字节为单位的文件夹大小
     */
    fun getDirSize(file: File): Long {
        var size: Long = 0
        try {
            // A missing or unreadable directory makes listFiles null, which throws inside the try
            // and returns the size counted so far, 0 at the top level; nested failures therefore
            // add 0.
            for (item in file.listFiles()) {
                size += if (item.isDirectory) {
                    getDirSize(item)
                } else {
                    item.length()
                }
            }
        } catch (_: Exception) { }
        return size
    }

    /**
     * Same directory rule as getCacheFile without touching a file: rootPath/fileType, created on
     * demand, null when rootPath is blank or creation throws.
     */
    fun getFileTypeDir(fileType: String): File? {
        if (rootPath.isNullOrBlank()) {
            return null
        }
        try {
            val typeDir = File(rootPath, fileType)
            if (!typeDir.exists()) {
                typeDir.mkdirs()
                typeDir.mkdir()
            }
            return typeDir
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * 下载到文件
     */
    private class CopyToFileTask internal constructor(private val imageUrl: String, private val targetFile: File, private val callback: ResultCallback<String?>?) : DataView<String?> {
        /**
         * Set by clear(); it suppresses the callback but does not stop a download already in
         * progress.
         */
        private var canceled: Boolean = false

        override fun clear() {
            canceled = true
        }

        override fun getData(): String? {
            return if (downloadTo(imageUrl, targetFile, null)) targetFile.getAbsolutePath() else null
        }

        override fun setData(result: String?) {
            if (!canceled) {
                callback?.onResult(result)
            }
        }
    }

    /**
     * 在主线程回调下载进度
     */
    private class ProgressForwarder internal constructor(private val callback: ProgressListener?) : ProgressListener {
        override fun onCompleted() {
            val listener = callback ?: return
            CommUtil.postToMainThread { listener.onCompleted() }
        }

        override fun onCanceled() {
            val listener = callback ?: return
            CommUtil.postToMainThread { listener.onCanceled() }
        }

        override fun onProgress(speed: Long, current: Long, progress: Float) {
            val listener = callback ?: return
            CommUtil.postToMainThread { listener.onProgress(speed, current, progress) }
        }
    }
}
