package com.cyritro.sweetblue.rx;

/**
 * Stand-in for SweetBlue's Rx scan result: the device a scan found.
 */
public final class RxDiscoveryEvent extends RxEvent
{
	private final RxBleDevice device;

	public RxDiscoveryEvent(RxBleDevice device)
	{
		this.device = device;
	}

	public RxBleDevice device()
	{
		return device;
	}
}
