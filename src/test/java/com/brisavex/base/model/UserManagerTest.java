/*
 * Checks that UserManager keeps a login only when it carries a token, stores the uid and token in
 * UserPreferences, and clears the login on logout. Each test logs in a user of its own, built by
 * the helper.
 */
package com.brisavex.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisavex.base.model.entity.UserInfoEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored login that the launcher reads to choose between the main and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * The account id is derived from the uid, so each user in these tests differs.
     */
    private static UserInfoEntity user(long uid, String token) {
        UserInfoEntity user = new UserInfoEntity();
        user.setUid(uid);
        user.setUserToken(token);
        user.setNeteaseAccid("acc" + uid);
        return user;
    }

    @Test
    public void aLoginWithATokenIsKeptAndALogoutClearsIt() {
        UserManager.INSTANCE.login(user(1001L, "MDEyMzQ1Njc4OWFiY2RlZg=="));
        assertTrue(UserManager.INSTANCE.isLoginValid());
        // The uid is persisted in UserPreferences when the user logs in.
        assertEquals(1001L, UserPreferences.INSTANCE.getUid());

        // Both logout flags are false; the test checks only that the login stops being valid.
        UserManager.INSTANCE.logout(false, false);
        assertFalse(UserManager.INSTANCE.isLoginValid());
    }

    @Test
    public void aLoginWithoutATokenCountsAsNoLogin() {
        UserManager.INSTANCE.login(user(1002L, ""));
        // An empty token counts as no login, even though a uid is present.
        assertFalse(UserManager.INSTANCE.isLoginValid());
    }

    @Test
    public void aLoginWithATokenThatIsNotEncryptedKeepsItAsSent() {
        // Its nine Base64 letters are no whole Base64 text.
        UserManager.INSTANCE.login(user(1003L, "token-1003"));
        assertTrue(UserManager.INSTANCE.isLoginValid());
        // The stored token equals the text that was sent.
        assertEquals("token-1003", UserPreferences.INSTANCE.getUserToken());
    }
}
