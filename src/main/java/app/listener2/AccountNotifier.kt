/*
 * Keeps a list of AccountListener subscribers and passes four kinds of account-list events on to
 * them. Each notify method posts a block through CommUtil.postToMainThread. That block runs a
 * companion dispatch function, which calls the matching callback on every registered listener in
 * registration order.
 */
package app.listener2

import com.brisavex.base.util.CommUtil

class AccountNotifier {

    private val listeners = ArrayList<AccountListener>()

    fun notifyAccountsAdded(accounts: List<String>) {
        // This posts even when accounts is empty or no listener exists. The list is read only when
        // the block runs, so later registrations still receive it.
        CommUtil.postToMainThread { dispatchAccountsAdded(this, accounts) }
    }

    fun notifyAccountsRemoved(accounts: List<String>) {
        CommUtil.postToMainThread { dispatchAccountsRemoved(this, accounts) }
    }

    fun notifyAccountsChanged(accounts: List<String>) {
        CommUtil.postToMainThread { dispatchAccountsChanged(this, accounts) }
    }

    fun notifyAccountsKicked(accounts: List<String>) {
        CommUtil.postToMainThread { dispatchAccountsKicked(this, accounts) }
    }

    /**
     * Adding the same listener twice doubles its callbacks, while removal drops only the first
     * equal entry.
     */
    fun updateListener(add: Boolean, listener: AccountListener) {
        if (add) {
            listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }

    companion object {
        private fun dispatchAccountsAdded(notifier: AccountNotifier, accounts: List<String>) {
            for (listener in notifier.listeners) {
                listener.onAccountsAdded(accounts)
            }
        }

        private fun dispatchAccountsRemoved(notifier: AccountNotifier, accounts: List<String>) {
            for (listener in notifier.listeners) {
                listener.onAccountsRemoved(accounts)
            }
        }

        private fun dispatchAccountsChanged(notifier: AccountNotifier, accounts: List<String>) {
            for (listener in notifier.listeners) {
                listener.onAccountsChanged(accounts)
            }
        }

        private fun dispatchAccountsKicked(notifier: AccountNotifier, accounts: List<String>) {
            for (listener in notifier.listeners) {
                listener.onAccountsKicked(accounts)
            }
        }
    }

}
