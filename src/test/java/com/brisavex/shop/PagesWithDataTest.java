package com.brisavex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.AccountSettingActivity;
import com.brisavex.account.PhoneChangeFirstActivity;
import com.brisavex.account.PhoneChangeSecondActivity;
import com.brisavex.account.PhoneChangeThirdActivity;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.view.TitleView;
import com.brisavex.fund.R;
import com.brisavex.base.model.UserPreferences;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.service.UserService;
import com.brisavex.family.members.FamilyMembersActivity;
import com.brisavex.base.module.service.PartyService;
import com.brisavex.party.master.FansActivity;
import com.brisavex.party.master.MasterActivity;
import com.brisavex.party.master.MasterEnergyActivity;
import com.brisavex.task.TaskEraFragment;
import com.brisavex.task.TaskGrowUpFragment;
import com.brisavex.task.TaskMainActivity;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.SettingActivity;
import com.brisavex.user.love.LoveRankActivity;
import com.brisavex.user.SettingPermissionsActivity;
import com.brisavex.user.love.ConfessionGiftActivity;
import com.brisavex.user.love.ConfessionListActivity;
import com.brisavex.user.love.LoveSpaceActivity;
import com.brisavex.wave.FlowerRankActivity;
import com.brisavex.wave.WaveMainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.PayChannelDialog;

/**
 * The pages whose rows, panels and switches are drawn only once the server has answered: the
 * recharge page's diamond packages, the VIP packages and "open now", the grow-up tasks, the family
 * members, the love space and the permission switches; a friend picked for a VIP gift; on a phone's screen,
 * the confession list's rows (or its word when it has none) and the host's energy total after a pick.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesWithDataTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts of the views with {@code id} in the list's laid-out rows, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && v.getWidth() > 0) out.add(v.getText().toString());
        }
        return out;
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** One server for the class: the app keeps the host it read on its first request. */
    private static LocalServer server;

    private static LocalServer server() throws java.io.IOException {
        if (server == null) {
            server = new LocalServer();
        }
        return server;
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    private static void login() {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid("acc1001");
        me.setNickName("Me");
        UserManager.INSTANCE.login(me);
    }

    private static String task(int id, int category, String name, int finish, int target) {
        return "{\"award\":100,\"awardPhoto\":\"\",\"awardType\":4,\"familyId\":0,\"finish\":" + finish + ",\"identify\":" + id
                + ",\"status\":0,\"target\":" + target + ",\"taskName\":\"" + name + "\",\"type\":3,\"uid\":1001,\"star\":0,"
                + "\"categoryId\":" + category + ",\"image\":\"\",\"categoryName\":\"" + name + "\"}";
    }

    private static String member(long uid, String name, int level) {
        return "{\"uid\":" + uid + ",\"level\":" + level + ",\"member\":{\"uid\":" + uid + ",\"nickName\":\"" + name
                + "\",\"aliasName\":\"" + name + "\"}}";
    }

    @Test
    public void thePagesShowTheServerDataInTheirRows() throws Exception {
        server()
                .answer("/service/recharge/diamond-recharge-retrieve.htm", "{\"list\":["
                        + "{\"rechargeId\":11,\"title\":\"a\",\"price\":\"6\",\"coin\":0,\"diamond\":60,\"hanhuaCard\":0,\"status\":1},"
                        + "{\"rechargeId\":12,\"title\":\"b\",\"price\":\"30\",\"coin\":0,\"diamond\":300,\"hanhuaCard\":1,\"status\":1}]}")
                .answer("/service/recharge/vip-recharge-retrieve.htm", "{\"list\":["
                        + "{\"rechargeId\":21,\"month\":1,\"price\":18,\"title\":\"m\",\"status\":1},"
                        + "{\"rechargeId\":22,\"month\":12,\"price\":180,\"title\":\"y\",\"status\":1}]}")
                .answer("/service/user/system-task-retrieve.htm", "{\"list\":[" + task(1, 5, "送礼物", 1, 3) + ","
                        + task(2, 9, "发动态", 1, 1) + "]}")
                .answer("/service/family/family-retrieve.htm", "{\"list\":[{\"familyId\":7,\"roomId\":\"r7\",\"userNum\":2,\"members\":["
                        + member(1001, "Me", 3) + "," + member(1002, "Bo", 1) + "]}]}")
                .answer("/service/couple/couple-detail.htm", "{\"coupleId\":5,\"fUid\":1001,\"sUid\":1002,\"recvTime\":1,\"value\":3,"
                        + "\"first\":{\"uid\":1001,\"nickName\":\"Me\"},\"second\":{\"uid\":1002,\"nickName\":\"Bo\"}}")
                .answer("/service/new/dance/love-list.htm", "{\"completeNum\":0,\"list\":["
                        + "{\"describe\":\"d\",\"icon\":\"\",\"loveId\":1,\"status\":0,\"title\":\"看电影\"},"
                        + "{\"describe\":\"d\",\"icon\":\"\",\"loveId\":2,\"status\":0,\"title\":\"去旅行\"}]}");
        login();

        // Recharge page, diamond tab: two packages with their prices; a tap asks for a pay channel.
        Intent recharge = new Intent().putExtra("indexKey", 1);
        ShopRechargeActivity shop = Robolectric.buildActivity(ShopRechargeActivity.class, recharge).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            layOut(shop);
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopItemFragment && ((ShopItemFragment) f).boxTypeValue() == 1 && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.rvShopDetail);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() >= 2;
        });
        layOut(shop);
        assertEquals(java.util.Arrays.asList("￥6", "￥30"), texts(grid[0], R.id.item_price));
        assertEquals(java.util.Arrays.asList("送喊话卡 X1"), texts(grid[0], R.id.propaganda_value));

        // VIP page: the two packages show, the second to last is picked, and "open now" offers the pay channels.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ViewGroup prices = vip.findViewById(R.id.vipPriceContainer);
        waitFor(() -> prices.getChildAt(1).getVisibility() == View.VISIBLE);
        layOut(vip);
        assertEquals("￥180.0", ((TextView) prices.getChildAt(1).findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(View.GONE, prices.getChildAt(2).getVisibility());
        vip.findViewById(R.id.tvOpenNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayChannelDialog && pay.isShowing());

        // Task page, grow-up tab: the two tasks, with the progress of the one that counts.
        TaskMainActivity tasks = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        waitFor(() -> {
            TaskGrowUpFragment f = fragment(tasks, TaskGrowUpFragment.class);
            RecyclerView rv = f == null ? null : f.getView().findViewById(R.id.rcGrowTasks);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2;
        });
        ((androidx.viewpager.widget.ViewPager) tasks.findViewById(R.id.vpTaskMain)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(tasks);
        RecyclerView taskList = fragment(tasks, TaskGrowUpFragment.class).getView().findViewById(R.id.rcGrowTasks);
        assertEquals(java.util.Arrays.asList("送礼物", "发动态"), texts(taskList, R.id.tvContent));
        assertEquals(java.util.Arrays.asList("1/3"), texts(taskList, R.id.tvProgress));
        // 立即前往 (to do) and 已完成 (done) each read on their own colour.
        assertEquals(java.util.Arrays.asList("立即前往", "已完成"), texts(taskList, R.id.tvOk));
        Colours.assertReadableApart(taskList.getChildAt(0).findViewById(R.id.tvOk), taskList.getChildAt(1).findViewById(R.id.tvOk));

        // Family members: both members listed by name.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyMembersActivity.Companion.start(host, 0, 0L, 0L, "");
        FamilyMembersActivity members = Robolectric.buildActivity(FamilyMembersActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView memberList = members.findViewById(R.id.rcMembers);
        waitFor(() -> memberList.getAdapter() != null && memberList.getAdapter().getItemCount() == 2);
        layOut(members);
        assertEquals(java.util.Arrays.asList("Me", "Bo"), texts(memberList, R.id.tvName));

        // Love space, as the chat opens it: the sheet is a bottom sheet holding the couple's list.
        UserService.Companion.getInstance().openLoveSpacePage(host, 1002L, null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        LoveSpaceActivity love = Robolectric.buildActivity(LoveSpaceActivity.class, next[0]).setup().get();
        layOut(love);
        RecyclerView stuff = love.findViewById(R.id.rvContent);
        waitFor(() -> stuff.getAdapter() != null && stuff.getAdapter().getItemCount() == 2);
        assertNotNull(BottomSheetBehavior.from(love.findViewById(R.id.bottomSheet)));
        layOut(love);
        assertEquals(java.util.Arrays.asList("看电影", "去旅行"), texts(stuff, R.id.tvTitle));

        // Settings, then permissions: each row shows its name, and the service switch turns the service off.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.kvPermissions).performClick();
        SettingPermissionsActivity permissions = Robolectric.buildActivity(SettingPermissionsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        layOut(permissions);
        View service = permissions.findViewById(R.id.kvService);
        assertEquals("个性化推荐服务", ((TextView) service.findViewById(R.id.vkc_name)).getText().toString());
        CompoundButton toggle = service.findViewById(R.id.vkc_check);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertTrue(!UserPreferences.INSTANCE.getFlag("SettingPermissionsActivity_special_service", true));
    }

    @Test
    public void aFriendPickedForAVipGiftShowsInTheDialogAndConfirmPaysForThem() throws Exception {
        server().answer("/service/recharge/vip-recharge-retrieve.htm", "{\"list\":["
                        + "{\"rechargeId\":21,\"month\":1,\"price\":18,\"title\":\"m\",\"status\":1},"
                        + "{\"rechargeId\":22,\"month\":12,\"price\":180,\"title\":\"y\",\"status\":1}]}")
                .answer("/service/relation/relation-full-retrieve.htm", "search_start=",
                        "{\"results\":[{\"uid\":2501,\"nickName\":\"Lin\",\"relationStatus\":1}],\"nextSearchStart\":\"2501\"}");
        login();
        // The VIP page's title control opens the purchase dialog to give VIP; its user row picks the friend.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        Finger.tap(vip, ((com.brisavex.base.view.TitleView) vip.findViewById(R.id.titleView)).getRightButton());
        Fragment[] give = new Fragment[1];
        waitFor(() -> (give[0] = vip.getSupportFragmentManager().findFragmentByTag("sendVipTag")) != null && give[0].getView() != null);
        View dialog = ((androidx.fragment.app.DialogFragment) give[0]).getDialog().getWindow().getDecorView();
        Finger.layOut(dialog);
        Finger.tap(dialog.findViewById(R.id.llUserInfo));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(vip).getNextStartedActivityForResult();
        com.brisavex.nim.FriendListActivity friends = Robolectric.buildActivity(com.brisavex.nim.FriendListActivity.class, pick.intent).setup().get();
        waitFor(() -> {
            layOut(friends);
            View choose = friends.findViewById(R.id.tvChoose);
            return choose != null && choose.isShown();
        });
        Finger.tap(friends, friends.findViewById(R.id.tvChoose));
        assertTrue(friends.isFinishing());
        shadowOf(vip).receiveResult(pick.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        Finger.layOut(dialog);
        assertEquals("Lin", ((TextView) dialog.findViewById(R.id.tvNickname)).getText().toString());

        // Confirm offers the pay channels; the order names the friend.
        Finger.tap(dialog.findViewById(R.id.btnVip));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayChannelDialog && pay.isShowing());
        Finger.layOut(pay.getWindow().getDecorView());
        Finger.tap(pay.findViewById(R.id.llAlipay));
        String trade = "/service/pay/alipay/alipay-trade-construct.htm";
        waitFor(() -> server.requests.contains(trade));
        assertTrue(server.requests.toString(), server.requests.contains(trade));
        assertTrue(server.bodies.get(server.requests.lastIndexOf(trade)).contains("friend_uid=2501"));
    }

    private static String eraAward(int level, String name) {
        return "{\"awardStatus\":0,\"awardType\":0,\"content\":\"" + name + "\",\"ecId\":" + level + ",\"level\":" + level
                + ",\"name\":\"" + name + "\",\"number\":5,\"type\":1}";
    }

    private static String flower(int voiceId, String sender) {
        return "{\"amount\":" + (10 * voiceId) + ",\"voiceId\":" + voiceId + ",\"uid\":" + (2100 + voiceId) + ",\"title\":\"r" + voiceId
                + "\",\"author\":{\"uid\":" + (2100 + voiceId) + ",\"nickName\":\"Host\"},\"member\":{\"uid\":" + (2200 + voiceId)
                + ",\"nickName\":\"" + sender + "\"}}";
    }

    /** Whether the view lies whole on a phone's 1920 pixel high screen. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 1920;
    }

    /**
     * The lists and controls that had no height or lay under another view with the server's rows: the
     * era tab's award levels and tasks button (its dialog's tabs readable, the chosen one on its own colour), the host's fans (a fan's remove button removes that fan)
     * and the flower ranking that the wave list's banner opens.
     */
    @Test
    public void theEraAwardsTheHostsFansAndTheFlowerRankingShowTheirRows() throws Exception {
        server().answer("/service/era/era-config.htm", "{\"endTime\":\"2030-01-01 00:00:00\",\"level\":2,\"next\":3,\"previous\":1}")
                .answer("/service/era/era-list.htm", "{\"list\":[" + eraAward(1, "Gem") + "," + eraAward(2, "Cup") + "]}")
                .answer("/service/holder/holder-user-info.htm", "{\"attentionSize\":2}")
                .answer("/service/user/user-attention.htm", "{\"list\":[{\"uid\":2001,\"nickName\":\"Fa\"},{\"uid\":2002,\"nickName\":\"Fb\"}]}")
                .answer("/service/voice/voice-flower-rank.htm", "{\"list\":[" + flower(1, "Ann") + "," + flower(2, "Ben") + "]}");
        login();

        // Task page, era tab: both award levels on the screen; the tasks button beside the progress opens the era's tasks.
        TaskMainActivity tasks = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        RecyclerView[] awards = new RecyclerView[1];
        waitFor(() -> {
            TaskEraFragment era = fragment(tasks, TaskEraFragment.class);
            awards[0] = era == null ? null : era.getView().findViewById(R.id.rcAward);
            return awards[0] != null && awards[0].getAdapter() != null && awards[0].getAdapter().getItemCount() == 2;
        });
        layOut(tasks);
        assertTrue(onScreen(awards[0].getChildAt(0)) && onScreen(awards[0].getChildAt(1)));
        // The level-up dialog (level 2 after none stored) closes by a finger on its worded key.
        Dialog levelUp = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.vCancel) != null).findFirst().get();
        Finger.layOut(levelUp.getWindow().getDecorView());
        TextView close = levelUp.findViewById(R.id.vCancel);
        assertTrue(close.getText().length() > 0 && close.isShown() && close.getHeight() > 0);
        Finger.tap(close);
        assertFalse(levelUp.isShowing());
        Finger.tap(tasks, tasks.findViewById(R.id.tvGoTask));
        waitFor(() -> server.requests.contains("/service/era/era-task.htm"));
        assertTrue(server.requests.contains("/service/era/era-task.htm"));
        // Its tabs: after a finger on each, both tabs' words read on what is drawn behind them, the chosen one on its own colour.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView day = sheet.findViewById(R.id.tvDayTask), week = sheet.findViewById(R.id.tvWeekTask);
        for (TextView chosen : new TextView[]{week, day}) {
            Finger.layOut(sheet);
            Finger.tap(chosen);
            Colours.assertReadableApart(chosen, chosen == day ? week : day);
        }

        // The host's own page: the fans count opens the fans; the second fan's remove button, confirmed, removes that fan.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PartyService.Companion.getInstance().openMasterPage(host, 1001L, false);
        Activity master = Robolectric.buildActivity(MasterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView fansCount = master.findViewById(R.id.tvFans);
        waitFor(() -> fansCount.getText().length() > 0);
        Finger.tap(master, fansCount);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, shadowOf(master).getNextStartedActivity()).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.rvContent);
        waitFor(() -> fanList.getAdapter() != null && fanList.getAdapter().getItemCount() >= 2);
        layOut(fans);
        assertEquals(java.util.Arrays.asList("ID:2001", "ID:2002"), texts(fanList, R.id.tvId).subList(0, 2));
        Finger.tap(fans, fanList.getChildAt(1).findViewById(R.id.ivDelete));
        Dialog remove = ShadowDialog.getLatestDialog();
        remove.findViewById(R.id.tvOk).performClick();
        waitFor(() -> server.requests.contains("/service/user/user-like-remove.htm"));
        assertTrue(server.bodies.get(server.requests.lastIndexOf("/service/user/user-like-remove.htm")).contains("target_uid=2002"));

        // The wave list's banner opens the flower ranking, whose head names the two senders.
        WaveMainActivity waves = Robolectric.buildActivity(WaveMainActivity.class).setup().get();
        RecyclerView rooms = waves.findViewById(R.id.rvContent);
        waitFor(() -> rooms.getChildCount() > 0);
        Finger.tap(waves, rooms.getChildAt(0));
        FlowerRankActivity ranking = Robolectric.buildActivity(FlowerRankActivity.class, shadowOf(waves).getNextStartedActivity()).setup().get();
        waitFor(() -> ranking.findViewById(R.id.tvName2) != null && ((TextView) ranking.findViewById(R.id.tvName2)).getText().length() > 0);
        layOut(ranking);
        TextView second = ranking.findViewById(R.id.tvName2);
        assertNotNull("the ranking's head", second);
        assertEquals("Ann", ((TextView) ranking.findViewById(R.id.tvName1)).getText().toString());
        assertEquals("Ben", second.getText().toString());
        assertTrue(onScreen(second));
    }

    /**
     * The confession list opened with no ring, as the mine tab's love entry opens it, the server listing {@code users} on
     * its first page and no one on the next, which the list asks for once its last row shows.
     */
    private static ConfessionListActivity openConfessionList(String users) throws Exception {
        server().answer("/service/relation/relation-level-retrieve.htm", "{\"nextSearchStart\":\"2\",\"results\":[" + users + "]}")
                .answer("/service/relation/relation-level-retrieve.htm", "search_start=2", "{\"results\":[]}");
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserService.Companion.getInstance().openConfessionListPage(host, null);
        return Robolectric.buildActivity(ConfessionListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The confession list: the server's three users are rows on a phone's screen (no empty word), and a finger on the
     * third opens the gift page for that user.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theConfessionListShowsItsRowsAndTheThirdOpensItsGiftPage() throws Exception {
        ConfessionListActivity confess = openConfessionList("{\"uid\":3001,\"nickName\":\"Ann\"},"
                + "{\"uid\":3002,\"nickName\":\"Ben\"},{\"uid\":3003,\"nickName\":\"Cat\"}");
        RecyclerView rows = confess.findViewById(R.id.rcConfession);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        layOut(confess);
        assertEquals(java.util.Arrays.asList("Ann", "Ben", "Cat"), texts(rows, R.id.tvName));
        assertFalse(confess.findViewById(R.id.llEmpty).isShown());
        assertTrue(onScreen(rows.getChildAt(2)));
        Finger.tap(confess, rows.getChildAt(2));
        Intent gift = shadowOf(confess).getNextStartedActivity();
        assertEquals(ConfessionGiftActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(3003L, gift.getLongExtra("userId", 0L));
    }

    /** The confession list with no one from the server says so on a phone's screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEmptyConfessionListSaysSo() throws Exception {
        ConfessionListActivity confess = openConfessionList("");
        TextView empty = confess.findViewById(R.id.llEmpty);
        waitFor(empty::isShown);
        layOut(confess);
        assertEquals("暂无可表白的人", empty.getText().toString());
        assertTrue(onScreen(empty));
    }

    /** The host's energy page on a phone's screen: a ball picked by finger adds its energy to the total shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEnergyBallPickedByFingerAddsToTheTotalOnTheScreen() throws Exception {
        server().answer("/service/user/energy-retrieve.htm", "{\"list\":[{\"energy\":12.5,\"fUser\":{\"uid\":2001},\"sUser\":{\"uid\":2002}}]}");
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MasterEnergyActivity.Companion.start(host);
        ActivityController<MasterEnergyActivity> page = Robolectric.buildActivity(MasterEnergyActivity.class,
                shadowOf(host).getNextStartedActivity());
        // Laid out before the server's records come, as a phone draws the page before its answer arrives.
        layOut(page.create().get());
        MasterEnergyActivity energy = page.start().resume().visible().get();
        View[] ball = new View[1];
        waitFor(() -> (ball[0] = energy.findViewById(R.id.llMasterEnergyRoot)) != null && ball[0].getScaleX() == 1f);
        Finger.tap(energy, ball[0]);
        TextView total = energy.findViewById(R.id.tvCount);
        waitFor(() -> "x12.50".equals(total.getText().toString()));
        layOut(energy);
        assertEquals("x12.50", total.getText().toString());
        assertTrue(onScreen(total) && onScreen(energy.findViewById(R.id.tvStarName)));
    }

    /** From settings by finger: the phone change refuses an empty code, then checks the code and binds the new number; its title key reads on its colour. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePhoneChangeGoesFromSettingsThroughBothStepsWithItsKeyReadable() throws Exception {
        server().answer("/service/sys/validate-mobile.htm", "1")
                .answer("/service/user/change-bind-mobile.htm", "{}");
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(1001L);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNickName("Me");
        me.setPhone("13800138000");
        UserManager.INSTANCE.login(me);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountSettingActivity account = titleOpened(settings, settings.findViewById(R.id.kvAccount), AccountSettingActivity.class);
        PhoneChangeFirstActivity first = titleOpened(account, account.findViewById(R.id.kvPhone), PhoneChangeFirstActivity.class);
        PhoneChangeSecondActivity second = titleOpened(first, first.findViewById(R.id.tvChange), PhoneChangeSecondActivity.class);

        // 下一步 with no code is refused; a typed code turns the key white on its own colour.
        TitleView title = second.findViewById(R.id.title);
        TextView key = title.findViewById(R.id.tvAction);
        assertEquals("下一步", key.getText().toString());
        Colours.assertReadableApart((TextView) second.findViewById(R.id.tvGet));
        Finger.tap(second, title.getRightButton());
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("/service/sys/validate-mobile.htm"));
        EditText code = second.findViewById(R.id.tvCode);
        code.setText("123456");
        int typed = titleKeyReads(key);
        code.setText("");
        assertNotEquals(typed, Colours.behind(key));
        code.setText("123456");
        Thread.sleep(1100);
        Finger.tap(second, title.getRightButton());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
        assertTrue(server.bodies.get(server.requests.indexOf("/service/sys/validate-mobile.htm")).contains("sms_code=123456"));

        // The new number's page: its code key is worded before any countdown, and 确定 binds the number.
        PhoneChangeThirdActivity third = Robolectric.buildActivity(PhoneChangeThirdActivity.class, next[0]).setup().get();
        Finger.layOut(third);
        assertEquals("获取验证码", ((TextView) third.findViewById(R.id.tvGet)).getText().toString());
        Colours.assertReadableApart((TextView) third.findViewById(R.id.tvGet));
        title = third.findViewById(R.id.title);
        key = title.findViewById(R.id.tvAction);
        assertEquals("确定", key.getText().toString());
        ((EditText) third.findViewById(R.id.tvNewPhone)).setText("13900139000");
        ((EditText) third.findViewById(R.id.tvCode)).setText("654321");
        titleKeyReads(key);
        Finger.tap(third, title.getRightButton());
        waitFor(() -> "换绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("换绑成功", ShadowToast.getTextOfLatestToast());
        String bind = server.bodies.get(server.requests.indexOf("/service/user/change-bind-mobile.htm"));
        assertTrue(bind, bind.contains("phone=13900139000") && bind.contains("sms_code=654321"));
    }

    /** Taps {@code control} on {@code screen} by finger; the page of {@code type} it opens, set up. */
    private static <T extends Activity> T titleOpened(Activity screen, View control, Class<T> type) throws InterruptedException {
        // A page opens at most once a second (on the wall clock).
        Thread.sleep(1100);
        Finger.layOut(screen);
        Finger.tap(screen, control);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        T page = Robolectric.buildActivity(type, next[0]).setup().get();
        Finger.layOut(page);
        return page;
    }

    /** Asserts that the title key's words read at 4.5:1 or more on the colour behind them; answers that colour. */
    private static int titleKeyReads(TextView key) {
        int behind = Colours.behind(key);
        assertTrue(key.getText() + " " + Integer.toHexString(key.getCurrentTextColor()) + " on " + Integer.toHexString(behind),
                Colours.contrast(key.getCurrentTextColor(), behind) >= 4.5);
        return behind;
    }

    /** The love ranking from the love space's rank button: each tab tapped by finger shows its list, and every tab reads on its bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLoveRankingsTabsReadOnTheirBarsAndEachSwitchesItsList() throws Exception {
        LoveRankActivity rank = loveRankOpened("{\"list\":[{\"coupleId\":9,\"fUid\":1005,\"sUid\":1006,\"value\":4,"
                + "\"first\":{\"uid\":1005,\"nickName\":\"Di\"},\"second\":{\"uid\":1006,\"nickName\":\"Ed\"}}]}");
        RecyclerView total = rank.findViewById(R.id.rcTotal), friends = rank.findViewById(R.id.rcFriend);
        waitFor(() -> total.getAdapter().getItemCount() == 1 && friends.getAdapter().getItemCount() == 1);
        TextView friend1 = rank.findViewById(R.id.tvFriend1), total1 = rank.findViewById(R.id.tvTotal1);
        TextView friend2 = rank.findViewById(R.id.tvFriend2), total2 = rank.findViewById(R.id.tvTotal2);
        for (TextView tab : new TextView[] {friend2, total2, friend1, total1}) {
            Finger.layOut(rank);
            Finger.tap(rank, tab);
            boolean isTotal = tab == total1 || tab == total2;
            assertEquals(tab.getText().toString(), isTotal, total.isShown());
            assertEquals(tab.getText().toString(), !isTotal, friends.isShown());
            Colours.assertReadableApart(friend1, total1);
            Colours.assertReadableApart(friend2, total2);
        }
    }

    /**
     * The host pages on a phone's screen: the recruit page that the settings' host row opens shows its submit area
     * (the agreement and the titled submit button, which a finger reaches) only until a passed paper, whose result it
     * shows instead; the promotion page keeps the master tip's open button hidden with the tip; the fans page with no
     * fan says so.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMasterRecruitSubmitAreaThePromotionTipAndTheEmptyFansWordShowOnlyWhenTheirCodeShowsThem() throws Exception {
        login();
        View page = masterRecruitPage("{}");
        View submit = page.findViewById(R.id.llSubmit);
        assertTrue(onScreen(submit) && submit.isShown() && onScreen(page.findViewById(R.id.mCheck)));
        TextView submitWords = page.findViewById(R.id.mSubmitContent);
        assertTrue(submitWords.getText().toString().startsWith("房主招募"));
        assertTrue(Colours.contrast(submitWords.getCurrentTextColor(), Colours.behind(submitWords)) >= 4.5);
        assertFalse(page.findViewById(R.id.mResultTitle).isShown());
        Finger.tap(submit);
        assertEquals("只有级别达到15级才能参与", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        page = masterRecruitPage("{\"score\":100,\"rank\":3}");
        TextView title = page.findViewById(R.id.mResultTitle);
        assertEquals("房主能力鉴定通过", title.getText().toString());
        assertTrue(title.isShown() && onScreen(title));
        assertFalse(page.findViewById(R.id.mCheck).isShown() || page.findViewById(R.id.llSubmit).isShown());
        roomWordsAssertScoreReads(page);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brisavex.party.master.MasterUpgradeActivity.Companion.start(host);
        Activity upgrade = Robolectric.buildActivity(com.brisavex.party.master.MasterUpgradeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        layOut(upgrade);
        assertTrue(onScreen(upgrade.findViewById(R.id.btnEnsure)));
        assertFalse(upgrade.findViewById(R.id.btnOpen).isShown());

        server.answer("/service/user/user-attention.htm", "{\"list\":[]}");
        FansActivity.Launcher.start(host);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView empty = fans.findViewById(R.id.llEmpty);
        waitFor(empty::isShown);
        layOut(fans);
        assertEquals("暂无粉丝", empty.getText().toString());
        assertTrue(onScreen(empty));
    }

    /** The host's fans on a phone's screen: the next page, which the list asks for once its last row shows, comes under the first page's fans. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFansNextPageComesUnderTheFirstPagesFans() throws Exception {
        String attention = "/service/user/user-attention.htm";
        server().answer(attention, "{\"nextSearchStart\":\"2\",\"list\":[{\"uid\":2001,\"nickName\":\"Fa\"},{\"uid\":2002,\"nickName\":\"Fb\"}]}")
                .answer(attention, "search_start=2", "{\"nextSearchStart\":\"3\",\"list\":[{\"uid\":2003,\"nickName\":\"Fc\"}]}")
                .answer(attention, "search_start=3", "{\"list\":[]}");
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FansActivity.Launcher.start(host);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.rvContent);
        waitFor(() -> {
            layOut(fans);
            return server.bodies.stream().anyMatch(b -> b.contains("search_start=3"));
        });
        layOut(fans);
        server.forget(attention);
        assertEquals(java.util.Arrays.asList("ID:2001", "ID:2002", "ID:2003"), texts(fanList, R.id.tvId));
    }

    /** The passed paper's score words, their score and rank highlights and the pass tip read on the result's background art. */
    private static void roomWordsAssertScoreReads(View page) {
        TextView score = page.findViewById(R.id.mResultScore), tip = page.findViewById(R.id.mResultTip);
        List<Integer> colours = new ArrayList<>(java.util.Arrays.asList(score.getCurrentTextColor(), tip.getCurrentTextColor()));
        for (android.text.style.ForegroundColorSpan span : ((android.text.Spanned) score.getText()).getSpans(0, score.length(), android.text.style.ForegroundColorSpan.class)) {
            colours.add(span.getForegroundColor());
        }
        assertTrue(tip.isShown() && tip.getHeight() > 0 && colours.size() == 4);
        for (int colour : colours) {
            assertTrue(Integer.toHexString(colour), Colours.contrast(colour, Colours.of(page.getContext().getDrawable(R.drawable.ic_master_test_result_bg))) >= 4.5);
        }
    }

    /** The recruit tab of the about page, as the settings' host row opens it, once the server answered the paper with {@code paper}. */
    private static View masterRecruitPage(String paper) throws Exception {
        server().answer("/service/paper/paper-retrieve.htm", paper);
        int asked = java.util.Collections.frequency(server.requests, "/service/paper/paper-retrieve.htm");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brisavex.base.module.AppRouter.INSTANCE.openAboutPartyPage(host, 2);
        FragmentActivity about = (FragmentActivity) Robolectric.buildActivity(com.brisavex.party.master.AboutPartyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View[] page = new View[1];
        waitFor(() -> {
            layOut(about);
            com.brisavex.party.master.MasterRecruitFragment recruit = fragment(about, com.brisavex.party.master.MasterRecruitFragment.class);
            page[0] = recruit == null ? null : recruit.getView();
            return page[0] != null && java.util.Collections.frequency(server.requests, "/service/paper/paper-retrieve.htm") > asked
                    && ((android.widget.ViewFlipper) page[0].findViewById(R.id.mViewFlipper)).getDisplayedChild() == 1;
        });
        layOut(about);
        return page[0];
    }

    /** The love ranking from the love space's rank button with an empty friend ranking: 总榜 shows its rows and no friend empty state, 好友榜 tapped by finger shows it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLoveRankingsFriendEmptyStateShowsOnlyOnTheFriendTab() throws Exception {
        String ranks = "/service/couple/couple-rank-retrieve.htm";
        int asked = java.util.Collections.frequency(server().requests, ranks);
        LoveRankActivity rank = loveRankOpened("{\"list\":[]}");
        RecyclerView total = rank.findViewById(R.id.rcTotal);
        waitFor(() -> total.getAdapter().getItemCount() == 1 && java.util.Collections.frequency(server.requests, ranks) >= asked + 2);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.layOut(rank);
        View emptyArt = rank.findViewById(R.id.ivEmptyFriend), emptyWords = rank.findViewById(R.id.tvEmpty);
        assertTrue(total.isShown() && total.getChildCount() == 1);
        assertFalse(emptyArt.isShown() || emptyWords.isShown());
        Finger.tap(rank, rank.findViewById(R.id.tvFriend2));
        assertTrue(emptyArt.isShown() && emptyWords.isShown() && !total.isShown());
    }

    /** The love ranking opened by finger from the love space's rank button, the server giving one total row and {@code friends} as the friend ranking. */
    private static LoveRankActivity loveRankOpened(String friends) throws Exception {
        server().answer("/service/couple/couple-detail.htm", "{\"coupleId\":5,\"fUid\":1001,\"sUid\":1002,\"recvTime\":1,\"value\":3,"
                        + "\"first\":{\"uid\":1001,\"nickName\":\"Me\"},\"second\":{\"uid\":1002,\"nickName\":\"Bo\"}}")
                .answer("/service/couple/couple-rank-retrieve.htm", "type=1", "{\"list\":[{\"coupleId\":8,\"fUid\":1003,\"sUid\":1004,\"value\":9,"
                        + "\"first\":{\"uid\":1003,\"nickName\":\"Ann\"},\"second\":{\"uid\":1004,\"nickName\":\"Cy\"}}]}")
                .answer("/service/couple/couple-rank-retrieve.htm", "type=2", friends);
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserService.Companion.getInstance().openLoveSpacePage(host, 1002L, null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        LoveSpaceActivity love = Robolectric.buildActivity(LoveSpaceActivity.class, next[0]).setup().get();
        waitFor(() -> love.findViewById(R.id.ivRank).hasOnClickListeners());
        return titleOpened(love, love.findViewById(R.id.ivRank), LoveRankActivity.class);
    }

    @Test
    public void theVipGiftSwitchShowsTheMonthPackageAndThenTheYearAgain() throws Exception {
        server();
        login();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        Finger.layOut(vip);
        View sw = vip.findViewById(R.id.tvSwitch);
        TextView title = ((View) sw.getParent()).findViewById(R.id.tvTitle);
        assertEquals("年费VIP礼包", title.getText().toString());
        Finger.tap(vip, sw);
        assertEquals("月费VIP礼包", title.getText().toString());
        Finger.tap(vip, sw);
        assertEquals("年费VIP礼包", title.getText().toString());
    }
}
