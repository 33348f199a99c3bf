/*
 * Holds two short cup codes, 0 and 1, with a private constructor and one shared INSTANCE.
 */
package de.miritra.melitta.connect.bluetooth;

public final class CupsConstants {
	public static final short CUP_1x = 0;
	public static final short CUP_2x = 1;
	
	public static final CupsConstants INSTANCE = new CupsConstants();
	
	private CupsConstants() { // hide singleton constructor
	}
}
