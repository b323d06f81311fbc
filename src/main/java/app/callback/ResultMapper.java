package app.callback;

import o00o0OOO.o00OO000_2;
import o00o0OOO.o00OO00O_2;
import io.reactivex.Observable;

import o00o0Oo0.o000OOo0_2;

import o00o0o.o00Oo0_2;

/**
 * Passes upstream through two chained calls and keeps the element type T unchanged.
 */
public class ResultMapper<T> implements o00OO00O_2<T, T> {

    @Override
    public o00OO000_2<T> ʻ(Observable<T> upstream) {
        return upstream.ˊ(o00Oo0_2.ʼ())
                .ʿ(o000OOo0_2.ʻ());
    }
}
