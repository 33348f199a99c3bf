/*
 * Serves as the subscribe source for several Rx calls that need one extra argument. It keeps an
 * untyped target and argument plus a kind code. Each subscribe overload casts both to the types
 * that its chosen static routine on RxBleDevice, RxBleManager or RxBleServer expects, then passes
 * the emitter on.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.BleDeviceState;
import com.cyritro.sweetblue.BleService;
import com.cyritro.sweetblue.ScanOptions;
import com.cyritro.sweetblue.utils.BleScanRecord;
import com.cyritro.sweetblue.utils.Interval;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class MultiSubscriber implements ObservableOnSubscribe, SingleOnSubscribe
{

	public final int kind;
	/**
	 * Target and argument are cast only at subscribe time, so a type that does not match the kind
	 * throws ClassCastException then, not here.
	 */
	public final Object target;
	public final Object argument;


	@Override public void subscribe(ObservableEmitter e)
	{
		// Kind 0 treats target as an RxBleDevice with an Interval; any other code treats it as an
		// RxBleManager with ScanOptions.
		switch (kind)
		{
			case 0:
				RxBleDevice.subscribeWithInterval((RxBleDevice) target, ((Interval) argument), e);
				break;

			default:
				RxBleManager.subscribeWithScanOptions((RxBleManager) target, ((ScanOptions) argument), e);
		}
	}

	@Override public void subscribe(SingleEmitter emitter)
	{
		// Kinds 2 to 5 each pick a routine. Any other code, including 0 and 1, casts target to
		// RxBleServer and argument to BleService.
		switch (kind)
		{
			case 2:
				RxBleManager.subscribeWithString((RxBleManager) target, ((String) argument), emitter);
				break;

			case 3:
				RxBleManager.subscribeWithArguments(((RxBleManager) target), ((Object[]) argument), emitter);
				break;
			case 4:
				RxBleManager.subscribeWithDeviceState((RxBleManager) target, ((BleDeviceState) argument), emitter);
				break;

			case 5:
				RxBleServer.subscribeWithScanRecord((RxBleServer) target, ((BleScanRecord) argument), emitter);
				break;

			default:
				RxBleServer.subscribeWithService((RxBleServer) target, ((BleService) argument), emitter);
		}
	}

	public MultiSubscriber(Object target, int kind, Object argument)
	{
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}
}
