package shop.api

/** An amount of a currency, checked against the user's balance (ExchangeManager.checkAmountEnough). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class CashType
