/*
 * Static entry points that pass their arguments unchanged to OooOOO_2 or OooOOO0_2 and return
 * those results. ʻ, ʼ and ʿ delegate to OooOOO_2, while ʽ and ʾ delegate to OooOOO0_2 and may
 * throw InterruptedException.
 */
package kotlinx.coroutines;

import functions.Function2;
import kotlin.coroutines.CoroutineContext;

@kotlin.OooOOO0_2
public final class OooOO0O_2 {
    public static final o00O0OO0_2 ʻ(o0000_2 scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2<? super o0000_2, ? super kotlin.coroutines.OooO0OO_2<? super kotlin.oo000o_2>, ? extends Object> block) {
        return OooOOO_2.ʻ(scope, coroutineContext, coroutineStart, block);
    }

    /**
     * Raw-typed twin of ʻ that also passes an int and an Object straight through to OooOOO_2.ʼ.
     */
    public static o00O0OO0_2 ʼ(o0000_2 scope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 block, int i, Object obj) {
        return OooOOO_2.ʼ(scope, coroutineContext, coroutineStart, block, i, obj);
    }

    public static final <T> T ʽ(CoroutineContext coroutineContext, Function2<? super o0000_2, ? super kotlin.coroutines.OooO0OO_2<? super T>, ? extends Object> block) throws InterruptedException {
        return OooOOO0_2.ʻ(coroutineContext, block);
    }

    public static Object ʾ(CoroutineContext coroutineContext, Function2 block, int i, Object obj) throws InterruptedException {
        return OooOOO0_2.ʼ(coroutineContext, block, i, obj);
    }

    /**
     * Takes a continuation as its last argument and returns Object, unlike ʽ, which returns T
     * directly.
     */
    public static final <T> Object ʿ(CoroutineContext coroutineContext, Function2<? super o0000_2, ? super kotlin.coroutines.OooO0OO_2<? super T>, ? extends Object> block, kotlin.coroutines.OooO0OO_2<? super T> continuation) {
        return OooOOO_2.ʽ(coroutineContext, block, continuation);
    }
}
