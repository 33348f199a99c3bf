package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;
import state.BaseSavedState;

/**
 * Pager state saved across recreation: the current position and the adapter's own saved
 * Parcelable, written after the base state. The parcel constructor must read the fields in the
 * order writeToParcel writes them: base, position, adapter state.
 */
public final class SavedState extends BaseSavedState
{
    /**
     * Builds instances through ParcelCreator with selector 1.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(1);

    public ClassLoader classLoader;

    public Parcelable adapterState;

    public int position;

    /**
     * A null loader falls back to this class's loader. The one used is kept in classLoader for
     * later restoring of adapterState.
     */
    public SavedState(Parcel source, ClassLoader loader)
    {
        super(source, loader);
        if (loader == null)
        {
            loader = SavedState.class.getClassLoader();
        }
        this.position = source.readInt();
        this.adapterState = source.readParcelable(loader);
        this.classLoader = loader;
    }

    /**
     * Wraps the superclass state only, leaving position at 0 and adapterState null until a caller
     * sets them.
     */
    public SavedState(Parcelable state)
    {
        super(state);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeParcelable(this.adapterState, flags);
    }

    public final String toString()
    {
        // Shows the identity hash in hex and the position, but not the adapter state.
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        sb.append(this.position);
        sb.append("}");
        return sb.toString();
    }
}
