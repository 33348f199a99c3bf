/*
 * Two int flags, ACTIVE_YES 1 and ACTIVE_NO 0, plus eight short ids for users 1 to 8, declared
 * from user 8 down. The ids step by 10 from 311 to 381, so user n maps to 301 + 10n; for example,
 * user 5 is 351.
 */
package de.miritra.melitta.connect.bluetooth;

public final class UserActivityConstants {
	public static final int ACTIVE_YES = 1;
	public static final int ACTIVE_NO = 0;
	public static final short USER_8_ACTIVITY = 381;
	public static final short USER_7_ACTIVITY = 371;
	public static final short USER_6_ACTIVITY = 361;
	public static final short USER_5_ACTIVITY = 351;
	public static final short USER_4_ACTIVITY = 341;
	public static final short USER_3_ACTIVITY = 331;
	public static final short USER_2_ACTIVITY = 321;
	public static final short USER_1_ACTIVITY = 311;
	
	public static final UserActivityConstants INSTANCE = new UserActivityConstants();
	
	private UserActivityConstants() { // hide singleton constructor
	}
}
