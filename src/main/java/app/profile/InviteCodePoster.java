/*
 * Renders an invite-code poster to an image file through a shared singleton. share keeps the
 * caller's callback in a field and runs generatePoster inside a Single passed through
 * ResultMapper; mResultConsumer calls the callback only when the result is true. generatePoster
 * scales a background, draws the nickname line, the code and a QR code of a link carrying the
 * code, then saves the image, and each failure path emits false.
 */
package app.profile;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.library.SingletonHolder;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.util.file.FileUtil;
import com.brisavex.user.InviteFriendActivity;
import com.brisavex.user.R;

import qrcode.QrCodeEncoder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.functions.Consumer;

import app.callback.ResultMapper;

public class InviteCodePoster {

    private static final SingletonHolder<InviteCodePoster> sInstance =
            new SingletonHolder<InviteCodePoster>() {
                @Override
                protected InviteCodePoster create() {
                    return new InviteCodePoster();
                }
            };

    /**
     * Holds only the latest callback passed to share, so a second call before the first finishes
     * replaces it and the first caller is never told.
     */
    private ResultCallback<Void> mCallback;

    @SuppressLint("CheckResult")
    public void share(String code, ResultCallback<Void> callback) {
        mCallback = callback;
        Single.<Boolean>create(emitter -> InviteCodePoster.generatePoster(code, emitter))
                .compose(new ResultMapper<>())
                .subscribe(mResultConsumer);
    }

    Consumer<Boolean> mResultConsumer = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) {
            // False results and a missing callback are ignored; the callback receives null because
            // its type is Void.
            if (aBoolean && mCallback != null) {
                mCallback.onResult(null);
            }
        }
    };

    private static void generatePoster(String code, SingleEmitter<Boolean> emitter) throws Exception {
        try {
            Resources resources = AppHelper.getApplication().getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.share_code_bg);

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // 按比例将背景拉伸为750*1334（标准尺寸）
            matrix.postScale((float) 750 / w, (float) 1334 / h);
            // Scaling by 750/w and 1334/h fixes the canvas at 750×1334 whatever the resource size,
            // e.g. a 375×667 background gets factor 2.0 on both axes; the fixed draw positions
            // below depend on that size.
            Bitmap drawBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            bitmap.recycle();

            Canvas canvas = new Canvas(drawBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            AppHelper helper = AppHelper.INSTANCE;
            // 绘制昵称
            paint.setColor(helper.getColor(R.color.gray_66));
            paint.setTextSize(helper.sp2px(14.0F));
            String text = String.format("%s的邀请码", UserManager.INSTANCE.getNickName2());
            int len = (int) paint.measureText(text);
            // Centres the text on the 750-wide canvas: text 200 pixels wide gives x = (750 − 200)
            // / 2 = 275; 430 is the baseline.
            canvas.drawText(text, (750 - len) / 2, 430, paint);
            // 绘制邀请码
            paint.setColor(helper.getColor(R.color.yellow_fddb01));
            paint.setTextSize(helper.sp2px(30.0F));
            paint.setFakeBoldText(true);
            len = (int) paint.measureText(code);
            // Same centring, at baseline 540; fake bold is switched on only for the code.
            canvas.drawText(code, (750 - len) / 2, 540, paint);
            paint.setFakeBoldText(false);

            // 绘制二维码
            String link = String.format("http://share.example/p/share?invite_code=%s", code);
            Bitmap qrCode = QrCodeEncoder.encode(link, 200, "0");
            if (qrCode == null) {
                drawBitmap.recycle();
                emitter.onSuccess(false);
                return;
            }
            // 275 is (750 − 200) / 2, which centres the code if the encoded bitmap is 200 pixels
            // wide.
            canvas.drawBitmap(qrCode, 275, 834, null);
            canvas.save();
            canvas.restore();

            // The emitted value is the save result, so a failed write reaches the consumer as
            // false and the callback is skipped.
            boolean result = FileUtil.INSTANCE.saveBitmapToFile(drawBitmap, InviteFriendActivity.getInviteImageFile());
            emitter.onSuccess(result);

            drawBitmap.recycle();
            qrCode.recycle();
        } catch (Exception e) {
            emitter.onSuccess(false);
        }
    }

    public static InviteCodePoster getInstance() {
        return sInstance.get();
    }
}
