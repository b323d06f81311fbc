/*
 * Holds two public constants: a null default text and a false flag.
 */
package app.cache.constants;

public final class AppConstants {
    public static final String defaultText = null;
    public static final boolean enabled = false;
}
