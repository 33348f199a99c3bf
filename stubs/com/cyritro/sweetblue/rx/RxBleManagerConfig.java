package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.LogOptions;
import com.cyritro.sweetblue.utils.Interval;

/**
 * Stand-in for SweetBlue's manager options: the ones the app sets. The stand-in manager needs none
 * of them.
 */
public final class RxBleManagerConfig
{
	public boolean doNotRequestLocation;

	public Interval connectionBugFixTimeout;

	public LogOptions loggingOptions = new LogOptions();
}
