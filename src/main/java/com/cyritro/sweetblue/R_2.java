package com.cyritro.sweetblue;

/**
 * String resource ids for the library.
 */
public final class R_2 {

	/**
	 * Private constructor; the class only holds constants and is never instantiated.
	 */
	private R_2() {
	}

	/**
	 * Ids are compile-time constants, so callers inline them. Changing a value here does not reach
	 * classes compiled against the old one until they are rebuilt.
	 */
	public static final class string
	{
		/**
		 * Text for accept button
		 */
		public static final int sb_accept        					= 2131886521;

		/**
		 * Text for deny button
		 */
		public static final int sb_deny        						= 2131886523;

		/**
		 * Text for generic "OK" button
		 */
		public static final int sb_ok       						= 2131886528;

		public static final int sb_app_needs_permission 			= 2131886522;

		public static final int sb_requires_location_permission 	= 2131886529;

		public static final int sb_denying_location_access 			= 2131886524;

		public static final int sb_requires_location_permission_and_services = 2131886530;

		public static final int sb_location_services_needs_enabling = 2131886526;

		/**
		 * Text for the toast about location permission
		 */
		public static final int sb_location_permission_toast 		= 2131886525;

		/**
		 * Text for the toast about location services
		 */
		public static final int sb_location_services_toast 			= 2131886527;

		/**
		 * Resource id for a version string, not the version itself.
		 */
		public static final int sweetblue_version                  	= 2131886546;

		private string() {
		}
	}

}
