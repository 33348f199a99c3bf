/*
 * Defers a descriptor operation until subscription. The constructor captures the device, the
 * service and characteristic UUIDs, the descriptor filter, the interval and a kind code. Each
 * subscribe call passes them, with the new emitter, to one of two static RxBleDevice routines.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.DescriptorFilter;
import com.cyritro.sweetblue.utils.Interval;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

public final class DescriptorObservable implements ObservableOnSubscribe
{

	public final RxBleDevice device;
	public final UUID serviceUuid, characteristicUuid;
	public final DescriptorFilter filter;
	public final Interval interval;
	public final int kind;

	public DescriptorObservable(RxBleDevice device, UUID serviceUuid, UUID characteristicUuid, DescriptorFilter filter, Interval interval, int kind)
	{

		this.kind = kind;

		this.device = device;
		this.serviceUuid = serviceUuid;
		this.characteristicUuid = characteristicUuid;
		this.filter = filter;
		this.interval = interval;
	}

	@Override
	public final void subscribe(ObservableEmitter e)
	{
		// Kind 0 picks the first routine and any other value picks the second. Every subscription
		// reruns the routine with the same captured arguments.
		switch (kind)
		{
			case 0:
				RxBleDevice.subscribeDescriptorKind0(device, serviceUuid, characteristicUuid, filter, interval, e);
				break;

			default:
				RxBleDevice.subscribeDescriptorKind1(device, serviceUuid, characteristicUuid, filter, interval, e);

		}
	}
}
