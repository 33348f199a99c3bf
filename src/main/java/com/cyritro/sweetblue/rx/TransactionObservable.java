/*
 * Defers running a transaction until subscription. The constructor captures the device, an untyped
 * operations list, the transaction and a kind code. Each subscribe hands them, with the new
 * emitter, to one of two static RxBleDevice routines.
 */
package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.internal.IBleTransaction;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class TransactionObservable implements ObservableOnSubscribe
{

	public final int kind;
	public final RxBleDevice device;
	public final List operations;
	public final IBleTransaction transaction;

	public TransactionObservable(RxBleDevice device, List operations, IBleTransaction transaction, int kind)
	{
		this.kind = kind;
		this.device = device;
		this.operations = operations;
		this.transaction = transaction;
	}

	@Override public final void subscribe(ObservableEmitter e)
	{
		// Kind 0 selects the first routine and all other values select the second.
		switch (kind)
		{
			case 0:
				RxBleDevice.subscribeTransactionKind0(device, operations, transaction, e);
				break;
			default:
				RxBleDevice.subscribeTransactionKind1(device, operations, transaction, e);
		}
	}
}
