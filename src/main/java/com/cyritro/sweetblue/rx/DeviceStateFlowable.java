/*
 * Forwards device state events to a FlowableEmitter. Kind 0 routes each event through
 * RxBleDevice.emitStateEvent, and any other kind routes it through RxBleManager.emitStateEvent.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.DeviceStateListener;

import io.reactivex.FlowableEmitter;

public final class DeviceStateFlowable implements DeviceStateListener
{

	public final FlowableEmitter emitter;
	public final int kind;

	public DeviceStateFlowable(FlowableEmitter emitter, int kind)
	{
		this.kind = kind;
		this.emitter = emitter;
	}

	@Override public final void onEvent(StateEvent stateEvent)
	{
		switch (kind)
		{
			case 0:
				RxBleDevice.emitStateEvent(emitter, stateEvent);
				break;
			default:
				RxBleManager.emitStateEvent(emitter, stateEvent);
		}
	}
}
