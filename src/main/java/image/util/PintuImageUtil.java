/*
 * Static helpers that load, decode, crop, split, mirror and stitch bitmaps for a two-image layout,
 * writing results to cache files named with a .jpg suffix. Heavy work runs in AsyncTasks on the
 * shared thread pool, and results come back on the main thread through SplitResultCallback or
 * ImageLoadCallback. File decoding for splitting goes through decodeCropped, which samples, turns
 * portrait images to landscape and crops to a ratio. Paths that start with "bg_template" name
 * bundled drawables rather than files in both loadImage and mergeSideBySide. A remotely loaded
 * image is saved to the cache, and its path is kept as the view's tag.
 */
package image.util;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.SimpleTarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brisavex.base.components.DrawableResolver;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.file.FileUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.pintu.entity.AspectRatio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.BaseActivity;
import com.bumptech.glide.RequestManager;

public class PintuImageUtil {

    /**
     * Writes the bitmap to a new timestamped cache file on a pool thread, then on the main thread
     * stores the path as the view's tag and notifies the callback. An empty string marks failure,
     * whether no file was obtained or the save returned false, and in that case neither the tag
     * nor the callback is touched.
     */
    public static void saveBitmapAsync(ImageView view, int viewIndex, Bitmap bitmap, ImageLoadCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                File file = FileUtil.INSTANCE.getCacheFile("PINTU_" + System.currentTimeMillis() + ".jpg", "photo", false);
                if (file == null) return "";
                return FileUtil.INSTANCE.saveBitmapToFile(bitmap, file) ? file.getAbsolutePath() : "";
            }

            @Override
            protected void onPostExecute(String path) {
                if (StringUtil.INSTANCE.isNotBlank(path)) {
                    view.setTag(path); // 保存路径，供拼图使用
                    if (callback != null) {
                        callback.onImageLoaded(path, view, bitmap);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Outcome of merge and split work. Either path may be null when that half was not produced or
     * saved, and every call here passes an empty message to onFailure.
     */
    public interface SplitResultCallback {
        void onSuccess(String frontImagePath, String backImagePath);

        void onFailure(String message);
    }

    /**
     * Returns null for a null or recycled bitmap and rotates a portrait bitmap by -90 degrees so
     * its width becomes the longer side. For example, 3000x4000 becomes 4000x3000. Landscape and
     * square bitmaps are returned unchanged.
     */
    private static Bitmap rotateIfPortrait(Bitmap src) {
        if (src == null || src.isRecycled()) return null;
        // 宽 < 高说明是竖图 => 逆时针旋转成横图
        if (src.getWidth() < src.getHeight()) {
            return rotate(src, -90f);
        }
        return src;
    }

    /**
     * Decodes both sources, scales each to the taller of the two heights while keeping its aspect
     * ratio, and draws them next to each other into one bitmap saved to the cache. On success the
     * merged path is always the first argument and the second is null. If the save fails,
     * onSuccess still runs with an empty path. A failed decode or any exception goes to onFailure.
     */
    public static void mergeSideBySide(
            Context context,
            String leftPath,
            String rightPath,
            SplitResultCallback callback
    ) {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    Bitmap leftBitmap = null, rightBitmap = null;

                    // Template names are resolved to a drawable id and decoded from resources, and
                    // anything else is read as a file path. A null path throws here and is caught,
                    // which ends in onFailure.
                    if (leftPath.startsWith("bg_template")) {
                        int resId = DrawableResolver.getBackgroundId(leftPath);
                        leftBitmap = AppHelper.INSTANCE.decodeBitmapRes(resId);
                    } else {
                        leftBitmap = BitmapFactory.decodeFile(leftPath);
                    }
                    if (rightPath.startsWith("bg_template")) {
                        int resId = DrawableResolver.getBackgroundId(rightPath);
                        rightBitmap = AppHelper.INSTANCE.decodeBitmapRes(resId);
                    } else {
                        rightBitmap = BitmapFactory.decodeFile(rightPath);
                    }

                    if (leftBitmap == null || rightBitmap == null) {
                        return null;
                    }

                    // 拼接后整图尺寸
                    int h = Math.max(leftBitmap.getHeight(), rightBitmap.getHeight());
                    // Width is scaled by the same factor as the height. For example, left 800x600
                    // and right 400x800 give h = 800, leftWidth = 800 * 800/600 = 1066
                    // (truncated), rightWidth = 400 and fullW = 1466.
                    int leftWidth = (int) (leftBitmap.getWidth() * ((float) h / leftBitmap.getHeight()));
                    int rightWidth = (int) (rightBitmap.getWidth() * ((float) h / rightBitmap.getHeight()));
                    int fullW = leftWidth + rightWidth;

                    // ARGB_8888 keeps an alpha channel, so any area the scaled images do not cover
                    // stays transparent.
                    Bitmap full = Bitmap.createBitmap(fullW, h, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(full);
                    canvas.drawBitmap(leftBitmap,
                            new Rect(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight()),
                            new Rect(0, 0, leftWidth, canvas.getHeight()),
                            null);

                    // The right image fills from leftWidth to the canvas edge, which is exactly
                    // rightWidth pixels, so the two parts meet without a gap or overlap.
                    canvas.drawBitmap(rightBitmap,
                            new Rect(0, 0, rightBitmap.getWidth(), rightBitmap.getHeight()),
                            new Rect(leftWidth, 0, canvas.getWidth(), canvas.getHeight()),
                            null);

                    List<String> paths = new ArrayList<>(2);

                    File file = FileUtil.INSTANCE.getCacheFile("PINTU_" + System.currentTimeMillis() + ".jpg", "photo", false);
                    if (FileUtil.INSTANCE.saveBitmapToFile(full, file)) {
                        paths.add(file.getAbsolutePath());
                    } else {
                        paths.add("");
                    }
                    return paths;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<String> result) {
                super.onPostExecute(result);
                if (callback != null) {
                    if (result != null && result.size() > 0) {
                        // Only the first element is ever present, so the second argument is passed
                        // as null.
                        callback.onSuccess(result.get(0), null);
                    } else {
                        callback.onFailure("");
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Flips horizontally with an x scale of -1. createBitmap moves the flipped bounds back to the
     * origin, so the output keeps the w x h size, with filtering on. src must be non-null because
     * its size is read first.
     */
    public static Bitmap mirror(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix mirrorMatrix = new Matrix();
        mirrorMatrix.postScale(-1, 1);  // 水平镜像
        return Bitmap.createBitmap(src, 0, 0, w, h, mirrorMatrix, true);
    }

    /**
     * Keeps the top-left region matching the ratio by trimming the excess from the right edge or
     * the bottom edge, so the crop is not centred. Mode 1 then keeps the left half, mode 2 keeps
     * the right half, and any other mode returns the whole crop.
     */
    private static Bitmap cropToRatio(
            Bitmap src, AspectRatio ratio, int mode) {

        if (src == null || src.isRecycled()) return null;

        int srcW = src.getWidth();
        int srcH = src.getHeight();

        Bitmap result;

        // Compares how many ratio units fit along each side. For example, 4000x3000 against 1:1
        // gives 4000 > 3000, so the width is trimmed. Against 16:9 it gives 250 < 333.3, so the
        // height is trimmed.
        if ((float) srcW / ratio.getWidth() > (float) srcH / ratio.getHeight()) {
            // 太宽 → 裁宽度
            int newWidth = (int) (srcH * ratio.toFloat());
            result = Bitmap.createBitmap(src, 0, 0, newWidth, srcH);
        } else {
            // 太高 → 裁高度
            int newHeight = (int) ((float) srcW / ratio.toFloat());
            result = Bitmap.createBitmap(src, 0, 0, srcW, newHeight);
        }

        // 根据 mode 切割左右
        if (mode == 1) { //左
            // The halves use integer division, so a 2001-pixel crop yields two 1000-pixel halves
            // and drops the last column.
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth() / 2, result.getHeight());
        } else if (mode == 2) { //右
            result = Bitmap.createBitmap(result, result.getWidth() / 2, 0, result.getWidth() / 2, result.getHeight());
        }

        return result;
    }

    /**
     * The first pass only fills options with the image size. The second pass decodes at a fixed
     * half resolution in each dimension, so 4000x3000 arrives as 2000x1500. The result is then
     * turned to landscape if needed and cropped. An unreadable file gives null, which
     * rotateIfPortrait and cropToRatio pass through.
     */
    public static Bitmap decodeCropped(
            String path,
            AspectRatio ratio,
            int splitMode
    ) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;

        Bitmap origin = BitmapFactory.decodeFile(path, options);

        Bitmap rotated = rotateIfPortrait(origin);

        return cropToRatio(rotated, ratio, splitMode);
    }

    /**
     * Crops srcPath off the main thread and saves one half or both halves depending on splitMode,
     * reporting them as left and right paths. A null or empty path, or any exception, goes to
     * onFailure. If no cache file can be obtained, onSuccess receives two nulls.
     */
    public static void cropAndSplit(
            Context context,
            String srcPath,
            AspectRatio targetRatio,
            int splitMode,
            SplitResultCallback callback
    ) {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    if (srcPath == null || srcPath.isEmpty()) return null;
                    // 1. 解码 + 裁剪
                    Bitmap cropped = decodeCropped(srcPath, targetRatio, splitMode);

                    // 2. 切割左右

                    File file = FileUtil.INSTANCE.getCacheFile("PINTU_" + System.currentTimeMillis() + ".jpg", "photo", false);
                    String left = null, right = null;

                    if (file != null) {
                        // For modes 1 and 2, decodeCropped has already cut the half, so it is
                        // saved as is. If that save fails, the chain falls through to the else
                        // branch and splits the half again into left and right.
                        if (splitMode == 1 && FileUtil.INSTANCE.saveBitmapToFile(cropped, file)) {
                            left = file.getAbsolutePath();
                        } else if (splitMode == 2 && FileUtil.INSTANCE.saveBitmapToFile(cropped, file)) {
                            right = file.getAbsolutePath();
                        } else {
                            // For other modes the bitmap is the full crop, so it is cut here, and
                            // each half goes to its own timestamped file.
                            Bitmap leftBitmap = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth() / 2, cropped.getHeight());
                            left = FileUtil.INSTANCE.saveBitmapToFile(leftBitmap, file) ? file.getAbsolutePath() : null;

                            Bitmap rightBitmap = Bitmap.createBitmap(cropped, cropped.getWidth() / 2, 0, cropped.getWidth() / 2, cropped.getHeight());
                            file = FileUtil.INSTANCE.getCacheFile("PINTU_" + System.currentTimeMillis() + ".jpg", "photo", false);
                            right = FileUtil.INSTANCE.saveBitmapToFile(rightBitmap, file) ? file.getAbsolutePath() : null;
                        }
                    }

                    List<String> paths = new ArrayList<>(2);
                    paths.add(left);
                    paths.add(right);
                    return paths;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                super.onPostExecute(strings);
                if (callback != null) {
                    if (strings != null && strings.size() >= 2) {
                        callback.onSuccess(strings.get(0), strings.get(1));
                    } else {
                        callback.onFailure("");
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Decodes encoded image bytes at a quarter of the size in each dimension, so 4000x3000 becomes
     * 1000x750. It then mirrors if asked and splits into halves. Unlike cropAndSplit, there is no
     * rotation or ratio crop, and halves are cut here for every mode. Null or undecodable data
     * throws on the first size read and ends in onFailure.
     */
    public static void splitByteArray(Context context, boolean mirror, byte[] data, int splitMode, SplitResultCallback callback) {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;

                    Bitmap cropped = BitmapFactory.decodeByteArray(data, 0, data.length, options);

                    if (mirror) {
                        // Mirroring happens before the split, so with mirror set, the saved left
                        // half holds what was the right side of the decoded image.
                        cropped = mirror(cropped);
                    }

                    // 2. 切割左右
                    File file = FileUtil.INSTANCE.getCacheFile("PINTU_" + System.currentTimeMillis() + ".jpg", "photo", false);
                    String left = null, right = null;

                    if (file != null) {
                        if (splitMode == 1) {
                            Bitmap leftBitmap = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth() / 2, cropped.getHeight());
                            left = FileUtil.INSTANCE.saveBitmapToFile(leftBitmap, file) ? file.getAbsolutePath() : null;
                        } else if (splitMode == 2) {
                            Bitmap rightBitmap = Bitmap.createBitmap(cropped, cropped.getWidth() / 2, 0, cropped.getWidth() / 2, cropped.getHeight());
                            right = FileUtil.INSTANCE.saveBitmapToFile(rightBitmap, file) ? file.getAbsolutePath() : null;
                        } else {
                            Bitmap leftBitmap = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth() / 2, cropped.getHeight());
                            left = FileUtil.INSTANCE.saveBitmapToFile(leftBitmap, file) ? file.getAbsolutePath() : null;

                            Bitmap rightBitmap = Bitmap.createBitmap(cropped, cropped.getWidth() / 2, 0, cropped.getWidth() / 2, cropped.getHeight());

                            file = FileUtil.INSTANCE.getCacheFile("PINTU_" + System.currentTimeMillis() + ".jpg", "photo", false);
                            right = FileUtil.INSTANCE.saveBitmapToFile(rightBitmap, file) ? file.getAbsolutePath() : null;
                        }
                    }

                    List<String> paths = new ArrayList<>(2);
                    paths.add(left);
                    paths.add(right);
                    return paths;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                super.onPostExecute(strings);
                if (callback != null) {
                    if (strings != null && strings.size() >= 2) {
                        callback.onSuccess(strings.get(0), strings.get(1));
                    } else {
                        callback.onFailure("");
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the image for path synchronously when it names a bundled background or an existing
     * file, and calls back with the original path and no cache copy. Any other path is loaded
     * through the RequestManager of a BaseActivity, shown, and then saved so the callback gets the
     * cache path. A blank path, a context that is not a BaseActivity, or a null RequestManager
     * leaves the view unchanged and never calls back.
     */
    public static void loadImage(Context context, int viewIndex, ImageView imageView,
                                 String path, ImageLoadCallback callback) {

        if (StringUtil.INSTANCE.isBlank(path)) {
            return;
        }

        if (path.startsWith("bg_template")) {
            int resId = DrawableResolver.getBackgroundId(path);
            Bitmap bitmap = AppHelper.INSTANCE.decodeBitmapRes(resId);
            imageView.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onImageLoaded(path, imageView, bitmap);
            }
            return;
        }

        File file = new File(path);
        if (file.exists()) {
            // 本地文件直接解码
            Bitmap origin = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            imageView.setImageBitmap(origin);
            if (callback != null) {
                callback.onImageLoaded(path, imageView, origin);
            }
            return;
        }

        // 非本地文件，交给图片加载器加载
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            RequestManager requestManager = activity.getRequestManager();
            if (requestManager != null) {
                // Glide delivers onResourceReady on the main thread, so the view can be set
                // directly inside it.
                requestManager.asBitmap()
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    Bitmap resource,
                                    Transition<? super Bitmap> transition
                            ) {
                                Bitmap bitmap = resource;
                                if (bitmap != null) {
                                    // Remote landscape images are rotated to portrait here, which
                                    // is the opposite of rotateIfPortrait. The view is set either
                                    // way.
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        bitmap = rotate(bitmap, -90f);
                                    }
                                    imageView.setImageBitmap(bitmap);
                                    // The rotated bitmap is what gets saved, so the tag and the
                                    // callback's path point to the rotated copy, not the remote
                                    // source.
                                    saveBitmapAsync(imageView, viewIndex, bitmap, callback);
                                }
                            }
                        });
            }
        }
    }

    /**
     * bitmap旋转（度数）
     */
    private static Bitmap rotate(Bitmap src, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, src.getWidth(), src.getHeight());
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
