/*
 * Two Robolectric tests check that HalfImageView keeps a 4:3 frame, height equal to three quarters
 * of its width. The first builds the real path: it logs in against a LocalServer, opens the friend
 * chat page, then delivers an incoming collage message through the chat SDK and measures the
 * newest row. The second skips login and the server and opens TuPreviewActivity straight from an
 * intent that carries the same kind of message. Both lay the screen out before measuring.
 */
package com.brisavex.nim.pintu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.service.NimService;
import com.brisavex.nim.FriendChatActivity;
import com.brisavex.nim.R;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.pintu.TuPreviewActivity;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A collage in a friend's chat, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HalfImageViewTest {

    /**
     * Each round sleeps on the wall clock so background work can post back, then idles the main
     * looper for 300 ms of virtual time; ten rounds give about 1 s real and 3 s looper time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** The friend's collage task stands in a 4:3 frame of its row's width. */
    @Test
    public void aFriendsCollageInTheChatStandsInA4To3Frame() throws Exception {
        String peer = AccountFormatter.getAccount(30006L);
        try (LocalServer server = new LocalServer()) {
            // The profile reply names the peer's chat account, the same string as peer, so the
            // chat page resolves the friend it opens.
            server.answer("/service/user/person-center.htm",
                    "{\"uid\":30006,\"nickName\":\"Peer\",\"neteaseAccid\":\"" + peer + "\",\"relationStatus\":1}");
            UserInfoEntity me = new UserInfoEntity();
            me.setUid(30001L);
            me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
            me.setNeteaseAccid(AccountFormatter.getAccount(30001L));
            me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
            // settle() follows so the login finishes before the chat page is requested.
            LoginViewModel.Companion.loginWithUserInfo(me, null);
            settle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NimService.Companion.getInstance().openFriendChatPage(from, peer, false, 0);
            // The chat screen is built from the intent that openFriendChatPage started, read back
            // from the starting activity's shadow.
            Activity chat = Robolectric.buildActivity(FriendChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            settle();

            IMHalfPiTu left = new IMHalfPiTu();
            left.setImage("bg_template_city_left");
            IMHalfPiTu right = new IMHalfPiTu();
            right.setImage("bg_template_city_right");
            PintuAttachment task = new PintuAttachment();
            task.setLeft(left);
            task.setRight(right);
            // Marked as from the peer and inbound, then handed to receive(), so it reaches the
            // open chat as a received message.
            IMMessage incoming = MessageBuilder.createCustomMessage(peer, SessionTypeEnum.P2P, task);
            incoming.setFromAccount(peer);
            incoming.setDirect(MsgDirectionEnum.In);
            NIMSDK.getMsgService().receive(Collections.singletonList(incoming));
            settle();

            // Without a layout pass every view still measures 0.
            Finger.layOut(chat);
            RecyclerView rows = ((ChatContentView) chat.findViewById(R.id.chatView)).getRvContent();
            // The last child row is the newest message, here the collage.
            HalfImageView collage = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.ivPintuImage);
            // Guards the next check: a zero width would make 0 == 0 pass.
            assertTrue(collage.getWidth() > 0);
            // Integer division, e.g. width 960 gives 960 * 3 / 4 = 720 as the expected height.
            assertEquals(collage.getWidth() * 3 / 4, collage.getHeight());
        }
    }

    /** The collage's preview, as the collage screen's next button opens it, stands in a 4:3 frame at its first layout. */
    @Test
    public void aCollagesPreviewStandsInA4To3FrameAtItsFirstLayout() throws Exception {
        IMHalfPiTu left = new IMHalfPiTu();
        left.setImage("bg_template_city_left");
        IMHalfPiTu right = new IMHalfPiTu();
        right.setImage("bg_template_city_right");
        PintuAttachment task = new PintuAttachment();
        task.setLeft(left);
        task.setRight(right);
        // The preview reads the message from the "objValue" extra, so no chat session is needed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TuPreviewActivity.class)
                .putExtra("objValue", MessageBuilder.createCustomMessage(AccountFormatter.getAccount(30006L), SessionTypeEnum.P2P, task));
        Activity preview = Robolectric.buildActivity(TuPreviewActivity.class, open).setup().get();
        Finger.layOut(preview);
        HalfImageView collage = preview.findViewById(R.id.full_half_view);
        assertTrue(collage.getWidth() > 0);
        assertEquals(collage.getWidth() * 3 / 4, collage.getHeight());
    }
}
