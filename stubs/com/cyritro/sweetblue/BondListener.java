package com.cyritro.sweetblue;

/**
 * Stand-in for SweetBlue's bond callback.
 */
public interface BondListener
{
	void onEvent(BondEvent event);

	enum Status
	{
		NULL,
		SUCCESS,
		ALREADY_BONDING_OR_BONDED;

		public boolean isNull()
		{
			return this == NULL;
		}
	}

	final class BondEvent
	{
		private final Status status;

		public BondEvent(Status status)
		{
			this.status = status;
		}

		public Status status()
		{
			return status;
		}

		public boolean wasSuccess()
		{
			return status == Status.SUCCESS;
		}

		/**
		 * The stand-in's bonds are never cancelled.
		 */
		public boolean wasCancelled()
		{
			return false;
		}
	}
}
