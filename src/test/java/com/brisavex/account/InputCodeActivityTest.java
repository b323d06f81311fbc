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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SMS code step of the code login, on a phone's screen: the code typed into its boxes is sent with the number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InputCodeActivityTest {

    @Test
    public void theCodeTypedInItsBoxesIsSentWithTheNumber() throws Exception {
        String login = "/service/user/mobile-login.htm";
        try (LocalServer server = new LocalServer()) {
            Finger.phoneScreen();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            InputCodeActivity.Companion.start(from, 1, "13800138000");
            InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            VerificationCodeView boxes = screen.findViewById(R.id.verifycodeview);

            // The boxes lie on the screen; a finger on the first puts the typing there, and each digit moves it on.
            Finger.tap(screen, boxes.getFirstInputView());
            Rect shown = new Rect();
            assertTrue(boxes.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= 1920);
            String code = "246813";
            for (int i = 0; i < code.length(); i++) {
                EditText box = (EditText) boxes.getChildAt(i);
                assertTrue("box " + i, box.isFocused());
                box.append(code.substring(i, i + 1));
            }
            for (int wait = 0; wait < 50 && !server.requests.contains(login); wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            int at = server.requests.indexOf(login);
            assertTrue(server.requests.toString(), at >= 0);
            String body = URLDecoder.decode(server.bodies.get(at), "UTF-8");
            assertTrue(body, body.contains("phone=13800138000") && body.contains("sms_code=246813"));
        }
    }
}
