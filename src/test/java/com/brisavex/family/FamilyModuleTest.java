/*
 * Drives the family module under Robolectric. Each test signs in a fixed user and points a shared
 * LocalServer at canned JSON for each endpoint path. It then opens screens through the
 * FamilyService hub or the activities' start helpers and taps their real views with Finger. String
 * builders compose the JSON bodies, and settle plus bounded retry loops pump the main looper while
 * background requests finish. One lazily created server instance serves every test in the class
 * until stopServer closes it. Navigation is checked by polling the next started Intent from a
 * shadow, then building the target activity from that same Intent.
 */
package com.brisavex.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.module.service.FamilyService;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.view.TitleView;
import com.brisavex.family.create.FamilyCreatesActivity;
import com.brisavex.family.create.FamilyCreatesOneActivity;
import com.brisavex.family.members.FamilyMemberManagerActivity;
import com.brisavex.family.members.FamilyMembersActivity;
import com.brisavex.family.members.FamilyTitleDetailActivity;
import com.brisavex.family.members.FamilyTitleEditActivity;
import com.brisavex.family.members.FamilyTitleSettingActivity;
import com.brisavex.family.setting.FamilyAnnouncementActivity;
import com.brisavex.family.setting.FamilySettingActivity;
import com.brisavex.family.module.FamilyModuleService;
import com.brisavex.family.module.FamilyServiceImpl;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.PersonInfoActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import richtext.RichTextUtils;

/**
 * The family module as the app wires it: the Application loads FamilyAppLike, which registers
 * FamilyServiceImpl with the hub; its pages open through that service; its links and its rich
 * text follow their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyModuleTest {

    /**
     * Needs no login and no server answers. It checks that the hub hands back the module's own
     * implementation, and that openFamilyPage reaches FamilyActivity when given only the
     * application context.
     */
    @Test
    public void theApplicationRegistersTheFamilyServiceAndItOpensTheFamilySquare() {
        Application app = RuntimeEnvironment.getApplication();
        FamilyService service = FamilyService.Companion.getInstance();
        assertNotNull(service);
        assertTrue(service instanceof FamilyServiceImpl);

        // The application is the context here, so the started intent is read from the
        // application's shadow rather than an activity's.
        service.openFamilyPage(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FamilyActivity.class.getName(), started.getComponent().getClassName());

        // setup() runs create, start, resume and visible. The looper is then idled so work posted
        // during those steps, such as filling the pager, runs before the pager is read.
        FamilyActivity screen = Robolectric.buildActivity(FamilyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.vpFamily);
        // Two pages are expected on the square's pager. This count changes if the square gains or
        // loses a page.
        assertEquals(2, pager.getAdapter().getCount());
    }

    /**
     * The outer uid and the nested member uid take the same value, and nickName and aliasName both
     * take name. For example, member(1002, "Bo", 1) gives
     * {"uid":1002,"level":1,"member":{"uid":1002,"nickName":"Bo","aliasName":"Bo"}}. Tests splice
     * extra fields in by replacing the leading {"uid":N, text, so that text must stay first in the
     * string.
     */
    private static String member(long uid, String name, int level) {
        return "{\"uid\":" + uid + ",\"level\":" + level + ",\"member\":{\"uid\":" + uid + ",\"nickName\":\"" + name
                + "\",\"aliasName\":\"" + name + "\"}}";
    }

    /** One server for the class: the app keeps the host it read on its first request. */
    private static LocalServer server;

    /**
     * Creates the server on first use and returns the same instance afterward. Code that reads the
     * static field directly, as newFamiliesPage does, only works once this has run in the same
     * test.
     */
    private static LocalServer server() throws java.io.IOException {
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    /**
     * Runs once after every test in the class. The null check covers a run in which no test asked
     * for the server.
     */
    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /** Lets the workers that store the loaded family finish before the app's database closes at teardown. */
    @After
    public void letWritesFinish() throws InterruptedException {
        // Five settle rounds give about half a second of real sleep and 1.5 s of looper time. This
        // is a fixed budget, not a wait on any condition.
        for (int i = 0; i < 5; i++) {
            settle();
        }
    }

    /**
     * Signs in uid 1001. That is the ownUid of family(7, "Oak", 1001) and of the inline Oak
     * bodies, so the signed-in user is the owner in those tests.
     */
    private static void login() {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNickName("Me");
        UserManager.INSTANCE.login(me);
    }

    /** A family whose owner is {@code owner}, with a member at level 1. */
    private static String family(long id, String name, long owner) {
        // The name goes under "name", and userNum is fixed at 2 to match the two members. The
        // owner is at level 7 and owner + 1 at level 1. family(7, "Oak", 1001) gives roomId "r7"
        // with members 1001 "Own7" and 1002 "Mem7". A test needing another count replaces the
        // literal "userNum":2 text.
        return "{\"familyId\":" + id + ",\"name\":\"" + name + "\",\"roomId\":\"r" + id + "\",\"ownUid\":" + owner + ",\"userNum\":2,\"members\":["
                + member(owner, "Own" + id, 7) + "," + member(owner + 1, "Mem" + id, 1) + "]}";
    }

    private static String page(String... items) {
        // Gives an empty nextSearchStart, the marker the paging tests use for a last page. page()
        // with no items yields an empty list.
        return "{\"nextSearchStart\":\"\",\"list\":[" + String.join(",", items) + "]}";
    }

    /** Settles until {@code list} holds at least {@code count} rows, then lays the screen out as a phone does. */
    private static void awaitRows(Activity screen, RecyclerView list, int count) throws InterruptedException {
        // Runs at most 40 rounds, about 4 s of sleep, and treats a missing adapter as zero rows.
        // It still lays out when the count is never reached, so the caller's assertion reports the
        // shortfall.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            settle();
        }
        Finger.layOut(screen);
    }

    /** The screen the last tap started, opened as the app opens it. */
    private static <T extends Activity> T opened(Class<T> type) {
        // Polling consumes the intent it returns. A second call yields the next start or null,
        // which later tests use to prove a tap started exactly one screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The simple class name is the failure message, so a missing start names the screen that
        // never opened.
        assertNotNull(type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The real sleep lets network and database threads progress. Advancing the paused main looper
     * 300 ms then runs the callbacks they posted and any delayed work due in that window.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Signed in as the owner of family 7, whose page opens as the app opens it, its name shown. */
    private static FamilyDetailActivity openMyFamily() throws InterruptedException {
        login();
        // The app holds the user's family and its titles from its start.
        FamilyManager.INSTANCE.refreshCurrentFamily(null, true);
        // Both loads start before the page opens. The loop below waits on the page's shown name,
        // not on these calls.
        FamilyManager.INSTANCE.loadCurrentPrivileges(null, true);
        // A bare activity exists only so the detail page is started from it and its shadow records
        // the intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyDetailActivity.Companion.start(host, 7L);
        FamilyDetailActivity detail = Robolectric.buildActivity(FamilyDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits up to 30 rounds for tvFamilyName to read Oak, the name in the callers' answers. It
        // returns the page even if the name never shows.
        for (int i = 0; i < 30 && !"Oak".equals(((android.widget.TextView) detail.findViewById(R.id.tvFamilyName)).getText().toString()); i++) {
            settle();
        }
        return detail;
    }

    private static void tap(Activity screen, View target) throws InterruptedException {
        // Every tap is followed by one settle, so the click's handlers and any request it fires
        // get a round to run.
        Finger.tap(screen, target);
        settle();
    }

    @Test
    public void inTheOwnersMemberListUnderTheInviteRowEachRowActsOnItsOwnMember() throws Exception {
        // Three members; only Cy (1003) gets a joinTime, spliced in through the leading uid text
        // that member() guarantees.
        String family = "{\"familyId\":7,\"familyName\":\"Oak\",\"roomId\":\"r7\",\"ownUid\":1001,\"userNum\":3,\"members\":["
                + member(1001, "Me", 7) + "," + member(1002, "Bo", 1) + "," + member(1003, "Cy", 1).replace("{\"uid\":1003,", "{\"uid\":1003,\"joinTime\":\"2023-01-01 10:00:00\",") + "]}";
        // Builds seven titles, level n named "Ln". For example, level 5 becomes
        // {"familyId":7,"level":5,"levelName":"L5"}, the name checked after assigning.
        String[] titles = new String[7];
        for (int level = 1; level <= 7; level++) {
            titles[level - 1] = "{\"familyId\":7,\"level\":" + level + ",\"levelName\":\"L" + level + "\"}";
        }
        // Each answer is keyed by request path. The same Oak body serves both the detail and the
        // user's family list, so the page and FamilyManager agree on the family.
        server().answer("/service/family/family-detail.htm", family)
                .answer("/service/family/family-retrieve.htm", "{\"list\":[" + family + "]}")
                .answer("/service/family/member-active-retrieve.htm", "{\"list\":[]}")
                .answer("/service/family/family-privilege-retrieve.htm", page(titles));
        FamilyDetailActivity detail = openMyFamily();
        tap(detail, detail.findViewById(R.id.tvFamilyMembers));
        FamilyMembersActivity members = Robolectric.buildActivity(FamilyMembersActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Row 0 is the invite row, so member rows sit at children 1 to 3 in the order the family
        // lists them.
        RecyclerView list = members.findViewById(R.id.rcMembers);
        // The invite row, then the three members.
        for (int i = 0; i < 30 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            settle();
        }
        assertEquals(4, list.getAdapter().getItemCount());

        // "管理" on the second member opens the management page for that member.
        tap(members, list.getChildAt(3).findViewById(R.id.tvManager));
        // The tap above hit child 3, which is Cy, so the management intent must carry uid 1003
        // under "objValue".
        Intent manage = shadowOf(members).getNextStartedActivity();
        assertEquals(FamilyMemberManagerActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(1003L, ((FamilyEntity.Member) manage.getSerializableExtra("objValue")).getUid());
        // Each avatar opens its own member's profile.
        long[] uids = {1001L, 1002L, 1003L};
        // Row r maps to uids[r - 1]. Row 1 is the owner 1001, row 2 is Bo 1002 and row 3 is Cy
        // 1003. Each avatar tap must start PersonInfoActivity with that uid in its "box" extra.
        for (int row = 1; row <= 3; row++) {
            tap(members, list.getChildAt(row).findViewById(R.id.imAvatar));
            Intent profile = shadowOf(members).getNextStartedActivity();
            assertEquals(PersonInfoActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(uids[row - 1], ((PersonInfoActivity.Box) profile.getSerializableExtra("box")).getUid());
        }

        // On that page the owner gives the member the level chosen from the titles.
        FamilyMemberManagerActivity manager = Robolectric.buildActivity(FamilyMemberManagerActivity.class, manage).setup().get();
        // Built from the same intent the tap produced, so the page gets the member exactly as the
        // list passed it.
        settle();
        // The level choice is a dialog, read back as the latest shown dialog.
        tap(manager, manager.findViewById(R.id.llLv));
        Dialog titleChoice = ShadowDialog.getLatestDialog();
        View choiceRoot = titleChoice.getWindow().getDecorView();
        // Dialog views are not laid out until asked. Without this layout the list has no children
        // to tap.
        Finger.layOut(choiceRoot);
        RecyclerView levels = choiceRoot.findViewById(R.id.rcLv);
        // The owner's choice runs from level 6 down to 1.
        assertEquals(6, levels.getAdapter().getItemCount());
        // Choices run from 6 down, so child 1 is level 5. The manager's level label must then read
        // "L5".
        Finger.tap(levels.getChildAt(1).findViewById(R.id.item_root));
        // Waits for the assign request to reach the server. The extra settle after it lets the
        // response update the label.
        for (int wait = 0; wait < 30 && !server().requests.contains("/service/family/member-assign-level.htm"); wait++) {
            settle();
        }
        settle();
        assertEquals("L5", ((android.widget.TextView) manager.findViewById(R.id.flLV)).getText().toString());
        assertTrue(server().requests.contains("/service/family/member-assign-level.htm"));
        // 移除 asks to confirm, then for the confirm text: a mismatched one is refused, the right one removes the member.
        tap(manager, manager.findViewById(R.id.tvRemove));
        // The first dialog is a plain confirm, and pressing its OK opens a second dialog asking
        // for typed text.
        Finger.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        settle();
        Dialog confirmText = ShadowDialog.getLatestDialog();
        Finger.layOut(confirmText.getWindow().getDecorView());
        // The typed field is the first child of the dialog's content container; no id is used to
        // find it.
        android.widget.EditText typed = (android.widget.EditText) ((android.view.ViewGroup) confirmText.findViewById(R.id.dialog_content_container)).getChildAt(0);
        // A prefix of the expected phrase. This must show a toast, leave the dialog open and send
        // no kick request.
        typed.setText("我确定");
        Finger.tap(confirmText.findViewById(R.id.dialog_ok));
        settle();
        assertEquals("输入内容不匹配", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmText.isShowing());
        assertFalse(server().requests.contains("/service/family/member-kicker.htm"));
        // The full phrase. The kick request is sent and the page finishes, which the loop waits
        // on.
        typed.setText("我确定移除成员");
        Finger.tap(confirmText.findViewById(R.id.dialog_ok));
        for (int wait = 0; wait < 30 && !manager.isFinishing(); wait++) {
            settle();
        }
        assertTrue(server().requests.contains("/service/family/member-kicker.htm"));
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theOwnersRemoveShowsOnAMembersPageOpenedBeforeTheFamilyCameIn() throws Exception {
        // Only the family list is answered, and it arrives after the page has opened.
        server().answer("/service/family/family-retrieve.htm", page(family(7, "Oak", 1001)));
        login();
        // The app has not yet received the user's family when the page opens.
        FamilyManager.INSTANCE.resetFamilyState();
        // Gson builds the member straight from the JSON builder, with a joinTime spliced in
        // through the leading uid text.
        FamilyEntity.Member member = new com.google.gson.Gson().fromJson(
                member(1002, "Bo", 1).replace("{\"uid\":1002,", "{\"uid\":1002,\"joinTime\":\"2023-01-01\","), FamilyEntity.Member.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyMemberManagerActivity.Companion.start(host, member);
        FamilyMemberManagerActivity manager = opened(FamilyMemberManagerActivity.class);
        // tvRemove must become visible once the family arrives, so the page has to react to the
        // late family rather than read it only at creation.
        for (int i = 0; i < 30 && !manager.findViewById(R.id.tvRemove).isShown(); i++) {
            settle();
        }
        assertTrue(manager.findViewById(R.id.tvRemove).isShown());
    }

    @Test
    public void onTheFamilySquareMyCardOpensMyFamilyAndTheRankingOpensARankedFamily() throws Exception {
        // Types, typed lists and recruitment come back empty. The ranking returns Yew (id 11) and
        // Box (id 12) in that order.
        server().answer("/service/family/family-retrieve.htm", page(family(7, "Oak", 1001)))
                .answer("/service/family/family-type-retrieve.htm", "{\"results\":[]}")
                .answer("/service/family/family-rank-retrieve.htm", page(family(11, "Yew", 2001), family(12, "Box", 3001)))
                .answer("/service/family/family-retrieve-type.htm", page())
                .answer("/service/family/family-recruitment.htm", page());
        login();
        FamilyService.Companion.getInstance().openFamilyPage(RuntimeEnvironment.getApplication());
        FamilyActivity square = opened(FamilyActivity.class);
        androidx.viewpager.widget.ViewPager tabs = square.findViewById(R.id.viewPager);
        // The tab pager gets its adapter only after the square's data loads, so this waits on it
        // and settles once more.
        for (int i = 0; i < 40 && tabs.getAdapter() == null; i++) {
            settle();
        }
        settle();
        // My family's card, on the first tab, opens my family.
        tap(square, square.findViewById(R.id.srlMineContent));
        // The square's own tap is read from the application's shadow. The card must start the
        // detail page with familyId 7, the family the list returned.
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(7L, mine.getLongExtra("familyId", 0L));

        // The all tab's ranking row opens the ranking, which lists the server's families; a tap opens the second.
        tap(square, ((com.google.android.material.tabs.TabLayout) square.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // The pages slide over; a frame drawn after the slide's time ends it, as the phone's next frame does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 1080 by 1920 px is a phone-sized frame for drawing the whole window once.
        square.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        View rankRow = square.findViewById(R.id.llRank);
        // Waits until llRankContent holds two children, meaning both ranked families have loaded,
        // before opening the ranking.
        for (int i = 0; i < 40 && ((android.view.ViewGroup) square.findViewById(R.id.llRankContent)).getChildCount() < 2; i++) {
            settle();
        }
        tap(square, rankRow);
        FamilyRankingActivity ranking = opened(FamilyRankingActivity.class);
        RecyclerView ranked = ranking.findViewById(R.id.rvContent);
        awaitRows(ranking, ranked, 2);
        // Child 1 is the second ranked family, Box, shown with its name plus a suffix.
        assertEquals("Box家族", ((android.widget.TextView) ranked.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
        tap(ranking, ranked.getChildAt(1).findViewById(R.id.rlContent));
        Intent box = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), box.getComponent().getClassName());
        // The tap on Box's row must open the detail page with its id, 12.
        assertEquals(12L, box.getLongExtra("familyId", 0L));
    }

    private static String category(int typeId, String name) {
        // Attribute ids are typeId * 10 + 1 and typeId * 10 + 2. category(2, "Song") gives 21
        // "Song1" and 22 "Song2". Both colors are fixed strings.
        return "{\"typeId\":" + typeId + ",\"typeName\":\"" + name + "\",\"startColor\":\"#ff8800\",\"endColor\":\"#ff0088\",\"attributes\":["
                + "{\"attrId\":" + (typeId * 10 + 1) + ",\"attrName\":\"" + name + "1\",\"typeId\":" + typeId + "},"
                + "{\"attrId\":" + (typeId * 10 + 2) + ",\"attrName\":\"" + name + "2\",\"typeId\":" + typeId + "}]}";
    }

    @Test
    public void aFamilyIsFoundedFromACategoryAndOneOfItsAttributes() throws Exception {
        server().answer("/service/family/family-type-retrieve.htm", "{\"results\":[" + category(1, "Fun") + "," + category(2, "Song") + "]}");
        login();
        FamilyService.Companion.getInstance().openFamilyCreatesPage(Robolectric.buildActivity(Activity.class).setup().get());
        FamilyCreatesActivity creates = opened(FamilyCreatesActivity.class);
        RecyclerView categories = creates.findViewById(R.id.afcvRecyclerView);
        // Waits for both categories, Fun and Song, before reading child 1.
        awaitRows(creates, categories, 2);
        // A tap on the second category opens its attributes; one is chosen and next goes to the first step.
        View song = categories.getChildAt(1);
        tap(creates, song.findViewById(R.id.llFirst));
        // Advances the looper 600 ms so delayed work started by the tap has run before the
        // attributes are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        android.view.ViewGroup attributes = song.findViewById(R.id.tagview1);
        assertEquals(2, attributes.getChildCount());
        // Picks Song's second attribute, id 22, before pressing next on the same card.
        tap(creates, attributes.getChildAt(1));
        tap(creates, song.findViewById(R.id.btnNext));
        FamilyCreatesOneActivity first = opened(FamilyCreatesOneActivity.class);
        // The first step receives the choice as a Box under "objValue". It carries type 2 and
        // attribute 22, which is 2 * 10 + 2.
        FamilyCreatesActivity.Box box = (FamilyCreatesActivity.Box) first.getIntent().getSerializableExtra("objValue");
        assertEquals(2L, box.getTypeId());
        assertEquals(22L, box.getAttributes().get(0).getAttrId());
    }

    @Test
    public void aTitleOpensFromTheTitleSettingsWithItsMembers() throws Exception {
        String oak = "{\"familyId\":7,\"name\":\"Oak\",\"roomId\":\"r7\",\"ownUid\":1001,\"userNum\":3,\"members\":["
                + member(1001, "Me", 7) + "," + member(1002, "Bo", 1) + "," + member(1003, "Cy", 1) + "]}";
        // The privilege answer names only levels 7 (Boss) and 1 (Newbie), yet the title list below
        // is awaited at seven rows.
        server().answer("/service/family/family-detail.htm", oak)
                .answer("/service/family/family-retrieve.htm", page(oak))
                .answer("/service/family/family-privilege-retrieve.htm", page("{\"familyId\":7,\"level\":7,\"levelName\":\"Boss\"}",
                        "{\"familyId\":7,\"level\":1,\"levelName\":\"Newbie\"}"));
        FamilyDetailActivity detail = openMyFamily();
        tap(detail, detail.findViewById(R.id.tvFamilySetting));
        FamilySettingActivity setting = opened(FamilySettingActivity.class);
        settle();
        tap(setting, setting.findViewById(R.id.rlFamilyManager));
        FamilyTitleSettingActivity titles = opened(FamilyTitleSettingActivity.class);
        RecyclerView levels = titles.findViewById(R.id.rcTitles);
        // Seven rows are expected. With the highest level first, child 6 is the lowest, level 1.
        awaitRows(titles, levels, 7);
        // The owner sees the seven titles from the highest down; the last one's button opens it with its two members.
        tap(titles, levels.getChildAt(6).findViewById(R.id.llLV));
        FamilyTitleDetailActivity title = opened(FamilyTitleDetailActivity.class);
        RecyclerView members = title.findViewById(R.id.rcMembers);
        awaitRows(title, members, 2);
        // Level 1 holds Bo and Cy, so the title page counts 2.
        assertEquals("2", ((android.widget.TextView) title.findViewById(R.id.tvNumber)).getText().toString());
        // Under the batch row, Bo and Cy.
        assertEquals("Cy", ((android.widget.TextView) members.getChildAt(2).findViewById(R.id.tvName)).getText().toString());
    }

    /** The owner's preview edit menu, opened by finger over {@code preview}; a finger then taps its {@code item}. */
    private static void tapMenu(FamilyPreviewActivity preview, int item) throws InterruptedException {
        // The edit menu is a popup window, found as the application's latest popup, not as a
        // dialog.
        tap(preview, preview.findViewById(R.id.tvEdit));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Finger.tap(menu.findViewById(item));
        settle();
    }

    /** The family edit that the menu's {@code item} opens, once its {@code control} shows. */
    private static FamilyModifyActivity editor(FamilyPreviewActivity preview, int item, int control) throws InterruptedException {
        // One tap opens the editor. The loop then waits until the given control shows, since the
        // editor sets its controls up after opening.
        tapMenu(preview, item);
        FamilyModifyActivity editor = opened(FamilyModifyActivity.class);
        for (int i = 0; i < 30 && !editor.findViewById(control).isShown(); i++) {
            settle();
        }
        return editor;
    }

    @Test
    public void theFamilyEditShowsEachEditorWithItsOwnControlsAndThePreviewMenuOpensThem() throws Exception {
        String oak = "{\"familyId\":7,\"name\":\"Oak\",\"roomId\":\"r7\",\"ownUid\":1001,\"userNum\":1,\"members\":[" + member(1001, "Me", 7) + "]}";
        // Only one member, the signed-in owner at level 7. Calling server() here also sets the
        // field read directly further down.
        server().answer("/service/family/family-detail.htm", oak).answer("/service/family/family-retrieve.htm", page(oak));
        // The team chat's name is edited in the name row alone.
        FamilyService.Companion.getInstance().openFamilyModifyPageForRoomName(Robolectric.buildActivity(Activity.class).setup().get(), "r7");
        FamilyModifyActivity roomName = opened(FamilyModifyActivity.class);
        Finger.layOut(roomName);
        // Opened for a room name, the editor shows only the name field. The album, switch,
        // manifesto field and rich editor stay hidden.
        assertTrue(roomName.findViewById(R.id.etName).isShown());
        for (int other : new int[] {R.id.btnAlbum, R.id.btnSwitch, R.id.etManifesto, R.id.richEditor}) {
            assertFalse(roomName.findViewById(other).isShown());
        }

        // The owner's preview menu: the name asks for a rename card first.
        FamilyDetailActivity detail = openMyFamily();
        // tvFamilyInfo leads to the preview, whose tvEdit opens the owner's menu once the page has
        // loaded.
        tap(detail, detail.findViewById(R.id.tvFamilyInfo));
        FamilyPreviewActivity preview = opened(FamilyPreviewActivity.class);
        for (int i = 0; i < 30 && !preview.findViewById(R.id.tvEdit).isShown(); i++) {
            settle();
        }
        tapMenu(preview, R.id.tvName);
        // Choosing the name item gives only a toast and opens no editor, so the next step polls
        // the manifesto's editor.
        assertEquals("家族改名需要家族改名卡", ShadowToast.getTextOfLatestToast());

        // The manifesto opens its editor, where the switch asks for other examples.
        FamilyModifyActivity manifesto = editor(preview, R.id.tvManifesto, R.id.btnSwitch);
        assertFalse(manifesto.findViewById(R.id.richEditor).isShown());
        // Opening the editor may already ask for suggestions, so the count is taken as a baseline.
        // The switch must add exactly one more request.
        int asked = Collections.frequency(server.requests, "/service/family/family-manifest-suggest.htm");
        tap(manifesto, manifesto.findViewById(R.id.btnSwitch));
        for (int wait = 0; wait < 30 && Collections.frequency(server.requests, "/service/family/family-manifest-suggest.htm") == asked; wait++) {
            settle();
        }
        assertEquals(asked + 1, Collections.frequency(server.requests, "/service/family/family-manifest-suggest.htm"));

        // The info has the album, and it opens the picker.
        FamilyModifyActivity info = editor(preview, R.id.tvInfo, R.id.btnAlbum);
        assertFalse(info.findViewById(R.id.btnSwitch).isShown());
        tap(info, info.findViewById(R.id.btnAlbum));
        // The album must hand off to a content picker, checked only by the started intent's
        // action.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(info).getNextStartedActivity().getAction());
    }

    /** The family page's PK entry, on a phone's screen: with no PK event the page shows its empty view, and back closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePkPageFromMyFamilyShowsItsEmptyViewOnAPhonesScreen() throws Exception {
        // Under 360x640 dp at xxhdpi's 3x density the screen is 1080 by 1920 px. That is the
        // bottom edge the empty view must fit within.
        String oak = family(7, "Oak", 1001);
        server().answer("/service/family/family-detail.htm", oak).answer("/service/family/family-retrieve.htm", page(oak));
        FamilyDetailActivity detail = openMyFamily();
        // No PK event answer is registered, so the page has no event to show.
        tap(detail, detail.findViewById(R.id.tvFamilyPk));
        FamilyPKActivity pk = opened(FamilyPKActivity.class);
        Finger.layOut(pk);
        View empty = pk.findViewById(R.id.emptyView);
        int[] at = new int[2];
        // Window coordinates plus height give the view's bottom edge. For example, a top of 1500
        // px with height 300 ends at 1800, inside 1920.
        empty.getLocationInWindow(at);
        assertTrue(empty.isShown() && empty.getHeight() > 0 && at[1] + empty.getHeight() <= 1920);
        tap(pk, pk.findViewById(R.id.btnBack));
        // Back must finish the PK page itself.
        assertTrue(pk.isFinishing());
    }

    @Test
    public void familyLinksAreHandledButOnlyAPositiveIdOpensAPage() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        // A link parameter of "0" is still claimed by the handler, but it must start no activity.
        params.put("familyId", "0");
        assertTrue(FamilyModuleService.INSTANCE.parseWebScheme("familyShare", params));
        assertNull(shadowOf(app).getNextStartedActivity());
        // An unknown host with no parameters must return false, leaving the link to other
        // handlers.
        assertFalse(FamilyModuleService.INSTANCE.parseWebScheme("noSuchHost", Collections.<String, String>emptyMap()));
    }

    @Test
    public void theFamilyInfoRichTextKeepsItsImagesInOrder() {
        // Two photo tags: the first carries a 1.5 scale, the second has none.
        String info = "hello<photo_name=http://a/1.jpg,photo_scale=1.5>middle<photo_name=http://a/2.jpg>";
        assertEquals(java.util.Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), RichTextUtils.getImageUrls(info, true));
        // Four parts are expected, with the first image at index 1 carrying its 1.5 scale, so the
        // parts follow the text's order.
        assertEquals(4, RichTextUtils.parse(info).size());
        assertEquals(1.5f, RichTextUtils.parse(info).get(1).getScale(), 0.0001f);
        assertEquals("hellomiddle", RichTextUtils.getPlainText(info));
        // A null input must give an empty list rather than throw.
        assertTrue(RichTextUtils.getImageUrls(null, true).isEmpty());
    }

    @Test
    public void theOwnersAnnouncementFromTheSettingsOpensReadOnlyAndItsEditTakesWordsAndCountsThem() throws Exception {
        // This body also carries an owner object with uid 1001, as well as ownUid.
        String oak = "{\"familyId\":7,\"name\":\"Oak\",\"roomId\":\"r7\",\"ownUid\":1001,\"owner\":{\"uid\":1001,\"nickName\":\"Me\"},"
                + "\"userNum\":1,\"members\":[" + member(1001, "Me", 7) + "]}";
        server().answer("/service/family/family-detail.htm", oak).answer("/service/family/family-retrieve.htm", page(oak));
        FamilyDetailActivity detail = openMyFamily();
        tap(detail, detail.findViewById(R.id.tvFamilySetting));
        FamilySettingActivity setting = opened(FamilySettingActivity.class);
        settle();
        // The announcement row on the settings page opens the announcement screen.
        tap(setting, setting.findViewById(R.id.etAnnouncement));
        FamilyAnnouncementActivity notice = opened(FamilyAnnouncementActivity.class);
        Finger.layOut(notice);
        EditText field = notice.findViewById(R.id.etNotice);
        TextView count = notice.findViewById(R.id.tvNumber);
        // The title bar's right button is the edit toggle.
        View edit = ((TitleView) notice.findViewById(R.id.titleView)).getRightButton();
        // Opened from settings, the field is disabled and the counter hidden until edit is
        // pressed.
        assertFalse(field.isEnabled() || count.isShown());
        // 编辑 opens the field with its count, which follows the words.
        tap(notice, edit);
        assertTrue(field.isEnabled() && count.isShown());
        // "Meet at 8" is nine characters, so the counter must read (9/500).
        field.setText("Meet at 8");
        assertEquals("(9/500)", count.getText().toString());
    }

    @Test
    public void aVisitedFamilysCardShowsTheFamilysMemberCount() throws Exception {
        login();
        // The builder's fixed "userNum":2 is replaced with 12. The card must show 12, not the two
        // members listed in the body.
        server().answer("/service/family/user-browser-family-history.htm", page(family(31L, "Elm", 3101L).replace("\"userNum\":2", "\"userNum\":12")));
        FamilyVisitHistoryActivity visits = Robolectric.buildActivity(FamilyVisitHistoryActivity.class).setup().get();
        RecyclerView list = visits.findViewById(R.id.rvContent);
        awaitRows(visits, list, 1);
        // The history page is built directly rather than through a tap, and it reads only the
        // history endpoint.
        assertEquals("12", ((TextView) list.getChildAt(0).findViewById(R.id.tvMemberCountAtt)).getText().toString());
    }

    @Test
    public void onTheFamilySquareMyCardRanksMeFirstWhereIGaveTheMost() throws Exception {
        // Me has waterDrop 9 and provision 2; Bo has waterDrop 5 and provision 8. Among the two,
        // Me ranks first by water and second by provision.
        String oak = family(7, "Oak", 1001).replace("{\"uid\":1001,\"level\":7,", "{\"uid\":1001,\"level\":7,\"joinTime\":\"2023-01-01 10:00:00\",\"waterDrop\":9,\"provision\":2,")
                .replace("{\"uid\":1002,\"level\":1,", "{\"uid\":1002,\"level\":1,\"joinTime\":\"2023-01-01 10:00:00\",\"waterDrop\":5,\"provision\":8,");
        // Only level 7 is answered among the privileges. The other square endpoints return empty
        // pages so the square can load.
        server().answer("/service/family/family-retrieve.htm", page(oak)).answer("/service/family/family-type-retrieve.htm", "{\"results\":[]}")
                .answer("/service/family/family-rank-retrieve.htm", page()).answer("/service/family/family-retrieve-type.htm", page())
                .answer("/service/family/family-recruitment.htm", page())
                .answer("/service/family/family-privilege-retrieve.htm", page("{\"familyId\":7,\"level\":7,\"levelName\":\"Boss\"}"));
        login();
        // The user's family is refreshed before the square opens, so the card can rank its
        // members.
        FamilyManager.INSTANCE.refreshCurrentFamily(null, true);
        FamilyService.Companion.getInstance().openFamilyPage(RuntimeEnvironment.getApplication());
        FamilyActivity square = opened(FamilyActivity.class);
        // The rank view may not exist yet, so null counts as not ready. The loop ends once the
        // text starts with NO.
        for (int i = 0; i < 40 && (square.findViewById(R.id.tvWaterRank) == null
                || !((TextView) square.findViewById(R.id.tvWaterRank)).getText().toString().startsWith("NO.")); i++) {
            settle();
        }
        TextView water = square.findViewById(R.id.tvWaterRank);
        // Most water drops of the two: first; less provision: second.
        assertEquals("NO.1", water.getText().toString());
        // Provision 2 against Bo's 8 puts Me second.
        assertEquals("NO.2", ((TextView) square.findViewById(R.id.tvConRank)).getText().toString());
    }

    @Test
    public void anEmptyVisitHistoryAndAnEmptyVisitorListSaySo() throws Exception {
        login();
        // An empty history page is answered, so the flipper must end on child 2.
        server().answer("/service/family/user-browser-family-history.htm", page());
        FamilyVisitHistoryActivity visits = Robolectric.buildActivity(FamilyVisitHistoryActivity.class).setup().get();
        android.widget.ViewFlipper history = visits.findViewById(R.id.viewFlipper);
        // Child 2 is the empty state the test expects. The flipper starts on another child and
        // changes only after the response.
        for (int i = 0; i < 30 && history.getDisplayedChild() != 2; i++) {
            settle();
        }
        assertEquals(2, history.getDisplayedChild());

        String oak = family(7, "Oak", 1001);
        // The visitor list is answered with an empty page as well, reusing the same Oak family for
        // the detail page.
        server().answer("/service/family/family-detail.htm", oak).answer("/service/family/family-retrieve.htm", page(oak))
                .answer("/service/family/family-visitor-history.htm", page());
        FamilyDetailActivity detail = openMyFamily();
        tap(detail, detail.findViewById(R.id.tvFamilyVisitors));
        FamilyVisitorActivity visitors = opened(FamilyVisitorActivity.class);
        android.widget.ViewFlipper list = visitors.findViewById(R.id.viewFlipper);
        for (int i = 0; i < 30 && list.getDisplayedChild() != 2; i++) {
            settle();
        }
        assertEquals(2, list.getDisplayedChild());
    }

    private static String pkPosts(String next, int... ids) {
        // Uses the "results" key with a next cursor. Posts get circleId n, title "Post" + n and an
        // author with uid 2000 + n. pkPosts("3", 3) gives one post from uid 2003 and cursor "3". A
        // comma goes only between rows.
        StringBuilder rows = new StringBuilder();
        for (int id : ids) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"circleId\":").append(id).append(",\"status\":1,\"title\":\"Post").append(id)
                    .append("\",\"author\":{\"uid\":").append(2000 + id).append(",\"nickName\":\"U").append(id).append("\"}}");
        }
        // Unlike page(), the cursor here is set by the caller, and an empty next marks the last
        // page.
        return "{\"nextSearchStart\":\"" + next + "\",\"results\":[" + rows + "]}";
    }

    @Test
    public void aPkEventsPostsKeepEachPageAsTheNextComesIn() throws Exception {
        String path = "/service/family/family-action-circle-retrieve.htm";
        // The first answer has no body filter, so it serves the first request. The others match a
        // request body with search_start=N: cursor 2 gives post 3, cursor 3 gives post 4, and
        // cursor 4 gives none.
        server().answer(path, pkPosts("2", 1, 2)).answer(path, "search_start=2", pkPosts("3", 3))
                .answer(path, "search_start=3", pkPosts("4", 4)).answer(path, "search_start=4", pkPosts(""));
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened through the page's own start helper with family 7 and the event's arguments.
        FamilyPKDetailActivity.Companion.start(host, 7L, 3, "Sing", "2024-01-01");
        FamilyPKDetailActivity posts = opened(FamilyPKDetailActivity.class);
        RecyclerView list = posts.findViewById(R.id.rvContent);
        // Each round lays the page out, so the list's end comes into view and asks for the next
        // page. The loop stops once a body carries search_start=4.
        for (int i = 0; i < 40 && !server().bodies.stream().anyMatch(b -> b.contains("search_start=4")); i++) {
            settle();
            Finger.layOut(posts);
        }
        // One more settle lets the empty last page's response be applied before counting.
        settle();
        // The four posts of the three pages stand one below the other; the empty fourth page ends the list.
        assertEquals(4, ((recycler.BaseRecyclerAdapter<?, ?>) list.getAdapter()).dataCount());
    }

    @Test
    public void afterATitleIsRenamedOneTapOpensOnePage() throws Exception {
        // The same three-member Oak family as the title settings test, with Bo and Cy at level 1.
        String oak = "{\"familyId\":7,\"name\":\"Oak\",\"roomId\":\"r7\",\"ownUid\":1001,\"userNum\":3,\"members\":["
                + member(1001, "Me", 7) + "," + member(1002, "Bo", 1) + "," + member(1003, "Cy", 1) + "]}";
        // Only levels 7 and 1 are named, as in the title settings test.
        server().answer("/service/family/family-detail.htm", oak)
                .answer("/service/family/family-retrieve.htm", page(oak))
                .answer("/service/family/family-privilege-retrieve.htm", page("{\"familyId\":7,\"level\":7,\"levelName\":\"Boss\"}",
                        "{\"familyId\":7,\"level\":1,\"levelName\":\"Newbie\"}"));
        FamilyDetailActivity detail = openMyFamily();
        tap(detail, detail.findViewById(R.id.tvFamilySetting));
        FamilySettingActivity setting = opened(FamilySettingActivity.class);
        settle();
        tap(setting, setting.findViewById(R.id.rlFamilyManager));
        FamilyTitleSettingActivity titles = opened(FamilyTitleSettingActivity.class);
        RecyclerView levels = titles.findViewById(R.id.rcTitles);
        awaitRows(titles, levels, 7);
        // Child 6 is level 1 again, whose page lists Bo and Cy.
        tap(titles, levels.getChildAt(6).findViewById(R.id.llLV));
        FamilyTitleDetailActivity title = opened(FamilyTitleDetailActivity.class);
        RecyclerView members = title.findViewById(R.id.rcMembers);
        awaitRows(title, members, 2);
        // The title is renamed from its page; both pages reload their lists.
        tap(title, title.findViewById(R.id.llTitle));
        // Tapping the title row opens the rename page for that title.
        FamilyTitleEditActivity edit = opened(FamilyTitleEditActivity.class);
        ((EditText) edit.findViewById(R.id.etInput)).setText("Rookie");
        Finger.layOut(edit);
        // The right button of the title bar submits the new name. The loop waits for the page to
        // finish.
        tap(edit, ((TitleView) edit.findViewById(R.id.titleView)).getRightButton());
        for (int i = 0; i < 30 && !edit.isFinishing(); i++) {
            settle();
        }
        // Eight extra rounds give both the title page and the settings list time to reload after
        // the rename.
        for (int i = 0; i < 8; i++) {
            settle();
        }
        // A member's avatar opens that member's profile once, a title opens its page once.
        awaitRows(title, members, 2);
        // Child 1 is Bo, under the batch row at child 0.
        tap(title, members.getChildAt(1).findViewById(R.id.imAvatar));
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A null second poll proves the avatar started exactly one profile after the reloads.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        awaitRows(titles, levels, 7);
        tap(titles, levels.getChildAt(6).findViewById(R.id.llLV));
        // The title row must likewise start exactly one detail page, checked by the null poll
        // below.
        assertEquals(FamilyTitleDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The recruitment endpoint serves the new families page. Tests answer it with newFamilies
     * bodies.
     */
    private static final String RECRUITING = "/service/family/family-recruitment.htm";

    /** A family on the new families page: {@code news} is its recruiting announcement, none when null. */
    private static String recruiting(long id, String name, String news) {
        // A null news omits the recruitmentAnnounce key entirely, while an empty string sends it
        // empty. The onTheNewFamiliesPage test needs both cases. userNum and totalAmount are
        // fixed.
        return "{\"familyId\":" + id + ",\"name\":\"" + name + "\",\"userNum\":2,\"totalAmount\":50"
                + (news == null ? "" : ",\"recruitmentAnnounce\":\"" + news + "\"") + "}";
    }

    private static String newFamilies(String next, String... items) {
        // Same shape as page(), but with a caller-given cursor.
        return "{\"nextSearchStart\":\"" + next + "\",\"list\":[" + String.join(",", items) + "]}";
    }

    /** The family square as the app opens it, on its new families page; that page's list. */
    private static RecyclerView newFamiliesPage(FamilyActivity[] opened) throws InterruptedException {
        // Uses the static field directly, so the caller must have called server() first; both
        // callers do. Types, ranking and typed lists are emptied so only the new families page has
        // content.
        server.answer("/service/family/family-type-retrieve.htm", "{\"results\":[]}")
                .answer("/service/family/family-rank-retrieve.htm", page()).answer("/service/family/family-retrieve-type.htm", page());
        login();
        FamilyService.Companion.getInstance().openFamilyPage(RuntimeEnvironment.getApplication());
        FamilyActivity square = opened(FamilyActivity.class);
        settle();
        // tvNew switches the square to its new families page.
        tap(square, square.findViewById(R.id.tvNew));
        // The pages slide over; a frame drawn after the slide's time ends it, as the phone's next frame does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A full-window draw after the 600 ms idle, in the same 1080 by 1920 px frame the ranking
        // test uses.
        square.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        Finger.layOut(square);
        // The square goes back through the one-slot array, since the method returns the list.
        opened[0] = square;
        // The list is found in whichever attached fragment is a FamilyNewFragment, through its
        // view.
        for (androidx.fragment.app.Fragment page : square.getSupportFragmentManager().getFragments()) {
            if (page instanceof FamilyNewFragment) {
                return page.requireView().findViewById(R.id.rvContent);
            }
        }
        // Reaching here means no such fragment was attached after the tab tap.
        throw new AssertionError("no new families page");
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than its items, and returns 0 while no adapter is set.
        return list.getAdapter() == null ? 0 : ((recycler.BaseRecyclerAdapter<?, ?>) list.getAdapter()).dataCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theNewFamiliesPageKeepsEachPageAsTheNextComesIn() throws Exception {
        // The chain runs new2, new3, new4: Ash and Elm, then Fir, then Oak, then an empty page
        // with an empty cursor. Four families in all.
        server().answer(RECRUITING, newFamilies("new2", recruiting(41, "Ash", "Hi"), recruiting(42, "Elm", "Hi")))
                .answer(RECRUITING, "search_start=new2", newFamilies("new3", recruiting(43, "Fir", "Hi")))
                .answer(RECRUITING, "search_start=new3", newFamilies("new4", recruiting(44, "Oak", "Hi")))
                .answer(RECRUITING, "search_start=new4", newFamilies(""));
        FamilyActivity[] square = new FamilyActivity[1];
        RecyclerView list = newFamiliesPage(square);
        // Laying out each round lets the list reach its end and ask for the next page. The loop
        // stops once a body carries search_start=new4.
        for (int i = 0; i < 40 && !server.bodies.stream().anyMatch(b -> b.contains("search_start=new4")); i++) {
            settle();
            Finger.layOut(square[0]);
        }
        settle();
        Finger.layOut(square[0]);
        // The four families of the three pages stand together; the empty fourth page ends the list.
        assertEquals(4, rows(list));
    }

    /** A first page longer than the screen, {@code first} ahead of the others, so no next page is asked for. */
    private static String firstPage(String first) {
        // Forty extra families, ids 60 to 99, named Yew0 to Yew39. Putting the caller's families
        // first makes a page longer than the screen.
        String[] more = new String[40];
        for (int i = 0; i < more.length; i++) {
            more[i] = recruiting(60 + i, "Yew" + i, "Hi");
        }
        return newFamilies("news2", first + "," + String.join(",", more));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void onTheNewFamiliesPageRowsRefreshedForFamiliesWithoutNewsShowNoEarlierNews() throws Exception {
        // The window draws as a phone's does: the refresher's spinner runs to its end and calls back.
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
        // The flag is static in Robolectric, so the finally block resets it to keep later tests on
        // the default draw path.
        try {
            // The first page starts with Ash and Ivy, both with news, so both rows show llNews.
            server().answer(RECRUITING, firstPage(recruiting(51, "Ash", "Join us") + "," + recruiting(53, "Ivy", "Come")));
            FamilyActivity[] square = new FamilyActivity[1];
            RecyclerView list = newFamiliesPage(square);
            for (int i = 0; i < 40 && rows(list) < 2; i++) {
                settle();
            }
            Finger.layOut(square[0]);
            assertTrue(list.getChildAt(0).findViewById(R.id.llNews).isShown() && list.getChildAt(1).findViewById(R.id.llNews).isShown());

            // Pulled down, the first page now starts with a family whose news is empty and one that has none,
            // drawn in the same rows.
            server.answer(RECRUITING, firstPage(recruiting(52, "Elm", "") + "," + recruiting(54, "Fir", null)));
            // Drags 900 px down from the list's top to pull the refresher.
            Finger.drag(list, 0, 900);
            // Waits until row 0 shows Elm, meaning the refreshed page has been bound into the
            // existing rows.
            for (int i = 0; i < 40 && !((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString().startsWith("Elm"); i++) {
                settle();
            }
            Finger.layOut(square[0]);
            // Elm sends empty news and Fir sends none. Each reused row must hide llNews and clear
            // tvNews, not keep Ash's or Ivy's words.
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                assertTrue(((TextView) row.findViewById(R.id.tvName)).getText().toString().startsWith(i == 0 ? "Elm" : "Fir"));
                assertFalse(row.findViewById(R.id.llNews).isShown());
                assertEquals("", ((TextView) row.findViewById(R.id.tvNews)).getText().toString());
            }
        } finally {
            org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** One record of a PK event's ranking: its round {@code round} and that round's leader. */
    private static String pkRecord(int round) {
        // Round n gets subActionId 50 + n, subName "Round" + n, and a leader with uid 3000 + n.
        // pkRecord(2) gives subActionId 52, Round2 and uid 3002.
        return "{\"current\":0,\"familyAction\":{\"actionId\":5,\"subActionId\":" + (50 + round) + ",\"subName\":\"Round" + round
                + "\",\"startTime\":\"2024-01-0" + round + "\",\"endTime\":\"2024-01-0" + (round + 1) + "\",\"background\":\"\"},"
                + "\"first\":{\"rank\":1,\"user\":{\"uid\":" + (3000 + round) + ",\"nickName\":\"Lead" + round + "\",\"photo\":\"\"}},\"others\":[]}";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePkRankingOpenedForAnEventListsItsRecords() throws Exception {
        // Both records come back under "results".
        server().answer("/service/family/family-action-record-detail.htm", "{\"results\":[" + pkRecord(1) + "," + pkRecord(2) + "]}");
        login();
        // Nothing in the app opens the ranking yet: it is opened with the extras it reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamilyPKRankActivity.class)
                .putExtra("familyId", 7L).putExtra("actionId", 5);
        // Built with familyId 7 and actionId 5, the extras the page reads.
        FamilyPKRankActivity ranking = Robolectric.buildActivity(FamilyPKRankActivity.class, open).setup().get();
        RecyclerView list = ranking.findViewById(R.id.rvContent);
        // Waits for two data rows, counted through rows(), which excludes any header.
        for (int i = 0; i < 40 && rows(list) < 2; i++) {
            settle();
        }
        Finger.layOut(ranking);
        assertFalse(ranking.findViewById(R.id.emptyView).isShown());
        // The request body must carry action_id=5 from the extra.
        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("action_id=5")));
        // Child 0 is the header, so the two rounds sit at children 1 and 2. Child 2 must be
        // Round2.
        assertEquals(2, rows(list));
        // Under the header, the two rounds.
        assertEquals("Round2", ((TextView) list.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPkPostWithoutAFamilyShowsItsOwnWordsInARowThatHeldAnotherPost() throws Exception {
        // The PK page's list and its post rows, as the page builds them for an event.
        FamilyPKActivity pk = Robolectric.buildActivity(FamilyPKActivity.class).setup().get();
        // The list is given its own layout manager and adapter here, rather than relying on the
        // page's setup.
        RecyclerView list = pk.findViewById(R.id.rvContent);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(pk));
        app.family.adapter.FamilyPkTrendAdapter posts = new app.family.adapter.FamilyPkTrendAdapter(
                pk.findViewById(R.id.tvNumber), "Sing", 0xffcc3366, list, R.layout.family_item_pk, null);
        list.setAdapter(posts);
        // Gson needs a TypeToken to read a JSON array as a List of FamilyPKTrend.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<java.util.List<com.brisavex.family.model.entity.FamilyPKTrend>>() { }.getType();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        posts.setNewData(gson.<java.util.List<com.brisavex.family.model.entity.FamilyPKTrend>>fromJson("[{\"circleId\":1,\"status\":1,\"title\":\"Post1\","
                + "\"content\":\"One\",\"pick\":3,\"author\":{\"uid\":2001,\"nickName\":\"U1\"},\"family\":{\"familyId\":7,\"name\":\"Oak\"}}]", type));
        Finger.layOut(pk);
        // The first post names family Oak, so the row shows the name plus a suffix.
        assertEquals("Oak家族", ((TextView) list.getChildAt(0).findViewById(R.id.tvFamilyName)).getText().toString());

        // The next list holds a post that names no family; it is drawn in the same row.
        posts.setNewData(gson.<java.util.List<com.brisavex.family.model.entity.FamilyPKTrend>>fromJson("[{\"circleId\":2,\"status\":1,\"title\":\"Post2\","
                + "\"content\":\"Two\",\"pick\":5,\"author\":{\"uid\":2002,\"nickName\":\"U2\"}}]", type));
        // The second post has no family. Its data is bound into the same row that held Post1.
        Finger.layOut(pk);
        View row = list.getChildAt(0);
        // The title joins the author's nickname and the post title with a full-width colon.
        assertEquals("U2\uff1aPost2", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Two", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        // ctvCheck shows the post's pick count, 5.
        assertEquals("5", ((TextView) row.findViewById(R.id.ctvCheck)).getText().toString());
        // With no family, the row must show an empty family name rather than keep Oak's.
        assertEquals("", ((TextView) row.findViewById(R.id.tvFamilyName)).getText().toString());
    }
}
