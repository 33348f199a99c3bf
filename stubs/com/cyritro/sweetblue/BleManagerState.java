package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's manager states: the one state the app reacts to.
 */
public enum BleManagerState
{
	TURNING_OFF
}
