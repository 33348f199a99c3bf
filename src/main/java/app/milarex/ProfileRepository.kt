package app.milarex

import app.coffeemachine.data.MachineType
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user profiles of the machine.
 */
interface ProfileRepository {

    /**
     * All profiles that the machine type offers, read anew whenever one of them changes.
     */
    fun observeProfiles(type: MachineType): Observable<List<ProfileItem>>

    /**
     * Reads once; unlike observeProfiles, it doesn't follow later changes.
     */
    fun loadProfile(profile: Short): Single<ProfileItem>
}
