package com.cyritro.sweetblue.rx;

import com.cyritro.sweetblue.BleDevice;
import com.cyritro.sweetblue.BleDeviceConfig;
import com.cyritro.sweetblue.BleDeviceState;
import com.cyritro.sweetblue.BleWrite;
import com.cyritro.sweetblue.ReadWriteListener;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Stand-in for SweetBlue's Rx device: connecting succeeds and every write is taken. The stand-in
 * machine answers nothing.
 */
public final class RxBleDevice
{
	static final RxBleDevice NULL = new RxBleDevice(BleDevice.NULL);

	private final BleDevice device;
	private final BleDeviceConfig config = new BleDeviceConfig();

	RxBleDevice(BleDevice device)
	{
		this.device = device;
	}

	public BleDevice getBleDevice()
	{
		return device;
	}

	public String getMacAddress()
	{
		return device.getMacAddress();
	}

	public BleDeviceConfig getConfig()
	{
		return config;
	}

	public boolean isNull()
	{
		return device == BleDevice.NULL;
	}

	public boolean isAny(BleDeviceState... states)
	{
		return device.isAny(states);
	}

	public Completable connect()
	{
		return Completable.fromAction(device::connect);
	}

	/**
	 * Ignores the write and always reports SUCCESS, unlike SweetBlue, which sends the bytes to the
	 * device and reports the real outcome.
	 */
	public Single<RxReadWriteEvent> write(BleWrite write)
	{
		return Single.fromCallable(() -> new RxReadWriteEvent(ReadWriteListener.Status.SUCCESS));
	}

	/**
	 * @return whether the device was connecting or connected.
	 */
	public boolean disconnect()
	{
		return device.disconnect();
	}
}
