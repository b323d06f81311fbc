/*
 * Bottom-sheet dialog offering WeChat friend, Moments, QQ and Qzone shares, a poster share, three
 * in-app invite buttons, and report, delete and cancel buttons. Callers obtain it from create,
 * attach a ShareContent with setContent, choose visible groups with the chainable setters and a
 * ShareHost with setCallback, then call show, which applies the flags just before display. Each
 * share click notifies the host, dismisses, then hands content to WxProvider, QqShareHelper or
 * InviteActivity; WeChat video or music shares first build a cover through Glide. The poster click
 * instead gives the host a PosterCapture to call back with the view to render.
 */
package chat.dialog;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daohen.social.wx.library.WxProvider;
import com.brisavex.base.dialog.BaseBottomSheetDialog;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.util.BitmapUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.InviteActivity;
import com.brisavex.nim.R;
import com.brisavex.nim.model.attachment.ShareAttachment;

import java.util.ArrayList;

import app.ui.BaseActivity;
import login.callback.NoopListener;
import app.qqshare.QqShareHelper;

/**
 * 分享弹窗（社交平台分享 / 海报分享）
 */
public class ShareDialog extends BaseBottomSheetDialog {
    /**
     * May be null: share clicks then skip onShareStart, invite clicks only dismiss, and the poster
     * click does nothing at all.
     */
    private ShareHost callback;

    // ── 分组开关 ────────────────────────────────────────────────
    private boolean showSocial   = true;   // 社交分享组
    private boolean showPoster   = true;   // 海报分享
    private boolean showFriends  = true;   // 朋友分享
    private boolean showFamily   = true;   // 家人邀请
    private boolean showOperate  = false;  // 举报 / 删除
    private boolean showStranger = false;  // 陌生人分享

    /**
     * Implemented by PosterCapture; onPosterRequested receives the view to render, while
     * onPosterCancel only closes the dialog.
     */
    public interface PosterListener {
        void onPosterCancel();
        void onPosterRequested(View posterView);
    }

    // ── ShareDialog 内部类 ──────────────────────────────────────

    public abstract static class ShareHost {
        /**
         * Read by the friend, stranger and family clicks; a null result means no invite screen
         * opens.
         */
        public abstract ShareAttachment getShareAttachment();

        /**
         * Runs before each share action, and before bindListener on poster clicks.
         */
        public void onShareStart(){}

        // 绑定海报回调监听器
        public void bindListener(PosterListener posterListener){}

        /**
         * Called from dismiss after the dialog closes, so it fires on every dismissal, including
         * those made by share clicks and PosterCapture.
         */
        public void onDismissed(){}
    }

    /** 
    * 分享内容载体
    */
    public static class ShareContent {
        private String title;
        /**
         * May be null at construction; setContent then fills it asynchronously from the avatar.
         */
        private Bitmap thumb;
        private String description;
        /**
         * Package-private so PosterCapture can pass it to the preview screen.
         */
        String url;
        private String avatarUrl;
        /**音乐地址*/
        private String musicUrl;
        /**视频地址*/
        private String videoUrl;

        /**
         * 普通分享
         */
        public ShareContent(String title, String description, String url, String avatarUrl, Bitmap thumb){
            // title and description must be non-null; each is cut to its first 100 characters, so
            // a 150-character title keeps characters 0 to 99.
            if(title.length() > 100) {
                this.title = title.substring(0, 100);
            } else {
                this.title = title;
            }

            if(description.length() > 100) {
                this.description = description.substring(0, 100);
            } else {
                this.description = description;
            }

            this.url = url;
            this.avatarUrl = avatarUrl;
            this.thumb = thumb;
        }

        /**
         * 音乐/视频分享
         */
        public ShareContent(String title, String description, String url, String avatarUrl, Bitmap thumb, String musicUrl, String videoUrl){
            if(title.length() > 100) {
                this.title = title.substring(0, 100);
            } else {
                this.title = title;
            }

            if(description.length() > 100) {
                this.description = description.substring(0, 100);
            } else {
                this.description = description;
            }

            this.url = url;
            this.avatarUrl = avatarUrl;
            this.musicUrl = musicUrl;
            this.videoUrl = videoUrl;
            this.thumb = thumb;
        }
    }

    // ── View 引用 ───────────────────────────────────────────────
    LinearLayout posterLayout;
    LinearLayout socialLayout;
    LinearLayout operateLayout;
    TextView titleView;
    TextView posterView;
    TextView wechatView;
    TextView momentView;
    TextView qqView;
    TextView qzoneView;
    TextView friendView;
    TextView familyView;
    TextView strangerView;
    TextView reportView;
    TextView deleteView;

    /**
     * Read by every share handler and by PosterCapture, so setContent must be called before any
     * share click.
     */
    ShareContent content;
    /**
     * Set by PosterCapture after a successful save; while non-null, later poster requests open the
     * preview without capturing again.
     */
    String posterPath;
    /**
     * Source of the Glide RequestManager, resources and the context used to launch share and
     * invite screens.
     */
    BaseActivity host;

    @Override
    public int getLayoutRes() {
        return R.layout.nim_dialog_share;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        posterLayout  = contentView.findViewById(R.id.llPoster);
        socialLayout  = contentView.findViewById(R.id.llSocial);
        operateLayout = contentView.findViewById(R.id.llOperate);
        titleView     = contentView.findViewById(R.id.dialogTitle);
        posterView    = contentView.findViewById(R.id.tvPoster);
        wechatView    = contentView.findViewById(R.id.tvWechat);
        momentView    = contentView.findViewById(R.id.tvMoment);
        qqView        = contentView.findViewById(R.id.tvQQ);
        qzoneView     = contentView.findViewById(R.id.tvQzone);
        friendView    = contentView.findViewById(R.id.tvFriend);
        familyView    = contentView.findViewById(R.id.tvFamily);
        strangerView  = contentView.findViewById(R.id.tvStranger);
        reportView    = contentView.findViewById(R.id.tvReport);
        deleteView    = contentView.findViewById(R.id.tvDelete);

        // Click listeners are bound before the widths are set.
        bindClicks();

        // Each button gets a fifth of the screen width, so a 1080px screen gives 216px buttons.
        // The stranger button is not included.
        int buttonWidth = AppHelper.INSTANCE.getScreenWidth() / 5;
        posterView.setWidth(buttonWidth);
        wechatView.setWidth(buttonWidth);
        momentView.setWidth(buttonWidth);
        qqView.setWidth(buttonWidth);
        qzoneView.setWidth(buttonWidth);
        friendView.setWidth(buttonWidth);
        familyView.setWidth(buttonWidth);
        reportView.setWidth(buttonWidth);
        deleteView.setWidth(buttonWidth);
    }

    @Override
    public void show() {
        // socialLayout is hidden as a whole only when both social and poster are off; otherwise
        // individual buttons are hidden. Views here are only ever set to GONE, never back to
        // VISIBLE.
        if (!showSocial && !showPoster) {
            socialLayout.setVisibility(View.GONE);
        } else {
            if (!showSocial) {
                wechatView.setVisibility(View.GONE);
                momentView.setVisibility(View.GONE);
                qqView.setVisibility(View.GONE);
                qzoneView.setVisibility(View.GONE);
            }
            if (!showPoster) posterView.setVisibility(View.GONE);
        }

        // Hidden by default, since showStranger starts false.
        if (!showStranger) strangerView.setVisibility(View.GONE);

        // posterLayout is hidden whole only when both friend and family are off.
        if (!showFriends && !showFamily) {
            posterLayout.setVisibility(View.GONE);
        } else {
            if (!showFriends) friendView.setVisibility(View.GONE);
            if (!showFamily) familyView.setVisibility(View.GONE);
        }

        if (!showPoster) posterView.setVisibility(View.GONE);
        // The report and delete row stays hidden unless showOperate is true; it starts false.
        if (!showOperate) operateLayout.setVisibility(View.GONE);

        // Visibility is applied before super.show, so the sheet opens already laid out.
        super.show();
    }

    @Override
    public void dismiss() {
        // Closes first, then notifies the host.
        super.dismiss();
        if(callback != null) {
            callback.onDismissed();
        }
    }

    // ── 点击处理 ────────────────────────────────────────────────

    private void onPosterClick(View v) {
        // Without a host the dialog stays open, since no one can receive the PosterCapture.
        if(callback == null) {
            return;
        }

        callback.onShareStart();
        // A new PosterCapture per click; the dialog stays open until that listener dismisses it.
        callback.bindListener(new PosterCapture(this));
    }

    /**
     * 微信好友分享
     */
    private void onWechatClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        // Dismissing happens before sharing; content stays readable after the dialog closes.
        dismiss();

        // These fallbacks write into content, so they persist for later shares of the same
        // content.
        if (StringUtil.INSTANCE.isBlank(content.title)) {
            content.title = AppHelper.INSTANCE.getString(R.string.app_name);
        }

        if (StringUtil.INSTANCE.isBlank(content.url)) {
            content.url = "http://www.sharehost.example/";
        }

        // For friend shares, video takes priority over music. Both go out as a webpage whose
        // thumbnail is the avatar with a play or music icon drawn on it.
        if (!StringUtil.INSTANCE.isEmptyString(content.videoUrl)) {
            loadVideoCover(bitmap -> {
                shareWechatWebpage(bitmap);
            });
        } else if (!StringUtil.INSTANCE.isEmptyString(content.musicUrl)) {
            loadMusicCover(bitmap -> {
                shareWechatWebpageFromCover(bitmap);
            });
        } else {
            // Uses content.thumb, which is still null if the asynchronous load started in
            // setContent has not finished.
            WxProvider.get().shareWebpage(content.url, content.title, content.description, content.thumb, false);
        }
    }

    /**
     * QQ分享
     */
    private void onQQClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        dismiss();

        // The QQ share passes avatarUrl as its image.
        QqShareHelper.getInstance().shareToQq(host, content.title, content.description, content.url, content.avatarUrl, new NoopListener());
    }

    /**
     * 微信朋友圈分享
     */
    private void onMomentClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        dismiss();

        // For Moments, music takes priority and goes out through shareMusic with the music URL;
        // video gets the play-icon cover. The final true marks Moments, as opposed to false in
        // onWechatClick.
        if (!StringUtil.INSTANCE.isEmptyString(content.musicUrl)) {
            WxProvider.get().shareMusic(content.url, content.musicUrl, content.title, content.description, content.thumb, true);
        } else if (!StringUtil.INSTANCE.isEmptyString(content.videoUrl)) {
            loadVideoCover(bitmap -> {
                shareMomentWebpage(bitmap);
            });
        } else {
            WxProvider.get().shareWebpage(content.url, content.title, content.description, content.thumb, true);
        }
    }

    /**
     * 朋友分享
     */
    private void onFriendClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        dismiss();

        // Opens InviteActivity with type 5 only when the host supplies an attachment;
        // getShareAttachment is called twice.
        if(callback != null && callback.getShareAttachment() != null) {
            InviteActivity.Companion.start(host, 5, callback.getShareAttachment(), null, 0);
        }
    }

    /**
     * QQ空间分享
     */
    private void onQzoneClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        dismiss();

        // The Qzone image list holds the avatar when it is not blank, otherwise it is empty.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (StringUtil.INSTANCE.isNotBlank(content.avatarUrl)) {
            imageUrls.add(content.avatarUrl);
        }
        QqShareHelper.getInstance().shareToQzone(host, content.title, content.description, content.url, imageUrls, new NoopListener());
    }

    /**
     * 陌生人分享
     */
    private void onStrangerClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        dismiss();

        if(callback != null && callback.getShareAttachment() != null) {
            // Same as the friend invite, with type 9.
            InviteActivity.Companion.start(host, 9, callback.getShareAttachment(), null, 0);
        }
    }

    private void onFamilyClick(View v) {
        if(callback != null) {
            callback.onShareStart();
        }
        dismiss();

        if(callback != null && callback.getShareAttachment() != null) {
            // Same as the friend invite, with type 14.
            InviteActivity.Companion.start(host, 14, callback.getShareAttachment(), null, 0);
        }
    }

    // ── 私有工具 ────────────────────────────────────────────────

    private void loadVideoCover(ResultCallback<Bitmap> resultCallback) {
        // Uses the default avatar resource when avatarUrl is empty, otherwise a resized URL built
        // from 35dp dimensions. Glide then scales the load to 100x100.
        Object avatar = StringUtil.INSTANCE.isEmptyString(content.avatarUrl)
                ? R.mipmap.ic_default_avatar
                : StringUtil.INSTANCE.resizeImageUrl(content.avatarUrl, AppHelper.INSTANCE.dp2px(35f), AppHelper.INSTANCE.dp2px(35f), 50);

        host.getRequestManager()
                .load(avatar)
                .override(100, 100)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Drawable avatar,
                                                Transition<? super Drawable> transition) {
                        Bitmap avatarBmp = BitmapUtil.drawableToBitmap(avatar);
                        // The copy is a mutable ARGB_8888 bitmap, which Canvas needs to draw on.
                        Bitmap newBmp = avatarBmp.copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(newBmp);
                        Paint paint = new Paint();

                        Bitmap playBmp = BitmapFactory.decodeResource(host.getResources(), R.mipmap.ic_share_video);
                        // Centres the icon: a 100px avatar with a 40px icon gives left = |100 -
                        // 40| / 2 = 30. The absolute value keeps the offset positive even if the
                        // icon is larger.
                        int left = Math.abs(avatarBmp.getWidth() - playBmp.getWidth()) / 2;
                        int top  = Math.abs(avatarBmp.getHeight() - playBmp.getHeight()) / 2;
                        canvas.drawBitmap(playBmp, left, top, paint);

                        // The callback gets the compressed composite, and the decoded source
                        // bitmaps are recycled only after it returns.
                        resultCallback.onResult(BitmapUtil.INSTANCE.compressBitmapToSize(newBmp, 30));
                        avatarBmp.recycle();
                        playBmp.recycle();
                    }
                });
    }

    /**
     * Uses the contentView from the base class; tvCancel is bound here even though no field holds
     * it.
     */
    private void bindClicks() {
        contentView.findViewById(R.id.tvPoster).setOnClickListener(v -> onPosterClick(v));
        contentView.findViewById(R.id.tvWechat).setOnClickListener(v -> onWechatClick(v));
        contentView.findViewById(R.id.tvMoment).setOnClickListener(v -> onMomentClick(v));
        contentView.findViewById(R.id.tvQQ).setOnClickListener(v -> onQQClick(v));
        contentView.findViewById(R.id.tvQzone).setOnClickListener(v -> onQzoneClick(v));
        contentView.findViewById(R.id.tvFriend).setOnClickListener(v -> onFriendClick(v));
        contentView.findViewById(R.id.tvStranger).setOnClickListener(v -> onStrangerClick(v));
        contentView.findViewById(R.id.tvFamily).setOnClickListener(v -> onFamilyClick(v));
        contentView.findViewById(R.id.tvReport).setOnClickListener(v -> onReportClick(v));
        contentView.findViewById(R.id.tvDelete).setOnClickListener(v -> onDeleteClick(v));
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Same flow as loadVideoCover, but draws the music icon.
     */
    private void loadMusicCover(ResultCallback<Bitmap> resultCallback) {
        Object musicBackground = StringUtil.INSTANCE.isEmptyString(content.avatarUrl)
                ? R.mipmap.ic_default_avatar
                : StringUtil.INSTANCE.resizeImageUrl(content.avatarUrl, AppHelper.INSTANCE.dp2px(35f), AppHelper.INSTANCE.dp2px(35f), 50);

        host.getRequestManager()
                .load(musicBackground)
                .override(100, 100)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Drawable image,
                                                Transition<? super Drawable> transition) {
                        // Copied into a mutable ARGB_8888 bitmap so the icon can be drawn onto it,
                        // centred by the same absolute-difference offsets.
                        Bitmap bitmap = BitmapUtil.drawableToBitmap(image);
                        Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(resultBitmap);
                        Paint paint = new Paint();
                        Bitmap musicIcon = BitmapFactory.decodeResource(host.getResources(), R.mipmap.ic_share_music);
                        int left = Math.abs(bitmap.getWidth() - musicIcon.getWidth()) / 2;
                        int top  = Math.abs(bitmap.getHeight() - musicIcon.getHeight()) / 2;
                        canvas.drawBitmap(musicIcon, left, top, paint);

                        resultCallback.onResult(BitmapUtil.INSTANCE.compressBitmapToSize(resultBitmap, 30));
                        bitmap.recycle();
                        musicIcon.recycle();
                    }
                });
    }

    /**
     * Delete, report and cancel only close the dialog; the host still receives onDismissed.
     */
    private void onDeleteClick(View v) {
        dismiss();
    }

    private void onReportClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Friend share with the music cover; it sends the same call as shareWechatWebpage.
     */
    private void shareWechatWebpageFromCover(Bitmap thumb) {
        WxProvider.get().shareWebpage(content.url, content.title, content.description, thumb, false);
    }

    private void shareWechatWebpage(Bitmap thumb) {
        WxProvider.get().shareWebpage(content.url, content.title, content.description, thumb, false);
    }

    /**
     * Moments share with the video cover, passing true as the final argument.
     */
    private void shareMomentWebpage(Bitmap thumb) {
        WxProvider.get().shareWebpage(content.url, content.title, content.description, thumb, true);
    }

    // ── 构造 & 工厂方法 ─────────────────────────────────────────

    private ShareDialog(BaseActivity host){
        super(host);
        this.host = host;
    }

    /**
     * The constructor is private, so this is the only way to build the dialog.
     */
    public static ShareDialog create(@NonNull BaseActivity host){
        return new ShareDialog(host);
    }

    /**
     * When no thumbnail was given and a RequestManager exists, loads the avatar, or the default
     * avatar if avatarUrl is empty, as a 100x100 bitmap. It compresses the result to size 30 and
     * stores it in thumb when it arrives. Returns this for chaining.
     */
    public ShareDialog setContent(@NonNull ShareContent content){
        this.content = content;

        // 未提供缩略图时，异步加载头像作为缩略图
        if (content.thumb == null) {
            if (host.getRequestManager() != null) {
                if (StringUtil.INSTANCE.isEmptyString(content.avatarUrl)) {
                    host.getRequestManager().asBitmap().override(100, 100)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(R.mipmap.ic_default_avatar)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Bitmap avatar,
                                                            Transition<? super Bitmap> transition) {
                                    // Writes through ShareDialog.this.content, so if setContent
                                    // runs again before the load finishes, the thumbnail lands on
                                    // the newer content.
                                    ShareDialog.this.content.thumb = BitmapUtil.INSTANCE.compressBitmapToSize(avatar, 30);
                                }
                            });
                } else {
                    host.getRequestManager().asBitmap()
                            .override(100, 100)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(content.avatarUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Bitmap avatar,
                                                            Transition<? super Bitmap> transition) {
                                    ShareDialog.this.content.thumb = BitmapUtil.INSTANCE.compressBitmapToSize(avatar, 30);
                                }
                            });
                }
            }
        }
        return this;
    }

    /**
     * Needs onContentViewCreated to have run, since titleView is assigned there.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    // ── 显隐开关（链式） ────────────────────────────────────────

    /**
     * 是否显示社交平台分享组（微信/朋友圈/QQ/QQ空间）
     */
    public ShareDialog setShowSocial(boolean show) {
        this.showSocial = show;
        return this;
    }

    /**
     * 是否显示海报分享
     */
    public ShareDialog setShowPoster(boolean show) {
        this.showPoster = show;
        return this;
    }

    /**
     * 是否显示陌生人分享
     */
    public ShareDialog setShowStranger(boolean show) {
        this.showStranger = show;
        return this;
    }

    /**
     * Replaces the host; passing null turns off host notifications.
     */
    public ShareDialog setCallback(ShareHost callback) {
        this.callback = callback;
        return this;
    }
}
