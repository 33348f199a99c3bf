/*
 * Holds a single short, MACHINE_TYPE = 6, on a singleton with a private constructor.
 */
package de.miritra.melitta.connect.bluetooth;

public final class MachineInformationConstants {
	public static final short MACHINE_TYPE = 6;
	
	public static final MachineInformationConstants INSTANCE = new MachineInformationConstants();
	
	private MachineInformationConstants() { // hide singleton constructor
	}
}
