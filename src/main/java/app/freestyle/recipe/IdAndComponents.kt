/*
 * Parcelable pair of an optional recipe id and its components. The id is written as a
 * serializable, then the count, then each component. The shared creator must read them back in
 * that same order.
 */
package app.freestyle.recipe

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelableCreator
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import java.util.UUID

internal data class IdAndComponents(
    val id: UUID?,
    val components: List<RecipeComponent>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        // The count is written first so that the reader knows how many components follow.
        dest.writeInt(components.size)
        components.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        // Creator shared by several parcelable types; 3 selects this one
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IdAndComponents> =
            ParcelableCreator(3) as Parcelable.Creator<IdAndComponents>
    }
}
