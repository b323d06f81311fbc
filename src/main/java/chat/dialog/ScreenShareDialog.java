/*
 * Bottom-sheet dialog that shows a screenshot thumbnail and sends that image file to a
 * friend-invite screen, WeChat, QQ or Qzone. showScreenshot both shows the sheet and records
 * shotPath. Each share handler then reads that path and dismisses the sheet after acting, whether
 * or not anything was shared. The thumbnail view and the button wiring are set up in
 * onContentViewCreated.
 */
package chat.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.daohen.social.wx.library.WxProvider;
import com.brisavex.base.dialog.BaseBottomSheetDialog;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.BitmapUtil;
import com.brisavex.nim.InviteActivity;
import com.brisavex.nim.R;

import java.io.File;

import app.qqshare.QqShareHelper;
import app.ui.BaseActivity;
import login.callback.NoopListener;

public class ScreenShareDialog extends BaseBottomSheetDialog {
    private BaseActivity context;
    private ImageView shotView;
    private String shotPath;

    public ScreenShareDialog(BaseActivity context) {
        super(context, 1);
        this.context = context;
    }

    private void inviteFriend(View view) {
        // With no recorded path the invite screen is skipped, but the sheet still closes.
        if (shotPath != null) {
            InviteActivity.Companion.startFromImage(context, shotPath);
        }
        dismiss();
    }

    private void shareToWechat(View view) {
        Bitmap bitmap = BitmapUtil.loadBitmapFromFile(context, shotPath);
        // A null bitmap skips the share, but the sheet is still dismissed.
        if (bitmap != null) {
            WxProvider.get().shareBitmap(bitmap, false);
        }
        dismiss();
    }

    private void shareToWechatMoments(View view) {
        Bitmap bitmap = BitmapUtil.loadBitmapFromFile(context, shotPath);
        if (bitmap != null) {
            // The two WeChat handlers differ only in this flag: false in shareToWechat, true here.
            WxProvider.get().shareBitmap(bitmap, true);
        }
        dismiss();
    }

    private void shareToQq(View view) {
        // QQ sharing takes the file path directly rather than a decoded bitmap, and the result
        // goes to a NoopListener.
        QqShareHelper.getInstance().shareLocalImage(context, shotPath, new NoopListener());
        dismiss();
    }

    private void shareToQzone(View view) {
        QqShareHelper.getInstance().shareLocalImageToQzone(context, shotPath, new NoopListener());
        dismiss();
    }

    @Override
    public void onContentViewCreated(View contentView) {
        shotView = contentView.findViewById(R.id.ivShot);
        // Stretches the sheet to at least the full screen height.
        contentView.setMinimumHeight(AppHelper.INSTANCE.getScreenHeight());
        contentView.findViewById(R.id.dialog_friend).setOnClickListener(this::inviteFriend);
        contentView.findViewById(R.id.dialog_wx).setOnClickListener(this::shareToWechat);
        contentView.findViewById(R.id.dialog_wxc).setOnClickListener(this::shareToWechatMoments);
        contentView.findViewById(R.id.dialog_qq).setOnClickListener(this::shareToQq);
        contentView.findViewById(R.id.dialog_qzone).setOnClickListener(this::shareToQzone);
        contentView.findViewById(R.id.dialog_close).setOnClickListener(this::close);
    }

    public void showScreenshot(String path) {
        // Returns without showing anything when the activity is not resumed and alive, so no
        // dialog is attached to a finishing screen.
        if (!context.isResumedAndAlive()) {
            return;
        }
        super.show();
        // The path is stored here because every share handler reads shotPath after the dialog is
        // visible.
        shotPath = path;
        // Loads the file through the activity's Glide request manager as a 70 px bitmap. The
        // memory cache is skipped so a new screenshot saved under the same path is not shown
        // stale.
        context.getRequestManager()
                .asBitmap()
                .override(70)
                .load(new File(path))
                .skipMemoryCache(true)
                .into(shotView);
    }

    private void close(View view) {
        dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.nim_dialog_screen_share;
    }
}
