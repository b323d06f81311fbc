/*
 * Exercises the dress-up screens under Robolectric against one shared LocalServer, whose canned
 * answers dressServer resets and sets for each case. Most cases log in a user with 50 diamonds,
 * open the page through AppRouter from a bare activity and build DressEditActivity from the
 * recorded intent. waitFor then alternates real sleeps with main-looper idling until the
 * server-driven tabs and lists appear. The first case taps with MotionEvents dispatched to the
 * RecyclerView after a manual 1080x1920 layout; the phone-sized cases tap through Finger on a
 * 360x640dp xxhdpi screen. Results are read back through VirtualDressViewModel and the server's
 * request log, which one case trims so the others see only their own requests.
 */
package com.brisavex.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.user.VirtualDressEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.module.service.FundService;
import com.brisavex.shop.module.FundServiceImpl;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dress.adapter.VirtualProductAdapter;
import dress.virtual.VirtualDressViewModel;

/**
 * Dress-up as the app opens it: the Application loads FundAppLike, which registers FundServiceImpl;
 * AppRouter.openDressPage goes through it to DressEditActivity (the free suite already fetched),
 * which lists the parts the server gives per category; picking a part not owned puts it on the
 * figure in place of the worn one and into the purchase panel; buying it with too few diamonds
 * offers the diamond recharge and leaves it unpaid. On a phone's screen the same is done by finger:
 * a category chosen, a part picked and bought, and the all/mine switch.
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpTest {

    /** One server for the class: the app keeps the host it reads first. */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        // Null when no case called server(), leaving nothing to close.
        if (server != null) {
            server.close();
        }
    }

    private static LocalServer server() throws java.io.IOException {
        // Lazily created so every case, in any order, reuses the instance the app first read its
        // host from.
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    /**
     * Builds one part's JSON with dressPrice and discountPrice both set to price, sex written to
     * both sex fields, and buyStatus 1 when owned or 0 otherwise. For example, dress(302, 3, 140,
     * 1, 120, false) is an unowned type-3 part for sex 1 at 120.
     */
    private static String dress(long id, int type, int sort, int sex, int price, boolean owned) {
        return "{\"dressId\":" + id + ",\"dressType\":" + type + ",\"floatSort\":" + sort + ",\"dressSex\":" + sex
                + ",\"sex\":" + sex + ",\"payType\":1,\"dressPrice\":" + price + ",\"discountPrice\":" + price + ",\"buyStatus\":" + (owned ? 1 : 0)
                + ",\"dressPhoto\":\"\",\"dressEffectPhoto\":\"\"}";
    }

    /**
     * Polls up to 60 rounds, each a 100 ms real sleep plus 200 ms of main-looper time, so about 6
     * s of wall clock at most. It returns quietly on timeout, so callers check again afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void tap(RecyclerView list, View item) {
        // item's left and top are relative to the RecyclerView, so the centre point is in the
        // list's coordinates and the events go to the list, not the item.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the same downTime, with the up 50 ms later, so the list reads one
        // short tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Obtained events come from a pool and are returned to it after dispatch.
        down.recycle();
        up.recycle();
    }

    @Test
    public void theDressPageListsTheServerPartsAndAPickedPartGoesOnTheFigureUnpaid() throws Exception {
        // The hair category's list path; the page must have asked for it once opened.
        String hair = "/service/dress/dress-retrieve.htm";
        // Three type-3 parts: 301 owned and free, 302 unowned at 120 for sex 1, and 303 unowned at
        // 90 for sex 2.
        LocalServer server = dressServer(dress(301, 3, 140, 1, 0, true) + ","
                + dress(302, 3, 140, 1, 120, false) + "," + dress(303, 3, 140, 2, 90, false));
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setSex(1);
        // 50 diamonds is below 302's price of 120, which later sends the purchase to the recharge
        // offer.
        me.setDiamond(50);
        UserManager.INSTANCE.login(me);

        // The Application's module loading must have registered this implementation before the
        // router goes through it.
        assertTrue(FundService.Companion.getInstance() instanceof FundServiceImpl);
        // The profile and mine pages open it from their activity.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppRouter.INSTANCE.openDressPage(host, false, false);
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(DressEditActivity.class.getName(), next[0].getComponent().getClassName());

        DressEditActivity screen = Robolectric.buildActivity(DressEditActivity.class, next[0]).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Waits for a resumed parts fragment whose list has items, since the categories and the
        // parts arrive in separate server calls.
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DressPartsFragment && f.isResumed() && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rvContent);
                    if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                        list[0] = rv;
                    }
                }
            }
            return list[0] != null;
        });
        // The request log is the failure message, so a missing path shows what was asked for
        // instead.
        assertTrue(server.requests.toString(), server.requests.contains(hair));
        assertNotNull("the hair parts are listed", list[0]);
        VirtualProductAdapter adapter = (VirtualProductAdapter) list[0].getAdapter();
        // All three parts are listed, including 303 for sex 2 and the unowned 302.
        assertEquals(3, adapter.getItemCount());
        assertEquals(301L, adapter.getItem(0).getDressId());
        // 301 is selected because dressServer puts it in the worn list.
        assertTrue(adapter.getItem(0).isSelected());
        // No pray suits from the server: the pray entrance is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.flPrayEntrance).getVisibility());

        // The decor view is measured and laid out at 1080x1920 so list items get real bounds for
        // tap to aim at.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Found by id and not by a fixed index, since the order is the adapter's.
        int pos = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getDressId() == 302L) pos = i;
        }
        tap(list[0], list[0].getLayoutManager().findViewByPosition(pos));
        // Runs the click handling the tap posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The provider is keyed on the activity, so this returns the same ViewModel the screen
        // uses.
        VirtualDressViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(VirtualDressViewModel.class);
        List<Long> worn = new ArrayList<>();
        for (VirtualDressEntity d : model.getDresses()) worn.add(d.getDressId());
        // Picking 302 replaced 301 in the worn set, and the available list holds the one picked
        // part that is not owned.
        assertTrue(worn.toString(), worn.contains(302L));
        assertTrue(worn.toString(), !worn.contains(301L));
        assertEquals(1, model.getAvailableDresses().size());
        android.widget.ViewAnimator purchase = screen.findViewById(R.id.purchaseArea);
        // Child 1 is the buy state, with the count of unpaid parts reading 1.
        assertEquals(1, purchase.getDisplayedChild());
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.tvPurchaseNum)).getText().toString());

        // Buying it: the dialog lists the picked part at its price; 50 diamonds do not cover 120,
        // so the app offers the diamond recharge instead of asking the server to exchange.
        screen.findViewById(R.id.btnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy != null && buy.isShowing());
        RecyclerView buyList = buy.findViewById(R.id.rvContent);
        assertEquals(1, buyList.getAdapter().getItemCount());
        assertEquals(302L, ((VirtualProductAdapter) buyList.getAdapter()).getItem(0).getDressId());
        android.widget.TextView diamonds = buy.findViewById(R.id.tvDiamondNum);
        assertEquals(View.VISIBLE, diamonds.getVisibility());
        // The diamond total ends in 120, the one listed part's price.
        assertTrue(diamonds.getText().toString(), diamonds.getText().toString().endsWith("120"));

        buy.findViewById(R.id.btnPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // A second dialog, distinct from the buy dialog, asks about diamonds; confirming it starts
        // the recharge activity.
        assertTrue(ask != buy && ask.isShowing());
        assertTrue(((android.widget.TextView) ask.findViewById(R.id.tvDialogContent)).getText().toString().contains("钻石"));
        ask.findViewById(R.id.tvDialogEnsure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent recharge = shadowOf(screen).getNextStartedActivity();
        assertNotNull(recharge);
        assertEquals(com.brisavex.shop.ShopRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(1, recharge.getIntExtra("indexKey", -1));
        // The recharge activity is built and given a second of looper time, so its own startup
        // runs before the final checks.
        Robolectric.buildActivity(com.brisavex.shop.ShopRechargeActivity.class, recharge).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Nothing was bought: no exchange went to the server and the part is still unpaid.
        assertTrue(server.requests.toString(), !server.requests.contains("/service/dress/exchange-dress.htm"));
        // Still one unpaid part, and the purchase area still shows the buy state.
        assertEquals(1, model.getAvailableDresses().size());
        assertEquals(1, purchase.getDisplayedChild());
    }

    /** The server with the user's worn and own parts, the two categories, and {@code hairParts} listed for sale in each. */
    private static LocalServer dressServer(String hairParts) throws java.io.IOException {
        // The two list paths are forgotten first because cases add further answers to them on the
        // shared server. The worn list then holds 201 of type 2 and 301 of type 3, the owned list
        // holds only 301, and the two categories are types 2 and 3.
        return server().forget("/service/dress/my-dress-retrieve.htm").forget("/service/dress/dress-retrieve.htm")
                .answer("/service/dress/retrieve-free-random-status.htm", "{\"type\":1,\"status\":1,\"uid\":1001}")
                .answer("/service/dress/my-dress-used-retrieve.htm", "{\"list\":["
                        + dress(201, 2, 100, 1, 0, true) + "," + dress(301, 3, 140, 1, 0, true) + "]}")
                .answer("/service/dress/dress-type-retrieve.htm", "{\"list\":["
                        + "{\"typeId\":2,\"iconUrl\":\"\",\"selectedIconUrl\":\"\",\"dressType\":2},"
                        + "{\"typeId\":3,\"iconUrl\":\"\",\"selectedIconUrl\":\"\",\"dressType\":3}]}")
                .answer("/service/dress/my-dress-retrieve.htm", "{\"list\":[" + dress(301, 3, 140, 1, 0, true) + "]}")
                .answer("/service/dress/dress-retrieve.htm", "{\"list\":[" + hairParts + "]}");
    }

    /** The part listed for {@code id} in the shown category's list, once the list has it. */
    private static View partShowing(DressEditActivity screen, long id) throws InterruptedException {
        View[] part = new View[1];
        waitFor(() -> {
            // Lays the screen out on each round so the list creates item views. findViewByPosition
            // gives null for a position without a view, which keeps the wait going.
            Finger.layOut(screen);
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DressPartsFragment && f.isResumed() && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rvContent);
                    VirtualProductAdapter parts = rv == null ? null : (VirtualProductAdapter) rv.getAdapter();
                    for (int i = 0; parts != null && i < parts.getItemCount(); i++) {
                        // When the id is listed more than once, the last matching position's view
                        // is the one kept.
                        if (parts.getItem(i).getDressId() == id) part[0] = rv.getLayoutManager().findViewByPosition(i);
                    }
                }
            }
            return part[0] != null;
        });
        return part[0];
    }

    /** The ids of the parts the shown category lists, its list on the screen, or its empty view where it lists none. */
    private static List<Long> partsShown(DressEditActivity screen) {
        // The pages slide over; a frame drawn after the slide's time ends it, as the phone's next frame does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Draws the whole window into an offscreen 1080x1920 bitmap to give the slide that frame.
        screen.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        Finger.layOut(screen);
        List<Long> ids = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The parts fragment is matched on being resumed, so the page shown is the one
            // counted.
            if (f instanceof DressPartsFragment && f.isResumed()) {
                RecyclerView rv = f.getView().findViewById(R.id.rvContent);
                View empty = f.getView().findViewById(R.id.emptyView);
                VirtualProductAdapter parts = (VirtualProductAdapter) rv.getAdapter();
                for (int i = 0; i < parts.getItemCount(); i++) ids.add(parts.getItem(i).getDressId());
                // With parts listed, the first row must be fully on the screen; with none, the
                // empty view must be.
                assertOnScreen(ids.isEmpty() ? empty : rv.getChildAt(0));
                // The other of the two must not be shown at the same time.
                assertTrue(!(ids.isEmpty() ? rv : empty).isShown());
            }
        }
        return ids;
    }

    /**
     * Passes only when the visible rectangle spans the view's full, non-zero height and lies
     * inside 1080x1920, which is 360x640dp at xxhdpi's factor of 3.
     */
    private static void assertOnScreen(View view) {
        Rect at = new Rect();
        assertTrue(view.getGlobalVisibleRect(at) && at.height() == view.getHeight() && at.height() > 0
                && new Rect(0, 0, 1080, 1920).contains(at));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onAPhonesScreenACategoryIsChosenAPartPickedAndBoughtAndAllAndMineSwitch() throws Exception {
        // Hair lists 301 and 302. Requests whose body carries dress_type=2 get an empty owned list
        // and one unowned part, 202 at 60. Favorites return one saved suite holding 301.
        LocalServer server = dressServer(dress(301, 3, 140, 1, 0, true) + "," + dress(302, 3, 140, 1, 120, false))
                .answer("/service/dress/my-dress-retrieve.htm", "dress_type=2", "{\"list\":[]}")
                .answer("/service/dress/dress-retrieve.htm", "dress_type=2", "{\"list\":[" + dress(202, 2, 100, 1, 60, false) + "]}")
                .answer("/service/dress/retrieve-my-favorite-dress.htm", "{\"dressHistory\":[{\"dressHistoryId\":9,\"uid\":1001,"
                        + "\"dressHistoryPhoto\":\"\",\"spaceStatus\":1,\"saveSex\":-1,\"dressList\":[" + dress(301, 3, 140, 1, 0, true) + "]}],\"dressSpace\":[]}");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setSex(1);
        me.setDiamond(50);
        UserManager.INSTANCE.login(me);
        Finger.phoneScreen();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppRouter.INSTANCE.openDressPage(host, false, false);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        DressEditActivity screen = Robolectric.buildActivity(DressEditActivity.class, next[0]).setup().get();
        TabLayout categories = screen.findViewById(R.id.tabCategory);
        waitFor(() -> categories.getTabCount() == 2);
        ViewPager parts = screen.findViewById(R.id.detailViewPager);

        // A category is chosen from the tabs: its page of parts shows.
        Finger.layOut(screen);
        // Tab 0 brings up page 1 and tab 1 page 2, so a category tab never lands on page 0.
        for (int tab : new int[] {0, 1}) {
            assertOnScreen(categories.getTabAt(tab).view);
            Finger.tap(screen, categories.getTabAt(tab).view);
            assertEquals(tab + 1, parts.getCurrentItem());
        }

        // A part not owned is picked: it goes on the figure and the purchase bar offers to buy it.
        View part = partShowing(screen, 302L);
        assertNotNull(part);
        assertOnScreen(part);
        Finger.tap(screen, part);
        VirtualDressViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(VirtualDressViewModel.class);
        // Only 302 is unpaid, since 301 is owned.
        assertEquals(1, model.getAvailableDresses().size());
        assertEquals(302L, model.getAvailableDresses().get(0).getDressId());

        // Bought with 50 diamonds for 120: the app offers the recharge.
        View buy = screen.findViewById(R.id.btnBuy);
        assertOnScreen(buy);
        Finger.tap(screen, buy);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        Finger.layOut(dialog.getWindow().getDecorView());
        Finger.tap(dialog.findViewById(R.id.btnPurchase));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != dialog && ask.isShowing());
        Finger.layOut(ask.getWindow().getDecorView());
        Finger.tap(ask.findViewById(R.id.tvDialogEnsure));
        Intent recharge = shadowOf(screen).getNextStartedActivity();
        assertNotNull(recharge);
        assertEquals(com.brisavex.shop.ShopRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // Still no exchange request: the recharge was offered in its place.
        assertTrue(server.requests.toString(), !server.requests.contains("/service/dress/exchange-dress.htm"));

        // 我的 narrows each category's parts to the user's own (the empty view where none), 全部 lists them all again.
        View mine = screen.findViewById(R.id.tvMyDress);
        View all = screen.findViewById(R.id.tvAllDress);
        assertOnScreen(mine);
        assertOnScreen(all);
        // Hair with all parts shown lists 301 and 302.
        assertEquals(Arrays.asList(301L, 302L), partsShown(screen));
        Finger.tap(screen, mine);
        // Mine on hair leaves only the owned 301.
        assertEquals(Arrays.asList(301L), partsShown(screen));
        Finger.tap(screen, categories.getTabAt(0).view);
        // The mine filter carries to the other category, whose owned list is empty, so its empty
        // view shows.
        assertEquals(new ArrayList<Long>(), partsShown(screen));
        Finger.tap(screen, all);
        // All on that category lists 202, its one part for sale.
        assertEquals(Arrays.asList(202L), partsShown(screen));
        Finger.tap(screen, categories.getTabAt(1).view);
        // Back on hair with all shown, both parts are listed again.
        assertEquals(Arrays.asList(301L, 302L), partsShown(screen));

        // The title brings the custom suites: a saved suite's delete key is worded on the screen and asks first.
        Finger.tap(screen, screen.findViewById(R.id.llTitle));
        // Filled from the favorites answer, which holds one saved suite.
        RecyclerView suites = screen.findViewById(R.id.rvCustomSuite);
        waitFor(() -> {
            Finger.layOut(screen);
            return suites.getChildCount() > 0;
        });
        // While the suites are up, partsShown finds no listed parts.
        assertEquals(new ArrayList<Long>(), partsShown(screen));
        android.widget.TextView delete = suites.getChildAt(0).findViewById(R.id.ivDeleteSuite);
        assertOnScreen(delete);
        assertTrue(delete.getText().length() > 0);
        Finger.tap(screen, delete);
        // A new dialog, not the earlier recharge question, must be showing as the delete
        // confirmation.
        assertTrue(ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<Long> worn(VirtualDressViewModel model) {
        // The ids of the parts the model has on the figure, in the model's order.
        List<Long> ids = new ArrayList<>();
        for (VirtualDressEntity d : model.getDresses()) ids.add(d.getDressId());
        return ids;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRandomOutfitTakesThePlaceOfThePartsWornInItsSlots() throws Exception {
        // Lists the other cases loaded stay out: the random outfit is picked from these alone.
        com.brisavex.dress.model.DressManager.INSTANCE.clearCache();
        // Only 302 in hair and 202 in type 2, with nothing owned. The worn list from dressServer
        // still holds 201 and 301, the parts the random outfit must replace.
        dressServer(dress(302, 3, 140, 1, 120, false))
                .answer("/service/dress/my-dress-retrieve.htm", "{\"list\":[]}")
                .answer("/service/dress/dress-retrieve.htm", "dress_type=2", "{\"list\":[" + dress(202, 2, 100, 1, 60, false) + "]}");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setSex(1);
        me.setDiamond(50);
        UserManager.INSTANCE.login(me);
        Finger.phoneScreen();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppRouter.INSTANCE.openDressPage(host, false, false);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        DressEditActivity screen = Robolectric.buildActivity(DressEditActivity.class, next[0]).setup().get();
        TabLayout categories = screen.findViewById(R.id.tabCategory);
        waitFor(() -> categories.getTabCount() == 2);
        VirtualDressViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(VirtualDressViewModel.class);
        // Waits for the worn parts to load before random is pressed, so their replacement can be
        // seen.
        waitFor(() -> worn(model).containsAll(Arrays.asList(201L, 301L)));
        assertTrue(worn(model).toString(), worn(model).containsAll(Arrays.asList(201L, 301L)));

        // Both categories' parts are listed, which the random outfit picks from: 202 and 302.
        Finger.layOut(screen);
        // Each category is opened so its parts are listed before random picks from them.
        Finger.tap(screen, categories.getTabAt(0).view);
        assertNotNull(partShowing(screen, 202L));
        Finger.tap(screen, categories.getTabAt(1).view);
        assertNotNull(partShowing(screen, 302L));

        // The random key dresses the figure in them, in place of 201 and 301 in the same slots.
        View random = screen.findViewById(R.id.ivRecommend);
        assertOnScreen(random);
        Finger.tap(screen, random);
        // The wait ends on 302 alone; the next assertion checks both new parts and that neither
        // old one remains.
        waitFor(() -> worn(model).contains(302L));
        assertTrue(worn(model).toString(), worn(model).containsAll(Arrays.asList(202L, 302L)));
        assertTrue(worn(model).toString(), !worn(model).contains(201L) && !worn(model).contains(301L));
    }

    @Test
    public void aUserWearingNothingYetGetsTheFreeSuiteOnceAndTheCategories() throws Exception {
        // The server lists no worn parts, before and after the free suite is exchanged.
        String exchange = "/service/dress/exchange-dress.htm";
        // The worn list is empty both times, so the page exchanges the free suite, and exactly one
        // exchange shows it is not repeated.
        LocalServer server = dressServer(dress(302, 3, 140, 1, 120, false))
                .answer("/service/dress/my-dress-used-retrieve.htm", "{\"list\":[]}");
        // No diamonds are set here: the free suite needs none.
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setSex(1);
        UserManager.INSTANCE.login(me);
        // The log sizes before this case, so only its own requests are counted and later removed.
        int before = server.requests.size(), bodies = server.bodies.size();
        try {
            android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            AppRouter.INSTANCE.openDressPage(host, false, false);
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
            DressEditActivity screen = Robolectric.buildActivity(DressEditActivity.class, next[0]).setup().get();
            TabLayout categories = screen.findViewById(R.id.tabCategory);
            waitFor(() -> categories.getTabCount() == 2);
            assertEquals(2, categories.getTabCount());
            // Two more seconds of looper time give any repeated exchange time to appear in the
            // log.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            List<String> asked = server.requests.subList(before, server.requests.size());
            assertEquals(asked.toString(), 1, asked.stream().filter(exchange::equals).count());
        } finally {
            // The other cases read the log as theirs alone: this case's exchange leaves it.
            server.requests.subList(before, server.requests.size()).clear();
            // bodies is trimmed from its own start index, taken at the same moment as the requests
            // one.
            server.bodies.subList(bodies, server.bodies.size()).clear();
        }
    }

    /**
     * One pray theme's JSON, with blessDifferNum set to left, the count the page shows.
     */
    private static String pray(long blessId, int left) {
        return "{\"blessId\":" + blessId + ",\"blessDifferNum\":" + left + ",\"isGetAllBlessGood\":0,\"blessDesc\":\"\","
                + "\"backgroundPhoto\":\"\",\"titlePhoto\":\"\",\"buttonUsePhoto\":\"\",\"buttonUnUsePhoto\":\"\",\"dressPackagePhoto\":\"\"}";
    }

    @Test
    public void thePrayPageOpensOnItsFirstThemeWithThatThemesCount() throws Exception {
        String list = "/service/bless/user-bless-list.htm";
        // Two themes, 11 with 5 left and 12 with 9; the page should show the first theme's 5.
        server().answer(list, "{\"list\":[" + pray(11, 5) + "," + pray(12, 9) + "]}");
        try {
            android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            AppRouter.INSTANCE.openDressPrayPage(host);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(DressPrayActivity.class.getName(), started.getComponent().getClassName());
            DressPrayActivity screen = Robolectric.buildActivity(DressPrayActivity.class, started).setup().get();
            android.widget.TextView count = screen.findViewById(R.id.tvAwardTimes);
            // Waits for the count text to be filled from the server answer.
            waitFor(() -> count.getText().toString().startsWith("再祈愿"));
            assertEquals("再祈愿5次,必得华丽装扮", count.getText().toString());
        } finally {
            // Forgotten in finally, so the list answer stays off the shared server even when an
            // assertion fails.
            server().forget(list);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPartPickedAfterAnUndoIsUndoneToThePartBeforeIt() throws Exception {
        com.brisavex.dress.model.DressManager.INSTANCE.clearCache();
        // Four hair parts: 301 owned, and 302, 303 and 304 unowned.
        dressServer(dress(301, 3, 140, 1, 0, true) + "," + dress(302, 3, 140, 1, 120, false) + ","
                + dress(303, 3, 140, 1, 90, false) + "," + dress(304, 3, 140, 1, 60, false));
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setSex(1);
        me.setDiamond(50);
        UserManager.INSTANCE.login(me);
        Finger.phoneScreen();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppRouter.INSTANCE.openDressPage(host, false, false);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        DressEditActivity screen = Robolectric.buildActivity(DressEditActivity.class, next[0]).setup().get();
        TabLayout categories = screen.findViewById(R.id.tabCategory);
        waitFor(() -> categories.getTabCount() == 2);
        VirtualDressViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(VirtualDressViewModel.class);
        Finger.layOut(screen);
        // Tab 1 is the hair category, as in the other phone cases.
        Finger.tap(screen, categories.getTabAt(1).view);
        View previous = screen.findViewById(R.id.btnPrevious);
        // A change is recorded for undo at most once in 1.5 s (on the wall clock): 302, then 303, each on its own.
        for (long id : new long[] {302L, 303L}) {
            // Sleeps 1.6 s of real time, past the 1.5 s window, so each pick is recorded on its
            // own.
            Thread.sleep(1600);
            Finger.tap(screen, partShowing(screen, id));
            assertTrue(worn(model).toString(), worn(model).contains(id));
        }
        // One undo from 303 puts 302 back on.
        Finger.tap(screen, previous);
        assertTrue(worn(model).toString(), worn(model).contains(302L));
        // 304 picked after the undo: undoing it gives 302 back.
        Thread.sleep(1600);
        // Picked after the undo, again past the 1.5 s window.
        Finger.tap(screen, partShowing(screen, 304L));
        assertTrue(worn(model).toString(), worn(model).contains(304L));
        Finger.tap(screen, previous);
        // Undoing 304 gives back 302, the part worn before it, not the undone 303.
        assertTrue(worn(model).toString(), worn(model).contains(302L) && !worn(model).contains(304L));
    }
}
