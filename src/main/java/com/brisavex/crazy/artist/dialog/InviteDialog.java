/*
 * Offers several ways to invite others to a room. In-app invites go through InviteActivity. The Wx
 * and QQ buttons first ask the server for a share link and then hand it to the matching share
 * helper. The family and relation buttons send a ShareAttachment that carries the room id to a
 * member picker or a relationship picker. The first three paths each record a DataEvent mark.
 * Every path except the server-backed ones dismisses at once; those two dismiss only after a
 * usable reply arrives.
 */
package com.brisavex.crazy.artist.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daohen.social.wx.library.WxProvider;
import app.ui.BaseActivity;
import com.brisavex.base.model.IdRequest;
import com.brisavex.base.model.ShareEntity;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.net.ApiClient;
import com.brisavex.model.ResponseCallback;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.nim.InviteActivity;
import com.brisavex.family.ChooseMemberActivity;
import com.brisavex.family.ChooseRelationshipActivity;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.model.attachment.ShareAttachment;
import app.qqshare.QqShareHelper;
import login.callback.NoopListener;

import com.brisavex.base.dialog.BaseDialog;

/**
 * 邀请好友
 */
public class InviteDialog extends BaseDialog {

    private BaseActivity activity;
    private long roomId;

    private String shareContent;
    /**
     * The title is shared by both external share paths.
     */
    private String shareTitle = "快来快来，欢乐岛中就差你了";
    private String shareContentFormat = "我正在%d号房间玩《涂鸦拍卖》";


    public InviteDialog(BaseActivity context, long roomId) {
        super(context);
        this.activity = context;
        this.roomId = roomId;
        // Built once here, e.g. roomId 1024 gives "我正在1024号房间玩《涂鸦拍卖》"; %d accepts the long
        // directly.
        shareContent = String.format(shareContentFormat, roomId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_artist_invite_dialog;
    }

    /**
     * Nothing to set up, since every view in this dialog is used only through its click handler.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View mDialogView) {
        // Only wires the @OnClick handlers, because this class has no @BindView fields.
        ButterKnife.bind(this, mDialogView);
    }

    @OnClick(R2.id.close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R2.id.invite_to_star)
    void onInviteStarClick() {
        DataEvent.ARTIST_SHARE_NUM.mark();
        InviteActivity.Companion.start(activity, 1, null, null, 200);
        dismiss();
    }

    @OnClick(R2.id.invite_wx)
    void onInviteWxClick() {
        DataEvent.ARTIST_SHARE_NUM.mark();
        // true selects the Wx path in requestShareLink, and false selects QQ.
        requestShareLink(true);
    }

    @OnClick(R2.id.invite_qq)
    void onInviteQQClick() {
        DataEvent.ARTIST_SHARE_NUM.mark();
        requestShareLink(false);
    }

    @OnClick(R2.id.family)
    void tvFamily() {
        ShareAttachment shareAttachment = new ShareAttachment(9);
        // The room id travels under the key "cdRoomId", so whichever screen receives the
        // attachment must read that key.
        shareAttachment.addParam("cdRoomId", roomId);
        ChooseMemberActivity.ChooseMemberLauncher.start(activity, shareAttachment);
        dismiss();
    }

    @OnClick(R2.id.relation)
    void tvRelation() {
        ShareAttachment shareAttachment = new ShareAttachment(9);
        shareAttachment.addParam("cdRoomId", roomId);
        ChooseRelationshipActivity.Companion.start(activity, shareAttachment);
        dismiss();
    }

    private void requestShareLink(boolean isShareToWx) {
        // Tagged "ARTIST-SHARE", with the room id sent in the artist id slot, so the server
        // returns the link for this room.
        IdRequest request = new IdRequest("ARTIST-SHARE");
        request.setArtistId(roomId);
        ApiClient.getInstance().getShareInfo(request, new ResponseCallback<CommonResponse<ShareEntity>>() {
            @Override
            public void onSuccess(CommonResponse<ShareEntity> commonResponse) {
                ShareEntity shareEntity = commonResponse.getData();
                // With no data the method returns early, so the dialog stays open and the user can
                // pick another way to share.
                if (null == shareEntity) {
                    return;
                }
                // isShareToWx is captured from the enclosing call, so each request remembers which
                // button started it.
                if (isShareToWx) {
                    shareWxWebpage(shareEntity.getLink(), shareTitle, shareContent);
                } else {
                    // Unlike the Wx path, which uses the bundled logo bitmap, the QQ path sends a
                    // remote image URL as its thumbnail.
                    shareQqWebpage(shareTitle, shareContent, shareEntity.getLink(), "http://images.example/ic_artist_im_msg_icon.png");
                }

                // Dismissed only after a non-null share entity has been handed to a share helper.
                dismiss();
            }
        });
    }

    private void shareWxWebpage(String shareLink, String title, String content) {
        // Decodes the app logo on every share; it is recycled right after shareWebpage returns.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_logo);
        WxProvider.get().shareWebpage(shareLink, title, content, thumb, false);
        thumb.recycle();
    }

    private void shareQqWebpage(String title, String content, String shareLink, String imageUrl) {
        // NoopListener ignores the share outcome, so success and failure look the same to this
        // dialog.
        QqShareHelper.getInstance().shareToQq(activity, title, content, shareLink, imageUrl, new NoopListener());
    }
}
