package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's device states (the library is not served by a registry): the states the
 * app asks a device about.
 */
public enum BleDeviceState
{
	BONDED,
	CONNECTING,
	CONNECTED,
	INITIALIZING,
	INITIALIZED
}
