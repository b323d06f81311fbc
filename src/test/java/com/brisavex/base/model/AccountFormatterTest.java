/*
 * Checks the two-way mapping between numeric uids and prefixed chat accounts, where anything else
 * reads as 0. Also checks count abbreviation in units of ten thousand ("w"); balances are never
 * abbreviated.
 */
package com.brisavex.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccountFormatterTest {

    @Test
    public void chatAccountRoundTripsToUidAndAnythingElseReadsAsZero() {
        String account = AccountFormatter.getAccount(10086L);
        assertEquals("guji_10086", account);
        assertEquals(10086L, AccountFormatter.toUid(account));
        assertEquals(10086L, AccountFormatter.toUid("10086"));
        // Surrounding spaces are trimmed before the prefix is removed.
        assertEquals(42L, AccountFormatter.toUid(" guji_42 "));

        assertEquals(0L, AccountFormatter.toUid(null));
        // A known prefix followed by a non-number reads as 0.
        assertEquals(0L, AccountFormatter.toUid("guji_abc"));
        // Another prefix reads as 0, not as its number.
        assertEquals(0L, AccountFormatter.toUid("team_5"));

        // P2P sessions are told from team sessions by the prefix.
        assertTrue(AccountFormatter.isP2pAccount(account));
        assertFalse(AccountFormatter.isP2pAccount("12345"));
        assertFalse(AccountFormatter.isP2pAccount(null));
    }

    @Test
    public void countsSwitchToTenThousandsAtTenThousandRoundingDown() {
        assertEquals("9999", AccountFormatter.formatNumber(9999L));
        assertEquals("1w", AccountFormatter.formatNumber(10000L));
        // 12999 becomes 1.2w rather than 1.3w, so the fraction is cut off, not rounded.
        assertEquals("1.2w", AccountFormatter.formatNumber(12999L));
        assertEquals("35w", AccountFormatter.formatNumber(350000L));
        // Negative counts keep their sign.
        assertEquals("-1.2w", AccountFormatter.formatNumber(-12000L));
        // A balance is never abbreviated.
        assertEquals("123456", AccountFormatter.formatAmount(123456L));
    }
}
