/* Stand-in for the SpinKit library (not served here): five bars rising and falling one after another. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    public Wave() {
        super(1200);
    }

    @Override
    protected void draw(Canvas canvas, Rect s, float f) {
        float w = s.width() / 9f;
        for (int i = 0; i < 5; i++) {
            float h = s.height() * (0.4f + 0.6f * pulse(f, i * 0.1f)) / 2f;
            float left = s.left + w * (2 * i + 0.5f);
            canvas.drawRect(left, s.centerY() - h, left + w, s.centerY() + h, paint);
        }
    }
}
