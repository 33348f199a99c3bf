/*
 * Adapts connect listener callbacks to an RxJava CompletableEmitter: each connect event goes, with
 * the stored emitter, to one of two static RxBleDevice handlers chosen by the kind code.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.DeviceConnectListener;

import io.reactivex.CompletableEmitter;

public final class ConnectCompletableListener implements DeviceConnectListener
{
	public final int kind;
	public final CompletableEmitter emitter;

	public ConnectCompletableListener(CompletableEmitter emitter, int kind)
	{
		this.kind = kind;
		this.emitter = emitter;
	}

	@Override public final void onEvent(ConnectEvent stateEvent)
	{
		// Only kind 0 picks the first handler; any other value, negatives included, falls through
		// to the second.
		switch (kind)
		{
			case 0:
				RxBleDevice.completeOnConnectEventKind0(emitter, stateEvent);
				break;
			default:
				RxBleDevice.completeOnConnectEventKind1(emitter, stateEvent);
		}
	}
}
