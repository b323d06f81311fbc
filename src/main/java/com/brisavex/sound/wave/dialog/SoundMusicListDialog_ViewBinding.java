/*
 * Connects SoundMusicListDialog to its layout: it looks up eleven views into the dialog's fields
 * and attaches debounced click listeners that call six of its methods. The constructor does all
 * lookups at once and keeps each clickable view, so that unbind can detach its listener before
 * nulling the dialog's fields and those views.
 */
package com.brisavex.sound.wave.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.BubbleSeekBar;

public class SoundMusicListDialog_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private SoundMusicListDialog target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View window;
    private View replay;
    private View playViewHolder;
    private View changeSound;
    private View controlSize;
    private View showMore;

    @UiThread
    public SoundMusicListDialog_ViewBinding(final SoundMusicListDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, using the quoted text to name
        // the field or method in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.mTotalSize, "field 'mTotalSize'", TextView.class);
        target.mControl = Utils.findRequiredViewAsType(source, R.id.mControl, "field 'mControl'", LinearLayout.class);
        target.mSound = Utils.findRequiredViewAsType(source, R.id.mSound, "field 'mSound'", LinearLayout.class);
        target.mControlSound = Utils.findRequiredViewAsType(source, R.id.mControlSound, "field 'mControlSound'", BubbleSeekBar.class);
        // mPause is both a field and a click target, so it is looked up once, cast for the field
        // and also given the clickPlay listener.
        View view = Utils.findRequiredView(source, R.id.mPause, "field 'mPause' and method 'clickPlay'");
        target.mPause = Utils.castView(view, R.id.mPause, "field 'mPause'", ImageView.class);
        playViewHolder = view;
        // DebouncingOnClickListener ignores further clicks until the previous one has been
        // handled, so rapid taps call clickPlay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.clickPlay();
            }
        });
        target.mMusicName = Utils.findRequiredViewAsType(source, R.id.mMusicName, "field 'mMusicName'", TextView.class);
        target.mMusicSinger = Utils.findRequiredViewAsType(source, R.id.mMusicSinger, "field 'mMusicSinger'", TextView.class);
        target.mMusicSize = Utils.findRequiredViewAsType(source, R.id.mMusicSize, "field 'mMusicSize'", TextView.class);
        target.mMidTxt = Utils.findRequiredViewAsType(source, R.id.mMidTxt, "field 'mMidTxt'", TextView.class);
        target.mBottomRoot = Utils.findRequiredViewAsType(source, R.id.mBottomRoot, "field 'mBottomRoot'", LinearLayout.class);

        // From here on the views are click targets only: no dialog field is set, only a listener.
        View view1 = Utils.findRequiredView(source, R.id.mWindow, "method 'clickWindow'");
        window = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickWindow();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.mReplay, "method 'replayMusic'");
        replay = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.replayMusic();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.mChangeSound, "method 'changeSound'");
        changeSound = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.changeSound();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.mUp, "method 'controlSize'");
        controlSize = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.controlSize();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.mMoreMusic, "method 'showMoreMusic'");
        showMore = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.showMoreMusic();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SoundMusicListDialog actual = target;
        if (actual == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        // Nulled so the dialog no longer references the layout's views.
        actual.mRecyclerView = null;
        actual.mTotalSize = null;
        actual.mControl = null;
        actual.mSound = null;
        actual.mControlSound = null;
        actual.mPause = null;
        actual.mMusicName = null;
        actual.mMusicSinger = null;
        actual.mMusicSize = null;
        actual.mMidTxt = null;
        actual.mBottomRoot = null;

        // Each listener is removed before the reference to its view is dropped.
        playViewHolder.setOnClickListener(null);
        playViewHolder = null;

        window.setOnClickListener(null);
        window = null;

        replay.setOnClickListener(null);
        replay = null;

        changeSound.setOnClickListener(null);
        changeSound = null;

        controlSize.setOnClickListener(null);
        controlSize = null;

        showMore.setOnClickListener(null);
        showMore = null;
    }
}
