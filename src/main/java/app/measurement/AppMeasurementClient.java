/*
 * Adapts the MeasurementApi interface onto a single f0_2 client that every method shares. Each
 * method wraps its arguments, plus the client itself, in a W_2, S_2, U_2, X_2, Y_2 or a0_2 object
 * and passes that to client.b. Getters also pass a fresh E_2, then read their answer back through
 * result.u with a per-method number and E_2.v with the expected class. Setters and logEvent pass
 * no E_2 and return without reading anything. Some getters replace a null answer with a fixed
 * default.
 */
package app.measurement;

import analytics.MeasurementApi;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.f0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implementation of {@link MeasurementApi} that forwards calls to an instance of
 * {@link f0_2}.
 */
public final class AppMeasurementClient implements MeasurementApi {
    /**
     * Shared by every method, and handed into each wrapper object that is passed to client.b.
     */
    public final f0_2 client;

    public AppMeasurementClient(f0_2 client) {
        this.client = client;
    }

    @Override
    public String getAppInstanceId() {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new W_2(client, result, 1));
        // The integer given to W_2 differs per getter: 1 here, 4 for the GMP app id, 3 for screen
        // class, 2 for event ids and 0 for screen name. This getter reads with 50 rather than 500.
        return (String) E_2.v(result.u(50L), String.class);
    }

    @Override
    public String getGmpAppId()  {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new W_2(client, result, 4));
        return (String) E_2.v(result.u(500L), String.class);
    }

    @Override
    public List getConditionalUserProperties(String origin, String str)  {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new S_2(client, origin, str, result, 1));
        List list = (List) E_2.v(result.u(5000L), List.class);
        List emptyList;
        // A null answer becomes an immutable empty list, so callers never receive null.
        if (list == null) {
            emptyList = Collections.emptyList();
        } else {
            emptyList = list;
        }
        return emptyList;
    }

    @Override
    public Map getUserProperties(String nullable, String nullable2, boolean z)  {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new X_2(client, nullable, nullable2, z, result));
        // The raw bundle is read directly, without the E_2.v class check the other getters use.
        BaseBundle bundle = result.u(5000L);
        // A null or empty bundle yields this immutable empty map; only a non-empty bundle produces
        // a mutable HashMap.
        Map properties = Collections.emptyMap();
        if (bundle != null) {
            if (bundle.size() != 0) {
                properties = new HashMap(bundle.size());
                // Only numbers and strings are returned as user properties
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    // Other value types are dropped, so a bundle {a=1L, b=true, c="x"} yields
                    // {a=1, c="x"}.
                    if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                        properties.put(key, obj);
                    }
                }
            }
        }
        return properties;
    }

    @Override
    public String getCurrentScreenClass()  {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new W_2(client, result, 3));
        return (String) E_2.v(result.u(500L), String.class);
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle)  {
        f0_2 client = this.client;
        // Passes S_2 with flag 0, where the read above uses flag 1, and awaits no result.
        client.b(new S_2(client, str, str2, bundle, 0));
    }

    @Override
    public long generateEventId() {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new W_2(client, result, 2));
        Long l = (Long) E_2.v(result.u(500L), Long.class);
        long j;
        if (l == null) {
            // No id from the service: fall back to a locally generated one
            long nanoTime = System.nanoTime();
            // The seed mixes both clocks. Adding the pre-incremented client.e keeps two fallbacks
            // with equal seeds apart: nextLong 10 with e going from 4 to 5 gives 15.
            j = new Random(nanoTime ^ System.currentTimeMillis()).nextLong() + ++client.e;
        } else {
            j = l;
        }
        return j;
    }

    /**
     * U_2 selects its operation by the last integer: 2 here, 0 to begin and 1 to end an ad unit
     * exposure.
     */
    @Override
    public void setDefaultEventParameters(Bundle bundle)  {
        f0_2 client = this.client;
        client.b(new U_2(client, bundle, 2));
    }

    @Override
    public void beginAdUnitExposure(String adUnitId)  {
        f0_2 client = this.client;
        client.b(new U_2(client, adUnitId, 0));
    }

    @Override
    public void endAdUnitExposure(String adUnitId)  {
        f0_2 client = this.client;
        client.b(new U_2(client, adUnitId, 1));
    }

    @Override
    public String getCurrentScreenName()  {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new W_2(client, result, 0));
        return (String) E_2.v(result.u(500L), String.class);
    }

    @Override
    public int getMaxUserProperties(String nullable)  {
        f0_2 client = this.client;
        E_2 result = new E_2();
        client.b(new Y_2(client, nullable, result));
        Integer num = (Integer) E_2.v(result.u(10000L), Integer.class);
        int i;
        // Without an answer, the limit falls back to 25.
        if (num == null) {
            i = 25;
        } else {
            i = num;
        }
        return i;
    }

    @Override
    public void setConditionalUserProperty(String str, String str2, Bundle bundle)  {
        f0_2 client = this.client;
        client.b(new a0_2(client, str, str2, bundle));
    }
}
