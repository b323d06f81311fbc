/*
 * Binds SignCardDialog's three card image fields and its four click handlers, and undoes both.
 * Each card view is looked up once, cast to ImageView into the dialog's field and given a
 * debouncing listener that calls the matching onCardNClick; the close view only gets a listener.
 * unbind nulls the dialog's fields first, then detaches and drops each stored view, and it throws
 * if called a second time.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class SignCardDialog_ViewBinding implements Unbinder {
    private SignCardDialog target;

    private View card1View;

    private View card2View;

    private View card3View;

    private View closeView;

    @UiThread
    public SignCardDialog_ViewBinding(SignCardDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.card_1, "field 'mCard1' and method 'onCard1Click'");
        // castView throws if the view under this id is not an ImageView, with the field name in
        // the message.
        target.mCard1 = Utils.castView(view, R.id.card_1, "field 'mCard1'", ImageView.class);
        card1View = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
        // fast double tap reaches onCard1Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCard1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_2, "field 'mCard2' and method 'onCard2Click'");
        target.mCard2 = Utils.castView(view, R.id.card_2, "field 'mCard2'", ImageView.class);
        card2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCard2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_3, "field 'mCard3' and method 'onCard3Click'");
        target.mCard3 = Utils.castView(view, R.id.card_3, "field 'mCard3'", ImageView.class);
        card3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCard3Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local before the field is cleared, so the dialog's view
        // fields can still be nulled below.
        SignCardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCard1 = null;
        target.mCard2 = null;
        target.mCard3 = null;

        card1View.setOnClickListener(null);
        card1View = null;
        card2View.setOnClickListener(null);
        card2View = null;
        card3View.setOnClickListener(null);
        card3View = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
