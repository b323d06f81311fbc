package com.brisavex.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.service.NimService;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.trend.TrendDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * List rows, panels and dialogs that are drawn only once data comes, reached the way a user
 * reaches them: a trend's detail with two comments (a comment liked, the share sheet opened from
 * the trend, the toolbar's emoji panel opened below them: its rows whole from its top, its delete key deleting), the emoticon panel of a friend chat and the
 * contacts list with its group heads (a head folding and unfolding its section by finger).
 */
@RunWith(RobolectricTestRunner.class)
public class RowsWithDataTest {

    private static final String LIKE = "/service/family/family-circle-like.htm";

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Measures and lays out {@code view} on a 1080x1920 window, as a phone draws it. */
    private static void draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first visible view with {@code id} under {@code view} that shows on screen, or null. */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && view.getWidth() > 0 && view.getHeight() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsPanelsAndDialogsShowTheirDataAndAnswerTaps() throws Exception {
        Finger.phoneScreen();
        try (LocalServer server = new LocalServer()
                .answer("/service/family/family-circle-detail.htm", "{\"circleId\":501,\"uid\":81,\"content\":\"Sunny day\",\"attaches\":[],"
                        + "\"commentNum\":2,\"author\":{\"uid\":81,\"nickName\":\"Mira\"}}")
                .answer("/service/family/circle-comment-retrieve.htm", "{\"list\":["
                        + "{\"circleId\":601,\"commentId\":601,\"uid\":82,\"content\":\"Nice lake\",\"attaches\":[],\"author\":{\"uid\":82,\"nickName\":\"Tom\"}},"
                        + "{\"circleId\":602,\"commentId\":602,\"uid\":83,\"content\":\"Me too\",\"attaches\":[],\"author\":{\"uid\":83,\"nickName\":\"Ann\"}}]}")) {
            UserInfoEntity me = new UserInfoEntity();
            me.setUid(30001L);
            me.setSex(1);
            me.setNickName("Me");
            me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
            me.setNeteaseAccid(AccountFormatter.getAccount(30001L));
            me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
            LoginViewModel.Companion.loginWithUserInfo(me, null);
            waitFor(com.brisavex.nim.manager.NimManager.INSTANCE::isLoggedIn);

            // The trend's detail: the trend, the comment head and both comments are drawn.
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TrendDetailActivity.Launcher.start(from, 501L);
            Intent started = shadowOf(from).getNextStartedActivity();
            TrendDetailActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, started).setup().get();
            View content = detail.findViewById(R.id.rvContent);
            waitFor(() -> {
                draw(content);
                return shownTexts(content).contains("Me too");
            });
            List<String> texts = shownTexts(content);
            assertTrue(texts.toString(), texts.contains("Sunny day"));
            assertTrue(texts.toString(), texts.contains("Nice lake"));
            assertTrue(texts.toString(), texts.contains("2"));
            // A comment is liked from its row.
            shown(content, R.id.likeView).performClick();
            waitFor(() -> server.requests.contains(LIKE));
            assertTrue(server.requests.toString(), server.requests.contains(LIKE));
            // The trend's share button opens the share sheet with its targets.
            draw(content);
            shown(content, R.id.tvBaseShare).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertNotNull(sheet);
            assertTrue(sheet.isShowing());
            View sheetView = sheet.getWindow().getDecorView();
            draw(sheetView);
            assertNotNull(shown(sheetView, R.id.tvPoster));
            assertTrue(shownTexts(sheetView).toString(), shownTexts(sheetView).contains("WeChat"));
            shown(sheetView, R.id.tvCancel).performClick();
            // The toolbar's emoji panel, open, lies inside the screen below the trend and its comments, still shown.
            Finger.tap(detail, detail.findViewById(R.id.btnEmoji));
            Finger.layOut(detail);
            View panel = detail.findViewById(R.id.emojiPickerView);
            int[] list = new int[2], at = new int[2];
            content.getLocationInWindow(list);
            panel.getLocationInWindow(at);
            assertTrue(list[1] + "+" + content.getHeight() + " " + at[1] + "+" + panel.getHeight(), content.getHeight() > 0
                    && list[1] + content.getHeight() <= at[1] && panel.getHeight() > 0 && at[1] + panel.getHeight() <= 1920);
            assertTrue(shownTexts(content).toString(), shownTexts(content).contains("Sunny day"));
            // The first comment's words show whole above it; its emoji start at its top, and its three rows (the page's
            // delete key too) lie whole inside it: a finger on the key deletes the comment's last letter.
            assertTrue(Finger.seenWhole(shown(content, R.id.tvComment), content));
            RecyclerView emoji = (RecyclerView) ((ViewPager) panel.findViewById(R.id.vpEmojiContainer)).getChildAt(0);
            int[] row = new int[2];
            emoji.getChildAt(0).getLocationInWindow(row);
            assertEquals(at[1], row[1]);
            assertTrue(Finger.seenWhole(panel, panel.getRootView()));
            for (int i = 0; i < 24; i++) {
                assertTrue(i + "", Finger.seenWhole(emoji.getChildAt(i), panel));
            }
            View delete = emoji.getChildAt(23).findViewById(R.id.ibDelete);
            assertTrue(Finger.seenWhole(delete, panel));
            EditText input = detail.findViewById(R.id.etInput);
            input.setText("Hi");
            input.setSelection(2);
            Finger.tap(delete);
            assertEquals("H", input.getText().toString());

            // A friend chat's emoticon panel opens with its cells drawn.
            String peer = AccountFormatter.getAccount(30002L);
            NimService.Companion.getInstance().openFriendChatPage(from, peer, false, 0);
            FriendChatActivity chat = Robolectric.buildActivity(FriendChatActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            waitFor(() -> false);
            draw(chat.getWindow().getDecorView());
            shown(chat.getWindow().getDecorView(), R.id.btnEmoji).performClick();
            waitFor(() -> {
                draw(chat.getWindow().getDecorView());
                return shown(chat.getWindow().getDecorView(), R.id.flEmoticonItemRoot) != null;
            });
            assertEquals(View.VISIBLE, chat.findViewById(R.id.emojiView).getVisibility());

            // The contacts list draws its group heads.
            ContactListActivity.Companion.start(from, 0);
            ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            View root = contacts.getWindow().getDecorView();
            waitFor(() -> {
                draw(root);
                return shown(root, R.id.cellTitle) != null;
            });
            assertEquals(true, ((TextView) shown(root, R.id.cellTitle)).getText().length() > 0);
            // A finger on the second group's head folds that section, and a second one unfolds it.
            android.widget.ExpandableListView groups = contacts.findViewById(R.id.expandList);
            for (boolean expanded : new boolean[] {false, true}) {
                draw(root);
                int head = groups.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(1));
                com.brisavex.testing.Finger.tap(groups.getChildAt(head - groups.getFirstVisiblePosition()));
                assertEquals(expanded, groups.isGroupExpanded(1));
            }
        }
    }

    /** A trend's comments by users of each level band: every LV badge's words read on its level's art. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void everyLevelBadgeReadsOnItsArt() throws Exception {
        Finger.phoneScreen();
        int[] levels = {1, 21, 41, 61, 81, 101};
        StringBuilder comments = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            comments.append(i > 0 ? "," : "").append("{\"circleId\":").append(611 + i).append(",\"commentId\":").append(611 + i)
                    .append(",\"uid\":").append(91 + i).append(",\"content\":\"c").append(i).append("\",\"attaches\":[],\"author\":{\"uid\":")
                    .append(91 + i).append(",\"nickName\":\"U").append(i).append("\",\"memberLevel\":").append(levels[i]).append("}}");
        }
        try (LocalServer server = new LocalServer()
                .answer("/service/family/family-circle-detail.htm", "{\"circleId\":501,\"uid\":81,\"content\":\"Sunny day\",\"attaches\":[],"
                        + "\"commentNum\":6,\"author\":{\"uid\":81,\"nickName\":\"Mira\",\"memberLevel\":1}}")
                .answer("/service/family/circle-comment-retrieve.htm", "{\"list\":[" + comments + "]}")) {
            UserInfoEntity me = new UserInfoEntity();
            me.setUid(30001L);
            me.setNickName("Me");
            me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
            LoginViewModel.Companion.loginWithUserInfo(me, null);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TrendDetailActivity.Launcher.start(from, 501L);
            TrendDetailActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            RecyclerView content = detail.findViewById(R.id.rvContent);
            java.util.Set<String> badges = new java.util.TreeSet<>();
            waitFor(() -> {
                draw(detail.getWindow().getDecorView());
                return shownTexts(content).contains("c0");
            });
            for (int page = 0; page < 5 && badges.size() < levels.length; page++) {
                draw(detail.getWindow().getDecorView());
                titleBadgesRead(content, badges);
                content.scrollBy(0, 600);
            }
            assertEquals("[LV1, LV101, LV21, LV41, LV61, LV81]", badges.toString());
        }
    }

    /** Asserts that each shown LV badge under {@code view} reads at 4.5:1 or more on its art; adds its words to {@code badges}. */
    private static void titleBadgesRead(View view, java.util.Set<String> badges) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.tvTagLevel && view.getWidth() > 0) {
            TextView badge = (TextView) view;
            int art = Colours.of(badge);
            assertTrue(badge.getText() + " " + Integer.toHexString(badge.getCurrentTextColor()) + " on " + Integer.toHexString(art),
                    Colours.contrast(badge.getCurrentTextColor(), art) >= 4.5);
            badges.add(badge.getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titleBadgesRead(((ViewGroup) view).getChildAt(i), badges);
        }
    }
}
