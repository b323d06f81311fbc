/*
 * Builds the whole dialog in code: createContentView stacks one row per NAMES entry, each a label
 * beside a SeekBar, then a confirm button, and keeps the bars in NAMES order so that index i of
 * the result belongs to NAMES[i]. bindView has nothing left to do.
 */
package com.brisavex.party.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.library.ResultCallback;

/**
 * Energy editor of PartyCreateRoleActivity: one bar (0..1 in steps of 0.1) for each of the six
 * abilities, in the order the role keeps them (颜值, 嗓音, 智力, 肌肉, 娱乐, 演技); confirming hands the
 * six values to the callback.
 */
public class EnergyPickerDialog extends BaseDialog {

    private static final String[] NAMES = {"颜值", "嗓音", "智力", "肌肉", "娱乐", "演技"};

    /**
     * May be null; confirming then only closes the dialog.
     */
    private final ResultCallback<Float[]> callback;
    private SeekBar[] bars;

    public EnergyPickerDialog(Context context, ResultCallback<Float[]> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public View createContentView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels with the screen density; at density 2.0 the padding is 32 px on
        // every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        bars = new SeekBar[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(context);
            name.setText(NAMES[i]);
            row.addView(name);
            SeekBar bar = new SeekBar(context);
            // Progress runs 0 to 10 in whole steps and starts at 0, so ten steps later map to 0.0
            // through 1.0.
            bar.setMax(10);
            // Width 0 with weight 1 gives the bar all the row width the label leaves.
            row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            bars[i] = bar;
            root.addView(row);
        }
        Button ensure = new Button(context);
        ensure.setText("确定");
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Float[] values = new Float[bars.length];
                for (int i = 0; i < bars.length; i++) {
                    // Integer progress over 10f, so progress 7 gives 0.7f and a full bar gives
                    // 1.0f.
                    values[i] = bars[i].getProgress() / 10f;
                }
                // The dialog closes before the callback receives the values.
                dismiss();
                if (callback != null) {
                    callback.onResult(values);
                }
            }
        });
        root.addView(ensure);
        return root;
    }

    @Override
    public void bindView(View view) {
    }
}
