/*
 * Default node-provider hooks that create no node info, perform no action and report no focus,
 * returning null or false. The no-argument constructor stores a NodeProviderBridge built around
 * this object as provider.
 */
package compat.accessibility;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public final Object provider;

    public ActivityOptionsCompat() {
        this.provider = new NodeProviderBridge(this);
    }

    public ActivityOptionsCompat(Object provider) {
        this.provider = provider;
    }

    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public NodeInfoCompat findFocus(int focus) {
        return null;
    }
}
