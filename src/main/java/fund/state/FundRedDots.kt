package fund.state

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.UserPreferences

/**
 * Red dots of the business (fund) screen, kept per user: each entry is unread until its screen is
 * opened once. Also holds the event keys the fund screens post to each other, and the sound
 * switch of the magic draw.
 */
object FundRedDots {

    @JvmStatic
    val instance: FundRedDots
        get() = this

    /** Posted when the identity check is done, so the screens of that flow close. */
    @JvmField
    val firstId: Int = NotificationCenter.nextKey++

    /** Posted with the dresses a draw or blessing gave. */
    @JvmField
    val secondId: Int = NotificationCenter.nextKey++

    /** Posted when the flash-sale suits change. */
    @JvmField
    val thirdId: Int = NotificationCenter.nextKey++

    @JvmStatic
    fun getFirstId(): Int = firstId

    @JvmStatic
    fun getSecondId(): Int = secondId

    @JvmStatic
    fun getThirdId(): Int = thirdId

    var isDressPrayUnread: Boolean
        get() = UserPreferences.getBoolean("fund_sp_isDressPrayUnread", true)
        set(value) = UserPreferences.putBoolean("fund_sp_isDressPrayUnread", value)

    var isBridaRexUnread: Boolean
        get() = UserPreferences.getBoolean("fund_sp_isBridaRexUnread", true)
        set(value) = UserPreferences.putBoolean("fund_sp_isBridaRexUnread", value)

    var isGiftPackageUnread: Boolean
        get() = UserPreferences.getBoolean("fund_sp_isGiftPackageUnread", true)
        set(value) = UserPreferences.putBoolean("fund_sp_isGiftPackageUnread", value)

    var isGiftExchangeUnread: Boolean
        get() = UserPreferences.getBoolean("fund_sp_isGiftExchangeUnread", true)
        set(value) = UserPreferences.putBoolean("fund_sp_isGiftExchangeUnread", value)

    var isEraUnread: Boolean
        get() = UserPreferences.getBoolean("fund_sp_isEraUnread", true)
        set(value) = UserPreferences.putBoolean("fund_sp_isEraUnread", value)

    var isDiscountUnread: Boolean
        get() = UserPreferences.getBoolean("fund_sp_isDiscountUnread", true)
        set(value) = UserPreferences.putBoolean("fund_sp_isDiscountUnread", value)

    /** True while any entry of the business screen still shows its dot. */
    @JvmStatic
    fun hasAnyUnread(): Boolean = isDressPrayUnread || isBridaRexUnread || isGiftPackageUnread ||
        isGiftExchangeUnread || isEraUnread || isDiscountUnread

    fun isMagicAudioOpen(): Boolean = UserPreferences.getBoolean("fund_sp_isMagicAudioOpen", true)

    fun setMagicAudioOpen(open: Boolean) = UserPreferences.putBoolean("fund_sp_isMagicAudioOpen", open)
}
