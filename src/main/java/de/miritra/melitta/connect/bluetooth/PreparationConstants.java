/*
 * Three short codes, 0 to 2, for direct key or user, recipe and freestyle, on a singleton with a
 * private constructor.
 */
package de.miritra.melitta.connect.bluetooth;

public final class PreparationConstants {
	public static final short DIRECT_KEY_OR_USER = 0;
	public static final short RECIPE = 1;
	public static final short FREESTYLE = 2;
	
	public static final PreparationConstants INSTANCE = new PreparationConstants();
	
	private PreparationConstants() { // hide singleton constructor
	}
}
