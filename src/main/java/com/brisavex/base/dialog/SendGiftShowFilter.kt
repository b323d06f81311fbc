/*
 * Predicate that keeps strings not found in the given accounts list.
 */
package com.brisavex.base.dialog

private class SendGiftShowFilter(val accounts: List<String>) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return !accounts.contains(it)
    }
}
