/*
 * Predicate that keeps every string except the given first item.
 */
package com.brisavex.base.dialog

private class SendGiftSelectedFilter(val firstItem: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it != firstItem
    }
}
