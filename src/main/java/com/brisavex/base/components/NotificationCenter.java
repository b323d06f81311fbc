package com.brisavex.base.components;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppGlobals;

/**
 * @brief 按通知id注册观察者并分发通知
 */
public class NotificationCenter {

    /**
     * @brief NotificationCenter 的单例
     */
    private static volatile NotificationCenter instance = null;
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

    /**
     * The null check and creation both run inside the lock only on the first path, so the instance
     * is not rechecked after locking; calls are meant to come from the main thread.
     */
    @UiThread
    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                instance = new NotificationCenter();
            }
        }
        return instance;
    }

    /**
     * Receives the id posted plus the varargs given to postNotification, unchanged.
     */
    public interface Observer2 {
        void onNotify(int id, Object... args);
    }

    /**
     * @brief 通知id指代的事件，从观察者列表保存或新建一个列表，并添加观察者
     */
    public void addObserver(int id, Observer2 observer) {
        Looper looper = AppGlobals.INSTANCE.getMainHandler().getLooper();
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
        Looper looper = AppGlobals.INSTANCE.getMainHandler().getLooper();
        if (Thread.currentThread() != looper.getThread()) {
            throw new RuntimeException("postNotification allowed only from MAIN thread");
        }

        ArrayList<Observer2> list = observers.get(id);
        if (!(list == null || list.isEmpty())) {
            // Indexed loop over the live list: an observer removed during dispatch can shift
            // indices and cause the next observer to be skipped.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onNotify(id, args);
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
        Looper looper = AppGlobals.INSTANCE.getMainHandler().getLooper();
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
        Looper looper = AppGlobals.INSTANCE.getMainHandler().getLooper();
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
