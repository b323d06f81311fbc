package com.brisavex.base.model

import android.app.Activity
import com.brisavex.base.components.NotificationCenter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The ids and amounts the screens show and send:
 * - a user's chat account (NIM accid, also the P2P session id) is "guji_" followed by the uid;
 *   [getAccount] builds it and [toUid] reads the uid back (0 for anything else);
 * - counts, balances and heat values are written out in full below 10,000 and in 万 above
 *   ("1.2w"), see [formatNumber];
 * - the request and result codes the pickers (@-mention, topic, friend, member, medal) answer with.
 */
class AccountFormatter private constructor() {

    companion object {

        /** The prefix of every user's chat account. */
        const val ACCOUNT_PREFIX = "guji_"

        // <editor-fold defaultState="collapsed" desc="请求码、结果码">
        /** What a picker answers with once something is chosen (@-mention, friend, member). */
        const val RESULT_SELECTED = 2106
        const val RESULT_CODE_AT = RESULT_SELECTED
        const val RESULT_AT = RESULT_SELECTED
        const val RESULT_MENTION = RESULT_SELECTED
        const val REQUEST_MENTION = RESULT_SELECTED
        const val REQUEST_CODE_AT = RESULT_SELECTED
        const val REQUEST_AT_PICK = RESULT_SELECTED
        const val RESULT_CODE_SUCCESS = RESULT_SELECTED
        const val RESULT_CODE_SELECT_USER = RESULT_SELECTED
        const val ID_CHOOSE = RESULT_SELECTED
        const val REQUEST_CHOOSE_MEMBER = RESULT_SELECTED

        /** What the topic (tag) picker answers with. */
        const val RESULT_CODE = 2111
        const val RESULT_CODE_TAG = RESULT_CODE
        const val REQUEST_TAG = RESULT_CODE
        const val RESULT_TOPIC = RESULT_CODE
        const val REQUEST_TOPIC = RESULT_CODE
        const val REQUEST_CODE_TOPIC = RESULT_CODE

        /** What the album preview answers with when a picture was deleted. */
        const val RESULT_DELETE = 2048

        /** What a profile answers with once a friend request went out. */
        const val RESULT_OK = Activity.RESULT_OK
        const val RESULT_FRIEND_ADDED = RESULT_OK
        const val REQUEST_CODE = RESULT_OK

        /** The friend list opened to pick a friend (FriendListActivity, type 0). */
        const val REQUEST_CODE_PICK_FRIEND = 200

        /** The medal (identity) page. */
        const val REQUEST_IDENTITY = 300
        const val MEDAL_TYPE = REQUEST_IDENTITY

        /** The announcement page. */
        const val DEFAULT = 301
        // </editor-fold>

        /** Keys handed out one by one, from the same counter as NotificationCenter's. */
        @JvmStatic
        var keyCounter: Int
            get() = NotificationCenter.nextKey
            set(value) {
                NotificationCenter.nextKey = value
            }

        // <editor-fold defaultState="collapsed" desc="账号">
        /** The chat account of [uid]: "guji_10086". */
        @JvmStatic
        fun getAccount(uid: Long): String = ACCOUNT_PREFIX + uid

        @JvmStatic
        fun formatAccount(uid: Long): String = getAccount(uid)

        @JvmStatic
        fun formatUid(uid: Long): String = getAccount(uid)

        @JvmStatic
        fun accountFromUid(uid: Long): String = getAccount(uid)

        /** The P2P session with [uid], whose id is the user's account. */
        @JvmStatic
        fun getSessionId(uid: Long): String = getAccount(uid)

        @JvmStatic
        fun toSessionId(uid: Long): String = getAccount(uid)

        @JvmStatic
        fun sessionFromUid(uid: Long): String = getAccount(uid)

        /** No account, for an entry that has none. */
        @JvmStatic
        fun emptyAccount(): String = ""

        /** Whether [sessionId] is a user's account, that is a P2P session rather than a team. */
        @JvmStatic
        fun isP2pAccount(sessionId: String?): Boolean = sessionId?.startsWith(ACCOUNT_PREFIX) == true

        /** The uid in [account] ("guji_10086" or "10086"); 0 when there is none. */
        @JvmStatic
        fun toUid(account: String?): Long =
            account?.trim()?.removePrefix(ACCOUNT_PREFIX)?.toLongOrNull() ?: 0L

        @JvmStatic
        fun parseUid(account: String?): Long = toUid(account)

        @JvmStatic
        fun getUid(account: String?): Long = toUid(account)

        @JvmStatic
        fun formatAccount(account: String?): Long = toUid(account)

        @JvmStatic
        fun accIdToUid(account: String?): Long = toUid(account)

        @JvmStatic
        fun accountToUid(account: String?): Long = toUid(account)

        @JvmStatic
        fun accountToId(account: String?): Long = toUid(account)

        @JvmStatic
        fun uidFromAccount(account: String?): Long = toUid(account)

        @JvmStatic
        fun uidFromSession(sessionId: String?): Long = toUid(sessionId)

        @JvmStatic
        fun parseAccountId(account: String?): Long = toUid(account)
        // </editor-fold>

        // <editor-fold defaultState="collapsed" desc="数值">
        /** [value] in full below 10,000, else in 万 with one decimal: 9999, "1.2w", "35w". */
        @JvmStatic
        fun formatNumber(value: Long): String {
            if (value in -9999..9999) return value.toString()
            val tenThousands = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)
            return tenThousands.stripTrailingZeros().toPlainString() + "w"
        }

        @JvmStatic
        fun formatNumber(value: Int): String = formatNumber(value.toLong())

        @JvmStatic
        fun format(value: Long): String = formatNumber(value)

        @JvmStatic
        fun format(value: Int): String = formatNumber(value.toLong())

        /** A room's or a member's heat. */
        @JvmStatic
        fun formatHotValue(value: Int): String = formatNumber(value.toLong())

        /** A user's popularity. */
        @JvmStatic
        fun formatPopular(value: Int): String = formatNumber(value.toLong())

        @JvmStatic
        fun transformInt(value: Int): String = formatNumber(value.toLong())

        @JvmStatic
        fun transformInt(value: Long): String = formatNumber(value)

        /** A balance (coins, diamonds) written out in full, since the user pays from it. */
        @JvmStatic
        fun formatAmount(value: Long): String = value.toString()

        @JvmStatic
        fun formatAmount(value: Int): String = value.toString()
        // </editor-fold>
    }
}

/** The uid in this account or session id ("guji_10086" or "10086"); 0 when there is none. */
fun String?.toUid(): Long = AccountFormatter.toUid(this)
