package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.ReadWriteListener;

/**
 * Stand-in for SweetBlue's Rx write result: the outcome of one write.
 */
public final class RxReadWriteEvent extends RxEvent
{
	private final ReadWriteListener.Status status;

	public RxReadWriteEvent(ReadWriteListener.Status status)
	{
		this.status = status;
	}

	public ReadWriteListener.Status status()
	{
		return status;
	}
}
