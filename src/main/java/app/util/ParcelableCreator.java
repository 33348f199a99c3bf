/*
 * Rebuilds the app's hand-made Parcelables from a Parcel; the kind given at construction fixes the
 * type for both createFromParcel and newArray: 2 for BaseRecipeParams, 3 for IdAndComponents.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.recipes.BaseRecipeParams;
import app.freestyle.recipe.IdAndComponents;
import de.miritra.melitta.connect.bluetooth.RecipeComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The creator of the app's hand-written Parcelables; kind picks the type, and each kind reads the
 * fields in the order its writeToParcel wrote them.
 */
public final class ParcelableCreator implements Parcelable.Creator<Object> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 2: {
                int id = parcel.readInt();
                // Booleans travel as ints, and any nonzero value reads as true; the constructor
                // takes directKey before id, unlike the read order.
                boolean directKey = parcel.readInt() != 0;
                boolean prepareInstantly = parcel.readInt() != 0;
                boolean twoCups = parcel.readInt() != 0;
                return new BaseRecipeParams(directKey, id, prepareInstantly, twoCups);
            }
            case 3: {
                UUID id = (UUID) parcel.readSerializable();
                // A count prefix tells how many components follow, each read by
                // RecipeComponent.CREATOR; a count of 0 gives an empty list.
                int count = parcel.readInt();
                List<RecipeComponent> components = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    components.add(RecipeComponent.CREATOR.createFromParcel(parcel));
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
            case 2:
                return new BaseRecipeParams[size];
            case 3:
                return new IdAndComponents[size];
            // An unknown kind gets a plain Object array here, while createFromParcel throws for
            // it.
            default:
                return new Object[size];
        }
    }
}
