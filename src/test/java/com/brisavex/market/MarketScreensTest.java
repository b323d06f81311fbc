package com.brisavex.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.module.ModuleHub;
import com.brisavex.base.module.service.NimService;
import com.brisavex.nim.FriendChatActivity;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.PersonInfoActivity;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.picker.DateTimePickerDialog;
import chat.dialog.MarketContactsDialog;
import chat.dialog.TransactionDialog;

/**
 * The skill market as a user goes through it on a 1080x1920 phone, with the server's data: the
 * home shows its type cells and two products, and a product's link opens its detail; a
 * product's detail page buys it through the game order form, whose count, game id and start time take a finger; the orders page lists two
 * orders and opens one; a profile's 集市 tab keeps each page of the user's products and scrolls its last pair above the
 * profile's bottom bar; in the chat with a seller, the Order bar opens the sheet of the two
 * users' orders and the contacts entry the seller's contacts; a product published with two photos and a voice sends
 * them uploaded, and its detail and edit show them; its chosen type cell stands out, and its emoji panel opens below
 * Back, the title, 发布 and the text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MarketScreensTest {

    private static final long ME = 50001L;
    private static final long SELLER = 50002L;
    private static final String TAGS = "/service/marketplace/market-tag-list.htm";
    private static final String LIST = "/service/marketplace/market-list.htm";
    private static final String DETAIL = "/service/marketplace/market-detail.htm";
    private static final String UPDATE = "/service/marketplace/market-update.htm";
    private static final String BUY_LIST = "/service/marketplace/market-buy-list.htm";
    private static final String OWNER = "/service/marketplace/market-owner.htm";
    private static final String INSERT = "/service/marketplace/market-insert.htm";

    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
    }

    /** Lets the chat's stored messages finish writing before the app's database closes at teardown. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Where {@code view} is drawn in its window. */
    private static Rect drawn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger tap at the centre of {@code target}, which lies on the screen, given to its window's root. */
    private static void tap(View target) {
        Rect at = drawn(target);
        assertTrue(at.toString(), !at.isEmpty() && new Rect(0, 0, 1080, 1920).contains(at.centerX(), at.centerY()));
        Finger.tap(target);
    }

    /**
     * The list's first two rows show the server's two products (by price), apart, on the screen.
     * Later rows repeat them: the list asks for more as its end shows, and the test server
     * answers every page alike.
     */
    private static void assertTwoProductsApart(RecyclerView list, String firstPrice, String secondPrice) {
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals(firstPrice, ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(secondPrice, ((TextView) second.findViewById(R.id.tvPrice)).getText().toString());
        assertTrue(!Rect.intersects(drawn(first), drawn(second)) && drawn(second).bottom <= 1920);
    }

    private static boolean posted(String path, String field) {
        for (int i = 0; i < server.requests.size(); i++) {
            if (server.requests.get(i).equals(path) && ("&" + server.bodies.get(i) + "&").contains("&" + field + "&")) {
                return true;
            }
        }
        return false;
    }

    private static String tag(int id, String name, int isGame) {
        return "{\"tagId\":" + id + ",\"name\":\"" + name + "\",\"color\":\"\",\"icon\":\"\",\"isGame\":" + isGame + ",\"isSend\":1}";
    }

    private static String product(long id, String tag, int price, int status, long buyer) {
        return product(id, SELLER, tag, price, status, buyer);
    }

    private static String product(long id, long seller, String tag, int price, int status, long buyer) {
        return "{\"marketId\":" + id + ",\"content\":\"技能" + id + "\",\"cover\":\"\",\"workStatus\":1,\"tagId\":1,\"skillTagId\":0,"
                + "\"uid\":" + seller + ",\"nickname\":\"Seller\",\"photo\":\"\",\"sex\":1,\"birthday\":\"2000-01-01\",\"tag\":" + tag + ","
                + "\"wantNum\":0,\"visitNum\":5,\"receiveNumber\":2,\"remarks\":\"\",\"acceptTime\":\"全天\",\"isOnline\":1,\"isTop\":0,"
                + "\"itemId\":" + (buyer > 0 ? id + 100 : 0) + ",\"orderId\":\"NO" + id + "\",\"buyUid\":" + buyer + ",\"marketStatus\":" + status
                + ",\"gameName\":\"\",\"gameNumber\":1,\"startTime\":\"0\",\"price\":" + price + "}";
    }

    /** Signed in as the login screen signs in (which also signs in to the chat SDK). */
    private static void signIn() throws Exception {
        if (server == null) server = new LocalServer();
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(ME);
        me.setNickName("Me");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        me.setNeteaseAccid(AccountFormatter.getAccount(ME));
        me.setNeteaseToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        waitFor(NimManager.INSTANCE::isLoggedIn);
    }

    /** Signed in, the market home opened as the app opens it, its type cells and products drawn. */
    private static MarketMainActivity openHome() throws Exception {
        signIn();
        String game = tag(1, "王者荣耀", 1);
        server.answer(TAGS, "{\"list\":[" + game + "," + tag(2, "唱歌", 0) + "]}")
                .answer(LIST, "{\"list\":[" + product(11, game, 50, 1, 0) + "," + product(12, game, 30, 1, 0) + "]}")
                .answer(DETAIL, product(11, game, 50, 1, 0).replaceFirst("}$", ",\"attach\":[{\"type\":3,\"address\":\"http://127.0.0.1/v.aac\",\"length\":8000}]}"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openMarketMainPage(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MarketMainActivity.class.getName(), started.getComponent().getClassName());
        MarketMainActivity home = Robolectric.buildActivity(MarketMainActivity.class, started).setup().get();
        RecyclerView list = home.findViewById(R.id.rvContent);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        Finger.layOut(home.getWindow().getDecorView());
        return home;
    }

    @Test
    public void aProductOnTheHomeIsBoughtThroughTheOrderForm() throws Exception {
        MarketMainActivity home = openHome();
        ViewGroup types = home.findViewById(R.id.typeArea);
        assertEquals(2, types.getChildCount());
        RecyclerView list = home.findViewById(R.id.rvContent);
        assertTwoProductsApart(list, "50/局", "30/局");

        // A link to a product (as a push or a web page gives it) opens its detail with its text and price.
        ModuleHub.INSTANCE.openUrl(home, "guji://marketDetailopen?marketId=11");
        Intent linked = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), linked.getComponent().getClassName());
        ProductDetailActivity shown = Robolectric.buildActivity(ProductDetailActivity.class, linked).setup().get();
        waitFor(() -> ((TextView) shown.findViewById(R.id.tvContent)).length() > 0);
        assertEquals("技能11", ((TextView) shown.findViewById(R.id.tvContent)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tvPrice)).getText().toString().startsWith("50"));
        assertTrue(posted(DETAIL, "market_id=11"));
        // Its voice shows with its length.
        Finger.layOut(shown.getWindow().getDecorView());
        View voice = shown.findViewById(R.id.voiceArea);
        assertTrue(voice.isShown());
        assertLengthShown(voice, "8\"");

        // The second type cell lists its own products.
        tap(types.getChildAt(1));
        waitFor(() -> posted(LIST, "tag_id=2"));
        assertTrue(posted(LIST, "tag_id=2"));
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        Finger.layOut(home.getWindow().getDecorView());

        // A product opens its detail page (its 42 s voice with its length), whose buy button (a game) opens the order form.
        server.answer(DETAIL, product(11, tag(1, "王者荣耀", 1), 50, 1, 0).replaceFirst("}$", ",\"attach\":[{\"type\":3,\"address\":\"http://127.0.0.1/v.aac\",\"length\":42000}]}"));
        tap(list.getChildAt(0));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvContent)).length() > 0);
        Finger.layOut(detail.getWindow().getDecorView());
        assertLengthShown(detail.findViewById(R.id.voiceArea), "42\"");
        TextView buy = detail.findViewById(R.id.btnBuy);
        assertTrue(buy.getText().length() > 0);
        tap(buy);
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateGameOrderActivity.class.getName(), next.getComponent().getClassName());

        CreateGameOrderActivity form = Robolectric.buildActivity(CreateGameOrderActivity.class, next).setup().get();
        Finger.layOut(form.getWindow().getDecorView());
        EditText count = form.findViewById(R.id.etGameNumber);
        TextView amount = form.findViewById(R.id.tvAmount);
        tap(form.findViewById(R.id.ivAddNum));
        tap(form.findViewById(R.id.ivAddNum));
        assertEquals("3", count.getText().toString());
        assertEquals("150", amount.getText().toString());
        tap(form.findViewById(R.id.ivMinusNum));
        assertEquals("2", count.getText().toString());
        assertEquals("100", amount.getText().toString());

        // The game id row asks for the id; the start time row offers the time picker.
        tap(form.findViewById(R.id.gameAccArea));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals("请输入您的游戏ID", ((TextView) asked.findViewById(R.id.tvDialogTitle)).getText().toString());
        asked.dismiss();
        Finger.layOut(form.getWindow().getDecorView());
        tap(form.findViewById(R.id.startTimeArea));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DateTimePickerDialog && picker.isShowing());
        Finger.layOut(picker.getWindow().getDecorView());
        tap(picker.findViewById(R.id.tvEnsure));
        assertTrue(((TextView) form.findViewById(R.id.tvStartTime)).length() > 0);
    }

    @Test
    public void theOrdersPageListsTwoOrdersAndOpensOne() throws Exception {
        MarketMainActivity home = openHome();
        String game = tag(1, "王者荣耀", 1);
        server.answer(LIST, "{\"list\":[" + product(21, game, 50, 2, ME) + "," + product(22, game, 30, 3, ME) + "]}");
        tap(home.findViewById(R.id.ivMine));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        waitFor(() -> {
            RecyclerView rows = orders.findViewById(R.id.rvContent);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2;
        });
        Finger.layOut(orders.getWindow().getDecorView());
        RecyclerView rows = orders.findViewById(R.id.rvContent);
        assertTwoProductsApart(rows, "50/局", "30/局");

        // What the user sold: the tab asks the server for that group.
        tap(orders.findViewById(R.id.tabSell));
        waitFor(() -> posted(LIST, "type=4"));
        assertTrue(posted(LIST, "type=4"));
        tap(orders.findViewById(R.id.tabBuy));
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        Finger.layOut(orders.getWindow().getDecorView());

        // An order bought and accepted, with a 12 s voice: its detail page shows the voice's length and closes it after asking.
        server.answer(DETAIL, product(22, game, 30, 3, ME).replaceFirst("}$", ",\"attach\":[{\"type\":3,\"address\":\"http://127.0.0.1/v.aac\",\"length\":12000}]}"));
        tap(rows.getChildAt(1));
        next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvOrderNo)).length() > 0);
        Finger.layOut(detail.getWindow().getDecorView());
        assertLengthShown(detail.findViewById(R.id.voiceArea), "12\"");
        tap(detail.findViewById(R.id.btnOperate));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertEquals("是否确认结单？", ((TextView) ask.findViewById(R.id.tvDialogContent)).getText().toString());
        ask.findViewById(R.id.tvDialogEnsure).performClick();
        waitFor(() -> posted(UPDATE, "type=3"));
        assertTrue(posted(UPDATE, "item_id=122") && posted(UPDATE, "type=3"));
    }

    /** The voice's length reads {@code length} and shows whole, above 0 px high, inside the voice view on the screen. */
    private static void assertLengthShown(View voice, String length) {
        TextView shown = voice.findViewById(R.id.tvPlayLength);
        assertEquals(length, shown.getText().toString());
        assertTrue(Finger.seenWhole(shown, voice));
    }

    /** {@code tvAddAudio} tapped and the recorder's button held {@code seconds} s by a finger, the microphone writing its file. */
    private static void record(Activity screen, int seconds) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Finger.layOut(screen);
        tap(screen.findViewById(R.id.tvAddAudio));
        Finger.layOut(screen);
        Finger.holdToRecord(screen.findViewById(R.id.btnRecording), seconds);
        waitFor(screen.findViewById(R.id.soundPlayView)::isShown);
        Finger.layOut(screen);
    }

    /** The {@code nth} market-insert's role_attach_json, each attach as type/length/upload key. */
    private static List<String> attachesSent(int nth, String[] json) throws Exception {
        List<String> bodies = new ArrayList<>();
        for (int i = 0; i < server.requests.size(); i++) if (server.requests.get(i).equals(INSERT)) bodies.add(server.bodies.get(i));
        for (String field : bodies.get(nth).split("&")) if (field.startsWith("role_attach_json=")) json[0] = URLDecoder.decode(field.substring(17), "UTF-8");
        JSONArray sent = new JSONArray(json[0]);
        List<String> attaches = new ArrayList<>();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject attach = sent.getJSONObject(i);
            attaches.add(attach.getInt("type") + "/" + attach.getInt("length") + "/" + attach.getString("address").replaceFirst(".*/upload/", ""));
        }
        return attaches;
    }

    /** The chosen one of the server's two type cells shows its own colours, and each cell's words read on it (4.5:1). */
    private static void assertChosenTypeStandsOut(ViewGroup types, int chosen) {
        TextView picked = (TextView) types.getChildAt(chosen), other = (TextView) types.getChildAt(1 - chosen);
        assertTrue(picked.isSelected() && picked.getCurrentTextColor() != other.getCurrentTextColor());
        Colours.assertEachOwn(picked, other);
        for (TextView cell : new TextView[]{picked, other}) assertTrue(Colours.contrast(cell.getCurrentTextColor(), Colours.of(cell)) >= 4.5);
    }

    @Test
    public void aProductPublishedWithTwoPhotosAndAVoiceSendsThemUploadedAndItsDetailAndEditShowThem() throws Exception {
        MarketMainActivity home = openHome();
        server.answer("/service/user/retrieve-live-person-audit-status.htm", "{\"status\":1}");
        // 发布 opens the publish page once the real-name check passed: no voice before a recording.
        tap(home.findViewById(R.id.btnPublish));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PublishProductActivity publish = Robolectric.buildActivity(PublishProductActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup types = publish.findViewById(R.id.typeArea);
        waitFor(() -> types.getChildCount() > 0);
        Finger.layOut(publish);
        View voice = publish.findViewById(R.id.soundPlayView);
        assertFalse(voice.isShown());
        // The toolbar shows none of the trend page's buttons that do nothing here.
        for (int unused : new int[]{R.id.btnAlbum, R.id.btnAt, R.id.btnMusic, R.id.btnTag, R.id.cbFamily, R.id.ivGuide}) {
            assertFalse(publish.findViewById(unused).isShown());
        }
        // A 5 s recording shows with its length; its delete drops it, and it is recorded again.
        record(publish, 5);
        assertLengthShown(voice, "5\"");
        tap(voice.findViewById(R.id.btnPlayDelete));
        assertFalse(voice.isShown());
        record(publish, 5);

        // The grid's add cell picks two photos, which show in it beside the add cell.
        RecyclerView grid = publish.findViewById(R.id.photoArea);
        tap(grid.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        ClipData two = new ClipData("photos", new String[]{"image/jpeg"}, new ClipData.Item(Uri.fromFile(photo("a.jpg"))));
        two.addItem(new ClipData.Item(Uri.fromFile(photo("b.jpg"))));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        Finger.layOut(publish);
        assertEquals(3, grid.getChildCount());
        assertTrue(Finger.seenWhole(grid.getChildAt(0), voice.getRootView()) && Finger.seenWhole(grid.getChildAt(1), voice.getRootView()));

        // A type and a price, then 发布: both photos (type 1) and the voice (type 3, 5000 ms) go up and in role_attach_json.
        tap(types.getChildAt(1));
        assertChosenTypeStandsOut(types, 1);
        tap(types.getChildAt(0));
        assertChosenTypeStandsOut(types, 0);
        ((EditText) publish.findViewById(R.id.etPrice)).setText("50");
        tap(publish.findViewById(R.id.btnSend));
        waitFor(() -> server.requests.contains(INSERT));
        String[] json = new String[1];
        List<String> sent = attachesSent(0, json);
        assertEquals(3, sent.size());
        assertTrue(sent.toString(), sent.get(0).startsWith("1/0/") && sent.get(1).startsWith("1/0/") && sent.get(2).startsWith("3/5000/"));
        Set<String> keys = new HashSet<>();
        for (String attach : sent) keys.add(attach.split("/")[2]);
        assertEquals(server.uploads.keySet(), keys);
        assertArrayEquals(new byte[]{1, 2, 3}, server.uploads.get(sent.get(2).split("/")[2]));

        // Its detail, served with that attach, shows the two photos and the voice's length.
        server.answer(DETAIL, product(41, ME, tag(1, "王者荣耀", 1), 50, 1, 0).replace("\"workStatus\":1", "\"workStatus\":2")
                .replaceFirst("}$", ",\"attach\":" + json[0] + "}"));
        ModuleHub.INSTANCE.openUrl(home, "guji://marketDetailopen?marketId=41");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvContent)).length() > 0);
        Finger.layOut(detail);
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.photoArea)).getChildCount());
        assertLengthShown(detail.findViewById(R.id.voiceArea), "5\"");

        // Its edit shows them and sends them back as they are, uploading nothing again.
        tap(detail.findViewById(R.id.btnModify));
        PublishProductActivity edit = Robolectric.buildActivity(PublishProductActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView photos = edit.findViewById(R.id.photoArea);
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        Finger.layOut(edit);
        assertEquals(3, photos.getChildCount());
        assertLengthShown(edit.findViewById(R.id.soundPlayView), "5\"");
        // The edit preselects the product's type (王者荣耀, the first cell).
        assertChosenTypeStandsOut(edit.findViewById(R.id.typeArea), 0);
        tap(edit.findViewById(R.id.btnSend));
        waitFor(() -> posted(INSERT, "market_id=41"));
        assertEquals(sent, attachesSent(1, json));
        assertEquals(3, server.uploads.size());

        // The toolbar's emoji panel, open, leaves Back, the title, 发布 and the text where they were, uncovered:
        // an emoji picked goes into the text, and Back leaves the page.
        PublishProductActivity page = Robolectric.buildActivity(PublishProductActivity.class).setup().get();
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.typeArea)).getChildCount() > 0);
        Finger.layOut(page);
        View[] kept = {page.findViewById(R.id.ivBack), page.findViewById(R.id.tvTitle), page.findViewById(R.id.btnSend), page.findViewById(R.id.etContent)};
        Rect[] where = {drawn(kept[0]), drawn(kept[1]), drawn(kept[2]), drawn(kept[3])};
        tap(page.findViewById(R.id.btnEmoji));
        Finger.layOut(page);
        View panel = page.findViewById(R.id.emojiPickerView), bar = page.findViewById(R.id.publishToolbar);
        assertTrue(drawn(panel).toString(), panel.isShown() && new Rect(0, 0, 1080, 1920).contains(drawn(panel)));
        for (int i = 0; i < kept.length; i++) {
            assertTrue(i + " " + drawn(kept[i]), drawn(kept[i]).equals(where[i]) && Finger.seenWhole(kept[i], panel.getRootView()) && !Rect.intersects(drawn(kept[i]), drawn(bar)));
        }
        tap(((RecyclerView) ((ViewPager) panel.findViewById(R.id.vpEmojiContainer)).getChildAt(0)).getChildAt(0));
        assertEquals("\uD83D\uDE0A", ((EditText) kept[3]).getText().toString());
        tap(kept[0]);
        assertTrue(page.isFinishing());
    }

    /** A picture of 12 KB (the picker's least is 10 KB) in the app's files. */
    private static File photo(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(picture.toPath(), new byte[12 * 1024]);
        return picture;
    }

    /**
     * The chat with the seller, opened as the contact list opens it, once the server's orders
     * between the two (one sold by me, paid; one bought by me, accepted) and the seller's contacts
     * have come: the Order bar and the contacts entry show.
     */
    private static FriendChatActivity openChatWithOrders() throws Exception {
        signIn();
        String game = tag(1, "王者荣耀", 1);
        server.answer(BUY_LIST, "{\"list\":[" + product(31, ME, game, 50, 2, SELLER) + "," + product(32, SELLER, game, 30, 3, ME) + "]}")
                .answer(OWNER, "{\"wxNum\":\"wx_seller\",\"qqNum\":\"\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NimService.Companion.getInstance().openFriendChatPage(from, AccountFormatter.getAccount(SELLER), false, 0);
        Intent started = shadowOf(from).getNextStartedActivity();
        FriendChatActivity chat = Robolectric.buildActivity(FriendChatActivity.class, started).setup().get();
        waitFor(() -> chat.findViewById(com.brisavex.nim.R.id.tvMarketTel).getVisibility() == View.VISIBLE);
        Finger.layOut(chat.getWindow().getDecorView());
        return chat;
    }

    @Test
    public void theChatsOrderBarListsTheTwoOrdersAndAnOrdersActionSendsItsRequest() throws Exception {
        FriendChatActivity chat = openChatWithOrders();
        tap(chat.findViewById(com.brisavex.nim.R.id.tvMarketOrder));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof TransactionDialog && sheet.isShowing());
        RecyclerView orders = sheet.findViewById(com.brisavex.nim.R.id.rvContent);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        Finger.layOut(sheet.getWindow().getDecorView());
        assertEquals(2, orders.getChildCount());
        TextView accept = orders.getChildAt(0).findViewById(com.brisavex.nim.R.id.tvMarketOperate);
        assertEquals("确认接单", accept.getText().toString());
        assertEquals("确认结单", ((TextView) orders.getChildAt(1).findViewById(com.brisavex.nim.R.id.tvMarketOperate)).getText().toString());

        tap(accept);
        waitFor(() -> "已接单".contentEquals(accept.getText()));
        assertTrue(posted(UPDATE, "item_id=131") && posted(UPDATE, "type=2"));
        assertEquals("已接单", accept.getText().toString());
    }

    @Test
    public void theChatsContactsSheetCopiesTheWechatIdAndLeavesOutAnEmptyQq() throws Exception {
        FriendChatActivity chat = openChatWithOrders();
        tap(chat.findViewById(com.brisavex.nim.R.id.tvMarketTel));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MarketContactsDialog && sheet.isShowing());
        Finger.layOut(sheet.getWindow().getDecorView());
        assertTrue(!sheet.findViewById(com.brisavex.nim.R.id.qqArea).isShown());
        assertTrue(!sheet.findViewById(com.brisavex.nim.R.id.tvQQ).isShown());

        tap(sheet.findViewById(com.brisavex.nim.R.id.wechatArea));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_seller", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信已复制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The seller's profile opened as the app opens it, its 集市 tab tapped with a finger, and the
     * tab's list laid out until it has asked for {@code pages} pages and no more: the prices of the rows it shows
     * (or which child the tab's flipper shows in place of the list); its load-more row is no higher than what it shows.
     */
    private static List<String> productsShown(int pages) throws Exception {
        return productsShown(pages, null);
    }

    /** As above; {@code opened}, when given, gets the profile. */
    private static List<String> productsShown(int pages, PersonInfoActivity[] opened) throws Exception {
        long before = server.requests.stream().filter(LIST::equals).count();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.INSTANCE.openPersonInfoPage(from, SELLER, -1);
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        if (opened != null) opened[0] = profile;
        ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 4);
        Finger.tap(profile, tabs.getChildAt(3));
        assertEquals(3, ((ViewPager) profile.findViewById(R.id.viewPager)).getCurrentItem());
        for (int i = 0; i < pages; i++) {
            long asked = before + i + 1;
            waitFor(() -> server.requests.stream().filter(LIST::equals).count() >= asked);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Finger.layOut(profile);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Finger.layOut(profile);
        assertEquals(before + pages, server.requests.stream().filter(LIST::equals).count());
        ViewFlipper tab = null;
        for (Fragment page : profile.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserProductsFragment) tab = (ViewFlipper) page.getView();
        }
        List<String> prices = new ArrayList<>();
        if (tab.getDisplayedChild() != 1) return Collections.singletonList("flipper child " + tab.getDisplayedChild());
        RecyclerView rows = tab.findViewById(R.id.rvContent);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView price = rows.getChildAt(i).findViewById(R.id.tvPrice);
            if (price != null && price.isShown()) prices.add(price.getText().toString());
            if (rows.getChildAt(i).findViewById(R.id.load_more_load_end_view) != null) {
                ViewGroup more = (ViewGroup) rows.getChildAt(i);
                assertEquals(more.getChildAt(0).getHeight(), more.getHeight());
            }
        }
        return prices;
    }

    @Test
    public void aProfilesMarketTabKeepsEveryPageOfTheUsersProducts() throws Exception {
        signIn();
        String game = tag(1, "王者荣耀", 1);
        server.answer("/service/user/person-center.htm", "{\"uid\":" + SELLER + ",\"nickName\":\"Seller\",\"relationStatus\":0}")
                .answer(LIST, "{\"list\":[]}");
        // No products: the tab shows its empty child.
        assertEquals(Collections.singletonList("flipper child 2"), productsShown(1));

        // One page without a cursor: it ends the list, both rows shown.
        String two = product(11, game, 50, 1, 0) + "," + product(12, game, 30, 1, 0);
        server.answer(LIST, "search_start=", "{\"list\":[" + two + "]}");
        assertEquals(Arrays.asList("50/局", "30/局"), productsShown(1));

        // Two products, then an empty page that ends the list: both stay.
        server.answer(LIST, "search_start=", "{\"list\":[" + two + "],\"nextSearchStart\":\"2\"}")
                .answer(LIST, "search_start=2", "{\"list\":[]}");
        assertEquals(Arrays.asList("50/局", "30/局"), productsShown(2));

        // Three pages of two, the last without a cursor: all six.
        server.answer(LIST, "search_start=2", "{\"list\":[" + product(13, game, 20, 1, 0) + "," + product(14, game, 10, 1, 0)
                + "],\"nextSearchStart\":\"4\"}").answer(LIST, "search_start=4", "{\"list\":[" + product(15, game, 8, 1, 0) + ","
                + product(16, game, 6, 1, 0) + "]}");
        assertEquals(Arrays.asList("50/局", "30/局", "20/局", "10/局", "8/局", "6/局"), productsShown(3));
    }

    @Test
    public void aProfilesMarketTabScrollsItsLastPairOfProductsAboveTheBottomBar() throws Exception {
        signIn();
        String game = tag(1, "王者荣耀", 1);
        server.answer("/service/user/person-center.htm", "{\"uid\":" + SELLER + ",\"nickName\":\"Seller\",\"relationStatus\":0}");
        StringBuilder six = new StringBuilder();
        for (int i = 1; i <= 6; i++) six.append(i > 1 ? "," : "").append(product(20 + i, game, 70 - 10 * i, 1, 0));
        // One page of six (the answers by page that other tests leave dropped).
        server.forget(LIST).answer(LIST, "{\"list\":[" + six + "]}");
        PersonInfoActivity[] opened = new PersonInfoActivity[1];
        productsShown(1, opened);
        PersonInfoActivity profile = opened[0];
        RecyclerView rows = null;
        for (Fragment page : profile.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserProductsFragment) rows = page.getView().findViewById(R.id.rvContent);
        }
        RecyclerView list = rows;
        // The pager glides to the tab as its frames are drawn.
        ViewPager pager = profile.findViewById(R.id.viewPager);
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            profile.getWindow().getDecorView().draw(frame);
            return pager.getScrollX() == 3 * pager.getWidth();
        });
        // Pushed up by a finger, on the tab strip until the header has gone and the rows come up, then on a row.
        for (int i = 0; i < 8; i++) {
            View from = profile.findViewById(R.id.tabLayout);
            for (int c = 0; c < list.getChildCount(); c++) {
                int y = drawn(list.getChildAt(c)).centerY();
                if (y > 200 && y < 1600) from = list.getChildAt(c);
            }
            Finger.drag(from, 0, -600);
            waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            Finger.layOut(profile);
        }
        int barTop = drawn(profile.findViewById(R.id.llAddOrChat)).top;
        List<String> above = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView price = list.getChildAt(c).findViewById(R.id.tvPrice);
            if (price != null && price.isShown() && drawn(price).top >= 0 && drawn(price).bottom <= barTop) above.add(price.getText().toString());
        }
        assertTrue(above + " above the bar at " + barTop, above.contains("20/局") && above.contains("10/局"));
    }

    @Test
    public void theOrdersPageShowsTheBoughtOrdersAgainAfterAnEmptySoldGroup() throws Exception {
        MarketMainActivity home = openHome();
        String game = tag(1, "王者荣耀", 1);
        server.answer(LIST, "type=2", "{\"list\":[" + product(21, game, 50, 2, ME) + "," + product(22, game, 30, 3, ME) + "]}")
                .answer(LIST, "type=4", "{\"list\":[]}");
        try {
            tap(home.findViewById(R.id.ivMine));
            OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            waitFor(() -> {
                RecyclerView rows = orders.findViewById(R.id.rvContent);
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2;
            });
            RecyclerView rows = orders.findViewById(R.id.rvContent);
            View flipper = rows;
            while (!(flipper instanceof ViewFlipper)) flipper = (View) flipper.getParent();
            ViewFlipper shown = (ViewFlipper) flipper;
            Finger.layOut(orders.getWindow().getDecorView());

            // Nothing sold: the tab shows its empty child; back to what was bought, its two orders show again.
            tap(orders.findViewById(R.id.tabSell));
            waitFor(() -> shown.getDisplayedChild() == 2);
            assertEquals(2, shown.getDisplayedChild());
            tap(orders.findViewById(R.id.tabBuy));
            Finger.layOut(orders.getWindow().getDecorView());
            assertEquals(1, shown.getDisplayedChild());
            assertTwoProductsApart(rows, "50/局", "30/局");
        } finally {
            server.forget(LIST);
        }
    }
}
