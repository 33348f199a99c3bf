/*
 * Wraps a MyMelittaFragment as a Kotlin one-argument function. A kind of 0 casts the argument to
 * MyMelittaId and calls onItemClick; any other kind casts it to MyMelittaState and calls
 * invalidateWithState.
 */
package de.miritra.melitta.connect.service;

import kotlin.jvm.functions.Function1;

public final class MyMelittaCallback implements Function1 {
	// selects which fragment callback is invoked
	public final int kind;
	public final MyMelittaFragment fragment;

	public MyMelittaCallback(MyMelittaFragment boxing, int kind) {
		this.kind = kind;
		this.fragment = boxing;
	}

	@Override
	public final Object invoke(Object p1) {
		switch (this.kind) {
			case 0:
				return MyMelittaFragment.onItemClick(this.fragment, (MyMelittaListAdapter.MyMelittaId)p1);
			default:
				// Any kind other than 0 reaches this branch, so a wrong argument type fails here
				// with ClassCastException.
				return MyMelittaFragment.invalidateWithState(this.fragment, (MyMelittaState)p1);
		}
	}
}
