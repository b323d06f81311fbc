package com.brisavex.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.activity.PhotoPreviewActivity;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.AppUrlConfig;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.view.BarrageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.text.ExpandableTextView;
import com.brisavex.family.FamilyVisitorActivity;
import com.brisavex.match.repository.QuestionRepository;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.personal.ProfileActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui.AppGlobals;
import match.dialog.ExtendCardDialog;
import match.dialog.MatchStatusDialog;

/**
 * Match screens as a user has them: the photo album grid (add, preview, delete), the paper plane
 * (the owner told who broke it; the settings of a received plane and of the send page, from its title, whose
 * 想 and 拒 turn the planes on and off; the sheet's title and bars worded), and lists that fill from the server (the owner's replies, the
 * family visitors); the extend card opens from the match preview with the owner's posts; the planet
 * match shows the server's match with its buttons a colour each, and its setting button opens the preview, whose
 * status opens its sheet; with no next match its avatar, badge and tags go. The session page, opened from the profile's 编辑
 * with the server's two voices, brings each voice on screen under a drag; a finger plays the voice, its delete puts
 * 录制语音 in its place, and 录制语音 opens the record page.
 * On a phone's screen: the extend card's header is 500dp tall (the default 470dp leaves its list no
 * room), and the app keeps the window height it reads first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchScreensTest {

    private static final long ME = 40001L;
    private static final String PLANE = "/service/plane/plane-content.htm";

    /** One server for the class: the app keeps the host it reads first. */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A finger tap on {@code target}, given to the screen's window as a phone gives it. */
    private static void tap(Activity screen, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(down);
        screen.getWindow().getDecorView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the login screen does (also to the chat SDK). */
    private static void login(String name, String... album) throws Exception {
        if (server == null) server = new LocalServer();
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setSex(1);
        me.setNickName(name);
        me.setPhone("13800000000");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setPhotoAlbums(Arrays.asList(album));
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        waitFor(NimManager.INSTANCE::isLoggedIn);
        assertTrue(NimManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void inThePhotoAlbumPlusAddsAPhotoPreviewsAndTheMarkDeletes() throws Exception {
        login("Me", "http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg");
        PersonPhotoAlbumActivity album = Robolectric.buildActivity(PersonPhotoAlbumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layout(album);
        SortableNinePhotoLayout grid = album.findViewById(R.id.areaPhoto);
        assertEquals(2, grid.getData().size());
        assertEquals(3, grid.getAdapter().getItemCount());

        // A photo opens the preview at that photo.
        tap(album, grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_item_nine_photo_photo));
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("index", -1));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // "+" opens the picture picker.
        tap(album, grid.getLayoutManager().findViewByPosition(2));
        Intent picker = shadowOf(album).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals(2, grid.getData().size());

        // The delete mark asks, then removes that photo.
        tap(album, grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_item_nine_photo_flag));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertEquals("确认删除改照片", ((TextView) ask.findViewById(R.id.tvDialogContent)).getText().toString());
        ask.findViewById(R.id.tvDialogEnsure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("http://127.0.0.1/a.jpg"), grid.getData());
        assertTrue(shadowOf(album).getNextStartedActivity() == null);
    }

    @Test
    public void theOwnerOfABrokenPlaneIsToldWhoBrokeIt() throws Exception {
        login("Breaker");
        // The plane the breaker opens is this user's own (the chat stand-in reaches only itself).
        server.answer(PLANE, "{\"list\":[{\"uid\":" + ME + ",\"planeId\":5,\"content\":\"hello\",\"overTime\":"
                + (System.currentTimeMillis() + 600000L) + ",\"author\":{\"uid\":" + ME + ",\"nickName\":\"Owner\"}}]}");
        SendPaperPlaneActivity owner = Robolectric.buildActivity(SendPaperPlaneActivity.class).setup().get();
        int asked = (int) server.requests.stream().filter(PLANE::equals).count();

        Robolectric.buildActivity(ReceivePaperPlaneActivity.class).create().get();
        // The owner's page is the one in front when the notice arrives; the barrage view's timer takes
        // it from its queue (at once or a moment later) and shows it as a row: wait for the row.
        BarrageView barrages = owner.findViewById(R.id.sampleBarrageView);
        waitFor(() -> {
            AppGlobals.INSTANCE.getActivityStack().setCurrent(owner);
            return server.requests.stream().filter(PLANE::equals).count() > asked && barrages.getChildCount() > 0;
        });
        assertEquals(1, barrages.getChildCount());
        assertEquals("Breaker拆了你的纸飞机", ((TextView) barrages.getChildAt(0).findViewById(R.id.item3Text)).getText().toString());
    }

    @Test
    public void thePlanesSettingsChoicesTurnThePlanesOnAndOff() throws Exception {
        login("Me");
        Finger.phoneScreen();
        String detail = "/service/plane/plane-switch-detail.htm";
        server.answer(detail, "0");
        ReceivePaperPlaneActivity page = Robolectric.buildActivity(ReceivePaperPlaneActivity.class).setup().get();
        // The planes are off (拒 chosen): 想 turns them on; then on, the sheet opens on 想 and 拒 turns them off.
        choose(page, page.findViewById(R.id.ivSet), R.id.ivReject, R.id.wantArea, 2);
        server.answer(detail, "1");
        choose(page, page.findViewById(R.id.ivSet), R.id.ivWant, R.id.rejectArea, 1);
        // The send page's settings open from its title's right control (for a user who has seen its tutorial,
        // which otherwise comes up over the page whenever the server answers).
        server.answer("/service/user/user-induce-receive.htm", "\"1\"");
        SendPaperPlaneActivity send = Robolectric.buildActivity(SendPaperPlaneActivity.class).setup().get();
        choose(send, ((TitleView) send.findViewById(R.id.titleView)).getRightButton(), R.id.ivWant, R.id.rejectArea, 1);
    }

    @Test
    public void thePlanesSettingsSheetNamesItselfAndSaysWantAndRejectOnItsBars() throws Exception {
        login("Me");
        Finger.phoneScreen();
        server.answer("/service/plane/plane-switch-detail.htm", "1");
        ReceivePaperPlaneActivity page = Robolectric.buildActivity(ReceivePaperPlaneActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        Finger.tap(page, page.findViewById(R.id.ivSet));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wantArea) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Finger.layOut(sheet);
        TextView title = sheet.findViewById(R.id.tvTitle);
        assertTrue(title.isShown() && title.getWidth() > 0);
        assertEquals("纸飞机接收设置", title.getText().toString());
        assertEquals("想", word(sheet.findViewById(R.id.wantArea)));
        assertEquals("拒", word(sheet.findViewById(R.id.rejectArea)));
    }

    /** The word that a text shown on {@code bar} reads, or null. */
    private static String word(ViewGroup bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && child.isShown() && child.getWidth() > 0) return ((TextView) child).getText().toString();
        }
        return null;
    }

    /**
     * Opens the planes' settings by a finger on {@code opener}, sees the mark {@code shown} on, taps {@code choice}
     * and sees the sheet close once the server has the switch of {@code type} (2 on, 1 off).
     */
    private static void choose(Activity page, View opener, int shown, int choice, int type) throws Exception {
        String turn = "/service/plane/plane-switch.htm";
        int asked = server.requests.size();
        Dialog before = ShadowDialog.getLatestDialog();
        Finger.tap(page, opener);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wantArea) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != before && sheet.isShowing());
        Finger.layOut(sheet.getWindow().getDecorView());
        assertEquals(View.VISIBLE, sheet.findViewById(shown).getVisibility());
        Finger.tap(sheet.findViewById(choice));
        waitFor(() -> !sheet.isShowing());
        assertFalse(sheet.isShowing());
        assertTrue(server.requests.toString(), server.requests.lastIndexOf(turn) >= asked);
        String form = server.bodies.get(server.requests.lastIndexOf(turn));
        assertTrue(form, form.matches("(.*&)?type=" + type + "(&.*)?"));
    }

    private static String person(long uid, String name) {
        return "{\"uid\":" + uid + ",\"nickName\":\"" + name + "\",\"photo\":\"\"}";
    }

    /** The content text of the list's row at {@code position} (a post row), which is on the screen. */
    private static String post(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        assertTrue(at[1] + row.getHeight() > 0 && at[1] < row.getRootView().getHeight());
        return ((ExpandableTextView) row.findViewById(R.id.tvExpandContent)).getTextView().getText().toString();
    }

    @Test
    public void theRepliesAndTheFamilyVisitorsShowTwoRowsEachAndTheExtendCardOpens() throws Exception {
        login("Me");
        server.answer("/service/plane/plane-time.htm", "0");
        server.answer("/service/plane/plane-send.htm", "{\"planeId\":77}");
        server.answer(PLANE, "{\"list\":[{\"uid\":2001,\"content\":\"reply one\",\"author\":" + person(2001, "A") + "},"
                + "{\"uid\":2002,\"content\":\"reply two\",\"author\":" + person(2002, "B") + "}]}");
        server.answer("/service/family/family-circle-retrieve.htm", "{\"list\":[{\"circleId\":601,\"circleShowFlag\":1,\"content\":\"post one\",\"author\":"
                + person(ME, "Me") + "},{\"circleId\":602,\"circleShowFlag\":1,\"content\":\"post two\",\"author\":" + person(ME, "Me") + "}]}");
        server.answer("/service/family/family-visitor-history.htm", "{\"list\":[{\"callTime\":90,\"user\":" + person(2001, "A")
                + "},{\"callTime\":60,\"user\":" + person(2002, "B") + "}]}");

        // The owner throws a plane; the replies are fetched while it waits.
        SendPaperPlaneActivity owner = Robolectric.buildActivity(SendPaperPlaneActivity.class).setup().get();
        waitFor(() -> server.requests.contains("/service/plane/plane-time.htm"));
        ((EditText) owner.findViewById(R.id.etInput)).setText("anyone there?");
        owner.findViewById(R.id.tvThrowOut).performClick();
        waitFor(() -> server.requests.contains("/service/plane/plane-send.htm"));
        RecyclerView replies = owner.findViewById(R.id.rvReplyUser);
        for (int i = 0; i < 40 && (replies.getAdapter() == null || replies.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        layout(owner);
        assertEquals(2, replies.getAdapter().getItemCount());
        assertEquals(2, replies.getChildCount());
        assertEquals("reply one", ((TextView) replies.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        // The extend card opens from the match preview (its app bar's first child is the header)
        // and shows both posts under its header; the close mark shuts it.
        MatchPreviewActivity preview = Robolectric.buildActivity(MatchPreviewActivity.class).setup().get();
        preview.findViewById(R.id.viDress).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card != null && card.isShowing());
        RecyclerView posts = card.findViewById(R.id.rvContent);
        waitFor(() -> posts.getChildCount() > 2);
        assertEquals("post one", post(posts, 1));
        assertEquals("post two", post(posts, 2));
        card.findViewById(R.id.ivMatchClose).performClick();
        assertFalse(card.isShowing());

        // The family visitors list.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyVisitorActivity.Companion.start(host, 9L, 2, false);
        Intent next = shadowOf(host).getNextStartedActivity();
        FamilyVisitorActivity visitors = Robolectric.buildActivity(FamilyVisitorActivity.class, next).setup().get();
        RecyclerView rows = visitors.findViewById(R.id.rvContent);
        // (The answer comes after the request is seen: wait for the list itself.)
        waitFor(() -> rows.getAdapter() != null);
        layout(visitors);
        // (The stand-in answers every page with the same two visitors, so more may follow.)
        assertTrue(rows.getAdapter().getItemCount() >= 2);
        assertTrue(rows.getChildCount() >= 2);
        assertTrue(rows.getHeight() > 0);
        assertTrue(rows.getChildAt(1).getBottom() <= rows.getHeight());
    }

    @Test
    public void thePlanetMatchsSettingButtonOpensThePreview() throws Exception {
        login("Me");
        server.answer("/service/match/user-match-retrieve.htm", "{\"results\":[{\"uid\":2001,\"nickName\":\"A\",\"matchNote\":\"hello there\"},"
                + "{\"uid\":2002,\"nickName\":\"B\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlanetMatchActivity.Companion.start(host);
        PlanetMatchActivity planet = Robolectric.buildActivity(PlanetMatchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView wish = planet.findViewById(R.id.tvWish);
        waitFor(() -> wish.getText().toString().contains("hello there"));
        assertTrue(wish.getText().toString().contains("hello there"));
        layout(planet);
        // The buttons side by side at the top right differ, and so do the info (beside the avatar's image), dress,
        // change and chat buttons.
        assertTrue(Colours.assertEachOwn(planet.findViewById(R.id.ivFinish), planet.findViewById(R.id.ivReport),
                planet.findViewById(R.id.ivSelect), planet.findViewById(R.id.ivSetting), planet.findViewById(R.id.ivSettingTip)) >= 4);
        assertEquals(4, Colours.assertEachOwn(planet.findViewById(R.id.llInfo), planet.findViewById(R.id.vDress),
                planet.findViewById(R.id.ivChange), planet.findViewById(R.id.ivChat)));
        tap(planet, planet.findViewById(R.id.ivSetting));
        Intent next = shadowOf(planet).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MatchPreviewActivity.class.getName(), next.getComponent().getClassName());

        MatchPreviewActivity preview = Robolectric.buildActivity(MatchPreviewActivity.class, next).setup().get();
        layout(preview);
        tap(preview, preview.findViewById(R.id.tvState));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MatchStatusDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSessionPagesVoicesComeOnScreenByADragAndPlayAndRecord() throws Exception {
        login("Me");
        Finger.phoneScreen();
        String voice = AppUrlConfig.INSTANCE.getApiHost() + "/voice/";
        // Two texts of 13 short lines each: the page is longer than the screen.
        String words = String.join("", Collections.nCopies(13, "I like stars\\n"));
        server.answer("/service/match/match-scene-info.htm", "{\"introScenes\":[{\"desc\":\"about me" + words + "\",\"descVoice\":\"" + voice
                + "intro.aac\",\"voiceLength\":42}],\"customScenes\":[{\"desc\":\"" + words + "\",\"descVoice\":\"" + voice + "ask.aac\",\"voiceLength\":45}]}");
        // The profile's 编辑 opens the session page, which shows the server's session.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Finger.tap(profile, profile.findViewById(R.id.tvMatchEdit));
        MatchSessionActivity page = Robolectric.buildActivity(MatchSessionActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(() -> ((EditText) page.findViewById(R.id.etIntroduce)).getText().toString().startsWith("about me"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(42000, 0));
        View window = page.getWindow().getDecorView();
        Intent next = null;
        for (String name : new String[] {"ask", "intro"}) {
            View item = page.findViewById(name.equals("ask") ? R.id.customQuesVoice : R.id.introduceVoice);
            View play = item.findViewById(R.id.llPlayContent);
            View record = item.findViewById(R.id.tvRecordVoice);
            Finger.layOut(page);
            // Drags up bring the voice on screen (the question's is there at first); its 录制语音 waits until the voice goes.
            for (int i = 0; i < 3 && !Finger.seenWhole(play, window); i++) {
                Finger.dragAt(window, 540, 1500, 0, -500);
                // (The page comes to rest before the finger is put on it again.)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Finger.layOut(page);
            }
            assertTrue(name, Finger.seenWhole(play, window) && !record.isShown());
            // A finger on the voice fetches it and plays it: its wave runs.
            Finger.tap(play);
            AnimationDrawable wave = (AnimationDrawable) ((ImageView) item.findViewById(R.id.ivPlayWave)).getDrawable();
            waitFor(wave::isRunning);
            assertTrue(name, server.requests.contains("/voice/" + name + ".aac"));
            assertTrue(name, wave.isRunning());
            // The voice's delete takes it away and puts 录制语音 in its place, which opens the record page.
            Finger.tap(item.findViewById(R.id.btnPlayDelete));
            Finger.layOut(page);
            assertTrue(name, !play.isShown() && Finger.seenWhole(record, window));
            Finger.tap(record);
            next = shadowOf(page).getNextStartedActivity();
            assertEquals(MatchSessionRecordVoiceActivity.class.getName(), next.getComponent().getClassName());
        }
        // The record page shows no voice, 删除 or 保存 before a recording; a held button records one, shown with both,
        // and 删除 takes the voice and 保存 away.
        MatchSessionRecordVoiceActivity recorder = Robolectric.buildActivity(MatchSessionRecordVoiceActivity.class, next).setup().get();
        View recorded = recorder.findViewById(R.id.voiceSoundView), delete = recorder.findViewById(R.id.btnDelete), save = recorder.findViewById(R.id.btnSave);
        Finger.layOut(recorder);
        assertFalse(recorded.isShown() || delete.isShown() || save.isShown());
        View recording = recorder.findViewById(R.id.towerRecordView);
        Finger.holdToRecord(recording.findViewById(R.id.btnRecording), recording, 3);
        waitFor(recorded::isShown);
        Finger.layOut(recorder);
        window = recorder.getWindow().getDecorView();
        assertTrue(Finger.seenWhole(recorded, window) && Finger.seenWhole(delete, window) && Finger.seenWhole(save, window));
        Finger.tap(delete);
        Finger.layOut(recorder);
        assertFalse(recorded.isShown() || save.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePlanetMatchsCardShowsAndPlaysAUsersVoiceAndNoneForTheNextUserWithout() throws Exception {
        login("Me");
        Finger.phoneScreen();
        // Frames run only when the clock moves: otherwise each frame of the page's setting tip (10000 one-second
        // nudges) moves the clock on by itself, and one idle plays them all out, the 7" voice with them.
        ShadowChoreographer.setPaused(true);
        String users = "/service/match/user-match-retrieve.htm";
        server.answer(users, "{\"results\":[{\"uid\":2001,\"nickName\":\"A\",\"voiceFile\":\""
                + AppUrlConfig.INSTANCE.getApiHost() + "/voice/card.aac\",\"voiceLength\":7}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlanetMatchActivity.Companion.start(host);
        PlanetMatchActivity planet = Robolectric.buildActivity(PlanetMatchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> QuestionRepository.INSTANCE.currentUser().getUid() == 2001);
        // The matched user's card shows their voice whole on the screen with its length; a finger fetches and plays it.
        Dialog card = openCard(planet);
        View play = card.findViewById(R.id.userVoiceView).findViewById(R.id.llPlayContent);
        assertEquals("7\"", ((TextView) card.findViewById(R.id.tvPlayLength)).getText().toString());
        assertTrue(Finger.seenWhole(play, card.getWindow().getDecorView()));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
        Finger.tap(play);
        AnimationDrawable wave = (AnimationDrawable) ((ImageView) card.findViewById(R.id.ivPlayWave)).getDrawable();
        waitFor(wave::isRunning);
        assertTrue(server.requests.contains("/voice/card.aac"));
        assertTrue(wave.isRunning());
        Finger.tap(card.findViewById(R.id.ivMatchClose));
        waitFor(() -> !card.isShowing());
        assertFalse(card.isShowing());
        // Change brings the next user, who has no voice: their card shows no voice view.
        server.answer(users, "{\"results\":[{\"uid\":2002,\"nickName\":\"B\"}]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(planet, planet.findViewById(R.id.ivChange));
        waitFor(() -> QuestionRepository.INSTANCE.currentUser().getUid() == 2002);
        assertFalse(openCard(planet).findViewById(R.id.userVoiceView).isShown());
    }

    /** A finger on the planet match's user info opens that user's extend card, laid out on the phone. */
    private static Dialog openCard(Activity planet) throws InterruptedException {
        Finger.tap(planet, planet.findViewById(R.id.llInfo));
        // (The click, then the card's first drawing, come with the next frames.)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow().getDecorView().isAttachedToWindow());
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof ExtendCardDialog && card.isShowing());
        Finger.layOut(card.getWindow().getDecorView());
        return card;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePlanetMatchsAvatarBadgeAndTagsGoWithTheLastUserWhenChangeFindsNoOne() throws Exception {
        login("Me");
        Finger.phoneScreen();
        ShadowChoreographer.setPaused(true);
        String users = "/service/match/user-match-retrieve.htm";
        server.answer(users, "{\"results\":[{\"uid\":2003,\"nickName\":\"C\",\"age\":21,\"extendCard\":{\"myTags\":[{\"tagName\":\"Hiking\"}]}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlanetMatchActivity.Companion.start(host);
        PlanetMatchActivity planet = Robolectric.buildActivity(PlanetMatchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> QuestionRepository.INSTANCE.currentUser().getUid() == 2003);
        Finger.layOut(planet);
        View avatar = planet.findViewById(R.id.ivAvatar), badge = planet.findViewById(R.id.userTagView);
        TextView tag = planet.findViewById(R.id.tvLabel1);
        assertEquals("Hiking", tag.getText().toString());
        assertTrue(avatar.isShown() && badge.isShown() && tag.isShown());
        // The badge's age reads on the info's colour.
        TextView age = badge.findViewById(R.id.tvTagAge);
        assertEquals("21", age.getText().toString());
        assertTrue(age.isShown() && Colours.contrast(age.getCurrentTextColor(), Colours.behind(age)) >= 4.5);
        // Change finds no one: the last user's avatar, badge and tag go too.
        server.answer(users, "null");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(planet, planet.findViewById(R.id.ivChange));
        waitFor(() -> planet.findViewById(R.id.vDress).getVisibility() == View.GONE);
        Finger.layOut(planet);
        assertFalse(avatar.isShown() || badge.isShown() || tag.isShown());
    }

    @Test
    public void theMatchPreviewShowsTheServersPostsOnceEachWhenItComesBack() throws Exception {
        login("Me");
        String scene = "/service/match/match-scene-info.htm";
        server.answer(scene, "{\"circles\":[{\"content\":\"first post\"},{\"content\":\"second post\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openMatchPreviewPage(host);
        ActivityController<MatchPreviewActivity> preview = Robolectric.buildActivity(MatchPreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ViewGroup cards = preview.get().findViewById(R.id.cardTrendArea);
        waitFor(() -> cards.getChildCount() == 2);
        assertEquals(2, cards.getChildCount());
        // Away while a post is published, then back: the cards are the server's posts, once each.
        server.answer(scene, "{\"circles\":[{\"content\":\"a newer post\"}]}");
        preview.pause().stop().start().resume();
        BooleanSupplier newest = () -> cards.getChildCount() > 0 && "a newer post".equals(
                ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.tvText)).getText().toString());
        waitFor(newest);
        server.forget(scene);
        assertTrue(newest.getAsBoolean());
        assertEquals(1, cards.getChildCount());
    }
}
