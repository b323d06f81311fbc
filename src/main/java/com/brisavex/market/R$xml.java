/*
 * Maps xml names to int constants that share the high half 0x7f15; 0x7f150001 is skipped, and the
 * private constructor blocks instances.
 */
package com.brisavex.market;

public final class R$xml {
  public static final int file_paths_public = 0x7f150000;

  public static final int network_security_config = 0x7f150002;

  public static final int provider_paths = 0x7f150003;

  public static final int standalone_badge = 0x7f150004;

  public static final int standalone_badge_gravity_bottom_end = 0x7f150005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f150006;

  public static final int standalone_badge_gravity_top_start = 0x7f150007;

  private R$xml() {}
}
