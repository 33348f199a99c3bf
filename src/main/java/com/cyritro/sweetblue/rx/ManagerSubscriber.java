/*
 * Serves as the subscribe source for manager-level Flowables and Observables in one class. The
 * constructor stores an RxBleManager and an integer kind code. Whichever subscribe overload RxJava
 * calls forwards the manager and the new emitter to the static RxBleManager routine for that kind.
 */
package com.cyritro.sweetblue.rx;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ManagerSubscriber implements FlowableOnSubscribe, ObservableOnSubscribe
{

	public final int kind;
	public final RxBleManager manager;

	@Override public void subscribe(FlowableEmitter emitter)
	{
		// Kinds 0, 2, 4, 5, 7 through 11 and 13 through 16 have their own routines. Unlisted
		// values, such as 1, 3, 6 or 12, go to subscribeFlowableDefault rather than failing.
		switch (kind)
		{
			case 0:
				RxBleManager.subscribeFlowableKind0(manager, emitter);
				break;

			case 2:
				RxBleManager.subscribeFlowableKind2(manager, emitter);
				break;

			case 4:
				RxBleManager.subscribeFlowableKind4(manager, emitter);
				break;

			case 5:
				RxBleManager.subscribeFlowableKind5(manager, emitter);
				break;

			case 7:
				RxBleManager.subscribeFlowableKind7(manager, emitter);
				break;

			case 8:
				RxBleManager.subscribeFlowableKind8(manager, emitter);
				break;

			case 9:
				RxBleManager.subscribeFlowableKind9(manager, emitter);
				break;

			case 10:
				RxBleManager.subscribeFlowableKind10(manager, emitter);
				break;

			case 11:
				RxBleManager.subscribeFlowableKind11(manager, emitter);
				break;

			case 13:
				RxBleManager.subscribeFlowableKind13(manager, emitter);
				break;

			case 14:
				RxBleManager.subscribeFlowableKind14(manager, emitter);
				break;

			case 15:
				RxBleManager.subscribeFlowableKind15(manager, emitter);
				break;

			case 16:
				RxBleManager.subscribeFlowableKind16(manager, emitter);
				break;

			default:
				RxBleManager.subscribeFlowableDefault(manager, emitter);

		}
	}

	@Override public void subscribe(ObservableEmitter emitter)
	{
		// Only 1, 3 and 6 have dedicated routines here. Every other code, including Flowable codes
		// like 0, falls to subscribeObservableDefault, so the code must suit the overload the
		// instance is wrapped in.
		switch (kind)
		{
			case 1:
				RxBleManager.subscribeObservableKind1(manager, emitter);
				break;

			case 3:
				RxBleManager.subscribeObservableKind3(manager, emitter);
				break;

			case 6:
				RxBleManager.subscribeObservableKind6(manager, emitter);
				break;

			default:
				RxBleManager.subscribeObservableDefault(manager, emitter);
		}
	}

	/**
	 * Because the kind is final, one instance always dispatches the same way on every
	 * subscription.
	 */
	public ManagerSubscriber(RxBleManager manager, int kind)
	{
		this.kind = kind;
		this.manager = manager;
	}
}
