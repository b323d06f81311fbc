/*
 * Walks the sound-wave room screens under Robolectric, with a LocalServer serving room details and
 * the chat SDK's NIMClient and Client running in process. Each entering test answers the detail
 * request, logs in through LoginViewModel and waits for the chat login, records the room with
 * RoomManager.openRoom, then starts SoundWaveRoomActivity through start and builds it from the
 * started Intent. The room fetches its details only after a global layout, so the tests lay the
 * window out and dispatch that event inside waitFor until the title fills. The server is static
 * and made once by server(), so every test in the class shares it.
 */
package com.brisavex.sound.wave;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.InputActivity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.sound.wave.ui.SoundWaveRoomActivity;
import com.brisavex.sound.wave.ui.SoundWaveRoomMemberListActivity;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.google.gson.Gson;
import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalChatRoomMessage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import app.common.wave.core.message.ChatRoomMessageManager;
import core.app.module.wave.manager.RoomManager;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The old sound-wave room as its own code enters it: the room taken by RoomManager.openRoom and
 * SoundWaveRoomActivity.start. The room page shows the room the server's room details give (name,
 * owner, seats), the chat page shows a message the user sends, and the title opens the member
 * list with the room's members.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundWaveRoomTest {

    /**
     * Room detail path; the room screen takes its title, owner and seats from the answer to it.
     */
    private static final String DETAIL = "/service/voice/voice-detail.htm";
    /**
     * Uid of the logged-in user; the third test's room also has uid 1001, which makes this user
     * its host.
     */
    private static final long ME = 1001L;

    /**
     * Created lazily by server() and shared by every test in the class; closed once after all of
     * them.
     */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void enteringARoomShowsItsPageChatAndMembers() throws Exception {
        // Details for room 501: owner 2001 at seat index 0, member 2002 at index 1, and indexes 2
        // and 3 with no member.
        server().answer(DETAIL, "{\"voiceId\":501,\"status\":1,\"uid\":2001,\"chatRoom\":\"cr501\","
                + "\"title\":\"Night Radio\",\"author\":{\"uid\":2001,\"nickName\":\"Luna\"},"
                + "\"members\":[{\"index\":0,\"uid\":2001,\"member\":{\"uid\":2001,\"nickName\":\"Luna\"}},"
                + "{\"index\":1,\"uid\":2002,\"member\":{\"uid\":2002,\"nickName\":\"Sol\"}},{\"index\":2},{\"index\":3}]}");
        login();

        // The room the user picked, as the room list hands it: the screen reads the rest from the server.
        SoundWaveRoomEntity picked = new Gson().fromJson(
                "{\"voiceId\":501,\"status\":1,\"uid\":2001,\"chatRoom\":\"cr501\"}", SoundWaveRoomEntity.class);
        // The user allows the microphone and storage the room asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain activity acts as the caller, so start has a Context and the Intent it starts can
        // be read back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomManager.getInstance().openRoom(picked);
        // The Box passed here is empty, so the room to show comes from openRoom, which therefore
        // has to run first.
        SoundWaveRoomActivity.start(from, new SoundWaveRoomActivity.Box());
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        SoundWaveRoomActivity room = Robolectric.buildActivity(SoundWaveRoomActivity.class, started).setup().get();
        // The room asks for its details once its play area is laid out on a phone's screen
        // (scalePlayer's global layout).
        TextView title = room.findViewById(R.id.title);
        // Each of up to 50 rounds lays out the window, fires the callback and settles; text in the
        // title shows the detail answer has been bound.
        waitFor(() -> {
            measure(room);
            room.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
            return title.getText().length() > 0;
        });

        assertFalse(room.isFinishing());
        assertEquals("Night Radio", title.getText().toString());
        assertEquals("Luna", ((TextView) room.findViewById(R.id.master_name)).getText().toString());
        // The three seats besides the owner's, the first one taken by Sol.
        RecyclerView seats = room.findViewById(R.id.seat_container);
        measure(room);
        // Three rows: index 0 of the answer is the owner, shown in master_name, and indexes 1 to 3
        // fill the seat list; measure first so the rows exist as children.
        assertEquals(3, seats.getAdapter().getItemCount());
        // Child 0 is seat index 1, member 2002.
        assertEquals("Sol", ((TextView) seats.getChildAt(0).findViewById(R.id.tv_nick_name)).getText().toString());

        // The chat page: "say something" opens the input, whose text comes back to the room's chat.
        ViewPager pager = room.findViewById(R.id.view_pager);
        // Page 1 of the pager holds the chat; settle lets it attach before tv_input is clicked.
        pager.setCurrentItem(1);
        settle();
        room.findViewById(R.id.tv_input).performClick();
        Intent input = shadowOf(room).getNextStartedActivity();
        assertNotNull(input);
        assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
        InputActivity say = Robolectric.buildActivity(InputActivity.class, input).setup().get();
        ((EditText) say.findViewById(R.id.et_input)).setText("hello room");
        say.findViewById(R.id.tv_send).performClick();
        // The input screen's result is handed back by hand, with the Intent it was started with,
        // because activities built separately here do not deliver results to each other.
        shadowOf(room).receiveResult(input, shadowOf(say).getResultCode(), shadowOf(say).getResultIntent());
        settle();
        RecyclerView chat = room.findViewById(R.id.recycler_view);
        measure(room);
        boolean shown = false;
        // The message can sit in any row and at any depth, so each row's texts are flattened by
        // textsOf and searched.
        for (int i = 0; i < chat.getChildCount(); i++) {
            shown |= textsOf(chat.getChildAt(i)).contains("hello room");
        }
        assertTrue("the sent message shows in the chat", shown);

        // The title opens the room's member list, which lists who is in the room.
        room.findViewById(R.id.tv_title).performClick();
        Intent list = shadowOf(room).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(SoundWaveRoomMemberListActivity.class.getName(), list.getComponent().getClassName());
        SoundWaveRoomMemberListActivity members = Robolectric.buildActivity(SoundWaveRoomMemberListActivity.class, list).setup().get();
        settle();
        RecyclerView rows = members.findViewById(R.id.recycler_view);
        measure(members);
        assertTrue(rows.getChildCount() >= 1);
        // The first row carries the logged-in user's nickname, Me, as set by login.
        assertTrue(textsOf(rows.getChildAt(0)).contains("Me"));
    }

    @Test
    public void aRoomThatHasClosedIsNotEnteredAndItsScreenCloses() throws Exception {
        // Only the server is made: no detail answer and no login, so the room's closed status
        // alone is under test.
        server();
        // The server lists the room as closed (status other than 1).
        SoundWaveRoomEntity closed = new Gson().fromJson(
                "{\"voiceId\":502,\"status\":2,\"uid\":2003,\"chatRoom\":\"cr502\"}", SoundWaveRoomEntity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomManager.getInstance().openRoom(closed);
        SoundWaveRoomActivity.start(from, new SoundWaveRoomActivity.Box());
        SoundWaveRoomActivity room = Robolectric.buildActivity(SoundWaveRoomActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // One settle gives the screen's start-up work time to run before its state is checked.
        settle();

        assertTrue(room.isFinishing());
        assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());
        // A null room id shows the chat manager holds no room after the refused entry.
        assertNull("its chat room is not entered", ChatRoomMessageManager.getInstance().getRoomId());
    }

    /**
     * 360 by 640 dp at xxhdpi is 1080 by 1920 px, matching what measure forces, so resources and
     * forced layout agree.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHostsExitAsksToCloseTheRoomAndItsYesClosesIt() throws Exception {
        // The room's uid 1001 equals ME, which makes the logged-in user its host, as the isHost
        // assertion confirms.
        server().answer(DETAIL, "{\"voiceId\":503,\"status\":1,\"uid\":1001,\"chatRoom\":\"cr503\","
                + "\"title\":\"My Room\",\"author\":{\"uid\":1001,\"nickName\":\"Me\"},"
                + "\"members\":[{\"index\":0,\"uid\":1001,\"member\":{\"uid\":1001,\"nickName\":\"Me\"}},{\"index\":1}]}");
        login();
        SoundWaveRoomEntity mine = new Gson().fromJson(
                "{\"voiceId\":503,\"status\":1,\"uid\":1001,\"chatRoom\":\"cr503\"}", SoundWaveRoomEntity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomManager.getInstance().openRoom(mine);
        SoundWaveRoomActivity.start(from, new SoundWaveRoomActivity.Box());
        SoundWaveRoomActivity room = Robolectric.buildActivity(SoundWaveRoomActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView title = room.findViewById(R.id.title);
        waitFor(() -> {
            measure(room);
            room.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
            return title.getText().length() > 0;
        });
        assertTrue(RoomManager.getInstance().isHost());

        // The host opens "more" (the toolbar's right icon) and taps 退出房间.
        ViewGroup toolbar = room.findViewById(R.id.toolbar);
        // The more icon is taken as the toolbar child whose class is exactly ImageView; a subclass
        // does not match, and if several match the last one wins.
        View more = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getClass() == ImageView.class) {
                more = toolbar.getChildAt(i);
            }
        }
        Finger.tap(room, more);
        // The more sheet is the newest dialog; its window is laid out so the exit row has a
        // position to tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Finger.layOut(sheet.getWindow().getDecorView());
        Finger.tap(sheet.findViewById(R.id.mExit));

        // The room asks before it closes; its yes closes the room.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation must be a new dialog, not the sheet, and must be showing.
        assertTrue("the close confirmation shows", confirm != sheet && confirm.isShowing());
        assertEquals("确定关闭房间吗？关闭房间会弹出所有人",
                ((TextView) confirm.findViewById(R.id.tvDialogContent)).getText().toString());
        Finger.layOut(confirm.getWindow().getDecorView());
        Finger.tap(confirm.findViewById(R.id.tvDialogEnsure));
        // Checked with no further looper run, so the confirm tap finishes the room right away.
        assertTrue(room.isFinishing());
    }

    @Test
    public void aListenerWhoIsNoManagerSeesTheRoomsHeatWhenSomeoneComesIn() throws Exception {
        // Owner 2004 is not ME, so the logged-in user enters only as a listener.
        server().answer(DETAIL, "{\"voiceId\":504,\"status\":1,\"uid\":2004,\"chatRoom\":\"cr504\","
                + "\"title\":\"Quiet Room\",\"author\":{\"uid\":2004,\"nickName\":\"Kai\"},"
                + "\"members\":[{\"index\":0,\"uid\":2004,\"member\":{\"uid\":2004,\"nickName\":\"Kai\"}},{\"index\":1}]}");
        login();
        SoundWaveRoomEntity picked = new Gson().fromJson(
                "{\"voiceId\":504,\"status\":1,\"uid\":2004,\"chatRoom\":\"cr504\"}", SoundWaveRoomEntity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomManager.getInstance().openRoom(picked);
        SoundWaveRoomActivity.start(from, new SoundWaveRoomActivity.Box());
        SoundWaveRoomActivity room = Robolectric.buildActivity(SoundWaveRoomActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView title = room.findViewById(R.id.title);
        waitFor(() -> {
            measure(room);
            room.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
            return title.getText().length() > 0;
        });
        // The room's chat holds this user as an ordinary member (the stand-in made them its creator on entry).
        String me = AccountFormatter.getAccount(ME);
        // With false and a MemberOption for this room and account, the manager role is taken away,
        // leaving the plain-member case under test.
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(false, new MemberOption("cr504", me));

        // Nia comes in: the title shows the room's heat and flowers, without the online count.
        LocalChatRoomMessage entry = new LocalChatRoomMessage("cr504", MsgTypeEnum.notification, System.currentTimeMillis());
        // Chat accounts come from uids through AccountFormatter, the same way login builds ME's
        // account.
        String nia = AccountFormatter.getAccount(2995L);
        entry.setAttachment(new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, nia, "Nia",
                Collections.singletonList(nia), Collections.singletonList("Nia"), null));
        Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(entry));
        settle();

        assertFalse(room.isFinishing());
        String heat = ((TextView) room.findViewById(R.id.tv_title)).getText().toString();
        // Both checks are substrings: the room name directly followed by 热度, and no 人在线 anywhere;
        // the whole title is printed on failure.
        assertTrue(heat, heat.contains("Quiet Room热度") && !heat.contains("人在线"));
    }

    /**
     * Makes the server on first call only; every test calls it before anything else, so whichever
     * runs first starts it.
     */
    private static LocalServer server() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    /**
     * Builds the user from ME with its chat account from AccountFormatter, logs in through the
     * view model with no callback, then waits for the chat manager's logged-in state; the
     * assertion fails the test if 50 rounds pass without it.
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
     * Depth-first walk that joins the text of every TextView under view, each followed by '|'; a
     * row with a name and a message yields "name|message|". Hidden views are included too.
     */
    private static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textsOf(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Forces a 1080 by 1920 pixel measure and layout of the window, so list rows are created and
     * views get positions.
     */
    private static void measure(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Up to 50 settles, about 5 s of real sleep and 15 s of looper time; it returns without
     * failing if done never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * Sleeps 100 ms so background threads, such as server and chat callbacks, can post their
     * results, then runs the main looper 300 ms ahead to deliver them and any delayed UI work.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
