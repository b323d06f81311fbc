/*
 * A foreground service that uploads local songs one request at a time. start() sends an intent
 * with the start action and a Box (the song plus its list position). onStartCommand passes the Box
 * to uploadMusic, which counts it as pending and streams the file through ImageUploader.
 * onUploadResult broadcasts progress, or on completion submits the song's metadata to the server.
 * Each finished or failed upload lowers pendingCount, and the service stops itself when the count
 * reaches zero.
 */
package com.brisavex.base.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.brisavex.base.R;
import com.brisavex.base.components.ImageUploader;
import com.brisavex.base.components.MusicPlayer;
import com.brisavex.base.components.NotificationCenter;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.room.MusicEntity;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class UploadMusicService extends Service {

    /**
     * Number of uploads started but not yet finished or failed. It is shared by uploadMusic,
     * onUploadFinished and the notification text.
     */
    private int pendingCount = 0;
    private Notification.Builder notificationBuilder;

    /**
     * Called once per finished, rejected or failed upload. When the last pending one ends, the
     * service stops, and onDestroy then removes the foreground notification.
     */
    private void onUploadFinished() {
        if (pendingCount >= 0) {
            pendingCount--;
        }
        if (pendingCount == 0) {
            stopSelf();
        }
    }

    /**
     * Rebuilds the ongoing low-importance notification; tapping it opens LocalMusicActivity. On
     * Android O and later, a channel is required and is registered before use. The text shows the
     * pending count when it is positive; otherwise it shows a generic message.
     */
    private Notification createNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("UploadMusicService_channel", "音乐上传", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder
                .setContentTitle(getString(R.string.app_name))
                .setContentText(pendingCount <= 0 ? "正在上传歌曲..." : String.format("正在上传歌曲%d首", pendingCount))
                .setContentIntent(PendingIntent.getActivity(this, 0x00C8,
                        new Intent(this, LocalMusicActivity.class),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0x00))
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_app_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("UploadMusicService_channel");
        }
        return notificationBuilder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posts the notification as soon as the service is created, which a service started with
        // startForegroundService must do.
        startForeground(0x03F3, createNotification());
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Called before uploadMusic increments the count, so the text shows the uploads already
        // pending; for example, it shows the generic text for the first song.
        startForeground(0x03F3, createNotification());
        // Only intents carrying the start action begin an upload; a null intent or any other
        // action is ignored.
        if (intent != null && StringUtil.INSTANCE.isNotBlank(intent.getAction())
                && intent.getAction().equalsIgnoreCase("com.brisavex.sound.channel.start")) {
            Box b = (Box) intent.getSerializableExtra("objValue");
            uploadMusic(b);
        }
        // If the process is killed, the service is not recreated, so uploads that were in flight
        // are not resumed.
        return Service.START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) {
        // The service does not support binding; clients use start() only.
        return null;
    }

    /**
     * A null result means the upload failed. A progress value from 0 to 1 with no remote path is
     * an intermediate step, sent out as a broadcast that only holders of the given permission
     * receive. A non-blank remote path means the file has been stored. Any other combination is
     * ignored and does not change the count.
     */
    private void onUploadResult(Box b, Pair<Double, String> res) {
        if (res != null) {
            double progress = res.getFirst();
            String remoteFilePath = res.getSecond();
            if (progress >= 0 && progress <= 1 && StringUtil.INSTANCE.isBlank(remoteFilePath)) {
                Intent intent = new Intent("com.brisavex.sound.service.broadcast");
                intent.putExtra("progress", progress);
                intent.putExtra("position", b.position);
                sendBroadcast(intent, "com.brisavex.permission.broadcast");
            } else if (StringUtil.INSTANCE.isNotBlank(remoteFilePath)) {
                // The metadata request is only sent here, so the pending count drops before the
                // server replies to insertMusic.
                submitMusicInfo(b, remoteFilePath);
                onUploadFinished();
            }
        } else {
            CommUtil.INSTANCE.showToast(String.format("《%s》上传失败", b.entity.getMusicName()));
            onUploadFinished();
        }
    }

    private void submitMusicInfo(Box b, String remoteFilePath) {
        String musicName = b.entity.getMusicName();
        String musicSinger = b.entity.getMusicSinger();
        // Bytes are divided down to whole megabytes with integer division, so 3,500,000 bytes is
        // sent as 3.
        int musicSize = b.entity.getMusicSize() / 1024 / 1024;
        int musicDuration = b.entity.getMusicDuration();
        Map<String, String> params = new HashMap<>();
        params.put("name", musicName);
        params.put("singer", musicSinger);
        params.put("length", "" + musicDuration);
        params.put("size", "" + musicSize);
        params.put("type", "1");
        params.put("address", remoteFilePath);
        // On success, the callback posts KEY_5 so that observers can refresh, and it shows a
        // success toast.
        MusicPlayer.MusicApi.INSTANCE.insertMusic(params, new BaseResultObserver<BaseResult>() {
            @Override public void onResult2(BaseResult baseResult) {
                NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_5);
                CommUtil.INSTANCE.showToast(String.format("《%s》上传成功", b.entity.getMusicName()));
            }
        });
    }

    /**
     * @brief 上传 music
     */
    public static void start(UploadMusicService.Box b) {
        Intent intent = new Intent(AppHelper.getApplication(), UploadMusicService.class);
        intent.setAction("com.brisavex.sound.channel.start");
        intent.putExtra("objValue", b);
        // From Android O onward, a background start must go through startForegroundService, which
        // onCreate and onStartCommand satisfy by calling startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppHelper.getApplication().startForegroundService(intent);
        } else AppHelper.getApplication().startService(intent);
    }

    private void uploadMusic(Box b) {
        // A missing Box or a negative position is dropped before counting, so pendingCount stays
        // unchanged.
        if (b == null || b.position < 0) return;

        if (pendingCount >= 0) {
            pendingCount++;
        }
        String musicPath = b.entity.getMusicPath();
        int musicSize = b.entity.getMusicSize() / 1024 / 1024;
        // The size is in whole megabytes after flooring: 16,777,215 bytes gives 15 and passes,
        // while 16,777,216 gives 16 and is rejected. A rejected song still goes through
        // onUploadFinished to balance the earlier increment.
        if (musicSize > 15) {
            CommUtil.INSTANCE.showToast("歌曲超过15M限定!");
            onUploadFinished();
            return;
        }
        // The result callback runs once per progress step and once at the end; every call is
        // routed to onUploadResult along with the same Box.
        ImageUploader.INSTANCE.uploadFileWithProgress(2, musicPath,
                res -> onUploadResult(b, res), true);
    }

    /**
     * The payload carried in the start intent; uploadMusic expects entity to be non-null.
     */
    public static class Box implements IEntity {
        /**
         * @brief 歌曲信息
         */
        public MusicEntity entity;
        /**
         * @brief 在歌曲列表中的位置
         */
        public int position;
    }
}
