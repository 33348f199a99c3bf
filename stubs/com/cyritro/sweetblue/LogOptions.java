package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's logging options. The stand-in logs nothing.
 */
public final class LogOptions
{
	public enum LogLevel
	{
		VERBOSE
	}

	public void enableNativeLogs(LogLevel level)
	{
	}

	public void enableSweetBlueLogs(LogLevel level)
	{
	}
}
