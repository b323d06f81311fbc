/*
 * Edit text that lets an outside listener intercept selection changes; when the listener returns
 * true, the framework's own onSelectionChanged handling is skipped.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.util.AttributeSet;

public class SelectionEditText extends androidx.appcompat.widget.AppCompatEditText {

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // With no listener, or when the listener returns false, the default handling runs as
        // usual.
        if (listener == null || !listener.onSelectionChanged2(selStart, selEnd)) {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    private SelectionChangeListener listener;

    public void setOnSelectionChangeListener(SelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true consumes the change so the superclass never sees it.
     */
    public interface SelectionChangeListener {
        boolean onSelectionChanged2(int selStart, int selEnd);
    }

}
