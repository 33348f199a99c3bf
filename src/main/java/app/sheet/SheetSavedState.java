/*
 * Parcelable snapshot of a BottomSheetBehavior. One constructor copies b0, m, e, Y and Z from a
 * live behavior, and writeToParcel appends them as five ints after the superclass state. The
 * Parcel constructor reads them back in that same order, so any added field must be written and
 * read at the same position.
 */
package app.sheet;

import core.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSavedState extends parcel.SavedStateBase {
    public final int state;
    public final int peekHeight;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;

    public SheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.state = source.readInt();
        this.peekHeight = source.readInt();
        // Booleans travel as 1 or 0, and any other stored int reads back as false.
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
        this.fitToContents = source.readInt() == 1;
    }

    public SheetSavedState(AbsSavedState superState, BottomSheetBehavior bottomSheetBehavior) {
        super(superState);
        this.state = bottomSheetBehavior.b0;
        this.peekHeight = bottomSheetBehavior.m;
        this.hideable = bottomSheetBehavior.e;
        this.skipCollapsed = bottomSheetBehavior.Y;
        this.fitToContents = bottomSheetBehavior.Z;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.state);
        out.writeInt(this.peekHeight);
        out.writeInt(this.hideable ? 1 : 0);
        out.writeInt(this.skipCollapsed ? 1 : 0);
        out.writeInt(this.fitToContents ? 1 : 0);
    }

    /**
     * The platform finds this creator through the public static CREATOR field.
     */
    public static final Parcelable.Creator<SheetSavedState> CREATOR = new ParcelCreator(6);
}
