/*
 * Transformer for use with compose() on both Observable and Single streams. The upstream work is
 * subscribed on the RxJava io scheduler, and items, errors and completion are delivered on the
 * Android main thread.
 */
package app.callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class ResultMapper<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn sets where the source runs wherever it sits in the chain. observeOn moves
        // only the operators and observer after it to the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
