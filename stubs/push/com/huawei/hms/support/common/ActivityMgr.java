/* Stand-in for the Huawei HMS SDK (not served here): keeps track of the app's activity in front, which HMS needs to show its dialogs. */
package com.huawei.hms.support.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public enum ActivityMgr {
    INST;

    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean started;

    public void init(Application application) {
        if (started || application == null) return;
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) { if (current.get() == a) current = new WeakReference<>(null); }
        });
    }

    public Activity getCurrentActivity() {
        return current.get();
    }
}
