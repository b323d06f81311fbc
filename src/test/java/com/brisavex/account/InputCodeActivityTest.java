package com.brisavex.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import java.net.URLDecoder;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SMS code step of the code login and of registration, on a phone's screen: the code typed into its boxes is sent with the number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InputCodeActivityTest {

    /** One server for the class: the app keeps the host it reads first. */
    private static LocalServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void theCodeTypedInItsBoxesIsSentWithTheNumber() throws Exception {
        codeTypedIsSent(1, "246813");
    }

    @Test
    public void aRegistrationCodeTypedInItsBoxesIsSentWithTheNumber() throws Exception {
        codeTypedIsSent(0, "135792");
    }

    /** Opens the code step of {@code pageType}, types {@code code} into its boxes and checks that it is sent with the number. */
    private static void codeTypedIsSent(int pageType, String code) throws Exception {
        String login = "/service/user/mobile-login.htm";
        if (server == null) server = new LocalServer();
        Finger.phoneScreen();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InputCodeActivity.Companion.start(from, pageType, "13800138000");
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        VerificationCodeView boxes = screen.findViewById(R.id.verifycodeview);

        // The boxes lie on the screen; a finger on the first puts the typing there, and each digit moves it on.
        Finger.tap(screen, boxes.getFirstInputView());
        Rect shown = new Rect();
        assertTrue(boxes.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= 1920);
        for (int i = 0; i < code.length(); i++) {
            EditText box = (EditText) boxes.getChildAt(i);
            assertTrue("box " + i, box.isFocused());
            box.append(code.substring(i, i + 1));
        }
        for (int wait = 0; wait < 50 && sent(login, code) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        String body = sent(login, code);
        assertTrue(server.requests.toString(), body != null && body.contains("phone=13800138000"));
    }

    /** The form of the request to {@code path} that carries {@code code}, or null. */
    private static String sent(String path, String code) throws Exception {
        for (int i = 0; i < server.requests.size(); i++) {
            String body = URLDecoder.decode(server.bodies.get(i), "UTF-8");
            if (server.requests.get(i).equals(path) && body.contains("sms_code=" + code)) {
                return body;
            }
        }
        return null;
    }
}
