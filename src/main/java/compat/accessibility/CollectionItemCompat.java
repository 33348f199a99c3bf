/*
 * Wraps a platform CollectionItemInfo. obtain builds one from row and column indices, spans, and
 * the heading and selected flags, then wraps it.
 */
package compat.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemCompat {

    /**
     * Typed Object but only ever set by the constructor to a CollectionItemInfo.
     */
    public final Object info;

    public CollectionItemCompat(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }

    public static CollectionItemCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        final AccessibilityNodeInfo.CollectionItemInfo info =
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan,
                        columnIndex, columnSpan, heading, selected);
        return new CollectionItemCompat(info);
    }
}
