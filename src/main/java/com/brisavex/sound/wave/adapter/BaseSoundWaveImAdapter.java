/*
 * Shows chat-room messages in a RecyclerView. Subclasses register a layout and a MsgViewHolderBase
 * class for each view type, each new row gets a holder built by reflection and kept in its view
 * tag, and binding hands the message to that holder. The adapter also records which messages show
 * a time label, as a set of uuids, plus the last message that showed one. updateShowTimeItem sets
 * those flags over a batch in order, relocateShowTimeItemAfterDelete moves a flag onto a neighbour
 * after a removal, and holders read the result through needShowTime.
 */
package com.brisavex.sound.wave.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.loveparty.R;
import com.brisavex.sound.wave.adapter.holder.MsgViewHolderBase;

import java.lang.reflect.Constructor;
import java.util.Collections;

import recycler.BaseRecyclerAdapter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseSoundWaveImAdapter extends BaseRecyclerAdapter<ChatRoomMessage, BaseViewHolder> {

    /**
     * Uuids of the messages whose time label is shown; entries are added and removed only through
     * setShowTime.
     */
    private Set<String> timedItems = new HashSet<>();

    public BaseSoundWaveImAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data) {
        super(recyclerView, data);
    }

    /**
     * Row layout and holder class of each view type (addItemType).
     */
    private final SparseArray<Integer> layoutResIds = new SparseArray<>();
    private final SparseArray<Class<? extends MsgViewHolderBase>> holderClasses = new SparseArray<>();

    /**
     * Rows of type show through a new holderClass (built with this adapter) in layoutResId.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends MsgViewHolderBase> holderClass) {
        layoutResIds.put(type, layoutResId);
        holderClasses.put(type, holderClass);
    }

    /**
     * The view type of message, one registered by addItemType.
     */
    protected int getViewType(ChatRoomMessage message) {
        // Returns 0 unless overridden, so a subclass using several types must override this to
        // return the keys it passed to addItemType.
        return 0;
    }

    /**
     * Identifies message among the rows.
     */
    protected String getItemKey(ChatRoomMessage item) {
        // Keys rows by message time, so two messages with the same timestamp share a key.
        return String.valueOf(item.getTime());
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Integer layoutResId = layoutResIds.get(viewType);
        // An unregistered view type has no layout, so 0 is passed.
        BaseViewHolder helper = createItemViewHolder(parent, layoutResId == null ? 0 : layoutResId);
        Class<? extends MsgViewHolderBase> holderClass = holderClasses.get(viewType);
        if (holderClass != null) {
            try {
                // Calls the first declared constructor with this adapter as its only argument. If
                // that constructor does not accept exactly that argument, newInstance throws, the
                // error is printed and the row is left without a holder.
                Constructor<?> constructor = holderClass.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                MsgViewHolderBase holder = (MsgViewHolderBase) constructor.newInstance(this);
                holder.setView(helper.itemView);
                helper.itemView.setTag(R.id.recycler_item_holder, holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessage item, int position, boolean isScrolling) {
        // Rows whose holder failed to build carry no tag and are left unbound.
        Object holder = helper.itemView.getTag(R.id.recycler_item_holder);
        if (holder instanceof MsgViewHolderBase) {
            ((MsgViewHolderBase) holder).bind(item, position);
        }
    }

    /**
     * Adds a message at the end.
     */
    public void appendData(ChatRoomMessage message) {
        addData(Collections.singletonList(message));
    }

    public void appendData(List<ChatRoomMessage> messages) {
        addData(messages);
    }

    /**
     * The adapter position of the last message.
     */
    public int getBottomDataPosition() {
        // Header rows come first, so 1 header and 5 messages give 1 + 5 - 1 = 5. An empty adapter
        // with no headers is clamped to 0.
        return Math.max(0, getHeaderCount() + getDataSize() - 1);
    }

    /**
     * Decides and records whether current shows its time, measured against the last message that
     * showed one. It returns the decision so the caller can advance its reference.
     */
    private boolean setShowTimeFlag(ChatRoomMessage current, ChatRoomMessage lastShowTimeItem) {
        // always hide current Item
        if (hideTimeAlways(current)) {
            setShowTime(current, false);
            return false;
        }

        // the first message item always shows its time
        if (lastShowTimeItem == null) {
            setShowTime(current, true);
            return true;
        }

        // check interval
        long time = lastShowTimeItem.getTime();
        long interval = current.getTime() - time;
        // A message with exactly the reference's time shows its time and also becomes the
        // adapter-wide reference. The other branches leave that field to the caller.
        if (interval == 0) {
            setShowTime(current, true);
            this.lastShowTimeItem = current;
            return true;
        }

        // The threshold comes from the NIM UI kit options. With a threshold of 300, a gap of 400
        // shows the time and a gap of 100 hides it.
        if (interval >= NimUIKitImpl.getOptions().displayMsgTimeWithInterval) {
            setShowTime(current, true);
            return true;
        } else {
            setShowTime(current, false);
            return false;
        }
    }

    /**
     * True for any message in a ChatRoom session and for any notification message.
     */
    private boolean hideTimeAlways(ChatRoomMessage message) {
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        }

        switch (message.getMsgType()) {
            case notification:
                return true;
        }
        return false;
    }

    public boolean needShowTime(ChatRoomMessage message) {
        return timedItems.contains(message.getUuid());
    }

    private void setShowTime(ChatRoomMessage message, boolean show) {
        if (show) {
            timedItems.add(message.getUuid());
        } else {
            timedItems.remove(message.getUuid());
        }
    }

    /**
     * Newest message known to show its time; updateShowTimeItem starts from it when fromStart is
     * false.
     */
    private ChatRoomMessage lastShowTimeItem;

    /**
     * Expects imMessage to be already removed from the data, with deletedItemIndex its former
     * position. The time flag passes to the message now at that index, or to the new last message
     * if the removed one was last.
     */
    public void relocateShowTimeItemAfterDelete(ChatRoomMessage imMessage, int deletedItemIndex) {
        if (!needShowTime(imMessage)) {
            return;
        }

        setShowTime(imMessage, false);

        if (getDataSize() <= 0) {
            lastShowTimeItem = null;
            return;
        }

        ChatRoomMessage nextMessage;
        // With 4 messages left and index 4, the removed message was last, so message 3 is taken.
        // With index 1, message 1 is taken.
        if (deletedItemIndex == getDataSize()) {
            nextMessage = getItem(deletedItemIndex - 1);
        } else {
            nextMessage = getItem(deletedItemIndex);
        }

        if (hideTimeAlways(nextMessage)) {
            setShowTime(nextMessage, false);

            if (lastShowTimeItem != null) {
                // If the removed message was the reference, scans from the newest message back for
                // one still flagged and makes it the reference; if none is found, the reference
                // stays null.
                if (lastShowTimeItem.isTheSame(imMessage)) {
                    lastShowTimeItem = null;
                    for (int i = getDataSize() - 1; i >= 0; i--) {
                        ChatRoomMessage temp = getItem(i);
                        if (needShowTime(temp)) {
                            lastShowTimeItem = temp;
                            return;
                        }
                    }
                }
            }

        } else {
            setShowTime(nextMessage, true);
            // The neighbour becomes the reference only when there was none or the reference was
            // the removed message.
            if (lastShowTimeItem == null || lastShowTimeItem.isTheSame(imMessage)) {
                lastShowTimeItem = nextMessage;
            }
        }

    }

    /**
     * Compares each item with the last one that showed its time. fromStart drops the stored
     * reference, so the first eligible item always shows its time. updateLastItem decides whether
     * the final reference is kept for later batches.
     */
    public void updateShowTimeItem(List<ChatRoomMessage> items, boolean fromStart, boolean updateLastItem) {
        ChatRoomMessage lastShowTimeItem = !fromStart ? this.lastShowTimeItem : null;
        for (ChatRoomMessage item : items) {
            if (setShowTimeFlag(item, lastShowTimeItem)) {
                lastShowTimeItem = item;
            }
        }

        if (updateLastItem) {
            this.lastShowTimeItem = lastShowTimeItem;
        }
    }

}
