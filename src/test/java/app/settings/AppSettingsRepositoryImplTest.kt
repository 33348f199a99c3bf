/*
 * Checks that a saved machine outlives the repository. One instance over the "settings"
 * preferences file saves it, and a second, fresh instance over the same file reads back its id and
 * its type id.
 */
package app.settings

import android.app.Application
import android.content.Context
import app.camera.NoRequirement
import app.camera.Some
import app.coffeemachine.data.MachineType
import app.preferences.PreferencesStore
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSettingsRepositoryImplTest {
    private fun repository() = AppSettingsRepositoryImpl(
        PreferencesStore(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE))
    )

    @Test
    fun noMachineIsSelectedUntilOneIsSavedWithItsIdAndType() {
        val first = repository()
        // Before any save, the first value of coffeeMachineId is NoRequirement rather than an id.
        assertEquals(NoRequirement, first.coffeeMachineId.blockingFirst())
        val machine = CoffeeMachine(UUID.randomUUID(), "Barista TS", "ts.png", MachineType.BARISTA_TS)
        // blockingAwait makes the write finish before the second instance reads.
        first.saveMachine(machine).blockingAwait()

        // A new instance proves the values come from the file and not from state held in the first
        // one.
        val second = repository()
        assertEquals(Some(machine.id), second.coffeeMachineId.blockingFirst())
        assertEquals(MachineType.BARISTA_TS.typeId, second.getMachineType().blockingFirst())
    }
}
