package com.cyritro.sweetblue.utils;

/**
 * Stand-in for SweetBlue's time span: only the endless one the app configures.
 */
public final class Interval
{
	public static final Interval INFINITE = new Interval(Double.POSITIVE_INFINITY);

	private final double seconds;

	private Interval(double seconds)
	{
		this.seconds = seconds;
	}
}
