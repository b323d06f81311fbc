package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.InputMobileActivity;
import com.brisavex.account.LoginV3Activity;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.masque.TaskCommitActivity;
import com.brisavex.nim.AuthRelationShipActivity;
import com.brisavex.nim.SysNotifyActivity;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.party.PartyGuideActivity;
import com.brisavex.party.PartyMainActivity;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.view.guide.GuideView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Buttons that a screen's code wires in one mode only show in that mode, and there a finger's tap acts:
 * a relation request's accept and reject, the mobile page's account login, the playing guide's
 * buttons and tap areas at their steps, and the task commit bar's unused @ button.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeButtonsTest {

    /** One server for the class: the app keeps the host it read on its first request. */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
    }

    private static LocalServer server() throws java.io.IOException {
        return server != null ? server : (server = new LocalServer());
    }

    private static void login(int sex) {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNickName("Me");
        me.setSex(sex);
        UserManager.INSTANCE.login(me);
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the last tap or start opened, built as the app opens it. */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aRelationRequestsAcceptAndRejectShowOnlyWhenReceivingAndSendTheirAnswers() throws Exception {
        String bo = "{\"uid\":20002,\"nickName\":\"Bo\",\"neteaseAccid\":\"acc20002\"}";
        server().answer("/service/user/user-message-retrieve.htm", "{\"nextSearchStart\":\"\",\"list\":[{\"id\":9,\"identify\":4007,"
                + "\"type\":4,\"targetUid\":20002,\"target\":" + bo + ",\"object\":{\"messageId\":55,\"status\":0,\"fromUser\":" + bo
                + ",\"fName\":\"哥哥\",\"sName\":\"妹妹\"}}]}");
        login(1);
        UserInfoEntity friend = new UserInfoEntity();
        friend.setUid(20002L);
        friend.setNickName("Bo");
        friend.setRelationStatus(1);
        UserInfoProxy.INSTANCE.updateFriend(friend);

        // Sending (mode 1) and changing (mode 3) a relation show no answer buttons.
        AuthRelationShipActivity.Companion.startWithUserInfo(host(), 20002L, friend);
        AuthRelationShipActivity sending = opened(AuthRelationShipActivity.class);
        AuthRelationShipActivity.Companion.startForView(host(), 20002L, friend);
        AuthRelationShipActivity changing = opened(AuthRelationShipActivity.class);
        for (Activity screen : new Activity[] {sending, changing}) {
            Finger.layOut(screen);
            assertFalse(screen.findViewById(R.id.naars_accapt_btn).isShown());
            assertFalse(screen.findViewById(R.id.naars_reject_btn).isShown());
        }

        // Received in the notifications, "通过" opens it to answer: accept confirms it, reject closes it.
        SysNotifyActivity.Starter.start(host(), 1);
        SysNotifyActivity notices = opened(SysNotifyActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        Finger.layOut(notices);
        Finger.tap(list.getChildAt(0).findViewById(R.id.btnItem));
        AuthRelationShipActivity receiving = opened(AuthRelationShipActivity.class);
        Finger.tap(receiving, receiving.findViewById(R.id.naars_accapt_btn));
        waitFor(() -> server.requests.contains("/service/relation/relation-level-confirm.htm"));
        assertTrue(server.bodies.get(server.requests.indexOf("/service/relation/relation-level-confirm.htm")).contains("message_id=55"));

        Finger.tap(list.getChildAt(0).findViewById(R.id.btnItem));
        receiving = opened(AuthRelationShipActivity.class);
        Finger.tap(receiving, receiving.findViewById(R.id.naars_reject_btn));
        assertTrue(receiving.isFinishing());
    }

    @Test
    public void theAccountLoginShowsOnlyOnTheLoginPageAndOpensTheLogin() throws Exception {
        server();
        InputMobileActivity.Companion.start2(host(), 2);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<InputMobileActivity> binding = Robolectric.buildActivity(InputMobileActivity.class, bind).setup();
        Finger.layOut(binding.get());
        assertFalse(binding.get().findViewById(R.id.btnAccountLogin).isShown());
        // Closed, as start2 goes back to an open mobile page rather than opening one.
        binding.pause().stop().destroy();

        InputMobileActivity.Companion.start2(host(), 1);
        InputMobileActivity login = opened(InputMobileActivity.class);
        Finger.tap(login, login.findViewById(R.id.btnAccountLogin));
        assertEquals(LoginV3Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The playing guide of a user of {@code sex}, as the role-play party's three-step guide opens it (each step goes
     * on at a tap on it), started: none of the buttons and areas of later steps shows before.
     */
    private static PartyGuideActivity startGuide(int sex) throws Exception {
        server();
        login(sex);
        PartyMainActivity.Companion.launch(host(), true);
        PartyMainActivity party = opened(PartyMainActivity.class);
        android.view.ViewGroup decor = (android.view.ViewGroup) party.getWindow().getDecorView();
        for (int step = 0; step < 3; step++) {
            settle();
            View shown = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(shown instanceof GuideView);
            Finger.tap(party, shown);
        }
        PartyGuideActivity guide = opened(PartyGuideActivity.class);
        Finger.layOut(guide);
        for (int later : new int[] {R.id.btnAnswer, R.id.btnStep13, R.id.flStep2Done, R.id.flStep12Grab}) {
            assertFalse(guide.findViewById(later).isShown());
        }
        Finger.tap(guide, guide.findViewById(R.id.btnStart));
        return guide;
    }

    @Test
    public void theMaleGuidesAnswerButtonAndStepTwoAreaActAtTheirStep() throws Exception {
        PartyGuideActivity guide = startGuide(1);
        View answer = guide.findViewById(R.id.btnAnswer);
        waitFor(answer::isShown);
        Finger.tap(guide, answer);
        assertFalse(answer.isShown());
        Finger.tap(guide, guide.findViewById(R.id.btnNext));
        View done = guide.findViewById(R.id.flStep2Done);
        assertTrue(done.isShown());
        Finger.tap(guide, done);
        assertFalse(guide.findViewById(R.id.llStep2).isShown());
        assertTrue(guide.findViewById(R.id.ivStep3).isShown());
    }

    @Test
    public void theFemaleGuidesGrabAreaAndStep13ButtonActAtTheirSteps() throws Exception {
        PartyGuideActivity guide = startGuide(2);
        View grab = guide.findViewById(R.id.flStep12Grab);
        // The area takes its tap once the countdown comes to the user.
        waitFor(() -> grab.isShown() && grab.isEnabled());
        Finger.tap(guide, grab);
        View step13 = guide.findViewById(R.id.btnStep13);
        waitFor(step13::isShown);
        Finger.tap(guide, step13);
        assertFalse(step13.isShown());
        assertTrue(guide.findViewById(R.id.llStep14).isShown());
        // Step 14's topic fills in once its panel has come down.
        settle();
        assertEquals("我", ((TextView) guide.findViewById(R.id.tvTopicGirlName)).getText().toString());
    }

    @Test
    public void theTaskCommitBarShowsNoAtButton() throws Exception {
        TaskCommitActivity commit = Robolectric.buildActivity(TaskCommitActivity.class).setup().get();
        Finger.layOut(commit);
        assertTrue(commit.findViewById(R.id.btnEmoji).isShown());
        assertFalse(commit.findViewById(R.id.btnAt).isShown());
    }
}
