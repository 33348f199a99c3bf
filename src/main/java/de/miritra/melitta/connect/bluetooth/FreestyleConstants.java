/*
 * Two adjacent short ids, 400 and 401, held on a singleton with a private constructor.
 */
package de.miritra.melitta.connect.bluetooth;

public final class FreestyleConstants {
	public static final short TEMP_RECIPE = 400;
	public static final short FREESTYLE_NAME = 401;
	
	public static final FreestyleConstants INSTANCE = new FreestyleConstants();
	
	private FreestyleConstants() { // hide singleton constructor
	}
}
