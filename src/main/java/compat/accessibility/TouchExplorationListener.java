/*
 * Forwards touch exploration changes to a view held by an AutoCompleteDelegate, reached through
 * the wrapped ForwardingCallback. It marks that view unimportant for accessibility while
 * exploration is on and important when it is off. Equality and hash come from the callback, so two
 * listener objects around equal callbacks compare equal.
 */
package compat.accessibility;

import app.bluetooth.ForwardingCallback;
import dropdown.AutoCompleteDelegate;
import text.compat.TextCompatBase;
import view.ViewStateCompat;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final ForwardingCallback delegate;

    public TouchExplorationListener(ForwardingCallback accessibilityListenerBridge) {
        delegate = accessibilityListenerBridge;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (!(obj instanceof TouchExplorationListener)) {
                equal = false;
            } else {
                final TouchExplorationListener listener = (TouchExplorationListener) obj;
                equal = delegate.equals(listener.delegate);
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Assumes the callback's target is an AutoCompleteDelegate; any other type throws
        // ClassCastException here.
        final AutoCompleteDelegate aposDelegate = (AutoCompleteDelegate) delegate.target;
        AutoCompleteTextView editText = aposDelegate.autoCompleteTextView;
        // Nothing changes when the text view is absent or TextCompatBase.hasInputType reports
        // true. Importance is set on targetView, not on the text view itself.
        if (editText != null &&
                !TextCompatBase.hasInputType(editText)) {
            int dropdownImportance = 1; // View#IMPORTANT_FOR_ACCESSIBILITY_YES
            if (enabled) {
                dropdownImportance = 2; // View#IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            WeakHashMap viewMap = ViewStateCompat.viewMap;
            aposDelegate.targetView.setImportantForAccessibility(dropdownImportance);
        }
    }
}
