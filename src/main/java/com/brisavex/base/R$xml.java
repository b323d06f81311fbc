/*
 * Holds compile-time int identifiers for XML resources, ascending by name from 0x7f150002 to
 * 0x7f150007. A private constructor blocks instantiation.
 */
package com.brisavex.base;

public final class R$xml {
  public static final int network_security_config=0x7f150002;

  public static final int provider_paths=0x7f150003;

  public static final int standalone_badge=0x7f150004;

  public static final int standalone_badge_gravity_bottom_end=0x7f150005;

  public static final int standalone_badge_gravity_bottom_start=0x7f150006;

  public static final int standalone_badge_gravity_top_start=0x7f150007;

  private R$xml() {
  }
}
