/*
 * Simulates a voice waveform. A horizontal line with a gradient runs across the middle, and
 * colored symmetric wave shapes are added on top of it. start posts a delayed message that builds
 * 17 waves, each driven by its own ValueAnimator that re-randomizes and restarts while the wave
 * stays enabled. onDraw keeps redrawing every 20 ms while waving. setVolume changes the shared
 * amplitude and width scale that every wave reads while it draws. stop and showFlatLine switch the
 * view to drawing the line alone.
 */
package com.brisavex.base.view.voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 模拟Siri产生的水波纹
 */
public class SiriWaveView extends View {
    private static final String TAG = SiriWaveView.class.getSimpleName();

    /**
     * Dark at the ends and white between 10% and 90%, so the centre line fades out toward its
     * edges.
     */
    private int[] gradientColors = {0xff111111, 0xffffffff, 0xffffffff, 0xff111111};
    private float[] gradientPositions = {0f, 0.1f, 0.9f, 1f};

    private int width;
    private int height;
    private int amplitudeMax;

    /**
     * How many of the 17 waves are enabled. The handler sets it to 10, and stop sets it to 0.
     */
    private int waveCount = 10;

    // 振幅
    private float amplitude = 0.3f;

    // 波形的宽度
    private float widthScale = 1f;

    /**
     * isWaving drives the 20 ms redraw loop. isFlat takes precedence in onDraw and limits drawing
     * to the line.
     */
    private boolean isWaving;
    private boolean isFlat;

    private List<Wave2> waves;
    private Paint paint;
    private Random random;

    private long lastDrawTime;

    /**
     * Each wave picks one of these three colors at random on every randomize.
     */
    private int[] waveColors = new int[]{
            Color.parseColor("#179F76"),
            Color.parseColor("#2A74FF"),
            Color.parseColor("#9B2E2E")
    };

    /**
     * Message 1 comes only from start, 100 ms later. createWaves must run before setWaveCount and
     * setVolume, because both read the waves list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isWaving = true;
                waveCount = 10;
                createWaves();
                setWaveCount(waveCount);
                postInvalidate();
            }
        }
    };

    public SiriWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void setWaveCount(int waveCount) {
        // Requests above the list size are clamped. A disabled wave is skipped by drawWaves, and
        // its animator does not restart after its current run.
        int size = waves.size();
        if (waveCount > size) {
            waveCount = size;
        }
        for (int i = 0; i < size; i++) {
            if (i < waveCount) {
                waves.get(i).enabled = true;
            } else {
                waves.get(i).enabled = false;
            }
        }
    }

    private void drawWaves(Canvas canvas) {
        lastDrawTime = System.currentTimeMillis();

        drawBaseLine(canvas);

        // ADD blending makes overlapping waves brighten where they cross instead of covering each
        // other.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        for (Wave2 wave : waves) {
            if (wave.enabled) {
                wave.draw(canvas, paint);
            }
        }
    }

    private void createWaves() {
        if (waves == null) {
            waves = new ArrayList<>();
        }
        // Marking the old waves disabled before dropping them means each old animator stops at its
        // current run's end and no longer restarts.
        for (Wave2 wave : waves) {
            wave.enabled = false;
        }
        waves.clear();
        // Each new wave starts animating at once, but stays disabled and undrawn until
        // setWaveCount enables it.
        for (int i = 0; i < 17; i++) {
            Wave2 wave = new Wave2();
            animateWave(wave);
            waves.add(wave);
        }
    }

    private void drawBaseLine(Canvas canvas) {
        // 绘制一般的线
        canvas.save();
        // Uses integer division, so a width of 400 draws from x 10 to x 390 at half the height.
        LinearGradient lg = new LinearGradient(width / 40, 0, width * 39 / 40, 0, gradientColors, gradientPositions, Shader.TileMode.MIRROR);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setShader(lg);
        paint.setStrokeWidth(2);
        canvas.drawLine(width / 40, height / 2, width * 39 / 40, height / 2, paint);
        // Clearing the mode and the shader keeps them off the waves that share this paint.
        paint.setXfermode(null);
        paint.setShader(null);
        paint.clearShadowLayer();
        canvas.restore();
    }

    private void initPaint() {
        paint = new Paint();
        random = new Random();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    private void animateWave(Wave2 wave) {
        // Each run takes between 1000 and 1999 ms, as chosen by randomize.
        ValueAnimator animator = ValueAnimator.ofInt(0, wave.maxHeight);
        animator.setDuration(wave.duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wave.currentOffset = (int) animation.getAnimatedValue();
                // The value is folded back on itself, so the offset rises to half of maxHeight and
                // falls back to 0. With maxHeight 100, a value of 70 gives 30.
                if (wave.currentOffset > wave.maxHeight / 2)
                    wave.currentOffset = wave.maxHeight - wave.currentOffset;
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only enabled waves loop, picking new size, color and timing for each new
                // animator.
                if (wave.enabled) {
                    wave.randomize();
                    animateWave(wave);
                }
            }
        });

        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flat line wins over waving. Because onDraw posts no further redraw in that case, the
        // 20 ms loop ends.
        if (isFlat) {
            drawBaseLine(canvas);
        } else if (isWaving) {
            drawWaves(canvas);
            postInvalidateDelayed(20);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        // Sets the ceiling for random wave heights; a height of 150 gives 100.
        amplitudeMax = h * 2 / 3;
    }

    public void setVolume(float volume) {
        // Ignored until start's delayed message has built the waves. Example: volume 5 sets
        // amplitude 0.7 and width scale 1, and volume 25 sets amplitude 1.2.
        if (!isWaving)
            return;
        if (volume <= 3) {
            amplitude = 0.5f;
            waveCount = 10;
            widthScale = 1.2f;
        } else if (volume > 3 && volume < 10) {
            amplitude = 0.7f;
            waveCount = 10;
            widthScale = 1f;
        } else if (volume > 10 && volume < 20) {
            amplitude = 0.9f;
        } else if (volume > 20) {
            waveCount = 10;
            amplitude = 1.2f;
        }
        setWaveCount(waveCount);
    }

    public void start() {
        isFlat = false;
        if (!isWaving) {
            // If the view is already waving, a start only clears the flat flag; otherwise the wave
            // build comes 100 ms later.
            handler.sendEmptyMessageDelayed(1, 100);
        }
    }

    public void stop() {
        // Removing the pending message stops a recent start from turning waving back on after this
        // stop.
        handler.removeMessages(1);
        isFlat = true;
        isWaving = false;
        waveCount = 0;
        if (waves != null && waves.size() > 0) {
            setWaveCount(waveCount);
        }
    }

    public void showFlatLine() {
        // The delay puts the flat flag and redraw 100 ms after the call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isFlat = true;
                postInvalidate();
            }
        }, 100);
    }

    /**
     * One wave: its random height and width, color, attenuation, seed and timing, plus the current
     * offset that its animator updates.
     */
    class Wave2 {
        int maxHeight;
        int maxWidth;
        int color;
        float speed;
        int duration;
        double seed;
        double attenuation;
        int currentOffset;
        boolean enabled = false;
        Paint paint;

        public Wave2() {
            speed = 0.3f;
            // Refreshes the view's width and height fields from the current measurement before
            // randomize uses them.
            height = getMeasuredHeight();
            width = getMeasuredWidth();
            randomize();
        }

        private void drawWave(int sign, Canvas canvas) {
            int number = 100;
            double lastX;
            Path path = new Path();
            Path otherPath = new Path();
            path.moveTo(width / 4, height / 2);
            otherPath.moveTo(width / 4, height / 2);
            lastX = 0;
            // Centres the wave at half the width, moved by the seed within a band a third of the
            // width wide. Width 600 with seed 0.5 gives x = 300.
            double xMove = (width / 2 + (-width / 6 + seed * (width / 3)));
            double y = height / 2;
            // About 200 samples run from -1 to 1, stretched by maxWidth and the shared width
            // scale. One path lies below the centre line and its mirror lies above. Both start at
            // a quarter of the width on the centre line.
            for (double x = -1; x <= 1; x += (double) 1 / number) {
                double normal = x;
                double mx = maxWidth * normal * widthScale + xMove;
                double my = y + (computeCurve(normal) * currentOffset);
                if (lastX > 0 || mx > 0) {
                    lastX = width / 4;
                }
                if (my > 0.1) {
                    path.lineTo((float) mx, (float) my);
                    otherPath.lineTo((float) mx, (float) ((float) y - computeCurve(normal) * currentOffset));
                }
            }
            paint.setColor(color); // 随机生成的颜色
            canvas.drawPath(path, paint);
            canvas.drawPath(otherPath, paint);
        }

        @Override
        public String toString() {
            return "Wave{" +
                    "maxHight=" + maxHeight +
                    ", maxWidth=" + maxWidth +
                    ", color=" + color +
                    ", speed=" + speed +
                    ", amplitude=" + amplitude +
                    ", seed=" + seed +
                    ", open_class=" + attenuation +
                    ", mPaint=" + paint +
                    '}';
        }

        public void draw(Canvas canvas, Paint paint) {
            this.paint = paint;
            drawWave(1, canvas);
        }

        /**
         * 波形曲线函数
         */
        double computeCurve(double x) {
            // Peaks at minus the amplitude when x is 0 and decays toward the ends. With
            // attenuation 3 and x = 0.5 the factor is (1 / 3.25)² ≈ 0.095, so larger attenuation
            // gives a narrower peak.
            double r = Math.abs(x);
            return amplitude * -1.0f * Math.pow((1 / (1 + Math.pow((attenuation * r), 2))), 2);
        }

        public void randomize() {
            seed = Math.random();
            // Random.nextInt needs a positive bound, so each bound is checked first. Until the
            // view has a size, maxWidth and maxHeight keep their earlier values, which start at 0.
            if (width / 16 > 0)
                maxWidth = width * 3 / 11 + random.nextInt(width / 16);
            if (seed <= 0.2) {
                if (amplitudeMax / 6 > 0)
                    maxHeight = amplitudeMax / 5 + random.nextInt(amplitudeMax / 6);
                attenuation = 2;
            } else if (seed <= 0.3 && seed > 0.2) {
                if (amplitudeMax / 3 > 0)
                    maxHeight = amplitudeMax * 1 / 5 + random.nextInt(amplitudeMax / 3);
                attenuation = 3;
            } else if (seed > 0.3 && seed <= 0.7) {
                if (amplitudeMax / 2 > 0)
                    maxHeight = amplitudeMax * 2 / 5 + random.nextInt(amplitudeMax / 2);
                attenuation = 3;
            } else if (seed > 0.7 && seed <= 0.8) {
                if (amplitudeMax / 3 > 0)
                    maxHeight = amplitudeMax * 1 / 5 + random.nextInt(amplitudeMax / 3);
                attenuation = 3;
            } else if (seed > 0.8) {
                if (amplitudeMax / 6 > 0)
                    maxHeight = amplitudeMax / 5 + random.nextInt(amplitudeMax / 6);
                attenuation = 2;
            }
            duration = random.nextInt(1000) + 1000;
            color = waveColors[random.nextInt(3)];
        }
    }

}
