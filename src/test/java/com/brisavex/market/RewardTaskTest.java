/*
 * Drives the market module's screens under Robolectric against one LocalServer that is shared by
 * every test in the class and closed once when the class ends. Each test sets the server's answers
 * and signs a user in through UserManager. It then walks the screens the way a user would, either
 * with the local tap helper, which sends real down and up events through the window, or with
 * Finger. Pages started for a result are built as separate activities, and their results are
 * handed back by hand. Assertions check the requests the server recorded, matching each request
 * path with its form body by index, and check what the views show.
 */
package com.brisavex.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.market.ui.MarketMainActivity;
import com.brisavex.market.ui.MarketRewardActivity;
import com.brisavex.market.ui.MarketRewardEditActivity;
import com.brisavex.market.ui.MarketShowActivity;
import com.brisavex.market.ui.MarketTaskActivity;
import com.brisavex.nim.FriendChatActivity;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.user.rank.RankingListsActivity;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.testing.LocalServer;
import com.brisavex.view.guide.GuideView;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reward-task board as the planet tasks reach it: a market task (identify 18) on the task
 * screen opens the board (MarketMainActivity), which lists the server's reward tasks. Taking
 * another user's task asks for confirmation, sends RECEIVE-TASK and opens the author's chat; the
 * user's own task is closed instead (TASK-REMOVE) and leaves the list. A reward task is published
 * (TASK-INSERT) from the board's publish menu, whose two items (and nothing else) show their words, with a hot word and its
 * text and the price set on the price page, on a phone's screen, 发布 reading on the bar; a ranking
 * task opens the rankings, whose top three names read and whose main tabs and rows from the fourth
 * show there and open their user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class RewardTaskTest {

    /**
     * ME is the signed-in user and the owner of task 302; AUTHOR owns task 301, so the board shows
     * one task of each kind.
     */
    private static final long ME = 40001L;
    private static final long AUTHOR = 40002L;
    /**
     * Service paths the server answers and the tests look for in its recorded requests; they are
     * compared with equals, so they must match the app's request path exactly.
     */
    private static final String OFFICE_TASKS = "/service/task/office-task-retrieve.htm";
    private static final String TASKS = "/service/task/task-retrieve.htm";
    private static final String RECEIVE = "/service/task/receive-task.htm";
    private static final String REMOVE = "/service/task/task-remove.htm";

    /**
     * Created lazily by the first test that needs it and reused by all later tests, so answers set
     * by one test may still be in place for the next.
     */
    private static LocalServer server;

    /**
     * The null check covers a run in which no test created the server.
     */
    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /**
     * Polls up to 50 times. Each round sleeps 100 ms of real time, so network threads can answer,
     * and then runs 300 ms of main-looper time, so their callbacks land. That is at most about 5 s
     * of wall time. It never fails by itself: callers assert the condition again afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Opens the task screen and taps its first task by finger; the page that opens. */
    private static Intent tapFirstPlanetTask() throws InterruptedException {
        // setup() takes the screen through create, start and resume, so its task request is
        // already sent when the list is polled.
        MarketTaskActivity tasks = Robolectric.buildActivity(MarketTaskActivity.class).setup().get();
        RecyclerView taskList = tasks.findViewById(R.id.recycler_view);
        // The adapter fills only after the server's reply, so the tap has to wait for at least one
        // item.
        waitFor(() -> taskList.getAdapter().getItemCount() > 0);
        layOut(tasks);
        tap(tasks, taskList.getChildAt(0));
        // The started intent is read from this screen's shadow, which keeps the intent of the
        // activity the tap launched.
        return shadowOf(tasks).getNextStartedActivity();
    }

    /** Whether the app asked for {@code path} with the form field {@code field} (e.g. task_id=301). */
    private static boolean posted(String path, String field) {
        // requests and bodies are read as parallel lists, with index i of one matching index i of
        // the other.
        for (int i = 0; i < server.requests.size(); i++) {
            // Wrapping both the body and the field in '&' makes only a whole key=value pair match.
            // For example, "&task_id=301&" contains "&task_id=301&" but not "&task_id=30&", so
            // task 30 cannot match a request for 301.
            if (server.requests.get(i).equals(path) && ("&" + server.bodies.get(i) + "&").contains("&" + field + "&")) {
                return true;
            }
        }
        return false;
    }

    /**
     * One reward task as the server's JSON: type 1, price 50, and an author whose uid is the
     * task's uid, so ME passed here makes the task the user's own. The author's neteaseAccid comes
     * from the same AccountFormatter the chat test later compares with the session id.
     */
    private static String task(long taskId, long uid, String nick, String content) {
        return "{\"taskId\":" + taskId + ",\"uid\":" + uid + ",\"taskType\":1,\"price\":50,\"content\":\"" + content + "\","
                + "\"author\":{\"uid\":" + uid + ",\"nickName\":\"" + nick + "\",\"neteaseAccid\":\"" + AccountFormatter.getAccount(uid) + "\"}}";
    }

    /** Signed in, the board opened from the planet task screen's market task, its rows drawn. */
    private static RecyclerView openBoard() throws Exception {
        // Only the first caller creates the server; later boards reuse it and set their answers
        // again.
        if (server == null) {
            server = new LocalServer();
        }
        // The single office task carries identify 18, the value that routes its tap to the board.
        // The task list holds one task by another user (301) and one by the user (302).
        server.answer(OFFICE_TASKS, "{\"results\":[{\"taskId\":7,\"identify\":18,\"taskStatus\":0,\"content\":\"去集市看看\",\"price\":10,\"needTime\":1}]}")
                .answer(TASKS, "{\"results\":[" + task(301L, AUTHOR, "Painter", "帮我画个头像") + ","
                        + task(302L, ME, "Me", "我的悬赏") + "]}");
        // The user is signed in before the task screen opens, so the screen's requests go out as
        // this user.
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setNickName("Me");
        me.setCoin(100);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        // The coin balance and the netease account set above belong to the same entity that login
        // receives.
        UserManager.INSTANCE.login(me);

        Intent started = tapFirstPlanetTask();
        assertNotNull(started);
        assertEquals(MarketMainActivity.class.getName(), started.getComponent().getClassName());
        // The planet task itself is taken as well.
        waitFor(() -> posted(RECEIVE, "task_id=7"));
        assertTrue(posted(RECEIVE, "task_id=7"));

        // The board is built from the intent the task screen started, so it gets whatever extras
        // the tap put there.
        MarketMainActivity board = Robolectric.buildActivity(MarketMainActivity.class, started).setup().get();
        RecyclerView list = board.findViewById(R.id.mRecyclerView);
        // Both rows must be in the adapter before layout, or fewer children would be attached.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(board);
        assertEquals(2, list.getChildCount());
        // A first visit shows the one-time guide to the contact button over the window; a tap
        // takes it away.
        ViewGroup decor = (ViewGroup) board.getWindow().getDecorView();
        // The guide is added last to the decor, so it is looked for at the top child. It is shown
        // only once, so on later boards the check is skipped.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        if (guide instanceof GuideView) {
            // The guide is removed with a real tap through the window, which is how later taps
            // reach the rows beneath it.
            tap(board, guide);
            assertTrue(guide.getParent() == null);
        }
        return list;
    }

    /** Lets the window lay out its rows, as the next frame does. */
    private static void layOut(Activity activity) {
        // requestLayout marks the hierarchy dirty, and idling the main looper runs the traversal
        // that measures the views and attaches RecyclerView children.
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap in the middle of the part of {@code target} the screen shows, through the window. */
    private static void tap(Activity activity, View target) throws InterruptedException {
        Rect shown = new Rect();
        // Asserting that the target is visible fails the test here. Otherwise a coordinate from a
        // hidden or clipped view would land on some other view.
        assertTrue(target.getGlobalVisibleRect(shown));
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        // Dispatching from the decor view sends the events through every parent, so an overlay
        // such as the guide gets them first, just as with a finger.
        View root = activity.getWindow().getDecorView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        // The up event comes 50 ms after the down, well under the long-press timeout, so the pair
        // is read as a click.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // The click that a view posts on ACTION_UP, and anything it starts, run during this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Looks only at attached children, so a row that is not laid out yet counts as missing.
     * Returns null when no row shows the text, which the close test asserts.
     */
    private static View rowShowing(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.item_market_info)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row's action button and confirms the dialog it asks. */
    private static void tapButtonAndConfirm(RecyclerView list, View row) throws InterruptedException {
        tap((Activity) list.getContext(), row.findViewById(R.id.item_market_button));
        // The most recent dialog in the process is the confirmation this tap opened; an older one
        // would fail isShowing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        // The confirm button is clicked directly because the dialog's window is not laid out with
        // the activity's.
        confirm.findViewById(R.id.tvDialogEnsure).performClick();
    }

    /** The board's publish menu, opened by finger: its {@code item} shows {@code word}, and a tap on it opens the page it starts. */
    private static Intent fromPublishMenu(RecyclerView list, int item, String word) {
        Activity board = (Activity) list.getContext();
        // The popup is read from the application shadow because it belongs to no activity's view
        // tree.
        Finger.tap(board, board.findViewById(R.id.mPublish));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Finger.layOut(menu.getRootView());
        TextView shown = menu.findViewById(item);
        assertTrue(shown.isShown());
        assertEquals(word, shown.getText().toString());
        // The menu holds just its two worded items.
        ViewGroup items = (ViewGroup) shown.getParent();
        assertEquals(2, items.getChildCount());
        assertTrue(items.indexOfChild(menu.findViewById(R.id.mRewardTask)) >= 0 && items.indexOfChild(menu.findViewById(R.id.mSaleTask)) >= 0);
        Finger.tap(shown);
        // Both items start MarketRewardActivity for a result. Callers tell them apart by the
        // intValue extra: 1 for a reward, 2 for a sale.
        ShadowActivity.IntentForResult started = shadowOf(board).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(MarketRewardActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** The publish page's 发布 at the bar's end, asserted to read at a glance on what is drawn behind its middle. */
    private static TextView readableSend(MarketRewardActivity page) {
        Finger.layOut(page);
        ViewGroup bar = page.findViewById(R.id.toolbar);
        TextView send = null;
        // The loop does not stop at a match, so if more than one child reads 发布, the last one is
        // used.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && "发布".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                send = (TextView) bar.getChildAt(i);
            }
        }
        assertNotNull(send);
        assertTrue(send.isShown());
        // The starting colour is the bar's own. Each earlier sibling that has a background and
        // covers the word's centre replaces it, so the last one drawn wins, following draw order.
        int behind = Colours.of(bar);
        for (int i = 0; bar.getChildAt(i) != send; i++) {
            // A view the bar draws before the word, under its middle, is what it stands on.
            View under = bar.getChildAt(i);
            // Child bounds and the word's bounds are both relative to the bar, so they can be
            // compared directly.
            Rect at = new Rect(under.getLeft(), under.getTop(), under.getRight(), under.getBottom());
            if (under.getBackground() != null && at.contains((send.getLeft() + send.getRight()) / 2, (send.getTop() + send.getBottom()) / 2)) {
                behind = Colours.of(under);
            }
        }
        int words = send.getCurrentTextColor();
        // The failure message shows both colours in hex, for example a text colour "ffffffff" on a
        // colour "ffeeeeee". The pair must reach at least 3 by Colours.contrast.
        assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(behind), Colours.contrast(words, behind) >= 3);
        return send;
    }

    @Test
    public void takingAnotherUsersTaskSendsItAndOpensTheAuthorsChat() throws Exception {
        RecyclerView list = openBoard();
        View row = rowShowing(list, "帮我画个头像");
        assertNotNull(row);
        // The button on another user's row reads 联系TA.
        assertEquals("联系TA", ((TextView) row.findViewById(R.id.item_market_button)).getText().toString());
        assertEquals("Painter", ((TextView) row.findViewById(R.id.item_market_user_name)).getText().toString());

        tapButtonAndConfirm(list, row);
        waitFor(() -> posted(RECEIVE, "task_id=301"));
        assertTrue(posted(RECEIVE, "task_id=301"));
        Activity board = (Activity) list.getContext();
        Intent chat = null;
        // The chat opens only after the receive reply comes back. getNextStartedActivity removes
        // what it returns, so the loop keeps polling and idling until an intent appears, up to 50
        // rounds.
        for (int i = 0; i < 50 && chat == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            chat = shadowOf(board).getNextStartedActivity();
        }
        assertNotNull(chat);
        assertEquals(FriendChatActivity.class.getName(), chat.getComponent().getClassName());
        // The session id must equal the author's account from task(), which ties the chat to
        // AUTHOR and not to the signed-in user.
        assertEquals(AccountFormatter.getAccount(AUTHOR), chat.getStringExtra("sessionId"));
    }

    @Test
    public void theUsersOwnTaskIsClosedAndLeavesTheList() throws Exception {
        RecyclerView list = openBoard();
        View row = rowShowing(list, "我的悬赏");
        assertNotNull(row);
        // The button on the user's own row reads 关闭.
        assertEquals("关闭", ((TextView) row.findViewById(R.id.item_market_button)).getText().toString());

        tapButtonAndConfirm(list, row);
        // The adapter shrinking to one item is the sign that the removal reply was handled.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(posted(REMOVE, "task_id=302"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Row views are checked only after layout has dropped the removed row's child.
        layOut((Activity) list.getContext());
        assertNotNull(rowShowing(list, "帮我画个头像"));
        assertNull(rowShowing(list, "我的悬赏"));
        // Closing the user's own task must not also take it.
        assertFalse(posted(RECEIVE, "task_id=302"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRewardTaskIsPublishedWithItsTextAndPrice() throws Exception {
        Finger.phoneScreen();
        RecyclerView board = openBoard();
        // The hot words are set after the board opens but before the publish page is built, so the
        // page's request gets them.
        server.answer("/service/task/market-tip-retrieve.htm", "{\"results\":[\"修图\",\"画头像\",\"陪玩\"]}");
        // The board's publish menu opens the reward page (type 1).
        Intent reward = fromPublishMenu(board, R.id.mRewardTask, "发布悬赏");
        assertEquals(1, reward.getIntExtra("intValue", 0));
        MarketRewardActivity publish = Robolectric.buildActivity(MarketRewardActivity.class, reward).setup().get();
        // The server's hot words show side by side, whole; a tap on one's word puts it into the text.
        RecyclerView labels = publish.findViewById(R.id.rc_label);
        waitFor(() -> labels.getAdapter().getItemCount() == 3);
        Finger.layOut(publish);
        // At w360dp-h640dp and xxhdpi, which scales by 3, the screen is 1080 × 1920 pixels.
        Rect screen = new Rect(0, 0, 1080, 1920);
        Rect at = new Rect();
        assertEquals(3, labels.getChildCount());
        for (int i = 0; i < 3; i++) {
            View label = labels.getLayoutManager().findViewByPosition(i);
            // Each label's visible width must equal its full width, so no label is clipped, and
            // its rect must lie within the screen.
            assertTrue(label.getGlobalVisibleRect(at) && at.width() == label.getWidth() && screen.contains(at));
        }
        EditText content = publish.findViewById(R.id.ed_input);
        // Position 1 is "画头像", the second of the three words. Tapping the label's text sets the
        // input to that word.
        Finger.tap(publish, labels.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_market_lable_text));
        assertEquals("画头像", content.getText().toString());
        Finger.tap(publish, content);
        assertTrue(content.isFocused());
        // Appending after the word gives "画头像帮我修图", which the insert body must contain.
        content.append("帮我修图");

        // The price row opens the price page; 30 typed there comes back to the row.
        Finger.tap(publish, publish.findViewById(R.id.ll_add_reward));
        ShadowActivity.IntentForResult priced = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(MarketRewardEditActivity.class.getName(), priced.intent.getComponent().getClassName());
        // The price page is built from the intent the row started, and its result goes back
        // through receiveResult because the two activities are not linked.
        MarketRewardEditActivity price = Robolectric.buildActivity(MarketRewardEditActivity.class, priced.intent).setup().get();
        ((EditText) price.findViewById(R.id.reward)).setText("30");
        price.findViewById(R.id.confirm).performClick();
        shadowOf(publish).receiveResult(priced.intent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        Finger.layOut(publish);
        // The price typed on the price page must come back as the same text on the price row.
        assertEquals("30", ((TextView) publish.findViewById(R.id.ll_jin_num)).getText().toString());

        // 发布 in the bar reads at a glance and sends the task.
        Finger.tap(publish, readableSend(publish));
        String insert = "/service/task/task-insert.htm";
        // The body is form-encoded, so it is URL-decoded as UTF-8 before the Chinese text is
        // searched for.
        waitFor(() -> server.requests.contains(insert));
        int sent = server.requests.indexOf(insert);
        assertTrue(server.requests.toString(), sent >= 0);
        String body = URLDecoder.decode(server.bodies.get(sent), "UTF-8");
        assertTrue(body, body.contains("画头像帮我修图") && body.contains("30"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePublishMenusSaleItemOpensTheSkillSalePage() throws Exception {
        Finger.phoneScreen();
        Intent sale = fromPublishMenu(openBoard(), R.id.mSaleTask, "售卖技能");
        // The sale item sets intValue 2, and the same page then titles its bar 售卖技能.
        assertEquals(2, sale.getIntExtra("intValue", 0));
        MarketRewardActivity page = Robolectric.buildActivity(MarketRewardActivity.class, sale).setup().get();
        assertEquals("售卖技能", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The send button must be readable on the sale page as well.
        readableSend(page);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theRankingTaskOpensTheRankingsWhoseFourthAndFifthRowsShowAndOpenTheirUser() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        StringBuilder ranked = new StringBuilder();
        // Six users, 81 to 86, named Star1 to Star6. Their popularity runs 919 down to 914, so the
        // server's order is the ranking order.
        for (long uid = 81; uid <= 86; uid++) {
            ranked.append(uid == 81 ? "" : ",").append("{\"uid\":").append(uid).append(",\"nickName\":\"Star").append(uid - 80)
                    .append("\",\"popular\":").append(1000 - uid).append("}");
        }
        // identify 21 makes the planet task open the rankings.
        server.answer(OFFICE_TASKS, "{\"results\":[{\"taskId\":8,\"identify\":21,\"taskStatus\":0,\"content\":\"看看排行\",\"price\":10,\"needTime\":1}]}")
                .answer("/service/user/user-rank-retrieve.htm", "{\"results\":[" + ranked + "]}");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        UserManager.INSTANCE.login(me);
        Finger.phoneScreen();
        Intent started = tapFirstPlanetTask();
        assertEquals(RankingListsActivity.class.getName(), started.getComponent().getClassName());

        RankingListsActivity rankings = Robolectric.buildActivity(RankingListsActivity.class, started).setup().get();
        RecyclerView rows = rankings.findViewById(R.id.rvContent);
        // Of the six users, the first three go to the header and the other three to the list, so
        // the adapter holds 3 items.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        Finger.layOut(rankings);
        Rect screen = new Rect(0, 0, 1080, 1920);
        TabLayout tabs = rankings.findViewById(R.id.tabMain);
        Rect at = new Rect();
        // The main tab bar is expected to have exactly three tabs, shown with a height and on the
        // screen.
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getGlobalVisibleRect(at) && at.height() > 0 && screen.contains(at));
        // The first three stand in the header, their names read at a glance on what stands behind them.
        int[] names = {R.id.tvFirstName, R.id.tvSecondName, R.id.tvThirdName};
        for (int i = 0; i < 3; i++) {
            TextView name = rankings.findViewById(names[i]);
            assertEquals("Star" + (1 + i), name.getText().toString());
            assertTrue(name.isShown() && name.getGlobalVisibleRect(at) && screen.contains(at));
            int words = name.getCurrentTextColor();
            // Colours.of(name) stands for whatever is drawn behind the name, and the contrast must
            // reach 3.
            assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(Colours.of(name)), Colours.contrast(words, Colours.of(name)) >= 3);
        }
        // The list goes on with the fourth and the fifth, whole on the screen.
        for (int i = 0; i < 2; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertNotNull(row);
            // List position 0 shows rank 4 (Star4) and position 1 shows rank 5 (Star5). Each must
            // be shown at its full height.
            assertEquals(String.valueOf(4 + i), ((TextView) row.findViewById(R.id.tvNo)).getText().toString());
            assertEquals("Star" + (4 + i), ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            assertTrue(row.getGlobalVisibleRect(at) && at.height() == row.getHeight() && screen.contains(at));
        }
        // Starts queued earlier are cleared, so the next started activity is the one opened by
        // this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.tap(rankings, rows.getLayoutManager().findViewByPosition(1));
        Intent person = shadowOf(rankings).getNextStartedActivity();
        assertNotNull(person);
        // The tapped row at position 1 is Star5, uid 85, so the started page's extras must contain
        // 85.
        assertTrue(person.getExtras().toString(), person.getExtras().toString().contains("85"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBoardsTaskListFillsThePhonesScreenBelowItsButtons() throws Exception {
        Finger.phoneScreen();
        RecyclerView list = openBoard();
        Activity board = (Activity) list.getContext();
        Finger.layOut(board);
        int[] at = new int[2];
        // Both positions are in window coordinates, so the list's bottom and the content's bottom
        // can be compared.
        list.getLocationInWindow(at);
        View page = board.findViewById(android.R.id.content);
        int[] pageAt = new int[2];
        page.getLocationInWindow(pageAt);
        assertTrue(list.isShown() && board.findViewById(R.id.mPublish).isShown());
        // (Under the list the code keeps a margin of its own.)
        assertEquals(pageAt[1] + page.getHeight(), at[1] + list.getHeight() + ((ViewGroup.MarginLayoutParams) list.getLayoutParams()).bottomMargin);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVoiceDeletedByItsCloseIsNotPublished() throws Exception {
        Finger.phoneScreen();
        MarketRewardActivity publish = Robolectric.buildActivity(MarketRewardActivity.class,
                fromPublishMenu(openBoard(), R.id.mRewardTask, "发布悬赏")).setup().get();
        ((EditText) publish.findViewById(R.id.ed_input)).setText("画头像帮我修图");
        Finger.tap(publish, publish.findViewById(R.id.ll_add_reward));
        ShadowActivity.IntentForResult priced = shadowOf(publish).getNextStartedActivityForResult();
        MarketRewardEditActivity price = Robolectric.buildActivity(MarketRewardEditActivity.class, priced.intent).setup().get();
        ((EditText) price.findViewById(R.id.reward)).setText("30");
        price.findViewById(R.id.confirm).performClick();
        shadowOf(publish).receiveResult(priced.intent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());

        // A 5 s voice comes back from the recorder, then its close takes it away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Finger.layOut(publish);
        Finger.tap(publish, publish.findViewById(R.id.ll_upload_voice));
        ShadowActivity.IntentForResult recorder = shadowOf(publish).getNextStartedActivityForResult();
        File voice = File.createTempFile("voice", ".aac");
        // The recorder's result is a 256-byte file and a length of 5000 ms.
        Files.write(voice.toPath(), new byte[256]);
        // The result code and extras are handed to the publish page as the recorder's reply; the
        // path goes in stringValue.
        shadowOf(publish).receiveResult(recorder.intent, 2041, new Intent().putExtra("stringValue", voice.getPath()).putExtra("intValue", 5000));
        Finger.layOut(publish);
        View close = publish.findViewById(R.id.iv_audio_close);
        assertTrue(close.isShown());
        Finger.tap(publish, close);
        // Once the close is tapped, the close button must no longer be shown.
        assertFalse(close.isShown());

        // The task goes out without the voice.
        String insert = "/service/task/task-insert.htm";
        // The server is shared, so the last insert index is taken before the tap (-1 if there is
        // none). Only an insert recorded after it counts as this test's.
        int earlier = server.requests.lastIndexOf(insert);
        Finger.tap(publish, readableSend(publish));
        waitFor(() -> server.requests.lastIndexOf(insert) > earlier);
        int sent = server.requests.lastIndexOf(insert);
        assertTrue(server.requests.toString(), sent > earlier);
        String body = URLDecoder.decode(server.bodies.get(sent), "UTF-8");
        // The body must carry the text but no voice_file field.
        assertTrue(body, body.contains("画头像帮我修图") && !body.contains("voice_file"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEmptyBoardTakesTheTopThreeOfTheLastBoardAway() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        String rank = "/service/user/user-rank-retrieve.htm";
        StringBuilder ranked = new StringBuilder();
        for (long uid = 81; uid <= 86; uid++) {
            ranked.append(uid == 81 ? "" : ",").append("{\"uid\":").append(uid).append(",\"nickName\":\"Star").append(uid - 80)
                    .append("\",\"popular\":").append(1000 - uid).append("}");
        }
        server.answer(OFFICE_TASKS, "{\"results\":[{\"taskId\":8,\"identify\":21,\"taskStatus\":0,\"content\":\"看看排行\",\"price\":10,\"needTime\":1}]}")
                .answer(rank, "{\"results\":[" + ranked + "]}").answer(rank, "time_type=2", "{\"results\":[]}");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        UserManager.INSTANCE.login(me);
        Finger.phoneScreen();
        // The ranking task is opened from the planet task screen, as in the rankings test.
        RankingListsActivity rankings = Robolectric.buildActivity(RankingListsActivity.class, tapFirstPlanetTask()).setup().get();
        RecyclerView rows = rankings.findViewById(R.id.rvContent);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        Finger.layOut(rankings);
        TextView first = rankings.findViewById(R.id.tvFirstName);
        // With the first period's six users, the header's first name shows.
        assertTrue(first.isShown());
        // The second period's board is empty: no one stands first on it.
        Finger.tap(rankings, rankings.findViewById(R.id.tvSubTab2));
        waitFor(() -> !first.isShown());
        assertTrue(posted(rank, "time_type=2"));
        assertFalse(first.isShown());
        // An empty reply must hide the header's first name and leave no rows.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The task screen's title and back arrow stand on the bar it declares. */
    @Test
    public void theTaskScreensTitleAndBackStandOnItsBar() throws Exception {
        // The shared server is created before the task screen loads, in case this test runs first.
        if (server == null) {
            server = new LocalServer();
        }
        MarketTaskActivity tasks = Robolectric.buildActivity(MarketTaskActivity.class).setup().get();
        Toolbar bar = tasks.findViewById(R.id.toolbar);
        // The title is read from the screen's own bar; String.valueOf turns a null title into
        // "null", which then fails the assert.
        assertEquals("星球任务", String.valueOf(bar.getTitle()));
        assertNotNull(bar.getNavigationIcon());
    }

    /** A party task's receiver for the room's task ball goes with the task screen. */
    @Test
    public void aPartyTaskLeavesNoReceiverOnceTheTaskScreenCloses() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        // identify 1 is the party task. Tapping it registers the receiver for the task-ball
        // action.
        server.answer(OFFICE_TASKS, "{\"results\":[{\"taskId\":8,\"identify\":1,\"taskStatus\":0,\"content\":\"去派对看看\",\"price\":10,\"needTime\":1}]}");
        ActivityController<MarketTaskActivity> screen = Robolectric.buildActivity(MarketTaskActivity.class).setup();
        RecyclerView taskList = screen.get().findViewById(R.id.recycler_view);
        waitFor(() -> taskList.getAdapter().getItemCount() > 0);
        layOut(screen.get());
        tap(screen.get(), taskList.getChildAt(0));
        Intent ball = new Intent("BR_MARKET_FINISH_TASK_BALL");
        // The receiver must exist while the screen is alive.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(ball));
        // Taking the screen through pause, stop and destroy must unregister it.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(ball));
    }

    /** A task's share sheet, opened by finger from its detail page, offers the share targets without delete or report. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTasksShareSheetShowsNeitherDeleteNorReport() throws Exception {
        Finger.phoneScreen();
        RecyclerView list = openBoard();
        Activity board = (Activity) list.getContext();
        // The type label on another user's row opens the task's detail page for a result.
        Finger.tap(board, rowShowing(list, "帮我画个头像").findViewById(R.id.item_market_type));
        ShadowActivity.IntentForResult detail = shadowOf(board).getNextStartedActivityForResult();
        assertNotNull(detail);
        Activity page = Robolectric.buildActivity(MarketShowActivity.class, detail.intent).setup().get();
        Finger.layOut(page);
        Finger.tap(page, page.findViewById(R.id.share_layout));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's own window is laid out so that isShown reflects what it draws.
        Finger.layOut(sheet.getWindow().getDecorView());
        assertTrue(sheet.findViewById(R.id.market_share_wx).isShown());
        assertFalse(sheet.findViewById(R.id.market_report).isShown());
        // The WeChat target shows, while the report and delete entries do not.
        assertFalse(sheet.findViewById(R.id.market_del).isShown());
    }
}
