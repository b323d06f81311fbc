/*
 * Drives the wave room screens end to end under Robolectric, against a LocalServer that answers
 * the voice list and detail paths with canned JSON. Each test logs in a fixed user through
 * LoginViewModel and waits for the NIM login. It then opens WaveMainActivity, and the room tests
 * follow the intent it starts into WavePlayingActivity. Any step that posts work is followed by
 * settle or waitFor, and views are laid out at a fixed phone size before their sizes or children
 * are read. The static server and the WaveRoomManager.INSTANCE singleton carry over from one test
 * to the next.
 */
package com.brisavex.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.testing.LocalServer;
import com.brisavex.wave.proxy.WaveRoomManager;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wave (音波) room as a visitor uses it: the room list opens the room screen, which shows the
 * room's eight seats; a tap on a free seat takes the mic (the voice stand-in publishes), a text
 * sent from the input bar shows in the room's chat, and "退出房间" in the exit menu leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class WaveRoomTest {

    /**
     * Uid of the logged-in visitor, used both for the login and to check who sits on the taken
     * seat.
     */
    private static final long ME = 1001L;
    /**
     * Room 601 with owner 2001, chat room cr601 and one member, Sol, at seat index 1. The same
     * body is served for both the list and the detail path, so the card and the room screen agree.
     */
    private static final String ROOM = "{\"voiceId\":601,\"status\":1,\"uid\":2001,\"chatRoom\":\"cr601\",\"title\":\"Late Talk\","
            + "\"author\":{\"uid\":2001,\"nickName\":\"Luna\"},"
            + "\"members\":[{\"index\":1,\"uid\":2002,\"member\":{\"uid\":2002,\"nickName\":\"Sol\",\"neteaseAccid\":\"" + AccountFormatter.getAccount(2002L) + "\"}}]}";

    /**
     * Shared by all tests and closed once in stopServer; the first test always replaces it, the
     * others reuse it when present.
     */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void aVisitorTakesAMicTalksInTheChatAndLeavesTheRoom() throws Exception {
        server = new LocalServer();
        // Both answers are registered before login so that the screens opened afterwards find
        // their replies ready.
        server.answer("/service/voice/voice-list.htm", "{\"results\":[" + ROOM + "]}")
                .answer("/service/voice/voice-detail.htm", ROOM);
        login();
        // Granted on the shadow application before any screen opens, for the mic steps later in
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // The room list: a tap on the room's card opens the room screen.
        WaveMainActivity list = Robolectric.buildActivity(WaveMainActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rvContent);
        // Only one room is served, yet this waits for more than one item, so the adapter's count
        // includes at least one item besides the room card.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 1);
        // Without a layout pass the RecyclerView has no attached children, and the card lookup
        // below would find nothing.
        measure(list.getWindow().getDecorView());
        View card = null;
        // Takes the first child that holds a room background, skipping any child without one.
        for (int i = 0; i < rooms.getChildCount() && card == null; i++) {
            card = rooms.getChildAt(i).findViewById(R.id.ivRoomBackground);
        }
        assertNotNull("the list shows the room", card);
        card.performClick();
        settle();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // room activity from that intent itself.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WavePlayingActivity.class.getName(), started.getComponent().getClassName());
        WavePlayingActivity room = Robolectric.buildActivity(WavePlayingActivity.class, started).setup().get();
        // The seats are only checked once the manager reports the room ready.
        waitFor(WaveRoomManager.INSTANCE::isRoomReady);
        settle();
        measure(room.getWindow().getDecorView());

        // Two rows of four seats, Sol on the first.
        TableLayout seats = room.findViewById(R.id.tableLayout);
        assertEquals(2, seats.getChildCount());
        assertEquals(4, ((ViewGroup) seats.getChildAt(0)).getChildCount());
        assertEquals(4, ((ViewGroup) seats.getChildAt(1)).getChildCount());
        // In the first row the child at position 2 is free, since Sol with index 1 sits at
        // position 0.
        View third = ((ViewGroup) seats.getChildAt(0)).getChildAt(2);
        // A nonzero size shows that the layout pass gave the seat real space, so a click lands on
        // a laid-out view.
        assertTrue(third.getWidth() > 0 && third.getHeight() > 0);
        assertEquals("Sol", ((TextView) ((ViewGroup) seats.getChildAt(0)).getChildAt(0).findViewById(R.id.tvSeatName)).getText().toString());

        // A tap on the free third seat takes the mic: the user sits there and publishes a stream.
        third.performClick();
        settle();
        // Sol's index 1 shows at position 0, so seat indexes start at 1; the tapped position 2 is
        // index 3.
        assertEquals(ME, WaveRoomManager.INSTANCE.getRoom().fullMemberIndexs().get(3).getUid());
        // A non-null publishing stream ID shows that taking the seat also started publishing.
        assertNotNull(ZegoExpressEngine.getEngine().getPublishingStreamID());

        // "说点什么" opens the input bar (the keyboard, which Robolectric never shows, lifts it into
        // view); a blank is not sent, a text shows in the room's chat.
        room.findViewById(R.id.btnReply).performClick();
        EditText input = room.findViewById(R.id.etInput);
        int before = WaveRoomManager.INSTANCE.getMessages().size();
        // A text of only spaces must leave the message count unchanged.
        input.setText("   ");
        room.findViewById(R.id.btnSend).performClick();
        assertEquals(before, WaveRoomManager.INSTANCE.getMessages().size());
        input.setText("hello wave");
        room.findViewById(R.id.btnSend).performClick();
        settle();
        ChatContentView chat = room.findViewById(R.id.chatView);
        // The chat list has to be laid out before its rows exist for textsOf to read.
        measure(chat);
        assertTrue("the sent text shows in the room's chat", textsOf(chat.getRvContent()).contains("hello wave"));

        // Back opens the exit menu; "退出房间" leaves the room: no current room, no stream.
        room.findViewById(R.id.btnBack).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        View leave = findText(menu.getWindow().getDecorView(), "退出房间");
        assertNotNull(leave);
        leave.performClick();
        settle();
        assertTrue(room.isFinishing());
        assertFalse(WaveRoomManager.INSTANCE.isInRoom());
        assertNull(WaveRoomManager.INSTANCE.currentRoom());
        // Passes if the engine is gone altogether or still exists but no longer publishes.
        assertTrue(ZegoExpressEngine.getEngine() == null || ZegoExpressEngine.getEngine().getPublishingStreamID() == null);
    }

    /**
     * Logs in as ME, with the NIM account derived from the uid through AccountFormatter, exactly
     * as the ROOM JSON derives Sol's. Waits for NimManager, then fails if the login never arrived.
     */
    private static void login() throws Exception {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setNickName("Me");
        me.setPhone("13800000000");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        waitFor(NimManager.INSTANCE::isLoggedIn);
        assertTrue(NimManager.INSTANCE.isLoggedIn());
    }

    /**
     * Depth-first and parent before children; returns the first view whose text matches exactly,
     * or null when none does. contentEquals compares characters, so a styled CharSequence still
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every TextView's text in tree order, each followed by '|'; TextViews "a" then "b"
     * give "a|b|". Callers only look for a substring.
     */
    private static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * A fixed 1080 by 1920 exact size, so measuring and layout do not depend on the test window.
     */
    private static void measure(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * At most 50 rounds of settle. It returns without failing when the condition never holds, and
     * the assertions after it report that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    private static void settle() throws InterruptedException {
        // The sleep gives background threads such as server replies time to post. idleFor then
        // advances the main looper 300 ms and runs what has become due.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void theListKeepsItsFirstPageWhenTheNextComesIn() throws Exception {
        if (server == null) server = new LocalServer();
        // Pages are keyed by the search_start parameter in the request body: the first request
        // gets page one with next start 2, start 2 gets Third with next start 3, and start 3 gets
        // an empty page.
        server.answer("/service/voice/voice-list.htm", "{\"nextSearchStart\":\"2\",\"results\":[" + card(611, "First") + "," + card(612, "Second") + "]}")
                .answer("/service/voice/voice-list.htm", "search_start=2", "{\"nextSearchStart\":\"3\",\"results\":[" + card(613, "Third") + "]}")
                .answer("/service/voice/voice-list.htm", "search_start=3", "{\"results\":[]}");
        login();

        // The list laid out on a phone's screen reaches its end, which asks for the next pages.
        WaveMainActivity list = Robolectric.buildActivity(WaveMainActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rvContent);
        // Stops once a request carrying search_start=3 was sent. Wrapping the body in '&' matches
        // the whole parameter, so search_start=30 would not count. At most 30 rounds.
        for (int i = 0; i < 30 && !server.bodies.stream().anyMatch(b -> ("&" + b + "&").contains("&search_start=3&")); i++) {
            measure(list.getWindow().getDecorView());
            if (rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0) {
                // Scrolling to the last item after each layout brings the list to its end, which
                // asks for the next page.
                rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
            }
            settle();
        }
        settle();
        measure(list.getWindow().getDecorView());
        StringBuilder titles = new StringBuilder();
        // Reads the adapter's data rather than its views, so titles off screen are counted too.
        for (Object room : ((com.brisavex.base.view.recyclerview.adapter.BaseListAdapter<?, ?>) rooms.getAdapter()).getData()) {
            titles.append(((com.brisavex.base.model.entity.room.WaveRoomEntity) room).getTitle()).append('|');
        }
        // Page two comes after page one and the empty page three adds nothing, giving exactly
        // First|Second|Third|.
        assertEquals("the first page stays above the next", "First|Second|Third|", titles.toString());
    }

    @Test
    public void aSeatedVisitorMutedByTheHostHasTheMicShut() throws Exception {
        if (server == null) server = new LocalServer();
        server.answer("/service/voice/voice-list.htm", "{\"results\":[" + ROOM + "]}")
                .answer("/service/voice/voice-detail.htm", ROOM);
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WaveMainActivity list = Robolectric.buildActivity(WaveMainActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rvContent);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 1);
        measure(list.getWindow().getDecorView());
        View card = null;
        for (int i = 0; i < rooms.getChildCount() && card == null; i++) {
            card = rooms.getChildAt(i).findViewById(R.id.ivRoomBackground);
        }
        card.performClick();
        settle();
        // Here the started intent is passed straight to the builder without the checks the first
        // test makes.
        WavePlayingActivity room = Robolectric.buildActivity(WavePlayingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(WaveRoomManager.INSTANCE::isRoomReady);
        settle();
        measure(room.getWindow().getDecorView());

        // The visitor takes the free third seat and opens the mic.
        TableLayout seats = room.findViewById(R.id.tableLayout);
        ((ViewGroup) seats.getChildAt(0)).getChildAt(2).performClick();
        settle();
        // The mic is switched on by hand, so the mute below has an open mic to close.
        room.findViewById(R.id.btnMicrophone).performClick();
        settle();
        assertTrue(WaveRoomManager.INSTANCE.isMicOn());

        // The host mutes this seat (2104): the mic closes.
        LocalChatRoomMessage mute = new LocalChatRoomMessage("cr601", MsgTypeEnum.text, System.currentTimeMillis());
        // Sent from owner 2001's account and naming ME's account, so the message targets this
        // visitor's seat.
        mute.setFromAccount(AccountFormatter.getAccount(2001L));
        mute.setContent("");
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", 2104);
        ext.put("accid", AccountFormatter.getAccount(ME));
        mute.setRemoteExtension(ext);
        // Delivered through the local NIM client's chat room observer, the same path a real
        // incoming room message takes.
        Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(new ArrayList<ChatRoomMessage>(Collections.singletonList(mute)));
        settle();
        assertFalse("a muted member's mic is closed", WaveRoomManager.INSTANCE.isMicOn());
        // WaveRoomManager.INSTANCE is one shared object, so leaving here keeps this room from
        // carrying into other tests.
        WaveRoomManager.INSTANCE.leaveRoom(true);
    }

    /**
     * Builds one room card whose owner uid is voiceId + 2000 and whose chat room is "cr" plus the
     * voiceId; 611 gives owner 2611 in room cr611. The title doubles as the owner's nickname.
     */
    private static String card(long voiceId, String title) {
        return "{\"voiceId\":" + voiceId + ",\"status\":1,\"uid\":" + (voiceId + 2000) + ",\"chatRoom\":\"cr" + voiceId
                + "\",\"title\":\"" + title + "\",\"author\":{\"uid\":" + (voiceId + 2000) + ",\"nickName\":\"" + title + "\"}}";
    }
}
