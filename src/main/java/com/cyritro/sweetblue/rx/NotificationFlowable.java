/*
 * Forwards notification events to a FlowableEmitter. Kind 0 routes them through
 * RxBleDevice.emitNotificationEvent, and any other kind routes them through
 * RxBleManager.emitNotificationEvent.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.NotificationListener;

import io.reactivex.FlowableEmitter;

public final class NotificationFlowable implements NotificationListener
{

	public final FlowableEmitter emitter;
	public final int kind;

	public NotificationFlowable(FlowableEmitter emitter, int kind)
	{
		this.kind = kind;
		this.emitter = emitter;
	}

	@Override public final void onEvent(NotificationEvent stateEvent)
	{
		switch (kind)
		{
			case 0:
				RxBleDevice.emitNotificationEvent(emitter, stateEvent);
				break;
			default:
				RxBleManager.emitNotificationEvent(emitter, stateEvent);
		}
	}
}
