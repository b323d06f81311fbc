/*
 * Drives the login screen under Robolectric. It covers the phone field that unlocks the get-code
 * button, the terms checkbox, the captcha dialog before the code request, the help menu and the
 * pages it opens, the forgot-password steps in the view flipper, and the terms links. Tests that
 * send requests run a LocalServer and poll with settle, because answers arrive on background
 * threads. viewShowing finds a view by its exact text anywhere in a view tree. assertWordsRead
 * returns the button's colour, so the disabled and enabled looks can be compared.
 */
package com.brisavex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.brisavex.testing.Colours;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.view.ss.SuperTextView;
import java.net.URLDecoder;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SMS login step of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ActivityTest {

    @Test
    public void aMobileNumberEnablesTheCodeButtonAndTheTermsMustBeAgreedFirst() {
        LoginV3Activity screen = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
        EditText mobile = screen.findViewById(R.id.etMobile);
        SuperTextView getCode = screen.findViewById(R.id.btnGetCode);

        // Ten digits keep the button disabled; the eleventh digit enables it.
        mobile.setText("1380013800");
        assertTrue(getCode.isSuperDisabled());
        mobile.setText("13800138000");
        assertFalse(getCode.isSuperDisabled());

        // The terms are not ticked, so the tap only shows the please-agree toast.
        getCode.performClick();
        assertEquals("请先阅读协议并勾选同意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCodeButtonsWhiteWordsStandOnAColourWhetherItIsEnabledOrNot() {
        LoginV3Activity screen = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
        EditText mobile = screen.findViewById(R.id.etMobile);
        SuperTextView getCode = screen.findViewById(R.id.btnGetCode);

        mobile.setText("1380013800");
        // The screen is laid out before the button's shown state and colour are read.
        Finger.layOut(screen);
        assertTrue(getCode.isShown() && getCode.isSuperDisabled());
        int disabled = assertWordsRead(getCode);
        mobile.setText("13800138000");
        assertFalse(getCode.isSuperDisabled());
        // The enabled colour must differ from the disabled one.
        assertNotEquals(disabled, assertWordsRead(getCode));
    }

    /** Asserts that the button's words read on its own opaque colour; answers the colour. */
    private static int assertWordsRead(TextView button) {
        int background = Colours.of(button);
        // An opaque colour is required so that contrast is measured against what actually lies
        // behind the words; the hex text is the failure message.
        assertEquals(Integer.toHexString(background), 0xff, Color.alpha(background));
        int words = button.getCurrentTextColor();
        // The contrast ratio must be at least 3.
        assertTrue(Integer.toHexString(words) + " on " + Integer.toHexString(background), Colours.contrast(words, background) >= 3);
        return background;
    }

    @Test
    public void getCodeAsksTheCaptchaAndOnceItIsPassedTheCodeIsRequested() throws Exception {
        String sms = "/service/sms/security-code-generate.htm";
        try (LocalServer server = new LocalServer()) {
            LoginV3Activity screen = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
            // Ticks the terms first, so a valid number goes on to the captcha instead of the
            // toast.
            screen.findViewById(R.id.protocolCheckBox).performClick();
            EditText mobile = screen.findViewById(R.id.etMobile);
            SuperTextView getCode = screen.findViewById(R.id.btnGetCode);

            // A number one digit short: no captcha, nothing sent.
            mobile.setText("1380013800");
            getCode.performClick();
            settle();
            // Either no dialog was made or it is not showing.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

            mobile.setText("13800138000");
            getCode.performClick();
            Dialog captcha = ShadowDialog.getLatestDialog();
            assertNotNull(captcha);
            assertTrue(captcha.isShowing());
            // Nothing is sent before the captcha is passed.
            assertFalse(server.requests.contains(sms));
            View pass = viewShowing(captcha.getWindow().getDecorView(), "点击完成验证");
            assertNotNull(pass);
            pass.performClick();
            // Up to 50 settle rounds, about five seconds of sleeping, until the code-sent toast
            // appears.
            for (int wait = 0; wait < 50 && !"验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()); wait++) {
                settle();
            }

            assertFalse(captcha.isShowing());
            // requests and bodies are parallel lists, so the same index gives this request's body.
            int at = server.requests.indexOf(sms);
            assertTrue(server.requests.toString(), at >= 0);
            // The body is a URL-encoded form, so it is decoded before searching for the number.
            assertTrue(URLDecoder.decode(server.bodies.get(at), "UTF-8").contains("phone=13800138000"));
            assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachHelpRowOpensThePageItsWordNames() throws Exception {
        LoginV3Activity screen = agreedLoginScreen();
        View flipper = screen.findViewById(R.id.viewFlipper);
        assertEquals("/unable-to-login/", helpRowOpens(screen, "无法登录"));
        assertEquals("/miss-auth-code/", helpRowOpens(screen, "收不到验证码"));
        // Recover-password starts no page, so helpRowOpens answers null.
        assertEquals(null, helpRowOpens(screen, "找回密码"));
        // 找回密码 steps to the forgot-password form, with the back button that leaves it.
        assertEquals(2, ((android.widget.ViewFlipper) flipper).getDisplayedChild());
        assertTrue(screen.findViewById(R.id.btnBack).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theForgotPasswordStepsShowTheirButtonsDisabledUntilTheirFieldsAreFilled() throws Exception {
        LoginV3Activity screen = agreedLoginScreen();
        ViewGroup flipper = screen.findViewById(R.id.viewFlipper);
        helpRowOpens(screen, "找回密码");
        // Child 2 is the forgot-password form that the row above switched to.
        View code = flipper.getChildAt(2);
        SuperTextView getCode = code.findViewById(R.id.btnGetCode);
        SuperTextView ensure = code.findViewById(R.id.btnEnsure);
        Finger.layOut(screen);
        int disabled = assertWordsRead(ensure);
        assertTrue(ensure.isShown() && ensure.isSuperDisabled() && getCode.isSuperDisabled());
        // A disabled get-code button uses the same colour as the disabled confirm button.
        assertEquals(disabled, assertWordsRead(getCode));
        ((EditText) code.findViewById(R.id.etMobile)).setText("13800138000");
        ((EditText) code.findViewById(R.id.etCode)).setText("123456");
        assertNotEquals(disabled, assertWordsRead(getCode));
        assertNotEquals(disabled, assertWordsRead(ensure));

        // 确定 steps to the new password, whose 确定 waits for both fields.
        Finger.tap(screen, ensure);
        // Child 3 is the new-password step.
        View reset = flipper.getChildAt(3);
        ensure = reset.findViewById(R.id.btnEnsure);
        assertTrue(ensure.isShown() && ensure.isSuperDisabled());
        assertEquals(disabled, assertWordsRead(ensure));
        ((EditText) reset.findViewById(R.id.etPassword)).setText("abc123");
        ((EditText) reset.findViewById(R.id.etPasswordAgain)).setText("abc123");
        assertNotEquals(disabled, assertWordsRead(ensure));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachTermsLinkOpensTheDocumentItsWordNames() throws Exception {
        LoginV3Activity screen = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
        // The path is taken from the "url" extra of the intent that the tap starts.
        assertEquals("/user-agreement", linkOpens(screen, screen.findViewById(R.id.serviceButton), "《用户协议》"));
        assertEquals("/privacy-policy", linkOpens(screen, screen.findViewById(R.id.privacyButton), "《隐私政策》"));
    }

    /** Taps the terms link {@code link}, which reads {@code word}, by finger; the path of the page it opens. */
    private static String linkOpens(LoginV3Activity screen, TextView link, String word) throws Exception {
        // A page opens at most once a second (on the wall clock).
        Thread.sleep(1100);
        // Checking the word before the tap makes a swapped link fail here.
        assertEquals(word, link.getText().toString());
        Finger.tap(screen, link);
        android.content.Intent page = shadowOf(screen).getNextStartedActivity();
        return android.net.Uri.parse(page.getStringExtra("url")).getPath();
    }

    /** The login screen with its terms agreed, once its steps show. */
    private static LoginV3Activity agreedLoginScreen() throws InterruptedException {
        LoginV3Activity screen = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
        screen.findViewById(R.id.protocolCheckBox).performClick();
        View flipper = screen.findViewById(R.id.viewFlipper);
        // Waits up to 30 settle rounds for the flipper to become visible.
        for (int wait = 0; wait < 30 && !flipper.isShown(); wait++) {
            settle();
        }
        return screen;
    }

    /** Taps 遇到问题？ and then the help row {@code word} by finger; the path of the page it opens, or null. */
    private static String helpRowOpens(LoginV3Activity screen, String word) throws Exception {
        // A page opens at most once a second (on the wall clock).
        Thread.sleep(1100);
        Finger.tap(screen, screen.findViewById(R.id.tvHasProblem));
        Dialog help = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so it is laid out separately before a row is tapped.
        Finger.layOut(help.getWindow().getDecorView());
        Finger.tap(viewShowing(help.getWindow().getDecorView(), word));
        // Tapping any row dismisses the menu.
        assertFalse(help.isShowing());
        android.content.Intent page = shadowOf(screen).getNextStartedActivity();
        // With no activity started the intent is null, and so is the answer.
        return page == null ? null : android.net.Uri.parse(page.getStringExtra("url")).getPath();
    }

    /**
     * The real sleep lets background requests finish; idling the paused main looper then runs the
     * callbacks they posted.
     */
    private static void settle() throws InterruptedException {
        // Requests run on background threads: wait for their answers as well as the clock.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View viewShowing(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition re-checks the type each time, so a view that is not a group ends the
        // search at once. The search is depth-first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
