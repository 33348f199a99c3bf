package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.rx.RxEvent;

/**
 * Stand-in for the base of SweetBlue's Rx errors: an error that carries the event it came from.
 */
public class EventException extends RuntimeException
{
	private final RxEvent event;

	public EventException(RxEvent event)
	{
		this.event = event;
	}

	public RxEvent getRxEvent()
	{
		return event;
	}
}
