package com.brisavex.trend;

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
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisavex.account.viewmodel.LoginViewModel;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.base.model.entity.trend.TrendTag;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.module.service.TrendService;
import com.brisavex.base.view.TitleView;
import com.brisavex.main.MainActivity;
import com.brisavex.trend.adapter.TrendNoticeAdapter;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The feed as the app opens it: the main page's trend tab (RecommendFragment and its
 * TrendListFragment) shows the posts the server gives, and the newcomer publish screen sends the
 * typed text to the server and closes. From a post, tapped on a phone's screen: its topic tag opens
 * the topic with its posts, its video the full-screen page whose comment button lists the comments,
 * its share button's poster the preview of a photo post, and on the video's and the photo's full pages an emoji
 * picked from the toolbar's panel goes into the comment at its cursor and is sent, and its coin button the vote (10, then 20,
 * the coin flicked up). A pull down on the trend list and on the party list asks for their first
 * pages again. An @ typed in a post opens the @ page on its title and whole list (Search opens the search box
 * with Cancel, which gives the list back), whose level-3 family shows three stars and its activity tag readably,
 * opens at one tap on its head, checks, and goes into the post's text with 完成.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendFeedTest {

    private static final String INSERT = "/service/family/family-circle-insert.htm";

    /** One server for the class: the app keeps the hosts it reads first (API, upload). */
    private static LocalServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new LocalServer();
        }
        server.requests.clear();
        server.bodies.clear();
        server.uploads.clear();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /** A first page of six text posts: more than one screen, as a feed page is. */
    private static String feedPage() {
        return feedPage("");
    }

    /** The feed page with {@code first} (members of a post, e.g. its attaches) added to the first post. */
    private static String feedPage(String first) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            list.append(i > 1 ? "," : "").append("{\"circleId\":50").append(i).append(",\"uid\":8").append(i)
                    .append(i == 1 ? first : "")
                    .append(",\"content\":\"").append(i == 1 ? "Sunny day at the lake" : "Post number " + i)
                    .append("\",\"author\":{\"uid\":8").append(i).append(",\"nickName\":\"")
                    .append(i == 1 ? "Mira" : "User " + i).append("\"}}");
        }
        return "{\"list\":[" + list + "],\"nextSearchStart\":\"506\",\"totalSize\":12}";
    }

    @Test
    public void theTrendTabShowsTheServersPostsAndANewPostIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.answer("/service/sys/system-tag-retrieve.htm", "{\"list\":[]}")
                .answer("/service/family/all-circle-retrieve.htm", feedPage())
                .answer(INSERT, "{\"circleId\":900,\"uid\":81,\"content\":\"new\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainTabTrend).performClick();
        List<String> texts = new ArrayList<>();
        for (int wait = 0; wait < 50 && !texts.contains("Sunny day at the lake"); wait++) {
            settle();
            texts.clear();
            collect(main.getWindow().getDecorView(), texts);
        }
        assertEquals(MainActivity.TAB_TREND, main.getCurrentTab());
        assertTrue(texts.toString(), texts.contains("Mira"));
        assertTrue(texts.toString(), texts.contains("Sunny day at the lake"));
        assertTrue(texts.toString(), texts.contains("Post number 2"));

        // The newcomer publish screen, opened from the page in front as its callers do.
        PublishNewActivity.Companion.start(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishNewActivity.class.getName(), started.getComponent().getClassName());
        PublishNewActivity screen = Robolectric.buildActivity(PublishNewActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.tvName)).setText("Lina");
        ((EditText) screen.findViewById(R.id.tvIntroduce)).setText("I paint on weekends");
        ((EditText) screen.findViewById(R.id.tvMeet)).setText("someone who hikes");
        screen.findViewById(R.id.btnSend).performClick();
        for (int wait = 0; wait < 50 && !screen.isFinishing(); wait++) {
            settle();
        }

        int at = server.requests.indexOf(INSERT);
        assertTrue(server.requests.toString(), at >= 0);
        String body = URLDecoder.decode(server.bodies.get(at), "UTF-8");
        // circle_json carries the three fields joined under the newcomer topic line.
        assertTrue(body, body.contains("\"content\":\"#唔哩新人# \\nLina\\nI paint on weekends\\nsomeone who hikes\""));
        assertTrue(screen.isFinishing());
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // Once the server confirms, the newcomer topic opens.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theNewcomerScreenRefusesAnEmptyPost() throws Exception {
        PublishNewActivity screen = Robolectric.buildActivity(PublishNewActivity.class).setup().get();
        // Taps closer than a second to the last accepted one are dropped (CommUtil's click
        // interval on the wall clock, kept across tests in one JVM): let it pass.
        Thread.sleep(1100);
        screen.findViewById(R.id.btnSend).performClick();
        settle();
        assertEquals("请输入称呼", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains(INSERT));
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPhotoPostUploadsThePictureAndSendsThePostWithItsUploadedKeyAndTheTagChosenWithTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "lake.jpg");
        byte[] bytes = "a picture of the lake".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        server.answer(INSERT, "{\"circleId\":901,\"uid\":81}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Send tapped with no text and no photo: refused, nothing leaves. (Taps within a second of
        // the last accepted one are dropped: CommUtil's click interval, on the wall clock.)
        PublishPhotoActivity empty = Robolectric.buildActivity(PublishPhotoActivity.class).setup().get();
        Thread.sleep(1100);
        empty.findViewById(R.id.btnSend).performClick();
        assertEquals("请编辑动态内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(server.requests.contains("/service/image/token-generate.htm"));
        assertFalse(server.requests.contains(INSERT));

        // The photo chosen, the publish screen opens through the trend module with it.
        TrendService.Companion.getInstance().openPublishPhotoPage(from, new ArrayList<>(Arrays.asList(picture.getPath())), null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PublishPhotoActivity.class.getName(), started.getComponent().getClassName());
        PublishPhotoActivity screen = Robolectric.buildActivity(PublishPhotoActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.etContent)).setText("Lake at dawn");
        // A tag chosen with the toolbar's Tag shows in the tag row with its close; chosen again, it is refused.
        server.answer("/service/tag/tag-recommend.htm", "{\"list\":[{\"tagId\":77,\"tagType\":10,\"tagName\":\"Lakes\"}]}");
        chooseTag(screen);
        assertTrue(shown(screen).toString(), shown(screen).contains("#Lakes"));
        assertNotNull(onScreen(screen, R.id.ivClose));
        chooseTag(screen);
        assertEquals("已经添加该话题", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        screen.findViewById(R.id.btnSend).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
        // The upload runs in the publish service, which Android starts from the intent.
        runPublishService(app);

        assertEquals(1, server.uploads.size());
        Map.Entry<String, byte[]> uploaded = server.uploads.entrySet().iterator().next();
        assertTrue(Arrays.equals(bytes, uploaded.getValue()));
        int at = server.requests.indexOf(INSERT);
        assertTrue(server.requests.toString(), at >= 0);
        String body = URLDecoder.decode(server.bodies.get(at), "UTF-8");
        assertTrue(body, body.contains("Lake at dawn"));
        assertTrue(body, body.contains("/upload/" + uploaded.getKey()));
        assertTrue(body, body.contains("\"tagId\":77,\"tagType\":10,\"tagName\":\"Lakes\""));
    }

    /** Runs the publish service as Android starts it from the intent the app gave, until the post is sent. */
    private static void runPublishService(Application app) throws InterruptedException {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PublishTrendService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PublishTrendService.class, service).create().startCommand(0, 1);
        for (int wait = 0; wait < 50 && !server.requests.contains(INSERT); wait++) {
            settle();
        }
    }

    /** Taps the toolbar's Tag on {@code screen}, then the tag page's recommended tag; the page's result goes back to {@code screen}. */
    private static void chooseTag(Activity screen) throws InterruptedException {
        Finger.tap(screen, onScreen(screen, R.id.btnTag));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        PublishTagActivity tags = Robolectric.buildActivity(PublishTagActivity.class, asked).setup().get();
        for (int wait = 0; wait < 50 && onScreen(tags, R.id.tvTopic) == null; wait++) {
            settle();
        }
        Finger.tap(tags, onScreen(tags, R.id.tvTopic));
        shadowOf(screen).receiveResult(asked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    }

    /** The main page's trend tab, on a phone's screen, once the first post of {@code feed} shows. */
    private static MainActivity openTrendTab(String feed) throws InterruptedException {
        server.answer("/service/sys/system-tag-retrieve.htm", "{\"list\":[]}")
                .answer("/service/family/all-circle-retrieve.htm", feed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainTabTrend).performClick();
        for (int wait = 0; wait < 50 && onScreen(main, R.id.trendRootView) == null; wait++) {
            settle();
        }
        return main;
    }

    /** The first view with {@code id} that lies on the laid-out screen, or null. */
    private static View onScreen(Activity screen, int id) {
        Finger.layOut(screen);
        List<View> all = new ArrayList<>();
        all(screen.getWindow().getDecorView(), all);
        Rect window = new Rect(0, 0, 1080, 1920);
        for (View view : all) {
            Rect at = new Rect();
            if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(at) && window.contains(at)) {
                return view;
            }
        }
        return null;
    }

    private static void all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts shown on the laid-out screen. */
    private static List<String> shown(Activity screen) {
        Finger.layOut(screen);
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static String post(long id, String content) {
        return "{\"circleId\":" + id + ",\"commentId\":" + id + ",\"uid\":82,\"content\":\"" + content
                + "\",\"attaches\":[],\"author\":{\"uid\":82,\"nickName\":\"Tom\"}}";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostsTopicTagOpensTheTopicWithItsPosts() throws Exception {
        String byTag = "/service/family/family-circle-retrieve-by-tag.htm";
        MainActivity main = openTrendTab(feedPage(",\"tags\":[{\"tagId\":31,\"tagType\":10,\"tagName\":\"Lake\"}]"));
        server.answer("/service/tag/tag-detail.htm", "{\"tagId\":31,\"tagType\":10,\"tagName\":\"Lake\"}")
                .answer(byTag, "{\"list\":[" + post(521, "Tagged one") + "," + post(522, "Tagged two") + "]}");
        Thread.sleep(1100);
        Finger.tap(main, onScreen(main, R.id.tvTag));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, started).setup().get();
        // The list asks for its next page once its end shows; the answer repeats both posts, as
        // an end page adds none.
        for (int wait = 0; wait < 50 && server.requests.lastIndexOf(byTag) == server.requests.indexOf(byTag); wait++) {
            settle();
            Finger.layOut(topic);
        }
        settle();
        List<String> texts = shown(topic);
        assertTrue(texts.toString(), texts.contains("Tagged one"));
        assertTrue(texts.toString(), texts.contains("Tagged two"));
        // A topic shows its own head; an ordinary tag's count row stays hidden.
        assertNull(onScreen(topic, R.id.tvTagCount));
    }

    /** A topic mention in a post's text, tapped, opens that topic. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostsTopicMentionOpensItsTopic() throws Exception {
        MainActivity main = openTrendTab("{\"list\":[{\"circleId\":501,\"uid\":81,\"content\":\"Walk by <alt_name=Pier,alt_uid=topic#31> today\","
                + "\"author\":{\"uid\":81,\"nickName\":\"Mira\"}}]}");
        Thread.sleep(1100);
        TextView text = ((com.brisavex.base.view.text.ExpandableTextView) onScreen(main, R.id.tvExpandContent)).getTextView();
        // The middle of the mention's name, where the text's layout puts it.
        int name = text.getText().toString().indexOf("Pier") + 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(name);
        Finger.tapAt(text, text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(name),
                text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(31L, ((TrendTag) started.getSerializableExtra("topic")).getTagId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVideoPostsCommentsOpenFromItsFullScreenPageWhichSendsAPickedEmoji() throws Exception {
        MainActivity main = openTrendTab(feedPage(",\"attaches\":[{\"type\":2,\"address\":\"http://127.0.0.1:1/lake.mp4\"}]"));
        server.answer("/service/family/circle-comment-retrieve.htm", "{\"list\":[" + post(601, "Nice lake") + "," + post(602, "Me too") + "]}");
        Thread.sleep(1100);
        Finger.tap(main, onScreen(main, R.id.vVideo));
        // A tap on a square post waits out a double tap (300 ms) before it opens the video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TrendFullVideoActivity.class.getName(), started.getComponent().getClassName());
        TrendFullVideoActivity video = Robolectric.buildActivity(TrendFullVideoActivity.class, started).setup().get();
        Finger.tap(video, video.findViewById(R.id.btnComment));
        for (int wait = 0; wait < 50 && !shown(video).contains("Me too"); wait++) {
            settle();
        }
        List<String> texts = shown(video);
        assertTrue(texts.toString(), texts.contains("Nice lake"));
        assertTrue(texts.toString(), texts.contains("Me too"));
        assertNotNull(onScreen(video, R.id.btnSend));
        attachesEachUntilRemovedOrSent(video, R.id.inputIvImage, R.id.ivImageDelete, R.id.voiceView, R.id.ivAudioDelete, R.id.btnSend);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPhotoPostIsSharedThroughItsPreviewAndItsFullPageSendsAPickedEmoji() throws Exception {
        MainActivity main = openTrendTab(feedPage(",\"attaches\":[{\"type\":1,\"address\":\"http://127.0.0.1:1/lake.jpg\",\"width\":600,\"height\":400}]"));
        Thread.sleep(1100);
        Finger.tap(main, onScreen(main, R.id.tvBaseShare));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // A photo post's poster button opens the preview to share the picture with its post.
        sheet.findViewById(R.id.tvPoster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareTrendPreviewActivity.class.getName(), started.getComponent().getClassName());
        ShareTrendPreviewActivity preview = Robolectric.buildActivity(ShareTrendPreviewActivity.class, started).setup().get();
        assertTrue(shown(preview).toString(), shown(preview).contains("Mira"));
        assertNotNull(onScreen(preview, R.id.tvWechat));

        // The photo opens its full page, whose 评论 opens the comments; a tap on the field brings the keyboard up.
        Finger.tap(main, ((ViewGroup) ((ViewGroup) onScreen(main, R.id.areaPhoto)).getChildAt(0)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(TrendFullPhotoActivity.class.getName(), started.getComponent().getClassName());
        TrendFullPhotoActivity photo = Robolectric.buildActivity(TrendFullPhotoActivity.class, started).setup().get();
        Finger.tap(photo, photo.findViewById(R.id.tvComment));
        settle();
        Finger.tap(photo, photo.findViewById(R.id.etInput));
        keyboard(photo, 800);
        attachesEachUntilRemovedOrSent(photo, R.id.ivImage, R.id.btnRemoveImage, R.id.voiceView, R.id.btnRemoveAudio, R.id.btnSubmit);
    }

    /** A text post (no attaches) shared to a friend from its share sheet gives its card the sheet's title as title and the post's words as content. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostSharedToAFriendCarriesItsTitleAndItsWordsInTheirPlaces() throws Exception {
        MainActivity main = openTrendTab(feedPage());
        Thread.sleep(1100);
        pause();
        Finger.tap(main, onScreen(main, R.id.tvBaseShare));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Finger.layOut(sheet.getWindow().getDecorView());
        Finger.tap(sheet.findViewById(R.id.tvFriend));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(com.brisavex.nim.InviteActivity.class.getName(), started.getComponent().getClassName());
        com.brisavex.nim.model.attachment.ShareAttachment card =
                (com.brisavex.nim.model.attachment.ShareAttachment) started.getSerializableExtra("shareParam");
        assertEquals("分享一条动态，快来看看~~", card.getParam("title"));
        assertEquals("Sunny day at the lake", card.getParam("circleContent"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFullPagesShowTheirCommentPanelAndInputOnlyAfterCommentUntilCloseOrBackAndTheirCountsRead() throws Exception {
        server.answer("/service/family/circle-comment-retrieve.htm", "{\"list\":[" + post(601, "Nice lake") + "]}");
        TrendFullVideoActivity video = detailFullPage(TrendFullVideoActivity.class,
                ",\"attaches\":[{\"type\":2,\"address\":\"http://127.0.0.1:1/lake.mp4\"}]");
        Colours.assertReadableApart((TextView) video.findViewById(R.id.btnComment));
        detailPanelOnlyAfterCommentUntilCloseOrBack(video, R.id.btnComment,
                R.id.tvNumber, R.id.btnClose, R.id.rvContent, R.id.etInput, R.id.btnSend, R.id.btnEmoji);
        TrendFullPhotoActivity photo = detailFullPage(TrendFullPhotoActivity.class,
                ",\"attaches\":[{\"type\":1,\"address\":\"http://127.0.0.1:1/lake.jpg\",\"width\":600,\"height\":400}]");
        Colours.assertReadableApart((TextView) photo.findViewById(R.id.tvComment));
        detailPanelOnlyAfterCommentUntilCloseOrBack(photo, R.id.tvComment,
                R.id.tvCommentLabel, R.id.btnClose, R.id.rvContent, R.id.etInput, R.id.btnSubmit);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCommentsRepliesLineOpensItsDetailWithItsWordsItsEmptyStateAndAttachmentsUntilRemovedOrSent() throws Exception {
        String replies = "/service/family/more-circle-comment-retrieve.htm", insert = "/service/family/family-circle-comment-insert.htm";
        server.answer("/service/family/circle-comment-retrieve.htm", "{\"list\":[" + post(601, "Nice lake").replaceFirst("\\{",
                "{\"commentNum\":6,\"rootReportComments\":[" + post(611, "Agreed") + "],") + "]}")
                .answer(replies, "{\"list\":[],\"nextSearchStart\":\"\"}")
                .answer(insert, post(612, "Nice!"));
        try {
            TrendFullPhotoActivity photo = detailFullPage(TrendFullPhotoActivity.class,
                    ",\"attaches\":[{\"type\":1,\"address\":\"http://127.0.0.1:1/lake.jpg\",\"width\":600,\"height\":400}]");
            Finger.tap(photo, photo.findViewById(R.id.tvComment));
            for (int wait = 0; wait < 50 && onScreen(photo, R.id.tvReplyCount) == null; wait++) {
                settle();
            }
            pause();
            Finger.tap(photo, onScreen(photo, R.id.tvReplyCount));
            Intent started = shadowOf(photo).getNextStartedActivity();
            assertEquals(CommentDetailActivity.class.getName(), started.getComponent().getClassName());
            CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, started).setup().get();
            for (int wait = 0; wait < 50 && !server.requests.contains(replies); wait++) {
                settle();
            }
            settle();
            assertEquals("Nice lake", ((TextView) onScreen(detail, R.id.tvContent)).getText().toString());
            // The server lists no reply: the flipper shows its empty state in place of the list.
            assertTrue(shown(detail).toString(), shown(detail).contains("空空空空如也"));
            assertNull(onScreen(detail, R.id.rvContent));
            attachesEachUntilRemovedOrSent(detail, R.id.inputIvImage, R.id.ivImageDelete, R.id.inputVoiceView, R.id.ivAudioDelete, R.id.btnSend);
            // The sent reply takes the empty state's place in the list.
            assertTrue(shown(detail).toString(), shown(detail).contains("Nice!") && !shown(detail).contains("空空空空如也"));
        } finally {
            server.forget(insert);
        }
    }

    /** A full page ({@code page}) opened by finger from the feed's first post, given {@code attaches} (its video or photo). */
    private static <T extends Activity> T detailFullPage(Class<T> page, String attaches) throws Exception {
        MainActivity main = openTrendTab(feedPage(attaches));
        Thread.sleep(1100);
        View media = page == TrendFullVideoActivity.class ? onScreen(main, R.id.vVideo)
                : ((ViewGroup) ((ViewGroup) onScreen(main, R.id.areaPhoto)).getChildAt(0)).getChildAt(0);
        Finger.tap(main, media);
        // A tap on a square post waits out a double tap (300 ms) before it opens the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /**
     * On a full page: the comment panel and its input ({@code panel}) show only after a tap on {@code comment}, and go
     * after its ✕ and after the phone's Back, which leaves the page open.
     */
    private static void detailPanelOnlyAfterCommentUntilCloseOrBack(Activity page, int comment, int... panel) throws Exception {
        assertEquals(Arrays.asList(), detailShown(page, panel));
        List<Integer> all = new ArrayList<>();
        for (int id : panel) {
            all.add(id);
        }
        Finger.tap(page, page.findViewById(comment));
        settle();
        assertEquals(all, detailShown(page, panel));
        Finger.tap(page, onScreen(page, R.id.btnClose));
        settle();
        assertEquals(Arrays.asList(), detailShown(page, panel));
        Finger.tap(page, page.findViewById(comment));
        settle();
        assertEquals(all, detailShown(page, panel));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals(Arrays.asList(), detailShown(page, panel));
        assertFalse(page.isFinishing());
    }

    /** Which of {@code ids} are on the laid-out screen. */
    private static List<Integer> detailShown(Activity page, int... ids) {
        List<Integer> shown = new ArrayList<>();
        for (int id : ids) {
            if (onScreen(page, id) != null) {
                shown.add(id);
            }
        }
        return shown;
    }

    /**
     * On a full page's open comment (or a comment's detail): an empty comment shows no picture, voice or remove key;
     * a picked picture and a recorded voice ({@code voice}) show each with its remove key, which a finger takes away;
     * after a send none shows.
     */
    private static void attachesEachUntilRemovedOrSent(Activity page, int image, int removeImage, int voice, int removeVoice, int send)
            throws Exception {
        assertEquals(Arrays.asList(), attached(page, image, removeImage, voice, removeVoice));
        pickPicture(page);
        assertEquals(Arrays.asList(image, removeImage), attached(page, image, removeImage, voice, removeVoice));
        Finger.tap(page, onScreen(page, removeImage));
        assertEquals(Arrays.asList(), attached(page, image, removeImage, voice, removeVoice));
        recordVoice(page);
        assertEquals(Arrays.asList(voice, removeVoice), attached(page, image, removeImage, voice, removeVoice));
        assertEquals("3\"", ((TextView) onScreen(page, voice).findViewById(R.id.tvDuration)).getText().toString());
        Finger.tap(page, onScreen(page, removeVoice));
        assertEquals(Arrays.asList(), attached(page, image, removeImage, voice, removeVoice));
        recordVoice(page);
        sendsAPickedEmoji(page, send);
        for (int wait = 0; wait < 50 && !attached(page, image, removeImage, voice, removeVoice).isEmpty(); wait++) {
            settle();
        }
        assertEquals(Arrays.asList(), attached(page, image, removeImage, voice, removeVoice));
    }

    /** Which of the page's picture, voice and remove keys are on the laid-out screen. */
    private static List<Integer> attached(Activity page, int image, int removeImage, int voice, int removeVoice) {
        List<Integer> shown = new ArrayList<>();
        for (int id : new int[]{image, removeImage, voice, removeVoice}) {
            if (onScreen(page, id) != null) {
                shown.add(id);
            }
        }
        return shown;
    }

    /** The toolbar's album button, then a 12 KB picture chosen in the album the page opens. */
    private static void pickPicture(Activity page) throws Exception {
        Finger.tap(page, onScreen(page, R.id.btnAlbum));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        File picture = new File(page.getCacheDir(), "lake.jpg");
        Files.write(picture.toPath(), new byte[12 * 1024]);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        settle();
    }

    /** The toolbar's audio button, then its recorder's button held for 3 s. */
    private static void recordVoice(Activity page) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        Finger.tap(page, onScreen(page, R.id.btnAudio));
        Finger.layOut(page);
        Finger.holdToRecord(page.findViewById(R.id.btnRecording), 3);
        settle();
    }

    /**
     * The phone's keyboard coming up {@code height} px high (0: going down), which Robolectric shows not: the window's
     * visible frame (Robolectric's display) ends above it, and the window's layout listeners hear of it.
     */
    private static void keyboard(Activity page, int height) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(1920 - height);
        page.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /**
     * On a full page with its comment field's cursor after "Nic" of "Nice!": the toolbar's emoji button, then the
     * first emoji of its open panel, tapped by finger, put the emoji at the cursor, and the page's {@code send} sends
     * the comment with it.
     */
    private static void sendsAPickedEmoji(Activity page, int send) throws Exception {
        String insert = "/service/family/family-circle-comment-insert.htm";
        EditText input = page.findViewById(R.id.etInput);
        input.setText("Nice!");
        input.setSelection(3);
        Finger.tap(page, onScreen(page, R.id.btnEmoji));
        keyboard(page, 0); // (the panel takes the keyboard's place)
        assertEquals(24, trendEmojiKeysSeen(page)); // (23 emoji and the delete key, each whole on the screen)
        TextView emoji = (TextView) onScreen(page, R.id.tvEmoji);
        Finger.tap(emoji);
        String text = "Nic" + emoji.getText() + "e!";
        assertEquals(text, input.getText().toString());
        Thread.sleep(1100);
        Finger.tap(page, onScreen(page, send));
        for (int wait = 0; wait < 50 && !server.requests.contains(insert); wait++) {
            settle();
        }
        assertTrue(server.requests.toString(), server.requests.contains(insert));
        assertTrue(lastForm(insert), lastForm(insert).contains("\"content\":\"" + text + "\""));
    }

    /** How many keys of the open emoji panel (its emoji and its delete key) show whole on the laid-out screen. */
    private static int trendEmojiKeysSeen(Activity page) {
        Finger.layOut(page);
        List<View> all = new ArrayList<>();
        all(page.getWindow().getDecorView(), all);
        return (int) all.stream().filter(key -> (key.getId() == R.id.tvEmoji || key.getId() == R.id.ibDelete)
                && Finger.seenWhole(key, page.getWindow().getDecorView())).count();
    }

    /** How many times the app asked for {@code path}. */
    private static long asked(String path) {
        return server.requests.stream().filter(path::equals).count();
    }

    /** The form of the last request for {@code path}, decoded. */
    private static String lastForm(String path) throws Exception {
        return URLDecoder.decode(server.bodies.get(server.requests.lastIndexOf(path)), "UTF-8");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostsCoinVoteTakesTenThenTwentyEachReadableAndSendsTheVote() throws Exception {
        String reward = "/service/family/family-circle-reward.htm";
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(30001L);
        me.setNickName("Me");
        me.setCoin(100);
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        MainActivity main = openTrendTab(feedPage());
        Thread.sleep(1100);
        Finger.tap(main, onScreen(main, R.id.tvBaseMoney));
        View coins = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Finger.layOut(coins);
        Finger.tap(coins.findViewById(R.id.llTen));
        assertEquals(Color.WHITE, ((TextView) coins.findViewById(R.id.etv1)).getCurrentTextColor());
        assertChoicesRead(coins);
        Finger.tap(coins.findViewById(R.id.llTwenty));
        assertEquals(Color.WHITE, ((TextView) coins.findViewById(R.id.etv2)).getCurrentTextColor());
        assertChoicesRead(coins);
        // The coin, flicked up, sends the vote.
        Finger.layOut(coins);
        Finger.drag(coins.findViewById(R.id.flCoin), 0, -300);
        for (int wait = 0; wait < 50 && asked(reward) == 0; wait++) {
            settle();
        }
        assertEquals(1, asked(reward));
        assertTrue(lastForm(reward), lastForm(reward).contains("circle_id=501") && lastForm(reward).contains("reward=20"));
    }

    /** Asserts that the coin vote's words, the chosen white and the other dimmed, read on their rows. */
    private static void assertChoicesRead(View coins) {
        int[][] rows = {{R.id.llTen, R.id.etv1, R.id.tv1}, {R.id.llTwenty, R.id.etv2, R.id.tv2}};
        for (int[] row : rows) {
            int background = Colours.of(coins.findViewById(row[0]));
            for (int i = 1; i < row.length; i++) {
                int words = ((TextView) coins.findViewById(row[i])).getCurrentTextColor();
                assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(background), Colours.contrast(words, background) >= 3);
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAtTypedInAPostOpensTheAtPageWhoseLevelThreeFamilyShowsThreeStarsAndIsPutIntoTheText() throws Exception {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(30002L);
        me.setNickName("Me");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        server.answer("/service/family/family-retrieve.htm", "{\"list\":[{\"familyId\":7,\"name\":\"Oak\",\"level\":3,\"roomId\":\"r7\"}]}");
        FamilyManager.INSTANCE.refreshCurrentFamily(null, true);
        for (int wait = 0; wait < 50 && FamilyManager.INSTANCE.getCurrentFamily() == null; wait++) {
            settle();
        }
        PublishPhotoActivity publish = Robolectric.buildActivity(PublishPhotoActivity.class).setup().get();
        EditText text = publish.findViewById(R.id.etContent);
        text.setText("Hi ");
        text.append("@");
        Intent asked = shadowOf(publish).getNextStartedActivity();
        assertEquals(TrendAtActivity.class.getName(), asked.getComponent().getClassName());
        TrendAtActivity at = Robolectric.buildActivity(TrendAtActivity.class, asked).setup().get();
        for (int wait = 0; wait < 50 && at.findViewById(R.id.familyStar) == null; wait++) {
            settle();
        }
        Finger.layOut(at);
        ViewGroup stars = at.findViewById(R.id.familyStar);
        assertEquals(3, stars.getChildCount());
        View row = at.findViewById(R.id.familyRoot);
        // One tap on the family's head opens its row; a tap on the row checks it; 完成 returns it.
        Finger.tap(at, at.findViewById(R.id.itemRoot));
        assertTrue(row.isShown());
        // Its activity tag (萌新家族 at activity 0) reads white on its own colour.
        TextView tag = at.findViewById(R.id.familyActive);
        assertEquals("萌新家族", tag.getText().toString());
        int words = tag.getCurrentTextColor(), background = ((BitmapDrawable) tag.getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(background), Colours.contrast(words, background) >= 3);
        Finger.tap(at, row);
        assertTrue(((CheckBox) at.findViewById(R.id.cbCheckFamily)).isChecked());
        assertTrue(stars.getChildAt(2).getWidth() > 0);
        Finger.tap(at, ((TitleView) at.findViewById(R.id.titleView)).getRightButton());
        assertTrue(at.isFinishing());
        shadowOf(publish).receiveResult(asked, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        assertEquals("Hi <alt_name=Oak家族,alt_uid=family_7> ", text.getText().toString());
    }

    /** The @ page opens on its title and its whole list; Search opens the search box with Cancel, and Cancel gives the list back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAtPageOpensOnItsWholeListAndSearchOpensItsBoxUntilCancel() throws Exception {
        PublishPhotoActivity publish = Robolectric.buildActivity(PublishPhotoActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etContent)).append("@");
        TrendAtActivity at = Robolectric.buildActivity(TrendAtActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        ExpandableListView list = at.findViewById(R.id.expandList);
        for (int wait = 0; wait < 50 && list.getExpandableListAdapter() == null; wait++) {
            settle();
        }
        List<String> texts = shown(at);
        assertTrue(texts.toString(), texts.contains("@Ta") && texts.contains("Search") && !texts.contains("Cancel"));
        assertTrue(onScreen(at, R.id.expandList).getHeight() > 1920 * 3 / 4);
        Finger.tap(at, at.findViewById(R.id.search));
        texts = shown(at);
        assertTrue(texts.toString(), texts.contains("Cancel") && !texts.contains("@Ta"));
        assertNotNull(onScreen(at, R.id.etSearch));
        assertNull(onScreen(at, R.id.expandList));
        Finger.tap(at, at.findViewById(R.id.tvCancel));
        texts = shown(at);
        assertTrue(texts.toString(), texts.contains("@Ta") && !texts.contains("Cancel"));
        assertTrue(onScreen(at, R.id.expandList).getHeight() > 1920 * 3 / 4);
    }

    /** On the @ page a friend checked by finger turns 完成 white on the title key's own colour, where it reads. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAtPagesDoneReadsWhiteOnceAFriendIsChecked() throws Exception {
        UserInfoEntity me = new UserInfoEntity();
        me.setUid(30003L);
        me.setNickName("Me");
        me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
        LoginViewModel.Companion.loginWithUserInfo(me, null);
        String friends = "{\"results\":[{\"uid\":82,\"nickName\":\"Luna\",\"relationStatus\":1}],\"nextSearchStart\":\"82\"}";
        server.answer("/service/relation/relation-full-retrieve.htm", friends)
                .answer("/service/relation/relation-full-retrieve.htm", "search_start=82", "{\"results\":[]}")
                .answer("/service/relation/relation-retrieve.htm", friends)
                .answer("/service/relation/relation-retrieve.htm", "search_start=82", "{\"results\":[]}");
        PublishPhotoActivity publish = Robolectric.buildActivity(PublishPhotoActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.etContent)).append("@");
        TrendAtActivity at = Robolectric.buildActivity(TrendAtActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        ExpandableListView list = at.findViewById(R.id.expandList);
        for (int wait = 0; wait < 50 && list.getExpandableListAdapter() == null; wait++) {
            settle();
        }
        Finger.layOut(at);
        Finger.tap(at, titleShowing(list, "好友"));
        Finger.layOut(at);
        Finger.tap(at, titleShowing(list, "Luna"));
        assertEquals("@Ta (1)", ((TextView) at.findViewById(R.id.tvTitleText)).getText().toString());
        TextView done = at.findViewById(R.id.tvAction);
        assertEquals("完成", done.getText().toString());
        assertEquals(Color.WHITE, done.getCurrentTextColor());
        int behind = Colours.behind(done);
        assertTrue(Integer.toHexString(behind), Colours.contrast(done.getCurrentTextColor(), behind) >= 4.5);
    }

    /** The first shown view under {@code view} whose words are {@code text}, or null. */
    private static View titleShowing(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titleShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls {@code list} down by finger; whether the app then asks again for the first page of {@code path} (no search_start). */
    private static boolean pullDown(Activity screen, int list, String path) throws Exception {
        long before = asked(path);
        View shown = onScreen(screen, list);
        assertNotNull(shown);
        Finger.drag(shown, 0, 900);
        for (int wait = 0; wait < 50 && asked(path) == before; wait++) {
            settle();
        }
        return asked(path) > before && lastForm(path).matches("(.*&)?search_start=(&.*)?");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPullDownOnTheTrendListAndOnThePartyListAsksForTheirFirstPagesAgain() throws Exception {
        String rooms = "/service/dance/dance-list-with-const.htm";
        // The window draws as a phone's does: a refresher's spinner runs to its end and calls back.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            MainActivity main = openTrendTab(feedPage());
            assertTrue(pullDown(main, R.id.rvContent, "/service/family/all-circle-retrieve.htm"));

            Finger.tap(main, main.findViewById(R.id.mainTabParty));
            // (The party list's spinner turns until its first page has come.)
            SwipeRefreshLayout spinner = main.findViewById(R.id.partySwipeRefresh);
            for (int wait = 0; wait < 50 && (asked(rooms) == 0 || spinner.isRefreshing()); wait++) {
                settle();
            }
            assertTrue(pullDown(main, R.id.rcRoomList, rooms));
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** A user's pause before the next tap: the list's and pager's scrolling and animations come to rest. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void settle() throws InterruptedException {
        // Requests run on background threads: wait for their answers as well as the clock.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** On the CP show's master page a finger on a user's row picks that user and closes the page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aUserRowTappedOnTheCpMasterPageIsPicked() throws Exception {
        server.answer("/service/new/dance/relation-owner.htm", "{\"list\":[{\"uid\":82,\"nickName\":\"Luna\"}]}");
        ChooseCpMasterActivity page = Robolectric.buildActivity(ChooseCpMasterActivity.class).setup().get();
        for (int wait = 0; wait < 50 && !shown(page).contains("Luna"); wait++) {
            settle();
        }
        Finger.tap(page, titleShowing(page.getWindow().getDecorView(), "Luna"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(82L, (long) ((UserInfoEntity) shadowOf(page).getResultIntent().getSerializableExtra("master")).getUid());
    }

    /** The song picker, when its type has no songs, asks for its first page once more and then waits for a tap. */
    @Test
    public void theSongPickerWithoutSongsStopsAsking() throws Exception {
        String tasks = "/service/dance/task/task-retrieve-type.htm";
        Robolectric.buildActivity(ChooseSongActivity.class).setup();
        for (int wait = 0; wait < 10; wait++) {
            settle();
        }
        assertEquals(server.requests.toString(), 2, asked(tasks));
    }

    /** A tag tapped on a topic's post opens its topic in that topic's place: the main screen under them stays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTagOnATopicsPostOpensItsTopicInThatTopicsPlaceAndTheMainScreenStays() throws Exception {
        String byTag = "/service/family/family-circle-retrieve-by-tag.htm";
        MainActivity main = openTrendTab(feedPage(",\"tags\":[{\"tagId\":31,\"tagType\":10,\"tagName\":\"Lake\"}]"));
        server.answer("/service/tag/tag-detail.htm", "{\"tagId\":31,\"tagType\":10,\"tagName\":\"Lake\"}")
                .answer(byTag, "{\"list\":[" + post(521, "Tagged one").replaceFirst("\\{",
                        "{\"tags\":[{\"tagId\":32,\"tagType\":10,\"tagName\":\"Hill\"}],") + "]}");
        try {
            Thread.sleep(1100);
            pause();
            Finger.tap(main, onScreen(main, R.id.tvTag));
            TopicActivity lake = Robolectric.buildActivity(TopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            for (int wait = 0; wait < 50 && onScreen(lake, R.id.tvTag) == null; wait++) {
                settle();
            }
            Thread.sleep(1100);
            pause();
            Finger.tap(lake, onScreen(lake, R.id.tvTag));
            Intent started = shadowOf(lake).getNextStartedActivity();
            assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(32L, ((com.brisavex.base.model.entity.trend.TrendTag) started.getSerializableExtra("topic")).getTagId());
            assertTrue(lake.isFinishing());
            assertFalse(main.isFinishing());
        } finally {
            server.forget(byTag);
        }
    }

    /** On a photo's full page a comment whose picture fails to upload (the server gives no token) sends nothing and takes its loading away. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFullPagesCommentWhosePictureFailsToUploadTakesItsLoadingAway() throws Exception {
        String tokens = "/service/image/token-generate.htm", insert = "/service/family/family-circle-comment-insert.htm";
        TrendFullPhotoActivity photo = detailFullPage(TrendFullPhotoActivity.class,
                ",\"attaches\":[{\"type\":1,\"address\":\"http://127.0.0.1:1/lake.jpg\",\"width\":600,\"height\":400}]");
        Finger.tap(photo, photo.findViewById(R.id.tvComment));
        settle();
        Finger.tap(photo, photo.findViewById(R.id.etInput));
        keyboard(photo, 800);
        pickPicture(photo);
        ((EditText) photo.findViewById(R.id.etInput)).setText("Nice!");
        server.answer(tokens, "{\"results\":[]}");
        try {
            Thread.sleep(1100);
            Finger.tap(photo, onScreen(photo, R.id.btnSubmit));
            for (int wait = 0; wait < 50 && !server.requests.contains(tokens); wait++) {
                settle();
            }
            settle();
            assertFalse(server.requests.toString(), server.requests.contains(insert));
            android.widget.PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(loading);
            assertFalse(loading.isShowing());
        } finally {
            server.forget(tokens);
        }
    }

    /**
     * On a trend's detail a comment whose picture, and then whose voice, fails to upload (the server gives no token)
     * sends nothing and takes its loading away.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTrendDetailsCommentWhoseAttachFailsToUploadTakesItsLoadingAway() throws Exception {
        String tokens = "/service/image/token-generate.htm", insert = "/service/family/family-circle-comment-insert.htm";
        server.answer("/service/family/family-circle-detail.htm", "{\"circleId\":501,\"uid\":81,\"content\":\"Sunny day\",\"attaches\":[],"
                        + "\"commentNum\":1,\"author\":{\"uid\":81,\"nickName\":\"Mira\"}}")
                .answer("/service/family/circle-comment-retrieve.htm", "{\"list\":[" + post(601, "Nice lake") + "]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TrendService.Companion.getInstance().openTrendDetailPage(from, 501L, -1L);
        com.brisavex.user.trend.TrendDetailActivity detail = Robolectric.buildActivity(com.brisavex.user.trend.TrendDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        for (int wait = 0; wait < 50 && !shown(detail).contains("Nice lake"); wait++) {
            settle();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Finger.tap(detail, detail.findViewById(R.id.etInput));
        keyboard(detail, 800);
        assertNotNull(onScreen(detail, R.id.btnAlbum));
        pickPicture(detail);
        assertNotNull(onScreen(detail, R.id.ivImageDelete));
        ((EditText) detail.findViewById(R.id.etInput)).setText("Nice!");
        server.answer(tokens, "{\"results\":[]}");
        try {
            for (int attach = 1; attach <= 2; attach++) {
                Thread.sleep(1100);
                Finger.tap(detail, onScreen(detail, R.id.btnSend));
                for (int wait = 0; wait < 50 && asked(tokens) < attach; wait++) {
                    settle();
                }
                settle();
                assertFalse(server.requests.toString(), server.requests.contains(insert));
                android.widget.PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertNotNull(loading);
                assertFalse(attach + "", loading.isShowing());
                if (attach == 1) {
                    Finger.tap(detail, onScreen(detail, R.id.ivImageDelete));
                    recordVoice(detail);
                }
            }
        } finally {
            server.forget(tokens);
        }
    }

    /** A trend's detail whose comments all come on one page, scrolled to its end, asks for no page again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTrendDetailsOnlyCommentPageScrolledToItsEndIsNotAskedForAgain() throws Exception {
        String comments = "/service/family/circle-comment-retrieve.htm";
        server.answer("/service/family/family-circle-detail.htm", "{\"circleId\":501,\"uid\":81,\"content\":\"Sunny day\",\"attaches\":[],"
                        + "\"commentNum\":2,\"author\":{\"uid\":81,\"nickName\":\"Mira\"}}")
                .answer(comments, "{\"list\":[" + post(601, "Nice lake") + "," + post(602, "Me too") + "]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TrendService.Companion.getInstance().openTrendDetailPage(from, 501L, -1L);
        com.brisavex.user.trend.TrendDetailActivity detail = Robolectric.buildActivity(com.brisavex.user.trend.TrendDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        for (int wait = 0; wait < 50 && !shown(detail).contains("Me too"); wait++) {
            settle();
        }
        for (int flick = 0; flick < 3; flick++) {
            Finger.drag(onScreen(detail, R.id.rvContent), 0, -700);
            settle();
        }
        assertEquals(server.requests.toString(), 1, asked(comments));
    }

    /** A video post sent on a phone whose numbers take a decimal comma goes out with its uploaded video. */
    @Test
    @Config(qualifiers = "de-w360dp-h640dp-xxhdpi")
    public void aVideoPostOnAPhoneWithADecimalCommaIsSentWithItsUploadedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "lake.mp4");
        Files.write(video.toPath(), "a video of the lake".getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A phone's player reads the video's frame, 1280x720 (Robolectric's gives 0x0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                for (String side : new String[]{"videoWidth", "videoHeight"}) {
                    java.lang.reflect.Field size = ShadowMediaPlayer.class.getDeclaredField(side);
                    size.setAccessible(true);
                    size.setInt(shadow, side.equals("videoWidth") ? 1280 : 720);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        server.answer(INSERT, "{\"circleId\":902,\"uid\":81}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublishVideoActivity.Companion.start(from, new com.brisavex.family.model.entity.VideoInfo(3000, null, video.getPath()));
        PublishVideoActivity screen = Robolectric.buildActivity(PublishVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.etContent)).setText("Lake at dusk");
        Thread.sleep(1100);
        Finger.tap(screen, screen.findViewById(R.id.btnSend));
        runPublishService(app);

        assertEquals(1, server.uploads.size());
        int at = server.requests.indexOf(INSERT);
        assertTrue(server.requests.toString(), at >= 0);
        String body = URLDecoder.decode(server.bodies.get(at), "UTF-8");
        assertTrue(body, body.contains("Lake at dusk"));
        assertTrue(body, body.contains("/upload/" + server.uploads.keySet().iterator().next()));
    }

    /** The comment notices, scrolled to their end, add the next page under the first; its last page ends the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCommentNoticesScrolledToTheirEndAddTheNextPageUnderTheFirst() throws Exception {
        String comments = "/service/family/user-comment-retrieve.htm";
        server.answer(comments, notices(1, 8) + ",\"nextSearchStart\":\"2\"}")
                .answer(comments, "search_start=2", notices(9, 2) + "}");
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TrendService.Companion.getInstance().openTrendNoticePage(from);
            TrendNoticeActivity page = Robolectric.buildActivity(TrendNoticeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            for (int wait = 0; wait < 50 && !shown(page).contains("Ann 1"); wait++) {
                settle();
            }
            RecyclerView list = (RecyclerView) onScreen(page, R.id.fftnc_recyclerview);
            for (int flick = 0; flick < 6; flick++) {
                Finger.drag(list, 0, -700);
                settle();
            }

            List<PersonTrend> rows = ((TrendNoticeAdapter) list.getAdapter()).getData();
            assertEquals(10, rows.size());
            assertEquals("Ann 1", rows.get(0).getActor().getNickName());
            assertEquals("Ann 10", rows.get(9).getActor().getNickName());
            assertEquals(server.requests.toString(), 2, asked(comments));
        } finally {
            server.forget(comments);
        }
    }

    /** A notice page's list of {@code count} comment notices from Ann {@code first} on, its object left open. */
    private static String notices(int first, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            list.append(i > first ? "," : "").append("{\"circleId\":60").append(i).append(",\"content\":\"Reply ").append(i)
                    .append("\",\"attaches\":[],\"actor\":{\"uid\":9").append(i).append(",\"nickName\":\"Ann ").append(i).append("\"}}");
        }
        return "{\"list\":[" + list + "]";
    }
}
