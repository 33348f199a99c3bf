package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.BleManagerState;

/**
 * Stand-in for SweetBlue's Rx manager state change: the state the manager entered.
 */
public final class RxManagerStateEvent extends RxEvent
{
	private final BleManagerState entered;

	public RxManagerStateEvent(BleManagerState entered)
	{
		this.entered = entered;
	}

	public boolean didEnter(BleManagerState state)
	{
		return entered == state;
	}
}
