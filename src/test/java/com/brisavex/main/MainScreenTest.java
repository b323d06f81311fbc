/*
 * Drives the app under Robolectric the way a user would: a stored login, the launcher's splash,
 * the main screen, then taps on tabs, buttons and dialogs, checked through views, started intents
 * and the requests a shared local server records. The server is static and created lazily, either
 * by `launchLoggedIn` or, for tests that must set answers before the first screen loads, by the
 * test itself. Answers a test adds are reset to "null" or forgotten in `finally` so that later
 * tests do not inherit them. `settle` and `waitFor` combine real sleeps with looper time because
 * requests answer on background threads. Screens opened by a tap are rebuilt from the intent taken
 * with `nextStarted`.
 */
package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.AppUrlConfig;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.user.ReportEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.activity.ChooseMusicActivity;
import com.brisavex.base.activity.InputActivity;
import com.brisavex.base.view.KVCombinationView;
import com.brisavex.base.view.TitleView;
import com.brisavex.family.FamilyDetailActivity;
import com.brisavex.nim.ContactListActivity;
import com.brisavex.nim.FriendChatActivity;
import com.brisavex.nim.MessageFragment;
import com.brisavex.nim.SearchActivity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.relation.RelationRecommendActivity;
import com.brisavex.testing.LocalServer;
import com.brisavex.trend.PublishAudioActivity;
import com.brisavex.user.EditMyInfoActivity;
import com.brisavex.user.GuardRankingActivity;
import com.brisavex.user.MedalActivity;
import com.brisavex.user.MineFragment;
import com.brisavex.user.PersonInfoActivity;
import com.brisavex.user.ReportActivity;
import com.brisavex.user.SettingActivity;
import com.brisavex.user.TeenagerPasswordActivity;
import com.brisavex.user.TeenagerSettingActivity;
import com.brisavex.user.VisitorsActivity;
import com.brisavex.user.VisitorsFragment;
import com.brisavex.user.love.LoveSpaceActivity;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import app.trend.dialog.PublishChooseHelper;
import recycler.BaseRecyclerAdapter;

/**
 * The main screen as a user with a stored login reaches it from the launcher: its five tabs, the
 * message tab's sessions and buttons, and the mine tab's settings (the teenager page in them), four tab words (each whole,
 * each opening its tab), 集市 tab and publish
 * button (its audio page's voice shown only once recorded), 签名 note, nickname (from the edit page), relation entries and medal page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainScreenTest {

    /**
     * The logged-in user's uid. It also forms the chat account through `AccountFormatter` and
     * appears in server answers (couple detail, nickname update), so those answers concern this
     * same user.
     */
    private static final long ME = 40001L;

    /** One server for the class: the app keeps the host it reads first. */
    private static LocalServer server;

    /**
     * Closes the shared server once, after all tests of the class, whichever of them created it.
     */
    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /**
     * One step of waiting: 100 ms of real sleep so background request threads can deliver, then
     * 300 ms of main-looper time so the callbacks and timers they post run.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Polls up to 50 settles, about 5 s real and 15 s of looper time. A timeout returns silently,
     * so callers assert the condition again afterwards when it matters.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Logs in as the login screen leaves it, then starts the launcher and follows it to the main screen. */
    private static MainActivity launchLoggedIn() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        // The user as the login screen would store it, including the chat account and token needed
        // for the chat SDK login that is awaited below.
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setSex(1);
        me.setNickName("Mina");
        me.setPhone("13800000000");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        // The chat account is derived from the uid with the same formatter that `receive` and the
        // chat-session checks use, so incoming messages and session ids line up.
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        // The message-tab tests rely on the chat login having finished; waiting alone does not
        // fail, so the next line asserts it.
        waitFor(NimManager.INSTANCE::isLoggedIn);
        assertTrue(NimManager.INSTANCE.isLoggedIn());

        Application app = RuntimeEnvironment.getApplication();
        // Drops intents started by earlier steps or tests, so the next started activity is the one
        // the splash opens.
        shadowOf(app).clearNextStartedActivities();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        settle();
        // The same dialog lookup is made twice; on later starts in the class there may be no
        // dialog, or one that is no longer showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // The first start asks for consent to the privacy terms.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnsure).performClick();
        }
        // Polls up to 50 settles for the splash to start its next screen; with a stored login that
        // must be the main activity.
        Intent next = null;
        for (int wait = 0; wait < 50 && next == null; wait++) {
            settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent so that any extras it set reach the main activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** An incoming text from {@code uid}, as the chat server delivers it. */
    private static void receive(long uid, String text) {
        // Builds a peer-to-peer text from the given user's chat account and marks it incoming,
        // then hands it to the SDK's message service as if the chat server had delivered it, which
        // updates sessions and unread counts.
        String from = AccountFormatter.getAccount(uid);
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.In);
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        NIMSDK.getMsgService().receive(list);
    }

    /** A finger tap in the middle of {@code target}, through the window as a user's touch goes. */
    private static void tap(Activity activity, View target) throws InterruptedException {
        // The settle after the tap lets click handlers' posted work, and any screen changes, run
        // before the caller checks.
        Finger.tap(activity, target);
        settle();
    }

    /** Taps the tab and answers the page it shows. */
    private static Fragment openTab(MainActivity main, int tabId) throws InterruptedException {
        // Lays out before the tap so the tab has bounds for a centred touch, and again afterwards
        // so the newly shown fragment has a measured size.
        Finger.layOut(main);
        tap(main, main.findViewById(tabId));
        Finger.layOut(main);
        Fragment shown = null;
        // Keeps the last fragment in the main container that is not hidden; the asserts then
        // require it to have a view with a height above zero, i.e. actually laid out.
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (each.getId() == R.id.flMainContainer && !each.isHidden()) {
                shown = each;
            }
        }
        assertNotNull(shown);
        assertNotNull(shown.getView());
        assertTrue(shown.getView().getHeight() > 0);
        return shown;
    }

    /**
     * Pops the next intent the application started, or null if none is left; each call consumes
     * one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachOfTheFiveTabsShowsItsPage() throws Exception {
        MainActivity main = launchLoggedIn();
        // Ends on the home tab. The first child of each tab holds its checked state, which must
        // follow the tap.
        int[] tabs = {R.id.mainTabParty, R.id.mainTabTrend, R.id.mainTabMsg, R.id.mainTabMine, R.id.mainTabHome};
        String[] pages = {"com.brisavex.party.PartyFragment", "com.brisavex.main.RecommendFragment",
                MessageFragment.class.getName(), MineFragment.class.getName(), "com.brisavex.main.HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(pages[i], openTab(main, tabs[i]).getClass().getName());
            assertTrue(((android.widget.CheckedTextView) ((android.view.ViewGroup) main.findViewById(tabs[i])).getChildAt(0)).isChecked());
        }
    }

    @Test
    public void theHomeTabsButtonsShowAColourEachAndTheCheckedTabStandsOut() throws Exception {
        MainActivity main = launchLoggedIn();
        // The home tab was opened last, so its word is the checked one and the party tab's word
        // serves as the unchecked example.
        View home = openTab(main, R.id.mainTabHome).getView();
        // the welfare button shows only with a gift package (HomeGiftPackageTest)
        assertEquals(6, Colours.assertEachOwn(home.findViewById(R.id.btnFamily), home.findViewById(R.id.btnFloatWelfare),
                home.findViewById(R.id.btnParty), home.findViewById(R.id.btnPlanetMatch), home.findViewById(R.id.btnSend),
                home.findViewById(R.id.checkbox), home.findViewById(R.id.ivSend)));
        CheckedTextView checked = main.findViewById(R.id.mainTabHomeIcon);
        CheckedTextView other = main.findViewById(R.id.mainTabPartyIcon);
        assertTrue(checked.isChecked() && !other.isChecked());
        // Index 1 of `getCompoundDrawables` is the top drawable (left, top, right, bottom), the
        // tab's icon, whose colour must differ between the checked and unchecked states.
        assertTrue(Colours.of(checked.getCompoundDrawables()[1]) != Colours.of(other.getCompoundDrawables()[1]));
        // Each tab's word reads on the bar, the checked one in a colour of its own.
        for (int tab : new int[]{R.id.mainTabHomeIcon, R.id.mainTabPartyIcon, R.id.mainTabTrendIcon, R.id.mainTabMsgIcon, R.id.mainTabMineIcon}) {
            CheckedTextView word = main.findViewById(tab);
            // 4.5 is the usual minimum contrast ratio for body text, measured against the colour
            // behind each word; the word is the failure message.
            assertTrue(word.getText() + "", Colours.contrast(word.getCurrentTextColor(), Colours.behind(word)) >= 4.5);
        }
        assertTrue(checked.getCurrentTextColor() != other.getCurrentTextColor());
    }

    @Test
    public void theMessageTabListsTheSessionsWithTheirUnreadAndATapOpensThatChat() throws Exception {
        MainActivity main = launchLoggedIn();
        // Two messages from 40002 and then one from 40003, so two sessions exist with unread
        // counts 2 and 1.
        receive(40002L, "first hello");
        receive(40002L, "are you there");
        receive(40003L, "evening");
        settle();
        // The tab's dot follows the unread count before the page is opened.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainTabMsgUnread).getVisibility());

        openTab(main, R.id.mainTabMsg);
        RecyclerView list = main.findViewById(R.id.rvMessage);
        // Two sessions give two rows. The row for 40003 comes first, since its message arrived
        // last, with unread 1, followed by 40002 with 2.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("evening", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tvUnread)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tvUnread)).getText().toString());

        // Cleared so that the intent read after the tap is the chat the tap opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, first);
        Intent chat = nextStarted();
        assertNotNull(chat);
        assertEquals(FriendChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the tapped session's chat account, built from the uid with the
        // same formatter.
        assertEquals(AccountFormatter.getAccount(40003L), chat.getStringExtra("sessionId"));
        settle();
        // Opening that chat read its one message; the other session keeps the dot up until it is read too.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainTabMsgUnread).getVisibility());
        // The list takes one tap a second.
        Thread.sleep(1000);
        // Looper time is advanced too, so that both the wall clock and the app's clock are past
        // the one-second limit before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Laid out again so that the second row has current bounds for the tap.
        Finger.layOut(main);
        tap(main, list.getChildAt(1));
        assertEquals(AccountFormatter.getAccount(40002L), nextStarted().getStringExtra("sessionId"));
        // Both sessions have now been opened and read, so the dot goes away.
        assertEquals(View.GONE, main.findViewById(R.id.mainTabMsgUnread).getVisibility());
    }

    @Test
    public void theMessageTabsButtonsOpenFriendsAddAndSearch() throws Exception {
        MainActivity main = launchLoggedIn();
        openTab(main, R.id.mainTabMsg);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Each tap starts one screen, so each `nextStarted` pops the intent of the tap just made.
        tap(main, main.findViewById(R.id.btnMyFriend));
        assertEquals(ContactListActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, main.findViewById(R.id.tvSearch));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, main.findViewById(R.id.btnAdd));
        // An extra settle lets the menu dialog show before it is looked up.
        settle();
        // The add menu: add a friend, a group or a family.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvAdd));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMineTabOpenedAfterTheMessageTabShowsTheUsersDataAndItsSettingsButtonOpensSettings() throws Exception {
        MainActivity main = launchLoggedIn();
        // A session from another user, so that the message page has a row showing a name other
        // than the logged-in user's.
        receive(40003L, "evening");
        settle();
        Fragment messages = openTab(main, R.id.mainTabMsg);
        TextView sessionName = ((RecyclerView) messages.getView().findViewById(R.id.rvMessage)).getChildAt(0).findViewById(R.id.tvName);
        String name = sessionName.getText().toString();
        assertTrue(name, !name.isEmpty() && !name.equals("Mina"));
        // Both pages have a view with id tvName; each is looked up inside its own fragment's view,
        // and the session row's text is checked again after the mine tab filled its own.
        Fragment mine = openTab(main, R.id.mainTabMine);
        assertEquals("Mina", ((TextView) mine.getView().findViewById(R.id.tvName)).getText().toString());
        // The message page's rows keep their own names.
        assertEquals(name, sessionName.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tap(main, mine.getView().findViewById(R.id.btnSetting));
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The mine tab's publish button opens its chooser, whose Audio opens the audio page. */
    private static PublishAudioActivity openAudioPage(MainActivity main, Fragment mine) throws InterruptedException {
        // The publish button opens a chooser dialog. Intents are cleared before Audio is tapped so
        // the next one is the audio page, and the dialog's separate window is laid out so the tap
        // lands inside it.
        tap(main, mine.getView().findViewById(R.id.btnEdit));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof PublishChooseHelper.PublishChooseDialog);
        assertTrue(chooser.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.layOut(chooser.getWindow().getDecorView());
        Finger.tap(chooser.findViewById(R.id.tvAudio));
        settle();
        PublishAudioActivity audio = Robolectric.buildActivity(PublishAudioActivity.class, nextStarted()).setup().get();
        Finger.layOut(audio);
        return audio;
    }

    @Test
    public void theMineTabsMarketTabTakesATapAtItsCentreAndThePublishButtonsAudioPageShowsAVoiceOnlyOnceRecorded() throws Exception {
        MainActivity main = launchLoggedIn();
        Fragment mine = openTab(main, R.id.mainTabMine);
        // The TabLayout's first child is its strip of tab views. Tabs appear once their pages are
        // set up, hence the wait for all four.
        ViewGroup tabs = (ViewGroup) ((TabLayout) mine.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 4);
        // The header is expanded: the tab strip lies at the bottom of the page, by the publish button.
        tap(main, tabs.getChildAt(3));
        assertEquals(3, ((ViewPager) mine.getView().findViewById(R.id.viewPager)).getCurrentItem());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PublishChooseHelper.PublishChooseDialog);
        // The publish button's chooser, whose Audio opens the audio page, which shows no voice before a recording.
        PublishAudioActivity audio = openAudioPage(main, mine);
        View voice = audio.findViewById(R.id.soundPlayView);
        assertFalse(voice.isShown());
        // The toolbar's audio button opens the recorder; its button held for 3 s records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(audio, audio.findViewById(R.id.btnAudio));
        Finger.layOut(audio);
        // A 3 s hold records a voice, so the length reads 3" and the voice view must show whole
        // within its window.
        Finger.holdToRecord(audio.findViewById(R.id.btnRecording), 3);
        settle();
        Finger.layOut(audio);
        assertTrue(voice.isShown());
        TextView length = voice.findViewById(R.id.tvPlayLength);
        assertTrue(Finger.seenWhole(voice, voice.getRootView()) && Finger.seenWhole(length, voice));
        assertEquals("3\"", length.getText().toString());
        // Its delete button drops the recording, and music can be picked again.
        assertFalse(audio.findViewById(R.id.btnMusic).isEnabled());
        tap(audio, voice.findViewById(R.id.btnPlayDelete));
        assertFalse(voice.isShown());
        assertTrue(audio.findViewById(R.id.btnMusic).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMineTabsFourTabWordsReadWholeAndEachOpensItsTab() throws Exception {
        MainActivity main = launchLoggedIn();
        View page = openTab(main, R.id.mainTabMine).getView();
        ViewGroup tabs = (ViewGroup) ((TabLayout) page.findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 4);
        String[] words = {"档案", "动态", "关系", "集市"};
        for (int i = 0; i < 4; i++) {
            tap(main, tabs.getChildAt(i));
            assertEquals(i, ((ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem());
            Finger.layOut(main);
            TextView word = tabs.getChildAt(i).findViewById(R.id.tvTabTitle);
            assertEquals(words[i], word.getText().toString());
            // Each word must stay on one line, be visible over its full height (not clipped
            // vertically), and have its line width fit within the content width between the
            // paddings.
            assertEquals(words[i], 1, word.getLineCount());
            Rect whole = new Rect();
            assertTrue(word.getGlobalVisibleRect(whole));
            assertEquals(words[i], word.getHeight(), whole.height());
            assertTrue(words[i], word.getLayout().getLineWidth(0) <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight());
        }
    }

    /**
     * Bodies are recorded in step with requests. Wrapping a body in & makes the field match only a
     * whole pair: "a=1&match_note=Sunny" becomes "&a=1&match_note=Sunny&", which contains
     * "&match_note=Sunny&", whereas "match_note=Sunny2" would not match.
     */
    private static boolean posted(String path, String field) {
        for (int i = 0; i < server.requests.size(); i++) {
            if (server.requests.get(i).equals(path) && ("&" + server.bodies.get(i) + "&").contains("&" + field + "&")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNoteTypedInTheMineTabsSignatureIsSentWithSubmitAndShowsWhereAnEmptyOneIsRefused() throws Exception {
        MainActivity main = launchLoggedIn();
        View page = openTab(main, R.id.mainTabMine).getView();
        tap(main, page.findViewById(R.id.tvNoteTip));
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        Finger.layOut(note.getWindow().getDecorView());
        View submit = note.findViewById(R.id.tvCommit);
        // An empty note is refused with a toast, and the dialog stays open for input.
        Finger.tap(submit);
        assertEquals("请输入小纸条内容", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isShowing());
        ((EditText) note.findViewById(R.id.etNote)).setText("Sunny");
        // With text, submit sends the note; the quoted text must then appear on the profile and
        // the dialog must close.
        Finger.tap(submit);
        TextView sign = page.findViewById(R.id.tvSign);
        // The profile shows a note in quotes.
        waitFor(() -> "\"Sunny\"".contentEquals(sign.getText()));
        assertFalse(note.isShowing());
        assertTrue(posted("/service/user/user-match-note-update.htm", "match_note=Sunny"));
        assertEquals("\"Sunny\"", sign.getText().toString());
    }

    @Test
    public void aNewNicknameFromTheEditPageIsSavedWithTheTitlesSaveControlWhereABlankOneIsNotSent() throws Exception {
        MainActivity main = launchLoggedIn();
        // Answered before the edit, so that the save request gets a user carrying the new
        // nickname.
        server.answer("/service/user/user-update.htm", "{\"uid\":" + ME + ",\"nickName\":\"Nova\"}");
        View page = openTab(main, R.id.mainTabMine).getView();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, page.findViewById(R.id.ivPersonAvatar));
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class, nextStarted()).setup().get();
        // The nickname row opens the shared input screen, built here from that intent, which is
        // kept so the result can be returned to the edit page.
        tap(edit, edit.findViewById(R.id.aepi_nickname));
        Intent asked = nextStarted();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, asked).setup().get();
        View save = ((TitleView) input.findViewById(R.id.titleView)).getRightButton();
        EditText name = input.findViewById(R.id.etInput);
        // Whitespace only: save must send nothing and leave the input screen open.
        name.setText("  ");
        tap(input, save);
        assertTrue(save.isShown());
        assertFalse(server.requests.contains("/service/user/user-update.htm") || input.isFinishing());
        name.setText("Nova");
        tap(input, save);
        // A valid name is posted and the input screen finishes on success.
        waitFor(input::isFinishing);
        assertTrue(posted("/service/user/user-update.htm", "nick_name=Nova"));
        // The input screen's result code and intent are passed back to the edit page by hand,
        // which must then show the new name.
        shadowOf(edit).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("Nova", ((KVCombinationView) edit.findViewById(R.id.aepi_nickname)).getValue());
    }

    @Test
    public void theRelationTabsLoveMasterGuardAndFamilyEntriesTakeATap() throws Exception {
        // The server is created here because these answers must be in place before the launch
        // loads the mine tab's relation data.
        if (server == null) {
            server = new LocalServer();
        }
        // A couple including the logged-in user, two families and two relation users. The
        // `finally` block turns all three back to "null" so that other tests see none of them.
        server.answer("/service/couple/couple-detail.htm", "{\"coupleId\":7,\"first\":{\"uid\":" + ME + "},\"second\":{\"uid\":40002,\"photo\":\"\"}}")
                .answer("/service/family/family-retrieve.htm", "{\"results\":[{\"familyId\":91,\"familyName\":\"Stars\"},{\"familyId\":92,\"familyName\":\"Moons\"}]}")
                .answer("/service/relation/relation-level-retrieve.htm", "{\"results\":[{\"uid\":40002,\"photo\":\"\"},{\"uid\":40003,\"photo\":\"\"}]}");
        try {
            MainActivity main = launchLoggedIn();
            View page = openTab(main, R.id.mainTabMine).getView();
            // Tab index 2 is the relation page.
            tap(main, ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(2).view);
            // The pager slides to the tab as frames are drawn; a swipe up then scrolls the header away.
            Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // Five rounds of settle, layout and drawing move the pager's slide to its end.
            for (int i = 0; i < 5; i++) {
                settle();
                Finger.layOut(main);
                main.getWindow().getDecorView().draw(new Canvas(frame));
            }
            // From y = 1720, moved up by 1500 px, i.e. to y = 220, on a 1920 px tall window.
            swipeUp(main, 1720, 1500);
            // Waits until the count line shows the expected prefix, the sign that the relation
            // answer has reached the page before the entries are tapped.
            waitFor(() -> ((TextView) page.findViewById(R.id.tvCloudNumber)).getText().toString().startsWith("已有2位"));
            // Each entry gets its listener once its data has loaded, which `openedBy` waits for
            // before tapping.
            assertEquals(FamilyDetailActivity.class.getName(), openedBy(main, page.findViewById(R.id.flFamily)));
            assertEquals(GuardRankingActivity.class.getName(), openedBy(main, page.findViewById(R.id.flGuard)));
            assertEquals(RelationRecommendActivity.class.getName(), openedBy(main, page.findViewById(R.id.flMaster)));
            assertEquals(LoveSpaceActivity.class.getName(), openedBy(main, page.findViewById(R.id.flLove)));
        } finally {
            server.answer("/service/couple/couple-detail.htm", "null").answer("/service/family/family-retrieve.htm", "null")
                    .answer("/service/relation/relation-level-retrieve.htm", "null");
        }
    }

    @Test
    public void theMedalPageFromTheMineTabShowsTwoMedalsAndTheCountLine() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        // Two medals are answered, so the medal page must list two and its count line must give
        // two as the total.
        server.answer("/service/identity-retrieve.htm", "{\"results\":[{\"type\":1,\"name\":\"Master\",\"photo\":\"\"},"
                + "{\"type\":2,\"name\":\"Star\",\"photo\":\"\"}]}");
        MainActivity main = launchLoggedIn();
        Fragment mine = openTab(main, R.id.mainTabMine);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The medal entry of the mine tab, tapped while it shows the empty state, opens the medal
        // page.
        tap(main, mine.getView().findViewById(R.id.vMedalEmpty));
        Intent opened = nextStarted();
        assertEquals(MedalActivity.class.getName(), opened.getComponent().getClassName());

        MedalActivity medals = Robolectric.buildActivity(MedalActivity.class, opened).setup().get();
        FlowLayout list = medals.findViewById(R.id.flowLayout);
        waitFor(() -> list.getChildCount() == 2);
        Finger.layOut(medals);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View photo = list.getChildAt(i).findViewById(R.id.ivPhoto);
            int[] at = new int[2];
            photo.getLocationInWindow(at);
            // Each photo must be shown with a height and end within the 1920 px window, so neither
            // medal lies below the screen.
            assertTrue(photo.isShown() && photo.getHeight() > 0 && at[1] + photo.getHeight() <= 1920);
        }
        TextView count = medals.findViewById(R.id.tvCount);
        // 0 of 2: the two medals are listed as a total, while the count of those obtained stays 0
        // for this answer.
        assertEquals("累计获得0/2", count.getText().toString());
        assertTrue(count.isShown() && count.getHeight() > 0);
    }

    @Test
    public void theTeenagerPageInTheSettingsShowsItsWordsWhileTheModeIsOff() throws Exception {
        MainActivity main = launchLoggedIn();
        Fragment mine = openTab(main, R.id.mainTabMine);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, mine.getView().findViewById(R.id.btnSetting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        Finger.layOut(settings);
        tap(settings, settings.findViewById(R.id.kvTeenager));
        TeenagerSettingActivity teen = Robolectric.buildActivity(TeenagerSettingActivity.class, nextStarted()).setup().get();
        Finger.layOut(teen);
        assertEquals("青少年模式未开启", ((TextView) teen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("开启青少年模式", ((TextView) teen.findViewById(R.id.btnOperate)).getText().toString());
        assertFalse(teen.findViewById(R.id.btnClose).isShown());
        // The button sets a password, which turns the mode on.
        tap(teen, teen.findViewById(R.id.btnOperate));
        assertEquals(TeenagerPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The password screen is opened in its setting mode, which the companion object holds.
        assertEquals(TeenagerPasswordActivity.MODE_SETTING, TeenagerPasswordActivity.Companion.getMode());
    }

    @Test
    public void aReportWithItsReasonATextAndAPictureIsSubmitted() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        // Only a uid, token and chat account are stored; this test builds its screens directly and
        // does not go through the launcher.
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        UserManager.INSTANCE.login(me);
        Finger.phoneScreen();
        // A profile's report menu, a reason picked: the report page opens with it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Reason type 3 with its text, aimed at user 40002; both reach the request as `type_id=3`
        // and `target_id=40002`.
        ReportEntity reason = new ReportEntity(0L, 0L, 3, "广告骚扰");
        reason.setTargetId(40002L);
        AppRouter.INSTANCE.openReportPage(from, reason);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Finger.layOut(report);
        assertEquals("广告骚扰", ((TextView) report.findViewById(R.id.tvReason)).getText().toString());

        // The text typed into the box a finger puts it in, and a picture added from the album with the add button.
        EditText text = report.findViewById(R.id.etReport);
        // The tap must focus the box before text is appended, as a finger does.
        tap(report, text);
        assertTrue(text.isFocused());
        text.append("发广告");
        tap(report, report.findViewById(R.id.btnAdd));
        // The add button asks for content from the album; the test answers that request with a
        // file in the cache dir holding 12 KB of zero bytes.
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(report.getCacheDir(), "proof.jpg");
        Files.write(picture.toPath(), new byte[12 * 1024]);
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        ViewGroup photos = report.findViewById(R.id.areaPhoto);
        // The photo area must have two children after the picture has been added.
        assertEquals(2, photos.getChildCount());

        // Submit uploads the picture and sends the report with the reason, the text and the picture's address.
        tap(report, report.findViewById(R.id.tvCommit));
        String insert = "/service/report/report-insert.htm";
        waitFor(() -> server.requests.contains(insert));
        int at = server.requests.indexOf(insert);
        assertTrue(server.requests.toString(), at >= 0);
        // The body is URL-encoded, so it is decoded before the non-ASCII text is searched for.
        String body = URLDecoder.decode(server.bodies.get(at), "UTF-8");
        assertTrue(body, body.contains("type_id=3") && body.contains("target_id=40002") && body.contains("发广告"));
        // The picture's address in the report comes from the upload step, which is expected to
        // yield a path containing /upload/.
        assertTrue(body, body.contains("/upload/"));
    }

    @Test
    public void aProfileShowsTheUsersVoiceIntroWithItsLengthAndAFingerPlaysIt() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        // The voice file lives on the local server's own host, so fetching it is recorded and
        // checked at the end of the test.
        String voice = AppUrlConfig.INSTANCE.getApiHost() + "/voice/intro.aac";
        // This answer applies only to requests whose body names friend 40002, so it does not
        // change the profile answers of other users.
        server.answer("/service/user/person-center.htm", "friend_uid=40002",
                "{\"uid\":40002,\"nickName\":\"Vee\",\"voiceFile\":\"" + voice + "\",\"voiceLength\":7}");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        UserManager.INSTANCE.login(me);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openPersonInfoPage(from, 40002L, -1);
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View intro = profile.findViewById(R.id.userVoiceView);
        waitFor(intro::isShown);
        Finger.layOut(profile);
        // Its length and its wave show whole inside the voice view, on the screen.
        TextView length = intro.findViewById(R.id.tvPlayLength);
        assertEquals("7\"", length.getText().toString());
        View waveView = intro.findViewById(R.id.ivPlayWave);
        assertTrue(Finger.seenWhole(length, intro) && Finger.seenWhole(waveView, intro));
        // The wave must lie fully to the left of the length text, without overlap.
        assertTrue(waveView.getRight() <= length.getLeft());
        // 关注, 复制, 等级 and 关系图 read on the profile's head (its bar's colour, which the head's 90% white only lightens).
        int head = ((MaterialShapeDrawable) profile.findViewById(R.id.appBarLayout).getBackground()).getFillColor().getDefaultColor();
        for (int id : new int[] {R.id.tvAttention, R.id.tvCopy, R.id.tvLevel, R.id.tvRelation}) {
            TextView key = profile.findViewById(id);
            assertTrue(key.getText() + "", key.isShown() && Colours.contrast(key.getCurrentTextColor(), head) >= 4.5);
        }
        // A tap fetches the voice and plays it (the phone's player takes it as 7 s long): its wave runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
        tap(profile, intro.findViewById(R.id.llPlayContent));
        AnimationDrawable wave = (AnimationDrawable) ((ImageView) waveView).getDrawable();
        waitFor(wave::isRunning);
        assertTrue(server.requests.contains("/voice/intro.aac"));
        assertTrue(wave.isRunning());
    }

    /** A finger put down at y, moved up by {@code distance} pixels and held still before it lifts (no fling). */
    private static void swipeUp(Activity activity, float y, float distance) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, y, 0));
        for (int step = 1; step <= 30; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, 540, y - distance * step / 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 540, y - distance, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1050, MotionEvent.ACTION_UP, 540, y - distance, 0));
        settle();
        Finger.layOut(activity);
    }

    /** Taps {@code entry} once its listener is there and answers the class of the screen it opens. */
    private static String openedBy(MainActivity main, View entry) throws InterruptedException {
        // Entries get their listeners once their data arrives; tapping earlier would open nothing.
        waitFor(entry::hasOnClickListeners);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, entry);
        // A one-element array lets the lambda store the intent it popped, since `nextStarted`
        // consumes it.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        assertNotNull(opened[0]);
        return opened[0].getComponent().getClassName();
    }

    @Test
    public void theMusicPageFromTheAudioPageSaysAnEmptyLibrarySoAndItsSearchTakesTheLibrarysPlaceUntilCancel() throws Exception {
        MainActivity main = launchLoggedIn();
        String library = "/service/music/music-retrieve.htm";
        Fragment mine = openTab(main, R.id.mainTabMine);
        PublishAudioActivity audio = openAudioPage(main, mine);
        try {
            // An empty library says so, with no search box.
            server.answer(library, "null");
            ChooseMusicActivity empty = flatOpenMusic(audio);
            View words = empty.findViewById(R.id.llEmpty);
            waitFor(words::isShown);
            Finger.layOut(empty);
            assertTrue(Finger.seenWhole(words.findViewById(R.id.tvTip), empty.getWindow().getDecorView()));
            assertFalse(empty.findViewById(R.id.etSearch).isShown());

            // Two songs: the library's list; a finger on the search box puts the search list in its place, and Cancel brings it back.
            server.answer(library, "{\"results\":[{\"musicId\":1,\"name\":\"Rain\"},{\"musicId\":2,\"name\":\"Snow\"}]}");
            ChooseMusicActivity page = flatOpenMusic(audio);
            waitFor(() -> "2/100".contentEquals(((TextView) page.findViewById(R.id.tvNumber)).getText()));
            Finger.layOut(page);
            View list = page.findViewById(R.id.viewPager), found = page.findViewById(R.id.rvSearch), back = page.findViewById(R.id.btnBack);
            View cancel = page.findViewById(R.id.tvCancel);
            // Library mode: the list and back button show, while the search list, cancel and the
            // empty words are hidden. Tapping the search box must swap these.
            assertTrue(list.isShown() && back.isShown() && !found.isShown() && !cancel.isShown() && !page.findViewById(R.id.llEmpty).isShown());
            tap(page, page.findViewById(R.id.etSearch));
            Finger.layOut(page);
            assertTrue(found.isShown() && found.getHeight() > 0 && cancel.isShown());
            assertFalse(list.isShown() || back.isShown());
            // Typed with the keyboard's search key: a song's name lists that song, a name without hits the empty words.
            pagesASearch(page, "Rain");
            assertEquals("Rain", ((TextView) ((RecyclerView) found).getChildAt(0).findViewById(R.id.tvName)).getText().toString());
            assertEquals(1, ((RecyclerView) found).getChildCount());
            pagesASearch(page, "Moon");
            View none = page.findViewById(R.id.tvEmpty);
            assertTrue(!found.isShown() && Finger.seenWhole(none.findViewById(R.id.tvTip), none));
            tap(page, cancel);
            Finger.layOut(page);
            assertTrue(list.isShown() && back.isShown() && !found.isShown() && !cancel.isShown());
        } finally {
            // Reset so that other tests' music pages see an empty library again.
            server.answer(library, "null");
        }
    }

    /** {@code words} typed into the music page's search box and its keyboard's action key pressed, the answer laid out. */
    private static void pagesASearch(ChooseMusicActivity page, String words) throws InterruptedException {
        // Opens an input connection as a keyboard would, then clears up to 100 characters before
        // the cursor so the previous search is gone before the new word is committed.
        EditorInfo keyboard = new EditorInfo();
        InputConnection keys = page.findViewById(R.id.etSearch).onCreateInputConnection(keyboard);
        keys.deleteSurroundingText(100, 0);
        keys.commitText(words, 1);
        // The box must declare the search action, since pressing that key is what starts the
        // search.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        keys.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Real sleep before settle, as the search answer comes from a background request.
        Thread.sleep(300);
        settle();
        Finger.layOut(page);
    }

    /** The music page that a finger on the audio page's music button opens. */
    private static ChooseMusicActivity flatOpenMusic(PublishAudioActivity audio) throws InterruptedException {
        // Cleared so the intent taken after the tap is the music page's; each call builds a new
        // music page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(audio, audio.findViewById(R.id.btnMusic));
        Intent opened = nextStarted();
        assertEquals(ChooseMusicActivity.class.getName(), opened.getComponent().getClassName());
        ChooseMusicActivity page = Robolectric.buildActivity(ChooseMusicActivity.class, opened).setup().get();
        settle();
        return page;
    }

    @Test
    public void theAudioPagesMusicCardShowsItsPlayAndDeleteKeysOnlyOnceASongIsPicked() throws Exception {
        MainActivity main = launchLoggedIn();
        String shared = "/service/music/music-recommend.htm";
        PublishAudioActivity audio = openAudioPage(main, openTab(main, R.id.mainTabMine));
        View root = audio.getWindow().getDecorView(), cover = audio.findViewById(R.id.ivPhoto);
        View play = audio.findViewById(R.id.btnPlay), delete = audio.findViewById(R.id.btnDeleteMusic);
        // Before a song is picked, the cover and the play and delete keys are all hidden.
        assertFalse(cover.isShown() || play.isShown() || delete.isShown());
        try {
            // A song picked on the music page's Ta人分享 tab.
            server.answer(shared, "{\"results\":[{\"musicId\":1,\"name\":\"Rain\"}]}");
            ChooseMusicActivity page = flatOpenMusic(audio);
            Finger.layOut(page);
            // Tab index 1 is the shared tab, whose songs come from the recommend path answered
            // above.
            tap(page, ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).view);
            // The pager slides to the tab as frames are drawn.
            Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            View[] song = new View[1];
            // Each poll lays out and draws a frame so the pager's slide moves on, then looks for a
            // song row inside the pager and waits until it shows whole.
            waitFor(() -> {
                Finger.layOut(page);
                page.getWindow().getDecorView().draw(new Canvas(frame));
                song[0] = ((ViewGroup) page.findViewById(R.id.viewPager)).findViewById(R.id.rootView);
                return song[0] != null && Finger.seenWhole(song[0], page.getWindow().getDecorView());
            });
            tap(page, song[0]);
        } finally {
            // Forgotten even if the song never appears, so that other tests get the server's
            // default for this path.
            server.forget(shared);
        }
        Finger.layOut(audio);
        assertTrue(Finger.seenWhole(cover, root) && Finger.seenWhole(play, root) && Finger.seenWhole(delete, root));
        assertEquals("Rain", ((TextView) audio.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void anotherUsersProfileWithoutPostsShowsItsEmptyFeedFootersWordsReadable() throws Exception {
        launchLoggedIn();
        // A profile without posts, answered only for friend 40005, so its feed shows the empty
        // footer with the invite words.
        server.answer("/service/user/person-center.htm", "friend_uid=40005", "{\"uid\":40005,\"nickName\":\"Eli\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openPersonInfoPage(from, 40005L, -1);
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> profile.findViewById(R.id.tvInviteWrite) != null);
        TextView invite = profile.findViewById(R.id.tvInviteWrite);
        // The invite is compared with the first child of its parent, the footer's other words.
        Colours.assertReadableApart((TextView) ((ViewGroup) invite.getParent()).getChildAt(0), invite);
    }

    @Test
    public void anotherUsersProfileWithoutAStarRecordTakesAFingerOnItsStarAndSendsStarsAndShowsOneAvatar() throws Exception {
        launchLoggedIn();
        server.answer("/service/user/person-center.htm", "friend_uid=40006", "{\"uid\":40006,\"nickName\":\"Sol\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openPersonInfoPage(from, 40006L, -1);
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The star record's answer is a success without data: the star has not been sent yet.
        waitFor(() -> profile.findViewById(R.id.ivStar).hasOnClickListeners());
        // The avatar holds one avatar image, the one it loads, with no second one laid over it.
        ViewGroup avatar = profile.findViewById(R.id.ivPersonAvatar);
        // Counts children with the avatar image id; exactly one means no second avatar image is
        // stacked on it.
        int images = 0;
        for (int i = 0; i < avatar.getChildCount(); i++) {
            images += avatar.getChildAt(i).getId() == R.id.personIvAvatar ? 1 : 0;
        }
        assertEquals(1, images);
        // A tap is taken once a second (on the wall clock).
        Thread.sleep(1100);
        Finger.layOut(profile);
        // The star's click listener is attached once the star record has loaded, which the wait
        // above ensures.
        tap(profile, profile.findViewById(R.id.ivStar));
        waitFor(() -> posted("/service/gift/present-gift.htm", "target_uid=40006"));
        assertTrue(posted("/service/gift/present-gift.htm", "target_uid=40006"));
    }

    @Test
    public void aVisitorListSeenWithoutVipShowsEachVisitorsOwnGender() throws Exception {
        MainActivity main = launchLoggedIn();
        String visits = "/service/user/user-visitor-retrieve.htm";
        // Visitor 40011 has sex 1 and 40012 has sex 2, listed in that order, so the rows must show
        // the boy art and then the girl art.
        server.answer(visits, "{\"results\":[{\"time\":2,\"user\":{\"uid\":40011,\"nickName\":\"Al\",\"sex\":1}},"
                + "{\"time\":1,\"user\":{\"uid\":40012,\"nickName\":\"Bea\",\"sex\":2}}]}");
        try {
            View page = openTab(main, R.id.mainTabMine).getView();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tap(main, page.findViewById(R.id.llVisitor));
            VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class, nextStarted()).setup().get();
            settle();
            VisitorsFragment seenMe = null;
            for (Fragment each : visitors.getSupportFragmentManager().getFragments()) {
                // The first visitors fragment found is taken as the list of users who visited.
                if (each instanceof VisitorsFragment && seenMe == null) {
                    seenMe = (VisitorsFragment) each;
                }
            }
            RecyclerView list = seenMe.getView().findViewById(R.id.rvContent);
            waitFor(() -> {
                Finger.layOut(visitors);
                return list.getChildCount() >= 2;
            });
            assertTrue(sameArt(list.getChildAt(0).findViewById(R.id.ivVisitor), R.mipmap.user_visitor_boy));
            assertTrue(sameArt(list.getChildAt(1).findViewById(R.id.ivVisitor), R.mipmap.user_visitor_girl));
        } finally {
            server.forget(visits);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPullDownOnTheVisitorListShowsEachVisitorOnce() throws Exception {
        MainActivity main = launchLoggedIn();
        String visits = "/service/user/user-visitor-retrieve.htm";
        // Answered only for requests with `search_start=0`, so counting these requests counts how
        // often the first page was asked for.
        server.answer(visits, "search_start=0", "{\"results\":[{\"time\":2,\"user\":{\"uid\":40011,\"nickName\":\"Al\",\"sex\":1}},"
                + "{\"time\":1,\"user\":{\"uid\":40012,\"nickName\":\"Bea\",\"sex\":2}}]}");
        // The window draws as a phone's does: a refresher's spinner runs to its end and calls back.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            View page = openTab(main, R.id.mainTabMine).getView();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tap(main, page.findViewById(R.id.llVisitor));
            VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class, nextStarted()).setup().get();
            settle();
            RecyclerView list = null;
            for (Fragment each : visitors.getSupportFragmentManager().getFragments()) {
                if (each instanceof VisitorsFragment && list == null) {
                    list = each.getView().findViewById(R.id.rvContent);
                }
            }
            // The adapter's data count, not the view rows, tells whether the visitors were added
            // twice.
            BaseRecyclerAdapter<?, ?> rows = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
            waitFor(() -> {
                Finger.layOut(visitors);
                return rows.getDataCount() >= 2;
            });
            // A baseline, so only requests made by the pull are counted.
            int firstPages = firstPagesAsked(visits);
            // Dragging the list down by 900 px is what starts the refresh.
            Finger.drag(list, 0, 900);
            waitFor(() -> firstPagesAsked(visits) > firstPages);
            // Extra rounds let the refresh's answer be applied and its spinner finish after the
            // request was seen.
            for (int i = 0; i < 5; i++) {
                settle();
                Finger.layOut(visitors);
            }
            assertTrue(firstPagesAsked(visits) > firstPages);
            // Still two after the refresh: the refreshed page replaced the rows instead of being
            // added to them.
            assertEquals(2, rows.getDataCount());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            server.forget(visits);
        }
    }

    /** How often the visitor list's first page was asked for. */
    private static int firstPagesAsked(String path) {
        // Uses the same &-wrapping as `posted`, so only the pair `search_start=0` counts and not,
        // say, `search_start=00`.
        int asked = 0;
        for (int i = 0; i < server.requests.size(); i++) {
            asked += server.requests.get(i).equals(path) && ("&" + server.bodies.get(i) + "&").contains("&search_start=0&") ? 1 : 0;
        }
        return asked;
    }

    /** Whether {@code view} shows the picture {@code art}. */
    private static boolean sameArt(ImageView view, int art) {
        // Compares pixels with the resource decoded afresh; this requires the image view to hold a
        // bitmap drawable.
        return view.isShown() && ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), art));
    }

    @Test
    public void theMusicPagesSharedTabAsksForItsSongsOnceWhenTheServerNamesNoNextPage() throws Exception {
        MainActivity main = launchLoggedIn();
        String shared = "/service/music/music-recommend.htm";
        PublishAudioActivity audio = openAudioPage(main, openTab(main, R.id.mainTabMine));
        try {
            // One song and no next page: the list ends there instead of asking for its first page again.
            server.answer(shared, "{\"results\":[{\"musicId\":1,\"name\":\"Rain\"}]}");
            ChooseMusicActivity page = flatOpenMusic(audio);
            Finger.layOut(page);
            // A baseline, so only the shared tab's own requests are counted.
            int before = java.util.Collections.frequency(server.requests, shared);
            tap(page, ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).view);
            Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // Ten rounds of 200 ms sleep, settle, layout and draw give the list time to ask again
            // if it were going to.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(200);
                settle();
                Finger.layOut(page);
                page.getWindow().getDecorView().draw(new Canvas(frame));
            }
            // Exactly one request: with no next page the list does not ask for its first page
            // again.
            assertEquals(1, java.util.Collections.frequency(server.requests, shared) - before);
        } finally {
            server.forget(shared);
        }
    }

    @Test
    public void aBarrageDraftStaysWhenItsPanelIsClosedByATapOutside() throws Exception {
        MainActivity main = launchLoggedIn();
        View home = openTab(main, R.id.mainTabHome).getView();
        EditText input = home.findViewById(R.id.etInput);
        tap(main, home.findViewById(R.id.ivSend));
        // The panel opens with the keyboard up at 700 px; the draft is typed and must survive
        // closing and reopening.
        keyboard(main, 700);
        input.setText("hello all");
        // A tap beside the panel closes it, and the keyboard goes down with it.
        tap(main, home.findViewById(R.id.vHide));
        keyboard(main, 0);
        tap(main, home.findViewById(R.id.ivSend));
        keyboard(main, 700);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llSend).getVisibility());
        assertEquals("hello all", input.getText().toString());
        keyboard(main, 0);
    }

    /** The phone's keyboard coming up {@code height} px high (0: going down), as the window's layout listeners hear of it. */
    private static void keyboard(Activity page, int height) throws InterruptedException {
        // Shrinks the display by the keyboard's height, e.g. 700 leaves 1920 − 700 = 1220 px, then
        // fires the global layout listeners that react to the keyboard.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(1920 - height);
        page.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        settle();
    }

    @Test
    public void aSplashAdTappedWithoutALinkGoesOnToTheMainScreen() throws Exception {
        launchLoggedIn();
        String ads = "/service/boot-screen-retrieve.htm";
        // One boot screen on the local server's host with clickFlag 1, type 1, an empty `screens`
        // list and a time window around the present, so the splash shows the ad.
        server.answer(ads, "{\"results\":[{\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\",\"screens\":[],"
                + "\"bootScreens\":[{\"screen\":\"" + AppUrlConfig.INSTANCE.getApiHost() + "/splash-ad.png\",\"clickFlag\":1,\"type\":1,\"id\":7}]}]}");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // The launcher intent carries no package here, unlike the one in `launchLoggedIn`.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            View skip = splash.findViewById(R.id.tvAdvertisingCountDown);
            waitFor(skip::isShown);
            assertTrue(skip.isShown());
            // Tapping the ad area of an ad without a link must go on to the main screen within 10
            // settles.
            tap(splash, splash.findViewById(R.id.flAdvertising));
            Intent next = null;
            for (int wait = 0; wait < 10 && next == null; wait++) {
                settle();
                next = nextStarted();
            }
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Forgotten so that later launches show no ad.
            server.forget(ads);
        }
    }
}
