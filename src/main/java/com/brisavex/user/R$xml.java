/*
 * Holds compile-time int IDs for the app's XML resources, for Android calls that take an XML
 * resource ID; the class is final with a private constructor.
 */
package com.brisavex.user;

public final class R$xml {
    public static final int file_paths_public = 2132082688;
    public static final int network_security_config = 2132082690;
    public static final int provider_paths = 2132082691;
    public static final int standalone_badge = 2132082692;
    public static final int standalone_badge_gravity_bottom_end = 2132082693;
    public static final int standalone_badge_gravity_bottom_start = 2132082694;
    public static final int standalone_badge_gravity_top_start = 2132082695;

    private R$xml() {
    }
}
