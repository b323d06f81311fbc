/*
 * Lets a listener take over selection changes, and turns a one-character backward delete from the
 * soft keyboard into DEL key events. onCreateInputConnection wraps the framework connection. Its
 * deleteSurroundingText(1, 0) becomes a DEL key down and up sent through sendKeyEvent, so code
 * watching key events sees soft-keyboard backspaces too.
 */
package com.brisavex.base.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class DeletableEditText extends AppCompatEditText {
    public interface OnSelectionChangeListener {
        /**
         * Returning true means the listener has handled the change, and the superclass handling is
         * skipped.
         */
        boolean onSelectionChange(int selStart,int selEnd);
    }

    private OnSelectionChangeListener selectionListener;

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The framework's connection is wrapped. Passing true as mutable allows the wrapper's
        // target to be replaced later.
        return new DeletableInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        selectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // super.onSelectionChanged runs when there is no listener or the listener returns false.
        if(selectionListener == null || !selectionListener.onSelectionChange(selStart,selEnd)) {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    private class DeletableInputConnection extends InputConnectionWrapper {
        public DeletableInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) is sent on as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // The && skips the key-up event when the key-down one is not accepted, and false
                // goes back to the keyboard. Any other lengths fall through to the wrapped
                // connection.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
