package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's read/write callback: the outcomes of a write that the app tells apart.
 */
public interface ReadWriteListener
{
	enum Status
	{
		SUCCESS,
		FAILED_TO_SEND_OUT,
		CANCELLED_FROM_DISCONNECT
	}
}
