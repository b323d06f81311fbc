/*
 * Shows a guide overlay whose single button hides it and records in the shared PinTuPrefs that the
 * guide no longer needs to be shown.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavex.nim.R;

import app.pintu.core.PinTuPrefs;

public class PinTuGuideView extends RelativeLayout {

    TextView knowButton;

    public PinTuGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.nim_pintu_guide_view, this);
        knowButton = findViewById(R.id.iknow);
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before hiding, so views that read isNeedShowGuide later leave
                // their guides gone; other guide views that are already visible are not hidden
                // here.
                PinTuPrefs.getInstance().setNeedShowGuide(false);
                setVisibility(GONE);
            }
        });
    }

    public PinTuGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
}
