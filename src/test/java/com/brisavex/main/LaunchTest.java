package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brisavex.base.model.PublicPreferences;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the manifest's Application, then its launcher activity, and
 * follows the screens the app opens. Prints what the screen it reaches shows and saves a
 * screenshot to target/start-screen.png (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherGoesFromSplashToTheLoginScreenWithoutAStoredLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainApp.class, app.getClass());
        String host = System.getProperty("api.host");
        if (host != null) {
            // The app's own host setting, read on first use (AppUrlConfig.apiHost).
            PublicPreferences.INSTANCE.putString("sp_testApiHost", host);
            PublicPreferences.INSTANCE.putString("sp_testWebHost", host);
            // The server stand-in also takes the uploads (QiniuUploader reads sp_testUploadHost).
            PublicPreferences.INSTANCE.putString("sp_testUploadHost", host);
        }
        if (System.getProperty("ws.host") != null) {
            // Its WebSocket channel (gift sending), AppUrlConfig.wsHost.
            PublicPreferences.INSTANCE.putString("sp_testWsHost", System.getProperty("ws.host"));
        }
        Activity screen = start(app);
        show(screen);
        assertEquals("com.brisavex.account.LoginV3Activity", screen.getClass().getName());
    }

    /** Starts the launcher and follows the screens the app opens; answers the screen it stays on. */
    private static Activity start(Application app) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        Activity screen = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            // The first start asks for consent to the privacy terms.
            privacy.findViewById(R.id.dialogEnsure).performClick();
        }
        for (int hop = 0; hop < 5; hop++) {
            // Requests run on background threads: wait for their answers as well as the clock.
            Intent next = null;
            for (int wait = 0; wait < 50 && next == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }
    /** Prints the visible texts and ids of the screen and saves a screenshot of it. */
    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        describe(root, "  ", out);
        System.out.print(out);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream file = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
