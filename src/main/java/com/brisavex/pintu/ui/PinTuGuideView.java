/*
 * Inflates a guide bubble; tapping it clears the show-guide flag in AppConfig and hides this view.
 */
package com.brisavex.pintu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavex.loveparty.R;
import com.brisavex.model.AppConfig;

public class PinTuGuideView extends RelativeLayout {
    public PinTuGuideView(Context context) {
        super(context);
        inflateLayout(context, null, 0);
    }

    public PinTuGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs, 0);
    }

    public PinTuGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs, defStyleAttr);
    }

    TextView guideText;

    private void inflateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.pintu_guide_view, this);
        guideText = findViewById(R.id.guide_bubble);
        guideText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written to the shared AppConfig instance before the view hides
                // itself.
                AppConfig.getInstance().setShowGuide(false);
                setVisibility(GONE);
            }
        });
    }
}
