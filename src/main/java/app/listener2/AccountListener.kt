/*
 * Base class with empty default callbacks, so subclasses override only the account-list events
 * they need.
 */
package app.listener2

/**
 * 账号列表改变
 */
abstract class AccountListener {
    open fun onAccountsAdded(accounts: List<String>) {}

    open fun onAccountsRemoved(accounts: List<String>) {}

    open fun onAccountsChanged(accounts: List<String>) {}

    open fun onAccountsKicked(accounts: List<String>) {}
}
