/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with its id, an optional
 * argument class and an optional ResetStateAction. Static initializers run in textual order and
 * build wrappers for power-of-two action ids and for the platform's resource-id actions, keeping a
 * few in public constants. If no platform action object is passed, or the SDK is below the level a
 * conditional checks, the constructor builds one from the id and label. Because of this the
 * wrapped action is always present, and equality, hashing and getId all read it.
 */
package compat.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {

    /**
     * The bare ids double from 1 up to 2097152, each one a single distinct bit. Those given a
     * class record it as argumentType.
     */
    public static final AccessibilityActionCompat ACTION_ID_1 = new AccessibilityActionCompat(1);
    public static final AccessibilityActionCompat ACTION_ID_2 = new AccessibilityActionCompat(2);

    static {
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
    }

    public static final AccessibilityActionCompat ACTION_ID_16 = new AccessibilityActionCompat(16);

    static {
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, ScrollArgs.class);
        new AccessibilityActionCompat(512, ScrollArgs.class);
        new AccessibilityActionCompat(1024, ProgressArgs.class);
        new AccessibilityActionCompat(2048, ProgressArgs.class);
    }

    public static final AccessibilityActionCompat ACTION_ID_4096 = new AccessibilityActionCompat(4096);
    public static final AccessibilityActionCompat ACTION_ID_8192 = new AccessibilityActionCompat(8192);

    static {
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, RecipeState.class);
    }

    public static final AccessibilityActionCompat ACTION_ID_262144 = new AccessibilityActionCompat(262144);
    public static final AccessibilityActionCompat ACTION_ID_524288 = new AccessibilityActionCompat(524288);
    public static final AccessibilityActionCompat ACTION_ID_1048576 = new AccessibilityActionCompat(1048576);

    static {
        new AccessibilityActionCompat(2097152, StaticContentRepository.class);
    }

    /**
     * The id as passed in, kept separately from the id that getId reads back from the wrapped
     * action.
     */
    public final int actionId;
    /**
     * interactor and argumentType are stored as given and take no part in equals or hashCode.
     */
    public final ResetStateAction interactor;
    /**
     * Typed Object but set only in the constructor, where a null argument is replaced by a new
     * AccessibilityAction. getId and toString cast it back to that type.
     */
    public final Object action;
    public final Class argumentType;

    /**
     * When action is null, a new AccessibilityAction is built from actionId and label. Otherwise
     * the passed object is kept and label goes unused.
     */
    public AccessibilityActionCompat(Object action, int actionId, String label, ResetStateAction interactor, Class argumentType) {
        this.actionId = actionId;
        this.interactor = interactor;
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.action = action;
        }
        this.argumentType = argumentType;
    }

    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    public AccessibilityActionCompat(int actionId, Class argumentType) {
        this(null, actionId, null, null, argumentType);
    }

    /**
     * Reads the id from the wrapped action rather than from the actionId field.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    /**
     * Two wrappers are equal exactly when their wrapped action objects are equal, and actionId,
     * interactor and argumentType are ignored. hashCode agrees because it hashes the same object.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) obj).action;
        if (action == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!action.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.action != null) ? this.action.hashCode() : 0;
    }

    /**
     * These are blank finals assigned once in the static block below. Java rejects the class if
     * either is left unassigned or assigned twice.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;

    static {
        // Read once so that every version check below compares against the same value.
        int sdkInt = Build.VERSION.SDK_INT;

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);

        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null,
                ScrollToPositionArgs.class);

        ACTION_SCROLL_UP = new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);

        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);

        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);

        // Below SDK 29 the condition passes null, so the constructor falls back to new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null). From 29 up, the
        // platform constant is wrapped instead. The same pattern repeats below with thresholds 28,
        // 30, 32, 33 and 34.
        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);

        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);

        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);

        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressArgs.class);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, StateUpdater.class);

        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);

        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);

        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);

        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);

        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);

        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);

        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);

        // From SDK 34 the action object comes from ScrollInDirectionHelper rather than from a
        // field on AccessibilityAction.
        new AccessibilityActionCompat(sdkInt >= 34 ? ScrollInDirectionHelper.scrollInDirectionAction() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Uses the name NodeInfoCompat gives actionId, falling back to the wrapped action's label only
     * when that name is "ACTION_UNKNOWN" and a label exists. For example, an unrecognized id
     * labelled "Archive" prints "AccessibilityActionCompat: Archive".
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AccessibilityActionCompat: ");
        String actionName = NodeInfoCompat.actionName(actionId);
        if (actionName.equals("ACTION_UNKNOWN")
                && ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
            actionName = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
        }
        sb.append(actionName);
        return sb.toString();
    }
}
