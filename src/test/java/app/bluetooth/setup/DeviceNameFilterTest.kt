/*
 * Checks that the coffee-machine repository derives a machine type from a Bluetooth device name,
 * over an in-memory Room database queried on the main thread. BARISTA_T-1 maps to BARISTA_T,
 * BARISTA_TS-3 maps to BARISTA_TS, and Kettle maps to null.
 */
package app.bluetooth.setup

import android.app.Application
import androidx.room.Room
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.persistence.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceNameFilterTest {
    @Test
    fun aMachinesNameGivesItsType() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
        // The second argument fails if it is ever called, so the lookup must work from the name
        // and the DAO alone.
        val machines = CoffeeMachineRepositoryImpl(db.coffeeMachineDao()) { error("not used") }
        assertEquals(listOf(MachineType.BARISTA_T, MachineType.BARISTA_TS, null),
            listOf("BARISTA_T-1", "BARISTA_TS-3", "Kettle").map { machines.getTypeForDeviceName(it) })
        db.close()
    }
}
