/*
 * Forwards read and write events to a FlowableEmitter. Kind 0 uses RxBleDevice.emitReadWriteEvent,
 * and every other kind uses RxBleManager.emitReadWriteEvent.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.ReadWriteListener;

import io.reactivex.FlowableEmitter;

public final class ReadWriteFlowable implements ReadWriteListener
{

	public final FlowableEmitter emitter;
	public final int kind;

	public ReadWriteFlowable(FlowableEmitter emitter, int kind)
	{
		this.kind = kind;
		this.emitter = emitter;
	}

	@Override public final void onEvent(ReadWriteEvent stateEvent)
	{
		switch (kind)
		{
			case 0:
				RxBleDevice.emitReadWriteEvent(emitter, stateEvent);
				break;
			default:
				RxBleManager.emitReadWriteEvent(emitter, stateEvent);
		}
	}
}
