/*
 * A single-event form of the account notifier. It drops empty calls before posting the
 * onAccountsChanged dispatch to every registered SimpleAccountListener.
 */
package app.listener2

import com.brisavex.base.util.CommUtil

class SimpleAccountNotifier {

    private val listeners = ArrayList<SimpleAccountListener>()

    fun notifyAccountsChanged(accounts: List<String>) {
        if (accounts.isEmpty()) {
            return
        }

        // This check runs at call time, so a listener registered before the posted block runs
        // still misses the event if none existed here.
        if (listeners.isEmpty()) {
            return
        }

        CommUtil.postToMainThread { dispatchAccountsChanged(this, accounts) }
    }

    fun updateListener(add: Boolean, listener: SimpleAccountListener) {
        if (add) {
            listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }

    companion object {

        private fun dispatchAccountsChanged(notifier: SimpleAccountNotifier, accounts: List<String>) {
            for (listener in notifier.listeners) {
                listener.onAccountsChanged(accounts)
            }
        }
    }

}
