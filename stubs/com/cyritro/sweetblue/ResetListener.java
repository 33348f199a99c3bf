package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's reset callback, called once the stand-in manager has reset.
 */
public interface ResetListener
{
	void onEvent(ResetEvent event);

	final class ResetEvent
	{
	}
}
