package app.bluetooth.setup

import android.app.Application
import androidx.room.Room
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.coffeemachine.data.MachineType
import com.cyritro.sweetblue.ScanOptions
import com.cyritro.sweetblue.rx.RxBleManager
import com.cyritro.sweetblue.rx.RxBleManagerConfig
import de.miritra.melitta.connect.persistence.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceNameFilterTest {
    @After
    fun forgetMachines() {
        System.clearProperty(RxBleManager.MACHINES_PROPERTY)
    }

    @Test
    fun aScanListsTheMachinesByTheirNamesWhichAlsoGiveTheirType() {
        System.setProperty(RxBleManager.MACHINES_PROPERTY, "00:00:00:00:00:01=BARISTA_T-1,00:00:00:00:00:02=Kettle,00:00:00:00:00:03=BARISTA_TS-3")
        val context = RuntimeEnvironment.getApplication()
        val found = RxBleManager.get(context, RxBleManagerConfig()).scan(ScanOptions().withScanFilter(DeviceNameFilter())).test().values()
        assertEquals(listOf("00:00:00:00:00:01", "00:00:00:00:00:03"), found.map { it.device().macAddress })

        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val machines = CoffeeMachineRepositoryImpl(db.coffeeMachineDao()) { error("not used") }
        assertEquals(listOf(MachineType.BARISTA_T, MachineType.BARISTA_TS), found.map { machines.getTypeForDeviceName(it.device().bleDevice.name_normalized) })
        db.close()
    }
}
