/*
 * Parcelable parameters for opening a base recipe: an id and three flags, with hash, text and
 * parcel output written by hand.
 */
package app.recipes

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelableCreator

data class BaseRecipeParams(
        val directKey: Boolean,
        val id: Int,
        val prepareInstantly: Boolean,
        val twoCups: Boolean
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelableCreator(2) as Parcelable.Creator<BaseRecipeParams>
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Factor-31 fold in the order id, directKey, prepareInstantly, twoCups, wrapping on overflow;
     * id 5 with all flags false (each 1237) gives 155, 43152, 1376059, then 1377296.
     */
    override fun hashCode(): Int {
        val idHash = id.hashCode() * 31
        val directKeyHash = (directKey.hashCode() + idHash) * 31
        val prepareHash = (prepareInstantly.hashCode() + directKeyHash) * 31
        return twoCups.hashCode() + prepareHash
    }

    override fun toString(): String {
        return "BaseRecipeParams(id=" + id + ", directKey=" + directKey + ", prepareInstantly=" + prepareInstantly + ", twoCups=" + twoCups + ")"
    }

    /**
     * Booleans go out as 1 or 0 ints after the id, so CREATOR has to read the four ints back in
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(if (directKey) 1 else 0)
        parcel.writeInt(if (prepareInstantly) 1 else 0)
        parcel.writeInt(if (twoCups) 1 else 0)
    }
}
