package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.InputMobileActivity;
import com.brisavex.account.LoginV3Activity;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.masque.ChattingActivity;
import com.brisavex.masque.CpTaskCallback;
import com.brisavex.masque.TaskCommitActivity;
import com.brisavex.masque.TaskDetailActivity;
import com.brisavex.masque.TaskListActivity;
import com.brisavex.nim.AuthRelationShipActivity;
import com.brisavex.nim.SysNotifyActivity;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.party.PartyGuideActivity;
import com.brisavex.party.PartyMainActivity;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.view.guide.GuideView;
import com.jaren.lib.view.LikeView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import masque.api.DanceApi;

/**
 * Buttons that a screen's code wires in one mode only show in that mode, and there a finger's tap acts:
 * a relation request's accept and reject, the mobile page's account login and links, the playing guide's
 * buttons and tap areas at their steps, the party page's back and its role choice (shown once the current role is
 * tapped), the task commit bar's unused @ button, and a task's review buttons while it waits for review (with its
 * photos and voice shown); the task list's words for a passed and a rejected task and the task preview's voice.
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
    public void theLoginPagesAccountLoginAndLinksShowOnlyThereAndAct() throws Exception {
        server();
        InputMobileActivity.Companion.start2(host(), 2);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<InputMobileActivity> binding = Robolectric.buildActivity(InputMobileActivity.class, bind).setup();
        Finger.layOut(binding.get());
        for (int login : new int[] {R.id.btnAccountLogin, R.id.tvHasProblem, R.id.tvPrivacy, R.id.tvProtocol}) {
            assertFalse(binding.get().findViewById(login).isShown());
        }
        // Closed, as start2 goes back to an open mobile page rather than opening one.
        binding.pause().stop().destroy();

        InputMobileActivity.Companion.start2(host(), 1);
        InputMobileActivity login = opened(InputMobileActivity.class);
        // The link that says "Privacy policy" opens it.
        java.util.ArrayList<View> privacy = new java.util.ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(privacy, login.getString(R.string.controls_c_privacy_policy), View.FIND_VIEWS_WITH_TEXT);
        Finger.tap(login, privacy.get(0));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").endsWith("/privacy-policy"));
        Finger.tap(login, login.findViewById(R.id.btnAccountLogin));
        assertEquals(LoginV3Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The playing guide of a user of {@code sex}, as the role-play party's three-step guide opens it (each step goes
     * on at a tap on its Next button), started: none of the buttons and areas of later steps shows before.
     */
    private static PartyGuideActivity startGuide(int sex) throws Exception {
        server();
        login(sex);
        PartyMainActivity.Companion.launch(host(), true);
        PartyMainActivity party = opened(PartyMainActivity.class);
        android.view.ViewGroup decor = (android.view.ViewGroup) party.getWindow().getDecorView();
        for (int next : new int[] {R.id.guideStep1Next, R.id.guideStep2Next, R.id.guideStep3Next}) {
            settle();
            View shown = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(shown instanceof GuideView);
            Finger.tap(party, shown.findViewById(next));
        }
        PartyGuideActivity guide = opened(PartyGuideActivity.class);
        Finger.layOut(guide);
        for (int later : new int[] {R.id.btnNext, R.id.btnAnswer, R.id.btnStep13, R.id.flStep2Done, R.id.flStep12Grab}) {
            assertFalse(guide.findViewById(later).isShown());
        }
        Finger.tap(guide, guide.findViewById(R.id.btnStart));
        return guide;
    }

    @Test
    public void theMaleGuidesAnswerButtonStepTwoAreaAndHeartActAtTheirSteps() throws Exception {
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
        // Step 3 breaks two hearts, then step 4 shows.
        Finger.tap(guide, guide.findViewById(R.id.btnNext));
        assertEquals(View.INVISIBLE, ((android.view.ViewGroup) guide.findViewById(R.id.glHeartMove)).getChildAt(5).getVisibility());
        View step4 = guide.findViewById(R.id.llStep4);
        waitFor(step4::isShown);
        // Step 4's Next leads to the girls' hearts: the heart a finger drags onto the second girl marks her.
        Finger.tap(guide, guide.findViewById(R.id.btnNext));
        View heart = guide.findViewById(R.id.ivTouchHeart);
        waitFor(heart::isShown);
        Finger.layOut(guide);
        View second = ((android.view.ViewGroup) guide.findViewById(R.id.flChooseGirl)).getChildAt(1);
        int[] from = new int[2];
        int[] to = new int[2];
        heart.getLocationInWindow(from);
        second.getLocationInWindow(to);
        Finger.drag(heart, to[0] + second.getWidth() / 2f - from[0] - heart.getWidth() / 2f,
                to[1] + second.getHeight() / 2f - from[1] - heart.getHeight() / 2f);
        LikeView chosen = second.findViewById(R.id.ivChooseHeartMove);
        assertTrue(chosen.isShown() && chosen.isChecked());
    }

    @Test
    public void theFemaleGuidesGrabAreaStep13ButtonAndEndStepActAtTheirSteps() throws Exception {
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
        // Once the topic is answered, Next leads to step 15, whose Next breaks a heart.
        View next = guide.findViewById(R.id.btnNext);
        waitFor(next::isShown);
        Finger.tap(guide, next);
        View step15 = guide.findViewById(R.id.vStep15);
        waitFor(step15::isShown);
        Finger.tap(guide, next);
        assertFalse(step15.isShown());
        assertEquals(View.INVISIBLE, ((android.view.ViewGroup) guide.findViewById(R.id.glHeartMove)).getChildAt(4).getVisibility());
        // Then the host's heart flies to the second girl's heart and the end step shows, its Next the end image.
        View end = guide.findViewById(R.id.flStep5);
        waitFor(end::isShown);
        View second = ((android.view.ViewGroup) guide.findViewById(R.id.flChooseGirl)).getChildAt(1);
        assertTrue(((LikeView) second.findViewById(R.id.ivChooseHeartMove)).isChecked());
        assertTrue(((BitmapDrawable) ((ImageButton) next).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(guide.getResources(), R.mipmap.party_guide_btn_end)));
        // Its Next tells the server the guide is done and closes the guide.
        Finger.tap(guide, next);
        waitFor(() -> server.requests.contains("/service/dance/cosparty-guide-finish.htm"));
        waitFor(guide::isFinishing);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePartyPagesBackIsOnScreenAndItsCurrentRoleOpensTheRoleChoiceWhereARoleIsPutToUse() throws Exception {
        server();
        login(1);
        // Without roles yet, the master panel's back (below the five empty role slots) takes a finger.
        PartyMainActivity.Companion.launch(host(), false);
        PartyMainActivity empty = opened(PartyMainActivity.class);
        settle();
        Finger.tap(empty, empty.findViewById(R.id.partyMasterView).findViewById(R.id.topBack));
        assertTrue(empty.isFinishing());

        String role = "{\"role\":{\"roleId\":%d,\"roleName\":\"%s\"},\"roleId\":%d,\"subRoleId\":0,\"useFlag\":%d}";
        server.answer("/service/user-role-retrieve.htm", "{\"list\":[" + String.format(role, 31, "甲", 31, 1) + ","
                + String.format(role, 32, "乙", 32, 0) + "]}");
        try {
            PartyMainActivity.Companion.launch(host(), false);
            PartyMainActivity party = opened(PartyMainActivity.class);
            View second = party.findViewById(R.id.mPartyRole02);
            waitFor(() -> "乙".equals(((TextView) second.findViewById(R.id.role_name)).getText().toString()));
            // The choice slides in from the right once the current role takes a tap.
            Finger.tap(party, party.findViewById(R.id.currentRole));
            View choice = party.findViewById(R.id.choiceRole);
            waitFor(() -> choice.getTranslationX() == 0);
            Finger.tap(party, second.findViewById(R.id.role_choice_status));
            waitFor(() -> server.requests.contains("/service/role-use.htm"));
            assertTrue(server.bodies.get(server.requests.indexOf("/service/role-use.htm")).contains("role_id=32"));
        } finally {
            server.answer("/service/user-role-retrieve.htm", "null");
        }
    }

    @Test
    public void theTaskCommitBarShowsNoAtButton() throws Exception {
        TaskCommitActivity commit = Robolectric.buildActivity(TaskCommitActivity.class).setup().get();
        Finger.layOut(commit);
        assertTrue(commit.findViewById(R.id.btnEmoji).isShown());
        assertFalse(commit.findViewById(R.id.btnAt).isShown());
    }

    private static final String PHOTO = "{\"type\":1,\"address\":\"http://127.0.0.1/p.jpg\"}";

    private static String reviewedTask(long userTaskId, String title, String attaches) {
        return "{\"taskId\":3,\"userTaskId\":" + userTaskId + ",\"title\":\"" + title + "\",\"describe\":\"d\",\"status\":1,"
                + "\"completeDescribe\":\"done\",\"completeUser\":{\"uid\":2001,\"nickName\":\"Bo\"},\"attachList\":[" + attaches + "]}";
    }

    /**
     * Opens the task's review page on a phone's screen, sees its {@code photos} photos and its voice's {@code voice}
     * length whole inside the voice on the screen (no voice where null), and taps {@code button} once its review buttons show.
     */
    private static void review(long userTaskId, int photos, String voice, int button) throws InterruptedException {
        TaskDetailActivity.Companion.start(host(), userTaskId, 5L);
        TaskDetailActivity detail = opened(TaskDetailActivity.class);
        waitFor(detail.findViewById(R.id.operateArea)::isShown);
        Finger.layOut(detail);
        assertEquals(photos, ((RecyclerView) detail.findViewById(R.id.photoArea)).getChildCount());
        View voiceArea = detail.findViewById(R.id.voiceArea);
        assertEquals(voice != null, voiceArea.isShown());
        if (voice != null) {
            TextView length = voiceArea.findViewById(R.id.tvPlayLength);
            assertEquals(voice, length.getText().toString());
            assertTrue(Finger.seenWhole(length, voiceArea));
        }
        Finger.tap(detail, detail.findViewById(button));
        waitFor(detail::isFinishing);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTaskWaitingForReviewIsPassedAndAnotherRejectedByTheirButtons() throws Exception {
        // The first task holds a voice of 7 s and two photos, the second three photos.
        server().answer("/service/new/dance/task-detail.htm", "user_task_id=71", reviewedTask(71, "Walk",
                        "{\"type\":3,\"address\":\"http://127.0.0.1/v.aac\",\"length\":7000}," + PHOTO + "," + PHOTO))
                .answer("/service/new/dance/task-detail.htm", "user_task_id=72", reviewedTask(72, "Sing", PHOTO + "," + PHOTO + "," + PHOTO));
        login(1);
        review(71, 2, "7\"", R.id.btnPass);
        review(72, 3, null, R.id.btnReject);
        java.util.List<String> verified = new java.util.ArrayList<>();
        for (int i = 0; i < server.requests.size(); i++) {
            if (server.requests.get(i).equals("/service/new/dance/task-verify.htm")) verified.add(server.bodies.get(i));
        }
        assertEquals(2, verified.size());
        assertTrue(verified.get(0), verified.get(0).contains("user_task_id=71") && verified.get(0).contains("status=3"));
        assertTrue(verified.get(1), verified.get(1).contains("user_task_id=72") && verified.get(1).contains("status=2"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTaskListReadsPassedForAPassedTaskAndNotPassedForARejectedOne() throws Exception {
        server().answer("/service/new/dance/task-detail.htm", "user_task_id=73", reviewedTask(73, "Walk", PHOTO))
                .answer("/service/new/dance/task-list.htm", "{\"list\":[{\"userTaskId\":74,\"title\":\"Sing\",\"status\":3},"
                        + "{\"userTaskId\":75,\"title\":\"Draw\",\"status\":2}]}");
        login(1);
        TaskDetailActivity.Companion.start(host(), 73, 5L);
        TaskDetailActivity detail = opened(TaskDetailActivity.class);
        waitFor(detail.findViewById(R.id.operateArea)::isShown);
        Finger.tap(detail, detail.findViewById(R.id.tvAllTask));
        TaskListActivity list = opened(TaskListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvContent);
        waitFor(() -> rows.getAdapter() != null);
        Finger.layOut(list);
        String[] read = {"已通过", "未通过"};
        for (int i = 0; i < 2; i++) {
            TextView status = (TextView) ((ViewAnimator) rows.getChildAt(i).findViewById(R.id.viewAnimRoot)).getCurrentView();
            assertEquals(read[i], status.getText().toString());
            assertTrue(Finger.seenWhole(status, list.getWindow().getDecorView()));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTaskPreviewDialogShowsItsVoiceOnScreen() throws Exception {
        server().answer("/service/new/dance/task-detail.htm", "user_task_id=76", reviewedTask(76, "Hum",
                "{\"type\":3,\"address\":\"http://127.0.0.1/v.aac\",\"length\":5000}," + PHOTO));
        login(1);
        ChattingActivity.Companion.start(host(), "team1", false, 0, null);
        DanceApi.INSTANCE.getTaskDetail(76, new CpTaskCallback(opened(ChattingActivity.class)));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Finger.layOut(preview);
        assertTrue(Finger.seenWhole(preview.findViewById(R.id.voiceArea), preview));
    }

    @Test
    public void aNoticeTabTappedAgainAfterItsLastPageKeepsItsRowsOnce() throws Exception {
        String bo = "{\"uid\":20002,\"nickName\":\"Bo\",\"neteaseAccid\":\"acc20002\"}";
        server().answer("/service/user/user-message-retrieve.htm", "{\"nextSearchStart\":\"n1\",\"list\":[{\"id\":9,\"identify\":4007,"
                + "\"type\":4,\"targetUid\":20002,\"target\":" + bo + ",\"object\":{\"messageId\":55,\"status\":0,\"fromUser\":" + bo
                + ",\"fName\":\"哥哥\",\"sName\":\"妹妹\"}}]}")
                .answer("/service/user/user-message-retrieve.htm", "search_start=n1", "{\"list\":[]}");
        login(1);
        SysNotifyActivity.Starter.start(host(), 1);
        SysNotifyActivity notices = opened(SysNotifyActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        Finger.layOut(notices);
        settle();
        int rows = list.getAdapter().getItemCount();
        // Every page read, 系统 and then 互动 again show the same rows.
        Finger.tap(notices, notices.findViewById(R.id.tvNotice));
        settle();
        Finger.tap(notices, notices.findViewById(R.id.tvInteract));
        settle();
        Finger.layOut(notices);
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
