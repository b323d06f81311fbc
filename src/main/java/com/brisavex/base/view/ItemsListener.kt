/*
 * Single-method callback for an optional list of untyped items; usable as a lambda.
 */
package com.brisavex.base.view

fun interface ItemsListener {
    fun onItems(list: List<Any>?)
}
