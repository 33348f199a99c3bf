package app.milarex

import android.content.Context
import app.bluetooth.setup.ConnectionListener
import app.camera.CameraImageHelper
import app.coffeemachine.data.CoffeeMachineRepository
import de.miritra.melitta.connect.bluetooth.BluetoothListener
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.bluetooth.UserConstants
import de.miritra.melitta.connect.bluetooth.UserNameConstants
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

/**
 * The user profiles kept on the machine: profile n (1 to 8) has its name under 300 + 10n and its
 * activity under 301 + 10n (UserNameConstants, UserActivityConstants); profile 0 is the machine's
 * own.
 */
class ProfileRepositoryImpl(
    val bluetooth: BluetoothRepository,
    val coffeeMachineRepository: CoffeeMachineRepository,
    val cameraImageHelper: CameraImageHelper,
    val context: Context,
) : BluetoothListener, ConnectionListener {

    /**
     * Announces a change of a profile (its number) so that screens showing it load it again.
     */
    val profileChanges: PublishSubject<Any> = PublishSubject.create()

    /**
     * Nothing read from the machine is kept, so a lost link leaves nothing to drop.
     */
    override fun onDisconnect(): Completable = Completable.complete()

    override fun onReset(): Completable = Completable.complete()

    companion object {
        /**
         * The id of the profile's name on the machine, or null for the machine's own profile.
         */
        @JvmStatic
        fun nameKey(profile: Short): Short? =
            if (profile in UserConstants.USER_1..UserConstants.USER_8) {
                (UserNameConstants.USER_1_NAME + (profile - UserConstants.USER_1) * 10).toShort()
            } else {
                null
            }
    }
}
