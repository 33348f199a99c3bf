/*
 * Rebuilds d_2 objects from a Parcel. It reads an int into field b, then a parcelable into field
 * e, and stores the class loader it used in field f. Parcel reads are sequential, so this order
 * must match the order the writer used.
 */
package app.locale;

import android.os.Parcel;
import android.os.Parcelable;

import common.SharedHolder;

import R3.d_2;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final SharedHolder callbacks;

    public ParcelCreator(SharedHolder callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        d_2 state = new d_2(in);
        ClassLoader loader = d_2.class.getClassLoader();
        state.b = in.readInt();
        state.e = in.readParcelable(loader);
        state.f = loader;
        return state;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        d_2 state = new d_2(in);
        // A null loader falls back to the loader of d_2 itself, which is what the one-argument
        // overload always uses.
        if (loader == null) {
            loader = d_2.class.getClassLoader();
        }
        state.b = in.readInt();
        state.e = in.readParcelable(loader);
        state.f = loader;
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new d_2[size];
    }
}
