package com.cyritro.sweetblue;

import java.util.UUID;

/**
 * Stand-in for SweetBlue's write request: the characteristic and the bytes to write.
 */
public final class BleWrite
{
	private final UUID characteristic;
	private byte[] bytes;

	public BleWrite(UUID characteristic)
	{
		this.characteristic = characteristic;
	}

	public BleWrite setBytes(byte[] bytes)
	{
		this.bytes = bytes;
		return this;
	}
}
