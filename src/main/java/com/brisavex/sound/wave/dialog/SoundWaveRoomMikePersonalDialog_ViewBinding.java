/*
 * Connects the member card dialog to its inflated layout. For views that are both fields and tap
 * targets, the constructor finds each view once. It casts the view into the dialog's field and
 * attaches a debounced listener that calls the matching dialog method. Report, close and send-gift
 * are tap targets only, so this class keeps the sole reference to them. Other views are only
 * assigned to fields. unbind clears the fields, detaches all eleven listeners, and throws if
 * called again.
 */
package com.brisavex.sound.wave.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.base.view.user.LvView;

public class SoundWaveRoomMikePersonalDialog_ViewBinding implements Unbinder {
    /**
     * Set to null first by unbind, which makes a repeated unbind detectable.
     */
    private SoundWaveRoomMikePersonalDialog target;

    /**
     * These eleven references exist so unbind can detach every listener it attached, including
     * those on views the dialog has no field for.
     */
    private View avatarView;

    private View setManagerView;

    private View musicStatusView;

    private View muteMikeView;

    private View lockMikeView;

    private View quitMikeView;

    private View kickView;

    private View addFriendView;

    /**
     * Report, close and send-gift have no field on the dialog, so these references are the only
     * way unbind can reach those views.
     */
    private View reportView;

    private View closeView;

    private View sendGiftView;

    @UiThread
    public SoundWaveRoomMikePersonalDialog_ViewBinding(final SoundWaveRoomMikePersonalDialog target,
            View source) {
        this.target = target;

        // One local is reused for each tap target, so each view is looked up once and shared by
        // field assignment and listener setup.
        View view;
        // findRequiredView fails if the id is missing. castView then fails if the view is not an
        // ImageView. The quoted text names both the field and the method for those errors.
        view = Utils.findRequiredView(source, R.id.mAvatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = Utils.castView(view, R.id.mAvatar, "field 'mAvatar'", ImageView.class);
        avatarView = view;
        // Debounced, so a rapid double tap calls onAvatarClick once. This matters because each
        // handler dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });
        // Display-only views get a field and no listener.
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.mGender, "field 'mGender'", ImageView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.mLv, "field 'mLv'", LvView.class);
        target.mOperateArea = Utils.findRequiredViewAsType(source, R.id.mOperateArea, "field 'mOperateArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mSetManager, "field 'mSetManager' and method 'onSetManagerClick'");
        target.mSetManager = Utils.castView(view, R.id.mSetManager, "field 'mSetManager'", LinearLayout.class);
        setManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetManagerClick();
            }
        });
        // Label views sit between their row lookups; bindMember relies on them to set the
        // per-member text.
        target.mSetManagerName = Utils.findRequiredViewAsType(source, R.id.mSetManagerName, "field 'mSetManagerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mMusicStatus, "field 'mMusicStatus' and method 'onMusicStatusClick'");
        target.mMusicStatus = Utils.castView(view, R.id.mMusicStatus, "field 'mMusicStatus'", LinearLayout.class);
        musicStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMusicStatusClick();
            }
        });
        target.mMusicStatusIcon = Utils.findRequiredViewAsType(source, R.id.mMusicStatusIcon, "field 'mMusicStatusIcon'", ImageView.class);
        target.mMusicStatusName = Utils.findRequiredViewAsType(source, R.id.mMusicStatusName, "field 'mMusicStatusName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mMuteMike, "field 'mMuteMike' and method 'onMuteMikeClick'");
        target.mMuteMike = Utils.castView(view, R.id.mMuteMike, "field 'mMuteMike'", LinearLayout.class);
        muteMikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuteMikeClick();
            }
        });
        target.mMuteMikeIcon = Utils.findRequiredViewAsType(source, R.id.mMuteMikeIcon, "field 'mMuteMikeIcon'", ImageView.class);
        target.mMuteMikeName = Utils.findRequiredViewAsType(source, R.id.mMuteMikeName, "field 'mMuteMikeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLockMike, "field 'mLockMike' and method 'onLockMikeClick'");
        target.mLockMike = Utils.castView(view, R.id.mLockMike, "field 'mLockMike'", LinearLayout.class);
        lockMikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockMikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mQuitMike, "field 'mQuitMike' and method 'onQuitMikeClick'");
        target.mQuitMike = Utils.castView(view, R.id.mQuitMike, "field 'mQuitMike'", LinearLayout.class);
        quitMikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuitMikeClick();
            }
        });
        target.mQuitMikeName = Utils.findRequiredViewAsType(source, R.id.mQuitMikeName, "field 'mQuitMikeName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mKick, "field 'mKick' and method 'onKickClick'");
        target.mKick = Utils.castView(view, R.id.mKick, "field 'mKick'", TextView.class);
        kickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKickClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mAddFriend, "field 'mAddFriend' and method 'onAddFriendClick'");
        target.mAddFriend = Utils.castView(view, R.id.mAddFriend, "field 'mAddFriend'", TextView.class);
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFriendClick();
            }
        });
        // Tap-only view: no cast, because there is no field to assign.
        view = Utils.findRequiredView(source, R.id.mReport, "method 'onReportClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mClose, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        // Send-gift is looked up last; a missing id here still fails after the earlier fields and
        // listeners are already set.
        view = Utils.findRequiredView(source, R.id.mSendGift, "method 'onSendGiftClick'");
        sendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendGiftClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundWaveRoomMikePersonalDialog target = this.target;
        // Throws on a second call because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the dialog drop its view references after unbind.
        target.mAvatar = null;
        target.mName = null;
        target.mGender = null;
        target.mLv = null;
        target.mOperateArea = null;
        target.mSetManager = null;
        target.mSetManagerName = null;
        target.mMusicStatus = null;
        target.mMusicStatusIcon = null;
        target.mMusicStatusName = null;
        target.mMuteMike = null;
        target.mMuteMikeIcon = null;
        target.mMuteMikeName = null;
        target.mLockMike = null;
        target.mQuitMike = null;
        target.mQuitMikeName = null;
        target.mKick = null;
        target.mAddFriend = null;

        // Each listener is removed before its reference is dropped, so no view keeps the anonymous
        // listener that captured the dialog.
        avatarView.setOnClickListener(null);
        avatarView = null;

        setManagerView.setOnClickListener(null);
        setManagerView = null;

        musicStatusView.setOnClickListener(null);
        musicStatusView = null;

        muteMikeView.setOnClickListener(null);
        muteMikeView = null;

        lockMikeView.setOnClickListener(null);
        lockMikeView = null;

        quitMikeView.setOnClickListener(null);
        quitMikeView = null;

        kickView.setOnClickListener(null);
        kickView = null;

        addFriendView.setOnClickListener(null);
        addFriendView = null;

        reportView.setOnClickListener(null);
        reportView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
    }
}
