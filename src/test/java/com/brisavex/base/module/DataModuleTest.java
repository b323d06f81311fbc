package com.brisavex.base.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.entity.user.ReportEntity;
import com.brisavex.base.model.entity.user.GiftEntity;
import com.brisavex.testing.LocalServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's lists that the app keeps once fetched, read with the server's data. */
@RunWith(RobolectricTestRunner.class)
public class DataModuleTest {

    /** One server for the class: the app reads its host setting once, on first use. */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    private static LocalServer server() throws java.io.IOException {
        if (server == null) server = new LocalServer();
        return server;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static String gift(long id, String name) {
        return "{\"list\":[{\"giftId\":" + id + ",\"giftContent\":\"" + name + "\",\"giftPhoto\":\"\",\"greyGiftPhoto\":\"\"}]}";
    }

    /**
     * The gift panels ask the server for the gifts of type 2, the party member sheet for those of
     * type 3: each, asked in turn and asked again, gets its own list.
     */
    @Test
    public void theGiftPanelsAndTheMemberSheetEachGetTheirOwnGifts() throws Exception {
        String gifts = "/service/sys/gift-retrieve.htm";
        server().answer(gifts, "type=2", gift(11, "Rose"))
                .answer(gifts, "type=3", gift(12, "Wink"));
        List<String> got = new ArrayList<>();
        ResultCallback<List<GiftEntity>> name = list -> got.add(list == null ? "none" : list.get(0).getGiftContent());
        DataModule.INSTANCE.fetchGiftList(name);
        waitFor(() -> got.size() == 1);
        DataModule.INSTANCE.fetchGiftCache(name);
        waitFor(() -> got.size() == 2);
        DataModule.INSTANCE.fetchGiftList(name);
        waitFor(() -> got.size() == 3);
        DataModule.INSTANCE.fetchGiftCache(name);
        waitFor(() -> got.size() == 4);
        assertEquals("[Rose, Wink, Rose, Wink]", got.toString());
    }

    /** A report picker asks for the report types: a page that holds none answers an empty list. */
    @Test
    public void aReportPickerGetsAnEmptyListWhenTheServerHasNoReportTypes() throws Exception {
        server().answer("/service/report-type-retrieve.htm", "{}");
        List<List<ReportEntity>> got = new ArrayList<>();
        DataModule.INSTANCE.fetchReportList(got::add);
        waitFor(() -> got.size() == 1);
        assertEquals("[[]]", got.toString());
    }
}
