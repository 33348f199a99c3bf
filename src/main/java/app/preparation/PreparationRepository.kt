package app.preparation

import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.bluetooth.ConnectionRepository
import de.miritra.melitta.connect.bluetooth.CupsConstants
import de.miritra.melitta.connect.bluetooth.FreestyleConstants
import de.miritra.melitta.connect.bluetooth.PreparationConstants
import de.miritra.melitta.connect.bluetooth.Process
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import de.miritra.melitta.connect.bluetooth.RecipeKey
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Completable
import java.nio.ByteBuffer

/**
 * Prepares products on the machine and follows it while it works.
 */
class PreparationRepository(
    val bluetoothRepository: BluetoothRepository,
    val connectionRepository: ConnectionRepository,
) {
    /**
     * The recipe goes to the machine's temporary recipe with its name, then the product process
     * starts for it: preparation kind (freestyle or recipe), recipe id and cups, big-endian.
     */
    fun startRecipe(
        recipeName: String,
        recipeType: RecipeType,
        recipeKey: RecipeKey?,
        component1: RecipeComponent,
        component2: RecipeComponent,
        component3: RecipeComponent?,
        twoCups: Boolean,
    ): Completable {
        // Every type other than FREESTYLE starts as a recipe preparation.
        val kind = if (recipeType == RecipeType.FREESTYLE) PreparationConstants.FREESTYLE else PreparationConstants.RECIPE
        // Three shorts fill the 6 bytes in ByteBuffer's default big-endian order: kind, temporary
        // recipe id, cups. A short 0x0102 goes out as 01 02.
        val data = ByteBuffer.allocate(6)
            .putShort(kind)
            .putShort(FreestyleConstants.TEMP_RECIPE)
            .putShort(if (twoCups) CupsConstants.CUP_2x else CupsConstants.CUP_1x)
            .array()
        // andThen runs the steps in order. If the recipe or name write fails, the product process
        // start is not subscribed.
        return bluetoothRepository.writeRecipe(FreestyleConstants.TEMP_RECIPE, recipeType, recipeKey, component1, component2, component3)
            .andThen(bluetoothRepository.writeAlphanumericValue(FreestyleConstants.FREESTYLE_NAME, recipeName))
            .andThen(bluetoothRepository.startProcess(Process.PRODUCT, data))
    }
}
