/*
 * Turns a poster view into a cached JPEG and opens the photo preview screen with it. ShareDialog
 * creates it and hands it to its host through bindListener. onPosterRequested either reuses the
 * path already stored on the dialog, or measures the view, shows loading and captures it
 * asynchronously. The bitmap then arrives in onPosterBitmap, which saves it, records
 * dialog.posterPath, starts the preview and dismisses. All state lives on the dialog's
 * package-private content, posterPath and host fields, so a saved poster is reused by later
 * requests on the same dialog.
 */
package chat.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ScrollView;

import com.brisavex.base.activity.SharePhotoPreviewActivity;
import com.brisavex.base.util.BitmapUtil;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.file.FileUtil;

import java.io.File;

class PosterCapture implements ShareDialog.PosterListener {

    /**
     * The owning dialog; every exit path of every listener method ends in its dismiss.
     */
    final ShareDialog dialog;

    /**
     * Capture callback. A null bitmap or a missing cache file ends with a toast, hidden loading
     * and dismissal, and no file is written.
     */
    private void onPosterBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            CommUtil.INSTANCE.showToast("图片生成失败");
            CommUtil.INSTANCE.hideLoading();
            dialog.dismiss();
            return;
        }

        // The file name is fixed, so every capture writes to the same cache path.
        File imgFile = FileUtil.INSTANCE.getCacheFile("IMG_POSTER_VIEW.jpg", "photo", true);
        if (imgFile == null) {
            CommUtil.INSTANCE.hideLoading();
            CommUtil.INSTANCE.showToast("图片生成失败");
            dialog.dismiss();
            return;
        }
        // Saves as JPEG at quality 80. If the save fails, posterPath is left null, so the next
        // request captures the view again instead of reusing a broken path.
        boolean ok = FileUtil.INSTANCE.saveBitmap(bitmap, imgFile, null, 80, Bitmap.CompressFormat.JPEG);
        dialog.posterPath = ok ? imgFile.getPath() : null;
        if (dialog.content != null && dialog.posterPath != null) {
            SharePhotoPreviewActivity.Companion.start(dialog.host, dialog.posterPath, dialog.content.url);
        } else {
            CommUtil.INSTANCE.showToast("图片生成失败");
        }
        dialog.dismiss();
        CommUtil.INSTANCE.hideLoading();

        BitmapUtil.recycleBitmap(bitmap);
    }

    @Override
    public void onPosterRequested(View posterView) {
        // A poster saved earlier is previewed directly without a new capture. If content is null,
        // the dialog only closes.
        if (dialog.posterPath != null) {
            if (dialog.content != null) {
                SharePhotoPreviewActivity.Companion.start(dialog.host, dialog.posterPath, dialog.content.url);
            }
            dialog.dismiss();
            return;
        }

        if (posterView == null) {
            CommUtil.INSTANCE.showToast("图片生成失败");
            dialog.dismiss();
            return;
        }

        // ScrollView 取内容高度，以截取完整海报
        int viewHeight = posterView.getHeight();
        // A ScrollView must have a child at index 0 here, since its height replaces the view's own
        // height.
        if (posterView instanceof ScrollView) {
            ScrollView sv = (ScrollView) posterView;
            viewHeight = sv.getChildAt(0).getHeight();
        }

        // Loading shown here is hidden in onPosterBitmap on both its failure and success paths.
        CommUtil.INSTANCE.showLoading();
        BitmapUtil.captureViewAsync(posterView, viewHeight, bitmap -> onPosterBitmap(bitmap));
    }

    PosterCapture(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    /**
     * Cancelling only closes the dialog; any saved posterPath is kept.
     */
    @Override
    public void onPosterCancel() {
        dialog.dismiss();
    }
}
