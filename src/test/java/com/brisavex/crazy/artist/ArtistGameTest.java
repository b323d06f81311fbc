/*
 * Drives the invite-to-game path end to end under Robolectric, with a LocalServer answering the
 * three service paths with canned JSON. tapInvite builds an incoming custom message and binds it
 * through the holder class the chat registered. It then taps the card, confirms the join dialog
 * and returns the recorded Intent that launches the game activity. joinFromInvite starts that
 * activity and polls until the waiting fragment fills the container. Both tests share one lazily
 * created server, so each registers its answers before joining, and posted reads the server's
 * request and body logs to check what was sent.
 */
package com.brisavex.crazy.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.crazy.artist.ui.ArtistEntryActivity;
import com.brisavex.crazy.artist.ui.AuctionCounterFragment;
import com.brisavex.crazy.artist.ui.WaitOtherFragment;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.nim.message.attachment.ArtistInviteAttachment;
import com.brisavex.testing.LocalServer;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The doodle-auction game as a friend's invitation reaches it: the invite card the chat registers
 * for ArtistInviteAttachment shows the room number; a tap on a received invite asks to join, and
 * joining opens the game screen on that room (ARTIST-JOIN), with the members in their seats and
 * the waiting scene first. The room's events (ARTIST-EVENT-RETRIEVE, asked every few seconds) then
 * bring up the auction of each work.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistGameTest {

    /**
     * Service paths the server is told to answer, and that posted matches against the recorded
     * request paths.
     */
    private static final String JOIN = "/service/artist-join.htm";
    private static final String DETAIL = "/service/artist-detail.htm";
    private static final String EVENTS = "/service/artist-event-retrieve.htm";

    /**
     * Created on first use by server() and closed once after all tests; both tests add answers to
     * this same instance.
     */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        // Null when server() was never called in this class, leaving nothing to close.
        if (server != null) {
            server.close();
        }
    }

    private static LocalServer server() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    /** Whether the app asked for {@code path} with the form field {@code field} (e.g. artist_id=1024). */
    private static boolean posted(String path, String field) {
        // requests and bodies are read as parallel lists: index i of each belongs to the same
        // call.
        for (int i = 0; i < server.requests.size(); i++) {
            // Wrapping both the body and the field in & makes the match whole-field: body
            // a=1&artist_id=1024 becomes &a=1&artist_id=1024& and contains &artist_id=1024&, while
            // a body of artist_id=10240 does not.
            if (server.requests.get(i).equals(path) && ("&" + server.bodies.get(i) + "&").contains("&" + field + "&")) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 rounds. Each round sleeps 100 ms of real time so the network threads can
        // answer, then advances the paused main looper by 300 ms so posted callbacks and delayed
        // polls run. It returns quietly on timeout, so callers assert the condition again
        // afterwards.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** A received invitation to room {@code roomId}, drawn by the holder the chat registers for it, and tapped. */
    private static Intent tapInvite(Activity chat, long roomId) throws Exception {
        // The attachment carries the room id that both the card text and the join request use.
        IMMessage message = MessageBuilder.createCustomMessage("peer", SessionTypeEnum.P2P, new ArtistInviteAttachment(roomId));
        message.setFromAccount("peer");
        // Set as received from peer, the case a tap on the card turns into a join.
        message.setDirect(MsgDirectionEnum.In);
        // Looked up by attachment class, so null here means no holder was registered for invites.
        Class<?> holderClass = NimUIKitImpl.getMsgItemViewHolder(ArtistInviteAttachment.class);
        assertNotNull(holderClass);
        // Built reflectively through its first public constructor with a single null argument,
        // which needs that constructor to take exactly one parameter.
        MsgViewHolderBase holder = (MsgViewHolderBase) holderClass.getConstructors()[0].newInstance(new Object[]{null});
        // Inflated into a throwaway FrameLayout on the chat activity, then bound to the message at
        // adapter position 0.
        View row = holder.createView(new FrameLayout(chat));
        holder.bind(message, 0);
        assertEquals("我在" + roomId + "房间玩《疯狂艺术家》，来呀来呀！", ((TextView) row.findViewById(R.id.content)).getText().toString());

        // The tap shows the join dialog. Its ok button starts the game from the chat activity,
        // which Robolectric records instead of launching, so the intent is read back as the next
        // started activity.
        row.performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        assertNotNull(join);
        assertTrue(join.isShowing());
        join.findViewById(R.id.ok).performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ArtistEntryActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Room {@code roomId} with two members, each with an avatar. */
    private static String room(long roomId) throws Exception {
        // Each member's photo is a real 8x8 PNG in a temp file, giving the seat images a local
        // path to decode into a drawable.
        File photo = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String avatar = photo.getAbsolutePath();
        // Two members at indexes 1 and 2 with userNum 2. The first test expects this as member
        // count 2, with seats 0 and 1 drawn and seat 2 left empty.
        return "{\"artistId\":" + roomId + ",\"userNum\":2,\"members\":["
                + "{\"memberId\":1,\"uid\":501,\"index\":1,\"role\":2,\"coin\":300,\"member\":{\"uid\":501,\"nickName\":\"Host\",\"photo\":\"" + avatar + "\"}},"
                + "{\"memberId\":2,\"uid\":502,\"index\":2,\"role\":0,\"coin\":300,\"member\":{\"uid\":502,\"nickName\":\"Guest\",\"photo\":\"" + avatar + "\"}}]}";
    }

    /** Joins room {@code roomId} from a received invitation and waits for the waiting scene. */
    private static ArtistEntryActivity joinFromInvite(long roomId) throws Exception {
        // A bare Activity hosts the card and records the game activity it starts.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Intent started = tapInvite(chat, roomId);
        // Built from the recorded intent, so the game opens on whatever room the invite carried.
        ArtistEntryActivity game = Robolectric.buildActivity(ArtistEntryActivity.class, started).setup().get();
        waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof WaitOtherFragment);
        return game;
    }

    @Test
    public void anInvitationJoinsThatRoomAndShowsItsMembersAndTheWaitingScene() throws Exception {
        // Events answer with an empty result list, so no auction starts and the waiting scene
        // stays.
        server().answer(JOIN, room(1024L)).answer(EVENTS, "{\"results\":[]}");
        ArtistEntryActivity game = joinFromInvite(1024L);
        LinearLayout seats = game.findViewById(R.id.ll_seats);
        // Seat 1's avatar loads asynchronously from the temp file, so the test waits for it before
        // checking every seat.
        waitFor(() -> ((ImageView) seats.getChildAt(1)).getDrawable() != null);
        waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof WaitOtherFragment);

        // The join request must carry the invite's room id as its artist_id field.
        assertTrue(posted(JOIN, "artist_id=1024"));
        assertEquals(1024L, ArtistGameManager.getInstance().getRoomId());
        assertEquals(2, ArtistGameManager.getInstance().getMemberCount());
        assertEquals(6, seats.getChildCount());
        assertNotNull(((ImageView) seats.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) seats.getChildAt(1)).getDrawable());
        assertNull(((ImageView) seats.getChildAt(2)).getDrawable());
        assertTrue(game.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof WaitOtherFragment);
        TickerView countdown = game.findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // With two members in the room, the countdown ticker reads 2.
        assertEquals("2", countdown.getText());
    }

    @Test
    public void theRoomsFirstAuctionEventBringsUpThatWorksAuction() throws Exception {
        // DETAIL answers with the same room. One event of type 0, for work index 1 priced 100 with
        // title 作品小猫钓鱼, should bring up the auction.
        server().answer(JOIN, room(2048L))
                .answer(DETAIL, room(2048L))
                .answer(EVENTS, "{\"nextSearchStart\":\"e1\",\"results\":[{\"eventId\":1,\"artistId\":2048,"
                        + "\"index\":1,\"photoId\":77,\"price\":100,\"type\":0,\"title\":\"作品小猫钓鱼\"}]}");
        ArtistEntryActivity game = joinFromInvite(2048L);

        // Events are polled every few seconds, so this wait advances the looper until the
        // container swaps from the waiting fragment to the auction one.
        waitFor(() -> game.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof AuctionCounterFragment);
        assertTrue(game.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof AuctionCounterFragment);
        assertTrue(posted(EVENTS, "artist_id=2048"));
        // (1/2) puts the event's index 1 over 2, which the room JSON gives as both userNum and the
        // member count.
        assertEquals("(1/2)", ((TextView) game.findViewById(R.id.auction_index)).getText().toString());
        // The shown title drops the 作品 prefix from the event title and adds the 作品名： label.
        assertEquals("作品名：小猫钓鱼", ((TextView) game.findViewById(R.id.auction_title)).getText().toString());
    }
}
