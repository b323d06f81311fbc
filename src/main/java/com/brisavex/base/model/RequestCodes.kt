package com.brisavex.base.model

/**
 * Request codes of pages opened for a result, and the account and uid conversions the callers
 * beside them use (the same as [AccountFormatter]'s: the account is "guji_" followed by the uid).
 */
object RequestCodes {

    /** The medal (identity) page. */
    const val REQUEST_IDENTITY = AccountFormatter.REQUEST_IDENTITY

    /** The announcement page. */
    const val ANNOUNCEMENT = AccountFormatter.DEFAULT

    /** The chat account of [uid]. */
    @JvmStatic
    fun toAccid(uid: Long): String = AccountFormatter.getAccount(uid)

    @JvmStatic
    fun accountOf(uid: Long): String = AccountFormatter.getAccount(uid)

    /** The account a gift goes to. */
    @JvmStatic
    fun forUser(uid: Long): String = AccountFormatter.getAccount(uid)

    /** The P2P session with [uid]. */
    @JvmStatic
    fun forUid(uid: Long): String = AccountFormatter.getAccount(uid)

    /** The uid in [account]; 0 when there is none. */
    @JvmStatic
    fun toUid(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun accountToUid(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun accountToUserId(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun accountId(account: String?): Long = AccountFormatter.toUid(account)

    @JvmStatic
    fun getUidByAccount(account: String?): Long = AccountFormatter.toUid(account)
}
