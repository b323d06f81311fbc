package com.brisavex.base.components;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;


/**
 * @brief 按通知id注册观察者并分发通知
 */
public class NotificationCenter {

    /**
     * @brief NotificationCenter 的单例
     */
    /** The one center (getInstance). */
    public static final NotificationCenter instance = new NotificationCenter();
    /**
     * Public and mutable; each KEY_n takes the next value at class init, so KEY_1 is 1 and KEY_49
     * is 49. Reordering the declarations renumbers them.
     */
    public static int nextKey = 1;
    /**
     * @brief 记录通知id与观察者关系
     */
    private final SparseArray<ArrayList<Observer2>> observers = new SparseArray<>();
    public static final int KEY_1 = nextKey++;
    public static final int KEY_2 = nextKey++;
    public static final int KEY_3 = nextKey++;
    public static final int KEY_4 = nextKey++;
    public static final int KEY_5 = nextKey++;
    public static final int KEY_6 = nextKey++;
    public static final int KEY_7 = nextKey++;
    public static final int KEY_8 = nextKey++;
    public static final int KEY_9 = nextKey++;
    public static final int KEY_10 = nextKey++;
    public static final int KEY_11 = nextKey++;
    public static final int KEY_12 = nextKey++;
    public static final int KEY_13 = nextKey++;
    public static final int KEY_14 = nextKey++;
    public static final int KEY_15 = nextKey++;
    public static final int KEY_16 = nextKey++;
    public static final int KEY_17 = nextKey++;
    public static final int KEY_18 = nextKey++;
    public static final int KEY_19 = nextKey++;
    public static final int KEY_20 = nextKey++;
    public static final int KEY_21 = nextKey++;
    public static final int KEY_22 = nextKey++;
    public static final int KEY_23 = nextKey++;
    public static final int KEY_24 = nextKey++;
    public static final int KEY_25 = nextKey++;
    public static final int KEY_26 = nextKey++;
    public static final int KEY_27 = nextKey++;
    public static final int KEY_28 = nextKey++;
    public static final int KEY_29 = nextKey++;
    public static final int KEY_30 = nextKey++;
    public static final int KEY_31 = nextKey++;
    public static final int KEY_32 = nextKey++;
    public static final int KEY_33 = nextKey++;
    public static final int KEY_34 = nextKey++;
    public static final int KEY_35 = nextKey++;
    public static final int KEY_36 = nextKey++;
    public static final int KEY_37 = nextKey++;
    public static final int KEY_38 = nextKey++;

    public static final int KEY_39 = nextKey++;
    public static final int KEY_40 = nextKey++;
    public static final int KEY_41 = nextKey++;
    public static final int KEY_42 = nextKey++;
    public static final int KEY_43 = nextKey++;
    public static final int KEY_44 = nextKey++;
    public static final int KEY_45 = nextKey++;
    public static final int KEY_46 = nextKey++;
    public static final int KEY_47 = nextKey++;
    public static final int KEY_48 = nextKey++;
    public static final int KEY_49 = nextKey++;

    // ---- Events by name (the names parts of the app use; EventCenter is this class's other name).
    // A name the KEY_ numbers already carry stands for the same number, so its posters and
    // observers meet those of the KEY_ number; every other name has a number of its own.

    /** A trend's like changed: args (circleId, liked). */
    public static final int TREND_LIKE_CHANGED = KEY_8;
    public static final int TREND_LIKE = KEY_8;
    public static final int likeEvent = KEY_8;
    /** A red packet was chosen: args (id, coin). */
    public static final int EVENT_HONGBAO_SELECTED = KEY_26;
    /** The user left the family (the current family is cleared first). */
    public static final int FAMILY_REMOVED = KEY_17;
    /** The user's family changed. */
    public static final int FAMILY_UPDATED = KEY_18;
    /** A payment went through (after the user's balance was refreshed). */
    public static final int EVENT_RECHARGE_SUCCESS = KEY_32;
    /** The user's own profile changed. */
    public static final int EVENT_USER_UPDATED = KEY_23;
    public static final int EVENT_USER_INFO_UPDATED = KEY_23;

    public static final int REFRESH_USER = nextKey++;
    public static final int SCREEN_SHARE = nextKey++;
    public static final int SHOW_PERSON_INFO = nextKey++;
    public static final int OPEN_USER_DETAIL = nextKey++;
    public static final int REFRESH_TREND_LIST = nextKey++;
    public static final int TREND_LIST_CHANGED = nextKey++;
    public static final int TREND_DELETED = nextKey++;
    public static final int TREND_DELETE = nextKey++;
    public static final int TREND_DETAIL_DELETED = nextKey++;
    public static final int TREND_DELETE_FROM_DETAIL = nextKey++;
    public static final int TREND_LIST_DELETED = nextKey++;
    public static final int TREND_REMOVED = nextKey++;
    public static final int EVENT_TREND_DELETED = nextKey++;
    public static final int TREND_PUBLISHED = nextKey++;
    public static final int TREND_UPDATED = nextKey++;
    public static final int TREND_REWARD_CHANGED = nextKey++;
    public static final int TREND_TOP_CHANGED = nextKey++;
    public static final int EVENT_PUBLISHED = TREND_PUBLISHED;
    public static final int EXTEND_CARD_CHANGED = nextKey++;
    public static final int FAMILY_PRIVILEGE_UPDATED = nextKey++;
    public static final int EVENT_TAG_REMOVED = nextKey++;
    public static final int TAG_UNSELECTED = EVENT_TAG_REMOVED;
    public static final int AUDIO_RECORDED = nextKey++;
    public static final int EVENT_MUSIC_PICKED = nextKey++;
    public static final int MUSIC_SELECTED = EVENT_MUSIC_PICKED;
    public static final int EVENT_REFRESH_MUSIC = nextKey++;
    public static final int VIDEO_CHOSEN = nextKey++;
    public static final int EVENT_VIDEO_SELECTED = nextKey++;
    public static final int ROLE_SELECTED = nextKey++;
    public static final int USE_ROLE = ROLE_SELECTED;
    public static final int EVENT_ROLE_VOICE_CHANGED = nextKey++;
    public static final int EVENT_APPRENTICE_REQUEST = nextKey++;
    public static final int EVENT_RECRUIT_REQUEST = nextKey++;
    public static final int EVENT_REFRESH = nextKey++;
    public static final int EVENT_BACK = nextKey++;
    public static final int EVENT_CHAT_BACKGROUND = nextKey++;
    public static final int EVENT_FAMILY_MINE = nextKey++;
    public static final int EVENT_UNREAD_COUNT = nextKey++;
    public static final int EVENT_RECEPTION_CHANGED = nextKey++;
    public static final int EVENT_TOPIC = nextKey++;
    public static final int EVENT_TOPIC_SELECTED = nextKey++;
    public static final int EVENT_TASK_START = nextKey++;
    public static final int EVENT_SHOW_ITEM = nextKey++;
    public static final int EVENT_PANEL_TYPE = nextKey++;
    public static final int EVENT_HIDE_PANEL = nextKey++;
    public static final int EVENT_SEND_RED_PACKET = nextKey++;
    public static final int POPULAR_CHANGED = nextKey++;
    public static final int UPLOAD_SUCCESS = nextKey++;
    public static final int EXTEND_CARD = nextKey++;
    public static final int VOICE_UPLOADED = nextKey++;
    public static final int TIME_UP = nextKey++;
    public static final int PLAY_TASK = nextKey++;
    public static final int KEY_ATTENTION = nextKey++;
    /** A contact's alias was saved: args (accountId, alias). */
    public static final int KEY_ALIAS_CHANGED = nextKey++;
    /** A relation request in a chat message was accepted: args (message id). */
    public static final int KEY_RELATION_ACCEPTED = nextKey++;
    /** The rank board's dress award changed (claimed); the ranking screen reloads it. */
    public static final int DRESS_AWARD_CHANGED = nextKey++;
    /** A backpack product was used: args (the ProductEntity); the backpack list drops it. */
    public static final int KEY_USE_PRODUCT = nextKey++;
    /** A couple (love relation) was dismissed with a backpack card. */
    public static final int KEY_COUPLE_DISMISSED = nextKey++;
    /** An exam (trial) paper started (true) or was submitted (false). */
    public static final int KEY_EXAM_STATE = nextKey++;
    /** The face (real-name) check passed for a party exchange (VerifyFaceResultActivity). */
    public static final int KEY_VERIFY_SUCCESS = nextKey++;

    /**
     * The null check and creation both run inside the lock only on the first path, so the instance
     * is not rechecked after locking; calls are meant to come from the main thread.
     */
    @UiThread
    public static NotificationCenter getInstance() {
        return instance;
    }

    /**
     * Receives the id posted plus the varargs given to postNotification, unchanged.
     */
    public interface Observer2 {
        void onNotify(int id, Object... args);
    }

    /** An observer that takes the event in didReceived. */
    public interface DataDelegate extends Observer2 {
        void didReceived(int id, Object... args);

        @Override
        default void onNotify(int id, Object... args) {
            didReceived(id, args);
        }
    }

    /** An observer that takes the event in onEvent. */
    public interface EventListener extends Observer2 {
        void onEvent(int id, Object... args);

        @Override
        default void onNotify(int id, Object... args) {
            onEvent(id, args);
        }
    }

    /** An observer that takes the event in onEvent or onComponentEvent (both are called). */
    public interface ComponentListener extends Observer2 {
        default void onEvent(int id, Object... args) {
        }

        default void onComponentEvent(int id, Object[] args) {
        }

        @Override
        default void onNotify(int id, Object... args) {
            onEvent(id, args);
            onComponentEvent(id, args);
        }
    }

    public static NotificationCenter get() {
        return getInstance();
    }

    public static NotificationCenter instance() {
        return getInstance();
    }

    /** Same as postNotification. */
    public void post(int id, Object... args) {
        postNotification(id, args);
    }

    /** Same as postNotification. */
    public void dispatch(int id, Object... args) {
        postNotification(id, args);
    }

    /** Same as postNotification. */
    public void sendEvent(int id, Object... args) {
        postNotification(id, args);
    }

    /** Same as postNotification (announces that the event's part is done or opened). */
    public void open(int id, Object... args) {
        postNotification(id, args);
    }

    /** Same as postNotification. */
    public void navigate(int id, Object... args) {
        postNotification(id, args);
    }

    /** Same as postNotification (announces a changed value: args carry what changed). */
    public void update(int id, Object... args) {
        postNotification(id, args);
    }

    /**
     * Same as postNotification; an Object[] given as the only argument is the argument list
     * itself.
     */
    public void send(int id, Object... args) {
        if (args != null && args.length == 1 && args[0] instanceof Object[]) {
            args = (Object[]) args[0];
        }
        postNotification(id, args);
    }

    /** Same as addObserver. */
    public void register(int id, Observer2 observer) {
        addObserver(id, observer);
    }

    /** Same as removeObserver. */
    public void unregister(int id, Observer2 observer) {
        removeObserver(id, observer);
    }

    /** Removes every observer of the event. */
    public void unregister(int id) {
        clearObservers(id);
    }

    /** Removes every observer of the event. */
    public void removeObserver(int id) {
        clearObservers(id);
    }

    /**
     * @brief 通知id指代的事件，从观察者列表保存或新建一个列表，并添加观察者
     */
    public void addObserver(int id, Observer2 observer) {
        Looper looper = Looper.getMainLooper();
        // Registration is main-thread only, so the SparseArray and lists need no locking.
        if (Thread.currentThread() != looper.getThread()) {
            throw new RuntimeException("addObserver allowed only from MAIN thread");
        }
        ArrayList<Observer2> list = observers.get(id);
        if (list == null) {
            observers.put(id, list = new ArrayList<>());
        }
        // A duplicate registration is ignored, so each observer is notified once per post.
        if (list.contains(observer)) return;
        list.add(observer);
    }

    /**
     * @brief 获取通知id指代的事件的通知，并调用onNotify
     */
    @UiThread
    public void postNotification(int id, Object... args) {
        Looper looper = Looper.getMainLooper();
        if (Thread.currentThread() != looper.getThread()) {
            throw new RuntimeException("postNotification allowed only from MAIN thread");
        }

        ArrayList<Observer2> list = observers.get(id);
        if (!(list == null || list.isEmpty())) {
            // Indexed loop over a copy of the list: an observer removed during dispatch does not
            // shift indices, so the next observer is still notified.
            ArrayList<Observer2> copy = new ArrayList<>(list);
            for (int i = 0; i < copy.size(); i++) {
                copy.get(i).onNotify(id, args);
            }
        }
    }

    /**
     * @brief 清空这一通知id绑定的所有的观察者
     */
    public void clearObservers(int id) {
        // Unlike the other mutators this one has no main-thread check.
        ArrayList<Observer2> list = observers.get(id);
        if (list == null) return;
        list.clear();
        observers.remove(id);
    }

    /**
     * @brief 移除这一通知id绑定的list中的某个观察者
     */
    public void removeObserver(int id, Observer2 observer) {
        Looper looper = Looper.getMainLooper();
        if (Thread.currentThread() != looper.getThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }
        ArrayList<Observer2> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * @brief 移除这一通知id绑定的list中的一批观察者
     */
    public void removeObservers(int id, List<Observer2> observer) {
        Looper looper = Looper.getMainLooper();
        if (Thread.currentThread() != looper.getThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }
        ArrayList<Observer2> list = observers.get(id);
        // A null batch is ignored; removal uses the observers' equals.
        if (list != null && observer != null) {
            list.removeAll(observer);
        }
    }
}
