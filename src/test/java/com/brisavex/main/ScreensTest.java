/*
 * Reads every activity the manifest declares from the package manager and starts each one under
 * Robolectric, except those listed in NEED_MORE. Failures are collected into a list instead of
 * stopping the loop, so a single run reports every screen that cannot open.
 */
package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Every screen the manifest registers opens: its layout inflates and binds, and its first steps run. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Screens that need an extra their callers always pass. */
    private static final List<String> NEED_MORE = Arrays.asList(
            "com.brisavex.nim.ChooseContactActivity",
            "com.brisavex.nim.TeamModifyActivity",
            "com.brisavex.family.ChooseMemberActivity",
            "com.brisavex.family.ChooseRelationshipActivity",
            "com.netease.nim.uikit.business.ait.selector.AitContactSelectorActivity");

    @Test
    public void everyRegisteredScreenOpens() throws Exception {
        // Frames run only when the clock moves: RelationActivity's bubbles replay themselves without end.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            // Matched against the fully qualified class name the manifest gives.
            if (NEED_MORE.contains(screen.name)) {
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(screen.name).asSubclass(Activity.class);
                // Each screen gets a plain intent naming its class, with no extras.
                Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
                // Runs what the screen posted while starting, so an error in its first queued
                // steps is caught for this screen and not for the next one.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // Catching Throwable takes errors as well as exceptions, so one broken screen does
                // not end the loop.
                failed.add(screen.name + ": " + e);
            }
        }
        // Comparing with an empty list puts every failure into the message when any exist.
        assertEquals(new ArrayList<String>(), failed);
    }
}
