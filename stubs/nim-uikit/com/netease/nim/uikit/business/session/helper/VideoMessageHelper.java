/* Stand-in for the chat SDK's UI kit (not served here): picks a video from storage or records one with the camera, and hands the file to the listener. */
package com.netease.nim.uikit.business.session.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Offers recording or choosing a video, starts the matching activity for a result, and when the
 * host passes that result to onGetLocalVideoResult or onCaptureVideoResult, hands any non-empty
 * file with its hex MD5 to the listener.
 */
public class VideoMessageHelper {
    /** Gets the chosen video and its MD5. */
    public interface VideoMessageHelperListener {
        void onVideoPicked(File file, String md5);
    }

    private final Activity activity;
    private final VideoMessageHelperListener listener;
    private String capturePath;

    public VideoMessageHelper(Activity activity, VideoMessageHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Asks whether to record a video (captureRequestCode) or choose a stored one (localRequestCode). */
    public void showVideoSource(final int localRequestCode, final int captureRequestCode) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"拍摄视频", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            captureVideo(captureRequestCode);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("video/*");
                            activity.startActivityForResult(intent, localRequestCode);
                        }
                    }
                })
                .show();
    }

    private void captureVideo(int requestCode) {
        capturePath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".mp4", StorageType.TYPE_TEMP);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        activity.startActivityForResult(intent, requestCode);
    }

    public void onGetLocalVideoResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri != null && uri.getPath() != null) {
            picked(new File(uri.getPath()));
        }
    }

    public void onCaptureVideoResult(Intent data) {
        // The intent is ignored; the file is the one captureVideo named, so that call must come
        // first on this same instance.
        if (capturePath != null) {
            picked(new File(capturePath));
        }
    }

    private void picked(File file) {
        if (file.exists() && file.length() > 0) {
            listener.onVideoPicked(file, md5(file));
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
