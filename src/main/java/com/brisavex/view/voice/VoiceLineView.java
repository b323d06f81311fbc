package com.brisavex.view.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave drawn across the view: a few sine lines whose height follows the last volume given
 * with {@link #setVolume}, moving while the wave runs.
 */
public class VoiceLineView extends View {

    private static final int LINE_COUNT = 4;
    private static final int MAX_VOLUME = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;
    private boolean running;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    /** Volume in percent, 0 to 100; values outside are clamped. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    public int getVolume() {
        return volume;
    }

    public void startWave() {
        if (running) return;
        running = true;
        postInvalidateOnAnimation();
    }

    public void stopWave() {
        running = false;
        volume = 0;
        invalidate();
    }

    public void startAnim() {
        startWave();
    }

    public void stopAnim() {
        stopWave();
    }

    public void startAnimation() {
        startWave();
    }

    /** Moves the wave one frame on; called for every frame drawn while the wave runs. */
    public void autoUpdate() {
        phase += 0.15f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        float middle = height / 2f;
        // A small floor keeps a quiet wave visible as a line that still moves.
        float amplitude = middle * Math.max(volume, 5) / MAX_VOLUME;
        for (int line = 0; line < LINE_COUNT; line++) {
            float scale = 1f - line / (float) LINE_COUNT;
            paint.setAlpha((int) (255 * scale));
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                double t = x / (double) width;
                // The envelope is zero at both ends, so every line meets the middle at the edges.
                double envelope = Math.sin(Math.PI * t);
                float y = (float) (middle + amplitude * scale * envelope
                        * Math.sin(2 * Math.PI * 2 * t + phase + line));
                if (x == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
        if (running) {
            autoUpdate();
            postInvalidateOnAnimation();
        }
    }
}
