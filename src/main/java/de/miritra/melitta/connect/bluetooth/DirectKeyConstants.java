/*
 * Two short values, OFFSET 302 and PROFILE_MULTIPLIER 10, kept on a singleton with a private
 * constructor.
 */
package de.miritra.melitta.connect.bluetooth;

public final class DirectKeyConstants {
	public static final short OFFSET = 302;
	public static final short PROFILE_MULTIPLIER = 10;
	
	public static final DirectKeyConstants INSTANCE = new DirectKeyConstants();
	
	private DirectKeyConstants() { // hide singleton constructor
	}
}
