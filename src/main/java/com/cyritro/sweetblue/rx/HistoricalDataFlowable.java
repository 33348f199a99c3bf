/*
 * Forwards historical data load events to a FlowableEmitter. Kind 0 sends each event to
 * RxBleDevice's handler, and every other kind sends it to RxBleManager's.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.HistoricalDataLoadListener;

import io.reactivex.FlowableEmitter;

public final class HistoricalDataFlowable implements HistoricalDataLoadListener
{

	public final FlowableEmitter emitter;
	public final int kind;

	public HistoricalDataFlowable(FlowableEmitter emitter, int kind)
	{
		this.kind = kind;
		this.emitter = emitter;
	}

	@Override public final void onEvent(HistoricalDataLoadEvent stateEvent)
	{
		// The kind is fixed at construction, so every event from one listener takes the same
		// route.
		switch (kind)
		{
			case 0:
				RxBleDevice.emitHistoricalDataLoadEvent(emitter, stateEvent);
				break;
			default:
				RxBleManager.emitHistoricalDataLoadEvent(emitter, stateEvent);
		}
	}
}
