package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's scan options: the filter a scan applies.
 */
public final class ScanOptions
{
	private ScanFilter filter;

	public ScanOptions withScanFilter(ScanFilter filter)
	{
		this.filter = filter;
		return this;
	}

	/**
	 * @return whether a scan with these options reports the device; without a filter it reports all.
	 */
	public boolean accepts(BleDevice device)
	{
		return filter == null || filter.onEvent(new ScanFilter.ScanEvent(device)).acknowledged();
	}
}
