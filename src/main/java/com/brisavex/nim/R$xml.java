/*
 * Holds int identifiers for XML resources as static constants, with no instances.
 */
package com.brisavex.nim;

public final class R$xml {
    /**
     * Each value is a compile-time constant, so Java code that reads it inlines the number.
     */
    public static final int file_paths_public = 2132082688;
    public static final int network_security_config = 2132082690;
    public static final int provider_paths = 2132082691;
    public static final int standalone_badge = 2132082692;
    public static final int standalone_badge_gravity_bottom_end = 2132082693;
    public static final int standalone_badge_gravity_bottom_start = 2132082694;
    public static final int standalone_badge_gravity_top_start = 2132082695;

    /**
     * The private constructor blocks instantiation.
     */
    private R$xml() {
    }
}
