/*
 * Holds short codes for eight user-name entries, each 300 plus ten times the user number, so user
 * 1 gives 310 and user 8 gives 380; INSTANCE is the only object.
 */
package de.miritra.melitta.connect.bluetooth;

public final class UserNameConstants {
    public static final short USER_1_NAME = 310;
    public static final short USER_2_NAME = 320;
    public static final short USER_3_NAME = 330;
    public static final short USER_4_NAME = 340;
    public static final short USER_5_NAME = 350;
    public static final short USER_6_NAME = 360;
    public static final short USER_7_NAME = 370;
    public static final short USER_8_NAME = 380;
    public static final UserNameConstants INSTANCE = new UserNameConstants();

    private UserNameConstants() {
    }
}
