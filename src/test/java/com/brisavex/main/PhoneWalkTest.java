/*
 * Starts the app from its launcher intent under Robolectric with native graphics, with a
 * LocalServer answering the room and circle requests, and moves through it screen by screen with
 * simulated taps. Each screen goes through check, which lays the window out at the phone's pixel
 * size, draws it and walks its view tree through visit. Problems are stored as text in faults
 * instead of failing at once, and the one assertion at the end reports all of them together. The
 * static touched field links arm and reached: arm installs listeners that record which view saw a
 * press, and reached sends a synthetic press and returns that view.
 */
package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the launcher on a phone of 360x740 dp, by touch: the privacy dialog, the login screen, then, logged
 * in, each of the main screen's five tabs with the server's rooms and posts, the mine tab's profile page and a room
 * opened from the list. On each, every shown control and word has a size, lies in the window (or where its list
 * scrolls), is the view a finger put down at its middle reaches, and no two words lie on top of each other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    private static final int WIDTH = 1080, HEIGHT = 2220;
    /**
     * Filled across every check in the single test; each entry gives the screen label, then the
     * view, then the problem.
     */
    private final List<String> faults = new ArrayList<>();

    /**
     * The real sleep gives work on other threads wall-clock time to finish and post back, and
     * idleFor then runs whatever the main looper has due within the next 300 ms of shadow time.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Builds one room record as JSON text. id also forms the two prefixed room ids, so room(3101,
     * ...) carries cr3101 and zr3101, and owner fills both ownUid and the owner's uid.
     */
    private static String room(long id, String name, long owner, String ownerName) {
        return "{\"danceId\":" + id + ",\"status\":10,\"danceType\":20,\"showStatus\":1,\"roomName\":\"" + name + "\",\"ownUid\":" + owner
                + ",\"owner\":{\"uid\":" + owner + ",\"nickName\":\"" + ownerName + "\"},\"chatRoom\":\"cr" + id + "\",\"roomIdZego\":\"zr" + id
                + "\",\"notice\":\"Be kind\",\"members\":[{\"index\":1},{\"index\":2}]}";
    }

    @Test
    public void eachScreenOnTheWayInShowsItsControlsWholeAndReachedByAFinger() throws Exception {
        LocalServer server = new LocalServer();
        String moon = room(3101L, "Moonlight Talk", 2001L, "Luna");
        // The detail and join requests both answer with the first listed room, so tapping the
        // first row of the room list later opens a room that matches it.
        server.answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + moon + "," + room(3102L, "Sunny Corner", 2002L, "Sol") + "]}")
                .answer("/service/dance/dance-detail-byid.htm", moon).answer("/service/dance/dance-join-by-id.htm", moon)
                .answer("/service/family/all-circle-retrieve.htm", "{\"list\":[{\"circleId\":501,\"uid\":81,\"content\":\"Sunny day at the lake\","
                        + "\"author\":{\"uid\":81,\"nickName\":\"Mira\"}},{\"circleId\":502,\"uid\":82,\"content\":\"Evening\","
                        + "\"author\":{\"uid\":82,\"nickName\":\"Tom\"}}],\"nextSearchStart\":\"\"}");
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The same launcher intent is used for both starts, so the second start goes through
        // SplashActivity again, this time with a signed-in user.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());

        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        settle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // On the first start the privacy dialog is expected to be the most recently shown dialog.
        assertNotNull("the first start asks for consent", privacy);
        View terms = privacy.getWindow().getDecorView();
        // false: the dialog's window is measured AT_MOST unless its layout params ask for
        // MATCH_PARENT, so it keeps its wrapped size instead of being stretched to the screen.
        check("privacy dialog", terms, false);
        tap(terms.findViewById(R.id.dialogEnsure));
        // next waits for the screen that the consent button started, here login, and builds it.
        View login = next(app).getWindow().getDecorView();
        check("login", login, true);
        // Checked on its own because visit skips a TextView with blank text that has no click
        // listener, so it would not report an empty service label.
        assertTrue(((TextView) login.findViewById(R.id.serviceButton)).getText().length() > 0);

        // Signs in directly through the view model with a prepared user, without using the login
        // form; the chat account comes from the uid through AccountFormatter.
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(40001L);
        me.setNickName("Mina");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(40001L));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        // Polls up to 50 settles, about 5 s of wall clock and 15 s of looper time, until the chat
        // manager reports a login; the loop itself does not fail if the login never comes.
        for (int wait = 0; wait < 50 && !NimManager.INSTANCE.isLoggedIn(); wait++) {
            settle();
        }
        // Drops intents left over from the first start, so that next picks up what this second
        // launch starts.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        android.app.Activity main = next(app);
        assertEquals(MainActivity.class, main.getClass());
        View window = main.getWindow().getDecorView();
        // The tabs are tapped in this order, so the party tab, which comes last, is current when
        // its room list is read below.
        int[] tabs = {R.id.mainTabHome, R.id.mainTabTrend, R.id.mainTabMsg, R.id.mainTabMine, R.id.mainTabParty};
        for (int tab : tabs) {
            tap(main.findViewById(tab));
            // Five settles give each tab about half a second of real time and 1.5 s of looper time
            // to load its content.
            for (int wait = 0; wait < 5; wait++) {
                settle();
            }
            check(main.getResources().getResourceEntryName(tab), window, true);
            if (tab == R.id.mainTabMine) {
                // withText returns null if no shown view reads 档案, and tap then throws on it.
                tap(withText(window, "档案"));
                for (int wait = 0; wait < 5; wait++) {
                    settle();
                }
                check("mine profile page", window, true);
            }
        }
        RecyclerView rooms = main.findViewById(R.id.rcRoomList);
        assertTrue("the party tab lists the server's rooms", rooms.getChildCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        // The first row's leftArea opens the room; next finds its intent because earlier intents
        // were cleared just above.
        tap(rooms.getChildAt(0).findViewById(R.id.leftArea));
        check("room", next(app).getWindow().getDecorView(), true);
        server.close();
        // Every collected fault goes into one failure message, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The next screen the app starts, built as Android does, after its requests have come back. */
    private static android.app.Activity next(Application app) throws Exception {
        // Up to 50 settles wait for an intent. Robolectric only records the intent, so the
        // activity is then built here from the class named in it and given that same intent.
        Intent next = null;
        for (int wait = 0; wait < 50 && next == null; wait++) {
            settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        // setup runs the screen through create, start, resume and visible; the settle after it
        // lets the first requests answer.
        android.app.Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), next).setup().get();
        settle();
        return screen;
    }

    /**
     * Depth-first search, children in index order, for a shown TextView whose text equals text
     * exactly; the first match wins.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures root within the phone's pixel size. screen makes both dimensions EXACTLY; otherwise
     * a dimension is EXACTLY only when the layout params ask MATCH_PARENT for it, and AT_MOST
     * (wrapping) when they don't or when there are no params.
     */
    private static void layOut(View root, boolean screen) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        boolean wide = screen || params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean tall = screen || params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, wide ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, tall ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // The root always sits at (0,0), so later positions are relative to the window's top-left
        // corner.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** A finger's tap at the middle of {@code target}, through its window's root. */
    private static void tap(View target) throws InterruptedException {
        // A root with no layout params or a MATCH_PARENT height is laid out as a full screen
        // before the tap, so a window that was never laid out still gives the target a place to
        // tap.
        layOut(target.getRootView(), target.getRootView().getLayoutParams() == null
                || target.getRootView().getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT);
        Finger.tap(target);
        // Lets click handlers' posted work and any started screen run before the caller looks.
        settle();
    }

    /**
     * Lays the window out on the phone and draws it (a pager's scroll moves on as it is drawn), then notes each shown control
     * or word that is 0 px, off it or not reached.
     */
    private void check(String screen, View root, boolean whole) {
        // Lays out, draws once into a bitmap the size of the window, then lays out again, so
        // positions include any scroll that drawing moved on.
        layOut(root, whole);
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        layOut(root, whole);
        List<View> words = new ArrayList<>();
        // Recording listeners go on the whole tree for visit's reach tests and are set back to
        // null straight after it.
        arm(root, true);
        visit(screen, root, root, words);
        arm(root, false);
        // Compares each pair of words once. A pair where one view is an ancestor of the other is
        // skipped. Rect.intersects needs a real overlap: (0,0,100,40) and (50,20,150,60) are
        // reported, but (0,0,100,40) and (100,0,200,40), which only touch, are not.
        for (int i = 0; i < words.size(); i++) {
            for (int j = i + 1; j < words.size(); j++) {
                View a = words.get(i), b = words.get(j);
                if (!within(a, b) && !within(b, a) && Rect.intersects(place(a), place(b))) {
                    faults.add(screen + ": " + name(a) + " lies on " + name(b));
                }
            }
        }
    }

    /**
     * Walks the tree depth-first, skipping any view that is not VISIBLE along with all of its
     * subtree. Only words (text that is not blank) and controls (enabled, with a click listener)
     * are judged, each in one of three ways: zero size, mostly off the window, or placed. Placed
     * words join the overlap pass, and placed controls get a reach test.
     */
    private void visit(String screen, View root, View view, List<View> words) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean word = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        boolean control = view.hasOnClickListeners() && view.isEnabled();
        if (word || control) {
            View parent = (View) view.getParent();
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // A zero-size view is not a fault when its parent also has no size, or when it is
                // a group whose children are all hidden; a zero-size group with no children still
                // counts as a fault.
                boolean empty = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && nothingShown((ViewGroup) view);
                if (parent.getWidth() > 0 && parent.getHeight() > 0 && !empty) {
                    faults.add(screen + ": " + name(view) + " is 0 px");
                }
            } else if (!view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, root.getWidth(), root.getHeight())
                    || shown.width() * 2 < view.getWidth() || shown.height() * 2 < view.getHeight()) {
                // Off the screen means nothing of the view is visible, its visible part misses the
                // window, or less than half its width or height shows. For example, a 300 px wide
                // button with 140 px showing fails, because 140 × 2 < 300. Views inside a
                // scrolling container are let off.
                if (!scrolls(view)) {
                    faults.add(screen + ": " + name(view) + " is off the screen");
                }
            } else {
                if (word && view.getWidth() > 0) {
                    words.add(view);
                }
                if (control) {
                    // The finger goes down at the centre of the visible part rather than of the
                    // whole view. The view it reaches must be the control itself or one inside it;
                    // a null result counts as reaching nothing.
                    View reached = reached(root, shown.exactCenterX(), shown.exactCenterY());
                    if (!within(reached, view)) {
                        faults.add(screen + ": a finger on " + name(view) + " reaches " + (reached == null ? "nothing" : name(reached)));
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(screen, root, ((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    /**
     * True when every child is hidden or gone, and also for a group with no children.
     */
    private static boolean nothingShown(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Written by arm's listeners and read by reached. Touch dispatch reaches a group's own
     * listener only after its children decline the press, so the last write is the view that took
     * it.
     */
    private static View touched;

    /** The view that takes a finger put down at (x, y) (and lifted off again), or null. */
    private static View reached(View root, float x, float y) {
        touched = null;
        long now = SystemClock.uptimeMillis();
        // When no view consumes the press, taken is false and the result is null, even if touched
        // was set on the way.
        boolean taken = root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A matching CANCEL ends the gesture, so no click fires and pressed states clear before
        // the next probe.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        return taken ? touched : null;
    }

    /**
     * Sets or clears the recording listener on view and every descendant; returning false lets
     * each view's own touch handling run as usual.
     */
    private static void arm(View view, boolean on) {
        view.setOnTouchListener(on ? (v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                touched = v;
            }
            return false;
        } : null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                arm(((ViewGroup) view).getChildAt(i), on);
            }
        }
    }

    /**
     * The view's visible part in window coordinates; whether any part is visible at all is
     * ignored.
     */
    private static Rect place(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * True when outer is inner or one of its ancestors. The walk stops at the first parent that is
     * not a View, and a null inner gives false.
     */
    private static boolean within(View inner, View outer) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some ancestor, not the view itself, is one of these scrolling containers, such as
     * a row inside a RecyclerView.
     */
    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof NestedScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager || p instanceof ViewPager2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Labels a view by its id's entry name, with its text in quotes for a TextView. When there is
     * no id, the lookup throws, and the class's simple name is used instead.
     */
    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        try {
            return view.getResources().getResourceEntryName(view.getId()) + text;
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + text;
        }
    }
}
