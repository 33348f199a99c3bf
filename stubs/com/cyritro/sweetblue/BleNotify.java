package com.cyritro.sweetblue;

import java.util.UUID;

/**
 * Stand-in for SweetBlue's notification request: the characteristic and its listener.
 */
public final class BleNotify
{
	private final UUID characteristic;
	private NotificationListener listener;

	public BleNotify(UUID characteristic)
	{
		this.characteristic = characteristic;
	}

	public BleNotify setNotificationListener(NotificationListener listener)
	{
		this.listener = listener;
		return this;
	}
}
