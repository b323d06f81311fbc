/*
 * Shows an integer as a row of three bitmap digit wheels and reports when they have settled.
 * Construction reads the item size, decodes the ten digit images and adds three non-touchable
 * pickers left to right. setNumber shows the rightmost pickers needed for the number's digits,
 * hides the rest and points each picker at its digit. Visible pickers report back through
 * onSelected, which counts stops against targetCount while pending is set and then calls the
 * OnFinishListener.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brisavex.base.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NumberPickerView extends LinearLayout implements ScrollPickerView.OnSelectedListener {
    /**
     * Keys 0 to 2 match left-to-right layout order; LinkedHashMap keeps that insertion order, so
     * setNumber walks the digits in display order.
     */
    private Map<Integer, BitmapScrollPicker> pickers;

    /**
     * Gates onSelected: stops are only counted while this is true, and it is cleared once the
     * listener fires.
     */
    private boolean pending;
    private int targetCount;
    private int settledCount;

    private int itemWidth;
    private int itemHeight;

    private OnFinishListener listener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Pixel defaults, kept when attrs is null or when the styled attribute is not set.
        itemWidth = 70;
        itemHeight = 95;

        if (null != attrs) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.number_scroll_view);
            itemWidth = a.getDimensionPixelSize(R.styleable.number_scroll_view_itemWidth, itemWidth);
            itemHeight = a.getDimensionPixelSize(R.styleable.number_scroll_view_itemHeight, itemHeight);
            a.recycle();
        }

        this.setClickable(false);
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(Color.TRANSPARENT);

        pending = false;

        // The list index equals the digit drawn, so selected position N shows digit N; all three
        // pickers share this one list.
        CopyOnWriteArrayList<Bitmap> numPickerList = new CopyOnWriteArrayList<>();
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_0));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_1));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_2));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_3));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_4));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_5));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_6));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_7));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_8));
        numPickerList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.num_9));

        if (null != pickers) pickers.clear();
        pickers = new LinkedHashMap<>();
        // One params object sized by the item dimensions is passed to all three pickers, with
        // 2-pixel margins on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        params.rightMargin = 2;
        params.leftMargin = 2;
        for (int i = 0; i < 3; i++) {
            BitmapScrollPicker picker = new BitmapScrollPicker(getContext(), null);
            picker.setVisibleItemCount(1);
            picker.setDrawMode(3);
            picker.setData(numPickerList);
            picker.setSelectedPosition(0);
            // Users cannot scroll the wheels; they move only through setSelectedPosition calls in
            // setNumber.
            picker.setDisallowTouch(true);
            picker.setItemSize(params.width, params.height);

            pickers.put(i, picker);
            addView(picker, params);
        }
    }

    public void setNumber(int number) {
        // Length of the decimal text, so a minus sign counts as a character: -5 gives 2.
        int len = String.valueOf(number).length();
        // Above four characters, each picker's layout and item size is reset to the configured
        // size, and all pickers are hidden before the loop below.
        if (len > 4) {
            for (Map.Entry<Integer, BitmapScrollPicker> entry : pickers.entrySet()) {
                BitmapScrollPicker picker = entry.getValue();

                LayoutParams pickerLp = (LayoutParams) picker.getLayoutParams();
                pickerLp.width = (int) (itemWidth * 1.0);
                pickerLp.height = (int) (itemHeight * 1.0);

                picker.setLayoutParams(pickerLp);
                picker.setItemSize(pickerLp.width, pickerLp.height);

                picker.setVisibility(GONE);
            }
        }

        // Pickers with a key at or above this index are shown. For 42, len is 2 and targetIndex is
        // 1: picker 0 is hidden, picker 1 gets '4' and picker 2 gets '2'. For 1234, targetIndex is
        // -1, so all three pickers show the last three characters, 2, 3 and 4.
        int targetIndex = pickers.size() - len;
        String digits = String.valueOf(number);
        for (Map.Entry<Integer, BitmapScrollPicker> entry : pickers.entrySet()) {
            BitmapScrollPicker picker = entry.getValue();
            if (entry.getKey() >= targetIndex) {
                picker.setOnSelectedListener(this);
                picker.setVisibility(VISIBLE);
                // Character.digit returns -1 for a non-digit such as '-', and Math.max then turns
                // it into position 0.
                int digit = Character.digit(digits.charAt(entry.getKey() - targetIndex), 10);
                picker.setSelectedPosition(Math.max(digit, 0));
            } else {
                // Hidden pickers lose the listener, so their stops never reach onSelected or the
                // settled count.
                picker.setOnSelectedListener(null);
                picker.setVisibility(GONE);
            }
        }
    }

    // Counts settled pickers and notifies the listener once all expected ones have stopped.
    @Override
    public void onSelected(ScrollPickerView view, int position) {
        // A null view or a call outside a pending round is ignored and not counted.
        if (null == view || !pending) return;
        settledCount++;
        if (settledCount == targetCount) {
            if (null != listener) listener.onAllSettled();
            pending = false;
        }
    }

    /**
     * Callback fired from onSelected once settledCount equals targetCount.
     */
    public interface OnFinishListener {
        void onAllSettled();
    }
}
