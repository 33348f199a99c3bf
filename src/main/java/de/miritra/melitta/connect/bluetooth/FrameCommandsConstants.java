/*
 * Twelve string constants, each equal to its own name: two single letters and ten two-letter codes
 * starting with H. The private constructor leaves INSTANCE as the only object, and the class
 * carries no state beyond these constants.
 */
package de.miritra.melitta.connect.bluetooth;

public final class FrameCommandsConstants {
	public static final String A = "A";
	public static final String N = "N";
	public static final String HA = "HA";
	public static final String HB = "HB";
	public static final String HC = "HC";
	public static final String HE = "HE";
	public static final String HJ = "HJ";
	public static final String HR = "HR";
	public static final String HV = "HV";
	public static final String HW = "HW";
	public static final String HX = "HX";
	public static final String HZ = "HZ";
	
	public static final FrameCommandsConstants INSTANCE = new FrameCommandsConstants();
	
	private FrameCommandsConstants() { // hide singleton constructor
	}
}
