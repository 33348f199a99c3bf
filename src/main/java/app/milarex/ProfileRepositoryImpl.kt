package app.milarex

import android.content.Context
import android.net.Uri
import app.bluetooth.setup.ConnectionListener
import app.camera.CameraImageHelper
import app.coffeemachine.data.CoffeeMachineRepository
import app.coffeemachine.data.MachineType
import app.recipes.MachineRecipeTask
import app.recipes.RecipeObservableCallable
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.BluetoothListener
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.bluetooth.DirectKeyConstants
import de.miritra.melitta.connect.bluetooth.UserActivityConstants
import de.miritra.melitta.connect.bluetooth.UserConstants
import de.miritra.melitta.connect.bluetooth.UserNameConstants
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.Callable

/**
 * The user profiles kept on the machine: profile n (1 to 8) has its name under 300 + 10n and its
 * activity under 301 + 10n (UserNameConstants, UserActivityConstants); profile 0 is the machine's
 * own. A profile's picture is kept in the app's files (CameraImageHelper's profile folder).
 */
class ProfileRepositoryImpl(
    val bluetooth: BluetoothRepository,
    val coffeeMachineRepository: CoffeeMachineRepository,
    val cameraImageHelper: CameraImageHelper,
    val context: Context,
) : ProfileRepository, BluetoothListener, ConnectionListener {

    /**
     * Announces a change of a profile (its number) so that screens showing it load it again.
     */
    val profileChanges: PublishSubject<Any> = PublishSubject.create()

    /**
     * Nothing read from the machine is kept, so a lost link leaves nothing to drop.
     */
    override fun onDisconnect(): Completable = Completable.complete()

    /**
     * Nothing is kept, so there is nothing to reset either.
     */
    override fun onReset(): Completable = Completable.complete()

    /**
     * The profiles that the machine type offers are read one after the other, since the machine
     * takes one request at a time.
     */
    override fun observeProfiles(type: MachineType): Observable<List<ProfileItem>> =
        profileChanges.startWith(type).switchMapSingle {
            // startWith makes the first read happen on subscribe. switchMapSingle drops a read
            // still running when a change comes in. concatMapSingle sends one request at a time
            // and keeps the profiles in order.
            Observable.defer(MachineRecipeTask(this, 6, type) as Callable<Observable<Short>>).concatMapSingle { loadProfile(it) }.toList()
        }

    /**
     * The machine's own profile is always active and has no name on the machine.
     */
    override fun loadProfile(profile: Short): Single<ProfileItem> {
        // Any number outside the users' range is taken as the machine's own profile, with no read
        // from the machine.
        val nameKey = nameKey(profile)
            ?: return Single.fromCallable {
                ProfileItem(profile, context.getString(R.string.profile_primary_name), true, true, image(profile))
            }
        // The name is read first, then the activity. Trailing NUL characters and surrounding
        // spaces are dropped from the name. Any activity value other than ACTIVE_YES counts as
        // inactive.
        return bluetooth.readAlphanumericValue(nameKey).flatMap { name ->
            bluetooth.readNumericalValue(activityKey(profile)).map { active ->
                ProfileItem(profile, name.trimEnd('\u0000').trim(), active == UserActivityConstants.ACTIVE_YES, false, image(profile))
            }
        }
    }

    /**
     * Switches a user profile on or off on the machine.
     */
    fun writeActive(profile: Short, active: Boolean): Completable =
        bluetooth.writeNumericalValue(activityKey(profile), if (active) UserActivityConstants.ACTIVE_YES else UserActivityConstants.ACTIVE_NO)
            .doOnComplete { profileChanges.onNext(profile) }

    /**
     * Keeps the picked picture (a file in the cache) as the profile's picture first, then writes
     * the name to the machine.
     */
    fun updateProfile(profile: Short, name: String, picture: File?): Completable =
        Completable.fromAction {
            // A failed copy ends the Completable here, and the name isn't written.
            if (picture != null) {
                val target = imageFile(profile)
                cameraImageHelper.deleteAndEvict(target)
                // The old picture is replaced. The cache copy is deleted only after the copy
                // succeeded.
                picture.copyTo(target, true)
                picture.delete()
            }
        }.andThen(Completable.defer(RecipeObservableCallable(this, profile, name, 2) as Callable<Completable>))

    /**
     * The direct keys of a profile, one for each kind of key but the empty one.
     */
    fun directKeys(profile: Short): List<DirectKey> =
        DirectKeyType.values().filter { it != DirectKeyType.EMPTY_KEY }.mapIndexed { key, type ->
            DirectKey((DirectKeyConstants.OFFSET + DirectKeyConstants.PROFILE_MULTIPLIER * profile + key).toShort(), type)
        }

    /**
     * Profile 3's picture, for example, is exportDir/3.jpg.
     */
    fun imageFile(profile: Short): File = File(cameraImageHelper.exportDir, "$profile.jpg")

    /**
     * Null while no picture file exists for the profile.
     */
    private fun image(profile: Short): Uri? = imageFile(profile).takeIf { it.exists() }?.let { Uri.fromFile(it) }

    companion object {
        /**
         * The id of the profile's name on the machine, or null for the machine's own profile.
         */
        @JvmStatic
        fun nameKey(profile: Short): Short? =
            if (profile in UserConstants.USER_1..UserConstants.USER_8) {
                (UserNameConstants.USER_1_NAME + (profile - UserConstants.USER_1) * 10).toShort()
            } else {
                // A profile outside USER_1..USER_8 has no name key.
                null
            }

        /**
         * Any number is taken. The keys step by 10 per user, e.g. the third user's key is
         * USER_1_ACTIVITY + 20.
         */
        @JvmStatic
        fun activityKey(profile: Short): Short =
            (UserActivityConstants.USER_1_ACTIVITY + (profile - UserConstants.USER_1) * 10).toShort()
    }
}
