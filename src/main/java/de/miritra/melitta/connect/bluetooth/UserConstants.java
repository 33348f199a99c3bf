/*
 * Holds short codes for a default user, 0, and eight numbered users, 1 to 8, as compile-time
 * constants; the private constructor leaves INSTANCE as the only object.
 */
package de.miritra.melitta.connect.bluetooth;

public final class UserConstants {
    public static final short USER_1 = 1;
    public static final short USER_2 = 2;
    public static final short USER_3 = 3;
    public static final short USER_4 = 4;
    public static final short USER_5 = 5;
    public static final short USER_6 = 6;
    public static final short USER_7 = 7;
    public static final short USER_8 = 8;
    public static final short DEFAULT_USER = 0;
    public static final UserConstants INSTANCE = new UserConstants();

    private UserConstants() {
    }
}
