/*
 * Base RxJava Observer that forwards each onNext item to the abstract onSuccess and ignores
 * subscription and completion. Subclasses still supply onError.
 */
package app.callback;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public abstract class Observer2<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public void onComplete() {
    }

}
