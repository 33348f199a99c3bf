package net.melvilin;

import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseIntArray;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

// Base of the protocol states. It also carries a menu item wrapper cache and item grouping
// helpers used by other subclasses.
public abstract class ProtocolState {
    public Object context;
    public Object host;

    public ProtocolState(Object object, Object object2) {
        this.context = object;
        this.host = object2;
    }

    public ProtocolState(Context context) {
        this.context = context;
    }

    public abstract void onStart();

    public abstract void onFrame(Frame frame);

    public abstract void onReceive(Frame frame);

    public void onExit() {
    }

    public abstract void onConnected();

    public abstract void onTimeout();

    public abstract void onReset();

    public abstract void onEnter();

    public abstract IntentFilter getIntentFilter();

    public abstract int getValue();

    // Returns a cached wrapper for extended menu items; other items are returned unchanged.
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem extendedItem = (SupportMenuItem)item;
            if (this.host == null) {
                this.host = new SimpleArrayMap();
            }
            MenuItem wrapped = (MenuItem)((SimpleArrayMap)this.host).getOrDefault(extendedItem, null);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context)this.context, extendedItem);
                ((SimpleArrayMap)this.host).put(extendedItem, wrapped);
            }
            return wrapped;
        }
        return item;
    }

    // Index of the group that holds the item at position, when items are packed into groups of groupSize.
    public int getGroupIndex(int position, int groupSize) {
        int size = getItemSize(position);
        int used = 0;
        int group = 0;
        for (int i = 0; i < position; i++) {
            int itemSize = getItemSize(i);
            used += itemSize;
            if (used == groupSize) {
                group++;
                used = 0;
            } else if (used > groupSize) {
                group++;
                used = itemSize;
            }
        }
        return used + size > groupSize ? group + 1 : group;
    }

    // Offset of the item at position inside its group.
    public int getIndexInGroup(int position, int groupSize) {
        int size = getItemSize(position);
        if (size == groupSize) {
            return 0;
        }
        int used = 0;
        for (int i = 0; i < position; i++) {
            int itemSize = getItemSize(i);
            used += itemSize;
            if (used == groupSize) {
                used = 0;
            } else if (used > groupSize) {
                used = itemSize;
            }
        }
        if (size + used <= groupSize) {
            return used;
        }
        return 0;
    }

    public abstract int getItemSize(int position);

    public void clearCache() {
        ((SparseIntArray)this.context).clear();
    }

    public abstract void update();

    public ProtocolState() {
    }
}
