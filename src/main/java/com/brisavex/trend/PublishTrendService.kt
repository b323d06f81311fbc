/*
 * Runs one photo or video post in a foreground service. publish stores the request in the static
 * pendingBox and starts the service, and onStartCommand reads that box back. Photos are uploaded
 * as one batch through ImageUploader, while a video may be compressed first and then uploaded.
 * Both paths fill the TrendParams attachments and end in submitTrend, which calls TrendApi. One
 * notification with id 1012 shows progress and the outcome, and every exit goes through
 * resetAndStop, which clears the shared state so a new publish is accepted.
 */
package com.brisavex.trend

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.trend.api.TrendApi
import app.ui.BaseActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendParams.Attach
import com.brisavex.trend.model.entity.TrendParams.PhotoFile
import com.brisavex.trend.model.entity.TrendPreferences.trendTabName
import com.brisavex.trend.model.entity.VideoInfo
import com.vincent.videocompressor.VideoCompress
import java.util.Locale

/**
 * 发布照片、视频动态的service
 */
class PublishTrendService : Service() {

    /**
     * Created lazily by buildNotification; submitTrend aborts while it is still null.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Reused for every progress update so the ongoing notification is replaced in place;
     * resetAndStop clears it so the next run builds a fresh one.
     */
    private var notificationBuilder: Notification.Builder? = null
    /**
     * Kept so a new compression or resetAndStop can cancel one still running.
     */
    private var compressTask: VideoCompress.VideoCompressTask? = null

    /**
     * Carries one publish request from the caller to the service through pendingBox; uploadTitle
     * is set by publish and becomes the first notification text.
     */
    class Box : IEntity {
        var trendParams: TrendParams? = null
        var videoInfo: VideoInfo? = null
        var photoFiles: ArrayList<PhotoFile>? = null
        var type : Int = 0
        var uploadTitle:String =""
    }

    companion object {
        /**
         * Non-null while a request is queued or running, which limits publishing to one at a time;
         * publish and confirmIfBusy both check it.
         */
        var pendingBox: Box? = null
        /**
         * Set only once onStartCommand begins the work, so confirmIfBusy can stop the running
         * service.
         */
        private var instance: PublishTrendService? = null

        /**
         * Returns true and shows a dialog when a publish is pending; choosing the cancel option
         * (select false) stops the service through resetAndStop, but only if instance is already
         * set.
         */
        fun confirmIfBusy(): Boolean {
            val result = pendingBox != null
            if (result) {
                AppHelper.getCurrentActivity()?.showConfirmDialog("确定", "取消发布", "您的上一条${trendTabName}还正在发布中，\n请稍等一下哟～") { select ->
                    if (!select && instance != null) {
                        instance!!.resetAndStop()
                    }
                }
            }
            return result
        }

        private fun canPublish(): Boolean {
            // Content counts when the box has params and either a non-empty photo list or a
            // non-blank video path.
            return pendingBox?.trendParams != null && (!pendingBox?.photoFiles.isNullOrEmpty() || !pendingBox?.videoInfo?.filePath.isNullOrBlank())
        }

        fun publish(activity: BaseActivity, box: Box?) {
            if (box == null || box.trendParams == null) return

            // A second request while one is pending only shows a notice; the new box is dropped
            // and the activity stays open.
            if (pendingBox != null) {
                activity.showConfirmDialog("您的上一条${trendTabName}还正在发布中，\n请稍等一下哟～", null)
                return
            }

            // Stored before the check because canPublish reads pendingBox, not the argument.
            pendingBox = box
            if (canPublish()) {
                //当前有内容，执行发布逻辑
                CommUtil.showToast("${trendTabName}正在发布中")
                // Photos win over video when both are present, the same order onStartCommand uses.
                pendingBox!!.uploadTitle = if (!box.photoFiles.isNullOrEmpty()) {
                    "正在上传照片"
                } else if (!box.videoInfo?.filePath.isNullOrBlank()) {
                    "正在上传视频"
                } else {
                    ""
                }
                val intent = Intent(AppHelper.getApplication(), PublishTrendService::class.java)
                intent.action = "com.brisavex.trend.PublishTrendService.start"
                // From API 26 a background start has to be a foreground-service start, and the
                // service must then call startForeground promptly, which onCreate and
                // onStartCommand do.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppHelper.getApplication().startForegroundService(intent)
                } else {
                    AppHelper.getApplication().startService(intent)
                }
            } else {
                //没有内容上传，直接清空发布任务
                pendingBox = null;
            }
            // The activity closes in both branches, including when there was nothing to upload.
            activity.finish()
        }
    }

    /**
     * startForeground is called here too so the foreground requirement is met early; a null
     * notification means nothing to publish, so the service stops.
     */
    override fun onCreate() {
        super.onCreate()
        buildNotification(pendingBox?.uploadTitle, false)?.let {
            startForeground(1012, it)
        } ?: run {
            resetAndStop()
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        buildNotification(pendingBox?.uploadTitle, false)?.let {
            startForeground(1012, it)
        } ?: run {
            resetAndStop()
            return START_NOT_STICKY
        }
        // The action string tells a start from publish apart from any other start, such as a
        // system restart with no box; those just stop the service.
        if (pendingBox === null || "com.brisavex.trend.PublishTrendService.start" != intent.action) {
            //非初始启动
            resetAndStop()
            return START_NOT_STICKY
        }

        //开始执行任务逻辑
        instance = this
        if (!pendingBox?.photoFiles.isNullOrEmpty()) {
            //发送照片动态
            uploadPhotos()
        } else if (!pendingBox?.videoInfo?.filePath.isNullOrBlank()) {
            //发送视频动态
            prepareVideo()
        } else {
            resetAndStop()
            return START_NOT_STICKY
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun uploadPhotos() {
        val photoFiles = pendingBox?.photoFiles
        if (photoFiles.isNullOrEmpty()) {
            resetAndStop()
            return
        }
        // Trims the list in place to nine photos, so the shared box itself is shortened; twelve
        // entries lose the last three.
        while (photoFiles.size > 9) {
            photoFiles.removeAt(9)
        }
        // The result is a map keyed by local path; the progress value is shown as a count out of
        // photoFiles.size.
        ImageUploader.uploadFilesAuto(photoFiles.map {
            it.finalPath
        }, ResultCallback { result ->
            if (result.isNullOrEmpty()) {
                // A null or empty map means no photo arrived, so the post is abandoned.
                buildNotification(trendTabName + "发布失败，照片未成功上传！")
                resetAndStop()
                return@ResultCallback
            }

            val attaches = ArrayList<Attach>(photoFiles.size)
            // GIFs are looked up by originPath with attach type 5, other photos by finalPath with
            // type 1, and only the non-GIF local files are deleted afterwards.
            photoFiles.forEach { photoFile ->
                if (StringUtil.isGifUrl(photoFile.originPath)) {
                    attaches.add(Attach(result[photoFile.originPath], 5, photoFile.ratio))
                } else {
                    attaches.add(Attach(result[photoFile.finalPath], 1, photoFile.ratio))
                    photoFile.delete()
                }
            }
            // Replaces any attachments already in the params, then submits.
            pendingBox?.trendParams?.attaches = attaches
            submitTrend()
        }, ResultCallback { percent ->
            buildNotification("发布${trendTabName}，正在上传照片，已上传($percent/${photoFiles.size})")
        }, false)
    }

    /**
     * 视频大于10mb时先压缩再上传
     */
    private fun prepareVideo() {
        // With no video info or a blank path this returns without further action.
        pendingBox?.videoInfo?.let { videoInfo ->
            val videoPath = videoInfo.filePath
            if (videoPath.isNullOrBlank()) return

            // size is in megabytes, matching the value uploadVideo receives, so 10.5 is compressed
            // and 10.0 is uploaded directly.
            if (videoInfo.size > 10) {
                //视频大于10mb，开始压缩
                val compressFile = FileUtil.getCacheFile("temp_compress_video.data", "video", true)
                compressFile?.let { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                    compressTask?.cancel(true)

                    compressTask = VideoCompress.compressVideo(videoPath, file.absolutePath, object : VideoCompress.CompressListener {
                        override fun onStart() {
                            buildNotification("发布${trendTabName}，正在压缩视频...")
                        }

                        override fun onSuccess() {
                            // An output under 1024 bytes is not used and the original is uploaded
                            // instead; otherwise the size goes on in megabytes, e.g. 5,242,880
                            // bytes gives 5.0.
                            if (file.length() < 1024) {
                                uploadVideo(videoInfo.filePath, videoInfo.size)
                            } else {
                                uploadVideo(file.absolutePath, file.length().toFloat().div(1024).div(1024))
                            }
                        }

                        override fun onFail() {
                            //压缩失败，直接上传原文件
                            uploadVideo(videoInfo.filePath, videoInfo.size)
                        }

                        override fun onProgress(percent: Float) {
                            // percent is written as given, with two decimals.
                            val msg = java.lang.String.format("发布${trendTabName}，正在压缩视频，压缩进度：%.2f%%", percent)
                            buildNotification(msg)
                        }
                    })

                } ?: run {
                    //文件创建失败，不再执行任务，直接退出
                    resetAndStop()
                }
            } else {
                uploadVideo(videoPath, videoInfo.size)
            }
        }
    }

    private fun uploadVideo(path: String?, size: Float) {
        // One callback reports both progress and completion: a fraction in 0..1 with no address is
        // progress, e.g. 0.4567 shows 45.67%, while a non-blank address in second marks the
        // finished upload.
        ImageUploader.uploadWithProgress(path!!, ResultCallback { result ->
            if (result == null) {
                buildNotification(trendTabName + "发布失败，视频未成功上传！")
                resetAndStop()
            } else if (result.first.toDouble() in 0.0..1.0 && result.second.isNullOrBlank()) {
                val msg = java.lang.String.format("发布${trendTabName}，正在上传视频，上传进度：%.2f%%", result.first.toDouble().times(100))
                buildNotification(msg)
            } else if (!result.second.isNullOrBlank()) {
                // Attach type 2 marks the video; musicSize holds its size in megabytes.
                val videoAttach = Attach(result.second, 2)
                // Rounds the size to two decimals, e.g. 12.3456 becomes 12.35. The format uses a
                // decimal point whatever the locale, so toFloat can read it back.
                videoAttach.musicSize = String.format(Locale.US, "%.2f", size).toFloat()
                pendingBox?.videoInfo?.let { videoInfo ->
                    videoAttach.length = Math.ceil((videoInfo.duration / 1000.0f).toDouble()).toFloat().toInt()
                    videoAttach.ratio = videoInfo.ratio.toDouble()
                }
                // Unlike the photo path, which replaces the list, the video is appended to the
                // attachments already there.
                pendingBox?.trendParams?.addAttach(videoAttach)
                submitTrend()
            }
        }, false)
    }

    private fun submitTrend() {
        // The box is null here when a cancel from confirmIfBusy ran during the upload; a manager
        // that was never created also ends the run.
        if (pendingBox == null || pendingBox!!.trendParams == null || isNotificationNull) {
            resetAndStop()
            return
        }

        TrendApi.publishFamilyCircle(pendingBox!!.trendParams!!, object : BaseResultObserver<com.brisavex.base.model.entity.Result<PersonTrend>>() {

            override fun onResult2(result: com.brisavex.base.model.entity.Result<PersonTrend>) {
                buildNotification("${trendTabName}发布成功")
                CommUtil.showToast("${trendTabName}发布成功")
                // Other screens receive the new post through NotificationCenter under
                // TREND_PUBLISHED.
                NotificationCenter.getInstance().postNotification(NotificationCenter.TREND_PUBLISHED, result.data)
                resetAndStop()
            }

            override fun handleError(code: Int, e: Throwable) {
                buildNotification("${trendTabName}发布失败")
                CommUtil.showToast("${trendTabName}发布失败")
                resetAndStop()
            }
        })
    }


    /**
     * Shared exit for success, failure and cancel. Clearing pendingBox makes canPublish false, so
     * buildNotification calls from callbacks still running afterwards return null instead of
     * posting. Clearing instance leaves confirmIfBusy nothing to stop.
     */
    private fun resetAndStop() {
        pendingBox = null
        notificationBuilder = null
        compressTask?.cancel(true)
        instance = null
        ImageUploader.setCancelled(true)
        stopForeground(true)
        stopSelf()
    }

    /**
     * Returns null when there is nothing to publish. Otherwise it sets the text on the shared
     * builder and builds the notification, and when update is true it reposts it under id 1012,
     * replacing the previous one. onCreate and onStartCommand pass false because startForeground
     * posts it.
     */
    private fun buildNotification(content: String?, update: Boolean = true): Notification? {
        if (!canPublish()) return null

        // The manager stays set after resetAndStop but the builder is cleared, so each new run
        // builds it again.
        if (notificationManager == null || notificationBuilder == null) {
            notificationBuilder = Notification.Builder(this)
            notificationBuilder!!.setContentTitle(getString(R.string.app_name))
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_app_icon)
            notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26, where the builder needs a channel id; low
            // importance keeps the notification silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "PublishTrendService_channel"
                notificationBuilder!!.setChannelId(channelId)
                val channel = NotificationChannel(channelId, "发布动态", NotificationManager.IMPORTANCE_LOW)
                notificationManager!!.createNotificationChannel(channel)
            }
        }

        notificationBuilder!!.setContentText(content)
        return notificationBuilder!!.build().also {
            if (update) notificationManager!!.notify(1012, it)
        }
    }

    /**
     * Read only by submitTrend.
     */
    private val isNotificationNull: Boolean
        get() = notificationManager == null
}
