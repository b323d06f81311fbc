/* Stand-in for the chat SDK (not served here): the observers registered for one kind of event. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Observers<T> {
    private final CopyOnWriteArrayList<Observer<T>> list = new CopyOnWriteArrayList<>();

    public void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            list.addIfAbsent(observer);
        } else {
            list.remove(observer);
        }
    }

    /** Tells every observer registered when the event is handed out on the main thread. */
    public void notify(final T event) {
        if (list.isEmpty()) {
            return;
        }
        Main.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : list) {
                    observer.onEvent(event);
                }
            }
        });
    }
}
