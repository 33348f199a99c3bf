/*
 * Fills a shared table by BaristaType ordinal once at class load: BARISTA_T gives 1, BARISTA_TS
 * gives 2, and any other ordinal stays 0.
 */
package app.milarex;

import machine.BaristaType;

/** Switch map over {@link BaristaType}. */
public abstract class BaristaTypeSwitchMap {
  public static final int[] $SwitchMap$machine$BaristaType;

  static {
    int[] baristaMap = new int[BaristaType.values().length];
    try {
      baristaMap[BaristaType.BARISTA_T.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      baristaMap[BaristaType.BARISTA_TS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$machine$BaristaType = baristaMap;
  }
}
