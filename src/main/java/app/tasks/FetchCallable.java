/*
 * Wraps one load request as a Callable: call delegates to fetch, which hands the stored context
 * and parameter map to the loader and returns its string.
 */
package app.tasks;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

class FetchCallable implements Callable {
    final Context context;
    final NimUserHelper loader;

    final HashMap params;

    @Override
    public Object call() throws Exception {
        return fetch();
    }

    public String fetch() throws Exception {
        // Exceptions from load are not caught and propagate to the caller.
        return loader.load(context, this.params);
    }

    FetchCallable(NimUserHelper nimUserHelper, Context context, HashMap hashMap) {
        this.loader = nimUserHelper;
        this.context = context;
        this.params = hashMap;
    }
}
