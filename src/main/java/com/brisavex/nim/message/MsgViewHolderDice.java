/*
 * Plays a dice animation for a message that carries a dice number, and records in the message's
 * local extension that it has been played. bindContentView reads the isPlayed flag and loads the
 * GIF drawable named after the number. If the message is unplayed it schedules delayResult, which
 * sets the flag and saves the message through the message service, so later binds go straight to
 * the played state.
 */
package com.brisavex.nim.message;

import recycler.BaseRecyclerAdapter;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.base.view.image.GifImageView;
import com.brisavex.nim.message.attachment.DiceAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MsgViewHolderDice extends MsgViewHolderBase {
    private static final String DICE_FORMAT = "dice_%d";
    private static final String IS_PLAYED = "isPlayed";
    private GifImageView imageView;
    public MsgViewHolderDice(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    // Marks the message as played shortly after the animation starts
    private void delayResult() {
        // Captured in a final local so the timer updates the message that was bound when it was
        // scheduled, even if the holder is rebound before it fires.
        final IMMessage target = message;
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (target == null) {
                            return;
                        }
                        // An existing extension map is kept and only the isPlayed key is added, so
                        // other local keys survive the save.
                        Map<String, Object> map = target.getLocalExtension();
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        map.put(IS_PLAYED, true);
                        target.setLocalExtension(map);
                        NIMSDK.getMsgService().updateIMMessage(target);
                    }
                });
    }

    @Override
    protected void bindContentView() {
        DiceAttachment attachment = (DiceAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        int diceNum = attachment.getDiceNum();
        // A missing extension and a missing key both count as not played.
        boolean played = false;
        Map<String, Object> map = message.getLocalExtension();
        if (map != null) {
            if (map.containsKey(IS_PLAYED)) {
                played = (boolean) map.get(IS_PLAYED);
            }
        }
        imageView.setShowLastFrame(played);
        try {
            // Number 4 resolves the drawable named "dice_4" in this package; any failure in lookup
            // or loading is swallowed, and the played flag is still scheduled below.
            int resourceId = context.getResources().getIdentifier(String.format(DICE_FORMAT, diceNum),
                    "drawable", context.getPackageName());
            imageView.setGifResource(resourceId);
        } catch (Exception e) {}
        if (!played) {
            delayResult();
        }
    }

    @Override
    protected void inflateContentView() {
        imageView = view.findViewById(R.id.message_item_body);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_bubble_dice_layout;
    }
}
