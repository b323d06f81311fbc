package com.brisavex.base

import com.brisavex.base.model.AccountFormatter
import com.brisavex.nim.proxy.UserInfoProxy

/**
 * Ids, names and levels as the older party, wave and chat screens show them: chat accounts and
 * uids (see [AccountFormatter]: the account is "guji_" followed by the uid), coin balances, level
 * and VIP labels, and names cut to fit.
 */
object AccountIdUtils {

    // <editor-fold defaultState="collapsed" desc="账号">
    /** The chat account of [uid]. */
    @JvmStatic
    fun toAccount(uid: Long): String = AccountFormatter.getAccount(uid)

    @JvmStatic
    fun getAccidByUid(uid: Long): String = AccountFormatter.getAccount(uid)

    /** The account that stands for [uid], e.g. as a wave room's id. */
    @JvmStatic
    fun formatAccountId(uid: Long): String = AccountFormatter.getAccount(uid)

    /** The uid in [account]; 0 when there is none. */
    @JvmStatic
    fun toUid(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun getUidFromAccount(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun parseUid(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun parseUserId(account: String?): Long = AccountFormatter.toUid(account)

    /** A target id as the screens keep it (an account or the uid's digits) as a uid. */
    @JvmStatic
    fun parseId(id: String?): Long = AccountFormatter.toUid(id)

    /** The uid in [account] as text, for matching a search; empty when there is none. */
    @JvmStatic
    fun toUidString(account: String?): String = AccountFormatter.toUid(account).takeIf { it > 0 }?.toString() ?: ""

    /** The name shown for [uid]: alias, remark or chat nickname, else the account. */
    @JvmStatic
    fun getDisplayId(uid: Long): String = UserInfoProxy.getDisplayName(AccountFormatter.getAccount(uid))
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="数值与等级">
    /** A coin balance, written out in full. */
    @JvmStatic
    fun formatCoin(coin: Int): String = AccountFormatter.formatAmount(coin)

    /** A wealth level as the level badge shows it. */
    @JvmStatic
    fun formatLevel(level: Int): String = level.toString()

    /** A room's level: "Lv.3". */
    @JvmStatic
    fun getLevelName(level: Int): String = "Lv.$level"

    /** A VIP level as the VIP badge shows it: "V3". */
    @JvmStatic
    fun formatVipLevel(level: Int): String = "V$level"

    @JvmStatic
    fun getVipLevelText(level: Int): String = formatVipLevel(level)

    /**
     * The joined guests of a party in two halves of equal length, each led by its three-character
     * label ("男嘉宾 3 女嘉宾 12"), so the labels can be coloured from the middle of the text.
     */
    @JvmStatic
    fun formatJoinedCount(male: Int, female: Int, total: Int): String {
        val width = maxOf(male.toString().length, female.toString().length)
        return "男嘉宾 ${male.toString().padEnd(width)} 女嘉宾 ${female.toString().padEnd(width)}"
    }

    /** [text] cut to [maxLength] characters, with "..." when it was longer; empty for null. */
    @JvmStatic
    fun ellipsize(text: String?, maxLength: Int): String {
        if (text == null) return ""
        return if (text.length <= maxLength) text else text.substring(0, maxLength) + "..."
    }
    // </editor-fold>
}
