/*
 * Previews a two-half picture, or a complete one, with a location and date for each half.
 * Submitting zips the image to a file through a Single composed with SchedulerTransformer, strips
 * local data, and returns the message with result 2033. Saving captures the square view to the
 * gallery and reports the path. The zip subscription is kept so onDestroy can dispose it.
 */
package com.brisavex.pintu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseActivity;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.pintu.util.ScreenshotUtil;
import com.brisavex.nim.pintu.view.HalfImageView;
import com.brisavex.nim.pintu.view.SquareView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.brisavex.base.util.DateUtil;
import core.common.util.GsonHolder;
import app.common.util.LogUtil;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.Date;

public class TuPreviewActivity extends BaseActivity {
    HalfImageView halfImageView;

    TextView leftLocationText ;
    TextView leftDateText ;

    TextView rightLocationText ;
    TextView rightDateText ;


    SquareView squareView;

    TextView submitButton;

    private IMMessage message;
    private PintuAttachment attachment;
    private Disposable zipDisposable;

    /**
     * Both the success and error consumers re-enable the submit button, so a failed zip lets the
     * user retry. A false result from zipImageToFile shows a failure toast instead of finishing.
     */
    private void zipAndSend() {
        zipDisposable = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                // An exception from zipImageToFile reaches the error consumer rather than the
                // success one.
                e.onSuccess(attachment.zipImageToFile());
            }
        }).compose(new SchedulerTransformer<Boolean>())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean ok) throws Exception {
                submitButton.setEnabled(true);
                if (ok) {
                    // Local data is stripped only after a successful zip, so a failure leaves the
                    // attachment unchanged for a retry.
                    stripLocalData(attachment);
                    message.setAttachment(attachment);
                    Intent intent = new Intent() ;
                    intent.putExtra("objValue", message);
                    // 2033 is the result code PinTuActivity watches for before relaying the
                    // message further up.
                    setResult(2033, intent);
                    finish();
                } else {
                    ToastUtils.showLong("发送失败");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                submitButton.setEnabled(true);
                ToastUtils.showLong("发送失败");
            }
        });
    }
    /**
     * Disposing stops the zip consumer from touching views or finishing after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zipDisposable != null) {
            zipDisposable.dispose();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_preview);
        halfImageView = findViewById(R.id.full_half_view);
        leftLocationText = findViewById(R.id.left_location);
        leftDateText = findViewById(R.id.left_create_date);

        rightLocationText = findViewById(R.id.right_location);
        rightDateText = findViewById(R.id.right_create_date);

        squareView = findViewById(R.id.square_view);
        submitButton = findViewById(R.id.ok);


        message = (IMMessage) getIntent().getSerializableExtra("objValue");

        if (message == null) {
            finish();
            return;
        }


        attachment = (PintuAttachment) message.getAttachment();
        LogUtil.debug(GsonHolder.getGson().toJson(attachment));

        // A complete attachment shows a single full image loaded from its complete source.
        // Otherwise each half is set on its own side.
        if (attachment.isComplete()) {
            halfImageView.showFullImage();
            if (getGlideRequests() != null) {
                getGlideRequests().load(attachment.getCompleteSource()).into(halfImageView.getFullImage());
            }
        } else {
            halfImageView.setLeftHalfPiTu(attachment.getLeft());
            halfImageView.setRightHalfPiTu(attachment.getRight());
        }

        leftLocationText.setText(attachment.getLeft().getLocation());
        // Dates are epoch milliseconds formatted as yyyy.MM.dd. Zero or negative values show an
        // empty string rather than a 1970 date.
        if (attachment.getLeft().getDate() > 0) {
            leftDateText.setText(DateUtil.format(new Date(attachment.getLeft().getDate()), "yyyy.MM.dd"));
        } else {
            leftDateText.setText("");
        }

        rightLocationText.setText(attachment.getRight().getLocation());
        if (attachment.getRight().getDate() > 0) {
            rightDateText.setText(DateUtil.format(new Date(attachment.getRight().getDate()), "yyyy.MM.dd"));
        } else {
            rightDateText.setText("");
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
             }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until zipAndSend reports back, which blocks duplicate submissions
                // during the zip.
                submitButton.setEnabled(false);
                zipAndSend();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> e) throws Exception {
                         Bitmap bitmap = ScreenshotUtil.capture(squareView);
                        String saveFile = ScreenshotUtil.saveToGallery(TuPreviewActivity.this, bitmap);
                        // RxJava 2 forbids emitting null, so a failed save is mapped to an empty
                        // string, which the consumer treats as failure.
                        e.onSuccess(saveFile == null ? "" : saveFile);
                    }
                }).compose(new SchedulerTransformer<String>())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        if (StringUtils.isEmpty(path)) {
                            ToastUtils.showShort("保存失败");
                        } else {
                            ToastUtils.showShort("保存成功! 图片保存在:"+ path);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        ToastUtils.showShort("保存失败");
                    }
                });
            }
        });
    }

    /**
     * Uses request code 200, which PinTuActivity also uses for the gallery. The two are told apart
     * by result code.
     */
    public static void start(BaseActivity activity, IMMessage message) {
        Intent intent = new Intent(activity,TuPreviewActivity.class);
        intent.putExtra("objValue", message);
        activity.startActivityForResult(intent,200);
    }

    /**
     * Strips the local image data from a complete attachment before it is sent.
     */
    private void stripLocalData(PintuAttachment attachment) {
        // The url is cleared on every call. The halves are changed only when the attachment is
        // complete, and an incomplete one keeps their source and image data.
        attachment.setUrl(null);
        IMHalfPiTu left = attachment.getLeft();
        IMHalfPiTu right = attachment.getRight();
        if (attachment.isComplete()) {
            // Each half is marked complete and loses its source address and image. It is then
            // stored back on the attachment.
            left.setComplete(true);
            left.setSourceAddr(null);
            left.setImage(null);
            attachment.setLeft(left);
            right.setComplete(true);
            right.setSourceAddr(null);
            right.setImage(null);
            attachment.setRight(right);
        }

    }
}
