/* Stand-in for the IndicatorSeekBar library (not served here): told of an IndicatorSeekBar's moves and of the start and end of a drag. */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
