/*
 * Checks the home page's floating gift button against package lists answered by a local server:
 * hidden for an empty list, and shown for two packages, where a finger's tap opens a dialog for
 * the first and its get button posts that package's id. One static server is shared by both tests
 * and by `validity`. The app keeps the server host it reads first, so each test creates the server
 * only if it is still null. `settle` interleaves real sleeps, which let background request threads
 * answer, with advances of the main looper's clock, which run the UI callbacks those answers post.
 */
package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home page's gift package: without one the home page hides its button; when the server has two for
 * the user it shows the button, a finger's tap opens the first package (title, validity, description, items)
 * and "get" claims it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGiftPackageTest {

    /**
     * Path of the package list request, both answered with a JSON body and looked up among the
     * recorded requests.
     */
    private static final String PACKAGES = "/service/user/gift-package-retrieve.htm";

    /** One server for the class: the app keeps the host it read on its first request. */
    private static LocalServer server;

    /**
     * Runs once after every test in the class, closing the server that whichever test ran first
     * created.
     */
    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /**
     * Builds one package's JSON: the id, title, description and end (in seconds) vary, while the
     * type and the single one-frame item list are fixed. For example, `pack(77, "Welcome Pack", "A
     * frame for you", end)` yields packId 77, whose id the claim request must later carry.
     */
    private static String pack(long id, String title, String desc, long end) {
        return "{\"packId\":" + id + ",\"type\":1,\"title\":\"" + title + "\",\"desc\":\"" + desc + "\",\"endTimestamp\":" + end + ","
                + "\"packageList\":[{\"drawType\":1,\"subType\":1,\"subName\":\"Frame\",\"subIcon\":\"\",\"subNumber\":1}]}";
    }

    @Test
    public void theWelfareButtonHidesWithoutAPackageAndOpensTheFirstOfTwoAndGetClaimsIt() throws Exception {
        // End time in epoch seconds, one day (86400 s) ahead, so both packages are still valid
        // while the test runs.
        long end = System.currentTimeMillis() / 1000 + 86400;
        if (server == null) server = new LocalServer();
        // The server is shared across tests, so earlier requests are dropped; otherwise the
        // `contains` checks below could be satisfied by another test's calls.
        server.requests.clear();
        server.answer(PACKAGES, "{\"results\":[]}");
        login();

        // No package: the button stays hidden once the answer came.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 30 rounds, each about 100 ms of real time and 500 ms of looper time, until
        // the app has asked for the package list.
        for (int wait = 0; wait < 30 && !server.requests.contains(PACKAGES); wait++) {
            settle();
        }
        // The request being recorded does not mean its answer has reached the UI, so one more
        // round lets the empty answer be applied before visibility is checked.
        settle();
        assertFalse(main.findViewById(R.id.btnFloatWelfare).isShown());

        // Two packages are answered; the dialog must show the first (77), not the second (78).
        server.answer(PACKAGES, "{\"results\":[" + pack(77, "Welcome Pack", "A frame for you", end) + ","
                + pack(78, "Second Pack", "Another", end) + "]}");
        // A fresh activity is built so that it asks again and receives the two-package answer.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.btnFloatWelfare);
        for (int wait = 0; wait < 30 && button.getVisibility() != View.VISIBLE; wait++) {
            settle();
        }
        // The button is polled until it is VISIBLE; if it never shows, the dialog lookup on the
        // next line fails.
        Finger.tap(main, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Welcome Pack", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("A frame for you", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        // The dialog has its own window, so its decor view must be laid out before a centred tap
        // can land on the get button.
        Finger.layOut(dialog.getWindow().getDecorView());
        Finger.tap(dialog.findViewById(R.id.btnGet));
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/user/add-gift-package.htm"); wait++) {
            settle();
        }
        assertTrue(server.requests.contains("/service/user/add-gift-package.htm"));
        // Bodies are recorded in step with requests, so the claim's index in `requests` finds its
        // body, which must name the first package's id.
        assertTrue(server.bodies.get(server.requests.indexOf("/service/user/add-gift-package.htm")).contains("pack_id=77"));
    }

    @Test
    public void theWelfareDialogShowsTheTimeLeftInDaysAndHoursOrInMinutes() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        if (server == null) server = new LocalServer();
        login();
        // The end is (3·24+5)·3600 + 60 = 277260 s ahead; the extra minute keeps the time left
        // above 3 days 5 hours while the dialog is being opened.
        assertEquals("有效期：3天5小时", validity(now + (3 * 24 + 5) * 3600 + 60));
        // The end is 20·60 + 30 = 1230 s ahead, under an hour, so the minutes-only form is
        // expected; the 30 s are margin for the time the test takes.
        assertEquals("有效期：20分钟", validity(now + 20 * 60 + 30));
    }

    /** The validity line of the welfare dialog that a finger opens for a package ending at {@code end} (seconds). */
    private static String validity(long end) throws Exception {
        // One package with the given end; the answer replaces the previous one, and each call
        // builds a new activity so that it fetches this answer.
        server.answer(PACKAGES, "{\"results\":[" + pack(79, "Pack", "d", end) + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.btnFloatWelfare);
        for (int wait = 0; wait < 30 && button.getVisibility() != View.VISIBLE; wait++) {
            settle();
        }
        Finger.tap(main, button);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvValidTime)).getText().toString();
    }

    /**
     * Stores a logged-in user with a uid and token so that the app's user requests are made for
     * that user.
     */
    private static void login() {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        UserManager.INSTANCE.login(me);
    }

    /**
     * One step of waiting: 100 ms of wall-clock sleep for background threads, then 500 ms of
     * looper time so posted callbacks and timers run.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
