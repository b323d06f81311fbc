/*
 * Takes RxJava errors and discards them without doing anything.
 */
package com.brisavex.shop

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Ignore
    }

}
