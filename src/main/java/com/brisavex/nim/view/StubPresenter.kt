/*
 * Overridable message hook whose default onMessage always throws NullPointerException, so
 * subclasses must override it.
 */
package com.brisavex.nim.view

open class StubPresenter {
    open fun onMessage(message: String) {
        throw NullPointerException()
    }
}
