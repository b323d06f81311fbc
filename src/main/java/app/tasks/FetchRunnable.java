package app.tasks;

import app.result.ProductResultCallback;

import app.loader.GiftAnimator;

import app.logging.Logger2;

import android.content.Context;

class FetchRunnable implements Runnable {
    final Context context;
    final ResultCallback2 key;

    @Override
    public void run() {
        // Every Throwable is logged and swallowed; onComplete is still delivered afterwards.
        try {
            final ProductResultCallback keyInfoResult = new GiftAnimator().load(this.context);
            // A null result skips onResult; onComplete still follows.
            if (keyInfoResult != null) {
                this.key.onResult(keyInfoResult.getResult());
            }
        } catch (final Throwable e) {
            Logger2.log(e);
        }
        try {
            this.key.onComplete();
        } catch (final Throwable e) {
            Logger2.log(e);
        }
    }

    FetchRunnable(final ResultCallback2 resultCallback2, final Context context) {
        this.key = resultCallback2;
        this.context = context;
    }
}
