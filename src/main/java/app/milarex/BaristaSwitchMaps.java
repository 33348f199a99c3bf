/*
 * Builds, once at class load, a shared table indexed by BaristaType ordinal that maps BARISTA_T to
 * 1 and BARISTA_TS to 2, leaving every other ordinal at 0. Each store sits in its own try block,
 * so a NoSuchFieldError on one constant leaves only that slot at 0.
 */
package app.milarex;

import machine.BaristaType;

/** Switch maps over {@link BaristaType} and {@link DirectKeyType}. */
public abstract class BaristaSwitchMaps {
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
    // Sized by DirectKeyType's value count but written at fixed positions 0 to 6 rather than by
    // ordinal, with values 1 to 7.
    int[] directKeyMap = new int[DirectKeyType.values().length];
    try {
      directKeyMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      DirectKeyType[] values = DirectKeyType.values();
      directKeyMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      DirectKeyType[] values = DirectKeyType.values();
      directKeyMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      DirectKeyType[] values = DirectKeyType.values();
      directKeyMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      DirectKeyType[] values = DirectKeyType.values();
      directKeyMap[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      DirectKeyType[] values = DirectKeyType.values();
      directKeyMap[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      DirectKeyType[] values = DirectKeyType.values();
      directKeyMap[6] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
