package com.brisavex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.brisavex.view.ss.SuperTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SMS login step of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginV3ActivityTest {

    @Test
    public void aMobileNumberEnablesTheCodeButtonAndTheTermsMustBeAgreedFirst() {
        LoginV3Activity screen = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
        EditText mobile = screen.findViewById(R.id.etMobile);
        SuperTextView getCode = screen.findViewById(R.id.btnGetCode);

        mobile.setText("1380013800");
        assertTrue(getCode.isSuperDisabled());
        mobile.setText("13800138000");
        assertFalse(getCode.isSuperDisabled());

        getCode.performClick();
        assertEquals("请先阅读协议并勾选同意", ShadowToast.getTextOfLatestToast());
    }
}
