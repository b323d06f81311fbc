/*
 * Declares an open internal class that inherits from StringsKt__IndentKt and adds no members.
 */
package kotlin.text

internal open class Oooo000 : StringsKt__IndentKt()
