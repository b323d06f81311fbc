/*
 * Connects AristBottomDialog's three clickable views to its handlers in ButterKnife's generated
 * style. No fields are assigned on the target, only debouncing click listeners that call
 * onFriendClick, personClick and quitRoom. unbind removes those listeners and can run only once.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AristBottomDialog_ViewBinding implements Unbinder {
    private AristBottomDialog target;

    private View friendView;
    private View personView;
    private View quitRoomView;

    @UiThread
    public AristBottomDialog_ViewBinding(AristBottomDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying this description if the id is
        // missing, so the layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.iv_friend, "method 'onFriendClick'");
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_person, "method 'personClick'");
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.personClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manager_user, "method 'quitRoom'");
        quitRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quitRoom();
            }
        });
    }

    /**
     * The listeners capture the constructor's target parameter, so removing them is what releases
     * the dialog; the target field is nulled first, which makes a second call throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        AristBottomDialog temp = target;
        if(temp == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;


        friendView.setOnClickListener(null);
        friendView = null;
        personView.setOnClickListener(null);
        personView = null;
        quitRoomView.setOnClickListener(null);
        quitRoomView = null;
    }
}
