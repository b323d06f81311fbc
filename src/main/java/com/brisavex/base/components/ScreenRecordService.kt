/*
 * Records the screen into a file named by the current time, using a foreground service. The
 * companion's startRecording asks the user for capture permission through the system intent, then
 * starts this service with the result code, the grant Intent and an action ending in ".start".
 * onStartCommand turns the grant into a MediaProjection, builds a MediaRecorder and mirrors the
 * screen into the recorder's surface through a virtual display. stopRecording releases all of
 * that, passes files over 1024 bytes to the media scanner and stops the service; it runs on any
 * failure and from onDestroy, which stopAndSave triggers. The companion's recording flag is shared
 * by every instance and is what startRecording checks before asking again.
 */
package com.brisavex.base.components

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import app.ui.AppGlobals
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.file.FileUtil
import java.io.File
import java.util.Date

class ScreenRecordService:Service(){
    /**
     * The size is read once, when the instance is created, and feeds both the recorder's video
     * size and the virtual display, so the two always match.
     */
    private var screenWidth = AppHelper.getScreenWidth()
    private var screenHeight = AppHelper.getScreenHeight()
    /**
     * Fixed to true, so only the first bitrate branch in createRecorder ever runs.
     */
    private val highQuality = true
    private var resultCode = 0
    private var projectionData: Intent? = null
    private var projection: MediaProjection? = null
    private var recorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: Notification.Builder? = null
    /**
     * Set by createRecorder, and cleared at the start of each command and after stopRecording has
     * scanned it.
     */
    private var recordFile: File? = null

    /**
     * Names the file by the current time down to the second, in 24-hour form, so two recordings
     * started in the same second share a file name. Returns null when no output file can be
     * resolved.
     */
    private fun createRecorder(): MediaRecorder? {
        val fileName = DateUtil.formatDate(Date(), "yyyyMMddHHmmss") + ".mp4"
        recordFile = FileUtil.getAppPhotoFile(fileName)
        // A null file returns before any recorder exists; onStartCommand then takes its failure
        // branch.
        val path = recordFile?.absolutePath ?: return null
        // Audio is added on Android Q and later whatever this reports; below Q, only when it is
        // true. The audio encoder below uses the same condition, so it is set only when an audio
        // source was set.
        val needRecordAudio = MediaManager.canRecordAudio()
        val mediaRecorder = MediaRecorder()
        // 设置音频录入源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || needRecordAudio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        // 设置视频图像的录入源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        // 设置录入媒体的输出格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        // 设置输出文件的路径
        mediaRecorder.setOutputFile(path)
        //如果录制大小和原始屏幕大小不一致，那么视频内容将会被拉伸
        mediaRecorder.setVideoSize(screenWidth,screenHeight)
        //设置视频录制的编码格式
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        // 设置audio的编码格式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || needRecordAudio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        //给录制好的视频设置比特率
        if (highQuality) {
            // With highQuality true, a 1080x1920 screen gives 1 * 1080 * 1920 = 2,073,600 bits per
            // second at 30 fps.
            mediaRecorder.setVideoEncodingBitRate(1 * screenWidth * screenHeight)
            mediaRecorder.setVideoFrameRate(30)
        } else {
            mediaRecorder.setVideoEncodingBitRate(5 * screenWidth * screenHeight)
            mediaRecorder.setVideoFrameRate(60)
        }
        try {
            // On failure the recorder is released and the service asked to stop; the null return
            // also sends onStartCommand to stopRecording.
            mediaRecorder.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder.release()
            stopSelf()
            return null
        }
        return mediaRecorder
    }

    private fun showNotification(): Notification? {
        // The builder and manager are made once per instance; later calls only reset the text and
        // repost.
        if (notificationManager == null || notificationBuilder == null) {
            notificationBuilder = Notification.Builder(this)
            notificationBuilder?.setContentTitle(getString(R.string.app_name))
                    ?.setAutoCancel(false)?.setOnlyAlertOnce(true)
                    ?.setOngoing(true)?.setSmallIcon(R.mipmap.ic_app_icon)
            notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The builder's channel id must equal the id of the channel created just below, or
                // the notification has no channel on Android O and later.
                notificationBuilder?.setChannelId("ScreenRecordService_channel")
                val notificationChannel = NotificationChannel("ScreenRecordService_channel",
                    "屏幕录制", NotificationManager.IMPORTANCE_LOW)
                notificationManager?.createNotificationChannel(notificationChannel)
            }
        }
        notificationBuilder?.setContentText("正在录制音波房间")
        val notification = notificationBuilder?.build()
        // Uses the same id as startForeground, so every call updates one notification instead of
        // adding another.
        notificationManager?.notify(1013, notification)
        return notification
    }

    override fun onCreate() {
        super.onCreate()
        // Going foreground here, before onStartCommand, meets the Android O rule that a service
        // started with startForegroundService must call startForeground soon.
        val notification = showNotification()
        if(notification != null){
            startForeground(1013, notification)
        }else
            stopRecording()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Cleared first so that a command failing early does not scan a file from an earlier
        // recording.
        recordFile = null
        val notification = showNotification()
        // Only intents built by startRecording carry this action; any other start fails and stops
        // the service.
        if (notification == null || intent.action != ScreenRecordService::class.java.name + ".start"){
            CommUtil.showToast("录屏失败")
            stopRecording()
            return START_NOT_STICKY
        }
        startForeground(1013, notification)
        resultCode = intent.getIntExtra("resultCode", Activity.RESULT_FIRST_USER)
        projectionData = intent.getParcelableExtra("data")
        projectionData?.let {
            // Without a "data" extra, projection stays null, the !! below throws, and the catch
            // runs stopRecording.
            projection = (applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(resultCode, it)
        }
        try {
            recorder = createRecorder()
            recorder?.apply {
                // surface is the recorder's input surface, usable because the video source is
                // SURFACE and prepare has already succeeded.
                virtualDisplay = projection!!.createVirtualDisplay("ScreenRecordService", screenWidth, screenHeight, AppHelper.getDensity().toInt(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null)
                start()
                // Set only after start() returns, so a failed start leaves the flag false.
                recording = true
                CommUtil.showToast("录屏已开始")
            }?:kotlin.run {
                CommUtil.showToast("录屏失败")
                stopRecording()
            }
        }catch (ex:Exception){
            CommUtil.showToast("录屏失败")
            stopRecording()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecording()
    }

    private fun stopRecording() {
        // Can run twice for one failure, since stopSelf leads to onDestroy; the null checks and
        // the cleared recordFile make the second pass release and scan nothing.
        recording = false
        stopForeground(true)
        virtualDisplay?.release()
        virtualDisplay = null
        // The error listener is removed before reset and release, so it is not called during
        // teardown.
        recorder?.setOnErrorListener(null)
        projection?.stop()
        recorder?.reset()
        recorder?.release()
        recorder = null
        projection?.stop()
        projection = null
        recordFile?.let {
            // Files of 1024 bytes or less are left out of the media scan.
            if(it.exists() && it.length() > 1024)
                AppGlobals.scanMediaFile(recordFile!!.absolutePath)
        }
        recordFile = null
        stopSelf()
    }

    companion object{
        /**
         * Lives in the companion, so it outlives any one service instance and is reset only by
         * stopRecording.
         */
        private var recording = false
        fun isRecording():Boolean = recording

        fun startRecording(callback:ResultCallback<Boolean>?){
            // With no current activity, returns without calling the callback.
            val activity = AppHelper.getCurrentActivity()?:return
            if(isRecording()){
                // When confirmed, the current recording is stopped and the start is retried after
                // 200 ms; the retry checks the flag again. Declining calls no callback.
                activity.showConfirmDialog("结束并保存",null,"当前正在录屏，请先停止",false){ ensure ->
                    if(ensure){
                        stopAndSave()
                        CommUtil.runOnMainThreadDelayed(200){
                            startRecording(callback)
                        }
                    }
                }
                return
            }
            val projectionManager = AppHelper.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val captureIntent = projectionManager.createScreenCaptureIntent()
            activity.launchActivityForResult(captureIntent){ (resultCode, data) ->
                if(resultCode == Activity.RESULT_OK){
                    val intent = Intent(AppHelper.getApplication(), ScreenRecordService::class.java)
                    intent.putExtra("resultCode", resultCode)
                    intent.putExtra("data", data)
                    intent.action = ScreenRecordService::class.java.name + ".start"
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        AppHelper.getApplication().startForegroundService(intent)
                    else
                        AppHelper.getApplication().startService(intent)
                    // True only means the service was started; onStartCommand may still fail and
                    // show its own toast.
                    callback?.onResult(true)
                }else {
                    callback?.onResult(false)
                    CommUtil.showToast("录屏被拒绝")
                }
            }
        }

        fun stopAndSave(){
            val intent = Intent(AppHelper.getApplication(), ScreenRecordService::class.java)
            // Stopping the service reaches stopRecording through onDestroy; the toast is shown
            // whether or not anything was recorded.
            AppHelper.getApplication().stopService(intent)
            CommUtil.showToast("录屏已保存到相册")
        }
    }
}
