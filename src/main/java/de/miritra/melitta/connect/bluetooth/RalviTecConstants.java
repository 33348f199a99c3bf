/*
 * Eleven distinct short ids: ten between 11 and 22, plus FILTER at 91. Declaration order differs
 * from numeric order, since ENERGY_SAVING 12 comes before WATER_HARDNESS 11. A private constructor
 * leaves INSTANCE as the only object.
 */
package de.miritra.melitta.connect.bluetooth;

public final class RalviTecConstants {
	public static final short ENERGY_SAVING = 12;
	public static final short WATER_HARDNESS = 11;
	public static final short AUTO_OFF_AFTER = 13;
	public static final short AUTO_OFF_WHEN = 14;
	public static final short LANGUAGE = 15;
	public static final short AUTO_BEAN_SELECT = 16;
	public static final short RINSING_OFF = 18;
	public static final short CLOCK = 20;
	public static final short CLOCK_SEND = 21;
	public static final short TEMPERATURE = 22;
	public static final short FILTER = 91;
	
	public static final RalviTecConstants INSTANCE = new RalviTecConstants();
	
	private RalviTecConstants() { // hide singleton constructor
	}
}
