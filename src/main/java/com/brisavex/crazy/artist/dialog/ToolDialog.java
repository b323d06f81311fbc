/*
 * Offers three game tools, each showing a price from AppSettings and a count from
 * ArtistGameManager. Each tool's button is enabled or disabled according to the manager. Tapping a
 * tool reports a fixed code, 1, 2 or 3, to the listener and hides the dialog; close only hides it.
 * The three tool layouts are also exposed through getters so that other code can reach those
 * views.
 */
package com.brisavex.crazy.artist.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.crazy.artist.ui.share.ShareTargetListener;
import com.brisavex.loveparty.base.AppSettings;

import com.brisavex.base.dialog.BaseDialog;

public class ToolDialog extends BaseDialog {

    @BindView(R2.id.nail_num) TextView mNailNum;
    @BindView(R2.id.frozen_num) TextView mFrozenNum;
    @BindView(R2.id.clue_num) TextView mClueNum;
    @BindView(R2.id.nail) LinearLayout mNail;
    @BindView(R2.id.frozen) LinearLayout mFrozen;
    @BindView(R2.id.clue) LinearLayout mClue;

    /**
     * May be null; each tool click checks before calling it.
     */
    private ShareTargetListener listener;

    public ToolDialog(Context mContext, ShareTargetListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_artist_game_tool_dialog;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Reads the current values each time it runs; for example, price 5 and count 2 display "5￥
        // * 2".
        mNailNum.setText(String.format("%d￥ * %d", AppSettings.getInstance().getNailPrice(), ArtistGameManager.getInstance().getNailCount()));
        mFrozenNum.setText(String.format("%d￥ * %d", AppSettings.getInstance().getFrozenPrice(), ArtistGameManager.getInstance().getFrozenCount()));
        mClueNum.setText(String.format("%d￥ * %d", AppSettings.getInstance().getCluePrice(), ArtistGameManager.getInstance().getClueCount()));
        // A disabled layout does not turn taps into clicks, so its handler is not reached by
        // tapping.
        mNail.setEnabled(ArtistGameManager.getInstance().isNailEnabled());
        mFrozen.setEnabled(ArtistGameManager.getInstance().isFrozenEnabled());
        mClue.setEnabled(ArtistGameManager.getInstance().isClueEnabled());
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Returns the bound layout, which is null before binding and after unbind.
     */
    public View getNailView() {
        return mNail;
    }

    public View getFrozenView() {
        return mFrozen;
    }

    public View getClueView() {
        return mClue;
    }

    @OnClick(R2.id.close)
    void onCloseClick() {
        hide();
    }

    @OnClick(R2.id.nail)
    void onNailClick() {
        if (listener != null) {
            // The codes 1, 2 and 3 are the only link between a button and its tool, so the
            // listener must map them the same way.
            listener.onSelect(1);
        }
        // Hides the dialog whether or not a listener is set.
        hide();
    }

    @OnClick(R2.id.frozen)
    void onFrozenClick() {
        if (listener != null) {
            listener.onSelect(2);
        }
        hide();
    }

    @OnClick(R2.id.clue)
    void onClueClick() {
        if (listener != null) {
            listener.onSelect(3);
        }
        hide();
    }
}
