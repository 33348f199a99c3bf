package com.cyritro.sweetblue.rx;

import android.content.Context;

import com.cyritro.sweetblue.BleDevice;
import com.cyritro.sweetblue.BleDeviceState;
import com.cyritro.sweetblue.BleManagerState;
import com.cyritro.sweetblue.ResetListener;
import com.cyritro.sweetblue.ScanOptions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for SweetBlue's Rx manager (the library is not served by a registry; a Bluetooth
 * machine is not rebuilt). A scan finds the stand-in machines that the system property
 * {@value #MACHINES_PROPERTY} names, as comma-separated {@code address=name} entries, e.g.
 * {@code -Dsweetblue.stub.machines=00:11:22:33:44:55=Machine}. Bonding and connecting succeed,
 * writes are taken, and nothing is notified unless the app resets the manager.
 */
public final class RxBleManager
{
	public static final String MACHINES_PROPERTY = "sweetblue.stub.machines";

	private final Map<String, RxBleDevice> devices = new LinkedHashMap<>();
	private final PublishSubject<RxManagerStateEvent> stateEvents = PublishSubject.create();

	private RxBleManager()
	{
	}

	/**
	 * Each call makes a new manager; the app's container keeps the one it made.
	 */
	public static RxBleManager get(Context context, RxBleManagerConfig config)
	{
		// The config is ignored here; SweetBlue's manager applies it.
		return new RxBleManager();
	}

	public synchronized RxBleDevice newDevice(String macAddress)
	{
		RxBleDevice device = devices.get(macAddress);
		if (device == null)
		{
			String name = machines().get(macAddress);
			device = new RxBleDevice(new BleDevice(macAddress, name == null ? "" : name));
			devices.put(macAddress, device);
		}
		return device;
	}

	public synchronized RxBleDevice getDevice(String macAddress)
	{
		RxBleDevice device = devices.get(macAddress);
		return device == null ? RxBleDevice.NULL : device;
	}

	/**
	 * @return the first known device in the state, or the null device.
	 */
	public synchronized RxBleDevice getDevice(BleDeviceState state)
	{
		for (RxBleDevice device : devices.values())
		{
			if (device.isAny(state))
			{
				return device;
			}
		}
		return RxBleDevice.NULL;
	}

	public void disconnectAll()
	{
		List<RxBleDevice> known;
		synchronized (this)
		{
			known = new ArrayList<>(devices.values());
		}
		for (RxBleDevice device : known)
		{
			device.disconnect();
		}
	}

	public Observable<RxManagerStateEvent> observeMgrStateEvents()
	{
		return stateEvents;
	}

	/**
	 * Turns the stand-in Bluetooth off and on again: every device is disconnected, TURNING_OFF is
	 * announced, then the listener is told the reset is done.
	 */
	public void reset(ResetListener listener)
	{
		// All of this happens during the call; SweetBlue's reset completes asynchronously, after
		// the adapter has cycled.
		disconnectAll();
		stateEvents.onNext(new RxManagerStateEvent(BleManagerState.TURNING_OFF));
		listener.onEvent(new ResetListener.ResetEvent());
	}

	/**
	 * Reports each stand-in machine that the options accept, then keeps scanning (it finds no
	 * more) until disposed.
	 */
	public Observable<RxDiscoveryEvent> scan(ScanOptions options)
	{
		return Observable.create(emitter ->
		{
			for (String macAddress : machines().keySet())
			{
				RxBleDevice device = newDevice(macAddress);
				if (options.accepts(device.getBleDevice()))
				{
					emitter.onNext(new RxDiscoveryEvent(device));
				}
			}
		});
	}

	/**
	 * The stand-in machines that the setting names, by address.
	 */
	private static Map<String, String> machines()
	{
		Map<String, String> machines = new LinkedHashMap<>();
		String setting = System.getProperty(MACHINES_PROPERTY, "");
		for (String entry : setting.split(","))
		{
			int separator = entry.indexOf('=');
			String macAddress = (separator < 0 ? entry : entry.substring(0, separator)).trim();
			if (!macAddress.isEmpty())
			{
				machines.put(macAddress, separator < 0 ? "" : entry.substring(separator + 1).trim());
			}
		}
		return machines;
	}
}
