/*
 * Base class for subscribers to the single account-list change event, with a no-op default.
 */
package app.listener2

/**
 * 账号列表改变
 */
abstract class SimpleAccountListener {

    open fun onAccountsChanged(accounts: List<String>) {}
}
