package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's per-device options: the two bond options the app turns off. The
 * stand-in bonds the same way whatever they say.
 */
public final class BleDeviceConfig
{
	public boolean autoBondFixes = true;

	public boolean tryBondingWhileDisconnected = true;
}
