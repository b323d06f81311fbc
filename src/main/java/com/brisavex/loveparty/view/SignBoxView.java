/*
 * Sign-in reward box tile. It inflates view_box into itself and binds its box image and two labels
 * with ButterKnife. showBoxState maps a tier index to a day label and a random coin range, and
 * setOpenBox swaps the box image. Values outside the handled cases leave the view unchanged in
 * both methods.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.loveparty.R;

public class SignBoxView extends FrameLayout {

    @BindView(R.id.box_item)
    ImageView mBox;

    @BindView(R.id.day)
    TextView mDay;

    @BindView(R.id.jinbi_tv)
    TextView mJinbi;

    public SignBoxView(Context context) {
        super(context);
        View.inflate(context, R.layout.view_box, this);
        // Binding must follow the inflate, since it looks up ids among the inflated children.
        ButterKnife.bind(this, this);
    }

    /**
     * 0 gives 7 days and 100-300 coins, 1 gives 15 days and 200-500, 2 gives 20 days and 500-800,
     * 3 gives 25 days and 500-1200, and 4 gives full attendance and 500-3000.
     */
    public void showBoxState(int state) {
        switch (state) {
            case 0:
                showSevenDays();
                break;
            case 1:
                showFifteenDays();
                break;
            case 2:
                showTwentyDays();
                break;
            case 3:
                showTwentyFiveDays();
                break;
            case 4:
                showFullAttendance();
                break;
        }
    }

    public void showTwentyDays() {
        mDay.setText("20天");
        showCoinReward(500, 800);
    }

    public void showTwentyFiveDays() {
        mDay.setText("25天");
        showCoinReward(500, 1200);
    }

    public void showSevenDays() {
        mDay.setText("7天");
        showCoinReward(100, 300);
    }

    public void showFullAttendance() {
        mDay.setText("全勤");
        showCoinReward(500, 3000);
    }

    public ImageView getImageView() {
        return mBox;
    }

    /**
     * Only state 1 dims the box to 0.3; states 2 and 3 don't reset alpha, so a box dimmed earlier
     * stays dimmed.
     */
    public void setOpenBox(int state) {
        switch (state) {
            case 1:
                mBox.setBackgroundResource(R.drawable.ic_sign_51);
                mBox.setAlpha(0.3f);
                break;
            case 2:
                mBox.setBackgroundResource(R.drawable.ic_sign_35);
                break;
            case 3:
                mBox.setBackgroundResource(R.drawable.ic_sign_10);
                break;
        }
    }

    public void showFifteenDays() {
        mDay.setText("15天");
        showCoinReward(200, 500);
    }

    /**
     * Two-line label, e.g. (100, 300) gives "随机星币" over "100-300".
     */
    private void showCoinReward(int min, int max) {
        mJinbi.setText(String.format("随机星币\n%d-%d", min, max));
    }
}
