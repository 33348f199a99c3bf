package app.milarex

import io.reactivex.functions.Action

/**
 * Runs once the machine took a profile's new name: announces the profile as changed, so that the
 * screens showing it load it again.
 */
class NameSaveAction(
    private val repository: ProfileRepositoryImpl,
    private val nameKey: Short,
    private val name: String,
    private val profile: Short,
) : Action {
    override fun run() {
        // observeProfiles reads all the profiles again on each number emitted here.
        repository.profileChanges.onNext(profile)
    }
}
