/*
 * Shows a finger-game animation for a message, then the final hand image chosen by the
 * attachment's number. For an unplayed message, bindContentView starts the frame animation and
 * delayResult schedules setResult; for a played one, setResult runs at once. setResult swaps in
 * the result drawable and saves an isPlayed flag in the message's local extension through the
 * message service, so later binds skip the animation.
 */
package com.brisavex.nim.message;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import recycler.BaseRecyclerAdapter;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.nim.message.attachment.FingerAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MsgViewHolderFinger extends MsgViewHolderBase {
    private static final String FINGER_FORMAT = "ic_finger_%d";
    private static final String IS_PLAYED = "isPlayed";
    private ImageView imageView;
    private int itemDuration;
    /**
     * Holds the pending result timer so that a rebind can cancel it.
     */
    private Disposable resultDisposable;
    public MsgViewHolderFinger(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    // Shows the result once the animation has run for nine frame durations
    private void delayResult(int fingerNum) {
        // If the integer resource is 100, the result appears 900 ms after the animation starts.
        resultDisposable = Observable.timer(itemDuration * 9, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        setResult(fingerNum);
                    }
                });
    }

    private void setResult(int fingerNum) {
        // setResult reads the holder's current message field, so it relies on bindContentView
        // disposing the old timer before a new message is shown.
        if (imageView == null || message == null) {
            return;
        }
        int resourceId = context.getResources().getIdentifier(String.format(FINGER_FORMAT, fingerNum),
                "drawable", context.getPackageName());
        imageView.setImageResource(resourceId);
        Map<String, Object> map = message.getLocalExtension();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(IS_PLAYED, true);
        message.setLocalExtension(map);
        NIMSDK.getMsgService().updateIMMessage(message);
    }

    @Override
    protected void bindContentView() {
        if (resultDisposable != null) {
            // Cancelled first so a timer from the previously bound message cannot overwrite this
            // bubble or mark the new message played early.
            resultDisposable.dispose();
        }
        FingerAttachment attachment = (FingerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        int fingerNum = attachment.getFingerNum();
        boolean played = false;
        Map<String, Object> map = message.getLocalExtension();
        if (map != null) {
            if (map.containsKey(IS_PLAYED)) {
                played = (boolean) map.get(IS_PLAYED);
            }
        }
        if (played) {
            setResult(fingerNum);
        } else {
            // Read before delayResult, which multiplies it into the timer delay.
            itemDuration = context.getResources().getInteger(R.integer.animation_finger_all);
            imageView.setImageResource(R.drawable.animation_finger);
            AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
            // If no drawable is available, the animation is skipped and the result is shown
            // straight away.
            if (ad != null) {
                ad.start();
                delayResult(fingerNum);
            } else {
                setResult(fingerNum);
            }
        }
    }

    @Override
    protected void inflateContentView() {
        imageView = view.findViewById(R.id.message_item_body);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_bubble_finger_layout;
    }
}
