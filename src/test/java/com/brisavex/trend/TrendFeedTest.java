package com.brisavex.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavex.base.module.service.TrendService;
import com.brisavex.main.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The feed as the app opens it: the main page's trend tab (RecommendFragment and its
 * TrendListFragment) shows the posts the server gives, and the newcomer publish screen sends the
 * typed text to the server and closes.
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
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            list.append(i > 1 ? "," : "").append("{\"circleId\":50").append(i).append(",\"uid\":8").append(i)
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
    public void aPhotoPostUploadsThePictureAndSendsThePostWithItsUploadedKey() throws Exception {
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
        Thread.sleep(1100);
        screen.findViewById(R.id.btnSend).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
        // The upload runs in the publish service, which Android starts from the intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PublishTrendService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PublishTrendService.class, service).create().startCommand(0, 1);
        for (int wait = 0; wait < 50 && !server.requests.contains(INSERT); wait++) {
            settle();
        }

        assertEquals(1, server.uploads.size());
        Map.Entry<String, byte[]> uploaded = server.uploads.entrySet().iterator().next();
        assertTrue(Arrays.equals(bytes, uploaded.getValue()));
        int at = server.requests.indexOf(INSERT);
        assertTrue(server.requests.toString(), at >= 0);
        String body = URLDecoder.decode(server.bodies.get(at), "UTF-8");
        assertTrue(body, body.contains("Lake at dawn"));
        assertTrue(body, body.contains("/upload/" + uploaded.getKey()));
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
}
