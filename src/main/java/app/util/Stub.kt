/*
 * Declares an internal class with no members, visible only within its module.
 */
package app.util

internal class Stub
