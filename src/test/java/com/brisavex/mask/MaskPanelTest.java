package com.brisavex.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.party.dialog.DownloadPickedSongDialog;
import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.PublicPreferences;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.main.MainActivity;
import com.brisavex.masque.ApplyActivity;
import com.brisavex.mask.proxy.MaskProxy;
import com.brisavex.masque.EntryActivity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.party.PartyActivity;
import com.brisavex.party.PartyHomeActivity;
import com.brisavex.party.R;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mask room's game panel: a mask room entered in a game status (55, a truth topic drawn)
 * opens its panel over the play area, and the panel's card shows the topic the server gives; on a
 * phone's screen the guest seats stay above the chat input bar. In a KTV game the panel shows the
 * singer's ready page, then the MV, and its 点歌 and controller take a finger. In a drawing turn the
 * prompt, its author and Report lie apart, the pen and colour area show their lists, the chosen
 * colour draws on the board and undo and redo act. The masque entry, once its config came, keeps
 * its apply button above the story sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MaskPanelTest {

    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void aMaskRoomInAGameShowsItsPanelWithTheServersTopic() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2402,\"user\":{\"uid\":2402,\"nickName\":\"Ivo\",\"sex\":1}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":2403,\"user\":{\"uid\":2403,\"nickName\":\"Mia\",\"sex\":2}},"
                + "{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        String mask = "{\"danceId\":3501,\"status\":55,\"chatRoom\":\"cr3501\",\"roomIdZego\":\"zr3501\",\"danceType\":10,\"showStatus\":1,\"currentTaskType\":1,"
                + "\"roomName\":\"Masked Ball\",\"ownUid\":2401,\"owner\":{\"uid\":2401,\"nickName\":\"Vera\"},"
                + "\"members\":[" + seats + "]}";
        if (server == null) server = new LocalServer();
        server.answer("/service/dance/step-topic-retrieve.htm", "{\"danceId\":3501,\"stepId\":77,\"uid\":2403,\"type\":1,"
                + "\"topicId\":9,\"topicName\":\"最难忘的一次旅行\",\"topicAuthor\":{\"nickName\":\"Mia\"}}");
        PartyActivity party = enterMaskRoom(mask);
        View root = party.getWindow().getDecorView();
        TextView topic = null;
        for (int wait = 0; wait < 40 && (topic == null || topic.getText().length() == 0); wait++) {
            settle();
            measure(root);
            topic = root.findViewById(R.id.questionContent);
        }
        assertNotNull("the game panel opens with its topic card", topic);
        measure(root);
        assertEquals("最难忘的一次旅行", topic.getText().toString());
        assertTrue(topic.isShown() && topic.getHeight() > 0);
        // The panel stands over the play area's page, as tall as the page.
        View panel = root.findViewById(R.id.panelView);
        assertEquals(root.findViewById(R.id.maskViewAnimator).getHeight(), panel.getHeight());
        assertTrue(panel.getWidth() > 0);
        View seatRow = root.findViewById(R.id.gvGuests);
        int[] seatsAt = new int[2];
        int[] inputAt = new int[2];
        seatRow.getLocationInWindow(seatsAt);
        root.findViewById(R.id.chatInputArea).getLocationInWindow(inputAt);
        assertTrue(seatRow.getHeight() > 0 && seatsAt[1] + seatRow.getHeight() <= inputAt[1]);
        // Outside the declare phase the declare buttons do not show.
        assertFalse(root.findViewById(R.id.btnDeclareFavor).isShown());
        // The asker's and the answerer's seat numbers read on their plates.
        for (TextView number : new TextView[]{root.findViewById(R.id.maskQuesUser).findViewById(R.id.tvRightIndex),
                root.findViewById(R.id.maskAnswerUser).findViewById(R.id.tvLeftIndex)}) {
            assertTrue(number.getText() + "", number.isShown() && Colours.contrast(number.getCurrentTextColor(), Colours.behind(number)) >= 4.5);
        }
    }

    @Test
    public void aGuestInTheDeclarePhaseKeepsTheLightWithItsDeclareButtonWhichThenHides() throws Exception {
        // The room's hero is a girl; this user, a man, sits on the second seat: a guest, the light still on.
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2412,\"user\":{\"uid\":2412,\"nickName\":\"Ida\",\"sex\":2}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\",\"sex\":1}},"
                + "{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        String mask = "{\"danceId\":3511,\"status\":56,\"sexType\":2,\"chatRoom\":\"cr3511\",\"roomIdZego\":\"zr3511\",\"danceType\":10,"
                + "\"showStatus\":1,\"roomName\":\"Declare Ball\",\"ownUid\":2411,\"owner\":{\"uid\":2411,\"nickName\":\"Vera\"},"
                + "\"members\":[" + seats + "]}";
        if (server == null) server = new LocalServer();
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        PartyActivity party = enterMaskRoom(mask);
        View root = party.getWindow().getDecorView();
        for (int wait = 0; wait < 30 && !root.findViewById(R.id.btnDeclareFavor).isShown(); wait++) {
            settle();
        }
        measure(root);
        View favor = root.findViewById(R.id.btnDeclareFavor);
        View giveUp = root.findViewById(R.id.btnDeclareGiveUP);
        assertTrue(favor.isShown() && giveUp.isShown());
        assertTrue(favor.getWidth() > 0 && giveUp.getWidth() > 0);

        tap(party, favor);
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/dance/light-on.htm"); wait++) {
            settle();
        }
        assertTrue(server.requests.toString(), server.requests.contains("/service/dance/light-on.htm"));
        assertFalse(favor.isShown() || giveUp.isShown());
    }

    @Test
    public void aKtvRoomReadiesTheSingersSongThenPlaysItsMvAndItsControlsTakeAFinger() throws Exception {
        // The panel is KTV (task 6); this user, on the second seat, has the first song of the list.
        String seats = idaAndMeSeated(2422L);
        String mask = "{\"danceId\":3521,\"status\":55,\"chatRoom\":\"cr3521\",\"roomIdZego\":\"zr3521\",\"danceType\":10,\"showStatus\":1,\"currentTaskType\":6,"
                + "\"roomName\":\"KTV Ball\",\"ownUid\":2421,\"owner\":{\"uid\":2421,\"nickName\":\"Vera\"},\"members\":[" + seats + "]}";
        if (server == null) server = new LocalServer();
        server.answer("/service/dance/step-topic-retrieve.htm", "{\"danceId\":3521,\"stepId\":78,\"uid\":1001,\"type\":6}")
                .answer("/service/dance/retrieve-dance-music-lib.htm", "{\"results\":[{\"musicId\":71,\"name\":\"小幸运\","
                        + "\"address\":\"http://127.0.0.1:9/71.mp4\",\"singer\":\"\",\"size\":\"\",\"length\":240,\"chorusTime\":60,"
                        + "\"publishNickname\":\"\",\"originStatus\":1,\"clickUid\":1001,\"index\":1,\"userPhoto\":\"\",\"nickName\":\"Me\",\"sex\":1}]}");
        Thread.sleep(1100);
        PartyActivity party = enterMaskRoom(mask);
        View root = party.getWindow().getDecorView();
        TextView singer = null;
        for (int wait = 0; wait < 40 && (singer == null || singer.getText().length() == 0); wait++) {
            settle();
            singer = root.findViewById(R.id.tvKtvUserName);
        }
        assertNotNull("the KTV panel opens", singer);
        measure(root);
        // The ready page shows the singer alone: no MV yet, no button for a first song.
        assertEquals("Me 请准备", singer.getText().toString());
        View mv = root.findViewById(R.id.flKtvMvArea);
        assertTrue(singer.isShown() && singer.getHeight() > 0);
        assertFalse(mv.isShown() || root.findViewById(R.id.btnKtvWantBook).isShown());
        // Five seconds on, the singer's MV takes the ready page's place.
        for (int wait = 0; wait < 12; wait++) {
            settle();
        }
        measure(root);
        assertTrue(mv.isShown() && mv.getHeight() > 0);
        assertFalse(singer.isShown());

        Finger.tap(party, root.findViewById(R.id.btnKtvBook));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("点歌 opens the song picker", picker != null && picker.isShowing() && picker.findViewById(R.id.vpPickSong) != null);
        picker.dismiss();
        settle();
        // The setting opens the controller; its play, close and next act.
        View setting = root.findViewById(R.id.btnKtvSetting);
        View controller = root.findViewById(R.id.llKtvController);
        TextView play = root.findViewById(R.id.btnKtvPlay);
        Finger.tap(party, setting);
        assertTrue(controller.isShown());
        assertEquals("播放", play.getText().toString());
        Finger.tap(party, play);
        assertEquals("暂停", play.getText().toString());
        assertFalse(controller.isShown());
        Finger.tap(party, setting);
        assertTrue(controller.isShown());
        Finger.tap(party, root.findViewById(R.id.btnKtvClose));
        assertFalse(controller.isShown());
        Finger.tap(party, setting);
        assertFalse(server.requests.contains("/service/dance/music-click-skip.htm"));
        Finger.tap(party, root.findViewById(R.id.btnKtvSwitch));
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/dance/music-click-skip.htm"); wait++) {
            settle();
        }
        assertTrue(server.requests.toString(), server.requests.contains("/service/dance/music-click-skip.htm"));
        assertFalse(controller.isShown());
    }

    @Test
    public void aDrawingTurnsToolsShowTheirListsAndTheChosenColourDrawsAndUndoesAndRedoes() throws Exception {
        // The draw game (task 4) in its drawing status; this user, on the second seat, draws.
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2432,\"user\":{\"uid\":2432,\"nickName\":\"Ida\",\"sex\":2}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\",\"sex\":1}},"
                + "{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        String mask = "{\"danceId\":3531,\"status\":55,\"chatRoom\":\"cr3531\",\"roomIdZego\":\"zr3531\",\"danceType\":10,\"showStatus\":1,\"currentTaskType\":4,"
                + "\"roomName\":\"Draw Ball\",\"ownUid\":2431,\"owner\":{\"uid\":2431,\"nickName\":\"Vera\"},\"members\":[" + seats + "]}";
        if (server == null) server = new LocalServer();
        server.answer("/service/dance/step-topic-retrieve.htm", "{\"danceId\":3531,\"stepId\":79,\"uid\":1001,\"type\":4,"
                + "\"topicId\":11,\"topicAnswer\":\"苹果\",\"topicAuthor\":{\"nickName\":\"Mia\"}}");
        Thread.sleep(1100);
        PartyActivity party = enterMaskRoom(mask);
        View root = party.getWindow().getDecorView();
        ViewGroup board = null;
        for (int wait = 0; wait < 40 && (board == null || board.getChildCount() == 0); wait++) {
            settle();
            board = root.findViewById(R.id.drawContainer);
        }
        assertNotNull("the draw panel opens", board);
        measure(root);
        TextView prompt = root.findViewById(R.id.tvAnswerOrTips);
        assertEquals("画一个“苹果”", prompt.getText().toString());
        // The prompt, the topic's author and Report lie apart.
        View[] top = {prompt, root.findViewById(R.id.tvDrawOrigin), root.findViewById(R.id.tvReport)};
        for (int a = 0; a < top.length; a++) {
            for (int b = a + 1; b < top.length; b++) {
                assertFalse(a + " on " + b, Rect.intersects(onScreen(top[a]), onScreen(top[b])));
            }
        }

        RecyclerView list = root.findViewById(R.id.settingRecyclerView);
        Finger.tap(party, root.findViewById(R.id.paintArea));
        measure(root);
        assertTrue("the pen shows its sizes", list.isShown() && list.getChildCount() == 5 && list.getChildAt(4).getRight() <= 1080);
        Finger.tap(party, root.findViewById(R.id.colorPanArea));
        measure(root);
        assertTrue("the colour area shows its colours", list.isShown() && list.getChildCount() == 8);
        Finger.tap(party, list.getChildAt(1));
        assertFalse(list.isShown());

        // A stroke along the board's bottom edge, above the tool row, draws in the chosen colour; undo takes it
        // away and redo brings it back.
        View whiteboard = board.getChildAt(0);
        Finger.dragAt(whiteboard, whiteboard.getWidth() / 2f, whiteboard.getHeight() - 1, 100, 0);
        assertEquals(0xffff1d1d, strokeColour(whiteboard));
        Finger.tap(party, root.findViewById(R.id.revokeArea));
        assertEquals(0, strokeColour(whiteboard));
        Finger.tap(party, root.findViewById(R.id.unRevokeArea));
        assertEquals(0xffff1d1d, strokeColour(whiteboard));
    }

    private static Rect onScreen(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The colour of the last stroke the board draws, or 0 when it draws none. */
    private static int strokeColour(View whiteboard) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(whiteboard.getWidth(), whiteboard.getHeight(), Bitmap.Config.ARGB_8888));
        whiteboard.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        int count = drawn.getPathPaintHistoryCount();
        return count == 0 ? 0 : drawn.getDrawnPathPaint(count - 1).getColor();
    }

    /** Enters the mask room {@code maskJson} from the party list, as a user taps it, and answers the room screen. */
    private static PartyActivity enterMaskRoom(String maskJson) throws Exception {
        // No room is left over from an earlier test.
        MaskProxy.INSTANCE.leaveRoom(true, true);
        server.answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + maskJson + "]}")
                .answer("/service/dance/dance-detail-byid.htm", maskJson)
                .answer("/service/dance/dance-join-by-id.htm", maskJson);
        Application app = RuntimeEnvironment.getApplication();
        PartyHomeActivity home = openPartyHome(app);

        RecyclerView list = home.findViewById(R.id.rcRoomList);
        for (int wait = 0; wait < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); wait++) {
            settle();
        }
        measure(home.getWindow().getDecorView());
        tap(home, list.getChildAt(0).findViewById(R.id.leftArea));
        Intent room = null;
        for (int wait = 0; wait < 50 && room == null; wait++) {
            settle();
            room = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("tapping the mask room opens the room screen", room);
        return Robolectric.buildActivity(PartyActivity.class, room).setup().get();
    }

    @Test
    public void theMasqueEntryTakesATapOnItsApplyButtonOnceTheConfigCame() throws Exception {
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        // Sign-up is open now; the ball starts in two days.
        if (server == null) server = new LocalServer();
        server.answer("/service/new/dance/config-list.htm", "{\"nId\":9,\"status\":0,\"startTime\":" + (now + 48 * hour)
                + ",\"endTime\":" + (now + 120 * hour) + ",\"config\":{\"nId\":9,\"signStartTime\":" + (now - hour)
                + ",\"signEndTime\":" + (now + 24 * hour) + ",\"joinStartTime\":" + (now + 48 * hour)
                + ",\"joinEndTime\":" + (now + 49 * hour) + ",\"holdEndTime\":" + (now + 50 * hour) + "}}");
        EntryActivity entry = openMasqueEntry();
        TextView apply = entry.findViewById(R.id.btnApply);
        for (int wait = 0; wait < 40 && !"舞会报名".equals(apply.getText().toString()); wait++) {
            settle();
        }
        assertEquals("舞会报名", apply.getText().toString());
        roomWordsAssertHeaderReads(entry);
        // The story sheet, its peek set before the config came, lies below the button.
        Finger.tap(entry, apply);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ApplyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The entry's tab title, time tip, date line, countdown digits and flags read on their own plates, or (with none, or a clear one) on the shadow over the background. */
    private static void roomWordsAssertHeaderReads(EntryActivity entry) {
        Finger.layOut(entry);
        int shadow = Colours.of(entry.findViewById(R.id.vShadow)), bg = Colours.of(entry.findViewById(R.id.ivBg));
        float a = Color.alpha(shadow) / 255f;
        int scene = Color.rgb(Math.round(Color.red(shadow) * a + Color.red(bg) * (1 - a)),
                Math.round(Color.green(shadow) * a + Color.green(bg) * (1 - a)), Math.round(Color.blue(shadow) * a + Color.blue(bg) * (1 - a)));
        for (int id : new int[]{R.id.tvTabTitle, R.id.tvTimeTip, R.id.tvTime, R.id.tvHourRest, R.id.tvHourFlag, R.id.tvMinuteRest2, R.id.tvSecondFlag}) {
            TextView words = entry.findViewById(id);
            int behind = words.getBackground() == null || Color.alpha(Colours.of(words)) == 0 ? scene : Colours.of(words);
            assertTrue(words.getText() + " on " + Integer.toHexString(behind), words.isShown() && Colours.contrast(words.getCurrentTextColor(), behind) >= 4.5);
        }
    }

    /** Logs in and opens the masque entry as the app's router does. */
    private static EntryActivity openMasqueEntry() {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        UserManager.INSTANCE.login(me);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openMasqueEntryPage(host, null, null);
        return Robolectric.buildActivity(EntryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Logs in, opens the main screen and taps the home tab's party button. */
    private static PartyHomeActivity openPartyHome(Application app) throws Exception {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(1001L));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        // Logged in as the login screen does, chat included: the room enters its chat room.
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        for (int wait = 0; wait < 30 && !NimManager.INSTANCE.isLoggedIn(); wait++) {
            settle();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(com.brisavex.main.R.id.btnParty).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(PartyHomeActivity.class, started).setup().get();
    }

    /** A finger tap in the middle of {@code target} (the room list takes taps as touches). */
    private static void tap(Activity activity, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void measure(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theMasqueEntrysStorySheetSaysSoWhenThereAreNoStories() throws Exception {
        Finger.phoneScreen();
        if (server == null) server = new LocalServer();
        EntryActivity entry = openMasqueEntry();
        View sheet = entry.findViewById(R.id.bottomSheet);
        for (int wait = 0; wait < 40 && sheet.findViewById(R.id.tvTip) == null; wait++) {
            settle();
        }
        // The sheet's peek, under the header, shows its empty words.
        TextView words = sheet.findViewById(R.id.tvTip);
        for (int wait = 0; wait < 20 && !words.isShown(); wait++) {
            settle();
        }
        Finger.layOut(entry);
        assertEquals("空空空空如也", words.getText().toString());
        assertTrue(words.isShown() && Finger.seenWhole(words, entry.getWindow().getDecorView()));
        assertTrue(sheet.getBackground() != null && Colours.contrast(words.getCurrentTextColor(), Colours.of(sheet)) >= 4.5);
    }

    @Test
    public void aKtvSingersSongListTakesAFingerOnThePickPageAndItsSearchKeepsCancelBesideTheBox() throws Exception {
        // A KTV turn with no song yet; this user, on the second seat, opens the picker from the first-song button.
        String seats = idaAndMeSeated(2442L);
        String mask = "{\"danceId\":3541,\"status\":55,\"chatRoom\":\"cr3541\",\"roomIdZego\":\"zr3541\",\"danceType\":10,\"showStatus\":1,\"currentTaskType\":6,"
                + "\"roomName\":\"Song Ball\",\"ownUid\":2441,\"owner\":{\"uid\":2441,\"nickName\":\"Vera\"},\"members\":[" + seats + "]}";
        Finger.phoneScreen();
        if (server == null) server = new LocalServer();
        server.answer("/service/dance/step-topic-retrieve.htm", "{\"danceId\":3541,\"stepId\":80,\"uid\":1001,\"type\":6}")
                .answer("/service/dance/retrieve-dance-music-lib.htm", "{\"results\":[]}")
                .answer("/service/dance/retrieve-music-lib.htm", "{\"results\":[{\"musicId\":72,\"name\":\"晴天\",\"address\":\"" + PublicPreferences.INSTANCE.getString("sp_testApiHost", "")
                        + "/72.mp4\",\"singer\":\"\",\"size\":\"\",\"publishNickname\":\"Ida\",\"clickStatus\":0}]}");
        Thread.sleep(1100);
        PartyActivity party = enterMaskRoom(mask);
        View root = party.getWindow().getDecorView();
        View first = null;
        for (int wait = 0; wait < 40 && (first == null || !first.isShown()); wait++) {
            settle();
            first = root.findViewById(R.id.btnKtvWantBook);
        }
        Finger.tap(party, first);
        Dialog picker = ShadowDialog.getLatestDialog();
        View window = picker.getWindow().getDecorView();
        RecyclerView songs = null;
        for (int wait = 0; wait < 30 && (songs == null || songs.getChildCount() == 0); wait++) {
            settle();
            Finger.layOut(window);
            songs = window.findViewById(R.id.rvSongs);
        }
        assertTrue("the pick page lists the song", songs != null && songs.getChildCount() > 0);
        View pick = songs.getChildAt(0).findViewById(R.id.tvPickSong);
        assertTrue(Finger.seenWhole(pick, window));
        Finger.tap(pick);
        // The song downloads (from the server here) and is picked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadPickedSongDialog);
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/dance/music-click.htm"); wait++) {
            settle();
        }
        int click = server.requests.indexOf("/service/dance/music-click.htm");
        assertTrue(server.requests.toString(), click >= 0 && server.bodies.get(click).contains("music_id=72"));
        // A touch on the search box shows the history with its 清空, and 取消 beside the box.
        View box = window.findViewById(R.id.etSearch);
        Finger.tap(box);
        Finger.layOut(window);
        View cancel = window.findViewById(R.id.tvCancel);
        assertTrue(Finger.seenWhole(cancel, window) && cancel.getWidth() < box.getWidth());
        assertTrue(Finger.seenWhole(window.findViewById(R.id.tvHistoryClear), window));
    }

    /** A KTV room's seats: Ida ({@code ida}) on the first, this user on the second, the rest free. */
    private static String idaAndMeSeated(long ida) {
        return "{\"index\":1,\"order\":0,\"status\":10,\"uid\":" + ida + ",\"user\":{\"uid\":" + ida + ",\"nickName\":\"Ida\",\"sex\":2}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\",\"sex\":1}},"
                + "{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
    }

    @Test
    public void theMasqueEntrysStorySheetShowsTheStoriesOfAFirstPageThatIsAlsoTheLast() throws Exception {
        Finger.phoneScreen();
        if (server == null) server = new LocalServer();
        // One page of stories that names no next page.
        String stories = "/service/family/dance-all-circle-retrieve.htm";
        server.answer(stories, "{\"results\":[{\"content\":\"We met at the ball\",\"attaches\":[],\"author\":{\"uid\":2001,\"nickName\":\"Ann\"}}]}");
        EntryActivity entry = openMasqueEntry();
        RecyclerView list = entry.findViewById(R.id.rvCpStory);
        TextView story = null;
        for (int wait = 0; wait < 40 && (story == null || !story.isShown()); wait++) {
            settle();
            Finger.layOut(entry);
            story = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.tvContent) : null;
        }
        server.forget(stories);
        assertTrue(story != null && story.isShown());
        assertEquals("We met at the ball", story.getText().toString());
    }
}
