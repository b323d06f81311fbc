/*
 * Splits taps on a view into single and double clicks by counting taps and deciding 300 ms after
 * each tap is posted.
 */
package app.ui.click;

import android.os.Handler;
import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private int clickCount = 0;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the listener; create it on the UI thread.
     */
    private Handler handler = new Handler();

    protected DoubleClickListener() {
        super();
    }

    @Override
    public void onClick(final View v) {
        clickCount++;
        // Every tap posts a check, but the first check to run removes the others. For taps at 0
        // and 150 ms, the check at 300 ms sees 2 and fires onDoubleClick, and the one due at 450
        // ms is dropped. Three or more taps inside the window fire neither callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    onSingleClick(v);
                } else if (clickCount == 2) {
                    onDoubleClick(v);
                }
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        }, 300);//等待双击的时间间隔
    }

    //双击事件
    public abstract void onDoubleClick(View v);

    //单击事件
    public abstract void onSingleClick(View v);
}
