/*
 * Animates a shower of falling, optionally spinning bitmaps over the view and reports when the
 * shower has emptied. A show method resets state, seeds three sprites and starts an Rx timer that
 * adds more sprites on each tick. A repeating ValueAnimator moves every sprite by the elapsed time
 * on each frame and then redraws. Sprites are either decoded from drawable ids or scaled from one
 * shared caller bitmap, depending on whether the bitmap field is null. Once no sprite is left, the
 * frame listener calls stop(), which disposes the timer, recycles bitmaps and hides the view, and
 * then the finish callback runs.
 */
package com.brisavex.loveparty.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.entity.ProductDrawableProvider;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

import common.base.util.PermissionCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HongbaoRainView extends View {
    /**
     * Drawable ids that the decoding path picks from at random; both show methods fill this before
     * setRedpacketCount runs whenever no bitmap is given.
     */
    private int[] redpacketIds;

    // 基础下落速度(像素/秒)
    private int spawnInterval = 500;
    /**
     * Bounds for the random sprite scale; a random draw outside them falls back to maxScale rather
     * than being clamped to the nearer bound.
     */
    private float maxScale = 0.8f, minScale = 0.3f;
    private int viewWidth;
    /**
     * Random extra fall speed in pixels per second, added on top of spawnInterval for each sprite.
     */
    private int fallRange = 1000;
    private List<RedpacketSprite> sprites = new ArrayList<>();
    /**
     * Scratch list reused every frame to collect sprites that have left the bottom, so they are
     * removed after the loop rather than while indexing sprites.
     */
    private List<RedpacketSprite> finishedSprites = new ArrayList<>();

    private Paint paint;

    private Random random = new Random();
    private ValueAnimator animator;
    /**
     * Wall-clock time of the previous frame, used to turn each animator tick into seconds elapsed.
     */
    private long lastFrameTime;
    private Disposable disposable;
    private Bitmap bitmap;
    private PermissionCallback finishCallback;
    private boolean rotationEnabled = true;

    public HongbaoRainView(Context context) {
        super(context);
        init();
    }

    public HongbaoRainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setupAnimator();
    }

    /**
     * ValueAnimator设计
     */
    private void setupAnimator() {
        animator.addUpdateListener(animation -> {
            // 计算dt
            long current = System.currentTimeMillis();
            // Seconds since the last tick: for example, 16 ms gives 0.016, so a sprite with
            // fallSpeed 500 moves 8 px whatever the frame rate.
            float dt = (current - lastFrameTime) / 1000f;
            lastFrameTime = current;
            finishedSprites.clear();
            // 更新每个精灵位置
            for (int i = 0; i < sprites.size(); i++) {
                RedpacketSprite sprite = sprites.get(i);
                sprite.y += sprite.fallSpeed * dt;

                // 检查是否掉出屏幕
                if (sprite.y > getHeight()) {
                    finishedSprites.add(sprite);
                } else if (rotationEnabled) {
                    sprite.angle += sprite.spinSpeed * dt;
                }
            }

            // Removal and recycling wait until the loop ends so indices stay valid; a sprite
            // counts as gone only once its top edge passes getHeight().
            sprites.removeAll(finishedSprites);
            for (RedpacketSprite sprite : finishedSprites) {
                sprite.recycle();
            }

            // An empty list ends the run: stop() disposes any remaining timed drops, so no more
            // sprites are added, and then the callback runs.
            if (sprites.size() == 0) {
                this.stop();
                if (this.finishCallback != null) {
                    this.finishCallback.run();
                }
            }

            invalidate();
        });
        // Infinite repeats of a one-second linear cycle only keep update callbacks coming every
        // frame; the animated 0..1 value is never read, because motion uses the measured dt.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
    }

    // 精灵对象
    public class RedpacketSprite {
        public Bitmap bitmap;
        public float x, y; // 位置
        public int width, height; // 尺寸
        public float angle; // 旋转角度
        public float fallSpeed; // 下落速度(像素/秒)
        public float spinSpeed; // 旋转速度(度/秒)

        /**
         * Reads the outer view's random, fallRange and rotationEnabled at construction time; a
         * null or recycled source leaves every field at its default, including a null bitmap.
         */
        public RedpacketSprite(Context context, Bitmap bm, boolean needRecycle, int fallSpeed, float maxScale, float minScale, int viewWidth) {
            if (bm != null && !bm.isRecycled()) {
                double scale = Math.random();
                // Example: with bounds 0.3 to 0.8, a draw of 0.1 or 0.95 becomes 0.8 while 0.5 is
                // kept, so maxScale comes up far more often than any other size.
                if (scale < minScale || scale > maxScale) scale = maxScale;

                width = (int) (bm.getWidth() * scale);
                // Height follows width to keep the aspect ratio: for example, a 200x100 source at
                // scale 0.8 gives 160x80.
                height = width * bm.getHeight() / bm.getWidth();
                int width = 0;
                // Before the first measure viewWidth is 0, so the display's pixel width is used
                // instead.
                if (viewWidth == 0) {
                    width = context.getResources().getDisplayMetrics().widthPixels;
                } else {
                    width = viewWidth;
                }
                this.bitmap = Bitmap.createScaledBitmap(bm, this.width, this.height, true);
                // Only a source owned by this sprite is recycled; the shared caller bitmap arrives
                // with false so that later sprites can still scale it.
                if (needRecycle) {
                    bm.recycle();
                }
                // Picks a left edge that keeps the sprite within the width, clamped at 0: for
                // example, width 1080, sprite 160 and a draw of 100 give -60, so x becomes 0.
                int x = random.nextInt(width) - this.width;
                this.x = x <= 0 ? 0 : x;
                this.y = -this.height;

                // 随机参数
                this.fallSpeed = fallSpeed + (float) Math.random() * fallRange; // 速度
                // With rotation off, angle and spinSpeed stay 0, so sprites fall upright.
                if (rotationEnabled) {
                    this.angle = (float) Math.random() * 180 - 90; // 初始角度
                    this.spinSpeed = (float) Math.random() * 90 - 45; // 旋转速度 (-45到45度/秒)
                }
            }
        }

        public void recycle() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < sprites.size(); i++) {
            RedpacketSprite sprite = sprites.get(i);
            Matrix matrix = new Matrix();

            // 在位图中心进行旋转
            matrix.setTranslate(-sprite.width / 2, -sprite.height / 2);
            if (rotationEnabled) {
                matrix.postRotate(sprite.angle);
            }
            // Moves the rotated centre back to the sprite's position plus half its size; the
            // halves use integer division, so odd sizes round down.
            matrix.postTranslate(sprite.width / 2 + sprite.x,
                    sprite.height / 2 + sprite.y);

            canvas.drawBitmap(sprite.bitmap, matrix, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    // 添加新精灵
    public void setRedpacketCount(int count) {
        for (int i = 0; i < count; i++) {
            // Each sprite decodes its own copy and passes true, so only the scaled bitmap is kept.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    redpacketIds[random.nextInt(redpacketIds.length)]);

            if (bitmap != null) {
                sprites.add(new RedpacketSprite(getContext(), bitmap, true, spawnInterval, maxScale, minScale, viewWidth));
            }
        }
    }

    public void setRedpacketCount2(int count) {
        for (int i = 0; i < count; i++) {
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Every sprite scales the one shared bitmap; an exception while creating a
                    // sprite is logged and that sprite is skipped, so the rest of the batch still
                    // runs.
                    sprites.add(new RedpacketSprite(getContext(), bitmap, false, spawnInterval, maxScale, minScale, viewWidth));
                }
            } catch (Exception e) {
                AbsNimLog.i("HongbaoRainView", e.getMessage());
            }
        }
    }

    // 清除所有精灵
    private void clearSprites() {
        for (RedpacketSprite sprite : sprites) {
            sprite.recycle();
        }
        sprites.clear();
    }

    // 启动动画
    public void showRain(int productId, Bitmap bitmap, PermissionCallback callback) {
        this.finishCallback = callback;
        this.bitmap = bitmap;
        rotationEnabled = true;
        // stop() must come before VISIBLE, because it clears the old sprites and sets the view
        // GONE.
        stop();
        setVisibility(View.VISIBLE);
        spawnInterval = 300; // 基础下落速度
        fallRange = 400; // 下落速度
        // A null bitmap selects the drawable path with the product's single id; the same null
        // check in scheduleDrops keeps later drops on that path.
        if (this.bitmap == null) {
            redpacketIds = new int[]{
                    ProductDrawableProvider.getProductDrawableId(productId),
            };
            // 初始生成精灵
            setRedpacketCount(3);
        } else {
            setRedpacketCount2(3);
        }
        scheduleDrops(4000, 250, 2);
        // Reset just before start so the first frame's dt counts from now rather than from an
        // earlier run.
        lastFrameTime = System.currentTimeMillis();
        animator.start();
    }

    public void showRainWithDuration(long duration, Bitmap bitmap, PermissionCallback callback) {
        this.finishCallback = callback;
        this.bitmap = bitmap;
        rotationEnabled = true;
        spawnInterval = 500;
        fallRange = 1000;
        stop();  // 先停止旧动画

        setVisibility(View.VISIBLE);
        long totalDuration;
        long interval;
        int maxPerDrop;

        // duration acts as a mode code, not milliseconds: 2, 3 and 4 select presets and anything
        // else gets the 3-second default; a non-null bitmap always forces the 5-second preset.
        if (duration == 2 || this.bitmap != null) {
            // 持续5秒，每180ms生成1-3个
            totalDuration = 5000;
            interval = 180;
            maxPerDrop = 3;
        } else if (duration == 3) {
            // 持续7秒，每80ms生成1-5个，密集掉落
            totalDuration = 7000;
            interval = 80;
            maxPerDrop = 5;
        } else if (duration == 4) {
            // 持续8秒，每80ms生成1-5个，密集掉落，不旋转
            totalDuration = 8000;
            interval = 80;
            maxPerDrop = 5;
            rotationEnabled = false;
        } else {
            // 默认：持续3秒，每300ms生成1-3个
            totalDuration = 3000;
            interval = 300;
            maxPerDrop = 3;
        }

        // 初始化资源池
        if (this.bitmap == null) {
            if (duration == 3) {
                redpacketIds = new int[]{
                        com.brisavex.loveparty.R.drawable.loveparty_redpacket_1,
                        com.brisavex.loveparty.R.drawable.loveparty_redpacket_2,
                };
            } else if (duration == 4) {
                // 生成适当数量的普通纸屏，剩余两张特殊纸屏
                redpacketIds = new int[30];
                // With 30 slots, indices 0 to 27 alternate between the two redpacket drawables and
                // 28 and 29 hold the two zhitiao ones, so each special image has a 1 in 30 chance
                // per sprite.
                for (int i = 0; i < redpacketIds.length; i++) {
                    if (i == redpacketIds.length - 2) {
                        // 倒数第二张为 loveparty_zhitiao_16
                        redpacketIds[i] = R.drawable.loveparty_zhitiao_16;
                    } else if (i == redpacketIds.length - 1) {
                        // 最后一张为 loveparty_zhitiao_17
                        redpacketIds[i] = R.drawable.loveparty_zhitiao_17;
                    } else {
                        // 其余为普通纸屏，交替放入两种类型
                        redpacketIds[i] = (i % 2 == 0) ? R.drawable.loveparty_redpacket_1
                                : R.drawable.loveparty_redpacket_2;
                    }
                }
            } else {
                redpacketIds = new int[]{
                        com.brisavex.loveparty.R.drawable.loveparty_redpacket_1,
                };
            }
            // 初始生成精灵
            setRedpacketCount(3);
        } else {
            setRedpacketCount2(3);
        }

        scheduleDrops(totalDuration, interval, maxPerDrop);

        lastFrameTime = System.currentTimeMillis();
        animator.start();
    }

    private void scheduleDrops(long totalDuration, long interval, int maxPerDrop) {
        // Disposes any earlier schedule so that two timers never add sprites at once.
        if (disposable != null) {
            disposable.dispose();
        }
        // 生成次数最多80次
        int totalStep = (int) (totalDuration / interval) > 80 ? 80 : (int) (totalDuration / interval);
        // Emits totalStep ticks, one per interval, starting without delay and capped at 80: for
        // example, 7000 / 80 = 87 is cut to 80, while 5000 / 180 gives 27; each tick adds between
        // 1 and maxPerDrop sprites.
        disposable = Observable.intervalRange(0, totalStep, 0, interval, TimeUnit.MILLISECONDS)
                .compose(new RxSchedulerTransformer())
                .subscribe(delta -> {
                    int count = random.nextInt(maxPerDrop) + 1;
                    if (this.bitmap != null) {
                        setRedpacketCount2(count);
                    } else {
                        setRedpacketCount(count);
                    }
                });
    }


    // 停止动画
    public void stop() {
        if (disposable != null) {
            disposable.dispose();
        }
        clearSprites();
        invalidate();
        // Cancelling stops the frame updates; the view then stays GONE until the next show call.
        animator.cancel();
        setVisibility(View.GONE);
    }

}
