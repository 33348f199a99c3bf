package com.cyritro.sweetblue;

import java.util.EnumSet;

/**
 * Stand-in for SweetBlue's device: a stand-in machine with an address, a name and a set of
 * states. Bonding always succeeds; enabling notifications registers nothing that is ever called,
 * since the stand-in machine sends nothing on its own.
 */
public class BleDevice
{
	/**
	 * Stands for "no device".
	 */
	public static final BleDevice NULL = new BleDevice("00:00:00:00:00:00", "");

	private final String macAddress;
	private final String name;
	private final EnumSet<BleDeviceState> states = EnumSet.noneOf(BleDeviceState.class);

	public BleDevice(String macAddress, String name)
	{
		this.macAddress = macAddress;
		this.name = name;
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	/**
	 * The advertised name, trimmed, or "&lt;no_name&gt;" when the device has none.
	 */
	public String getName_normalized()
	{
		String trimmed = name.trim();
		return trimmed.isEmpty() ? "<no_name>" : trimmed;
	}

	public String getName_native()
	{
		return name;
	}

	/**
	 * Bonds at once; a device that is already bonded reports ALREADY_BONDING_OR_BONDED.
	 */
	public void bond(BondListener listener)
	{
		boolean wasBonded;
		synchronized (states)
		{
			wasBonded = !states.add(BleDeviceState.BONDED);
		}
		listener.onEvent(new BondListener.BondEvent(wasBonded ? BondListener.Status.ALREADY_BONDING_OR_BONDED : BondListener.Status.SUCCESS));
	}

	public void enableNotify(BleNotify notify)
	{
	}

	public boolean isAny(BleDeviceState... queried)
	{
		synchronized (states)
		{
			for (BleDeviceState state : queried)
			{
				if (states.contains(state))
				{
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Connecting succeeds at once: the device ends connected and initialized.
	 */
	public void connect()
	{
		synchronized (states)
		{
			states.add(BleDeviceState.CONNECTED);
			states.add(BleDeviceState.INITIALIZED);
		}
	}

	/**
	 * @return whether the device was connecting or connected; the bond stays.
	 */
	public boolean disconnect()
	{
		synchronized (states)
		{
			boolean wasConnected = isAny(BleDeviceState.CONNECTING, BleDeviceState.CONNECTED, BleDeviceState.INITIALIZING, BleDeviceState.INITIALIZED);
			states.retainAll(EnumSet.of(BleDeviceState.BONDED));
			return wasConnected;
		}
	}
}
