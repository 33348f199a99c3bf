/*
 * Tracks service bindings in one shared tracker that wraps Context.bindService and unbindService.
 * Each ServiceConnection is recorded in a concurrent map whose key and value are that same
 * connection. A bind first refuses a component whose package carries the stopped flag named in the
 * warning. It then records the connection, binds, and drops the entry again if the bind throws or
 * returns false. An unbind unbinds the stored connection and removes the entry even when unbinding
 * fails. Connections that are instances of v_2 skip the map on both paths and go straight to the
 * Context.
 */
package app.connection;

import J1.m_2;
import J1.v_2;

import N1.b_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built tracker.
     */
    public static volatile ConnectionTracker instance;
    public final ConcurrentHashMap bindings;

    public static final Object lock = new Object();

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        ConnectionTracker localInstance = instance;
        m_2.g(localInstance);
        return localInstance;
    }

    public ConnectionTracker() {
        this.bindings = new ConcurrentHashMap();
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        // A connection that was never recorded, or whose entry is already gone, is still unbound
        // directly, and the three listed exceptions are swallowed.
        if (!(serviceConnection instanceof v_2) && this.bindings.containsKey(serviceConnection)) {
            try {
                ServiceConnection ref = (ServiceConnection) this.bindings.get(serviceConnection);

                try {
                    context.unbindService(ref);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    RuntimeException ee = e;
                }
            } finally {
                // Removal sits in finally, so a failed unbind still forgets the connection. A
                // later unbind of the same connection then takes the direct branch.
                this.bindings.remove(serviceConnection);
            }

        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                // ignored
            }

        }
    }

    public boolean bindService(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                Context nonDeviceProtectedContext = (Context) b_2.a(context).e;
                // The flag bit tested here is the stopped state the warning reports. A package
                // that cannot be found throws NameNotFoundException, and binding goes ahead.
                if ((nonDeviceProtectedContext.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown package: binding goes on.
            }
        }

        boolean bound;
        if (!(serviceConnection instanceof v_2)) {
            // putIfAbsent returns the value already stored under an equal key. The warning fires
            // only when that value is a different object, so binding the same object twice stays
            // silent.
            ServiceConnection model = (ServiceConnection) this.bindings.putIfAbsent(serviceConnection, serviceConnection);
            if (model != null && serviceConnection != model) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            try {
                // The executor overload is used only from API 29 and only when an executor was
                // given.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, i);
                }
            } catch (Throwable e) {
                // The two-argument remove deletes the entry only while it still maps to this
                // object. A failed bind therefore never drops a different connection that was
                // recorded earlier under an equal key.
                this.bindings.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                this.bindings.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, i, executor, serviceConnection);
            } else {
                bound = context.bindService(intent, serviceConnection, i);
            }
        }
        return bound;
    }

}
