package app.callback;

import o00o0OOO.o00O0O0O;
import o00o0OOO.o00O0O0_2;
import o00o0OOO.oo00o_2;

import o00o0Oo0.o000OOo0_2;

import o00o0o.o00Oo0_2;

/**
 * Passes upstream through two chained calls and keeps the element type T unchanged.
 */
public class TickMapper<T> implements o00O0O0O<T, T> {

    @Override
    public o00O0O0_2<T> ʻ(oo00o_2<T> upstream) {
        return upstream.ᵔ(o00Oo0_2.ʼ())
                .ˏ(o000OOo0_2.ʻ());
    }
}
