package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.freestyle.recipe.IdAndComponents;
import de.miritra.melitta.connect.bluetooth.RecipeComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Creator shared by the navigation arguments; kind selects the type it reads back, in the order
 * that type's writeToParcel wrote it.
 */
public final class ParcelableCreator implements Parcelable.Creator<Object> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 3: {
                UUID id = (UUID) in.readSerializable();
                int count = in.readInt();
                List<RecipeComponent> components = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    components.add(RecipeComponent.CREATOR.createFromParcel(in));
                }
                return new IdAndComponents(id, components);
            }
            default:
                throw new IllegalArgumentException("No parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new IdAndComponents[size];
            default:
                return new Object[size];
        }
    }
}
