/*
 * Wraps an ExportContactFragment as a Kotlin one-argument function. A kind of 0 passes the
 * argument to onContactClick as an ExportContact, and any other kind passes it to
 * invalidateWithState.
 */
package de.miritra.melitta.connect.service;

import kotlin.jvm.functions.Function1;

public final class ExportContactCallback implements Function1 {
	// selects which fragment callback is invoked
	public final int kind;
	public final ExportContactFragment fragment;

	public ExportContactCallback(ExportContactFragment boxing, int kind) {
		this.kind = kind;
		this.fragment = boxing;
	}

	@Override
	public final Object invoke(Object p1) {
		switch (this.kind) {
			case 0:
				return ExportContactFragment.onContactClick(this.fragment, (ExportContact)p1);
			default:
				// Every kind except 0 lands here, so the argument must be an ExportContactState or
				// the cast throws ClassCastException.
				return ExportContactFragment.invalidateWithState(this.fragment, (ExportContactState)p1);
		}
	}
}
