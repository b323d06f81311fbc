/*
 * Shows a two-half puzzle message whose pieces come from a downloaded zip. It draws either the
 * full picture once the puzzle is complete or the two halves, plus status texts tinted by message
 * direction. bindContentView looks in the file cache for the extracted folder named after the
 * stored zip path. If the path or the folder is missing, it calls requestDownload, which fetches
 * and extracts the zip, stores the new path on the message and calls refreshCurrentItem so the
 * next bind finds the files. Taps preview a completed picture or, for messages from other
 * accounts, open the puzzle screen once camera permission is granted.
 */
package com.brisavex.nim.message;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.FileCache;
import com.brisavex.base.util.file.FileUtil;
import recycler.BaseRecyclerAdapter;
import com.brisavex.library.ResourceHelper;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.base.activity.PhotoPreviewActivity;
import com.brisavex.pintu.PinTuActivity;
import com.brisavex.nim.pintu.view.HalfImageView;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.brisavex.util.StringUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.UUID;

public class MsgViewHolderPintu extends MsgViewHolderBase {
    private TextView contentText;
    private LinearLayout mRoot;
    private TextView waitText;
    private HalfImageView halfImageView;
    private int white;
    private int black;
    private PintuAttachment attachment;
    /**
     * Recomputed on each bind from the sender account; onItemClick uses it to stop the sender from
     * opening their own puzzle.
     */
    private boolean isSelf;

    public MsgViewHolderPintu(BaseRecyclerAdapter adapter) {
        super(adapter);
        white = ResourceHelper.getInstance().getColor(R.color.white);
        black = ResourceHelper.getInstance().getColor(R.color.common_black);
    }

    /**
     * Emits false rather than an error for a missing attachment, a failed download or extraction,
     * or any exception, so the subscriber only checks the flag.
     */
    private void requestDownload() {
        // Captured so the background work updates the message this bind started for, even if the
        // holder is rebound meanwhile.
        final IMMessage currentMessage = message;
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                PintuAttachment pintuAttachment = (PintuAttachment) currentMessage.getAttachment();
                if (pintuAttachment == null) {
                    emitter.onSuccess(false);
                    return;
                }
                try {
                    // A fresh random UUID file name is passed on each call, so repeated calls
                    // never reuse a name.
                    File file = FileUtil.INSTANCE.getOrDownloadFile(pintuAttachment.getUrl(), "pintu", UUID.randomUUID().toString() + ".zip");
                    if (file != null && pintuAttachment.extractPintu(file)) {
                        // bindContentView later turns this stored path into the extraction folder
                        // name.
                        pintuAttachment.setPath(file.getPath());
                        currentMessage.setAttachment(pintuAttachment);
                        // Persists the changed attachment through the NIM message service, so the
                        // path outlives this view.
                        NIMSDK.getMsgService().updateIMMessageStatus(currentMessage);
                        emitter.onSuccess(true);
                    } else {
                        emitter.onSuccess(false);
                    }

                } catch (Exception e) {
                    emitter.onSuccess(false);
                }


            }
        }).compose(new SchedulerTransformer())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Refreshing rebinds the item; with the path now set, bindContentView
                            // can take the folder branch instead of downloading again.
                            refreshCurrentItem();
                        }

                    }
                });
    }


    @Override
    protected void bindContentView() {
        attachment = (PintuAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        String path = attachment.getPath();
        isSelf = NimUIKit.isMyAccount(message.getFromAccount());
        IMHalfPiTu left = attachment.getLeft();
        IMHalfPiTu right = attachment.getRight();
        if (!StringUtils.isEmpty(path)) {
            // Keeps the file name between the last slash and the last dot; for example, a path
            // ending in /pintu/ab12.zip gives the folder name ab12 under the cache directory.
            String name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
            File folder = new File(FileCache.getInstance().getCacheDir(), name);
            if (folder.exists()) {
                // Each expected image is applied only if it exists, so a partly extracted folder
                // still sets whichever pieces are present.
                File completeFile = new File(folder.getPath() + File.separator + "puzzle_c.jpeg");
                if (completeFile.exists()) {
                    attachment.setCompletedSource(completeFile.getPath());
                }
                File leftFile = new File(folder.getPath() + File.separator + "puzzle_l.jpeg");
                if (leftFile.exists()) {
                    left.setSourceAddr(leftFile.getPath());
                }
                File rightFile = new File(folder.getPath() + File.separator + "puzzle_r.jpeg");
                if (rightFile.exists()) {
                    right.setSourceAddr(rightFile.getPath());
                }
                // The halves are written back after their source paths change, before isComplete
                // decides which view to show.
                attachment.setLeft(left);
                attachment.setRight(right);
                if (attachment.isComplete()) {
                    halfImageView.showFullImage();
                    ImageLoader glideRequests = CollectionUtils.ActivityChecker.getGlideRequests(context);
                    if (glideRequests != null) {
                        ImageRequest<Drawable> builder = glideRequests.load(attachment.getCompleteSource());
                        builder.into(halfImageView.getFullImage());
                    }
                } else {
                    halfImageView.setLeftHalfPiTu(left);
                    halfImageView.setRightHalfPiTu(right);
                }
            } else {
                requestDownload();
            }
        } else {
            requestDownload();
        }
        // The sender sees a different waiting tip from the receiver.
        if (isSelf) {
            waitText.setText(R.string.pintu_right_tip1);
        } else {
            waitText.setText(R.string.pintu_right_tip);
        }

        // Received bubbles use black for both texts and sent ones use white.
        if (isReceivedMessage()) {
            contentText.setTextColor(black);
            waitText.setTextColor(black);
        } else {
            contentText.setTextColor(white);
            waitText.setTextColor(white);
        }
        // Reads the completion state as updated above and hides the waiting tip once the puzzle is
        // complete.
        if (attachment.isComplete()) {
            contentText.setText(R.string.pintu_complete);
            waitText.setVisibility(View.GONE);
        } else {
            contentText.setText(R.string.pintu_ing);
            waitText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void inflateContentView() {
        mRoot = view.findViewById(R.id.root);
        contentText = view.findViewById(R.id.content_text);
        halfImageView = view.findViewById(R.id.half_imageview);
        waitText = view.findViewById(R.id.wait_text);
        attachNormalBackground(mRoot);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Only a complete puzzle with a non-empty complete source opens the preview; otherwise the
        // tap falls through to the checks below.
        if (attachment != null) {
            if (attachment.isComplete()) {
                if (!StringUtils.isEmpty(attachment.getCompleteSource())) {
                    PhotoPreviewActivity.Companion.launch(context, new String[]{attachment.getCompleteSource()}, 0);
                    return;
                }
            }
        }

        if (isSelf) {
            return;
        }
        BaseActivity activity = CollectionUtils.ActivityChecker
                .getBaseActivity(context);
        if (activity != null) {
            // The puzzle screen opens only after camera permission is granted; a denial does
            // nothing here.
            activity.requestCameraPermissions(granted -> {
                if (granted) {
                    PinTuActivity.start((Activity) context, message);
                }
            });
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_msg_pintu;
    }
}
