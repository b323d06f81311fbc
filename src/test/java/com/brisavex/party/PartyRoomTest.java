package com.brisavex.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.widget.floating.FloatingView;
import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.dialog.SendGiftDialog;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.components.MusicPlayer;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.UserPreferences;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.room.CurrentRoomInfo;
import com.brisavex.interact.adapter.InteractChatAdapter;
import com.brisavex.interact.dialog.ApplyListDialog;
import com.brisavex.interact.dialog.UnionRecentDialog;
import com.brisavex.main.MainActivity;
import com.brisavex.mask.proxy.MaskProxy;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.party.master.MasterActivity;
import com.brisavex.party.model.entity.PartyMessage;
import com.brisavex.party.proxy.PartyRoomProxy;
import com.brisavex.party.view.PartyRoleLabel;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.local.Client;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.local.LocalChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
                + "\"chatRoom\":\"cr" + danceId + "\",\"roomIdZego\":\"zr" + danceId + "\",\"notice\":\"Be kind\","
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

        Finger.tap(home, row.findViewById(R.id.rightArea));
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

        // The next screen shows the minimised room's floating entry; its close button leaves the room.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingView entry = find(next.getWindow().getDecorView(), FloatingView.class);
        assertNotNull("the minimised room shows its floating entry", entry);
        entry.findViewById(R.id.ivPartyClose).performClick();
        settle();
        assertNull(PartyRoomProxy.INSTANCE.getCurrentRoomInfo());
        assertNull(entry.getParent());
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
        Finger.tap(home, row.findViewById(R.id.leftArea));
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

        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        Finger.tap(home, firstRow(home).findViewById(R.id.leftArea));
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

        // A tap on the taken seat opens the gift panel for a room gift to that seat's member.
        guests.getChildAt(0).performClick();
        settle();
        SendGiftDialog.GiftSendBox box = field(ShadowDialog.getLatestDialog(), "selectBox");
        assertEquals(12, box.getType());
        assertEquals(3401L, box.getPrice());
        assertEquals("cr3401", box.getRoomId());
        assertEquals(AccountFormatter.getAccount(2402L), box.getAccount());
    }

    @Test
    public void aVisitorsTextSentInARoomShowsInItsChatAndASeatedMembersTextArrivesInTheChatAndTheSeatsBubble() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"uid\":2502,\"user\":{\"uid\":2502,\"nickName\":\"Zed\",\"sex\":2}},{\"index\":2,\"order\":1}";
        PartyActivity party = enterRoom(room(3501L, "Chatter Box", 2501L, "Mia", 10, 20, seats));
        // Entering the room's chat leaves the screens under the room open.
        assertFalse(home.isFinishing());

        ((EditText) party.findViewById(R.id.etReplyInput)).setText("Hello room");
        party.findViewById(R.id.btnReplyEnsure).performClick();
        settle();
        RecyclerView chat = party.findViewById(R.id.chatRecyclerview);
        assertEquals(Collections.singletonList("Hello room"), chatTexts(chat));

        receiveText("cr3501", 2502L, "Zed", "Hi all");
        assertEquals(java.util.Arrays.asList("Hello room", "Hi all"), chatTexts(chat));
        // Zed sits on the first seat: the text also pops up in that seat's bubble.
        Finger.layOut(party);
        ViewGroup bubble = ((ViewGroup) party.findViewById(R.id.gvGuests)).getChildAt(0).findViewById(R.id.flChatBubble);
        TextView popup = (TextView) bubble.getChildAt(2);
        assertEquals("Hi all", popup.getText().toString());
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertTrue(popup.getWidth() > 0 && popup.getHeight() > 0);
        assertReadable(popup.getCurrentTextColor(), Colours.of(popup.getBackground()));
    }

    @Test
    public void theInteractRoomsChatFillsBelowTheSeatsReadablyAndASeatsCardSendsThatMemberAGift() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"uid\":2522,\"user\":{\"uid\":2522,\"nickName\":\"Kai\"}},{\"index\":2,\"order\":1}";
        PartyActivity party = enterRoom(room(3521L, "Seat Talk", 2521L, "Ria", 10, 20, seats));
        receiveText("cr3521", 2522L, "Kai", "Hello there");
        Finger.layOut(party);
        // The chat list reaches from just below the seats down to the quick replies above the input bar.
        View seat = ((ViewGroup) party.findViewById(R.id.gvGuests)).getChildAt(0);
        RecyclerView chat = party.findViewById(R.id.chatRecyclerview);
        int[] seatAt = new int[2];
        int[] chatAt = new int[2];
        int[] inputAt = new int[2];
        seat.getLocationInWindow(seatAt);
        chat.getLocationInWindow(chatAt);
        party.findViewById(R.id.chatInputArea).getLocationInWindow(inputAt);
        assertTrue(chatAt[1] + " below " + (seatAt[1] + seat.getHeight()),
                chatAt[1] >= seatAt[1] + seat.getHeight() && chatAt[1] - (seatAt[1] + seat.getHeight()) < 100);
        assertTrue(chat.getHeight() + "", inputAt[1] - (chatAt[1] + chat.getHeight()) < 100 && chat.getHeight() > 1000);
        // The row's white text lies on an opaque bubble dark enough to read it.
        TextView text = chat.getChildAt(0).findViewById(R.id.tvChatText);
        assertTrue(text.getText().toString().endsWith("Hello there"));
        assertReadable(text.getCurrentTextColor(), Colours.of(chat.getChildAt(0).findViewById(R.id.flBaseChatContent)));

        // A visitor's first entry shows the swipe guide over the room: a tap closes it.
        View guide = party.findViewById(R.id.llGuideArea);
        if (guide.isShown()) {
            Finger.tap(party, guide);
        }
        Finger.phoneScreen();
        Finger.tap(party, seat.findViewById(R.id.ivGuestAvatar));
        settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        View root = card.getWindow().getDecorView();
        Finger.layOut(root);
        // The card's sheet peeks at the phone's window height: the whole sheet.
        View sheet = root.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        assertEquals(0, sheet.getTop());
        // Kai's card: the actions a visitor has (add friend, chat, gift) each apart, where a finger reaches each.
        View add = card.findViewById(R.id.tvAddFriend);
        View talk = card.findViewById(R.id.tvChat);
        View gift = card.findViewById(R.id.tvSendGift);
        assertEquals("Kai", ((TextView) card.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals(3, Colours.assertEachOwn(add, talk, gift));
        for (View action : new View[]{add, talk, gift, card.findViewById(R.id.ivAvatar)}) {
            assertTrue(action.getWidth() >= 40 && action.getHeight() >= 40);
            assertTrue(isAncestor(action, topAt(root, action)));
        }
        Finger.tap(gift);
        settle();
        assertFalse(card.isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof SendGiftDialog && panel.isShowing());
        SendGiftDialog.GiftSendBox box = field(panel, "selectBox");
        assertEquals(AccountFormatter.getAccount(2522L), box.getAccount());
        assertEquals("cr3521", box.getRoomId());
    }

    @Test
    public void twoTextsInAUnionRoomShowInItsChatList() throws Exception {
        String union = room(3551L, "Union Hall", 2551L, "Uma", 10).replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11");
        PartyActivity party = enterRoom(union);

        ((EditText) party.findViewById(R.id.etReplyInput)).setText("Hello union");
        party.findViewById(R.id.btnReplyEnsure).performClick();
        settle();
        receiveText("cr3551", 2552L, "Ula", "Hi there");
        Finger.layOut(party);
        RecyclerView chat = party.findViewById(R.id.chatRecyclerview);
        assertEquals(2, chat.getAdapter().getItemCount());
        assertTrue(chat.getWidth() + "x" + chat.getHeight(), chat.getWidth() > 0 && chat.getHeight() > 0);
        assertEquals(2, chat.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(chat.getChildAt(i).getHeight() > 0 && chat.getChildAt(i).getBottom() <= chat.getHeight());
            // Each row's text (white for chat) lies on an opaque background dark enough to read it.
            TextView row = (TextView) chat.getChildAt(i);
            assertReadable(row.getCurrentTextColor(), Colours.of(row));
        }
    }

    @Test
    public void theRoomsBarsShowAColourOrAWordEachAndTheMicrophoneItsState() throws Exception {
        PartyActivity party = enterRoom(room(3551L, "Bright Room", 2551L, "Eve", 10));
        Finger.layOut(party);
        View mic = party.findViewById(R.id.btnMicrophone);
        assertTrue(Colours.assertEachOwn(party.findViewById(R.id.btnMessage), party.findViewById(R.id.btnMagic),
                party.findViewById(R.id.btnBomb), party.findViewById(R.id.btnGift), mic,
                party.findViewById(R.id.btnMasterApply), party.findViewById(R.id.btnMore)) >= 6);
        // The top bar: the back button's colour, the exit button's word.
        assertTrue(party.findViewById(R.id.btnBack).isShown());
        assertEquals("Exit", ((TextView) party.findViewById(R.id.btnExitRoom)).getText().toString());

        int off = Colours.of(mic);
        Finger.tap(party, mic);
        settle();
        assertTrue(mic.isSelected());
        assertTrue(off != Colours.of(mic));
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);

        // The union room's microphone shows a colour when closed and its darker shade when opened.
        party = enterRoom(room(3552L, "Union Bar", 2552L, "Uma", 10).replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11"));
        mic = party.findViewById(R.id.btnMicrophone);
        Finger.layOut(party);
        off = Colours.of(mic);
        Finger.tap(party, mic);
        settle();
        assertTrue(mic.isSelected());
        assertTrue(off != Colours.of(mic));
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onASeatedMembersSheetAPlainVisitorSeesNoneOfTheOwnersActionsAndTheOwnerSeesThem() throws Exception {
        // The union room's first seat entry is the owner's; Sol sits on the first guest seat.
        String seats = "{\"index\":1},{\"index\":2,\"uid\":2562,\"user\":{\"uid\":2562,\"nickName\":\"Sol\"}},{\"index\":3}";
        server().answer("/service/user/person-center.htm", "friend_uid=2562", "{\"uid\":2562,\"nickName\":\"Sol\"}");
        Thread.sleep(1100);
        // A plain visitor in a union room taps the seated member: no manager, mute, off-seat, kick or own down-seat action.
        Dialog sheet = sheetOfFirstSeat(room(3561L, "Union Seats", 2561L, "Uma", 10, 20, seats), false);
        for (int id : new int[]{R.id.tvSetManager, R.id.tvSilence, R.id.tvOffSeat, R.id.tvKickOut, R.id.tvDownSeat}) {
            assertFalse(sheet.getContext().getResources().getResourceEntryName(id), sheet.findViewById(id).isShown());
        }
        sheet.dismiss();
        Thread.sleep(1100);
        // The owner holds a finger on the member's seat: each of those actions shows where a finger reaches it.
        sheet = sheetOfFirstSeat(room(3562L, "My Union", 1001L, "Me", 10, 20, seats), true);
        View root = sheet.getWindow().getDecorView();
        for (int id : new int[]{R.id.tvSetManager, R.id.tvSilence, R.id.tvOffSeat, R.id.tvKickOut}) {
            View action = sheet.findViewById(id);
            assertTrue(action.isShown() && action.getWidth() > 0 && action.getHeight() > 0);
            assertTrue(isAncestor(action, topAt(root, action)));
        }
        assertFalse(sheet.findViewById(R.id.tvDownSeat).isShown());
        roomWordsAssertReadApart(sheet);
        sheet.dismiss();
        Thread.sleep(1100);
    }

    /** Enters the union room {@code roomJson} and opens its first seat's member sheet by a tap, or by a held finger. */
    private static Dialog sheetOfFirstSeat(String roomJson, boolean hold) throws Exception {
        PartyActivity party = enterRoom(roomJson.replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11"));
        Finger.phoneScreen();
        Finger.layOut(party);
        View guide = party.findViewById(R.id.llGuideArea);
        if (guide != null && guide.isShown()) {
            Finger.tap(party, guide);
        }
        Finger.layOut(party);
        View seat = ((ViewGroup) party.findViewById(R.id.gvGuests)).getChildAt(0).findViewById(R.id.flAvatar);
        if (hold) {
            sheetHold(seat);
        } else {
            Finger.tap(seat);
        }
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        assertEquals("Sol", ((TextView) sheet.findViewById(R.id.tvNickName)).getText().toString());
        Finger.layOut(sheet.getWindow().getDecorView());
        return sheet;
    }

    /** A finger held on the middle of {@code target} past the long-press time, then lifted. */
    private static void sheetHold(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        target.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        target.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMaskRoomsSeatNumbersReadOnTheBoysTheGirlsAndTheEmptySeatsPlates() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2572,\"user\":{\"uid\":2572,\"nickName\":\"Bo\",\"sex\":1}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":2573,\"user\":{\"uid\":2573,\"nickName\":\"Gia\",\"sex\":2}},"
                + "{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3571L, "Masked Plates", 2571L, "Vera", 10, 10, seats));
        Finger.layOut(party);
        ViewGroup guests = party.findViewById(R.id.gvGuests);
        TextView[] numbers = new TextView[3];
        for (int i = 0; i < 3; i++) {
            numbers[i] = guests.getChildAt(i).findViewById(R.id.tvGuestSeatOrder);
            assertEquals(String.valueOf(i + 1), numbers[i].getText().toString());
            assertTrue(numbers[i].isShown() && numbers[i].getWidth() > 0);
        }
        // The boy's, the girl's and the empty seat's plates: each number reads on its own.
        Colours.assertReadableApart(numbers);
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMagicRankingsRowsFromTheFourthOnAndTheUsersOwnStandApartAndRead() throws Exception {
        StringBuilder ranks = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            ranks.append(i > 1 ? "," : "").append("{\"uid\":").append(2580 + i).append(",\"nickName\":\"Mage").append(i)
                    .append("\",\"diamond\":").append(600 - i * 100).append(",\"user\":{\"uid\":").append(2580 + i).append(",\"memberLevel\":").append(i).append("}}");
        }
        server().answer("/service/magic/magic-rank.htm", "{\"results\":[" + ranks + "],\"ownMagicRank\":{\"uid\":1001,\"nickName\":\"Me\",\"diamond\":7}}");
        server().answer("/service/magic/magic-rank.htm", "date_type=4", "{\"results\":[]}");
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3581L, "Magic Hall", 2581L, "Ada", 10));
        tapOnBar(party, R.id.btnMagic);
        Dialog magic = ShadowDialog.getLatestDialog();
        Finger.layOut(magic.getWindow().getDecorView());
        Finger.tap(magic.findViewById(R.id.tvRanking));
        settle();
        Dialog ranking = ShadowDialog.getLatestDialog();
        assertTrue(ranking != magic && ranking.isShowing());
        RecyclerView list = ranking.findViewById(R.id.rvRank);
        List<View> rows = new ArrayList<>();
        for (int wait = 0; wait < 30 && rows.size() < 2; wait++) {
            settle();
            Finger.layOut(ranking.getWindow().getDecorView());
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.tvRankIndex) != null) {
                    rows.add(list.getChildAt(i));
                }
            }
        }
        assertEquals(2, rows.size());
        assertEquals("Mage4", ((TextView) rows.get(0).findViewById(R.id.tvName)).getText().toString());
        rows.add(ranking.findViewById(R.id.myRankArea));
        assertEquals("50+", ((TextView) rows.get(2).findViewById(R.id.tvRankIndex)).getText().toString());
        for (View row : rows) {
            sheetAssertRankRowApart(row);
        }
        roomWordsAssertTopThreeSideBySide(ranking);
        // Yesterday, a day with no ranking, says so.
        Finger.tap(((TabLayout) ranking.findViewById(R.id.tabMain)).getTabAt(1).view);
        ViewFlipper days = ranking.findViewById(R.id.viewFlipper);
        for (int wait = 0; wait < 30 && days.getDisplayedChild() != 2; wait++) {
            settle();
        }
        Finger.layOut(ranking.getWindow().getDecorView());
        TextView none = (TextView) days.getCurrentView();
        assertTrue(none.isShown() && none.length() > 0 && Colours.contrast(none.getCurrentTextColor(), Colours.behind(none)) >= 4.5);
        ranking.dismiss();
        Thread.sleep(1100);
    }

    /** The member sheet's name and its first two actions read on the sheet, the actions a letter or more apart. */
    private static void roomWordsAssertReadApart(Dialog sheet) {
        TextView manager = sheet.findViewById(R.id.tvSetManager), silence = sheet.findViewById(R.id.tvSilence);
        int[] left = new int[2], right = new int[2];
        manager.getLocationInWindow(left);
        silence.getLocationInWindow(right);
        assertTrue(right[0] - left[0] - manager.getWidth() >= manager.getTextSize());
        for (TextView words : new TextView[]{sheet.findViewById(R.id.tvNickName), manager, silence}) {
            assertTrue(words.getText() + " on " + Integer.toHexString(Colours.behind(words)), Colours.contrast(words.getCurrentTextColor(), Colours.behind(words)) >= 4.5);
        }
    }

    /** The magic ranking's top three lie side by side on one row, second, first and third, each name reading on the header. */
    private static void roomWordsAssertTopThreeSideBySide(Dialog ranking) {
        int[] avatars = {R.id.ivSecondAvatar, R.id.ivFirstAvatar, R.id.ivThirdAvatar}, names = {R.id.tvSecondName, R.id.tvFirstName, R.id.tvThirdName};
        Rect before = null;
        for (int i = 0; i < 3; i++) {
            View avatar = ranking.findViewById(avatars[i]);
            int[] at = new int[2];
            avatar.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + avatar.getWidth(), at[1] + avatar.getHeight());
            assertTrue(place.toString(), avatar.isShown() && !place.isEmpty() && (before == null || place.left >= before.right && place.top < before.bottom && place.bottom > before.top));
            before = place;
        }
        for (int i = 0; i < 3; i++) {
            TextView name = ranking.findViewById(names[i]);
            assertEquals("Mage" + "213".charAt(i), name.getText().toString());
            assertTrue(name.isShown() && Colours.contrast(name.getCurrentTextColor(), Colours.behind(name)) >= 4.5);
        }
    }

    /** A rank row's rank, avatar, name, level and value each shown, none over another, the words readable on the row (the level on its badge). */
    private static void sheetAssertRankRowApart(View row) {
        List<Rect> taken = new ArrayList<>();
        for (int id : new int[]{R.id.tvRankIndex, R.id.ivAvatar, R.id.tvName, R.id.levelView, R.id.tvValue}) {
            View part = row.findViewById(id);
            int[] at = new int[2];
            part.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + part.getWidth(), at[1] + part.getHeight());
            assertTrue(place.toString(), part.isShown() && !place.isEmpty());
            for (Rect other : taken) {
                assertFalse(place + " over " + other, Rect.intersects(place, other));
            }
            taken.add(place);
        }
        for (int id : new int[]{R.id.tvRankIndex, R.id.tvName, R.id.tvValue}) {
            TextView words = row.findViewById(id);
            assertTrue(words.getText().toString(), Colours.contrast(words.getCurrentTextColor(), Colours.of(row)) >= 4.5);
        }
        TextView level = row.findViewById(R.id.levelView);
        assertTrue(level.getText().toString(), Colours.contrast(level.getCurrentTextColor(), Colours.of(level)) >= 4.5);
    }

    @Test
    public void onCreateRoleTwoTagsAreAddedAndTheSecondRemovedAndTheCategoryIsReadable() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyCreateRoleActivity.class).putExtra("intValue", 1);
        PartyCreateRoleActivity create = Robolectric.buildActivity(PartyCreateRoleActivity.class, intent).setup().get();
        settle();
        Finger.layOut(create);
        // The category is wide enough for its word: at least half its text size for each letter.
        TextView category = create.findViewById(R.id.mRoleCategory);
        assertTrue(category.getWidth() >= category.getTextSize() * category.length() / 2);

        // The first tag is there; the add control adds a second and a third, then hides.
        PartyRoleLabel tags = create.findViewById(R.id.mRoleLabel);
        ((EditText) tags.findViewById(R.id.tag_01)).setText("Bold");
        Finger.tap(create, tags.findViewById(R.id.add_tag));
        ((EditText) tags.findViewById(R.id.tag_02)).setText("Kind");
        Finger.tap(create, tags.findViewById(R.id.add_tag));
        ((EditText) tags.findViewById(R.id.tag_03)).setText("Wise");
        assertEquals(3, tags.getTagVaules().size());
        assertFalse(tags.findViewById(R.id.add_tag).isShown());
        // Removing the second tag moves the third up.
        Finger.tap(create, tags.findViewById(R.id.remove_02));
        assertEquals(2, tags.getTagVaules().size());
        assertEquals("Wise", tags.getTagVaules().get(1).getTag_name());
        assertTrue(tags.findViewById(R.id.add_tag).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theGiftButtonSendsARoomGiftToTheMemberChosenFromTheSeats() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"uid\":2602,\"user\":{\"uid\":2602,\"nickName\":\"Bo\"}},{\"index\":2,\"order\":1}";
        Finger.phoneScreen();
        // The user's first room as a visitor: it shows the swipe guide (an earlier test of the class may have had it).
        UserPreferences.INSTANCE.setAllOnce("party_playingGuide", true);
        PartyActivity party = enterRoom(room(3601L, "Gift Hall", 2601L, "Ada", 10, 20, seats));
        server.answer("/service/gift/gift-list.htm", "{\"results\":[]}")
                .answerOrder("buyGrab", "{\"giftId\":7,\"giftNum\":1,\"remain\":90}");
        // The user has the coins for a gift of 20.
        UserManager.INSTANCE.getUserInfo().setCoin(100);

        Finger.tap(party, party.findViewById(R.id.btnGift));
        settle();
        Dialog panel = ShadowDialog.getLatestDialog();
        SendGiftDialog.GiftSendBox box = field(panel, "selectBox");
        assertEquals(11, box.getType());
        assertEquals(3601L, box.getPrice());
        assertEquals("cr3601", box.getRoomId());
        // No gift came: the send control (with its word) refuses; a touch above the panel closes it.
        View window = panel.getWindow().getDecorView();
        Finger.layOut(window);
        View send = panel.findViewById(R.id.llGiftRoot);
        assertEquals("Send", find(send, TextView.class).getText().toString());
        Finger.tap(send);
        assertEquals("请选择礼物~", ShadowToast.getTextOfLatestToast());
        Finger.tapAt(panel.findViewById(R.id.llGiftPanel), 540, -100);
        assertFalse(panel.isShowing());

        server.answer("/service/gift/gift-list.htm", "{\"results\":[" + roomGift(5, "Candy", 10) + "," + roomGift(7, "Rose", 20) + "]}");
        // The room's swipe guide shows over it for a visitor (dimmed, its word on it); once its hand has moved, a tap
        // closes it; then the gift button opens the panel again, now with the server's gifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Finger.layOut(party);
        View guide = party.findViewById(R.id.llGuideArea);
        assertTrue(guide.isShown() && find(guide, TextView.class).getWidth() > 0);
        Finger.tap(party, guide);
        assertFalse(guide.isShown());
        Finger.tap(party, party.findViewById(R.id.btnGift));
        settle();
        assertTrue(panel.isShowing());
        RecyclerView gifts = panel.findViewById(R.id.rvGift);
        for (int wait = 0; wait < 30 && gifts.getAdapter() == null; wait++) {
            settle();
        }
        Finger.layOut(window);
        // The picker lists the owner and the seated member; the owner is picked first, the user picks Bo instead.
        ViewGroup picker = panel.findViewById(R.id.llMemberForRoom);
        assertEquals(2, picker.getChildCount());
        Finger.tap(picker.getChildAt(0));
        Finger.tap(picker.getChildAt(1));
        Set<String> chosen = field(panel, "selectedAccounts");
        assertEquals(Collections.singleton(AccountFormatter.getAccount(2602L)), chosen);

        View rose = giftCell(gifts, "Rose");
        TextView price = rose.findViewById(R.id.tvPriceNum);
        assertEquals("20", price.getText().toString());
        assertTrue(seen(rose.findViewById(R.id.tvGiftName)) && seen(price));
        Finger.tap(rose);
        Finger.layOut(window);
        assertTrue(giftCell(gifts, "Rose").findViewById(R.id.vClickStroke).isShown());
        Finger.tap(send);
        for (int wait = 0; wait < 30 && server.messages.isEmpty(); wait++) {
            settle();
        }
        assertEquals(server.messages.toString(), 1, server.messages.size());
        String sent = server.messages.get(0);
        assertTrue(sent, sent.contains("\"order\":\"buyGrab\"") && sent.contains("\"gift_id\":\"7\""));
        assertTrue(sent, sent.contains("\"target_uid\":\"2602\""));
    }

    private static String roomGift(long id, String name, long price) {
        return "{\"poolId\":0,\"giftId\":" + id + ",\"show\":1,\"status\":1,\"gift\":{\"giftId\":" + id
                + ",\"giftContent\":\"" + name + "\",\"desc\":\"\",\"colorDesc\":\"\",\"giftPhoto\":\"\",\"greyGiftPhoto\":\"\",\"giftPrice\":" + price + ",\"priceType\":2}}";
    }

    /** The gift panel's cell naming {@code name}. */
    private static View giftCell(RecyclerView gifts, String name) {
        for (int i = 0; i < gifts.getChildCount(); i++) {
            TextView cellName = gifts.getChildAt(i).findViewById(R.id.tvGiftName);
            if (cellName != null && name.equals(cellName.getText().toString())) {
                return gifts.getChildAt(i);
            }
        }
        throw new AssertionError("no gift cell " + name);
    }

    /** True when {@code view} shows and lies whole inside the 1080x1920 window. */
    private static boolean seen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theInteractAndMaskRoomsBarsOpenTheRecentChatsTheMagicDialogAndTheRecommendedRooms() throws Exception {
        String maskSeats = "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}";
        // The rooms are at their end (status 74), when a hand is won.
        for (String kind : new String[]{room(3811L, "Bar Talk", 2811L, "Ada", 74), room(3812L, "Bar Mask", 2812L, "Vera", 74, 10, maskSeats)}) {
            PartyActivity party = enterRoomWithTwoChats(kind);
            // Before the message button was ever opened, the first chat's user writes as met in a party: her words
            // leave the dot off; then the card of the hand won with her comes, and the dot shows.
            String account = AccountFormatter.getAccount(30101L);
            IMMessage met = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "Met you here");
            met.setRemoteExtension(Collections.singletonMap("isPartyChat", (Object) 1));
            View dot = party.findViewById(R.id.ivRecentChatDot);
            receiveUntil(30101L, met, dot, View.GONE);
            receiveUntil(30101L, MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P,
                    new PartyHandSuccessAttachment("2026-12-15", "Host", 2811L, 1L, "", "", "Hand in hand", 30101L, 1001L)), dot, View.VISIBLE);
            Finger.layOut(party.getWindow().getDecorView());
            assertTrue(dot.getWidth() > 0 && dot.isShown());

            tapOnBar(party, R.id.btnMessage);
            assertEquals(View.GONE, dot.getVisibility());
            assertTwoChatsListed(party.findViewById(R.id.flRecentPage).findViewById(R.id.rvRecent));
            // The page lies over the room's top bar: the page's close button gives the room back.
            tapOnBar(party, R.id.btnCloseRecent);
            assertFalse(party.findViewById(R.id.flRecentPage).isShown());
            assertMagicAndRecommendedRooms(party);
            // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
            Thread.sleep(1100);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theUnionRoomsBarOpensTheRecentChatsTheApplyListTheMagicDialogAndTheRecommendedRoomsAndLeavesAsItsTopBarDoes() throws Exception {
        String union = room(3821L, "Union Bar", 2821L, "Uma", 10).replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11");
        PartyActivity party = enterRoomWithTwoChats(union);
        server.answer("/service/dance/dance-user-list.htm", "{\"results\":[{\"uid\":2822,\"nickName\":\"Ann\"},{\"uid\":2823,\"nickName\":\"Ben\"}]}");

        tapOnBar(party, R.id.btnMessage);
        Dialog recent = ShadowDialog.getLatestDialog();
        assertTrue(recent instanceof UnionRecentDialog && recent.isShowing());
        assertTwoChatsListed(recent.findViewById(R.id.rvRecent));
        recent.dismiss();

        tapOnBar(party, R.id.btnMasterApply);
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(apply instanceof ApplyListDialog && apply.isShowing());
        RecyclerView asking = apply.findViewById(R.id.rvApplyList);
        for (int wait = 0; wait < 30 && asking.getChildCount() < 2; wait++) {
            settle();
        }
        assertEquals(2, asking.getChildCount());
        apply.dismiss();
        assertMagicAndRecommendedRooms(party);

        // The bar's more button opens the room's more dialog, as the top bar's does; back and exit leave as its close does.
        tapOnBar(party, R.id.btnMore);
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        assertNotNull(more.findViewById(R.id.llDialogMore));
        more.dismiss();
        tapOnBar(party, R.id.btnBack);
        assertTrue(party.isFinishing());
        Thread.sleep(1100);
        party = enterRoomWithTwoChats(union);
        tapOnBar(party, R.id.btnExitRoom);
        assertTrue(party.isFinishing());
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theInteractAndMaskRoomsRecentChatPageShowsBothChatsAndAnOpenedChatsNewestTextInsideTheScreen() throws Exception {
        String maskSeats = "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}";
        for (String kind : new String[]{room(3830L, "Page Talk", 2830L, "Ada", 10), room(3831L, "Page Mask", 2831L, "Vera", 10, 10, maskSeats)}) {
            // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
            Thread.sleep(1100);
            PartyActivity party = enterRoomWithTwoChats(kind);
            // The page is as tall as the process's first screen is wide (an earlier test's): it is told the phone's.
            ViewGroup page = party.findViewById(R.id.flRecentPage);
            Field height = com.brisavex.mask.PartyRecentFragment.class.getDeclaredField("maxHeight");
            height.setAccessible(true);
            height.setInt(FragmentManager.findFragment(page.getChildAt(0)), 1080);

            tapOnBar(party, R.id.btnMessage);
            Finger.layOut(party);
            assertTrue(seen(page));
            RecyclerView sessions = page.findViewById(R.id.rvRecent);
            assertEquals(2, sessions.getChildCount());
            assertTrue(seen(sessions.getChildAt(0)) && seen(sessions.getChildAt(1)));

            // A finger on a chat opens it, its newest text inside the screen.
            Finger.tap(sessions.getChildAt(0));
            ChatContentView chat = page.findViewById(R.id.chatView);
            View newest = null;
            for (int wait = 0; wait < 30 && newest == null; wait++) {
                settle();
                Finger.layOut(party);
                int count = chat.getAdapter() == null ? 0 : chat.getAdapter().getItemCount();
                newest = count == 0 ? null : chat.getRvContent().getLayoutManager().findViewByPosition(count - 1);
            }
            assertNotNull(newest);
            assertTrue(seen(chat) && seen(newest));
        }
        Thread.sleep(1100);
    }

    /** The party room's recent chats (interact and mask rooms) and the union room's keep one row per chat after new texts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachRoomsRecentChatsKeepOneRowPerChatAfterNewTexts() throws Exception {
        String maskSeats = "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}";
        String union = room(3842L, "Rows Union", 2842L, "Uma", 10).replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11");
        for (String kind : new String[]{room(3840L, "Rows Talk", 2840L, "Ada", 10), room(3841L, "Rows Mask", 2841L, "Vera", 10, 10, maskSeats), union}) {
            // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
            Thread.sleep(1100);
            PartyActivity party = enterRoomWithTwoChats(kind);
            tapOnBar(party, R.id.btnMessage);
            RecyclerView sessions = kind.equals(union) ? ShadowDialog.getLatestDialog().findViewById(R.id.rvRecent)
                    : party.findViewById(R.id.flRecentPage).findViewById(R.id.rvRecent);
            assertTwoChatsListed(sessions);
            recentNewTexts(new long[]{30101L, 30102L}, SessionTypeEnum.P2P);
            settle();
            assertEquals(2, sessions.getAdapter().getItemCount());
        }
        Thread.sleep(1100);
    }

    /** The masque recent page, opened from the masque entry while the ball is on, keeps one row per masque group after new texts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMasqueRecentPageKeepsOneRowPerGroupAfterNewTexts() throws Exception {
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        server().answer("/service/new/dance/config-list.htm", "{\"nId\":9,\"status\":2,\"startTime\":" + (now - hour)
                + ",\"endTime\":" + (now + hour) + ",\"config\":{\"nId\":9,\"signStartTime\":" + (now - 3 * hour)
                + ",\"signEndTime\":" + (now - 2 * hour) + ",\"joinStartTime\":" + (now - hour)
                + ",\"joinEndTime\":" + (now - hour / 2) + ",\"holdEndTime\":" + now + "}}");
        login();
        // Two masque groups of the ball, each with a text.
        for (String group : new String[]{"3850", "3851"}) {
            NIMSDK.getTeamService().applyJoinTeam(group, null);
            NIMSDK.getTeamService().updateTeam(group, com.netease.nimlib.sdk.team.constant.TeamFieldEnum.Ext_Server, "{\"type\":12}");
        }
        String[] groups = {"3850", "3851"};
        recentNewTexts(new long[]{30201L, 30202L}, SessionTypeEnum.Team, groups);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brisavex.base.module.AppRouter.INSTANCE.openMasqueEntryPage(host, null, null);
        com.brisavex.masque.EntryActivity entry = Robolectric.buildActivity(com.brisavex.masque.EntryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView enter = entry.findViewById(R.id.btnApply);
        for (int wait = 0; wait < 40 && !"进入舞会".equals(enter.getText().toString()); wait++) {
            settle();
        }
        Finger.layOut(entry);
        Finger.tap(entry, enter);
        Intent page = shadowOf(entry).getNextStartedActivity();
        assertNotNull(page);
        Activity recent = Robolectric.buildActivity(com.brisavex.nim.RecentContactActivity.class, page).setup().get();
        RecyclerView sessions = recent.findViewById(R.id.rvMessage);
        for (int wait = 0; wait < 30 && (sessions.getAdapter() == null || sessions.getAdapter().getItemCount() < 2); wait++) {
            settle();
        }
        assertEquals(2, sessions.getAdapter().getItemCount());
        // The page takes new rows at most once a second (on the wall clock).
        Thread.sleep(1100);
        recentNewTexts(new long[]{30201L, 30202L}, SessionTypeEnum.Team, groups);
        for (int wait = 0; wait < 25 && sessions.getAdapter().getItemCount() == 2; wait++) {
            settle();
        }
        assertEquals(2, sessions.getAdapter().getItemCount());
    }

    /** A new text from each of {@code uids}, one to one, or in {@code groups} (the i-th user's in the i-th). */
    private static void recentNewTexts(long[] uids, SessionTypeEnum type, String... groups) throws InterruptedException {
        for (int i = 0; i < uids.length; i++) {
            String session = type == SessionTypeEnum.Team ? groups[i] : AccountFormatter.getAccount(uids[i]);
            receive(uids[i], MessageBuilder.createTextMessage(session, type, "Again " + uids[i]));
            settle();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inAUnionRoomTheOwnersApplyListReceivesAndRejectsFromEachRow() throws Exception {
        Dialog apply = openApplyList(3832L, 1001L, "{\"uid\":2832,\"nickName\":\"Ann\"},{\"uid\":2833,\"nickName\":\"Ben\"}");
        RecyclerView rows = apply.findViewById(R.id.rvApplyList);
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertTrue(liesIn(row, row.findViewById(R.id.tvNickName)) && liesIn(row, row.findViewById(R.id.tvReceive))
                    && liesIn(row, row.findViewById(R.id.tvReject)));
        }
        assertFalse(apply.findViewById(R.id.tvCancel).isShown() || apply.findViewById(R.id.tvTabFemale).isShown());

        Finger.tap(rows.getChildAt(0).findViewById(R.id.tvReject));
        assertRequested("/service/dance/position-reject.htm", "target_uid=2832");
        Finger.layOut(apply.getWindow().getDecorView());
        Finger.tap(rows.getChildAt(1).findViewById(R.id.tvReceive));
        assertRequested("/service/dance/member-invite.htm", "target_uid=2833");
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inAUnionRoomAVisitorsApplyListShowsTheRowsWithoutActionsAndCancelsHisOwn() throws Exception {
        Dialog apply = openApplyList(3833L, 2834L, "{\"uid\":1001,\"nickName\":\"Me\"},{\"uid\":2835,\"nickName\":\"Cal\"}");
        RecyclerView rows = apply.findViewById(R.id.rvApplyList);
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertTrue(liesIn(row, row.findViewById(R.id.tvNickName)));
            assertFalse(row.findViewById(R.id.tvReceive).isShown() || row.findViewById(R.id.tvReject).isShown());
        }
        View cancel = apply.findViewById(R.id.tvCancel);
        assertTrue(seen(cancel));
        Finger.tap(cancel);
        assertRequested("/service/dance/position-cancel-request.htm", "dance_id=3833");
        Thread.sleep(1100);
    }

    /** In the union room {@code danceId} of {@code ownUid}, the bar's apply button opens the apply list with the server's two {@code users}, laid out on the phone. */
    private static Dialog openApplyList(long danceId, long ownUid, String users) throws Exception {
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        Finger.phoneScreen();
        PartyActivity party = enterRoomWithTwoChats(room(danceId, "Union Apply", ownUid, "Uma", 10)
                .replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11"));
        server.answer("/service/dance/dance-user-list.htm", "{\"results\":[" + users + "]}");
        tapOnBar(party, R.id.btnMasterApply);
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(apply instanceof ApplyListDialog && apply.isShowing());
        RecyclerView rows = apply.findViewById(R.id.rvApplyList);
        for (int wait = 0; wait < 30 && rows.getChildCount() < 2; wait++) {
            settle();
        }
        Finger.layOut(apply.getWindow().getDecorView());
        assertEquals(2, rows.getChildCount());
        return apply;
    }

    /** {@code inner} shows, whole inside {@code outer} and the window. */
    private static boolean liesIn(View outer, View inner) {
        int[] o = new int[2];
        int[] i = new int[2];
        outer.getLocationInWindow(o);
        inner.getLocationInWindow(i);
        return seen(inner) && i[0] >= o[0] && i[1] >= o[1] && i[0] + inner.getWidth() <= o[0] + outer.getWidth()
                && i[1] + inner.getHeight() <= o[1] + outer.getHeight();
    }

    /** Waits for a request of {@code path} whose form holds {@code field} to reach the server. */
    private static void assertRequested(String path, String field) throws InterruptedException {
        boolean reached = false;
        for (int wait = 0; wait < 30 && !reached; wait++) {
            settle();
            for (int i = 0; i < server.requests.size() && !reached; i++) {
                reached = server.requests.get(i).equals(path) && server.bodies.get(i).contains(field);
            }
        }
        assertTrue(path + " " + field, reached);
    }

    /** Enters {@code roomJson} past the swipe guide of a visitor's first room, with two one-to-one chats in recent contacts. */
    private static PartyActivity enterRoomWithTwoChats(String roomJson) throws Exception {
        // Windows a finger has touched are in touch mode: a tap gives no control the focus (a popup's list keeps its top).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        PartyActivity party = enterRoom(roomJson);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Finger.layOut(party);
        View guide = party.findViewById(R.id.llGuideArea);
        if (guide != null && guide.isShown()) {
            Finger.tap(party, guide);
        }
        for (long uid : new long[]{30101L, 30102L}) {
            receive(uid, MessageBuilder.createTextMessage(AccountFormatter.getAccount(uid), SessionTypeEnum.P2P, "Hi " + uid));
        }
        settle();
        return party;
    }

    /** {@code message} arriving from {@code uid} through the chat SDK. */
    private static void receive(long uid, IMMessage message) {
        message.setFromAccount(AccountFormatter.getAccount(uid));
        message.setDirect(MsgDirectionEnum.In);
        NIMSDK.getMsgService().receive(Collections.singletonList(message));
    }

    /** Receives {@code message} from {@code uid}, then waits for {@code dot} to take {@code visibility}. */
    private static void receiveUntil(long uid, IMMessage message, View dot, int visibility) throws InterruptedException {
        receive(uid, message);
        for (int wait = 0; wait < 30 && dot.getVisibility() != visibility; wait++) {
            settle();
        }
        assertEquals(visibility, dot.getVisibility());
    }

    /** The bar's magic button opens the magic dialog; its switch-room button the two recommended rooms the server gives. */
    private static void assertMagicAndRecommendedRooms(PartyActivity party) throws Exception {
        tapOnBar(party, R.id.btnMagic);
        Dialog magic = ShadowDialog.getLatestDialog();
        assertTrue(magic.isShowing());
        // The magic ball's dialog (BridaRexDialog): its buy button.
        assertNotNull(magic.findViewById(R.id.ivBallBuy));
        magic.dismiss();
        // The server's first page holds two rooms, the next none.
        server.answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + room(3891L, "Next Door", 2891L, "Nia", 10)
                + "," + room(3892L, "Far Away", 2892L, "Fay", 10) + "],\"nextSearchStart\":\"more\"}")
                .answer("/service/dance/dance-list-with-const.htm", "search_start=more", "{\"results\":[]}");
        tapOnBar(party, R.id.btnSwitchRoom);
        PopupWindow rooms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rooms.isShowing());
        RecyclerView list = rooms.getContentView().findViewById(R.id.rvContent);
        List<String> names = new ArrayList<>();
        for (int wait = 0; wait < 30 && names.size() < 2; wait++) {
            settle();
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvInfo);
                if (name != null && name.isShown()) {
                    names.add(name.getText().toString());
                }
            }
        }
        assertEquals(java.util.Arrays.asList("Next Door", "Far Away"), names);
        rooms.dismiss();
    }

    /**
     * The recent-chat list shows, holding the two one-to-one chats, its first row shown (its page is sized from the
     * process's first screen, which an earlier test of the class may have made smaller than the phone's).
     */
    private static void assertTwoChatsListed(RecyclerView sessions) {
        assertTrue(sessions.isShown());
        assertEquals(2, sessions.getAdapter().getItemCount());
        assertTrue(sessions.getChildCount() > 0 && sessions.getChildAt(0).isShown());
    }

    private static void tapOnBar(PartyActivity party, int id) throws InterruptedException {
        Finger.tap(party, party.findViewById(id));
        settle();
    }

    @Test
    public void theOwnerEditsTheNoticeAndClosesTheRoomWhichIsThenNoLongerCurrent() throws Exception {
        // The room screen opens at most once a second (MaskActivity_start): the test before it may have just opened one.
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3701L, "My Place", 1001L, "Me", 10));
        assertEquals(3701L, PartyRoomProxy.INSTANCE.getCurrentRoomInfo().getRoomId());

        // The notice opens on the room's notice, ready to edit; saving sends it.
        party.findViewById(R.id.btnMore).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRoomNotice).performClick();
        settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        EditText text = notice.findViewById(R.id.etContent);
        assertEquals("Be kind", text.getText().toString());
        assertTrue(text.isEnabled());
        text.setText("Be kinder");
        notice.findViewById(R.id.tvNoticeEdit).performClick();
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/dance/dance-update.htm"); wait++) {
            settle();
        }
        assertTrue(server.requests.contains("/service/dance/dance-update.htm"));
        assertTrue(server.bodies.get(server.requests.lastIndexOf("/service/dance/dance-update.htm")).contains("kinder"));

        party.findViewById(R.id.btnMore).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogEnsure).performClick();
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/dance/dance-quit.htm"); wait++) {
            settle();
        }
        settle();
        assertTrue(server.requests.contains("/service/dance/dance-quit.htm"));
        assertNull(PartyRoomProxy.INSTANCE.getCurrentRoomInfo());
    }

    @Test
    public void inAMeetingRoomsChoosingStageTheHeartbeatChoiceListsTheSeatedMembersAndSubmitsTheOneChosen() throws Exception {
        // The user sits on a guest seat beside Kim and Lea; the room (its topic a meeting) is choosing.
        String seats = "{\"index\":1,\"uid\":2951,\"user\":{\"uid\":2951,\"nickName\":\"Host\"}},"
                + "{\"index\":2,\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\"}},"
                + "{\"index\":3,\"uid\":2952,\"user\":{\"uid\":2952,\"nickName\":\"Kim\"}},"
                + "{\"index\":4,\"uid\":2953,\"user\":{\"uid\":2953,\"nickName\":\"Lea\"}}";
        String meeting = room(3951L, "Blind Date", 2951L, "Host", 82, 20, seats).replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":12");
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        enterRoom(meeting);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof app.party.game.HeartbeatSelectDialog && choice.isShowing());
        Finger.layOut(choice.getWindow().getDecorView());
        // The two others seated, by their seat numbers; a finger picks Lea's seat and submits.
        ViewGroup candidates = choice.findViewById(R.id.seatArea);
        assertEquals(2, candidates.getChildCount());
        assertEquals("2", ((TextView) ((ViewGroup) candidates.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("3", ((TextView) ((ViewGroup) candidates.getChildAt(1)).getChildAt(1)).getText().toString());
        View mark = ((ViewGroup) candidates.getChildAt(1)).getChildAt(2);
        int unmarked = Colours.of(mark);
        Finger.tap(candidates.getChildAt(1));
        assertTrue(unmarked != Colours.of(mark));
        Finger.tap(choice.findViewById(R.id.btnSure));
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/new/dance/wait-select.htm"); wait++) {
            settle();
        }
        assertFalse(choice.isShowing());
        int at = server.requests.lastIndexOf("/service/new/dance/wait-select.htm");
        assertTrue(server.requests.toString(), at >= 0);
        String sent = "&" + server.bodies.get(at) + "&";
        assertTrue(sent, sent.contains("&dance_id=3951&") && sent.contains("&friend_uid=2953&") && sent.contains("&type=1&"));
        Thread.sleep(1100);
    }

    @Test
    public void aCreatedRoomIsEnteredByItsCreator() throws Exception {
        String mine = room(3901L, "Fresh Room", 1001L, "Me", 10);
        server().answer("/service/dance/dance-start.htm", mine)
                .answer("/service/user/person-center.htm", "{\"uid\":1001,\"nickName\":\"Me\"}");
        MaskProxy.INSTANCE.leaveRoom(true, true);
        login();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CreateActivity.class).putExtra("roomType", 9).putExtra("sessionId", "");
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.etRoomName)).setText("Fresh Room");
        shadowOf(app).clearNextStartedActivities();
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        create.findViewById(R.id.tvOpen).performClick();
        Intent room = null;
        for (int wait = 0; wait < 50 && room == null; wait++) {
            settle();
            room = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(server.requests.contains("/service/dance/dance-start.htm"));
        assertTrue(create.isFinishing());
        assertNotNull("the creator is taken into the new room", room);
        assertEquals(PartyActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void aBarrageToAHostOpensTheKeyboardAndSends() throws Exception {
        server().answer("/service/user/person-center.htm", "{\"uid\":2801,\"nickName\":\"Host\"}");
        login();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MasterActivity.class).putExtra("uid", 2801L);
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        for (int wait = 0; wait < 30 && !"Host".equals(((TextView) master.findViewById(R.id.tvStarName)).getText().toString()); wait++) {
            settle();
        }
        master.findViewById(R.id.btnSend).performClick();
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue("the input opens the keyboard", shadowOf(keyboard).isSoftInputVisible());
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("Great show");
        input.findViewById(R.id.tvEnsure).performClick();
        for (int wait = 0; wait < 30 && !server.requests.contains("/service/bullet/bullet-insert.htm"); wait++) {
            settle();
        }
        assertTrue(server.requests.contains("/service/bullet/bullet-insert.htm"));
    }

    /** The text colour on an opaque background has a contrast ratio of at least 4.5 (WCAG AA). */
    private static void assertReadable(int text, int background) {
        assertEquals(Integer.toHexString(background), 0xff, Color.alpha(background));
        double a = luminance(text) + 0.05;
        double b = luminance(background) + 0.05;
        assertTrue(Integer.toHexString(text) + " on " + Integer.toHexString(background), Math.max(a, b) / Math.min(a, b) >= 4.5);
    }

    private static double luminance(int colour) {
        double[] c = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            c[i] /= 255;
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** The clickable view a finger put down at the middle of {@code target} reaches first under {@code root}. */
    private static View topAt(View root, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        return topAt(root, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    private static View topAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = topAt(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static LocalServer server() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    /** Logs in as the login screen does (to the app and to the chat). */
    private static void login() throws Exception {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setNickName("Me");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(1001L));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        for (int wait = 0; wait < 30 && !NimManager.INSTANCE.isLoggedIn(); wait++) {
            settle();
        }
        assertTrue(NimManager.INSTANCE.isLoggedIn());
    }

    /** The party home page of the last {@link #enterRoom}. */
    private static PartyHomeActivity home;

    /** Enters {@code roomJson} from the party list, as a user taps it, and answers the room screen. */
    private static PartyActivity enterRoom(String roomJson) throws Exception {
        server().answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + roomJson + "]}")
                .answer("/service/dance/dance-detail-byid.htm", roomJson)
                .answer("/service/dance/dance-join-by-id.htm", roomJson)
                .answer("/service/dance/dance-update.htm", roomJson);
        Application app = RuntimeEnvironment.getApplication();
        home = openPartyHome(app);
        Finger.tap(home, firstRow(home).findViewById(R.id.leftArea));
        Intent room = null;
        for (int wait = 0; wait < 50 && room == null; wait++) {
            settle();
            room = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("tapping a room opens the room screen", room);
        PartyActivity party = Robolectric.buildActivity(PartyActivity.class, room).setup().get();
        settle();
        return party;
    }

    /** Logs in, opens the main screen and taps the home tab's party button. */
    private static PartyHomeActivity openPartyHome(Application app) throws Exception {
        // No room is left over from an earlier test.
        MaskProxy.INSTANCE.leaveRoom(true, true);
        login();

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
        Finger.layOut(home);
        View row = list.getChildAt(0);
        assertNotNull("the list shows a row of rooms", row);
        return row;
    }

    /** A text from {@code uid} (named {@code name}) arriving in the chat room {@code roomId}. */
    private static void receiveText(String roomId, long uid, String name, String text) throws InterruptedException {
        LocalChatRoomMessage message = new LocalChatRoomMessage(roomId, MsgTypeEnum.text, System.currentTimeMillis());
        message.setFromAccount(AccountFormatter.getAccount(uid));
        message.setContent(text);
        Map<String, Object> ext = new HashMap<>();
        ext.put("name", name);
        message.setRemoteExtension(ext);
        Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(message));
        settle();
    }

    /** The texts of the messages in a room's chat list. */
    private static List<String> chatTexts(RecyclerView chat) {
        List<String> out = new ArrayList<>();
        for (PartyMessage message : ((InteractChatAdapter) chat.getAdapter()).dataList()) {
            out.add(message.getChatText());
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private field of the gift panel: what it will send and to whom. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A mask room's seats: I on the hero's seat, Gus ({@code gus}) and Hal ({@code hal}) on the guest seats 2 and 3. */
    private static String heroWithGusAndHal(long gus, long hal) {
        return "{\"index\":1,\"order\":0,\"status\":10,\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\"}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":" + gus + ",\"user\":{\"uid\":" + gus + ",\"nickName\":\"Gus\",\"sex\":1}},"
                + "{\"index\":3,\"order\":2,\"status\":10,\"uid\":" + hal + ",\"user\":{\"uid\":" + hal + ",\"nickName\":\"Hal\",\"sex\":1}},"
                + "{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMaskRoomFollowsTheServersStatusMessagesThroughTheHeartCardsTheHeartChoiceAndTheHandInHandPanel() throws Exception {
        // I sit on the hero's seat (the room's hero is a girl, as I am); Gus and Hal are the guests.
        String seats = heroWithGusAndHal(2962L, 2963L);
        server().forget("/service/dance/dance-detail.htm");
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3961L, "Heart Ball", 2961L, "Vera", 70, 10, seats));
        ViewGroup cards = party.findViewById(R.id.glHeartMove);
        TextView tip = party.findViewById(R.id.tvHandTip);
        // 71: a card for each guest, under the tip's words.
        statusChange("cr3961", 71);
        assertEquals(2, cards.getChildCount());
        statusAssertReadable(tip);
        // 72: the hero's heart; dropped on the give-up words at the top, it gives up.
        statusChange("cr3961", 72);
        statusAssertReadable(tip);
        statusDragHeart(party, party.findViewById(R.id.tvTouchHeartCancel));
        assertRequested("/service/dance/boy-giveup.htm", "dance_id=3961");
        assertFalse(party.findViewById(R.id.flTouchHeartCancel).isShown());
        assertFalse(server.requests.contains("/service/dance/boy-select.htm"));
        // Again at 72, the heart dropped on Gus's card chooses him.
        statusChange("cr3961", 71);
        statusChange("cr3961", 72);
        statusDragHeart(party, cards.getChildAt(0));
        assertRequested("/service/dance/boy-select.htm", "target_uid=2962");
        // 73 (the server's room: Gus took the hand): the hero sees the hand-in-hand panel at once.
        server.answer("/service/dance/dance-detail.htm", room(3961L, "Heart Ball", 2961L, "Vera", 73, 10, seats.replace("\"status\":10,\"uid\":2962", "\"status\":30,\"uid\":2962")));
        statusArrive("cr3961", 73);
        statusAssertHandInHand(party, "恭喜【Me】和【Gus】牵手成功");

        // A visitor of another room, where Ivy is the hero, sees her heart fly to Gus first, not the panel.
        String others = seats.replace("\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\"}", "\"uid\":2964,\"user\":{\"uid\":2964,\"nickName\":\"Ivy\"}");
        server.forget("/service/dance/dance-detail.htm");
        Thread.sleep(1100);
        party = enterRoom(room(3971L, "Heart Show", 2961L, "Vera", 70, 10, others));
        statusChange("cr3971", 71);
        statusChange("cr3971", 72);
        server.answer("/service/dance/dance-detail.htm", room(3971L, "Heart Show", 2961L, "Vera", 73, 10, others.replace("\"status\":10,\"uid\":2962", "\"status\":30,\"uid\":2962")));
        statusArrive("cr3971", 73);
        // The heart is on its way (0.5 s growing, 1 s flying, 1.5 s on the card), the panel not yet there.
        View heart = party.findViewById(R.id.ivFloatHeart);
        Finger.layOut(party);
        assertTrue("the heart shows", heart.isShown() && heart.getWidth() > 0);
        assertNull(statusHandInHand(party));
        // Then the heart is gone, on Gus's card, and the panel shows.
        statusFrames(Duration.ofSeconds(5));
        assertFalse(heart.isShown());
        ViewGroup showCards = party.findViewById(R.id.glHeartMove);
        assertTrue(showCards.getChildAt(0).findViewById(R.id.ivChooseHeartMove).isShown());
        statusAssertHandInHand(party, "恭喜【Ivy】和【Gus】牵手成功");
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHandsFloatingAtAHandInHandRiseNoMoreThan80dpOverTheGuestRow() throws Exception {
        String seats = heroWithGusAndHal(2972L, 2973L);
        server().forget("/service/dance/dance-detail.htm");
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3975L, "Hand Float", 2961L, "Vera", 70, 10, seats));
        // 73: Gus took the hand; the hero sees the hands float up from the guest row at once.
        server.answer("/service/dance/dance-detail.htm", room(3975L, "Hand Float", 2961L, "Vera", 73, 10, seats.replace("\"status\":10,\"uid\":2972", "\"status\":30,\"uid\":2972")));
        statusArrive("cr3975", 73);
        statusFrames(Duration.ofMillis(700));
        float rise = 80 * party.getResources().getDisplayMetrics().density;
        int[] hands = {R.id.ivHandFloat1, R.id.ivHandFloat2, R.id.ivHandFloat3};
        float[] low = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] high = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        // Six seconds of frames: each hand goes from the row up to its end, a fresh curve every second.
        for (int frame = 0; frame < 375; frame++) {
            statusFrames(Duration.ofMillis(16));
            for (int i = 0; i < 3; i++) {
                View hand = party.findViewById(hands[i]);
                assertTrue("hand " + (i + 1) + " shows", hand.isShown());
                low[i] = Math.min(low[i], hand.getY());
                high[i] = Math.max(high[i], hand.getY());
            }
        }
        for (int i = 0; i < 3; i++) {
            assertTrue("hand " + (i + 1) + " from " + high[i] + " up to " + low[i], high[i] - low[i] <= rise + 2);
        }
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anInteractRoomsPageChangesWithTheServersStatusMessage() throws Exception {
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3981L, "Act Out", 2981L, "Ada", 10));
        assertNull(statusPanel(party));
        // 59: the round's result, on the panel over the play area.
        statusChange("cr3981", 59);
        View panel = statusPanel(party);
        assertNotNull("the result panel shows", panel);
        assertTrue(panel.isShown() && panel.getHeight() > 0);
        Thread.sleep(1100);
    }

    /** The server's status message (3001) for {@code status} arriving in the chat room {@code roomId}. */
    private static void statusMessage(String roomId, int status) {
        LocalChatRoomMessage message = new LocalChatRoomMessage(roomId, MsgTypeEnum.text, System.currentTimeMillis());
        message.setFromAccount(AccountFormatter.getAccount(2961L));
        message.setContent("");
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", 3001);
        ext.put("status", status);
        message.setRemoteExtension(ext);
        Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(message));
    }

    /** The status message arrives and the room reaches {@code status}; its page has had time to follow. */
    private static void statusChange(String roomId, int status) throws InterruptedException {
        statusMessage(roomId, status);
        for (int wait = 0; wait < 30 && MaskProxy.INSTANCE.getRoomEntity().getStatus() != status; wait++) {
            settle();
        }
        assertEquals(status, MaskProxy.INSTANCE.getRoomEntity().getStatus());
        settle();
    }

    /** The status message arrives and the room takes the server's room at {@code status} (the clock standing still), then a moment (0.3 s) passes. */
    private static void statusArrive(String roomId, int status) throws InterruptedException {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            statusMessage(roomId, status);
            for (int wait = 0; wait < 50 && MaskProxy.INSTANCE.getRoomEntity().getStatus() != status; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(status, MaskProxy.INSTANCE.getRoomEntity().getStatus());
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
        statusFrames(Duration.ofMillis(300));
    }

    /**
     * {@code time} passes a frame (16 ms) at a time, the screen's frames keeping to the clock (unpaused, each frame moves
     * the clock on, so the hand-in-hand panel's 10 s animation would run through its 8 s hiding before the panel could be
     * seen; paused, one idle moves the clock at once and gives one frame).
     */
    private static void statusFrames(Duration time) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            for (long spent = 0; spent < time.toMillis(); spent += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    /** The tip's words, its coloured part too, read at 4.5:1 or more on what is drawn behind them. */
    private static void statusAssertReadable(TextView tip) {
        assertTrue(tip.isShown() && tip.getText().length() > 0);
        int behind = Colours.behind(tip);
        assertTrue(tip.getText() + " on " + Integer.toHexString(behind), Colours.contrast(tip.getCurrentTextColor(), behind) >= 4.5);
        if (tip.getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) tip.getText();
            for (android.text.style.ForegroundColorSpan span : text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class)) {
                assertTrue(tip.getText() + " in " + Integer.toHexString(span.getForegroundColor()), Colours.contrast(span.getForegroundColor(), behind) >= 4.5);
            }
        }
    }

    /**
     * A finger puts the hero's heart down on the middle of {@code target}: down on the heart, a frame (the press shows
     * the give-up strip), moved in ten steps and lifted, through the window's root.
     */
    private static void statusDragHeart(PartyActivity party, View target) throws InterruptedException {
        Finger.layOut(party);
        View heart = party.findViewById(R.id.rlTouchHeart).findViewWithTag("chooseGirl_ivTouchHeart");
        assertTrue("the heart shows", heart != null && heart.isShown());
        View root = heart.getRootView();
        int[] at = new int[2];
        heart.getLocationInWindow(at);
        float x = at[0] + heart.getWidth() / 2f;
        float y = at[1] + heart.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        Finger.layOut(root);
        target.getLocationInWindow(at);
        float toX = at[0] + target.getWidth() / 2f;
        float toY = at[1] + target.getHeight() / 2f;
        for (int step = 1; step <= 11; step++) {
            int action = step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float part = Math.min(step, 10) / 10f;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now + step * 16, action,
                    x + (toX - x) * part, y + (toY - y) * part, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The hand-in-hand panel's words where the panel shows them, else null. */
    private static TextView statusHandInHand(PartyActivity party) {
        TextView words = party.findViewById(R.id.tvHandSuccess);
        return words != null && words.isShown() ? words : null;
    }

    private static void statusAssertHandInHand(PartyActivity party, String text) {
        Finger.layOut(party);
        TextView words = statusHandInHand(party);
        assertNotNull("the hand-in-hand panel shows", words);
        assertEquals(text, words.getText().toString());
        assertTrue(words.getHeight() > 0);
    }

    /** The status panel the room shows over its play area (on its question page), else null. */
    private static View statusPanel(PartyActivity party) throws InterruptedException {
        settle();
        Finger.layOut(party);
        ViewGroup page = party.findViewById(R.id.flQuestionPage);
        return page.getChildCount() > 0 && page.getChildAt(0).isShown() ? page.getChildAt(0) : null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inTheInteractAndUnionRoomsASeatTakenTheRoomsNoticesAndAnEntryShowAndASendersNameReads() throws Exception {
        String kai = "\"uid\":2992,\"user\":{\"uid\":2992,\"nickName\":\"Kai\"}";
        // The interact room (its seat 1 the first seat) and the union room (its seat 2 the first guest seat), before and after Kai sits.
        String[][] seats = {{"{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}", "{\"index\":1,\"order\":0," + kai + "},{\"index\":2,\"order\":1}"},
                {"{\"index\":1},{\"index\":2},{\"index\":3}", "{\"index\":1},{\"index\":2," + kai + "},{\"index\":3}"}};
        for (int k = 0; k < 2; k++) {
            long id = 3991L + k;
            String room = "cr" + id;
            String kind = k == 1 ? "\"showStatus\":1,\"currentTaskType\":11" : "\"showStatus\":1";
            Thread.sleep(1100);
            PartyActivity party = enterRoom(room(id, "Seat Taken", 2991L, "Ada", 10, 20, seats[k][0]).replace("\"showStatus\":1", kind));
            // Kai takes the first seat (the server's room holds him): the others see him on it.
            server.answer("/service/dance/dance-detail.htm", room(id, "Seat Taken", 2991L, "Ada", 10, 20, seats[k][1]).replace("\"showStatus\":1", kind));
            View seat = ((ViewGroup) party.findViewById(R.id.gvGuests)).getChildAt(0).findViewById(k == 0 ? R.id.ivGuestSeatMicro : R.id.ivGuestAvatar);
            assertFalse(seat.isShown());
            roomMessageArrives(room, MsgTypeEnum.text, "type", 3004, "target", 2992L, "index", 1);
            for (int wait = 0; wait < 30 && !seat.isShown(); wait++) {
                settle();
            }
            server.forget("/service/dance/dance-detail.htm");
            assertTrue("Kai shows on the first seat", seat.isShown());
            // The server's notices, the host's riddle notice and Nia's entry are rows of the room's chat.
            roomMessageArrives(room, MsgTypeEnum.text, "type", 1002, "text", "Ann送出了全麦礼物");
            roomMessageArrives(room, MsgTypeEnum.tip, "type", 3128, "text", "Ann猜中了谜底");
            MaskProxy.INSTANCE.sendNoticeMessage(3128, "谜底已设定", true);
            LocalChatRoomMessage entry = new LocalChatRoomMessage(room, MsgTypeEnum.notification, System.currentTimeMillis());
            String nia = AccountFormatter.getAccount(2995L);
            entry.setAttachment(new com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment(
                    com.netease.nimlib.sdk.msg.constant.NotificationType.ChatRoomMemberIn, nia, "Nia",
                    Collections.singletonList(nia), Collections.singletonList("Nia"), null));
            Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(entry));
            receiveText(room, 2993L, "Lia", "Hi all");
            List<String> rows = new ArrayList<>();
            RecyclerView chat = party.findViewById(R.id.chatRecyclerview);
            Finger.layOut(party);
            for (int i = 0; i < chat.getChildCount(); i++) {
                eventsShownTexts(chat.getChildAt(i), rows);
            }
            for (String row : new String[]{"Ann送出了全麦礼物", "Ann猜中了谜底", "谜底已设定", "欢迎@Nia加入房间"}) {
                assertTrue(row + " in " + rows, rows.contains(row));
            }
            if (k == 0) {
                // Lia's name (its own colour) reads on the row's bubble.
                View last = chat.getChildAt(chat.getChildCount() - 1);
                android.text.Spanned text = (android.text.Spanned) ((TextView) last.findViewById(R.id.tvChatText)).getText();
                android.text.style.ForegroundColorSpan name = text.getSpans(0, 3, android.text.style.ForegroundColorSpan.class)[0];
                assertTrue(Colours.contrast(name.getForegroundColor(), Colours.of(last.findViewById(R.id.flBaseChatContent))) >= 4.5);
            }
        }
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMaskRoomsFreeTopicShowsItsMarkAfterItsTipAndAManagersSheetOnAPlainMemberShowsMuteAndKick() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2402,\"user\":{\"uid\":2402,\"nickName\":\"Ivo\"}},"
                + "{\"index\":2,\"order\":1},{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        server().answer("/service/dance/step-topic-retrieve.htm", "{\"danceId\":3995,\"stepId\":7,\"type\":1,\"uid\":2402}");
        Thread.sleep(1100);
        // At 54 the question panel offers the free topic; its tip (3111, topic -3) marks it.
        PartyActivity party = enterRoom(room(3995L, "Free Talk", 2994L, "Vera", 54, 10, seats));
        shownInRoom(party, R.id.flPanelFreedom);
        assertFalse(party.findViewById(R.id.ivPanelFreedom).isShown());
        roomMessageArrives("cr3995", MsgTypeEnum.tip, "type", 3111, "topicId", -3L);
        assertTrue(party.findViewById(R.id.ivPanelFreedom).isShown());

        // In a union room I manage, a held finger on Sol's seat: mute and kick, no manager badge.
        server.answer("/service/user/person-center.htm", "friend_uid=2562", "{\"uid\":2562,\"nickName\":\"Sol\"}");
        Thread.sleep(1100);
        Dialog sheet = sheetOfFirstSeat(room(3996L, "Union Help", 2561L, "Uma", 10, 20,
                "{\"index\":1},{\"index\":2,\"uid\":2562,\"user\":{\"uid\":2562,\"nickName\":\"Sol\"}},{\"index\":3}").replace("\"members\"", "\"managers\":[{\"uid\":1001}],\"members\""), true);
        assertTrue(sheet.findViewById(R.id.tvSilence).isShown() && sheet.findViewById(R.id.tvKickOut).isShown());
        assertFalse(sheet.findViewById(R.id.tvMemberType).isShown());
        sheet.dismiss();
        Thread.sleep(1100);
    }

    /** The server's chat-room message of {@code kind} with the extension {@code keyValues} arriving in {@code roomId}. */
    private static void roomMessageArrives(String roomId, MsgTypeEnum kind, Object... keyValues) throws InterruptedException {
        LocalChatRoomMessage message = new LocalChatRoomMessage(roomId, kind, System.currentTimeMillis());
        message.setFromAccount(AccountFormatter.getAccount(2991L));
        message.setContent("");
        Map<String, Object> ext = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            ext.put((String) keyValues[i], keyValues[i + 1]);
        }
        message.setRemoteExtension(ext);
        Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(message));
        settle();
    }

    /** Adds the words of each text under {@code view} that shows with a height. */
    private static void eventsShownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            eventsShownTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMaskRoomsReadyWordsReadOnWhatIsBehindThem() throws Exception {
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3991L, "Ready Ball", 2991L, "Vera", 10, 10,
                "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1},{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}"));
        Finger.layOut(party);
        // The host's name, 主持人准备中... and 关注.
        for (int id : new int[]{R.id.tvReadyMasterName, R.id.tvReadyMasterSay, R.id.tvReadyAttention}) {
            TextView words = party.findViewById(id);
            int behind = Colours.behind(words);
            assertTrue(words.getText() + " shows", words.isShown() && words.getText().length() > 0);
            assertTrue(words.getText() + " on " + Integer.toHexString(behind), Colours.contrast(words.getCurrentTextColor(), behind) >= 4.5);
        }
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void atSeventyTwoBothHeartCardsShowWholeAndTheHeroDragsTheHeartSidewaysOntoTheRightHandOne() throws Exception {
        // I am the hero; Gus and Hal are the guests, on seats 2 and 3.
        String seats = heroWithGusAndHal(2992L, 2993L);
        server().forget("/service/dance/dance-detail.htm");
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3992L, "Heart Ride", 2991L, "Vera", 70, 10, seats));
        statusChange("cr3992", 71);
        statusChange("cr3992", 72);
        Finger.layOut(party);
        ViewGroup cards = party.findViewById(R.id.glHeartMove);
        View screen = party.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            TextView number = cards.getChildAt(i).findViewById(R.id.tvChooseOrder);
            assertTrue("card " + i + " whole", Finger.seenWhole(cards.getChildAt(i), screen) && Finger.seenWhole(number, screen));
            assertEquals(String.valueOf(i + 2), number.getText().toString());
        }
        heartDragSideways(party, cards.getChildAt(1));
        assertRequested("/service/dance/boy-select.htm", "target_uid=2993");
        // The class's server is shared: the other heart test finds no choice sent before its own.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i).equals("/service/dance/boy-select.htm")) {
                server.requests.remove(i);
                server.bodies.remove(i);
            }
        }
        Thread.sleep(1100);
    }

    /** A finger drags the hero's heart onto {@code card} mostly sideways (twice as far across as down or up), as a hand does. */
    private static void heartDragSideways(PartyActivity party, View card) throws InterruptedException {
        View heart = party.findViewById(R.id.rlTouchHeart).findViewWithTag("chooseGirl_ivTouchHeart");
        int[] at = new int[2];
        heart.getLocationInWindow(at);
        float x = at[0] + heart.getWidth() / 2f, y = at[1] + heart.getHeight() / 2f;
        card.getLocationInWindow(at);
        float toX = at[0] + card.getWidth() / 2f, toY = Math.max(at[1] + 10, Math.min(y, at[1] + card.getHeight() - 10));
        assertTrue("sideways", Math.abs(toX - x) > 2 * Math.abs(toY - y));
        Finger.dragAt(heart, heart.getWidth() / 2f, heart.getHeight() / 2f, toX - x, toY - y);
        settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHostsToolsOpenTheMusicWhoseBarSetsTheVolumeASongFromTheListPlaysAtAndSwitchOnTheScoreAndTheRiddle() throws Exception {
        Finger.phoneScreen();
        MusicPlayer.INSTANCE.setPlaylist(null);
        server().answer("/service/music/music-retrieve.htm", "{\"results\":[{\"musicId\":81,\"name\":\"Moon Song\",\"singer\":\"Ann\","
                + "\"size\":\"3.2\",\"address\":\"http://127.0.0.1:9/81.mp3\"}]}");
        String mine = room(3991L, "Host Ball", 1001L, "Me", 10, 10, "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}");
        server.answer("/service/dance/dance-detail.htm", mine);
        Thread.sleep(1100);
        PartyActivity party = enterRoom(mine);
        // 音乐: a song from the list plays at the volume bar's (40 to start); the bar, shown by its key in the sheet, sets it.
        Dialog music = sheetsTool(party, R.id.llMusic);
        View sheet = music.getWindow().getDecorView();
        RecyclerView songs = music.findViewById(R.id.rvDialogList);
        for (int wait = 0; wait < 30 && songs.getChildCount() == 0; wait++) {
            settle();
            Finger.layOut(sheet);
        }
        View play = songs.getChildAt(0).findViewById(R.id.btnPlay);
        assertTrue(Finger.seenWhole(play, sheet));
        SeekBar bar = music.findViewById(R.id.seekBar);
        assertEquals(40, bar.getProgress());
        Finger.tap(play);
        assertEquals("Moon Song", MusicPlayer.INSTANCE.getCurrentMusic().getName());
        assertEquals(0.4f, sheetsVolume(), 0.001);
        Finger.tap(music.findViewById(R.id.btnVolume));
        Finger.layOut(sheet);
        assertTrue(Finger.seenWhole(bar, sheet));
        Finger.dragAt(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() / 4f, 0);
        assertTrue(bar.getProgress() + "", bar.getProgress() > 40);
        assertEquals(bar.getProgress() / 100f, sheetsVolume(), 0.001);
        music.dismiss();
        // 记分 and 猜谜 switch their cards on.
        sheetsTool(party, R.id.llScore);
        assertRequested("/service/dance/dance-score-switch.htm", "dance_id=3991");
        sheetsTool(party, R.id.llGuess);
        assertRequested("/service/dance/dance-miyu-switch.htm", "dance_id=3991");
    }

    /** Opens the host's tools from the bar, taps the tool {@code id} (whole on the sheet) and answers the dialog it opens. */
    private static Dialog sheetsTool(PartyActivity party, int id) throws InterruptedException {
        Finger.tap(party, party.findViewById(R.id.btnMasterApply));
        Dialog tools = ShadowDialog.getLatestDialog();
        View root = tools.getWindow().getDecorView();
        Finger.layOut(root);
        View tool = tools.findViewById(id);
        assertTrue(Finger.seenWhole(tool, root));
        Finger.tap(tool);
        settle();
        assertFalse(tools.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static float sheetsVolume() throws ReflectiveOperationException {
        Field volume = MusicPlayer.class.getDeclaredField("volume");
        volume.setAccessible(true);
        return volume.getFloat(null);
    }

    /** (On the default screen: the seats' cells are sized from the process's first screen, which a phone's dp would outgrow.) */
    @Test
    public void theHostRaisingASeatsScoreFromFiveToSevenOnTheScoreCardSavesSeven() throws Exception {
        Finger.phoneScreen();
        // My interact room with its score card on: Kai sits on the first seat with 5.
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2532,\"score\":5,\"user\":{\"uid\":2532,\"nickName\":\"Kai\"}},"
                + "{\"index\":2,\"order\":1}";
        String mine = room(3531L, "Score Talk", 1001L, "Me", 10, 20, seats).replace("\"showStatus\":1", "\"showStatus\":1,\"scoreFlag\":1");
        server().answer("/service/dance/dance-detail.htm", mine);
        try {
            Thread.sleep(1100);
            PartyActivity party = enterRoom(mine);
            // The score by Kai's seat opens the card for me, the host: two taps on his plus make 7, and 保存 saves it.
            View seat = ((ViewGroup) party.findViewById(R.id.gvGuests)).getChildAt(0);
            TextView score = (TextView) ((ViewGroup) seat.findViewById(R.id.flChatBubble)).getChildAt(0);
            assertEquals("5", score.getText().toString());
            Finger.tap(party, score);
            settle();
            Dialog card = ShadowDialog.getLatestDialog();
            assertTrue(card.isShowing());
            Finger.layOut(card.getWindow().getDecorView());
            View kai = ((ViewGroup) card.findViewById(R.id.llArea)).getChildAt(0);
            Finger.tap(kai.findViewById(R.id.ivAdd));
            Finger.tap(kai.findViewById(R.id.ivAdd));
            assertEquals("7", ((TextView) kai.findViewById(R.id.tvScore)).getText().toString());
            Finger.tap(card.findViewById(R.id.btnSave));
            // The server takes the score the card shows (as clearing gives it 0), not the 2 added.
            assertRequested("/service/dance/dance-member-score-update.htm",
                    "score_json=" + java.net.URLEncoder.encode("[{\"index\":1,\"score\":7}]", "UTF-8"));
        } finally {
            server.forget("/service/dance/dance-detail.htm");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onThePickersTurnTheFreeTopicAndTheTopicsShowAndAFreeQuestionShowsNoEarlierQuestionsWords() throws Exception {
        // The hero is a girl; I, a man, sit on the second seat: a guest.
        String seats = "{\"index\":1,\"order\":0,\"status\":10,\"uid\":2712,\"user\":{\"uid\":2712,\"nickName\":\"Ida\",\"sex\":2}},"
                + "{\"index\":2,\"order\":1,\"status\":10,\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\",\"sex\":1}},"
                + "{\"index\":3,\"order\":2},{\"index\":4,\"order\":3},{\"index\":5,\"order\":4},{\"index\":6,\"order\":5}";
        String mask = room(3993L, "Truth Ball", 2711L, "Vera", 55, 10, seats).replace("\"showStatus\":1", "\"showStatus\":1,\"sexType\":2,\"currentTaskType\":1");
        server().forget("/service/dance/dance-detail.htm")
                .answer("/service/dance/step-topic-retrieve.htm", sheetsQuestion(9, "最难忘的一次旅行"))
                .answer("/service/dance/task/task-retrieve-by-type.htm", "{\"results\":[{\"taskId\":21,\"taskType\":1,\"taskDesc\":\"说一个秘密\"},"
                        + "{\"taskId\":22,\"taskType\":1,\"taskDesc\":\"最怕什么\"}]}");
        Thread.sleep(1100);
        PartyActivity party = enterRoom(mask);
        TextView words = shownInRoom(party, R.id.questionContent);
        assertEquals("最难忘的一次旅行", words.getText().toString());
        TextView origin = party.findViewById(R.id.tvTruthOrigin);
        assertEquals("题目来自：Mia", origin.getText().toString());
        assertTrue(Finger.seenWhole(origin, party.getWindow().getDecorView()));
        // 54, my turn to pick: 换一换, the free topic and the server's two topics lie on the screen.
        server.answer("/service/dance/dance-detail.htm", mask.replace("\"status\":55", "\"status\":54"));
        statusChange("cr3993", 54);
        View free = shownInRoom(party, R.id.btnPanelFreedom);
        RecyclerView topics = party.findViewById(R.id.rvQuestion);
        for (int wait = 0; wait < 30 && topics.getChildCount() < 2; wait++) {
            settle();
            Finger.layOut(party);
        }
        View root = party.getWindow().getDecorView();
        for (View shown : new View[]{free, party.findViewById(R.id.btnSwitch), topics.getChildAt(0), topics.getChildAt(1)}) {
            assertTrue(Finger.seenWhole(shown, root));
        }
        // The panel stays above the seats: a finger on Ida's seat reaches it (her gift panel), and 换一换 and a topic take theirs.
        Finger.tap(((ViewGroup) party.findViewById(R.id.gvGuests)).getChildAt(0));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(gifts instanceof SendGiftDialog && gifts.isShowing());
        assertEquals(AccountFormatter.getAccount(2712L), ((SendGiftDialog.GiftSendBox) field(gifts, "selectBox")).getAccount());
        gifts.dismiss();
        Finger.tap(party.findViewById(R.id.btnSwitch));
        assertRequested("/service/dance/task/task-retrieve-by-type.htm", "refresh=1");
        Finger.layOut(party);
        Finger.tap(topics.getChildAt(0));
        assertRequested("/service/dance/publish-topic.htm", "topic_id=21");
        Finger.tap(free);
        assertRequested("/service/dance/publish-topic.htm", "topic_id=-3");
        // 55 with the free question: the two avatars, and none of the earlier question's words.
        server.answer("/service/dance/step-topic-retrieve.htm", sheetsQuestion(-3, ""));
        statusChange("cr3993", 55);
        shownInRoom(party, R.id.clCustomContainer);
        // The asker's and the answerer's seat numbers (mine 2, Ida's 1) on the screen.
        TextView asker = party.findViewById(R.id.customQuestionAvatar).findViewById(R.id.tvBottomIndex);
        TextView answerer = party.findViewById(R.id.customAnswerAvatar).findViewById(R.id.tvBottomIndex);
        assertEquals("2 1", asker.getText() + " " + answerer.getText());
        assertTrue(Finger.seenWhole(asker, root) && Finger.seenWhole(answerer, root));
        assertFalse(words.isShown());
        server.forget("/service/dance/dance-detail.htm");
    }

    private static String sheetsQuestion(long topicId, String words) {
        return "{\"danceId\":3993,\"stepId\":82,\"uid\":1001,\"type\":1,\"topicId\":" + topicId + ",\"topicName\":\"" + words
                + "\",\"topicAuthor\":{\"nickName\":\"Mia\"}}";
    }

    /** The room's view {@code id} once it shows (its panels come after their requests), laid out on the phone's screen. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shownInRoom(PartyActivity party, int id) throws InterruptedException {
        View view = null;
        for (int wait = 0; wait < 40 && (view == null || !view.isShown()); wait++) {
            settle();
            view = party.findViewById(id);
        }
        assertTrue("view " + id + " shows", view != null && view.isShown());
        Finger.layOut(party);
        return (T) view;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGiftsCountShowsWholeOnTheScreen() throws Exception {
        String seats = "{\"index\":1,\"order\":0,\"uid\":2722,\"user\":{\"uid\":2722,\"nickName\":\"Kai\"}},"
                + "{\"index\":2,\"order\":1,\"uid\":2723,\"user\":{\"uid\":2723,\"nickName\":\"Lia\"}}";
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3994L, "Gift Rain", 2721L, "Ria", 10, 20, seats));
        // Kai gives Lia five roses.
        Map<String, Object> gift = new HashMap<>();
        gift.put("giftId", 7);
        gift.put("giftContent", "Rose");
        gift.put("giftPhoto", "");
        LocalChatRoomMessage message = new LocalChatRoomMessage("cr3994", MsgTypeEnum.text, System.currentTimeMillis());
        message.setFromAccount(AccountFormatter.getAccount(2722L));
        message.setContent("");
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", 1008);
        ext.put("fromUid", 2722);
        ext.put("targetUid", 2723);
        ext.put("giftNum", 5);
        ext.put("gift", gift);
        message.setRemoteExtension(ext);
        Client.service(ChatRoomServiceObserver.class).receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(message));
        statusFrames(Duration.ofSeconds(1));
        Finger.layOut(party);
        View count = sheetsCount(party.getWindow().getDecorView());
        assertEquals("5", ((TextView) count.findViewById(R.id.tvNum)).getText().toString());
        // On the screen (the seats' cells are sized from the process's first screen, an earlier test's, so no place is compared).
        assertTrue(Finger.seenWhole(count, party.getWindow().getDecorView()));
    }

    /** The shown gift count (llNum) under {@code view}, else null. */
    private static View sheetsCount(View view) {
        if (view.getId() == R.id.llNum && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = sheetsCount(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVisitorSeatedInAnInteractOrAUnionRoomCannotSwipeToAnotherRoomAndAnUnseatedOneStillCan() throws Exception {
        // No swipe guide over the rooms (it turns the swipe back on after its hint); the setting is the user's.
        login();
        UserPreferences.INSTANCE.setAllOnce("party_playingGuide", false);
        String me = ",\"uid\":1001,\"user\":{\"uid\":1001,\"nickName\":\"Me\"}";
        String kai = ",\"uid\":2992,\"user\":{\"uid\":2992,\"nickName\":\"Kai\"}";
        // The interact room's seat 4 and the union room's seat 2, held by whoever %s names (empty at first).
        String[] seats = {"{\"index\":1,\"order\":0},{\"index\":2,\"order\":1},{\"index\":3,\"order\":2},{\"index\":4,\"order\":3%s}",
                "{\"index\":1},{\"index\":2%s},{\"index\":3}"};
        for (int k = 0; k < 2; k++) {
            long id = 3981L + k;
            int index = k == 0 ? 4 : 2;
            String kind = k == 1 ? "\"showStatus\":1,\"currentTaskType\":11" : "\"showStatus\":1";
            Thread.sleep(1100);
            PartyActivity party = enterRoom(room(id, "No Swipe", 2991L, "Ada", 10, 20, String.format(seats[k], "")).replace("\"showStatus\":1", kind));
            // I take the seat (the server's room holds me there): a sideways drag keeps me in the room.
            swipeSeatTaken(id, kind, String.format(seats[k], me), 1001L, index, false);
            assertEquals("seated in room " + k, 0, swipeAcross(party));
            if (k == 1) {
                // Kai takes my seat: unseated, the same drag goes on to the next room.
                swipeSeatTaken(id, kind, String.format(seats[k], kai), 2992L, index, true);
                assertEquals(1, swipeAcross(party));
            }
            server.forget("/service/dance/dance-detail.htm");
        }
        Thread.sleep(1100);
    }

    /** The server's room {@code id} now holds {@code members}, and its seat message (3004) of {@code uid} on seat {@code index} arrives. */
    private static void swipeSeatTaken(long id, String kind, String members, long uid, int index, boolean visitor) throws InterruptedException {
        server.answer("/service/dance/dance-detail.htm", room(id, "No Swipe", 2991L, "Ada", 10, 20, members).replace("\"showStatus\":1", kind));
        roomMessageArrives("cr" + id, MsgTypeEnum.text, "type", 3004, "target", uid, "index", index);
        for (int wait = 0; wait < 30 && MaskProxy.INSTANCE.isSelfVisitor() != visitor; wait++) {
            settle();
        }
        assertEquals(visitor, MaskProxy.INSTANCE.isSelfVisitor());
    }

    /** A finger's sideways drag, right to left across half the screen from the middle of the room's chat; answers the room pager's page after it. */
    private static int swipeAcross(PartyActivity party) throws InterruptedException {
        Finger.layOut(party);
        androidx.viewpager.widget.ViewPager pager = party.findViewById(R.id.viewPager);
        Finger.drag(party.findViewById(R.id.chatRecyclerview), -pager.getWidth() / 2f, 0);
        settle();
        return pager.getCurrentItem();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inAnInteractRoomTheServersTextNoticeAndTheBackgroundNoticeReadOnTheirRows() throws Exception {
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3871L, "Notice Words", 2871L, "Ada", 10));
        roomMessageArrives("cr3871", MsgTypeEnum.text, "type", 1002, "text", "Ann送出了全麦礼物");
        roomMessageArrives("cr3871", MsgTypeEnum.text, "type", 3016);
        Finger.layOut(party);
        RecyclerView chat = party.findViewById(R.id.chatRecyclerview);
        List<String> read = new ArrayList<>();
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView tip = chat.getChildAt(i).findViewById(R.id.tvChatTip);
            String words = tip == null ? "" : tip.getText().toString();
            if (tip != null && tip.isShown() && (words.equals("Ann送出了全麦礼物") || words.endsWith("修改了房间背景"))
                    && Colours.contrast(tip.getCurrentTextColor(), Colours.behind(tip)) >= 4.5) {
                read.add(words);
            }
        }
        assertEquals("the notices that read on their rows: " + read, 2, read.size());
        Thread.sleep(1100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inAMaskAndAnInteractRoomTheOwnerSetsARiddleSeesItsCardAndRevealsItFromTheCard() throws Exception {
        Finger.phoneScreen();
        for (int type : new int[]{10, 20}) {
            String mine = room(3970L + type, "Riddle Ball", 1001L, "Me", 10, type, "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}");
            server().answer("/service/dance/dance-detail.htm", mine);
            Thread.sleep(1100);
            PartyActivity party = enterRoom(mine);
            // 猜谜 switches the riddle on and asks for its answer; 保存 sets it, which the server then gives with the room.
            server.answer("/service/dance/dance-detail.htm", riddleRoom(mine, ""));
            sheetsTool(party, R.id.llGuess);
            Dialog input = riddleInput("保存");
            ((EditText) input.findViewById(R.id.etContent)).setText("月亮");
            server.answer("/service/dance/dance-detail.htm", riddleRoom(mine, "月亮"));
            Finger.tap(input.findViewById(R.id.btnSave));
            TextView card = shownInRoom(party, R.id.tvRiddle);
            settle();
            assertEquals("月亮", card.getText().toString());
            assertTrue(Finger.seenWhole(card, party.getWindow().getDecorView()));
            assertTrue(Colours.contrast(card.getCurrentTextColor(), Colours.behind(card)) >= 4.5);
            // The card opens the answer with 公布谜底, which sends a blank riddle and shows its row; the card goes.
            Finger.tap(party, card);
            Dialog reveal = riddleInput("公布谜底");
            server.answer("/service/dance/dance-detail.htm", riddleRoom(mine, ""));
            Finger.tap(reveal.findViewById(R.id.btnSave));
            assertRequested("/service/dance/dance-miyu-update.htm", "miyu=%20");
            List<String> rows = new ArrayList<>();
            for (int wait = 0; wait < 30 && (!rows.contains("公布谜底：月亮") || card.isShown()); wait++) {
                settle();
                Finger.layOut(party);
                rows.clear();
                eventsShownTexts(party.findViewById(R.id.chatRecyclerview), rows);
            }
            assertTrue(rows.toString(), rows.contains("公布谜底：月亮"));
            assertFalse(card.isShown());
        }
        server.forget("/service/dance/dance-detail.htm");
        Thread.sleep(1100);
    }

    /** {@code roomJson} with the riddle on and {@code answer} as its answer. */
    private static String riddleRoom(String roomJson, String answer) {
        return roomJson.replace("\"showStatus\":1", "\"showStatus\":1,\"miyuFlag\":1,\"miyu\":\"" + answer + "\"");
    }

    /** The riddle's input once it opens with its key worded {@code key}, laid out on the phone's screen. */
    private static Dialog riddleInput(String key) throws InterruptedException {
        Dialog input = ShadowDialog.getLatestDialog();
        for (int wait = 0; wait < 30 && (!input.isShowing() || input.findViewById(R.id.btnSave) == null); wait++) {
            settle();
            input = ShadowDialog.getLatestDialog();
        }
        Finger.layOut(input.getWindow().getDecorView());
        assertEquals(key, ((TextView) input.findViewById(R.id.btnSave)).getText().toString());
        return input;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnerMakesASeatedMemberAManagerAndTheSameSheetThenCancelsIt() throws Exception {
        String seats = "{\"index\":1},{\"index\":2,\"uid\":2562,\"user\":{\"uid\":2562,\"nickName\":\"Sol\"}},{\"index\":3}";
        server().answer("/service/user/person-center.htm", "friend_uid=2562", "{\"uid\":2562,\"nickName\":\"Sol\"}");
        Thread.sleep(1100);
        Dialog sheet = sheetOfFirstSeat(room(3563L, "Our Union", 1001L, "Me", 10, 20, seats), true);
        TextView manager = sheet.findViewById(R.id.tvSetManager);
        // 设为房管 asks, sends the grant and turns into 取消房管, which then asks to cancel and sends the removal.
        String[][] steps = {{"是否将该用户设为房管？", "/service/dance/manager-invite.htm", "取消房管"},
                {"是否将该用户取消房管？", "/service/dance/manager-remove.htm", "设为房管"}};
        for (String[] step : steps) {
            Finger.tap(manager);
            settle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(step[0], ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
            Finger.layOut(confirm.getWindow().getDecorView());
            Finger.tap(confirm.findViewById(R.id.dialog_ok));
            assertRequested(step[1], "target_uid=2562");
            for (int wait = 0; wait < 30 && !step[2].contentEquals(manager.getText()); wait++) {
                settle();
            }
            assertEquals(step[2], manager.getText().toString());
            Finger.layOut(sheet.getWindow().getDecorView());
        }
        sheet.dismiss();
        Thread.sleep(1100);
    }

    @Test
    public void theMaskRoomOwnersCoupleListKeepsItsFirstPageWhenTheNextPageComesIn() throws Exception {
        Thread.sleep(1100);
        server().answer("/service/dance/dance-user-list.htm", "search_start=1", "{\"nextSearchStart\":\"2\",\"list\":[" + couple(2711L, "Ann", 2712L, "Ben") + "]}")
                .answer("/service/dance/dance-user-list.htm", "search_start=2", "{\"list\":[" + couple(2713L, "Cal", 2714L, "Dee") + "]}");
        String mine = room(3703L, "Pair Place", 1001L, "Me", 10, 10, "{\"index\":1,\"order\":0},{\"index\":2,\"order\":1}");
        server.answer("/service/dance/dance-detail.htm", mine);
        PartyActivity party = enterRoom(mine);
        party.findViewById(R.id.btnMore).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCoupleList).performClick();
        settle();
        Dialog couples = ShadowDialog.getLatestDialog();
        RecyclerView list = couples.findViewById(R.id.rvCoupleList);
        List<String> names = new ArrayList<>();
        for (int wait = 0; wait < 30 && !names.contains("Dee"); wait++) {
            settle();
            Finger.layOut(couples.getWindow().getDecorView());
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView female = list.getChildAt(i).findViewById(R.id.tvFemaleNickName);
                if (female != null) {
                    names.add(female.getText().toString());
                }
            }
        }
        // The second page's couple comes in below the first page's.
        assertEquals(java.util.Arrays.asList("Ben", "Dee"), names);
        couples.dismiss();
        server.forget("/service/dance/dance-user-list.htm").forget("/service/dance/dance-detail.htm");
        Thread.sleep(1100);
    }

    /** A couple: the boy {@code boy} and the girl {@code girl}. */
    private static String couple(long boy, String boyName, long girl, String girlName) {
        return "{\"createTime\":1700000000,\"first\":{\"uid\":" + boy + ",\"nickName\":\"" + boyName + "\",\"sex\":1},"
                + "\"second\":{\"uid\":" + girl + ",\"nickName\":\"" + girlName + "\",\"sex\":2}}";
    }

    @Test
    public void aUnionRoomsUserListAskedByItsOwnerEndsOnAPageThatNamesNoNextOne() throws Exception {
        Thread.sleep(1100);
        server().answer("/service/dance/dance-all-user-list.htm", "{\"totalSize\":2,\"results\":[{\"uid\":2901,\"nickName\":\"Ann\"},{\"uid\":2902,\"nickName\":\"Ben\"}]}");
        PartyActivity party = enterRoomWithTwoChats(room(3901L, "Union Users", 1001L, "Me", 10)
                .replace("\"showStatus\":1", "\"showStatus\":1,\"currentTaskType\":11"));
        int asked = Collections.frequency(server.requests, "/service/dance/dance-all-user-list.htm");
        tapOnBar(party, R.id.visitorArea);
        Dialog users = ShadowDialog.getLatestDialog();
        assertTrue(users instanceof com.brisavex.interact.dialog.RoomUserDialog && users.isShowing());
        RecyclerView list = users.findViewById(R.id.rvContent);
        for (int wait = 0; wait < 10; wait++) {
            settle();
            Finger.layOut(users.getWindow().getDecorView());
        }
        // The one page is listed once: no page is asked for after it.
        assertEquals(2, ((recycler.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getDataCount());
        assertEquals(asked + 1, Collections.frequency(server.requests, "/service/dance/dance-all-user-list.htm"));
        users.dismiss();
        server.forget("/service/dance/dance-all-user-list.htm");
        Thread.sleep(1100);
    }

    @Test
    public void aVisitorWhoOpensARecentChatStaysInTheRoomWhenAnotherMemberIsKicked() throws Exception {
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        PartyActivity party = enterRoomWithTwoChats(room(3951L, "Quiet Hour", 2951L, "Ivy", 10));
        tapOnBar(party, R.id.btnMessage);
        Finger.layOut(party);
        Finger.tap(((RecyclerView) party.findViewById(R.id.flRecentPage).findViewById(R.id.rvRecent)).getChildAt(0));
        settle();
        roomMessageArrives("cr3951", MsgTypeEnum.text, "type", 3011, "target", 2952L);
        CurrentRoomInfo current = PartyRoomProxy.INSTANCE.getCurrentRoomInfo();
        assertNotNull("the visitor is still in the room", current);
        assertEquals(3951L, current.getRoomId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aHostsBarrageListKeepsEachPageAsTheNextOneLoads() throws Exception {
        String barrages = "/service/bullet/bullet-retrieve.htm";
        server().answer(barrages, "{\"list\":[{\"content\":\"One\"}],\"nextSearchStart\":\"2\"}");
        server.answer(barrages, "search_start=2", "{\"list\":[{\"content\":\"Two\"}],\"nextSearchStart\":\"3\"}");
        server.answer(barrages, "search_start=3", "{\"list\":[{\"content\":\"Three\"}],\"nextSearchStart\":\"4\"}");
        server.answer(barrages, "search_start=4", "{\"list\":[]}");
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brisavex.party.master.MasterBarrageActivity.Companion.launch(host, 1001L);
        Activity page = Robolectric.buildActivity(com.brisavex.party.master.MasterBarrageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        for (int wait = 0; wait < 30 && Collections.frequency(server.requests, barrages) < 4; wait++) {
            settle();
            Finger.layOut(page);
        }
        settle();
        // The three pages stand one after another, and the empty fourth ends the list.
        assertEquals(3, ((recycler.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getDataCount());
        server.forget(barrages);
    }

    @Test
    public void theOwnerSwitchingAGirlsRoomToChatOpensItToEveryone() throws Exception {
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3991L, "Girls Talk", 1001L, "Me", 10).replaceFirst("\\{", "{\"currentTaskType\":11,\"sexType\":2,"));
        tapOnBar(party, R.id.btnMore);
        Dialog more = ShadowDialog.getLatestDialog();
        Finger.layOut(more.getWindow().getDecorView());
        Finger.tap(more.findViewById(R.id.tvTopicChat));
        settle();
        Dialog ensure = ShadowDialog.getLatestDialog();
        Finger.layOut(ensure.getWindow().getDecorView());
        Finger.tap(ensure.findViewById(R.id.tvDialogEnsure));
        String update = "/service/dance/dance-advance-update.htm";
        for (int wait = 0; wait < 30 && !server.requests.contains(update); wait++) {
            settle();
        }
        String body = server.bodies.get(server.requests.lastIndexOf(update));
        assertTrue(body, body.contains("current_task_type=7") && body.contains("sex_type=0"));
    }

    @Test
    public void thePartyHomePageTurnedOnItsSideShowsOneRoomList() throws Exception {
        PartyHomeActivity first = openPartyHome(RuntimeEnvironment.getApplication());
        PartyHomeActivity turned = Robolectric.buildActivity(PartyHomeActivity.class, first.getIntent()).setup().recreate().get();
        settle();
        assertEquals("one room list, not two stacked", 1, ((ViewGroup) turned.findViewById(R.id.homeLayout)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theRecommendedRoomsOfAPageNamingNoNextOneStandOnce() throws Exception {
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        PartyActivity party = enterRoomWithTwoChats(room(3996L, "Bar Once", 2996L, "Oda", 74));
        String rooms = "/service/dance/dance-list-with-const.htm";
        server.answer(rooms, "{\"results\":[" + room(3997L, "Next Door", 2997L, "Nia", 10)
                + "," + room(3998L, "Far Away", 2998L, "Fay", 10) + "]}");
        tapOnBar(party, R.id.btnSwitchRoom);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rvContent);
        for (int wait = 0; wait < 10; wait++) {
            settle();
            Finger.layOut(popup.getContentView());
        }
        // The first page names no next one: it is the last, not asked for again and added twice.
        assertEquals(2, ((recycler.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getDataCount());
        popup.dismiss();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnersScreenRecordInTheMoreDialogShowsTheRecordersCountdown() throws Exception {
        // A room screen opens at most once a second (on the wall clock, across tests in one JVM).
        Thread.sleep(1100);
        PartyActivity party = enterRoom(room(3999L, "Record Me", 1001L, "Me", 10));
        tapOnBar(party, R.id.btnMore);
        Dialog more = ShadowDialog.getLatestDialog();
        Finger.layOut(more.getWindow().getDecorView());
        Finger.tap(more.findViewById(R.id.tvScreenRecord));
        settle();
        View recorder = party.findViewById(R.id.fvScreenRecorder);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // Its close button ends the countdown before it asks to record.
        recorder.findViewById(R.id.llRecordBorder).performClick();
    }

    @Test
    public void aRoomWithoutATaskShowsItsFlagOnThePaleWhite() throws Exception {
        server().answer("/service/dance/dance-list-with-const.htm", "{\"results\":[" + room(3998L, "No Task", 2998L, "Ned", 10) + "]}");
        View row = firstRow(openPartyHome(RuntimeEnvironment.getApplication()));
        assertEquals(0xB3FFFFFF, Colours.of(row.findViewById(R.id.llLeftFlag)));
    }
}
