/*
 * Static helpers over jobs and coroutine contexts. Each passes its arguments unchanged to o00O_2,
 * except ʿ, which goes to oo0oOO0_2. Method letters here do not always match those of the target.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

@kotlin.OooOOO0_2
public final class o00O0OOO_2 {
    public static final o0OO00O ʻ(o00O0OO0_2 job) {
        return o00O_2.ʻ(job);
    }

    public static o0OO00O ʼ(o00O0OO0_2 job, int i, Object obj) {
        return o00O_2.ʼ(job, i, obj);
    }

    public static final void ʽ(CoroutineContext coroutineContext, CancellationException cancellationException) {
        o00O_2.ʽ(coroutineContext, cancellationException);
    }

    public static void ʾ(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        o00O_2.ʾ(coroutineContext, cancellationException, i, obj);
    }

    /**
     * Routes to oo0oOO0_2.ʻ with a target and a Future, the one method here not backed by o00O_2.
     */
    public static final void ʿ(Oooo000_2<?> target, Future<?> future) {
        oo0oOO0_2.ʻ(target, future);
    }

    /**
     * Backed by o00O_2.ʿ rather than a same-named method; ˈ, ˉ and ˊ are likewise shifted by one
     * letter.
     */
    public static final o000OO0O_2 ˆ(o00O0OO0_2 job, o000OO0O_2 handle) {
        return o00O_2.ʿ(job, handle);
    }

    public static final void ˈ(CoroutineContext coroutineContext) {
        o00O_2.ˆ(coroutineContext);
    }

    public static final void ˉ(o00O0OO0_2 job) {
        o00O_2.ˈ(job);
    }

    public static final o00O0OO0_2 ˊ(CoroutineContext coroutineContext) {
        return o00O_2.ˉ(coroutineContext);
    }
}
