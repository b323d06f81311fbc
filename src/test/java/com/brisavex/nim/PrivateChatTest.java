package com.brisavex.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.NimChatCache;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.module.service.NimService;
import com.brisavex.base.view.TitleView;
import com.brisavex.family.FamilyDetailActivity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.nim.manager.RecentManager;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.nim.model.RecentContactItem;
import com.brisavex.nim.model.attachment.CustomAttachment;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.model.attachment.RedPacketAttachment;
import com.brisavex.nim.hongbao.HongbaoDetailActivity;
import com.brisavex.nim.hongbao.SendBombPacketActivity;
import com.brisavex.nim.module.NimServiceImpl;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.nim.emoticon.FavorManageActivity;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.testing.Colours;
import com.brisavex.pintu.PinTuActivity;
import com.brisavex.pintu.TuPreviewActivity;
import com.brisavex.shop.BackPackForRedPacketActivity;
import com.brisavex.shop.ShopRedPacketActivity;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.PersonInfoActivity;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A private chat as a user has it: logged in (the app's own login, which also logs in to the chat
 * SDK), the chat with a friend opened through the chat module's service, a text typed into the
 * input bar (or an emoji picked from its emoticon panel) and sent with its send button; and the chat with someone
 * who is no friend, opened from that person's profile, a match chat and a family's chat opened from the family page;
 * a friend chat's settings opened from its title; a team chat's packet rows opened by finger; a friend found
 * by name in the contact search.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    private static final long ME = 30001L;
    private static final String PERSON_CENTER = "/service/user/person-center.htm";

    /**
     * The window itself 1080x1920 px, as Finger lays it out: the chat follows a new message only while its last row
     * shows, and the window's own layout (at the default 320x470 it holds a row or two) could come between.
     */
    private static final String PHONE = "w1080dp-h1920dp-mdpi";

    /** One server for the class: the app keeps the host it reads first. */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /**
     * Lets the workers that store what the last screen loaded finish before the test ends: the app
     * closes its database when it is torn down, and a write cut off there leaves the file locked.
     */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Logs in as the login screen does (which also logs in to the chat SDK); answers the server. */
    private static LocalServer login() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setSex(1);
        me.setNickName("Me");
        me.setCoin(100);
        me.setPhone("13800000000");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        waitFor(NimManager.INSTANCE::isLoggedIn);
        assertTrue(NimManager.INSTANCE.isLoggedIn());
        return server;
    }

    /**
     * Logs in as the login screen does, then opens the chat with {@code peerUid} through NimService;
     * the server's profile of the peer says whether the two are friends.
     */
    private static FriendChatActivity loginAndOpenChat(long peerUid, boolean friends) throws Exception {
        return loginAndOpenChat(peerUid, friends, 0);
    }

    private static FriendChatActivity loginAndOpenChat(long peerUid, boolean friends, int unread) throws Exception {
        String peer = AccountFormatter.getAccount(peerUid);
        login().answer(PERSON_CENTER, "{\"uid\":" + peerUid + ",\"nickName\":\"Peer\",\"neteaseAccid\":\"" + peer
                + "\",\"relationStatus\":" + (friends ? 1 : 0) + "}");

        NimService service = NimService.Companion.getInstance();
        assertTrue(service instanceof NimServiceImpl);
        // Opened from a screen, as the profile and the contact list open it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        service.openFriendChatPage(from, peer, false, unread);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FriendChatActivity.class.getName(), started.getComponent().getClassName());
        FriendChatActivity screen = Robolectric.buildActivity(FriendChatActivity.class, started).setup().get();
        waitFor(() -> server.requests.contains(PERSON_CENTER) && UserInfoProxy.INSTANCE.isFriend(peer) == friends);
        // Let the screen's other requests answer too.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(friends, UserInfoProxy.INSTANCE.isFriend(peer));
        return screen;
    }

    private static void typeAndSend(FriendChatActivity screen, String text) throws InterruptedException {
        EditText input = screen.findViewById(R.id.etInput);
        input.setText(text);
        screen.findViewById(R.id.btnSend).performClick();
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals("", input.getText().toString());
    }

    /** The message rows as drawn on a phone-sized screen. */
    private static RecyclerView drawnList(FriendChatActivity screen) {
        RecyclerView list = ((ChatContentView) screen.findViewById(R.id.chatView)).getRvContent();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A finger tap in the middle of {@code target}, given to the screen laid out at 1080x1920 through its window. */
    private static void tap(Activity screen, View target) {
        Finger.tap(screen, target);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The row of the list that shows {@code text}, or null. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aTextSentToAFriendShowsInTheChatAndInRecentContacts() throws Exception {
        long peerUid = 30002L;
        FriendChatActivity screen = loginAndOpenChat(peerUid, true);

        typeAndSend(screen, "hello there");

        List<IMMessage> messages = ((ChatContentView) screen.findViewById(R.id.chatView)).getAdapter().getData();
        assertEquals(1, messages.size());
        assertEquals(MsgStatusEnum.success, messages.get(0).getStatus());
        RecyclerView list = drawnList(screen);
        View row = rowShowing(list, "hello there");
        assertNotNull(shownTexts(list).toString(), row);
        assertEquals(View.GONE, row.findViewById(R.id.ivMsgWarning).getVisibility());

        final List<RecentContactItem> recent = new ArrayList<>();
        RecentManager.INSTANCE.queryRecentContacts2(recent::addAll);
        RecentContactItem item = null;
        for (RecentContactItem each : recent) {
            if (each.getContactId().equals(AccountFormatter.getAccount(peerUid))) {
                item = each;
            }
        }
        assertNotNull(item);
        assertEquals("hello there", item.getContent());
        assertEquals(2, item.getType());

        // The friend answers: the answer is drawn in the open chat as well.
        IMMessage answer = MessageBuilder.createTextMessage(AccountFormatter.getAccount(peerUid), SessionTypeEnum.P2P, "hi back");
        answer.setFromAccount(AccountFormatter.getAccount(peerUid));
        answer.setDirect(MsgDirectionEnum.In);
        NIMSDK.getMsgService().receive(Collections.singletonList(answer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list = drawnList(screen);
        assertNotNull(shownTexts(list).toString(), rowShowing(list, "hi back"));
        assertNotNull(rowShowing(list, "hello there"));
        assertEquals(0, RecentManager.INSTANCE.getUnreadCount(AccountFormatter.getAccount(peerUid), SessionTypeEnum.P2P));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aChatOpenedFromTheProfileOfSomeoneWhoIsNoFriendShowsTheSentAndReceivedTextsAboveItsInputBar() throws Exception {
        long peerUid = 30007L;
        String peer = AccountFormatter.getAccount(peerUid);
        login().answer(PERSON_CENTER, "{\"uid\":" + peerUid + ",\"nickName\":\"Peer\",\"neteaseAccid\":\"" + peer + "\",\"relationStatus\":0}")
                .answer("/service/user/user-im-limit-check.htm", "1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openPersonInfoPage(from, peerUid, -1);
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> server.requests.contains("/service/user/user-im-limit-check.htm"));
        // The profile's chat button: the server allows the chat, and the chat with a stranger opens.
        tap(profile, profile.findViewById(R.id.tvAddOrChat));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(TempChatActivity.class.getName(), started[0].getComponent().getClassName());
        TempChatActivity chat = Robolectric.buildActivity(TempChatActivity.class, started[0]).setup().get();
        settle();
        answersALongTalkAboveTheInputBar(chat, peer, "hello stranger");

        // The title's menu for a stranger: its first row puts the person on the blacklist.
        tap(chat, chat.findViewById(R.id.llAction));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        TextView block = menu.findViewById(R.id.tvOperate);
        assertEquals("加入黑名单", block.getText().toString());
        // A finger on the row, through the menu's window.
        Finger.layOut(menu.getWindow().getDecorView());
        View row = menu.findViewById(R.id.flOperate);
        assertTrue(row.getHeight() > 0);
        Finger.tap(row);
        assertTrue(NimManager.INSTANCE.getDataManager().isInBlackList2(peer));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aMatchChatShowsTheSentAndReceivedTextsAboveItsInputBarUnderTheReplyTip() throws Exception {
        long peerUid = 30009L;
        String peer = AccountFormatter.getAccount(peerUid);
        // The matched person answered this user's match card; this user has not replied yet.
        login().answer(PERSON_CENTER, "{\"uid\":" + peerUid + ",\"nickName\":\"Peer\",\"neteaseAccid\":\"" + peer + "\",\"relationStatus\":0}")
                .answer("/service/match/match-scene-answer-detail.htm", "{\"answerId\":55,\"answerTime\":1,\"uid\":" + peerUid
                        + ",\"targetUid\":" + ME + ",\"status\":1,\"sender\":{\"uid\":" + peerUid + "}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openMatchChatPage(from, peer);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MatchChatActivity.class.getName(), started.getComponent().getClassName());
        MatchChatActivity chat = Robolectric.buildActivity(MatchChatActivity.class, started).setup().get();
        View reply = chat.findViewById(R.id.tvMatch);
        waitFor(reply::isShown);
        answersALongTalkAboveTheInputBar(chat, peer, "hello match");
        Rect tip = onScreen(reply);
        assertTrue(tip.toString(), reply.isShown() && tip.top >= onScreen(chat.findViewById(R.id.chatView)).bottom
                && tip.bottom <= onScreen(chat.findViewById(R.id.inputView)).top);
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aFamilyChatOpenedFromTheFamilyPageShowsTheSentAndReceivedTextsAboveItsInputBar() throws Exception {
        String room = "3007007";
        String family = "{\"familyId\":7,\"name\":\"Oak\",\"roomId\":\"" + room + "\",\"ownUid\":" + ME + ",\"userNum\":2,\"members\":["
                + "{\"uid\":" + ME + ",\"level\":7,\"member\":{\"uid\":" + ME + ",\"nickName\":\"Me\"}},"
                + "{\"uid\":30010,\"level\":1,\"member\":{\"uid\":30010,\"nickName\":\"Bo\"}}]}";
        login().answer("/service/family/family-detail.htm", family).answer("/service/family/family-retrieve.htm", "{\"list\":[" + family + "]}");
        NIMSDK.getTeamService().applyJoinTeam(room, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyDetailActivity.Companion.start(from, 7L);
        FamilyDetailActivity detail = Robolectric.buildActivity(FamilyDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> "Oak".contentEquals(((TextView) detail.findViewById(R.id.tvFamilyName)).getText()));
        tap(detail, detail.findViewById(R.id.tvFamilyChat));
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(FamilyChatActivity.class.getName(), started.getComponent().getClassName());
        FamilyChatActivity chat = Robolectric.buildActivity(FamilyChatActivity.class, started).setup().get();
        // The chat opens the room (and loads its history) once the family and its privileges came from the server.
        waitFor(() -> room.equals(((ChatContentView) chat.findViewById(R.id.chatView)).getChatProxy().getSessionId()));
        settle();
        answersALongTalkAboveTheInputBar(chat, room, SessionTypeEnum.Team, AccountFormatter.getAccount(30010L), "hello family");
    }

    /**
     * The peer has written a long while (twenty lines); then the user types {@code answer} and taps send. On a
     * phone's screen the title stays at the top, the input bar with its tool row stays whole at the bottom, and the
     * newest texts show whole between them.
     */
    private static void answersALongTalkAboveTheInputBar(Activity chat, String peer, String answer) throws InterruptedException {
        answersALongTalkAboveTheInputBar(chat, peer, SessionTypeEnum.P2P, peer, answer);
    }

    private static void answersALongTalkAboveTheInputBar(Activity chat, String session, SessionTypeEnum type, String peer, String answer)
            throws InterruptedException {
        List<IMMessage> lines = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            IMMessage line = MessageBuilder.createTextMessage(session, type, "line " + i);
            line.setFromAccount(peer);
            line.setDirect(MsgDirectionEnum.In);
            lines.add(line);
        }
        NIMSDK.getMsgService().receive(lines);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((EditText) chat.findViewById(R.id.etInput)).setText(answer);
        tap(chat, chat.findViewById(R.id.btnSend));
        RecyclerView list = ((ChatContentView) chat.findViewById(R.id.chatView)).getRvContent();
        waitFor(() -> rowShowing(list, answer) != null);

        Finger.layOut(chat);
        Rect bar = onScreen(chat.findViewById(R.id.inputView));
        Rect tools = onScreen(chat.findViewById(R.id.btnGift));
        assertTrue(bar + " " + tools, bar.top >= 0 && bar.contains(tools) && bar.bottom <= 1920);
        Rect title = onScreen(chat.findViewById(R.id.titleView));
        Rect shownList = onScreen(list);
        assertTrue(title + " " + shownList, title.top >= 0 && title.bottom <= shownList.top);
        for (String text : new String[]{"line 20", answer}) {
            View row = rowShowing(list, text);
            assertNotNull(shownTexts(list).toString(), row);
            Rect shown = onScreen(row);
            assertTrue(text + shown, shown.top >= shownList.top && shown.bottom <= shownList.bottom && shown.bottom <= bar.top);
        }
    }

    /** Where {@code view} lies in the window. */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Opened on a stored talk of more than two pages (45 texts), of more than one (25) and of exactly one (20), all
     * but the first two unread: the chat shows the newest page, then loads the page before it; a finger on the
     * unread tip brings the first unread text into view, the held texts in time order (for 45 it lies before the
     * loaded pages); for 25 and 20 a finger scrolling up to the top finds the oldest text above the rest, and the
     * newest are kept.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void aChatOpenedOnAStoredTalkShowsTheNewestTextsAndTheOlderAboveThem() throws Exception {
        for (int count : new int[]{45, 25, 20}) {
            long peerUid = 30011L + count;
            String peer = AccountFormatter.getAccount(peerUid);
            List<String> talk = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                IMMessage line = MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "old " + i);
                line.setFromAccount(peer);
                NIMSDK.getMsgService().saveMessageToLocalEx(line, false, 1_600_000_000_000L + i * 1000L);
                talk.add("old " + i);
            }
            NimChatCache.INSTANCE.setLastChatTime(peer, 1_600_000_000_000L + 2 * 1000L + 1);
            FriendChatActivity chat = loginAndOpenChat(peerUid, true, count - 2);
            ChatContentView view = chat.findViewById(R.id.chatView);
            RecyclerView list = view.getRvContent();
            Finger.layOut(chat);
            assertNotNull(count + " " + shownTexts(list), rowShowing(list, "old " + count));
            TextView tip = (TextView) view.getChildAt(1);
            waitFor(() -> tip.isShown() && tip.getTranslationX() == 0f);
            assertEquals((count - 2) + " 条消息", tip.getText().toString());
            tap(chat, tip);
            waitFor(() -> {
                Finger.layOut(chat);
                return rowShowing(list, "old 3") != null;
            });
            assertNotNull(count + " " + shownTexts(list), rowShowing(list, "old 3"));
            List<String> held = heldTexts(view);
            assertEquals(talk.subList(count - held.size(), count), held);
            if (count == 45) {
                continue;
            }
            for (int i = 0; i < 10 && rowShowing(list, "old 1") == null; i++) {
                Finger.drag(list, 0, 1200);
                settle();
                Finger.layOut(chat);
            }
            assertNotNull(count + " " + shownTexts(list), rowShowing(list, "old 1"));
            assertEquals(talk, heldTexts(view));
        }
    }

    /** The texts the chat's list holds, in its order. */
    private static List<String> heldTexts(ChatContentView view) {
        List<String> held = new ArrayList<>();
        for (IMMessage each : view.getAdapter().getData()) {
            held.add(each.getContent());
        }
        return held;
    }

    @Test
    public void theToolRowShowsAColourEachAndTheTitleNoSampleWordsAndReadsOnTheSky() throws Exception {
        FriendChatActivity screen = loginAndOpenChat(30005L, true);
        Finger.layOut(screen);
        assertEquals(6, Colours.assertEachOwn(screen.findViewById(R.id.btnVoice), screen.findViewById(R.id.btnPhoto),
                screen.findViewById(R.id.btnEmoji), screen.findViewById(R.id.btnGift), screen.findViewById(R.id.btnMagic),
                screen.findViewById(R.id.btnMore)));
        List<String> title = shownTexts(screen.findViewById(R.id.titleView));
        assertTrue(title.toString(), Collections.disjoint(title, java.util.Arrays.asList("Title back", "Action", "Title text", "Title")));
        // Without a stored background the chat shows its sky, on which the friend's white name and Back read (3:1, as the
        // theme's grey time labels on it do).
        int sky = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivBackground)).getDrawable()).getBitmap().getPixel(0, 0);
        for (int words : new int[] {((TextView) screen.findViewById(R.id.tvChatTitle)).getCurrentTextColor(),
                ((TextView) screen.findViewById(R.id.btnTitleBack)).getCurrentTextColor()}) {
            assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(sky), Colours.contrast(words, sky) >= 3);
        }
    }

    @Test
    public void aFriendChatsTitleActionOpensItsSettingsWhereAFingerPinsTheChatToTheTop() throws Exception {
        long peerUid = 30008L;
        String peer = AccountFormatter.getAccount(peerUid);
        FriendChatActivity chat = loginAndOpenChat(peerUid, true);
        tap(chat, ((TitleView) chat.findViewById(R.id.titleView)).getRightButton());
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(P2PChatSettingActivity.class.getName(), opened.getComponent().getClassName());
        P2PChatSettingActivity settings = Robolectric.buildActivity(P2PChatSettingActivity.class, opened).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.tvId)).getText().toString().endsWith(String.valueOf(peerUid)));

        assertTrue(!RecentManager.INSTANCE.isTopSession(peer, true));
        tap(settings, settings.findViewById(R.id.btnSwitchTop));
        assertTrue(RecentManager.INSTANCE.isTopSession(peer, true));
    }

    @Test
    public void aTextToSomeoneWhoIsNoFriendIsKeptAsFailedAndNotDelivered() throws Exception {
        long peerUid = 30003L;
        FriendChatActivity screen = loginAndOpenChat(peerUid, false);

        typeAndSend(screen, "are you there");

        List<IMMessage> messages = ((ChatContentView) screen.findViewById(R.id.chatView)).getAdapter().getData();
        IMMessage sent = null;
        for (IMMessage each : messages) {
            if ("are you there".equals(each.getContent())) {
                sent = each;
            }
        }
        assertNotNull(sent);
        assertEquals(MsgStatusEnum.fail, sent.getStatus());
        RecyclerView list = drawnList(screen);
        View row = rowShowing(list, "are you there");
        assertNotNull(shownTexts(list).toString(), row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivMsgWarning).getVisibility());
        // Then the chat tells that the two are no friends yet and offers to add the friend.
        boolean told = false;
        for (String shown : shownTexts(list)) {
            told |= shown.contains("还不是好友") && shown.endsWith("立即加好友");
        }
        assertTrue(shownTexts(list).toString(), told);
    }

    @Test
    public void anEmojiPickedInTheEmoticonPanelIsSentInTheChatText() throws Exception {
        FriendChatActivity screen = loginAndOpenChat(30005L, true);
        tap(screen, screen.findViewById(R.id.btnEmoji));
        // The panel opens on its emoji page, a grid with a cell for each entry of the emoji table.
        ViewGroup pages = screen.findViewById(R.id.emojiViewPager);
        waitFor(() -> pages.findViewWithTag(0) instanceof RecyclerView && ((RecyclerView) pages.findViewWithTag(0)).getChildCount() > 1);
        RecyclerView emoji = pages.findViewWithTag(0);
        assertTrue(emoji.getChildCount() > 1);
        Colours.assertReadableApart((TextView) screen.findViewById(R.id.tvEmojiSend));
        tap(screen, emoji.getChildAt(0).findViewById(R.id.flEmoticonItemRoot));
        EditText input = screen.findViewById(R.id.etInput);
        assertEquals("[微笑]", input.getText().toString());
        tap(screen, screen.findViewById(R.id.btnSend));
        waitFor(() -> rowShowing(drawnList(screen), "[微笑]") != null);
        List<IMMessage> messages = ((ChatContentView) screen.findViewById(R.id.chatView)).getAdapter().getData();
        assertEquals(1, messages.size());
        assertEquals("[微笑]", messages.get(0).getContent());
        assertNotNull(shownTexts(drawnList(screen)).toString(), rowShowing(drawnList(screen), "[微笑]"));
    }

    @Test
    public void aSoulAskAcceptedAndWonOpensTheServersQuestionsAndTheOneChosenIsSentToThePeer() throws Exception {
        long peerUid = 30012L;
        String peer = AccountFormatter.getAccount(peerUid);
        FriendChatActivity screen = loginAndOpenChat(peerUid, true);
        server.answer("/service/dance/task/task-retrieve-by-sex.htm",
                "{\"results\":[{\"taskDesc\":\"Your first crush?\"},{\"taskDesc\":\"Your dream trip?\"}]}");
        // The friend's soul ask threw a one: the user's die is higher, so the user wins and asks.
        CustomAttachment ask = new CustomAttachment(32);
        ask.addParam("soulNum", 1);
        receive(peer, ask);
        Finger.layOut(screen);
        tap(screen, rowShowing(drawnList(screen), "接受").findViewById(R.id.tvSendAccept));
        waitFor(() -> rowShowing(drawnList(screen), "你已获胜，请开始提问") != null);

        // The question sheet lists the server's questions; a finger picks the second.
        Dialog questions = ShadowDialog.getLatestDialog();
        assertTrue(questions.isShowing());
        RecyclerView list = questions.findViewById(R.id.rvContent);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        Finger.layOut(questions.getWindow().getDecorView());
        assertEquals(java.util.Arrays.asList("Your first crush?", "Your dream trip?"), shownTexts(list));
        Finger.tap(list.getChildAt(1));
        // The input sheet holds the question, ready to add to; its send button sends it to the friend.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input != questions && input.isShowing());
        assertEquals("Your dream trip?", ((EditText) input.findViewById(R.id.etInput)).getText().toString());
        Finger.layOut(input.getWindow().getDecorView());
        Finger.tap(input.findViewById(R.id.btnSend));
        assertFalse(input.isShowing() || questions.isShowing());
        waitFor(() -> rowShowing(drawnList(screen), "Your dream trip?") != null);
        IMMessage sent = null;
        for (IMMessage each : ((ChatContentView) screen.findViewById(R.id.chatView)).getAdapter().getData()) {
            if ("Your dream trip?".equals(each.getContent())) {
                sent = each;
            }
        }
        assertNotNull(sent);
        assertEquals(peer, sent.getSessionId());
        assertEquals(MsgDirectionEnum.Out, sent.getDirect());
        assertEquals(MsgStatusEnum.success, sent.getStatus());
    }

    private static String gift(long id, String name, long price) {
        return "{\"poolId\":0,\"giftId\":" + id + ",\"show\":1,\"status\":1,\"gift\":{\"giftId\":" + id
                + ",\"giftContent\":\"" + name + "\",\"desc\":\"\",\"colorDesc\":\"\",\"giftPhoto\":\"\",\"greyGiftPhoto\":\"\",\"giftPrice\":" + price + ",\"priceType\":2}}";
    }

    /** True when {@code view} shows and lies whole inside the 1080x1920 window. */
    private static boolean seen(View view) {
        Rect at = onScreen(view);
        return view.isShown() && !at.isEmpty() && new Rect(0, 0, 1080, 1920).contains(at);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGiftSentInAFriendChatGoesOverTheServersChannelAndShowsInTheChat() throws Exception {
        long peerUid = 30004L;
        Finger.phoneScreen();
        FriendChatActivity screen = loginAndOpenChat(peerUid, true);
        server.answer("/service/gift/gift-list.htm", "{\"results\":[]}")
                .answerOrder("buyGrab", "{\"giftId\":9,\"giftNum\":1,\"remain\":90}");

        tap(screen, screen.findViewById(R.id.btnGift));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View panel = dialog.getWindow().getDecorView();
        Finger.layOut(panel);
        View send = dialog.findViewById(R.id.llGiftRoot);
        assertEquals(Collections.singletonList("Send"), shownTexts(send));
        assertTrue(seen(send));
        // No gift came: none is chosen, the send control refuses; a touch above the panel closes it.
        Finger.tap(send);
        assertEquals("请选择礼物~", ShadowToast.getTextOfLatestToast());
        Finger.tapAt(dialog.findViewById(R.id.llGiftPanel), 540, -100);
        assertFalse(dialog.isShowing());

        // The gift button opens it again, now with the server's gifts: each cell shows its name and price.
        server.answer("/service/gift/gift-list.htm", "{\"results\":[" + gift(5, "Candy", 10) + "," + gift(7, "Rose", 20) + ","
                + gift(9, "Comet", 30) + "]}");
        tap(screen, screen.findViewById(R.id.btnGift));
        assertTrue(dialog.isShowing());
        RecyclerView gifts = dialog.findViewById(R.id.rvGift);
        waitFor(() -> gifts.getAdapter() != null);
        Finger.layOut(panel);
        View rose = rowShowing(gifts, "Rose");
        assertTrue(seen(rose.findViewById(R.id.tvGiftName)));
        assertEquals("20", ((TextView) rose.findViewById(R.id.tvPriceNum)).getText().toString());
        assertTrue(seen(rose.findViewById(R.id.tvPriceNum)));
        // The first gift is chosen when the list comes; a tap on Rose's cell chooses Rose.
        Finger.tap(rose);
        Finger.layOut(panel);
        assertTrue(rowShowing(gifts, "Rose").findViewById(R.id.vClickStroke).isShown());
        assertFalse(rowShowing(gifts, "Candy").findViewById(R.id.vClickStroke).isShown());
        // Then Comet: only Comet stays marked.
        Finger.tap(rowShowing(gifts, "Comet"));
        Finger.layOut(panel);
        assertTrue(rowShowing(gifts, "Comet").findViewById(R.id.vClickStroke).isShown());
        assertFalse(rowShowing(gifts, "Rose").findViewById(R.id.vClickStroke).isShown());
        assertTrue(server.messages.isEmpty());
        Finger.tap(send);
        waitFor(() -> rowShowing(drawnList(screen), "送你Comet") != null);

        assertEquals(server.messages.toString(), 1, server.messages.size());
        String sent = server.messages.get(0);
        assertTrue(sent, sent.contains("\"order\":\"buyGrab\""));
        assertTrue(sent, sent.contains("\"gift_id\":\"9\""));
        assertTrue(sent, sent.contains("\"target_uid\":\"" + peerUid + "\""));
        assertNotNull(shownTexts(drawnList(screen)).toString(), rowShowing(drawnList(screen), "送你Comet"));
    }

    @Test
    public void twoVoiceMessagesFromAFriendShowAsVoiceRows() throws Exception {
        long peerUid = 30004L;
        FriendChatActivity screen = loginAndOpenChat(peerUid, true);
        String peer = AccountFormatter.getAccount(peerUid);
        List<IMMessage> voices = new ArrayList<>();
        for (long seconds : new long[]{3, 12}) {
            java.io.File file = java.io.File.createTempFile("voice", ".aac");
            IMMessage voice = MessageBuilder.createAudioMessage(peer, SessionTypeEnum.P2P, file, seconds * 1000);
            voice.setFromAccount(peer);
            voice.setDirect(MsgDirectionEnum.In);
            voices.add(voice);
        }
        NIMSDK.getMsgService().receive(voices);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = drawnList(screen);
        List<String> durations = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView duration = list.getChildAt(i).findViewById(R.id.tvMsgAudioDuration);
            if (duration != null && duration.getVisibility() == View.VISIBLE) {
                durations.add(duration.getText().toString());
            }
        }
        assertEquals(shownTexts(list).toString(), java.util.Arrays.asList("3\"", "12\""), durations);
    }

    /** A picture of 200x100 in one colour, as the camera leaves one. */
    private static void picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void anIncomingCollageAnsweredWithAPickedPictureIsSentInThatChatAndShowsThere() throws Exception {
        long peerUid = 30006L;
        String peer = AccountFormatter.getAccount(peerUid);
        FriendChatActivity screen = loginAndOpenChat(peerUid, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The phone's gallery holds a picture (its newest shows on the collage screen's album button).
        ContentValues inGallery = new ContentValues();
        inGallery.put(MediaStore.Images.Media.DISPLAY_NAME, "mine.jpg");
        inGallery.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri mine = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inGallery);
        try (Cursor row = screen.getContentResolver().query(mine, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            picture(new File(row.getString(0)), Color.GREEN);
        }

        // The friend's collage task: the left half is the friend's picture, the right half waits on a template.
        File friendsHalf = new File(screen.getCacheDir(), "friends_half.jpg");
        picture(friendsHalf, Color.BLUE);
        IMHalfPiTu left = new IMHalfPiTu();
        left.setComplete(true);
        left.setSourceAddr(friendsHalf.getPath());
        IMHalfPiTu right = new IMHalfPiTu();
        right.setImage("bg_template_city_right");
        PintuAttachment task = new PintuAttachment();
        task.setLeft(left);
        task.setRight(right);
        task.setComplete(false);
        receive(peer, task);

        // A tap on the task opens the collage screen; the album button picks the picture for the free half.
        Finger.layOut(screen);
        View taskRow = rowShowing(((ChatContentView) screen.findViewById(R.id.chatView)).getRvContent(),
                screen.getString(R.string.nim_pitu_publish_task));
        assertNotNull(taskRow);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the screens started so far (the chat itself) are no answer to the tap
        }
        Finger.tap(screen, taskRow.findViewById(R.id.flMsgContent));
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PinTuActivity.class.getName(), opened.intent.getComponent().getClassName());
        PinTuActivity collage = Robolectric.buildActivity(PinTuActivity.class, opened.intent).setup().get();
        Finger.tap(collage, collage.findViewById(R.id.album));
        ShadowActivity.IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(mine));
        View next = collage.findViewById(R.id.next);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        settle();

        // Next previews the finished collage; its send button hands it back to the chat.
        Finger.tap(collage, next);
        ShadowActivity.IntentForResult previewed = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(TuPreviewActivity.class.getName(), previewed.intent.getComponent().getClassName());
        TuPreviewActivity preview = Robolectric.buildActivity(TuPreviewActivity.class, previewed.intent).setup().get();
        Finger.tap(preview, preview.findViewById(R.id.ok));
        waitFor(preview::isFinishing);
        shadowOf(collage).receiveResult(previewed.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(collage.isFinishing());
        shadowOf(screen).receiveResult(opened.intent, shadowOf(collage).getResultCode(), shadowOf(collage).getResultIntent());
        settle();

        IMMessage answer = null;
        for (IMMessage each : ((ChatContentView) screen.findViewById(R.id.chatView)).getAdapter().getData()) {
            if (each.getDirect() == MsgDirectionEnum.Out && each.getAttachment() instanceof PintuAttachment) {
                answer = each;
            }
        }
        assertNotNull("the answer is sent in the chat", answer);
        assertEquals(peer, answer.getSessionId());
        assertEquals(MsgStatusEnum.success, answer.getStatus());
        assertTrue(((PintuAttachment) answer.getAttachment()).isComplete());
        // It shows as the chat's newest row, a finished collage.
        Finger.layOut(screen);
        RecyclerView list = ((ChatContentView) screen.findViewById(R.id.chatView)).getRvContent();
        assertTrue(shownTexts(list.getChildAt(list.getChildCount() - 1)).contains(screen.getString(R.string.nim_pitu_finish_task)));
    }

    /**
     * An incoming collage task whose done half is a picture on the web, taller than wide: the collage screen that a
     * tap on the task opens shows that picture on its half.
     */
    @Test
    public void anIncomingCollagesTallHalfFromTheWebShowsOnTheCollageScreen() throws Exception {
        long peerUid = 30008L;
        String peer = AccountFormatter.getAccount(peerUid);
        FriendChatActivity screen = loginAndOpenChat(peerUid, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The friend's half lies on a web host, 100 wide and 200 tall.
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.BLUE);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        tall.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        com.sun.net.httpserver.HttpServer web = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, jpeg.size());
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(jpeg.toByteArray());
            }
        });
        web.start();
        try {
            IMHalfPiTu left = new IMHalfPiTu();
            left.setComplete(true);
            left.setSourceAddr("http://127.0.0.1:" + web.getAddress().getPort() + "/half.jpg");
            IMHalfPiTu right = new IMHalfPiTu();
            right.setImage("bg_template_city_right");
            PintuAttachment task = new PintuAttachment();
            task.setLeft(left);
            task.setRight(right);
            task.setComplete(false);
            receive(peer, task);

            Finger.layOut(screen);
            View taskRow = rowShowing(((ChatContentView) screen.findViewById(R.id.chatView)).getRvContent(),
                    screen.getString(R.string.nim_pitu_publish_task));
            assertNotNull(taskRow);
            while (shadowOf(screen).getNextStartedActivityForResult() != null) {
                // the screens started so far (the chat itself) are no answer to the tap
            }
            Finger.tap(screen, taskRow.findViewById(R.id.flMsgContent));
            ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(PinTuActivity.class.getName(), opened.intent.getComponent().getClassName());
            PinTuActivity collage = Robolectric.buildActivity(PinTuActivity.class, opened.intent).setup().get();
            ImageView half = collage.findViewById(R.id.left_background);
            waitFor(() -> half.getDrawable() instanceof BitmapDrawable);
            assertTrue(String.valueOf(half.getDrawable()), half.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) half.getDrawable()).getBitmap();
            assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getHeight() > shown.getWidth());
        } finally {
            web.stop(0);
        }
    }

    /**
     * A new collage's camera (a chat message with no task yet, as the chat input's collage action opens it), on a
     * phone's screen: its template list shows under the camera and a template tapped there is the one marked.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewCollagesCameraShowsItsTemplateListAndATemplateTakesATap() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PinTuActivity.start(chat, MessageBuilder.createCustomMessage(AccountFormatter.getAccount(30007L), SessionTypeEnum.P2P,
                (PintuAttachment) null));
        PinTuActivity collage = Robolectric.buildActivity(PinTuActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView templates = collage.findViewById(R.id.template_list);
        Finger.layOut(collage);
        View second = templates.getChildAt(1);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        assertTrue(second.isShown() && second.getHeight() > 0 && at[1] + second.getHeight() <= 1920);
        Finger.tap(collage, second);
        Finger.layOut(collage);
        assertTrue(templates.getChildAt(1).findViewById(R.id.template_thumb).isSelected());
        assertFalse(templates.getChildAt(0).findViewById(R.id.template_thumb).isSelected());
    }

    /** A custom message from {@code peer} in the chat with the user, as the chat server delivers it. */
    private static void receive(String peer, MsgAttachment attachment) {
        IMMessage incoming = MessageBuilder.createCustomMessage(peer, SessionTypeEnum.P2P, attachment);
        incoming.setFromAccount(peer);
        incoming.setDirect(MsgDirectionEnum.In);
        NIMSDK.getMsgService().receive(Collections.singletonList(incoming));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A packet that {@code owner} sends into the team, as the chat server delivers it. */
    private static IMMessage packet(String teamId, String owner, long id, int paperType, int state, String note) {
        RedPacketAttachment packet = new RedPacketAttachment();
        packet.setPacketId(id);
        packet.setPaperType(paperType);
        packet.setStateType(state);
        packet.setContent(note);
        packet.setBoomNum(3);
        packet.setTotalCoin(100);
        packet.setOwnerAccId(owner);
        IMMessage message = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, packet);
        message.setFromAccount(owner);
        message.setDirect(MsgDirectionEnum.In);
        return message;
    }

    /** Opens the team chat as a search result or a team's row opens it. */
    private static TeamChatActivity openTeamChat(String teamId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TeamChatActivity.start(from, teamId);
        return Robolectric.buildActivity(TeamChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aRedPacketAndABombPacketInATeamChatOpenTheirDialogsAndATakenPacketItsDetail() throws Exception {
        String teamId = "team-5002";
        String owl = AccountFormatter.getAccount(30004L);
        login();
        NIMSDK.getTeamService().applyJoinTeam(teamId, null);
        TeamChatActivity chat = openTeamChat(teamId);
        // The chat has loaded its history when the packets come.
        settle();
        NIMSDK.getMsgService().receive(java.util.Arrays.asList(packet(teamId, owl, 81, RedPacketAttachment.typeMulti,
                RedPacketAttachment.stateUnReceive, "Lucky"), packet(teamId, owl, 82, RedPacketAttachment.typeBomb,
                RedPacketAttachment.stateUnReceive, null), packet(teamId, owl, 83, RedPacketAttachment.typeMulti,
                RedPacketAttachment.stateReceived, "Taken")));
        settle();
        Finger.layOut(chat);
        RecyclerView list = ((ChatContentView) chat.findViewById(R.id.chatView)).getRvContent();

        tap(chat, rowShowing(list, "Lucky").findViewById(R.id.llNormalArea));
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet.isShowing() && packet.findViewById(R.id.dialog_open) != null);
        packet.dismiss();
        tap(chat, rowShowing(list, "炸弹尾数：3\n红包金额：100").findViewById(R.id.llBombArea));
        Dialog bomb = ShadowDialog.getLatestDialog();
        assertTrue(bomb != packet && bomb.isShowing() && bomb.findViewById(R.id.tvBombDetail) != null);
        bomb.dismiss();
        shadowOf(chat).clearNextStartedActivities();
        View taken = rowShowing(list, "Taken");
        assertNotNull(shownTexts(list).toString(), taken);
        tap(chat, taken.findViewById(R.id.llNormalArea));
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(HongbaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(83L, detail.getLongExtra("packetId", -1));
    }

    @Test
    public void aTeamChatsTitleActionOpensTheTeamsSettingsAndFromThereItsMembers() throws Exception {
        String teamId = "team-5001";
        login().answer("/service/group/group-detail.htm", "{\"roomId\":\"" + teamId + "\",\"groupId\":77,\"ownUid\":" + ME
                + ",\"totalAmount\":50,\"members\":[{\"uid\":" + ME + ",\"member\":{\"uid\":" + ME + ",\"nickName\":\"Me\"}},"
                + "{\"uid\":30004,\"member\":{\"uid\":30004,\"nickName\":\"Owl\"}}]}");
        NIMSDK.getTeamService().applyJoinTeam(teamId, null);
        NIMSDK.getTeamService().updateName(teamId, "Night Owls");
        // Opened as a search result opens it.
        TeamChatActivity chat = openTeamChat(teamId);
        TitleView title = chat.findViewById(R.id.titleView);
        assertEquals("Night Owls", String.valueOf(title.getTitle()));

        title.getRightButton().performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(TeamRoomSetActivity.class.getName(), settings.getComponent().getClassName());
        TeamRoomSetActivity set = Robolectric.buildActivity(TeamRoomSetActivity.class, settings).setup().get();
        TextView count = set.findViewById(R.id.etMember);
        waitFor(() -> "群成员(2/50)".contentEquals(count.getText()));
        assertEquals("群成员(2/50)", count.getText().toString());

        set.findViewById(R.id.rlMember).performClick();
        Intent members = shadowOf(set).getNextStartedActivity();
        assertEquals(TeamMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(77L, members.getLongExtra("groupId", -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFriendTypedInTheContactSearchIsFound() throws Exception {
        // The friends as the server pages them (in full, or on from the last one the app has), the next page empty.
        String friends = "{\"results\":[{\"uid\":82,\"nickName\":\"Luna\",\"relationStatus\":1},"
                + "{\"uid\":83,\"nickName\":\"Otto\",\"relationStatus\":1}],\"nextSearchStart\":\"83\"}";
        login().answer("/service/relation/relation-full-retrieve.htm", friends)
                .answer("/service/relation/relation-full-retrieve.htm", "search_start=83", "{\"results\":[]}")
                .answer("/service/relation/relation-retrieve.htm", friends)
                .answer("/service/relation/relation-retrieve.htm", "search_start=83", "{\"results\":[]}");
        Finger.phoneScreen();
        // The contacts list's search opens the search page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ContactSearchActivity.Companion.start(from);
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();

        // The query box lies on the screen; the name typed into it finds that friend alone.
        EditText query = search.findViewById(R.id.searchView);
        Finger.tap(search, query);
        Rect at = new Rect();
        assertTrue(query.getGlobalVisibleRect(at) && at.height() > 0 && at.bottom <= 1920);
        assertTrue(query.isFocused());
        query.append("lun");
        View results = search.findViewById(R.id.searchList);
        waitFor(() -> {
            Finger.layOut(search);
            return shownTexts(results).contains("Luna");
        });
        List<String> found = shownTexts(results);
        assertTrue(found.toString(), found.contains("Luna"));
        assertTrue(found.toString(), !found.contains("Otto"));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void theEmoticonPanelsEmojiPageFillsThePanelDownToItsBottom() throws Exception {
        FriendChatActivity screen = loginAndOpenChat(30006L, true);
        Finger.layOut(screen);
        tap(screen, screen.findViewById(R.id.btnEmoji));
        ViewGroup pages = screen.findViewById(R.id.emojiViewPager);
        waitFor(() -> pages.findViewWithTag(0) instanceof RecyclerView && ((RecyclerView) pages.findViewWithTag(0)).getChildCount() > 1);
        Finger.layOut(screen);
        // From right under its tab row to the panel's bottom.
        Rect page = onScreen(pages), tabs = onScreen(screen.findViewById(R.id.emojiTabView)), panel = onScreen(screen.findViewById(R.id.emojiView));
        assertTrue(page + " under " + tabs + " in " + panel, pages.isShown() && page.height() > 0 && page.top == tabs.bottom && page.bottom == panel.bottom);
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aTeamChatsBombRechargeOpensTheRedPacketShopAndItsBoughtPacketsEachSayingWhenEmpty() throws Exception {
        String teamId = "team-5003";
        login();
        NIMSDK.getTeamService().applyJoinTeam(teamId, null);
        TeamChatActivity chat = openTeamChat(teamId);
        settle();
        Finger.layOut(chat);
        // The more panel's bomb opens its page, whose recharge opens the red-packet shop: with no offers it says so,
        // and so does its 已购买 with no packets.
        tap(chat, chat.findViewById(R.id.btnMore));
        Finger.layOut(chat);
        tap(chat, chat.findViewById(R.id.btnBomb));
        SendBombPacketActivity bomb = Robolectric.buildActivity(SendBombPacketActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Finger.layOut(bomb);
        tap(bomb, bomb.findViewById(R.id.tvRecharge));
        ShopRedPacketActivity shop = Robolectric.buildActivity(ShopRedPacketActivity.class, shadowOf(bomb).getNextStartedActivity()).setup().get();
        waitFor(() -> flatNoneShown(shop, R.id.sah_viewflipper));
        assertTrue(flatNoneShown(shop, R.id.sah_viewflipper));
        tap(shop, shop.findViewById(R.id.sah_buyed));
        BackPackForRedPacketActivity bought = Robolectric.buildActivity(BackPackForRedPacketActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        waitFor(() -> flatNoneShown(bought, R.id.vfHbContainer));
        assertTrue(flatNoneShown(bought, R.id.vfHbContainer));
    }

    /** Whether the list {@code flipper} of {@code screen}, laid out on the phone, shows the words of an empty list whole. */
    private static boolean flatNoneShown(Activity screen, int flipper) {
        Finger.layOut(screen);
        View words = screen.findViewById(flipper).findViewById(R.id.tvTip);
        return words instanceof TextView && "空空空空如也".contentEquals(((TextView) words).getText())
                && words.isShown() && Finger.seenWhole(words, screen.getWindow().getDecorView());
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aRedPacketClaimedInATeamChatOpensItsDetailWhenTheAnswerListsNoClaims() throws Exception {
        String teamId = "team-5004";
        String owl = AccountFormatter.getAccount(30004L);
        // The claim's answer carries the packet without its list of claims.
        String packet84 = "{\"packetId\":84,\"status\":0,\"totalCoin\":100,\"ownUid\":30004,"
                + "\"owner\":{\"uid\":30004,\"nickName\":\"Owl\",\"neteaseAccid\":\"" + owl + "\"}}";
        login().answer("/service/packet/packet-detail.htm", packet84)
                .answer("/service/packet/packet-receive.htm", "{\"receiveStatus\":1,\"packet\":" + packet84 + "}");
        try {
            NIMSDK.getTeamService().applyJoinTeam(teamId, null);
            TeamChatActivity chat = openTeamChat(teamId);
            settle();
            NIMSDK.getMsgService().receive(Collections.singletonList(packet(teamId, owl, 84, RedPacketAttachment.typeMulti,
                    RedPacketAttachment.stateUnReceive, "Claim me")));
            settle();
            Finger.layOut(chat);
            RecyclerView list = ((ChatContentView) chat.findViewById(R.id.chatView)).getRvContent();
            tap(chat, rowShowing(list, "Claim me").findViewById(R.id.llNormalArea));
            Dialog dialog = ShadowDialog.getLatestDialog();
            View open = dialog.findViewById(R.id.dialog_open);
            waitFor(open::isShown);
            shadowOf(chat).clearNextStartedActivities();
            Finger.layOut(dialog.getWindow().getDecorView());
            Finger.tap(open);
            waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
            Intent detail = shadowOf(chat).getNextStartedActivity();
            assertNotNull(detail);
            assertEquals(HongbaoDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(84L, detail.getLongExtra("packetId", -1));
        } finally {
            server.forget("/service/packet/packet-detail.htm").forget("/service/packet/packet-receive.htm");
        }
    }

    @Test
    @Config(qualifiers = PHONE)
    public void aMatchChatsReplyTipTappedPassesTheAnswerAndTheChatSaysTheTwoAreFriends() throws Exception {
        long peerUid = 30011L;
        String peer = AccountFormatter.getAccount(peerUid);
        // The matched person answered this user's match card; this user has not replied yet.
        login().answer(PERSON_CENTER, "{\"uid\":" + peerUid + ",\"nickName\":\"Peer\",\"neteaseAccid\":\"" + peer + "\",\"relationStatus\":0}")
                .answer("/service/match/match-scene-answer-detail.htm", "{\"answerId\":56,\"answerTime\":1,\"uid\":" + peerUid
                        + ",\"targetUid\":" + ME + ",\"status\":1,\"sender\":{\"uid\":" + peerUid + "}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openMatchChatPage(from, peer);
        MatchChatActivity chat = Robolectric.buildActivity(MatchChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View reply = chat.findViewById(R.id.tvMatch);
        waitFor(reply::isShown);
        tap(chat, reply);
        RecyclerView list = ((ChatContentView) chat.findViewById(R.id.chatView)).getRvContent();
        waitFor(() -> {
            Finger.layOut(chat);
            return rowShowing(list, "你们已经成为好友") != null;
        });
        int pass = server.requests.indexOf("/service/match/match-scene-answer-pass.htm");
        assertTrue(server.requests.toString(), pass >= 0 && server.bodies.get(pass).contains("answer_id=56"));
        assertNotNull(shownTexts(list).toString(), rowShowing(list, "你们已经成为好友"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPartOfAFriendsNameTypedInTheChatListsSearchFindsTheirChat() throws Exception {
        FriendChatActivity chat = loginAndOpenChat(30012L, true);
        typeAndSend(chat, "hello search");
        List<RecentContactItem> recent = new ArrayList<>();
        RecentManager.INSTANCE.queryRecentContacts2(recent::addAll);
        String name = null;
        for (RecentContactItem each : recent) {
            if (each.getContactId().equals(AccountFormatter.getAccount(30012L))) {
                name = each.getName();
            }
        }
        assertNotNull(name);
        // The chat list's search box opens the search page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(from, SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.searchView)).append(name.substring(0, name.length() - 1));
        View results = search.findViewById(R.id.rvContent);
        String found = name;
        waitFor(() -> {
            Finger.layOut(search);
            return shownTexts(results).contains(found);
        });
        assertTrue(shownTexts(results).toString(), shownTexts(results).contains(name));
    }

    /** A friend chat's product header is the product of its newest text, not of an older one. */
    @Test
    public void aFriendChatsProductHeaderShowsTheProductOfItsNewestText() throws Exception {
        String peer = AccountFormatter.getAccount(30091L);
        for (int i = 1; i <= 2; i++) {
            IMMessage line = MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "product " + i);
            line.setFromAccount(peer);
            line.setRemoteExtension(new HashMap<>(Collections.singletonMap("marketId", (Object) (700L + i))));
            NIMSDK.getMsgService().saveMessageToLocalEx(line, false, 1_600_000_000_000L + i * 1000L);
        }
        for (int i = 1; i <= 2; i++) {
            login().answer("/service/marketplace/market-detail.htm", "market_id=" + (700 + i), "{\"marketId\":" + (700 + i)
                    + ",\"cover\":\"\",\"uid\":30091,\"marketStatus\":0,\"price\":" + i + ",\"tag\":{\"name\":\"Skill " + i + "\"}}");
        }
        FriendChatActivity chat = loginAndOpenChat(30091L, true);
        waitFor(() -> chat.findViewById(R.id.marketHeaderArea).getVisibility() == View.VISIBLE);
        assertEquals("Skill 2", ((TextView) chat.findViewById(R.id.tvMarketType)).getText().toString());
    }

    @Test
    public void theFavouriteEmojiPageOfAUserWithoutFavouritesShowsItsAddCell() throws Exception {
        login();
        // Opened as the emoticon panel's add cell opens it; the server names no favourites.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FavorManageActivity.Companion.start(from);
        FavorManageActivity manage = Robolectric.buildActivity(FavorManageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView grid = manage.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        Finger.layOut(manage);
        View add = grid.getChildAt(0).findViewById(R.id.rootView);
        assertTrue(add.isShown());
        // A finger on the add cell offers the album, not the edit mode's check.
        Finger.tap(manage, add);
        assertEquals("相册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvOperate)).getText().toString());
    }

    /**
     * The own cloud map's view setting, private: a pick that the server's reply does not save keeps the saved
     * setting shown, so the same pick can be tried again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCloudMapSettingTheServerDoesNotSaveKeepsTheSavedOneShown() throws Exception {
        login().answer("/service/user/user-chart-update.htm", "{");
        UserManager.INSTANCE.getUserInfo().setRelationChart(0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RelationalCloudMapActivity.Companion.start11(from, null);
        RelationalCloudMapActivity map = Robolectric.buildActivity(RelationalCloudMapActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView setting = map.findViewById(R.id.tvCheckAuthority);
        assertEquals("私密", setting.getText().toString());
        tap(map, setting);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Finger.layOut(sheet.getWindow().getDecorView());
        Finger.tap((View) sheet.findViewById(R.id.tvCustomOperate).getParent());
        waitFor(() -> server.requests.contains("/service/user/user-chart-update.htm"));
        settle();
        server.forget("/service/user/user-chart-update.htm");
        assertTrue(server.requests.contains("/service/user/user-chart-update.htm"));
        assertEquals("私密", setting.getText().toString());
    }
}
