package com.brisavex.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.room.CurrentRoomInfo;
import com.brisavex.main.MainActivity;
import com.brisavex.party.proxy.PartyRoomProxy;
import com.brisavex.testing.LocalServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The party rooms as a user reaches them: the home tab's party button opens the party home page,
 * whose list shows the rooms the server gives, two to a row; a tap on a room asks the server for
 * it, joins it and opens the room screen (PartyActivity) on that room.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomTest {

    /** One server for the class: the app keeps the host it read on its first request. */
    private static LocalServer server;

    private static String room(long danceId, String name, long ownUid, String ownerName, int status) {
        return room(danceId, name, ownUid, ownerName, status, 20, "{\"index\":1},{\"index\":2}");
    }

    private static String room(long danceId, String name, long ownUid, String ownerName, int status,
                               int danceType, String members) {
        return "{\"danceId\":" + danceId + ",\"status\":" + status + ",\"danceType\":" + danceType + ",\"showStatus\":1,"
                + "\"roomName\":\"" + name + "\",\"ownUid\":" + ownUid + ","
                + "\"owner\":{\"uid\":" + ownUid + ",\"nickName\":\"" + ownerName + "\"},"
                + "\"members\":[" + members + "]}";
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theListShowsTheServersRoomsAndATapOpensThatRoom() throws Exception {
        String moon = room(3101L, "Moonlight Talk", 2001L, "Luna", 10);
        String sun = room(3102L, "Sunny Corner", 2002L, "Sol", 10);
        server().answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + moon + "," + sun + "]}")
                .answer("/service/dance/dance-detail-byid.htm", sun)
                .answer("/service/dance/dance-join-by-id.htm", sun);
        Application app = RuntimeEnvironment.getApplication();
        PartyHomeActivity home = openPartyHome(app);

        View row = firstRow(home);
        assertEquals("Moonlight Talk", ((TextView) row.findViewById(R.id.tvLeftInfo)).getText().toString());
        assertEquals("Luna", ((TextView) row.findViewById(R.id.tvLeftName)).getText().toString());
        assertEquals("Sunny Corner", ((TextView) row.findViewById(R.id.tvRightInfo)).getText().toString());

        tap(home, row.findViewById(R.id.rightArea));
        Intent room = null;
        for (int wait = 0; wait < 50 && room == null; wait++) {
            settle();
            room = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("tapping a room opens the room screen", room);
        assertEquals(PartyActivity.class.getName(), room.getComponent().getClassName());
        PartyActivity party = Robolectric.buildActivity(PartyActivity.class, room).setup().get();
        settle();
        // The room screen shows the room's content (not its loading page) with the room's two seats.
        ViewFlipper flipper = party.findViewById(R.id.viewFlipper);
        assertEquals(2, flipper.getDisplayedChild());
        ViewGroup seats = party.findViewById(R.id.gvGuests);
        assertEquals(2, seats.getChildCount());
        // The joined room is the app's current room, as the home page's room entry shows it.
        CurrentRoomInfo current = PartyRoomProxy.INSTANCE.getCurrentRoomInfo();
        assertNotNull(current);
        assertEquals(3102L, current.getRoomId());
        assertEquals("Sunny Corner", current.getTitle());

        // Leaving by the room's exit button closes the screen while the room keeps playing.
        party.findViewById(R.id.btnExitRoom).performClick();
        assertTrue(party.isFinishing());
        assertEquals(3102L, PartyRoomProxy.INSTANCE.getActiveRoom().getDanceId());
    }

    @Test
    public void aRoomThatClosedMeanwhileIsNotEntered() throws Exception {
        String closed = room(3201L, "Late Night", 2101L, "Noct", 90);
        server().answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + room(3201L, "Late Night", 2101L, "Noct", 10) + "]}")
                .answer("/service/dance/dance-detail-byid.htm", closed)
                .answer("/service/dance/dance-join-by-id.htm", closed);
        Application app = RuntimeEnvironment.getApplication();
        PartyHomeActivity home = openPartyHome(app);

        View row = firstRow(home);
        assertEquals("Late Night", ((TextView) row.findViewById(R.id.tvLeftInfo)).getText().toString());
        tap(home, row.findViewById(R.id.leftArea));
        for (int wait = 0; wait < 30 && !"来晚一步，房间已关闭~".equals(ShadowToast.getTextOfLatestToast()); wait++) {
            settle();
        }
        assertEquals("来晚一步，房间已关闭~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aMaskRoomShowsItsSixSeatsAndTheMastersPage() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2402,\"user\":{\"uid\":2402,\"nickName\":\"Ivo\"}},"
                + "{\"index\":2,\"order\":1},{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},"
                + "{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        String mask = room(3401L, "Masked Ball", 2401L, "Vera", 10, 10, seats);
        server().answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + mask + "]}")
                .answer("/service/dance/dance-detail-byid.htm", mask)
                .answer("/service/dance/dance-join-by-id.htm", mask);
        Application app = RuntimeEnvironment.getApplication();
        PartyHomeActivity home = openPartyHome(app);

        tap(home, firstRow(home).findViewById(R.id.leftArea));
        Intent room = null;
        for (int wait = 0; wait < 50 && room == null; wait++) {
            settle();
            room = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("tapping a mask room opens the room screen", room);
        PartyActivity party = Robolectric.buildActivity(PartyActivity.class, room).setup().get();
        settle();
        // The mask play area: six seats, the taken one with its number, and the owner's (master's) page.
        ViewGroup guests = party.findViewById(R.id.gvGuests);
        assertEquals(6, guests.getChildCount());
        assertEquals("1", ((TextView) guests.getChildAt(0).findViewById(R.id.tvGuestSeatOrder)).getText().toString());
        assertEquals("Vera", ((TextView) party.findViewById(R.id.tvReadyMasterName)).getText().toString());
        assertEquals(3401L, PartyRoomProxy.INSTANCE.getCurrentRoomInfo().getRoomId());
    }

    private static LocalServer server() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    /** Logs in, opens the main screen and taps the home tab's party button. */
    private static PartyHomeActivity openPartyHome(Application app) throws Exception {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        UserManager.INSTANCE.login(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(com.brisavex.main.R.id.btnParty).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PartyHomeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PartyHomeActivity.class, started).setup().get();
    }

    /** Waits for the room list and answers its first row, laid out on a phone-sized window. */
    private static View firstRow(Activity home) throws Exception {
        RecyclerView list = home.findViewById(R.id.rcRoomList);
        for (int wait = 0; wait < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); wait++) {
            settle();
        }
        settle();
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertNotNull("the list shows a row of rooms", row);
        return row;
    }

    /** A finger tap in the middle of {@code target}, through the window as a user's touch goes. */
    private static void tap(Activity activity, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
