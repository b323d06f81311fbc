/*
 * Shows a wrap-content popup of message actions (like, revoke, delete, copy) next to an anchor
 * view and passes the tapped action to a listener. Callers set each action's visibility, then call
 * showAnchored, which measures the popup and picks a vertical offset from where the anchor sits on
 * screen. Each click handler notifies the listener, if there is one, and then dismisses the
 * window.
 */
package com.brisavex.party.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.dialog.BasePopupWindow;
import com.brisavex.library.ResourceHelper;

/**
 * 消息操作弹窗。锚点位于屏幕下半部分时弹窗显示在锚点上方，否则显示在锚点下方。
 */
public class MessageActionWindow extends BasePopupWindow {

    /**
     * Computed once when the class loads, so it keeps that value for the life of the process; a
     * 1920 px screen gives 960.
     */
    private static final int halfScreenHeight = ResourceHelper.getInstance().getScreenHeight() / 2;
    @BindView(2131298720) LinearLayout mRoot;
    @BindView(2131299663) TextView     mAddLike;
    @BindView(2131299666) TextView     mRevoke;
    @BindView(2131299665) TextView     mDel;
    @BindView(2131299664) TextView     mCopy;

    public interface MessageActionListener{

        void onAddLike();

        void onRevoke();

        void onDel();

        void onCopy();
    }

    private MessageActionListener actionListener;

    /**
     * The content view is inflated without a parent and sized wrap-content in both directions, and
     * the config marks the window as not cancelable.
     */
    public MessageActionWindow(BaseActivity baseActivity) {
        super(View.inflate(baseActivity, 2131493702, null),LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        DialogConfig config = new DialogConfig();
        config.context = baseActivity;
        config.cancelable = false;
        setConfig(config);
    }

    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public void setCopyVisible(boolean visible) {
        mCopy.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setDelVisible(boolean visible) {
        mDel.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setRevokeVisible(boolean visible) {
        mRevoke.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setAddLikeVisible(boolean visible){
        mAddLike.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void showAnchored(View anchorView, MessageActionListener listener) {
        // The listener is stored before the window is shown so that any click reaches it; it stays
        // set after dismissal.
        actionListener = listener;
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight reports the popup's natural
        // height before it has been laid out.
        getContentView().measure(0, 0);
        // The x offset is half the anchor's width. Below the midline the y offset is minus the
        // popup height minus the anchor height, so a 120 px popup and an 80 px anchor give -200;
        // otherwise the y offset is 0.
        if (isBelowMidScreen(anchorView)) {
            showAt(anchorView, anchorView.getWidth() / 2, -getContentView().getMeasuredHeight() - anchorView.getMeasuredHeight());
        } else {
            showAt(anchorView, anchorView.getWidth() / 2, 0);
        }
    }

    @OnClick(2131299663)
    void onAddLikeClick(){
        // The listener is null if showAnchored was never called, and the window is still
        // dismissed.
        if (actionListener!=null){
            actionListener.onAddLike();
        }
        dismiss();
    }

    @OnClick(2131299666)
    void onRevokeClick() {
        if (actionListener != null) {
            actionListener.onRevoke();
        }
        dismiss();
    }

    @OnClick(2131299665)
    void onDelClick() {
        if (actionListener != null) {
            actionListener.onDel();
        }
        dismiss();
    }

    @OnClick(2131299664)
    void onCopyClick() {
        if (actionListener != null) {
            actionListener.onCopy();
        }
        dismiss();
    }

    /**
     * Uses the top edge of the anchor in screen coordinates and a strict comparison, so on a 1920
     * px screen a top at exactly 960 counts as the upper half.
     */
    private boolean isBelowMidScreen(View anchorView) {
        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);
        return location[1] > halfScreenHeight;
    }
}
