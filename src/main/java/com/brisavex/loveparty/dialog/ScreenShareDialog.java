/*
 * Bottom dialog that previews a screenshot file and offers to share it to an invite screen, QQ,
 * Qzone or two WxProvider targets. show records the file path and loads a small thumbnail. Each
 * share button marks its DataEvent, hands the path or a decoded bitmap to the sharing call, then
 * dismisses.
 */
package com.brisavex.loveparty.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daohen.social.wx.library.WxProvider;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.crazy.artist.ui.InviteActivity;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.share.ShareManager;
import login.callback.NoopListener;
import com.brisavex.base.util.BitmapUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;

public class ScreenShareDialog extends BaseBottomDialog {
    @BindView(2131298043)
    ImageView ivShot;

    private String imagePath;
    private BaseActivity activity;

    public ScreenShareDialog(BaseActivity context) {
        super(context, 1);
        activity = context;
    }

    public void show(String path) {
        super.show();
        // Each share handler reads imagePath, so every share button relies on show(path) having
        // run first.
        this.imagePath = path;
        ImageRequest<Bitmap> glideRequest = activity.getGlideRequests().asBitmap();
        // override(70) gives Glide a 70-pixel target size. skipMemoryCache(true) makes each load
        // bypass Glide's memory cache, so a file rewritten at the same path is decoded again.
        glideRequest.override(70);
        ImageRequest<Bitmap> load = glideRequest.load(new File(path));
        load.skipMemoryCache(true);
        load.into(ivShot);
    }

    @Override
    public int getLayoutId() {
        return 2131493101;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        // The minimum height equals the display height, so the dialog content is at least as tall
        // as the screen.
        v.setMinimumHeight(ScreenUtil.getDisplayHeight());
    }

    @OnClick(2131297146)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(2131297171)
    void onFriendClick() {
        InviteActivity.startActivity(activity, imagePath);
        dismiss();
    }

    @OnClick(2131297224)
    void onQQClick() {
        DataEvent.TREND_SHARE_QQ.mark();
        ShareManager.getInstance().shareToQq(activity, imagePath, new NoopListener());
        dismiss();
    }

    @OnClick(2131297227)
    void onQzoneClick() {
        DataEvent.TREND_SHARE_QQ_SELF.mark();
        ShareManager.getInstance().shareToQzone(activity, imagePath, new NoopListener());
        dismiss();
    }

    @OnClick(2131297262)
    void onWxClick() {
        DataEvent.TREND_SHARE_WX.mark();
        Bitmap bitmap = BitmapUtil.loadBitmapFromFile(activity, imagePath);
        // If the file cannot be decoded, nothing is shared, but the event is already marked and
        // the dialog still closes.
        if (bitmap != null) {
            WxProvider.get().shareBitmap(bitmap, false);
        }
        dismiss();
    }

    @OnClick(2131297263)
    void onWxcClick() {
        DataEvent.TREND_SHARE_WXC.mark();
        Bitmap bitmap = BitmapUtil.loadBitmapFromFile(activity, imagePath);
        if (bitmap != null) {
            WxProvider.get().shareBitmap(bitmap, true);
        }
        dismiss();
    }

}
