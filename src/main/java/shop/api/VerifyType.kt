package shop.api

import androidx.annotation.IntDef

/**
 * What a real-name check is for: 1 creating a party room (RealNameDialog's room hint), 3 the
 * market, 5 spending gold (gifts, magic ball). Other values (2 group chat, 4 wave room) use
 * RealNameDialog's hint.
 */
@IntDef(VerifyType.TYPE_PARTY, VerifyType.TYPE_MARKET_SYSTEM, VerifyType.TYPE_GOLD_AUCTION)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION)
annotation class VerifyType {
    companion object {
        const val TYPE_PARTY = 1
        const val TYPE_MARKET_SYSTEM = 3
        const val TYPE_GOLD_AUCTION = 5
    }
}
