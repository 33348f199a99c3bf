package com.cyritro.sweetblue;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for SweetBlue's notification callback. The stand-in machine never notifies, so nothing
 * in the stand-in calls it.
 */
public interface NotificationListener
{
	void onEvent(NotificationEvent event);

	enum Status
	{
		SUCCESS
	}

	final class NotificationEvent
	{
		private final Status status;
		private final byte[] data;

		public NotificationEvent(Status status, byte[] data)
		{
			this.status = status;
			this.data = data;
		}

		public Status status()
		{
			return status;
		}

		public boolean wasSuccess()
		{
			return status == Status.SUCCESS;
		}

		public byte[] data()
		{
			return data;
		}

		public String data_utf8()
		{
			return new String(data, StandardCharsets.UTF_8);
		}
	}
}
