package com.brisavex.base.util

/**
 * The keys the app hands to its server requests and to the third-party services (chat, voice,
 * push, payment, share, crash report, liveness check, ...), each by its number.
 *
 * The original keys are not part of the sources, and the server and those services run as
 * stand-ins here (see README), so each key is a fixed stand-in value of the right form: text for
 * the text keys, a number for the voice service's app id, 16 characters for the AES key.
 */
object KeyProvider {

    private fun key(type: Int): String = "standin-key-$type"

    /** 应用key: sent as app_key and signed into every server request. */
    @JvmStatic
    fun getKeyType1(): String = key(1)

    /** 应用密钥: sent as app_secret and signed into every server request. */
    @JvmStatic
    fun getKeyType2(): String = key(2)

    @JvmStatic
    fun getKeyType8(): String = key(8)

    @JvmStatic
    fun getKeyType13(): String = key(13)

    @JvmStatic
    fun getKeyType14(): String = key(14)

    @JvmStatic
    fun getKeyType15(): String = key(15)

    @JvmStatic
    fun getKeyType19(): String = key(19)

    @JvmStatic
    fun getKeyType23(): String = key(23)

    @JvmStatic
    fun getKeyType24(): String = key(24)

    /** The voice service's app id. */
    @JvmStatic
    fun getKeyType25AsLong(): Long = 25L

    /** The voice service's app sign. */
    @JvmStatic
    fun getKeyType26(): String = key(26)

    @JvmStatic
    fun getKeyType27(): String = key(27)

    /** The crash report's app id. */
    @JvmStatic
    fun getKeyTypeByVersion(): String = key(0)

    /** The one-tap login's key. */
    @JvmStatic
    fun appKey(): String = key(1)

    /** The liveness check's key. */
    @JvmStatic
    fun getAliveDetectorKey(): String = key(20)

    /** The AES key (16 characters) that encrypted server texts are read with. */
    @JvmStatic
    fun getKeyForMode(): String = "standinAesKey016"

    // Push services (vendor app ids and keys).
    val keyType3: String get() = key(3)
    val keyType4: String get() = key(4)
    val keyType5: String get() = key(5)
    val keyType6: String get() = key(6)
    val keyType7: String get() = key(7)
    val keyType10: String get() = key(10)
    val keyType11: String get() = key(11)
    val keyType12: String get() = key(12)

    /** The chat service's app key (the same as getKeyType27). */
    val keyType27: String
        @JvmName("keyType27Property") get() = key(27)
}
