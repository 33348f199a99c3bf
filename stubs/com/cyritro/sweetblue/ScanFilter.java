package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's scan filter: asked about each device a scan finds.
 */
public interface ScanFilter
{
	Please onEvent(ScanEvent event);

	final class ScanEvent
	{
		private final BleDevice device;

		public ScanEvent(BleDevice device)
		{
			this.device = device;
		}

		public String name_native()
		{
			return device.getName_native();
		}
	}

	final class Please
	{
		private final boolean acknowledged;

		private Please(boolean acknowledged)
		{
			this.acknowledged = acknowledged;
		}

		public static Please acknowledgeIf(boolean condition)
		{
			return new Please(condition);
		}

		public boolean acknowledged()
		{
			return acknowledged;
		}
	}
}
