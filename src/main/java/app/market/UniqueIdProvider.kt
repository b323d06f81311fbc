/*
 * Reserves one key from NotificationCenter's shared counter, advancing that counter by one.
 */
package app.market

import com.brisavex.base.components.NotificationCenter

object UniqueIdProvider {
    /** 类加载时从 NotificationCenter 取得的自增序号 */
    val sequenceId = NotificationCenter.nextKey++
}
