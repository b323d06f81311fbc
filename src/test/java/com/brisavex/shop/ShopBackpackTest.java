/*
 * Drives the shop and backpack screens end to end under Robolectric against a LocalServer that
 * answers the app's request paths with canned JSON. Each test logs a user in with a chosen diamond
 * balance through login, which also creates the one shared server, then registers answers and
 * opens the shop through openShop. openShop goes through the app router, waits for the store
 * request and the pager adapter, switches to the tools page and lays out the window. Taps go
 * through tap as touch events on the decor view, so hit-testing and click listeners run, and
 * server.requests and server.bodies record what the app sent, in order, for the assertions.
 */
package com.brisavex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.user.ProductEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.fund.R;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.exchange.dialog.DiamondRechargeDialog;
import app.fund.BackpackProductAdapter;
import app.fund.ShopProductAdapter;

/**
 * The shop and the backpack as a user has them: the shop lists the server's items, and a tap on an
 * item's buy button reaches the buy code (its dialog, then the purchase request, or the diamond
 * recharge when the balance is short); the backpack opened from the shop uses a tapped item.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBackpackTest {

    /**
     * Request paths as LocalServer records them in requests; answer pairs each canned response
     * with the same string.
     */
    private static final String STORE = "/service/sys/store-retrieve.htm";
    private static final String PURCHASE = "/service/user/purchase-store.htm";
    private static final String BAGS = "/service/family/member-bag-retrieve.htm";
    private static final String USE_BAG = "/service/family/member-bag-use.htm";

    /** One server for the class: the app keeps the host it reads first. */
    private static LocalServer server;

    /**
     * Runs once after every test, since login creates the server lazily and all tests share it;
     * the null check covers a run in which no test logged in.
     */
    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
    }

    /**
     * Builds one store item's JSON with productId and identify both set to id and the given
     * diamond price; for example product(51, ..., 30) is an item priced at 30 diamonds. The name
     * goes in unescaped, so it must hold no quote or backslash, and the text has exactly one
     * closing brace, at its end, which the first test relies on when it splices in isUsed.
     */
    private static String product(long id, String name, int diamond) {
        return "{\"productId\":" + id + ",\"name\":\"" + name + "\",\"subName\":\"\",\"desc\":\"\",\"icon\":\"\",\"dynamicPhoto\":\"\""
                + ",\"type\":4,\"identify\":" + id + ",\"payType\":1,\"diamond\":" + diamond + ",\"sellExperience\":0,\"status\":1,\"showFlag\":1}";
    }

    /**
     * Polls done up to 60 times, each round sleeping 100 ms of real time so server threads can
     * answer, then advancing the main looper 200 ms so posted callbacks run. It returns quietly
     * when the rounds run out, leaving the assertions that follow to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * Forces an exact 1080 by 1920 pixel measure and layout of the whole window, so list rows
     * exist and views have sizes and window positions before they are looked up or tapped.
     */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A finger tap on {@code target}, given to the screen's window as a phone gives it. */
    private static void tap(Activity screen, View target) {
        // Aims at the view's centre in window coordinates; a 200 by 80 button at (40, 300) gets
        // its touch at (140, 340).
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one point and the up follows 50 ms later, which reads as a tap and not
        // a long press or a drag; both go to the decor view so the whole view tree handles them as
        // it would on a device.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(down);
        screen.getWindow().getDecorView().dispatchTouchEvent(up);
        // Obtained events come from a shared pool and go back to it once dispatched.
        down.recycle();
        up.recycle();
        // A view's click on the up event is posted to the main looper, so this idle runs it before
        // the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(int diamonds) {
        // Creates the shared server on first use; the user then gets the given diamond balance,
        // which the buy test sets to 100 so a 30-diamond item is affordable and a 500-diamond one
        // is not.
        if (server == null) {
            try {
                server = new LocalServer();
            } catch (java.io.IOException e) {
                // Turns the checked IOException into an AssertionError so the helper declares
                // nothing and the test fails at once.
                throw new AssertionError(e);
            }
        }
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setSex(1);
        me.setDiamond(diamonds);
        UserManager.INSTANCE.login(me);
    }

    /** The shop as the app opens it, on its tools page, with the server's items listed. */
    private static ShopAllActivity openShop() throws Exception {
        // A plain activity asks the router to open the shop; the Intent it starts is checked, then
        // used to build ShopAllActivity, so that whatever the router put into it reaches the
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openShopAllPage(host, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShopAllActivity.class.getName(), next.getComponent().getClassName());
        ShopAllActivity shop = Robolectric.buildActivity(ShopAllActivity.class, next).setup().get();
        // Waits for both the store request and the pager adapter, then jumps to page index 3
        // without animation; toolList needs that page's fragment view to exist.
        waitFor(() -> server.requests.contains(STORE) && ((ViewPager) shop.findViewById(R.id.vpShopProducts)).getAdapter() != null);
        ((ViewPager) shop.findViewById(R.id.vpShopProducts)).setCurrentItem(3, false);
        // The idle lets the pager attach the page's fragment, and the layout then gives its rows
        // sizes.
        shadowOf(Looper.getMainLooper()).idle();
        layout(shop);
        return shop;
    }

    /**
     * Returns the product list of the attached fragment whose getBoxType() is 6 and whose view
     * exists, or null when none is found yet.
     */
    private static RecyclerView toolList(ShopAllActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopItemFragment && ((ShopItemFragment) f).getBoxType() == 6 && f.getView() != null) {
                return f.getView().findViewById(R.id.rvShopDetail);
            }
        }
        return null;
    }

    @Test
    public void theBuyButtonBuysWithEnoughDiamondsAndOffersTheRechargeWithTooFew() throws Exception {
        login(100);
        // The replace turns the 500-diamond item's only '}' into ',"isUsed":true}', so only that
        // item carries the flag.
        server.answer(STORE, "{\"list\":[" + product(51, "改名卡", 30) + "," + product(54, "建族卡", 500).replace("}", ",\"isUsed\":true}") + "]}");
        server.answer(PURCHASE, "{\"bagId\":7,\"identify\":51,\"type\":4}");
        // Recharge options are answered ahead of time, so the recharge sheet has two choices when
        // it appears.
        server.answer("/service/recharge/diamond-recharge-retrieve.htm", "{\"list\":[{\"rechargeId\":1,\"diamond\":60,\"price\":\"6\"},{\"rechargeId\":2,\"diamond\":300,\"price\":\"30\"}]}");
        ShopAllActivity shop = openShop();
        RecyclerView list = toolList(shop);
        assertNotNull(list);
        // Position 0 holds the 30-diamond item and position 1 the 500-diamond one, in the server's
        // order.
        assertEquals(2, ((ShopProductAdapter) list.getAdapter()).getItemCount());

        // 购买 and 已购买 (the server's isUsed) each read on art of their own.
        TextView toBuy = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnBuy);
        TextView bought = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnBuy);
        assertEquals("购买", toBuy.getText().toString());
        assertEquals("已购买", bought.getText().toString());
        Colours.assertReadableApart(toBuy, bought);

        // 30 diamonds of 100: the buy dialog names the price, and its button sends the purchase.
        tap(shop, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnBuy));
        // The tap opens a dialog and buys nothing yet; the newest dialog is that one.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy != null && buy.isShowing());
        assertTrue(((TextView) buy.findViewById(R.id.dialog_content)).getText().toString().contains("30"));
        buy.findViewById(R.id.dialog_ok).performClick();
        // The purchase answer arrives asynchronously, so the test waits for the success toast
        // before it counts requests.
        waitFor(() -> "购买成功, 请去背包查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.requests.stream().filter(PURCHASE::equals).count());
        // The request body doubles as the failure message, so a mismatch prints what was sent;
        // indexOf finds the only PURCHASE request, as the count above proves.
        assertTrue(server.bodies.get(server.requests.indexOf(PURCHASE)), server.bodies.get(server.requests.indexOf(PURCHASE)).contains("51"));
        assertEquals("购买成功, 请去背包查看", ShadowToast.getTextOfLatestToast());

        // 500 diamonds of 100: after the same dialog the app offers the diamond recharge instead.
        layout(shop);
        tap(shop, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnBuy));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertTrue(((TextView) again.findViewById(R.id.dialog_content)).getText().toString().contains("500"));
        again.findViewById(R.id.dialog_ok).performClick();
        // A second of looper time lets the short-balance toast and the recharge dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("钻石余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DiamondRechargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Its first option comes checked; a finger on the second moves the check there.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView options = sheet.findViewById(R.id.rvDiamondList);
        // The recharge options load asynchronously; two rows match the two answered options.
        waitFor(() -> options.getAdapter().getItemCount() == 2);
        Finger.layOut(sheet);
        Finger.tap(options.getChildAt(1));
        Finger.layOut(sheet);
        View[] checks = {options.getChildAt(0).findViewById(R.id.ivCheck), options.getChildAt(1).findViewById(R.id.ivCheck)};
        // isShown is false when the view or any ancestor is hidden, and the height check rules out
        // a check that is visible but laid out at zero size.
        assertTrue(!checks[0].isShown() && checks[1].isShown() && checks[1].getHeight() > 0);
        // Still one purchase, so the short balance sent no second purchase request.
        assertEquals(1, server.requests.stream().filter(PURCHASE::equals).count());
    }

    /** Where {@code view} is drawn in its window. */
    private static Rect drawn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, so rects taken from different views compare directly.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * 360 by 640 dp at the xxhdpi factor of 3 is 1080 by 1920 px, the same size layout forces, so
     * resources and forced layout agree.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTabsBalanceAndBackpackBarTakeAFingerAndTheItemsSitApartUnderTheTabs() throws Exception {
        login(100);
        server.answer(STORE, "{\"list\":[" + product(51, "改名卡", 30) + "," + product(54, "建族卡", 500) + "]}");
        ShopAllActivity shop = openShop();
        RecyclerView list = toolList(shop);
        Rect first = drawn(list.getLayoutManager().findViewByPosition(0));
        Rect second = drawn(list.getLayoutManager().findViewByPosition(1));
        TabLayout tabs = shop.findViewById(R.id.tlShopCategory);
        // The two rows must not overlap, and both must start at or below the tabs' bottom edge;
        // the rects are printed on failure.
        assertTrue(first + " " + second, !Rect.intersects(first, second));
        assertTrue(first.top >= drawn(tabs).bottom && second.top >= drawn(tabs).bottom);

        // A tab brings its page forward.
        tap(shop, tabs.getTabAt(0).view);
        // openShop left the pager at index 3, so index 0 here proves the tab moved it.
        assertEquals(0, ((ViewPager) shop.findViewById(R.id.vpShopProducts)).getCurrentItem());
        // The diamond balance explains itself.
        tap(shop, shop.findViewById(R.id.diamondArea));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is known by its medal icon view; it is dismissed so it does not cover the
        // backpack bar for the next tap.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_medal_icon));
        ShadowDialog.getLatestDialog().dismiss();
        // The backpack bar opens the backpack.
        tap(shop, shop.findViewById(R.id.llBackpack));
        assertEquals(BackPackActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedBackpackFrameIsPutOnAfterAskingAndAToolExplainsItself() throws Exception {
        login(100);
        // An empty store leaves only the bag answer to matter: a frame with bag id 21 and a tool
        // with bag id 22.
        server.answer(STORE, "{\"list\":[]}");
        server.answer(BAGS, "{\"list\":[{\"bagId\":21,\"identify\":101,\"type\":1,\"name\":\"星光头像框\",\"useFlag\":0,\"isEver\":1},"
                + "{\"bagId\":22,\"identify\":24,\"type\":4,\"name\":\"喇叭\",\"cardNum\":3,\"useFlag\":0}]}");
        ShopAllActivity shop = openShop();
        // The Intent the shop starts here is reused to build the backpack activity itself.
        shop.findViewById(R.id.llBackpack).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(BackPackActivity.class.getName(), next.getComponent().getClassName());
        BackPackActivity pack = Robolectric.buildActivity(BackPackActivity.class, next).setup().get();
        ViewPager pages = pack.findViewById(R.id.vpBackpack);
        waitFor(() -> server.requests.contains(BAGS) && pages.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        layout(pack);

        // Frames: the system default (worn) and the frame from the server.
        RecyclerView frames = ((BackPackDetailFragment) pack.getSupportFragmentManager().getFragments().get(0))
                .getView().findViewById(R.id.rvProducts);
        BackpackProductAdapter adapter = (BackpackProductAdapter) frames.getAdapter();
        // Only one frame came from the server, so position 1 must be it, as its bag id 21
        // confirms.
        assertEquals(2, adapter.getItemCount());
        // The wait below polls this entity's isUsed, so the test relies on the adapter updating
        // the object it handed out.
        ProductEntity frame = adapter.getItem(1);
        assertEquals(21L, frame.getBagId());
        tap(pack, frames.getLayoutManager().findViewByPosition(1));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertEquals("确认使用吗？", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        ask.findViewById(R.id.dialog_ok).performClick();
        // Waits for both the use request and the flag, since the request can be recorded before
        // its answer is applied.
        waitFor(() -> server.requests.contains(USE_BAG) && frame.isUsed());
        assertTrue(server.bodies.get(server.requests.indexOf(USE_BAG)), server.bodies.get(server.requests.indexOf(USE_BAG)).contains("21"));
        assertTrue(frame.isUsed());
        // Putting on the server's frame leaves the default frame at position 0 no longer in use.
        assertTrue(!adapter.getItem(0).isUsed());

        // Tools: a tap on the horn says where it is used.
        pages.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        layout(pack);
        RecyclerView tools = null;
        // Several pages' fragments can be attached at once, so the tools list is picked by
        // content: exactly one row, whose bag id is 22.
        for (Fragment f : pack.getSupportFragmentManager().getFragments()) {
            RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.rvProducts);
            if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1
                    && ((BackpackProductAdapter) rv.getAdapter()).getItem(0).getBagId() == 22L) {
                tools = rv;
            }
        }
        assertNotNull(tools);
        tap(pack, tools.getLayoutManager().findViewByPosition(0));
        // The toast is the tap's asserted response; no dialog is expected for this tool.
        assertEquals("在送礼物页面可以直接使用哦，快去试试吧", ShadowToast.getTextOfLatestToast());
    }
}
