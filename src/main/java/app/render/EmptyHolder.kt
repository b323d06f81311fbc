/*
 * Declares a class with no members, constructor arguments or state.
 */
package app.render

class EmptyHolder
