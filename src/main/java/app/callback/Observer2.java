package app.callback;

import io.reactivex.disposables.Disposable;

import o00o0OOO.oo0oOO0_2;

/**
 * onSubscribe is empty, so the Disposable is not stored and subclasses need not handle it.
 */
public abstract class Observer2<T> implements oo0oOO0_2<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

}
